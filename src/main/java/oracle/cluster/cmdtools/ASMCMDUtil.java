package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.util.Utils;

/**
 * Runs the storage manager's command tool (asmcmd) of a clusterware home, as the home's owner
 * when a user is given: disk groups, volumes and their attributes.
 */
public class ASMCMDUtil implements Constants
{
  /**
   * Looked up once per class load, through the native system's naming of executables.
   */
  private static final String ASMCMD = new SystemFactory().CreateSystem().getExeName("asmcmd");
  private static final String ADVM_COMPATIBILITY = "compatible.advm";

  private final String m_location;
  private final String[] m_env;
  private final CmdToolUtil m_cmdtool;

  /**
   * @param crsHome the clusterware home whose bin directory holds asmcmd
   */
  public ASMCMDUtil(String crsHome) throws CmdToolUtilException
  {
    // A missing home fails here, at construction, rather than at the first run.
    CmdToolUtil.assertDir(crsHome, true);
    m_location = crsHome + File.separator + "bin";
    // Every run sets ORACLE_HOME to this home; on a direct local run it overrides the inherited
    // value.
    m_env = new String[] { "ORACLE_HOME=" + crsHome };
    m_cmdtool = new CmdToolUtil(ASMCMD, m_location);
  }

  /**
   * The disk group of the volume device ("volinfo --show_diskgroup device").
   */
  public String getDiskGroupName(String volumeDevice) throws CmdToolUtilException
  {
    // A null user runs asmcmd as the current user.
    CommandResult result = run(null, "volinfo", "--show_diskgroup", volumeDevice);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.ASMCMD_GET_DG_FAIL, volumeDevice, m_location,
                                     output(result));
    }
    // Only the first output line counts; a blank first line fails rather than yielding an empty
    // name.
    return firstLine(result);
  }

  /**
   * The compatible.advm attribute of the disk group ("lsattr -G group -l compatible.advm").
   */
  public Version getADVMCompatibility(String diskGroup) throws CmdToolUtilException
  {
    return getADVMCompatibility(diskGroup, null);
  }

  /**
   * @param user the user asmcmd runs as
   */
  public Version getADVMCompatibility(String diskGroup, String user)
    throws CmdToolUtilException
  {
    CommandResult result = run(user, "lsattr", "-G", diskGroup, "-l", ADVM_COMPATIBILITY);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.ASMCMD_ADVM_COMP_FAIL, diskGroup, m_location,
                                     output(result));
    }
    for (String line : lines(result))
    {
      for (String word : line.trim().split("\\s+"))
      {
        // At least one dot is required, so a bare "19" is skipped.
        if (word.matches("\\d+(\\.\\d+)+"))
        {
          try
          {
            return Version.getVersion(word);
          }
          catch (ConfigurationException e)
          {
            throw new CmdToolUtilException(PrCtMsgID.ASMCMD_PARSE_VALUE_FAIL, word, m_location);
          }
        }
      }
    }
    // The command succeeded but printed no version, so the attribute is treated as unset.
    throw new CmdToolUtilException(PrCtMsgID.ASMCMD_ADVM_COMP_NOT_SET, diskGroup);
  }

  /**
   * The device of the volume of the disk group ("volinfo -G group volume"), read from its
   * "Volume Device:" line.
   */
  public String getVolumeDevice(String diskGroup, String volume, String user)
    throws CmdToolUtilException
  {
    CommandResult result = run(user, "volinfo", "-G", diskGroup, volume);
    if (!result.getBooleanResult())
    {
      throw new CmdToolUtilException(PrCtMsgID.ASMCMD_GET_VOL_DEV_FAIL, volume, diskGroup,
                                     output(result));
    }
    for (String line : lines(result))
    {
      int colon = line.indexOf(':');
      // colon > 0 skips lines starting with ':'; the label matches ignoring case and blanks, and
      // only the first colon splits, so "Volume Device: /dev/asm/vol1-123" yields
      // /dev/asm/vol1-123.
      if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Volume Device"))
      {
        return line.substring(colon + 1).trim();
      }
    }
    // Reached when the command succeeded but printed no such line.
    throw new CmdToolUtilException(PrCtMsgID.ASMCMD_VOL_DEVICE_NOT_EXIST, volume, diskGroup,
                                   output(result));
  }

  /**
   * Creates a volume of sizeGB gigabytes in the disk group ("volcreate -G group -s sizeG
   * volume").
   *
   * @throws AlreadyExistsException if a volume has the name
   * @throws NotExistsException     if the disk group does not exist
   */
  public void createVolume(String diskGroup, String volume, int sizeGB, String user)
    throws CmdToolUtilException, AlreadyExistsException, NotExistsException
  {
    // sizeGB is not checked; 10 becomes "-s 10G".
    CommandResult result = run(user, "volcreate", "-G", diskGroup, "-s", sizeGB + "G", volume);
    if (!result.getBooleanResult())
    {
      String output = output(result);
      // The failure kind is read from the tool's text; "already" is tested first, so output naming
      // both cases raises AlreadyExistsException.
      if (output.toLowerCase().contains("already"))
      {
        throw new AlreadyExistsException(PrCtMsgID.ASMCMD_VOL_IN_USE, volume, diskGroup, output);
      }
      if (output.toLowerCase().contains("not exist") || output.toLowerCase().contains("not found"))
      {
        throw new NotExistsException(PrCtMsgID.ASMCMD_DG_NOT_EXIST, diskGroup, volume, output);
      }
      throw new CmdToolUtilException(PrCtMsgID.ASMCMD_CR_VOL_FAIL, volume, diskGroup, output);
    }
  }

  /**
   * Deletes the volume of the disk group ("voldelete -G group volume").
   *
   * @throws NotExistsException if the volume does not exist
   */
  public void deleteVolume(String volume, String diskGroup, String user)
    throws CmdToolUtilException, NotExistsException
  {
    // The parameters take the volume before the disk group, the reverse of createVolume.
    CommandResult result = run(user, "voldelete", "-G", diskGroup, volume);
    if (!result.getBooleanResult())
    {
      String output = output(result);
      if (output.toLowerCase().contains("not exist") || output.toLowerCase().contains("not found"))
      {
        throw new NotExistsException(PrCtMsgID.ASMCMD_VOLUME_NOT_EXIST, diskGroup, volume,
                                     output);
      }
      throw new CmdToolUtilException(PrCtMsgID.ASMCMD_DEL_VOL_FAIL, volume, diskGroup, output);
    }
  }

  private CommandResult run(String user, String... args) throws CmdToolUtilException
  {
    // Runs on this machine with noThrow true, so failures come back as results for each caller to
    // classify.
    return m_cmdtool.execute(LOCALNODE, args, m_env, null, user, true);
  }

  private static String[] lines(CommandResult result)
  {
    // Null output becomes an empty array so callers can loop without checking.
    return (result.getOutputString() == null) ? new String[0] : result.getOutputString();
  }

  private String firstLine(CommandResult result) throws CmdToolUtilException
  {
    String[] lines = lines(result);
    if (lines.length == 0 || lines[0].trim().length() == 0)
    {
      throw new CmdToolUtilException(PrCtMsgID.ASMCMD_PARSE_OUTPUT_FAIL, m_location);
    }
    return lines[0].trim();
  }

  private static String output(CommandResult result)
  {
    // Standard output and error lines joined with NEWLINE, for messages.
    return Utils.getString(result.getResultString(), NEWLINE);
  }
}
