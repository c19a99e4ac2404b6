/*
 * Supplies the Korean message texts for the cluster message keys, selected by
 * ResourceBundle.getBundle for a Korean locale through the _ko suffix. ListResourceBundle builds
 * its lookup map from the pairs that getContents returns, then serves each lookup from that map
 * and passes missing keys to the parent bundle. Each value is a three-string array: a Korean
 * message with indexed placeholders, followed by English cause and action lines.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * getBundle instantiates this class reflectively and relies on its implicit public no-argument
 * constructor.
 */
public class PrCqMsg_ko extends ListResourceBundle
{
  /**
   * The framework calls this lazily on the first key request; the static array is built once, when
   * the class is initialized.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object[][] contents = {



    {PrCqMsgID.GET_CONNECTION_FAILED.ID,
     new String[] {
       "\uC0AC\uC6A9\uC790 \uC774\uB984 \"{1}\" \uBC0F \uC811\uC18D \uAE30\uC220\uC790\uB85C \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC5D0 \uC811\uC18D\uC744 \uC124\uC815\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n{0}",
      "*Cause: An attempt to connect to database failed.",
      "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
     new String[] {
       "Oracle thin JDBC \uB4DC\uB77C\uC774\uBC84\uB97C \uB85C\uB4DC\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",
      "*Cause: An attempt to load Oracle thin JDBC driver failed.",
      "*Action: Ensure that the Java classpath includes ojdbc5.jar."} },

    {PrCqMsgID.INTERNAL_ERROR.ID,
     new String[] {
       "SCAN \uB610\uB294 \"{0}\" \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uB97C \uAC00\uC838\uC624\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",
      "*Cause: An attempt to obtain SCAN or database resource failed.",
      "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
     new String[] {
     "SCAN\uC774 \uAD6C\uC131\uB418\uC9C0 \uC54A\uC558\uAC70\uB098 \"{0}\" \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uAC00 \uC874\uC7AC\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",
     "*Cause: An attempt to retrieve SCAN or database failed.",
     "*Action: Ensure the database and SCAN are properly defined in this cluster. Use the command ''srvctl add scan'' to add the SCAN or use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.DB_NOT_DEFINED.ID,
     new String[] {
       "\"{0}\" \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uAC00 \uC874\uC7AC\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",
       "*Cause: An attempt to retrieve database failed.",
       "*Action: Ensure that the database is properly defined in this cluster. Use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.PS_CONFIG_ERROR.ID,
     new String[] {
       "\"{0}\" \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uAD6C\uC131\uC744 \uC77D\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",
       "*Cause: An attempt to retrieve database configuration failed.",
       "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
     new String[] {
       "Oracle thin JDBC \uB4DC\uB77C\uC774\uBC84\uB97C \uB85C\uB4DC\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",
       "*Cause: An attempt to load Oracle thin JDBC driver failed.",
       "*Action: This is an internal error. Contact Oracle Support Services."} },






// dummy message just for explaining the above messages
   {PrCqMsgID.DUMMY.name(), new String[] {"\uB354\uBBF8 \uBA54\uC2DC\uC9C0",
     "\uC6D0\uC778", "\uC870\uCE58"} }
}; // end static
}
