/*
 * Computes MD5 digests over the start of a file and renders them as lowercase hex. Each create
 * method reads once into a fixed buffer of 256 or filelen bytes and digests only what that single
 * read returned. The get methods hex-encode the digest at two characters per byte, or return
 * "ERROR".
 */
package oracle.rat.tfa.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * @ClassName MD5Checksum.java
 */
public class MD5Checksum {

    // digests only the first 256 bytes of the file
    public static byte[] createChecksum(String filename) throws Exception {
        MessageDigest complete = MessageDigest.getInstance("MD5");
        try {
            InputStream fis = new FileInputStream(filename);
            byte[] buffer = new byte[256];
            int numRead = fis.read(buffer);
            // For an empty file read returns -1, so nothing is fed in and the digest of empty
            // input is returned.
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
            fis.close();
        } catch (Exception e) {
            return null;
        }
        return complete.digest();
    }

    public static String getMD5Checksum(String filename) throws Exception {
        StringBuffer md5Data = new StringBuffer();
        try {
            byte[] b = createChecksum(filename);
            // If createChecksum returned null, iterating over it throws, and the catch turns that
            // into "ERROR". The & 0xff keeps a negative byte positive, so -1 prints as ff.
            for (byte bt : b) {
                md5Data.append(String.format("%02x", bt & 0xff));
            }
        } catch (Exception e ) {
            return "ERROR";
        }
        return md5Data.toString();
    }

    // digests only the first filelen bytes of the file
    public static byte[] createChecksum_len(String filename,int filelen) throws Exception {
        MessageDigest complete = MessageDigest.getInstance("MD5");
        try {
            InputStream fis = new FileInputStream(filename);
            // A negative filelen makes this allocation throw inside the try, so null is returned.
            byte[] buffer = new byte[filelen];
            int numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
            fis.close();
        } catch (Exception e) {
            
            return null;
        }
        return complete.digest();
    }

    public static String getMD5Checksum_len(String filename,int filelen) throws Exception {
        StringBuffer md5Data = new StringBuffer();
        try {
            byte[] b = createChecksum_len(filename,filelen);
            for (byte bt : b) {
                md5Data.append(String.format("%02x", bt & 0xff));
            }
        } catch (Exception e ) {
            return "ERROR";
        }
        return md5Data.toString();
    }
}
