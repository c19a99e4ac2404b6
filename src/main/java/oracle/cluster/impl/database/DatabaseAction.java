/*
 * Sends CRS actions for one database and turns their results into exceptions or values. The
 * actions are a start-option change, an isJavaService query on a service, a service drain, and
 * monitor or unmonitor. Each public startAction overload first resolves its target to a list of
 * nodes, or to null meaning no node target. It then calls innerStartAction, which checks where the
 * resource runs, sends the request and maps the collected status to an exception. Every request
 * passes a DatabaseActionListener built on the single m_cdas created in the constructor. Nothing
 * in this class clears m_cdas, so statuses from earlier actions on the same object stay in it.
 */
package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.NotSupportedException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.ActionAttribute;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CompositeActionException;
import oracle.cluster.database.AlreadyInOptionException;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.IncompatibleOptionException;
import oracle.cluster.database.InstanceException;
import oracle.cluster.database.Service;
import oracle.cluster.database.StartOptions;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerFactory;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * Class to represent various action operations of database resources. 
 * <br>It encapsulates the CRS action that needs to be run.
 */
public class DatabaseAction
{
    // Database under operation
    private Database m_db = null;

    // Collected status of the requested actions.
    private CompositeDatabaseActionStatus m_cdas;
    // CRS resource name.
    private String m_resName = "";

    // Action names and attributes.
    private static final String ACTION_START_OPTION = "startoption";
    private static final String ACTION_START_TARGET = "start_target";
    private static final String ACTION_DRAIN = "serviceDrain";
    private static final String ACTION_ISJAVA = "isJavaService";

    private static final String TARGET_DATABASE = "database";
    private static final String TARGET_INSTANCE = "instance";
    private static final String TARGET_ALL = "all";

    final static String ACTIONS_USER = "user:";
    final static String ACTIONS_GROUP = "group:";
    final static String ACTION_MONITOR = "monitor";
    final static String ACTION_UNMONITOR = "unmonitor";
    // relocate_client
    final static String ACTION_RELOCATE_CLIENT = ResourceLiterals.RELOCATE_CLIENT.toString();

    // construct a DatabaseAction for a Database
    DatabaseAction(Database db) throws DatabaseException
    {
        m_db = db;
        m_resName = db.getName();
        // One status collector per DatabaseAction; every listener created in this class writes
        // into this object.
        m_cdas = new CompositeDatabaseActionStatus();
        Trace.out("Created Database Action");
    }

    // start [open]
    public void startAction(StartOptions[] soArr)
    throws IncompatibleOptionException
    , AlreadyInOptionException
    , DatabaseException
    {
        try {
            // The cast picks the null-nodes path of innerStartAction, which requires the database
            // to be running and sends the action to the resource as a whole. NotRunningException
            // is wrapped because this overload does not declare it.
            innerStartAction(soArr, (List<Node>)null);
        } catch (NotRunningException ex) {
            throw new DatabaseException(ex);
        }
    }
    
    public void startAction(String nodeName, StartOptions[] soArr)
    throws IncompatibleOptionException
    , AlreadyInOptionException
    , NotRunningException
    , DatabaseException
    {
        Node node = null;

        // Validate parameter and get nodeinfo.
        try {
            // Both lookup failure types are reported the same way, as a start-mode update failure
            // naming the database.
            node = ServerFactory.getInstance().getNode(nodeName);
        } catch (ServerException ex) {
            throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                        new Object[] { m_resName });
        } catch (oracle.ops.mgmt.nodeapps.NodeException ex) {
            throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                        new Object[] { m_resName });
        }

        // run start with the node.
        List<Node> nodes = new ArrayList<Node>();
        nodes.add(node);
        // A one-element list makes innerStartAction check that the database is running on exactly
        // this node before sending the action there.
        innerStartAction(soArr, nodes);
    }

    public void startAction(Node node, StartOptions[] soArr)
    throws IncompatibleOptionException
    , AlreadyInOptionException
    , NotRunningException
    , DatabaseException
    {
        // A null node is rejected here because innerStartAction would otherwise call getName() on
        // it while listing nodes where the database is not running.
        if (node == null) {
            throw new DatabaseException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                        "databaseaction-start01");
        }

        List<Node> nodes = new ArrayList<Node>();
        nodes.add(node);
        innerStartAction(soArr, nodes);
    }

    public void startAction(StartOptions[] soArr, String instName)
    throws IncompatibleOptionException
    , AlreadyInOptionException
    , DatabaseException
    {
        // input validation
        if ((instName == null) || (instName.trim().length() == 0)) {
            // Rejects null, empty and whitespace-only names such as "  ".
            throw new DatabaseException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                        "databaseaction-start02");
        }

        try {
            List<DatabaseInstance> insts = m_db.instances();
            DatabaseInstance inst = null;
            // The match ignores case, so "ORCL2" finds an instance named "orcl2". Resetting inst
            // after each miss leaves it null when nothing matches or the list is empty.
            for (Iterator iterator = insts.iterator(); iterator.hasNext(); ) {
                inst = (DatabaseInstance)iterator.next();
                if (inst.getUserAssignedName().equalsIgnoreCase(instName)) {
                    break;
                }
                inst = null;
            }

            // This DatabaseException is thrown inside the try, so the catch below rewraps it as
            // UPDATE_START_MODE_FAILED with the not-found error as its cause.
            if (inst == null) {
                throw new DatabaseException(PrCdMsgID.NO_INSTANCES_FOUND,
                                            m_resName, instName);
            }

            // run start with the node of the instance.
            List<Node> nodes = new ArrayList<Node>();
            // The start is aimed at the node hosting the instance, not at the instance itself.
            nodes.add(inst.node());
            innerStartAction(soArr, nodes);
        } catch (InstanceException ex) {
            throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                        new Object[] { m_resName });
        } catch (NotRunningException ex) {
            throw new DatabaseException(ex);
        } catch (DatabaseException ex) {
            throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                        new Object[] { m_resName });
        } catch (SoftwareModuleException ex) {
            throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                        new Object[] { m_resName });
        }
    }

    public void startAction(List<ServerPool> spList, StartOptions[] soArr)
    throws InvalidArgsException
    , IncompatibleOptionException
    , AlreadyInOptionException
    , NotRunningException
    , NotSupportedException
    , DatabaseException
    {
        // Empty lists and lists with null entries are rejected before any database state is read.
        if ((spList == null) || spList.isEmpty() || spList.contains(null) ||
            (soArr == null) || Arrays.asList(soArr).contains(null) ) {
            throw new InvalidArgsException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                           "databaseAction-startAction05");
        }

        m_db.databaseType();
        // Server-pool starts are accepted only for a database that is not admin-managed and only
        // when running in a cluster.
        if (m_db.isAdminManaged() || (!Cluster.isCluster()) ) {
            throw new NotSupportedException(PrCdMsgID.SP_OPERATION_NOT_SUPPORTED,
                                            m_db.getUserAssignedName());
        }

        // Validate server pools and get nodes.
        List<Node> nodes = ((CardinalDatabaseImpl)m_db).validateServerPools(spList);

        // run start with the nodes.
        innerStartAction(soArr, nodes);
    }

    /**
     * Only soArr[0] is sent; for a two-element array, the second option is ignored. A null nodes
     * list means no node target, while a non-null list must contain only nodes where the resource
     * is already running. After requestAction returns, the listener has filled m_cdas, and the
     * checks below turn its state into the declared exceptions.
     */
    private void innerStartAction(StartOptions[] soArr, List<Node> nodes)
    throws IncompatibleOptionException
    , AlreadyInOptionException
    , NotRunningException
    , DatabaseException
    {
        // input validation
        if (soArr == null || soArr.length == 0) {
            throw new DatabaseException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                        "databaseaction-start03");
        }

        String nodeName = "";
        try {
            String actionName = ACTION_START_OPTION;
            // The attribute name comes from the enum constant's name(), and its value is the
            // option's toString().
            ActionAttribute attrStartOpt =
                new ActionAttribute(ResourceType.Database.ACTION_START_OPTION.name(),
                                    soArr[0].toString());
            ActionAttribute attrs[] = { attrStartOpt};

            CRSResourceImpl crsRes = (CRSResourceImpl) m_db.crsResource();

            // The listener records per-node info, warning and error messages in m_cdas while
            // requestAction runs.
            DatabaseActionListener daLsnr = new DatabaseActionListener(m_cdas);

            if (nodes == null) {

                // Without target nodes, the database must be running.
                if (!m_db.isRunning()) {
                    throw new NotRunningException(PrCrMsgID.RES_NOT_RUNNING, m_resName);
                }
                // No node array is given, so CRS applies the action to the resource without a node
                // list.
                crsRes.requestAction(actionName, attrs, daLsnr);
            } else {
                // check target nodes
                List<Node> onlineNodes;
                // Names every requested node where the resource is not running, comma-separated.
                // For requested nodes n1, n2 and n3 with only n2 online, the message names
                // "n1,n3". The action is then sent to none of them.
                onlineNodes = crsRes.fetchRunningNodes();
                StringBuilder sb = new StringBuilder();
                for (Node node : nodes) {
                    if (!onlineNodes.contains(node)) {
                        if (sb.length() == 0) {
                            sb.append(node.getName());
                        } else {
                            sb.append("," + node.getName());
                        }
                    }
                }
                if (sb.length() > 0) {
                    throw new NotRunningException(PrCrMsgID.CRS_RES_NOT_RUNNING_NODE,
                                                  m_resName, sb.toString());
                }

                // Send action with the nodes.
                Node[] nodesArr = new Node[nodes.size()];
                nodes.toArray(nodesArr);
                // The array overload of requestAction limits the action to the requested nodes.
                crsRes.requestAction(actionName, attrs, nodesArr, daLsnr);
            }
            Trace.out("Start action completed");

            // check return code
            if (!m_cdas.isSuccess() && m_cdas.isWarning()) {
                throw new AlreadyInOptionException(PrCdMsgID.ALREADY_IN_DESIRED_START_MODE,
                                                   m_cdas.getWarningMessage());
            } else if (!m_cdas.isSuccess() && m_cdas.isError(DatabaseActionStatus.ERROR_INCOMPATIBLE_OPTION)) {
                throw new IncompatibleOptionException(PrCdMsgID.INCOMPATIBLE_START_OPTION,
                                                      m_cdas.getErrorMessage(DatabaseActionStatus.ERROR_INCOMPATIBLE_OPTION));
            } else if (!m_cdas.isSuccess()) {
                throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED_DETAILS,
                                            m_resName, m_cdas.getErrorMessage(DatabaseActionStatus.ERROR_GENERIC));
            } // else success
        } catch (NotRunningException ex) {
            // The exceptions thrown above inside this try land in these catches. Each keeps its
            // type but is rewrapped with UPDATE_START_MODE_FAILED and the original as cause.
            throw new NotRunningException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                          new Object[] { m_resName });
        } catch (NodeException ex) {
            throw new NotRunningException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                          new Object[] { m_resName });
        } catch (NotExistsException ex) {
            throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                        new Object[] { m_resName });
        } catch (AlreadyInOptionException ex) {
            throw new AlreadyInOptionException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                               new Object[] { m_resName });
        } catch (IncompatibleOptionException ex) {
            throw new IncompatibleOptionException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                                  new Object[] { m_resName });
        } catch (CRSException ex) {
            throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                        new Object[] { m_resName });
        } catch (CompositeActionException ex) {
            // When the listener recorded errors, their generic text is added to the message.
            // Otherwise only the database name is reported.
            if (m_cdas.isError()) {
                throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED_DETAILS, ex,
                                            new Object[] { m_resName, m_cdas.getErrorMessage(DatabaseActionStatus.ERROR_GENERIC) });
            } else {
                throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                            new Object[] { m_resName });
            }
        } catch (SoftwareModuleException ex) {
            throw new DatabaseException(PrCdMsgID.UPDATE_START_MODE_FAILED, ex,
                                        new Object[] { m_resName });
        }
    }

    /*
     * Function to invoke the isJavaService action and obtain its status.
     * This function performs the action on the given service name 
     * for the given list of nodes and obtains the isJava service status
     * for each node. The user can decide the node it wishes to operate
     * on at its own discretion.
     *
     * In : List<Node>
     * In : Service
     * Out: boolean 
     *
     */
    protected boolean isJavaServiceAction(List<Node> nodes, Service svc)
    throws DatabaseException
    {
        // The service, a non-empty node list and the service's user-assigned name are all required
        // before any request is sent.
        if( svc == null ) {
            Trace.out("Invalid argument : svc null");
            throw new DatabaseException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "DA-isJavaService001" );
        }

        if( nodes == null || nodes.size() == 0) {
            Trace.out("Invalid argument : nodes null or empty");
            throw new DatabaseException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "DA-isJavaService002");
        }

        String serviceStr = svc.getUserAssignedName();
        if( serviceStr == null ) {
            Trace.out( "Failed to operate on service resource.." );
            throw new DatabaseException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "DA-isJavaService003");
        }

        Trace.out("Performing isJavaService action on service: "+serviceStr);

        // Service name attribute for action operation execution. 
        try {
            ActionAttribute[] attrs = new ActionAttribute[1];
            // The action's single attribute carries the service name under the service NAME
            // attribute.
            attrs[0] = new ActionAttribute(ResourceType.Service.NAME.name(), serviceStr);

            // List to Array for the CRS API
            Node[] nodesArr = new Node[nodes.size()];
            nodes.toArray(nodesArr);

            // The action goes to the service's CRS resource, but the results still accumulate in
            // this database's m_cdas.
            CRSResourceImpl crsRes = (CRSResourceImpl) svc.crsResource();

            DatabaseActionListener daLsnr = new DatabaseActionListener(m_cdas);

            Trace.out("Requesting Action..");
            // Send action with the nodes.
            crsRes.requestAction(ACTION_ISJAVA, attrs, nodesArr, daLsnr);
            Trace.out("Request Action completed");

        } catch (NotExistsException e) {
            Trace.out("Exception: NotExistsException "+e.getMessage());
            throw new DatabaseException(PrCdMsgID.ISJAVASERVICE_ACTION_NOT_RUN, e, new Object[] { serviceStr });
        } catch (CompositeActionException e) {
            Trace.out("Exception: CompositeActionException "+e.getMessage());
            throw new DatabaseException(PrCdMsgID.ISJAVASERVICE_ACTION_NOT_RUN, e, new Object[] { serviceStr });
        } catch (SoftwareModuleException e) {
            Trace.out("Exception: SoftwareModuleException"+e.getMessage());
            throw new DatabaseException(PrCdMsgID.ISJAVASERVICE_ACTION_NOT_RUN, e, new Object[] { serviceStr });
        }

        // isError() without an id reports an error of any type recorded in m_cdas.
        if (m_cdas.isError())
        {
            Trace.out("Requested action isJavaService ressulted in exception..");
            throw new DatabaseException(PrCdMsgID.ISJAVASERVICE_ACTION_FAILED, serviceStr, m_resName, m_cdas.getErrorMessage());
        }

        // Check the result for each node.
        Map <Node, DatabaseActionStatus > result;
        result = m_cdas.getAllDatabaseActionStatus();

        // An empty map means no node reported anything, so no answer can be derived.
        if (result.isEmpty()) {
            Trace.out("The result set obtained from service action checkJavaService is empty");
            throw new DatabaseException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "DA-isJavaService005");
        }

        boolean isJava = false;
        DatabaseException dbe = null;

        // The first node whose result parses as true ends the loop with true. A node whose result
        // cannot be parsed is remembered, not thrown. If node A fails to parse and node B reports
        // true, the result is true. When an exception skips the assignment, isJava keeps its prior
        // value, which can only be false because true would have ended the loop.
        for (Map.Entry<Node, DatabaseActionStatus> pairs : result.entrySet())
        {
            DatabaseActionStatus nodeRes = pairs.getValue();
            Trace.out("Processing result: \n"+ nodeRes.getMessage());
            try {
                isJava = nodeRes.getIsJavaServiceStatus();
            } catch (DatabaseException de) {
                 Trace.out("Ignoring Exception during result processing ");
                 dbe = de;
            }

            if ( isJava ) break;
        }

        // A processing failure is reported only if no node returned true.
        if (!isJava && dbe != null) {
            Trace.out("Ignoring Exception during result processing: "+ dbe.getMessage());
            // Reached only when no node reported true and at least one node's result could not be
            // parsed.
            throw new DatabaseException(PrCdMsgID.INVALID_ACTION_RESULT, dbe, new Object[] { ACTION_ISJAVA });
        }
 
        return isJava;
    }

    // drain
    protected CompositeDatabaseActionStatus drainAction
    ( List<Node> nodeList
    , List<String> svcNames
    , String drainID
    ) throws DatabaseException
    {
        // input validation
        if (nodeList.size() == 0) {
            // An empty node list is rejected, because the drain is always sent to explicit nodes.
            throw new DatabaseException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "databaseaction-drainAction");
        }

        try {
            String actionName = ACTION_DRAIN;
            ActionAttribute[] attrs = new ActionAttribute[2];
            // The drain ID and the service names, passed through Utils.getString with a comma
            // separator, are the two attributes the drain action receives.
            attrs[0] = new ActionAttribute(ResourceType.Database.DRAIN_ID.name(), drainID);
            attrs[1] = new ActionAttribute(ResourceType.Database.SERVICE_NAMES.name(),
                                           oracle.ops.util.Utils.getString(svcNames, ","));

            CRSResourceImpl crsRes = (CRSResourceImpl) m_db.crsResource();

            DatabaseActionListener daLsnr = new DatabaseActionListener(m_cdas);

            // The array is sized to the list, so toArray fills it instead of allocating a new one.
            Node[] nodes = new Node[nodeList.size()];
            // requestAction() doesn't return value. It sets the value to cdas object.
            crsRes.requestAction(actionName, attrs, nodeList.toArray(nodes), daLsnr);
        } catch (NotExistsException ex) {
            // Every failure is reported as DRAIN_ACTION_FAILED naming the services and the
            // database.
            throw new DatabaseException(PrCdMsgID.DRAIN_ACTION_FAILED, ex,
                    new Object[] { oracle.ops.util.Utils.getString(svcNames, ","), m_resName });
        } catch (CompositeActionException ex) {
            throw new DatabaseException(PrCdMsgID.DRAIN_ACTION_FAILED, ex,
                    new Object[] { oracle.ops.util.Utils.getString(svcNames, ","), m_resName });
        } catch (SoftwareModuleException ex) {
            throw new DatabaseException(PrCdMsgID.DRAIN_ACTION_FAILED, ex,
                    new Object[] { svcNames, m_resName });
        }

        // Returns the shared m_cdas itself. Callers read per-node session counts and drain errors
        // from its DatabaseActionStatus entries.
        return m_cdas;
    }
    
    // monitor
    public void monitorAction() throws DatabaseException, CompositeActionException {
        // Monitor and unmonitor share one path and differ only in the action name and the failure
        // message ID.
        internalMonitor(true);
    }

    // unmonitor
    public void unmonitorAction() throws DatabaseException, CompositeActionException {
        internalMonitor(false);
    }

    private void internalMonitor(boolean isMonitorAction) throws DatabaseException, CompositeActionException
    {
        try {
            String actionName = isMonitorAction ? ACTION_MONITOR : ACTION_UNMONITOR;

            ActionAttribute[] attrs = new ActionAttribute[1];
            // The database resource name from the constructor is sent as the NAME attribute.
            attrs[0] = new ActionAttribute(ResourceType.Database.NAME.name(), m_resName);

            CRSResourceImpl crsRes = (CRSResourceImpl) m_db.crsResource();

            DatabaseActionListener daLsnr = new DatabaseActionListener(m_cdas);

            // Sent without nodes, so it targets the database resource as a whole. A
            // CompositeActionException from this call is not caught and reaches the caller
            // unchanged.
            crsRes.requestAction(actionName, attrs, daLsnr);

            Trace.out("Action " + actionName + " was successful. Message:" + m_cdas.getSuccessMessage());
        } catch (NotExistsException ex) {
            // Not-found and software-module failures become DatabaseExceptions whose message ID
            // matches the action that was requested.
            throw new DatabaseException(isMonitorAction ? PrCdMsgID.MONITOR_ACTION_FAILED : PrCdMsgID.UNMONITOR_ACTION_FAILED, ex, new Object[] { m_resName });
        } catch (SoftwareModuleException ex) {
            throw new DatabaseException(isMonitorAction ? PrCdMsgID.MONITOR_ACTION_FAILED : PrCdMsgID.UNMONITOR_ACTION_FAILED, ex, new Object[] { m_resName });
        }
    }
}
