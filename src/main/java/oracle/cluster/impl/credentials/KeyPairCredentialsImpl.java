/*
 * Fetches the public or private key of a key-pair credential by requesting that one attribute
 * through the inherited getAttributes and picking it out of the returned map.
 */
package oracle.cluster.impl.credentials;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.KeyPairCredentials;
import oracle.cluster.util.NotExistsException;

/**
 * KeyPair credentials implementation class.
 */
public class KeyPairCredentialsImpl extends CredentialsImpl implements KeyPairCredentials {
    
    /**
     * Only the set is stored. The member ID must be given through setMemberID before either getter
     * runs, because getAttributes unboxes it.
     */
    public KeyPairCredentialsImpl(CredentialsSet credSet) {
        super(credSet);
    }
    
    /**
     * {@inheritDoc}
     */ 
    public String getPrivateKey() 
        throws NotExistsException,CredentialsException {
        List<String> attrKeys = new ArrayList<String>();
        attrKeys.add(CredentialsAttribute.KEYPAIR_PRIKEY.getValue());
        Map<String,String> attr = getAttributes(attrKeys);

        // Returns null when the native result holds no entry for the key.
        return attr.get(CredentialsAttribute.KEYPAIR_PRIKEY.getValue());
    }

    /**
     * {@inheritDoc}
     */ 
    public String getPublicKey()
        throws NotExistsException,CredentialsException {
        
        List<String> attrKeys = new ArrayList<String>();
        attrKeys.add(CredentialsAttribute.KEYPAIR_PUBKEY.getValue());
        Map<String,String> attr = getAttributes(attrKeys);

        return attr.get(CredentialsAttribute.KEYPAIR_PUBKEY.getValue());
    }

}
