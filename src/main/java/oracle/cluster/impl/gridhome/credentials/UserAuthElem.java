package oracle.cluster.impl.gridhome.credentials;

import java.security.SecureRandom;

/**
 * Pairs a user name with an auth key.
 */
public class UserAuthElem {

	/**
	 * Prefix of generated auth keys
	 */
	private static final String AUTH_KEYNAME = "gridhomeclient";
	String m_userName;
	String m_authKey;
	
	/**
	 * Creates an element for the username by generating a key
	 * @param userName the user name
	 */
	public UserAuthElem(String userName)
	{
		m_userName = userName;
		SecureRandom randomGenerator = new SecureRandom();
		// Any int, including negative ones, so a key can look like "gridhomeclient-123456" or
		// "gridhomeclient42".
		int randomInt = randomGenerator.nextInt();
		m_authKey = AUTH_KEYNAME + Integer.toString(randomInt); 
	}

	/**
	 * Creates an element for the username and the given key
	 * @param userName the user name
	 * @param key the auth key
	 */
	public UserAuthElem(String userName,String key) {
		m_userName = userName;
		m_authKey  = key;
	}

	/**
	 * 
	 * @return the key
	 */
	public String getAuthKey()
	{
		return m_authKey;
	}
	
	/**
	 * @return the user name
	 */
	public String getUserName()
	{
		return m_userName;
	}
}
