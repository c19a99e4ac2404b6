/*
 * Gives the French texts of the PrCw messages as a java.util.ListResourceBundle, which
 * ResourceBundle lookup selects for a French locale by the _fr suffix on the base name PrCwMsg.
 * Only the message text in each entry is French; the cause and action lines stay English. Missing
 * keys would fall back to PrCwMsg, and this table holds an entry for each of the 18 IDs in
 * PrCwMsgID. Apostrophes are mostly doubled, as in d''erreur: when a text goes through
 * java.text.MessageFormat, a doubled apostrophe prints as one, while a single one opens a quoted
 * span in which {n} is printed as written, not replaced.
 */
package oracle.cluster.wallet.resources;

import java.util.ListResourceBundle;

/*****************************************************************
 * Message bundle class for component PrCw, containing French messages
 * 
 *****************************************************************/
public class PrCwMsg_fr extends ListResourceBundle implements
        PrCwMsgID {
    /**
     * Retrieves messages
     * 
     * @return Object array of messages
     */
    public Object[][] getContents() {
        // Returns the static table itself; ListResourceBundle copies its key and value pairs into
        // its own map when this bundle is first used. Each value is a String[] read with getObject
        // or getStringArray. For example, getStringArray("1004") gives the French WALLET_OPEN_FAIL
        // text, whose {0}, {1} and {2} take the wallet name, the error and its detail in that
        // order. It is followed by the English cause and action. Placeholders are matched by
        // number, so French word order does not change which argument fills which slot.
        return contents;
    }

    /**
     * Messages array for French document messages
     */
    private static final Object[][] contents = {
            { NO_MEMORY,
                    new String[] {
                            "Impossible d'allouer davantage de mémoire",
                            "*Cause: Could not allocation any new memory.",
                            "*Action: Retry after make more memory available." } },

            { NZ_ERROR,
                    new String[] {
                            "Code d''erreur de sécurité réseau : {0}",
                            "*Cause: Failed to perform the network security operation.",
                            "*Action: Look at the network security error for the appropriate action." } },

            { CLSW_FAIL,
                    new String[] {
                            "Impossible d''exécuter l''opération de portefeuille de cluster {0}",
                            "*Cause: Failed to perform the cluster wallet operation.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_OPEN_FAIL,
                    new String[] {
                            "Impossible d''ouvrir le portefeuille {0} en raison de l''erreur {1} : {2} ",
                            "*Cause: Failed to open the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_NOT_EXIST,
                    new String[] { "Le portefeuille {1} n''existe pas en raison du code d''erreur {1}",
                            "*Cause: The cluster wallet did not exist.",
                            "*Action: Need to create the cluster wallet." } },

            { ALIAS_NOT_EXIST,
                    new String[] { "L''alias {0} du portefeuille {1} n''existe pas",
                            "*Cause: The alias within the cluster wallet did not exist.",
                            "*Action: Need to create the alias within the cluster wallet." } },

            { ALIAS_READ_ERROR,
                    new String[] {
                            "Impossible de lire l''alias {0} du portefeuille {1} en raison de l''erreur {2}",
                            "*Cause: Could not read the alias within the cluster wallet.",
                            "*Action: Look at the network security error for the appropriate action." } },
            
            { ALIAS_WRITE_ERROR,
                    new String[] {
                            "Impossible d''écrire l''alias {0} du portefeuille {1} en raison du code d''erreur {2}",
                            "*Cause: Could not write the secret of the alias to the cluster wallet.",
                            "*Action: Look at the network security error for the appropriate action." } },

            { WALLET_SAVE_ERROR,
                    new String[] { "Impossible d''enregistrer le portefeuille {0} en raison du code d''erreur {1}",
                            "*Cause: Could not save the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_CREATE_ERROR,
                    new String[] { "Impossible de créer le portefeuille {0} en raison de l''erreur {1} : {2} ",
                            "*Cause: Could not create the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_ACCESS_DENIED,
                    new String[] { "Impossible d''accéder au portefeuille {0} en raison du code d''erreur {1}",
                            "*Cause: Could not access the cluster wallet.",
                            "*Action: Use the correct cluster wallet password." } },

            { WALLET_DELETE_ERROR,
                    new String[] { "Impossible de supprimer le portefeuille {0} en raison du code d''erreur {1}",
                            "*Cause: Could not delete the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },
            
            { INIT_FAIL,
                    new String[] {
                            "Echec de l''initialisation du contexte de portefeuille de cluster en raison du code d''erreur {0}",
                            "*Cause: Could not initialize the cluster wallet context.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { TERMINATE_FAIL,
                    new String[] {
                            "Impossible d''interrompre le contexte de portefeuille de cluster en raison du code d''erreur {0}",
                            "*Cause: Could not terminate the cluster wallet context.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },
            
            { WALLET_COULD_NOT_BE_FOUND,
                    new String[] { "Le portefeuille {0} n''existe pas. {1}",
                            "*Cause: An attempted wallet operation could not find the specified wallet.",
                            "*Action: Ensure that the correct wallet type was supplied, or create the wallet if appropriate." } },

            { WALLET_NAME_REQUIRED,
                    new String[] { "Le nom de portefeuille est manquant pour le type de portefeuille {0}",
                            "*Cause: An attempted wallet operation failed as wallet name was not specified.",
                            "*Action: This is an internal error. Contact Oracle Support Services." } },
        
            { TERMINATE_FAIL_NOT_INITIALIZED,
                    new String[] {
                            "Le contexte de portefeuille de cluster à interrompre n'existe pas.",
                            "*Cause: An attempt to terminate the cluster wallet context failed as it has\n"
                                    + "         not been initialized.",
                            "*Action: This is an internal error. Contact Oracle Support Services." } },
            
            { DUMMY, new String[] { "Message dummy", // NO_I18N
                    
                    "Cause", // NO_I18N

                    "Action" } } // NO_I18N
    };
}
