package oracle.cluster.credentials;

import oracle.cluster.util.NotExistsException;

/**
 * This class is an administrative class used to define operations via the user password credential type. 
 * A console administrator will be able to obtain the given user password 
 * properties.
 * prerequisites: 
 * GRID Cluster </br>
 * Parent class : Credentials
 */
public interface UserPassCredentials extends Credentials
{
  /**
   * Retrieves the user name for the user password credentials.
   * @return String- username value
   * @throws oracle.cluster.util.NotExistsException
   *         oracle.cluster.credentials.CredentialsException
   */
  public String getUsername() throws NotExistsException, CredentialsException;
  /**
   * Retrieves the password for the  user password credentials.
   * @return String- password value
   * @throws oracle.cluster.util.NotExistsException
   *         oracle.cluster.credentials.CredentialsException
   */
  public String getPassword() throws NotExistsException, CredentialsException;
}
