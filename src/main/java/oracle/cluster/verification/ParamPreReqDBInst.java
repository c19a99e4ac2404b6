/*
 * Collects database-install prerequisite parameters by writing them as named string entries into
 * the CVUVariables store and reading them back. The ASM disk group list is the exception: it lives
 * on the GlobalVerificationContext instance instead. Every other value sits under a
 * CVUVariableConstants key reached through static calls. So a setter here and one in another
 * ParamPreReq class using the same key write the same entry, and the last write wins. Boolean
 * flags are saved as text through Boolean.toString and parsed back case-insensitively, so an
 * absent or unrecognised entry reads as false.
 */
package oracle.cluster.verification;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ParamPreReqDBInst implements ParamPreReq
{
  /**
   * Obtained once in the constructor; the disk group setter and getter delegate to it rather than
   * to CVUVariables.
   */
  private GlobalVerificationContext m_globalVerificationCtx = null;

  public ParamPreReqDBInst()
  {
    m_globalVerificationCtx = GlobalVerificationContext.getInstance();
  }

  /**
   * ParamPreReqUSMConfig.setASMDeviceArr also writes this key, as "TRUE" or "FALSE", so whichever
   * of the two calls runs last decides what getASMCheck returns.
   */
  public void     setASMCheck(boolean asmCheck)
  {
    CVUVariables.setValue(CVUVariableConstants.ASM_DEVICE_CHECKS_FLAG,Boolean.toString(asmCheck));
  }

  public void     setUSMCheck(boolean usmCheck)
  {
    CVUVariables.setValue(CVUVariableConstants.USM_DEVICE_CHECKS_FLAG,Boolean.toString(usmCheck));
  }

  public boolean  getUSMCheck()
  {
    String usmChecks = CVUVariables.getValue(CVUVariableConstants.USM_DEVICE_CHECKS_FLAG);
    // Only a value that passes isStringGood and equals "true" in any case gives true; for example
    // "TRUE" gives true, while "yes" or an unset entry gives false.
    if (VerificationUtil.isStringGood(usmChecks) && usmChecks.equalsIgnoreCase("true")) {
       return true;
    }
    return false;
  }

  public boolean  getASMCheck()
  {
    String asmDeviceChecks = CVUVariables.getValue(CVUVariableConstants.ASM_DEVICE_CHECKS_FLAG);
    if (VerificationUtil.isStringGood(asmDeviceChecks) && asmDeviceChecks.equalsIgnoreCase("true")) {
       return true;
    }
    return false;
  }

  public void     setASMDGList(String[] asmdglist)
  {
     m_globalVerificationCtx.setASMDiskGroups(asmdglist);
  }
  public String[] getASMDGList()
  {
    return m_globalVerificationCtx.getASMDiskGroups();
  }

  /**
   * A null, empty or whitespace-only release is ignored and any earlier stored release is kept;
   * for example "  " changes nothing, while "12.2" is traced and stored untrimmed.
   */
  public void setRelease(String release)
  {
    if (release != null && release.trim().length() > 0) {
       Trace.out("setting release as : "+release);
       CVUVariables.setValue(CVUVariableConstants.RELEASE, release);
    }
  }

  public void setOSDBAgroup(String group)
  {
    CVUVariables.setValue(CVUVariableConstants.DBA_GROUP, group);
  }

  public void setOSOPERgroup(String group)
  {
    CVUVariables.setValue(CVUVariableConstants.OPER_GROUP, group);
  }

  public void setASMAdminGroup(String group)
  {
      CVUVariables.setValue(CVUVariableConstants.ASM_GROUP, group);
  }

  public void setOSDBAForASMGroup(String group)
  {
      CVUVariables.setValue(CVUVariableConstants.DBA_ASM_GROUP, group);
  }

  public void setOSBACKUPgroup(String group)
  {
      CVUVariables.setValue(CVUVariableConstants.BACKUPDBA_GROUP, group);
  }

  public void setOSDGgroup(String group)
  {
      CVUVariables.setValue(CVUVariableConstants.DGDBA_GROUP, group);
  }

  public void setOSKMgroup(String group)
  {
      CVUVariables.setValue(CVUVariableConstants.KMDBA_GROUP, group);
  }

  public void setOSRACDBAgroup(String group)
  {
      CVUVariables.setValue(CVUVariableConstants.RACDBA_GROUP, group);
  }

  /**
   * Both keys match after each call, but getOrclHome reads only ORACLE_HOME.
   */
  public void setOrclHome(String orclHome)
  {
    CVUVariables.setValue(CVUVariableConstants.ORACLE_HOME, orclHome);
    // Setting the RAC Home to home as well
    CVUVariables.setValue(CVUVariableConstants.RAC_HOME, orclHome);
  }
  
  /**
   * Read back by orclHomeOnOCFS with the same case-insensitive "true" test used for the ASM and
   * USM flags.
   */
  public void setOrclHomeOnOCFS(boolean orclHomeOnOCFS)
  {
    CVUVariables.setValue(CVUVariableConstants.ORACLE_HOME_ON_OCFS, Boolean.toString(orclHomeOnOCFS));
  }
  
  public String getRelease()
  {
    String release = CVUVariables.getValue(CVUVariableConstants.RELEASE);
    Trace.out("Returning release as : "+release);
    return release;
  }

  public String getOSDBAgroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.DBA_GROUP);
  }

  public String getOSOPERgroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.OPER_GROUP);
  }

 public String getASMAdminGroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.ASM_GROUP);
  }

  /**
   * Returns the entry written by setOSDBAForASMGroup.
   */
  public String getOSDBAForASMGroup(String group)
  {
    return CVUVariables.getValue(CVUVariableConstants.DBA_ASM_GROUP);
  }

  public String getOSBACKUPgroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.BACKUPDBA_GROUP);
   }

  public String getOSDGgroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.DGDBA_GROUP);
   }

  public String getOSKMgroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.KMDBA_GROUP);
   }

  public String getOSRACDBAgroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.RACDBA_GROUP);
   }

  public String getOrclHome()
  {
    return CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
  }
  
  public boolean orclHomeOnOCFS()
  {
    String orclHomeOnOCFS = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME_ON_OCFS);
    if (VerificationUtil.isStringGood(orclHomeOnOCFS) && orclHomeOnOCFS.equalsIgnoreCase("true"))
    {
      return true;
    }
    return false;
  }

  /**
   * The inventory value is kept under the INSTALL_GROUP key, the same key ParamPreReqHAConfig uses
   * for its inventory accessors.
   */
  public String getOraInv()
  {
    return CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP);
  }

  public void setOraInv(String oraInv)
  {
     CVUVariables.setValue(CVUVariableConstants.INSTALL_GROUP, oraInv);
  }
  
  /**
   * The CRS_HOME key is shared with ParamPreReqNodeAddDel, so either class reads the other's
   * write.
   */
  public void     setCRSHome(String crsHome)
  {
     CVUVariables.setValue(CVUVariableConstants.CRS_HOME, crsHome);
  }
  
  public String   getCRSHome()
  {
     return CVUVariables.getValue(CVUVariableConstants.CRS_HOME);
  }
  
  public void setHAHome( String haHome)
  {
     CVUVariables.setValue(CVUVariableConstants.HA_HOME, haHome);
  }
  
  public String getHAHome()
  {
    return CVUVariables.getValue(CVUVariableConstants.HA_HOME);
  }

  public void setOracleBase(String oracleBase)
  {
    CVUVariables.setValue(CVUVariableConstants.ORACLE_BASE, oracleBase);
  }

  public String getOracleBase()
  {
    return CVUVariables.getValue(CVUVariableConstants.ORACLE_BASE);
  }
  


}
