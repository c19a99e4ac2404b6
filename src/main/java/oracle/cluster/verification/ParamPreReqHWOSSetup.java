/*
 * Stores storage IDs in CVUVariables as one string, converting the array to text on write and back
 * to an array on read.
 */
package oracle.cluster.verification;

import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ParamPreReqHWOSSetup implements ParamPreReq
{

  public String[] getStorageIDlist()
  {
    String storageIdList = CVUVariables.getValue(CVUVariableConstants.STORAGE_ID_LIST);
    // When no usable list is stored this returns null, not an empty array, so callers must check
    // for null.
    if (VerificationUtil.isStringGood(storageIdList)) {
      return VerificationUtil.string2strArr(storageIdList);
    }
    else {
      return null;
    }
  }

  public void setStorageIDlist(String[] storageIDlist)
  {
    // A null or empty array is ignored, so an earlier list stays stored.
    if ((storageIDlist != null) && (storageIDlist.length > 0)) {
      CVUVariables.setValue(CVUVariableConstants.STORAGE_ID_LIST, 
                            VerificationUtil.strArr2List(storageIDlist));
    }
  }

}
