package oracle.cluster.impl.checkpoints;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.cmdtools.OIFCFGResult;
import oracle.cluster.common.InterfaceType;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.install.InstallException;
import oracle.cluster.resources.PrCbMsgID;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nodeapps.IPAddressException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.ClusterwareCkpt;
import oracle.ops.util.ClusterwareCkptException;
import oracle.ops.util.Utils;

/**
 * Receives checkpoint files over TCP on an address in the private interconnect network. Each file
 * is written into the global checkpoint folder and then copied to the remote nodes named in the
 * request. Call start() before stop(); the accept loop runs on its own thread.
 */
public class CheckPointTcpListener implements Runnable
{
    private String        m_ckptPath       = null;
    private String        m_oracleHome     = null;
    private ClusterCmd    m_clusterCmd     = null;
    private ServerSocket  m_srvSocket      = null;
    private Thread        m_listenerThread = null;
    private String        m_endpointAddress= null;
    private int           m_endpointTcpPort= -1;
    private static boolean m_running       = false;
    private static Exception m_exception   = null;

    /**
     * Five minutes in milliseconds. accept() waits at most this long before the loop checks
     * m_running again.
     */
    private static final int SOCKET_TIMEOUT   = 300000;
    /**
     * Size of the copy buffer. Each read asks for at most this many bytes, and fewer near the end
     * of the file.
     */
    private static final int FILE_BUFFER_SIZE = 1024;

    /* Patterns of i18n messages */
    private static MessageBundle s_msgbBundle=MessageBundle.getMessageBundle(PrCbMsgID.facility);

    /**
     * Works out the checkpoint folder once: the parent of the global checkpoint file under the
     * ORACLE_BASE of this CRS home. Any lookup or I/O failure is rethrown as CheckPointException,
     * so a listener that was built always has a folder path.
     */
    public CheckPointTcpListener(String crsHome) throws CheckPointException
    {
        try
        {
            m_clusterCmd = new ClusterCmd();
            m_oracleHome = crsHome;
            Trace.out("Initializing CheckPointTcpListener for crsHome=" +
                      m_oracleHome);
            // Attempt to get the ORACLE_BASE for this CRS stack
            String oracleBase = new ClusterwareInfo().getCRSHomeOracleBase(
                InetAddress.getLocalHost().getHostName(),
                Version.getCurrentVersion());
            Trace.out("ORACLE_BASE = " + oracleBase);
            // Now we compute where the global file is
            ClusterwareCkpt ckpt = new ClusterwareCkpt();
            ckpt.setCkptGlobal(true);
            ckpt.setCkptBase(oracleBase);
            String ckptFile = ckpt.getCkptFileLoc();
            // We keep only the folder
            m_ckptPath = new File(ckptFile).getCanonicalFile().getParent();
            Trace.out("Checkpoints folder is " + m_ckptPath);
        }
        catch (ClusterwareCkptException | InstallException | IOException ex)
        {
            Trace.out(ex.getClass().getSimpleName() + ": " + ex.getMessage());
            throw new CheckPointException(ex.getMessage(), ex);
        }
    }

    /**
     * Accepts and handles client connections until stop() is called.
     */
    public void run()
    {
        Socket    clientSocket = null;
        Trace.out("Ready to accept client connections...");

        // Each pass handles one connection fully before the next accept(), so clients are served
        // one at a time. A timeout or a failed request is recorded and the loop goes on. After
        // stop() closes the socket, the waiting accept() throws, and the loop ends at the next
        // check of m_running.
        while (m_running)
            try
            {
                // Forever loop for handling client connections
                // A socket timeout of SOCKET_TIMEOUT will allow us to check
                // periodically if someone has called the stop() method
                // asking us to exit this loop.
                clientSocket = m_srvSocket.accept();
                handleClientRequests(clientSocket);
            }
            catch (IOException | CheckPointException ex)
            {
                Trace.out(ex.getClass().getSimpleName() + ": " +
                          ex.getMessage());
                // Failures are kept only in this recorded exception; the thread keeps running
                // after them.
                setException(ex);
            }
        Trace.out("Stopped accepting client connections.");
    }

    /**
     * Binds to a local IP in the first cluster-interconnect subnet that oifcfg reports, so
     * checkpoint traffic stays on the private network.
     */
    public void start() throws CheckPointException
    {
        try
        {
            // Get the private IP address to use for checkpoints
            String pvtNetworkAddr = getPrivateNetworkAddressFromOIfCfg();
            Trace.out("Configured private network address is: " +
                      pvtNetworkAddr);
            // Convert the pvt network address to a real IP address assigned to
            // one of the local private IP addresses
            InetAddress privateIpAddress = IPAddressUtil.getLocalIpFromNetworkAddress(
                pvtNetworkAddr);
            // With no local address in that subnet there is nothing to bind to, so start() fails
            // here.
            if (privateIpAddress == null)
            {
                String msg =
                    MessageBundle.getMessage(PrCbMsgID.CANNOT_LISTEN_TCP_UNDEFINED_PRIVATE_IP,
                            true, new Object[0]);
                throw new CheckPointException(msg);
            }
            Trace.out("Private IP address part of this network is: " +
                      privateIpAddress.getHostAddress());
            // Get a TCP server socket on any free port of this address
            m_srvSocket = new ServerSocket(0, 0, privateIpAddress);
            // Set a socket timeout for the accept() call
            m_srvSocket.setSoTimeout(SOCKET_TIMEOUT);
            m_endpointAddress = privateIpAddress.getHostAddress();
            // Reads back the port the system chose. Clients learn the endpoint through the two
            // getters below.
            m_endpointTcpPort = m_srvSocket.getLocalPort();
            Trace.out("CheckPointTcpListener now listens on " +
                      m_endpointAddress + ":" + m_endpointTcpPort);
            // Start a thread to listen to client connections
            // The thread will be running the run() method. See Runnable interface
            // for more details.
            if (m_listenerThread == null)
            {
                m_running = true;
                m_listenerThread = new Thread(this, "CheckpointTcpListener");
                m_listenerThread.start();
            }
        }
        catch (IPAddressException | IOException ex)
        {
            Trace.out(ex.getClass().getSimpleName() + ": " +
                      ex.getMessage());
            throw new CheckPointException(ex.getMessage(), ex);
        }
    }

    /**
     * Clears the run flag and closes the socket, so the waiting accept() fails at once rather than
     * after the timeout. Expects start() to have bound the socket.
     */
    public void stop()
    {
        try
        {
            m_running    = false;
            // Close the server socket
            m_srvSocket.close();
            m_srvSocket = null;
        }
        catch (IOException ioe)
        {
            Trace.out("IOException: " + ioe.getMessage());
        }
    }

    /**
     * Null until start() succeeds.
     */
    public String getEndpointAddress()
    {
        return m_endpointAddress;
    }

    /**
     * -1 until start() succeeds.
     */
    public int getEndpointTcpPort()
    {
        return m_endpointTcpPort;
    }

    /**
     * Reads in this order: a modified-UTF string holding the file name, optionally followed by '|'
     * and a comma-separated node list; then a long with the byte count; then the file content.
     * Example: "C:\ckpt\a.xml|n1,n2" becomes file a.xml with nodes n1 and n2.
     */
    private void handleClientRequests(Socket clientSocket) throws CheckPointException
    {
        // We got a client connection
        InputStream streamInput  = null;
        DataInputStream streamData = null;
        OutputStream streamOutput= null;
        String      fileName     = null;
        long        fileSize     = -1;
        String[]    nodesList    = null;
        List<String>nodes        = null;

        Trace.out("Handling an incoming client request");

        try
        {
            streamInput = clientSocket.getInputStream();
            streamData = new DataInputStream(streamInput);
            fileName = streamData.readUTF();
            Trace.out("Request received: " + fileName);

            // Check if there is a node list
            int delimiterIndex = fileName.indexOf('|');
            // A '|' at index 0 is not taken as a delimiter, so the whole string stays the name.
            if (delimiterIndex > 0)
            {
                // There is indeed some node list information
                nodesList = fileName.substring(delimiterIndex + 1).split(",");
                fileName  = fileName.substring(0, delimiterIndex);
            }
            // Transform the full path to a file name
            // Strip the path names
            fileName = fileName.substring(Math.max(fileName.lastIndexOf("\\"),
                                                   fileName.lastIndexOf("/")) + 1);
            fileSize = streamData.readLong();

            Trace.out("Receiving " + fileName + " (" + fileSize + " bytes)..");

            File ckptFolder = new File(m_ckptPath);
            if (!ckptFolder.exists()) ckptFolder.mkdirs();
            File fileOutput = new File(ckptFolder, fileName);
            streamOutput = new FileOutputStream(fileOutput);

            byte[] fileContent = new byte[FILE_BUFFER_SIZE];
            int    bytesRead   = 0;
            // Reads at most fileSize bytes. A size of zero or less writes an empty file, and a
            // stream that ends early leaves the loop with the bytes received so far. The int cast
            // cannot overflow, because min never exceeds the buffer length.
            long   bytesRemaining = fileSize;
            while ((bytesRemaining > 0) &&
                   (bytesRead = streamData.read(fileContent, 0,
                                (int)Math.min(fileContent.length, bytesRemaining)))!=-1)
            {
                streamOutput.write(fileContent, 0, bytesRead);
                bytesRemaining -= bytesRead;
            }
            
            Trace.out("Successfully written file " + fileName + " of " +
                      fileSize + " bytes");
            
            // Now propagate the file to remote nodes
            // ======================================
            
            if (nodesList != null && nodesList.length > 0)
            {
                // Filter nodes
                nodes = new ArrayList<String>();
                // Reset after each local match, so a node whose isHostLocal call throws is counted
                // as remote.
                boolean isLocal = false;
                
                for (int i = 0; i < nodesList.length; i++)
                {
                    try
                    {
                        isLocal = Utils.isHostLocal(nodesList[i]);
                    }
                    catch (ClusterException ce)  // we assume remote when exception
                    {
                        Trace.out("ClusterException: " + ce.getMessage());
                    }
                    if (!isLocal)
                    {
                        nodes.add(nodesList[i]);
                    }
                    else
                    {
                        Trace.out("Discarded propagation to node " +
                                  nodesList[i] + " because it is the localnode.");
                        isLocal = false;
                    }
                }
            }

            // The list is filled only when the request carried nodes. If every listed node is
            // local, it stays empty and nothing is sent.
            if (null != nodes && nodes.size() > 0)
            {
                Trace.out("Have to propagate " + fileName + " to " + nodes.size() + " nodes: " +
                          String.join(", ", nodes));
                // Forward the file to all remaining nodes
                propagateToNodes(fileOutput.getCanonicalPath(), nodes.toArray(new String[nodes.size()]));
            }
            else
            {
                Trace.out("No nodes mentioned for propagation of " + fileName);
            }
        }
        catch (IOException ioe)
        {
            Trace.out("IOException: " + ioe.getMessage());
            throw new CheckPointException(ioe.getMessage(), ioe);
        }
        finally
        {
            closeStream(streamOutput);
            closeStream(streamData);
            // Closing a socket's input stream also closes the client socket.
            closeStream(streamInput);
        }
        
        Trace.out("Finished handling client request");
    }

    /**
     * Propagate file to all specified nodes
     * @param file      full path of the file to copy
     * @param nodeList  nodes to copy the file to
     * @throws CheckPointException
     */
    private void propagateToNodes(String file, String[] nodeList)
        throws CheckPointException
    {
        try
        {
            // Strip file name of path and get only the path part
            String filePath = new File(file).getParent();

            // Create the directory with permissions 700 on each of the nodes
            m_clusterCmd.createDirWithPermissionsOnNodes(nodeList, filePath, "700");
            
            // Copy the file to all nodes.
            m_clusterCmd.copyFileToNodes(file, nodeList);
        }
        catch (ClusterException e)
        {
            Trace.out("ClusterException:" + e.getMessage());
            throw new CheckPointException(e.getMessage(), e);
        }
    }

    /**
     * Calls oifcfg of the local CRS home and returns the subnet address of the
     * first configured cluster interconnect, or null if there is none.
     * The caller is responsible for converting this private network address to a
     * local IP address part of this network (by using the IPAddressUtil tools).
     *
     * @return               A private network address
     * @throws CheckPointException
     */
    public String getPrivateNetworkAddressFromOIfCfg() throws CheckPointException
    {
        List<OIFCFGResult> ifList = null;
        String privateNetworkAddress = null;
        String bindir = null;

        try
        {
            // Uses the CRS home reported by Util, not the one given to the constructor.
            bindir = new Util().getCRSHome()+File.separator+"bin";
            Trace.out("Calling "+bindir+File.separator+"oifcfg for node "+
                      "localnode");
            ifList = new ClusterwareInfo().listClusterInterfaces(bindir);

            for (OIFCFGResult itf : ifList)
            {
                String ifType = itf.getInterfaceType();
                // A substring match, so a type that lists several roles including cluster
                // interconnect also counts. The first matching entry wins.
                if (ifType.indexOf(InterfaceType.CLUSTER_INTERCONNECT.toString()) >= 0)
                {
                    privateNetworkAddress = itf.getSubnet().getHostAddress();
                    Trace.out("oIfCfg found private network address "+privateNetworkAddress);
                    break;
                }
            }
        }
        catch (UtilException | InstallException e)
        {
            Trace.out(e.getClass().getSimpleName() + ": " + e.getMessage());
            throw new CheckPointException(e.getMessage(), e);
        }
        return privateNetworkAddress;
    }

    /**
     *  Records the latest exception raised while handling clients.
     */
    private static synchronized void setException(Exception e)
    {
        m_exception = e;
    }

    private void closeStream(Closeable stream)
    {
        try
        {
            if (stream != null) stream.close();
        }
        catch (IOException ioe)
        {
            // This is reached only when close() failed, so stream is not null here.
            Trace.out("Failed closing " + stream.getClass().getName() + ": " +
                      ioe.getMessage());
        }
    }

    /**
     * Closes the socket as a last resort when stop() was never called.
     */
    protected void finalize()
    {
        try
        {
            // Close the server socket if open
            if (null != m_srvSocket)
            {
                m_srvSocket.close();
                m_srvSocket = null;
            }
        }
        catch (IOException ioe)
        {
            Trace.out("IOException in finalizer: " + ioe.getMessage());
        }
    }
}
