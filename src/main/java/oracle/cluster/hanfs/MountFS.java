package oracle.cluster.hanfs;

import oracle.cluster.common.SoftwareModule;

/**
 * A network file system mounted on the nodes (resource ora.name.mountfs).
 */
public interface MountFS extends SoftwareModule
{
  String getMountPointPath() throws MountFSException;

  /**
   * Host name or address of the server that exports the file system.
   */
  String getExportServer() throws MountFSException;

  String getExportPath() throws MountFSException;

  String getMountOptions() throws MountFSException;
}
