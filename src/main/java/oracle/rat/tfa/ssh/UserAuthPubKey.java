/*
 * Compares two public-key files byte for byte through Commons IO; main only prints a fixed
 * message.
 */
package oracle.rat.tfa.ssh;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class UserAuthPubKey {
	
	public static boolean sameKeyPairPub(String filePubX, String filePubY) throws IOException {
		return FileUtils.contentEquals(new File(filePubX), new File(filePubY));
	}
	
	public static void main(String[] args) {
		System.out.println("Checking auth");
	}
}
