package oracle.cluster.verification;

import java.util.List;

/**
 * This interface provides the fixup results for an individual node.
 *
 * A set of FixupResult will make up a FixupResultSet which
 * will dictate the overall result for a fixup operation.
 *
 * It is legal for the utility to return the FixupResult to contain
 * either a set of warning errors, errors - both.
 *
 * @see {@link FixupResultSet}
 */
public interface FixupResult
{
    /**
     * Returns the overall status for fix attempt done on this node.
     * @return {@link FixupStatus} for this node.
     */
    public FixupStatus getStatus();

    /**
     * Returns a list of all errors related to this fixup attempt.
     *
     * WARNING and ERROR would be reported as part of it.
     */
    public List<VerificationError> getErrors();


    /**
     * Returns the node name for which
     * the fixup result is being returned.
     *
     * @return The node associated to this FixupResult.
     */
    public String getNode();
}
