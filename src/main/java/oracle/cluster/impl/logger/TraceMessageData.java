package oracle.cluster.impl.logger;

import java.util.logging.Level;

/**
 * One buffered trace message and its level, kept for a diagnostic dump.
 */
class TraceMessageData
{
    private final Level m_level;
    private final String m_message;

    /**
     * Both values are kept as given; null is not rejected.
     */
    TraceMessageData(Level level, String message)
    {
        m_level = level;
        m_message = message;
    }

    Level getLevel()
    {
        return m_level;
    }

    String getMessage()
    {
        return m_message;
    }
}
