/*
 * Provides Spanish message texts under the same keys as the other locale bundles, found by
 * ResourceBundle.getBundle for a Spanish locale. getContents hands the static table to
 * ListResourceBundle, which answers getObject and getStringArray lookups from it and passes
 * unknown keys to its parent bundle. Each entry pairs a key with a String array whose first
 * element is the Spanish message and whose next two carry the English cause and action text.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCqMsg_es extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when a key is first needed, not when the object is constructed.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object[][] contents = {



    {PrCqMsgID.GET_CONNECTION_FAILED.ID,
     new String[] {
     "Se ha producido un error al establecer la conexi\u00f3n a la base de datos con el nombre de usuario \"{1}\" y el descriptor de conexi\u00f3n:\n{0}",
     "*Cause: An attempt to connect to database failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
     new String[] {
     "Se ha producido un error al cargar el controlador JDBC Thin de Oracle",
     "*Cause: An attempt to load Oracle thin JDBC driver failed.",
     "*Action: Ensure that the Java classpath includes ojdbc5.jar."} },

    {PrCqMsgID.INTERNAL_ERROR.ID,
     new String[] {
     "Se ha producido un error al obtener SCAN o la base de datos \"{0}\"",
     "*Cause: An attempt to obtain SCAN or database resource failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
     new String[] {
     "SCAN no est\u00e1 configurado o la base de datos \"{0}\" no existe",
     "*Cause: An attempt to retrieve SCAN or database failed.",
     "*Action: Ensure the database and SCAN are properly defined in this cluster. Use the command ''srvctl add scan'' to add the SCAN or use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.DB_NOT_DEFINED.ID,
     new String[] {
     "La base de datos \"{0}\" no existe",
     "*Cause: An attempt to retrieve database failed.",
     "*Action: Ensure that the database is properly defined in this cluster. Use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.PS_CONFIG_ERROR.ID,
     new String[] {
     "Se ha producido un error al leer la configuraci\u00f3n de la base de datos \"{0}\"",
     "*Cause: An attempt to retrieve database configuration failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
     new String[] {
     "Se ha producido un error al cargar el controlador JDBC Thin de Oracle",
     "*Cause: An attempt to load Oracle thin JDBC driver failed.",
     "*Action: This is an internal error. Contact Oracle Support Services."} },







// dummy message just for explaining the above messages
   {PrCqMsgID.DUMMY.name(), new String[] {"Mensaje ficticio",
    "Causa", "Acci\u00f3n"} }
}; // end static
}
