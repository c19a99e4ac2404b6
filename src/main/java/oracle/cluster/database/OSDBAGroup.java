package oracle.cluster.database;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.trace.Trace;

public enum OSDBAGroup
{
  SYSDBA("SYSDBA"),
  SYSOPER("SYSOPER"), 
  SYSASM("SYSASM"), 
  SYSBACKUP("SYSBACKUP"),
  SYSDG("SYSDG"),
  SYSKM("SYSKM"),
  SYSRAC("SYSRAC");

  private String m_group;

  private OSDBAGroup(String group)
  {
    m_group = group; 
  }
  
  public String toString()
  {
    return m_group;
  }
  
  /**
   * Get the OS group corresponding to the string.
   *
   * @param group - the OS group enum member to search.
   * @return the OS group, or null if the parameter is not a valid enum member.
   */
  public static OSDBAGroup getEnumMember(String group) {
    // Matching ignores case, so "sysdba" resolves to SYSDBA.
    for(OSDBAGroup embr: OSDBAGroup.values())
    {
      if ( embr.toString().equalsIgnoreCase(group) )
      {
        return embr;
      }
    }
    // Unlike the other lookups, a miss only traces and returns null, so callers must null-check.
    Trace.out(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, group + "-OS-group-not-found");
    return null;
  }
}
