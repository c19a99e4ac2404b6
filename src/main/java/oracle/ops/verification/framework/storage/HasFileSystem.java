package oracle.ops.verification.framework.storage;

/**
 * Storage that sits on a file system and can name it (for example "nfs" or "ext4"), so lists of
 * storage can be filtered by file system.
 */
public interface HasFileSystem
{
  /**
   * The name of the file system the storage is on.
   */
  String getFileSystem();
}
