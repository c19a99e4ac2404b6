/*
 * Holds credentials for remote configuration; the constructor chosen fixes the mode as SUDO or
 * ROOT, and getMode lets callers tell the two apart.
 */
package oracle.cluster.remote;

import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;

public class RemoteUserInfo extends UserInfo {	
	private String             m_sudoLocation = null;
	private ConfigurationSetup.ConfigMethod       m_mode = null;
	

	public RemoteUserInfo (String username, String password, String sudoLocation)
	{
		super(username, password);
		m_mode = ConfigurationSetup.ConfigMethod.SUDO;
		m_sudoLocation = sudoLocation;
		
	}
	
	/**
	 * ROOT mode passes a null username to the superclass and leaves the sudo location null.
	 */
	public RemoteUserInfo (String rootPassword)
	{
		super(null, rootPassword);
		m_mode = ConfigurationSetup.ConfigMethod.ROOT;
		
	}
	
	public String getSudoLocation()
	{
		return m_sudoLocation;
	}
	
	public ConfigurationSetup.ConfigMethod getMode()
	{
		return m_mode;
	}
		
}
