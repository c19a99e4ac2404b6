package oracle.ops.verification.framework.engine.factory.data;

/**
 * This enum defines the data type for out of the argument used
 * for the executable DataType can be one of the following: STRING, NUMERIC,
 * LIST, VERSION, EXECUTABLE
 */
public enum DataType
{
	/**
	 * Argument val is a string which is independent of any other arguments or definitions.
	 */
	STRING,
	
	/**
	 * Argument val is a numeric value like 0, ... 10, 100 which is independent of
	 * any other arguments or definitions. They may be definitions - which need to be resolved.
	 */
	NUMERIC, 
	
	/**
	 * Argument val contains a list which is independent of any 
	 * other argument or definition. They may contain definitions
	 * which need to be resolved.
	 */			
	LIST,
	
	/**
	 * Argument val contains a version which is independent of any other argument val.
	 * They may contain definitions which need to be resolved.
	 */ 
	VERSION, 
	
	/**
	 * Argument val is dependent on some other executable.
	 */
	EXECUTABLE
	
}
