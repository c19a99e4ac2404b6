/*
 * Provides the Japanese message texts for the cluster message keys, and ResourceBundle.getBundle
 * loads it for a Japanese locale by its _ja suffix. ListResourceBundle takes the table from
 * getContents on the first lookup, answers later lookups from its own map, and defers any key
 * absent here to the parent bundle. Each value is a String array of three: the Japanese message,
 * then the English cause and action lines that are shared with the other locales.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * getBundle creates the class by reflection, so it keeps the implicit public no-argument
 * constructor.
 */
public class PrCqMsg_ja extends ListResourceBundle
{
  /**
   * Called by ListResourceBundle, not by application code, to obtain the key and value pairs.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object[][] contents = {



    {PrCqMsgID.GET_CONNECTION_FAILED.ID,
     new String[] {
     "\u30E6\u30FC\u30B6\u30FC\u540D\"{1}\"\u304A\u3088\u3073\u63A5\u7D9A\u8A18\u8FF0\u5B50:\n{0}\u3092\u4F7F\u7528\u3057\u3066\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3078\u306E\u63A5\u7D9A\u3092\u78BA\u7ACB\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F",
     "*Cause: An attempt to connect to database failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
     new String[] {
       "Oracle Thin JDBC\u30C9\u30E9\u30A4\u30D0\u3092\u30ED\u30FC\u30C9\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F",
       "*Cause: An attempt to load Oracle thin JDBC driver failed.",
       "*Action: Ensure that the Java classpath includes ojdbc5.jar."} },

    {PrCqMsgID.INTERNAL_ERROR.ID,
     new String[] {
       "SCAN\u307E\u305F\u306F\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\"{0}\"\u3092\u53D6\u5F97\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F",
       "*Cause: An attempt to obtain SCAN or database resource failed.",
       "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
     new String[] {
     "SCAN\u304C\u69CB\u6210\u3055\u308C\u3066\u3044\u306A\u3044\u304B\u3001\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\"{0}\"\u304C\u5B58\u5728\u3057\u307E\u305B\u3093",
     "*Cause: An attempt to retrieve SCAN or database failed.",
     "*Action: Ensure the database and SCAN are properly defined in this cluster. Use the command ''srvctl add scan'' to add the SCAN or use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.DB_NOT_DEFINED.ID,
     new String[] {
       "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\"{0}\"\u306F\u5B58\u5728\u3057\u307E\u305B\u3093",
       "*Cause: An attempt to retrieve database failed.",
       "*Action: Ensure that the database is properly defined in this cluster. Use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.PS_CONFIG_ERROR.ID,
     new String[] {
       "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\"{0}\"\u306E\u69CB\u6210\u3092\u8AAD\u53D6\u308A\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F",
       "*Cause: An attempt to retrieve database configuration failed.",
       "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
     new String[] {
       "Oracle Thin JDBC\u30C9\u30E9\u30A4\u30D0\u3092\u30ED\u30FC\u30C9\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F",
       "*Cause: An attempt to load Oracle thin JDBC driver failed.",
       "*Action: This is an internal error. Contact Oracle Support Services."} },






// dummy message just for explaining the above messages
   {PrCqMsgID.DUMMY.name(), new String[] {"\u30C0\u30DF\u30FC\u30FB\u30E1\u30C3\u30BB\u30FC\u30B8",
    "\u539F\u56E0", "\u51E6\u7F6E"} }
}; // end static
}
