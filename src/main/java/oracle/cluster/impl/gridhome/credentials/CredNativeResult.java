/*
 * Native call result that can also carry a Credentials object. Its private accessors read the
 * user, password and a named property from that object. setClientData stores client data into it,
 * turning CredentialsException into CredNativeException.
 */
package oracle.cluster.impl.gridhome.credentials;

import oracle.cluster.gridhome.credentials.Credentials;
import oracle.cluster.gridhome.credentials.CredentialsException;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.trace.Trace;

class CredNativeResult extends NativeResult {
	private Credentials m_cred = null;
	
	CredNativeResult (Credentials cred) {
		m_cred = cred;
	}

	/**
	 * Leaves m_cred null, so every accessor and setClientData would throw NullPointerException on
	 * a result built this way.
	 */
	CredNativeResult () {
	
	}

	private String getUser(){
		return m_cred.getUser();
	}
	
	private String getPassword(){
		return m_cred.getPassword();
	}
	
	private String getPropValue(String propName){
		return (String)m_cred.getProperties().get(propName);
	}
	
	private void setClientData(String clientData) throws CredNativeException {
		try {
			Trace.out("Setting clientData");
			m_cred.setClientData(clientData);
			Trace.out("Finish setting clientData");
		}
		catch (CredentialsException e) {
			Trace.out("Encountered CredentialsException: " + e.getMessage() );
			throw new CredNativeException(e);
		}
	}

}
