package oracle.ops.verification.framework.engine.factory.data;

/**
 * An enum type representing the various levels through which a result has to be
 * processed. This enum is used by
 * {@link oracle.ops.verification.framework.engine.factory.data.ExecutableInfo} class.
 * 
 */
public enum ExecutableResultType
{
    /**
     * The result is available in its final form that can be interpreted as PASSED/FAILED i.e., it does not require
     * any further processing.
     */
    ANALYZED,
    
    /**
     * This enum value indicates that the result of this task has to be analyzed further and is not in its
     * final form.
     */
    TO_BE_ANALYZED;

}
