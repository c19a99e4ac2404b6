package oracle.cluster.impl.verification;

import java.util.Arrays;
import java.util.List;

import oracle.cluster.verification.SharedStorageInfo;
import oracle.cluster.verification.StorageType;

/**
 * Contains information about Shared Storage location. 
 */
public class SharedStorageInfoImpl implements SharedStorageInfo
{
  /** 
   * Storage Type.
   */
  private StorageType m_storageType;

  /**
   * path to the storage in shared storage location
   */
  private String m_storagePath; 

  /**
   * The nodes for which this location is shared
   */
  private String[] m_nodeList;

  public SharedStorageInfoImpl(StorageType type, String path, String[] nodeList)
  {
     m_storageType = type;
     m_storagePath = path;
     // Keeps the caller's array itself, so later changes to the array are visible through
     // getNodes.
     m_nodeList = nodeList;
  }

  public StorageType getStorageType()
  {
     return m_storageType;
  }

  public String getStoragePath()
  {
     return m_storagePath;
  }

  public List<String> getNodes()
  {
     // A fixed-size view backed by the array; a null array makes this throw.
     return Arrays.asList(m_nodeList);
  }

}
