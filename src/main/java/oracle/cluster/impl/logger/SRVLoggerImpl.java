package oracle.cluster.impl.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import oracle.cluster.logger.FileOutput;
import oracle.cluster.logger.SRVLevel;

/**
 * A logger that writes each message at or above its level to the outputs added to it, or to
 * standard output while it has none.
 */
public class SRVLoggerImpl
{
    /**
     * Until setLevel is called, only messages at or above the critical level are written.
     */
    private Level m_level = SRVLevel.CRITICAL_LEVEL;
    /**
     * Copy-on-write, so write and close can iterate while another thread adds an output, without
     * ConcurrentModificationException.
     */
    private final List<FileOutput> m_outputs = new CopyOnWriteArrayList<FileOutput>();

    public void setLevel(Level level)
    {
        m_level = level;
    }

    public Level getLevel()
    {
        return m_level;
    }

    public void addOutput(FileOutput output)
    {
        m_outputs.add(output);
    }

    public void write(Level level, String msg)
    {
        // Levels compare by intValue, so custom levels between the standard ones still order
        // correctly.
        if (level.intValue() < m_level.intValue())
        {
            return;
        }
        if (m_outputs.isEmpty())
        {
            System.out.println(msg);
            return;
        }
        LogRecord record = new LogRecord(level, msg);
        for (FileOutput out : m_outputs)
        {
            out.print(record);
        }
    }

    /**
     * Writes the exception with its stack trace at debug level.
     */
    public void write(Exception exp)
    {
        if (exp == null)
        {
            return;
        }
        StringWriter sw = new StringWriter();
        exp.printStackTrace(new PrintWriter(sw));
        write(SRVLevel.DEBUG_LEVEL, sw.toString());
    }

    /**
     * Closes and drops every output.
     */
    public void close()
    {
        for (FileOutput out : m_outputs)
        {
            out.close();
        }
        // Clearing after closing means later messages go to standard output again until a new
        // output is added.
        m_outputs.clear();
    }
}
