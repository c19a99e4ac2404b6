package oracle.ops.mgmt.command.util;

/**
 * Registers (or unregisters) an ActiveX control or DLL on a node with regsvr32, run in the
 * given working directory when there is one.
 */
public class RegisterOCXCommand extends WindowsToolCommand
{
  private final String m_ocxFile;
  private final String m_workDir;
  private final boolean m_register;

  /**
   * @param ocxFname the .ocx or .dll file, absolute or relative to wkdir
   * @param wkdir    the directory to run in, or "" for the default one
   * @param register true to register, false to unregister
   * @param srcLoc   where the remote execution files lie on this machine; regsvr32 of the node
   *                 is used, so it is not needed
   */
  public RegisterOCXCommand(String node, String ocxFname, String wkdir, boolean register,
                            String srcLoc)
  {
    super(node);
    m_ocxFile = ocxFname;
    m_workDir = wkdir;
    m_register = register;
  }

  public boolean execute()
  {
    StringBuilder command = new StringBuilder();
    // A null or empty wkdir runs in PowerShell's default directory.
    if (m_workDir != null && !m_workDir.isEmpty())
    {
      // -LiteralPath takes wildcard characters such as [ ] in the directory name as they are.
      command.append("Set-Location -LiteralPath ").append(psQuote(m_workDir)).append("; ");
    }
    // /s keeps regsvr32 from showing dialog boxes, which would wait for a click; /u unregisters.
    // The file is wrapped in double quotes so a path with spaces stays one argument. -Wait and
    // exit $p.ExitCode carry regsvr32's own code out, so a failed registration fails the command.
    command.append("$p = Start-Process regsvr32 -Wait -PassThru -ArgumentList ")
           .append(psQuote(m_register ? "/s" : "/s /u")).append(", ")
           .append(psQuote("\"" + m_ocxFile + "\"")).append("; exit $p.ExitCode");
    return runPowerShell(command.toString());
  }
}
