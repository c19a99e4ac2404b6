package oracle.cluster.deployment;

/**
 * The services of a server cluster that a client cluster's credentials file gives it, each by
 * the section of the file holding it.
 */
public enum ClientClusterComponent
{
  /**
   * values() lists the sections in this declaration order.
   */
  ASM,
  GNS,
  GIMR;
}
