package oracle.cluster.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes names into stable strings of hex digits.
 */
public class CryptoUtil
{
  private static final String HASH_ALGORITHM = "SHA-256";

  /**
   * @return the SHA-256 hash of the text's UTF-8 bytes
   */
  public byte[] getHash(String text) throws CryptoUtilException
  {
    try
    {
      // A new MessageDigest on each call, since an instance keeps state between updates.
      return MessageDigest.getInstance(HASH_ALGORITHM)
             .digest(text.getBytes(StandardCharsets.UTF_8));
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new CryptoUtilException(e);
    }
  }

  /**
   * @return the bytes as lower-case hex digits, two per byte
   */
  public String byte2Hex(byte[] bytes)
  {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes)
    {
      // b & 0xff is an int in 0..255, so -1 gives "ff"; a 32-byte hash gives 64 digits.
      sb.append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }
}
