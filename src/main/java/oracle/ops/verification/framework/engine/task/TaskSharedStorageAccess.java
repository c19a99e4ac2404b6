/*
 * Settles the list of locations first: one given through the setter, otherwise the run's variable,
 * otherwise the storage that discovery finds on every node. For each location it asks
 * VerifyStorage which nodes share it, and records a status per node in the same result set. The
 * optional ACFS and writability checks run only for nodes that share the location. The setters
 * must be called before performTask, because performTask reads the fields once.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.cluster.verification.OracleFileType;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.storage.CommandHandler;
import oracle.ops.verification.framework.storage.CommandHandlerFactory;
import oracle.ops.verification.framework.storage.StorageConstants;
import oracle.ops.verification.framework.storage.StorageException;
import oracle.ops.verification.framework.storage.StorageInfo;
import oracle.ops.verification.framework.storage.VerifyStorage;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.util.MultiNodeException;

/**
 * Checks that each storage location is shared by the nodes: every node sees the same storage
 * there, of a kind that suits the Oracle usage; when asked, the location must also be writable
 * on every node and be on an ASM cluster file system. A node that does not share a location
 * fails for it.
 */
public class TaskSharedStorageAccess extends Task
{
   /**
    * Null means no list was chosen yet. performTask then tries the run variable and after that
    * discovery.
    */
   private String[] m_storageIDlist;
   /**
    * The kind of Oracle use that each location is checked against, unless setOracleFileType
    * changes it.
    */
   private OracleFileType m_fileType = OracleFileType.RAC_DATA_FILES;
   private boolean m_checkWritableFS = false;
   private boolean m_checkACFS = false;

   public TaskSharedStorageAccess(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   public TaskSharedStorageAccess(String[] nodeList)
   {
      super(nodeList);
   }

   /**
    * The locations of the run (STORAGE_ID_LIST) unless some were given; without any, the
    * storage the nodes have in common.
    */
   @Override
   protected void init()
   {
      // Only fills a list that was not set. A missing or unusable variable leaves the field null,
      // which leads to discovery later.
      if (m_storageIDlist == null)
      {
         String ids = CVUVariables.getValue(CVUVariableConstants.STORAGE_ID_LIST);
         if (VerificationUtil.isStringGood(ids))
            m_storageIDlist = VerificationUtil.string2strArr(ids);
      }
   }

   public void setStorageIDlist(String[] storageIDlist)
   {
      m_storageIDlist = storageIDlist;
   }

   public void setOracleFileType(OracleFileType fileType)
   {
      m_fileType = fileType;
   }

   public void setCheckWritableFS(boolean checkWritableFS)
   {
      m_checkWritableFS = checkWritableFS;
   }

   public void setCheckACFS(boolean checkACFS)
   {
      m_checkACFS = checkACFS;
   }

   /**
    * The storage the nodes have in common, found by the storage code on each node: the disks
    * and the network file systems of the same signature on every node.
    */
   private String[] discoverStorage()
   {
      // Each piece of storage is keyed as "type:signature", so a disk and a network file system
      // never merge. The LinkedHashMap keeps the order of discovery, disks first. For a signature
      // seen several times, pathOf keeps the path from the last node that reported it.
      CommandHandler handler = CommandHandlerFactory.createCommandHandler();
      Map<String, Set<String>> nodesOf = new LinkedHashMap<String, Set<String>>();
      Map<String, String> pathOf = new HashMap<String, String>();
      for (int type : new int[] { StorageConstants.TYPE_DISK, StorageConstants.TYPE_NFS })
      {
         for (String node : m_nodeList)
         {
            try
            {
               RemoteExecCommand cmd = handler.genInfoCmd(node, type);
               cmd.execute();
               for (Object o : handler.parseInfoResult(cmd, type))
               {
                  StorageInfo info = (StorageInfo) o;
                  String key = type + ":" + info.getSignature();
                  if (!nodesOf.containsKey(key))
                     nodesOf.put(key, new HashSet<String>());
                  nodesOf.get(key).add(node);
                  pathOf.put(key, info.getPath());
               }
            }
            catch (StorageException e)
            {
               // A node whose query fails adds nothing for that kind of storage. No storage of
               // that kind can then reach the full node count, so none of it is returned.
               Trace.out("No storage of kind " + type + " on " + node + ": " + e.getMessage());
            }
         }
      }
      List<String> shared = new ArrayList<String>();
      for (Map.Entry<String, Set<String>> e : nodesOf.entrySet())
      {
         // A node is counted once per key because the values are sets. For example, a signature
         // reported by n1 and n2 of a two-node list has size 2 and is kept.
         if (e.getValue().size() == m_nodeList.length)
            shared.add(pathOf.get(e.getKey()));
      }
      Trace.out("Storage of every node: " + shared);
      return shared.toArray(new String[shared.size()]);
   }

   /**
    * Status 1 for a node that shares every location (as asked), 3 for one that does not share
    * some location, 2 where a location could not be examined.
    */
   @Override
   protected boolean performTask()
   {
      // Covers the case where init has not filled the list yet.
      if (m_storageIDlist == null)
         init();
      // An empty list, whether given or taken from the variable, also leads to discovery.
      if (m_storageIDlist == null || m_storageIDlist.length == 0)
         m_storageIDlist = discoverStorage();
      // With nothing to check, every node gets success and the task passes.
      if (m_storageIDlist.length == 0)
      {
         m_resultSet.addResult(m_nodeList, Result.OPERATION_SUCCESSFUL);
         return true;
      }
      VerifyStorage verify = new VerifyStorage();
      // Falls back to CUR_RELEASE when no release was requested.
      String release = VerificationUtil.getRequestedRelease();
      if (!VerificationUtil.isStringGood(release))
         release = CUR_RELEASE;
      for (String path : m_storageIDlist)
      {
         ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("7500", false,
                                                              new String[] { path }));
         // isShared fills this list with the nodes that share the location. Only membership in
         // this list decides each node's status; the boolean return value is only traced.
         List<String> shared = new ArrayList<String>();
         try
         {
            boolean isShared = verify.isShared(path, m_nodeList, new Vector<StorageInfo>(),
                                               m_fileType, m_nodeList.length, shared, release,
                                               false);
            Trace.out("Location " + path + " shared: " + isShared + " on " + shared);
         }
         catch (StorageException e)
         {
            // If a location cannot be examined, every node gets OPERATION_FAILED for it and the
            // loop goes on to the next location.
            fail(m_nodeList, Result.OPERATION_FAILED, e.getMessage());
            continue;
         }
         catch (MultiNodeException e)
         {
            fail(m_nodeList, Result.OPERATION_FAILED, e.getMessage());
            continue;
         }
         for (String node : m_nodeList)
         {
            // A node that does not share the location fails and skips the ACFS and writability
            // checks.
            if (!shared.contains(node))
            {
               fail(new String[] { node }, Result.VERIFICATION_FAILED,
                    s_msgBundle.getMessage(StorageException.MSGID_NOT_SHARED_FS, true,
                                           new String[] { path, node }));
               continue;
            }
            // ACFS is checked before writability. A node that fails the ACFS check is not checked
            // for writability, so it gets a single error.
            if (m_checkACFS && !isACFS(verify, node, path))
               continue;
            if (m_checkWritableFS && !isWritable(node, path))
               continue;
            // A node reaches success only after every check asked for has passed.
            m_resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
         }
      }
      return m_resultSet.allSuccess();
   }

   /**
    * Returns true only for ACFS. Otherwise it records the node's failure itself
    * (VERIFICATION_FAILED, or OPERATION_FAILED on a storage error) and returns false, so the
    * caller just moves on.
    */
   private boolean isACFS(VerifyStorage verify, String node, String path)
   {
      try
      {
         if (verify.isACFS(node, path))
            return true;
         fail(new String[] { node }, Result.VERIFICATION_FAILED, s_gMsgBundle.getMessage("1299",
            true, new String[] { path }));
      }
      catch (StorageException e)
      {
         fail(new String[] { node }, Result.OPERATION_FAILED, e.getMessage());
      }
      return false;
   }

   /**
    * Returns true only when the directory is writable on the node. Otherwise it records
    * VERIFICATION_FAILED for the node, both when the directory is not writable and when a
    * ClusterException is raised.
    */
   private boolean isWritable(String node, String path)
   {
      try
      {
         if (new ClusterCmd().isDirWritable(new String[] { node }, path))
            return true;
         fail(new String[] { node }, Result.VERIFICATION_FAILED, s_gMsgBundle.getMessage(
            "13502", true, new String[] { path, node }));
      }
      catch (ClusterException e)
      {
         fail(new String[] { node }, Result.VERIFICATION_FAILED, e.getMessage());
      }
      return false;
   }

   /**
    * Sets the status on each given node, attaches the same error to them all and prints it.
    */
   private void fail(String[] nodes, int status, String msg)
   {
      m_resultSet.addResult(nodes, status);
      m_resultSet.addErrorDescription(nodes, new ErrorDescription(msg));
      ReportUtil.printError(msg);
   }

   public String getDefaultElementName()
   {
      return s_msgBundle.getMessage("7501", false);
   }

   public String getDefaultDescription()
   {
      return s_msgBundle.getMessage("7502", false);
   }
}
