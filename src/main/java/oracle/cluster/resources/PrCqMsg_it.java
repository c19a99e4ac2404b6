/*
 * Supplies the Italian message texts for the cluster message keys and is selected by
 * ResourceBundle.getBundle for an Italian locale. ListResourceBundle reads the key and value pairs
 * from getContents on the first lookup and serves later lookups from its own map, falling back to
 * the parent bundle for absent keys. Each value is a three-element String array: the Italian
 * message, then English cause and action lines.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix is what ties this class to the Italian locale in getBundle's candidate search.
 */
public class PrCqMsg_it extends ListResourceBundle
{
  /**
   * Returns the whole table; entry order does not matter for lookup, but a repeated key would
   * leave only one of its values in the map.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object[][] contents = {



    {PrCqMsgID.GET_CONNECTION_FAILED.ID,
     new String[] {
     "Si \u00e8 verificato un errore durante il tentativo di stabilire la connessione al database con il nome utente \"{1}\" e il descrittore di connessione:\n{0}",
     "*Cause: An attempt to connect to database failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
     new String[] {
       "Si \u00e8 verificato un errore durante il caricamento del driver Oracle Thin JDBC",
       "*Cause: An attempt to load Oracle thin JDBC driver failed.",
       "*Action: Ensure that the Java classpath includes ojdbc5.jar."} },

    {PrCqMsgID.INTERNAL_ERROR.ID,
     new String[] {
       "Si \u00e8 verificato un errore durante il recupero di SCAN o del database \"{0}\"",
       "*Cause: An attempt to obtain SCAN or database resource failed.",
       "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
     new String[] {
     "SCAN non \u00e8 configurato o il database \"{0}\" non esiste",
     "*Cause: An attempt to retrieve SCAN or database failed.",
     "*Action: Ensure the database and SCAN are properly defined in this cluster. Use the command ''srvctl add scan'' to add the SCAN or use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.DB_NOT_DEFINED.ID,
     new String[] {
       "Il database \"{0}\" non esiste",
       "*Cause: An attempt to retrieve database failed.",
       "*Action: Ensure that the database is properly defined in this cluster. Use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.PS_CONFIG_ERROR.ID,
     new String[] {
       "Si \u00e8 verificato un errore durante la lettura della configurazione del database \"{0}\"",
       "*Cause: An attempt to retrieve database configuration failed.",
       "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
     new String[] {
       "Si \u00e8 verificato un errore durante il caricamento del driver Oracle Thin JDBC",
       "*Cause: An attempt to load Oracle thin JDBC driver failed.",
       "*Action: This is an internal error. Contact Oracle Support Services."} },






// dummy message just for explaining the above messages
   {PrCqMsgID.DUMMY.name(), new String[] {"Messaggio fittizio",
    "Causa", "Azione"} }
}; // end static
}
