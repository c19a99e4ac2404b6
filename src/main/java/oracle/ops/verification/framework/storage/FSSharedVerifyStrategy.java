package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.InvalidNodeListException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This utility class implements the isShared routine
 *
 */
public class FSSharedVerifyStrategy extends SharedVerifyStrategy
                                    implements StorageConstants
{
   int m_type = 5;

   /**
    * Strategy to check for shared storages.  For File systems
    * this is low level util method uses Cluster API to verify for shared
    * @param stInfo storage info carreid by SI object
    * @param nodeList String array of nodes to check for shared
    * @return true/false based on sharedness check
    * @throws StorageException if error occurs
    */
   public boolean isShared(StorageInfo stInfo,
                           String[] nodeList) throws StorageException
   {
      Vector<StorageInfo>        stList = new Vector<StorageInfo>();
      return isShared(stInfo, nodeList, stList);
   }

   /**
    * Strategy to check for shared storages.  For File systems
    * this is low level util method
    * @param stInfo storage info carreid by SI object
    * @param nodeList node list to check for shared
    * @param stList receives one StorageInfo entry per node
    * @return true/false based on sharedness check
    * @throws StorageException if error occurs
    */
   public boolean isShared(StorageInfo stInfo, String[] nodeList,
                           Vector stList) throws StorageException
   {
     // Every node is mapped to the same StorageInfo, so the checked path and type are the same on
     // all nodes.
     Map<String, StorageInfo> nodeStorageInfo 
       = new HashMap<String, StorageInfo>(nodeList.length);

     for (String node: nodeList) 
     {
       nodeStorageInfo.put(node, stInfo);
     }

     return isShared(nodeStorageInfo, stList);  
   }

   /**
    * Passes the current size of stList as targetCount, so a caller reusing a filled vector gets
    * that size, not the node count.
    */
   public boolean isShared(Map<String, StorageInfo> nodeStorageInfo
                          ,Vector stList) throws StorageException
   {
      List<String> succNodes = new ArrayList<String>();
      return isShared(nodeStorageInfo, stList
                     , stList.size(), succNodes);
   }

   protected boolean isShared(Map<String, StorageInfo> nodeStorageInfo
                              ,Vector stList, int targetCount
                              ,Collection<String> succNodeList) 
      throws StorageException
   {
      boolean retVal = false;

      // HashMap key order is not the order of the caller's array, so stList and the node list
      // follow the map's order.
      String [] nodeList = nodeStorageInfo.keySet()
        .toArray(new String[0]);

      String path = null;
      String localNode =
         sStorageUtil.getLocalHost();
      Trace.out("Check isShared LocalNode: "+localNode + " | path:" + path);
      try
      {
         // Builds one per-node entry in key-set order and appends it to stList, so existing
         // entries stay ahead of them; path ends up holding the name from the last node visited,
         // which is the path passed to the cluster check.
         for (int l=0; l<nodeList.length; ++l)
         {
              path = nodeStorageInfo.get(nodeList[l]).getName();
              StorageInfo st = new StorageInfo (path,
                                              nodeList[l],
                                              nodeStorageInfo.get(nodeList[l])
                                              .getType());
              /* Add SI entry in the same order as nodeList */
              stList.add(st);
         }
         // With a single node there is nothing to compare, so the path counts as shared without
         // asking the cluster; an empty map goes to the cluster call with a null path.
         if(nodeList.length == 1)
         {
            Trace.out("Cluster.isSharedPath has one 1 node in nodelist: " +nodeList[0]);
            retVal = true;
         }
         else
            retVal = Cluster.isSharedPath(path, nodeList, localNode);

         // Successful nodes are recorded only when the whole list passes; on false or on an
         // exception succNodeList is left untouched.
         if (retVal) 
         {
           succNodeList.addAll(Arrays.asList(nodeList));
         }

         Trace.out("Cluster isSharedPath returned " + retVal);
         return retVal;
      }
      catch (SharedDeviceException sde)
      {
         Trace.out("SharedDeviceException: " + sde.getMessage());
         // Reports the path and the node list with message id 10130, keeping the cause's message.
         throw new StorageException("10130", true
                , new String[] {path, VerificationUtil.strArr2List(nodeList)}
                , "Prvg", sde.getMessage());
      }
      catch (InvalidNodeListException ine)
      {
         Trace.out("InvalidNodeListException: " + ine.getMessage());
         throw new StorageException(ine);
      }
   }

}
