package oracle.ops.verification.framework.storage;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUAutoUpdateManager;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
* @Function This class provides the necessary list filter for the program
*/
class StorageFilter
{
  static final String FSEP = System.getProperty("file.separator");

   /**
    * Filled the first time filterByVendorNodeList is called and reused after that, so a change in
    * cluster membership is not seen by the same instance.
    */
   private String[] m_vendorNodeList = null;
  /**
   * Returns the vector filtered by the Signature value
   * 
   * @param stList The list of storage info.
   * @param sigList The Array of signatures to be used for filtering
   * @return the vector of filtered storage info.
   */

  Vector filterBySignature(Vector stList, String[] sigList)
    throws StorageException
  {
    // The keys are exact and case-sensitive. A null entry in sigList makes Hashtable.put throw
    // NullPointerException.
    Hashtable cnTable = new Hashtable();

    for (int i=0; i<sigList.length; i++)
    {
     cnTable.put(sigList[i], sigList[i]);
    }

    Vector remainderList = new Vector();
    StorageInfo stInfo   = null;

    Enumeration stEnum = stList.elements();
    while (stEnum.hasMoreElements())
    {
      stInfo = (StorageInfo)stEnum.nextElement();

      // Hashtable.get throws NullPointerException if the storage signature is null.
      if (null != cnTable.get(stInfo.getSignature()))
      {
        remainderList.add(stInfo);
      }
    }

    return (remainderList);
  }

  /**
   * Returns the vector filtered by the Signature value
   * 
   * @param stList The list of storage info.
   * @param refList The Array of StorageInfo from which  the 
   *                signatures to be used for filtering.
   * @return the vector of filtered storage info.
   */

  Vector filterBySignature(Vector stList, Vector refList)
    throws StorageException
  {
    // The array is sized to refList, so each reference object fills exactly one slot. An empty
    // refList gives an empty result.
    String []     sigList = new String[refList.size()];
    StorageInfo   stInfo  = null; 
    int           i       = 0;

    Enumeration stEnum = refList.elements();
    while (stEnum.hasMoreElements())
    {
      stInfo = (StorageInfo)stEnum.nextElement();
      sigList[i++] = stInfo.getSignature();
    }

    return (filterBySignature(stList, sigList));
  }

  /**
   * Returns the vector filtered by the Node Name value
   * 
   * @param stList The list of storage info.
   * @param nodeList The Array of Node Names to be used for 
   *                 filtering the list of nodes
   * @return the vector of filtered storage info.
   */
  Vector filterByNodeList(Vector stList, String[] nodeList)
    throws StorageException
  {
    Hashtable cnTable = new Hashtable();

    for (int i=0; i<nodeList.length; i++)
    {
     Trace.out("_st_:adding node " + nodeList[i]);
     cnTable.put(nodeList[i], nodeList[i]);
    }

    Vector remainderList = new Vector();
    StorageInfo stInfo   = null;

    Enumeration stEnum = stList.elements();
    while (stEnum.hasMoreElements())
    {
      stInfo = (StorageInfo)stEnum.nextElement();

      if (null != cnTable.get(stInfo.getNode()))
      {
        remainderList.add(stInfo);
      }
      else
      {
        Trace.out("_st_:no match for node " + stInfo.getNode());
      }
    }

    return (remainderList);
  }

/**
   * Returns the vector filtered by the Vendor subset of the storagelist,
   * Like CFS Nodes,NAS BOX etc,.
   * 
   * @param stList The list of storage info.
   * @return the vector of filtered storage info.
   */

  public Vector filterByVendorNodeList(Vector stList)
    throws StorageException
  {
    String lsnodesHome = null;
    boolean isAPIMode = VerificationUtil.isAPIMode();  
    // A failed lookup leaves the field null, so the next call tries again. The failure is wrapped
    // with message id 7011.
    if (null == m_vendorNodeList)
    {
      try
      {
        lsnodesHome = CVUAutoUpdateManager.getLSNodesHome(isAPIMode);
        ClusterInfo clusterInfo = new ClusterInfo(lsnodesHome,Version.get92Version());
        m_vendorNodeList = clusterInfo.getNodeNames();
      }
      catch (ClusterInfoException e)
      {
        Trace.out("Couldn't get the cluster nodes" + e.getMessage());
        throw new StorageException(StorageException.MSGID_VENDOR_NODELIST_NOT_FOUND, e);
      }
    }
    return (filterByNodeList(stList, m_vendorNodeList));
  }
  /**
   * Returns the vector filtered by the Filesystem value
   * 
   * @param stList The list of has file system Objects.
   * @param fsList The Array of file system to be used for filtering.
   * @return the vector of filtered fs objects.
   */
  protected Vector filterByFileSystem(Collection stList, String [] fsList)
  {
    HasFileSystem hfs = null;
    Vector remainderList = new Vector();

    Hashtable cnTable = new Hashtable();
    for (int i=0; i<fsList.length; i++)
    {
      // Both sides are upper-cased, so file system names match regardless of case.
      cnTable.put(fsList[i].toUpperCase(), fsList[i].toUpperCase());
    }

    for (Iterator stIter = stList.iterator(); stIter.hasNext();)
    {
      hfs = (HasFileSystem)stIter.next();
      if (null != cnTable.get(hfs.getFileSystem().toUpperCase()))
      {
        remainderList.add(hfs);
      }
    }

    return remainderList;
  }

  /**
   * Filters the collection of storage info by regular expressions
   * 
   * @param stList  Collection of storage info
   * @param m_discoveryASMPaths the ASM discovery paths, with '*' as wildcard
   * 
   * @return the vector of filtered storage info.
   */
  public Vector filterByASMDeviceString(Collection stList, List<String> m_discoveryASMPaths)
  {
    Vector  remainderList = new Vector();
    for (Object stInfoObj : stList)
    {
      StorageInfo stInfo = (StorageInfo)stInfoObj;
      for (String discoveryASMPath : m_discoveryASMPaths)
      {
        // Replace backslashes by double backslashes
        String regexp = discoveryASMPath.toLowerCase();
        // Doubles each backslash so it matches literally. For example, the path \\.\ORCL* becomes
        // the regex \\\\.\\ORCL.*. Other regex metacharacters, such as '.', keep their regex
        // meaning.
        regexp = regexp.replaceAll("\\\\", "\\\\\\\\");
        // Change asterisks in * (match 0 or more of any character)
        regexp = regexp.replaceAll("\\*", ".*");
        Pattern p = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE);

        // matches() requires the whole name to match. A '*' is needed for a prefix-style discovery
        // path.
        Matcher matcher = p.matcher(stInfo.getName());
        if (matcher.matches())
        {
          remainderList.add(stInfo);
          // Each storage item is added at most once, on the first path that matches. With no
          // paths, the result is empty.
          break;
        }
      }      
    }
    return remainderList;
  }

}
