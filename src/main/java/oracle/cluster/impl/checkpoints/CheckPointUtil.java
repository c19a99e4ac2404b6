package oracle.cluster.impl.checkpoints;

import java.io.File;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.resources.PrCbMsgID;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.InvalidNodeListException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.ClusterUtil;
import oracle.ops.util.Utils;

/**
 * Helpers for checkpoint files: existence checks, removal of an index session across nodes, and
 * transfer of global checkpoints to remote nodes.
 */
public class CheckPointUtil
{
    private ClusterCmd m_clusterCmd;
		
    /* Patterns of i18n messages */
    private static MessageBundle s_msgbBundle =
        MessageBundle.getMessageBundle(PrCbMsgID.facility);
	
    /**
     * Constructor
     */
    public CheckPointUtil()
    {
        m_clusterCmd = new ClusterCmd();
    }
	
    
    /**
     * Check if the file exists in the filesystem
     * @param sFileName
     * @return boolean
     */
    public boolean fileExists(String sFileName)
    {
        boolean bResult = false;
		
        // A null name returns false instead of throwing.
        if(null != sFileName)
        {
            File fMaster = new File(sFileName);
            if(fMaster.exists())
            {
                bResult = true;
            }
        }	
        	
        return bResult;
    }
    
    /**
     * Removes the file sFileName.
     * 
     * @param sFileName - full path of the file to be removed.
     */	
    public void removeFile(String sFileName)
    {
        File file = new File(sFileName);
        // if file exists, delete it
        if(file.exists())
        {		
            if(file.delete())
            {			
                // File has been deleted
                System.err.println("File " + sFileName + " deleted");
            }
            else
            {	
                // Delete failed 
                System.err.println("File " + sFileName + " could not be deleted");
            }
        }
        else
        {
            // file does not exist
            System.err.println("File " + sFileName + " does not exist.");
        }
    }

    /**
     * Removes the command Index Session files at ckptIndexSession
     * This includes removing the On Disk Index Directory and, unless the
     * CheckPoint is of GLOBAL type, the directories of the corresponding Upload Files.
     * 
     * @param ckptIndexSession                One IndexSession at which the clean up will be performed.
     * @throws CheckPointException            CheckPointException will be thrown if operation fails.
     */	
    public void removeIndexSessionFiles(CheckPointIndexSessionImpl ckptIndexSession)
        throws CheckPointException
    {
        // Get the full list of Upload File to NodeList mapping, 
        HashMap<String, String[]> ckptFiles = ckptIndexSession.getAllCheckPointFiles();
	
        // Find list of all Upload File and Index File Nodes
        HashSet<String> allNodes = new HashSet<String>();
		
        // Add the Upload File Nodes
        for (Map.Entry<String, String[]> ckptFile : ckptFiles.entrySet())
        {
            // Get the value set.
            String[] nodeList = ckptFile.getValue();
                     
            // If we don't have nodes for this CheckPoint, skip it
            if(null == nodeList) continue;
            
            // Add all nodes to the allNodes HashSet.
            for (String node : nodeList)
            {
                allNodes.add(node);
            }
        }
		
        // Add the Index File Nodes
        try
        {
            // The local node always holds the index directory, so it is added even when no upload
            // file lists it.
            allNodes.add(Cluster.getLocalNode());		
            String[] nodeList = allNodes.toArray(new String[0]);
		
            // Remove the index directory
            getClusterCmd().removeDirectory(nodeList, ckptIndexSession.getIndexDir(), true);
        }
        catch (ClusterException e)
        {
            Trace.out("Checkpoint:" + e.getErrorMessage());
            throw new CheckPointException(e.getMessage());
        }

        // If this is for Global Check Pointing, we don't need to remove the Upload Files.
        // because we have already removed the directory containing them at the
        // remove index directory step. Here we are doing the removal only in the cases 
        // of local check pointing when the files are uploaded one by one.
                
        if (!ckptIndexSession.isForGlobalCkpts())
        {
            // Iterate through all CkptFiles
            for (Map.Entry<String, String[]> ckptFile : ckptFiles.entrySet())
            {
                // Extract the file name
                File file = new File(ckptFile.getKey());
                			
                // Get node list.
                String[] nodeList = ckptFile.getValue();
                		
                // If the nodeList is null, we didn't upload this file, hence
                // don't need to perform removal e.t.c.
                if(null == nodeList) continue;
                		
                // Remove the file.
                try
                {		
                    // remove the directory containing the uploaded file
                    getClusterCmd().removeDirectory(nodeList, file.getParent(), true);
                }
                catch (ClusterException e)
                {
                    Trace.out("Checkpoint:" + e.getErrorMessage());
                    throw new CheckPointException(e.getMessage());
                }
            }
        }	
    }

    /**
     * Transfers the GLOBAL checkpoints to the remote 'nodeList' nodes.
     * Firstly the method will remove the localhost from the nodeList.
     * Then it will find which of the remaining nodes are alive and
     * transfer the global checkpoint to those nodes.
     *
     * Arguments:
     *			nodeList			-	The node list to which the checkPoints are to be transfered.
     *			ckptFilePath		-	The file that contains the checkPoint data.
     *			indexFilePath	-	The file that contains the index data.
     *
     * Exceptions:
     *			CheckPointException.
     *
     */
    public void transferGlobalCkptToNodes(String[] nodeList,String ckptFilePath, String indexFilePath)
        throws CheckPointException
    {		
        // A null or empty list is not an error; nothing is transferred.
        if(null == nodeList || nodeList.length == 0)
        {
            Trace.out("Could not transfer checkpoint to remote nodes, node list is empty");
            return;	
        }		
        //Read all the remote cluster non-local nodes in the remoteNodes list
        //Since it is a cluster-wide checkpoint, we exclude the localhost from the transfer list
        String[] remoteNodes = getRemoteNodes(nodeList);
		
        // find the alive nodes
        String[] aliveNodes;
		
        // Only remote nodes that are alive are targeted. The rest are traced as down below.
        aliveNodes = ClusterUtil.findLiveNodes(remoteNodes);
        // No remote nodes to transfer the checkpoints
        if(null == aliveNodes || aliveNodes.length==0)
        {
            Trace.out("Could not transfer checkpoint to remote nodes, all nodes are down");
			   return;
        }
		
		   // Log down nodes
        if (remoteNodes.length != aliveNodes.length)
        {
            // Example: remote n2, n3, n4 with alive n2, n4 gives a downNodes array of size 1
            // holding n3.
            int downNodesCount = remoteNodes.length - aliveNodes.length;
            String[] downNodes = new String[downNodesCount];
            int j = 0;
            for (int i = 0; i < remoteNodes.length; i++)
            {
                boolean isAlive = false;
                for (int k =0; k < aliveNodes.length; k++)
                {
                    if (remoteNodes[i].equals(aliveNodes[k]))
                    {
                        isAlive = true;
                        break;
                    }
                }
                if (!isAlive)
                    downNodes[j++] = remoteNodes[i];
            }
			
            Trace.out("Could not transfer global checkpoint to down nodes: " +
                      Utils.getString(downNodes,","));
        }

        // Transfer the checkpoint and index file from the local node to the alive remote nodes
        transferFiles(aliveNodes, ckptFilePath, indexFilePath);
    }
	
    /**
     * Method to assert the existence of a file.
     * 
     * Arguments:
     *			nodeList	-	nodes the file is meant for, used in the error message.
     *			filePath	-	file to check.
     *			
     * Exceptions:
     *			CheckPointException if file does not exist.
     */
    private void assertFile(String[] nodeList,String filePath) throws CheckPointException
    {
        File file = new File(filePath);
		
        if(!file.exists())
        {
            Trace.out("Could not find file: " + filePath);
            Object[] args = new Object[2];
            args[0] = filePath;
			   args[1] = Utils.getString(nodeList,",");
            String msg = MessageBundle.getMessage(PrCbMsgID.CANNOT_TRANSFER_CKPT_FILE_TO_REMOTE_NODES, true, args);
            throw new CheckPointException (msg);
        }
    }

    /**
     * Transfers checkpoint and index files to the given nodes using the
     * cluster command. On non-Unix systems, if that fails, the files are sent
     * to the checkpoint TCP listener named by the CKPTSVC environment variable.
     *
     * Arguments:
     *			nodeList 		-	The set of nodes to which copy is performed
     *			ckptFilePath		-	The name of the file to be copied
     *			indexFilePath	-	The name of the index file to be copied.
     *
     * Exceptions:
     *			CheckPointException
     *
     */
    private void transferFiles(String[] nodeList, String ckptFilePath, String indexFilePath)
        throws CheckPointException
    {
        String msg;
        // Default is using the cluster command to transfer files.
        boolean retryUsingTcp = false;
        String globalCkptDir = new File(ckptFilePath).getParent();
        
        // Both files are checked first, so a missing file fails before any remote directory is
        // created.
        assertFile(nodeList, ckptFilePath);
        assertFile(nodeList, indexFilePath);

        try
        {
            // Create the dir hierarchy on the remote node with the permission 0700
            getClusterCmd().createDirWithPermissionsOnNodes(nodeList, globalCkptDir, "700");

            // Copy the file to all nodes
            getClusterCmd().copyFileToNodes(ckptFilePath, nodeList);

            // Copy the index file to all nodes 
            getClusterCmd().copyFileToNodes(indexFilePath, nodeList);
        }
        catch (ClusterException e)
        {
            Trace.out("ClusterException:" + e.getMessage());
            // On Unix a cluster command failure ends the transfer. Only other systems go on to the
            // TCP listener.
            if (new SystemFactory().CreateSystem().isUnixSystem())
            {
                // No TCP fallback on Unix systems
                throw new CheckPointException(e.getMessage(), e); 
            }
            retryUsingTcp = true;
        }
        // The cluster command failed on a non-Unix system, fall back to the
        // TCP listener.
        if (retryUsingTcp)
        {
            // Copy the file
            try
            {
                // Get the CKPTSVC environment variable
                String ckpt_endpoint = (System.getenv("CKPTSVC")== null ? System.getenv("CKPTSVC") : ((System.getenv("CKPTSVC")).trim()));
                String[] endpointArray = null;
                String endpointAddress = null;
                int endpointTcpPort = -1;

                Trace.out("Ckpt TCP variable CKPTSVC is " + ckpt_endpoint);
                // Convert the CKPTSVC to endpoint and TCP port
                if (ckpt_endpoint !=null && !ckpt_endpoint.equals(""))
                {
                    // Split the string to get the endpoint address (could be a hostname
                    // or ip address) and the TCP port.
                    endpointArray = ckpt_endpoint.split("_");
                    if (endpointArray !=null && endpointArray.length == 2)
                    {
                        endpointAddress =   endpointArray[0];
                        endpointTcpPort =   Integer.parseInt(endpointArray[1]);
                    }
                }

                if (endpointAddress == null || endpointAddress.equals("") || endpointTcpPort <= 0)
                {
                    msg = "Failed to get a valid endpoint from env: " + endpointAddress + ":" +
                        endpointTcpPort;
                    throw new CheckPointException(msg);
                }

                CheckPointTcpClient tcpClient = new CheckPointTcpClient();

                Trace.out("Sending to " + endpointAddress + " on port " +
                          endpointTcpPort + " checkpoint file " + ckptFilePath);
                // The node list goes with each file, so the listener forwards its copy to those
                // nodes itself, skipping its own host.
                tcpClient.send(endpointAddress, endpointTcpPort, ckptFilePath, nodeList);

                Trace.out("Sending to " + endpointAddress + " on port " +
                          endpointTcpPort + " index file " + indexFilePath);
                tcpClient.send(endpointAddress, endpointTcpPort, indexFilePath, nodeList);
            }
            catch (CheckPointException cpe)
            {
                Trace.out("CheckPointException:" + cpe.getMessage());
                throw new CheckPointException(cpe.getMessage(), cpe);
            }
        }		
    }
	
	
    private ClusterCmd getClusterCmd()
    {
        // Return the Cluster Command Object.
        return m_clusterCmd;
    }

    /**
     * Get the given nodes other than the local node
     * 
     * @return String[] nodes list
     * @throws CheckPointException
     */
    private static String[] getRemoteNodes(String[] nodes)
        throws CheckPointException
    {
        Vector <String>remoteNodes = new Vector<String>();
		
        String localNode = null;
		
        try
        {
            localNode = Utils.getLocalNodeName();
        }
        catch (UnknownHostException e)
        {
            throw new CheckPointException(e.getMessage(), e);
        }
        
        for (int i = 0; i < nodes.length; i++)
        {
            if (!localNode.equals(nodes[i]))
            {
                remoteNodes.add(nodes[i]);				
            }
        }
        return remoteNodes.toArray(new String[0]);
    }
	
	
    /**
     * Check for the shareness of a path
     * 
     * @param dir
     * @param nodes
     * @return boolean value
     * @throws CheckPointException
     */
    private boolean isShared(String dir, String[] nodes)
        throws CheckPointException
    {
        try
        {
            Trace.out("Verifying shareness of dir " + dir +
                      " among nodes " + Utils.getString(nodes, ","));
            // All three failure types below are rethrown as CheckPointException with their cause.
            return Cluster.isSharedPath(dir, nodes, Utils.getLocalNodeName());
        }
        catch (InvalidNodeListException e)
        {
            throw new CheckPointException(e.getMessage(), e);
        }
        catch (SharedDeviceException e)
        {
            throw new CheckPointException(e.getMessage(), e);
        }
        catch (UnknownHostException e)
        {
            throw new CheckPointException(e.getMessage(), e);
        }
    }
	
    /**
     * Joins two paths with one separator between them, dropping one trailing separator from path1
     * and one leading separator from path2. On Unix, "/a/" and "/b" give "/a/b". A null path1
     * returns path2 unchanged, a null path2 gives "/a/", and an empty path1 with "b" gives "/b".
     */
    public static String concatPath(String path1, String path2)
    {
        if (path1 == null) return path2;
        if (path2 == null) path2 = "";

        if (path1.length() > 0 &&
            path1.charAt(path1.length() - 1) == File.separatorChar)
        {
            // Only a single separator is removed: "/a//" and "b" give "/a//b".
            path1 = path1.substring(0, path1.length() - 1);
        }

        if (path2.length() > 0 && path2.charAt(0) == File.separatorChar)
        {
            path2 = path2.substring(1);
        }

        return path1 + File.separator + path2;
    }
}
