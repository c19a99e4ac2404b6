package oracle.cluster.verification;

/**
 * This enum describes the status of the overall fixup procedure.
 *
 * A "-fix" operation can result in one of the following overall states:
 *
 * 1. +SUCCESSFUL+: fix was able to fix the error on the participating 
 * nodes.
 *
 * 2. +NOT_FIXABLE+: the fix cannot be applied to the verification task.
 *
 * 3. +FAILED+: fix was not able to fix an error or could not be performed.
 *
 * 4. +UNKNOWN+: the outcome is not known.
 */
public enum FixupOverallStatus
{
    /**
     * fixup was SUCCESSFUL in fixing the error on all participating nodes
     * or the corresponding +check+ was successful.
     */
    SUCCESSFUL,

    /**
     * fix was not able to apply on all or some of the nodes for various reasons.
     */
    FAILED,

    /**
     * It is unknown what the outcome was.
     */
    UNKNOWN,

    /**
     * Fix cannot be applied as task does not have fix implementation
     * or fix was not meant to be applied.
     */
    NOT_FIXABLE

}
