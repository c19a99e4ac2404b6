/*
 * Checked exception for native credential calls, holding either one detail string in a list or a
 * cause.
 */
package oracle.cluster.impl.gridhome.credentials;

import java.util.ArrayList;
import java.util.List;

public class CredNativeException extends Exception {
	private List<String> m_details = new ArrayList<String>();
	CredNativeException(String det) {
		m_details.add(det);
	}

	CredNativeException(Throwable cause) {
		super(cause);
	}
	
}
