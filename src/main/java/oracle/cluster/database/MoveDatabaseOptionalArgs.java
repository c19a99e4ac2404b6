package oracle.cluster.database;

import oracle.cluster.common.ProgressListener;

/**
 * Represent optional arguments for move database operation
 *
 */
public class MoveDatabaseOptionalArgs
{
  /**
   * Every option stays null until its setter is called, so callers can tell an explicit false or
   * zero from an unset value.
   */
  private Boolean      m_isDisconnect = null; 
  private Boolean      m_isNoreplay = null;
  private StopOptions  m_stopOption = null;
  private Integer      m_drainTimeout = null;
  private Boolean      m_isNonrolling = null;
  private ProgressListener  m_plsnr = null;


  /**
   * Set the disconnect option when stopping the database (moving out)
   * @param isDisconnect
   */
  public void setDisconnectOption(boolean isDisconnect)
  {
    // The boxed value makes the option non-null; there is no way to reset it back to null.
    m_isDisconnect = new Boolean(isDisconnect);
  }

  /**
   * Get the disconnect option when stopping the database (moving out)
   * @return  - Boolean - can be null
   */
  public Boolean getDisconnectOption()
  {
    return m_isDisconnect;
  }

  /**
   * Set the noreplay option when stopping the database (moving out)
   * @param isNoreplay
   */
  public void setNoreplayOption(boolean isNoreplay)
  {
    m_isNoreplay = new Boolean(isNoreplay);
  }

  /**
   * Get the noreplay option when stopping the database (moving out)
   * @return Boolean - can be null
   */
  public Boolean getNoreplayOption()
  {
    return m_isNoreplay;
  }

  /**
   * Set the nonrolling option when stopping/starting the database (moving out/in) in not eqaulParts mode.
   * it will not be used when the equalParts mode is set
   *
   * @param isNonrolling
   */
  public void setNonrollingOption(boolean isNonrolling)
  {
    // Ignored when the move runs in equal-parts mode.
    m_isNonrolling = new Boolean(isNonrolling);
  }

  /**
   * Get the nonrolling option when stopping/starting the database (moving out/in) in not eqaulParts mode.
   * it will not be used when the equalParts mode is set
   * @return Boolean - can be null
   */
  public Boolean getNonrollingOption()
  {
    return m_isNonrolling;
  }

  /**
  * Set the drain timeout option when stopping the database (moving out)
  * @param drainTimeout
  */
  public void setDrainTimeout(int drainTimeout)
  {
    // No range check here, unlike OmotionArgs.setDrainTimeout, so negative values are stored as
    // given.
    m_drainTimeout = new Integer(drainTimeout);
  }

  /**
  * Get the drain timeout option when stopping the database (moving out)
  * @return Integer drainTimeout, can be null
  */
  public Integer getDrainTimeout()
  {
    return m_drainTimeout;
  }

  /**
   * Set the stop option when stopping the database (moving out)
   * @param stopOption
   */
  public void setStopOption(StopOptions stopOption)
  {
    m_stopOption = stopOption;
  }

  /**
   * Set the stop option when stopping the database (moving out)
   * @param stopOption
   */
  public void setStopOption(String stopOption) throws DatabaseException
  {
    // An unrecognised string raises DatabaseException from StopOptions and leaves the previous
    // option unchanged.
    m_stopOption = StopOptions.getEnumMember(stopOption);
  }

  /**
   * Get the stop option when stopping the database (moving out)
   * @return StopOptions
   */
  public StopOptions getStopOption()
  {
    return m_stopOption;
  }

  /**
   * Set the listener for progress messages
   * @param plsnr
   */
  public void setProgressListener(ProgressListener plsnr)
  {
    m_plsnr = plsnr;
  }

  /**
   * Get the listener for the output progress messages
   * @return ProgressListener
   */
  public ProgressListener getProgressListener()
  {
    return m_plsnr;
  }
 

}
