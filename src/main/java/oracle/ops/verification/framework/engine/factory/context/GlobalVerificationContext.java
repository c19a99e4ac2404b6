/*
 * Keeps one shared instance, created lazily under a lock, that records which verification is
 * running, its parameters, and the ASM device and disk group lists that callers set. Most other
 * queries hold no state of their own: each call reads the run's variables from CVUVariables or
 * forwards to VerificationUtil. Until setParamPrereq is called, the type stays NONE, so isPreCRS
 * and isNodeAdd return false.
 */
package oracle.ops.verification.framework.engine.factory.context;

import oracle.cluster.verification.ParamPreReq;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * What every task of a verification run shares: the verification being run and its
 * parameters, and the facts about the installation that the run's variables hold.
 */
public class GlobalVerificationContext
{
  private static GlobalVerificationContext s_instance = null;

  private VerificationType m_verificationType = VerificationType.NONE;
  private ParamPreReq m_paramPreReq;
  private String[] m_asmDevices;
  private String[] m_asmDiskGroups;

  private GlobalVerificationContext()
  {
  }

  /**
   * The method is synchronized so two threads cannot both see null and build separate instances.
   */
  public static synchronized GlobalVerificationContext getInstance()
  {
    if (s_instance == null)
      s_instance = new GlobalVerificationContext();
    return s_instance;
  }

  public VerificationType getVerificationType()
  {
    return m_verificationType;
  }

  /**
   * Records the verification being run and its parameters.
   *
   * @throws VerificationException when no verification is named
   */
  public synchronized void setParamPrereq(ParamPreReq paramPreReq, VerificationType type)
    throws VerificationException
  {
    // A null type is refused before anything is stored, so a failed call leaves the previous type
    // and parameters in place. A null paramPreReq is accepted.
    if (type == null)
      throw new VerificationException(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13514", true));
    m_paramPreReq = paramPreReq;
    m_verificationType = type;
  }

  public ParamPreReq getParamPrereq()
  {
    return m_paramPreReq;
  }

  /**
   * The command-line parameters, or null when the run has none.
   */
  public ParamManager getParamManager()
  {
    try
    {
      return ParamManager.getInstance();
    }
    catch (UninitializedParamManagerException e)
    {
      // A missing parameter manager comes back as null, not as an exception, so callers must check
      // for it.
      return null;
    }
  }

  private static boolean isTrue(CVUVariableConstants variable)
  {
    // parseBoolean ignores case and gives false for null or any text other than "true", so an
    // unset variable reads as false.
    return Boolean.parseBoolean(CVUVariables.getValue(variable));
  }

  public String getRequestedRelease()
  {
    return VerificationUtil.getRequestedRelease();
  }

  public String getCRSHome()
  {
    return CVUVariables.getValue(CVUVariableConstants.CRS_HOME);
  }

  public String getHAHome()
  {
    return CVUVariables.getValue(CVUVariableConstants.HA_HOME);
  }

  public String getASMAdminGroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.ASM_ADMIN_GROUP);
  }

  public boolean isUpgrade()
  {
    return isTrue(CVUVariableConstants.UPGRADE);
  }

  public boolean isRolling()
  {
    return isTrue(CVUVariableConstants.ISROLLING);
  }

  public boolean isRollingUpgrade()
  {
    // Both flags are needed; an upgrade that is not rolling gives false.
    return isUpgrade() && isRolling();
  }

  public boolean isCRSSoftwareOnlyInstall()
  {
    return isTrue(CVUVariableConstants.CRS_SWONLY);
  }

  public boolean isDHCPConfigured()
  {
    return isTrue(CVUVariableConstants.VIP_AUTO_CONFIG);
  }

  public boolean isGNSConfigured()
  {
    return isTrue(CVUVariableConstants.CONFIGURE_GNS);
  }

  public boolean isIPMIConfigured()
  {
    return isTrue(CVUVariableConstants.USE_IPMI);
  }

  public boolean isHAConfigured()
  {
    return VerificationUtil.isHAConfigured();
  }

  public boolean isASMCheck()
  {
    return isTrue(CVUVariableConstants.ASM_FLAG);
  }

  public boolean isOCROrVdiskOnASM()
  {
    // Either flag is enough.
    return isTrue(CVUVariableConstants.OCR_ON_ASM) || isTrue(CVUVariableConstants.VDISK_ON_ASM);
  }

  public boolean isApplicationCluster()
  {
    return isTrue(CVUVariableConstants.APPLICATION_CLUSTER);
  }

  /**
   * True when this cluster is a member of a domain services cluster (it was given the
   * credentials of one).
   */
  public static boolean isMemberCluster()
  {
    // This method is static, unlike its neighbours, so it works without the instance. A member
    // cluster is recognised by ASM_CLIENTDATA holding a string that isStringGood accepts.
    return VerificationUtil.isStringGood(
      CVUVariables.getValue(CVUVariableConstants.ASM_CLIENTDATA));
  }

  public boolean isServiceUserSpecifiedOnCLI()
  {
    return VerificationUtil.isStringGood(CVUVariables.getValue(CVUVariableConstants.SERVICE_USER));
  }

  public boolean isServicePwdSpecifiedOnCLI()
  {
    return isTrue(CVUVariableConstants.SERVICEPWD_FLAG);
  }

  /**
   * True before the cluster stack is installed: the run checks the prerequisites of installing
   * it.
   */
  public boolean isPreCRS()
  {
    // Only the pre-install and system-requirement types below return true; every other type,
    // including NONE, gives false.
    switch (m_verificationType)
    {
      case PREREQ_CRS_INST:
      case BESTPRACTICE_PRE_CRS_INST:
      case PREREQ_SI_HA_INST:
      case PREREQ_APPLICATION_CLUSTER_INST:
      case POSTREQ_HWOS_SETUP:
      case SYSREQ_CRS:
      case SYSREQ_SI_HA:
        return true;
      default:
        return false;
    }
  }

  public boolean isNodeAdd()
  {
    return m_verificationType == VerificationType.PREREQ_NODE_ADD
           || m_verificationType == VerificationType.POSTREQ_NODE_ADD;
  }

  public boolean isUnixSystem()
  {
    // A new system object is built on each call rather than cached.
    return new SystemFactory().CreateSystem().isUnixSystem();
  }

  public String[] getASMdevices()
  {
    // The stored array itself is returned. It is null until setASMDevices is called.
    return m_asmDevices;
  }

  public void setASMDevices(String[] asmDevices)
  {
    m_asmDevices = asmDevices;
  }

  public String[] getASMDiskGroups()
  {
    return m_asmDiskGroups;
  }

  public void setASMDiskGroups(String[] asmDiskGroups)
  {
    m_asmDiskGroups = asmDiskGroups;
  }
}
