package oracle.cluster.deployment.ractrans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ops.mgmt.trace.Trace;

/**
 * What a multi-tier transfer learns from its nodes while it runs: the results and errors they
 * report to its ReportCollector, their states, and the states that timed out.
 */
public class MultiTierTransfer
{
    /**
     * A single reader serves every report of this transfer; getReportReader hands it out.
     */
    private final ReportReader m_reportReader = new ReportReader ();
    private final List <TransferResult> m_transferResults = new ArrayList <TransferResult> ();
    /**
     * Every mutator below is synchronized on this object, so these plain collections change only
     * under that lock.
     */
    private final Map <Integer, NodeStatusUpdate.NodeState> m_nodeStates =
        new HashMap <Integer, NodeStatusUpdate.NodeState> ();
    private final List <String> m_errors = new ArrayList <String> ();
    private final List <Timeout> m_timeouts = new ArrayList <Timeout> ();

    protected ReportReader getReportReader ()
    {
        return m_reportReader;
    }

    protected synchronized void addTransferResult (TransferResult transferResult)
    {
        m_transferResults.add (transferResult);
    }

    /**
     * Keeps the latest state of the node; a report of an earlier state is ignored.
     */
    protected synchronized void updateNodeState (Integer nodeID, NodeStatusUpdate.NodeState nodeState)
    {
        // A missing entry means the node's first report, which is always kept.
        NodeStatusUpdate.NodeState current = m_nodeStates.get (nodeID);
        if (current == null || current.precedes (nodeState))
        {
            m_nodeStates.put (nodeID, nodeState);
        }
    }

    protected synchronized void updateTransferErrors (int sourceNodeID, int targetNodeID,
                                                      String errorMsg,
                                                      NodeStatusUpdate.ErrorType errorType,
                                                      String pathname,
                                                      TransferResult.TransferStatus criticality)
    {
        // One line per error, e.g. "FAILURE from node 1 to node 2 (<type> /a/b): text"; a null
        // pathname drops the path and its leading space.
        m_errors.add (criticality + " from node " + sourceNodeID + " to node " + targetNodeID +
            " (" + errorType + ((pathname == null) ? "" : " " + pathname) + "): " + errorMsg);
    }

    /**
     * An error that is no transfer error, such as a report that could not be read.
     */
    protected synchronized void reportAbrnormalError (String errorMsg)
    {
        // Also traced, and stored as given, without the node and status prefix of transfer errors.
        Trace.out ("Abnormal transfer error: " + errorMsg);
        m_errors.add (errorMsg);
    }

    protected synchronized void addTimeout (Timeout timeout)
    {
        m_timeouts.add (timeout);
    }
}
