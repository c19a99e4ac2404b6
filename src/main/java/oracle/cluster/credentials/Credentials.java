/*
 * Describes one member of a credentials set: its numeric member ID, its owning set, attributes
 * fetched by a list of keys, and which of four credential kinds it is.
 */
package oracle.cluster.credentials;

import java.util.List;
import java.util.Map;

import oracle.cluster.util.NotExistsException;

/**
 * A credential, a member of a credentials set, with its attributes.
 */
public interface Credentials
{
  int getMemberID();

  CredentialsSet getCredSet();

  void setAttributes(Map<String, String> attrKeyValue) throws CredentialsException;

  Map<String, String> getAttributes(List<String> keyList)
    throws NotExistsException, CredentialsException;

  boolean isUserPassCredential();

  boolean isKeyPairCredential();

  boolean isSharedKeyCredential();

  boolean isWalletCredential();
}
