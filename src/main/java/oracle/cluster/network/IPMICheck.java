package oracle.cluster.network;

/**
 * Checks the IPMI (baseboard management) setup of the nodes.
 */
public interface IPMICheck
{
  /**
   * @return one result for each node, in the order given
   * @throws IPMICheckException if some node could not be checked; it carries the results
   */
  IPMICheckResult[] checkIPMI(String[] nodes) throws IPMICheckException;
}
