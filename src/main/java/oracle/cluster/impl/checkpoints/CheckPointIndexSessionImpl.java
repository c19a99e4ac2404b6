package oracle.cluster.impl.checkpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.checkpoints.CheckPointIndexSession;
import oracle.cluster.checkpoints.CheckPointSession;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Holds one CheckPointSessionImpl per checkpoint file location for a component, loaded from
 * index.xml when one exists.
 */
public class CheckPointIndexSessionImpl implements CheckPointIndexSession
{
  private String 
    m_component, 
    m_oracleBase; /* Oracle base */

  private HashMap<String, CheckPointSessionImpl> m_checkPointSessions; /* Map consisting of checkpoint session file and checkpointsession object */
  private boolean m_forGlobalCkpts;        /* Flag for global ckpts to check if we are running a global ckpt */

  private final String CRSDATA_DIR_NAME = "crsdata";
  private final String GLOBAL_DIR_NAME = "@global";
  
  /**
    CheckPointIndexSession Constructor
    @param oracleBase  oracle base
    @param component  component name
    @param forGlobalCkpts boolean value to check if this is a global ckpt or not
    */
  
  public CheckPointIndexSessionImpl(String oracleBase, 
    String component, 
    boolean forGlobalCkpts)
  {
    
    m_oracleBase = oracleBase;
    m_component = component;
    m_forGlobalCkpts = forGlobalCkpts;

    // Created before the existence check so the map is never null, even when no index file is
    // found.
    m_checkPointSessions = new HashMap<String, CheckPointSessionImpl>();

    /*
     * Check if Index file exists. If not, no need to create the session objects.
     */  
    if (!isIndexFileExists())
    {
      Trace.out("Checkpoint:Index file :" + getIndexLocation() + " not found.");
      return;
    }
    Trace.out("Checkpoint:Index file :" + getIndexLocation() + " found.");

    /* Create the CheckPointIndexReader */
    
    CheckPointIndexReader checkPointIndexReader = new CheckPointIndexReader(getIndexLocation());

    /* Build the index */

    try 
    {
      // A failed read is only traced, leaving whatever files the reader collected; the session
      // then starts with those entries or none.
      checkPointIndexReader.buildIndex();
    } catch (CheckPointException e)
    {
      /* Errors are only traced here, not thrown */
      Trace.out("Checkpoint:" + e.getMessage());
    }

    /* Store all the checkpoint files and remote nodes in a map */
    HashMap<String, String[]> checkPointFiles = checkPointIndexReader.getCheckPointsFiles();

    /* If no checkPointFiles detected, then don't proceed */
    if(checkPointFiles.isEmpty())
    {
      Trace.out("Checkpoint:No checkpoint file written .");
      return;
    }
    
    /* Iterate through hash map and create checkPointSession objects */
    for (Map.Entry<String, String[]> entry : checkPointFiles.entrySet()) 
    {
      // Get key and value
      String checkPointFile = entry.getKey();
      // Node arrays from the index are stored as-is, so a session may keep a null node list.
      String[] nodes = entry.getValue();

      // Create checkpoint session object
      CheckPointSessionImpl checkPointSession = new CheckPointSessionImpl(checkPointFile);
      
      // Set index session for checkpoint session
      checkPointSession.setIndexSession(this);
      
      // Set node list for checkpoint session
      checkPointSession.setNodeList(nodes);

      // Put checkPointSession object into hash map
      m_checkPointSessions.put(checkPointFile, checkPointSession);
    }
  }

  /**
   * Called to initialize a checkpoint session for the local node specified before
   * @param checkPointFileLocation checkpoint file location
   */
  @Override
  public CheckPointSession initCheckPointSession(String checkPointFileLocation)
  {
      // Passing null skips creating the index directory on remote nodes and clears any node list
      // already on the session.
      return initCheckPointSession(checkPointFileLocation, null);
  }
  
  /**
   * Called to clean a checkpoint session for the checkPointFileLocation
   * @param checkPointFileLocation checkpoint file location
   */
  @Override
  public void cleanCheckPointSession(String checkPointFileLocation)
  {
      // Only drops the in-memory entry; the index file is rewritten only when a writer is created.
      m_checkPointSessions.remove(checkPointFileLocation);
  }
  
  /**
  Called to initialize a checkpoint session. 
  @param checkPointFileLocation checkpoint file location
  @param nodeList List of cluster nodes for which the checkpoint has to be initialised.
  @return checkpoint session object
  */
  @Override
  public CheckPointSession initCheckPointSession(String checkPointFileLocation, String[] nodeList)
  {
      // Directory creation failures on remote nodes are traced and ignored, so the session is
      // returned even if some nodes lack the directory.
      if(nodeList != null)
      {
        /* Create the index directory on all nodes in the node list */
        
        try
        {
          ClusterCmd clusterCmd = new ClusterCmd();
          clusterCmd.createDirInNodes(nodeList, getIndexDir());
        }
        catch (ClusterException ce)
        {
          Trace.out("Checkpoint:" + ce.getMessage());
        }
      }

      /* Add the checkpoint session object to the hash map
       * if it does not already exist
       */
      CheckPointSessionImpl checkPointSession = m_checkPointSessions.get(checkPointFileLocation);
      
      //Create new checkpoint location if it was not initialized previously
      if(checkPointSession == null)
      {
          // An existing session for the same location is reused, keeping its state; only the node
          // list is replaced below.
          checkPointSession = new CheckPointSessionImpl(checkPointFileLocation);
          
          //Set index session for checkpoint session
          checkPointSession.setIndexSession(this);
          
          //Put checkPointSession object into hash map
          m_checkPointSessions.put(checkPointFileLocation, checkPointSession);
      }
     
      /* The node list is always overwritten on the checkpoint session */
      checkPointSession.setNodeList(nodeList);

      return checkPointSession;
  }
  
  
  /**
   * Called to retrieve the checkpoint session for a location
   * @param checkPointFileLocation checkpoint file location
   */
  @Override
  public CheckPointSession getCheckPointSession(String checkPointFileLocation)
  {
      return m_checkPointSessions.get(checkPointFileLocation);
  }
  
  /**
   * Called to check if the corresponding index file exists or not
   */
  @Override
  public boolean isIndexFileExists()
  {
      CheckPointUtil util = new CheckPointUtil();
      return util.fileExists(getIndexLocation());
  }

  /**
   * Called to check if this a global ckpt
   */
  public boolean isForGlobalCkpts()
  {
    return m_forGlobalCkpts;
  }
 
  /**
   * Called to get all failed checks and nodes
   * This call returns all failed checkpoints and the nodes as a HashMap
   * In case there are no failed checkpoints, it'll be empty
   * The key is the checkpoint file location and the value contains an array of nodes
   */
  @Override
  public HashMap<String, String[]> getFailedCheckPointFiles()
  {
      // Keys are checkpoint file locations; values are the node lists, which may be null for
      // sessions started without nodes.
      HashMap<String, String[]> failedCheckPointFiles;
      
      
      failedCheckPointFiles = new HashMap<String, String[]>();
      
      /* Iterate checkpoint sessions map */
      for (Map.Entry<String, CheckPointSessionImpl> entry : m_checkPointSessions.entrySet()) 
      {
          String ckptFileLocation = entry.getKey();
          CheckPointSessionImpl checkPointSession = entry.getValue();
          if(checkPointSession.hasFailedCheckPoints())
          {
              failedCheckPointFiles.put(ckptFileLocation, checkPointSession.getNodeList());
          }
      }
      return failedCheckPointFiles;
  }
  

  /**
   * Called to get the all checkpoints and nodes
   * This call returns all the checkpoint files and hosts on which the checkpoints were initialized as a HashMap
   */
  @Override
  public HashMap<String, String[]> getAllCheckPointFiles()
  {
      HashMap<String, String[]> result = new HashMap<String, String[]>();
      /* Iterate checkpoint sessions map */
      for (Map.Entry<String, CheckPointSessionImpl> entry : m_checkPointSessions.entrySet()) 
      {
          String ckptFileLocation = entry.getKey();
          CheckPointSessionImpl checkPointSession = entry.getValue();
    
          result.put(ckptFileLocation, checkPointSession.getNodeList());
      }
      return result;
  }
  
  
  /**
   * Returns all checkpoint sessions of this index session
   */
  public Vector<CheckPointSessionImpl> getAllCheckPointSessions()
  {
      // A copy, so the writer can iterate it while the map changes; the order follows the HashMap
      // and is not stable.
      return new Vector<CheckPointSessionImpl>(m_checkPointSessions.values());
  }

  public String getOracleBase()
  {
     return m_oracleBase;
  }
  
  /**
   * returns the index file directory
   * @return directory of index file location
   */
  public String getIndexDir()
  {
      // Global layout: <base>/crsdata/@global/<component>; otherwise
      // <base>/checkpoints/<component>.
      String dir = m_oracleBase;
      
      if(m_forGlobalCkpts)
      {
        dir = CheckPointUtil.concatPath(dir, CRSDATA_DIR_NAME);
        dir = CheckPointUtil.concatPath(dir, GLOBAL_DIR_NAME);
      }
      else
      {
        dir = CheckPointUtil.concatPath(dir, "checkpoints");
      }
      dir = CheckPointUtil.concatPath(dir, m_component);
      return dir;
  }
  
  /**
   * Called to get the full path of the index file
   */
  public String getIndexLocation()
  {
     String location = getIndexDir();
     location = CheckPointUtil.concatPath(location, "index.xml");
     return location;
  }

  /**
  Called to close the checkpoint index session. Removes the index session files
  if no checkpoint failed.
  @exception CheckPointException
  */
  @Override
  public void 
    closeCheckPointIndexSession()
    throws CheckPointException
  {
    // Nothing is removed when no index was written.
    if (!isIndexFileExists())
    {
      Trace.out("Checkpoint:No Index File Written in this session.");
      
      return;
    }
    /* If no checkpoint file records a failure, remove the index session files */
    Trace.out("Checkpoint:Index file :" + getIndexLocation() + " written in this session, found.");
    CheckPointIndexReader checkPointIndexReader = new CheckPointIndexReader(getIndexLocation());
    try 
    {
      checkPointIndexReader.buildIndex();
    } 
    catch (CheckPointException e)
    {
      Trace.out("Checkpoint:" + e.getMessage());
      // A malformed index is kept on disk rather than removed, since its failure state cannot be
      // read.
      return;
    }
    // Session files are removed only when the reader reports no failed checkpoints.
    if(!checkPointIndexReader.HasFailedCheckPoints())
    {
       CheckPointUtil util = new CheckPointUtil();
       util.removeIndexSessionFiles(this);
    }
    
    return;
  }
}
