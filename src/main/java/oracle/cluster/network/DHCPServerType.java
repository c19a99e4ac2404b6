package oracle.cluster.network;

/**
 * How a network's addresses are handed out: statically, by a DHCP server (IPv4) or by stateless
 * autoconfiguration (IPv6). toString() gives the word the network resource keeps (USR_ORA_AUTO).
 */
public enum DHCPServerType
{
  STATIC("static"),
  DHCP("dhcp"),
  AUTOCONFIG("autoconfig");

  private final String m_word;

  private DHCPServerType(String word)
  {
    m_word = word;
  }

  /**
   * Gives the lower-case word, not the constant name, and getEnumMember reads it back.
   */
  public String toString()
  {
    return m_word;
  }

  /**
   * @return the type of the word (in any case); STATIC for one of no type
   */
  public static DHCPServerType getEnumMember(String word)
  {
    for (DHCPServerType type : values())
    {
      if (type.m_word.equalsIgnoreCase(word))
      {
        return type;
      }
    }
    // Null and unknown words both end here, so a bad value silently becomes static.
    return STATIC;
  }
}
