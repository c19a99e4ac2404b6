package oracle.cluster.wallet;

import java.util.List;

import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/*****************************************************************
 * Handles the local cluster wallet of OSUser by using the Cluster wallet 
 * (standard wallet) to handle the storage and access of local cluster wallet.
 * All the functionality is defined by calling the CLSW class functions.
 * Currently OSUser is supported only on Windows platform.
 *
 *****************************************************************/
public class OSUserWallet {
    /**
     * Lazily created by getInstance and kept for the life of the class loader; it is never reset,
     * so a later call with a different Version still gets this first instance.
     */
    private static OSUserWallet s_instance = null;
    /**
     * Every wallet operation in this class delegates to this object, so it must be non-null before
     * any public method runs; the constructor is the only place it is set.
     */
    private CLSW m_clsw = null;
    /**
     * Stored for reference only; no method shown here reads it after construction.
     */
    private Version m_version = null;
    
    // the OSUser password store wallet name; the wallet password is 
    // always empty, and every osuser credential added to this wallet
    // is stored with the user name as alias
    private final String OSUSER_WALLET_NAME = "OSUSER";
    
    // Message facility (used by component PrCf) to retrieve messages
    private MessageBundle prfcBundle = MessageBundle.getMessageBundle(PrCfMsgID.facility);

    /*****************************************************************
     * 
     * Creates an OSUserWallet object
     * 
     * @param version an Version object
     * 
     * @throws CLSWException
     *****************************************************************/
    private OSUserWallet(Version version) throws CLSWException {
        // Runs at most once per process on a non-UNIX system, because getInstance only constructs
        // when s_instance is null.
        Trace.out("initializing OSUserWallet");
        // Kept even though the CLSW instance already carries the version, so the wallet object
        // remembers which version created it.
        m_version = version;
        // Retrieve the CLSW instance for this version
        m_clsw = CLSW.getInstance(version);        
    }
    
    /*****************************************************************
     * 
     * Retrieves the OSUserWallet object.
     * 
     * @return an OSUserWallet object, or null on UNIX
     * @throws CLSWException exception
     *****************************************************************/
    public synchronized static OSUserWallet getInstance() throws CLSWException {
        // A fresh Version is built on every call, but it only matters the first time; after that
        // the cached instance is returned and this Version is discarded.
        Trace.out("create a new instance. get the current version first");
        // Both getInstance overloads are static synchronized on the class, so this nested call
        // re-enters the same monitor without blocking.
        return getInstance(new Version());
    }

    /*****************************************************************
     * 
     * Retrieves the OSUserWallet object.
     * 
     * @param version will be needed for instance creation of CLSW
     * 
     * @return an OSUserWallet object, or null on UNIX
     * @throws CLSWException exception
     *****************************************************************/
    public synchronized static OSUserWallet getInstance(Version version) throws CLSWException {
        // determine the native system the library runs on
        NativeSystem ns = (new SystemFactory()).CreateSystem();
        
        // the OSUser wallet is not used on UNIX platform
        if (ns.isUnixSystem()) {
            // Callers must check for null: on UNIX no instance is created and s_instance stays
            // null, so every call here returns null.
            return null;
        } else {
            // create a new instance only if there is no instance already created
            if (s_instance == null) {
                // The null check and the assignment below happen under the class monitor, so
                // concurrent callers cannot create two instances.
                Trace.out("OSUser wallet instance is not present, create a new one");
                // If the constructor throws CLSWException, s_instance stays null and the next call
                // retries the creation.
                s_instance = new OSUserWallet(version);        
            }

            // The version argument is ignored once an instance exists; the first caller's version
            // decides which CLSW is used.
            return s_instance;
        }
    }

    /*****************************************************************
     *  Initializes the cluster wallet context.
     *****************************************************************/
    public void initializeWalletContext() throws CLSWException {
        // Must be called before the wallet operations below, which all go through the same CLSW
        // context.
        m_clsw.initializeCLSW();
    }

    /*****************************************************************
     *  Terminates the cluster wallet context.
     *****************************************************************/
    public void terminateWalletContext() throws CLSWException {
        // Pairs with initializeWalletContext; whether a second terminate fails is decided inside
        // CLSW, not here.
        m_clsw.terminateCLSW();
    }

    /*****************************************************************
     * Opens or creates the OSUser wallet and stores the given user
     * credentials in it. The wallet password is always empty.
     * 
     *            OSUSER
     *            /     \
     *         USER1   USER2
     * @param userNamePassword - user/passwd pair of cluster credentials
     * @throws CLSWException if it fails at the JNI level 
     *         CLSWAccessDeniedException wallet access denied
     *         CLSWAlreadyExistException if the wallet is already existing
     *         CLSWNotExistException if the wallet doesn't exist
     *****************************************************************/
    public void createWallet(Credentials userNamePassword) throws
                        CLSWException, CLSWAlreadyExistException, 
                        CLSWNotExistException, CLSWAccessDeniedException {
        
        // A null userNamePassword fails here with NullPointerException, unlike the other methods,
        // which throw CLSWException on null.
        String username = userNamePassword.getUsername();
        String passwd = userNamePassword.getPassword();

        // open or create should be called
        try {
            // Opening with an empty password either opens or creates the wallet; an already
            // existing wallet is reported as an exception, which is caught so the user can still
            // be added.
            m_clsw.openWallet(OSUSER_WALLET_NAME, new String(""));
        } catch (CLSWAlreadyExistException caee) {
            // Only this exception is swallowed; access-denied or other CLSW errors still propagate
            // and the secret is not written.
            Trace.out("OSUSER wallet already exists, no creation, just need to add the user");
        }

        // The user name is the alias, so storing a second user adds a sibling entry, and storing
        // an existing user replaces that user's password.
        m_clsw.setSecret(OSUSER_WALLET_NAME, new String(""), username, passwd);
        
    }

    /*****************************************************************
     * update wallet with new password
     * 
     * @param userNamePassword - user/passwd pair of cluster credentials
     *****************************************************************/
    public void updateWallet(Credentials userNamePassword) throws
         CLSWException, CLSWAccessDeniedException { 
        
        // Checked up front so a null argument becomes a CLSWException with an internal-error
        // message rather than a NullPointerException.
        if (userNamePassword == null) {            
            throw new CLSWException(MessageBundle.getMessage(
                              PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, "update - creds"));
        }

        // Same alias rule as createWallet: the user name selects which entry is overwritten.
        String userName = userNamePassword.getUsername();
        String passwd = userNamePassword.getPassword();

        // Unlike createWallet, the wallet is not opened or created first, so updating a user when
        // no wallet exists is left to CLSW to report.
        m_clsw.setSecret(OSUSER_WALLET_NAME, new String(""), userName, passwd);
    }
    
    /*****************************************************************
     * delete entire OSUser wallet. Caution with this function
     *****************************************************************/
    public void deleteWallet() throws
                        CLSWException, CLSWAccessDeniedException, CLSWNotExistException {
        // Empty wallet password and empty alias; passing an empty alias is what makes this remove
        // the whole wallet and every user stored in it.
        m_clsw.deleteWallet(OSUSER_WALLET_NAME, new String(""), new String(""));
    }

    /*****************************************************************
     * delete credentials of a user. 
     * 
     * @param userNamePassword user credentials
     *****************************************************************/
    public void deleteWallet(Credentials userNamePassword) throws
            CLSWException, CLSWAccessDeniedException, CLSWNotExistException {
        
        // A null argument must not reach the delete below, where an empty alias would mean
        // deleting the whole wallet.
        if (userNamePassword == null) {            
            throw new CLSWException(MessageBundle.getMessage(
                              PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, "delete - creds"));
        }

        // Only the user name is used; the password in the credentials is ignored.
        String userName = userNamePassword.getUsername();
        // Removes just the alias named by the user name from the shared OSUSER wallet.
        m_clsw.deleteWallet(OSUSER_WALLET_NAME, new String(""), userName);
    }

    /*****************************************************************
     * Checks whether credentials of the user exist in the wallet.
     * The password itself is not compared.
     * 
     * @param userNamePassword user/password pair
     * @return true if the user entry exists, false if the wallet or
     *         the user entry doesn't exist
     * @throws CLSWException general CLSW error
     * @throws CLSWAccessDeniedException if access to wallet is denied
     *****************************************************************/
    public boolean isUserWalletExist(Credentials userNamePassword) throws
                   CLSWException, CLSWAccessDeniedException  {
        
        // Null input is an internal error rather than a false result, so callers can tell misuse
        // apart from a missing user.
        if (userNamePassword == null) {            
            throw new CLSWException(MessageBundle.getMessage(
                              PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, "is exists - creds"));
        }

        // Only the name is checked; the stored password is read but never compared with the one
        // passed in.
        String userName = userNamePassword.getUsername();

        // The secret's value is discarded; a successful read is the existence test.
        try {
            m_clsw.getSecret(OSUSER_WALLET_NAME, new String(""), userName);
            Trace.out("user found in wallet");
            // Access-denied and other CLSW errors are not caught here, so they propagate instead
            // of returning false.
            return (true);
        } catch (CLSWAliasNotExistException caone) {
            Trace.out("wallet exists but alias doesn't");
            // A missing alias and a missing wallet both map to false, so callers cannot tell which
            // case happened.
            return false;
        } catch (CLSWNotExistException cnee) {
            Trace.out("wallet doesn't exist");
            return false;
        }
    }

    /*****************************************************************
     * get the contents of a wallet, the password will be returned in
     * the userNamePassword passed
     * 
     * @param userNamePassword user/password pair
     * @throws CLSWException general CLSW error
     * @throws CLSWAliasNotExistException if the user entry doesn't exist
     *****************************************************************/
    public void getWalletContents(Credentials userNamePassword) throws 
            CLSWException, CLSWAccessDeniedException, CLSWNotExistException,
            CLSWAliasNotExistException{        

        // The credentials object is both input and output here, so null is rejected before
        // anything is read.
        if (userNamePassword == null) {
            throw new CLSWException(MessageBundle.getMessage(
                              PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, true, "get passwd - creds"));
        }

        // The user name picks the alias; any password already in the credentials is overwritten
        // below.
        String userName = userNamePassword.getUsername();

        // A missing wallet or alias propagates as its own exception type, unlike
        // isUserWalletExist, which maps both to false.
        String ret = m_clsw.getSecret(OSUSER_WALLET_NAME, new String(""), userName);
        Trace.out("got password from wallet");
        try {
            // The result is written back into the caller's object; nothing is returned.
            userNamePassword.setPassword(ret);            
        } catch (WindowsSecurityException ex) {       
            // Wrapped so callers only need to handle the CLSW exception family declared on this
            // method.
            throw new CLSWException(ex);
        }

    }
    
    /*****************************************************************
     * get the list of users stored in the OSUser wallet
     * 
     * @return a list of users
     * @throws CLSWException general CLSW error
     * @throws CLSWNotExistException if the wallet doesn't exist  
     * @throws CLSWAccessDeniedException if access to wallet is denied
     *****************************************************************/
    public List<String> getWalletUsersList() throws 
            CLSWException, CLSWAccessDeniedException, CLSWNotExistException{        

        // The empty string is the wallet password, consistent with every other call in this class.
        return m_clsw.getWalletUsersList(OSUSER_WALLET_NAME, new String(""));        
    }       
}
