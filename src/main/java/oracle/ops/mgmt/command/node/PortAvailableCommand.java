package oracle.ops.mgmt.command.node;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * Tells whether a TCP port is free: on this machine (it can be bound), or on each of the given
 * nodes or addresses. An address of this machine is free when the port can be bound on it; any
 * other one when nothing answers on the port there. The result's status tells whether the port
 * is free everywhere; its result strings name the nodes or addresses where it is in use.
 */
public class PortAvailableCommand extends Command
{
  /**
   * In milliseconds, for each remote address. Targets are checked one after another, so n
   * unreachable targets can take n × 3 s.
   */
  private static final int CONNECT_TIMEOUT = 3000;

  private final String[] m_ipOrNodeList;
  private final int m_port;

  /**
   * Checks the port on this machine.
   */
  public PortAvailableCommand(int port)
  {
    this(new String[0], port);
  }

  public PortAvailableCommand(String[] ipOrNodeList, int port)
  {
    m_ipOrNodeList = ipOrNodeList;
    m_port = port;
  }

  public int getPort()
  {
    return m_port;
  }

  public boolean execute()
  {
    commandResult = new CommandResult();
    List<String> busy = new ArrayList<String>();
    // A null or empty list means this machine.
    if (m_ipOrNodeList == null || m_ipOrNodeList.length == 0)
    {
      // A null address binds the wildcard address, so a listener on any local address counts as in
      // use.
      if (!canBind(null))
      {
        // "localhost" names this machine in the result strings.
        busy.add("localhost");
      }
    }
    else
    {
      for (String target : m_ipOrNodeList)
      {
        if (!isFree(target))
        {
          busy.add(target);
        }
      }
    }
    Trace.out("port " + m_port + " in use on " + busy);
    // Status and the boolean result always agree.
    commandResult.setStatus(busy.isEmpty());
    commandResult.setBooleanResult(busy.isEmpty());
    commandResult.setResultString(busy.toArray(new String[busy.size()]));
    return commandResult.getStatus();
  }

  private boolean isFree(String target)
  {
    InetAddress address;
    try
    {
      // A name that cannot be resolved counts as in use.
      address = InetAddress.getByName(target);
    }
    catch (IOException e)
    {
      Trace.out("cannot resolve " + target + ": " + e.getMessage());
      return false;
    }
    try
    {
      // For this machine's own addresses, a bind test also finds listeners bound to the wildcard
      // address.
      if (address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null)
      {
        return canBind(address);
      }
    }
    catch (IOException e)
    {
      // If the interface lookup fails, the connect test below is used instead.
      Trace.out(e.getMessage());
    }
    try (Socket socket = new Socket())
    {
      // A connection means something listens there, so the port is in use.
      socket.connect(new InetSocketAddress(address, m_port), CONNECT_TIMEOUT);
      return false;
    }
    catch (IOException e)
    {
      // Refused, timed-out and unreachable connections all count as free.
      return true;
    }
  }

  private boolean canBind(InetAddress address)
  {
    try (ServerSocket socket = new ServerSocket())
    {
      // Port 0 makes the system pick any free port, so port 0 always reads as free here.
      socket.bind(new InetSocketAddress(address, m_port));
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
