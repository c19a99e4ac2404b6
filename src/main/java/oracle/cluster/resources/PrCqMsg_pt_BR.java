/*
 * Holds the Brazilian Portuguese message texts for the cluster message keys. Because the suffix
 * carries both language and country, getBundle tries PrCqMsg_pt_BR before PrCqMsg_pt and the base
 * name, and the parent chain follows that same order for missing keys. ListResourceBundle builds
 * its lookup map from the getContents table; each value is a String array holding the Portuguese
 * message and then the English cause and action lines.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * getBundle creates it reflectively through the implicit public no-argument constructor.
 */
public class PrCqMsg_pt_BR extends ListResourceBundle
{
  /**
   * Called by ListResourceBundle when the first key is requested, to supply every pair at once.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  private static final Object[][] contents = {



    {PrCqMsgID.GET_CONNECTION_FAILED.ID,
     new String[] {
     "Ocorreu um erro ao estabelecer conex\u00e3o com o banco de dados com o nome de usu\u00e1rio \"{1}\" e o descritor de conex\u00e3o:\n{0}",
     "*Cause: An attempt to connect to database failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR.ID,
     new String[] {
     "Ocorreu um erro ao carregar o Oracle Thin JDBC Driver",
     "*Cause: An attempt to load Oracle thin JDBC driver failed.",
     "*Action: Ensure that the Java classpath includes ojdbc5.jar."} },

    {PrCqMsgID.INTERNAL_ERROR.ID,
     new String[] {
     "Ocorreu um erro ao obter o SCAN ou o banco de dados \"{0}\"",
     "*Cause: An attempt to obtain SCAN or database resource failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.SCAN_OR_DB_NOT_DEFINED.ID,
     new String[] {
     "O SCAN n\u00e3o est\u00e1 configurado ou o banco de dados \"{0}\" n\u00e3o existe",
     "*Cause: An attempt to retrieve SCAN or database failed.",
     "*Action: Ensure the database and SCAN are properly defined in this cluster. Use the command ''srvctl add scan'' to add the SCAN or use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.DB_NOT_DEFINED.ID,
     new String[] {
     "O banco de dados \"{0}\" n\u00e3o existe",
     "*Cause: An attempt to retrieve database failed.",
     "*Action: Ensure that the database is properly defined in this cluster. Use the command ''srvctl add database'' to add the database to cluster."} },

    {PrCqMsgID.PS_CONFIG_ERROR.ID,
     new String[] {
     "Ocorreu um erro ao ler a configura\u00e7\u00e3o do banco de dados \"{0}\"",
     "*Cause: An attempt to retrieve database configuration failed.",
     "*Action: Examine the accompanying error message for details."} },

    {PrCqMsgID.ORADRIVER_LOAD_ERROR_2.ID,
     new String[] {
     "Ocorreu um erro ao carregar o Oracle Thin JDBC Driver",
     "*Cause: An attempt to load Oracle thin JDBC driver failed.",
     "*Action: This is an internal error. Contact Oracle Support Services."} },






// dummy message just for explaining the above messages
   {PrCqMsgID.DUMMY.name(), new String[] {"Mensagem fict\u00edcia",
    "Causa", "A\u00e7\u00e3o"} }
}; // end static
}
