package oracle.ops.verification.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Reads fields out of the tagged text the remote helper sends back.
 */
public class GenericUtil
{
  /**
   * The value of each tag (&lt;TAG&gt;value&lt;/TAG&gt;), in the order of the tags.
   *
   * @throws ParsingException when a tag is missing
   */
  public static String[] getFieldsByTags(String text, String[] tags) throws ParsingException
  {
    String[] fields = new String[tags.length];
    for (int i = 0; tags.length > i; i++)
    {
      // The whole text is passed for each tag, so the result follows the order of the tags, not of
      // the text.
      fields[i] = VerificationUtil.fetchTextByTags(text, tags[i]);
      // The first missing tag stops the call, so no partly filled array is ever returned.
      if (fields[i] == null)
        throw new ParsingException("Tag " + tags[i] + " not found in: " + text);
    }
    return fields;
  }

  /**
   * The whole-number value of each tag, in the order of the tags.
   *
   * @throws ParsingException when a tag is missing or its value is not a number
   */
  public static int[] getIntFieldsByTags(String text, String[] tags) throws ParsingException
  {
    String[] fields = getFieldsByTags(text, tags);
    int[] values = new int[fields.length];
    for (int i = 0; fields.length > i; i++)
    {
      try
      {
        // Trimmed so that " 42 " still parses. A value beyond int range fails the same way as text
        // does.
        values[i] = Integer.parseInt(fields[i].trim());
      }
      catch (NumberFormatException e)
      {
        throw new ParsingException("Tag " + tags[i] + " is not a number: " + fields[i]);
      }
    }
    return values;
  }

  /**
   * The value of a key in the text: the &lt;KEY&gt; element, else a "KEY=value" line.
   *
   * @throws ParsingException when the text holds neither
   */
  public static String getValueByKey(String text, String key) throws ParsingException
  {
    if (text != null)
    {
      String value = VerificationUtil.fetchTextByTags(text, key);
      if (value != null)
        return value;
      // The key is quoted so regex characters in it match literally. MULTILINE lets ^ and $ anchor
      // each line, so the first KEY= line anywhere wins.
      Matcher m = Pattern.compile("^\\s*" + Pattern.quote(key) + "\\s*=(.*)$", Pattern.MULTILINE)
                         .matcher(text);
      if (m.find())
        return m.group(1).trim();
    }
    // Null text also ends here, and the message then reads "null".
    throw new ParsingException("Key " + key + " not found in: " + text);
  }

}
