/*
 * Builds a read-only view of another node's checkpoint files by copying them to the local node and
 * parsing the copies. The constructor copies the component's remote index.xml to the same path
 * with the remote node name appended, reads it with CheckPointIndexReader, and copies each
 * checkpoint file the index lists. It then creates a RemoteCheckPointSessionImpl for each copy
 * that arrived and keeps it both in checkPointSessions and in checkPointSession_List, keyed by the
 * remote file path. The failed-file maps of those sessions are merged into
 * m_failedCheckPointFiles. Copy and parse failures are traced and skipped, so the getters return
 * whatever was built and null where nothing was.
 */
package oracle.cluster.impl.checkpoints;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.checkpoints.RemoteCheckPointIndexSession;
import oracle.cluster.checkpoints.RemoteCheckPointSession;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.trace.Trace;

public class RemoteCheckPointIndexSessionImpl implements RemoteCheckPointIndexSession
{

    /**
     * oracleBase and component fix every path below; indexLoc is set by copyIndexFileToLocalNode
     * to the path of the local index copy.
     */
    public String component;
    public String oracleBase;
    public String indexLoc;
    public String remoteNode = null;
    /**
     * Sessions in the iteration order of the index map; this stays null when no local copy of any
     * checkpoint file exists.
     */
    public Vector checkPointSessions = null;
    /**
     * Sessions of this instance, keyed by checkpoint file path.
     */
    private HashMap checkPointSession_List = null;
    /**
     * Merged from the sessions: it maps each checkpoint file path that has a failed checkpoint to
     * the remote node, and it is null if no session reported a failure.
     */
    public HashMap m_failedCheckPointFiles = null;
    /**
     * Entries from the index reader, keyed by checkpoint file path; null when the reader returned
     * no map.
     */
    public HashMap m_allCheckPointFiles = null;
    private String sFileName = "";
    private String locOfIndex = "";
    private boolean copiedIndexToLocalNode = false;
    private boolean fileExists = false;
    private String checkpointFileOnlyForParsingonLocal = "";

    public RemoteCheckPointIndexSessionImpl(String remoteNode, String oracleBase, String component)
    {
         
        CheckPointUtil util = new CheckPointUtil();
        this.oracleBase = oracleBase;
        this.component = component;
        this.remoteNode = remoteNode;
        // Remote index location, joined from oracleBase, then checkpoints, then the component
        // name, then index.xml.
        sFileName = CheckPointUtil.concatPath(oracleBase, "checkpoints");
        sFileName = CheckPointUtil.concatPath(sFileName, component);
        sFileName = CheckPointUtil.concatPath(sFileName, "index.xml");
        fileExists = true;
 
        if (fileExists)
        {
            // copy the index.xml file to local host
            // create a entry in checkpoint file in the form checkpointFileName+"."+remoteNode --- used by checkpoint read api
            try
            {
                // A failed copy is only traced here; whether the index arrived is decided below by
                // checking for the local file.
                copyIndexFileToLocalNode(remoteNode, sFileName);
            }
            catch(CheckPointException e)
            {
                Trace.out("Checkpoint:" + e.getMessage());
            }
            
            locOfIndex = CheckPointUtil.concatPath(oracleBase, "checkpoints");
            locOfIndex = CheckPointUtil.concatPath(locOfIndex, component);
            locOfIndex = CheckPointUtil.concatPath(locOfIndex, "index.xml");
            // The local copy path is the same index path with the remote node appended, so
            // index.xml from node n2 becomes index.xml.n2. This must match the destination that
            // copyIndexFileToLocalNode uses.
            locOfIndex = locOfIndex + "." + remoteNode;
            // check if it copied , if so proceed to copy file for corresponding entries created in index file.
            copiedIndexToLocalNode = util.fileExists(locOfIndex);
            if (copiedIndexToLocalNode)
            {
                Trace.out("Checkpoint:Index file :" + sFileName + " found.");
                CheckPointIndexReader chkPointIndxReader = new CheckPointIndexReader(locOfIndex);
                try
                {
                    // A parse failure is traced and construction goes on; the reader's result
                    // decides what follows.
                    chkPointIndxReader.buildIndex();
                }
                catch(CheckPointException oce)
                {
                    Trace.out("Checkpoint:" + oce.getMessage());
                }
 
                // If the reader gives back null, m_allCheckPointFiles stays null and no checkpoint
                // files are processed.
                if (chkPointIndxReader.getCheckPointsFiles() != null)
                {
                    m_allCheckPointFiles = new HashMap();
                    // The entries are copied into a new map, so later changes here do not touch
                    // the reader's map.
                    m_allCheckPointFiles.putAll(chkPointIndxReader.getCheckPointsFiles());
                    
                }
                if (m_allCheckPointFiles == null)
                {
                    return;
                }
                
                // now start processing remote node checkpoints ffiles.
                int total_checkpointfilesofindex = m_allCheckPointFiles.size();
                Set keySet = m_allCheckPointFiles.keySet();
                
                Iterator iter = keySet.iterator();
               
                // The first pass copies every listed file before any session is built, because
                // each RemoteCheckPointSessionImpl reads its local copy in its constructor.
                while (iter.hasNext() ){
                    	
                    	// copy the checkpoint file.
                		String chkPointFile = (String)iter.next();
                        try
                        {
                            // One failed copy does not stop the others; that file is reported as
                            // invalid in the second pass.
                            copyCheckPointFilesToLocalNode(remoteNode,chkPointFile);
                        }
                        catch(CheckPointException e)
                        {
                            // continue
                            Trace.out("Checkpoint:" + e.getMessage());
                        }
                }
                // iterate through entries keys and find checkpoint files and fill the vector.
                 iter = keySet.iterator();
                // create local entries
                 while (iter.hasNext())
                 {
                 	String nameOfChkPointFile = (String)iter.next();
                 	  // This must follow the same suffix rule as copyCheckPointFilesToLocalNode,
                 	  // because that is where the copy was written.
                 	  checkpointFileOnlyForParsingonLocal = nameOfChkPointFile + "." + remoteNode;
                      if (util.fileExists(checkpointFileOnlyForParsingonLocal))
                      {
                          // The session is given the remote path, not the local copy, and adds the
                          // node suffix itself.
                          RemoteCheckPointSessionImpl oicsSession = new RemoteCheckPointSessionImpl(remoteNode, nameOfChkPointFile);
                                                    
                          if ( m_allCheckPointFiles.get(nameOfChkPointFile)!=null)
                          {
                              // Only entries whose index value is non-null link back to this
                              // object, and setIndexSessionObject stores it in a static field that
                              // all sessions share.
                              oicsSession.setIndexSessionObject(this);
                          }
                          if (checkPointSessions == null)
                          {
                              checkPointSessions = new Vector();
                          }
                          checkPointSessions.add(oicsSession);
                          if (checkPointSession_List == null)
                          {
                              checkPointSession_List = new HashMap();
                          }
                          // Keyed by the remote path, so getRemoteCheckPointSession must be called
                          // with that path and not with the local copy's path.
                          checkPointSession_List.put(nameOfChkPointFile, oicsSession);
                          if (oicsSession.getFailedCheckPointFiles() != null)
                          {
                              // Failed files from every session are merged in.
                              if (m_failedCheckPointFiles == null)
                              {
                                  m_failedCheckPointFiles = new HashMap();
                              }
                              // Keys are file paths, so a file with failures appears once; with
                              // putAll a later entry with the same key replaces the earlier one.
                              m_failedCheckPointFiles.putAll(oicsSession.getFailedCheckPointFiles());
                              
                          }
                      }
                      else
                      {
                      	// should not happen --
                      	Trace.out("Checkpoint:Entry in index.xml for file:"+nameOfChkPointFile+" is invalid,file does not exist");
                      }
                      
                      
                 }
            }
            else
            {
                Trace.out("Checkpoint:Index file :" + sFileName + " not copied to local node.");
            }
        }
    }

   
    

    @Override
    public String getRemoteNode()
    {
        if (remoteNode != null)
            return remoteNode;
        else
            return null;
    }

    @Override
    public RemoteCheckPointSession getRemoteCheckPointSession(String checkPointFileLocation)
    {
        // Returns null both when no session was built at all and when the path is not a key.
        if (checkPointSession_List != null && checkPointSession_List.get(checkPointFileLocation) != null)
        {
            return (RemoteCheckPointSession) checkPointSession_List.get(checkPointFileLocation);
        }
        else
        {
            return null;
        }
    }

    @Override
    public HashMap getFailedCheckPointFiles()
    {
        return m_failedCheckPointFiles;
    }
    
    @Override
    public HashMap getAllCheckPointFiles()
    {
        return m_allCheckPointFiles;
    }
    

    /**
     * Copies the remote index to the local path with the node suffix and records that path in
     * indexLoc; a ClusterException is traced and rethrown as CheckPointException with its message.
     */
    private void copyIndexFileToLocalNode(String remoteNode, String sFileName) throws CheckPointException
    {
        String folderLocation = CheckPointUtil.concatPath(oracleBase, "checkpoints");
        folderLocation = CheckPointUtil.concatPath(folderLocation, component);
        folderLocation = CheckPointUtil.concatPath(folderLocation, "index.xml");
        folderLocation = folderLocation + "." + remoteNode;
        indexLoc = folderLocation;
        try
        {
            copyFileToLocalNode(remoteNode, sFileName, folderLocation);
        }
        catch(ClusterException e)
        {
            Trace.out("Checkpoint:" + e.getErrorMessage());
            throw new CheckPointException(e.getMessage());
        }
        // using cluster cmd 
        Trace.out("Checkpoint:Transferring file " + sFileName + "from remote nodes to local node at " + folderLocation);
    }
    
    /**
     * Copies one checkpoint file to the same path plus a dot and the remote node name on the local
     * node, so copies taken from different nodes land in different files.
     */
    private void copyCheckPointFilesToLocalNode(String remoteNode,String sFileName) throws CheckPointException
    {
        String folderLocation = sFileName;
        folderLocation = folderLocation + "." + remoteNode;
        try
        {
            copyFileToLocalNode(remoteNode, sFileName, folderLocation);
        }
        catch(ClusterException e)
        {
            Trace.out("Checkpoint:" + e.getErrorMessage());
            throw new CheckPointException(e.getMessage());
        }
        // using cluster cmd 
        Trace.out("Checkpoint:Transferring file " + sFileName + "from remote nodes to local node at " + folderLocation);
    }
    
    
    /**
     * Creates the destination's parent directory on the local node with mode 700 before copying
     * into it; a ClusterException from either ClusterCmd call goes to the caller.
     */
    private void copyFileToLocalNode(String remoteNode, String sourceFile, String destFile) throws ClusterException
    {
        ClusterCmd clusterCmd = new ClusterCmd();
        String localNode[] = { Cluster.getLocalNode() };
        File outputFile = new File(destFile);
        clusterCmd.createDirWithPermissionsOnNodes(localNode, outputFile.getParent(), "700");
        clusterCmd.copyFileFromNode(remoteNode, sourceFile, destFile);
    }
    

}
