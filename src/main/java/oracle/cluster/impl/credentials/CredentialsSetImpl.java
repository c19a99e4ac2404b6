package oracle.cluster.impl.credentials;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.credentials.CredDomain;
import oracle.cluster.credentials.Credentials;
import oracle.cluster.credentials.CredentialsACLPerm;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.credentials.KeyPairCredentials;
import oracle.cluster.credentials.SharedKeyCredentials;
import oracle.cluster.credentials.UserPassCredentials;
import oracle.cluster.credentials.WalletCredentials;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * A credential set is identified by its domain and credential type; all native calls pass the
 * domain ID, the type value and the domain's OCR flag, and member IDs are positions within the
 * set.
 */
public class CredentialsSetImpl implements CredentialsSet {

	CredentialsType m_credType;
	CredDomain m_domain;

	public CredentialsSetImpl(CredDomain domain, CredentialsType type) {
		m_credType = type;
		m_domain = domain;
	}

	/**
	 * This method gets the credential handle for the given memberID.
	 * 
	 * @param memberID (index)
	 * 
	 * @exception CredentialsException, NotExistsException
	 */
	public Credentials getCredentials(int memberID)
			throws CredentialsException, NotExistsException {

		// Check if the credential exists
		credentialsExist(memberID);

		// credential exists, build its impl
		return buildCredentials(memberID);
	}

	/**
	 * This method gets WalletCredentials for the corresponding memberID
	 * 
	 * @param credID
	 *            (index)
	 * 
	 * @exception CredentialsException, NotExistsException
	 */
	public WalletCredentials getWalletCredentials(int credID)
			throws CredentialsException, NotExistsException {
		// Check if the CredSet type is Wallet
		if (m_credType != CredentialsType.WALLET)
			throw new CredentialsException(
					PrCzMsgID.CREDSET_METHOD_FAILED,
					CredentialsType.WALLET.name(), m_credType.name());

		// check if the credential exists
		credentialsExist(credID);

		// credential exists, build its impl
		WalletCredentialsImpl wallet = new WalletCredentialsImpl(this);
		wallet.setMemberID(credID);
		return wallet;
	}

	/**
	 * This method gets UserPassCredentials for the corresponding memberID
	 * 
	 * @param credID
	 *            (index)
	 * 
	 * @exception CredentialsException, NotExistsException
	 */
	public UserPassCredentials getUserPassCredentials(int credID)
			throws CredentialsException, NotExistsException {
		// Check if the CredSet type is UserPass
		if (m_credType != CredentialsType.USERPASS)
			throw new CredentialsException(
					PrCzMsgID.CREDSET_METHOD_FAILED,
					CredentialsType.USERPASS.name(), m_credType.name());

		// check if the credential exists
		credentialsExist(credID);

		// credential exists, build its impl
		UserPassCredentialsImpl userpass = new UserPassCredentialsImpl(this);
		userpass.setMemberID(credID);
		return userpass;
	}

	/**
	 * This method gets SharedKeyCredentials for the corresponding memberID
	 * 
	 * @param credID
	 *            (index)
	 * 
	 * @exception CredentialsException, NotExistsException
	 */
	public SharedKeyCredentials getSharedKeyCredentials(int credID)
			throws CredentialsException, NotExistsException {
		// Check if the CredSet type is SharedKey
		if (m_credType != CredentialsType.SHAREDKEY)
			throw new CredentialsException(PrCzMsgID.CREDSET_METHOD_FAILED,
					CredentialsType.SHAREDKEY.name(), m_credType.name());

		// check if the credential exists
		credentialsExist(credID);

		// credential exists, build its impl
		SharedKeyCredentialsImpl sharedKey = new SharedKeyCredentialsImpl(this);
		sharedKey.setMemberID(credID);
		return sharedKey;
	}

	/**
	 * This method gets KeyPairCredentials for the corresponding memberID
	 * 
	 * @param credID
	 *            (index)
	 * 
	 * @exception CredentialsException, NotExistsException
	 */
	public KeyPairCredentials getKeyPairCredentials(int credID)
			throws CredentialsException, NotExistsException {
		// Check if the CredSet type is KeyPair
		if (m_credType != CredentialsType.KEYPAIR)
			throw new CredentialsException(PrCzMsgID.CREDSET_METHOD_FAILED,
					CredentialsType.KEYPAIR.name(), m_credType.name());

		// check if the credential exists
		credentialsExist(credID);

		// credential exists, build its impl
		KeyPairCredentialsImpl keyPair = new KeyPairCredentialsImpl(this);
		keyPair.setMemberID(credID);
		return keyPair;
	}

	/***********************************************************
	 * CREDS UTILITY FUNCTIONS
	 ***********************************************************/

	/**
	 * Checks to see if the given credential exists in this set
	 * 
	 * @param credID
	 * 
	 * @throws CredentialsException
	 *             , NotExistsException
	 */
	private void credentialsExist(int credID) throws CredentialsException,
			NotExistsException {
		// ensure that srvm library is loaded for the native api
		try {
			// The native library must be loaded before any CredNative call; a load failure is
			// wrapped in CredentialsException.
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Obtain number of available credentials
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		// The count comes from the native store on every call, so existence is checked against the
		// current store contents rather than any cached state.
		int numCreds = CredNative.doCountCred(
				((CredDomainImpl) m_domain).getId(), m_credType.getValue(),
				m_domain.isOCR(), credNativeResult);

		Trace.out("There are %s credentials", numCreds);

		// The negative-ID check runs after the native count, so an invalid ID still costs one
		// native call; negative IDs get CredentialsException while IDs at or beyond the count get
		// NotExistsException.
		if (credID < 0) {
			// invalid param value passed for memberID
			Trace.out("Invalid credential id");

			// throw exception
			throw new CredentialsException(PrCzMsgID.INVALID_CRED_VALUE);
		}

		// make sure that the passed credID is in [0, numCreds-1]
		if (numCreds < 1 || credID >= numCreds) {
			// credential is not in proper range; does not exist
			Trace.out("Credentials do not exist with that ID");

			// throw exception
			throw new NotExistsException(PrCzMsgID.CRED_NOT_EXISTS, credID);
		}
	}

	/**
	 * Builds appropriate type of credential impl for memberID
	 * 
	 * @param memberID
	 *            (index)
	 * 
	 * @throws CredentialsException
	 */
	private Credentials buildCredentials(int memberID)
			throws CredentialsException {
		// build a credential impl with corresponding memberID
		CredentialsImpl credential = null;
		// based on type, build the correct cred impl
		switch (m_credType) {
		// Each case must match the type this set was built with, since the returned handle is tied
		// to this set and its member ID.
		case USERPASS:
			credential = new UserPassCredentialsImpl(this);
			break;
		case SHAREDKEY:
			credential = new SharedKeyCredentialsImpl(this);
			break;
		case KEYPAIR:
			credential = new KeyPairCredentialsImpl(this);
			break;
		case WALLET:
			credential = new WalletCredentialsImpl(this);
			break;
		default:
			break;
		}

		// Every CredentialsType case handled above assigns credential; a type with no case would
		// leave it null and fail here with a NullPointerException.
		credential.setMemberID(memberID);
		return credential;
	}

	/***********************************************************
	 * CREDS SET FUNCTIONS
	 ***********************************************************/

	/**
	 * This method returns all the available credentials within the set
	 * 
	 * @return list of credentials in the set.
	 * 
	 * @exception CredentialsException
	 */
	public List<Credentials> getAllCredentials() throws CredentialsException {
		List<Credentials> credentials = new ArrayList<Credentials>();
		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		int count = CredNative.doCountCred(
				((CredDomainImpl) m_domain).getId(), m_credType.getValue(),
				m_domain.isOCR(), credNativeResult);

		// iterate through the number of credentials and build a credential
		// for each memberID value.
		for (int i = 0; i < count; i++) {
			credentials.add(buildCredentials(i));
		}

		// The count call's status is checked only after the loop, so on failure the list may
		// already hold handles for whatever count was returned; a failure whose OS string is null
		// is only traced, and the list is still returned.
		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(PrCzMsgID.CRED_COUNT_FAILED,
						errorString);
		}

		return credentials;
	}

	/**
	 * This method imports set wrap from the specified file
	 * 
	 * @param filePath
	 *            path+filename
	 * 
	 * @exception CredentialsException
	 */
	public void importFromWrapFile(String filePath)
			throws CredentialsException {
		// Check for nulls and empty
		if (filePath == null || filePath.isEmpty())
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"filePath");
			
		File wrapFile = new File(filePath);
		// The file must exist and be readable before the native library is loaded or the native
		// import runs.
		if (!wrapFile.exists() || !wrapFile.canRead())
			throw new CredentialsException(PrCtMsgID.INVALID_FILE_PATH,
							filePath);
		
		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		// Import set wrap from the specified file
		CredNative.doCredSetImportWrap(((CredDomainImpl) m_domain).getId(),
				m_credType.getValue(), filePath, false, m_domain.isOCR(),
				credNativeResult);
		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CRED_IMPORT_FAILED, errorString);
		}
	}

	/**
	 * This method imports set wrap from the specified buffer
	 * 
	 * @param buffer
	 *            wrap buffer
	 * 
	 * @exception CredentialsException
	 */
	public void importFromWrapBuffer(String buffer) throws CredentialsException {
		// Check for nulls and empty
		if (buffer == null || buffer.isEmpty())
		    throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
		            "buffer");
		
		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Import set wrap from the given buffer
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		// The true flag tells the native call that this string is wrap contents, not a file path.
		CredNative.doCredSetImportWrap(((CredDomainImpl) m_domain).getId(),
				m_credType.getValue(), buffer, true, m_domain.isOCR(),
				credNativeResult);

		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CRED_IMPORT_BUFFER_FAILED, errorString);
		}
	}

	/**
	 * This method exports the whole set wrap to the specified file
	 * 
	 * @param filePath
	 *            path+filename
	 * 
	 * @throws CredentialsException
	 */
	public void exportToWrapFile(String filePath) throws CredentialsException {
		// The ID 0 is passed only as a placeholder; with isExportAll true the whole set is
		// exported.
		internalExportToWrapFile(filePath, 0, true);
	}

	/**
	 * This method exports set wrap of credential to the specified file for the
	 * memberID
	 * 
	 * @param credID
	 *            memberID
	 * @param filePath
	 *            path+filename
	 * 
	 * @throws CredentialsException
	 */
	public void exportToWrapFile(String filePath, int credID)
			throws CredentialsException {
		internalExportToWrapFile(filePath, credID, false);
	}

	/**
	 * This method exports the wrap set to the credential wrap file
	 * 
	 * @param filePath
	 *            Name of the wrap file (absolute path)
	 * @param credID
	 *            CredID of credential to export
	 * @param isExportAll
	 *            Is this operation to export all credentials?
	 * 
	 * @throws CredentialsException
	 */
	private void internalExportToWrapFile(String filePath, int credID,
			boolean isExportAll) throws CredentialsException {
		// Check for nulls and empty
		if (filePath == null || filePath.isEmpty())
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"filePath");

		File fileName = new File(filePath);
		// Export never overwrites; an existing file at the path is rejected before the native
		// library is loaded.
		if (fileName.exists())
			throw new CredentialsException(PrCzMsgID.FILE_ALREADY_EXISTS, filePath);
		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Export set wrap to the given file
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		// The buffer flag is false, so the native call writes the wrap to filePath.
		CredNative.doCredSetExportWrap(((CredDomainImpl) m_domain).getId(),
				m_credType.getValue(), filePath, credID, false, isExportAll,
				m_domain.isOCR(), credNativeResult);

		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CRED_EXPORT_FAILED, filePath, errorString);
		}
	}

	/**
	 * This method exports the whole set wrap to a buffer
	 * 
	 * @return the wrap buffer
	 * 
	 * @throws CredentialsException
	 */
	public String exportToWrapBuffer() throws CredentialsException {
		// The ID 0 is passed only as a placeholder; with isExportAll true the whole set is
		// exported.
		return internalExportToWrapBuffer(0, true);
	}

	/**
	 * This method exports set wrap of credential to the specified buffer for
	 * the memberID
	 * 
	 * @param credID
	 * 
	 * @return the wrap buffer
	 * 
	 * @throws CredentialsException
	 */
	public String exportToWrapBuffer(int credID) throws CredentialsException {
		return internalExportToWrapBuffer(credID, false);
	}

	/**
	 * This method exports the current wrap set to the wrap buffer
	 * 
	 * @param credID
	 *            CredID of credential to export
	 * @param isExportAll
	 *            Is this operation to export all credentials?
	 * 
	 * @return wrapBuffer (String)
	 * 
	 * @throws CredentialsException
	 */
	private String internalExportToWrapBuffer(int credID, boolean isExportAll)
			throws CredentialsException {

		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Get wrap buffer
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		// A null path together with the buffer flag set to true asks the native call to return the
		// wrap in the result instead of writing a file.
		CredNative.doCredSetExportWrap(((CredDomainImpl) m_domain).getId(),
				m_credType.getValue(), null, credID, true, isExportAll,
				m_domain.isOCR(), credNativeResult);

		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CRED_EXPORT_BUFFER_FAILED, errorString);
		}

		Trace.out("WrapBuffer retrieved");
		// If the native call failed without an error string, this still returns whatever
		// credential the result holds, possibly null.
		return credNativeResult.getCredential();
	}

	/**
	 * This method deletes a given credential from the set of credentials based
	 * on memberID.
	 * 
	 * @param memberID
	 *            (index)
	 * 
	 * @exception CredentialsException, NotExistsException
	 */
	public void removeCredentials(int memberID) throws CredentialsException,
			NotExistsException {
		// Check if a credential exists
		credentialsExist(memberID);

		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// cred exists, delete it
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		// After removal the remaining members may shift position, so previously built handles with
		// higher IDs may refer to different credentials.
		CredNative.doRemoveCred(((CredDomainImpl) m_domain).getId(),
				m_credType.getValue(), memberID, m_domain.isOCR(),
				credNativeResult);

		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CRED_MEMBER_DELETION_FAILED, memberID,
						errorString);
		}
	}

	/**
	 * This method returns the credential type (UserPass, SharedKey, Wallet,
	 * etc) from the CredSet.
	 * 
	 * @return the credential type
	 */
	public CredentialsType getCredType() {
		return m_credType;
	}

	/**
	 * This method defines additional attributes for this wrap set and attaches
	 * it to the named domain.
	 * 
	 * @param attrKeyValue
	 *            map of attributes (Key Value ...)
	 * 
	 * @throws CredentialsException
	 */
	public void setAttributes(Map<String, String> attrKeyValue)
			throws CredentialsException {
		if (attrKeyValue == null)
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"attrKeyValue");
		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Set credential set attributes
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		String[] attrKeys = null;
		String[] attrValues = null;
		// attrKeyValue was already rejected when null, so this branch always runs here; keys and
		// values are built as parallel arrays so index i of each forms one pair.
		if (attrKeyValue != null) {
			// The key order comes from the map's iteration order; the values array below is filled
			// in that same order, so the pairs stay aligned for the native call.
			attrKeys = attrKeyValue.keySet().toArray(new String[0]);
			attrValues = new String[attrKeys.length];
			int i = 0;
			for (String key : attrKeys) {
				attrValues[i] = attrKeyValue.get(key);
				i++;
			}
		}

		CredNative.doSetCredSetAttrs(((CredDomainImpl) m_domain).getId(),
				m_credType.getValue(), attrKeys, attrValues, m_domain.isOCR(),
				credNativeResult);

		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			throw new CredentialsException(PrCzMsgID.CREDSET_ATTR_FAILED,
					(errorString != null) ? errorString
							: credNativeResult.getStringResult());
		}
	}

	/**
	 * This method retrieves the value associated with the given attribute name.
	 * If the attribute is not found (DNE), NotExistsException is thrown.
	 * 
	 * @param keyList
	 *            list of attributes, specified as a List of Strings
	 * 
	 * @return map of attribute values associated with the key list (Key Value
	 *         ...)
	 * 
	 * @throws CredentialsException
	 *             , NotExistsException
	 */
	public Map<String, String> getAttributes(List<String> keyList)
			throws CredentialsException, NotExistsException {
		
		// A null key list is rejected before the native library is loaded.
		if(keyList == null)
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"keyList");
		
		Map<String, String> attrMap = null;
		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Get credential set attributes
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		String[] attrKeys = null;
		// An empty key list skips the native call entirely and the method returns null rather than
		// an empty map.
		if (keyList != null && !keyList.isEmpty()) {
			attrKeys = keyList.toArray(new String[keyList.size()]);
			CredNative.doGetCredSetAttrs(((CredDomainImpl) m_domain)
					.getId(), m_credType.getValue(), attrKeys, m_domain.isOCR(),
					credNativeResult);
			if (!credNativeResult.getBooleanResult()) {
				Trace.out("result is not successful");
				String errorString = credNativeResult.getOSString();
				Trace.out("Returned code: " + credNativeResult.getOSErrCode()
						+ " - " + credNativeResult.getStringResult());
				Trace.out("Error message: " + errorString);
				// A native NOT_EXISTS code is reported as NotExistsException even when the OS
				// string is null; other failures report the result string when there is no OS
				// string.
				if (credNativeResult.getOSErrCode() == CredNative.NOT_EXISTS)
					throw new NotExistsException(
							PrCzMsgID.CREDSET_GET_ATTR_NOTFOUND);
				else
					throw new CredentialsException(
							PrCzMsgID.CREDSET_GET_ATTR_FAILED, (errorString != null)
									? errorString : credNativeResult.getStringResult());
			}
			attrMap = credNativeResult.getAttrMap();
		}
		return attrMap;
	}

	/**
	 * Get the domain to which this credential set is attached
	 * 
	 * @return the domain
	 */
	public CredDomain getDomain() {
		return m_domain;
	}

	/**
	 * Sets the domain for this credential set
	 * 
	 * @param domain
	 */
	public void setDomain(CredDomain domain) {
		// The domain is replaced without validation; later native calls cast it to CredDomainImpl,
		// so another implementation fails there with ClassCastException.
		this.m_domain = domain;
	}

	/*********************************************************************************
	 * CREDENTIALS Handle functions are declared here.
	 ********************************************************************************/

	/**
	 * This method creates a user name and password credentials.
	 * 
	 * @param username
	 *            name of the user for the credential
	 * @param password
	 *            password to access the user name
	 * 
	 * @throws CredentialsException
	 */
	public UserPassCredentials createUserPassCredentials(String username,
			String password) throws CredentialsException {
		return internalCreateUserPassCredentials(username, password, null);
	}

	/**
	 * This method creates a user name and password credentials.
	 * 
	 * @param username
	 *            name of the user for the credential
	 * @param password
	 *            password to access the user name
	 * 
	 * @param attrKeyValue
	 *            map of attributes (key value) pair
	 * 
	 * @throws CredentialsException
	 */
	public UserPassCredentials createUserPassCredentials(String username,
			String password, Map<String, String> attrKeyValue)
			throws CredentialsException {
		// The overload taking a map rejects null, so null attributes are only possible through the
		// two-argument overload.
		if (attrKeyValue == null)
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"attrKeyValue");
		return internalCreateUserPassCredentials(username, password,
				attrKeyValue);
	}

	/**
	 * This method creates a user name and password credentials.
	 * 
	 * @param username
	 *            name of the user for the credential
	 * @param password
	 *            password to access the user name
	 * @param attrKeyValue
	 *            map of attributes (Key Value ...) pair
	 * 
	 * @throws CredentialsException
	 */
	private UserPassCredentials internalCreateUserPassCredentials(
			String username, String password, Map<String, String> attrKeyValue)
			throws CredentialsException {
		// check if valid parameters are passed
		if (username == null || username.isEmpty()) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"username");
		} else if (password == null) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"password");
		}

		// Call appropriate type of credential creation
		if (m_credType != CredentialsType.USERPASS)
			throw new CredentialsException(
					PrCzMsgID.CREDSET_METHOD_FAILED,
					CredentialsType.USERPASS.name(), m_credType.name());

		// Create User Pass credential object
		UserPassCredentialsImpl userPassCredential = new UserPassCredentialsImpl(
				this);

		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Create Credential
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		String[] attrKeys = null;
		String[] attrValues = null;
		// A null map comes only from the two-argument overload, and then null arrays are passed so
		// the credential is created without attributes.
		if (attrKeyValue != null) {
			attrKeys = attrKeyValue.keySet().toArray(new String[0]);
			attrValues = new String[attrKeys.length];
			int i = 0;
			for (String key : attrKeys) {
				attrValues[i] = attrKeyValue.get(key);
				i++;
			}
		}

		CredNative.doCreateUserPassCred(
				((CredDomainImpl) m_domain).getId(), m_credType.getValue(),
				username, password, attrKeys, attrValues, m_domain.isOCR(),
				credNativeResult);
		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CREDSET_ADD_USERPASS_FAILED, username,
						errorString);
		}
		// The member ID assigned by the native store is copied onto the handle; if creation failed
		// with no error string, whatever ID the result holds is used.
		userPassCredential.setMemberID(credNativeResult.getMemberID());
		return userPassCredential;
	}

	/**
	 * This method creates a handle for the public and private key pair
	 * 
	 * @param publicKey
	 *            public key
	 * 
	 * @param privateKey
	 *            private key
	 * 
	 * @throws CredentialsException
	 */
	public KeyPairCredentials createKeyPairCredentials(String publicKey,
			String privateKey) throws CredentialsException {
		return internalCreateKeyPairCredentials(publicKey, privateKey, null);
	}

	/**
	 * This method creates a handle for the public and private key pair
	 * 
	 * @param publicKey
	 *            public key
	 * 
	 * @param privateKey
	 *            private key
	 * 
	 * @param attrKeyValue
	 *            map of attributes (Key Value ..) pair
	 * 
	 * @throws CredentialsException
	 */
	public KeyPairCredentials createKeyPairCredentials(String publicKey,
			String privateKey, Map<String, String> attrKeyValue)
			throws CredentialsException {
		if (attrKeyValue == null)
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"attrKeyValue");
		return internalCreateKeyPairCredentials(publicKey, privateKey,
				attrKeyValue);
	}

	/**
	 * This method creates a handle for the public and private key pair
	 * 
	 * @param publicKey
	 *            public key
	 * @param privateKey
	 *            private key
	 * @param attrKeyValue
	 *            map of attributes (Key Value ..) pair
	 * 
	 * @throws CredentialsException
	 */
	private KeyPairCredentials internalCreateKeyPairCredentials(
			String publicKey, String privateKey,
			Map<String, String> attrKeyValue) throws CredentialsException {
		// check if valid parameters are passed
		if (publicKey == null || publicKey.isEmpty()) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"publicKey");
		} else if (privateKey == null || privateKey.isEmpty()) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"privateKey");
		}

		// Call appropriate type of credential creation
		if (m_credType != CredentialsType.KEYPAIR)
			throw new CredentialsException(
					PrCzMsgID.CREDSET_METHOD_FAILED,
					CredentialsType.KEYPAIR.name(), m_credType.name());

		// Create KeyPair credential Object
		KeyPairCredentialsImpl keyPairCredential = new KeyPairCredentialsImpl(
				this);

		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Create Credential
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		String[] attrKeys = null;
		String[] attrValues = null;
		// Null attribute arrays are passed when the overload without a map is used.
		if (attrKeyValue != null) {
			attrKeys = attrKeyValue.keySet().toArray(new String[0]);
			attrValues = new String[attrKeys.length];
			int i = 0;
			for (String key : attrKeys) {
				attrValues[i] = attrKeyValue.get(key);
				i++;
			}
		}

		CredNative.doCreateKeyPairCred(
				((CredDomainImpl) m_domain).getId(), m_credType.getValue(),
				publicKey, privateKey, attrKeys, attrValues, m_domain.isOCR(),
				credNativeResult);
		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CRED_KEYPAIR_CREATION_FAILED, errorString);
		}
		// The handle takes the member ID reported by the native create call.
		keyPairCredential.setMemberID(credNativeResult.getMemberID());
		return keyPairCredential;
	}

	/**
	 * This method creates a handle for a shared key
	 * 
	 * @param sharedKey
	 *            shared key
	 * 
	 * @throws CredentialsException
	 */
	public SharedKeyCredentials createSharedKeyCredentials(String sharedKey)
			throws CredentialsException {
		return internalCreateSharedKeyCredentials(sharedKey, null);
	}

	/**
	 * This method creates a handle for a shared key
	 * 
	 * @param sharedKey
	 *            shared key
	 * 
	 * @param attrKeyValue
	 *            attributes for the sharedkey
	 * 
	 * @throws CredentialsException
	 */
	public SharedKeyCredentials createSharedKeyCredentials(String sharedKey,
			Map<String, String> attrKeyValue) throws CredentialsException {
		// check if a valid parameter is passed
		if (attrKeyValue == null) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"attrKeyValue");
		}
		return internalCreateSharedKeyCredentials(sharedKey, attrKeyValue);
	}

	/**
	 * This method creates a handle for a shared key
	 * 
	 * @param sharedKey
	 *            shared key
	 * @param attrKeyValue
	 *            attributes for the sharedkey
	 * 
	 * @throws CredentialsException
	 */
	private SharedKeyCredentials internalCreateSharedKeyCredentials(
			String sharedKey, Map<String, String> attrKeyValue)
			throws CredentialsException {
		// check if a valid parameter is passed
		if (sharedKey == null || sharedKey.isEmpty()) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"sharedKey");
		}
		// Call appropriate type of credential creation
		if (m_credType != CredentialsType.SHAREDKEY)
			throw new CredentialsException(PrCzMsgID.CREDSET_METHOD_FAILED,
					CredentialsType.SHAREDKEY.name(), m_credType.name());

		// Create sharedkey credential Object
		SharedKeyCredentialsImpl sharedKeyCredential = new SharedKeyCredentialsImpl(
				this);

		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Create Credential
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();

		String[] attrKeys = null;
		String[] attrValues = null;
		// Null attribute arrays are passed when the overload without a map is used.
		if (attrKeyValue != null) {
			attrKeys = attrKeyValue.keySet().toArray(new String[0]);
			attrValues = new String[attrKeys.length];
			int i = 0;
			for (String key : attrKeys) {
				attrValues[i] = attrKeyValue.get(key);
				i++;
			}
		}

		CredNative.doCreateSharedKeyCred(
				((CredDomainImpl) m_domain).getId(), m_credType.getValue(),
				sharedKey, attrKeys, attrValues, m_domain.isOCR(),
				credNativeResult);

		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CRED_SHAREDKEY_CREATION_FAILED, errorString);
		}
		// The handle takes the member ID reported by the native create call.
		sharedKeyCredential.setMemberID(credNativeResult.getMemberID());
		return sharedKeyCredential;
	}

	/**
	 * This method, creates a wallet handle from the given wallet
	 * 
	 * @param wallet
	 *            handle
	 * 
	 * @throws CredentialsException
	 */
	public WalletCredentials createWalletCredentials(String wallet)
			throws CredentialsException {
		return internalCreateWallet(wallet, null, null);
	}

	/**
	 * This method, creates a wallet handle from the given wallet
	 * 
	 * @param wallet
	 *            handle
	 * @param attrKeyValue
	 *            attribute map for the wallet
	 * 
	 * @throws CredentialsException
	 */
	public WalletCredentials createWalletCredentials(String wallet,
			Map<String, String> attrKeyValue) throws CredentialsException {
		if (attrKeyValue == null)
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"attrKeyValue");
		return internalCreateWallet(wallet, null, attrKeyValue);
	}

	/**
	 * This method, creates a wallet handle from the given wallet and password
	 * 
	 * @param walletPath
	 *            wallet
	 * 
	 * @param password
	 *            to decrypt wallet
	 * 
	 * @throws CredentialsException
	 */
	public WalletCredentials createWalletCredentials(String walletPath,
			String password) throws CredentialsException {
		// check if a valid parameter is passed
		if (password == null || password.isEmpty()) {
			// Unlike the wallet-only overloads, a password is required here and must be non-empty.
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"password");
		}
		return internalCreateWallet(walletPath, password, null);
	}

	/**
	 * This method, creates a wallet handle from the given wallet and password
	 * 
	 * @param walletPath
	 *            wallet
	 * 
	 * @param password
	 *            to decrypt wallet
	 * 
	 * @param attrKeyValue
	 *            attribute map for the wallet
	 * 
	 * @throws CredentialsException
	 */
	public WalletCredentials createWalletCredentials(String walletPath,
			String password, Map<String, String> attrKeyValue)
			throws CredentialsException {
		// check if a valid parameter is passed
		if (password == null || password.isEmpty()) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"password");
		} else if (attrKeyValue == null) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"attrKeyValue");
		}
		return internalCreateWallet(walletPath, password, attrKeyValue);
	}

	/**
	 * This method, creates a wallet handle from the given wallet
	 * 
	 * @param wallet
	 *            wallet
	 * 
	 * @param password
	 *            to decrypt wallet
	 * 
	 * @param attrKeyValue
	 *            attribute map for the wallet
	 * 
	 * @throws CredentialsException
	 */
	private WalletCredentials internalCreateWallet(String wallet,
			String password, Map<String, String> attrKeyValue)
			throws CredentialsException {
		// check if a valid parameter is passed
		if (wallet == null || wallet.isEmpty()) {
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"wallet");
		}

		// Call appropriate type of creation
		if (m_credType != CredentialsType.WALLET)
			throw new CredentialsException(
					PrCzMsgID.CREDSET_METHOD_FAILED,
					CredentialsType.WALLET.name(), m_credType.name());

		// Create cred obj impl
		WalletCredentialsImpl walletCredential = new WalletCredentialsImpl(this);

		// ensure that srvm library is loaded for the native api
		try {
			new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}

		// Create Credential
		CredentialsNativeResult credNativeResult = new CredentialsNativeResult();
		String[] attrKeys = null;
		String[] attrValues = null;
		// Null attribute arrays are passed when the overload without a map is used; the password
		// may also be null for the wallet-only overloads.
		if (attrKeyValue != null) {
			attrKeys = attrKeyValue.keySet().toArray(new String[0]);
			attrValues = new String[attrKeys.length];
			int i = 0;
			for (String key : attrKeys) {
				attrValues[i] = attrKeyValue.get(key);
				i++;
			}
		}

		CredNative.doCreateWalletCred(
				((CredDomainImpl) m_domain).getId(), m_credType.getValue(),
				wallet, password, attrKeys, attrValues, m_domain.isOCR(),
				credNativeResult);

		if (!credNativeResult.getBooleanResult()) {
			Trace.out("result is not successful");
			String errorString = credNativeResult.getOSString();
			Trace.out("Returned code: " + credNativeResult.getOSErrCode()
					+ " - " + credNativeResult.getStringResult());
			Trace.out("Error message: " + errorString);
			if (errorString != null)
				throw new CredentialsException(
						PrCzMsgID.CRED_WALLET_CREATION_FAILED, errorString);
		}
		// The handle takes the member ID reported by the native create call.
		walletCredential.setMemberID(credNativeResult.getMemberID());
		return walletCredential;
	}

	/**
	 * This method sets the primary group for the permission set
	 * 
	 * @throws CredentialsException
	 */
	public void setPGroup(String group) throws CredentialsException {
		if(group == null || group.isEmpty())
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE,
					"group");
		
		Map<String, String> attr = new HashMap<String, String>();
		attr.put(CredentialsAttribute.GROUP.getValue(), group);
		// This goes through setAttributes, so only the group key is written in this call.
		setAttributes(attr);
	}

	/**
	 * Gets the primary group for the permission set
	 * 
	 * @throws CredentialsException
	 * @throws NotExistsException
	 */
	public String getPGroup() throws CredentialsException, NotExistsException {
		// piece together the keys
		List<String> attrKeys = new ArrayList<String>();
		attrKeys.add(CredentialsAttribute.GROUP.getValue());

		Map<String, String> attr = getAttributes(attrKeys);
		// getAttributes returns null when the key list is empty, but this list always holds one
		// key, so the native call runs and its attribute map is read here; a failed lookup that
		// reports no error string still reaches this line.
		return attr.get(CredentialsAttribute.GROUP.getValue());
	}

	/**
	 * Sets the owner attribute for this wrap set
	 * 
	 * @param owner
	 * @throws CredentialsException
	 */
	public void setOwner(String owner) throws CredentialsException {
		// The owner is not checked for null or empty here, unlike setPGroup; the map is passed to
		// setAttributes as is.
		Map<String, String> attr = new HashMap<String, String>();
		attr.put(CredentialsAttribute.OWNER.getValue(), owner);
		setAttributes(attr);
	}

	/**
	 * Gets the owner attribute for this wrap set
	 * 
	 * @throws CredentialsException
	 * @throws NotExistsException
	 */
	public String getOwner() throws CredentialsException, NotExistsException {
		// piece together the keys
		List<String> attrKeys = new ArrayList<String>();
		attrKeys.add(CredentialsAttribute.OWNER.getValue());

		Map<String, String> attr = getAttributes(attrKeys);
		return attr.get(CredentialsAttribute.OWNER.getValue());
	}

	/**
	 * Sets the owner permissions for this wrap set (calls setAttributes)
	 * 
	 * @param aclPerms the permissions for the owner
	 * @throws CredentialsException
	 */
	public void setOwnerPerms(CredentialsACLPerm ...aclPerms) throws CredentialsException {	
		try {
			// The owner is read from the set before the permission string is built, so the owner
			// attribute must already be set; a missing owner surfaces as NotExistsException and is
			// rethrown as CredentialsException because this method only declares
			// CredentialsException.
			String perms = CredentialsFactory.formatOwnerACLString(getOwner(), aclPerms);
			
			Map<String, String> attr = new HashMap<String, String>();
			attr.put(CredentialsAttribute.OWNER_PERMS.getValue(), perms);
			setAttributes(attr);
		} catch (NotExistsException nee) {
			throw new CredentialsException(nee);
		}
	}
	
	/**
	 * Gets the owner permissions for this wrap set (calls getAttributes)
	 * 
	 * @return a string with the permissions for the owner
	 * @throws CredentialsException
	 * @throws NotExistsException
	 */
	public String getOwnerPerms() throws CredentialsException, NotExistsException {
		// piece together the keys
		List<String> attrKeys = new ArrayList<String>();
		attrKeys.add(CredentialsAttribute.OWNER_PERMS.getValue());

		Map<String, String> attr = getAttributes(attrKeys);
		return attr.get(CredentialsAttribute.OWNER_PERMS.getValue());
	}

	/**
	 * Sets the permissions for the primary group of this wrap set
	 * 
	 * @param aclPerms
	 * @throws CredentialsException
	 */
	public void setPGroupPerms(CredentialsACLPerm ...aclPerms) throws CredentialsException {
		try {
			// The primary group is read first and must already be set with setPGroup;
			// NotExistsException from the lookup is wrapped so callers see only
			// CredentialsException.
			String perms = CredentialsFactory.formatGroupACLString(getPGroup(), aclPerms);
			
			Map<String, String> attr = new HashMap<String, String>();
			attr.put(CredentialsAttribute.GROUP_PERMS.getValue(), perms);
			setAttributes(attr);
		} catch (NotExistsException nee) {
			throw new CredentialsException(nee);
		}
	}

	/**
	 * Gets the permissions for the primary group of this wrap set
	 * 
	 * @throws CredentialsException
	 * @throws NotExistsException
	 */
	public String getPGroupPerms() throws CredentialsException, NotExistsException {
		// piece together the keys
		List<String> attrKeys = new ArrayList<String>();
		attrKeys.add(CredentialsAttribute.GROUP_PERMS.getValue());

		Map<String, String> attr = getAttributes(attrKeys);
		return attr.get(CredentialsAttribute.GROUP_PERMS.getValue());
	}

	/**
	 * Sets the permissions for others (neither owner nor primary group) for
	 * this wrap set
	 * 
	 * @param aclPerms
	 * @throws CredentialsException
	 */
	public void setOtherPerms(CredentialsACLPerm ...aclPerms) throws CredentialsException {
		// Other permissions name no principal, so unlike the owner and group setters no attribute
		// is read before formatting and no NotExistsException can arise here.
		String perms = CredentialsFactory.formatOtherACLString(aclPerms);
		
		Map<String, String> attr = new HashMap<String, String>();
		attr.put(CredentialsAttribute.OTHER_PERMS.getValue(), perms);
		setAttributes(attr);
	}

	/**
	 * Gets the permissions for others (neither owner nor primary group) for
	 * the wrap set
	 * 
	 * @throws CredentialsException
	 * @throws NotExistsException
	 */
	public String getOtherPerms() throws CredentialsException, NotExistsException {
		// piece together the keys
		List<String> attrKeys = new ArrayList<String>();
		attrKeys.add(CredentialsAttribute.OTHER_PERMS.getValue());

		Map<String, String> attr = getAttributes(attrKeys);
		return attr.get(CredentialsAttribute.OTHER_PERMS.getValue());
	}
}
