package oracle.cluster.crs;

/**
 * A resource of the whole cluster: it runs on some of the nodes, as many instances as its
 * cardinality, and can be moved between them.
 */
public interface ClusterResource extends CRSResource, Relocatable
{
}
