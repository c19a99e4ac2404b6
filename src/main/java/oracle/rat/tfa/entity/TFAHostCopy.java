package oracle.rat.tfa.entity;

/**
 * TFA host Object class. This is to enable the server to
 * pass along hosts data to other hosts
 * 
 */
public class TFAHostCopy {
	private String hostname;
	private String username;
	private String pass;
	private String tfaHomeDir;
	private String nullPass = "NONE";

	/**
	 * Host data for passing to other hosts. It copes with a null passphrase, which TFAHost does
	 * not; a null or "NONE" passphrase leaves the password null.
	 */
	public TFAHostCopy(String hname, String uname, String passphrase, String tfaHome) {
		this.hostname = hname;
		this.username = uname;
		if (tfaHome != null)
			this.tfaHomeDir = tfaHome;
		if (passphrase != null && !passphrase.equalsIgnoreCase(nullPass))
			this.pass = passphrase;
	}

	public TFAHostCopy() {}

	public String getHostname() {
		return this.hostname;
	}
	public String getUsername() {
		return this.username;
	}
	public String getPassword() {
		return this.pass;
	}
	public String getTfaHomeDir() {
		return this.tfaHomeDir;
	}


}
