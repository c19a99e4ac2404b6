package oracle.ops.verification.framework.storage;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Entity;
import oracle.ops.verification.framework.engine.EntityStatus;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Reads the storage answers of the remote helper into storage data.
 * <p>
 * "-getstorage path" answers with the kind of the storage in STTYPE (a TYPESTR_ name), the
 * resolved path in REALPATH, the mount point or device in PREFNAME, the file system numbers in
 * FSDATA (FSBSIZE, FSBLOCKS, FSBFREE, FSBAVAIL, FSFILES, FSFREE, FSACCESS), the mount in
 * MNT_DEV/MNT_DIR/MNT_OPTS/MNT_FSTYPE, a cluster file system's id in CFS_UID, and for devices
 * DISK_SIGNATURE, DISK_SIZE (KB), DISK_STATE, disk_policy, disk_lock, DISK_SCHEDULER and
 * PARTITIONNUMBER; owner, group and permissions come in DISK_OWNER, DISK_GROUP and
 * DISK_PERMISSIONS.
 * <p>
 * "-getdiskdetail path" answers with the device under the path in DISK_NAME, its partition in
 * PARTITIONNUMBER, the file system in FILESYSTEM, the mount point in MNT_DIR and the device's
 * signature in DISK_SIGNATURE.
 */
public class StorageDataParser implements StorageConstants
{
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

  private StorageCheckContext m_ctx;

  public StorageDataParser(StorageCheckContext ctx)
  {
    // A null context is replaced with a fresh one, so m_ctx is never null.
    m_ctx = ctx == null ? new StorageCheckContext() : ctx;
  }

  StorageCheckContext getContext()
  {
    return m_ctx;
  }

  /**
   * The disk under a path from the answer of "-getdiskdetail". The result gets status 1 and the
   * disk details when the answer could be read, else status 2 and what went wrong.
   */
  public PathDiskInfo parseDiskDetailResult(String path, VerificationCommand vfyCmd, Result rslt)
  {
    String node = vfyCmd.getNode();
    String out = vfyCmd.getOutput();
    // The disk detail needs three things: the helper ran, it reported code 0, and it printed
    // something. Anything else is an operation failure, with the helper's own details appended.
    if (!ran(vfyCmd) || vfyCmd.getVfyCode() != 0 || out == null)
    {
      rslt.setStatus(Result.OPERATION_FAILED);
      rslt.addErrorDescription(errorOf(StorageException.MSGID_ERROR_DISK_INFO, path, vfyCmd));
      return null;
    }
    String name = tag(out, TAG_NAME);
    // Without a device name there is nothing to build, so a missing or blank DISK_NAME counts as
    // an unexpected answer. The whole output goes into the message.
    if (!VerificationUtil.isStringGood(name))
    {
      rslt.setStatus(Result.OPERATION_FAILED);
      rslt.addErrorDescription(new ErrorDescription(s_msgBundle.getMessage(
        StorageException.MSGID_UNEXPECTED_FORMAT, true, new String[] { node, out })));
      return null;
    }
    DiskData disk = new DiskData(name);
    String sign = tag(out, TAG_SIGNATURE);
    if (VerificationUtil.isStringGood(sign))
      disk.setStorageSignature(new StorageSignature(sign));
    String partNum = tag(out, TAG_PARTNUM);
    if (VerificationUtil.isStringGood(partNum))
    {
      // The partition's name is the disk name with the number appended, e.g. disk "/dev/sdb" and
      // number "1" give "/dev/sdb1".
      PartitionData part = new PartitionData(name + partNum, partNum, tag(out, TAG_FILESYSTEM));
      part.setDiskData(disk);
      disk.addPartition(part);
    }
    rslt.setStatus(Result.OPERATION_SUCCESSFUL);
    // The number, signature, file system and mount point are passed as read, so any of them may be
    // null when the answer lacks it.
    return new PathDiskInfo(node, path, disk, partNum, sign, tag(out, TAG_FILESYSTEM),
                            tag(out, TAG_MNTDIR));
  }

  /**
   * The storage data of a path from the answer of "-getstorage". When the answer cannot be read
   * the data carries the errors and no type.
   */
  StorageData parseStorageData(String path, VerificationCommand vfyCmd)
  {
    String node = vfyCmd.getNode();
    String out = vfyCmd.getOutput();
    // A helper that did not run gives data carrying only a "type failed" error. The exit code is
    // looked at only after this, once the run is known to have happened.
    if (!ran(vfyCmd) || out == null)
    {
      StorageData sd = new StorageData(path);
      sd.addErrDesc(errorOf(StorageException.MSGID_TYPE_FAILED, path, vfyCmd));
      return sd;
    }
    if (vfyCmd.getVfyCode() != 0)
    {
      StorageData sd = new StorageData(path);
      // Only VFYCODE_TYPE_NOT_SUPPORTED is reported as an unsupported kind; every other nonzero
      // code is reported as storage not found.
      String id = vfyCmd.getVfyCode() == VFYCODE_TYPE_NOT_SUPPORTED
        ? StorageException.MSGID_TYPE_NOT_SUPPORTED : StorageException.MSGID_STORAGE_NOT_FOUND;
      sd.addErrDesc(errorOf(id, path, vfyCmd));
      return sd;
    }

    String type = tag(out, TAG_STTYPE);
    String realPath = tag(out, REALPATH);
    String prefName = tag(out, PREFNAME);
    // When the helper resolved the path, the resolved one names the storage. The path as given is
    // still kept as the supplied id below.
    String effective = VerificationUtil.isStringGood(realPath) ? realPath : path;
    Trace.out("Storage of '" + path + "' on " + node + ": type=" + type + " real=" + realPath
              + " name=" + prefName);

    StorageData sd;
    // Kind names are matched trimmed and in upper case. A missing STTYPE becomes "" and falls to
    // the unsupported branch.
    String t = type == null ? "" : type.trim().toUpperCase();
    if (t.equals(TYPESTR_FS) || t.equals(TYPESTR_NTFS))
      sd = new NativeFSData(effective, fsDetails(out, node));
    else if (t.equals(TYPESTR_NFS) || t.equals(TYPESTR_NFS3))
    {
      // NFS data takes only the free space and size from the file system numbers. When those
      // cannot be read, their errors go onto the data instead.
      sd = new StorageData(effective, oracle.cluster.verification.StorageType.NFS);
      Entity<FSDetails> fs = fsDetails(out, node);
      if (fs.getStatus() == EntityStatus.VALID)
      {
        sd.setFreeSpace(fs.getValue().getFreeSpace());
        sd.setStorageSize(fs.getValue().getSize());
      }
      else
        sd.addErrDesc(fs.getErrors());
    }
    else if (t.equals(TYPESTR_TMPFS))
      sd = new TMPFSData(effective, fsDetails(out, node));
    else if (t.equals(TYPESTR_ACFS) || t.equals(TYPESTR_ORACFS))
      sd = new ACFSData(effective, fsDetails(out, node));
    else if (t.equals(TYPESTR_OCFS2))
      sd = new OCFS2Data(effective, prefName, tag(out, TAG_CFSUID), fsDetails(out, node));
    else if (t.equals(TYPESTR_OCFS))
      sd = new OCFSData(effective, prefName, tag(out, TAG_CFSUID), fsDetails(out, node));
    else if (t.equals(TYPESTR_GPFS))
      sd = new GPFSData(effective, prefName, tag(out, TAG_CFSUID), fsDetails(out, node));
    else if (t.equals(TYPESTR_VXFS))
      sd = new VxFSData(effective, fsDetails(out, node));
    else if (t.equals(TYPESTR_SAMFS))
      sd = new SAMFSData(effective, fsDetails(out, node));
    else if (t.equals(TYPESTR_QFS))
      sd = new QFSData(effective, fsDetails(out, node));
    else if (t.equals(TYPESTR_ASMDG))
      sd = new ASMDGData(effective);
    else if (t.equals(TYPESTR_DISK) || t.equals(TYPESTR_SCSI) || t.equals("PARTITION"))
      sd = diskData(effective, out, t.equals("PARTITION"));
    else
    {
      sd = new StorageData(effective);
      sd.addErrDesc(new ErrorDescription(s_msgBundle.getMessage(
        StorageException.MSGID_TYPE_NOT_SUPPORTED, true, new String[] { path, node, type })));
    }
    // Supplied id, effective id and access are set on every branch, the unsupported one included.
    sd.setSuppliedID(path);
    sd.setEffectiveID(effective);
    sd.setStorageAccess(access(out));
    return sd;
  }

  /** A disk or a partition of a disk. */
  private StorageData diskData(String id, String out, boolean partition)
  {
    DiskData disk = new DiskData(id);
    String sign = tag(out, TAG_SIGNATURE);
    if (VerificationUtil.isStringGood(sign))
      disk.setStorageSignature(new StorageSignature(sign));
    String size = tag(out, TAG_DISKPSIZE);
    if (VerificationUtil.isStringGood(size))
    {
      try
      {
        // DISK_SIZE is in kilobytes. A value that is not a number leaves the size unset and is
        // only traced.
        disk.setStorageSize(new StorageSize(Long.parseLong(size.trim()), StorageUnit.KBYTE));
      }
      catch (NumberFormatException e)
      {
        Trace.out("Disk size is not a number: " + size);
      }
    }
    disk.setState(tag(out, TAG_DISKSTATE));
    // Policy and lock are on for "1" or for "true" in any case; anything else, absent included, is
    // off.
    disk.setPolicy("1".equals(trim(tag(out, TAG_DISKPOLICY)))
                   || "true".equalsIgnoreCase(trim(tag(out, TAG_DISKPOLICY))));
    disk.setLock("1".equals(trim(tag(out, TAG_DISKLOCK)))
                 || "true".equalsIgnoreCase(trim(tag(out, TAG_DISKLOCK))));
    disk.setDiskScheduler(tag(out, TAG_DISKSCHEDULER));
    if (!partition)
      return disk;
    // The partition's file system is set to raw. It also carries the disk's signature when there
    // is one.
    PartitionData part = new PartitionData(id, trim(tag(out, TAG_PARTNUM)), VAL_RAW);
    part.setDiskData(disk);
    disk.addPartition(part);
    if (VerificationUtil.isStringGood(sign))
      part.setStorageSignature(new StorageSignature(sign));
    return part;
  }

  /** The file system numbers of the answer, or an invalid entity saying why not. */
  private Entity<FSDetails> fsDetails(String out, String node)
  {
    // Outside an FSDATA element, the numbers are looked for in the whole answer.
    String fs = VerificationUtil.fetchTextByTags(out, TAG_FSDATA);
    if (fs == null)
      fs = out;
    try
    {
      long[] v = new long[6];
      String[] tags = { TAG_FSBSIZE, TAG_FSBLOCKS, TAG_FSBFREE, TAG_FSBAVAIL, TAG_FSFILES,
                        TAG_FSFREE };
      // All six values must be present and parse as longs. Any one that cannot be trimmed or
      // parsed ends in the catch below.
      for (int i = 0; tags.length > i; i++)
        v[i] = Long.parseLong(tag(fs, tags[i]).trim());
      String acc = tag(fs, TAG_FSACCESS);
      // FSACCESS is optional and counts as 0 when absent.
      int access = VerificationUtil.isStringGood(acc) ? Integer.parseInt(acc.trim()) : 0;
      return new Entity<FSDetails>(new FSDetails(v[0], v[1], v[2], v[3], v[4], v[5], access));
    }
    catch (RuntimeException e)
    {
      // Any runtime failure while reading the numbers gives an invalid entity, with the whole
      // answer in its message.
      Entity<FSDetails> bad = new Entity<FSDetails>(EntityStatus.INVALID);
      bad.addErrDesc(new ErrorDescription(s_msgBundle.getMessage(
        StorageException.MSGID_UNEXPECTED_FORMAT, true, new String[] { node, out })));
      return bad;
    }
  }

  /** Owner, group and permissions, when the answer has them. */
  private Entity<AccessControl> access(String out)
  {
    String owner = tag(out, TAG_DISKOWNER);
    String group = tag(out, TAG_DISKGROUP);
    String perms = tag(out, TAG_DISKPERMS);
    // Access applies when at least one of owner, group or permissions is present; the missing ones
    // stay null.
    if (owner == null && group == null && perms == null)
      return new Entity<AccessControl>(EntityStatus.NOT_APPLICABLE);
    return new Entity<AccessControl>(new AccessControl(trim(owner), trim(group), trim(perms)));
  }

  private static boolean ran(VerificationCommand vfyCmd)
  {
    // The helper counts as run only when there is exec task output and its exec result says so.
    return vfyCmd.getExectaskOutput() != null
      && VerificationUtil.fetchExecResult(vfyCmd.getExectaskOutput());
  }

  /** The message with the path and node, followed by what the helper said. */
  static ErrorDescription errorOf(String msgId, String path, VerificationCommand vfyCmd)
  {
    String msg = s_msgBundle.getMessage(msgId, true, new String[] { path, vfyCmd.getNode() });
    String details = vfyCmd.fetchExecutionDetailsMessage();
    if (VerificationUtil.isStringGood(details))
      msg = msg + LSEP_ + details;
    return new ErrorDescription(msg);
  }

  private static final String LSEP_ = System.getProperty("line.separator");

  private static String tag(String text, String tag)
  {
    return text == null ? null : VerificationUtil.fetchTextByTags(text, tag);
  }

  private static String trim(String s)
  {
    return s == null ? null : s.trim();
  }
}
