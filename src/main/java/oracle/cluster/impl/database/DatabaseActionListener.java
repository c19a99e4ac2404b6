package oracle.cluster.impl.database;

import oracle.cluster.crs.ActionListener;
import oracle.cluster.crs.ActionMessage;
import oracle.cluster.crs.ActionResult;
import oracle.cluster.server.Node;
import oracle.ops.mgmt.trace.Trace;

/**
 * The listener implementation for listening more details of execution result of action requested to CRS.
 */
public class DatabaseActionListener implements ActionListener {

    private CompositeDatabaseActionStatus m_compStat;

    // Constants for each resources.
    // Instance : MONITORING : Success of 'monitor'
    private static final String STAT_MONITORING = "MONITORING";
    // Instance : STOPPED : Success of 'unmonitor'
    private static final String STAT_UNMONITOR = "STOPPED";

    /**
     * Constructor
     */
    public DatabaseActionListener(CompositeDatabaseActionStatus compStat){
        // The collector is shared with the action that created this listener, which reads it after
        // requestAction returns.
        m_compStat = compStat;
    }

    /**
     * {@inheritDoc}
     */
    public void notifyActionResult(ActionResult ar) {
        // Nothing to do.
    }

    /**
     * {@inheritDoc}
     */
    public void notifyActionMessage(Node node, ActionMessage am){
        boolean isError = false;

        ActionMessage.Type msgtype = am.getType();
        String msg = am.getMessage();
        Trace.out("msg = " + msg);

        // Get the status object for the node.
        DatabaseActionStatus das = m_compStat.getDatabaseActionStatus(node);
        if (das == null) {
            Trace.out("add DB status for node " + node);
            das = new DatabaseActionStatus();
            m_compStat.addDatabaseActionStatus(node, das);
        }

        if (msgtype == ActionMessage.Type.ACTION_MESSAGE_INFO) {
            // No validation of the msg against the action type here.
            // The caller performs it with the message set to this object.

            // Log action progress message from CRS.
            // Expected format of each target: %res name%#%acting target%#%status%
            // Targets are separated by colon, the fields of a target by sharp.
            String[] targets = msg.split(":");
            for (String target : targets) {
                String[] contents = target.split("#");
                if (contents.length != 3) {
                    Trace.out("Contents format of progress msg is wrong. Discarding it.");
                } else {
                    String name = contents[1];
                    String stat = contents[2];
                    if (stat.equals(STAT_MONITORING) || stat.equals(STAT_UNMONITOR)) {
                        Trace.out("Action %s for instance %s was executedproperly", new Object[]{stat, name});
                    }
                }
            }
            das.setMessage(msg);
        } else if (msgtype == ActionMessage.Type.ACTION_MESSAGE_WARNING) {
            das.setWarning(msg);
        } else if (msgtype == ActionMessage.Type.ACTION_MESSAGE_ERROR) {
            // An error containing CRS-5033 is filed as an incompatible option, which the start
            // action turns into IncompatibleOptionException.
            if (msg.contains("CRS-5033")) {
                das.setError(DatabaseActionStatus.ERROR_INCOMPATIBLE_OPTION, msg);
            } else {
                das.setError(DatabaseActionStatus.ERROR_GENERIC, msg);
            }
        }
    }
}
