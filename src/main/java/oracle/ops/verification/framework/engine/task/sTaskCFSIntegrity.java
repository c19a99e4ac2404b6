package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.verification.StorageType;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.storage.StorageCheckContext;
import oracle.ops.verification.framework.storage.StorageData;
import oracle.ops.verification.framework.storage.StorageDataHandler;
import oracle.ops.verification.framework.storage.StorageException;

/**
 * The platform side of the cluster file system check: on Linux the file system must be an
 * OCFS2 one on every node, and the same one (shared) on all of them.
 */
public class sTaskCFSIntegrity
{
  private TaskCFSIntegrity m_task;

  public sTaskCFSIntegrity(TaskCFSIntegrity task)
  {
    m_task = task;
  }

  /**
   * Status 1 for the nodes where the file system is a cluster file system shared with the
   * others, 3 where it is not, 2 where it could not be examined.
   *
   * @return true when it passed on every node
   */
  public boolean performCheck()
  {
    String[] nodes = m_task.m_nodeList;
    String fs = m_task.m_fileSystem;
    ResultSet rs = m_task.m_resultSet;
    StorageDataHandler handler = new StorageDataHandler(new StorageCheckContext());
    // Storage data keyed by node. A node without an entry gets no result here.
    HashMap<String, StorageData> data = handler.getStorageData(fs, nodes);

    HashMap<String, StorageData> cfs = new HashMap<String, StorageData>();
    for (Map.Entry<String, StorageData> e : data.entrySet())
    {
      StorageType type = e.getValue().getStorageTypeEnum();
      // UNKNOWN means the file system could not be examined: status 2 with the storage errors.
      if (type == StorageType.UNKNOWN)
      {
        rs.addResult(e.getKey(), Result.OPERATION_FAILED);
        rs.addErrorDescription(e.getKey(), e.getValue().getErrors());
      }
      else if (type != StorageType.OCFS2 && type != StorageType.OCFS)
      {
        rs.addResult(e.getKey(), Result.VERIFICATION_FAILED);
        String msg = Task.s_msgBundle.getMessage(StorageException.MSGID_TYPE_NOT_SUPPORTED,
          true, new String[] { fs, e.getKey(), type.name() });
        rs.addErrorDescription(e.getKey(), new ErrorDescription(msg));
        ReportUtil.printError(msg);
      }
      else
        cfs.put(e.getKey(), e.getValue());
    }
    // Sharedness is checked only among nodes holding a cluster file system, and only when there is
    // at least one.
    if (!cfs.isEmpty())
    {
      List<String> shared = new ArrayList<String>();
      ResultSet sharedRS = new ResultSet();
      // The number of such nodes is passed along with them; the results are added to the task's
      // set.
      handler.checkSharedness(cfs, cfs.size(), shared, sharedRS);
      rs.addResultSetData(sharedRS);
    }
    // Overall status is set only after both the type results and the sharedness results are in.
    rs.setStatus();
    return rs.allSuccess();
  }
}
