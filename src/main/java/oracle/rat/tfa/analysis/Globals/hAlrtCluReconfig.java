package oracle.rat.tfa.analysis.Globals;

/**
 * Scan state of the cluster reconfiguration handler, which keeps none between lines.
 */
public class hAlrtCluReconfig extends GlobalWrapper
{
}
