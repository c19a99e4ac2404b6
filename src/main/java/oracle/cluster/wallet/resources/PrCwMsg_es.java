package oracle.cluster.wallet.resources;

import java.util.ListResourceBundle;

/*****************************************************************
 * Message bundle class for component PrCw, containing Spanish messages
 * 
 *****************************************************************/
public class PrCwMsg_es extends ListResourceBundle implements
        PrCwMsgID {
    /**
     * Retrieves messages
     * 
     * @return Object array of messages
     */
    public Object[][] getContents() {
        // Returns the private static array directly; ListResourceBundle reads it into its lookup
        // map once, on first access, and serves later lookups from that map. The values are String
        // arrays, so they are read with getObject or getStringArray. For example,
        // getStringArray("1015") returns the Spanish WALLET_COULD_NOT_BE_FOUND text, with {0} for
        // the wallet and {1} for the extra detail, followed by the English cause and action.
        // Placeholders match by number, so the Spanish sentence order can differ from the English
        // one without changing which argument lands where.
        return contents;
    }

    /**
     * Messages array for Spanish document messages
     */
    private static final Object[][] contents = {
        { NO_MEMORY,
                new String[] {
                        "No se ha podido asignar memoria nueva",
                        "*Cause: Could not allocation any new memory.",
                        "*Action: Retry after make more memory available." } },

        { NZ_ERROR,
                new String[] {
                        "C\u00f3digo de error de seguridad de red {0}",
                        "*Cause: Failed to perform the network security operation.",
                        "*Action: Look at the network security error for the appropriate action." } },

        { CLSW_FAIL,
                new String[] {
                        "Fallo al realizar la operaci\u00f3n de cartera de cluster {0}",
                        "*Cause: Failed to perform the cluster wallet operation.",
                        "*Action: Look at the cluster wallet error for the appropriate action." } },

        { WALLET_OPEN_FAIL,
                new String[] {
                        "No se ha podido abrir la cartera {0} debido al error {1} : {2} ",
                        "*Cause: Failed to open the cluster wallet.",
                        "*Action: Look at the cluster wallet error for the appropriate action." } },

        { WALLET_NOT_EXIST,
                new String[] { "La cartera {1} no existe debido al código de error {1}",
                        "*Cause: The cluster wallet did not exist.",
                        "*Action: Need to create the cluster wallet." } },

        { ALIAS_NOT_EXIST,
                new String[] { "El alias {0} en la cartera {1} no existe",
                        "*Cause: The alias within the cluster wallet did not exist.",
                        "*Action: Need to create the alias within the cluster wallet." } },

        { ALIAS_READ_ERROR,
                new String[] {
                        "No se ha podido leer el alias {0} en la cartera {1} debido al error {2}",
                        "*Cause: Could not read the alias within the cluster wallet.",
                        "*Action: Look at the network security error for the appropriate action." } },
        
        { ALIAS_WRITE_ERROR,
                new String[] {
                        "No se ha podido escribir el alias {0} en la cartera {1} debido al código de error {2}",
                        "*Cause: Could not write the secret of the alias to the cluster wallet.",
                        "*Action: Look at the network security error for the appropriate action." } },

        { WALLET_SAVE_ERROR,
                new String[] { "No se ha podido guardar la cartera {0} debido al código de error {1}",
                        "*Cause: Could not save the cluster wallet.",
                        "*Action: Look at the cluster wallet error for the appropriate action." } },

        { WALLET_CREATE_ERROR,
                new String[] { "No se ha podido crear la cartera {0} debido al error {1}: {2} ",
                        "*Cause: Could not create the cluster wallet.",
                        "*Action: Look at the cluster wallet error for the appropriate action." } },

        { WALLET_ACCESS_DENIED,
                new String[] { "No se ha podido acceder a la cartera {0} debido al código de error {1}",
                        "*Cause: Could not access the cluster wallet.",
                        "*Action: Use the correct cluster wallet password." } },

        { WALLET_DELETE_ERROR,
                new String[] { "No se ha podido suprimir la cartera {0} debido al código de error {1}",
                        "*Cause: Could not delete the cluster wallet.",
                        "*Action: Look at the cluster wallet error for the appropriate action." } },
        
        { INIT_FAIL,
                new String[] {
                        "Fallo al inicializar el contexto de cartera de cluster debido al código de error {0}",
                        "*Cause: Could not initialize the cluster wallet context.",
                        "*Action: Look at the cluster wallet error for the appropriate action." } },

        { TERMINATE_FAIL,
                new String[] {
                        "Fallo al terminar el contexto de cartera de cluster debido al código de error {0}",
                        "*Cause: Could not terminate the cluster wallet context.",
                        "*Action: Look at the cluster wallet error for the appropriate action." } },
        
        { WALLET_COULD_NOT_BE_FOUND,
                new String[] { "La cartera {0} no existe. {1}",
                        "*Cause: An attempted wallet operation could not find the specified wallet.",
                        "*Action: Ensure that the correct wallet type was supplied, or create the wallet if appropriate."} },

        { WALLET_NAME_REQUIRED,
                new String[] { "Falta el nombre de cartera para el tipo de cartera {0}",
                        "*Cause: An attempted wallet operation failed as wallet name was not specified.",
                        "*Action: This is an internal error. Contact Oracle Support Services." } },
    
        { TERMINATE_FAIL_NOT_INITIALIZED,
                new String[] {
                        "El contexto de la cartera de clusters que se va a terminar no existe.",
                        "*Cause: An attempt to terminate the cluster wallet context failed as it has\n"
                                + "         not been initialized.",
                        "*Action: This is an internal error. Contact Oracle Support Services." } },
        
        { DUMMY, new String[] { "Mensaje ficticio", // NO_I18N
                
                "Causa", // NO_I18N

                "Acci\u00f3n" } } // NO_I18N
    };
}
