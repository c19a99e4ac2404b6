/*
 * Reads a stored wallet's contents and file name, and exports the wallet to a password-protected
 * wrap file. The getters use the inherited attribute lookup; the export hands the domain id,
 * member id and OCR flag to a native call.
 */
package oracle.cluster.impl.credentials;

import java.util.Arrays;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.credentials.WalletCredentials;
import oracle.cluster.util.NotExistsException;

/**
 * A wallet kept in the store: its contents and the name of its file.
 */
public class WalletCredentialsImpl extends CredentialsImpl implements WalletCredentials
{
  public WalletCredentialsImpl(CredentialsSet credSet)
  {
    super(credSet);
  }

  public String getWalletBuffer() throws NotExistsException, CredentialsException
  {
    String key = CredentialsAttribute.WALLET.getValue();
    return getAttributes(Arrays.asList(key)).get(key);
  }

  public String getWalletFileName() throws NotExistsException, CredentialsException
  {
    String name = CredentialsAttribute.WALLET_FILE_NAME.getValue();
    String ext = CredentialsAttribute.WALLET_FILE_EXT.getValue();
    // Name and extension come from one lookup.
    java.util.Map<String, String> attrs = getAttributes(Arrays.asList(name, ext));
    String extension = attrs.get(ext);
    // A dot and extension are added only when the extension is non-empty: name "w" with extension
    // "sso" gives "w.sso", with none gives "w".
    return attrs.get(name) + ((extension == null || extension.isEmpty()) ? "" : "." + extension);
  }

  /**
   * Writes the wallet to a wrap file protected by the password.
   */
  public void exportToWrapFile(String filename, String password) throws CredentialsException
  {
    // The native library is loaded before the CredNative call that needs it.
    BaseCredDomainImpl.loadNativeLibrary();
    CredentialsNativeResult result = new CredentialsNativeResult();
    CredNative.doWalletExportWrap(((CredDomainImpl) m_credSet.getDomain()).getId(),
                                  CredentialsType.WALLET.getValue(), filename, password,
                                  m_memberID, m_credSet.getDomain().isOCR(), result);
    try
    {
      // The native call fills result rather than throwing; check inspects it.
      BaseCredDomainImpl.check(result, filename);
    }
    catch (NotExistsException nee)
    {
      // Rewrapped, since this method declares only CredentialsException.
      throw new CredentialsException(nee);
    }
  }
}
