package oracle.cluster.cmdtools;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.util.Utils;

/**
 * Runs the disk discovery tool (kfod) to learn about the storage manager's instances and disks.
 * kfod takes name=value arguments; with nohdr=true it prints one line per item found.
 */
public class KFODUtil implements Constants
{
  /**
   * The platform's file name for kfod, looked up once when the class loads.
   */
  private static final String KFOD = new SystemFactory().CreateSystem().getExeName("kfod");

  private final String m_location;
  private final String[] m_env;
  private final CmdToolUtil m_cmdtool;

  /**
   * @param crsHome the clusterware home whose bin directory holds kfod
   */
  public KFODUtil(String crsHome) throws CmdToolUtilException
  {
    this(crsHome + File.separator + "bin", false);
  }

  /**
   * @param kfodLocation the directory holding kfod
   * @param isPreInstall kfod runs from a home that is not installed yet, so it is told its home
   *                     (the parent of kfodLocation) through ORACLE_HOME
   */
  public KFODUtil(String kfodLocation, boolean isPreInstall) throws CmdToolUtilException
  {
    CmdToolUtil.assertDir(kfodLocation, true);
    m_location = kfodLocation;
    m_cmdtool = new CmdToolUtil(KFOD, kfodLocation);
    // Made absolute first so a relative location still has a parent, e.g. "/u01/grid/bin" gives
    // ORACLE_HOME=/u01/grid. Otherwise no environment is passed (null).
    m_env = isPreInstall
      ? new String[] { "ORACLE_HOME=" + new File(kfodLocation).getAbsoluteFile().getParent() }
      : null;
  }

  /**
   * Tells whether a storage manager instance runs on the node: "op=insts" lists the running
   * instances of the hosts asked for.
   */
  public boolean isASMRunning(String node) throws CmdToolUtilException
  {
    CommandResult result = run(node, "nohdr=true", "op=insts", "hostlist=" + node);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.KFOD_CHECK_ASM_RUNNING_FAIL, node, m_location,
                                     output(result));
    }
    // Any non-blank line counts as a running instance; empty output means none on the node.
    return !lines(result).isEmpty();
  }

  /**
   * Tells whether the storage manager is in rolling migration: "op=rm" prints TRUE or FALSE.
   */
  public boolean isRollingMigration() throws CmdToolUtilException
  {
    CommandResult result = run(LOCALNODE, "nohdr=true", "op=rm");
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.KFOD_CHECK_RM_FAIL, "", m_location,
                                     output(result));
    }
    List<String> lines = lines(result);
    if (lines.isEmpty())
    {
      throw new CmdToolUtilException(PrCtMsgID.KFOD_PARSE_OUTPUT_FAIL, m_location);
    }
    // Only the last word of the first non-blank line counts; anything but "true", in any case,
    // reads as false.
    String[] words = lines.get(0).split("\\s+");
    return Boolean.parseBoolean(words[words.length - 1]);
  }

  /**
   * The disks found by the discovery string, each path with its label: "op=disks label=true"
   * prints a line per disk holding its path (the word starting with '/') and, last, its label
   * when it has one.
   *
   * @return label by disk path; an unlabelled disk has an empty label
   */
  public Hashtable<String, String> getASMDiskLabelTable(String node, String discoveryString)
    throws CmdToolUtilException
  {
    CommandResult result = run(node, "nohdr=true", "op=disks", "disks=all", "label=true",
                               "asm_diskstring=" + discoveryString);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.KFOD_GET_ASM_DISKS_FAIL, node, output(result));
    }
    Hashtable<String, String> labels = new Hashtable<String, String>();
    for (String line : lines(result))
    {
      String[] words = line.split("\\s+");
      for (int i = 0; i < words.length; i++)
      {
        // The first word starting with '/' is the path. The last word is its label only when words
        // follow the path: "/dev/sdb1 DATA01" gives DATA01 and "/dev/sdc" gives "". Lines with no
        // such word are skipped, and a path seen again overwrites its earlier label.
        if (words[i].startsWith("/"))
        {
          labels.put(words[i], (i < words.length - 1) ? words[words.length - 1] : "");
          break;
        }
      }
    }
    return labels;
  }

  /**
   * The disks of the discovery string whose header size differs from their size: "op=missized"
   * prints a line per such disk (its number, path and size), which are returned as they are.
   */
  public List<String> getMissizedASMDiskList(String node, String discoveryString)
    throws CmdToolUtilException
  {
    CommandResult result = run(node, "nohdr=true", "op=missized", "disks=all",
                               "asm_diskstring=" + discoveryString);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.KFOD_GET_MISSIZED_ASM_DISKS_FAIL, node,
                                     m_location, output(result));
    }
    return lines(result);
  }

  private CommandResult run(String node, String... args) throws CmdToolUtilException
  {
    // A null node or LOCALNODE runs kfod on this machine; any other node runs it remotely.
    if (node == null || LOCALNODE.equals(node))
    {
      return m_cmdtool.executeLocally(args, m_env);
    }
    return m_cmdtool.execute(node, args, m_env, false);
  }

  private static List<String> lines(CommandResult result)
  {
    List<String> lines = new ArrayList<String>();
    // Null output gives an empty list. Lines are trimmed, and blank ones are dropped.
    for (int i = 0; result.getOutputString() != null && i < result.getOutputString().length; i++)
    {
      String line = result.getOutputString()[i].trim();
      if (line.length() > 0)
      {
        lines.add(line);
      }
    }
    return lines;
  }

  private static String output(CommandResult result)
  {
    return Utils.getString(result.getResultString(), NEWLINE);
  }
}
