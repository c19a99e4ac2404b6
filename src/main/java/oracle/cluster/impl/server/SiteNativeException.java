/*
 * Exception carrying a native API name and status code alongside the message. getMessage returns
 * the toString form, so API "x", status 2 and message "m" give "[x:2]m".
 */
package oracle.cluster.impl.server;

import oracle.ops.mgmt.trace.Trace;

public class SiteNativeException extends Exception {

	private String m_api = null;
	private String m_msg = null;
	private int m_status = -1;

	public SiteNativeException(String api, int status, String message) {
		super(message);
		m_api = api;
		m_msg = message;
		m_status = status;
		// Every instance is traced as soon as it is built, even if it is never thrown.
		Trace.out("API: " + m_api + ", Status: " + m_status + ", Error: "
				+ m_msg);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("[" + m_api + ":" + m_status + "]");
		sb.append(m_msg);

		return sb.toString();
	}

	@Override
	public String getMessage() {
		return toString();
	}
}
