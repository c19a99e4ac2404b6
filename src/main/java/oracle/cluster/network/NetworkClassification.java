package oracle.cluster.network;

/**
 * How a network is used.
 */
public interface NetworkClassification
{
}
