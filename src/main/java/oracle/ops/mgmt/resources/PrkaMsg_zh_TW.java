/*
 * Supplies the traditional-Chinese (zh_TW) texts for Prka messages as a ListResourceBundle chosen
 * by ResourceBundle.getBundle for that locale. Its first getObject call builds the key map from
 * getContents, so a numeric key such as "2010" then yields that row's three-string array. Keys
 * absent here fall through to the parent bundle.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Keys are matched as exact strings, so callers must pass the same digits, for example "2017" and
 * never an Integer.
 */
public class PrkaMsg_zh_TW extends ListResourceBundle implements PrkaMsgID
{
  /**
   * return message as object
   */
  public Object[][] getContents()
  {
    // Hands back the shared static table rather than a copy; every instance therefore sees the
    // same rows.
    return contents;
  }

  /**
   * Each row maps an ID to text, cause and action in a String[], which rules out getString and
   * calls for getObject or getStringArray. Only the first string is in the target language; the
   * cause and action for 2001 to 2003 and 2005 are English, and most others are just the "*Cause:"
   * and "*Action:" prefixes. Messages 2019, 2020, 2022 and 2023 take one argument through {0}.
   * Null entries make the lookup throw NullPointerException, and a duplicate key keeps its last
   * row.
   */
  private static final Object[][] contents = {
    { "2001",  new String[]{
      "GSD \u5df2\u7d93\u5b58\u5728",
      "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",
      "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."} },

    { "2002",  new String[]{
      "\u76e3\u807d\u5668\u5df2\u7d93\u5b58\u5728",
      "*Cause: An attempt was made to create a Listener application while there was a running Listener application.",
      "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."} },

    { "2003",  new String[]{
      "EM \u4ee3\u7406\u7a0b\u5f0f\u5df2\u7d93\u5b58\u5728",
      "*Cause: An attempt was made to create an Agent application while there was a running Agent application.",
      "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."} },

    { "2004",  new String[]{
      "\u627e\u4e0d\u5230\u53e2\u96c6\u7684\u8cc7\u6599\u5eab",
      "*Cause:",
      "*Action:"} },

    { "2005",  new String[]{
      "\u958b\u59cb\u548c\u7d50\u675f IP \u4f4d\u5740\u7684\u7db2\u8def\u906e\u7f69\u4e0d\u76f8\u540c",
      "*Cause: An invalid range of VIP addresses was specified for the cluster",
      "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."} },

    { "2006",  new String[]{
      "VIP \u4f4d\u5740\u7bc4\u570d\u7121\u6548",
      "*Cause:",
      "*Action:"} },

    { "2007",  new String[]{
      "VIP \u4f4d\u5740\u7bc4\u570d\u662f\u7a7a\u7684",
      "*Cause:",
      "*Action:"} },

    { "2008",  new String[]{
      "VIP \u96c6\u5340\u4e2d\u6c92\u6709 VIP \u4f4d\u5740",
      "*Cause:",
      "*Action:"} },

    { "2009",  new String[]{
      "\u627e\u4e0d\u5230 VIP \u4f4d\u5740",
      "*Cause:",
      "*Action:"} },

    { "2010",  new String[]{
      "VIP \u4f4d\u5740\u5df2\u7d93\u5b58\u5728",
      "*Cause:",
      "*Action:"} },

    { "2011",  new String[]{
      "\u9060\u7aef\u547d\u4ee4\u5931\u6557",
      "*Cause:",
      "*Action:"} },

    { "2012",  new String[]{
      "\u7121\u6cd5\u5f9e OCR \u53d6\u5f97 VIP \u4f4d\u5740\u7bc4\u570d\u7d44\u614b",
      "*Cause:",
      "*Action:"} },

    { "2013",  new String[]{
      "\u7121\u6cd5\u65b0\u589e VIP \u4f4d\u5740\u7bc4\u570d\u7d44\u614b\u81f3 OCR",
      "*Cause:",
      "*Action:"} },

    { "2014",  new String[]{
      "\u7121\u6cd5\u79fb\u9664 OCR \u7684 VIP \u4f4d\u5740\u7bc4\u570d\u7d44\u614b",
      "*Cause:",
      "*Action:"} },

    { "2015",  new String[]{
      "\u7bc0\u9ede\u540d\u7a31\u7121\u6548",
      "*Cause:",
      "*Action:"} },

    { "2016",  new String[]{
      "\u76e3\u807d\u5668\u540d\u7a31\u7121\u6548",
      "*Cause:",
      "*Action:"} },

    { "2017", new String[]{
      "\u6307\u5b9a\u7684\u7bc4\u570d\u4e2d\u6c92\u6709 IP \u4f4d\u5740. \u8acb\u52d9\u5fc5\u6307\u5b9a\u6b63\u78ba\u7684 IP \u4f4d\u5740\u7bc4\u570d.",
      "*Cause:",
      "*Action:"}},

    { "2018", new String[]{
      "\u53ea\u6709\u5177\u6709\u7cfb\u7d71\u6b0a\u9650\u7684\u4f7f\u7528\u8005\u624d\u80fd\u5efa\u7acb\u6216\u79fb\u9664\u865b\u64ec IP.",
      "*Cause:",
      "*Action:"}},


    { "2019", new String[]{
      "\u57f7\u884c\u547d\u4ee4 \"{0}\" \u6642\u767c\u751f\u932f\u8aa4. \u6a94\u6848\u907a\u5931.",
      "*Cause:",
      "*Action:"}},

    { "2020", new String[]{
      "VIP \u4f4d\u5740\u7121\u6548, \"{0}\". ",
      "*Cause:",
      "*Action:"}},

    { "2021", new String[]{
      "\u865b\u64ec\u8a0a\u606f\u5217",
      "*Cause:",
      "*Action:"}},

    { "2022", new String[]{
      "\u7121\u6cd5\u53d6\u5f97\u8cc7\u6e90 \"{0}\" \u7684\u64c1\u6709\u8005\u4f7f\u7528\u8005\u540d\u7a31, \u5167\u90e8\u932f\u8aa4",
      "*Cause:",
      "*Action:"}},

    { "2023", new String[]{
      "\u7121\u6cd5\u53d6\u5f97\u8cc7\u6e90 \"{0}\" \u7684\u64c1\u6709\u8005\u7fa4\u7d44\u540d\u7a31, \u5167\u90e8\u932f\u8aa4",
      "*Cause:",
      "*Action:"}},

    // Dummy message
    { "99999",  new String[]{"\u865b\u64ec\u8a0a\u606f", "\u539f\u56e0", "\u52d5\u4f5c"} }
  };

}

// End of file.
