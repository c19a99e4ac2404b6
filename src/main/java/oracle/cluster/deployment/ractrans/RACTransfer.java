package oracle.cluster.deployment.ractrans;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.Semaphore;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.GETCRSHOMEUtil;
import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.install.UserInfo;
import oracle.cluster.remote.ExecCommandNoUserEq;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NoSuchIdentifierException;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * 
 * The core class of the RAC Transfer. It determines the list of remote nodes and
 * destination directories on them, copies out the companion executable to the remote
 * nodes, launches it there and lets the RACTransferCore send the files to them.
 * 
 * @see RACTransferCore
 * 
 **/
public class RACTransfer
{      
    
    /** Only one thread should run RACTransfer. **/
    protected static Semaphore s_runRACTransfer = new Semaphore(1);
    
    private final boolean m_singleInstanceOnly;

    private final RACTransferCore m_racTransferCore;
    
    private String[] m_filteredNodeNames;
    private String[] m_filteredNodeDestDir;
  
    
    /**
     * Default constructor: allows only one instance of RACTransfer to utilize the 
     * RACTransferCore worker threads at any given time.
     * 
     **/
    public RACTransfer()
    {
        this(true, null);
    }
   
    
    /**
     * Constructor to allow current (if 'singleInstanceOnly' is set as true) or future (if 
     * 'singleInstanceOnly' is set as false) instances of RACTransfer to
     * utilize or share the RACTransferCore worker threads. The behavior
     * is as follows:
     * <ul><li>if 'singleInstanceOnly' is set as true: only one instance
     * of RACTransfer at a time (per node) is allowed.</li>
     * <li>if 'singleInstanceOnly' is set as false: this is not verified.
     * The caller is responsible to ensure that concurrent/simultaneous
     * instances of RACTransferCore operate on DISJOINT set of (remote) nodes.
     * Any overlaps in node sets executing in concurrent RAC file transfers can
     * have unpredictable results.</li></ul>
     * 
     * @param singleInstanceOnly indicates if RACTransfer is meant to operate exclusively
     * (on an individual host).
     * 
     **/
    public RACTransfer(boolean singleInstanceOnly)
    {
        this(singleInstanceOnly, null);
    }
    
    /**
     * Constructor to allow current (if 'singleInstanceOnly' is set as true) or future (if 
     * 'singleInstanceOnly' is set as false) instances of RACTransfer to
     * utilize or share the RACTransferCore worker threads. The behavior
     * is as follows:
     * <ul><li>if 'singleInstanceOnly' is set as true: only one instance
     * of RACTransfer at a time (per node) is allowed.</li>
     * <li>if 'singleInstanceOnly' is set as false: this is not verified.
     * The caller is responsible to ensure that concurrent/simultaneous
     * instances of RACTransferCore operate on DISJOINT set of (remote) nodes.
     * Any overlaps in node sets executing in concurrent RAC file transfers can
     * have unpredictable results.</li></ul>
     * 
     * @param singleInstanceOnly indicates if RACTransfer is meant to operate exclusively
     * (on an individual host).
     * @param transferProgressMonitor Progress listener for relaying progress back to
     * upper level entities
     * 
     **/
    public RACTransfer(boolean singleInstanceOnly, RapidTransfer transferProgressMonitor)
    {
        m_singleInstanceOnly = singleInstanceOnly;

        if (m_singleInstanceOnly)
        {
            try
            {
                // Blocks until no other single-instance RACTransfer holds the shared permit. The
                // permit is given back when transferDirStructureToNodes() returns or fails, so an
                // object built this way and never used for a transfer keeps every other
                // single-instance RACTransfer waiting.
                s_runRACTransfer.acquire();
            }
            catch (InterruptedException ie)
            {
                Trace.out("Unexpected exception." + 
                                 RACTransferConstants.NEW_LINE + 
                                       "Details: " + ie.getMessage());
            }
        }
      
        if (m_singleInstanceOnly)
        {
            // Only instances that share the worker threads get the progress listener; an exclusive
            // instance always passes null to the core.
            m_racTransferCore = new RACTransferCore(null);
        }
        else
        {
            m_racTransferCore = new RACTransferCore(transferProgressMonitor);
        }
    }
    
    
    /**
     * Conducts a validity-check of given port number string. In particular, it
     * verifies that the string parses into an integer value that falls within the range
     * [1,65535].
     * 
     * @param portStr port number to be checked.
     * 
     * @throws RACTransWarningException if the port string does not parse into an integer value
     * or if the parsed integer value falls outside the range [1,65535]. 
     * 
     **/
    private int assertPortNumber(String portStr)
                          throws RACTransWarningException
    {
        int port;
        try 
        {
            // Integer.valueOf does not trim, so padded text such as " 80" is rejected as not a
            // number; callers trim first.
            port = Integer.valueOf(portStr);
        }
        catch (NumberFormatException nfe)
        {
            throw new RACTransWarningException(PrCfMsgID.PORT_NOT_INTEGER_NUMBER, Boolean.valueOf(true),
                                               portStr);
        }
        
        // Valid ports are 1 to 65535 inclusive; 0 and 65536 are rejected.
        if (port < 1  || port > 65535)
        {
            throw new RACTransWarningException(PrCfMsgID.PORT_NUMBER_OUT_OF_EXPECTED_RANGE, Boolean.valueOf(true),
                                               Integer.valueOf(port));
        }
        
        return port;
    }
    

    /**
     * Simple wrapper of the transferDirStructureToNodes() method for convenient overload.
     * 
     * @see #transferDirStructureToNodes(String, String[], String, String, boolean, String, boolean, String, String[])
     * 
     **/
    public void transferDirToNodes(String oracleHome,
                                   String[] remoteNodeNames,
                                   String topLevelDir,
                                   String excludeListFile,
                                   boolean excludePathnamesCanBeRegex,
                                   String remoteNodeTempDir) 
                                           throws RemoteFileOpException, ClusterException
    {
        // One destination entry per node, all equal to topLevelDir.
        String[] remoteNodeDestDirs = new String[remoteNodeNames.length];
        
        for (int i = 0; i < remoteNodeNames.length; i++)
        {
            remoteNodeDestDirs[i] = topLevelDir;
        }
        
        // Every node gets the top-level directory as its destination, so remote files land at the
        // same path as the source.
        transferDirStructureToNodes(oracleHome, remoteNodeNames, topLevelDir, 
                                           null, false,
                                           excludeListFile, excludePathnamesCanBeRegex, 
                                                   remoteNodeTempDir, remoteNodeDestDirs);
    }
    

    /**
     * Simple wrapper of the transferDirStructureToNodes() method for convenient overload.
     * 
     * @see #transferDirStructureToNodes(String, String[], String, String, boolean, String, boolean, String, String[])
     * 
     **/
    public void transferDirToNodes(String oracleHome,
                                   String[] remoteNodeNames,
                                   String topLevelDir,
                                   String excludeListFile,
                                   boolean excludePathnamesCanBeRegex,
                                   String remoteNodeTempDir,
                                   String[] remoteNodeDestDirs) 
                                           throws RemoteFileOpException, ClusterException
    {
        transferDirStructureToNodes(oracleHome, remoteNodeNames, topLevelDir, 
                                           null, false,
                                           excludeListFile, excludePathnamesCanBeRegex, 
                                                   remoteNodeTempDir, remoteNodeDestDirs);
    }
    
    /**
     * Simple wrapper of the transferDirStructureToNodes() method for convenient overload.
     * 
     * @see #transferDirStructureToNodes(String, String[], String, String, boolean, String, boolean, String, String[])
     * 
     **/
    public void transferListedDirsToNodes(String oracleHome,
                                          String[] remoteNodeNames, 
                                          String topLevelDir,
                                          String includeListFile,
                                          boolean includePathnamesCanBeRegex,
                                          String excludeListFile,
                                          boolean excludePathnamesCanBeRegex,
                                          String remoteNodeTempDir) 
                                                  throws RemoteFileOpException, ClusterException
    {
        // One destination entry per node, all equal to topLevelDir.
        String[] remoteNodeDestDirs = new String[remoteNodeNames.length];
        
        for (int i = 0; i < remoteNodeNames.length; i++)
        {
            remoteNodeDestDirs[i] = topLevelDir;
        }
        
        transferDirStructureToNodes(oracleHome,
                                    remoteNodeNames, topLevelDir, 
                                    includeListFile, includePathnamesCanBeRegex, 
                                    excludeListFile, excludePathnamesCanBeRegex, 
                                    remoteNodeTempDir, remoteNodeDestDirs);
    }

 /**
  * Simple wrapper of the transferDirStructureToNodes() method for convenient overload.
  * 
  * @see #transferDirStructureToNodes(String, String[], String, String, boolean, String, boolean, String, String[], RemoteUserInfo, String)
  * 
  **/
 public void transferDirStructureToNodes(String oracleHome,
                                         String[] remoteNodeNames,
                                         String topLevelDir,
                                         String includeListFile,
                                         boolean includePathnamesCanBeRegex,
                                         String excludeListFile,
                                         boolean excludePathnamesCanBeRegex,
                                         String remoteNodeTempDir,
                                         String[] remoteNodeDestDirs)
                                                 throws RemoteFileOpException, ClusterException
 {
     // Passing null user information and a null user selects the password-less mode.
     transferDirStructureToNodes(oracleHome, remoteNodeNames, topLevelDir, includeListFile,
                                 includePathnamesCanBeRegex, excludeListFile, 
                                 excludePathnamesCanBeRegex, remoteNodeTempDir, 
                                 remoteNodeDestDirs, null, null);
 }

 /**
     * Executes the full-fledged version and interface of the 
     * RAC Transfer (default interface/gateway method to the RAC Transfer). 
     * <ul>The RAC Transfer completely transfers source directory, i.e.:
     * <li>all nested source directories (nested subdirectories and all files),</li> 
     * <li>a list of source files to be transferred (an include-list file can be 
     * provided that contains a list of pathnames),</li>
     * to a given set of destinations.</ul>
     * <ul> In addition, the RAC Transfer skips any source files (under the source directory) 
     * listed in its exclude-list file.</ul>
     * The method by no means promises the efficient delivery of the aggregated 
     * data (i.e., source directory with source files under it),but merely that it
     * attempts to move data as fast as the current/background configuration
     * of the destination system(s) allow it via parallel data streaming.
     * 
     * @param oracleHome the '$ORACLE_HOME' location/value.
     * @param remoteNodeNames remote destinations (where files will be moved)
     * @param topLevelDir the name of top-level directory whose contents should
     * be transferred over to the remote nodes
     * (This includes the top-level directory structure + all files under it).
     * @param includeListFile a text file that contains, on each distinct line,
     * the pathname (relative to the 'topLevelDir' directory of the full path
     * name) of a source files to be shipped together with the top directory 
     * structure. 
     * @param includePathnamesCanBeRegex a flag indicating if the pathnames in the
     * 'includeListFile' are regular expressions (aka regex) or fully qualified
     * pathnames.
     * @param excludeListFile a text file that contains, on each distinct line,
     * the pathname of a file or directory <b>relative to the '/'-file system</b>
     * to be excluded from the file transfer operation.
     * @param excludePathnamesCanBeRegex a flag indicating if the pathnames in the
     * 'excludeListFile' are regular expressions (aka regex) or fully qualified
     * pathnames.
     * @param remoteNodeTempDir the location where the RAC Transfer's companion 
     * executable should be copied on each of the 'remoteNodeNames' nodes.
     * @param remoteNodeDestDirs the list of destination directories (specific to 
     * each entry at the 'remoteNodeNames' array, respectively)
     * @param remoteUserInfo container of user information needed to execute as root 
     * (via non-password-less mechanisms)
     * @param asUser null-string for password-less runs and non-null string if RPEM should
     * be invoked.
     * 
     * @throws RemoteFileOpException on any file or IO errors.
     * @throws ClusterException on any file or IO errors, or if the input arguments
     * have legality issues.
     * 
     **/
    public void transferDirStructureToNodes(String oracleHome,
                                            String[] remoteNodeNames,
                                            String topLevelDir,
                                            String includeListFile,
                                            boolean includePathnamesCanBeRegex,
                                            String excludeListFile,
                                            boolean excludePathnamesCanBeRegex,
                                            String remoteNodeTempDir,
                                            String[] remoteNodeDestDirs,
                                            RemoteUserInfo remoteUserInfo,
                                            String asUser) 
                                                   throws RemoteFileOpException, ClusterException
    {
        Trace.out("=============> RACTRANS_INVOKED! <=============");
      
      
        try
        {
            assertDir(topLevelDir);
            assertRemoteNodeNames(remoteNodeNames, remoteNodeDestDirs);
            assertIncludeListFile(includeListFile);
            assertExcludeListFile(excludeListFile);
            assertRemoteNodeDestDirs(remoteNodeDestDirs);
        
            // The top-level directory is replaced by its softlink target before the exclude check,
            // the listing and the local-node filter. All three therefore compare against the real
            // directory and not the link name.
            topLevelDir = getDestinationPathname(topLevelDir);
        
            // A null, empty or all-blank exclude-list path skips the exclusion test.
            if (excludeListFile != null && !excludeListFile.trim().equals(""))
            {
                if (topLevelDirIsExcluded(topLevelDir, excludeListFile))
                {
                    return;
                }
            }
        
            try
            {
                createDirListing(topLevelDir, excludeListFile, excludePathnamesCanBeRegex, 
                                 includeListFile, includePathnamesCanBeRegex);
            }
            catch(RACTransWarningException warning)
            {
            // A warning while creating the directory listing does not stop the transfer.
                Trace.out("The RAC Transfer encountered RACTransWarningException while creating the directory " +
                             "listing. Details:" + RACTransferConstants.NEW_LINE + warning.getMessage());
            }
            catch(RACTransErrorException error)
            {
                Trace.out("The RAC Transfer failed while creating the directory listing. Details:" + 
                             RACTransferConstants.NEW_LINE + error.getMessage());
                throw new ClusterException(error.getMessage(), error);
            }
      
        
            String binaryPathname = getBinaryPathname(oracleHome, topLevelDir, 
                                                      "ractrans");
            
            // filterNodeNames() returns its result through m_filteredNodeNames and
            // m_filteredNodeDestDir, so these two fields must be read right after the call. The
            // node and directory arrays stay index-aligned.
            filterNodeNames(remoteNodeNames, topLevelDir, remoteNodeDestDirs);
            remoteNodeNames = m_filteredNodeNames;
            remoteNodeDestDirs = m_filteredNodeDestDir;
            
            // If only local nodes whose destination equals the source remain, nothing is copied or
            // launched. The outer finally still gives back the permit.
            if (remoteNodeNames.length == 0)
            {
                Trace.out("After filtering out the local node(s) for which the source " + 
                            "and destination file transfer location is identical " + 
                              "there is no other node left. Therefore, no action is required " + 
                                    "(i.e., the files already exist in the destination)");
                return;
            }
            
            /*Temp folder at remote node: name of the folder started with "tempRACTrans" */
            DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd--HH-mm-ss-SSS");
            Date currDate = new Date();
            StringBuilder remoteNodeTempDir_strBuilder = new StringBuilder(remoteNodeTempDir);
            remoteNodeTempDir_strBuilder.append(File.separator);
            remoteNodeTempDir_strBuilder.append("tempRACTrans_");
            remoteNodeTempDir_strBuilder.append(dateFormat.format(currDate));
            
            /*temp folder name should be more unique-hence generating random string (numeric)*/
            int randomSequence = (int)(Math.random() * 100000000) % 100000;
            // Math.random() * 100000000 lies in [0, 100000000), and % 100000 keeps the last five
            // digits, giving 0 to 99999. For example 0.123456789 gives 12345678 and then 45678, so
            // the directory ends in "_45678". Together with the millisecond timestamp this lowers
            // the chance that two runs pick the same remote temp directory.
            remoteNodeTempDir_strBuilder.append('_' + String.valueOf(randomSequence));
            remoteNodeTempDir = remoteNodeTempDir_strBuilder.toString();
        
            Trace.out("The ractrans binary will be copied to directory \"" +
                         remoteNodeTempDir + "\" on all remote nodes.");
        
            // Copy the companion executable to a temporary directory on all remote nodes.
            copyFileToRemoteNodes(binaryPathname, remoteNodeTempDir, "ractrans", 
                               remoteNodeNames, remoteUserInfo, asUser);
        
            // Run the binary file on all remote nodes and get the remote port numbers 
            // where the listener threads will be built at
            int[] remoteNodePorts = executeBinaryFile(remoteNodeNames, "ractrans", 
                                                         remoteNodeTempDir, remoteNodeDestDirs, 
                                                         remoteUserInfo, asUser);
        
            // Connecting, sending the structure, broadcasting and checking for errors must run in
            // this order. The remote listeners must be reachable before any data is sent, and the
            // error check reads what the broadcast left behind.
            try
            { 
                try
                {
                    m_racTransferCore.connectToRemoteNodes(remoteNodeNames, remoteNodePorts);
                    
                } catch (RACTransErrorException error)
                {
                    Trace.out("The RAC Transfer failed while connecting to the remote nodes.");
                    throw new ClusterException(error.getMessage());
                }
            
                try
                {
                    m_racTransferCore.sendDummyStructureToNodes(remoteNodeDestDirs);
                } catch (RACTransErrorException error)
                {
                    Trace.out("The RAC Transfer failed while sending the directory listing structure to the " +
                                 "renmote nodes, b/c the directory map was empty.");
                    throw new ClusterException(error.getMessage());
                }
            
                m_racTransferCore.broadcastFiles();
                
                Trace.out("Data sent to remote nodes");
                
                m_racTransferCore.checkForTransferErrors();
                
                Trace.out("Checked for errors");
            
            } catch (ClusterException ce)
            {
               throw ce; 
            }
            catch (RemoteFileOpException rfoe)
            //the file broadcast or the error check threw an exception
            {
               throw rfoe; 
            }
            finally
            //keep this in the "finally" section
            {  
                // Cleanup runs whether or not the transfer failed. A cleanup failure is only
                // traced, so it never hides the exception that ended the transfer.
                try
                {
                // Removes the companion executable from all remote nodes.
                    cleanup(remoteNodeNames, remoteNodeTempDir, remoteUserInfo, asUser);
                    Trace.out("Done with clean-up");
                } 
                catch(ClusterException ce)
                {
                    Trace.out("Cleanup error. Details: " + RACTransferConstants.NEW_LINE + ce.getMessage());
                }
            }  
        }
        catch (IllegalArgException iae)
        {
            throw new ClusterException(iae.getMessage());
        }
        finally
        {
            if (m_singleInstanceOnly)
            {
                s_runRACTransfer.release();
            }
        }
        
      Trace.out("RACTRANS_EXIT_POINT");
    }


    
    /**
     * Given an aribtrary local pathname, the method returns back the destination
     * pathname.
     * 
     * @param pathname some file's pathname, whose destination pathname will be used
     * for resolving softlinks.
     * 
     * @return the destination pathname of the provided pathname, if the provided 
     * pathname targets a softlink. It returns the input pathname, otherwise.
     * 
     * @throws IllegalArgException if no file could be located at the pathname location,
     * or if the path name points to a (possibly multi-level) softlink that leads to a
     * non-existent pathname.
     * 
     **/
    protected static String getDestinationPathname(String pathname) 
                                throws IllegalArgException
    {
        FileDescriptor destination;
        
        try
        {
            destination = new FileDescriptor(pathname, false, false);
        }
        catch (FileNotFoundException fnfe)
        {
        // Shouldn't get here.
            throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre011");
        }
        catch (RACTransErrorException error)
        {
            throw new IllegalArgException(PrCfMsgID.NON_EXISTING_PATHNAME, pathname);
        }
      
        // A pathname that is not a link is returned unchanged, as given, and not in a normalized
        // form.
        if (!destination.isLink())
        {
            return pathname;
        }
      
        // Follow at most 20 levels of softlinks.
        int numOfSymlinksToFollow = 20;
        
        // Follows a chain of softlinks for at most 20 hops. If the 20th target is still a link,
        // that link's own path is returned and not a final target.
        while(destination.isLink() && (numOfSymlinksToFollow > 0))
        {
            try
            {
                destination = new FileDescriptor(destination.getLinkDestination(), false, false);
                numOfSymlinksToFollow--;
            }
            catch (FileNotFoundException fnfe)
            {
            // Shouldn't get here.
                throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre012");
            }
            catch (RACTransErrorException error)
            {
                // A link in the chain whose target cannot be opened is reported as a dead
                // top-level softlink, naming both the link and the missing target.
                throw new IllegalArgException(PrCfMsgID.TOP_DIR_DEAD_SYMLINK, destination, 
                                                 destination.getLinkDestination());
            }
        }

      return destination.getPath();
    }
    
    
    /**
     * Checks if the top-level directory to be transferred is "legal".
     * 
     * @param dirPathname the pathname of the "top-level directory" immediately
     * after invocation.
     * 
     * @throws IllegalArgException if the top-level directory is null, does not exist, 
     * is not a directory (maybe it's a file or a dead softlink) or is not 
     * readable.
     * 
     **/
    protected static void assertDir(String dirPathname) 
                                throws IllegalArgException
    {
        if (dirPathname == null)
        {
            throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre003");
        }
        
        String destinationPathname = getDestinationPathname(dirPathname);
        
        File dir = new File(destinationPathname);
        
        if (!dir.isDirectory())
        {
            // When the pathname was a softlink, both the link and its target are reported, so the
            // message shows where the link led.
            if (!destinationPathname.equals(dirPathname))
            {
                throw new IllegalArgException(PrCfMsgID.TOP_DIR_NOT_A_DIR_SYMLINK, dirPathname, destinationPathname);
            }
            else
            {
                throw new IllegalArgException(PrCfMsgID.TOP_DIR_NOT_A_DIR, destinationPathname);
            }
        }
        
        if (!dir.canRead())
        {
            throw new IllegalArgException(PrCfMsgID.NON_READABLE_DIR, destinationPathname);
        }
    }
    
    
    /**
     * Checks the remote node names.
     * 
     * @param remoteNodeNames the remote node destinations of the RAC Transfer
     * @param remoteNodeDestDirs destination directories of the transferred directory
     * structure at the remote nodes (specific to each entry in the
     * 'remoteNodeNames' array, respectively).
     * 
     * @throws IllegalArgException if a destination node name is null or invalid or the
     * node name array and their corresponding destination directories have a different size.
     * 
     **/
    protected static void assertRemoteNodeNames(String[] remoteNodeNames, String[] remoteNodeDestDirs)
                                       throws IllegalArgException
    {
        // A null or empty node array or destination array is rejected before the length
        // comparison.
        if ((remoteNodeNames == null) || (remoteNodeNames.length == 0) || 
               (remoteNodeDestDirs == null) || (remoteNodeDestDirs.length == 0))
        {
            throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre002");
        }
        
        int numOfNodes = remoteNodeNames.length;
        
        if (numOfNodes != remoteNodeDestDirs.length)
        {
            Trace.out("There are " + remoteNodeNames.length + " remote nodes, but the number " + 
                    "of the destination directories is " + remoteNodeDestDirs.length);
                throw new IllegalArgException(PrCfMsgID.NODE_NAME_DEST_DIR_MISMATCH, 
                                                 Integer.valueOf(remoteNodeNames.length),
                                                    Integer.valueOf(remoteNodeDestDirs.length));
        }
        
        /*
         * Each node name should appear only once in the 'remoteNodeNames' 
         * array. To keep parsing time small, this redundancy check uses a 
         * hashtable to store previously found "dot-regulated" (i.e., "short") 
         * forms of the given node names. The only exception to this rule is 
         * if the 'DUPLICATE_NODE_NAMES_IN_TEST_MODE' flag (from 
         * 'MultiTierTransferConstants.java') is set as 'true' and the 
         * destination directories are different.
         */
        
        Map<String, Set<String>> destDirPathnameLookup = new HashMap<String, Set<String>>(numOfNodes);
             
        for (int i=0; i < numOfNodes; i++)
        {
            if (remoteNodeNames[i] == null)
            {
                throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre019");
            }
           
            if (remoteNodeDestDirs[i] == null)
            {
                throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre023");
            }

            Set<String> destDirPathnames;
            // The dot position is taken from the original name and used on the lower-cased copy.
            // For ASCII host names the lengths match, so "NodeA.dom" becomes "nodea".
            int dotIndex = remoteNodeNames[i].indexOf('.');
            
            String nodeName = remoteNodeNames[i].toLowerCase();
            
            if (dotIndex != -1)
            {
                 nodeName = nodeName.substring(0, dotIndex);
            } 
            
            // Short names are compared case-insensitively, so "nodea" and "NODEA.dom.com" count as
            // the same node.
            if (destDirPathnameLookup.containsKey(nodeName))
            {
                // Outside test mode any repeated short name is rejected. In test mode a repeated
                // node is allowed only with a destination directory not yet used for that short
                // name.
                if (!MultiTierTransferConstants.DUPLICATE_NODE_NAMES_IN_TEST_MODE)
                {
                    throw new IllegalArgException(PrCfMsgID.DUPLICATE_NODENAME, 
                                                     remoteNodeNames[i]);
                }
                else
                {
                    destDirPathnames = destDirPathnameLookup.get(nodeName);
                    
                    if (destDirPathnames.contains(remoteNodeDestDirs[i]))
                    {
                        Trace.out("Detected the same destination path name (" + remoteNodeDestDirs[i] + 
                                    "for more than one " + "nodes with the same node name (" + nodeName + ")");
                        throw new IllegalArgException(PrCfMsgID.INVALID_PATHNAME, 
                                                      remoteNodeDestDirs[i]);
                    }
                }
            }
            else
            {
                destDirPathnames = new HashSet<String>(numOfNodes);
                destDirPathnameLookup.put(nodeName, destDirPathnames);
            }
            
            // Every destination is recorded under its short node name, including the first one, so
            // later duplicates can be checked against it.
            destDirPathnames.add(remoteNodeDestDirs[i]);
        }
    }
    
    
    /**
     * Checks if the (optional) given include-list file is "legal".
     * 
     * @param includeListFilePathname the pathname of a text file that either
     * does not exist or it includes on each of its distinct lines a fully
     * qualified pathname (NOT a regex).
     * 
     * @throws IllegalArgException if the include-listed file does not exist
     * or is, in fact, a directory.
     * 
     **/
    protected static void assertIncludeListFile(String includeListFilePathname)
                                      throws IllegalArgException
    {
        // A null include list means none is used. A given path must exist and must not be a
        // directory.
        if (includeListFilePathname != null)
        {
            File includeListFile = new File(includeListFilePathname);
            
            if (!includeListFile.exists())
            {
               throw new IllegalArgException(PrCfMsgID.FILE_NOT_FOUND, includeListFilePathname);
            }
            
            if (includeListFile.isDirectory())
            {
                throw new IllegalArgException(PrCfMsgID.NOT_A_FILE, includeListFilePathname);
            }
        }
    }
    
    
    /**
     * Checks if the (optional) given exclude-list file is "legal".
     * 
     * @param excludeListFilePathname the pathname of a text file that either
     * does not exist or it includes on each of its distinct lines a fully
     * qualified pathname (NOT a regex).
     * 
     * @throws IllegalArgException if the exclude-listed file does not exist
     * or is, in fact, a directory.
     * 
     **/
    protected static void assertExcludeListFile(String excludeListFilePathname)
                                      throws IllegalArgException
    {
        // A null exclude list means none is used. A given path must exist and must not be a
        // directory.
        if (excludeListFilePathname != null)
        {
            File excludeListFile = new File(excludeListFilePathname);
            
            if (!excludeListFile.exists())
            {
               throw new IllegalArgException(PrCfMsgID.FILE_NOT_FOUND, excludeListFilePathname);
            }
            
            if (excludeListFile.isDirectory())
            {
                throw new IllegalArgException(PrCfMsgID.NOT_A_FILE, excludeListFilePathname);
            }
        }
    }
    
    
    /**
     * Checks if the given remote node destination directories are "legal".
     * In particular:
     * <ul><li>if any of the entries are null.</li>
     * <li>if at least one of the entries does not start at the UNIX root 
     * directory (i.e., "/").</li></ul>
     * 
     * @param remoteNodeDestDirs the remote destination directories, excluding
     * intermediate directories that maybe created at the remote location.
     * 
     * @throws IllegalArgException if the remote destination directories are illegal.
     * 
     **/
    protected static void assertRemoteNodeDestDirs(String[] remoteNodeDestDirs)
                                       throws IllegalArgException
    {
        if ((remoteNodeDestDirs == null) || (remoteNodeDestDirs.length == 0))
        {
            throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre004");
        }
        
        for (int i=0; i < remoteNodeDestDirs.length; i++)
        {
            if (remoteNodeDestDirs[i] == null)
            {
                throw new IllegalArgException(PrCfMsgID.INVALID_PATHNAME, 
                                                 remoteNodeDestDirs[i]);
            }
            
            /**
             * The RAC Transfer supports only absolute pathnames starting at
             * the UNIX root directory.
             * 
             **/
            if (!remoteNodeDestDirs[i].trim().startsWith(DirListingConstants.ROOT_DIRECTORY.toString()))
            {
                throw new IllegalArgException(PrCfMsgID.INVALID_PATHNAME, 
                                                 remoteNodeDestDirs[i]);
            }
        }
    }
    
    
    /**
     * Locates the RAC Transfer binary file under the server side and returns back
     * its pathname.
     * 
     * @param oracleHome the value of the Oracle Home environment variable
     * @param topLevelDir the RAC Transfer's top-level directory, that may contain
     * the companion binary executable file.
     * @param binaryName the name of the RAC Transfer binary file.
     * 
     * @throws ClusterException if the binary file could not be found.
     * 
     **/
    protected static String getBinaryPathname(String oracleHome, String topLevelDir,
                                              String binaryName)
                                           throws ClusterException
    {
        String binaryDirPath = "";
        
        // 1st try to get the binary from ORACLE_HOME.
        if (oracleHome != null)
        {
            binaryDirPath = oracleHome + File.separator + RACTransferConstants.BINARY_DIR_RELATIVE_TO_HOME;
            
            File binaryFile = new File(binaryDirPath + File.separator + binaryName);
            if (binaryFile.exists())
            {
                Trace.out("1st attempt to locate " + binaryName + " binary (" + binaryDirPath + "): successful");
                return binaryDirPath + File.separator + binaryName;
            }
            
            Trace.out("1st attempt to locate " + binaryName + " binary (" + binaryDirPath + "): unsuccessful");
            String crsHome;
            
            // 2nd try to use GETCRSHOMEUtil to obtain the CRS Home (from ORACLE_HOME, then
            // from the top-level directory).
            try
            {
                // The CRS home is looked up from ORACLE_HOME first and then from the top-level
                // directory. If both fail, crsHome is null and this attempt is skipped.
                crsHome = new GETCRSHOMEUtil(oracleHome).getCRS_HOME();
            }
            catch (CmdToolUtilException ctue1)
            {
                try
                {
                    crsHome = new GETCRSHOMEUtil(topLevelDir).getCRS_HOME();
                }
                catch (CmdToolUtilException ctue2)
                {
                    crsHome = null;
                }
            }
            
            if (crsHome == null)
            {
                Trace.out("2nd attempt to locate " + binaryName + " binary : unsuccessful (unable to find CRS Home via " + 
                             "getcrshome binary)");
            }
            else
            {
                binaryDirPath = crsHome + File.separator + RACTransferConstants.BINARY_DIR_RELATIVE_TO_HOME;
            
                binaryFile = new File(binaryDirPath + File.separator + binaryName);
                if (binaryFile.exists())
                {
                    Trace.out("2nd attempt to locate " + binaryName + " binary (" + binaryDirPath + "): successful");
                    return binaryDirPath + File.separator + binaryName;
                }
            
                Trace.out("2nd attempt to locate " + binaryName + " binary (" + binaryDirPath + "): unsuccessful");
            }
        }
        else
        {
            // Without ORACLE_HOME the CRS-home attempt is skipped too, because that lookup starts
            // from ORACLE_HOME.
            Trace.out("1st and 2nd attempts to locate " + binaryName + " binary: skipped (because oracleHome == null)");
        }
        
        // 3rd try to locate the binary one or two directory levels up from the location of srvm.jar.
        String srvmJarPath = getClassLocation("oracle.cluster.deployment.ractrans.RACTransfer");
        if (srvmJarPath == null)
        {
            Trace.out("3rd attempt to locate " + binaryName + " binary via " + 
                         "srvm.jar: unsuccessful (unable to locate srvm.jar)");
        }
        else
        {
            File srvmJar = new File(srvmJarPath);
            // The separator index is taken from the jar's parent directory, which is also a prefix
            // of the jar path. For "/a/b/jlib/srvm.jar" the parent is "/a/b/jlib", the index is 4,
            // and oneLevelUp becomes "/a/b", the directory above the one holding the jar.
            int endIndex = srvmJar.getParent().lastIndexOf(File.separator);
            if (endIndex == -1)
            {
                Trace.out("3rd attempt to locate " + binaryName + " binary via " + 
                             "srvm.jar (found under \"" + srvmJarPath + "\"): unsuccessful");
            }
            else
            {
                String oneLevelUp = srvmJarPath.substring(0, endIndex);

                binaryDirPath = oneLevelUp + File.separator + RACTransferConstants.BINARY_DIR_RELATIVE_TO_HOME;
                File binaryFile = new File(binaryDirPath + File.separator + binaryName);
                if (binaryFile.exists())
                {
                    Trace.out("3rd attempt to locate " + binaryName + " binary via srvm.jar (" + binaryDirPath + "): successful");
                    return binaryDirPath + File.separator + binaryName; 
                }
                else
                {
                    Trace.out("The transfer binary was not located "
                            + "under \"" + binaryDirPath +    "\"" );
                    // The same cut is repeated for the next level up. In the example above,
                    // twoLevelsUp is "/a".
                    endIndex = oneLevelUp.lastIndexOf(File.separator);
                    if ( endIndex != -1)
                    {
                        String twoLevelsUp = oneLevelUp.substring(0, endIndex);                    
                        binaryDirPath = twoLevelsUp + File.separator +
                                            RACTransferConstants.BINARY_DIR_RELATIVE_TO_HOME;
                        binaryFile = new File(binaryDirPath + File.separator + binaryName);
                        if (binaryFile.exists())
                        {
                            Trace.out("3rd attempt to locate " + binaryName + " binary via srvm.jar (" + binaryDirPath + "): successful");
                           return binaryDirPath + File.separator + binaryName;
                        }
                        else
                        {
                            Trace.out("The transfer binary was not located "
                                    + "under \"" + binaryDirPath +    "\"" );
                        }
                    }
                }
                Trace.out("3rd attempt to locate " + binaryName + " binary via " + 
                             "srvm.jar (found under \"" + srvmJarPath + "\"): unsuccessful");
            }
        }
        
        // 4th try to locate the binary under the top-level directory.
        binaryDirPath = topLevelDir + File.separator + RACTransferConstants.BINARY_DIR_RELATIVE_TO_HOME;
        File binaryFile = new File(binaryDirPath + File.separator + binaryName);
        if (binaryFile.exists())
        {
            Trace.out("4th attempt to locate " + binaryName + " binary (" + binaryDirPath + "): successful");
            return binaryDirPath + File.separator + binaryName;
        }
        
        Trace.out("4th attempt to locate " + binaryName + " binary (" + binaryDirPath + "): unsuccessful");
        String errorMsg = MessageBundle.getMessage(PrCfMsgID.BINARY_NOT_FOUND, true, "ractrans");
        throw new ClusterException(errorMsg);
    }
    
    
    /**
     * Receives a top level directory and a pathname to an exclude list file 
     * and checks whether the top level directory should be excluded from the 
     * transfer. This is done by checking whether the top level directory 
     * matches any of the lines in the supplied exclude list file.
     * @param topLevelDir Top level directory
     * @param excludeListFilePathname Pathname to the exclude list file
     * @return 'true' if the top level directory appears as the prefix of at
     * least one of the distinct pathname lines in the given exclude file
     * AND if the top level directory can be checked against the content of 
     * the exclude file. Otherwise, it returns 'false'.
     */
    protected static boolean topLevelDirIsExcluded(String topLevelDir, 
            String excludeListFilePathname)
    {
        File excludeListFile = new File(excludeListFilePathname);
        FileReader fileReader;
        
        try 
        {
            fileReader = new FileReader(excludeListFile);
        } 
        catch (FileNotFoundException fnfe) 
        {
            Trace.out("The file \"" + excludeListFile.getName() + 
                          "\" does not exist.");
            // A missing exclude file also counts as "not excluded".
            return false;
        }
        
        BufferedReader bufReader = new BufferedReader(fileReader);
        
        try
        {
            String curr_pathname;
            
            while ((curr_pathname = bufReader.readLine()) != 
                DirListingConstants.END_OF_FILE)
            {
                curr_pathname = curr_pathname.trim();
                // Blank and whitespace-only lines in the exclude list are skipped.
                if (curr_pathname.equals("")) { continue; }

                // A line excludes the top-level directory when it is a string prefix of the raw
                // path, or of the canonical path compared with the line's canonical form. For
                // example, the line "/u01" excludes "/u01/app".
                if (topLevelDir.startsWith(curr_pathname) || 
                        new File(topLevelDir).getCanonicalPath().startsWith(new File(curr_pathname).getCanonicalPath()))
                {
                    return true;
                }
            }
        }
        catch (IOException ioe)
            // Treated as not excluded; the directory listing is still created.
        {
            Trace.out("An unexpected error condition was detected during " + 
                          "reading the exclude-list or include-list file. " + 
                              "Details: " + ioe.getMessage());
            
            // A read error counts as "not excluded", so the transfer goes on.
            return false;
        }
        finally
        {
            if (fileReader != null)
            {
                try 
                {
                    fileReader.close();
                }
                catch (IOException ioe) 
                {
                    // Do nothing.
                }
            }
            
            if (bufReader != null)
            {
                try 
                {
                    bufReader.close();
                }
                catch (IOException ioe) 
                {
                    // Do nothing.    
                }
            }
        }
        
        return false;
    }

    
    private void filterNodeNames(String[] nodeNames, String srcDir, String[] destDir)
                         throws ClusterException
    {
        String localNodeName;
        
        try
        {
            localNodeName = Utils.getLocalHost();
        }
        catch (UnknownHostException uhe)
        {
            Trace.out(uhe.getMessage());
            
            throw new ClusterException(uhe.getMessage());
        }
        
        List<String> nodeNameList = new ArrayList<String>(nodeNames.length);
        List<String> nodeDestDirList = new ArrayList<String>(destDir.length);
        
        for (int i = 0; i < nodeNames.length; i++)
        {
            try
            {
                // A node is removed only when it resolves to the local host and its destination
                // equals the source directory. A local node with a different destination is still
                // transferred to.
                if (!identicalNodes(nodeNames[i], localNodeName))
                {
                    nodeNameList.add(nodeNames[i]);
                    nodeDestDirList.add(destDir[i]);
                }
                else
                {
                    if (!destDir[i].equals(srcDir))
                    {
                        nodeNameList.add(nodeNames[i]);
                        nodeDestDirList.add(destDir[i]);
                    }
                }
            }
            catch (RACTransWarningException we)
            {
                Trace.out(we.getMessage());
                
                throw new ClusterException(we.getMessage());
            }
        }
        
        // When nothing was filtered out, the caller's own arrays are reused and no copies are
        // made.
        if (nodeNames.length != nodeNameList.size())
        {
            m_filteredNodeNames = nodeNameList.toArray(new String[0]);
            m_filteredNodeDestDir = nodeDestDirList.toArray(new String[0]);
        }
        else
        {
            m_filteredNodeNames = nodeNames;
            m_filteredNodeDestDir = destDir;
        }
    }
    
    
    private boolean identicalNodes(String nodeName1, String nodeName2)
                           throws RACTransWarningException
    {
        // The first test is a quick match on trimmed names, ignoring case. Otherwise the nodes
        // count as identical when any resolved address of one equals any resolved address of the
        // other.
        if (nodeName1.trim().equalsIgnoreCase(nodeName2.trim()))
        {
            return true;
        }
        
        InetAddress[] inetAddressNode1 = null;
        InetAddress[] inetAddressNode2 = null;
        
        try
        {
            inetAddressNode1 = InetAddress.getAllByName(nodeName1);
        }
        catch (UnknownHostException uhe)
        {
            // A name that cannot be resolved stops the filtering. The caller turns this into a
            // ClusterException.
            throw new RACTransWarningException(PrCfMsgID.UNKNOWN_HOST, nodeName1.trim());
        }
        
        try
        {
            inetAddressNode2 = InetAddress.getAllByName(nodeName2);
        }
        catch (UnknownHostException uhe)
        {
            throw new RACTransWarningException(PrCfMsgID.UNKNOWN_HOST, nodeName2.trim());
        }

        for (int i = 0; i < inetAddressNode1.length; i++)
        {
            for (int j = 0; j< inetAddressNode2.length; j++)
            {
                if (inetAddressNode1[i].equals(inetAddressNode2[j])) 
                {
                    return true;
                }
            }
        }

        return false;
    }
    
    
    private static String getClassLocation(String qualifiedClassName) 
    {
        Class<?> qualifiedClassObject = null; 
        ProtectionDomain protectionDomain;
        
        try 
        {
            // protectionDomain is set to null here only to satisfy definite assignment; the next
            // block always sets it before use.
            qualifiedClassObject = Class.forName(qualifiedClassName);
            protectionDomain = null;
        } 
        catch(ClassNotFoundException cnfe) 
        {
            Trace.out("Class \"" + qualifiedClassName + 
                          "\" was not found.");
            
            return null;
        }
        
        try 
        {
            protectionDomain = qualifiedClassObject.getProtectionDomain();
        }
        catch(SecurityException se) 
        {
            Trace.out("The security manager of class \"" + 
                          qualifiedClassName + "\" doesn't allow getting " +
                              "the ProtectionDomain.");
            return null;
        }
        
        CodeSource codeSource = protectionDomain.getCodeSource();
    
        if (codeSource == null) 
        {
            Trace.out("Unknown code source for class \"" + 
                          qualifiedClassName);
            return null;
        }
    
        // This is the path part of the code-source URL, so it points to the jar or class directory
        // that loaded RACTransfer.
        return codeSource.getLocation().getPath();
    }
    
    
    private void copyFileToRemoteNodes(String sourcePathname, String remoteNodeDestDir,
                                          String filename, String[] remoteNodeNames,
                                              RemoteUserInfo remoteUserInfo, String asUser)
                                 throws ClusterException
    {
        // The file keeps its name under the temp directory, which is the path that
        // executeBinaryFile() and cleanup() later build again.
        String destPathname = remoteNodeDestDir + File.separator + filename;
        
        // A null RemoteUserInfo selects the password-less path through ClusterCmd. Otherwise
        // RemoteFactory is reached through reflection and the remote commands run as asUser.
        if (remoteUserInfo == null)
        {
            try
            {
                ClusterCmd clusterCmd = new ClusterCmd();
              
              // Create the directory where the binary will be copied over to.
                clusterCmd.createDirInNodes(remoteNodeNames, remoteNodeDestDir);
                clusterCmd.copyFileToNodes(sourcePathname, remoteNodeNames, destPathname);
            }
            catch (ClusterException ce)
            {
               Trace.out("Copying the ractrans to the remote nodes failed!" + 
                   "Details: " + RACTransferConstants.NEW_LINE + ce.getStackTrace());
                
                throw ce;
            }
        }
        else
        {
            Class<?>[] parameterTypes = {String[].class, String.class, 
                                            String.class, RemoteUserInfo.class, 
                                                Integer.class};
            Object[] argumentValues = {remoteNodeNames, remoteNodeDestDir, 
                                          asUser, remoteUserInfo, 
                                              Integer.valueOf(777)};
            
            int numOfNodes = remoteNodeNames.length;
            
            try
            {
                @SuppressWarnings("unchecked")
                Map<String, CommandResult> resultMap = (Map<String, CommandResult>) 
                    invokeRemoteFactoryMethod("createDirOnNodes", 
                        parameterTypes, argumentValues);
                StringJoiner errors = new StringJoiner(RACTransferConstants.NEW_LINE);
                  
                CommandResult[] commandResult = new CommandResult[numOfNodes];
                    
                // Each node's result is looked up by the exact name passed in, and every failure
                // is collected so that one exception lists all failing nodes.
                for (int i = 0; i < numOfNodes; i++)
                {
                    commandResult[i] = resultMap.get(remoteNodeNames[i]);
                      
                    if (!commandResult[i].getStatus())
                    {
                        String errorMsg = MessageBundle.getMessage(PrCfMsgID.REMOTE_EXECUTION_ERROR, true, 
                            remoteNodeNames[i], commandResult[i].getOSString());
                          
                        Trace.out(errorMsg);                                               
                            errors.add(errorMsg);
                    }
                }
                  
                if (errors.length() > 0)
                {
                    throw new ClusterException(errors.toString()); 
                }   
                  
                Trace.out("Created successfully directory \"" + remoteNodeDestDir + "\" as user \"" + asUser + "\"");
                  
                parameterTypes = new Class[] {String.class, String[].class, String.class, 
                                                 boolean.class, UserInfo.class, int.class};
                argumentValues = new Object[] {sourcePathname, remoteNodeNames, destPathname, 
                                                  Boolean.valueOf(false), remoteUserInfo, 
                                                      Integer.valueOf(120)};
                                                          
                invokeRemoteFactoryMethod("copyFileToNodes", parameterTypes, argumentValues);
                    
                Trace.out("Copied successfully \"" + sourcePathname + "\" to the remote nodes");
            }
            catch(RACTransErrorException ree)
            {
                Trace.out(ree.getMessage());
                String errorMsg = MessageBundle.getMessage(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
                    "rorre030:" + ree.getMessage());     
                throw new ClusterException(errorMsg); 
            }
            catch (InvocationTargetException ite)
            {
                Trace.out("Error copying the ractrans" + 
                    " binary. Details:" + RACTransferConstants.NEW_LINE + ite.getMessage());
                
                // A CompositeOperationException carries a result per node and is unpacked below.
                // Any other cause becomes a single message, built from the cause, from the
                // wrapper, or from the source and the node list, in that order of preference.
                if (!(ite.getCause() instanceof CompositeOperationException))
                {
                    String errorMessage = null;
                    Throwable cause = ite.getCause();
                    
                    if (cause == null || cause.getMessage() == null)
                    {
                        if (ite.getMessage() != null)
                        {
                            Trace.out("InvocationTargetException: " + ite.getMessage());
                            errorMessage = MessageBundle.getMessage(PrCfMsgID.FAILED_INVOKE_COPY, 
                                    true, ite.getMessage());
                        }
                        else
                        {
                            // The node list is joined as "a, b, c" for the message.
                            StringBuilder sb = null;
                            for (String node: remoteNodeNames)
                            {
                                if (sb == null)
                                {
                                    sb = new StringBuilder(node);
                                }
                                else
                                {
                                    sb.append(", " + node);
                                }
                            }
                            errorMessage = MessageBundle.getMessage(PrCfMsgID.FAILED_COPY_SRC_NODES, 
                                    true, sourcePathname, sb.toString());
                        }
                    }
                    else
                    {
                        // The message is traced as "ExceptionName: message".
                        Trace.out("%s: %s", new Object[] {cause.getClass().getSimpleName(), cause.getMessage()});
                        errorMessage = MessageBundle.getMessage(PrCfMsgID.FAILED_INVOKE_COPY, 
                            true, cause.getMessage());
                    }
                    Trace.out("Cluster Exception: " + errorMessage);
                    throw new ClusterException(errorMessage);
                }
                
                
                CompositeOperationException coe = (CompositeOperationException) ite.getCause();
                Trace.out("CompositeOperationException: " + ite.getMessage());
                StringBuilder errors = new StringBuilder();
                NativeResult[] nativeResults = new NativeResult[numOfNodes];
                
                // Only nodes whose result reports failure are added, one per line, as
                // "node:message".
                for (int i = 0; i < numOfNodes; i++)
                {
                    String nodeName = remoteNodeNames[i];
                    
                    try
                    {
                        nativeResults[i] = coe.getNativeResult(nodeName);
                    }
                    catch (NoSuchIdentifierException nsie)
                    {
                        Trace.out("Encountered NoSuchIdentifierException while getting NativeResult for node " +
                            nodeName);
                        throw new ClusterException(nsie.getLocalizedMessage());
                    }
                    
                    if (!nativeResults[i].getStatus())
                    {
                        String errorMsg = nativeResults[i].getOSString();

                        if (errors.length() > 0)
                        //separate the error messages from each node
                        {
                            errors.append(RACTransferConstants.NEW_LINE);
                        }

                        errors.append(nodeName).append(':').append(errorMsg);
                    }
                }
                
                if (errors.length() > 0)
                {
                    throw new ClusterException(errors.toString()); 
                }  
            }
        }
    }
    
    
    protected int[] executeBinaryFile(String[] remoteNodeNames, String exeFilename,
                                                String remoteNodeTempDir, 
                                                    String[] remoteNodeDestDirs,
                                                        RemoteUserInfo remoteUserInfo, 
                                                            String asUser)
                                    throws ClusterException
    {
        String binaryPathname = remoteNodeTempDir + File.separator + exeFilename;
        
        if (remoteUserInfo == null)
        {
            return executeBinaryFilePasswordless(remoteNodeNames, 
                        binaryPathname, remoteNodeTempDir, remoteNodeDestDirs);
        }
        else
        {
            // The non-password-less path launches the binary one node at a time. Each call returns
            // a one-element array, and that element is the node's port.
            int[] portNumbers = new int[remoteNodeNames.length];
            
            for (int i = 0; i < remoteNodeNames.length; i++)
            {
                portNumbers[i] = executeBinaryFileNonPasswordless(remoteNodeNames[i], 
                    binaryPathname, remoteNodeTempDir, 
                    remoteNodeDestDirs[i], remoteUserInfo, asUser)[0];
            }
            
            return portNumbers;
        }
    }
    
    
    private int[] executeBinaryFileNonPasswordless(String remoteNodeName, 
                                                         String binaryPathname,
                                                             String remoteNodeTempDir, 
                                                                 String remoteNodeDestDir,
                                                                     RemoteUserInfo remoteUserInfo,
                                                                         String asUser) 
                                         throws ClusterException
    {
        int[] portNumbers = new int[1];
         
        Class<?>[] parameterTypes = {RemoteUserInfo.class, String.class};
        Object[] argumentValues = {remoteUserInfo, asUser};
        ExecCommandNoUserEq execCommandNoUserEq;
         
        try
        {
            // The remote executor is obtained through RemoteFactory by reflection, for the given
            // user information and asUser.
            execCommandNoUserEq = (ExecCommandNoUserEq) invokeRemoteFactoryMethod("getExecCommandNoUserEq", 
                parameterTypes, argumentValues);
        } 
        catch (RACTransErrorException ree)
        {
            Trace.out(ree.getMessage());
            String errorMsg = MessageBundle.getMessage(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
                "rorre031:" + ree.getMessage());     
            throw new ClusterException(errorMsg);
        } 
        catch (InvocationTargetException ite)
        {
            Trace.out("Error executing the ractrans binary. Details:" + 
                         RACTransferConstants.NEW_LINE + ite.getMessage());
            
            throw new ClusterException(ite.getMessage());
        }
        
        try 
        {   
            // The binary receives the node's destination directory as its only argument. The first
            // line of its output is taken as the port.
            Map<String, CommandResult> resultMap = execCommandNoUserEq.runCmd(binaryPathname, 
                                                      new String[] {remoteNodeDestDir}, 
                                                          new String[] {remoteNodeName},
                                                              120);
          
            CommandResult commandResult = resultMap.get(remoteNodeName);
            
            if (!commandResult.getStatus())
            {
                String errorMsg = MessageBundle.getMessage(PrCfMsgID.REMOTE_EXECUTION_ERROR, true, 
                    remoteNodeName, commandResult.getOSString());
              
                Trace.out(errorMsg);
                
                throw new ClusterException(errorMsg); 
            }
            
            // The port number where the RAC Transfer companion binary listens for the controller to send it data.
            String portNumberStr = commandResult.getResultString()[0];
            
            // A blank or non-numeric port line fails the whole transfer for this node. This path
            // does not apply the [1,65535] range check.
            boolean validPort = (portNumberStr != null && portNumberStr.trim().length() > 0);
            
            if (validPort)
            {
                try  
                {
                    portNumbers[0] = Integer.valueOf(portNumberStr.trim());
                } 
                catch (NumberFormatException nfe)
                {
                    validPort = false;
                }
            }
            
            if (!validPort)
            {
                Trace.out("Invalid port: " + portNumberStr + " for node \"" + remoteNodeName + "\"");
                throw new ClusterException(MessageBundle.getMessage(PrCfMsgID.PORT_NOT_INTEGER_NUMBER, 
                    true, portNumberStr));
            }
            
            Trace.out("Executed successfully binary \"" + binaryPathname + "\" as user \"" + asUser + "\"");
        }
        catch(InvalidArgsException iae)
        {
            Trace.out("Error executing the ractrans binary. Details:" + 
                         RACTransferConstants.NEW_LINE + iae.getMessage());
            
            throw new ClusterException(iae.getMessage());
        }
        catch (ExecException ee)
        {
            Trace.out("Error executing the ractrans binary. Details:" + 
                         RACTransferConstants.NEW_LINE + ee.getMessage());
            
            throw new ClusterException(ee.getMessage());
        }
        catch (CompositeOperationException coe)
        {
            Trace.out("Error executing the ractrans binary. Details:" + 
                         RACTransferConstants.NEW_LINE + coe.getMessage());
            
            throw new ClusterException(coe.getMessage());
        }
        
        return portNumbers;
    }
    
    
    private int[] executeBinaryFilePasswordless(String[] remoteNodeNames, 
                                                    String binaryPathname, 
                                                        String remoteNodeTempDir,
                                                            String[] remoteNodeDestDirs)
                                   throws ClusterException
    {
        int[] portNumbers = new int[remoteNodeNames.length];
      
        // One command per node is built with its own destination directory and result holder, and
        // all of them are submitted together.
        RemoteExecCommand[] cmdArray = new RemoteExecCommand[remoteNodeNames.length];
      
        CommandResult[] result = new CommandResult[remoteNodeNames.length];
        boolean successfulExecution;
        
        String[] curr_remoteNodeDestDir = new String[1];
      
        for(int i = 0; i < remoteNodeNames.length; i++)
        {
            // The array is reused on every pass, and each command is built with it. Whether a
            // command keeps its own copy of the element depends on RemoteExecCommand.
            curr_remoteNodeDestDir[0] = remoteNodeDestDirs[i];
      
            result[i] = new CommandResult();
            result[i].setNodeName(remoteNodeNames[i]);
            
            cmdArray[i] = new RemoteExecCommand(binaryPathname, curr_remoteNodeDestDir, 
                                                   null, remoteNodeNames[i], null,
                                                       (String) null, null, result[i]);
        }
      
        try
        {
            ClusterCmd clusterCmd = new ClusterCmd();
            successfulExecution = clusterCmd.submit(cmdArray);
        }
        catch(ClusterException ce)
        {
            throw ce;
        }
      
        boolean throwClusterException = false;
        StringBuilder strBuilder = new StringBuilder();
       
        if (successfulExecution)
        {
            for (int i = 0; i < remoteNodeNames.length; i++)
            {
                result[i] = cmdArray[i].getCommandResult();
               
                // Only nodes that report success are parsed for a port. The first line of output
                // is trimmed and must lie within [1,65535].
                if (result[i].getBooleanResult()) 
                {
                    // The port number where the RAC Transfer companion proxy binary listens for the controller to 
                    // send it data.
                    String portNumberStr = result[i].getResultString()[0].trim(); 
                   
                    try 
                    {
                        assertPortNumber(portNumberStr);

                        portNumbers[i] = Integer.valueOf(portNumberStr);
                           
                        Trace.out("Node \"" + remoteNodeNames[i] + "\" executed " + 
                                     "the binary successfully and replied that it " +  
                                         "accepts clients at port: " + portNumbers[i]);
                    } 
                    catch (RACTransWarningException warning)
                    {
                        // -1 marks a node with no usable port. Any such node makes the method
                        // throw one exception that lists every failed node.
                        portNumbers[i] = -1;
                     
                        strBuilder.append(MessageBundle.getMessage(PrCfMsgID.UNSUCCESSFUL_BINARY_EXECUTION_PORT_ERROR, 
                            true, remoteNodeNames[i]));
                        strBuilder.append(RACTransferConstants.NEW_LINE);                   
                        throwClusterException = true;
                    }
                }
                else
                {
                    portNumbers[i] = -1;
                    result[i].setStatus(false);
                     
                    strBuilder.append(MessageBundle.getMessage(PrCfMsgID.UNSUCCESSFUL_BINARY_EXECUTION, 
                        true, remoteNodeNames[i]));
                    strBuilder.append(RACTransferConstants.NEW_LINE);
                    throwClusterException = true;
                }
            }
        }
      
        // Failures are gathered across all nodes before throwing, so one message names each
        // failing node.
        if (throwClusterException)
        {
            throw new ClusterException(strBuilder.toString());
        }
      
        return portNumbers;
    }
    
    
    /**
     * Cleanup function used to remove the copied binary from the remote nodes in a clean and safe manner.
     * Please note that this procedure diverges into 2 different behaviors, depending on whether 
     * remote user information is given (non-password-less run) or not (password-less run).
     * 
     **/
    private void cleanup(String[] remoteNodeNames, String remoteNodeTempDir, 
                            RemoteUserInfo remoteUserInfo, String asUser)
                   throws ClusterException
    {
        String pathnameToRemove = remoteNodeTempDir + File.separator + "ractrans";

        // The password-less path removes the binary and then the temp directory. Failing to remove
        // the binary aborts cleanup; failing to remove the directory is only traced.
        if (remoteUserInfo == null)
        {
            ClusterCmd clusterCmd = new ClusterCmd();
           
            try
            {
                clusterCmd.removeFileFromNodes(remoteNodeNames, pathnameToRemove);
            }
            catch(ClusterException ce)
            {
                Trace.out("The ractrans binary was not deleted on all remote nodes.");
                throw ce;
            }
           
            try
            { 
                clusterCmd.removeDirectory(remoteNodeNames, remoteNodeTempDir);
            }
            catch (ClusterException ce)
            //don't fail if you can't remove the directory
            {
                Trace.out("The directory \"" + remoteNodeTempDir + 
                            "\" is not empty on one or more of the remote nodes");
            }
        }
        else
        {
            Class<?>[] parameterTypes = {String[].class, String.class, 
                                             RemoteUserInfo.class, String.class,
                                                 boolean.class};
            // The trailing true is passed to RemoteFactory.removeDirOnNodes together with the temp
            // directory and the user details.
            Object[] argumentValues = {remoteNodeNames, remoteNodeTempDir, 
                                          remoteUserInfo, asUser, Boolean.valueOf(true)};
            
            Map<String, CommandResult> resultMap;
            
            try
            {
                @SuppressWarnings("unchecked")
                Map<String, CommandResult> resultMap1 = (Map<String, CommandResult>) 
                    invokeRemoteFactoryMethod("removeDirOnNodes", parameterTypes, argumentValues);
                resultMap = resultMap1;
            }
            catch(RACTransErrorException ree)
            {
                Trace.out(ree.getMessage());
                String errorMsg = MessageBundle.getMessage(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
                    "rorre032:" + ree.getMessage());     
                throw new ClusterException(errorMsg); 
            } 
            catch (InvocationTargetException ite)
            {
                Trace.out("Error removing the temporary directory with the ractrans" + 
                             " binary. Details:" + RACTransferConstants.NEW_LINE + ite.getMessage());
                throw new ClusterException(ite.getMessage());
            }
           
            // The result is read for the first node name only.
            CommandResult commandResult = resultMap.get(remoteNodeNames[0]);
         
            if (!commandResult.getStatus())
            {
                String errorMsg = MessageBundle.getMessage(PrCfMsgID.REMOTE_EXECUTION_ERROR, true, 
                    remoteNodeNames[0], commandResult.getOSString());
                 
                Trace.out(errorMsg);
                throw new ClusterException(errorMsg); 
            }  

            Trace.out("Removed successfully directory \"" + remoteNodeTempDir + "\" as user \"" + asUser + "\"");
        }
       
       /** 
        * Close sockets (from the controller's end) and 
        * the corresponding thread clusters.
        **/
       m_racTransferCore.threadCleanup();
    }

    
    /**
     * Passes the (optional) exclude-list and include-list files to the RAC Transfer core
     * and then lets it create the directory listing of the transferred top-level directory.
     *
     * @param topDirPathname the pathname of the "top-level directory" (to be transferred) immediately
     * after invocation.
     * @param excludeListFile the pathname of the "exclude-list" text file containing, at each of its distinct 
     * lines, a pathname (relative to the '/'-file system) of a file or directory to be excluded from the 
     * file transfer operation.
     * @param excludePathnamesCanBeRegex a flag indicating if the pathnames in the exclude-list are regexes.
     * @param includeListFile the pathname of the "include-list" text file.
     * @param includePathnamesCanBeRegex a flag indicating if the pathnames in the include-list are regexes.
     * @throws RACTransWarningException to signify issues that, while prohibiting the successful directory listing,
     * still lead the calling method to conclude that no problems have been found (i.e., it's all good to 
     * swallow this exception).
     * @throws RACTransErrorException to indicate non-recoverable problems (e.g., the top-level directory
     * does not exist).
     * 
     **/
    private void createDirListing(String topDirPathname, 
                                  String excludeListFile,
                                  boolean excludePathnamesCanBeRegex,
                                  String includeListFile,
                                  boolean includePathnamesCanBeRegex)
                                            throws RACTransWarningException, RACTransErrorException
      {
        // Here only null and "" are skipped; a blank name reaches setExcludeList().
        if (excludeListFile != null && !excludeListFile.equals(""))
        {
            File excludeFile = new File(excludeListFile);
            
            RACTransferConstants.Status excludeFileStatus = m_racTransferCore.setExcludeList(excludeFile, 
                                                                 excludePathnamesCanBeRegex, topDirPathname);
            
            Trace.out("Exclude-file status: " + excludeFileStatus + 
                         "\n  Excplanatory Key: " + 
                         "\n    SUCCESSFUL -> everything in the exclude-file exists in the system " +
                             "under the top-directory and therefore can be excluded." + 
                          "\n    PARTIALLY_SUCCESSFUL -> at least one content in the exclude-file " +
                              "exists in the system under the top-directory and therefore " +
                                  "cannot be excluded." +
                              "\n    UNSUCCESSFUL -> either no exclude-file was provided or the " +
                                  "exclude-file does not exist in the system.");
        }
        
        if (includeListFile != null && !includeListFile.equals(""))
        {
            File includeFile = new File(includeListFile);
            
            RACTransferConstants.Status includeFileStatus = m_racTransferCore.setIncludeList(includeFile, 
                                                                 includePathnamesCanBeRegex, topDirPathname);
            
            Trace.out("Include-file status: " + includeFileStatus + 
                         "\n  Excplanatory Key: " + 
                         "\n    SUCCESSFUL -> everything in the include-file exists in the system " +
                             "under the top-directory and therefore can be included as long as it does " + 
                                 "not conflict with the exclude-list." + 
                         "\n    PARTIALLY_SUCCESSFUL -> at least one content in the include-file " +
                             "exists in the system under the top-directory and therefore " +
                                 "cannot be included." +
                         "\n    UNSUCCESSFUL -> either no include-file was provided or the " +
                             "include-file does not exist in the system.");
        }
        
        FileDescriptor topDir = null;
        
        try  
        {
            // This uses the single-argument FileDescriptor constructor, unlike the softlink
            // resolution, which passes two false flags.
            topDir = new FileDescriptor(topDirPathname);
        }
        catch (FileNotFoundException fnfe)
        {
            Trace.out("The top-level directory \"" + topDirPathname + "\" does not exist.");
            throw new RACTransErrorException(PrCfMsgID.TOP_DIR_NOT_FOUND, topDirPathname);
        }
       
        // The core builds the listing only after the exclude and include lists above have been
        // handed to it.
        m_racTransferCore.createDirListing(topDir);
    }
    
    
    /**
     * Reflection call to invoke methods in class oracle.cluster.remote.RemoteFactory.
     * 
     * @param methodName the name of the method to invoke through reflection.
     * @param parameterTypes the list of invoke method's parameter type (this should
     * allow easy differentiation of overloaded methods).
     * @param argumentValues the list (in the same order casting as the 'parameterTypes'
     * list is) of the values passed as parameters to the invoked method (during
     * runtime).
     * 
     * @return the object referenced to by the called method (if it returns an object),
     * or <code>null</code> if the called method returns nothing (i.e., it has void return
     * type declaration).
     * 
     * @throws RACTransErrorException can be thrown by any of following exceptions
     * (the error message is self-explanatory):
     * <ul>
     * <li>ClassNotFoundException.class.</li>
     * <li>LinkageError.class</li>
     * <li>NoSuchMethodException.class</li>
     * <li>IllegalAccessException.class</li>
     * <li>IllegalArgumentException.class</li>
     * </ul>
     *  
     * @throws InvocationTargetException if the invoked method throws an exception
     * (e.g., a CompositeOperationException).
     */
    public Object invokeRemoteFactoryMethod(String methodName, Class<?>[] parameterTypes,
                                                Object[] argumentValues) 
                               throws RACTransErrorException, InvocationTargetException
     {
        Class<?> RemoteFactory;
        
        try
        {
            RemoteFactory = Class.forName("oracle.cluster.remote.RemoteFactory");     
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new RACTransErrorException("Class oracle.cluster.remote.RemoteFactory not found. Details:" +
                RACTransferConstants.NEW_LINE + cnfe.getMessage());
        }
        catch(LinkageError le)
        {
            throw new RACTransErrorException("Linkage error. Details:" + 
                RACTransferConstants.NEW_LINE + le.getMessage());
        }
            
        Object remoteFactory; 
        
        try
        {
            // getInstance is invoked with a null target, so it must be a static no-argument
            // method.
            remoteFactory = RemoteFactory.getMethod("getInstance").invoke(null);
        }
        catch (NoSuchMethodException nsme)
        {
            throw new RACTransErrorException("Method RemoteFactory.getInstance() not found. Details:" +
                RACTransferConstants.NEW_LINE + nsme.getMessage());
        }
        catch (IllegalAccessException iae)
        {
            throw new RACTransErrorException("Error invoking method RemoteFactory.getInstance(). Details:" +
                RACTransferConstants.NEW_LINE + iae.getMessage());
        }
        catch (IllegalArgumentException iae)
        {
            throw new RACTransErrorException("Error invoking method RemoteFactory.getInstance(). Details:" +
                RACTransferConstants.NEW_LINE + iae.getMessage());
        } 
        
        try
        {
             // A null parameterTypes array selects the no-argument overload of methodName.
             if (parameterTypes == null)
             {
                return RemoteFactory.getMethod(methodName).invoke(remoteFactory);
             }
             else
             {
                 // Parameter types must match the declared signature exactly, for example
                 // int.class and not Integer.class, or the method is not found.
                 return RemoteFactory.getMethod(methodName,parameterTypes).invoke(remoteFactory, argumentValues);  
             }    
        }
        catch (NoSuchMethodException nsme)
        {
            throw new RACTransErrorException("Method RemoteFactory." + 
                methodName + "() not found. Details:" + RACTransferConstants.NEW_LINE + nsme.getMessage());
        }
        catch (IllegalAccessException iae)
        {
            throw new RACTransErrorException("Error invoking method RemoteFactory." + methodName + "(). Details:" + 
                RACTransferConstants.NEW_LINE + iae.getMessage());
        }
        catch (IllegalArgumentException iae)
        {
            throw new RACTransErrorException("Illegal arguments while invoking method RemoteFactory." + 
                methodName + "(). Details:" + RACTransferConstants.NEW_LINE + iae.getMessage());
        }
    }
}
