package oracle.cluster.crs;

/**
 * A cluster whose membership is kept by another vendor's clusterware.
 */
public interface VendorCluster
{
}
