package oracle.cluster.credentials;

import oracle.cluster.util.NotExistsException;

/**
 * This class is an administrative class used to define operations via the wallet credential type. 
 * A console administrator will be able to obtain the given wallet
 * properties.
 * prerequisites: 
 * GRID Cluster </br>
 * Parent class : Credentials
 */
public interface WalletCredentials extends Credentials
{
  /**
   * Retrieves the content of the wallet file  for the wallet credentials.
   * The buffer is base 64 encoded.
   * @return String- wallet buffer value
   * @throws oracle.cluster.util.NotExistsException
   *         oracle.cluster.credentials.CredentialsException
   */
  public String getWalletBuffer() throws NotExistsException, CredentialsException;

  /**
   * Get the wallet file name for the wallet credentials
   * @return String- wallet filename
   * @throws oracle.cluster.util.NotExistsException
   *         oracle.cluster.credentials.CredentialsException
   */
  public String getWalletFileName() throws NotExistsException, CredentialsException;

  /**
   * exports the given wallet credentials to the file in the wrap format
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * @param filename    - filename
   * @param password    - wallet password
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public void exportToWrapFile(String filename, String password)
  throws CredentialsException;
}
