package oracle.cluster.deployment.ractrans;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of the transfer from one node to another, as the sending node reports it, with
 * the errors it met.
 */
public class TransferResult
{
    /**
     * How the transfer ended, by the code the nodes report it with.
     */
    protected enum TransferStatus
    {
        /**
         * These codes are what nodes send in STATUS, and ReportReader maps them back through
         * getTransferStatus, so changing one breaks reading reports.
         */
        SUCCESS (0),
        WARNING (1),
        FAILURE (2),
        CRITICAL_FAILURE (3);

        private final int m_code;

        TransferStatus (int code)
        {
            m_code = code;
        }

        protected int getCode ()
        {
            return m_code;
        }

        /**
         * @return the status of the code, or null when no status has it
         */
        protected static TransferStatus getTransferStatus (int code)
        {
            // A code outside 0 to 3 finds no constant and gives null.
            for (TransferStatus status : values ())
            {
                if (status.m_code == code)
                {
                    return status;
                }
            }
            return null;
        }
    }

    private final int m_sourceNodeID;
    private final int m_targetNodeID;
    private final TransferStatus m_status;
    /**
     * Filled after construction, by ReportReader, one entry per FAILURE_DETAILS error.
     */
    private final List <String> m_errors = new ArrayList <String> ();

    protected TransferResult (int sourceNodeID, int targetNodeID, TransferStatus status)
    {
        m_sourceNodeID = sourceNodeID;
        m_targetNodeID = targetNodeID;
        m_status = status;
    }

    protected void addError (String error)
    {
        m_errors.add (error);
    }

    protected int getSourceNodeID ()
    {
        return m_sourceNodeID;
    }

    protected int getTargetNodeID ()
    {
        return m_targetNodeID;
    }

    protected TransferStatus getStatus ()
    {
        return m_status;
    }

    protected List <String> getErrors ()
    {
        // Returns the live list, so a caller's changes show in this result.
        return m_errors;
    }

    @Override
    public String toString ()
    {
        // E.g. nodes 1 and 2 with FAILURE give "Source node ID: 1", "Target node ID: 2", "Status:
        // FAILURE", then one line per error, joined by NEW_LINE.
        StringBuilder text = new StringBuilder ("Source node ID: " + m_sourceNodeID +
            MultiTierTransferConstants.NEW_LINE + "Target node ID: " + m_targetNodeID +
            MultiTierTransferConstants.NEW_LINE + "Status: " + m_status);
        for (String error : m_errors)
        {
            text.append (MultiTierTransferConstants.NEW_LINE).append (error);
        }
        return text.toString ();
    }
}
