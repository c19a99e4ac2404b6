package oracle.cluster.scan;

/**
 * The SCAN (single client access name) of a network: the name clients use, served by the
 * network's SCAN VIPs and SCAN listeners.
 */
public interface Scan
{
}
