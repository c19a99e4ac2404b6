package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.util.Utils;

/**
 * Runs the cluster file system's utility (acfsutil): versions, mount points, volume devices,
 * snapshots, and the making of a file system on a volume.
 */
public class OFSUtil implements Constants
{
  private static final NativeSystem s_system = new SystemFactory().CreateSystem();
  /**
   * The platform's file name for acfsutil, looked up once when the class loads.
   */
  private static final String ACFSUTIL = s_system.getExeName("acfsutil");
  /**
   * mkfs is run from the same directory as acfsutil (m_location).
   */
  private static final String MKFS = "mkfs";

  private final String m_location;
  private final CmdToolUtil m_cmdtool;

  /**
   * Uses acfsutil from the system's default location.
   */
  public OFSUtil() throws CmdToolUtilException
  {
    this(s_system.getOFSUtilLocation());
  }

  /**
   * @param checkSupported fail with ACFS_NOT_SUPPORTED when this system has no acfsutil in its
   *                       default location
   */
  public OFSUtil(boolean checkSupported) throws CmdToolUtilException
  {
    this();
    // Only the file at the default location is checked; this() has already rejected a missing
    // location.
    if (checkSupported && !new File(m_location, ACFSUTIL).isFile())
    {
      throw new CmdToolUtilException(PrCtMsgID.ACFS_NOT_SUPPORTED);
    }
  }

  /**
   * @param location the directory holding acfsutil
   */
  public OFSUtil(String location) throws CmdToolUtilException
  {
    // A null or blank location fails here, so the no-argument constructor fails when the system
    // gives no default location.
    if (location == null || location.trim().length() == 0)
    {
      throw new CmdToolUtilException(PrCtMsgID.OFS_NO_DEFAULT_LOCATION, ACFSUTIL);
    }
    m_location = location;
    m_cmdtool = new CmdToolUtil(ACFSUTIL, location);
  }

  /**
   * The active version, the first dotted number "acfsutil version" prints.
   */
  public String getOFSActiveVersion(String node) throws CmdToolUtilException
  {
    return version(node, "version", null);
  }

  /**
   * The kernel's version, from the line of "acfsutil version -v" that names the kernel.
   */
  public String getOFSKernelVersion(String node) throws CmdToolUtilException
  {
    return version(node, "version -v", "kernel");
  }

  /**
   * The commands' version, from the line of "acfsutil version -v" that names the commands.
   */
  public String getOFSCommandsVersion(String node) throws CmdToolUtilException
  {
    return version(node, "version -v", "command");
  }

  /**
   * Makes a cluster file system on the volume device ("mkfs -t acfs"), as the user.
   */
  public void createACFSfs(String volumeDevice, String user) throws CmdToolUtilException
  {
    if (volumeDevice == null || volumeDevice.trim().length() == 0)
    {
      throw new CmdToolUtilException(PrCtMsgID.INVALID_VOLDEVICE);
    }
    CmdToolUtil mkfs = new CmdToolUtil(MKFS, m_location);
    CommandResult result = mkfs.execute(LOCALNODE, new String[] { "-t", "acfs", volumeDevice },
                                        null, null, user, true);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.OFSUTIL_FAIL_WITH_MSG, output(result));
    }
  }

  /**
   * The mount point of the cluster file system holding the path ("acfsutil info fs -o
   * mountpoint path"), or null when the path is on none.
   */
  public String getMountpoint(String path) throws CmdToolUtilException
  {
    CommandResult result = run("info", "fs", "-o", "mountpoint", path);
    // A false status fails the call. A true status with a false boolean result is read as the path
    // lying on no cluster file system, and null is returned.
    if (!result.getStatus())
    {
      throw new CmdToolUtilException(PrCtMsgID.OFSUTIL_FAIL_WITH_MSG, output(result));
    }
    if (!result.getBooleanResult())
    {
      return null;
    }
    // The first output line, trimmed; a missing or blank first line fails with the mount-point
    // message.
    return firstLine(result, PrCtMsgID.OFSUTIL_EMPTY_RESULT_MTPOINT, path);
  }

  /**
   * The volume device of the file system mounted on the mount point ("acfsutil info fs -o
   * primaryvolume mountpoint").
   */
  public String getVolumeDevice(String mountpoint) throws CmdToolUtilException
  {
    if (mountpoint == null || mountpoint.trim().length() == 0)
    {
      throw new CmdToolUtilException(PrCtMsgID.OFSUTIL_INVALID_MTPOINT);
    }
    CommandResult result = run("info", "fs", "-o", "primaryvolume", mountpoint);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.OFSUTIL_FAIL_WITH_MSG, output(result));
    }
    return firstLine(result, PrCtMsgID.OFSUTIL_EMPTY_RESULT_VOLDEVICE, mountpoint);
  }

  /**
   * Creates the snapshot of the file system mounted on the mount point.
   *
   * @param perm r for a read-only snapshot, w for a writable one
   * @throws AlreadyExistsException if the snapshot exists
   */
  public void createSNAP(String snapshot, String mountpoint, String perm)
    throws CmdToolUtilException, AlreadyExistsException
  {
    createSnapshot(snapshot, mountpoint, perm, null);
  }

  /**
   * Creates the snapshot as a child of the parent snapshot.
   */
  public void createSNAPONSNAP(String snapshot, String mountpoint, String perm,
                               String parentSnapshot)
    throws CmdToolUtilException, AlreadyExistsException
  {
    createSnapshot(snapshot, mountpoint, perm, parentSnapshot);
  }

  /**
   * Makes the snapshot writable, or read-only.
   */
  public void convertSNAP(String snapshot, String mountpoint, boolean writable)
    throws CmdToolUtilException
  {
    CommandResult result = run("snap", "convert", writable ? "-w" : "-r", snapshot, mountpoint);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.OFSUTIL_FAIL_WITH_MSG, output(result));
    }
  }

  private void createSnapshot(String snapshot, String mountpoint, String perm, String parent)
    throws CmdToolUtilException, AlreadyExistsException
  {
    // perm must not be null; "r" and "-r" both become "-r".
    String option = perm.startsWith("-") ? perm : "-" + perm;
    CommandResult result = (parent == null)
      ? run("snap", "create", option, snapshot, mountpoint)
      : run("snap", "create", option, "-c", parent, snapshot, mountpoint);
    if (!result.getBooleanResult())
    {
      String output = output(result);
      // Matched case-insensitively, so "already exists" gives AlreadyExistsException while "does
      // not exist" falls through to the general failure.
      if (output != null && output.toLowerCase().contains("exist")
          && !output.toLowerCase().contains("not exist"))
      {
        throw new AlreadyExistsException(PrCtMsgID.OFSUTIL_SNAP_EXIST, snapshot);
      }
      throw new CmdToolUtilException(PrCtMsgID.OFSUTIL_FAIL_WITH_MSG, output);
    }
  }

  private String version(String node, String args, String lineWord) throws CmdToolUtilException
  {
    // Split on single spaces: "version -v" gives ["version", "-v"].
    String[] argv = args.split(" ");
    CommandResult result = (node == null || LOCALNODE.equals(node))
      ? m_cmdtool.executeLocally(argv, null)
      : m_cmdtool.execute(node, argv, null, false);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.OFS_ACTIVE_VERSION_NODE_FAIL, node, m_location,
                                     output(result));
    }
    for (String line : (result.getOutputString() == null) ? new String[0]
                                                           : result.getOutputString())
    {
      // A null lineWord accepts every line, so the first dotted number anywhere wins. Otherwise
      // the word is matched case-insensitively against the whole line.
      if (lineWord != null && !line.toLowerCase().contains(lineWord))
      {
        continue;
      }
      for (String word : line.trim().split("[\\s:]+"))
      {
        if (word.matches("\\d+(\\.\\d+)+"))
        {
          return word;
        }
      }
    }
    // Reached when no accepted line holds a dotted number.
    throw new CmdToolUtilException(PrCtMsgID.OFS_PARSE_OUTPUT_NODE_FAIL, node, m_location);
  }

  private CommandResult run(String... args) throws CmdToolUtilException
  {
    // acfsutil calls other than the version ones always run on this machine.
    return m_cmdtool.executeLocally(args, null);
  }

  private static String firstLine(CommandResult result, PrCtMsgID emptyId, String arg)
    throws CmdToolUtilException
  {
    String[] lines = result.getOutputString();
    if (lines == null || lines.length == 0 || lines[0].trim().length() == 0)
    {
      throw new CmdToolUtilException(emptyId, arg);
    }
    return lines[0].trim();
  }

  private static String output(CommandResult result)
  {
    return Utils.getString(result.getResultString(), NEWLINE);
  }
}
