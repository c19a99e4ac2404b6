/*
 * Supplies the default English texts of the PrCw messages as a java.util.ListResourceBundle, the
 * base bundle that locale variants such as PrCwMsg_de fall back to for any key they lack.
 * Implementing PrCwMsgID lets the table name each key by its constant, so NO_MEMORY stands for the
 * key "1001". Each value is a three-string array: the message text with its {n} placeholders, a
 * "*Cause:" line and an "*Action:" line. Standard ResourceBundle lookup calls getContents and
 * answers later requests from the map it builds from this array.
 */
package oracle.cluster.wallet.resources;

import java.util.ListResourceBundle;

/*****************************************************************
 *  Message bundle class for component PrCw, containing default (english) messages
 * 
 *****************************************************************/
public class PrCwMsg extends ListResourceBundle implements
        PrCwMsgID {
    /**
     * Retrieves messages
     * 
     * @return Object array of messages
     */
    public Object[][] getContents() {
        // Hands back the private static array itself, not a copy, and ListResourceBundle loads it
        // into its own lookup map on first use. Each value is a String[], so a caller fetches an
        // entry with getObject or getStringArray, not getString, which would fail with
        // ClassCastException on that array. For example, getStringArray("1011") yields three
        // strings: the WALLET_ACCESS_DENIED text with {0} for the wallet and {1} for the error
        // code, then its cause, then its action. An ID found neither here nor in a parent bundle
        // raises MissingResourceException.
        return contents;
    }

    /**
     * Messages array containing default (english) messages
     */
    private static final Object[][] contents = {
            { NO_MEMORY,
                    new String[] {
                            "Could not allocate new memory",
                            "*Cause: Could not allocation any new memory.",
                            "*Action: Retry after make more memory available." } },

            { NZ_ERROR,
                    new String[] {
                            "Network Security error code {0}",
                            "*Cause: Failed to perform the network security operation.",
                            "*Action: Look at the network security error for the appropriate action." } },

            { CLSW_FAIL,
                    new String[] {
                            "Failed to do the cluster wallet operation {0}",
                            "*Cause: Failed to perform the cluster wallet operation.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_OPEN_FAIL,
                    new String[] {
                            "Could not open the wallet {0} "
                                    + "due to error {1} : {2} ", // NO_I18N
                            "*Cause: Failed to open the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_NOT_EXIST,
                    new String[] { "Wallet {1} did not exist due to error code {1}",
                            "*Cause: The cluster wallet did not exist.",
                            "*Action: Need to create the cluster wallet." } },

            { ALIAS_NOT_EXIST,
                    new String[] { "Alias {0} in Wallet {1} did not exist",
                            "*Cause: The alias within the cluster wallet did not exist.",
                            "*Action: Need to create the alias within the cluster wallet." } },

            { ALIAS_READ_ERROR,
                    new String[] {
                            "Alias {0} in Wallet {1} could not be read due to error {2}",
                            "*Cause: Could not read the alias within the cluster wallet.",
                            "*Action: Look at the network security error for the appropriate action." } },
            
            { ALIAS_WRITE_ERROR,
                    new String[] {
                            "Alias {0} in Wallet {1} could not be written due to error code {2}",
                            "*Cause: Could not write the secret of the alias to the cluster wallet.",
                            "*Action: Look at the network security error for the appropriate action." } },

            { WALLET_SAVE_ERROR,
                    new String[] { "Wallet {0} could not be saved due to error code {1}",
                            "*Cause: Could not save the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_CREATE_ERROR,
                    new String[] { "Wallet {0} could not be created due to error {1}: {2} ",
                            "*Cause: Could not create the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { WALLET_ACCESS_DENIED,
                    new String[] { "Wallet {0} could not be accessed due to error code {1}",
                            "*Cause: Could not access the cluster wallet.",
                            "*Action: Use the correct cluster wallet password." } },

            { WALLET_DELETE_ERROR,
                    new String[] { "Wallet {0} could not be deleted due to error code {1}",
                            "*Cause: Could not delete the cluster wallet.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },
            
            { INIT_FAIL,
                    new String[] {
                            "Failed to initialize cluster wallet context due to error code {0}",
                            "*Cause: Could not initialize the cluster wallet context.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },

            { TERMINATE_FAIL,
                    new String[] {
                            "Failed to terminate cluster wallet context due to error code {0}",
                            "*Cause: Could not terminate the cluster wallet context.",
                            "*Action: Look at the cluster wallet error for the appropriate action." } },                        
            
            { WALLET_COULD_NOT_BE_FOUND,
                    new String[] { "Wallet {0} does not exist. {1}",
                            "*Cause: An attempted wallet operation could not find the specified wallet.",
                            "*Action: Ensure that the correct wallet type was supplied, or create the wallet if appropriate."} },

            { WALLET_NAME_REQUIRED,
                    new String[] { "Wallet name is missing for wallet type {0}",
                            "*Cause: An attempted wallet operation failed as wallet name was not specified.",
                            "*Action: This is an internal error. Contact Oracle Support Services." } },
                    
            { TERMINATE_FAIL_NOT_INITIALIZED,
                    new String[] {
                            "Cluster wallet context to be terminated does not exist",
                            "*Cause: An attempt to terminate the cluster wallet context failed as it has\n"
                                    + "         not been initialized.",
                            "*Action: This is an internal error. Contact Oracle Support Services." } },
            
            { DUMMY, new String[] { "Dummy message", // NO_I18N
                    
                    "Cause", // NO_I18N

                    "Action" } } // NO_I18N
    };
}
