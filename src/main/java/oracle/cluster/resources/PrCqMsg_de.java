/*
 * Supplies the German texts for a fixed set of message keys through the standard ResourceBundle
 * lookup. ResourceBundle.getBundle picks this class by its _de suffix when a German locale is
 * requested, and any key missing here is looked up in the parent bundle chain. Each value is a
 * three-string array: a German message with numbered placeholders, then a cause line and an action
 * line that stay in English.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class reflectively, so it needs the public no-argument
 * constructor that Java supplies implicitly here.
 */
public class PrCqMsg_de extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this on the first lookup and builds its key map from the pairs; a
   * null key or value in the table raises NullPointerException at that point.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * In GET_CONNECTION_FAILED, {0} is the connect descriptor and {1} the user name, so a
   * translation can place them in either order without any change to callers.
   */
  private static final Object[][] contents = {



    {PrCqMsgID.GET_CONNECTION_FAILED.ID,
     new String[] {
     "Beim Herstellen der Verbindung zur Datenbank mit Benutzername \"{1}\" und Connect-Deskriptor {0}\nist ein Fehler aufgetreten",
     "*Cause: An attempt to connect to database failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
     new String[] {
     "Beim Laden des Oracle Thin JDBC-Treibers ist ein Fehler aufgetreten",
     "*Cause: An attempt to load Oracle thin JDBC driver failed.",
     "*Action: Ensure that the Java classpath includes ojdbc5.jar."} },

    {PrCqMsgID.INTERNAL_ERROR.ID,
     new String[] {
     "Beim Abrufen von SCAN oder Datenbank \"{0}\" ist ein Fehler aufgetreten",
     "*Cause: An attempt to obtain SCAN or database resource failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
     new String[] {
     "SCAN ist nicht konfiguriert, oder Datenbank \"{0}\" ist nicht vorhanden",
     "*Cause: An attempt to retrieve SCAN or database failed.",
     "*Action: Ensure the database and SCAN are properly defined in this cluster. Use the command ''srvctl add scan'' to add the SCAN or use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.DB_NOT_DEFINED.ID,
     new String[] {
     "Datenbank \"{0}\" ist nicht vorhanden",
     "*Cause: An attempt to retrieve database failed.",
     "*Action: Ensure that the database is properly defined in this cluster. Use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.PS_CONFIG_ERROR.ID,
     new String[] {
     "Beim Lesen der Konfiguration von Datenbank \"{0}\" ist ein Fehler aufgetreten",
     "*Cause: An attempt to retrieve database configuration failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
     new String[] {
     "Beim Laden des Oracle Thin JDBC-Treibers ist ein Fehler aufgetreten",
     "*Cause: An attempt to load Oracle thin JDBC driver failed.",
     "*Action: This is an internal error. Contact Oracle Support Services."} },







// dummy message just for explaining the above messages
   {PrCqMsgID.DUMMY.name(), new String[] {"Dummymeldung",
    "Ursache", "Maßnahme"} }
}; // end static
}
