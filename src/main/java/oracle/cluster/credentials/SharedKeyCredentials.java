package oracle.cluster.credentials;

import oracle.cluster.util.NotExistsException;

/**
 * This class is an administrative class used to define operations via the shared key credential type. 
 * A console administrator will be able to obtain the given shared key 
 * properties.
 * prerequisites: 
 * GRID Cluster </br>
 * Parent class : Credentials
 */
public interface SharedKeyCredentials extends Credentials
{
  /**
   * Retrieves the shared key of the sharedkey credentials.
   * @return- String shared key value
   * @throws oracle.cluster.util.NotExistsException
   *         oracle.cluster.credentials.CredentialsException
   */
  public String getSharedKey() throws NotExistsException, CredentialsException;
}
