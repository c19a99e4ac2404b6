package oracle.cluster.verification;

import java.util.Collection;
import java.util.List;

/**
 * This interface provides the fixup results for an overall fixup operation.
 *
 */
public interface FixupResultSet
{

    /**
     * Returns the overall status for fix operation on the nodes selected
     * for "fix" operation. This represents the overall state after a
     * fixup operation.
     *
     * Return type is one in the following
     * FixupOverallStatus.SUCCESSFUL / NOT_FIXABLE / FAILED / UNKNOWN.
     *
     * @return {@link FixupOverallStatus} indicating the overall fixup results.
     */
    public FixupOverallStatus getFixupOverallStatus() ;

    /**
     * Returns a list of <em>nodes names</em> (note node names not count)
     * for which fixup was +SUCCESS+. 
     */
    public List<String> getSuccessfulNodes();
    
    /**
     * Returns list of <em>node names</em> (note node names not count) for
     * which FIXUP was not successful.
     */
    public List<String> getFailedNodes();

    /**
     * Returns a list of +FixupResult+
     * for each node for which this fixup procedure was attempted.
     *
     * @return A list containing fix results for the nodes
     * reporting fix results.
     *
     * @throws NodeResultsUnavailableException if the node results are not available.
     */
    public List<FixupResult> getNodeResults() throws NodeResultsUnavailableException;

    /**
     * Returns an instance of {@link FixupResult}, for a node for which
     * this fixup procedure was attempted.
     *
     * @param    nodeName The nodeName in which to retrieve collection result
     *
     * @return instance of FixupResult for the given node.
     *
     * @throws InvalidFixupNodeException if the node name can not be identified .
     */
    public FixupResult getResult(String nodeName) throws InvalidFixupNodeException, NodeResultsUnavailableException;

    /**
     * Returns a set of errors which were encountered during
     * the fixup procedure.
     *
     * @return List<VerificationError> list of errors.
     */
    public List<VerificationError> getErrors();



    /**
     * Returns list of verbose messages to put into global record.
     */
    public List<VerificationError> getGlobalErrors();


    /**
     * Returns the node names on which the +fix+ was dispatched.
     *
     * @return Collection of nodes participating in the fixup.
     */
    public Collection<String> getParticipatingNodes();



    /**
     * Returns true if the result has a FixupResult for the node that
     * was run fix on.
     */
    public boolean hasNodeResults();

}
