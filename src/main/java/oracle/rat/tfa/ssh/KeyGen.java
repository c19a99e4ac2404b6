package oracle.rat.tfa.ssh;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;

import java.io.IOException;

/**
 * Makes a user's key pair: the private key in keyFile and the public key in keyFile.pub.
 */
public class KeyGen {

    /** type is "rsa" or "dsa"; the public key's comment is the user. */
    public static void generateKeyFiles(String type, String keyFile, String user) throws JSchException, IOException {
        // Any type other than "dsa", ignoring case, gives RSA. Both key types use 2048 bits.
        KeyPair pair = KeyPair.genKeyPair(new JSch(), type.equalsIgnoreCase("dsa") ? KeyPair.DSA : KeyPair.RSA, 2048);
        pair.writePrivateKey(keyFile);
        // The public key file's name is keyFile with ".pub" added.
        pair.writePublicKey(keyFile + ".pub", user);
        pair.dispose();
    }
}
