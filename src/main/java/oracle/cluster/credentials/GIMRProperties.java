package oracle.cluster.credentials;

/**
 * An interface class implementing administrative tasks for GIMRProperties.
 */
public interface GIMRProperties
{
  /**
   * This method reads the Scan name from the GIMR credentials
   * @return String- the scan name
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getScanName() throws CredentialsException;

  /**
   * This method reads the Scan port from the GIMR credentials
   * @returns String - The Scan port
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getScanPort() throws CredentialsException;

  /**
   * This method reads the GIMR PDB service name from the GIMR credentials
   * @returns String - GIMR PDB service name value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getServiceName() throws CredentialsException;

  /**
   * This method reads the GIMR Server cluster  name from the GIMR credentials
   * @returns String - GIMR Server cluster name value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getServerClusterName() throws CredentialsException;

  /**
   * This method reads the cluster GUID from the GIMR credentials
   * @returns String - cluster GUID value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getClusterGUID() throws CredentialsException;

  /**
   * This method reads the GIMR Client cluster  name from the GIMR credentials
   * @returns String - GIMR Client cluster name value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getClientClusterName() throws CredentialsException;

  /**
   * This method reads the GIMR PDB name from the GIMR credentials
   * @returns String - GIMR PDB name value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getPDBName() throws CredentialsException;

}
