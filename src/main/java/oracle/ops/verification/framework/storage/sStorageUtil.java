package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.OracleFileType;
import oracle.cluster.verification.StorageType;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the storage checks: which storage kinds hold which Oracle files on this
 * platform, the names of the kinds, and the ASM labels of the platform's disk tools.
 */
public class sStorageUtil implements StorageConstants
{
  private static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  /** The ASMLib tool that answers for "ORCL:" labels on Linux. */
  static final String ASMLIB_TOOL = "/usr/sbin/oracleasm";

  /**
   * The kinds of storage that may hold files of the usage for the release on this platform.
   * Raw disks and partitions hold clusterware files only before 11.2; ASM disk groups count only
   * when asked for.
   */
  public static int[] getSupportedFileTypes(OracleFileType usageType, String release,
                                            boolean considerASMStorage)
  {
    // A blank release counts as 11.2 or later. For example, "10.2" compares below "11.2" and so
    // counts as before.
    boolean before112 = VerificationUtil.isStringGood(release)
      && VerificationUtil.compareVersions(release, "11.2", ".") < 0;
    // A linked set keeps the order kinds are added in and drops repeats.
    Set<Integer> types = new LinkedHashSet<Integer>();
    switch (usageType)
    {
      case RAC_SOFTWARE:
        types.add(TYPE_FILESYSTEM);
        types.add(TYPE_NFS);
        types.add(TYPE_ACFS);
        addClusterFileSystems(types);
        break;
      case RAC_DATA_FILES:
        types.add(TYPE_NFS);
        types.add(TYPE_ACFS);
        addClusterFileSystems(types);
        types.add(TYPE_DISK);
        types.add(TYPE_PARTITION);
        break;
      case RAC_OCR_VDISK:
        types.add(TYPE_NFS);
        addClusterFileSystems(types);
        // Raw disks and partitions are offered for OCR and voting files only before 11.2, e.g. for
        // "11.1".
        if (before112)
        {
          types.add(TYPE_DISK);
          types.add(TYPE_PARTITION);
        }
        break;
      case SI_SOFTWARE:
        types.add(TYPE_FILESYSTEM);
        types.add(TYPE_NFS);
        types.add(TYPE_ACFS);
        addClusterFileSystems(types);
        break;
      case SI_DATA_FILES:
        types.add(TYPE_FILESYSTEM);
        types.add(TYPE_NFS);
        types.add(TYPE_ACFS);
        addClusterFileSystems(types);
        types.add(TYPE_DISK);
        types.add(TYPE_PARTITION);
        break;
      case ASM:
        types.add(TYPE_DISK);
        types.add(TYPE_PARTITION);
        types.add(TYPE_NFS);
        // Logical volumes count for ASM only on AIX.
        if (VerificationUtil.isPlatformAix())
          types.add(TYPE_LVMLV);
        break;
      default:
        break;
    }
    // ASM disk groups are added when asked for, but never as storage for ASM itself.
    if (considerASMStorage && usageType != OracleFileType.ASM)
      types.add(TYPE_ASMDISKGROUP);
    if (VerificationUtil.isPlatformWindows())
    {
      // On Windows, NTFS replaces FILESYSTEM only where that was in the set. It goes to the end of
      // the order.
      if (types.remove(TYPE_FILESYSTEM))
        types.add(TYPE_NTFS);
    }
    // The array keeps the set's order.
    int[] result = new int[types.size()];
    int i = 0;
    for (int type : types)
      result[i++] = type;
    return result;
  }

  /** The cluster file systems of the platform. */
  private static void addClusterFileSystems(Set<Integer> types)
  {
    // Only the first matching platform adds its kinds; any other platform adds none.
    if (VerificationUtil.isPlatformLinux())
      types.add(TYPE_OCFS2);
    else if (VerificationUtil.isPlatformAix())
      types.add(TYPE_GPFS);
    else if (VerificationUtil.isPlatformSolaris())
    {
      types.add(TYPE_QFS);
      types.add(TYPE_SAMFS);
      types.add(TYPE_VXFS);
    }
    else if (VerificationUtil.isPlatformHp())
      types.add(TYPE_VXFS);
    else if (VerificationUtil.isPlatformWindows())
      types.add(TYPE_OCFS);
  }

  /**
   * The name of a storage kind as the reports show it.
   */
  public static String getTypeStr(int type)
  {
    switch (type)
    {
      case TYPE_DISK:         return TYPESTR_DISK;
      case TYPE_NFS:          return TYPESTR_NFS;
      // typeCode matches the helper's kind names against these strings, so a changed name stops
      // that kind being recognised.
      case TYPE_VXDG:         return "VXDG";
      case TYPE_VXVOLUME:     return TYPESTR_VXVOLUME;
      case TYPE_FILESYSTEM:   return TYPESTR_FS;
      case TYPE_PARTITION:    return "PARTITION";
      case TYPE_OCFS:         return TYPESTR_OCFS;
      case TYPE_OCFS2:        return TYPESTR_OCFS2;
      case TYPE_CFS:          return "CFS";
      case TYPE_GPFS:         return TYPESTR_GPFS;
      case TYPE_LVMDG:        return TYPESTR_IBMDG;
      case TYPE_LVMLV:        return TYPESTR_IBMLV;
      case TYPE_ASMDISKGROUP: return TYPESTR_ASMDG;
      case TYPE_ACFS:         return TYPESTR_ACFS;
      case TYPE_SAMFS:        return TYPESTR_SAMFS;
      case TYPE_QFS:          return TYPESTR_QFS;
      case TYPE_VXFS:         return TYPESTR_VXFS;
      case TYPE_ASM:          return TYPESTR_ASM;
      case TYPE_TMPFS:        return TYPESTR_TMPFS;
      case TYPE_PROC:         return TYPESTR_PROC;
      case TYPE_NTFS:         return TYPESTR_NTFS;
      case TYPE_NO_TYPE:      return "NONE";
      // Any code not listed here, TYPE_UNKNOWN included, is named "UNKNOWN".
      default:                return "UNKNOWN";
    }
  }

  /**
   * The storage kind of a type code; codes without a kind of their own give UNKNOWN.
   */
  public static StorageType getTypeEnum(int type)
  {
    switch (type)
    {
      case TYPE_DISK:         return StorageType.DISK;
      case TYPE_NFS:          return StorageType.NFS;
      case TYPE_VXDG:         return StorageType.VXDG;
      case TYPE_VXVOLUME:     return StorageType.VXVOLUME;
      case TYPE_FILESYSTEM:   return StorageType.FILESYSTEM;
      case TYPE_PARTITION:    return StorageType.DISK_PARTITION;
      case TYPE_OCFS:         return StorageType.OCFS;
      case TYPE_OCFS2:        return StorageType.OCFS2;
      case TYPE_GPFS:         return StorageType.GPFS;
      case TYPE_LVMDG:        return StorageType.LVMDG;
      case TYPE_LVMLV:        return StorageType.LVMLV;
      // Both ASM codes map to the disk group kind.
      case TYPE_ASMDISKGROUP:
      case TYPE_ASM:          return StorageType.ASMDG;
      case TYPE_ACFS:         return StorageType.ACFS;
      case TYPE_SAMFS:        return StorageType.SAMFS;
      case TYPE_QFS:          return StorageType.QFS;
      case TYPE_VXFS:         return StorageType.VXFS;
      case TYPE_TMPFS:        return StorageType.TMPFS;
      case TYPE_NTFS:         return StorageType.NTFS;
      // TYPE_CFS and TYPE_PROC have names but no kind, so they give UNKNOWN here.
      default:                return StorageType.UNKNOWN;
    }
  }

  /**
   * The labels of the disks the ASM filter driver manages on this node, from "afdtool
   * -getdevlist" of the clusterware home (the first word of each line below the dashed
   * heading). Empty when there is no home or the tool cannot run.
   */
  public static List<String> getAFDLabels()
  {
    List<String> labels = new ArrayList<String>();
    String crsHome = VerificationUtil.getCRSHome();
    if (!VerificationUtil.isStringGood(crsHome))
    {
      Trace.out("No clusterware home, no AFD labels");
      return labels;
    }
    NativeResult res = VerificationUtil.runCommand(getLocalHost(),
      VerificationUtil.getAFDToolCommandPath(crsHome), new String[] { "-getdevlist" });
    // A failed run, a false result or no output all give an empty list rather than an error.
    if (!res.getStatus() || !res.getBooleanResult() || res.getResultString() == null)
    {
      Trace.out("afdtool -getdevlist did not run: " + res.getOSString());
      return labels;
    }
    boolean body = false;
    for (String line : res.getResultString())
    {
      String l = line.trim();
      // Lines before the first dashed line are the tool's heading. A later dashed line only keeps
      // the body on.
      if (l.startsWith("---"))
      {
        body = true;
        continue;
      }
      if (body && l.length() > 0)
        labels.add(l.split("\\s+")[0]);
    }
    Trace.out("AFD labels: " + labels);
    return labels;
  }

  /**
   * Asks the platform's ASM disk tool about an ASM stamp ("ORCL:LABEL" on Linux). Status 1 when
   * the tool knows the label (the actual value is the device behind it when the tool says), 3
   * when it does not, 2 when the tool cannot be asked.
   */
  public static Result processASMStamp(String stamp)
  {
    String node = getLocalHost();
    Result result = new Result(node);
    // The stamp must not be null. The label is what follows the first colon, e.g. "ORCL:DATA1"
    // gives "DATA1"; a stamp without a colon is used as is.
    String label = stamp.contains(":") ? stamp.substring(stamp.indexOf(':') + 1) : stamp;
    // Off Linux, the result says the tool cannot be asked.
    if (!VerificationUtil.isPlatformLinux())
    {
      result.setStatus(Result.OPERATION_FAILED);
      result.addErrorDescription(new ErrorDescription(
        s_gMsgBundle.getMessage("13531", true, new String[] { stamp, node })));
      return result;
    }
    NativeResult res = VerificationUtil.runCommand(node, ASMLIB_TOOL,
                                                   new String[] { "querydisk", "-p", label });
    // A run that did not happen is an operation failure. A run that answered false means the label
    // is unknown.
    if (!res.getStatus())
    {
      result.setStatus(Result.OPERATION_FAILED);
      result.addErrorDescription(new ErrorDescription(
        s_gMsgBundle.getMessage("13531", true, new String[] { stamp, node })));
      return result;
    }
    if (!res.getBooleanResult())
    {
      result.setStatus(Result.VERIFICATION_FAILED);
      result.addErrorDescription(new ErrorDescription(
        s_gMsgBundle.getMessage("13532", true, new String[] { stamp, node })));
      return result;
    }
    // Success stands even when no device line is found; the actual value is then not set.
    result.setStatus(Result.OPERATION_SUCCESSFUL);
    // "querydisk -p" prints the device lines as 'path: LABEL="..." TYPE="oracleasm"'
    for (String line : res.getResultString() == null ? new String[0] : res.getResultString())
    {
      int colon = line.indexOf(':');
      // Only lines starting with "/" are taken. The part before the first colon is the path, e.g.
      // "/dev/sdb1: LABEL=..." gives "/dev/sdb1".
      if (line.startsWith("/") && colon > 0)
      {
        result.setActualValue(line.substring(0, colon).trim());
        break;
      }
    }
    return result;
  }

  /**
   * The name this node goes by in the verifier.
   */
  public static String getLocalHost()
  {
    return VerificationUtil.getLocalNode();
  }
}
