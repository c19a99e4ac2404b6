package oracle.cluster.impl.checkpoints;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import oracle.cluster.checkpoints.CheckPoint;
import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.checkpoints.CheckPointSession;
import oracle.ops.mgmt.trace.Trace;

/**
 * CheckPointSessionImpl maintains a logical view of checkpoints.This class is implemented
 * from the CheckPointSession interface
 *
 */

public class CheckPointSessionImpl implements CheckPointSession
{
	  
  private String         m_ckptsFileLocation = null;
  private Vector         m_checkPoints = null;
  private String[]       m_nodeList = null;
  private CheckPointIndexSessionImpl m_indexSession;
  private HashMap        faultInjectionCheckPointsList = null;
  private boolean        isFault = false;
  
  /**
   * Constructor for creating a checkpoint session.
   * The session has to be provided with the location of the checkpoints file 
   * @param ckptFileLocation
   */
  public CheckPointSessionImpl(String ckptFileLocation)
  {
    
    m_ckptsFileLocation = ckptFileLocation;
    m_checkPoints = new Vector();

    CheckPointUtil util = new CheckPointUtil();

    // A missing file is not an error. The session starts empty, and the file is written later by
    // saveCheckPointSession.
    if (!util.fileExists(m_ckptsFileLocation))
    {
      Trace.out("Checkpoint:"+"checkpointfile :" + m_ckptsFileLocation
          + " not found, one will be created for this session");
      return;
    }
    try
    {
      CheckPointReader checkPointReader = new CheckPointReader(m_ckptsFileLocation);
      checkPointReader.buildCheckpoints();
      m_checkPoints = checkPointReader.getCheckPoints();
    }
    catch (oracle.cluster.checkpoints.CheckPointException e)
    {
      // Read or format errors are only traced. The session then continues with an empty checkpoint
      // list, and a later save replaces the file contents.
      Trace.out("Checkpoint:"+e.getMessage());
    }
  }

  /**
   * Updates the modifications made to the checkpoints to the checkpoints file
   */
  public void saveCheckPointSession()
  {
    try
    {
      // Failures in either write are traced and swallowed, so this method never throws. The index
      // write is attempted even if the checkpoint file write fails.
      CheckPointWriter checkPointWriter = new CheckPointWriter(m_ckptsFileLocation);
      checkPointWriter.updateObjects(m_checkPoints); 
    }
    catch (CheckPointException e)
    {
      Trace.out("Checkpoint:"+e.getMessage());
    }
      
    try
    {
      // The index is written by the constructor itself, which needs m_indexSession to be set
      // through setIndexSession first.
      new CheckPointIndexWriter(m_indexSession);
    }
    catch (CheckPointException e)
    {
      Trace.out("Checkpoint:"+e.getMessage());
    }
    Trace.out("Checkpoint:Index file written and updated");
  }

  /**
   * Writes the index file and sends the checkpoint files to the node list
   * @throws CheckPointException
   */
  public void closeCheckPointSession() throws CheckPointException
  {
    try
    {
      // Unlike save, a failed index write here is rethrown and stops the transfer to other nodes.
      new CheckPointIndexWriter(m_indexSession); 
    }
    catch (CheckPointException e)
    {
      Trace.out("Checkpoint:"+e.getMessage());
      throw e;
    }
    
    //Fault Injection Time
    testForFaultOccurrence("POSTCOMMIT");
    // With no nodes set, or an empty array, the session closes locally and the POSTTRANSFER fault
    // check never runs.
    if ((getNodeList() == null) || (getNodeList().length == 0))
    {
      return;
    }

    try
    {
      Trace.out("Sending checkpoint files to remote nodes");
      
      CheckPointUtil util = new CheckPointUtil();
      // Both the checkpoint file and the index file go to every node in the list.
      util.transferGlobalCkptToNodes(getNodeList(), m_ckptsFileLocation, m_indexSession.getIndexLocation());
    }
    catch (CheckPointException e)
    {
      Trace.out("Checkpoint:"+e.getMessage()); 
      throw e;
    }
    //Fault injection Time
    
    testForFaultOccurrence("POSTTRANSFER");
  }

  /**
   * Searches this Vector for an element with the specified checkPointName and returns
   * the Checkpoint Object.
   * Returns null of no such checkpoint exists
   * @param checkPointName
   * @return Checkpoint Object
   */
  public CheckPoint getCheckPoint(String checkPointName)
  {
    
    int sizeofList = m_checkPoints.size();
    for(int k=0;k<sizeofList;k++)
    {
      CheckPoint obj = (CheckPoint) m_checkPoints.get(k);
      // Names match ignoring case, and the first match in list order wins. A checkpoint with a
      // null name makes this throw.
      if(obj.getCheckPointName().equalsIgnoreCase(checkPointName))
      {
          return obj;
      }    
    }
    return null;
  }

  /**
   * Adds a checkpoint to the Vector.If the Object already exists it is replaced
   * @param checkPoint
   */
  public void addCheckPoint(CheckPoint checkPoint)
  {
    // The fault check with "BEFORE" runs before the list changes, and the one with "POST" runs
    // after.
    if((getFaultMap() != null) && (checkPoint !=null))
    {
    
    CheckPointFaultInjectionDesign oicsFault = new CheckPointFaultInjectionDesign();
    oicsFault.checkFaultInjectionScenario(checkPoint,getFaultMap(),"BEFORE");
    }
    // Replacing in place at the same index keeps the position of the checkpoint. Order matters,
    // because getLastFailedCheckPoint picks the last failed one by position.
    if(m_checkPoints.contains(checkPoint))
    {
      int indexOfCheckPoint = m_checkPoints.indexOf(checkPoint); 
      m_checkPoints.removeElementAt(indexOfCheckPoint);
      m_checkPoints.add(indexOfCheckPoint,checkPoint);
    }
    else
    {
    m_checkPoints.add(checkPoint);
    }
    if((getFaultMap() != null) && (checkPoint !=null))
    {
    CheckPointFaultInjectionDesign oicsFault = new CheckPointFaultInjectionDesign();
    oicsFault.checkFaultInjectionScenario(checkPoint,getFaultMap(),"POST");
    }
  }

  /**
   * Returns all the checkpoints associated with the session
   * @return all checkpoints in the session
   */
  public List  getAllCheckPoints()
  {
    return new Vector(m_checkPoints);
  }

  /**
   * Returns all the Failed checkpoints associated with the session
   * @return all failed checkpoints in the session
   */
  public List getAllFailedCheckPoints()
  {
    Vector failedCheckPoints = new Vector();
    
    // Only top-level checkpoints are examined. Failed children nested under a parent are not
    // reported.
    for (Object ckpt : m_checkPoints)
    {
      CheckPointImpl checkPoint = (CheckPointImpl) ckpt;
      // state 2: failed
      if (checkPoint.getCheckPointState() == 2)
      {
        failedCheckPoints.add(checkPoint);
      }
    }
    
    if (!failedCheckPoints.isEmpty())
    {
      Trace.out("Checkpoint:"+"Failed Checkpoint found returning it for getAllFailedCheckPoints.");
    }

    return failedCheckPoints;
  }

  /**
   * Returns the last failed checkpoints associated with the session
   * @return last failed checkpoint
   */
  public CheckPoint getLastFailedCheckPoint()
  {  
    List failedCheckPoints = getAllFailedCheckPoints();

    if (failedCheckPoints.isEmpty())
    {
      return null;
    }

    // "Last" means last in list order, not the most recent to fail. For example, if failed
    // checkpoints sit at positions 1 and 4, the one at 4 is returned.
    int lastFailedCkpt = failedCheckPoints.size() - 1;
    
    return (CheckPoint)failedCheckPoints.get(lastFailedCkpt);
  }

  
  /**
   * Returns the target list of the nodes
   * @return node list
   */
  public String[] getNodeList()
  {
    if(m_nodeList != null)
    {
      // Returns a copy, so callers cannot change the stored node list.
      return Arrays.copyOf(m_nodeList, m_nodeList.length);
    }
    return null;
  }
  
  /**
   * Returns the file location
   * @return file location
   */
  public String getFileLocation()
  {
    return m_ckptsFileLocation;
  }

  /**
   * Returns the comma separated nodes string as a String array.
   * This NodeList is used for tranferring the checkpoint file 
   * to the list of nodes
   * @param listOfNodes
   */
  public void setNodeList(String listOfNodes)
  {
    if((listOfNodes != null))
    {
      // The string is split on "," only, with no trimming. For example, "n1, n2" yields "n1" and "
      // n2".
      m_nodeList = listOfNodes.split(",");
    }
    else
    {
      m_nodeList = null;
    }
    
  }
  
  /**
   * sets the String array to the current NodeList
   * @param nodes
   */
  public void setNodeList(String[] nodes)
  {
    // The array is stored as given, so later changes by the caller are seen by this session.
    m_nodeList = nodes;
  }
  /**
   *
   * Returns true if and only if the session has any failed checkpoints.
   */

  public boolean hasFailedCheckPoints()
  {
    return !getAllFailedCheckPoints().isEmpty();
  }

  /**
   * Sets the index Session for the checkpoint session
   * @param indexSession
   */
  public void setIndexSession(CheckPointIndexSessionImpl indexSession)
  {
    m_indexSession = indexSession;
  }

  @Override
  public void registerFaultInjectionFile(String faultInjectionFileName) throws CheckPointException
  {
    // The flag is set first and reset only when the file is missing. After a load failure it stays
    // true.
    setFaultFlag(true);
    CheckPointUtil util = new CheckPointUtil();
    if(util.fileExists(faultInjectionFileName))
    {
    Properties prop = new Properties();
      try (FileInputStream propStream = new FileInputStream(faultInjectionFileName))
      {
        prop.load(propStream);
      }
      catch(IOException io)
      {
        Trace.out("Checkpoint:"+io.getMessage());
        throw new CheckPointException(io.getMessage());
      }
    CheckPointFaultInjectionDesign oicsFault = new CheckPointFaultInjectionDesign();
    HashMap setOfValsFromPropFile = new HashMap(oicsFault.HashMapFromPropFile(prop));
    // This replaces any faults registered earlier through registerFault.
    faultInjectionCheckPointsList = new HashMap(setOfValsFromPropFile);
    }
    else
    {
      Trace.out("Checkpoint:"+"File:"+faultInjectionFileName+" not found,not setting faults hashmap.");
      setFaultFlag(false);
    }
  }
  
  @Override
  public void registerFault(String checkPointName,int FaultToOccurAt)
  {
    setFaultFlag(true);
    CheckPointFaultInjectionDesign oicsFault = new CheckPointFaultInjectionDesign();
    String FaultType = oicsFault.getStringEquivalent(FaultToOccurAt);
    if(faultInjectionCheckPointsList!= null)
    {
      faultInjectionCheckPointsList.put(checkPointName,FaultType);
    }
    else
    {
      // The map is created on first use. Repeating a name overwrites its earlier fault.
      faultInjectionCheckPointsList = new HashMap();
      faultInjectionCheckPointsList.put(checkPointName,FaultType);
    }
  }

  private void setFaultFlag(boolean FlagVal) 
  {
    isFault = FlagVal;
  }

  public HashMap getFaultMap() 
  {
  if(faultInjectionCheckPointsList != null) 
  {
    return faultInjectionCheckPointsList;
  }
  else
  {
    return null; 
  }
  }

  private void testForFaultOccurrence(String state)
  {
    // Each top-level checkpoint is checked against the fault map for the given phase, either
    // "POSTCOMMIT" or "POSTTRANSFER".
    int count_checkpoints = m_checkPoints.size();
    for(int i =0;i<count_checkpoints;i++)
    {
      if(m_checkPoints.get(i)!=null)
      {
        CheckPoint oicsChkPoint = (CheckPoint)m_checkPoints.get(i);
        if((getFaultMap() != null) && (oicsChkPoint !=null))
        {
          CheckPointFaultInjectionDesign oicsFault = new CheckPointFaultInjectionDesign();
          oicsFault.checkFaultInjectionScenario(oicsChkPoint,getFaultMap(),state);
        }        
      }      
    }      
  }   
}
