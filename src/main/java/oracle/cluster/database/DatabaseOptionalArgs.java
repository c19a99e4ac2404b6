package oracle.cluster.database;

/**
 * Optional settings of a database stop: the stop options, none by default.
 */
public class DatabaseOptionalArgs
{
  /**
   * This is null until set, meaning no stop options.
   */
  private StopOptions[] m_stopOptions;

  public StopOptions[] getStopOptions()
  {
    return m_stopOptions;
  }

  public void setStopOptions(StopOptions[] stopOptions)
  {
    m_stopOptions = stopOptions;
  }
}
