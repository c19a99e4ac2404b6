package oracle.cluster.database;

import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.EnumConstNotFoundException;
import oracle.ops.mgmt.trace.Trace;

/**
 * This enum defines the supported OS groups to be used in different DBCA commands.
 */
public enum OracleGroupsEnum
{
  OSDBA("OSDBA"),
  OSOPER("OSOPER"),
  OSASM("OSASM"),
  OSBACKUP("OSBACKUP"),
  OSDG("OSDG"),
  OSKM("OSKM"),
  OSRAC("OSRAC");

  private String m_group;

  private OracleGroupsEnum(String grp)
  {
    m_group = grp;
  }

  public String toString()
  {
    return m_group;
  }

  /**
   * Get the OS group corresponding to the string.
   *
   * @param group - the OS group enum member to search
   * @return the OS group
   * @throws EnumConstNotFoundException if the parameter is not a valid enum member
   */
  public static OracleGroupsEnum getEnumMember(String group) throws EnumConstNotFoundException
  {
    for (OracleGroupsEnum embr : OracleGroupsEnum.values())
    {
      // Case-insensitive; null or an unknown name raises EnumConstNotFoundException with the
      // invalid-keyword message.
      if (embr.toString().equalsIgnoreCase(group))
        return embr;
    }
    
    Trace.out("Enum member corresponding to value " + group + " not found");
    throw new EnumConstNotFoundException(PrCgMsgID.INVALID_GROUPKEYWORD, group);
  }
}
