/*
 * Gives the German texts of the PrCw messages as a java.util.ListResourceBundle, which standard
 * ResourceBundle lookup picks for a German locale by the _de suffix on the base name PrCwMsg. Only
 * the first string of each entry, the message text, is German; the cause and action lines stay
 * English except in the DUMMY entry. Any key absent here would be served from the parent bundle
 * PrCwMsg, but this table has an entry for each of the 18 IDs in PrCwMsgID. Every text keeps the
 * same placeholder numbers as its English counterpart, so the same arguments fill it.
 */
package oracle.cluster.wallet.resources;

import java.util.ListResourceBundle;

/*****************************************************************
 * Message bundle class for component PrCw, containing German messages
 * 
 *****************************************************************/
public class PrCwMsg_de extends ListResourceBundle implements
        PrCwMsgID {
    /**
     * Retrieves messages
     * 
     * @return Object array of messages
     */
    public Object[][] getContents() {
        // Returns the static table as it stands, and ListResourceBundle copies its pairs into its
        // own map the first time a key is looked up in this bundle. Placeholders are bound by
        // number, not by position, so German word order can move them freely. For example, the
        // ALIAS_WRITE_ERROR text puts {2}, the error code, at the end after the verb, yet it still
        // receives the third argument, just as in the English sentence. A lookup of "1012" through
        // getStringArray gives the German deletion text followed by the English cause and action
        // lines.
        return contents;
    }

    /**
     * Messages array for German document messages
     */
    private static final Object[][] contents = {
            { NO_MEMORY,
                    new String[] {
                            "Es konnte kein neuer Speicher zugewiesen werden",
                            "*Cause: Could not allocation any new memory.",
                            "*Action: Retry after make more memory available." } },

            { NZ_ERROR,
                    new String[] {
                            "Netzwerksicherheitfehler: Code {0}",
                            "*Cause: Failed to perform the network security operation.",
                            "*Action: Look at the network security error for the appropriate action." } },

            { CLSW_FAIL,
                    new String[] {
                            "Cluster-Wallet-Vorgang {0} nicht erfolgreich",
                            "*Cause: Failed to perform the cluster wallet operation.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_OPEN_FAIL,
                    new String[] {
                            "Öffnen von Wallet {0} aufgrund von Fehler {1}: {2} nicht möglich ",
                            "*Cause: Failed to open the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_NOT_EXIST,
                    new String[] { "Wallet {1} war aufgrund von Fehlercode {1} nicht vorhanden",
                            "*Cause: The cluster wallet did not exist.",
                            "*Action: Need to create the cluster wallet." } },

            { ALIAS_NOT_EXIST,
                    new String[] { "Alias {0} war in Wallet {1} nicht vorhanden",
                            "*Cause: The alias within the cluster wallet did not exist.",
                            "*Action: Need to create the alias within the cluster wallet." } },

            { ALIAS_READ_ERROR,
                    new String[] {
                            "Alias {0} in Wallet {1} konnte wegen folgendem Fehler nicht gelesen werden: {2}",
                            "*Cause: Could not read the alias within the cluster wallet.",
                            "*Action: Look at the network security error for the appropriate action." } },
            
            { ALIAS_WRITE_ERROR,
                    new String[] {
                            "Alias {0} in Wallet {1} konnte wegen folgendem Fehlercode nicht geschrieben werden: {2}",
                            "*Cause: Could not write the secret of the alias to the cluster wallet.",
                            "*Action: Look at the network security error for the appropriate action." } },

            { WALLET_SAVE_ERROR,
                    new String[] { "Wallet {0} konnte aufgrund von Fehlercode {1} nicht gespeichert werden",
                            "*Cause: Could not save the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_CREATE_ERROR,
                    new String[] { "Wallet {0} konnte aufgrund von Fehler {1}: {2} nicht erstellt werden",
                            "*Cause: Could not create the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_ACCESS_DENIED,
                    new String[] { "Wallet {0} konnte aufgrund von Fehlercode {1} nicht abgerufen werden",
                            "*Cause: Could not access the cluster wallet.",
                            "*Action: Use the correct cluster wallet password." } },

            { WALLET_DELETE_ERROR,
                    new String[] { "Wallet {0} konnte aufgrund von Fehlercode {1} nicht gelöscht werden",
                            "*Cause: Could not delete the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },
            
            { INIT_FAIL,
                    new String[] {
                            "Initialisierung von Cluster-Wallet-Kontext aufgrund von Fehlercode {0} nicht erfolgreich",
                            "*Cause: Could not initialize the cluster wallet context.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { TERMINATE_FAIL,
                    new String[] {
                            "Beendigung von Cluster-Wallet-Kontext aufgrund von Fehlercode {0} nicht erfolgreich",
                            "*Cause: Could not terminate the cluster wallet context.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },
            
            { WALLET_COULD_NOT_BE_FOUND,
                    new String[] { "Wallet {0} ist nicht vorhanden. {1}",
                            "*Cause: An attempted wallet operation could not find the specified wallet.",
                            "*Action: Ensure that the correct wallet type was supplied, or create the wallet if appropriate."} },

            { WALLET_NAME_REQUIRED,
                    new String[] { "Wallet-Name fehlt für Wallet-Typ {0}",
                            "*Cause: An attempted wallet operation failed as wallet name was not specified.",
                            "*Action: This is an internal error. Contact Oracle Support Services." } },
        
            { TERMINATE_FAIL_NOT_INITIALIZED,
                    new String[] {
                            "Zu beendender Cluster-Wallet-Kontext ist nicht vorhanden",
                            "*Cause: An attempt to terminate the cluster wallet context failed as it has\n"
                                    + "         not been initialized.",
                            "*Action: This is an internal error. Contact Oracle Support Services." } },
            
            { DUMMY, new String[] { "Dummymeldung", // NO_I18N
                    
                    "Ursache", // NO_I18N

                    "Maßnahme" } } // NO_I18N
    };
}
