/*
 * Lists the prerequisite kinds that can be requested and pairs each with one VerificationType
 * constant, fixed at construction and returned by the package-private getVerificationType.
 */
package oracle.cluster.verification;

import oracle.cluster.verification.util.VerificationType;

public enum PreReqType
{
  PREREQ_CRS_INST(VerificationType.PREREQ_CRS_INST),
  PREREQ_DB_INST(VerificationType.PREREQ_DB_INST),
  PREREQ_DB_PROV(VerificationType.PREREQ_DB_PROV),
  PREREQ_DB_CONFIG(VerificationType.PREREQ_DB_CONFIG),
  PREREQ_SI_HA_INST(VerificationType.PREREQ_SI_HA_INST),
  PREREQ_SI_DB_INST(VerificationType.PREREQ_SI_DB_INST),
  PREREQ_SI_DB_CONFIG(VerificationType.PREREQ_SI_DB_CONFIG),
  POSTREQ_DB_CONFIG(VerificationType.POSTREQ_DB_CONFIG),
  PREREQ_GENERIC_INST(VerificationType.PREREQ_GENERIC_INST),
  /**
   * The enum name ends in INSTALL while the paired constant ends in INST, so mapping between the
   * two has to go through getVerificationType rather than matching names.
   */
  PREREQ_APPLICATION_CLUSTER_INSTALL(VerificationType.PREREQ_APPLICATION_CLUSTER_INST);

  private VerificationType m_verType; 

  PreReqType(VerificationType verType)
  {
     m_verType = verType;
  }  

  VerificationType getVerificationType()
  {
    return m_verType;
  }
}
