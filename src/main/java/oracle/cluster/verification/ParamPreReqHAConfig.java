/*
 * Gets and sets the inventory group, the OSDBA group and the ASM operator group as entries in the
 * shared CVUVariables store, holding no state of its own.
 */
package oracle.cluster.verification;

import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

public class ParamPreReqHAConfig implements ParamPreReq
{

  public String getOraInv()
  {
     return CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP);
  }

  /**
   * Uses the INSTALL_GROUP key, so ParamPreReqDBInst.getOraInv returns what this stores.
   */
  public void setOraInv(String oraInv)
  {
     CVUVariables.setValue(CVUVariableConstants.INSTALL_GROUP, oraInv);
  }

   public String getOSDBA()
  {
     return CVUVariables.getValue(CVUVariableConstants.DBA_GROUP);
  }

  public void setOSDBA(String osdba)
  {
     CVUVariables.setValue(CVUVariableConstants.DBA_GROUP, osdba);
  }

  public void setASMOPERgroup(String group)
  {
     CVUVariables.setValue(CVUVariableConstants.ASM_OPER_GROUP, group); 
  }

  public String getASMOPERgroup()
  {
     return CVUVariables.getValue(CVUVariableConstants.ASM_OPER_GROUP);
  }

}
