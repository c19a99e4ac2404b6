package oracle.cluster.verification;

/**
 *  NodeResultStatus enumerated type provides the status of a task execution
 *  on a particular node.
 */
public enum NodeResultStatus
{
    /**
     * The integers are kept for callers that use the older numeric codes. They are not in
     * declaration order: NOT_APPLICABLE is 6 and UNDEFINED is 5.
     */
    SUCCESSFUL(1),
    OPERATION_FAILED(2),
    VERIFICATION_FAILED(3),
    VERIFICATION_WARNING(4),
    NOT_APPLICABLE(6),
    UNDEFINED(5);

    // Create instances of this enum and provide equivalent/backward compatible integers for each of the constants.
    private int m_status;

    NodeResultStatus(int status)
    {
        m_status = status;
    }

    public int getResultStatus()
    {
        return m_status;
    }
}
