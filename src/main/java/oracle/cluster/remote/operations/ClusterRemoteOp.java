/*
 * Runs directory creation and file removal on a list of cluster nodes through ClusterCmd and turns
 * per-node failures into a RemoteOperationException. Each public method calls the matching
 * ClusterCmd operation and returns true when it completes. On a ClusterException,
 * transformAndThrow first inspects the attached command results and throws a
 * RemoteOperationException if any node failed. Only when no node result shows a failure is the
 * original ClusterException traced and rethrown.
 */
package oracle.cluster.remote.operations;

import java.util.List;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

public class ClusterRemoteOp {

    private final static boolean IS_UNIX_SYSTEM = (new SystemFactory()).CreateSystem().isUnixSystem();

    private static final int PRINT_LIMIT = 15;

    private static MessageBundle s_msgBundle = MessageBundle.getMessageBundle("Prkc");

    public boolean createDirInNodes(final String[] nodeNames, final String dirPath) throws ClusterException,
            RemoteOperationException {
        ClusterCmd clusterCmd = new ClusterCmd();

        try {
            clusterCmd.createDirInNodes(nodeNames, dirPath);
        } catch (ClusterException ce) {
            // If any node reported failure, this call throws and the trace and rethrow below are
            // skipped.
            transformAndThrow(ce.getCommandResult(), "1007");
            Trace.out("Fatal error at create operation. Details:\n" + ce.getMessage());
            throw ce;
        }
        return true;

    }

    public boolean removeFileFromNodes(final String[] nodeNames, final String filePath) throws ClusterException,
            RemoteOperationException {
        ClusterCmd clusterCmd = new ClusterCmd();

        try {
            clusterCmd.removeFileFromNodes(nodeNames, filePath);
        } catch (ClusterException ce) {
            // Same conversion as in createDirInNodes, but reported with message id "1005".
            transformAndThrow(ce.getCommandResult(), "1005");
            Trace.out("Fatal error at remove operation. Details:\n" + ce.getMessage());
            throw ce;
        }

        return true;

    }

    /*
     * Transform the list of specified nativeResults to a meaningful message and throw RemoteOperationException.
     */

    private void transformAndThrow(final List<CommandResult> nativeResults, final String messageId)
            throws RemoteOperationException {
        boolean errorOccurred = false;
        if (nativeResults == null || nativeResults.size() == 0) {
            return;
        }
        for (int i = 0; i < nativeResults.size(); i++) {
            if (nativeResults.get(i).getStatus() != true) {
                Trace.out("Result of node [" + nativeResults.get(i).getNodeName() + "] : " + false);
                errorOccurred = true;
                // Only the first failing node is traced; the scan stops there.
                break;
            }
        }


        if (errorOccurred) {
            // The exception gets every result, successes included, so it can list both succeeded
            // and failed nodes.
            throw new RemoteOperationException(messageId, nativeResults.toArray(new CommandResult[nativeResults.size()]));
        }
    }


}
