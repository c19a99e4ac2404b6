/*
 * Exception for a remote operation that splits per-node results into succeeded and failed node
 * lists and can also hold per-node warning text. Each constructor passes the results to
 * ClusterOperationException and then calls setStatusLists to build the two lists. Warnings are
 * added afterwards through setWarningNode, keyed by the lower-cased node name. isWarningOnly
 * combines both: it is true only when no node failed but at least one warning was recorded.
 */
package oracle.cluster.remote.operations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ops.mgmt.cluster.ClusterOperationException;
import oracle.ops.mgmt.cluster.NoSuchNodeException;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.trace.Trace;

public class RemoteOperationException extends ClusterOperationException {
    private static final String LSEP = System.getProperty("line.separator");
    private List<String> m_failedNodes;
    /**
     * Keys are lower-cased node names; a value can hold several warnings joined by the line
     * separator.
     */
    private Map<String, String> m_warningMap = new HashMap<String, String>();

    /**
     * Protected so that subclasses can replace its contents.
     */
    protected List<String> m_successNodes;


    RemoteOperationException(String faceName, NativeResult[] nativeResults) {
        super(faceName, nativeResults);
        setStatusLists(nativeResults);
    }

    RemoteOperationException(String faceName, Object[] msgArgs, NativeResult[] nativeResults) {
        super(faceName, msgArgs, nativeResults);
        setStatusLists(nativeResults);
    }

    RemoteOperationException(String facility, String messageId, NativeResult[] nativeResults) {
        super(facility, messageId, nativeResults);
        setStatusLists(nativeResults);
    }

    RemoteOperationException(String facility, String messageId, Object[] msgArgs, NativeResult[] nativeResults) {
        super("Prkc", messageId, msgArgs, nativeResults);
        setStatusLists(nativeResults);
    }


    /**
     * nativeResults must not be null, since its length is read. Each call replaces both lists;
     * names keep result order, and a node listed twice is added twice.
     */
    private void setStatusLists(NativeResult[] nativeResults) {
        m_successNodes = new ArrayList<String>();
        m_failedNodes = new ArrayList<String>();
        Trace.out("Setting result map of length:" + nativeResults.length);
        for (int i = 0; i < nativeResults.length; i++) {
            if (!nativeResults[i].getStatus()) {
                m_failedNodes.add(nativeResults[i].getNodeName());
            } else {
                m_successNodes.add(nativeResults[i].getNodeName());
            }
        }
    }

    public List<String> getFailedNodes() {
        return m_failedNodes;
    }


    public List<String> getSuccessNodes() {
        return m_successNodes;
    }


    public boolean isWarningOnly() {
        // Example: no failed nodes and one warning gives true; any failed node gives false,
        // whatever the warnings.
        return ((m_failedNodes.size() == 0) && (m_warningMap.size() != 0));
    }

    public List<String> getWarningNodes() {
        // A new list of the lower-cased keys, in no fixed order; changing it does not change the
        // map.
        return new ArrayList<String>(m_warningMap.keySet());
    }

    public String getWarning(String nodeName) {
        // The name is lower-cased, so lookup ignores case; a null name throws
        // NullPointerException.
        return m_warningMap.get(nodeName.toLowerCase());
    }

    void setWarningNode(String nodeName, String warning) {
        // A second warning for the same node is appended after a line separator, not written over
        // the first.
        String oldWarning = m_warningMap.get(nodeName.toLowerCase());
        if (oldWarning == null) {
            m_warningMap.put(nodeName.toLowerCase(), warning);
        } else {
            m_warningMap.put(nodeName.toLowerCase(), oldWarning + LSEP + warning);
        }
    }


    @Override
    public String getErrorMessage(String node) throws NoSuchNodeException {
        assertNode(node);
        NativeResult natRes = m_resultMap.get(node);
        // The OS string is preferred; otherwise the result strings are joined, e.g. "[a, b]", and
        // null is returned when both are missing.
        String errorString = natRes.getOSString();
        if (errorString != null) {
            return errorString;
        } else {
            String[] resString = natRes.getResultString();
            if (resString != null && resString.length > 0) {
                return Arrays.toString(resString);
            }
            return errorString;
        }
    }
}
