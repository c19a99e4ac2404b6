package oracle.cluster.common;

/**
 * Receives what operations run on other nodes report.
 */
public interface RemoteListener
{
}
