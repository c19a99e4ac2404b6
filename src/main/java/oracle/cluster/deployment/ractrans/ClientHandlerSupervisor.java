/*
 * Coordinates a transfer to several nodes at once. connectToServer builds one ClientHandler a
 * node, and each handler reports back through setConnectionEstablished or reportConnectionError,
 * while the caller waits on the barrier semaphore until every handler has reported.
 * broadcastCommand and broadcastData then run the same sending task for each live node in parallel
 * threads and wait for them all, writing any failure into that node's ConnectionInfo.
 * checkForErrors folds those error logs and the never-reached nodes into one exception, and
 * threadCleanup sends the quit command and closes each socket. The handler list, maps and
 * connection array are guarded by this object's monitor.
 */
package oracle.cluster.deployment.ractrans;

import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import oracle.cluster.deployment.ractrans.RACTransferConstants.Connection;
import oracle.cluster.resources.PrCfMsgID;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * Drives the transfer to the remote nodes: one ClientHandler a node, connected to the node's
 * transfer server, and the commands and files broadcast to all of them, each node in a thread of
 * its own.
 *
 * A command is a name announced with its length and entries of the same form; each entry is
 * answered by the node with the entry's pathname followed by "<2>OK", or by the reason it
 * failed, and the last entry of a command ends with "<0>":
 * <ul>
 * <li>mkdir: "&lt;5&gt;mkdir&lt;n&gt;directory[mMODE]"</li>
 * <li>mklink: "&lt;6&gt;mklink&lt;n&gt;destination&lt;n&gt;link"</li>
 * <li>wrfile: "&lt;6&gt;wrfile&lt;n&gt;file[mMODE][lLENGTH]" followed by the file's bytes</li>
 * </ul>
 * The pathnames are the nodes' destination pathnames. "&lt;0&gt;&lt;4&gt;quit" ends the
 * session.
 */
public class ClientHandlerSupervisor
{
    /** The overhead counted for each file in the progress of a transfer, in bytes. */
    private static final long FILE_OVERHEAD_IN_BYTES = 629145L;

    /**
     * Told about each file sent so it can count progress; may be null, in which case progress is
     * not counted.
     */
    private final RapidTransfer m_transferProgressMonitor;
    private final NodeRegistryModel m_nodeRegistryModel;
    private int m_numOfNodes;
    /**
     * Indexed by handler ID, which is the order of connectToServer calls; a slot holds null while
     * its handler is being built.
     */
    private final List <ClientHandler> m_clientHandlers = new ArrayList <ClientHandler> ();
    /**
     * Holds only the nodes whose connection was established, so a missing key means the node never
     * got connected.
     */
    private final Map <Integer, ConnectionInfo> m_connectionInfoByHandler =
        new HashMap <Integer, ConnectionInfo> ();
    /**
     * Indexed by handler ID like the handler list; checkForErrors reads it, and
     * setConnectionInfoArray can replace it.
     */
    private ConnectionInfo[] m_connectionInfoArray;
    /**
     * Set by broadcastCommand and read by the node threads of later broadcasts; entry i is the
     * destination of handler i.
     */
    private String[] m_destDirs;
    /**
     * Kept apart from ConnectionInfo so that nodes that were never connected can still be named in
     * checkForErrors.
     */
    private final Map <Integer, String> m_nodeNamesByHandler = new HashMap <Integer, String> ();
    /**
     * Filled only for handlers that failed before any connection was established.
     */
    private final Map <Integer, String> m_unreachedNodeErrors = new HashMap <Integer, String> ();

    /**
     * Starts with no permits and gets exactly one, so only one acquire by the waiting caller goes
     * through.
     */
    private final Semaphore m_allConnectionsBarrier = new Semaphore (0);
    /**
     * Counts one report per handler: either its connection was established or it first failed
     * while unconnected.
     */
    private int m_numOfConnectionReports;
    private boolean m_allHandlersCreated;
    private boolean m_barrierReleased;

    protected ClientHandlerSupervisor (RapidTransfer transferProgressMonitor,
                                       NodeRegistryModel nodeRegistryModel, int numOfNodes,
                                       String nonReadableContentsMsg)
    {
        m_transferProgressMonitor = transferProgressMonitor;
        m_nodeRegistryModel = nodeRegistryModel;
        m_numOfNodes = numOfNodes;
        // Handler IDs index this array, so at most numOfNodes connectToServer calls fit:
        // setConnectionEstablished writes to the slot without a bounds check.
        m_connectionInfoArray = new ConnectionInfo[numOfNodes];
        if (nonReadableContentsMsg != null && nonReadableContentsMsg.length () > 0)
        {
            Trace.out ("Contents left out of the transfer:" + RACTransferConstants.NEW_LINE +
                nonReadableContentsMsg);
        }
    }

    /**
     * Connects a ClientHandler to the transfer server of the node; its ID is the order of the
     * call.
     *
     * @throws RACTransWarningException if the node refuses the connection
     */
    protected synchronized void connectToServer (InetAddress hostNameOrIP, Integer port, String nodeName)
        throws RACTransWarningException
    {
        // The ID is the current size before the add, so IDs run 0, 1, 2… in the order of the
        // calls.
        int nodeID = m_clientHandlers.size ();
        m_nodeNamesByHandler.put (nodeID, nodeName);
        // Reserving the slot first keeps the ID equal to the index; until the set below, the slot
        // is null and releaseBarrierIfAllReported does not count it.
        m_clientHandlers.add (null);
        m_clientHandlers.set (nodeID, new ClientHandler (this, hostNameOrIP, port, nodeID, nodeName));
    }

    /**
     * Released once every connected ClientHandler has reported its connection, established or
     * not.
     */
    protected synchronized Semaphore getAllConnectionsBarrierSemaphore ()
    {
        // From here on no more handlers are expected, so the barrier may open; reports that all
        // came in earlier open it right away.
        m_allHandlersCreated = true;
        releaseBarrierIfAllReported ();
        return m_allConnectionsBarrier;
    }

    private void releaseBarrierIfAllReported ()
    {
        int numOfHandlers = 0;
        for (ClientHandler clientHandler : m_clientHandlers)
        {
            numOfHandlers += (clientHandler == null) ? 0 : 1;
        }
        // Opens once all created handlers have reported; e.g. with 3 handlers and 2 reports the
        // barrier stays shut, and the third report releases it. The flag keeps a later report from
        // adding a second permit.
        if (m_allHandlersCreated && !m_barrierReleased && m_numOfConnectionReports >= numOfHandlers)
        {
            m_barrierReleased = true;
            m_allConnectionsBarrier.release ();
        }
    }

    protected synchronized void setConnectionEstablished (ConnectionInfo connectionInfo)
    {
        int nodeID = connectionInfo.getNodeID ();
        // The same object is stored in the map and in the array, so later status changes made on
        // it show up in both.
        connectionInfo.setStatus (Connection.CONNECTION_ALIVE);
        m_connectionInfoByHandler.put (nodeID, connectionInfo);
        m_connectionInfoArray[nodeID] = connectionInfo;
        m_nodeRegistryModel.setNodeStatus (nodeID, Connection.CONNECTION_ALIVE);
        // An established connection is counted here; a later error on it is not counted again,
        // since reportConnectionError then takes the established branch.
        m_numOfConnectionReports++;
        releaseBarrierIfAllReported ();
    }

    protected synchronized void setConnectionLost (ConnectionInfo connectionInfo)
    {
        connectionInfo.setStatus (Connection.CONNECTION_LOST);
        // Only the array and the registry are updated; the map already holds this same object,
        // whose status was just changed.
        updateConnectionInfo (connectionInfo.getNodeID (), connectionInfo);
    }

    /**
     * A ClientHandler could not read from its node.
     */
    protected synchronized void reportConnectionError (int nodeID, String errorMsg)
    {
        ConnectionInfo connectionInfo = m_connectionInfoByHandler.get (nodeID);
        // No ConnectionInfo means the node was never reached, so this failure is its one
        // connection report.
        if (connectionInfo == null)
        {
            m_numOfConnectionReports++;
            m_unreachedNodeErrors.put (nodeID, errorMsg);
            releaseBarrierIfAllReported ();
            Trace.out ("Node " + nodeID + " could not be reached: " + errorMsg);
            return;
        }
        // The same message is logged only once per node, even when several threads report it.
        if (!connectionInfo.getErrorLog ().contains (errorMsg))
        {
            connectionInfo.appendErrorLog (errorMsg);
        }
        setConnectionLost (connectionInfo);
    }

    /**
     * @param nodeID the ID the ClientHandler was created with
     */
    protected synchronized ConnectionInfo getConnectionInfo (int nodeID)
    {
        return m_connectionInfoByHandler.get (nodeID);
    }

    protected synchronized void updateConnectionInfo (int nodeID, ConnectionInfo connectionInfo)
    {
        // The slot comes from the ID carried by connectionInfo; the nodeID argument is not read.
        int index = connectionInfo.getNodeID ();
        // An ID beyond the current array, e.g. after setConnectionInfoArray put in a shorter one,
        // leaves everything unchanged.
        if (index >= 0 && index < m_connectionInfoArray.length)
        {
            m_connectionInfoArray[index] = connectionInfo;
            // The registry only shows status for IDs below its own node count.
            if (index < m_nodeRegistryModel.getTotalNumberOfNodes ())
            {
                m_nodeRegistryModel.setNodeStatus (index, connectionInfo.getStatus ());
            }
        }
    }

    protected synchronized ConnectionInfo[] getConnectionInfoArray ()
    {
        // Hands out the array itself rather than a copy, so callers see later status updates.
        return m_connectionInfoArray;
    }

    protected synchronized void setConnectionInfoArray (ConnectionInfo[] connectionInfoArray)
    {
        m_connectionInfoArray = connectionInfoArray;
    }

    protected synchronized void setNumOfNodes (int numOfNodes)
    {
        m_numOfNodes = numOfNodes;
    }

    /**
     * Sends the directories (mkdir) or the links (mklink) of the listing to every node, under
     * the node's destination directory.
     *
     * @param remoteNodeDestDir the destination directory of each node, in the order of the nodes
     *                          connected to
     */
    protected void broadcastCommand (DirListing dirListing, final String command,
                                     String[] remoteNodeDestDir)
        throws RACTransErrorException
    {
        if (dirListing == null)
        {
            // A null listing is reported as an internal error before anything is sent to a node.
            throw new RACTransErrorException (PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre040");
        }
        synchronized (this)
        {
            // Set under the lock because runOnEachNode reads it under the same lock when handing
            // out each node's directory.
            m_destDirs = remoteNodeDestDir;
        }
        // Any command other than mkdir is sent as mklink, with the listing's links as entries.
        final List <FileDescriptor> contents = RACTransferConstants.MKDIR_COMMAND.equals (command)
            ? dirListing.getAllDirs () : dirListing.getAllLinks ();
        final String topDirPath = dirListing.getTopDirPath ();
        final DirListing listing = dirListing;
        runOnEachNode (new NodeTask ()
        {
            public void run (ClientHandler clientHandler, String destDir) throws RACTransErrorException
            {
                for (int i = 0; i < contents.size (); i++)
                {
                    FileDescriptor content = contents.get (i);
                    StringBuilder packet = new StringBuilder ();
                    // Each entry's path is rebuilt under the node's own destination directory from
                    // its path relative to the top of the listing.
                    String destPath = destDir + java.io.File.separator + content.getRelativePath (topDirPath);
                    if (RACTransferConstants.MKDIR_COMMAND.equals (command))
                    {
                        // Only the first entry carries the command name, so the node treats the
                        // rest as further entries of the same command; with a single entry that
                        // one packet carries both the name and the end marker.
                        packet.append ((i == 0) ? RACTransferConstants.MKDIR_IDENTIFIER : "")
                            .append (field (destPath))
                            .append (RACTransferConstants.PERMISSION_IDENTIFIER_LEFT)
                            .append (content.getPermissions ())
                            .append (RACTransferConstants.PERMISSION_IDENTIFIER_RIGHT);
                    }
                    else
                    {
                        // The link's target comes before the link's own path, as the mklink form
                        // in the class comment shows.
                        packet.append ((i == 0) ? RACTransferConstants.MKLINK_IDENTIFIER : "")
                            .append (field (listing.getLinkTarget (content)))
                            .append (field (destPath));
                    }
                    // An empty listing sends no packet at all, not even the end marker.
                    if (i == contents.size () - 1)
                    {
                        packet.append (RACTransferConstants.END_OF_COMMAND_IDENTIFIER);
                    }
                    clientHandler.send_singlePacket (bytes (packet.toString ()));
                }
            }
        });
    }

    /**
     * Sends the files to every node: each file's wrfile command, then its bytes.
     */
    protected void broadcastData (final List <FileDescriptor> files, final String topDirPath)
    {
        runOnEachNode (new NodeTask ()
        {
            public void run (ClientHandler clientHandler, String destDir) throws RACTransErrorException
            {
                for (FileDescriptor file : files)
                {
                    String destPath = destDir + java.io.File.separator + file.getRelativePath (topDirPath);
                    // The length goes in the header so the node knows how many bytes of data
                    // follow.
                    String header = RACTransferConstants.WRFILE_IDENTIFIER + field (destPath) +
                        RACTransferConstants.PERMISSION_IDENTIFIER_LEFT + file.getPermissions () +
                        RACTransferConstants.PERMISSION_IDENTIFIER_RIGHT +
                        RACTransferConstants.WRFILE_LENGTH_IDENTIFIER_LEFT + file.length () +
                        RACTransferConstants.WRFILE_LENGTH_IDENTIFIER_RIGHT;
                    clientHandler.send_multiPacket (bytes (header));
                    clientHandler.send_multiPacket (file);
                    if (m_transferProgressMonitor != null)
                    {
                        // Each node's thread adds this, so the progress counts every file once per
                        // node; e.g. a 1000-byte file sent to 2 nodes adds 630145 twice.
                        m_transferProgressMonitor.incrementTransferredEffectiveFileSize (
                            file.length () + FILE_OVERHEAD_IN_BYTES);
                    }
                }
            }
        });
    }

    /**
     * @throws RemoteFileOpException naming each node where the transfer met errors
     */
    protected synchronized void checkForErrors () throws RemoteFileOpException
    {
        List <NativeResult> results = new ArrayList <NativeResult> ();
        boolean failed = false;
        StringBuilder errors = new StringBuilder ();
        for (ConnectionInfo connectionInfo : m_connectionInfoArray)
        {
            if (connectionInfo == null)
            {
                continue;
            }
            NativeResult result = new NativeResult ();
            result.setNodeName (connectionInfo.getNodeName ());
            String errorLog = connectionInfo.getErrorLog ();
            // A node fails if it logged any error or its connection is no longer alive, even when
            // its log is empty.
            boolean nodeFailed = errorLog.length () > 0
                || connectionInfo.getStatus () != Connection.CONNECTION_ALIVE;
            result.setStatus (!nodeFailed);
            if (nodeFailed)
            {
                failed = true;
                result.setOSString (errorLog);
                errors.append (connectionInfo.getNodeName ()).append (": ").append (errorLog)
                    .append (RACTransferConstants.NEW_LINE);
                // Overwriting the status means a node that passed is no longer CONNECTION_ALIVE:
                // runOnEachNode then skips it, and a repeat call here counts it as failed.
                connectionInfo.setStatus (Connection.UNSUCCESSFUL_TRANSFER);
            }
            else
            {
                connectionInfo.setStatus (Connection.SUCCESSFUL_TRANSFER);
            }
            results.add (result);
        }
        for (Map.Entry <Integer, String> unreached : m_unreachedNodeErrors.entrySet ())
        {
            // A node that was reached after its first error already appeared in the loop above, so
            // it is not listed twice.
            if (m_connectionInfoByHandler.containsKey (unreached.getKey ()))
            {
                continue;
            }
            String nodeName = m_nodeNamesByHandler.get (unreached.getKey ());
            NativeResult result = new NativeResult ();
            result.setNodeName (nodeName);
            result.setStatus (false);
            result.setOSString (unreached.getValue ());
            failed = true;
            errors.append (nodeName).append (": ").append (unreached.getValue ())
                .append (RACTransferConstants.NEW_LINE);
            results.add (result);
        }
        if (failed)
        {
            Trace.out ("Transfer errors:" + RACTransferConstants.NEW_LINE + errors);
            // The message holds the notice text and every failed node's error; the per-node
            // results go along for callers that need them one by one.
            String msg = MessageBundle.getMessage (PrCfMsgID.COMMAND_ERROR_NOTIFICATION, true) +
                RACTransferConstants.NEW_LINE + errors.toString ().trim ();
            throw new RemoteFileOpException (msg, results.toArray (new NativeResult[results.size ()]));
        }
    }

    /**
     * Ends the session with every node and closes the connections.
     */
    protected void threadCleanup ()
    {
        List <ClientHandler> clientHandlers;
        synchronized (this)
        {
            // The copy lets the sends and closes run without holding this object's lock.
            clientHandlers = new ArrayList <ClientHandler> (m_clientHandlers);
        }
        for (ClientHandler clientHandler : clientHandlers)
        {
            if (clientHandler == null)
            {
                continue;
            }
            try
            {
                // The quit command goes to every created handler, including ones whose connection
                // was lost; a failure to send is only traced, and the socket is closed either way.
                clientHandler.send (bytes (RACTransferConstants.END_OF_ALL_COMMANDS_IDENTIFIER));
            }
            catch (RACTransErrorException ree)
            {
                Trace.out (ree.getMessage ());
            }
            clientHandler.closeSocket ();
        }
    }

    private interface NodeTask
    {
        void run (ClientHandler clientHandler, String destDir) throws RACTransErrorException;
    }

    /**
     * Runs the task for each node whose connection is alive, in a thread a node, and waits for
     * them all.
     */
    private void runOnEachNode (final NodeTask task)
    {
        List <Thread> threads = new ArrayList <Thread> ();
        synchronized (this)
        {
            for (int handlerID = 0; handlerID < m_clientHandlers.size (); handlerID++)
            {
                final ClientHandler clientHandler = m_clientHandlers.get (handlerID);
                final ConnectionInfo connectionInfo = m_connectionInfoByHandler.get (handlerID);
                // Skipped are slots still being built, nodes never connected, and connections that
                // were lost or already judged by checkForErrors.
                if (clientHandler == null || connectionInfo == null
                    || connectionInfo.getStatus () != Connection.CONNECTION_ALIVE)
                {
                    continue;
                }
                // Handler IDs beyond the directory array fall back to the first entry; e.g. one
                // directory for 3 nodes sends all of them to that directory.
                final String destDir = (m_destDirs == null) ? null
                    : m_destDirs[(handlerID < m_destDirs.length) ? handlerID : 0];
                Thread thread = new Thread ("ractrans-" + connectionInfo.getNodeName ())
                {
                    public void run ()
                    {
                        try
                        {
                            // A failure ends only this node's task; the other node threads keep
                            // going.
                            task.run (clientHandler, destDir);
                        }
                        catch (RACTransErrorException ree)
                        {
                            Trace.out ("Transfer to node \"" + connectionInfo.getNodeName () +
                                "\" stopped: " + ree.getMessage ());
                            if (!connectionInfo.getErrorLog ().contains (ree.getMessage ()))
                            {
                                // The failure is kept in the node's error log, where
                                // checkForErrors later finds it.
                                connectionInfo.appendErrorLog (ree.getMessage ());
                            }
                        }
                    }
                };
                threads.add (thread);
                thread.start ();
            }
        }
        // The threads are joined after the lock is released, so waiting does not block the
        // synchronized methods meanwhile.
        for (Thread thread : threads)
        {
            try
            {
                thread.join ();
            }
            catch (InterruptedException ie)
            {
                // On interrupt the flag is restored and the method returns without waiting for the
                // remaining threads.
                Thread.currentThread ().interrupt ();
                return;
            }
        }
    }

    /**
     * @return the text announced with its length in bytes: "&lt;n&gt;text"
     */
    private static String field (String text)
    {
        // The length is counted in bytes of the default charset, not in characters; e.g. with
        // UTF-8, "dé" is sent as "<3>dé".
        return RACTransferConstants.NAME_LENGTH_IDENTIFIER_LEFT + bytes (text).length +
            RACTransferConstants.NAME_LENGTH_IDENTIFIER_RIGHT + text;
    }

    private static byte[] bytes (String text)
    {
        // Every length and packet in this class is encoded with this same charset, so lengths
        // match the bytes sent.
        return text.getBytes (Charset.defaultCharset ());
    }
}
