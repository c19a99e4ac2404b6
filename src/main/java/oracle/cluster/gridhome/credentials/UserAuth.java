package oracle.cluster.gridhome.credentials;

import oracle.cluster.impl.gridhome.credentials.UserAuthElem;
import oracle.ops.mgmt.rawdevice.OCRException;

/**
 * Proves a client user's identity to the provisioning server: the server hands out a key, the
 * client writes it to the cluster registry as itself, and the server checks who owns it.
 */
public interface UserAuth
{
  /**
   * First step, on the server: makes the key for the named user.
   */
  UserAuthElem startAuthResponse(String userName);

  /**
   * Second step, on the client: writes the key to the registry as the client user.
   */
  void writeAuthKey(UserAuthElem authElem) throws OCRException;

  /**
   * Third step, on the server; the result tells whether the ownership check passed.
   */
  boolean completeAuthResponse(UserAuthElem authElem);
}
