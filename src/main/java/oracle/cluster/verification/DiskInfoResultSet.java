package oracle.cluster.verification;

import java.util.List;

import oracle.ops.verification.framework.storage.PathDiskInfo;

/**
 * The file system and mount point of a path on each node.
 */
public interface DiskInfoResultSet extends VerificationResultSet
{
  /**
   * Returns the file system of the path on a node, or null if the node has no entry.
   */
  String getFileSystem(String node) throws InvalidPathException, VerificationException;

  /**
   * Each of these four tests the file system of the path on the node, and each declares the same
   * exceptions as getFileSystem.
   */
  boolean isRAW(String node) throws InvalidPathException, VerificationException;

  /**
   * A node the result set has no entry for is reported through the declared exceptions, since a
   * boolean cannot be null.
   */
  boolean isNTFS(String node) throws InvalidPathException, VerificationException;

  boolean isACFS(String node) throws InvalidPathException, VerificationException;

  boolean isOCFS(String node) throws InvalidPathException, VerificationException;

  /**
   * Returns the mount point of the path on a node.
   */
  String getMountPointForPath(String node) throws InvalidPathException, VerificationException;

  /**
   * Indicates whether the paths of both result sets lie on the same mount point of a node.
   */
  boolean checkPathForSameMountPoint(String node, DiskInfoResultSet pathResultSet)
    throws InvalidPathException, VerificationException;

  /**
   * Indicates whether the paths of both result sets lie on the same mount point on every node.
   */
  boolean checkPathForSameMountPoint(DiskInfoResultSet pathResultSet)
    throws InvalidPathException, VerificationException;

  /**
   * Returns the information of the path on a node, or null if the node has no entry.
   */
  PathDiskInfo getPathInfo(String node) throws InvalidPathException, VerificationException;

  /**
   * Returns the errors of a node.
   */
  List<VerificationError> getErrors(String node);
}
