package oracle.cluster.credentials;

/**
 * CredentialsType enum represents the credential type.
 */
public enum CredentialsType
{
   /** UserPass Credential Type */
	USERPASS (1),
   /** Keypair Credential Type */
	KEYPAIR (2), 
   /** Sharedkey Credential Type */
	SHAREDKEY (3),
   /** Wallet Credential Type */
	WALLET (4);
	
	/**
	 * The numeric code for each type, fixed in the constant declarations. Changing these numbers
	 * changes what getValue reports for each type.
	 */
	private int value;
	
   /**
    * Creates a credential type with the given value.
    * @param value - credential type value
    */
	CredentialsType(int value) 
	{
		// Each constant is given a distinct value from 1 to 4.
		this.value = value;
	}

   /**
    * Get the credential type value.
    * @return int- credential type value
    */
	public int getValue()
	{
		// Returns the fixed numeric code of this type.
		return value;
	}
}
