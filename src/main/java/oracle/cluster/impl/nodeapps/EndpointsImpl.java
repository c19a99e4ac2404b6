package oracle.cluster.impl.nodeapps;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.nodeapps.Endpoints;
import oracle.cluster.nodeapps.ListenerException;
import oracle.cluster.resources.PrCcMsgID;
import oracle.ops.mgmt.cluster.Constants;

/**
 * A listener's endpoints, read from text such as "TCP:1521,1522/TCPS:2484/FIREWALL=ON" (the items
 * separated by the given separator): an item is PROTOCOL:value, a bare value for the protocol of
 * the item before it (TCP for the first), or FIREWALL=ON|OFF. The ports of TCP, TCPS, SDP and
 * EXADIRECT may be comma-separated; IPC takes a key and NMP a pipe name.
 */
public class EndpointsImpl implements Endpoints
{
  private static final String FIREWALL = "FIREWALL=";

  /**
   * Each endpoint as {protocol, value}.
   */
  private final List<String[]> m_endpoints = new ArrayList<String[]>();
  private Boolean m_firewall;

  /**
   * The default endpoint: TCP on the default listener port, or, for the management listener, on
   * the first port of the other listeners' range.
   */
  public EndpointsImpl(boolean isMgmtLsnr)
  {
    m_endpoints.add(new String[] { LsnrProtocolType.TCP_PROTOCOL.toString(),
                                   isMgmtLsnr ? ResourceLiterals.OTHER_LSNRS_PORT_RANGE_START.toString()
                                              : ResourceLiterals.DEFAULT_LSNR_TCP_PORT.toString() });
  }

  /**
   * @throws ListenerException if an item names no known protocol, a port is not a number from 1
   *         to 65535, or there is no endpoint
   */
  public EndpointsImpl(String pStr, String separator, boolean isMgmtLsnr)
    throws ListenerException
  {
    // A bare first value is a TCP port. After that, the protocol carries over from the last
    // PROTOCOL: item.
    LsnrProtocolType protocol = LsnrProtocolType.TCP_PROTOCOL;
    // The separator is matched literally, not as a regular expression, so "/" or "|" split as
    // written.
    for (String item : pStr.split(java.util.regex.Pattern.quote(separator)))
    {
      item = item.trim();
      // Empty items, such as those from doubled separators, are skipped.
      if (item.length() == 0)
      {
        continue;
      }
      // Matched ignoring case. When FIREWALL is given more than once, the last item decides.
      if (item.toUpperCase().startsWith(FIREWALL))
      {
        String on = item.substring(FIREWALL.length()).trim();
        if (!on.equalsIgnoreCase("ON") && !on.equalsIgnoreCase("OFF"))
        {
          throw new ListenerException(PrCcMsgID.INVALID_VALUE_FOR_PARAM, "endpoints", pStr);
        }
        m_firewall = on.equalsIgnoreCase("ON");
        continue;
      }
      String value = item;
      int colon = item.indexOf(':');
      if (colon >= 0)
      {
        // An unknown protocol name rejects the whole text.
        protocol = protocol(item.substring(0, colon).trim(), pStr);
        value = item.substring(colon + 1).trim();
      }
      add(protocol, value, pStr);
    }
    if (m_endpoints.isEmpty())
    {
      throw new ListenerException(PrCcMsgID.INVALID_VALUE_FOR_PARAM, "endpoints", pStr);
    }
  }

  public int[] getTCPPortArr()
  {
    List<Integer> ports = new ArrayList<Integer>();
    for (String[] ep : m_endpoints)
    {
      if (ep[0].equals(LsnrProtocolType.TCP_PROTOCOL.toString()))
      {
        ports.add(Integer.valueOf(ep[1]));
      }
    }
    int[] arr = new int[ports.size()];
    for (int i = 0; i < arr.length; i++)
    {
      arr[i] = ports.get(i);
    }
    return arr;
  }

  public String getTCPPortCRSValue()
  {
    StringBuilder sb = new StringBuilder();
    for (int port : getTCPPortArr())
    {
      sb.append(sb.length() == 0 ? "" : ",").append(port);
    }
    // Returns null rather than an empty string when there is no TCP port, so callers can leave
    // PORT out.
    return (sb.length() == 0) ? null : sb.toString();
  }

  public String toCRSValue()
  {
    StringBuilder sb = new StringBuilder();
    for (String[] ep : m_endpoints)
    {
      // Endpoints are space-separated, each as protocol:value, so the result parses back with " "
      // as the separator, as getEndpoints does.
      sb.append(sb.length() == 0 ? "" : " ").append(ep[0]).append(':').append(ep[1]);
    }
    if (m_firewall != null)
    {
      sb.append(' ').append(FIREWALL).append(m_firewall ? "ON" : "OFF");
    }
    return sb.toString();
  }

  /**
   * @return whether FIREWALL=ON was given
   */
  public boolean isFirewallConfigured()
  {
    // False both for FIREWALL=OFF and when no FIREWALL item was given.
    return Boolean.TRUE.equals(m_firewall);
  }

  public String toString()
  {
    return toCRSValue();
  }

  private void add(LsnrProtocolType protocol, String value, String pStr)
    throws ListenerException
  {
    // IPC and NMP values are kept whole and not split at commas.
    if (protocol == LsnrProtocolType.IPC_PROTOCOL || protocol == LsnrProtocolType.NMP_PROTOCOL)
    {
      if (value.length() == 0)
      {
        throw new ListenerException(PrCcMsgID.INVALID_VALUE_FOR_PARAM, "endpoints", pStr);
      }
      m_endpoints.add(new String[] { protocol.toString(), value });
      return;
    }
    // Each port becomes its own endpoint, so TCP:1521,1522 gives two. An empty value splits to one
    // empty port, which fails to parse.
    for (String port : value.split(","))
    {
      try
      {
        int p = Integer.parseInt(port.trim());
        if (p < 1 || p > Constants.MAX_PORT)
        {
          // An out-of-range port is raised as NumberFormatException so that both cases reach the
          // same error.
          throw new NumberFormatException(port);
        }
        m_endpoints.add(new String[] { protocol.toString(), String.valueOf(p) });
      }
      catch (NumberFormatException e)
      {
        throw new ListenerException(PrCcMsgID.INVALID_VALUE_FOR_PARAM, "endpoints", pStr);
      }
    }
  }

  private static LsnrProtocolType protocol(String name, String pStr) throws ListenerException
  {
    for (LsnrProtocolType type : LsnrProtocolType.values())
    {
      if (type.toString().equalsIgnoreCase(name))
      {
        return type;
      }
    }
    throw new ListenerException(PrCcMsgID.INVALID_VALUE_FOR_PARAM, "endpoints", pStr);
  }
}
