/*
 * Reads a user name and its password from a credentials set: each getter asks the inherited
 * attribute lookup for one attribute name, so each call makes its own lookup.
 */
package oracle.cluster.impl.credentials;

import java.util.Arrays;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.UserPassCredentials;
import oracle.cluster.util.NotExistsException;

/**
 * A user name with its password.
 */
public class UserPassCredentialsImpl extends CredentialsImpl implements UserPassCredentials
{
  public UserPassCredentialsImpl(CredentialsSet credSet)
  {
    super(credSet);
  }

  public String getUsername() throws NotExistsException, CredentialsException
  {
    String key = CredentialsAttribute.USERNAME.getValue();
    return getAttributes(Arrays.asList(key)).get(key);
  }

  public String getPassword() throws NotExistsException, CredentialsException
  {
    // The password is read from the USERPASS attribute.
    String key = CredentialsAttribute.USERPASS.getValue();
    return getAttributes(Arrays.asList(key)).get(key);
  }
}
