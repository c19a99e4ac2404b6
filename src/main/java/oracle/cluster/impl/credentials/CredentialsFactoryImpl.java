/*
 * Creates, looks up and reads credentials-store domains, wallets, user/password entries and
 * credentials-file sections, all through CredNative. Domains are identified by IDs built by
 * childId() from the base domain's ID and a name, and each native call reports through a
 * CredentialsNativeResult checked by BaseCredDomainImpl.check(). Target entries are addressed with
 * strings built from "/" plus the domain name and the target. The GIMR and MGMTDB properties and
 * component credentials are read from fixed domains in the registry store, or from named sections
 * of a credentials file. The single instance holds no state, so every method acts only on its
 * arguments and the store.
 */
package oracle.cluster.impl.credentials;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.credentials.ASMProperties;
import oracle.cluster.credentials.CredDomain;
import oracle.cluster.credentials.CredFileDomain;
import oracle.cluster.credentials.CredentialsACLPerm;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.credentials.GIMRProperties;
import oracle.cluster.credentials.GNSProperties;
import oracle.cluster.credentials.MGMTDBProperties;
import oracle.cluster.credentials.UserPassCredentials;
import oracle.cluster.database.GIMRComponent;
import oracle.cluster.deployment.ClientClusterComponent;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.trace.Trace;

/**
 * The implementation of CredentialsFactory over the credentials store's native calls
 * (CredNative). A domain's ID is its path from the root, "/A/B" for the domain B under A; a
 * target-based store entry lives under its domain as ".../domain/target". The client data and
 * credentials files are read a section at a time: ASM, GNS, GIMR.
 */
public class CredentialsFactoryImpl
{
  /**
   * Joins parent ID and name in childId() and prefixes domain names and targets for the native
   * calls.
   */
  private static final String PATH_SEPARATOR = "/";
  /** The domain of the management repository's properties in the registry. */
  private static final String GIMR_DOMAIN = "GIMR";
  /**
   * The domain whose attributes getMGMTDBProperties() reads, looked up in the registry store.
   */
  private static final String MGMTDB_DOMAIN = "MGMTDB";

  /**
   * Created lazily by getInstance(). It has no fields, so sharing it between callers carries no
   * state.
   */
  private static CredentialsFactoryImpl s_instance;

  private CredentialsFactoryImpl()
  {
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized CredentialsFactoryImpl getInstance() throws CredentialsException
  {
    if (s_instance == null)
    {
      s_instance = new CredentialsFactoryImpl();
    }
    return s_instance;
  }

  // ------------------------------------------------------------------ ACL strings

  /**
   * @return "user:owner:rw" with a '-' for each permission not given
   */
  public static String formatOwnerACLString(String owner, CredentialsACLPerm... permList)
    throws CredentialsException
  {
    return aclString(CredentialsImpl.USER, owner, permList);
  }

  public static String formatGroupACLString(String pgroup, CredentialsACLPerm... permList)
    throws CredentialsException
  {
    return aclString(CredentialsImpl.GROUP, pgroup, permList);
  }

  public static String formatOtherACLString(CredentialsACLPerm... permList)
    throws CredentialsException
  {
    return aclString(CredentialsImpl.OTHER, "", permList);
  }

  /**
   * Builds "kind:name:" followed by one character per permission, in the declaration order of
   * CredentialsACLPerm.
   */
  private static String aclString(String kind, String name, CredentialsACLPerm... permList)
    throws CredentialsException
  {
    // A null name is rejected, but an empty one is accepted; formatOtherACLString relies on that
    // and yields "kind::" plus the permission letters.
    if (name == null)
    {
      throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, kind);
    }
    StringBuilder acl = new StringBuilder(kind).append(':').append(name).append(':');
    // Each declared permission is matched against the given list, so duplicates in the list change
    // nothing and the output length equals the number of permissions.
    for (CredentialsACLPerm perm : CredentialsACLPerm.values())
    {
      boolean given = false;
      // A null permission list counts as empty, so every position becomes '-'.
      for (CredentialsACLPerm p : (permList == null) ? new CredentialsACLPerm[0] : permList)
      {
        given |= (p == perm);
      }
      // For example, if the enum declares READ then WRITE and only WRITE is given, the tail is
      // "-w".
      acl.append(given ? perm.getLetter() : '-');
    }
    return acl.toString();
  }

  // ------------------------------------------------------------------ domains

  public CredDomain createDomain(String path, boolean isOCR)
    throws AlreadyExistsException, CredentialsException
  {
    // No base domain, so the ID is "/" + path, a domain at the root.
    return create(path, null, null, null, isOCR);
  }

  public CredDomain createDomain(String path, String target, boolean isOCR)
    throws AlreadyExistsException, CredentialsException
  {
    return create(path, target, null, null, isOCR);
  }

  public CredDomain createDomain(String path, String target, Map<String, String> attrKeyValue,
                                 boolean isOCR)
    throws AlreadyExistsException, CredentialsException
  {
    return create(path, target, attrKeyValue, null, isOCR);
  }

  public CredDomain createDomain(String path, Map<String, String> attrKeyValue, boolean isOCR)
    throws AlreadyExistsException, CredentialsException
  {
    return create(path, null, attrKeyValue, null, isOCR);
  }

  public CredDomain createDomain(String path, CredDomain baseDomain)
    throws AlreadyExistsException, CredentialsException
  {
    // A domain created under a base domain goes to the same store as its base.
    return create(path, null, null, baseDomain, baseDomain.isOCR());
  }

  public CredDomain createDomain(String path, CredDomain baseDomain,
                                 Map<String, String> attrKeyValue)
    throws AlreadyExistsException, CredentialsException
  {
    return create(path, null, attrKeyValue, baseDomain, baseDomain.isOCR());
  }

  private CredDomain create(String path, String target, Map<String, String> attrKeyValue,
                            CredDomain baseDomain, boolean isOCR)
    throws AlreadyExistsException, CredentialsException
  {
    // A null or blank path is rejected before the native library is loaded.
    assertValue(path, "path");
    String id = childId(baseDomain, path);
    String[][] attrs = keysAndValues(attrKeyValue);
    BaseCredDomainImpl.loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    // The attribute arrays are empty when no map was given, so the native call always receives two
    // arrays of equal length.
    CredNative.doCreateDomain(target, path, id, attrs[0], attrs[1], isOCR, result);
    // An existing domain is reported as AlreadyExistsException before the generic check would turn
    // it into CredentialsException.
    if (!result.getBooleanResult() && result.getOSErrCode() == CredNative.ALREADY_EXISTS)
    {
      throw new AlreadyExistsException(oracle.cluster.resources.PrCzMsgID.CRED_DOMAIN_GET_ATTR_FAILED,
                                       path, String.valueOf(result.getOSString()));
    }
    // The method does not declare NotExistsException, so checkNoLookup wraps it.
    checkNoLookup(result, path);
    // The returned domain carries the same ID that was sent to the store, so later calls on it
    // address this domain.
    return new CredDomainImpl(id, path, target, baseDomain, isOCR);
  }

  public CredDomain getDomainByPath(String path, boolean isOCR)
    throws NotExistsException, CredentialsException
  {
    return lookup(path, null, null, false, isOCR);
  }

  /**
   * @param skipPermErr return the domain even when the store refuses to read it
   */
  public CredDomain getDomainByPath(String path, boolean skipPermErr, boolean isOCR)
    throws NotExistsException, CredentialsException
  {
    // With skipPermErr, a failure other than NOT_EXISTS still returns a domain object instead of
    // throwing.
    return lookup(path, null, null, skipPermErr, isOCR);
  }

  public CredDomain getDomainByPath(String path, CredDomain baseDomain)
    throws NotExistsException, CredentialsException
  {
    return lookup(path, null, baseDomain, false, baseDomain.isOCR());
  }

  public CredDomain getDomainByPath(String path, CredDomain baseDomain, boolean skipPermErr)
    throws NotExistsException, CredentialsException
  {
    return lookup(path, null, baseDomain, skipPermErr, baseDomain.isOCR());
  }

  public CredDomain getDomainByTarget(String target, CredDomain baseDomain)
    throws NotExistsException, CredentialsException
  {
    return lookup(null, target, baseDomain, false, baseDomain.isOCR());
  }

  public CredDomain getDomainByTarget(String target, boolean isOCR)
    throws NotExistsException, CredentialsException
  {
    return lookup(null, target, null, false, isOCR);
  }

  private CredDomain lookup(String path, String target, CredDomain baseDomain,
                            boolean skipPermErr, boolean isOCR)
    throws NotExistsException, CredentialsException
  {
    // A path lookup and a target lookup share this code. Whichever was given becomes the ID's last
    // part and the name in error messages.
    String name = (path != null) ? path : target;
    assertValue(name, "path");
    String id = childId(baseDomain, name);
    BaseCredDomainImpl.loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    CredNative.doGetDomain(id, false, isOCR, result);
    // The check is skipped only when skipPermErr is true, the call failed and the code is not
    // NOT_EXISTS. A missing domain therefore throws NotExistsException in every case.
    if (!(skipPermErr && !result.getBooleanResult()
          && result.getOSErrCode() != CredNative.NOT_EXISTS))
    {
      BaseCredDomainImpl.check(result, name);
    }
    // The domain is built from the computed ID even when a tolerated failure left the store
    // unread.
    return new CredDomainImpl(id, path, target, baseDomain, isOCR);
  }

  public CredFileDomain getDomainByPath(String path, String credFilePath)
    throws NotExistsException, CredentialsException
  {
    // The file domain is created first and receives its ID and path in fileDomain() before the
    // store is asked for it.
    return fileDomain(path, new CredFileDomainImpl(credFilePath), null);
  }

  public CredFileDomain getDomainByPath(String path, String credFilePath, String sectionName)
    throws NotExistsException, CredentialsException
  {
    return fileDomain(path, new CredFileDomainImpl(credFilePath, sectionName), null);
  }

  public CredFileDomain getDomainByPath(String path, CredFileDomain baseDomain)
    throws NotExistsException, CredentialsException
  {
    return fileDomain(path, new CredFileDomainImpl(baseDomain), baseDomain);
  }

  private CredFileDomain fileDomain(String path, CredFileDomainImpl domain,
                                    CredFileDomain baseDomain)
    throws NotExistsException, CredentialsException
  {
    assertValue(path, "path");
    // The ID is assigned before the native call, because doGetDomainFile looks the domain up by
    // this ID in the file and section.
    domain.m_id = childId(baseDomain, path);
    domain.m_path = path;
    BaseCredDomainImpl.loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    CredNative.doGetDomainFile(domain.m_id, domain.getCredFile(), domain.getSection(), result);
    // A domain or section missing from the file raises NotExistsException named by the path.
    BaseCredDomainImpl.check(result, path);
    return domain;
  }

  /**
   * The ID is "/" + name for a null base or a base that is not a BaseCredDomainImpl; otherwise the
   * base's ID is prefixed. For example, base "/GIMR" and name "comp" give "/GIMR/comp".
   */
  private static String childId(CredDomain baseDomain, String name)
  {
    String parent = (baseDomain instanceof BaseCredDomainImpl)
      ? ((BaseCredDomainImpl) baseDomain).m_id : "";
    return parent + PATH_SEPARATOR + name;
  }

  // ------------------------------------------------------------------ target entries

  public int importWalletFromFile(String clientData, String target) throws CredentialsException
  {
    assertValue(clientData, "clientData");
    BaseCredDomainImpl.loadNativeLibrary();
    // The target is passed as "/" + target, for example "T" becomes "/T". The native call's int
    // result is returned unchanged.
    return CredNative.importWalletFile(PATH_SEPARATOR + target, clientData);
  }

  public int importWalletFromFile(String clientData, String target, String domainName)
    throws CredentialsException
  {
    assertValue(clientData, "clientData");
    BaseCredDomainImpl.loadNativeLibrary();
    // For domain "D" and target "T", this passes "/D", "T" and "D/T" with no credentials file
    // name.
    return CredNative.importWalletFileToTarget(clientData, null, PATH_SEPARATOR + domainName,
                                               target, domainName + PATH_SEPARATOR + target);
  }

  /**
   * Imports the wallet and gives the entry's domain the owner and group, with read and write.
   */
  public int importWalletFromFile(String clientData, String target, String domainName,
                                  String owner, String pgroup)
    throws CredentialsException
  {
    // The import runs first, so the domain exists when its owner, group and permissions are set.
    int result = importWalletFromFile(clientData, target, domainName);
    Map<String, String> attrs = new HashMap<String, String>();
    attrs.put(CredentialsAttribute.OWNER.getValue(), owner);
    attrs.put(CredentialsAttribute.GROUP.getValue(), pgroup);
    attrs.put(CredentialsAttribute.OWNER_PERMS.getValue(),
              formatOwnerACLString(owner, CredentialsACLPerm.READ, CredentialsACLPerm.WRITE));
    attrs.put(CredentialsAttribute.GROUP_PERMS.getValue(),
              formatGroupACLString(pgroup, CredentialsACLPerm.READ, CredentialsACLPerm.WRITE));
    try
    {
      // The second argument is the isOCR flag, so the domain is looked up in the registry store.
      getDomainByPath(domainName, true).setAttributes(attrs);
    }
    catch (NotExistsException nee)
    {
      throw new CredentialsException(nee);
    }
    return result;
  }

  public void deleteWallet(String target, int credid) throws CredentialsException
  {
    BaseCredDomainImpl.loadNativeLibrary();
    // Takes the same "/"-prefixed target form as importWalletFromFile, with the ID of the wallet
    // to delete.
    CredNative.deleteWallet(PATH_SEPARATOR + target, credid);
  }

  public void storeUserpassCredentials(String userId, String password,
                                       HashMap<String, String> keyValues, String target,
                                       String domainName, String credName)
    throws CredentialsException
  {
    assertValue(userId, "userId");
    String[][] attrs = keysAndValues(keyValues);
    BaseCredDomainImpl.loadNativeLibrary();
    // The entry lives at "/domain/target", stamped with the current local time.
    CredNative.storeUserpassCredentials(entryDomain(domainName, target), now(), attrs[0],
                                        attrs[1], userId, password, credName);
  }

  public void storeWalletCredentials(String walletfile, HashMap<String, String> keyValues,
                                     String target, String domName, String credname)
    throws CredentialsException
  {
    assertValue(walletfile, "walletfile");
    String[][] attrs = keysAndValues(keyValues);
    BaseCredDomainImpl.loadNativeLibrary();
    // The wallet file's full path, base name and extension are passed separately. For example,
    // "/w/cwallet.sso" gives "cwallet" and "sso".
    CredNative.storeWalletCredentials(entryDomain(domName, target), attrs[0], attrs[1],
                                      walletfile, fileName(walletfile), extension(walletfile));
  }

  public void storeUserpassAndWalletCredentials(String userName, String password,
                                                String walletFile, String walletPasswd,
                                                HashMap<String, String> keyValues,
                                                String target, String domainName,
                                                String credName)
    throws CredentialsException
  {
    assertValue(userName, "userName");
    assertValue(walletFile, "walletFile");
    String[][] attrs = keysAndValues(keyValues);
    BaseCredDomainImpl.loadNativeLibrary();
    // Both user name and wallet file must be non-blank, while the password and the wallet password
    // are not checked.
    CredNative.storeUserpassAndWalletCredentials(entryDomain(domainName, target), now(),
                                                 userName, password, attrs[0], attrs[1],
                                                 walletFile, fileName(walletFile),
                                                 extension(walletFile));
  }

  public void deleteCredentials(String target, String domainName)
    throws NotExistsException, CredentialsException
  {
    BaseCredDomainImpl.loadNativeLibrary();
    // Unlike the store calls, this passes the domain as "/" + domainName and the target
    // separately.
    CredNative.deleteCredentials(PATH_SEPARATOR + domainName, target);
  }

  public HashMap<String, String> getAttributes(String target, String domainName,
                                               String[] attributeNames)
    throws NotExistsException, CredentialsException
  {
    BaseCredDomainImpl.loadNativeLibrary();
    // Values come back in the order of the names asked for.
    String[] values = CredNative.getAttrValues(PATH_SEPARATOR + domainName, target,
                                               attributeNames);
    HashMap<String, String> attrs = new HashMap<String, String>();
    // The pairing stops at the shorter of the two arrays, and a null values array yields an empty
    // map.
    for (int i = 0; i < attributeNames.length && values != null && i < values.length; i++)
    {
      attrs.put(attributeNames[i], values[i]);
    }
    return attrs;
  }

  public String getUsername(String target, String domainName)
    throws NotExistsException, CredentialsException
  {
    BaseCredDomainImpl.loadNativeLibrary();
    return CredNative.getUsername(PATH_SEPARATOR + domainName, target);
  }

  private static String entryDomain(String domainName, String target)
  {
    // For domain "D" and target "T" this gives "/D/T".
    return PATH_SEPARATOR + domainName + PATH_SEPARATOR + target;
  }

  private static String now()
  {
    // Local time to the second, for example "2000-01-02 03:04:05" in shape.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  private static String extension(String file)
  {
    int dot = file.lastIndexOf('.');
    // A dot counts only after the last '/', so "/a.d/wallet" has no extension and gives "".
    return (dot > file.lastIndexOf('/')) ? file.substring(dot + 1) : "";
  }

  /**
   * @return the file's name without its directory and extension
   */
  private static String fileName(String file)
  {
    int dot = file.lastIndexOf('.');
    int slash = file.lastIndexOf('/');
    // For "/w/cwallet.sso", slash is 2 and dot is 10, giving "cwallet". A name without a dot or a
    // slash is returned whole.
    return file.substring(slash + 1, (dot > slash) ? dot : file.length());
  }

  // ------------------------------------------------------------------ properties

  /**
   * @return the properties of the section of the credentials file
   */
  public HashMap<String, String> getCredentialProperties(String credFile, String sectionName)
    throws CredentialsException
  {
    try
    {
      // Copies the native map into a HashMap and turns a missing section into
      // CredentialsException, since this method does not declare NotExistsException.
      return new HashMap<String, String>(getCredProperties(credFile, sectionName));
    }
    catch (NotExistsException nee)
    {
      throw new CredentialsException(nee);
    }
  }

  public Map<String, String> getCredProperties(String credFile, String sectionName)
    throws CredentialsException, NotExistsException
  {
    assertValue(credFile, "credFile");
    BaseCredDomainImpl.loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    // A null ID reads the section itself rather than a domain within it.
    CredNative.doGetDomainFile(null, credFile, sectionName, result);
    // An absent section is reported by its section name as NotExistsException.
    BaseCredDomainImpl.check(result, sectionName);
    return result.getAttrMap();
  }

  public String getCredentialProperty(String credFile, String sectionName, String propertyName)
    throws CredentialsException
  {
    // Returns null when the section exists but lacks the property.
    return getCredentialProperties(credFile, sectionName).get(propertyName);
  }

  public ASMProperties getASMProperties(HashMap<String, String> propmap)
    throws CredentialsException
  {
    // A null or empty map is rejected, so the returned properties always hold at least one entry.
    if (propmap == null || propmap.isEmpty())
    {
      throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, "propmap");
    }
    // The copy keeps later changes to the caller's map out of the returned object, whose only
    // override is toString().
    final Map<String, String> properties = new HashMap<String, String>(propmap);
    return new ASMProperties()
    {
      public String toString()
      {
        return properties.toString();
      }
    };
  }

  public ASMProperties getASMProperties(String asmCredFile) throws CredentialsException
  {
    return getASMProperties(getCredentialProperties(asmCredFile, ClientClusterComponent.ASM.name()));
  }

  public GNSProperties getGNSProperties(String gnsCredFile) throws CredentialsException
  {
    try
    {
      // A missing file or section becomes CredentialsException here, while
      // getGNSPropertiesFromManifest lets NotExistsException through.
      return new GNSPropertiesImpl(gnsCredFile);
    }
    catch (NotExistsException nee)
    {
      throw new CredentialsException(nee);
    }
  }

  public GNSProperties getGNSPropertiesFromManifest(String manifestFile)
    throws CredentialsException, NotExistsException
  {
    return new GNSPropertiesImpl(manifestFile);
  }

  /**
   * The management database's properties kept in the registry.
   */
  public MGMTDBProperties getMGMTDBProperties() throws CredentialsException
  {
    final Map<String, String> attrs;
    try
    {
      // Reads four keys from the registry store's MGMTDB domain. Keys the store does not return
      // make the matching getter yield null.
      attrs = getDomainByPath(MGMTDB_DOMAIN, true).getAttributes(
        java.util.Arrays.asList(GIMRPropertiesImpl.SCAN_NAME, GIMRPropertiesImpl.SCAN_PORT,
                                GIMRPropertiesImpl.SERVICE_NAME, GIMRPropertiesImpl.SERVER_CLUSTER));
    }
    catch (NotExistsException nee)
    {
      throw new CredentialsException(nee);
    }
    // The getters read the map captured at this call, so they reflect the store only as it was
    // then.
    return new MGMTDBProperties()
    {
      public String getScanName()
      {
        return attrs.get(GIMRPropertiesImpl.SCAN_NAME);
      }

      public String getScanPort()
      {
        return attrs.get(GIMRPropertiesImpl.SCAN_PORT);
      }

      public String getServiceName()
      {
        return attrs.get(GIMRPropertiesImpl.SERVICE_NAME);
      }

      public String getServerClusterName()
      {
        return attrs.get(GIMRPropertiesImpl.SERVER_CLUSTER);
      }
    };
  }

  /**
   * The repository's properties kept in the registry.
   */
  public GIMRProperties getGIMRProperties() throws CredentialsException, NotExistsException
  {
    // The second argument is isOCR, so the GIMR domain is read from the registry store.
    return gimrProperties(getDomainByPath(GIMR_DOMAIN, true).getAttributes(gimrKeys()));
  }

  /**
   * The repository's properties of the GIMR section of a client cluster's credentials file.
   */
  public GIMRProperties getGIMRProperties(String credFile)
    throws CredentialsException, NotExistsException
  {
    // Reads the GIMR section of the file. A missing section surfaces as NotExistsException.
    return gimrProperties(getCredProperties(credFile, ClientClusterComponent.GIMR.name()));
  }

  public GIMRProperties getGIMRProperties(String clientCluster, String credFile)
    throws CredentialsException, NotExistsException
  {
    // The section's map is copied before the member cluster name is added, so the native result's
    // map is not modified.
    Map<String, String> attrs =
      new HashMap<String, String>(getCredProperties(credFile, ClientClusterComponent.GIMR.name()));
    // The caller's cluster name overrides any value the section had for this key.
    attrs.put(GIMRPropertiesImpl.MEMBER_CLUSTER_NAME, clientCluster);
    return gimrProperties(attrs);
  }

  private static List<String> gimrKeys()
  {
    return java.util.Arrays.asList(GIMRPropertiesImpl.SERVER_CLUSTER, GIMRPropertiesImpl.SCAN_NAME,
                                   GIMRPropertiesImpl.SCAN_PORT, GIMRPropertiesImpl.SERVICE_NAME,
                                   GIMRPropertiesImpl.PDB_NAME,
                                   GIMRPropertiesImpl.MEMBER_CLUSTER_NAME,
                                   GIMRPropertiesImpl.CLUSTER_GUID);
  }

  /**
   * Each missing key becomes a null argument instead of an error.
   */
  private static GIMRProperties gimrProperties(Map<String, String> attrs)
  {
    return new GIMRPropertiesImpl(attrs.get(GIMRPropertiesImpl.SERVER_CLUSTER),
                                  attrs.get(GIMRPropertiesImpl.SCAN_NAME),
                                  attrs.get(GIMRPropertiesImpl.SCAN_PORT),
                                  attrs.get(GIMRPropertiesImpl.SERVICE_NAME),
                                  attrs.get(GIMRPropertiesImpl.PDB_NAME),
                                  attrs.get(GIMRPropertiesImpl.MEMBER_CLUSTER_NAME),
                                  attrs.get(GIMRPropertiesImpl.CLUSTER_GUID));
  }

  /**
   * The user and password of the repository's component, from the domain "GIMR/component".
   */
  public UserPassCredentials getGIMRComponentCredentials(GIMRComponent comp)
    throws CredentialsException, NotExistsException
  {
    // Looks up the component's domain under the GIMR domain of the registry store, so its ID is
    // "/GIMR/" + component.
    return userPass(getDomainByPath(comp.toString(), getDomainByPath(GIMR_DOMAIN, true)));
  }

  /**
   * As getGIMRComponentCredentials, for a client cluster ("GIMR/cluster/component").
   */
  public UserPassCredentials getGIMRComponentCredentials(GIMRComponent comp, String clientCluster)
    throws CredentialsException, NotExistsException
  {
    // Two lookups build the ID "/GIMR/cluster", then "/GIMR/cluster/component". Either level
    // missing throws NotExistsException.
    CredDomain cluster = getDomainByPath(clientCluster, getDomainByPath(GIMR_DOMAIN, true));
    return userPass(getDomainByPath(comp.toString(), cluster));
  }

  /**
   * As getGIMRComponentCredentials, for the cluster of the GUID ("GIMR/guid/component").
   */
  public UserPassCredentials getGIMRComponentCredFromClusterGUID(GIMRComponent comp,
                                                                 String clusterGUID)
    throws CredentialsException, NotExistsException
  {
    // The GUID is used as the name of the cluster-level domain, exactly as a cluster name would
    // be.
    return getGIMRComponentCredentials(comp, clusterGUID);
  }

  private static UserPassCredentials userPass(CredDomain domain)
    throws CredentialsException, NotExistsException
  {
    // getCredentialsSet throws NotExistsException when the domain has no USERPASS set.
    List<oracle.cluster.credentials.Credentials> all =
      domain.getCredentialsSet(CredentialsType.USERPASS).getAllCredentials();
    // An existing but empty set is reported the same way as a missing one.
    if (all.isEmpty())
    {
      throw new NotExistsException(oracle.cluster.resources.PrCzMsgID.CRED_NOT_EXISTS,
                                   CredentialsType.USERPASS.name());
    }
    // Only the first credential is returned when the set holds several.
    return (UserPassCredentials) all.get(0);
  }

  /**
   * @return the components whose section the credentials file has
   */
  public List<ClientClusterComponent> getClusterServices(String credFile)
    throws CredentialsException
  {
    List<ClientClusterComponent> services = new ArrayList<ClientClusterComponent>();
    // Probes each component's section in enum declaration order, so the result follows that order.
    for (ClientClusterComponent component : ClientClusterComponent.values())
    {
      try
      {
        getCredProperties(credFile, component.name());
        services.add(component);
      }
      catch (NotExistsException nee)
      {
        // Only a missing section is skipped; any other CredentialsException stops the scan and
        // propagates.
        Trace.out("No " + component + " section in " + credFile);
      }
    }
    return services;
  }

  // ------------------------------------------------------------------ helpers

  private static void assertValue(String value, String name) throws CredentialsException
  {
    // Blank covers strings made only of whitespace, such as "  ".
    if (value == null || value.trim().length() == 0)
    {
      throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, name);
    }
  }

  private static String[][] keysAndValues(Map<String, String> attrKeyValue)
  {
    if (attrKeyValue == null)
    {
      // Returns two empty arrays, not null, so callers can index [0] and [1] without checks.
      return new String[][] { new String[0], new String[0] };
    }
    String[] keys = attrKeyValue.keySet().toArray(new String[0]);
    String[] values = new String[keys.length];
    for (int i = 0; i < keys.length; i++)
    {
      values[i] = attrKeyValue.get(keys[i]);
    }
    return new String[][] { keys, values };
  }

  /**
   * Used where a NotExistsException cannot be declared, and wraps it into CredentialsException.
   */
  private static void checkNoLookup(CredentialsNativeResult result, String name)
    throws CredentialsException
  {
    try
    {
      BaseCredDomainImpl.check(result, name);
    }
    catch (NotExistsException nee)
    {
      throw new CredentialsException(nee);
    }
  }
}
