package oracle.cluster.nfs;

import oracle.cluster.common.SoftwareModule;

/**
 * An NFS mount of the cluster: an exported file system mounted at a mount point path on the
 * nodes (a mount resource, ora.name.mountfs).
 */
public interface NFS extends SoftwareModule
{
  /**
   * These getters can fail with NFSException; getNFSName cannot. For ora.data.mountfs the name is
   * data.
   */
  String getMountPointPath() throws NFSException;

  String getExportServer() throws NFSException;

  String getExportPath() throws NFSException;

  String getMountOptions() throws NFSException;

  /**
   * @return the mount's name, the middle of its resource's name
   */
  String getNFSName();
}
