package oracle.cluster.network;

/**
 * An IP address of a subnet.
 */
public interface IPAddress
{
}
