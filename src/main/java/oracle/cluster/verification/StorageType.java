package oracle.cluster.verification;

/**
 * This enum class represents the various possible storage types
 */

public enum StorageType
{
  /**
   * UNKNOWN is the one value that names no specific storage type.
   */
  DISK, DISK_PARTITION, OCFS, NFS, FILESYSTEM, OCFS2, ISCSI, GFS, VXDG, VXVOLUME, LVMDG, LVMLV, GPFS, ACFS, ASMDG, SAMFS, QFS, VXFS, NTFS, TMPFS, UNKNOWN
}
