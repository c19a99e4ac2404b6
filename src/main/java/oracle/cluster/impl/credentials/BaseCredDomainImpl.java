/*
 * Implements the operations of a credentials-store domain through CredNative calls keyed by the
 * domain's ID. Every public operation first loads the native library and then makes one native
 * call (setPGroupPerms makes two, through getAttributes and setAttributes). Each call fills a
 * CredentialsNativeResult, and check() turns a failed result into NotExistsException or
 * CredentialsException. Subclasses set the ID, path, target, parent and store flag. m_isOCR is
 * passed to each call to pick the store the domain lives in.
 */
package oracle.cluster.impl.credentials;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.credentials.CredDomain;
import oracle.cluster.credentials.CredentialsACLPerm;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * A domain of the credentials store, worked on through the store's native calls (CredNative) by
 * its ID.
 */
public abstract class BaseCredDomainImpl implements CredDomain
{
  /** The domain's ID in the store. */
  protected String m_id;
  /** Its path, or null for a domain found by target. */
  protected String m_path;
  /** Its target, or null. */
  protected String m_target;
  /**
   * The domain this one was created or looked up under, or null for a domain at the root.
   */
  protected CredDomain m_parentDomain;
  /**
   * Passed to every native call to choose the store. It defaults to true unless a subclass sets it
   * otherwise.
   */
  protected boolean m_isOCR = true;

  public boolean isOCR()
  {
    return m_isOCR;
  }

  /**
   * Loads the library of the store's native calls.
   */
  static void loadNativeLibrary() throws CredentialsException
  {
    try
    {
      // Each public method calls this before using CredNative, because the native methods live in
      // this library.
      new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
    }
    catch (NativeException ne)
    {
      throw new CredentialsException(ne);
    }
  }

  /**
   * @throws NotExistsException when the store reported that what was asked for does not exist
   * @throws CredentialsException when it reported another error
   */
  static void check(CredentialsNativeResult result, String name)
    throws NotExistsException, CredentialsException
  {
    // A true boolean result means success, and the error code and OS string are not examined.
    if (result.getBooleanResult())
    {
      return;
    }
    Trace.out("Returned code: " + result.getOSErrCode() + " - " + result.getOSString());
    // Only the store's NOT_EXISTS code becomes NotExistsException. Any other failure becomes
    // CredentialsException carrying the OS text, which String.valueOf turns into "null" if it is
    // missing.
    if (result.getOSErrCode() == CredNative.NOT_EXISTS)
    {
      throw new NotExistsException(PrCzMsgID.CRED_NOT_EXISTS, name);
    }
    throw new CredentialsException(PrCzMsgID.CRED_DOMAIN_GET_ATTR_FAILED, name,
                                   String.valueOf(result.getOSString()));
  }

  private String name()
  {
    // The path names the domain in error messages. A domain found by target has no path, so its
    // target is used.
    return (m_path != null) ? m_path : m_target;
  }

  public CredentialsSet getCredentialsSet(CredentialsType type)
    throws NotExistsException, CredentialsException
  {
    loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    // Confirms the set exists before a CredentialsSetImpl wrapper is returned. An absent set
    // surfaces as NotExistsException from check().
    CredNative.doGetCredSet(m_id, type.getValue(), m_isOCR, result);
    check(result, name());
    return new CredentialsSetImpl(this, type);
  }

  public CredentialsSet createCredentialSet(CredentialsType type)
    throws AlreadyExistsException, CredentialsException
  {
    loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    CredNative.doCreateCredSet(m_id, type.getValue(), new String[0], new String[0], m_isOCR,
                               result);
    // ALREADY_EXISTS is caught before check(), because check() would report it as a generic
    // CredentialsException.
    if (!result.getBooleanResult() && result.getOSErrCode() == CredNative.ALREADY_EXISTS)
    {
      throw new AlreadyExistsException(PrCzMsgID.CREDSET_ATTR_FAILED, name(), type.name());
    }
    try
    {
      check(result, name());
    }
    catch (NotExistsException nee)
    {
      // The method does not declare NotExistsException, so a missing domain is wrapped into
      // CredentialsException.
      throw new CredentialsException(nee);
    }
    return new CredentialsSetImpl(this, type);
  }

  public void remove() throws NotExistsException, CredentialsException
  {
    loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    CredNative.doRemoveDomain(m_id, m_isOCR, result);
    check(result, name());
  }

  public void setAttributes(Map<String, String> attrKeyValue) throws CredentialsException
  {
    if (attrKeyValue == null)
    {
      throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, "attrKeyValue");
    }
    loadNativeLibrary();
    // The keys and values arrays are built in the same index order, so values[i] belongs to
    // keys[i] in the native call.
    String[] keys = attrKeyValue.keySet().toArray(new String[0]);
    String[] values = new String[keys.length];
    for (int i = 0; i < keys.length; i++)
    {
      values[i] = attrKeyValue.get(keys[i]);
    }
    CredentialsNativeResult result = new CredentialsNativeResult();
    CredNative.doSetDomainAttrs(m_id, keys, values, m_isOCR, result);
    try
    {
      check(result, name());
    }
    catch (NotExistsException nee)
    {
      throw new CredentialsException(nee);
    }
  }

  public Map<String, String> getAttributes(List<String> keyList)
    throws CredentialsException, NotExistsException
  {
    if (keyList == null)
    {
      throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, "keyList");
    }
    loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    CredNative.doGetDomainAttrs(m_id, keyList.toArray(new String[keyList.size()]), m_isOCR,
                                result);
    check(result, name());
    // Returns the map the native result filled for the requested keys.
    return result.getAttrMap();
  }

  public void setOwner(String owner) throws CredentialsException
  {
    setAttribute(CredentialsAttribute.OWNER, owner);
  }

  public void setPGroup(String group) throws CredentialsException
  {
    setAttribute(CredentialsAttribute.GROUP, group);
  }

  /**
   * Gives the domain's group the permissions; the group is read from the domain.
   */
  public void setPGroupPerms(CredentialsACLPerm... perms) throws CredentialsException
  {
    String group;
    try
    {
      // Reads the domain's current group first, so the ACL names that group. A null group makes
      // formatGroupACLString throw INVALID_PARAM_VALUE.
      group = getAttributes(java.util.Arrays.asList(CredentialsAttribute.GROUP.getValue()))
                .get(CredentialsAttribute.GROUP.getValue());
    }
    catch (NotExistsException nee)
    {
      throw new CredentialsException(nee);
    }
    setAttribute(CredentialsAttribute.GROUP_PERMS,
                 CredentialsFactory.formatGroupACLString(group, perms));
  }

  private void setAttribute(CredentialsAttribute attribute, String value)
    throws CredentialsException
  {
    // Wraps the single attribute in a one-entry map, so it goes through the same null check and
    // native call as setAttributes.
    Map<String, String> attrs = new HashMap<String, String>();
    attrs.put(attribute.getValue(), value);
    setAttributes(attrs);
  }
}
