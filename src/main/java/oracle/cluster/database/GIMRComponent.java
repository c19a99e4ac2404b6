/*
 * Names the GIMR components and maps text labels back to enum members. getEnumMember scans
 * values() and compares each label without regard to case, so "chm" yields CHM; an unmatched label
 * is traced and raised as EnumConstNotFoundException.
 */
package oracle.cluster.database;

import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.util.EnumConstNotFoundException;
import oracle.ops.mgmt.trace.Trace;

public enum GIMRComponent
{
  CHA("CHA"),
  RHP("RHP"),
  CHM("CHM"),
  CALOG("CALOG"),
  QOS("QOS"),
  PCMRADMIN("PCMRADMIN")
  ;

  private String m_componentType;

  private GIMRComponent(String gimrCmpType)
  {
    m_componentType = gimrCmpType;
  }

  public String toString()
  {
    return m_componentType;
  }

  public static GIMRComponent getEnumMember(String gimrCmpType)
    throws EnumConstNotFoundException
  {
    for ( GIMRComponent cmpnt : GIMRComponent.values() )
    {
      // equalsIgnoreCase returns false for a null argument, so a null label falls through to the
      // trace and the exception.
      if ( cmpnt.toString().equalsIgnoreCase(gimrCmpType) )
      {
        return cmpnt;
      }
    }

    Trace.out("Error, invalid component: " + gimrCmpType);
    throw new EnumConstNotFoundException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                         "GIMRComponent:IE");
  }
}
