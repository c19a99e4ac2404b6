package oracle.cluster.common;

/**
 * A software module of the cluster, such as a home, a database, an instance or a tool.
 */
public interface SoftwareModule
{
}
