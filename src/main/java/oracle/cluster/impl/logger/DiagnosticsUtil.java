package oracle.cluster.impl.logger;

/**
 * Tells which exceptions call for a dump of the buffered trace messages.
 */
class DiagnosticsUtil
{
    /**
     * An exception of the cluster library itself (oracle.ops.mgmt or oracle.cluster) is serious;
     * any other class, including Java's own exceptions, is not.
     */
    static boolean isExceptionSerious(String className)
    {
        // Both conditions must hold, so an Error or other Throwable from these packages is not
        // serious. A null class name throws NullPointerException.
        return className.endsWith("Exception")
            && (className.startsWith("oracle.ops.mgmt.") || className.startsWith("oracle.cluster."));
    }
}
