package oracle.cluster.gridhome;

import oracle.cluster.asm.DiskGroup;

/**
 * The settings a grid home client is made or changed with: the client data file the server
 * made for it, the port, and where it keeps its images (an ASM disk group or a storage path),
 * besides the mail settings of GridHomeArgs. Unset values are null.
 */
public class GridHomeClientArgs extends GridHomeArgs
{
  private String m_clientData;
  /**
   * Integer rather than int, so null can mean the port was not given.
   */
  private Integer m_port;
  private DiskGroup m_diskGroup;
  private String m_storagePath;

  public String getClientData()
  {
    return m_clientData;
  }

  public void setClientData(String clientData)
  {
    // Unlike the mail setters of GridHomeArgs, these setters check nothing, and null clears a
    // value.
    m_clientData = clientData;
  }

  public Integer getPort()
  {
    return m_port;
  }

  public void setPort(Integer port)
  {
    m_port = port;
  }

  public DiskGroup getDiskGroup()
  {
    return m_diskGroup;
  }

  public void setDiskGroup(DiskGroup diskGroup)
  {
    m_diskGroup = diskGroup;
  }

  public String getStoragePath()
  {
    return m_storagePath;
  }

  public void setStoragePath(String storagePath)
  {
    m_storagePath = storagePath;
  }
}
