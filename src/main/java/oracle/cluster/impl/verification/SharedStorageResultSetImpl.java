package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.SharedStorageInfo;
import oracle.cluster.verification.SharedStorageResultSet;
import oracle.ops.verification.framework.engine.ResultSet;

/**
 * Contains result of all Shared Storage verifications. Data is stored as a 
 * list of {@link SharedStorageInfo}
 */
public class SharedStorageResultSetImpl extends ResultSet
                                        implements SharedStorageResultSet
{
   /**
    * List of {@link SharedStorageInfo}
    */
   private List<SharedStorageInfo> m_sharedStorageList;

   /**
    * Starts with an empty list, so getSharedStorage never returns null.
    */
   public SharedStorageResultSetImpl()
   {
      m_sharedStorageList = new ArrayList<SharedStorageInfo>();
   }

   public List<SharedStorageInfo> getSharedStorage()
   {
      // Returns the live list; adding to it has the same effect as calling addSharedStorageInfo.
      return m_sharedStorageList;
   }

   public void addSharedStorageInfo(SharedStorageInfo ssInfo)
   {
      m_sharedStorageList.add(ssInfo);
   }
}
