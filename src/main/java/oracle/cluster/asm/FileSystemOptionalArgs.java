package oracle.cluster.asm;

/**
 * Optional settings of a file system to mount: each left null keeps its default.
 */
public class FileSystemOptionalArgs
{
  /**
   * Every field starts null and nothing here checks values, so any mix may be set; setting one
   * back to null restores its default.
   */
  private String m_mountPointPath;
  private String m_nfsName;
  private String m_exportServer;
  private String m_exportPath;
  private String m_fsOptions;
  private String m_user;

  /**
   * @return where to mount the file system, or null
   */
  public String getMountPointPath()
  {
    return m_mountPointPath;
  }

  /**
   * Setters store values as given, so an empty string is kept and is not treated as null.
   */
  public void setMountPointPath(String mountPointPath)
  {
    m_mountPointPath = mountPointPath;
  }

  /**
   * @return the name of the NFS mount, or null
   */
  public String getNFSName()
  {
    return m_nfsName;
  }

  public void setNFSName(String nfsName)
  {
    m_nfsName = nfsName;
  }

  /**
   * @return the server that exports the file system, or null
   */
  public String getExportServer()
  {
    return m_exportServer;
  }

  public void setExportServer(String exportServer)
  {
    m_exportServer = exportServer;
  }

  /**
   * @return the path the server exports, or null
   */
  public String getExportPath()
  {
    return m_exportPath;
  }

  public void setExportPath(String exportPath)
  {
    m_exportPath = exportPath;
  }

  /**
   * @return the mount options, or null
   */
  public String getFSOptions()
  {
    return m_fsOptions;
  }

  public void setFSOptions(String fsOptions)
  {
    m_fsOptions = fsOptions;
  }

  /**
   * @return the user who may use the mount, or null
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
