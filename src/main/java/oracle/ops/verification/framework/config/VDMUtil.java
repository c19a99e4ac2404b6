package oracle.ops.verification.framework.config;

import oracle.cluster.verification.OracleFileType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The verifier's settings that VerificationDataManager holds: each one is a variable of
 * cv/admin/cvu_config (the admin data segment) with a default for when the file does not set
 * it.
 */
public class VDMUtil implements VerificationConstants
{
  /**
   * How a free space requirement is given: as a size or as a part of the total.
   */
  public enum FreeSpaceValueType
  {
    ABSOLUTE,
    PERCENT
  }

  /**
   * The value of an admin setting, or the default.
   */
  static String getAdminValue(String key, String defaultValue)
  {
    // A missing admin segment and a value that isStringGood rejects both give the default; an
    // accepted value comes back trimmed.
    try
    {
      AdminDataSegment admin = (AdminDataSegment) VerificationDataManager.getInstance()
                                 .getDataSegment(VerificationDataManager.ADMIN_DATA);
      String value = admin.getValue(key);
      if (VerificationUtil.isStringGood(value))
        return value.trim();
    }
    catch (InvalidDataSegmentException e)
    {
      // A missing admin data segment is only traced, so every setting falls back to its default
      // rather than failing the run.
      Trace.out("No admin data: " + e.getMessage());
    }
    return defaultValue;
  }

  /**
   * The constraint data file (CV_CONSTRAINT_FILE, else cv/cvdata/cvu_prereq.xml of the home).
   */
  public static String getConstraintDataFilename()
  {
    return getAdminValue("CV_CONSTRAINT_FILE",
                         VerificationUtil.getCVHome() + "cv" + FSEP + "cvdata" + FSEP
                         + "cvu_prereq.xml");
  }

  public static String getDefaultTmpDir()
  {
    return getAdminValue("CV_TMP", "/tmp");
  }

  /**
   * The files, relative to the verifier's home, that are staged on each node to run its
   * checks there (CV_REMEXEC_FILES, comma separated); the first is the remote helper, the
   * second its wrapper script, which the ssh set-up runs.
   */
  public static String[] getCmdFiles4RemExec()
  {
    // The setting replaces the whole list, so a configured value must still put the helper first
    // and its wrapper script second.
    return VerificationUtil.string2strArr(getAdminValue("CV_REMEXEC_FILES",
                                                        "cv/remenv/exectask,cv/remenv/exectask.sh"));
  }

  /**
   * The directory of the X display tools (CV_XCHK_APP_LOC), or null when none is configured.
   */
  public static String getXCheckAppLoc()
  {
    // With no default, callers get null when the variable is unset or blank and must test for it.
    return getAdminValue("CV_XCHK_APP_LOC", null);
  }

  /**
   * The least free space the alert log of the stack's home needs: in megabytes (ABSOLUTE) or as
   * a part of the file system (PERCENT, e.g. 0.1).
   */
  public static String getCRSHomeDefMinSpaceAlertLog(FreeSpaceValueType type)
  {
    if (type == FreeSpaceValueType.PERCENT)
      return getAdminValue("CV_CRSHOME_MIN_SPACE_PERCENT", "0.1");
    // Any type other than PERCENT, null included, gives the megabyte value.
    return getAdminValue("CV_CRSHOME_MIN_SPACE_MB", "1024");
  }

  public static String getDefaultAsmAdminGroup()
  {
    return getAdminValue("CV_ASM_ADMIN_GROUP", VerificationUtil.getDefaultAsmAdminGroup());
  }

  /**
   * The permissions ASM disks must have.
   */
  public static String getDefaultAsmDisksPermissions()
  {
    return getAdminValue("CV_ASM_DISK_PERMISSIONS", "0660");
  }

  /**
   * The I/O scheduler the disks of ASM must use.
   */
  public static String getDefaultIOScheduler()
  {
    return getAdminValue("CV_IO_SCHEDULER", "deadline");
  }

  /**
   * How many percent a size may fall short of a requirement and still meet it.
   */
  public static String getDefaultRelaxationFactor()
  {
    return getAdminValue("CV_SIZE_RELAXATION_PERCENT", "0");
  }

  /**
   * How many bytes of report data are kept in memory before they are written out.
   */
  public static long getDefaultRuntimeMemLimForSerialization()
  {
    // The default is 10 × 1024 × 1024 bytes (10 MB). A configured value that is not a whole number
    // makes parseLong throw NumberFormatException to the caller.
    return Long.parseLong(getAdminValue("CV_REPORT_MEM_LIMIT", "10485760"));
  }

  public static String getNFSOptionsRegExp(OracleFileType fileType)
  {
    return getNFSOptionsRegExp(fileType, true);
  }

  /**
   * The mount options an NFS file system must have to hold files of the type: options joined
   * with "&amp;" must all be there, alternatives with "|", a "!" option must not be there.
   *
   * @param forMatching false for the text shown to the user
   */
  public static String getNFSOptionsRegExp(OracleFileType fileType, boolean forMatching)
  {
    // The key follows the enum constant's name, e.g. CV_NFS_OPTIONS_RAC_SOFTWARE, so renaming a
    // constant changes which variable is read.
    String key = "CV_NFS_OPTIONS_" + fileType.name();
    String options;
    switch (fileType)
    {
      case RAC_SOFTWARE:
      case SI_SOFTWARE:
        // Software homes need only rw and hard. Every other file type also needs attribute caching
        // off, given either as noac or as actimeo=0.
        options = getAdminValue(key, "rw&hard");
        break;
      default:
        options = getAdminValue(key, "rw&hard&noac|rw&hard&actimeo=0");
        break;
    }
    // For display only "&" becomes ",", so "rw&hard&noac|rw&hard&actimeo=0" is shown as
    // "rw,hard,noac|rw,hard,actimeo=0" with the "|" kept.
    return forMatching ? options : options.replace("&", ",");
  }
}
