package oracle.ops.mgmt.command.util;

import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;

/**
 * A command carried out by one of the Windows tools (reg, sc, icacls, regsvr32, shutdown,
 * powershell) on its node: on this machine when the node is null or "localnode", else over the
 * remote shell, as ClusterCmd reaches other nodes. Where the tool does not exist, as on Unix
 * systems, the command fails with what the attempt reported.
 *
 * The command's result has status true only when the tool ran and ended with exit code 0; its
 * OS string is then what the tool wrote, else the reason it failed.
 */
public abstract class WindowsToolCommand extends Command implements Constants
{
  /**
   * Empty rather than null, so firstOutputLine and toolOutput work before any tool has run.
   */
  private String[] m_lines = new String[0];
  /**
   * Stays -1 until a tool has run.
   */
  private int m_exitCode = -1;
  private boolean m_ran;

  protected WindowsToolCommand(String node)
  {
    m_node = node;
    // The result exists from construction, so getResultObject never returns null, even before
    // execute.
    commandResult = new CommandResult();
    commandResult.setNodeName(node);
  }

  /**
   * The result of the last run; the same object as getCommandResult().
   */
  public CommandResult getResultObject()
  {
    return commandResult;
  }

  /**
   * Runs the tool on the node, keeps what it wrote and its exit code, and sets the result as
   * described for the class.
   *
   * @return whether the tool ran and ended with exit code 0
   */
  protected boolean runTool(String tool, String... args)
  {
    // "localnode" in any letter case becomes null, which the native layer treats as this machine.
    String node = (m_node == null || LOCALNODE.equalsIgnoreCase(m_node)) ? null : m_node;
    // The raw run gets its own result, so commandResult changes only through succeed or fail.
    CommandResult ran = new CommandResult();
    nativeSystem.runRemoteExecCmd(node, tool, args, null, ran);
    m_ran = ran.getStatus();
    m_exitCode = ran.getOSErrCode();
    // When the tool did not run, the kept lines are the OS error text instead of its output.
    String[] lines = m_ran ? ran.getResultString() : ran.getOSStrings();
    m_lines = (lines == null) ? new String[0] : lines;
    // Having run is not enough; the boolean result must also report exit code 0.
    boolean ok = m_ran && ran.getBooleanResult();
    getStatusLogger().log(this, tool + (m_ran ? " exit code " + m_exitCode : " did not run"));
    if (ok)
    {
      return succeed(m_lines);
    }
    // With no text to report, the exit code names the failure, e.g. "reg: exit code 5".
    return fail(m_lines.length == 0 ? tool + ": exit code " + m_exitCode
                                    : String.join("\n", m_lines));
  }

  /**
   * Runs a PowerShell command on the node (see runTool).
   */
  protected boolean runPowerShell(String command)
  {
    return runTool("powershell", "-NoProfile", "-NonInteractive", "-Command", command);
  }

  /**
   * The text as a PowerShell string literal.
   */
  protected static String psQuote(String text)
  {
    // Example: it's becomes 'it''s'. PowerShell expands nothing inside single quotes, so a $ in
    // the text stays literal.
    return "'" + text.replace("'", "''") + "'";
  }

  /**
   * The first line the last tool wrote that is not blank, or "" when there is none.
   */
  protected String firstOutputLine()
  {
    for (String line : m_lines)
    {
      // Lines are trimmed, so a line of only spaces counts as blank.
      if (!line.trim().isEmpty())
      {
        return line.trim();
      }
    }
    return "";
  }

  /**
   * Tells whether the last tool started and ended, whatever its exit code.
   */
  protected boolean toolRan()
  {
    return m_ran;
  }

  protected int toolExitCode()
  {
    return m_exitCode;
  }

  /**
   * The lines the last tool wrote (standard output, then standard error).
   */
  protected String[] toolOutput()
  {
    return m_lines;
  }

  /**
   * Marks the command succeeded with the given result lines.
   */
  protected boolean succeed(String... results)
  {
    commandResult.setStatus(true);
    commandResult.setBooleanResult(true);
    commandResult.setResultString(results);
    // The lines go into both the result and output strings, so readers of either see the same
    // text.
    commandResult.setOutputString(results);
    return true;
  }

  /**
   * Marks the command failed for the given reason.
   */
  protected boolean fail(String reason)
  {
    commandResult.setStatus(false);
    commandResult.setBooleanResult(false);
    // The reason becomes the only OS string, replacing any earlier one.
    commandResult.setOSString(reason);
    return false;
  }
}
