/*
 * Collects the constants for setting up SSH user equivalence: a per-run work directory, paths of
 * exported key files, exectask command-line arguments, ssh-keyscan settings and message bundles.
 * The paths build on one another: SSH_SETUP_WORK_DIRECTORY joins the destination location with a
 * timestamped directory name, and the export-key, host-key, exectask and trace paths each append a
 * file name to it. All values are fixed once, when the interface is initialized.
 */
package oracle.cluster.verification.fixup;

import java.util.Calendar;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

public interface SSHSetupConstants {
	
	/**
	 * various Tags specific to SSHSetupConnectivity
	 */
	public static class Tags {
		
		public static final String GENERATE = "GENERATE";	
		public static final String UPDATE = "UPDATE";
		public static final String PUB_KEY = "PUB_KEY";
		
	}

	public static final String DEST_LOC = VerificationUtil.getDestLoc();
	public static final String CVU_SUBDIR_LOC = VerificationUtil
			.getCVUSubDirPath();

	/**
	 * The millisecond timestamp gives each run its own directory name; it is read once, when the
	 * interface is initialized, so every later use sees the same name.
	 */
	final static String SSH_SETUP_WORK_DIR_NAME = "CVU_"
			+ Calendar.getInstance().getTimeInMillis() + "_SSH_SETUP";
	
	final static String SSH_SETUP_WORK_DIRECTORY = 
				VerificationUtil.getDestLoc() + SSH_SETUP_WORK_DIR_NAME + VerificationConstants.FILE_SEPARATOR;
	
	final static String EXPORT_PUBLIC_KEY_FILE_NAME = "export_key.pub";
	
	final static String EXPORT_PUBLIC_KEY_FILE_PATH = SSH_SETUP_WORK_DIRECTORY +
		EXPORT_PUBLIC_KEY_FILE_NAME;
	
	final static String EXPORT_RSA_HOST_KEY_FILE_NAME = "rsa_host_keys.export";
	
	final static String EXPORT_RSA_HOST_KEY_FILE_PATH = SSH_SETUP_WORK_DIRECTORY +
		EXPORT_RSA_HOST_KEY_FILE_NAME;

	public final static String EXECTASK = "exectask";
	
	/**
	 * Windows gets ".exe" and ".bat"; other platforms get no binary extension and ".sh".
	 */
	final static String EXECTASK_EXTN = (VerificationUtil.isPlatformWindows()) ? 
																									".exe":"";
	final static String EXECTASK_SCRIPT_EXTN = (VerificationUtil.isPlatformWindows()) ? 
			".bat":".sh";
	
	/**
	 * This path uses the script extension, so it names exectask.sh or exectask.bat inside the work
	 * directory.
	 */
	final static String EXECTASK_COMPLETE_PATH = SSH_SETUP_WORK_DIRECTORY + 
																							EXECTASK +
																							EXECTASK_SCRIPT_EXTN;
	
	final static String[] EXECTASK_GENERATE_SSH_KEYS_ARGS =
		new String[] {"-setupUserEquivalence", "-generateKeys", 
			 "-tracelevel 0"};
		
	/**
	 * After "-updateKeys" come the file holding the keys to add and the target file, here
	 * authorized_keys; the RSA host-key array below targets known_hosts instead.
	 */
	final static String[] EXECTASK_UPDATE_AUTH_KEYS_ARGS =
		new String[] {"-setupUserEquivalence", "-updateKeys", 
				EXPORT_PUBLIC_KEY_FILE_PATH, "authorized_keys",
 				" -tracelevel 0"};
	
	final static String[] EXECTASK_UPDATE_RSA_HOST_KEYS_ARGS =
		new String[] {"-setupUserEquivalence", "-updateKeys", 
			EXPORT_RSA_HOST_KEY_FILE_PATH, "known_hosts",
			" -tracelevel 0"};
		
	final static String CVU_FIXUP_TRACE_FILE_NAME = "cvu_fixup_trace_0.log"; 
	
	final static String CVU_FIXUP_TRACE_FILE_LOC = SSH_SETUP_WORK_DIRECTORY +
																		CVU_FIXUP_TRACE_FILE_NAME;

	
	final static public String LSEP = VerificationConstants.LINE_SEPARATOR;
	
	final static public String SSH_KEYSCAN_LOCATION = "/usr/bin/ssh-keyscan";
	
	final static public String SSH_KEYSCAN_ARG_TYPE = "-t";
	
	final static public String SSH_KEYSCAN_ARG_RSA = "rsa";
	
	final static public MessageBundle s_gMsgBundle = VerificationUtil
	.getMessageBundle("Prvg");

	final static public MessageBundle s_msgBundle = VerificationUtil
			.getMessageBundle("Prvf");
	
	
	/**
	 * The two values match the two target files named in the update argument arrays.
	 */
	enum KeysFileType {
		AUTHORIZED_KEYS,
		KNOWN_HOSTS
	}
}
