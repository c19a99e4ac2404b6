package oracle.ops.mgmt.cluster;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.resources.PrkcMsgID;

/**
 * The nodes of the cluster, as the lsnodes tool of a home lists them (one node name per line).
 */
public class ClusterInfo
{
  private final String m_home;

  /**
   * @param home    the directory of the lsnodes tool, or a home whose bin directory holds it
   * @param version the release of the clusterware the tool belongs to
   */
  public ClusterInfo(String home, Version version)
  {
    m_home = home;
  }

  /**
   * @throws ClusterInfoException if the tool is missing or fails
   */
  public String[] getNodeNames() throws ClusterInfoException
  {
    // The platform decides the tool's file name.
    String exe = new SystemFactory().CreateSystem().getExeName("lsnodes");
    File tool = new File(m_home, exe);
    // The home itself is tried first, then its bin directory; the bin path is used without
    // checking that it exists.
    if (!tool.isFile())
    {
      tool = new File(new File(m_home, "bin"), exe);
    }
    RuntimeExec exec = new RuntimeExec(new String[] { tool.getPath() }, null, null);
    if (exec.runCommand() != 0)
    {
      String msg = MessageBundle.getMessageBundle(PrkcMsgID.facility)
                   .getMessage(PrkcMsgID.NO_NODE_NAMES, true,
                               new Object[] { String.join(" ", exec.getError()) });
      throw new ClusterInfoException(msg);
    }
    List<String> nodes = new ArrayList<String>();
    for (String line : exec.getOutput())
    {
      // Blank lines are dropped and names are trimmed of spaces.
      if (line.trim().length() > 0)
      {
        nodes.add(line.trim());
      }
    }
    return nodes.toArray(new String[nodes.size()]);
  }
}
