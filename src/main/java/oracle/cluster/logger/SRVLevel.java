package oracle.cluster.logger;

import java.util.logging.Level;

/**
 * The trace levels of the cluster library, as java.util.logging levels. Trace level numbers 1 to
 * 16 map onto these constants (see Trace); a higher value is more severe.
 */
public class SRVLevel extends Level
{
    /**
     * CODE_TRACE and ENTRY_EXIT lie below FINEST (300), so a handler set to FINEST still drops
     * them.
     */
    public static final SRVLevel CODE_TRACE        = new SRVLevel("CODE_TRACE", 100);
    public static final SRVLevel ENTRY_EXIT        = new SRVLevel("ENTRY_EXIT", 200);
    public static final SRVLevel DEVELOPER_LEVEL   = new SRVLevel("DEVELOPER", 300);
    public static final SRVLevel ADMIN_LEVEL       = new SRVLevel("ADMIN", 400);
    public static final SRVLevel DEBUG_LEVEL       = new SRVLevel("DEBUG", 500);
    /**
     * INFO, WARNING and CRITICAL share the values of Level.INFO, Level.WARNING and Level.SEVERE.
     */
    public static final SRVLevel INFORMATION_LEVEL = new SRVLevel("INFO", 800);
    public static final SRVLevel WARNING_LEVEL     = new SRVLevel("WARNING", 900);
    public static final SRVLevel ERROR_LEVEL       = new SRVLevel("ERROR", 950);
    public static final SRVLevel CRITICAL_LEVEL    = new SRVLevel("CRITICAL", 1000);

    protected SRVLevel(String name, int value)
    {
        super(name, value);
    }
}
