/*
 * Manages one cluster-registry (CRS) resource that represents a client of a grid home server, in
 * either a GHC or an RHPC form chosen by m_tomcat. The constructor checks the "ora.<literal>" name
 * attribute and binds m_crsResource to an existing resource if one is found. create then builds
 * the resource's attribute profile, either from a credential file or, for an upgrade, from an
 * older client. Before registering the resource it imports credentials, creates an admin helper,
 * and records start dependencies and an ACL. Most later accessors read or update a single
 * attribute on m_crsResource, picking the RHPC or GHC attribute name from m_tomcat. internalRemove
 * undoes setup in a fixed order: stop, resource, admin helpers, auth keys, then wallet
 * credentials.
 */
package oracle.cluster.impl.gridhome;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.adminhelper.AdminHelper;
import oracle.cluster.adminhelper.AdminHelperException;
import oracle.cluster.asm.ASMException;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.SRVMHELPERUtil;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.gns.GNSException;
import oracle.cluster.gns.GNSFactory;
import oracle.cluster.gridhome.GridHomeClient;
import oracle.cluster.gridhome.GridHomeClientArgs;
import oracle.cluster.gridhome.GridHomeClientException;
import oracle.cluster.gridhome.GridHomeException;
import oracle.cluster.gridhome.GridHomeFactory;
import oracle.cluster.gridhome.GridHomeServer;
import oracle.cluster.impl.adminhelper.AdminHelperFactoryImpl;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.impl.asm.DiskGroupImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.RelocatableImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourcePermissionsImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.seckeys.KeytoolUtilFactory;
import oracle.cluster.jwccred.seckeys.impl.CRSKeytoolUtil;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.resources.PrCnMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.CryptoAlg;
import oracle.cluster.util.EnumConstNotFoundException;
import oracle.cluster.util.NoSuchIdentifierException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.has.VIPNotFoundException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * Lower-level CRS, credential and utility failures are mostly rethrown as GridHomeClientException,
 * or as RelocateException for relocation. Start, enable, disable, crsResource, remove and the mail
 * settings delegate to the superclass and only convert its exceptions.
 */
public class GridHomeClientImpl extends GridHomeCommonImpl implements GridHomeClient
{
	/**
	 * Name of the GHS cluster name property in the credential file
	 */
	public static final String GHS_SITE_NAME = "GHS_SITE_NAME";
	/**
	 * Name of the GNS discovery string property in the credential file
	 */
	public static final String GNS_DISCOVERY_STRING = "GNS_DISCOVERY_STRING";
	/**
	 * Name of the GNS subdomain string property in the credential file
	 */
	public static final String GNS_SUBDOMAIN_STRING = "GNS_SUBDOMAIN_STRING";

	/**
	 * Key names under the "GH_attributes" section of the client credential file, read by create
	 * and setClientData to get the server certificate and its GUID for the trust store.
	 */
	public static final String RHPS_CERTIFICATE = "RHPS_CERTIFICATE" ;
	public static final String RHPS_GUID = "RHPS_GUID" ;
	/**
	 * Message code that getServerClusterName looks for inside a CRSException's text to decide that
	 * the RHPC attribute is absent and the GHC attribute name should be tried instead.
	 */
	private static final String RES_NOT_FOUND_ERR = "PRCR-1097"; 
	/**
	 * Shared bundle for the progress texts written to ProgressListener instances in create and
	 * internalRemove; the static block sets its package once at class load, before any getMessage
	 * call.
	 */
	private static final MessageBundle m_msgBndl_PrCg =
			MessageBundle.getMessageBundle( PrCgMsgID.facility );
	static {
		m_msgBndl_PrCg.setPackage( "oracle.cluster.resources" );
	}
	/**
	 * Set once in the constructor and never changed afterwards; true selects ResourceType.RHPC
	 * attribute names, false selects ResourceType.GHC names in the accessors below.
	 */
	private boolean m_tomcat = false ; 

	/**
	 * Constructor which fetches ClusterResource for the given 'name'.
	 * @throws GridHomeClientException if unable to access CRS
	 */
	GridHomeClientImpl(ResourceAttribute nameAttr) throws GridHomeClientException {
		// Read before validation so that the invalid-value error at the second check can already
		// name the RHPC or GHC attribute type.
		m_tomcat = Utils.useTomcat(); 
		try
		{
			// name attribute may be of either the GHC or the RHPC type
			if (!(nameAttr.getName().equalsIgnoreCase(ResourceType.GHC.NAME.name()) || 
					nameAttr.getName().equalsIgnoreCase(ResourceType.RHPC.NAME.name()))	) 
			{
				// Only the NAME attribute of either client type is accepted; any other attribute
				// name is rejected before its value is parsed.
				throw new GridHomeClientException(
						PrCrMsgID.RES_ATTR_NAME_INVALID,
						nameAttr.getName(),ResourceType.GHC.NAME.name() );
			}
			// String.split takes a regex, so the dot is quoted to split on a literal '.'; a value
			// "ora.X" yields ["ora", "X"].
			String[] values = nameAttr.getValue().split( Pattern.quote( String.valueOf( '.' ) ) );
			int numValues = values.length;
			// Three rules apply: exactly two parts, a first part equal to "ora" ignoring case
			// (compared after re-appending the dot), and a second part equal to either the GHC or
			// the RHPCLIENT literal. For example "ora.a.b" gives three parts and is rejected.
			if( ( numValues != 2 )
					|| !"ora.".equalsIgnoreCase( values[0]
							+ String.valueOf( '.' ) )
							|| !( ( ResourceLiterals.GHC.toString() ).equalsIgnoreCase( values[numValues - 1] ) || ( ResourceLiterals.RHPCLIENT.toString() ).equalsIgnoreCase( values[numValues - 1] ) ) )
			{
				throw new GridHomeClientException(
						PrCrMsgID.RES_ATTR_VALUE_INVALID,
						m_tomcat?ResourceType.RHPC.NAME.name():  ResourceType.GHC.NAME.name(),
								nameAttr.getValue() );
			}
			// Name fields are assigned only after validation passes; the display name is the part
			// after the dot.
			m_nameAttr = nameAttr;
			m_name = m_nameAttr.getValue();
			m_displayName = values[numValues - 1];

			// Looks up the live resource; if it does not exist, the NotExistsException handler
			// below leaves m_crsResource unassigned so that create can still be called on this
			// object.
			m_crsResource = (CRSResourceImpl) CRSFactoryImpl.getInstance().getClusterResource( m_nameAttr );
		}
		catch( NotExistsException exp )
		{	
			// Resource does not exist; depend on correct behavior in calling method
		}
		catch( CRSException crsExp )
		{
			throw new GridHomeClientException( crsExp );
		}
	}
	/**
	 * Passes through the three-argument create, then the four-argument one, to the full create
	 * with no listener and no upgrade source.
	 */
	void create(String clientData, Version version)
			throws AlreadyExistsException, GridHomeClientException
	{
		create(clientData,null,version);
	}

	void create(String clientData,GridHomeClientArgs ghcArgs,Version version, ProgressListener plsnrClient) 
			throws AlreadyExistsException, GridHomeClientException 
	{
		create(clientData,ghcArgs, version, plsnrClient,null);
	}	
	/**
	 * Full add path; ghc non-null means an in-place upgrade that copies settings from an existing
	 * client instead of reading a credential file.
	 */
	void create(String clientData,GridHomeClientArgs ghcArgs,Version version, ProgressListener plsnrClient,GridHomeClient ghc)
			throws AlreadyExistsException, GridHomeClientException
	{
		GridHomeFactoryImpl ghFactImpl = null;
		// Upgrade mode skips client-file checks, the server-absence check, credential import,
		// auth-key creation and the GNS query; ghFactImpl is assigned only in the non-upgrade
		// branch and used only there later.
		boolean isUpg = (ghc != null);
		// we do not want to validate client data in case of in place upgrade
		if (!isUpg) {
			// Fails fast unless clientData names an existing regular file, before any cluster
			// state is touched.
			assertClientData(clientData);
			GridHomeServer ghs = null;
			try
			{
				ghFactImpl = GridHomeFactoryImpl.getInstance();
				// A client may be added only where no grid home server resource exists;
				// NotExistsException leaves ghs null, which is the success case.
				ghs = ghFactImpl.getGridHomeServer();
			}
			catch( SoftwareModuleException e )
			{
				throw new GridHomeClientException(PrCgMsgID.GET_GHS_RES_FAILED, e);
			}
			catch( NotExistsException nex )
			{
				// GHS does not exist - this is okay
			}
			if (ghs != null) {
				// GHS should not be present when adding GHC
				throw new GridHomeClientException(PrCgMsgID.ADD_GHC_WITH_GHS_PRESENT);
			}
		}

		AdminHelperFactoryImpl ahFact = null;
		AdminHelper helper = null;
		// get an Administrator Helper instance 
		try
		{
			// Creates the admin helper for this version; if one is already registered, the
			// existing one is fetched so that the start dependency below can still name it.
			ahFact = AdminHelperFactoryImpl.getInstance();
			helper = ahFact.createAdminHelper(version);
		}
		catch (AlreadyExistsException aee)
		{
			// get the AdminHelper instance anyway (since one already exists) 
			try
			{
				helper = ahFact.getAdminHelper();
			}
			catch (NotExistsException nee)
			{
				// no AdminHelper resource present... and createAdminHelper() failed !  can't handle this 
				throw new GridHomeClientException(nee);
			}
			catch (AdminHelperException ahe)
			{
				throw new GridHomeClientException(ahe);
			}
		}
		catch( AdminHelperException e )
		{
			// Creation failures are reported as a failed add of this client resource, identified
			// by its name value and user-assigned name.
			throw new GridHomeClientException(
					PrCrMsgID.RES_ADD_FAILED,
					e,m_nameAttr.getValue(), getUserAssignedName() );
		}
		catch( SoftwareModuleException e )
		{
			throw new GridHomeClientException(
					PrCrMsgID.RES_ADD_FAILED,
					e,m_nameAttr.getValue(), getUserAssignedName() );
		}
		// now we have an admin helper instance
		try {
			//  since disk group is a parameter to add
			DiskGroup diskGroup = null;
			String storagePath = null;
			String emailAddress = null ;
			String mailServerAddress = null ; 
			String mailServerPort = null ; 
			String rhpsCertificate = null ; 
			String rhpsGUID = null ; 
			String portStr = null; 
			CredentialsFactory cfact = CredentialsFactory.getInstance();
			String clusterName;
			String serverClusterName ; 
			String gnsString ; 
			String gnsSubDomainString ;

			// Upgrade values come from the old client object; the site name comes from the factory
			// rather than a file, and the port is carried over as text so it can override the
			// profile default.
			if (isUpg) {
				clusterName=GridHomeFactoryImpl.getInstance().getGridHomeSiteName();
				storagePath = ghc.getStoragePath();
				serverClusterName= ghc.getServerClusterName();
				gnsString = ghc.getGNSDiscoveryString() ;
				gnsSubDomainString = ghc.getGNSSubDomainString(); 
				portStr = String.valueOf(ghc.port());
				try {
					// A client without a disk group leaves diskGroup null, which later removes the
					// weak start dependency from the dependency string.
					diskGroup = ghc.diskGroup(); 
				}  
				catch ( NotExistsException e )
				{
					//ignore, implies no DG configured for GHC. 
					Trace.out("No DG configured for GHC");
				}
			}
			else { 
				// Each value is read from the "GH_attributes" section of the credential file;
				// these four feed the resource attributes and the GNS lookup below.
				clusterName = cfact.getCredentialProperty(clientData, "GH_attributes",
						"GHC_SITE_NAME");
				serverClusterName= cfact.getCredentialProperty(clientData, "GH_attributes",
						GHS_SITE_NAME);
				gnsString = cfact.getCredentialProperty(clientData, "GH_attributes",
						GNS_DISCOVERY_STRING);
				gnsSubDomainString = cfact.getCredentialProperty(clientData, "GH_attributes",
						GNS_SUBDOMAIN_STRING);

				rhpsCertificate = cfact.getCredentialProperty(clientData,"GH_attributes",RHPS_CERTIFICATE);
				rhpsGUID = cfact.getCredentialProperty(clientData,"GH_attributes",RHPS_GUID);
				// Disk group, storage path and mail settings are taken only from explicit
				// arguments; without ghcArgs they stay null and the profile defaults remain.
				if( ghcArgs != null )
				{
					//  since disk group is a parameter to add
					diskGroup = ghcArgs.getDiskGroup();
					storagePath = ghcArgs.getStoragePath();
					emailAddress = ghcArgs.getEmailAddress() ;
					mailServerAddress = ghcArgs.getMailServerAddress() ;
					mailServerPort = ghcArgs.getMailServerPort() ;
				}
				//Create trust store on client and add rhps cert to it.
				if (ResourceType.RHPC.TLS_ENABLED.toString().equalsIgnoreCase(Boolean.toString(true))) {
					Trace.out("Adding rhps server trust entries. Certificate: " + rhpsCertificate + " GUID: " + rhpsGUID);
					CRSKeytoolUtil crsKeyTool = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
					crsKeyTool.addTrustEntry(rhpsCertificate,rhpsGUID);
				}
			}
			// emailAddress can be non-null only through ghcArgs in the non-upgrade path, so
			// notification credentials are created only for a fresh add that supplied an address.
			if (emailAddress != null)
			{
				//add the notification credentials
				createNotificationCredentials(ghcArgs);
			}
			// The CRS home and its owning OS user are needed by the helper utility that writes
			// grid home credentials.
			Util utl = new Util();
			String crsHome = utl.getCRSHome();
			String crsUser = utl.getOracleUser( crsHome, null );
			SRVMHELPERUtil shu=new SRVMHELPERUtil(crsHome);
			if (!isUpg) {

				// Order matters: client data is imported into the wallet under clusterName before
				// createGHCreds uses that name, and auth keys are created last; each listener
				// message is optional.
				Trace.out( "START: Importing Client data" );
				oracle.cluster.gridhome.credentials.CredentialsFactory ghCredfact = oracle.cluster.gridhome.credentials.CredentialsFactory.getInstance();
				if (plsnrClient!= null)
				{
					plsnrClient.write(m_msgBndl_PrCg.getMessage( PrCgMsgID.IMPORT_CLIENT_DATA,false));

				}
				ghCredfact.importClientData(clusterName, clientData);

				Trace.out( "END: Importing Client data" );
				shu.createGHCreds(crsUser,clusterName, "false");
				if (plsnrClient!= null)
				{
					plsnrClient.write(m_msgBndl_PrCg.getMessage( PrCgMsgID.CREATE_AUTH_KEYS,false));

				}
				ghFactImpl.createAuthKeys();
			}
			else {
				// The upgrade path uses the two-argument createGHCreds with the site name from the
				// factory, since no client data is imported.
				shu.createGHCreds(clusterName, "false");
			}
			List<ResourceAttribute> attrList=null;    
			CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

			// set up attrList
			if (m_tomcat) {
				ResourceAttribute ghcTypeAttr = crsFactory.create( ResourceType.RHPC.NAME.name(), ResourceType.RHPC.NAME.toString() ); 
				attrList = crsFactory.getResourceTypeEntity( ghcTypeAttr ).getAttributes(); 
				attrList = ResourceType.getProfile( attrList );
				for (ResourceAttribute attr : attrList) {
					if (attr.getName().equalsIgnoreCase( ResourceType.RHPC.NAME.name() )) {
						// The name comes from getResourceName2 rather than m_name, so the created
						// resource always carries the RHPC-form name, whatever name the object was
						// constructed with.
						attr.setValue( getResourceName2() );
					}
					else if (attr.getName().equalsIgnoreCase( ResourceType.RHPC.DESCRIPTION.name() )) {
						attr.setValue( ResourceLiterals.RHPC_RES_DESC.toString() );
					}
					else if (storagePath != null && attr.getName().equalsIgnoreCase(ResourceType.RHPC.STORAGE_BASE_PATH.name())) {
						attr.setValue( storagePath );
					}
					else if (attr.getName().equalsIgnoreCase(ResourceType.RHPC.RHPS_CLUSTERNAME.name())) {
						attr.setValue( serverClusterName );
					}
					else if (attr.getName().equalsIgnoreCase( ResourceType.RHPC.GNS_DISCOVERY_STRING.name())) {
						attr.setValue( gnsString);
					}
					else if (attr.getName().equalsIgnoreCase( ResourceType.RHPC.GNS_SUBDOMAIN_STRING.name())) {
						attr.setValue( gnsSubDomainString);
					}
					else if (portStr != null && attr.getName().equalsIgnoreCase( ResourceType.RHPC.PORT.name())) {
						attr.setValue( portStr);
					}
					else if (emailAddress!=null && attr.getName().equalsIgnoreCase(ResourceType.RHPC.EMAIL_ADDRESS.name()))
					{
						attr.setValue(emailAddress);
					}
					else if (mailServerAddress!=null && attr.getName().equalsIgnoreCase(ResourceType.RHPC.MAIL_SERVER_ADDRESS.name()))
					{
						attr.setValue(mailServerAddress);
					}
					else if (mailServerPort!=null && attr.getName().equalsIgnoreCase(ResourceType.RHPC.MAIL_SERVER_PORT.name()))
					{
						attr.setValue(mailServerPort);
					}
				}
			}
			else {
				// The GHC profile is filled the same way but has no PORT branch, so an
				// upgrade-supplied port is not applied in this form.
				ResourceAttribute ghcTypeAttr = crsFactory.create( ResourceType.GHC.NAME.name(), ResourceType.GHC.NAME.toString() ); 
				attrList = crsFactory.getResourceTypeEntity( ghcTypeAttr ).getAttributes(); 
				attrList = ResourceType.getProfile( attrList );
				for (ResourceAttribute attr : attrList) {
					if (attr.getName().equalsIgnoreCase( ResourceType.GHC.NAME.name() )) {
						attr.setValue( getResourceName() );
					}
					else if (attr.getName().equalsIgnoreCase( ResourceType.GHC.DESCRIPTION.name() )) {
						attr.setValue( ResourceLiterals.GHC_RES_DESC.toString() );
					}
					else if (storagePath != null && attr.getName().equalsIgnoreCase(ResourceType.GHC.STORAGE_BASE_PATH.name())) {
						attr.setValue( storagePath );
					}
					else if (attr.getName().equalsIgnoreCase(ResourceType.GHC.GHS_CLUSTERNAME.name())) {
						attr.setValue( serverClusterName );
					}
					else if (attr.getName().equalsIgnoreCase( ResourceType.GHC.GNS_DISCOVERY_STRING.name())) {
						attr.setValue( gnsString);
					}
					else if (attr.getName().equalsIgnoreCase( ResourceType.GHC.GNS_SUBDOMAIN_STRING.name())) {
						attr.setValue( gnsSubDomainString);
					}

					else if (emailAddress!=null && attr.getName().equalsIgnoreCase(ResourceType.GHC.EMAIL_ADDRESS.name()))
					{
						attr.setValue(emailAddress);
					}
					else if (mailServerAddress!=null && attr.getName().equalsIgnoreCase(ResourceType.GHC.MAIL_SERVER_ADDRESS.name()))
					{
						attr.setValue(mailServerAddress);
					}
					else if (mailServerPort!=null && attr.getName().equalsIgnoreCase(ResourceType.GHC.MAIL_SERVER_PORT.name()))
					{
						attr.setValue(mailServerPort);
					}
				}


			}
			// Only a fresh add asks GNS to resolve the server's service record; a failed lookup
			// throws before the resource is created, after credentials and auth keys have already
			// been written.
			if (!isUpg) {
				GNSFactory gnsfact=GNSFactory.getInstance();

				if (plsnrClient!= null)
				{
					plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.QUERY_GNS_SERVER,false));

				}
				gnsfact.executeDNSQueryForHostPort(gnsString,gnsSubDomainString,"._OraGhs._tcp",serverClusterName);
			}

			// VERSION is appended after the profile loop because it is not set from any profile
			// entry.
			attrList.add(crsFactory.create(ResourceType.ClusterResource.VERSION.name(), version.toString()));

			// set up the START_DEPENDENCIES
			ResourceDependency helperHardDep = crsFactory.createResourceDependency(
					crsFactory.create( ResourceType.ADMINHELPER.NAME.name(), helper.getName() ),
					ResourceDependency.DepType.HARD_DEP, ResourceDependency.DepModifier.UNIFORM_MODIFIER_DEP, ResourceDependency.DepModifier.GLOBAL_MODIFIER_DEP );
			ResourceDependency dgWeakDep = (diskGroup != null) ? crsFactory.createResourceDependency( 
					crsFactory.create( ResourceType.DiskGroup.NAME.name(), diskGroup.getName() ),
					ResourceDependency.DepType.WEAK_DEP ) : null;  
			ResourceAttribute startDep = crsFactory.create( ResourceType.LocalResource.START_DEPENDENCIES.name(),
					ResourceDependency.toString( helperHardDep, dgWeakDep ) );
			attrList.add(startDep);
			// ACL
			if( ( new SystemFactory() ).CreateSystem().isUnixSystem() )
			{
				ResourcePermissionsImpl perm = crsFactory.createPerm( ResourceType.ACL_CREATOR.ROOT );
				String user = perm.getUsers().get( 0 );
				Trace.out( "user = " + user );
				perm.setPerm( ResourceType.ACL.USER, user, ResourceType.ACL_PERM.READ, ResourceType.ACL_PERM.WRITE,
						ResourceType.ACL_PERM.EXECUTE );
				attrList.add( crsFactory.create( ResourceLiterals.ACL_ATTR.toString(), perm.getAclString() ) );
			}

			// Registers the resource and replaces m_crsResource, so every accessor afterwards
			// works on the newly created resource.
			m_crsResource = (CRSResourceImpl) crsFactory.create( CRSEntity.Type.Resource, attrList );
		}  
		catch( CredentialsException e )
		{
			throw new GridHomeClientException(e);
		}
		catch(oracle.cluster.gridhome.credentials.CredentialsException e)
		{
			// Wallet import failures report the client data path so that the caller can see which
			// file was rejected.
			throw new GridHomeClientException(PrCgMsgID.IMPORT_CLIENTDATA_FAILED, e, clientData);
		}
		catch( CRSException e )
		{
			throw new GridHomeClientException(
					PrCrMsgID.RES_ADD_FAILED,
					e,m_nameAttr.getValue(), getUserAssignedName() );
		}
		catch( CmdToolUtilException e )
		{
			throw new GridHomeClientException(e);
		}
		catch( GNSException e )
		{	
			Trace.out("GNSException ..." + e.getMessage());

			throw new GridHomeClientException(e);
		}
		catch( VIPNotFoundException e )
		{
			Trace.out("VIPNotFoundException: "+e.getMessage());
			throw new GridHomeClientException(e);
		}
		catch( SoftwareModuleException e )
		{
			throw new GridHomeClientException(e);
		}
		catch (UtilException e)
		{
			throw new GridHomeClientException(e);
		}		
		catch (StoreException e)
		{
			throw new GridHomeClientException(e);
		}
	}

	/**
	 * Runs create in upgrade mode: no client data, no arguments and no listener; the non-null ghc
	 * switches every branch to copying values from the old client.
	 */
	void upgradeFrom121(GridHomeClient ghc) 
			throws AlreadyExistsException, GridHomeClientException 
			{
		Trace.out("Upgrading GHC to RHPC");
		create(null, null, new Version(), null, ghc);
			}

	void create(String clientData,GridHomeClientArgs ghcArgs,Version version) 
			throws AlreadyExistsException, GridHomeClientException
	{
		create(clientData,ghcArgs, version, null);
	}


	/**
	 * Reads the PORT attribute for the active type, trims it and parses it, so " 9000 " returns
	 * 9000; a non-numeric value is reported with the same message as a CRS failure.
	 */
	public int port() throws GridHomeClientException
	{
		try
		{
			ResourceAttribute attr;
			if (m_tomcat) 
			{
				attr = m_crsResource.getAttribute(ResourceType.RHPC.PORT.name());
				return Integer.parseInt(attr.getValue().trim());
			}
			else {
				attr = m_crsResource.getAttribute(ResourceType.GHC.PORT.name());
				return Integer.parseInt(attr.getValue().trim());
			}
		} catch (CRSException e) {
			throw new GridHomeClientException(
					PrCnMsgID.GET_PORT_FAILED, e, getUserAssignedName() );
		}
		catch (NumberFormatException ne) {
			throw new GridHomeClientException(
					PrCnMsgID.GET_PORT_FAILED, ne, getUserAssignedName() );
		}
	}

	/**
	 * Validation runs before any update: privileged ports are refused first, then availability is
	 * checked on every node returned by Cluster.getNodes, and only then is the attribute written.
	 */
	public void setPort( int port ) throws GridHomeClientException
	      {
			String[] ipOrNodeList = null;
			if ( oracle.cluster.impl.util.Utils.isPriviledgedPort(port) )
			{
				Trace.out("Port " + port + " is in privileged port range.");
				throw new GridHomeClientException(
						PrCnMsgID.INVALID_PORT_PRIVILEGED,Integer.toString(port));
			}

			try
			{
				ipOrNodeList = Cluster.getNodes();
				// checkPorts takes an array of ports, so the single port is wrapped in a
				// one-element array.
				int[] portList = new int[1];
				portList[0] = port;
				NodeAppsFactoryImpl.getInstance().checkPorts(ipOrNodeList, portList);
			}
			catch (ClusterException ce)
			{
				Trace.out("Unable to retrieve the list of nodes.");
				throw new GridHomeClientException(PrCnMsgID.UNABLE_TO_RETRIEVE_LIST_OF_NODES);
			}
			catch (SoftwareModuleException sfe)
			{
				Trace.out("This exception should never be encoutnered.");
				Trace.out("Checking the availability of port " + port + " failed.");
				throw new GridHomeClientException(PrCnMsgID.CHECK_PORT_AVAILABILITY_FAILURE);
			}
			catch (CompositeOperationException coe)
			{
				String localNodeName = "";
				Trace.out("Port " + port + " is not available on node " + localNodeName +
						" (local node)." + "Details: " + coe.getMessage());
				// Joins the node names for the error text; nodes ["n1", "n2"] become "n1, n2".
				StringBuilder nodeListStrBuilder = new StringBuilder("");
				for (int i = 0;i < ipOrNodeList.length; i++)
				{
					if (i == 0)
					{
						nodeListStrBuilder.append(ipOrNodeList[i]);
					}
					else
					{
						nodeListStrBuilder.append(", ");
						nodeListStrBuilder.append(ipOrNodeList[i]);
					}
				}
				Exception nestedException = null;
				try
				{
					// The per-port cause is looked up by the port's decimal string; if no entry
					// exists, the nested exception stays null and the error is still thrown.
					nestedException = coe.getException(String.valueOf(port));
				}
				catch (NoSuchIdentifierException nsie)
				{
					Trace.out("NoSuchIdentifierException thrown b/c there is no key "
							+ "\"" + String.valueOf(port) + "\"" + " in the map m_resultMap of "
							+ "the CompositeOperationException. Details: " + nsie.getMessage());
				}

				throw (new GridHomeClientException(
						PrCnMsgID.PORT_NOT_AVAILABLE_ACROSS_NODES,
						Integer.valueOf(port), nodeListStrBuilder.toString(), nestedException));
			}
			try
			{
				if (m_tomcat)
				{
					m_crsResource.update(CRSFactoryImpl.getInstance().create(
							ResourceType.RHPC.PORT.name(),
							String.valueOf(port) ) );
				}
				else
				{
					m_crsResource.update(CRSFactoryImpl.getInstance().create(
							ResourceType.GHC.PORT.name(),
							String.valueOf(port) ) );
				}

			} catch (CRSException e) {
				// The attribute is written only after every check above has passed.
				throw new GridHomeClientException(PrCgMsgID.SET_GHC_PORT_FAILED, e, port);
			}
	      }

	/**
	 * Null or whitespace-only names are refused before CRS is contacted; the value is written as
	 * given, untrimmed.
	 */
	public void setServerClusterName(String clusterName) throws GridHomeClientException
	{
		if (clusterName==null||clusterName.trim().length()==0)
		{
			throw new GridHomeClientException(PrCcMsgID.INVALID_PARAM_VALUE,"clusterName");
		}
		try
		{
			if (m_tomcat) 
			{
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.RHPC.RHPS_CLUSTERNAME.name(),
						clusterName) );
			}
			else {
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.GHC.GHS_CLUSTERNAME.name(),
						clusterName) );
			}
		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.SET_GHS_CLUSTERNAME_FAILED, e, clusterName, getUserAssignedName() );
		} 

	}

	/**
	 * Tries the RHPC attribute name first whatever m_tomcat says, and falls back to the GHC name
	 * only when the failure text contains RES_NOT_FOUND_ERR. A failure of the fallback lookup
	 * reaches the outer catch.
	 */
	public String getServerClusterName() throws GridHomeClientException
	{
		try
		{
			try {
				return this.m_crsResource.getAttribute(ResourceType.RHPC.RHPS_CLUSTERNAME.name()).getValue();
			}
			catch (CRSException e) {

				if (e.getMessage().contains(RES_NOT_FOUND_ERR)) {
					return this.m_crsResource.getAttribute(ResourceType.GHC.GHS_CLUSTERNAME.name()).getValue();
				} 
				else  
					throw new GridHomeClientException(PrCgMsgID.GET_GHS_CLUSTERNAME_FAILED, e, getUserAssignedName() );
			}
		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.GET_GHS_CLUSTERNAME_FAILED, e, getUserAssignedName() );
		}
	}

	/**
	 * Same blank-check-then-update pattern as setServerClusterName, for the GNS discovery string
	 * of the active type.
	 */
	public void setGNSDiscoveryString(String gnsStr) throws GridHomeClientException
	{
		if (gnsStr==null||gnsStr.trim().length()==0)
		{
			throw new GridHomeClientException(PrCcMsgID.INVALID_PARAM_VALUE,"gnsStr");
		}
		try
		{
			if (m_tomcat)
			{
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.RHPC.GNS_DISCOVERY_STRING.name(),
						gnsStr) );
			}
			else
			{
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.GHC.GNS_DISCOVERY_STRING.name(),
						gnsStr) );
			}
		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.SET_GNS_STRING_FAILED, e, gnsStr, getUserAssignedName() );
		} 

	}
	/**
	 * Blank values are refused; otherwise the subdomain attribute of the active type is replaced.
	 */
	public void setGNSSubDomainString(String gnsSubDomainStr) throws GridHomeClientException
	{
		if (gnsSubDomainStr==null||gnsSubDomainStr.trim().length()==0)
		{
			throw new GridHomeClientException(PrCcMsgID.INVALID_PARAM_VALUE,"gnsSubDomainStr");
		}
		try
		{
			if (m_tomcat) {
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.RHPC.GNS_SUBDOMAIN_STRING.name(),
						gnsSubDomainStr) );
			}
			else {
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.GHC.GNS_SUBDOMAIN_STRING.name(),
						gnsSubDomainStr) );
			}
		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.SET_GNS_SUBDOMAIN_STRING_FAILED, e, gnsSubDomainStr, getUserAssignedName() );
		}

	}
	/**
	 * Returns the raw attribute text for the active type without trimming.
	 */
	public String getGNSDiscoveryString() throws GridHomeClientException
	{
		try
		{
			if (m_tomcat) {
				return m_crsResource.getAttribute(ResourceType.RHPC.GNS_DISCOVERY_STRING.name()).getValue();
			}
			else {
				return m_crsResource.getAttribute(ResourceType.GHC.GNS_DISCOVERY_STRING.name()).getValue();
			}
		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.GET_GNS_STRING_FAILED, e,  getUserAssignedName() );
		}
	}
	public String getGNSSubDomainString() throws GridHomeClientException
	{
		try
		{
			if (m_tomcat) {
				return m_crsResource.getAttribute(ResourceType.RHPC.GNS_SUBDOMAIN_STRING.name()).getValue();
			}
			else {
				return m_crsResource.getAttribute(ResourceType.GHC.GNS_SUBDOMAIN_STRING.name()).getValue();
			}
		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.GET_GNS_SUBDOMAIN_STRING_FAILED, e,  getUserAssignedName() );
		}
	}

	/**
	 * An attribute value that names no CryptoAlg member is reported with the same message as a CRS
	 * read failure.
	 */
	public CryptoAlg getCryptoAlg() throws GridHomeClientException
	{

		try {
			String alg;
			if (m_tomcat) {
				alg = m_crsResource.getAttribute( ResourceType.RHPC.CRYPTO_ALGORITHM.name()).getValue();
				return  CryptoAlg.getEnumMember( alg );
			} else {
				alg = m_crsResource.getAttribute( ResourceType.GHC.CRYPTO_ALGORITHM.name()).getValue();
				return  CryptoAlg.getEnumMember( alg );
			}
		} catch (CRSException e) {
			throw new GridHomeClientException( PrCgMsgID.GHC_GET_CRYPTO_ALGO_FAILED, e,getUserAssignedName() );
		}
		catch (EnumConstNotFoundException ece) {
			throw new GridHomeClientException( PrCgMsgID.GHC_GET_CRYPTO_ALGO_FAILED, ece,getUserAssignedName() );
		}
	}
	/**
	 * Re-imports client credentials into an existing client. The file's GHC_SITE_NAME must equal
	 * this cluster's grid home site name ignoring case, so "siteA" against "SITEA" passes, while
	 * "siteB" gives WRONG_CRED_FILE.
	 */
	public void setClientData(String clientData) throws GridHomeClientException
	{
		try 
		{
			assertClientData(clientData);
			CredentialsFactory cfact = CredentialsFactory.getInstance();
			String clusterName = cfact.getCredentialProperty(clientData, "GH_attributes",
					"GHC_SITE_NAME");
			GridHomeFactory ghfact = GridHomeFactory.getInstance() ; 
			if (!clusterName.equalsIgnoreCase(ghfact.getGridHomeSiteName())) {
				throw new GridHomeClientException(PrCgMsgID.WRONG_CRED_FILE,clusterName,
						ghfact.getGridHomeSiteName());
			}

			Trace.out( "START: Importing Client data" );
			oracle.cluster.gridhome.credentials.CredentialsFactory ghCredfact = oracle.cluster.gridhome.credentials.CredentialsFactory.getInstance();
			ghCredfact.importClientData(clusterName, clientData);
			Trace.out( "END: Importing Client data" );
			Util utl =  new Util() ; 
			String crsHome = utl.getCRSHome() ; 
			SRVMHELPERUtil shu = new SRVMHELPERUtil(crsHome); 
			// Passes "true" where create passes "false", after the import has placed the data in
			// the wallet under clusterName.
			shu.createGHCreds(clusterName,"true");
			// Each optional property updates the resource through its setter only when it is
			// present and non-blank, so missing entries leave the current attribute values
			// unchanged.
			String propval = cfact.getCredentialProperty(clientData, "GH_attributes",
					GHS_SITE_NAME);
			if (propval!=null && propval.trim().length() != 0)
			{
				Trace.out( "server cluster name = "+propval);
				setServerClusterName(propval);
			}

			propval = cfact.getCredentialProperty(clientData, "GH_attributes",
					GNS_DISCOVERY_STRING);
			if (propval!=null && propval.trim().length() != 0)
			{
				Trace.out( "GNS discovery string = "+propval);
				setGNSDiscoveryString(propval);
			}
			propval = cfact.getCredentialProperty(clientData, "GH_attributes",
					GNS_SUBDOMAIN_STRING);
			if (propval!=null && propval.trim().length() != 0)
			{
				Trace.out( "GNS subdomain string = "+propval);
				setGNSSubDomainString(propval);
			}
			// Unlike create, the TLS decision here reads the TLS_ENABLED attribute of the existing
			// resource through isTLSEnabled.
			if (isTLSEnabled()) {
				String rhpsCertificate = cfact.getCredentialProperty(clientData,"GH_attributes",RHPS_CERTIFICATE);
				String rhpsGUID = cfact.getCredentialProperty(clientData,"GH_attributes",RHPS_GUID);
				CRSKeytoolUtil crsKeyTool = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
				crsKeyTool.addTrustEntry(rhpsCertificate,rhpsGUID);
			}
		}
		catch (CredentialsException e) {
			throw new GridHomeClientException(e);
		}
		catch( SoftwareModuleException e )
		{
			throw new GridHomeClientException(e);
		}
		catch (oracle.cluster.gridhome.credentials.CredentialsException e) {
			throw new GridHomeClientException(PrCgMsgID.IMPORT_CLIENTDATA_FAILED, e, clientData);
		}  
		catch (CmdToolUtilException e) {
			throw new GridHomeClientException(e);
		}
		catch (UtilException e) {
			throw new GridHomeClientException(e);
		}		
		catch (StoreException e)
		{
			throw new GridHomeClientException(e);
		}
	}
	/*
         * set the specified ASM DiskGroup to be the container of the GHC storage location
         * One-to-one relationship is assumed to hold between a GHC resource and a DiskGroup resource.
         * 
         */
	public void setDiskGroup( DiskGroup dg ) throws GridHomeClientException
	{
		if( dg == null )
		{
			throw new GridHomeClientException( PrCcMsgID.INVALID_PARAM_VALUE, "dg" );
		}
		try
		{
			diskGroup();    // to check that a disk group is not previously configured
			throw new GridHomeClientException( PrCgMsgID.DG_ALREADY_CONFIGURED, dg.getUserAssignedName());
		}
		catch (NotExistsException e) {
			// this is the expected case.
		}
		try {
			CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
			// Updates the first START_DEPENDENCIES attribute in place, adding a weak dependency on
			// the disk group resource, and writes it back to CRS.
			ResourceAttribute resAttr = m_crsResource.getAttributes( ResourceType.LocalResource.START_DEPENDENCIES.name() ).get( 0 );
			ResourceAttribute dgAttr = crsFactory.create( ResourceType.DiskGroup.NAME.name(), dg.getName() );
			ResourceDependency.updateDependency( resAttr, dgAttr, ResourceDependency.DepType.WEAK_DEP, true );
			m_crsResource.update( resAttr );
		}
		catch( CRSException exp )
		{
			throw new GridHomeClientException( exp );
		}

	}

	/** 
	 * Get the DiskGroup resource containing the GHC instance's local store 
	 * @return  the DiskGroup resource containing GHC instance's local store 
	 * @throws NotExistsException  if disk group is not configured, or not found.  
	 * @throws GridHomeClientException 
	 */
	public DiskGroup diskGroup() throws NotExistsException, GridHomeClientException 
	{
		String[] resNames=null;
		try {
			ResourceAttribute startDepAttr = 
					m_crsResource.getAttribute( ResourceType.LocalResource.START_DEPENDENCIES.name() );
			Trace.out("start value = "+startDepAttr.getValue());
			resNames = 
					ResourceDependency.getResourceNames(startDepAttr, ResourceDependency.DepType.WEAK_DEP);
			if (resNames.length==0) {
				throw new NotExistsException(PrCgMsgID.DG_NOT_CONFIGURED);
			}
			else {
				Trace.out("resNames length is "+resNames.length);
				ASMFactoryImpl asmFactory = ASMFactoryImpl.getInstance();
				for (String resourceName : resNames) {
					Trace.out("resourceName = "+resourceName);

					try { 
						// WEAK_DEP is assumed to be to the DG containing the LocalStore
						// Since, StartDepAttr could contain other weak depencenies also,  catching  ASMException
						// here in case resource name is not a diskgroup			  
						String dgName=null;
						try {
							dgName=DiskGroupImpl.getUserAssignedName(resourceName); 
						}catch(ASMException e) {
							// Weak dependencies that are not disk-group resources raise
							// ASMException while their names are parsed and are skipped.
							continue ;
						}
						Trace.out("disk group name = "+dgName);
						return asmFactory.getDiskGroup(dgName);
					}
					catch (NotExistsException nee) {
						// A name that parses but whose disk group cannot be found is reported as a
						// lookup failure rather than as NotExistsException, so callers that expect
						// NotExistsException do not catch it.
						throw new GridHomeClientException( PrCrMsgID.RES_LOOKUP_FAILED, nee,
								resourceName, getUserAssignedName() );
					}
				}
				// not found
				throw new NotExistsException(PrCgMsgID.DG_NOT_CONFIGURED);
			}
		} catch (CRSException e) {
			throw new GridHomeClientException( PrCgMsgID.GET_DISKGROUP_FAILED, e, getUserAssignedName() );
		} 
		catch (SoftwareModuleException e) {
			throw new GridHomeClientException( PrCgMsgID.GET_DISKGROUP_FAILED, e, getUserAssignedName() );
		} 


	}

	/**
	 * Rejects null, blank and relative paths; "data/store" fails with INVALID_STORAGE_PATH.
	 */
	private void assertStoragePath(String sPath) throws GridHomeClientException
	{

		if( sPath == null || sPath.trim().length() == 0)
		{       
			throw new GridHomeClientException( PrCcMsgID.INVALID_PARAM_VALUE, "sPath" );
		}
		else if( !( new File(sPath).isAbsolute() ) )
		{
			throw new GridHomeClientException( PrCgMsgID.INVALID_STORAGE_PATH, sPath );
		}
	}
	/**
	 * Trims the path and removes one trailing separator, so "/u01/store/" is stored as
	 * "/u01/store". The path can be set only once, and only after a disk group is configured.
	 */
	public void setStoragePath(String storagePath) throws GridHomeClientException
	{
		// assert that storage path is valid
		assertStoragePath(storagePath);
		storagePath = storagePath.trim();

		if (storagePath.endsWith(File.separator))
		{
			storagePath = storagePath.substring(0, storagePath.length()-1);
		}
		try { 
			// ensure that storage path is not already configured
			String existingPath = getStoragePath();
			// A non-empty existing path blocks any change; an empty or null one passes through to
			// the disk-group check.
			if (existingPath != null && existingPath.length()>0) {
				throw new GridHomeClientException( PrCgMsgID.STORAGE_PATH_ALREADY_CONFIGURED, storagePath );
			} else { 
				try {
					diskGroup(); 
				}
				catch (NotExistsException ne) {
					throw new GridHomeClientException( PrCgMsgID.MODIFY_STORAGE_NO_DG_FAILED, storagePath );
				}
			}	 
			if (m_tomcat) { 
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.RHPC.STORAGE_BASE_PATH.name(),
						storagePath) );
			}
			else {
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.GHC.STORAGE_BASE_PATH.name(),
						storagePath) );
			}
		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.SET_GHC_STORAGE_PATH_FAILED, e, storagePath);
		}  
	}
	/**
	 * Returns the stored base path for the active type, which may be empty when none was set at
	 * creation.
	 */
	public String getStoragePath() throws GridHomeClientException
	{
		try
		{
			if (m_tomcat) 
			{
				return m_crsResource.getAttribute(ResourceType.RHPC.STORAGE_BASE_PATH.name()).getValue();
			}
			else {
				return m_crsResource.getAttribute(ResourceType.GHC.STORAGE_BASE_PATH.name()).getValue();
			}

		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.GET_GHC_STORAGE_PATH_FAILED, e);
		}		
	}

	/**
	 * Records whether dependent workingcopies exist for this client.
	 * @param workingcopyExistsFlag true if dependent workingcopies exist
	 * @throws GridHomeClientException 
	 */
	public void setWorkingCopyExists(boolean workingcopyExistsFlag) throws GridHomeClientException {
		// Stored as the text "true" or "false"; internalRemove reads it back through
		// workingCopyExists to block unforced removal.
		Trace.out("Set the existence of dependent workingcopies on RHPC: "+Boolean.toString(workingcopyExistsFlag));
		try {
			if (m_tomcat) 
			{ 
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.RHPC.WORKINGCOPY_EXISTS.name(),
						Boolean.toString(workingcopyExistsFlag)) );	
			}
			else {
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.GHC.WORKINGCOPY_EXISTS.name(),
						Boolean.toString(workingcopyExistsFlag)) );
			}

		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.SET_WORKINGCOPY_EXISTS_FAILED, e,getUserAssignedName());
		}

	}

	/**
	 * @return true if dependent workingcopies exist for this client
	 * @throws GridHomeClientException 
	 */
	public boolean workingCopyExists() throws GridHomeClientException {
		// Boolean.parseBoolean makes any value other than "true" (ignoring case), including an
		// empty one, read as false.
		try {
			if (m_tomcat) 
			{
				return Boolean.parseBoolean(m_crsResource.getAttribute(ResourceType.RHPC.WORKINGCOPY_EXISTS.name()).getValue());
			}
			else {
				return Boolean.parseBoolean(m_crsResource.getAttribute(ResourceType.GHC.WORKINGCOPY_EXISTS.name()).getValue());
			}

		} catch (CRSException e) {
			throw new GridHomeClientException(PrCgMsgID.GET_WORKINGCOPY_EXISTS_FAILED, e,getUserAssignedName());
		}
	}
	/**
	 * These six mail accessors only delegate to the superclass, turning GridHomeException into
	 * GridHomeClientException after tracing it.
	 */
	public void setEmailAddress(java.lang.String emailAddress) throws GridHomeClientException
	{
		try{
			super.setEmailAddress(emailAddress);
		} catch(GridHomeException e)
		{
			Trace.out("GridHomeException ..." + e.getMessage());
			throw new GridHomeClientException(e);
		}

	}
	public java.lang.String getEmailAddress() throws GridHomeClientException
	{
		try{
			return super.getEmailAddress();
		} catch(GridHomeException e)
		{
			Trace.out("GridHomeException ..." + e.getMessage());
			throw new GridHomeClientException(e);
		}
	}
	public void setMailServerAddress(java.lang.String mailServer) throws GridHomeClientException
	{
		try{
			super.setMailServerAddress(mailServer);
		} catch(GridHomeException e)
		{
			Trace.out("GridHomeException ..." + e.getMessage());
			throw new GridHomeClientException(e);
		}

	}
	public java.lang.String getMailServerAddress() throws GridHomeClientException
	{
		try{
			return super.getMailServerAddress();
		} catch(GridHomeException e)
		{
			Trace.out("GridHomeException ..." + e.getMessage());
			throw new GridHomeClientException(e);
		}

	}
	public void setMailServerPort(java.lang.String port) throws GridHomeClientException
	{
		try{
			super.setMailServerPort(port);
		} catch(GridHomeException e)
		{
			Trace.out("GridHomeException ..." + e.getMessage());
			throw new GridHomeClientException(e);
		}

	}
	public java.lang.String getMailServerPort() throws GridHomeClientException
	{
		try{
			return super.getMailServerPort();
		} catch(GridHomeException e)
		{
			Trace.out("GridHomeException ..." + e.getMessage());
			throw new GridHomeClientException(e);
		}

	}
	/**
	 * Applies only the fields supplied, in a fixed order; the disk group comes before the storage
	 * path because setStoragePath requires a configured disk group. A failure stops the later
	 * steps and does not undo earlier ones.
	 */
	void modify( GridHomeClientArgs ghcArgs ) throws GridHomeClientException
	{
		if( ghcArgs == null )
		{
			throw new GridHomeClientException( PrCcMsgID.INVALID_PARAM_VALUE, "ghcArgs" );
		}

		DiskGroup dg = ghcArgs.getDiskGroup();
		String storagePath = ghcArgs.getStoragePath();
		Integer port = ghcArgs.getPort();
		String clientData=ghcArgs.getClientData();
		if( dg != null )
		{
			setDiskGroup( dg );
		}
		if( storagePath != null )
		{
			setStoragePath( storagePath );
		}

		if (clientData!=null){

			setClientData(clientData);
		}
		if (port != null)
		{
			setPort(port);
		}
		try{

			Trace.out("Email adderss..." + ghcArgs.getEmailAddress());
			Trace.out("mail serever adderss..." + ghcArgs.getMailServerAddress());
			Trace.out("mail port ..." + ghcArgs.getMailServerPort());
			// Notification credentials are modified when any one of the three mail fields is
			// supplied.
			if (ghcArgs.getEmailAddress() != null || ghcArgs.getMailServerAddress() != null || ghcArgs.getMailServerPort() != null)
			{
				modifyNotificationCredentials(ghcArgs);
			}

		}catch(GridHomeException e)
		{
			Trace.out("GridHomeException ..." + e.getMessage());
			throw new GridHomeClientException(e);
		}

	}
	/**
	 * Full removal: the resource plus wallet entries, admin helpers and auth keys.
	 */
	public void remove (boolean force, ProgressListener plsnrClient) throws AlreadyRunningException, GridHomeClientException
	{
                internalRemove(force, plsnrClient, false);
        }

        /**
         * Forced removal of the resource alone, with no listener, keeping notification
         * credentials, admin helpers, auth keys and client credentials.
         */
        public void removeResOnly() throws AlreadyRunningException, GridHomeClientException
        {
                internalRemove(true, null, true);
        }
        
        public void internalRemove (boolean force, ProgressListener plsnrClient, boolean resOnly) throws AlreadyRunningException, GridHomeClientException
	{
		try {
			// Only root may remove; this is checked before any state is read.
			NodeAppsFactoryImpl.getInstance().assertRoot();
		} catch (SoftwareModuleException e) {
			throw new GridHomeClientException(e);

		}
                
                // fail if asked to delete while workingcopies exist, unless forced
                if (!force && workingCopyExists()) {
			// Existing working copies block an unforced removal before the running state is even
			// queried.
			throw new GridHomeClientException(PrCgMsgID.GHC_WORKINGCOPY_EXISTS);
		}
                
                try {
                       
			// A running client blocks unforced removal; with force it is stopped first, and
			// AlreadyStoppedException is tolerated because the resource may stop between the check
			// and the call.
			boolean isUp = isRunning();
                        // fail if running and not force
			if (!force && isUp)
			{
				throw new AlreadyRunningException( PrCgMsgID.GHC_IS_RUNNING );
			}
                        // stop if up
                        if (isUp)
                        {
                                try {
                                        if (plsnrClient != null)
                                        {
                                                plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.STOP_GHC, false ));
                                         
                                        }
                                        stop(force);
                                } catch ( AlreadyStoppedException e ) {
					Trace.out( "exception here is okay, logging exception: " + e.getMessage() );
				}
                        }
                        
                        // if not resOnly, only then delete stuff from the wallet
                        if (!resOnly)
                        {
                            // remove notification creds
                            removeNotificationCredentials();
                            
                        }
                        
                        // actual resource delete
			super.remove(force);
                        
                        // skip this if resOnly was set
                        if (!resOnly)
                        {
                        	 // Runs only after the resource is deleted, because the client's hard
                        	 // start dependency names the admin helper; the helper fetched from
                        	 // the factory is then force-removed, and its absence is accepted.
                        	 removeAllAdminHelpers();
		        	try{
		        		// remove the admin helper as well
		        		AdminHelperFactoryImpl ahFact = AdminHelperFactoryImpl.getInstance();
		        		AdminHelper helper=ahFact.getAdminHelper();
		        		helper.remove(true);
		        	}catch (NotExistsException nex) {
					// do nothing; okay if AdminHelper resource does not exist
				}
				catch (AdminHelperException e)
				{
					throw new GridHomeClientException(e);
				}

		        	
		               	// Auth keys are deleted before the client credentials; the credentials are
		               	// keyed by the name ClusterUtil reports for this cluster.
		               	GridHomeFactoryImpl ghFactImpl =  GridHomeFactoryImpl.getInstance();
		                
				if (plsnrClient!= null)
		                {
		                       	plsnrClient.write(m_msgBndl_PrCg.getMessage( PrCgMsgID.DELETE_AUTH_KEYS,false));
		                }
		                ghFactImpl.deleteAuthKeys();

		        	String ghcClusterName=(new ClusterUtil()).getClusterName();
		                Trace.out( "Deleting client credentials from the credential wallet" );
				if (plsnrClient!= null) {
					plsnrClient.write( m_msgBndl_PrCg.getMessage( PrCgMsgID.DELETE_CLIENT_CREDENTIALS, false ) );
				}
				oracle.cluster.gridhome.credentials.CredentialsFactory cfact = oracle.cluster.gridhome.credentials.CredentialsFactory.getInstance();
				cfact.deleteClientCredentials( ghcClusterName );
				Trace.out( "Deleted client credentials from the credential wallet" );
        	        }
                } catch( GridHomeException e )
		{
                        Trace.out("GridHomeException: " + e.getMessage());
			throw new GridHomeClientException(e);
		} catch( SoftwareModuleException e )
		{       
			throw new GridHomeClientException(e);
		}catch( ClusterUtilException e )
		{
			throw new GridHomeClientException(e);
		}    
		catch( oracle.cluster.gridhome.credentials.CredentialsException e )
		{
			throw new GridHomeClientException(e);
		}    

	}	
	/**
	 * Removal with no progress listener.
	 */
	public void remove (boolean force) throws AlreadyRunningException,  GridHomeClientException
	{
		remove(force,null);
	}
	/**
	 * Each relocate variant looks up the relocatable resource by name attribute and turns
	 * NotExistsException and CRSException into RelocateException; NotRunningException passes
	 * through to the caller.
	 */
	public void relocate() throws NotRunningException, RelocateException 
	{
		try {
			RelocatableImpl rImpl  = (RelocatableImpl) CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr);
			rImpl.relocate();
		} catch (NotExistsException e) {
			throw new RelocateException(e);

		} catch (CRSException e) {
			throw new RelocateException(e);
		}
	}
	public void relocate( Node srcNode, Node tgtNode ) throws NotRunningException, RelocateException 
	{
		try {
			CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr).relocate(srcNode, tgtNode);
		} catch (NotExistsException e) {
			throw new RelocateException(e);
		} catch (CRSException e) {
			throw new RelocateException(e);
		}

	}
	public void relocate( Node srcNode) throws NotRunningException, RelocateException
	{
		try {
			CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr).relocate(srcNode);
		} catch (NotExistsException e) {
			throw new RelocateException(e);
		} catch (CRSException e) {
			throw new RelocateException(e);
		}
	}
	public void relocateTo( Node tgtNode ) throws NotRunningException, RelocateException
	{
		try {
			RelocatableImpl rImpl  = (RelocatableImpl) CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr);
			rImpl.relocateTo(tgtNode);
		} catch (NotExistsException e) {
			throw new RelocateException(e);
		} catch (CRSException e) {
			throw new RelocateException(e);
		}
	}
	/**
	 * NotExistsException passes through unchanged; other module failures become a lookup error
	 * naming this resource.
	 */
	public CRSResource crsResource() throws NotExistsException, GridHomeClientException 
	{
		try
		{
			return super.crsResource();
		} catch( SoftwareModuleException e ) 
		{
			throw new GridHomeClientException( PrCrMsgID.RES_LOOKUP_FAILED, e,
					m_nameAttr.getValue(), getUserAssignedName() );
		}
	}
	public void start(Node node) throws AlreadyRunningException, GridHomeClientException	
	{
		try {
			super.start( node );
		} catch (SoftwareModuleException e) {
			throw new GridHomeClientException(e);
		}
	}
	/**
	 * Wraps the single node in a one-element list for the list-based superclass call; disable
	 * below does the same.
	 */
	public void enable(Node node) throws AlreadyEnabledException , GridHomeClientException 
	{
		List<Node> nodeList = new ArrayList<Node>(1);
		nodeList.add(node);
		try {
			super.enable(nodeList);
		} catch (CompositeOperationException e) {
			throw new GridHomeClientException(e);
		} catch (SoftwareModuleException e) {
			throw new GridHomeClientException(e);
		}
	}
	public void disable(Node node) throws AlreadyDisabledException , GridHomeClientException
	{
		List<Node> nodeList = new ArrayList<Node>(1);
		nodeList.add(node);
		try {
			super.disable(nodeList);
		} catch (CompositeOperationException e) {
			throw new GridHomeClientException(e);
		} catch (SoftwareModuleException e) {
			throw new GridHomeClientException(e);
		}
	}
	/**
	 * Produces the "ora." + literal form that the constructor's name check accepts for the GHC
	 * type.
	 */
	public static String getResourceName()
	{
		return "ora." + ResourceLiterals.GHC.toString();
	}
	/**
	 * The RHPC-form name that create assigns to the NAME attribute in the m_tomcat branch.
	 */
	public static String getResourceName2()
	{
		return "ora." + ResourceLiterals.RHPCLIENT.toString();
	}
	/**
	 * Checks the path on the local file system: blank, missing and directory paths are each
	 * rejected with their own message.
	 */
	private void assertClientData(String cData) throws GridHomeClientException
	{
		if( cData == null || cData.trim().length() == 0)
		{       
			throw new GridHomeClientException( PrCcMsgID.INVALID_PARAM_VALUE, "cPath" );
		}
		else
		{
			File f = new File(cData);
			if (!f.exists())
			{
				throw new GridHomeClientException(PrCgMsgID.CLIENT_DATA_NOT_EXIST, cData );
			}
			if (f.isDirectory())
			{
				throw new GridHomeClientException(PrCgMsgID.CLIENT_DATA_NOT_FILE, cData );
			}
		}
	}
	/**
	 * Any attribute value other than "true" (ignoring case) reads as false.
	 */
	public boolean isGIPatchinProgress() throws GridHomeClientException {
		try {
			String isGIPatchinProgress = null;
			if (m_tomcat) {
				isGIPatchinProgress = m_crsResource.getAttribute(ResourceType.RHPC.GIPATCH_INPROGRESS.name()).getValue();
			}
			else {
				isGIPatchinProgress = m_crsResource.getAttribute(ResourceType.GHC.GIPATCH_INPROGRESS.name()).getValue();
			}
			Trace.out("Is GI Patch in progress ... %s", isGIPatchinProgress);
			return Boolean.parseBoolean(isGIPatchinProgress);
		} catch (CRSException e) {
			Trace.out("CRSException...." + e.getMessage());
			throw new GridHomeClientException(PrCgMsgID.GET_IS_GIPATCH_PROGRESS_FAILED,e);
		}

	}
	public void setGIPatchinProgress(boolean isGIPatchinProgress) throws GridHomeClientException {
		try {
			// Boolean.toString already gives "true" or "false"; the lower-casing keeps the stored
			// text in that form.
			String val = Boolean.valueOf(isGIPatchinProgress).toString();

			Trace.out("Setting the GI Patch in progress to %s", val);
			if (m_tomcat) {
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.RHPC.GIPATCH_INPROGRESS.name(),val.toLowerCase()) );
			}
			else {
				m_crsResource.update(CRSFactoryImpl.getInstance().create(
						ResourceType.GHC.GIPATCH_INPROGRESS.name(),val.toLowerCase()) );
			}
			Trace.out("END..Setting the GI Patch in progress to %s", val);
		} catch (CRSException e) {
			Trace.out("CRSException...." + e.getMessage());
			throw new GridHomeClientException(PrCgMsgID.SET_IS_GIPATCH_PROGRESS_FAILED,e);
		}
	}
	/**
	 * Reads the RHPC TLS_ENABLED attribute whatever m_tomcat says, trimming it first, so " TRUE "
	 * yields true; a missing attribute surfaces as GET_TLS_ENABLED_FAILED.
	 */
	@Override
	public boolean isTLSEnabled() throws GridHomeClientException
	{
		try
		{
			ResourceAttribute attr = m_crsResource.getAttribute(ResourceType.RHPC.TLS_ENABLED.name());
			return Boolean.parseBoolean(attr.getValue().trim());
		} catch (CRSException e) {
			throw new GridHomeClientException(
					PrCnMsgID.GET_TLS_ENABLED_FAILED, e, getUserAssignedName() );
		}
	}
}
