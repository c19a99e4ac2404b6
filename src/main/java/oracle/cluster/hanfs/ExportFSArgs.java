package oracle.cluster.hanfs;

/**
 * The changes to make to an export: a value left null is not changed.
 */
public class ExportFSArgs
{
  /**
   * Every field starts null, so a fresh instance changes nothing.
   */
  private String m_exportPath;
  private String m_exportOptions;
  /**
   * Comma separated, in the same form that getExportClients returns.
   */
  private String m_exportClients;

  public String getExportPath()
  {
    return m_exportPath;
  }

  public void setExportPath(String exportPath)
  {
    m_exportPath = exportPath;
  }

  public String getExportOptions()
  {
    return m_exportOptions;
  }

  public void setExportOptions(String exportOptions)
  {
    m_exportOptions = exportOptions;
  }

  /**
   * @return the clients, separated by commas
   */
  public String getExportClients()
  {
    return m_exportClients;
  }

  public void setExportClients(String exportClients)
  {
    m_exportClients = exportClients;
  }
}
