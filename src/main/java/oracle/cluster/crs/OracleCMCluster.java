package oracle.cluster.crs;

/**
 * A cluster whose membership is kept by the cluster stack itself.
 */
public interface OracleCMCluster
{
}
