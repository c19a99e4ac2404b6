package oracle.cluster.credentials;

import oracle.cluster.util.NotExistsException;

/**
 * This class is an administrative class used to define operations via the key pair credential type. 
 * A console administrator will be able to obtain the given key pair 
 * properties.
 * prerequisites: 
 * GRID Cluster</br>
 * Parent class : Credentials
 */
public interface KeyPairCredentials extends Credentials
{
  /**
   * Retrieves the key pair private key of the keypair credentials.
   * @return String- private key value
   * @throws oracle.cluster.util.NotExistsException
   *         oracle.cluster.credentials.CredentialsException
   */
  public String getPrivateKey() throws NotExistsException, CredentialsException;

  /**
   * Retrieves the key pair public key of the keypair credentials.
   * @return String- public key value
   * @throws oracle.cluster.util.NotExistsException
   *         oracle.cluster.credentials.CredentialsException
   */
  public String getPublicKey() throws NotExistsException, CredentialsException;
}
