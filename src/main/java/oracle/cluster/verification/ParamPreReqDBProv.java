/*
 * Records database-provisioning parameters (release, Oracle home and base, and OS group names) as
 * named entries in the CVUVariables store. Each getter reads back the key its setter wrote.
 * Nothing is kept in instance fields, so values written here are visible to any class reading the
 * same CVUVariableConstants key, such as ParamPreReqDBInst, which uses the same keys for these
 * settings.
 */
package oracle.cluster.verification;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

public class ParamPreReqDBProv implements ParamPreReq
{
  /**
   * Blank or null input is skipped, so the stored release keeps its earlier value; non-blank input
   * is traced and stored as given, without trimming.
   */
  public void setRelease(String release)
  {
    if (release != null && release.trim().length() > 0) {
       Trace.out("setting release as : "+release);

       CVUVariables.setValue(CVUVariableConstants.RELEASE, release);
    }
  }

  /**
   * The one path goes to both ORACLE_HOME and RAC_HOME, so getOrclHome, which reads ORACLE_HOME
   * only, and readers of RAC_HOME agree after each call.
   */
  public void setOrclHome(String orclHome)
  {
    CVUVariables.setValue(CVUVariableConstants.ORACLE_HOME, orclHome);
    // Setting the RAC Home to home as well
    CVUVariables.setValue(CVUVariableConstants.RAC_HOME, orclHome);
  }

  public void setOracleBase(String oracleBase)
  {
    CVUVariables.setValue(CVUVariableConstants.ORACLE_BASE, oracleBase);
  }

  public void setOSDBAgroup(String group)
  {
    CVUVariables.setValue(CVUVariableConstants.DBA_GROUP, group);
  }

  public void setOSOPERgroup(String group)
  {
    CVUVariables.setValue(CVUVariableConstants.OPER_GROUP, group);
  }

  /**
   * Writes ASM_GROUP, the key that ParamPreReqDBInst treats as the ASM admin group and that
   * ParamPreReqUSMConfig reads through getAsmGrp.
   */
  public void setOSASMGroup(String group)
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
   * Traces the value before returning it.
   */
  public String  getRelease()
  {
    String release = CVUVariables.getValue(CVUVariableConstants.RELEASE);
    Trace.out("Returning release as : "+release);
    return release;
  }
  
  public String  getOrclHome()
  {
    return CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
   
  }
  
  public String  getOracleBase()
  {
    return CVUVariables.getValue(CVUVariableConstants.ORACLE_BASE);
  }
  
  public String  getOSDBAgroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.DBA_GROUP);
  }

  public String getOSOPERgroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.OPER_GROUP);
  }

  public String getOSASMGroup()
  {
    return CVUVariables.getValue(CVUVariableConstants.ASM_GROUP);
  }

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

}
