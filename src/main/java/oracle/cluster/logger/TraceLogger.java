package oracle.cluster.logger;

import java.util.logging.Level;

/**
 * The logger behind oracle.ops.mgmt.trace.Trace: it writes trace lines at a level to the outputs
 * added to it, and keeps the native, JNI, CSS and CRS trace switches.
 */
public interface TraceLogger
{
    /**
     * Any java.util.logging Level is accepted here, not only the SRVLevel constants.
     */
    void write(Level level, String msg);

    void write(boolean isMajor, String msg);

    void write(Exception exp);

    /**
     * Both level setters take only SRVLevel constants.
     */
    void setLevel(SRVLevel level);

    void traceLoggerSetLevel(SRVLevel level);

    void traceLoggerEnabled(boolean bState);

    void addOutput(FileOutput output);

    void addClassToSkip(String className);

    void close();

    boolean isNativeTraceEnabled();

    boolean isJNITraceEnabled();

    boolean isCRSNativeTraceEnabled();

    void nativeTraceEnabled(boolean bState);

    void JNITraceEnabled(boolean bState);

    void CSSTraceEnabled(boolean bState);

    void CRSTraceEnabled(boolean bState);

    void setUID(int uid);

    void setHelperUID(int uid);

    int getUID();
}
