/*
 * Stores one password, encrypted by EncryptionUtil, as the four keystore and truststore password
 * entries of a properties file under tfahome/internal. The command line (home, password, key)
 * picks the file: the key "nonroot" selects nonrootssl.properties, and any other key selects
 * ssl.properties, which also gets that key as its sslKey entry. An existing file is loaded, those
 * entries are replaced, other keys are kept, and it is stored back. A missing file is created and
 * written line by line. Failures are printed and not rethrown.
 */
package oracle.rat.tfa.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class WriteSSLConfig 
{
	private String tfahome = "";
	private String sslProperties = "";
	private String nonrootsslProperties = "";

	/**
	 * Constructor
	 * 
	 * @param tfahome
	 */
	public WriteSSLConfig(String tfahome) {
		this.tfahome = tfahome;
		// Both paths are fixed here, e.g. home /opt/tfa gives /opt/tfa/internal/ssl.properties and
		// /opt/tfa/internal/nonrootssl.properties on a system using "/" as separator.
		sslProperties = tfahome + File.separator + "internal" 
					+ File.separator + "ssl.properties";
		nonrootsslProperties = tfahome + File.separator + "internal" 
		+ File.separator + "nonrootssl.properties";
	}

	/**
	 * Method to write SSL config to ssl.properties
	 * 
	 * @param password
	 */
	private void writeSslConfig(String password, String sslKey) 
	{
		String sslProperties = this.sslProperties;
		File file = new File(sslProperties);
		String encText = password;
		// Encrypt password before storing.
		try {
			// If encryption throws, the method returns before opening the file, so nothing on disk
			// changes.
			encText = EncryptionUtil.encrypt(encText);
		} catch (Exception e) {
			Output.print("Exception" + "in  writeSslConfig : " + e.getMessage());
			return;
		}
		
		if (file.exists()) 
		{
			try {
				FileInputStream fis = new FileInputStream(sslProperties);
				Properties props = new Properties();
				props.load(fis);
				fis.close();
				// All four password entries get the same encrypted text. Properties.store rewrites
				// the whole file, with escaped values and a date comment line, and without the
				// original order or comments.
				props.setProperty("serverKeyStorePass", encText);
				props.setProperty("serverTrustStorePass", encText);
				props.setProperty("clientKeyStorePass", encText);
				props.setProperty("clientTrustStorePass", encText);
				props.setProperty("sslKey", sslKey);

				FileOutputStream fos = new FileOutputStream(sslProperties);
				props.store(fos, null);
				fos.close();
			} catch (IOException e) {
				Output.print("MessageHandler : IOException while updating sslconfig file: "
						+ e.getMessage());
			} catch (Exception e) {
				Output.print("MessageHandler : Exception while updating sslconfig file "
								+ e.getMessage());
			}
		} 
		else 
		{
			try {
				file.createNewFile();
				// The FileWriter is opened with append false, so the file starts empty even though
				// createNewFile has just made it.
				BufferedWriter output = new BufferedWriter(new FileWriter(file,
						false));
				output.write("serverKeyStorePass" + "=" + encText + '\n');
				output.write("serverTrustStorePass" + "=" + encText + '\n');
				output.write("clientKeyStorePass" + "=" + encText + '\n');
				output.write("clientTrustStorePass" + "=" + encText + '\n');
				// The last entry has no trailing newline. A later run reads the file back through
				// Properties.load, which accepts this.
				output.write("sslKey" + "=" + sslKey);
				output.close();
			} 
			catch (IOException ioe) {
				Output.print("Error in creating " + file);
				ioe.printStackTrace();
			}
			catch (Exception ioe) {
				Output.print("Error in creating " + file);
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * Method to write SSL config to nonrootssl.properties
	 * 
	 * @param password
	 */
	private void writeNonRootSslConfig(String password) 
	{
		String sslProperties = this.nonrootsslProperties;
		File file = new File(sslProperties);
		String encText = password;
		// Encrypt password before storing.
		try {
			encText = EncryptionUtil.encrypt(encText);
		} catch (Exception e) {
			Output.print("Exception" + "in  writeSslConfig : " + e.getMessage());
			return;
		}
		
		if (file.exists()) 
		{
			try {
				FileInputStream fis = new FileInputStream(sslProperties);
				Properties props = new Properties();
				props.load(fis);
				fis.close();
				// Same update as writeSslConfig but without an sslKey entry. An sslKey already
				// present in the file is kept by load and store.
				props.setProperty("serverKeyStorePass", encText);
				props.setProperty("serverTrustStorePass", encText);
				props.setProperty("clientKeyStorePass", encText);
				props.setProperty("clientTrustStorePass", encText);

				FileOutputStream fos = new FileOutputStream(sslProperties);
				props.store(fos, null);
				fos.close();
			} catch (IOException e) {
				Output.print("MessageHandler : IOException while updating sslconfig file: "
						+ e.getMessage());
			} catch (Exception e) {
				Output.print("MessageHandler : Exception while updating sslconfig file "
								+ e.getMessage());
			}
		} 
		else 
		{
			try {
				file.createNewFile();
				BufferedWriter output = new BufferedWriter(new FileWriter(file,
						false));
				output.write("serverKeyStorePass" + "=" + encText + '\n');
				output.write("serverTrustStorePass" + "=" + encText + '\n');
				output.write("clientKeyStorePass" + "=" + encText + '\n');
				output.write("clientTrustStorePass" + "=" + encText );
				output.close();
			} 
			catch (IOException ioe) {
				// Only IOException is caught in this branch, and the message is logged through
				// printTrace at level 3 instead of printed with a stack trace.
				Output.printTrace("Error in creating " + file, Integer.valueOf(3));
			}
		}
	}
	/**
	 * @param args
	 */
	public static void main(String[] args) 
	{
		// Exactly three arguments are read. With fewer, the indexing throws
		// ArrayIndexOutOfBoundsException before any file is touched.
		WriteSSLConfig writeSSLConfig = new WriteSSLConfig (args[0].trim());
		String password = args[1].trim();
		String sslKey = args[2].trim();
		Output.printTrace("Writing/updating ssl.properties file",
				Integer.valueOf(1));
		// The check is exact and case-sensitive after trimming: "nonroot" writes the non-root
		// file, while "Nonroot" or "abc" goes to ssl.properties with sslKey set to that text.
		if(sslKey.equals("nonroot"))
		{
			writeSSLConfig.writeNonRootSslConfig(password);
		}
		else
		{
			writeSSLConfig.writeSslConfig(password,sslKey);
		}
	}
}
