package oracle.cluster.credentials;

/**
 * An interface class implementing administrative/operational tasks for
 * MGMT_DB properties.
 */
public interface MGMTDBProperties
{
  /**
   * This method reads the Scan name from the MGMTDB credentials
   * @return String- the scan name
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getScanName() throws CredentialsException;

  /**
   * This method reads the Scan port from the MGMTDB credentials
   * @returns String - The Scan port
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getScanPort() throws CredentialsException;

  /**
   * This method reads the MGMTDB property service name from the MGMTDB credentials
   * @returns String - MGMTDB service name value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getServiceName() throws CredentialsException;

  /**
   * This method reads the MGMTDB Server cluster  name from the MGMTDB credentials
   * @returns String - MGMT_DB Server cluster name value
   * @throws oracle.cluster.credentials.CredentialsException
   */
  String getServerClusterName() throws CredentialsException;
}
