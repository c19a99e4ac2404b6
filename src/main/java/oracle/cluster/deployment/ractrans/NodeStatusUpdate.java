/*
 * Holds one client-side report about a remote node, built either as a STATE update (a target node
 * and a NodeState) or as an ERROR update (source and target nodes, an ErrorType, a pathname and
 * one error entry). Each error entry is spread over three parallel lists: the message, its
 * criticality and a millisecond timestamp. The error constructor and addError keep these lists
 * aligned by appending to all three together. toString renders whichever of the two shapes the
 * update type selects, and gives an empty string for INFO and PROGRESS.
 */
package oracle.cluster.deployment.ractrans;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class that encapsulates a single update on the status/state of a remote node (as seen from the client-side).
 */
public class NodeStatusUpdate
{
    /**
     * Possible state values of the various remote nodes.
     */
    protected enum NodeState
    {
        /**
         * State codes run from 1 to 5 in transfer order, so precedes can compare them as numbers.
         * The third argument is a limit in seconds for that state, e.g. CREATED_DIR_STRUCTURE
         * allows 3600 and DONE allows 0.
         */
        INIT (1, "Invoked in transfer", 300),
        RECEIVED_PLAN (2, "Received transfer plan", 360),
        CREATED_DIR_STRUCTURE (3, "Created dir structure", 3600),
        RECEIVED_FILES (4, "Received files", 300),
        DONE (5, "Transfer completed", 0);

        private final int m_stateCode;
        private final String m_strRepresentation;
        private final int m_timeoutLimitInSec;

        /**
         * Maps each code to its constant. The static block below fills it after all constants
         * exist, so getNodeState(3) yields CREATED_DIR_STRUCTURE and any code outside 1 to 5
         * yields null.
         */
        private final static Map <Integer, NodeState> lookup =
            new HashMap <Integer, NodeState> ();

        static
        {
            for (NodeState nodeState : NodeState.values ())
            {
                lookup.put (nodeState.m_stateCode, nodeState);
            }
        }

        NodeState (int stateCode, String strRepresentation, int timeoutLimitInSec)
        {
            m_stateCode = stateCode;
            m_strRepresentation = strRepresentation;
            m_timeoutLimitInSec = timeoutLimitInSec;
        }

        /**
         * Returns the {@link #NodeState} corresponding to the input state code.
         *
         * @param nodeStateCode Code between 1 and 5 that corresponds to a possible {@link #NodeState}.
         *
         * @return The {@link #NodeState} corresponding to the input code, <code>null</code> otherwise.
         */
        protected static NodeState getNodeState (int nodeStateCode)
        {
            return lookup.get (nodeStateCode);
        }

        /**
         * Orders states by code: RECEIVED_PLAN.precedes(DONE) is true because 2 < 5, and a state
         * never precedes itself.
         */
        protected boolean precedes (NodeState other)
        {
            return m_stateCode < other.m_stateCode;
        }

        protected int getStateCode ()
        {
            return m_stateCode;
        }

        protected int getTimeoutLimit ()
        {
            // Returned in seconds exactly as passed to the constructor, with no conversion.
            return m_timeoutLimitInSec;
        }

        @Override
        public String toString ()
        {
            return m_strRepresentation;
        }
    };

    protected enum UpdateType
    {
        INFO,
        ERROR,
        PROGRESS,
        STATE;
    };

    protected enum ErrorType
    {
        GENERAL_ERROR ("GENERAL"),
        DIR_ERROR ("DIR"),
        FILE_ERROR ("FILE"),
        SYMLINK_ERROR ("SYMLINK");

        private final String errorDescription;

        ErrorType (String errorDescription)
        {
            this.errorDescription = errorDescription;
        }

        /**
         * Matches the short descriptions case-insensitively, so "dir" gives DIR_ERROR. An unknown
         * description gives null, and so does a null one, since equalsIgnoreCase(null) is false.
         */
        protected static ErrorType toErrorType (String errorDescription)
        {
            for (ErrorType errorType : values ())
            {
                if (errorType.errorDescription.equalsIgnoreCase (errorDescription))
                    return errorType;
            }

            return null;
        }
    };

    /**
     * Fixed by the constructor as STATE or ERROR; neither constructor sets INFO or PROGRESS.
     */
    private final UpdateType m_updateType;
    private Integer m_sourceNodeID;
    private final Integer m_targetNodeID;
    /**
     * Parallel lists: entry i of the messages, criticalities and timestamps describes the same
     * error, so every append must touch all three.
     */
    private final List <String> m_errors = new ArrayList <String> ();
    private final List <TransferResult.TransferStatus> m_errorCriticalities = new ArrayList <TransferResult.TransferStatus> ();
    private final List <Long> m_errorTimestamps = new ArrayList <Long> ();
    private NodeState m_nodeState;
    private ErrorType m_errorType;
    private String m_pathname;


    public NodeStatusUpdate (int targetNodeID, NodeState nodeState)
    {
        m_updateType = UpdateType.STATE;
        // A state update carries no source node, so this stays null.
        m_sourceNodeID = null;
        m_targetNodeID = targetNodeID;
        m_nodeState = nodeState;
        m_errorType = null;
        m_pathname = null;
    }

    public NodeStatusUpdate (int sourceNodeID, int targetNodeID, String errorMsg,
        ErrorType errorType, String pathname, TransferResult.TransferStatus errorCriticality)
    {
        m_updateType = UpdateType.ERROR;
        m_sourceNodeID = sourceNodeID;
        m_targetNodeID = targetNodeID;
        m_errorType = errorType;
        m_pathname = pathname;

        // Note: For the time being, the list has only one item (i.e. the constructor accepts only one error).
        // However, it should be prepared to hold multiple errors as well.
        m_errors.add (errorMsg);
        m_errorCriticalities.add (errorCriticality);
        // Milliseconds since the epoch, taken at construction; toString turns it into a Date.
        m_errorTimestamps.add (System.currentTimeMillis ());
    }

    @Override
    public String toString ()
    {
        StringBuilder strRepresentation = new StringBuilder ();
        switch (m_updateType)
        {
            case STATE:
                strRepresentation.append ("Node ID: " + m_targetNodeID + " -- new state: " + m_nodeState);
                break;

            case ERROR:
                strRepresentation.append ("Source node ID: " + m_sourceNodeID + MultiTierTransferConstants.NEW_LINE);
                strRepresentation.append ("Target node ID: " + m_targetNodeID + MultiTierTransferConstants.NEW_LINE);
                int numOfErrors = m_errors.size ();
                // Walks the three lists with one index, relying on their equal lengths.
                for (int i = 0; i < numOfErrors; i++)
                {
                    Date timestamp = new Date (m_errorTimestamps.get (i));
                    strRepresentation.append (m_errorCriticalities.get (i).toString () + ": " + m_errors.get (i) +
                        " (timestamp: " + timestamp + ")");
                }
                break;
            default:
                break;

        }
        return strRepresentation.toString ();
    }

    /**
     * Synchronized so concurrent callers cannot interleave the three appends and misalign the
     * lists.
     */
    protected synchronized void addError (String error, TransferResult.TransferStatus errorCriticality)
    {
        m_errors.add (error);
        m_errorCriticalities.add (errorCriticality);
        m_errorTimestamps.add (System.currentTimeMillis ());
    }

    protected int getSourceNodeID ()
    {
        return m_sourceNodeID;
    }

    protected int getTargetNodeID ()
    {
        return m_targetNodeID;
    }

    protected NodeState getNodeState ()
    {
        return m_nodeState;
    }

    protected List <String> getErrors ()
    {
        // Returns the live list rather than a copy, so errors added later through addError show
        // through it.
        return m_errors;
    }

    protected ErrorType getErrorType ()
    {
        return m_errorType;
    }

    protected String getErrorRelatedPathname ()
    {
        return m_pathname;
    }

    protected List <TransferResult.TransferStatus> getErrorCriticalities ()
    {
        return m_errorCriticalities;
    }

    protected final List <Long> getErrorTimestamps ()
    {
        return m_errorTimestamps;
    }

    protected UpdateType getUpdateType ()
    {
        return m_updateType;
    }

    /**
     * Returns the state it was given, so a caller can assign it and use it in one expression.
     */
    protected NodeState setNodeState (NodeState nodeState)
    {
        m_nodeState = nodeState;
        return nodeState;
    }
}
