package oracle.cluster.nodeapps;

/**
 * The protocols and ports a listener listens on, such as TCP:1521,1522/TCPS:2484, and whether the
 * listener's firewall is on.
 */
public interface Endpoints
{
  /**
   * The protocols a listener can listen on.
   */
  public enum LsnrProtocolType
  {
    /**
     * toString gives the word used in endpoint values, such as TCP in TCP:1521.
     */
    TCP_PROTOCOL("TCP"),
    TCPS_PROTOCOL("TCPS"),
    SDP_PROTOCOL("SDP"),
    EXADIRECT_PROTOCOL("EXADIRECT"),
    IPC_PROTOCOL("IPC"),
    NMP_PROTOCOL("NMP");

    private final String m_name;

    private LsnrProtocolType(String name)
    {
      m_name = name;
    }

    /**
     * Gives the word, not the constant name; name() still gives TCP_PROTOCOL and the like.
     */
    public String toString()
    {
      return m_name;
    }
  }

  /**
   * @return the TCP ports
   */
  int[] getTCPPortArr();

  /**
   * @return the TCP ports comma-separated, as a listener's PORT attribute holds them, or null
   *         when there is none
   */
  String getTCPPortCRSValue();

  /**
   * @return the endpoints as a listener's ENDPOINTS attribute holds them: PROTOCOL:value items
   *         separated by spaces
   */
  String toCRSValue();

  boolean isFirewallConfigured();
}
