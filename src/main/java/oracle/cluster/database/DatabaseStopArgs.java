package oracle.cluster.database;

/**
 * The settings of a database stop: the stop options and whether to force it.
 */
public class DatabaseStopArgs
{
  private StopOptions[] m_stopOptions;
  /**
   * This is false unless set.
   */
  private boolean m_force;

  public StopOptions[] getStopOptions()
  {
    return m_stopOptions;
  }

  public void setStopOptions(StopOptions[] stopOptions)
  {
    m_stopOptions = stopOptions;
  }

  public boolean getForce()
  {
    return m_force;
  }

  public void setForce(boolean force)
  {
    m_force = force;
  }
}
