package oracle.cluster.deployment.ractrans;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.resources.PrCfMsgID;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * This class encapsulates the main logic of the RAC tranfer program.
 *
 * It reads two files (one with a list of pathnames to exclude from the transfer and the other with a
 * list of pathnames that we must always keep), and then performs the following operations:
 *
 * 1) It creates a portable tree structure (hereafter called {@link DirListing}) from the pathnames which
 * are the data files that must be sent out to the remote nodes.
 * 2) It sends the elements of the structure as text commands (mkdir, mklink) to the remote nodes.
 * 3) Once all elements of the dir structure have been sent to the remote nodes, it sends the corresponding
 * files.
 */
public class RACTransferCore
{
    private NodeRegistryModel m_nodeRegistryModel;
    private DirListing m_dirListing;
    private Map <DirListingConstants.PathType, List <String>> m_excludeContentMap;
    private boolean m_excludePathnamesCanBeRegex;
    private Map <DirListingConstants.PathType, List <String>> m_includeContentMap;
    private boolean m_includePathnamesCanBeRegex;
    private ClientHandlerSupervisor m_clientHandlerSupervisor;
    private int m_numOfNodes = 0;
    private long m_startTime;
    private String m_nonReadableContentsMsg;
    private final RapidTransfer m_transferProgressMonitor;


    protected RACTransferCore ()
    {
        this (null);
    }

    protected RACTransferCore (RapidTransfer transferProgressMonitor)
    {
        m_nodeRegistryModel = new NodeRegistryModel ();
        m_transferProgressMonitor = transferProgressMonitor;
    }

    /**
     * SUCCESSFUL when the file was parsed, PARTIALLY_SUCCESSFUL when parsing raised a warning, and
     * UNSUCCESSFUL when the file is null or missing. In the last two cases the exclude map is left
     * empty, not null.
     */
    protected RACTransferConstants.Status setExcludeList (File fileWithExcludePathnames, boolean excludePathnamesCanBeRegex,
        String topDirPathname)
    {
        m_excludePathnamesCanBeRegex = excludePathnamesCanBeRegex;
        // An empty map is assigned first so DirListing never receives a null map when reading
        // fails.
        m_excludeContentMap = new HashMap <DirListingConstants.PathType, List <String>> ();
        if (fileWithExcludePathnames != null && fileWithExcludePathnames.exists ())
        {
            try
            {
                m_excludeContentMap =
                    DirListing.extractPathnameMapFromFile (fileWithExcludePathnames, topDirPathname);
                return RACTransferConstants.Status.SUCCESSFUL;
            }
            catch (RACTransWarningException we)
            {
                // We continue the program even if the file of excluded pathnames was not included or was wrong...
                Trace.out ("RACTransferCore: RACTransWarningException encountered while setting the exclude-list file");
                return RACTransferConstants.Status.PARTIALLY_SUCCESSFUL;
            }
        }
        return RACTransferConstants.Status.UNSUCCESSFUL;
    }

    protected void setExcludeMap (Map <DirListingConstants.PathType, List <String>> map2exclude, boolean excludePathnamesCanBeRegex)
    {
        m_excludePathnamesCanBeRegex = excludePathnamesCanBeRegex;
        m_excludeContentMap = map2exclude;
    }

    /**
     * Same status rules as setExcludeList, applied to the include list.
     */
    protected RACTransferConstants.Status setIncludeList (File fileWithIncludePathnames, boolean includePathnamesCanBeRegex,
        String topDirPathname)
    {
        m_includePathnamesCanBeRegex = includePathnamesCanBeRegex;
        m_includeContentMap = new HashMap <DirListingConstants.PathType, List <String>> ();
        if (fileWithIncludePathnames != null && fileWithIncludePathnames.exists ())
        {
            try
            {
                m_includeContentMap =
                    DirListing.extractPathnameMapFromFile (fileWithIncludePathnames, topDirPathname);
                return RACTransferConstants.Status.SUCCESSFUL;
            }
            catch (RACTransWarningException we)
            {
                // We continue the program even if the file of included pathnames was not included or was wrong...
                Trace.out ("RACTransferCore: RACTransWarningException encountered while setting the include-list file");
                return RACTransferConstants.Status.PARTIALLY_SUCCESSFUL;
            }
        }
        return RACTransferConstants.Status.UNSUCCESSFUL;
    }

    protected void setIncludeMap (Map <DirListingConstants.PathType, List <String>> map2include, boolean includePathnamesCanBeRegex)
    {
        m_includePathnamesCanBeRegex = includePathnamesCanBeRegex;
        m_includeContentMap = map2include;
    }

    /**
     * Builds the listing from the exclude and include maps, so those maps must be set first. This
     * throws a warning when unreadable directories or files were found, but by then the listing
     * and m_nonReadableContentsMsg are already set.
     */
    protected void createDirListing (FileDescriptor topDir)
        throws RACTransWarningException, RACTransErrorException
    {
        m_startTime = System.currentTimeMillis ();
        m_dirListing = new DirListing (topDir, m_excludeContentMap, m_excludePathnamesCanBeRegex,
            m_includeContentMap, m_includePathnamesCanBeRegex, false);
        long totalTime = (System.currentTimeMillis () - m_startTime) / 1000;
        Trace.out ("To create the directory listing it takes " + totalTime + " seconds");

        List <FileDescriptor> nonReadableDirs = m_dirListing.getNonReadableDirs ();
        List <FileDescriptor> nonReadableFiles = m_dirListing.getNonReadableFiles ();
        // Reset to empty so that a clean run passes an empty message, not a stale one, to the
        // supervisor.
        m_nonReadableContentsMsg = "";
        int numOfNonReadableDirs = nonReadableDirs.size ();
        int numOfNonReadableFiles = nonReadableFiles.size ();
        if (numOfNonReadableDirs <= 0 && numOfNonReadableFiles <= 0)
        {
            // Nothing to report: Everything is OK and the program continues.
            return;
        }

        StringBuilder nonReadableDirsStrBuilder = new StringBuilder ("");
        if (nonReadableDirs.size () > 0)
        {
            // All entries except the last end with a line separator, so the text has no trailing
            // newline; for example two directories give "1) a" NL "2) b".
            for (int i = 0; i < numOfNonReadableDirs - 1; i++)
            {
                nonReadableDirsStrBuilder.append (i + 1);
                nonReadableDirsStrBuilder.append (") ");
                nonReadableDirsStrBuilder.append (nonReadableDirs.get (i).getPath ());
                nonReadableDirsStrBuilder.append (RACTransferConstants.NEW_LINE);
            }
            nonReadableDirsStrBuilder.append (numOfNonReadableDirs);
            nonReadableDirsStrBuilder.append (") ");
            nonReadableDirsStrBuilder.append (nonReadableDirs.get (numOfNonReadableDirs - 1).getPath ());
        }
        else
            nonReadableDirsStrBuilder.append ("-");

        StringBuilder nonReadableFilesStrBuilder = new StringBuilder ("");
        if (numOfNonReadableFiles > 0)
        {
            for (int i = 0; i < numOfNonReadableFiles - 1; i++)
            {
                nonReadableFilesStrBuilder.append (i + 1);
                nonReadableFilesStrBuilder.append (") ");
                nonReadableFilesStrBuilder.append (nonReadableFiles.get (i).getPath ());
                nonReadableFilesStrBuilder.append ("\n   ");
            }
            nonReadableFilesStrBuilder.append (numOfNonReadableFiles);
            nonReadableFilesStrBuilder.append (") ");
            nonReadableFilesStrBuilder.append (nonReadableFiles.get (numOfNonReadableFiles - 1).getPath ());
        }
        else
            nonReadableFilesStrBuilder.append ("-");

        m_nonReadableContentsMsg = MessageBundle.getMessage (
            PrCfMsgID.NON_READABLE_CONTENTS, true,
            nonReadableDirsStrBuilder.toString (),
            nonReadableFilesStrBuilder.toString ());

        throw new RACTransWarningException (PrCfMsgID.NON_READABLE_CONTENTS,
            nonReadableDirsStrBuilder, nonReadableFilesStrBuilder);
    }

    /**
     * Overwrites any existing file; an I/O failure becomes a warning naming the file.
     */
    protected void saveDirListingToFile (File filename) throws RACTransWarningException
    {
        String dirListing = m_dirListing.getListing ();
        try
        {
            // By default the file output writer will overwrite an existing file.
            // If we needed to redirect several printouts to the same file, we would set the second argument to the
            // FileWriter constructor (i.e. append) to "true".
            boolean append = false;
            FileWriter fileWriter = new FileWriter (filename, append);
            BufferedWriter bufferedWriter = new BufferedWriter (fileWriter);
            bufferedWriter.write (dirListing);
            bufferedWriter.close ();
            fileWriter.close ();
        }
        catch (IOException ioe)
        {
            throw new RACTransWarningException (PrCfMsgID.FILESAVE_DIR_LISTING_PROBLEM, filename.getName (), ioe.getMessage ());
        }
    }

    protected void connectToRemoteNodes (String[] remoteNodeNames, int[] remoteNodePorts)
        throws RACTransErrorException
    {
        // Names and ports are matched by index, so the two arrays must be the same length.
        if (remoteNodeNames.length != remoteNodePorts.length)
        {
            Trace.out ("RAC Transfer cannot proceed because the remote node names " +
                "do not match the remote node ports.");
            throw new RACTransErrorException (PrCfMsgID.MISSMATCH_NODE_NAMES_AND_PORTS, true);
        }

        if (remoteNodeNames.length == 0)
        {
            Trace.out ("RAC Transfer cannot proceed because the list of remote nodes is empty.");
            throw new RACTransErrorException (PrCfMsgID.EMPTY_LIST_OF_REMOTE_NODES, true);
        }

        List <InetAddress> hostList = new ArrayList <InetAddress> ();
        List <Integer> portList = new ArrayList <Integer> ();
        List <String> nodeNamesList = new ArrayList <String> ();
        InetAddress curr_inetAddr = null;
        for (int i = 0; i < remoteNodeNames.length; i++)
        {
            boolean skipCurrNode = false;
            try
            {
                // A name that cannot be resolved is skipped rather than fatal; only resolved nodes
                // are counted in m_numOfNodes.
                curr_inetAddr = InetAddress.getByName (remoteNodeNames[i]);
            }
            catch (UnknownHostException uhe)
            {
                Trace.out ("\"" + remoteNodeNames[i] +
                    "\" is an invalid IP address or host name.");
                skipCurrNode = true;
            }
            if (!skipCurrNode)
            {
                hostList.add (curr_inetAddr);
                portList.add (Integer.valueOf (remoteNodePorts[i]));
                nodeNamesList.add (remoteNodeNames[i]);
                m_numOfNodes++;
            }
        }

        // Every name failed to resolve.
        if (m_numOfNodes == 0)
        {
            throw new RACTransErrorException (PrCfMsgID.NO_REMOTE_NODE, true);
        }

        // The registry is sized to the resolved nodes before any connection attempt.
        m_nodeRegistryModel.initRegistry (m_numOfNodes);

        // Initialize the number of remote nodes that we couldn't connect to.
        int unsuccessfulConnections = 0;

        // Connect to the remote nodes (if any).
        if (m_numOfNodes > 0)
        {
            // The non-readable-contents message comes from createDirListing, so that must run
            // first to pass real content rather than null.
            m_clientHandlerSupervisor = new ClientHandlerSupervisor (
                m_transferProgressMonitor, m_nodeRegistryModel, m_numOfNodes, m_nonReadableContentsMsg);

            for (int i = 0; i < m_numOfNodes; i++)
            {
                try
                {
                    m_clientHandlerSupervisor.connectToServer (
                        hostList.get (i), portList.get (i), nodeNamesList.get (i));
                }
                catch (RACTransWarningException connectionRefused)
                {
                    unsuccessfulConnections++;
                    Trace.out ("Connection to host/IP address:" + hostList.get (i).getHostAddress ()
                        + " -- port:" + portList.get (i) + " refused.");
                }
            }
        }

        // Fails only when every connection was refused; some refusals still let the transfer
        // continue with the remaining nodes.
        if (unsuccessfulConnections == m_numOfNodes)
        {
            throw new RACTransErrorException (
                PrCfMsgID.NO_REMOTE_NODE_LEFT_AFTER_CONNECTION_ATTEMPTS, true);
        }

        // We wait until all client handlers report the end of their tasks in connecting to the servers.
        try
        {
            // Blocks until the client handlers release the barrier after finishing their
            // connection attempts. If interrupted, execution goes on without waiting.
            m_clientHandlerSupervisor.getAllConnectionsBarrierSemaphore ().acquire ();
        }
        catch (InterruptedException ie)
        {
            // Not expected: only traced.
            Trace.out (
                "Unexpected exception." + RACTransferConstants.NEW_LINE +
                "Details: "  + ie.getMessage ());
        }

        // As now information regarding which nodes will be used (i.e. which clients will be used) are known,
        // we will let the client handler supervisor know how many nodes will be used in total for the transfer.
        // The supervisor is then ready to receive updates regarding the status of these nodes/clients.
        int lastNumberOfNodes = m_numOfNodes;
        // For example, 4 resolved nodes with 1 refused leaves 3 active nodes for the transfer.
        m_numOfNodes -= unsuccessfulConnections;
        m_clientHandlerSupervisor.setNumOfNodes (m_numOfNodes);

        // What happened before has an effect on the number of nodes that concern us as being active...
        m_nodeRegistryModel.updateNumOfNodes (m_clientHandlerSupervisor, lastNumberOfNodes, m_numOfNodes);
    }

    /**
     * Directories are broadcast before links so that link commands run once the directory tree
     * exists; requires connectToRemoteNodes and createDirListing to have run first.
     */
    protected void sendDummyStructureToNodes (String[] remoteNodeDestDir)
        throws RACTransErrorException
    {
        // 1) Start the timer once we actually start the transfer.
        m_startTime = System.currentTimeMillis ();

        // 2) Start concatenating the contents from the hashmaps that are stored into one single list.
        m_dirListing.concatenateAllContents ();

        // 3) Transmit the RACTrans commands to the servers.
        m_clientHandlerSupervisor.broadcastCommand (m_dirListing, RACTransferConstants.MKDIR_COMMAND, remoteNodeDestDir);
        m_clientHandlerSupervisor.broadcastCommand (m_dirListing, RACTransferConstants.MKLINK_COMMAND, remoteNodeDestDir);

        // 4) Capture the time elapsed while executing the RAC transfer.
        long totalTime = (System.currentTimeMillis () - m_startTime) / 1000;
        Trace.out ("To send the commands to the remote nodes and execute them it takes " + totalTime + " seconds");
    }

    /**
     * Sends file contents only after the structure commands, since files are written into the
     * directories already created.
     */
    protected void broadcastFiles ()
    {
        // 1) Start the timer once we actually start the transfer.
        m_startTime = System.currentTimeMillis ();

        // 2) Transmit the actual data of the files to the servers.
        List <FileDescriptor> files2send = m_dirListing.getAllFiles ();
        String topDirPath = m_dirListing.getTopDirPath ();
        m_clientHandlerSupervisor.broadcastData (files2send, topDirPath);

        // 3) Capture the time elapsed while sending data to the remote nodes.
        long totalTime = (System.currentTimeMillis () - m_startTime) / 1000;
        Trace.out ("To send the actual data (size: " +
            m_dirListing.getTotalFilesize () + " bytes) to the remote nodes takes " + totalTime + " seconds");
    }

    protected void checkForTransferErrors () throws RemoteFileOpException
    {
        m_clientHandlerSupervisor.checkForErrors ();
    }

    protected void threadCleanup ()
    {
        m_clientHandlerSupervisor.threadCleanup ();
    }
}
