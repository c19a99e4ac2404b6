/*
 * Holds the French message texts for the cluster message keys and is chosen by
 * ResourceBundle.getBundle for a French locale through its _fr suffix. ListResourceBundle takes
 * the pairs returned by getContents, answers lookups from them, and sends any key not found here
 * to the parent bundle. Every value is a String array of three: the French message, then the
 * English cause and action lines.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * getBundle instantiates this class reflectively through its implicit public no-argument
 * constructor.
 */
public class PrCqMsg_fr extends ListResourceBundle
{
  /**
   * The framework calls this once to fill its lookup map; the same static array backs every
   * instance.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * In GET_CONNECTION_FAILED, the \n puts the connect descriptor {0} on its own line after the
   * user name {1}. The last entry is keyed by DUMMY.name() instead of an ID field, so its key is
   * that call's string result.
   */
  private static final Object[][] contents = {



    {PrCqMsgID.GET_CONNECTION_FAILED.ID,
     new String[] {
     "Une erreur s''est produite lors de l''\u00e9tablissement de la connexion \u00e0 la base de donn\u00e9es \u00e0 l''aide du nom utilisateur \"{1}\" et du descripteur de connexion :\n{0}",
     "*Cause: An attempt to connect to database failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
     new String[] {
     "Une erreur s\'est produite lors du chargement du pilote Oracle JDBC thin",
     "*Cause: An attempt to load Oracle thin JDBC driver failed.",
     "*Action: Ensure that the Java classpath includes ojdbc5.jar."} },

    {PrCqMsgID.INTERNAL_ERROR.ID,
     new String[] {
     "Une erreur s''est produite lors de l''obtention du nom SCAN ou de la base de donn\u00e9es \"{0}\"",
     "*Cause: An attempt to obtain SCAN or database resource failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
     new String[] {
     "Le nom SCAN n''est pas configur\u00e9 ou la base de donn\u00e9es \"{0}\" n''existe pas",
     "*Cause: An attempt to retrieve SCAN or database failed.",
     "*Action: Ensure the database and SCAN are properly defined in this cluster. Use the command ''srvctl add scan'' to add the SCAN or use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.DB_NOT_DEFINED.ID,
     new String[] {
     "La base de donn\u00e9e \"{0}\" n''existe pas",
     "*Cause: An attempt to retrieve database failed.",
     "*Action: Ensure that the database is properly defined in this cluster. Use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.PS_CONFIG_ERROR.ID,
     new String[] {
     "Une erreur s''est produite lors de la lecture de la configuration de la base de donn\u00e9es \"{0}\"",
     "*Cause: An attempt to retrieve database configuration failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
     new String[] {
     "Une erreur s\'est produite lors du chargement du pilote Oracle JDBC thin",
     "*Cause: An attempt to load Oracle thin JDBC driver failed.",
     "*Action: This is an internal error. Contact Oracle Support Services."} },





// dummy message just for explaining the above messages
   {PrCqMsgID.DUMMY.name(), new String[] {"Message dummy",
    "Cause", "Action"} }
}; // end static
}
