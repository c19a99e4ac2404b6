/*
 * Reads a shared-key credential's one stored attribute, the shared key, through the attribute
 * lookup inherited from CredentialsImpl.
 */
package oracle.cluster.impl.credentials;

import java.util.Arrays;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.SharedKeyCredentials;
import oracle.cluster.util.NotExistsException;

/**
 * A shared-key credential.
 */
public class SharedKeyCredentialsImpl extends CredentialsImpl implements SharedKeyCredentials
{
  public SharedKeyCredentialsImpl(CredentialsSet credSet)
  {
    super(credSet);
  }

  public String getSharedKey() throws NotExistsException, CredentialsException
  {
    String key = CredentialsAttribute.SHARED_KEY.getValue();
    // The lookup returns a map keyed by attribute name, so the value is read back under the same
    // key string that was asked for.
    return getAttributes(Arrays.asList(key)).get(key);
  }
}
