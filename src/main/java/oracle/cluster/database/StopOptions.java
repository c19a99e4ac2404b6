package oracle.cluster.database;

import oracle.cluster.resources.PrCcMsgID;

/**
 * How a database (or a service, NONE to TRANSACTIONAL/IMMEDIATE) stops. toString() gives the
 * option as the stop mode (USR_ORA_STOP_MODE) takes it.
 */
public enum StopOptions
{
  NORMAL("normal"),
  TRANSACTIONAL("transactional"),
  /**
   * This is the only option with an inner space, so a match needs exactly that one space.
   */
  TRANSACTIONAL_LOCAL("transactional local"),
  IMMEDIATE("immediate"),
  ABORT("abort"),
  NONE("none");

  private final String m_option;

  private StopOptions(String option)
  {
    m_option = option;
  }

  public String toString()
  {
    return m_option;
  }

  /**
   * @return the option written so, in any case
   * @throws DatabaseException if there is no such option
   */
  public static StopOptions getEnumMember(String option) throws DatabaseException
  {
    for (StopOptions opt : values())
    {
      // Null never matches, so it ends in the exception. The input is trimmed and compared
      // case-insensitively: " Abort " gives ABORT.
      if (opt.m_option.equalsIgnoreCase(option == null ? "" : option.trim()))
      {
        return opt;
      }
    }
    throw new DatabaseException(PrCcMsgID.ENUM_NO_MEMBER_FOUND, StopOptions.class, option);
  }
}
