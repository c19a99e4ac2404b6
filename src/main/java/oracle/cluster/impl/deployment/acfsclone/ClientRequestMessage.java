package oracle.cluster.impl.deployment.acfsclone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.resources.PrCtMsgID;

/**
 * Reads a clone client's request, one line of fields separated by '|': the key, the request
 * (a RequestMessages name), then the request's arguments.
 */
class ClientRequestMessage
{
  static final String SEPARATOR = "|";

  private static String[] fields(String clientMsg) throws InvalidArgsException
  {
    // Null and messages without any '|' are rejected, so the split below always yields at least
    // two fields.
    if (clientMsg == null || !clientMsg.contains(SEPARATOR))
    {
      throw new InvalidArgsException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                     "cloneSnapshot-malformed client message");
    }
    // Limit -1 keeps trailing empty fields: "k|REQ||" gives k, REQ, "", "". Empty arguments
    // therefore still count.
    return clientMsg.split("\\|", -1);
  }

  /**
   * Tells whether the message carries the key.
   *
   * @throws InvalidArgsException if the message is not a request
   */
  boolean verifyKeyInClientMsg(String clientMsg, String key) throws InvalidArgsException
  {
    // The key is compared exactly, without trimming, unlike the request name.
    return fields(clientMsg)[0].equals(key);
  }

  /**
   * @throws InvalidArgsException if the message names no known request
   */
  RequestMessages getReqIDFromClientMsg(String clientMsg) throws InvalidArgsException
  {
    String[] fields = fields(clientMsg);
    try
    {
      // The name is trimmed but must match a constant's case exactly.
      return RequestMessages.valueOf(fields[1].trim());
    }
    catch (IllegalArgumentException e)
    {
      throw new InvalidArgsException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                                     "cloneSnapshot-unknown request " + fields[1]);
    }
  }

  /**
   * The request's arguments, in order.
   *
   * @throws InvalidArgsException if the message is not a request
   */
  List<String> getArgsFromClientMsg(String clientMsg) throws InvalidArgsException
  {
    String[] fields = fields(clientMsg);
    // The count is not checked against the request's getArgCount() here.
    if (fields.length < 3)
    {
      return new ArrayList<String>();
    }
    // Copied so callers may modify the list.
    return new ArrayList<String>(Arrays.asList(fields).subList(2, fields.length));
  }
}
