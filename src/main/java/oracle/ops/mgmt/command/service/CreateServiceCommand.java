package oracle.ops.mgmt.command.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a service of a node that runs a program, started automatically (mode 2) or by hand
 * (mode 1), as the local system account or as a domain user.
 */
public class CreateServiceCommand extends ServiceCommand
{
  private static final int AUTO = 2;

  private final String m_exeLocation;
  private final int m_mode;
  private final String m_domainName;
  private final String m_userName;
  private final String m_password;

  public CreateServiceCommand(String serviceName, String exeLocation, int mode, String node)
  {
    this(serviceName, exeLocation, mode, null, null, null, node);
  }

  /**
   * @param domainName the user's domain, or null for an account of the node itself
   */
  public CreateServiceCommand(String serviceName, String exeLocation, int mode,
                              String domainName, String userName, String password, String node)
  {
    super(serviceName, node);
    m_exeLocation = exeLocation;
    m_mode = mode;
    m_domainName = domainName;
    m_userName = userName;
    m_password = password;
  }

  public boolean execute()
  {
    List<String> args = new ArrayList<String>();
    args.add("create");
    args.add(m_serviceName);
    // sc takes each option as its name ending in "=", then the value as a separate argument.
    args.add("binPath=");
    args.add(m_exeLocation);
    args.add("start=");
    // Any mode but 2 gives demand start.
    args.add((m_mode == AUTO) ? "auto" : "demand");
    if (m_userName != null)
    {
      args.add("obj=");
      args.add((m_domainName == null || m_domainName.trim().isEmpty())
               ? ".\\" + m_userName : m_domainName + "\\" + m_userName);
      args.add("password=");
      // A null password is passed as empty. With no user, no obj= is given and the service runs as
      // the local system account.
      args.add((m_password == null) ? "" : m_password);
    }
    return runTool(SC, args.toArray(new String[args.size()]));
  }
}
