package oracle.cluster.credentials;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.database.GIMRComponent;
import oracle.cluster.deployment.ClientClusterComponent;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;

/**
 * The first step to any interaction with credential services is to
 * get the instance of <code>CredentialsFactory</code> using the
 * <code>getInstance</code>.
 * From the factory, you can perform various operations like creating 
 * credentials domain, obtain the domain handle and get credentials
 * from credentials domains.<br><br>
 * <code>CredentialsFactory</code> also provides methods to get credentials
 * from a client configuration and a client wallet store.<br><br>
 * Finally the factory provides methods to format ACL strings.
 */
public class CredentialsFactory
{
  /**
   * Lazily created single instance, built only inside the synchronized getInstance so concurrent
   * first callers share one object.
   */
  private static CredentialsFactory s_instance = null;

  /** Implementation object */
  private oracle.cluster.impl.credentials.CredentialsFactoryImpl s_factoryImpl = null;

   /**
   * <code>CredentialsFactory</code> Constructor
   * @exception oracle.cluster.credentials.CredentialsException
   */
  private CredentialsFactory() throws CredentialsException
  {
      // Every instance method delegates to this implementation object, so this factory holds no
      // credential state of its own.
      s_factoryImpl = oracle.cluster.impl.credentials.CredentialsFactoryImpl.getInstance();
  }
  
  /**
   * Obtain the instance of <code>CredentialsFactory</code>
   * @return CredentialsFactory- instance of <code>CredentialsFactory</code>
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public static synchronized CredentialsFactory getInstance()
    throws CredentialsException
  {
      // The check runs under the class lock of getInstance, so only one constructor call can
      // happen at a time.
      if (null == s_instance)
      {
          // If the constructor throws, s_instance stays null and the next call tries again instead
          // of caching a failed factory.
          s_instance = new CredentialsFactory();
      }
      // Later calls return the same factory, so callers should not assume they get a fresh or
      // isolated object.
      return s_instance;
  }

  /**
   * This method is used to obtain the ASM properties from the given property map.
   * @param propmap- map of the ASM properties
   * @return ASMProperties- the ASM properties
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public ASMProperties getAndValidateASMProperties(HashMap<String, String> propmap)
  throws CredentialsException
  {
    // This calls the same implementation method as getASMProperties(HashMap), so both entry points
    // behave the same for a given map.
    return s_factoryImpl.getASMProperties(propmap);
  }

  /**
   * Builds ASM properties from an in-memory map rather than from a credentials file.
   */
  public ASMProperties getASMProperties(HashMap<String, String> propmap)
  throws CredentialsException
  {
    return s_factoryImpl.getASMProperties(propmap);
  }

  /**
   * Reads all properties of one named section of a credentials file into a new HashMap.
   */
  public HashMap<String, String> getCredentialProperties(String credFile, String sectionName)
  throws CredentialsException
  {
    return s_factoryImpl.getCredentialProperties(credFile, sectionName);
  }

  /**
   * Same lookup as getCredentialProperties but can also signal a missing section or file through
   * NotExistsException.
   */
  public Map<String, String> getCredProperties(String credFile, String sectionName)
    throws CredentialsException, NotExistsException
  {
    return s_factoryImpl.getCredProperties(credFile, sectionName);
  }

  /**
   * Single-property form of the section lookup. Whether a missing property gives null or an
   * exception depends on the implementation.
   */
  public String getCredentialProperty(String credFile, String sectionName, String propertyName)
  throws CredentialsException
  {
    return s_factoryImpl.getCredentialProperty(credFile, sectionName, propertyName);
  }

  /**
   * File-based counterpart of the map-based getASMProperties overloads.
   */
  public ASMProperties getASMProperties(String asmCredFile) throws CredentialsException
  {
    return s_factoryImpl.getASMProperties(asmCredFile);
  }

  public GNSProperties getGNSProperties(String gnsCredFile) throws CredentialsException
  {
    return s_factoryImpl.getGNSProperties(gnsCredFile);
  }

  /**
   * Takes the GNS properties from a manifest file instead of a GNS credentials file.
   */
  public GNSProperties getGNSPropertiesFromManifest(String manifestFile)
    throws CredentialsException, NotExistsException
  {
    return s_factoryImpl.getGNSPropertiesFromManifest(manifestFile);
  }

  /**
   * Takes no file argument, so the implementation decides which source to read.
   */
  public MGMTDBProperties getMGMTDBProperties() throws CredentialsException
  {
    return s_factoryImpl.getMGMTDBProperties();
  }

  /**
   * No-argument form. The one- and two-argument forms below narrow the source to a file and to a
   * client cluster.
   */
  public GIMRProperties getGIMRProperties()
    throws CredentialsException, NotExistsException
  {
    return s_factoryImpl.getGIMRProperties();
  }

  public GIMRProperties getGIMRProperties(String credFile)
    throws CredentialsException, NotExistsException
  {
    return s_factoryImpl.getGIMRProperties(credFile);
  }

  public GIMRProperties getGIMRProperties(String clientCluster, String credFile)
    throws CredentialsException, NotExistsException
  {
    // Looks up GIMR properties for the named client cluster within the given credentials file.
    return s_factoryImpl.getGIMRProperties(clientCluster, credFile);
  }

  public UserPassCredentials getGIMRComponentCredentials(GIMRComponent comp)
    throws CredentialsException, NotExistsException
  {
    // Returns the user and password pair stored for one GIMR component.
    return s_factoryImpl.getGIMRComponentCredentials(comp);
  }

  public UserPassCredentials getGIMRComponentCredentials(GIMRComponent comp, String clientCluster)
    throws CredentialsException, NotExistsException
  {
    // Same lookup, scoped to the named client cluster.
    return s_factoryImpl.getGIMRComponentCredentials(comp, clientCluster);
  }

  public UserPassCredentials getGIMRComponentCredFromClusterGUID(GIMRComponent comp,
    String clusterGUID) throws CredentialsException, NotExistsException
  {
    // Same lookup, keyed by cluster GUID instead of cluster name.
    return s_factoryImpl.getGIMRComponentCredFromClusterGUID(comp, clusterGUID);
  }

  /**
   * Import all the credentials from the given file
   * The file need to be in the wrap format.
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * <br><br> Return Type
   * <table border="1" cellpadding="1">
   * <th>Return Type</th><th>Description</th>
   * <tr><td>int - credid</td><td>Returns the credid imported
   * </table>
   * @param clientData- data
   * @param target-     target
   * @return int        - credid
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public int importWalletFromFile(String clientData, String target)
    throws CredentialsException
  {
    // Returns the id given to the imported credentials, which deleteWallet takes later.
    return s_factoryImpl.importWalletFromFile(clientData, target);
  }

  /**
   * Import all the credentials from the given file
   * The file need to be in the wrap format.
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * <br><br> Return Type
   * <table border="1" cellpadding="1">
   * <th>Return Type</th><th>Description</th>
   * <tr><td>int - credid</td><td>Returns the credid imported
   * </table>
   * @param clientData- data
   * @param target-     target
   * @param domainName- name of the domain
   * @return int        - credid
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public int importWalletFromFile(String clientData, String target, String domainName)
    throws CredentialsException
  {
    // Same import, placed under the named domain.
    return s_factoryImpl.importWalletFromFile(clientData, target, domainName);
  }

  /**
   * Import all the credentials from the given file
   * The file need to be in the wrap format. ACLs can be specified to give the
   * user/group permissions. The ACL strings should be valid format. The function
   * <code>formatOwnerACLString, formatGroupACLString</code>, <code>formatOtherACLString</code>
   * can be used to form the valid ACL strings
   * The wrap format is as follows:
   *  #Base 64 Encode of credentials
   *  <version id> <base 64 string of data>
   * <br><br> Return Type
   * <table border="1" cellpadding="1">
   * <th>Return Type</th><th>Description</th>
   * <tr><td>int - credid</td><td>Returns the credid imported
   * </table>
   * @param clientData- data
   * @param target-     target
   * @param domainName- name of the domain
   * @param owner-      owner ACL string
   * @param pgroup-     pgroup ACL string
   * @return int        - credid
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public int importWalletFromFile(String clientData, String target, String domainName,
    String owner, String pgroup)
    throws CredentialsException
  {
    // Same import with owner and group ACL strings. Build those strings with the
    // formatOwnerACLString and formatGroupACLString helpers below.
    return s_factoryImpl.importWalletFromFile(clientData, target, domainName, owner, pgroup);
  }

  /**
   * delete wallet credentials from the given domain
   * @param target-     name of the domain
   * @param credid      - credentials id
   * @exception oracle.cluster.credentials.CredentialsException
   */
  public void deleteWallet(String target, int credid)
    throws CredentialsException
  {
    // The credid is the value an importWalletFromFile call returned.
    s_factoryImpl.deleteWallet(target, credid);
  }

  /**
   * Generates a random password. The password will be 16
   * characters in total, each drawn at random from lower case
   * characters, upper case characters, digits and punctuation
   * characters that are supported by the database.
   * @return char[] - the password
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public static char[] generateRandomPassword ()
    throws CredentialsException
  {
      //
      // Characters supported by the database
      //
      final char[] PUNCTUATION_CHARS =
  {
    '!', '"', '#', '$', '%', '&', '\'', '(', ')',
    '*', '+', '-', '.', '/', ';', '<', '=', '>', '@', '[', ']',
    '^', '_', '`', '{', '|', '}', '~'
  };
  
      // Random algorithm
      final String PASSWD_ALGORITHM = "SHA1PRNG";
      // Password length
      final int PASSWORD_LENGTH = 16;
      // The password is kept as a char array rather than a String, so a caller can overwrite it
      // after use.
      SecureRandom sr;
      try 
      {
      // Asks for the named algorithm. If this JVM's providers lack it, NoSuchAlgorithmException is
      // wrapped as CredentialsException below.
      sr=SecureRandom.getInstance(PASSWD_ALGORITHM);

    // Fixed length of 16. Every slot is filled by the loop further down.
    char password[]=new char[PASSWORD_LENGTH];

      // Character categories: letters, digits, punctuation

      char[][] chars = new char[3][];
      // To keep track the count of the chars
      int x=0, i=0;

      // 52 slots hold 26 lower case and 26 upper case letters. x keeps running across both loops,
      // so the upper case letters start at index 26.
      chars[0] = new char[52];
      // Fills indexes 0 to 25 with 'a' to 'z'.
      for(i='a'; i<='z'; i++)
        chars[0][x++] = (char)i;

      // Fills indexes 26 to 51 with 'A' to 'Z'. Resetting x before this loop would overwrite the
      // lower case letters.
      for(i='A'; i<='Z'; i++)
        chars[0][x++] = (char)i;

      // x must return to 0 before each new category or the next fill would index past its array.
      x=0;
      // Ten slots for the digits '0' to '9'.
      chars[1] = new char[10];
      for(i='0'; i<='9'; i++)
        chars[1][x++] = (char)i;

      // x is reset again before the punctuation copy.
      x=0;
      // Sized from the punctuation list, so adding or removing a character there needs no other
      // change here.
      chars[2] = new char[PUNCTUATION_CHARS.length];
      // Copies all 28 punctuation characters. Any character added to that list becomes a possible
      // password character.
      for(i=0; i<PUNCTUATION_CHARS.length; i++)
        chars[2][x++] = PUNCTUATION_CHARS[i];

      // For each position pick a random category, then a random character from it
      for(i=0; i < PASSWORD_LENGTH;)
      {
        // Picks one of the 3 categories with equal chance first, so each character is not uniform
        // over the whole set. For example a given digit has chance 1/3 * 1/10 = 1/30, a given
        // punctuation mark 1/3 * 1/28 = 1/84, and a given letter 1/3 * 1/52 = 1/156.
        x = sr.nextInt(chars.length);
        // i is incremented only here, so every one of the 16 slots is filled exactly once. Nothing
        // forces every category to appear, so a password may, for example, hold no digit.
        password[i++] = chars[x][sr.nextInt(chars[x].length)];
      }

      // A new array is returned on each call, and the caller owns it.
      return password;
      } catch (NoSuchAlgorithmException nsae)
      {
        // Only the missing-algorithm case is caught. It surfaces to callers as
        // CredentialsException.
        throw new CredentialsException(nsae);
      }
  }

  /**
   * <p> This method stores USERPASS cretentials. The function takes the optional
   * user attriButes to be stored along with credentials. key and values can be 
   * an arbitrary String. Credentials are stored using a target name and a domain name.
   * The target typically is used to uniquely identify the credentials. The domain is
   * used to specify the permissions with which the credentials are accessed.
   * <br><br>
   * Domains generally have initial values of 0777 which provides universal access. This need
   * to be reduced by using chmod or the createDomain option before storing the credentials. 
   * Once this is done, only the user can access his credentials.
   * </p>
   * @param keyValues - Key/Value attributes
   * @param target    - Target string that can be used to identify.
   * @param userId    - user name string
   * @param password  - New password
   * @param domainName- name of the domain
   * @param credName  - owner of the credentials
   * @return void
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public void storeUserpassCredentials(String userId, String password,
    HashMap<String, String> keyValues, String target, String domainName, String credName)
    throws CredentialsException
  {
    // Stores the user name and password under target in domainName. Domain permissions apply as
    // the javadoc describes.
    s_factoryImpl.storeUserpassCredentials(userId, password, keyValues,
      target, domainName, credName);
  }

  /**
   * <p> This method stores WALLET cretentials. The function takes the optional
   * user attriButes to be stored along with credentials. key and values can be 
   * an arbitrary String. Credentials are stored using a target name and a domain name.
   * The target typically is used to uniquely identify the credentials. The domain is
   * used to specify the permissions with which the credentials are accessed.
   * <br><br>
   * Domains generally have initial values of 0777 which provides universal access. This need
   * to be reduced by using chmod or the createDomain option before storing the credentials. 
   * Once this is done, only the user can access his credentials.
   * </p>
   * @param keyValues - Key/Value attributes
   * @param target    - Target string that can be used to identify.
   * @param walletfile- name of the zip file if any
   * @param domName   - name of the domain
   * @param credname  - owner of the credentials
   * @return void
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public void storeWalletCredentials(String walletfile,
    HashMap<String, String> keyValues, String target, String domName, String credname)
    throws CredentialsException
  {
    // walletfile names the wallet zip file, if any, that is stored along with the attributes.
    s_factoryImpl.storeWalletCredentials(walletfile, keyValues,
      target, domName, credname);
  }

 /**
   * <p> This method stores USERPASS_AND_WALLET cretentials. The function takes the 
   * optional user attriButes to be stored along with credentials. key and values
   * can be an arbitrary String. Credentials are stored using a target name and a
   * domain name. The target typically is used to uniquely identify the credentials.
   * The domain is used to specify the permissions with which the credentials are accessed.
   * <br><br>
   * Domains generally have initial values of 0777 which provides universal access. This need
   * to be reduced by using chmod or the createDomain option before storing the credentials. 
   * Once this is done, only the user can access his credentials.
   * </p>
   * @param keyValues    - Key/Value attributes
   * @param target       - Target string that can be used to identify.
   * @param userName     - username if any
   * @param password     - password if any
   * @param walletFile   - wallet file name
   * @param walletPasswd - Wallet password if any
   * @param domainName   - name of the domain
   * @param credName     - owner of the credentials
   * @return void
   * @throws oracle.cluster.credentials.CredentialsException
   */
  public void storeUserpassAndWalletCredentials(String userName, String password,
    String walletFile, String walletPasswd,
    HashMap<String, String> keyValues, String target, String domainName, String credName)
    throws CredentialsException
  {
    // Stores both the user and password pair and the wallet under one target.
    s_factoryImpl.storeUserpassAndWalletCredentials(userName, password, walletFile,
      walletPasswd, keyValues, target, domainName, credName);
  }
  
  /**
   * <p>This method deletes credentials by given target and domain</p>
   * @param target       - Target string that can be used to identify.
   * @param domainName   - name of the domain
   * @return void
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public void deleteCredentials(String target, String domainName)
    throws NotExistsException, CredentialsException
  {
    // Throws NotExistsException when no credentials match target in domainName.
    s_factoryImpl.deleteCredentials(target, domainName);
  }

  /**
   * <p>This method returns the attributes by given target and domain</p>
   * @param target        - Target string that can be used to identify.
   * @param domainName    - name of the domain
   * @param attributeNames- names of the attributes to be retrieved
   * @return HashMap- a hashmap of the attributes, values matching the keys
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public HashMap<String, String> getAttributes(String target, String domainName,
    String[] attributeNames)
    throws NotExistsException, CredentialsException
  {
    // Only the named attributes are fetched. The result maps each requested name to its value.
    return s_factoryImpl.getAttributes(target, domainName, attributeNames);
  }

  /**
   * <p>This method gets the username by given target and domain</p>
   * @param target       - Target string that can be used to identify.
   * @param domainName   - name of the domain
   * @return String - username
   * @throws oracle.cluster.util.NotExistsException,
   *         oracle.cluster.credentials.CredentialsException
   */
  public String getUsername(String target, String domainName)
    throws NotExistsException, CredentialsException
  {
    // Returns only the user name and never the password.
    return s_factoryImpl.getUsername(target, domainName);
  }

  /**
   * <p> This method creates a new  domain denoted by the specified path.
   * If the name is an absolute path, then the domain specified is the first
   * domain on the path and the remaining domains are relative to this domain.
   * If the name is a relative path ,  the domain is the current default domain
   * (&lt;homeDir&gt;/ccs) and the path name is relative to ccs. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - the path for the new domain
   * @return CredDomain      - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path)
     throws AlreadyExistsException, CredentialsException
   {
     // Short form that treats the domain as an OCR domain, passing isOCR as true.
     return s_factoryImpl.createDomain(path, true);
   }

  /**
   * <p> This method creates a new  domain denoted by the specified path.
   * If the name is an absolute path, then the domain specified is the first
   * domain on the path and the remaining domains are relative to this domain.
   * If the name is a relative path ,  the domain is the current default domain
   * (&lt;homeDir&gt;/ccs) and the path name is relative to ccs. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - the path for the new domain
   * @param isOCR            - flag to indicate if the domain is for ocr
   * @return CredDomain      - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, boolean isOCR)
     throws AlreadyExistsException, CredentialsException
   {
     // Lets the caller choose whether the domain is an OCR domain.
     return s_factoryImpl.createDomain(path, isOCR);
   }
  
  /**
   * <p> This method creates a new  domain denoted by the specified path with
   * a target specified. If the target is specified (like an ASM instance),
   * the domain will be private to this target. If the target is unspecified,
   * the domain will be global. If the name is an absolute path, then the
   * domain specified is the first domain on the path and the remaining domains
   * are relative to this domain. If the name is a relative path ,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is relative
   * to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - the path for the new domain
   * @param target           - the target for the new domain
   * @return CredDomain      - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, String target)
     throws AlreadyExistsException, CredentialsException
   {
     // Short form with isOCR set to true. A non-null target makes the domain private to that
     // target.
     return s_factoryImpl.createDomain(path, target, true);
   }

  /**
   * <p> This method creates a new  domain denoted by the specified path with
   * a target specified. If the target is specified (like an ASM instance),
   * the domain will be private to this target. If the target is unspecified,
   * the domain will be global. If the name is an absolute path, then the
   * domain specified is the first domain on the path and the remaining domains
   * are relative to this domain. If the name is a relative path ,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is relative
   * to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - the path for the new domain
   * @param target           - the target for the new domain
   * @param isOCR            - flag to indicate if the domain is for ocr
   * @return CredDomain      - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, String target, boolean isOCR)
     throws AlreadyExistsException, CredentialsException
   {
     // Same as above with the OCR flag chosen by the caller.
     return s_factoryImpl.createDomain(path, target, isOCR);
   }
  
  /**
   * <p> This method creates a new  domain denoted by the specified path with
   * a target specified. If the target is specified (like an ASM instance),
   * the domain will be private to this target. If the target is unspecified,
   * the domain will be global. If the name is an absolute path, then the
   * domain specified is the first domain on the path and the remaining domains
   * are relative to this domain. If the name is a relative path, the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path        - the path for the new domain
   * @param target      - the target for the new domain
   * @param attrKeyValue- attributes
   * @return CredDomain - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, String target, Map<String, String> attrKeyValue)
     throws AlreadyExistsException, CredentialsException
   {
     // Target plus attributes, with isOCR defaulting to true.
     return s_factoryImpl.createDomain(path, target, attrKeyValue, true);
   }

  /**
   * <p> This method creates a new  domain denoted by the specified path with
   * a target specified. If the target is specified (like an ASM instance),
   * the domain will be private to this target. If the target is unspecified,
   * the domain will be global. If the name is an absolute path, then the
   * domain specified is the first domain on the path and the remaining domains
   * are relative to this domain. If the name is a relative path, the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path        - the path for the new domain
   * @param target      - the target for the new domain
   * @param attrKeyValue- attributes
   * @param isOCRDomQ   - flag to indicate if the domain is for ocr
   * @return CredDomain - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, String target,
     Map<String, String> attrKeyValue, boolean isOCRDomQ)
     throws AlreadyExistsException, CredentialsException
   {
     // Full form: target, attributes and OCR flag.
     return s_factoryImpl.createDomain(path, target, attrKeyValue, isOCRDomQ);
   }
   
  /**
   * <p> This method creates a new  domain denoted by the specified path with
   * a set of attributes that describes the credentials stored under this domain.
   * If the name is an absolute path, then the domain specified is the first
   * domain on the path and the remaining domains are relative to this domain.
   * If the name is a relative path,  the domain is the current default domain
   * (&lt;homeDir&gt;/ccs) and the path name is relative to ccs. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path        - the path for the new domain
   * @param attrKeyValue- attributes for the domain
   * @return CredDomain - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, Map<String, String> attrKeyValue)
     throws AlreadyExistsException, CredentialsException
   {
     // Attributes without a target, with isOCR defaulting to true.
     return s_factoryImpl.createDomain(path, attrKeyValue, true);
   }

  /**
   * <p> This method creates a new  domain denoted by the specified path with
   * a set of attributes that describes the credentials stored under this domain.
   * If the name is an absolute path, then the domain specified is the first
   * domain on the path and the remaining domains are relative to this domain.
   * If the name is a relative path,  the domain is the current default domain
   * (&lt;homeDir&gt;/ccs) and the path name is relative to ccs. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path        - the path for the new domain
   * @param attrKeyValue- attributes for the domain
   * @param isOCR       - flag to indicate if the domain is for ocr
   * @return CredDomain - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, Map<String, String> attrKeyValue, boolean isOCR)
     throws AlreadyExistsException, CredentialsException
   {
     // Attributes without a target and with an explicit OCR flag.
     return s_factoryImpl.createDomain(path, attrKeyValue, isOCR);
   }

  /**
   * <p> This method creates a new  domain denoted by the specified path based
   * on the base domain. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. The base domain should always be absolute. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path        - the path for the new domain
   * @param baseDomain - base domain 
   * @return CredDomain - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, CredDomain baseDomain)
     throws AlreadyExistsException, CredentialsException 
   {
     // Relative path resolved under baseDomain, which must be an absolute domain.
     return s_factoryImpl.createDomain(path, baseDomain);
   }

  /**
   * <p> This method creates a new  domain denoted by the specified path based
   * on the base domain with a set of attributes that describes the credentials
   * stored under this domain. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path ,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. The base domain should always be absolute. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path        - the path for the new domain
   * @param baseDomain  - base domain
   * @param attrKeyValue- attributes for the domain
   * @return CredDomain - the domain created
   * @throws AlreadyExistsException, CredentialsException
   */
   public CredDomain createDomain(String path, CredDomain baseDomain,
     Map<String, String> attrKeyValue)
     throws AlreadyExistsException, CredentialsException
   {
     // As above, also storing attributes for the new domain.
     return s_factoryImpl.createDomain(path, baseDomain, attrKeyValue);
   }

  /**
   * <p> This method takes a path and returns the domain pointed
   * by the specified path. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - path of the domain
   * @return CredDomain      - the corresponding domain 
   * @throws NotExistsException, CredentialsException
   */
   public CredDomain getDomainByPath(String path)
     throws NotExistsException, CredentialsException
   {
     // Lookup with isOCR set to true. Use the boolean overload for a domain that is not in OCR.
     return s_factoryImpl.getDomainByPath(path, true);
   }

  /**
   * <p> This method takes a path and a domain and returns the domain pointed
   * by the specified path. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. The base domain should always be absolute. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - path relative to the base domain.
   * @param baseDomain       - base domain
   * @return CredDomain      - the corresponding domain
   * @throws NotExistsException, CredentialsException
   */
   public CredDomain getDomainByPath(String path, CredDomain baseDomain)
     throws NotExistsException, CredentialsException
   {
     // path is resolved relative to baseDomain, which must be absolute.
     return s_factoryImpl.getDomainByPath(path, baseDomain);
   }

  /**
   * <p> This method takes a path and a domain and returns the domain pointed
   * by the specified path. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. The base domain should always be absolute. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - path relative to the base domain.
   * @param baseDomain       - base domain
   * @param skipPermErr      - indicates if the discovered domain needs to be returned into
   *                           the baseDom even if permission was denied
   * @return CredDomain      - the corresponding domain
   * @throws NotExistsException, CredentialsException
   */
   public CredDomain getDomainByPath(String path, CredDomain baseDomain, boolean skipPermErr)
     throws NotExistsException, CredentialsException
   {
     // With skipPermErr set, a domain found but refused by permissions may still be returned into
     // baseDomain.
     return s_factoryImpl.getDomainByPath(path, baseDomain, skipPermErr);
   }

  /**
   * <p> This method takes a path and a credentials file and returns the domain pointed
   * by the specified path. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - path of the domain
   * @param credFilePath     - the credentials file path
   * @return CredFileDomain  - the corresponding domain
   * @throws NotExistsException, CredentialsException
   */
   public CredFileDomain getDomainByPath(String path, String credFilePath)
     throws NotExistsException, CredentialsException
   {
     // Resolves against a credentials file rather than the OCR domain tree, hence the
     // CredFileDomain return type.
     return s_factoryImpl.getDomainByPath(path, credFilePath);
   }

  /**
   * <p> This method takes a path and a credentials file and returns the domain pointed
   * by the specified path. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - path of the domain
   * @param credFilePath     - the credentials file path
   * @param sectionName      - the section name in the file
   * @return CredFileDomain  - the corresponding domain
   * @throws NotExistsException, CredentialsException
   */
   public CredFileDomain getDomainByPath(String path, String credFilePath, String sectionName)
     throws NotExistsException, CredentialsException
   {
     // Limits the file lookup to one named section.
     return s_factoryImpl.getDomainByPath(path, credFilePath, sectionName);
   }

  /**
   * <p> This method takes a path and a domain and returns the domain pointed
   * by the specified path. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. The base domain should always be absolute. Some examples
   * of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - path relative to the base domain.
   * @param baseDomain       - base domain
   * @return CredFileDomain      - the corresponding domain
   * @throws NotExistsException, CredentialsException
   */
   public CredFileDomain getDomainByPath(String path, CredFileDomain baseDomain)
     throws NotExistsException, CredentialsException
   {
     // File-based counterpart of the CredDomain base-domain lookup.
     return s_factoryImpl.getDomainByPath(path, baseDomain);
   }

  /**
   * <p> This method takes a path and returns the domain pointed
   * by the specified path. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - path of the domain
   * @param isOCR            - flag to indicate if it's an OCR domain
   * @return CredDomain      - the corresponding domain
   * @throws NotExistsException, CredentialsException
   */
   public CredDomain getDomainByPath(String path, boolean isOCR)
     throws NotExistsException, CredentialsException
   {
     // Same lookup with the OCR flag chosen by the caller.
     return s_factoryImpl.getDomainByPath(path, isOCR);
   }

  /**
   * <p> This method takes a path and returns the domain pointed
   * by the specified path. If the name is an absolute path, then the domain
   * specified is the first domain on the path and the remaining domains are
   * relative to this domain. If the name is a relative path,  the domain is
   * the current default domain (&lt;homeDir&gt;/ccs) and the path name is
   * relative to ccs. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to
   * an actual path in the filesystem.
   * </p>
   * @param path             - path of the domain
   * @param skipPermErr      - indicates if the discovered domain needs to be returned
   *                           even if permission was denied
   * @param isOCR            - flag to indicate if it's an OCR domain
   * @return CredDomain      - the corresponding domain
   * @throws NotExistsException, CredentialsException
   */
   public CredDomain getDomainByPath(String path, boolean skipPermErr, boolean isOCR)
     throws NotExistsException, CredentialsException
   {
     // Combines permission-error skipping with the OCR flag.
     return s_factoryImpl.getDomainByPath(path, skipPermErr, isOCR);
   }

  /**
   * <p>This function takes a target path and a domain and returns the domain
   * corresponding to the specified target relative to the given domain. If
   * the name is an absolute path, then the domain specified is the first domain
   * on the path and the remaining domains are relative to this domain. If the
   * name is a relative path,  the domain is the current default domain
   * (&lt;homeDir&gt;/ccs) and the path name is relative to ccs. The base domain
   * should always be absolute. Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to an
   * actual path in the filesystem.
   * </p>
   * @param target      - target relative to the base domain.
   * @param baseDomain  - base domain
   * @return CredDomain - the corresponding domain 
   * @throws NotExistsException, CredentialsException
   */
   public CredDomain getDomainByTarget(String target, CredDomain baseDomain)
     throws NotExistsException, CredentialsException 
   {
     // The target is resolved relative to baseDomain, which must be absolute.
     return s_factoryImpl.getDomainByTarget(target, baseDomain);
   }

  /**
   * <p> This function returns the domain corresponding to the specified
   * target. If the name is an absolute path, then the domain specified is
   * the first domain on the path and the remaining domains are relative to
   * this domain. If the name is a relative path,  the domain is the current
   * default domain (&lt;homeDir&gt;/ccs) and the path name is relative to ccs.
   * Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to an
   * actual path in the filesystem.
   * </p>
   * @param target      - target of the domain
   * @return CredDomain - the corresponding domain 
   * @throws NotExistsException, CredentialsException
   */
   public CredDomain getDomainByTarget(String target)
     throws NotExistsException, CredentialsException 
   {
     // Target lookup with isOCR set to true.
     return s_factoryImpl.getDomainByTarget(target, true);
   }

  /**
   * <p> This function returns the domain corresponding to the specified
   * target. If the name is an absolute path, then the domain specified is
   * the first domain on the path and the remaining domains are relative to
   * this domain. If the name is a relative path,  the domain is the current
   * default domain (&lt;homeDir&gt;/ccs) and the path name is relative to ccs.
   * Some examples of fully qualified names are :
   * <ul>
   *  <li> GRID
   *  <li> GRID/DATABASE
   *  <li> GRID/DATABASE/ASM1189
   * </ul>
   * <p>
   * All the domains and the paths are logical and may not correspond to an
   * actual path in the filesystem.
   * </p>
   * @param target      - target of the domain
   * @param isOCR       - flag to indicate if it's OCR domain
   * @return CredDomain - the corresponding domain 
   * @throws NotExistsException, CredentialsException
   */
   public CredDomain getDomainByTarget(String target, boolean isOCR)
     throws NotExistsException, CredentialsException 
   {
     // Target lookup with the OCR flag chosen by the caller.
     return s_factoryImpl.getDomainByTarget(target, isOCR);
   }

  /**
   * Creates a user component of a credentials ACL string
   * given the user name and a list of permissions.
   * @param owner       - User name
   * @param permList    - Permissions
   * @return The user string in the ACL format
   * @throws CredentialsException
   */
  public static String formatOwnerACLString(String owner, CredentialsACLPerm... permList)
    throws CredentialsException 
  {
    // Static and independent of the singleton, so it can be called before getInstance.
    return oracle.cluster.impl.credentials.CredentialsFactoryImpl.formatOwnerACLString(owner, permList);
  }
  
  /**
   * Creates a group component of a credentials ACL string
   * given the group name and a list of permissions.
   * @param pgroup        - user's primary group name
   * @param permList      - Permissions
   * @return The group string in the ACL format
   * @throws CredentialsException
   */
  public static String formatGroupACLString(String pgroup, CredentialsACLPerm... permList)
    throws CredentialsException
  {
    // Static helper for the group part of an ACL string, used for the pgroup argument of
    // importWalletFromFile.
    return oracle.cluster.impl.credentials.CredentialsFactoryImpl.formatGroupACLString(pgroup, permList);
  }

  /**
   * Creates the other component of a credentials ACL string. The
   * other component specifies the permissions for users other than
   * the owners and those who are in the group pgroup.
   * @param  permList     - Permissions
   * @return The other string in the ACL format
   * @throws CredentialsException
   */
  public static String formatOtherACLString(CredentialsACLPerm... permList)
    throws CredentialsException
  {
    // Static helper for the permissions of users who are neither the owner nor in the group.
    return oracle.cluster.impl.credentials.CredentialsFactoryImpl.formatOtherACLString(permList);
  }

  /**
   * Returns all the cluster services for the given credentials file.
   * @param credFile  - the given credentials file from which to get 
   *                    all the cluster services
   * @return List<ClientClusterComponent>
   * @throws CredentialsException
   */
  public List <ClientClusterComponent> getClusterServices(String credFile) throws CredentialsException 
  {
    // Returns one entry per cluster service found in the given credentials file.
    return s_factoryImpl.getClusterServices(credFile);
  }
}
