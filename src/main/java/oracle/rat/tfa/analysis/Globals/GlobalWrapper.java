/*
 * Both getParamValue overloads return one fixed string, ignoring any key.
 */
package oracle.rat.tfa.analysis.Globals;

public class GlobalWrapper
{
	public GlobalWrapper()
	{
		
	}

	public String getParamValue()
	{
		return "Yee Hah";
	}
	
	// Get paramValue
	public String getParamValue(String key)
	{
		return "Yee Hah";
	}
}
