/*
 * Supplies the simplified-Chinese (zh_CN) texts for Prka messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class for that locale. The inherited lookup calls
 * getContents once to build its key map, after which getObject("2005") returns that row's
 * three-string array. Keys missing here fall through to the parent bundle in the locale chain.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * The table keys are string literals, not constants read from the implemented ID interface, so a
 * caller's key must match exactly: "2001" is found, while "2001 " is not.
 */
public class PrkaMsg_zh_CN extends ListResourceBundle implements PrkaMsgID
{
  /**
   * return message as object
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, so every instance of this bundle reads one shared table;
    // the inherited lookup walks it and keys each row by its first element.
    return contents;
  }

  /**
   * Each value is a String[] of message text, cause and action, so it must be fetched with
   * getObject or getStringArray, because getString throws ClassCastException on an array. Only the
   * first string is localized; cause and action stay in English or as bare prefixes. Rows 2019,
   * 2020, 2022 and 2023 hold a {0} slot for one argument. A null key or value makes the lookup
   * throw NullPointerException, and a repeated key keeps its later row.
   */
  private static final Object[][] contents = {
    { "2001",  new String[]{
      "GSD \u5df2\u5b58\u5728",
      "*Cause: An attempt was made to create the Global Services Daemon (GSD) application while there was a running GSD application.",
      "*Action: Stop and remove the GSD and create the GSD application again using 'srvctl add nodeapps'."} },

    { "2002",  new String[]{
      "\u76d1\u542c\u7a0b\u5e8f\u5df2\u5b58\u5728",
      "*Cause: An attempt was made to create a Listener application while there was a running Listener application.",
      "*Action: Stop and remove the running Listener and create the Listener application again using 'srvctl add nodeapps'."} },

    { "2003",  new String[]{
      "EM \u4ee3\u7406\u5df2\u5b58\u5728",
      "*Cause: An attempt was made to create an Agent application while there was a running Agent application.",
      "*Action: Stop the running Agent and create the Agent application again using 'srvctl add nodeapps'."} },

    { "2004",  new String[]{
      "\u627e\u4e0d\u5230\u7528\u4e8e\u8be5\u96c6\u7fa4\u7684\u6570\u636e\u5e93",
      "*Cause:",
      "*Action:"} },

    { "2005",  new String[]{
      "\u8d77\u59cb\u548c\u7ed3\u675f IP \u5730\u5740\u7684\u7f51\u7edc\u63a9\u7801\u4e0d\u540c",
      "*Cause: An invalid range of VIP addresses was specified for the cluster",
      "*Action: Check if the starting and ending addresses in the VIP range belong to the same netmask."} },

    { "2006",  new String[]{
      "VIP \u5730\u5740\u8303\u56f4\u65e0\u6548",
      "*Cause:",
      "*Action:"} },

    { "2007",  new String[]{
      "VIP \u5730\u5740\u8303\u56f4\u4e3a\u7a7a",
      "*Cause:",
      "*Action:"} },

    { "2008",  new String[]{
      "\u5728 VIP \u6c60\u4e2d\u6ca1\u6709\u53ef\u7528\u7684 VIP \u5730\u5740",
      "*Cause:",
      "*Action:"} },

    { "2009",  new String[]{
      "\u627e\u4e0d\u5230 VIP \u5730\u5740",
      "*Cause:",
      "*Action:"} },

    { "2010",  new String[]{
      "VIP \u5730\u5740\u5df2\u5b58\u5728",
      "*Cause:",
      "*Action:"} },

    { "2011",  new String[]{
      "\u8fdc\u7a0b\u547d\u4ee4\u5931\u8d25",
      "*Cause:",
      "*Action:"} },

    { "2012",  new String[]{
      "\u65e0\u6cd5\u4ece OCR \u83b7\u53d6 VIP \u5730\u5740\u8303\u56f4\u914d\u7f6e",
      "*Cause:",
      "*Action:"} },

    { "2013",  new String[]{
      "\u65e0\u6cd5\u5c06 VIP \u5730\u5740\u8303\u56f4\u914d\u7f6e\u6dfb\u52a0\u5230 OCR",
      "*Cause:",
      "*Action:"} },

    { "2014",  new String[]{
      "\u65e0\u6cd5\u4ece OCR \u5220\u9664 VIP \u5730\u5740\u8303\u56f4\u914d\u7f6e",
      "*Cause:",
      "*Action:"} },

    { "2015",  new String[]{
      "\u8282\u70b9\u540d\u79f0\u65e0\u6548",
      "*Cause:",
      "*Action:"} },

    { "2016",  new String[]{
      "\u76d1\u542c\u7a0b\u5e8f\u540d\u79f0\u65e0\u6548",
      "*Cause:",
      "*Action:"} },

    { "2017", new String[]{
      "\u5728\u6307\u5b9a\u7684\u8303\u56f4\u5185\u4e0d\u5b58\u5728\u4efb\u4f55 IP \u5730\u5740\u3002\u8bf7\u786e\u4fdd\u6307\u5b9a\u4e86\u6b63\u786e\u7684 IP \u5730\u5740\u8303\u56f4\u3002",
      "*Cause:",
      "*Action:"}},


    { "2018", new String[]{
      "\u865a\u62df IP \u53ea\u80fd\u7531\u5177\u6709\u7cfb\u7edf\u6743\u9650\u7684\u7528\u6237\u521b\u5efa\u6216\u5220\u9664\u3002",
      "*Cause:",
      "*Action:"}},

    { "2019", new String[]{
      "\u6267\u884c\u547d\u4ee4 \"{0}\" \u65f6\u51fa\u9519\u3002\u7f3a\u5931\u6587\u4ef6\u3002",
      "*Cause:",
      "*Action:"}},

    { "2020", new String[]{
      "VIP \u5730\u5740\u65e0\u6548, \"{0}\"\u3002",
      "*Cause:",
      "*Action:"}},

    { "2021", new String[]{
      "\u4f2a\u6d88\u606f\u884c",
      "*Cause:",
      "*Action:"}},

    { "2022", new String[]{
      "\u65e0\u6cd5\u83b7\u53d6\u8d44\u6e90 \"{0}\" \u7684\u6240\u6709\u8005\u7528\u6237\u540d, \u5185\u90e8\u9519\u8bef",
      "*Cause:",
      "*Action:"}},

    { "2023", new String[]{
      "\u65e0\u6cd5\u83b7\u53d6\u8d44\u6e90 \"{0}\" \u7684\u6240\u6709\u8005\u7ec4\u540d, \u5185\u90e8\u9519\u8bef",
      "*Cause:",
      "*Action:"}},

    // Dummy message
    { "99999",  new String[]{"\u4f2a\u6d88\u606f", "\u539f\u56e0", "\u64cd\u4f5c"} }
  };

}

// End of file.
