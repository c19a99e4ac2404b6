package oracle.cluster.asm;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;

/**
 * An ASM cluster file system on a volume, mounted on the nodes by its resource
 * (ora.data.vol1.acfs).
 */
public interface AsmClusterFileSystem extends SoftwareModule
{
  String getName();

  /**
   * NotExistsException when the file system has no registered resource.
   */
  CRSResource crsResource() throws NotExistsException, AsmClusterFileSystemException;

  /**
   * @return the disk group of the file system's volume
   */
  String getDiskGroup() throws AsmClusterFileSystemException;

  String getVolumeName() throws AsmClusterFileSystemException;

  /**
   * The volume's device path, such as /dev/asm/vol1-123, not the name from getVolumeName.
   */
  String getVolumeDevice() throws AsmClusterFileSystemException;

  /**
   * @return where the file system is mounted
   */
  String getMountPointPath() throws AsmClusterFileSystemException;

  /**
   * AlreadyRunningException marks a file system that was already started, apart from other
   * failures.
   */
  void start() throws AlreadyRunningException, SoftwareModuleException;

  void stop(boolean force) throws AlreadyStoppedException, SoftwareModuleException;

  void remove(boolean force) throws AlreadyRunningException, AsmClusterFileSystemException;
}
