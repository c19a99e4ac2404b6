package oracle.cluster.hanfs;

/**
 * The settings of a mount to create, or the changes to make to one: a value left null is not
 * set.
 */
public class MountFSArgs
{
  /**
   * Every field stays null until set; in a change, null fields are left as they are.
   */
  private String m_mountPointPath;
  /**
   * Names the resource: "nfs1" gives ora.nfs1.mountfs.
   */
  private String m_mountFSName;
  private String m_exportServer;
  private String m_exportPath;
  private String m_mountOptions;
  /**
   * This user may start and stop the mount.
   */
  private String m_user;

  public String getMountPointPath()
  {
    return m_mountPointPath;
  }

  public void setMountPointPath(String mountPointPath)
  {
    m_mountPointPath = mountPointPath;
  }

  /**
   * @return the name the mount's resource is named by (ora.name.mountfs)
   */
  public String getMountFSName()
  {
    return m_mountFSName;
  }

  public void setMountFSName(String mountFSName)
  {
    m_mountFSName = mountFSName;
  }

  /**
   * @return the host name or address of the server that exports the file system
   */
  public String getExportServer()
  {
    return m_exportServer;
  }

  public void setExportServer(String exportServer)
  {
    m_exportServer = exportServer;
  }

  public String getExportPath()
  {
    return m_exportPath;
  }

  public void setExportPath(String exportPath)
  {
    m_exportPath = exportPath;
  }

  public String getMountOptions()
  {
    return m_mountOptions;
  }

  public void setMountOptions(String mountOptions)
  {
    m_mountOptions = mountOptions;
  }

  /**
   * @return the user the mount is for, who may start and stop it
   */
  public String getUser()
  {
    return m_user;
  }

  public void setUser(String user)
  {
    m_user = user;
  }
}
