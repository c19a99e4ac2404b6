/*
 * Drives the native credential store for gridhome clusters. Each public method builds a
 * NativeSystem, loads the SRVM HAS native library, wraps the caller's Credentials (or none) in a
 * CredNativeResult, and calls the matching CredNative entry point. Failures arrive as a thrown
 * CredNativeException or as a false boolean result read afterwards. In all methods but
 * deleteClientCredentials, a false result raises CredentialsException only when an OS error string
 * is present. The export-to-buffer path also checks the requested version and, with TLS on,
 * supplies the cluster root certificate and GUID.
 */
package oracle.cluster.impl.gridhome.credentials;

import java.util.UUID;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.gridhome.GridHomeFactory;
import oracle.cluster.gridhome.credentials.Credentials;
import oracle.cluster.gridhome.credentials.CredentialsException;
import oracle.cluster.jwccred.common.ClientException;
import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.seckeys.KeytoolUtilFactory;
import oracle.cluster.jwccred.seckeys.impl.CRSKeytoolUtil;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.SRVMContext;
import oracle.cluster.util.SRVMContextException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * Singleton front end to CredNative. Every operation uses the fixed DOMAIN and lowercases the
 * cluster name first.
 */
public class CredentialsFactoryImpl {
	/**
	 * Passed as the domain to every CredNative call; it is public and not final, so reassigning it
	 * changes the domain for all later calls.
	 */
	public static String DOMAIN = "GRIDHOME";
	/**
	 * Created lazily by getInstance under the class lock and never reset.
	 */
	private static CredentialsFactoryImpl s_instance;
	
	/**
	 * Private, so instances come only from getInstance; it does no work.
	 */
	private CredentialsFactoryImpl() throws CredentialsException{
	
	}
	
	/**
	 * Initializes the SRVMContext on every call, not just the first, before the instance is
	 * created. If that init fails, a CredentialsException is thrown and no instance is returned.
	 */
	public synchronized static CredentialsFactoryImpl getInstance() throws CredentialsException {
		
		try {
			SRVMContext ctx = SRVMContext.getInstance();
			ctx.init();
		}
		catch (SRVMContextException sce) {
			Trace.out(sce.getMessage());
			throw new CredentialsException(sce);
		}
		
		if (null == s_instance) {
			s_instance = new CredentialsFactoryImpl();
		}
		return s_instance;
	}
	
	public void createClientData(String clusterName,Credentials creds)throws CredentialsException {
		// A fresh NativeSystem per call. The native library must load before any CredNative method
		// runs, and a NativeException aborts with CredentialsException.
		NativeSystem m_system = new SystemFactory().CreateSystem();
		
		// Lower-casing makes, for example, MyCluster and mycluster address the same stored client;
		// a null name is passed on unchanged.
		if ( clusterName != null )
			clusterName = clusterName.toLowerCase();
		
		try {
			Trace.out ("Loading SRVM HAS native library");
			m_system.loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}
		// The result carries creds so that CredNativeResult's accessors and setClientData work
		// against them.
		CredNativeResult result = new CredNativeResult(creds);
		
		try {
			Trace.out("Before calling native create client data api");
			CredNative.createClientData(result, DOMAIN, clusterName);
			Trace.out("After calling  native create client data api");

			// A false result with a null OS string falls through and the method returns normally.
			// Only a non-null error string raises CREATE_CLIENT_DATA_FAILED, and that string
			// itself goes only to the trace.
			if (!result.getBooleanResult()) {
				// result is not successful
				Trace.out("result is not successful");
				String errorString = result.getOSString();
				if (errorString != null) {
					Trace.out("Credential exception  " + errorString);
					throw new CredentialsException(
							PrCgMsgID.CREATE_CLIENT_DATA_FAILED, clusterName);
				}
			}
		} catch (CredNativeException e) {
			throw new CredentialsException(e);
		}
	}
	
	/**
	 * Same sequence as createClientData, writing the client data for the lower-cased cluster name
	 * to dataFile; a failure reports both the name and the file.
	 */
	public void exportClientData(String clusterName,String dataFile,Credentials creds)throws CredentialsException {
		
		NativeSystem m_system = new SystemFactory().CreateSystem();
		try {
			m_system.loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
				throw new CredentialsException(ne);
		}
		CredNativeResult result = new CredNativeResult(creds);
		
		try {
			if (clusterName != null)
				clusterName = clusterName.toLowerCase();
			Trace.out("Exporting client data for clustername " + clusterName + " to path " + dataFile);
			CredNative.exportClientData(result, DOMAIN, clusterName,dataFile);

			if (!result.getBooleanResult()) {
				// result is not successful
				Trace.out("result is not successful");
				String errorString = result.getOSString();
				if (errorString != null) {
					Trace.out("Credential exception  " + errorString);
					throw new CredentialsException(
							PrCgMsgID.EXPORT_CLIENT_DATA_FAILED, clusterName,dataFile);
				}
			}
		} catch (CredNativeException e) {
			throw new CredentialsException(e);
		}
		
	}

	/**
	 * Uses the version string of a default-constructed Version and lets a temporary credential
	 * file path be generated.
	 */
	public String exportClientDataBuf(String clusterName,Credentials creds)throws CredentialsException {
		return internalExportClientDataBuf(clusterName,creds,null,new Version().toString());
	}
	
	/**
	 * Caller-chosen version; a null credFile makes internalExportClientDataBuf generate a
	 * temporary path.
	 */
	public String exportClientDataBuf(String clusterName,Credentials creds,String version)throws CredentialsException {
		return internalExportClientDataBuf(clusterName,creds,null,version);
	}
	
	public String exportClientDataBuf(String clusterName,Credentials creds,String credFile,String version)throws CredentialsException {
		// Only null is rejected here; an empty credFile passes and is later replaced by a
		// temporary path.
		if(credFile == null)
			throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, "credFile");
		return internalExportClientDataBuf(clusterName,creds,credFile,version);
		
	}

	/**
	 * Checks the version, sets the section flag and gathers TLS material when enabled, then calls
	 * the native export. It returns the client data stored on creds, so creds must not be null.
	 */
	private String internalExportClientDataBuf(String clusterName,Credentials creds,String credFile,String version)throws CredentialsException{
		// Example: with java.io.tmpdir set to /tmp this yields /tmp/<random UUID>.xml, so separate
		// exports are unlikely to share a file.
		if (credFile == null || credFile.isEmpty())
			credFile = System.getProperty("java.io.tmpdir")+ "/"+ UUID.randomUUID().toString()+ ".xml";

		Version verObj = null;
		try {
			// An unparsable version string fails here as CredentialsException, before the native
			// library is loaded.
			verObj = Version.getVersion(version);
		}
		catch (ConfigurationException ce) {
			throw new CredentialsException(ce);
		}

		if(Version.isPre12102(verObj))
			throw new CredentialsException(PrCgMsgID.INVALID_CRED_VERSION,true,version);

		boolean isRHPSection = !verObj.equals(Version.get12102Version()); 

		NativeSystem m_system = new SystemFactory().CreateSystem();
		try {
			m_system.loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}
		CredNativeResult result = new CredNativeResult(creds);

		try {
			if (clusterName != null)
				clusterName = clusterName.toLowerCase();

			Trace.out("Before calling exportClientDataBuf for cluster name: " + clusterName);

			GridHomeFactory gridFact = GridHomeFactory.getInstance();

			// When TLS is off, certificate and rhpsGUID stay null and are passed to the native
			// call as null.
			boolean bTLSEnabled = gridFact.isTLSEnabled();
			String certificate = null;
			String rhpsGUID = null;
			if ( bTLSEnabled ) {
				CRSKeytoolUtil crsKeyTool = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
				certificate = crsKeyTool.getClusterRootCert();
				Trace.out("Cluster certificate : " + certificate );
				rhpsGUID = new ClusterUtil().getClusterGUID();
				Trace.out("RHPS cluster guid : " + rhpsGUID);
			}
			CredNative.exportClientDataBuf(result, DOMAIN, clusterName,credFile,isRHPSection,certificate,rhpsGUID);

			Trace.out("After calling exportClientDataBuf for cluster name: " + clusterName);

			if (!result.getBooleanResult()) {
				// result is not successful
				Trace.out("result is not successful");
				String errorString = result.getOSString();
				if (errorString != null) {
					Trace.out("Credential exception  " + errorString);
					throw new CredentialsException(PrCgMsgID.EXPORT_CLIENT_DATA_BUF_FAILED,clusterName);
				}
			}
		} catch (CredNativeException e) {
			throw new CredentialsException(e);
		} catch (StoreException e) {
			// Failures from the grid home factory and the TLS certificate and GUID lookups are
			// wrapped the same way as native failures.
			throw new CredentialsException(e);
		} catch (ClientException e) {
			throw new CredentialsException(e);
		} catch (ClusterUtilException e) {
			throw new CredentialsException(e);
		} catch (SoftwareModuleException e) {
			throw new CredentialsException(e);
		}

		// The result held creds, so this returns whatever client data was set on them through
		// CredNativeResult.setClientData, or their earlier value if none was set.
		return creds.getClientData();
	}
	
	/**
	 * No Credentials are attached to the result, since import reads from dataFile. A failure
	 * reports the file first, then the cluster name.
	 */
	public void importClientData(String clusterName,String dataFile)throws CredentialsException {
		
		NativeSystem m_system = new SystemFactory().CreateSystem();
		try {
			m_system.loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
				throw new CredentialsException(ne);
		}
		
		if ( clusterName != null )
			clusterName = clusterName.toLowerCase();
			
		CredNativeResult result = new CredNativeResult();
		
		try {
			CredNative.importClientData(result, DOMAIN, clusterName,dataFile);

			if (!result.getBooleanResult()) {
				// result is not successful
				Trace.out("result is not successful");
				String errorString = result.getOSString();
				if (errorString != null) {
					Trace.out("Credential exception  " + errorString);
					throw new CredentialsException(
							PrCgMsgID.IMPORT_CLIENT_DATA_FAILED, dataFile, clusterName);
				}
			}
		} catch (CredNativeException e) {
			throw new CredentialsException(e);
		}
	}

	/**
	 * Both secrets come from the same native lookup in getCredSecret; this returns getghcPassword
	 * and getServerSecret returns getghsPassword.
	 */
	public String getClientSecret(String clusterName)throws CredentialsException {
	    Credentials cred = getCredSecret(clusterName);
	    return cred.getghcPassword();
	}
	public String getServerSecret(String clusterName)throws CredentialsException {
		Credentials cred = getCredSecret(clusterName);
	    return cred.getghsPassword();
	}

	/**
	 * The one string returned by the native call is handed to the Credentials(String) constructor.
	 * If failure is reported without an OS string, that returned value is still wrapped and
	 * returned.
	 */
	private Credentials getCredSecret(String clientName)
			throws CredentialsException {
		NativeSystem m_system = new SystemFactory().CreateSystem();
		try {
			m_system.loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
			throw new CredentialsException(ne);
		}
		if (clientName != null)
			clientName = clientName.toLowerCase();

		// No Credentials are attached, because the secret comes back as the call's return value
		// rather than through the result.
		CredNativeResult result = new CredNativeResult();
		try {
			Trace.out("Domain is...." + DOMAIN);
			Trace.out("Client name is...." + clientName);
			String pass = CredNative.getClientSecret(result, DOMAIN, clientName);

			if (!result.getBooleanResult()) {
				// result is not successful
				String errorString = result.getOSString();
				if (errorString != null) {
					Trace.out("Credential exception  " + errorString);
					throw new CredentialsException(
							PrCgMsgID.GET_CLIENT_SECRET_FAILED, clientName);
				}
			}
			return new Credentials(pass);
		} catch (CredNativeException e) {
			throw new CredentialsException(e);
		}
	}

	/**
	 * Delete the client credentials for the target cluster
	 */
	public void deleteClientCredentials(String clusterName)throws CredentialsException {
		NativeSystem m_system = new SystemFactory().CreateSystem();
		try {
			Trace.out ("Loading SRVM HAS native library");
			m_system.loadSRVMHASNativeLibrary();
		} catch (NativeException ne) {
				throw new CredentialsException(ne);
		}
		
		if ( clusterName != null )
			clusterName = clusterName.toLowerCase();
			
		CredNativeResult result = new CredNativeResult();
		
		try {
			Trace.out("Domain is...." + DOMAIN);
			Trace.out("Client name is...." + clusterName);
			Trace.out("Before calling native deleteClientCredentials");
			CredNative.deleteClientCredentials(result, DOMAIN, clusterName);
			Trace.out("After calling native deleteClientCredentials");

			// Unlike the other methods, any false result throws, even with a null OS string, and
			// the error string is included in DELETE_CLIENT_CREDENTIALS_FAILED.
			if (!result.getBooleanResult()) {
				String errorString = result.getOSString();
				Trace.out("Credential exception  " + errorString);
				throw new CredentialsException(
						PrCgMsgID.DELETE_CLIENT_CREDENTIALS_FAILED, clusterName,errorString);
			}
		} catch (CredNativeException e) {
			throw new CredentialsException(e);
		}
	}
	
}
