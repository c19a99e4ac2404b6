/*
 * Rejects a command line in which the ASM flag is set together with either a storage ID list or an
 * Oracle file type of "software", reading all three values from the shared CVUVariables store
 * rather than from the tokens or command passed in.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ASMNotCombinedWithSValidator extends CLSyntaxValidator
{

    @Override
    public void isValid(List<String> clTokens, CLCommand command ) throws InvalidCLException
    {
        String storageIDList = CVUVariables.getValue(CVUVariableConstants.STORAGE_ID_LIST);
        String asmFlag = CVUVariables.getValue(CVUVariableConstants.ASM_FLAG);
        String oracleFileType = CVUVariables.getValue(CVUVariableConstants.ORACLE_FILE_TYPE);

        // Any non-empty ASM flag counts as set, whatever its value.
        if (VerificationUtil.isStringGood(asmFlag) &&
                VerificationUtil.isStringGood(storageIDList))
            throw new InvalidCLException(s_msgBundle.getMessage("1058", true));
        // The comparison is case-sensitive, so "Software" does not trigger message 1059.
        if (VerificationUtil.isStringGood(asmFlag) && 
                VerificationUtil.isStringGood(oracleFileType) &&
                oracleFileType.equals("software"))
            throw new InvalidCLException(s_msgBundle.getMessage("1059", true));
    }

}
