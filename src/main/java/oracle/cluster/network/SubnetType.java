package oracle.cluster.network;

/**
 * The kinds of subnet.
 */
public enum SubnetType
{
}
