package oracle.cluster.database;

/**
 * The kinds of service: a main one, one for parallel query slaves (PQ), and one for reader
 * farms (RF), the last two on leaf nodes.
 */
public enum ServiceType
{
  /**
   * PQ and RF are the leaf-node kinds; MAIN is the only other one.
   */
  MAIN,
  PQ,
  RF
}
