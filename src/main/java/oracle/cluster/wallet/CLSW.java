package oracle.cluster.wallet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.cluster.util.CryptoUtil;
import oracle.cluster.util.CryptoUtilException;
import oracle.cluster.wallet.resources.PrCwMsgID;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * The cluster wallet: named wallets, each opened with its password, holding secrets under
 * aliases (a user name, for instance). A context is initialized before the wallets are used and
 * terminated after.
 *
 * Each wallet is a file of its own, readable by its owner only, in the wallet directory: the
 * system property CLSW_DIR, else .clsw in the user's home. The file keeps the hash of the
 * wallet's password and the secrets by alias, each encrypted (AES-GCM) under a key derived from
 * the password (PBKDF2) with a random salt kept before the secret's IV and ciphertext.
 */
public class CLSW
{
  private static final String PASSWORD_KEY = "clsw.password.hash";
  private static final String ALIAS_PREFIX = "alias.";
  private static final String WALLET_NAME_PATTERN = "[A-Za-z0-9_.-]+";
  private static final int SALT_BYTES = 16;
  private static final int IV_BYTES = 12;
  private static final SecureRandom s_random = new SecureRandom();
  private static CLSW s_instance;

  private static final MessageBundle s_msgBundle =
    MessageBundle.getMessageBundle(PrCwMsgID.facility);

  private final Version m_version;
  private boolean m_initialized;

  private CLSW(Version version)
  {
    m_version = version;
  }

  public static synchronized CLSW getInstance() throws CLSWException
  {
    return getInstance(new Version());
  }

  /**
   * The version is the first caller's; later calls get the same wallet.
   */
  public static synchronized CLSW getInstance(Version version) throws CLSWException
  {
    if (s_instance == null)
    {
      s_instance = new CLSW(version);
    }
    return s_instance;
  }

  /**
   * @throws CLSWException INIT_FAIL if the wallet directory cannot be made
   */
  public synchronized void initializeCLSW() throws CLSWException
  {
    File dir = getWalletDir();
    if (!dir.isDirectory() && !dir.mkdirs())
    {
      throw new CLSWException(message(PrCwMsgID.INIT_FAIL, dir.getPath()));
    }
    m_initialized = true;
  }

  /**
   * @throws CLSWException TERMINATE_FAIL_NOT_INITIALIZED without a context
   */
  public synchronized void terminateCLSW() throws CLSWException
  {
    if (!m_initialized)
    {
      throw new CLSWException(message(PrCwMsgID.TERMINATE_FAIL_NOT_INITIALIZED));
    }
    m_initialized = false;
  }

  /**
   * Creates the wallet with the password.
   *
   * @throws CLSWAlreadyExistException if the wallet exists
   */
  public synchronized void openWallet(String walletName, String password) throws CLSWException
  {
    File file = walletFile(walletName);
    if (file.exists())
    {
      throw new CLSWAlreadyExistException(message(PrCwMsgID.WALLET_CREATE_ERROR, walletName, "EEXIST",
                                                         file.getPath()));
    }
    Properties wallet = new Properties();
    wallet.setProperty(PASSWORD_KEY, hash(password));
    save(file, wallet);
  }

  /**
   * Stores the secret under the alias, replacing the one it had.
   */
  public synchronized void setSecret(String walletName, String password, String alias,
                                     String secret)
    throws CLSWException
  {
    if (alias == null || secret == null)
    {
      throw new CLSWException(message(PrCwMsgID.ALIAS_WRITE_ERROR, alias, walletName));
    }
    File file = walletFile(walletName);
    Properties wallet = load(file, walletName, password);
    byte[] sealed = new byte[SALT_BYTES + IV_BYTES];
    s_random.nextBytes(sealed);
    try
    {
      byte[] data = cipher(Cipher.ENCRYPT_MODE, password, sealed)
                    .doFinal(secret.getBytes(StandardCharsets.UTF_8));
      sealed = Arrays.copyOf(sealed, SALT_BYTES + IV_BYTES + data.length);
      System.arraycopy(data, 0, sealed, SALT_BYTES + IV_BYTES, data.length);
    }
    catch (GeneralSecurityException e)
    {
      throw new CLSWException(message(PrCwMsgID.ALIAS_WRITE_ERROR, alias, walletName,
                                      e.toString()));
    }
    wallet.setProperty(ALIAS_PREFIX + alias, Base64.getEncoder().encodeToString(sealed));
    save(file, wallet);
  }

  /**
   * @throws CLSWAliasNotExistException if the wallet has nothing under the alias
   */
  public synchronized String getSecret(String walletName, String password, String alias)
    throws CLSWException
  {
    Properties wallet = load(walletFile(walletName), walletName, password);
    String secret = wallet.getProperty(ALIAS_PREFIX + alias);
    if (secret == null)
    {
      throw new CLSWAliasNotExistException(message(PrCwMsgID.ALIAS_NOT_EXIST, alias, walletName));
    }
    byte[] sealed = Base64.getDecoder().decode(secret);
    try
    {
      int start = SALT_BYTES + IV_BYTES;
      return new String(cipher(Cipher.DECRYPT_MODE, password, sealed)
                        .doFinal(sealed, start, sealed.length - start), StandardCharsets.UTF_8);
    }
    catch (GeneralSecurityException e)
    {
      throw new CLSWException(message(PrCwMsgID.ALIAS_READ_ERROR, alias, walletName,
                                      e.toString()));
    }
  }

  /**
   * Deletes the alias from the wallet, or the whole wallet when the alias is empty.
   */
  public synchronized void deleteWallet(String walletName, String password, String alias)
    throws CLSWException
  {
    File file = walletFile(walletName);
    Properties wallet = load(file, walletName, password);
    if (alias == null || alias.length() == 0)
    {
      if (!file.delete())
      {
        throw new CLSWException(message(PrCwMsgID.WALLET_DELETE_ERROR, walletName));
      }
      return;
    }
    if (wallet.remove(ALIAS_PREFIX + alias) == null)
    {
      throw new CLSWAliasNotExistException(message(PrCwMsgID.ALIAS_NOT_EXIST, alias, walletName));
    }
    save(file, wallet);
  }

  /**
   * @return the aliases of the wallet, sorted
   */
  public synchronized List<String> getWalletUsersList(String walletName, String password)
    throws CLSWException
  {
    Properties wallet = load(walletFile(walletName), walletName, password);
    List<String> aliases = new ArrayList<String>();
    for (String key : wallet.stringPropertyNames())
    {
      if (key.startsWith(ALIAS_PREFIX))
      {
        aliases.add(key.substring(ALIAS_PREFIX.length()));
      }
    }
    Collections.sort(aliases);
    return aliases;
  }

  /**
   * @throws CLSWNotExistException     if the wallet does not exist
   * @throws CLSWAccessDeniedException if the password is not the wallet's
   */
  private Properties load(File file, String walletName, String password) throws CLSWException
  {
    if (!m_initialized)
    {
      throw new CLSWException(message(PrCwMsgID.CLSW_FAIL, "not initialized"));
    }
    if (!file.exists())
    {
      throw new CLSWNotExistException(message(PrCwMsgID.WALLET_COULD_NOT_BE_FOUND, walletName,
                                               file.getPath()));
    }
    Properties wallet = new Properties();
    try (InputStream in = new FileInputStream(file))
    {
      wallet.load(in);
    }
    catch (IOException e)
    {
      throw new CLSWException(message(PrCwMsgID.WALLET_OPEN_FAIL, walletName, "", e.getMessage()));
    }
    if (!hash(password).equals(wallet.getProperty(PASSWORD_KEY)))
    {
      throw new CLSWAccessDeniedException(message(PrCwMsgID.WALLET_ACCESS_DENIED, walletName, "EACCES"));
    }
    return wallet;
  }

  private void save(File file, Properties wallet) throws CLSWException
  {
    if (!m_initialized)
    {
      throw new CLSWException(message(PrCwMsgID.CLSW_FAIL, "not initialized"));
    }
    try
    {
      if (!file.exists())
      {
        Files.createFile(file.toPath());
        Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-------"));
      }
      try (OutputStream out = new FileOutputStream(file))
      {
        wallet.store(out, null);
      }
    }
    catch (IOException | UnsupportedOperationException e)
    {
      Trace.out("Cannot save wallet " + file + ": " + e.getMessage());
      throw new CLSWException(message(PrCwMsgID.WALLET_SAVE_ERROR, file.getName()));
    }
  }

  private static String hash(String password) throws CLSWException
  {
    try
    {
      CryptoUtil crypto = new CryptoUtil();
      return crypto.byte2Hex(crypto.getHash((password == null) ? "" : password));
    }
    catch (CryptoUtilException e)
    {
      throw new CLSWException(e);
    }
  }

  /**
   * AES-GCM under the key PBKDF2 derives from the password and the salt that starts sealed; the
   * IV follows the salt.
   */
  private static Cipher cipher(int mode, String password, byte[] sealed)
    throws GeneralSecurityException
  {
    PBEKeySpec spec = new PBEKeySpec(((password == null) ? "" : password).toCharArray(),
                                     Arrays.copyOf(sealed, SALT_BYTES), 65536, 256);
    byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec)
                 .getEncoded();
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(mode, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, sealed, SALT_BYTES, IV_BYTES));
    return cipher;
  }

  private static File getWalletDir()
  {
    return new File(System.getProperty("CLSW_DIR",
                                       System.getProperty("user.home") + File.separator + ".clsw"));
  }

  private static File walletFile(String walletName) throws CLSWException
  {
    if (walletName == null || walletName.trim().length() == 0)
    {
      throw new CLSWException(message(PrCwMsgID.WALLET_NAME_REQUIRED));
    }
    if (!walletName.matches(WALLET_NAME_PATTERN))
    {
      throw new CLSWException(message(PrCwMsgID.WALLET_OPEN_FAIL, walletName, "EINVAL",
                                      WALLET_NAME_PATTERN));
    }
    return new File(getWalletDir(), walletName + ".clsw");
  }

  private static String message(String id, Object... args)
  {
    return s_msgBundle.getMessage(id, true, args);
  }
}
