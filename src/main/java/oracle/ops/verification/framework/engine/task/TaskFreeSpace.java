/*
 * Adds up what each location on one mount point of one node needs and compares the total with the
 * space available there. It records one result for the node, holding the available and needed
 * sizes, and writes one report row for it. The constructor sets the task's severity from the
 * locations. performTask reads the mount point's locations and available space, so these must be
 * filled in before it runs.
 */
package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * Checks the free space of one file system (mount point) of a node: the space available there
 * must hold what all the locations on it need together. The check is as severe as the most
 * severe of its locations.
 */
public class TaskFreeSpace extends Task
{
   private String m_node;
   private TaskContainerFreeSpace.MountPoint m_mountPoint;

   public TaskFreeSpace(String node, TaskContainerFreeSpace.MountPoint mountPoint)
   {
      super(new String[] { node });
      m_node = node;
      m_mountPoint = mountPoint;
      // Starts at IGNORABLE. Each location with a non-null, non-IGNORABLE severity overwrites it,
      // so the last such location in list order decides. With no such location the task stays
      // IGNORABLE.
      SeverityType severity = SeverityType.IGNORABLE;
      for (TaskContainerFreeSpace.Location loc : mountPoint.getLocations())
      {
         if (loc.getSeverity() != null && loc.getSeverity() != SeverityType.IGNORABLE)
            severity = loc.getSeverity();
      }
      setSeverity(severity);
   }

   /**
    * Status 1 when the available space holds what the locations need, 3 when not.
    */
   @Override
   protected boolean performTask()
   {
      // The need starts at 0 MB. Locations without a required size are skipped, so if no location
      // has one, any known available space passes.
      StorageSize required = new StorageSize(0.0, StorageUnit.MBYTE);
      StringBuilder paths = new StringBuilder();
      for (TaskContainerFreeSpace.Location loc : m_mountPoint.getLocations())
      {
         if (loc.getReqdFreeSpace() != null)
            required.add(loc.getReqdFreeSpace());
         // Joins the locations' paths with commas, for example "/u01,/u02", for the error message.
         paths.append(paths.length() > 0 ? "," : "").append(loc.getOriginalPath());
      }
      StorageSize available = m_mountPoint.getAvailableSpace();
      String expected = ReportUtil.unitizeSize(required, 1);
      // An unknown available size is shown as UNKNOWN and later gives OPERATION_FAILED rather than
      // VERIFICATION_FAILED.
      String actual = available == null ? ReportUtil.UNKNOWN
                                        : ReportUtil.unitizeSize(available, 1);
      Result result = new Result(m_node);
      result.setHasResultValues(true);
      result.setExpectedValue(expected);
      result.setActualValue(actual);
      // Equal sizes pass. For example, a need of 1200 MB against 1024 MB available gives a
      // negative compareTo, so the status is VERIFICATION_FAILED.
      if (available != null && available.compareTo(required) >= 0)
         result.setStatus(Result.OPERATION_SUCCESSFUL);
      else
      {
         result.setStatus(available == null ? Result.OPERATION_FAILED
                                            : Result.VERIFICATION_FAILED);
         String msg = s_gMsgBundle.getMessage("11104", true, new String[] {
            paths.toString(), m_node, actual, expected });
         result.addErrorDescription(new ErrorDescription(msg));
      }
      m_resultSet.addResult(m_node, result);
      // The row is labelled "mountpoint (node)" and its columns are actual, expected and PASSED or
      // FAILED.
      ReportUtil.writeRecord(m_mountPoint.getMountPoint() + " (" + m_node + ")",
                             new String[] { actual, expected,
                                            result.getStatus() == Result.OPERATION_SUCCESSFUL
                                              ? ReportUtil.PASSED : ReportUtil.FAILED });
      return result.getStatus() == Result.OPERATION_SUCCESSFUL;
   }

   public String getDefaultElementName()
   {
      return s_gMsgBundle.getMessage("11100", false, new String[] { m_mountPoint.getMountPoint(),
                                                                    m_node });
   }

   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("11102", false);
   }
}
