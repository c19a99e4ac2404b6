package oracle.ops.verification.framework.storage;

/**
 * A path of a node that sits on an NFS mount: the server, the path exported on the server, the
 * mount point and the options it is mounted with. Two nodes share the storage when they mount the
 * same export, so the signature is "server:path on server".
 */
public class NFSInfo extends StorageInfo implements HasFileSystem
{
  private String m_server;
  private String m_pathOnServer;
  private String m_mountPoint;
  private String m_mountOpts;
  private String m_fileSystem;

  /**
   * @param node         the node the mount is on
   * @param path         the path examined
   * @param server       the NFS server
   * @param pathOnServer the path exported by the server
   * @param mountPoint   where the export is mounted on the node
   * @param mountOpts    the options of the mount, comma separated
   * @param fileSystem   the kind of the mount (nfs, nfs4)
   */
  public NFSInfo(String node, String path, String server, String pathOnServer,
                 String mountPoint, String mountOpts, String fileSystem)
  {
    // The signature is "server:path on server", for example "nfs1:/export/u01". Nodes mounting the
    // same export at different mount points still share it.
    super(path, node, path, server + ":" + pathOnServer, TYPE_NFS, path);
    m_server = server;
    m_pathOnServer = pathOnServer;
    m_mountPoint = mountPoint;
    // Null options become "" and a null kind becomes "nfs", so these two are never null.
    m_mountOpts = mountOpts == null ? "" : mountOpts;
    m_fileSystem = fileSystem == null ? "nfs" : fileSystem;
  }

  public String getServer()
  {
    return m_server;
  }

  public String getPathOnServer()
  {
    return m_pathOnServer;
  }

  public String getMountPoint()
  {
    return m_mountPoint;
  }

  public String getMountOpts()
  {
    return m_mountOpts;
  }

  public String getFileSystem()
  {
    return m_fileSystem;
  }

  @Override
  public String toString()
  {
    // The server and the exported path are printed as given, so they may read "null".
    return super.toString() + "\nNFS: " + m_server + ":" + m_pathOnServer + " on " + m_mountPoint
      + " (" + m_fileSystem + ", " + m_mountOpts + ")";
  }
}
