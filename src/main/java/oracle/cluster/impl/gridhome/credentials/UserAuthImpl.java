/*
 * Checks that a user is who they claim by way of an OCR key. startAuthResponse wraps the claimed
 * user name, writeAuthKey creates a key under the auth root named after the element's auth key,
 * and completeAuthResponse accepts only when OCR reports that key's owner as exactly the claimed
 * user name.
 */
package oracle.cluster.impl.gridhome.credentials;

import oracle.cluster.gridhome.credentials.UserAuth;
import oracle.ops.mgmt.rawdevice.OCR;
import oracle.ops.mgmt.rawdevice.OCRException;
import oracle.ops.mgmt.trace.Trace;

public class UserAuthImpl implements UserAuth {

	private final static String GH_AUTH_ROOT = "SYSTEM.GRIDHOME.USERAUTH";
	
	public UserAuthImpl getInstance() {
		throw new RuntimeException("Not implemented");
    }
	
	@Override
	public UserAuthElem startAuthResponse(String userName) {
		return new UserAuthElem(userName);
	}

	@Override
	public void writeAuthKey(UserAuthElem authElem) throws OCRException {
		OCR ocr = OCR.init(3);
		
		String key = GH_AUTH_ROOT+"."+authElem.getAuthKey();
		// The key is created with the auth root as its parent, and its owner is what
		// completeAuthResponse later compares.
		ocr.createKey(key, 6, GH_AUTH_ROOT, null);		
		
		Trace.out("key " + key + " created by " + ocr.getUserName(key) + "/"
				+ ocr.getGroupName(key));

	}

	@Override
	public boolean completeAuthResponse(UserAuthElem authElem) {
				
		OCR ocr = null;
		String keyOwner = null;
		String key = GH_AUTH_ROOT+"."+authElem.getAuthKey();
		String clientUser = authElem.getUserName();
		
		Trace.out("key: "+key);
		Trace.out("clientUser: "+clientUser);
		
		// An OCRException is only traced and leaves keyOwner null, so the caller gets false
		// instead of an exception.
		try {
			ocr = OCR.init(3);
			keyOwner = ocr.getUserName(key);
			Trace.out("keyOwner: "+keyOwner);
		} catch (OCRException e) {
			Trace.out("Exception caught: "+e.getMessage());
		}	
		
		if (keyOwner == null) {
			return false;
		}
		
		if (keyOwner.equals(clientUser)) {
			return true;
		}
		return false;				

	}

}
