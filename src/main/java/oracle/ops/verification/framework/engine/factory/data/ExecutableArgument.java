package oracle.ops.verification.framework.engine.factory.data;

import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class abstracts from the user how the argument is being stored
 * The user could be VerficationTaskImpl of the workflow engine. This class provides
 * methods to get the argument name, its value, and other properties like
 * whether it is of derived type etc.
 */
public class ExecutableArgument
{
	private String m_argName;

	private ArgType m_argType;

	private DataType m_argDataType;

	private String m_argVal;

    /*
     * Default value for the argument (if any)
     * If any argument does not have a value, it will be set to the default value
     * For the cases where there is no default value we set it to null
     */
    private String m_argDefaultVal = null;

	public ExecutableArgument(String argName, ArgType argType,
			DataType argDataType, String argVal)
	{
	    this(argName, argType, argDataType, argVal, null);
	}
	
	public ExecutableArgument(String argName, ArgType argType,
            DataType argDataType, String argVal, String argDefaultVal)
	{
        m_argName = argName;
        m_argType = argType;
        m_argDataType = argDataType;
        m_argVal = argVal;
        m_argDefaultVal = argDefaultVal;
	}

	public String getArgName()
	{
		return m_argName;
	}

	/**
	 * Gets the value for the argument
	 * @param resolve whether a derived argument is resolved
	 * @return the argument value, its default value or an empty string
	 */
	public String getArgVal(boolean resolve)
	{
	    // Without resolve, or for a DEFINED argument, the raw stored value is used as it is.
	    String returnVal = m_argVal;
	    // A DERIVED argument holds a variable name that is looked up through CVUVariables.
	    if (resolve && (m_argType == ArgType.DERIVED)) 
	        returnVal = CVUVariables.getValue(m_argVal);
	    // If we do not have a value for the argument then we need to check if there is a default value specified
	    // If there is a default value then it needs to be returned
	    // If not then an empty string is returned
	    if (!VerificationUtil.isStringGood(returnVal))
	    {
	        // The fallback applies both when there is no raw value and when resolution yields
	        // nothing, so a caller never receives null.
	        if (VerificationUtil.isStringGood(m_argDefaultVal))
	            returnVal = m_argDefaultVal;
	        else
	            returnVal = "";
	    }
        return returnVal;
	}

	public ArgType getArgType()
	{
		return m_argType;
	}

	public DataType getArgDataType()
	{
		return m_argDataType;
	}

	/**
	 * Replaces only the raw value; the type and the default stay unchanged.
	 */
	public void setArgVal(String argVal)
	{
		m_argVal = argVal;
	}

    /**
     * Get the default argument value for this argument
     * @return the default value
     */
    public String getArgDefaultValue()
    {
        return m_argDefaultVal;
    }
}
