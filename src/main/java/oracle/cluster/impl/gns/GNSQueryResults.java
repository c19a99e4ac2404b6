/*
 * Builds a localized, newline-separated text report of a GNSInfo when constructed, and toString
 * returns it. Ten fields are paired with their query types. FormatID maps each type to a message
 * ID, and the value is formatted with the caller's bundle. Null values are left out, except that a
 * null subdomain is replaced by a message from the Prkz bundle when a domain is wanted.
 */
package oracle.cluster.impl.gns;

import oracle.cluster.gns.GNSInternalErrorException;
import oracle.cluster.gns.GNSQueryTypes;
import oracle.cluster.resources.PrCsMsgID;
import oracle.gridnamingservice.GNSInfo;
import oracle.gridnamingservice.QueryTypes;
import oracle.ops.mgmt.nls.MessageBundle;

/**
 * This class is responsible for formatting query results in
 * a defined manner.
 */
public class GNSQueryResults
{
  private StringBuffer messageBuffer = null;
  private MessageBundle messageBundle = null;

  /**
   * Shared by all instances; used only for the subdomain placeholder text, while the caller's
   * bundle formats every line.
   */
  private static MessageBundle s_prkzMsg_Bundle = MessageBundle.getMessageBundle("Prkz");
  
  /**
   * This class is mainly used to bundle query type and query result
   */
  private static class GNSQueryResult
  {
    GNSQueryTypes queryType;
    String queryResult;
    
    GNSQueryResult(GNSQueryTypes queryType, String queryResult)
    {
      this.queryType = queryType;
      this.queryResult = queryResult;
    }

    /**
     * Turns an Integer field into text; null stays null so the entry is skipped when appended.
     */
    GNSQueryResult(GNSQueryTypes queryType, Integer queryResult)
    {
      this(queryType, (queryResult == null) ? null : queryResult.toString());
    }
  }

  public GNSQueryResults(MessageBundle messageBundle, GNSInfo gnsInfo)
  {
    this.messageBuffer = new StringBuffer();
    this.messageBundle = messageBundle;
    append(gnsInfo);
  }

  private void append(GNSInfo gnsInfo)
  {
    // The order of this array fixes the order of lines in the report.
    GNSQueryResult[] queryResults =
    {
        new GNSQueryResult(GNSQueryTypes.BRIDGE_PORT, gnsInfo.getBridgePort()),
        new GNSQueryResult(GNSQueryTypes.MULTICAST_PORT, gnsInfo.getMulticastPort()),
        new GNSQueryResult(GNSQueryTypes.STATUS, gnsInfo.getStatus()),
        new GNSQueryResult(GNSQueryTypes.SUBDOMAIN, gnsInfo.getSubdomain()),
        new GNSQueryResult(GNSQueryTypes.VERSION, gnsInfo.getVersion()),
        new GNSQueryResult(GNSQueryTypes.CLUSTER_GUID, gnsInfo.getClusterGUID()),
        new GNSQueryResult(GNSQueryTypes.CLUSTER_NAME, gnsInfo.getClusterName()),
        new GNSQueryResult(GNSQueryTypes.CLUSTER_TYPE, gnsInfo.getClusterType()),
        new GNSQueryResult(GNSQueryTypes.LOG_LEVEL, gnsInfo.getLogLevel()),
        new GNSQueryResult(GNSQueryTypes.LISTENING_ADDRESSES, gnsInfo.getListeningAddresses())
    };

    for (GNSQueryResult results: queryResults)
    {
      append(results.queryType, results.queryResult, gnsInfo);
    }
  }

  private void append(GNSQueryTypes queryType, String value, GNSInfo gnsInfo)
  {
    String formatID = FormatID.get(queryType);
    // A missing subdomain still prints a line when the info says a domain is wanted, using
    // placeholder text instead of leaving the line out.
    if (queryType == GNSQueryTypes.SUBDOMAIN && value == null && gnsInfo.isDomainWanted())
    {
      value  = s_prkzMsg_Bundle.getMessage("1077", false);
    }
    if (value != null)
    {
      // The newline goes only between entries, so the report has no leading or trailing newline
      // and is empty when every value is null.
      if (messageBuffer.length() > 0)
      {
        messageBuffer.append('\n');
      }
      messageBuffer.append(messageBundle.getMessage(formatID, false, new Object[]{value}));
    }
  }

  @Override
  public String toString()
  {
    return messageBuffer.toString();
  }

  enum FormatID
  {
    BRIDGE_PORT(GNSQueryTypes.BRIDGE_PORT, "2606"),
    MULTICAST_PORT(GNSQueryTypes.MULTICAST_PORT, "2610"),
    STATUS(GNSQueryTypes.STATUS, "2607"),
    SUBDOMAIN(GNSQueryTypes.SUBDOMAIN, "2605"),
    VERSION(GNSQueryTypes.VERSION, "2608"),
    CLUSTER_GUID(GNSQueryTypes.CLUSTER_GUID, "2623"),
    CLUSTER_NAME(GNSQueryTypes.CLUSTER_NAME, "2624"),
    CLUSTER_TYPE(GNSQueryTypes.CLUSTER_TYPE, "2627"),
    LOG_LEVEL(GNSQueryTypes.LOG_LEVEL, "2625"),
    LISTENING_ADDRESSES(GNSQueryTypes.LISTENING_ADDRESSES, "2626");

    GNSQueryTypes queryType;
    String  formatID;

    FormatID(GNSQueryTypes queryType, String formatID)
    {
      this.queryType = queryType;
      this.formatID = formatID;
    }

    /**
     * Linear search over the constants; a query type with no entry throws an internal error
     * instead of returning null.
     */
    private static String get(GNSQueryTypes gnsQueryType)
    {
      for (FormatID id: values())
      {
        if (gnsQueryType == id.queryType)
        {
          return id.formatID;
        }
      }
      throw new GNSInternalErrorException(PrCsMsgID.GNS_INTERNAL_ERROR_BAD_QUERY_TYPE, gnsQueryType.name());
    }

    /**
     * Matches through each constant's GNSQueryTypes converted with getGNSQueryType; an unmatched
     * type throws the same internal error.
     */
    private static String get(QueryTypes queryType)
    {
      for (FormatID id: values())
      {
        if (queryType == id.queryType.getGNSQueryType())
        {
          return id.formatID;
        }
      }
      throw new GNSInternalErrorException(PrCsMsgID.GNS_INTERNAL_ERROR_BAD_QUERY_TYPE, queryType.name());
    }
  }
}
