/*
 * Checks that a database name or home is given only with a collection type equal to
 * CLSyntax.STR_DATABASE or CLSyntax.STR_ALL, using case-sensitive comparison. The baseline
 * variables are checked first, and the health-check variables only when no baseline collection
 * type is set.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class CollectDBNameDBHomeValidator extends CLSyntaxValidator
{
	@Override
	public void isValid(List<String> clTokens, CLCommand command) throws InvalidCLException 
	{
		String collectionType = CVUVariables.getValue(CVUVariableConstants.BASELINE_COLLECT);		
		
		// With a baseline type set, the name fails with 1056 and the home with 1057 when the type
		// is neither accepted value.
		if (VerificationUtil.isStringGood(collectionType))
		{
			String dbName = CVUVariables.getValue(CVUVariableConstants.BASELINE_DB);
			if (VerificationUtil.isStringGood(dbName)&&
					!(CLSyntax.STR_DATABASE.equals(collectionType)||
							CLSyntax.STR_ALL.equals(collectionType)))
			{
				throw new InvalidCLException(s_msgBundle.getMessage("1056",true));
			}
			
			
			String dbHome = CVUVariables.getValue(CVUVariableConstants.BASELINE_DBHOME);
			if (VerificationUtil.isStringGood(dbHome)&&
					!(CLSyntax.STR_DATABASE.equals(collectionType)||
							CLSyntax.STR_ALL.equals(collectionType)))
			{
				throw new InvalidCLException(s_msgBundle.getMessage("1057",true));
			}
		}
		else
		{
			// In this branch only the database name is checked, and only when both the collection
			// type and the name are set.
			collectionType = CVUVariables.getValue(CVUVariableConstants.HEALTH_CHECK_COLLECT);			
			String dbName = CVUVariables.getValue(CVUVariableConstants.HEALTH_CHECK_DB);
			if (VerificationUtil.isStringGood(collectionType)&&
					VerificationUtil.isStringGood(dbName)&&
					!(CLSyntax.STR_DATABASE.equals(collectionType)||
							CLSyntax.STR_ALL.equals(collectionType)))
			{
				throw new InvalidCLException(s_msgBundle.getMessage("1056",true));
			}			
		}

	}
}
