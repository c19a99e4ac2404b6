package oracle.ops.mgmt.command.service;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.command.util.WindowsToolCommand;

/**
 * An operation on a Windows service of a node, done by the sc tool (see WindowsToolCommand).
 *
 * Service states are given by the codes ClusterWindows uses: SERVICE_STOPPED 3,
 * SERVICE_START_PENDING 4, SERVICE_STOP_PENDING 5, SERVICE_RUNNING 6, SERVICE_CONTINUE_PENDING 7,
 * SERVICE_PAUSE_PENDING 8, SERVICE_PAUSED 9, and SERVICE_INVALID 0 for a service that does not
 * exist (sc numbers the same states from 1).
 */
public abstract class ServiceCommand extends WindowsToolCommand
{
  protected static final String SC = "sc";

  /** sc's exit code for a service that does not exist. */
  protected static final int NO_SUCH_SERVICE = 1060;

  protected static final int SERVICE_INVALID = 0;

  protected final String m_serviceName;

  protected ServiceCommand(String serviceName, String node)
  {
    super(node);
    m_serviceName = serviceName;
  }

  /**
   * The state code of the service, SERVICE_INVALID when it does not exist, or -1 when sc could
   * not tell (the result then holds why).
   */
  protected int queryState()
  {
    if (!runTool(SC, "query", m_serviceName))
    {
      // A missing service is an answer, 0; any other failure, or sc not running at all, gives -1.
      return (toolRan() && toolExitCode() == NO_SUCH_SERVICE) ? SERVICE_INVALID : -1;
    }
    for (String line : toolOutput())
    {
      // sc query prints a line like "STATE : 4 RUNNING"; the split gives "STATE" and "4 RUNNING".
      String[] parts = line.trim().split("\\s*:\\s*", 2);
      if (parts.length == 2 && parts[0].equals("STATE"))
      {
        String[] code = parts[1].trim().split("\\s+", 2);
        try
        {
          // sc numbers states from 1, these codes from 3: sc's 4 (RUNNING) gives 6,
          // SERVICE_RUNNING.
          return Integer.parseInt(code[0]) + 2;
        }
        catch (NumberFormatException e)
        {
          break;
        }
      }
    }
    // No STATE line, or a code that is not a number: the output becomes the failure reason.
    fail(String.join("\n", toolOutput()));
    return -1;
  }

  /**
   * The services this one depends on, as sc qc lists them, or null when sc failed.
   */
  protected List<String> queryDependencies()
  {
    if (!runTool(SC, "qc", m_serviceName))
    {
      return null;
    }
    List<String> deps = new ArrayList<String>();
    boolean inDeps = false;
    for (String line : toolOutput())
    {
      // sc qc puts the first dependency after "DEPENDENCIES :" and each further one on a line that
      // starts with ":".
      String[] parts = line.trim().split("\\s*:\\s*", 2);
      if (parts.length < 2)
      {
        continue;
      }
      if (parts[0].equals("DEPENDENCIES"))
      {
        inDeps = true;
      }
      else if (!parts[0].isEmpty())
      {
        inDeps = false;
      }
      if (inDeps && !parts[1].trim().isEmpty())
      {
        deps.add(parts[1].trim());
      }
    }
    return deps;
  }

  /**
   * Makes the service depend on exactly the given services.
   */
  protected boolean setDependencies(List<String> deps)
  {
    // depend= replaces the whole list and "/" alone clears it. Example: [A, B] gives "A/B".
    return runTool(SC, "config", m_serviceName, "depend=",
                   deps.isEmpty() ? "/" : String.join("/", deps));
  }
}
