package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the check that the Oracle executable of a home matches the patches its
 * inventory lists: the inventory's fixed bugs come from "opatch lsinventory -bugs_fixed" of the
 * home, in the same form (bug numbers, sorted) as the bugs built into the executable.
 */
public class sTaskBinaryMatching
{
  private TaskBinaryMatching m_task;

  public sTaskBinaryMatching(TaskBinaryMatching task)
  {
    m_task = task;
  }

  /**
   * The command that lists the bugs the home's inventory says are fixed.
   */
  public String getLSInventoryCommand()
  {
    // The OPatch tool is taken from the home being checked, as <home>/OPatch/opatch.
    String opatch = m_task.m_exeHome + VerificationUtil.FSEP + "OPatch" + VerificationUtil.FSEP
                    + "opatch";
    return opatch + " lsinventory -bugs_fixed -oh " + m_task.m_exeHome;
  }

  /**
   * The bug numbers of the listing (the first word of each line that starts with a number),
   * each once, in numeric order.
   */
  public List<String> parseLSInvCommandOutput(String[] lines)
  {
    // Numeric sorting, with duplicates dropped. 9999 sorts before 10000, unlike string order.
    TreeSet<Long> bugs = new TreeSet<Long>();
    for (String line : lines == null ? new String[0] : lines)
    {
      // A blank line gives an empty first word, which does not match below.
      String first = line.trim().split("\\s+")[0];
      // Four or more digits only; shorter numbers are skipped. A run too long for a long makes
      // Long.valueOf throw.
      if (first.matches("\\d{4,}"))
        bugs.add(Long.valueOf(first));
    }
    List<String> list = new ArrayList<String>();
    for (Long bug : bugs)
      list.add(bug.toString());
    return list;
  }
}
