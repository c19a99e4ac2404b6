package oracle.cluster.credentials;

import java.util.List;
import java.util.Map;

import oracle.cluster.util.NotExistsException;

/**
 * <code>CredentialsSet</code> interface defines methods to
 * work with the credentials stored in an domain.
 * Methods contained in this interface can be used to extract/delete
 * the credentials and to set and obtain the attributes of the credentials
 */
public interface CredentialsSet 
{
  /**
   * Retrieve the credentials with the given ID from the credentials set
   * @params credid- Credentials ID
   * @returns Credentials - 
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public Credentials getCredentials(int credid) 
    throws CredentialsException, NotExistsException;

  /**
   * Retrieve wallet credentials from the credentials set
   * @params credid- Credentials ID
   * @returns WalletCredentials - 
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public WalletCredentials getWalletCredentials(int credid) 
    throws CredentialsException, NotExistsException;

  /**
   * Retrieve Userpass credentials from the credentials set
   * @params credid- Credentials ID
   * @returns UserPassCredentials - 
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public UserPassCredentials getUserPassCredentials(int credid) 
    throws CredentialsException, NotExistsException;

  /**
   * Retrieve Shared Key credentials from the credentials set
   * @params credid- Credentials ID
   * @returns SharedKeyCredentials - 
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public SharedKeyCredentials getSharedKeyCredentials(int credid) 
    throws CredentialsException, NotExistsException;

  /**
   * Retrieve Key Pair credentials from the credentials set
   * @params credid- Credentials ID
   * @returns KeyPairCredentials - 
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public KeyPairCredentials getKeyPairCredentials(int credid) 
    throws CredentialsException, NotExistsException;

  /**
   * Retrieve all the credentials from the credentials set
   * @returns List<Credentials> - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public List<Credentials> getAllCredentials() 
   throws CredentialsException;

  /**
   * Import all the credentials from the given file
   * The file need to be in the wrap format.
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * @param filename    - filename
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public void importFromWrapFile(String filename)
  throws CredentialsException;

  /**
   * Import credentials from the given buffer
   * @param bufferName  - base64 encoded string
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public void importFromWrapBuffer( String bufferName)
  throws CredentialsException;

  /**
   * export all the credentials to the given file
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * @param filename    - filename
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public void exportToWrapFile(String filename)
  throws CredentialsException;

  /**
   * exports the given credentials to the given file
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * @param filename    - filename
   * @param credid      - credentials id
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public void exportToWrapFile(String filename, int credid)
  throws CredentialsException;

  /**
   * export all the credentials to a buffer
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * @return String     - the buffer
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public String exportToWrapBuffer()
  throws CredentialsException;

  /**
   * exports the given credentials to a buffer
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * @param credid      - credentials id
   * @return String     - the buffer
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public String exportToWrapBuffer(int credid)
  throws CredentialsException;

  /**
   * Delete a particular credential
   * @params credid- Credentials ID
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public void removeCredentials(int credid) 
    throws CredentialsException, NotExistsException;

  /**
   * Retrieve the credentials type
   * @return CredentialsType- credentials type
   */
  public CredentialsType getCredType();

  /**
   * Add attributes to all the credentials within a set
   * @params attributes- the hashmap of attributes
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public void setAttributes(Map<String, String> attributes) 
    throws CredentialsException;

  /**
   * Return attributes of all the credentials within a set
   * @params attriNames- String list of attribute names
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public Map<String, String> getAttributes(List <String> attriNames) 
    throws CredentialsException, NotExistsException;

  /**
   * Retrieve the domain to which the credentials set belongs to
   * @return CredDomain- credentials domain
   */
  public CredDomain getDomain();

  /**
   * Method to create USERPASS credentials with username and password
   * @params username   - name of the user
   * @params password   - password for the username
   * @returns UserPassCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public UserPassCredentials createUserPassCredentials(String username, String password) 
   throws CredentialsException;

  /**
   * Method to create USERPASS credentials with username, password and attribs
   * @params username   - name of the user
   * @params password   - password for the username
   * @params attribs    - map of attributes key values
   * @returns UserPassCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public UserPassCredentials createUserPassCredentials(String username, String password,
                                                       Map<String, String> attribs) 
    throws CredentialsException;

  /**
   * Method to create KEYPAIR credentials with public key and private key
   * @params publickey  - public key string
   * @params privatekey - private key string
   * @returns KeyPairCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public KeyPairCredentials createKeyPairCredentials(String publickey, String privatekey)
    throws CredentialsException;

  /**
   * Method to create KEYPAIR credentials with public key,private key and attribs
   * @params publickey  - public key string
   * @params privatekey - private key string
   * @params attribs    - map of attributes key values
   * @returns KeyPairCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public KeyPairCredentials createKeyPairCredentials(String publickey, String privatekey,
                                                     Map<String, String> attribs)
    throws CredentialsException;

   /**
   * Method to create Sharedkey credentials with key
   * @params  key - key string
   * @returns SharedKeyCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public SharedKeyCredentials createSharedKeyCredentials(String key)
    throws CredentialsException;

  /**
   * Method to create Sharedkey credentials with key and attribs
   * @params  key       - key string
   * @params attribs    - map of attributes key values
   * @returns SharedKeyCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public SharedKeyCredentials createSharedKeyCredentials(String key, Map<String, String> attribs)
    throws CredentialsException;

 /**
   * Method to create Wallet credentials with walletfile 
   * @params  walletfile - name of the walletfile
   * @returns WalletCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public WalletCredentials createWalletCredentials(String walletfile)
    throws CredentialsException;

  /**
   * Method to create Wallet credentials with walletfile and attribs
   * @params  walletfile - name of the walletfile
   * @params attribs    - map of attributes key values
   * @returns WalletCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public WalletCredentials createWalletCredentials(String walletfile, Map<String, String> attribs)
    throws CredentialsException;

  /**
   * Method to create Wallet credentials with walletfile and wallet password
   * @params  walletfile - name of the walletfile
   * @params  walletpass - walletpassword
   * @returns WalletCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public WalletCredentials createWalletCredentials(String walletfile, String walletpass)
    throws CredentialsException;

  /**
   * Method to create Wallet credentials with walletfile, wallet password and attribs
   * @params  walletfile - name of the walletfile
   * @params  walletpass - walletpassword
   * @params attribs    - map of attributes key values
   * @returns WalletCredentials - 
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public WalletCredentials createWalletCredentials(String walletfile, String walletpass,
    Map<String, String> attribs)
    throws CredentialsException;

  /**
   * Method to set primary group for all the credentials
   * @params pgroup  - name of the primary group
   * @throws oracle.cluster.credentials.CredentialsException 
   */
  public void setPGroup(String pgroup)
    throws CredentialsException;

  /**
   * Method to get primary group for all the credentials
   * @returns String- primary group of the credentials
   * @throws oracle.cluster.credentials.CredentialsException
   *         oracle.cluster.util.NotExistsException
   */
  public String getPGroup() 
  throws CredentialsException, NotExistsException;

  /**
   * Method to set owner for all the credentials
   * @params owner   - name of the owner
   * @throws oracle.cluster.credentials.CredentialsException 
   */
  public void setOwner(String owner)
    throws CredentialsException;

  /**
   * Method to get owner for all the credentials
   * @returns String- owner of the credentials
   * @throws oracle.cluster.credentials.CredentialsException
   *         oracle.cluster.util.NotExistsException
   */
  public String getOwner() 
  throws CredentialsException, NotExistsException;

  /**
   * Method to set permissions for the owner
   * @params perms  - list of permissions for the owner
   * @throws oracle.cluster.credentials.CredentialsException 
   */
  public void setOwnerPerms(CredentialsACLPerm...perms) 
    throws CredentialsException;

  /**
   * Method to get permissions for the owner
   * @returns String- permission string
   * @throws oracle.cluster.credentials.CredentialsException
   *         oracle.cluster.util.NotExistsException
   */
  public String getOwnerPerms() 
  throws CredentialsException, NotExistsException;

  /**
   * Method to set permissions for the group
   * @params perms  - list of permissions for the group
   * @throws oracle.cluster.credentials.CredentialsException 
   */
  public void setPGroupPerms(CredentialsACLPerm...perms) 
    throws CredentialsException;

  /**
   * Method to get permissions for the group
   * @returns String- permission string
   * @throws oracle.cluster.credentials.CredentialsException
   *         oracle.cluster.util.NotExistsException
   */
  public String getPGroupPerms() 
  throws CredentialsException, NotExistsException;

  /**
   * Method to set permissions for others
   * @params perms  - list of permissions for others
   * @throws oracle.cluster.credentials.CredentialsException 
   */
  public void setOtherPerms(CredentialsACLPerm...perms) 
    throws CredentialsException;

  /**
   * Method to get permissions for others
   * @returns String- permission string
   * @throws oracle.cluster.credentials.CredentialsException
   *         oracle.cluster.util.NotExistsException
   */
  public String getOtherPerms() 
  throws CredentialsException, NotExistsException;
}
