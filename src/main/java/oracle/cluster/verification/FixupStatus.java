package oracle.cluster.verification;

/**
 * Describes the various status's for a FixupResult.
 *
 */
public enum FixupStatus
{
    /**
     * Indicates fixup was performed successfully on the node for which
     * the fixup object has been created.
     */
    SUCCESSFUL,

    /**
     * Indicates fixup completed with warnings on the node.
     */
    WARNING,

    /**
     * Indicates fixup failed on the node.
     */
    FAILED,

    /**
     * Indicates that the node specific portion of the fixup
     * could not done.
     */
    ERROR,

    /**
     * Indicates that the node specific fixup end status is not known.
     */
    UNKNOWN
}
