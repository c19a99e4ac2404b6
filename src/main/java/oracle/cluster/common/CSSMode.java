package oracle.cluster.common;

/**
 * The mode the cluster synchronization services run in.
 */
public enum CSSMode
{
  /**
   * The only value, so a switch over CSSMode has just this case.
   */
  cssBCCLUSTERED
}
