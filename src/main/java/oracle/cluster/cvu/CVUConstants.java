package oracle.cluster.cvu;

/**
 * Constants of the cluster verification resource.
 */
public interface CVUConstants
{
}
