package oracle.cluster.database;

/**
 * How a database starts: to which state it is opened. toString() gives the option as the
 * database resource's start-option action takes it.
 */
public enum StartOptions
{
  OPEN("open"),
  MOUNT("mount"),
  NOMOUNT("nomount");

  private final String m_option;

  private StartOptions(String option)
  {
    m_option = option;
  }

  /**
   * Gives the lower-case option, not the constant name: MOUNT gives "mount".
   */
  public String toString()
  {
    return m_option;
  }
}
