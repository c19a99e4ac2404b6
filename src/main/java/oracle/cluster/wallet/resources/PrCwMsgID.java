package oracle.cluster.wallet.resources;

/*****************************************************************
 * 
 * Abstract base message IDs for component PrCw
 *
 ******************************************************************/
public interface PrCwMsgID {

    /**
     * Facility key used with these IDs to look up this bundle's messages; every locale variant
     * must share the same ID set.
     */
    static final String facility = "PrCw";
    /**
     * Could not allocate memory
     */
    public static final String NO_MEMORY = "1001";
    
    /**
     * Network security error code {0}
     */
    public static final String NZ_ERROR = "1002";    

    /**
     * Failed to do the cluster wallet operation {0}
     */
    public static final String CLSW_FAIL = "1003";
        
    /**
     * Could not open the cluster wallet {0} due to error {1}, {2}
     */
    public static final String WALLET_OPEN_FAIL = "1004";

    /**
     * The cluster wallet did not exist
     */
    public static final String WALLET_NOT_EXIST = "1005";
    
    /**
     * Could not find the alias {0} in the cluster wallet {1}
     */
    public static final String ALIAS_NOT_EXIST = "1006";
    
    /**
     * Could not read the alias {0} in the cluster wallet {1} due to error {2}
     */
    public static final String ALIAS_READ_ERROR = "1007";
    
    /**
     * Could not write the alias {0} in the cluster wallet {1} due to error {2}
     */
    public static final String ALIAS_WRITE_ERROR = "1008";
    
    /**
     * Could not save the cluster wallet {0} due to error {1}
     */
    public static final String WALLET_SAVE_ERROR = "1009";
    
    /**
     * Could not create the cluster wallet {0} due to error {1}, {2}
     */
    public static final String WALLET_CREATE_ERROR = "1010";
    
    /**
     * Could not access the cluster wallet {0} due to error {1}
     */
    public static final String WALLET_ACCESS_DENIED = "1011";
    
    /**
     * Could not delete the cluster wallet {0} due to error {1}
     */
    public static final String WALLET_DELETE_ERROR = "1012";
    
    /**
     * Could not initialize the cluster wallet context due to error code {0}
     */
    public final static String INIT_FAIL = "1013";

    /**
     * Could not terminate the cluster wallet context due to error code {0}
     */
    public final static String TERMINATE_FAIL = "1014";

    /**
     * An attempted wallet operation could not find the specified wallet.
     */
    public final static String WALLET_COULD_NOT_BE_FOUND = "1015";

    /**
     * An attempted wallet operation failed as wallet name was not specified. This is an internal error.
     */
    public final static String WALLET_NAME_REQUIRED = "1016";

    /**
     * Could not terminate the cluster wallet context as it has not been initialized.
     */
    public final static String TERMINATE_FAIL_NOT_INITIALIZED = "1017";
    
    /**
     * A placeholder entry; its bundle text is marked NO_I18N, so it is kept out of translation.
     */
    public static final String DUMMY = "99999";
}
