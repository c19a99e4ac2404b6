package oracle.cluster.cmdtools;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.IPAddressException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Runs the interface configuration tool (oifcfg) of a clusterware home and reads the interfaces
 * it lists.
 */
public class OIFCFGUtil
{
  private String m_binDir;

  /**
   * @param binDir the bin directory of the clusterware home
   */
  public OIFCFGUtil(String binDir)
  {
    m_binDir = binDir;
  }

  /**
   * Runs "oifcfg getif" on this machine. Each line it writes names an interface, its subnet (an
   * IPv6 one with its prefix length, as in fd00::/64), its scope and its types, e.g.
   * "eth1  192.168.10.0  global  cluster_interconnect".
   */
  public List<OIFCFGResult> getClusterInterfaces() throws CmdToolUtilException
  {
    NativeSystem system = new SystemFactory().CreateSystem();
    // The path separator is always '/' here.
    String tool = m_binDir + "/" + system.getExeName("oifcfg");
    CommandResult result = new CommandResult();
    system.runRemoteExecCmd(null, tool, new String[] { "getif" }, null, result);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(tool + " getif: " + result.getErrorString());
    }

    List<OIFCFGResult> interfaces = new ArrayList<OIFCFGResult>();
    String[] lines = result.getResultString();
    for (int i = 0; lines != null && i < lines.length; i++)
    {
      String[] fields = lines[i].trim().split("\\s+");
      // Lines with fewer than four words are skipped, e.g. blank lines.
      if (fields.length < 4)
      {
        continue;
      }
      Trace.out("oifcfg interface: " + lines[i]);
      try
      {
        // "fd00::/64" gives address fd00:: and prefix 64; a subnet without '/' has a null prefix.
        String[] subnet = fields[1].split("/");
        InetAddress address = InetAddress.getByName(subnet[0]);
        if (subnet.length > 1)
        {
          // Arguments go name, address, type (fourth word), prefix, scope (third word).
          interfaces.add(new OIFCFGResult(fields[0], address, fields[3],
                                          Integer.parseInt(subnet[1]), fields[2]));
        }
        else
        {
          interfaces.add(new OIFCFGResult(fields[0], address, fields[3], null, fields[2]));
        }
      }
      catch (UnknownHostException | IPAddressException | NumberFormatException e)
      {
        // One unparseable line fails the whole listing.
        throw new CmdToolUtilException(e);
      }
    }
    return interfaces;
  }

  /**
   * Runs "oifcfg iflist -p -n" on the node. Each line it writes names an interface, its subnet,
   * its type and its netmask, e.g. "eth0  192.168.1.0  PRIVATE  255.255.255.0".
   *
   * @param node the node, or null for this machine
   */
  public List<OIFCFGResult> getInterfaces(String node) throws CmdToolUtilException
  {
    NativeSystem system = new SystemFactory().CreateSystem();
    String tool = m_binDir + "/" + system.getExeName("oifcfg");
    CommandResult result = new CommandResult();
    system.runRemoteExecCmd(node, tool, new String[] { "iflist", "-p", "-n" }, null, result);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(tool + " iflist: " + result.getErrorString());
    }
    List<OIFCFGResult> interfaces = new ArrayList<OIFCFGResult>();
    String[] lines = result.getResultString();
    for (int i = 0; lines != null && i < lines.length; i++)
    {
      String[] fields = lines[i].trim().split("\\s+");
      if (fields.length < 4)
      {
        continue;
      }
      try
      {
        InetAddress subnet = InetAddress.getByName(fields[1]);
        // A netmask column without a dot is a prefix length, e.g. "64"; otherwise it is a dotted
        // mask such as 255.255.255.0.
        if (fields[3].indexOf('.') < 0)
        {
          interfaces.add(new OIFCFGResult(fields[0], subnet, fields[2],
                                          Integer.parseInt(fields[3])));
        }
        else
        {
          interfaces.add(new OIFCFGResult(fields[0], subnet, fields[2],
                                          InetAddress.getByName(fields[3])));
        }
      }
      catch (UnknownHostException | IPAddressException | NumberFormatException e)
      {
        throw new CmdToolUtilException(e);
      }
    }
    return interfaces;
  }
}
