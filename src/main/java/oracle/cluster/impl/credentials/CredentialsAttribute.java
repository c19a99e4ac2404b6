/*
 * Maps each credential attribute to the key string used in the attribute maps that are read and
 * written through the native layer.
 */
package oracle.cluster.impl.credentials;

/**
 * Credential Attributes
 */
public enum CredentialsAttribute {

    OWNER ("owner"),
    GROUP ("privileged_group"),
	OWNER_PERMS ("owner_perm"),
	GROUP_PERMS ("group_perm"),
	OTHER_PERMS ("other_perm"),
	SHARED_KEY ("shared_key"),
	USERNAME ("username"),
	USERPASS ("passwd"),
	KEYPAIR_PUBKEY ("public_key"),
	KEYPAIR_PRIKEY ("private_key"),
	WALLET ("wallet"),
	/**
	 * PUB_KEY_CERT and PRIV_KEY_CERT share the key "user_def", so a map keyed by that string
	 * cannot tell them apart.
	 */
	PUB_KEY_CERT ("user_def"),
	PRIV_KEY_CERT ("user_def"),
	WALLET_FILE_NAME ("file_name"),
	WALLET_FILE_EXT ("file_ext");
	
    private String m_value;

    CredentialsAttribute( String attrValue ) {
    	m_value = attrValue;
     }

    public String getValue() {
    	return m_value;
     }
}
