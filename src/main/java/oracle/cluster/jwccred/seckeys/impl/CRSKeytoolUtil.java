package oracle.cluster.jwccred.seckeys.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import oracle.cluster.jwccred.common.ClientException;
import oracle.cluster.jwccred.common.StoreException;

/**
 * The cluster's keystore (PKCS12): its root certificate, and the certificates of other clusters
 * it trusts, each under the other cluster's GUID. The keystore is the file given by the system
 * property CRS_KEYSTORE (else .crskeystore.p12 in the user's home), opened with the password of
 * CRS_KEYSTORE_PASSWORD.
 */
public class CRSKeytoolUtil
{
  /** The alias of the cluster's root certificate. */
  static final String ROOT_ALIAS = "clusterroot";
  private static final String PEM_BEGIN = "-----BEGIN CERTIFICATE-----";
  private static final String PEM_END = "-----END CERTIFICATE-----";

  private final File m_file;
  private final char[] m_password;
  private final KeyStore m_keyStore;

  /**
   * Opens the keystore file, or starts an empty one when there is none.
   */
  public static CRSKeytoolUtil newInstance(File file, char[] password) throws StoreException
  {
    return new CRSKeytoolUtil(file, password);
  }

  private CRSKeytoolUtil(File file, char[] password) throws StoreException
  {
    m_file = file;
    // The same array is kept, not copied, and is used again to write the keystore.
    m_password = password;
    try
    {
      m_keyStore = KeyStore.getInstance("PKCS12");
      if (file.exists())
      {
        try (InputStream in = new FileInputStream(file))
        {
          m_keyStore.load(in, password);
        }
      }
      else
      {
        // Loading null makes an empty keystore in memory. No file is written until a trust entry
        // is added.
        m_keyStore.load(null, password);
      }
    }
    catch (IOException | GeneralSecurityException e)
    {
      throw new StoreException(e);
    }
  }

  /**
   * @return the cluster's root certificate in PEM form
   * @throws ClientException if the keystore has none
   * @throws StoreException if the keystore cannot give it
   */
  public String getClusterRootCert() throws ClientException, StoreException
  {
    try
    {
      Certificate cert = m_keyStore.getCertificate(ROOT_ALIAS);
      if (cert == null)
      {
        throw new ClientException("no " + ROOT_ALIAS + " certificate in " + m_file);
      }
      // PEM form: the DER bytes in base64 at 64 characters a line, between the BEGIN and END
      // lines, each line ending in a newline.
      return PEM_BEGIN + "\n" + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
               .encodeToString(cert.getEncoded()) + "\n" + PEM_END + "\n";
    }
    catch (GeneralSecurityException e)
    {
      throw new StoreException(e);
    }
  }

  /**
   * Trusts the certificate (PEM) of another cluster, under the cluster's GUID.
   *
   * @throws StoreException if the certificate cannot be read or stored
   */
  public void addTrustEntry(String certificate, String guid) throws StoreException
  {
    Certificate cert;
    try
    {
      // A null certificate text fails here and is reported as a StoreException, like unreadable
      // text.
      cert = CertificateFactory.getInstance("X.509").generateCertificate(
        new ByteArrayInputStream(certificate.getBytes(StandardCharsets.US_ASCII)));
    }
    catch (GeneralSecurityException | NullPointerException e)
    {
      throw new StoreException(e);
    }
    try
    {
      // A trusted certificate that is already under the same GUID is replaced.
      m_keyStore.setCertificateEntry(guid, cert);
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      // The keystore is encoded into memory first, so a failure to encode leaves the file
      // untouched. The file is opened only once the bytes are ready.
      m_keyStore.store(buf, m_password);
      try (OutputStream out = new FileOutputStream(m_file))
      {
        // The new keystore replaces the whole file.
        buf.writeTo(out);
      }
    }
    catch (IOException | GeneralSecurityException e)
    {
      throw new StoreException(e);
    }
  }
}
