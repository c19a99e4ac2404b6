/*
 * Declares the native entry points for the client credential store. Each takes a CredNativeResult
 * to receive status, plus a domain and client name, and may throw CredNativeException. Only
 * getClientSecret returns a value; the others report only through the result.
 */
package oracle.cluster.impl.gridhome.credentials;

public class CredNative {
	
	static native void createClientData(CredNativeResult result,
			String domain,String clientname)
			throws CredNativeException;
	
	static native void exportClientData(CredNativeResult result,
			String domain,String clientname,
			String dataFile)
			throws CredNativeException;
	
	static native void exportClientDataBuf(CredNativeResult result,
			String domain,String clientname,String credFile,
			boolean isRHPSection,String certificate,
			String rhpsGUID)
			throws CredNativeException;
	
	static native void importClientData(CredNativeResult result,
			String domain,String clientname,
			String dataFile)
			throws CredNativeException;
			
	static native String getClientSecret(CredNativeResult result,
			String domain,String clientname)
			throws CredNativeException;
			
	static native void deleteClientCredentials(CredNativeResult result,
			String domain,String clientname)
			throws CredNativeException;
			
}
