/*
 * Reads the DHCP port, defaulting to 67, and rejects text that is not a number with message 1041.
 * On Unix a port below 1024 fails with 1052 unless a config method is set or the CV_ROOTUSERCHECK
 * system property is true.
 */
package oracle.ops.verification.framework.param.parser;

import java.util.List;

import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class DHCPPortValidator extends CLSyntaxValidator
{
	public void isValid(List<String> clTokens, CLCommand command) 
    	throws InvalidCLException
	{
		String dhcpPortStr = CVUVariables.getValue(CVUVariableConstants.DHCP_PORT);
		String configMethod = CVUVariables.getValue(CVUVariableConstants.CONFIG_METHOD);		
		int dhcpPort = 67; // set default to 67
		
		if (VerificationUtil.isStringGood(dhcpPortStr))
		{
			try
			{
				dhcpPort = Integer.parseInt(dhcpPortStr);				
			}
			catch (NumberFormatException e)
			{
				throw new InvalidCLException(s_msgBundle.getMessage("1041", true, new String[]{dhcpPortStr}));
			}
		}
	
		// For example, with no port given, the default 67 on a Unix host with no config method and
		// the property unset raises 1052; a negative number also counts as below 1024.
		if (new SystemFactory().CreateSystem().isUnixSystem() && dhcpPort<1024)
		{
		    if (!VerificationUtil.isStringGood(configMethod)&&
		            !Boolean.getBoolean("CV_ROOTUSERCHECK"))
		        throw new InvalidCLException(s_msgBundle.getMessage("1052", true, new String[]{Integer.toString(dhcpPort)}));
		}
	}
}
