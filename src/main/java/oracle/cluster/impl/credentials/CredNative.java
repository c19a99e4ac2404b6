package oracle.cluster.impl.credentials;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.util.NotExistsException;

/**
 * This class provides interfaces to native functions.
 * It is only called from other classes in this package.
 */
public class CredNative
{
    /**
     * Status codes the native layer reports through the result object's OS error code; callers
     * compare against NOT_EXISTS to tell a missing entry from other failures.
     */
    public static int ALREADY_EXISTS = 5;
    public static int NOT_EXISTS = 4;
    public static int BAD_ARG = 3;
    /**
     * These fields are public and non-final, so any class can reassign them, and a changed value
     * would silently alter how every caller classifies errors.
     */
    public static int BUFF_SIZE = 13;

    /**
     * This method imports the specified wallet file.
     * @param domainID -- domain ID
     * @param keyFile -- the wallet file name
     * @throws CredentialsException
     * @return -- 0 means no error
     */
    public static native int importWalletFile(String domainID, String keyFile)
            throws CredentialsException;

    /**
     * This method imports the specified wallet file to a new wallet file.
     * @param sourceFile the source wallet
     * @param oldPw  old wallet password at the export place
     * @param domainID  domain ID
     * @param targetName the target wallet file name
     * @param target Target name to which the wallet file belongs to
     * @throws CredentialsException
     * @return  0 for OK.
     */
    public static native int importWalletFileToTarget( String sourceFile,String oldPw,
            String domainID,String targetName, String target)
    		throws CredentialsException;

    /**
     * This method deletes an wallet.
     * @param domainID -- domain ID
     * @param walletName -- the wallet file name
     * @throws CredentialsException
     */
    public static native void deleteWallet(String domainID,
            int walletName) throws CredentialsException;

    /**
     * This method stores username/password.
     * @param domainID -- domain ID
     * @param curTime -- an global unique id
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param username -- username
     * @param password -- password
     * @throws CredentialsException
     */
    public static native void storeUserpassCredentials(String domainID,
            String curTime, String[] attrKeys, String[] attrValues,
            String username, String password, String targetName) throws CredentialsException;

    /**
     * This method stores wallet.
     * @param domainID -- domain ID
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param walletFilePath -- wallet file name contains full path name
     * @param fileName -- filename associated with the wallet in cred source
     * @param fileExt -- extension of the wallet file
     * @throws CredentialsException
     */
    public static native void storeWalletCredentials(String domainID,
            String[] attrKeys, String[] attrValues, String walletFilePath,
            String fileName, String fileExt) throws CredentialsException;

    /**
     * This method stores both username/password and wallet.
     * @param domainID -- domain ID
     * @param curTime -- an global unique id
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param username -- username
     * @param password -- password
     * @param walletFilePath -- wallet file name contains full path name
     * @param fileName -- filename associated with the wallet in cred source
     * @param fileExt -- extension of the wallet file
     * @throws CredentialsException
     */
    public static native void storeUserpassAndWalletCredentials(
            String domainID, String curTime, String username, String password,
            String[] attrKeys, String[] attrValues, String walletFilePath,
            String fileName, String fileExt) throws CredentialsException;

    /**
     * This method deletes credential.
     * @param domainID -- domain ID
     * @param credentialID -- credential ID
     * @throws NotExistsException
     * @throws CredentialsException
     */
    public static native void deleteCredentials(String domainID,
            String credentialID) throws NotExistsException,
            CredentialsException;

    /**
     * This method retrieves access credential attributes.
     * @param domainID -- domain ID
     * @param credentialID -- credential ID
     * @param attrKeys -- attribute keys
     * @return attribute values
     * @throws NotExistsException
     * @throws CredentialsException
     */
    public static native String[] getAttrValues(String domainID,
            String credentialID, String[] attrKeys) throws NotExistsException,
            CredentialsException;

    /**
     * This method retrieves username.
     * @param domainID -- domain ID
     * @param userID -- username
     * @return username
     * @throws NotExistsException
     * @throws CredentialsException
     */
    public static native String getUsername(String domainID, String userID)
            throws NotExistsException, CredentialsException;

    /**
     * This method creates credential domain.
     * @param typeName -- type name
     * @param domainName -- domain name
     * @param domainID -- domain ID
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doCreateDomain(String typeName, String domainName,
            String domainID, String[] attrKeys, String[] attrValues,
            boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method sets domain attributes.
     * @param domainID -- domain ID
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doSetDomainAttrs(String domainID,
            String[] attrKeys, String[] attrValues, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method retrieves domain attributes.
     * @param domainID -- domain ID
     * @param attrKeys -- attribute keys
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetDomainAttrs(String domainID,
            String[] attrKeys, boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method retrieves domain attributes.
     * @param domainID -- domain ID
     * @param attrKeys -- attribute keys
     * @param credFile -- credential file name
     * @param section -- section name
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetDomainAttrsFile(String domainID,
            String[] attrKeys, String credFile, String section, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method sets credential set attributes.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doSetCredSetAttrs(String domainID, int credType,
            String[] attrKeys, String[] attrValues, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method sets credential member attributes.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param memberID -- member ID
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doSetCredMemberAttrs(String domainID,
            int credType, int memberID, String[] attrKeys, String[] attrValues,
            boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method retrieves credential set attributes.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param attrKeys -- attribute keys
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetCredSetAttrs(String domainID, int credType,
            String[] attrKeys, boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method retrieves credential member attributes.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param memberID -- member ID
     * @param attrKeys -- attribute keys
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetCredMemberAttrs(String domainID,
            int credType, int memberID, String[] attrKeys, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method deletes the credential domain.
     * @param domainID -- domain ID
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doRemoveDomain(String domainID, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method retrieves the credential domain.
     * @param domainID -- domain ID
     * @param getAttr -- whether to retrieve the domain attributes as well
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetDomain(String domainID, boolean getAttr,
            boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method retrieves the credential domain.
     * @param domainID -- domain ID
     * @param credFile -- credential file name
     * @param section -- section name
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetDomainFile(String domainID, String credFile, String section,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method creates credential target.
     * @param domainID -- domain ID
     * @param targetID -- targetID ID
     * @param attrKeys -- attribute keys
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doCreateTarget(String domainID, String targetID,
            String attrKeys, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method retrieves credential targets.
     * @param domainID -- domain ID
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetTargets(String domainID, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method creates credential set.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doCreateCredSet(String domainID, int credType,
            String[] attrKeys, String[] attrValues, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method retrieves credential set.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetCredSet(String domainID, int credType,
            boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method removes a credential set.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doRemoveCredSet(String domainID, int credType,
            boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method creates a user/password credential.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param memberID -- member ID
     * @param username -- username
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doCreateUserPassCred(String domainID,
            int credType, String memberID, String username, String[] attrKeys,
            String[] attrValues, boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method creates a key-pair credential.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param memberID -- member ID
     * @param targetID -- target ID
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doCreateKeyPairCred(String domainID,
            int credType, String memberID, String targetID,
            String[] attrKeys, String[] attrValues, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method creates a shared-key credential.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param memberID -- member ID
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doCreateSharedKeyCred(String domainID,
            int credType, String memberID, String[] attrKeys,
            String[] attrValues, boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method creates a wallet credential.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param dnName -- DN name
     * @param targetID -- target ID
     * @param attrKeys -- attribute keys
     * @param attrValues -- attribute values
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doCreateWalletCred(String domainID,
            int credType, String dnName, String targetID,
            String[] attrKeys, String[] attrValues, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method retrieves a credential.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param memberID -- member ID
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doGetCred(String domainID, int credType,
            int memberID, boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method removes a credential.
     * @param domainID -- domain ID
     * @param credType -- credential type
     * @param memberID -- member ID
     * @param isOCR -- true - save in OCR; false - save in LDAP
     * @param result -- return object by reference
     * @throws CredentialsException
     */
    public static native void doRemoveCred(String domainID, int credType,
            int memberID, boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method imports the wrap wallet.
     * @param domainID -- domain ID
     * @param credButDir -- credential directory
     * @param walletWrapped -- is the wallet wrapped
     * @param walletWrapPw -- wrapped wallet password
     * @param walletAutoLogin -- is the wallet auto login
     * @param walletSystemWide -- is the wallet system wide
     * @param result
     */
    public static native void doImportWrap(String domainID, String credButDir,
            boolean walletWrapped, String walletWrapPw,
            boolean walletAutoLogin, boolean walletSystemWide, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method exports the wrap wallet.
     * @param domainID -- domain ID
     * @param credButDir -- credential directory
     * @param walletWrapped -- is the wallet wrapped
     * @param walletWrapPw -- wrapped wallet password
     * @param walletAutoLogin -- is the wallet auto login
     * @param walletSystemWide -- is the wallet system wide
     * @param result
     */
    public static native void doExportWrap(String domainID, String credButDir,
            boolean walletWrapped, String walletWrapPw,
            boolean walletAutoLogin, boolean walletSystemWide, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method imports the specified wallet to a new wallet file.
     * @param domainID
     * @param credType
     * @param walletNewPath
     * @param walletWrapped
     * @param isOCR
     * @param result
     */
    public static native void doCredSetImportWrap(String domainID, int credType,
            String walletNewPath, boolean walletWrapped, boolean isOCR,
            CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method exports the wallet file to OCR or LDAP.
     * @param domainID
     * @param credType
     * @param walletPath
     * @param walletNewPw
     * @param walletWrapPw
     * @param walletWrapped
     * @param isOCR
     *            -- true - save in OCR; false - save in LDAP
     * @param result
     */
    public static native void doCredSetExportWrap(String domainID,
            int credType, String walletPath, int walletNewPw,
            boolean walletWrapPw, boolean walletWrapped, boolean isOCR, CredentialsNativeResult result)
            throws CredentialsException;

    /**
     * This method exports the wallet file to a file system.
     * @param domainID
     * @param credType
     * @param credential
     * @param walletNewPath
     * @param walletWrapPw
     * @param walletWrapped
     * @param isOCR
     *            -- true - save in OCR; false - save in LDAP
     * @param result
     */
    public static native void doWalletExportWrap(String domainID, int credType,
            String credential, String walletWrapPw, int walletWrapped,
            boolean isOCR, CredentialsNativeResult result) throws CredentialsException;

    /**
     * This method counts the number of credential.
     * @param domainID
     * @param credType
     * @param isOCR
     *            -- true - save in OCR; false - save in LDAP
     * @param result
     */
    public static native int doCountCred(String domainID, int credType,
            boolean isOCR, CredentialsNativeResult result) throws CredentialsException;

}
