package oracle.cluster.util;

import oracle.cluster.resources.PrCcMsgID;

/**
 * The encryption algorithms a grid home server and its clients may use for what they send each
 * other, by the names kept in their resources' CRYPTO_ALGORITHM attribute.
 */
public enum CryptoAlg
{
  AES128("AES128"),
  AES192("AES192"),
  AES256("AES256");

  private final String m_name;

  CryptoAlg(String name)
  {
    m_name = name;
  }

  /**
   * The names equal the constant names, so toString matches name().
   */
  public String toString()
  {
    return m_name;
  }

  /**
   * The algorithm of a name, in any case.
   *
   * @throws EnumConstNotFoundException if no algorithm has that name
   */
  public static CryptoAlg getEnumMember(String name) throws EnumConstNotFoundException
  {
    for (CryptoAlg alg : values())
    {
      // Ignores case, so "aes128" gives AES128; a null name matches nothing and throws.
      if (alg.m_name.equalsIgnoreCase(name))
      {
        return alg;
      }
    }
    throw new EnumConstNotFoundException(PrCcMsgID.INVALID_PARAM_VALUE, name);
  }
}
