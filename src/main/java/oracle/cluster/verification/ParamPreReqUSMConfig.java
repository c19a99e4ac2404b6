/*
 * Records ASM/USM configuration input. The ASM group goes into CVUVariables, the device array into
 * the GlobalVerificationContext instance taken in the constructor, and the release into a private
 * field. This release is therefore separate from the RELEASE entry that other ParamPreReq classes
 * read.
 */
package oracle.cluster.verification;

import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

public class ParamPreReqUSMConfig implements ParamPreReq
{
  private String m_release;
  private GlobalVerificationContext m_globalVerificationCtx = null;

  public ParamPreReqUSMConfig()
  {
    m_globalVerificationCtx = GlobalVerificationContext.getInstance();
  }

  public String getAsmGrp()
  {
    return CVUVariables.getValue(CVUVariableConstants.ASM_GROUP);
  }

  public void   setAsmGrp(String asmgrp)
  {
    CVUVariables.setValue(CVUVariableConstants.ASM_GROUP, asmgrp);
  }

  public String[] getASMDeviceArr()
  {
    return m_globalVerificationCtx.getASMdevices();
  }

  /**
   * Also sets the shared ASM device-check flag, which ParamPreReqDBInst.getASMCheck reads
   * case-insensitively; for example a two-device array gives "TRUE", and null gives "FALSE".
   */
  public void   setASMDeviceArr(String[] deviceArr)
  {
    m_globalVerificationCtx.setASMDevices(deviceArr);

    // ASM device checks are enabled only when devices are given
    CVUVariables.setValue(CVUVariableConstants.ASM_DEVICE_CHECKS_FLAG,
                          (deviceArr!=null && deviceArr.length>0)?"TRUE":"FALSE");
  }

  public String getRelease()
  {
    return m_release;
  }

  public void   setRelease(String release)
  {
    m_release = release;
  }

}
