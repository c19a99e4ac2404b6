/*
 * Keeps one lazily built factory, which in turn lazily builds one TraceLoggerImpl and hands that
 * same logger to every later caller.
 */
package oracle.cluster.logger;

import oracle.cluster.impl.logger.TraceLoggerImpl;

/**
 * Hands out the one trace logger of the process.
 */
public class TraceLoggerFactory
{
    private static TraceLoggerFactory s_instance;
    private TraceLogger m_traceLogger;

    private TraceLoggerFactory()
    {
    }

    public static synchronized TraceLoggerFactory getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new TraceLoggerFactory();
        }
        return s_instance;
    }

    public synchronized TraceLogger getTraceLogger()
    {
        // Synchronized, so two threads asking at once cannot each build their own logger.
        if (m_traceLogger == null)
        {
            m_traceLogger = new TraceLoggerImpl();
        }
        return m_traceLogger;
    }
}
