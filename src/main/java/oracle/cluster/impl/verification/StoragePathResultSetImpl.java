package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.StoragePathInfo;
import oracle.cluster.verification.StoragePathResultSet;
import oracle.ops.verification.framework.engine.ResultSet;

/**
 * Contains result of all storage verifications. Data is stored as a list of
 * {@link StoragePathInfo}
 */
public class StoragePathResultSetImpl extends ResultSet implements StoragePathResultSet
{
   /**
    * list of {@link StoragePathInfo}
    */
   private List<StoragePathInfo> m_storagePathInfoList;

   public StoragePathResultSetImpl()
   {
      m_storagePathInfoList = new ArrayList<StoragePathInfo>();
   }

   /**
    * Returns the live list rather than a copy; it is never null, since the constructor creates it
    * empty.
    */
   public List<StoragePathInfo> getStoragePathInfoList()
   {
      return m_storagePathInfoList;
   }

   public void addStoragePathInfo(StoragePathInfo storagePathInfo)
   {
      m_storagePathInfoList.add(storagePathInfo);
   }
}
