/*
 * Manages the cluster resource of a software home server: it checks the resource name, builds the
 * resource, removes it, and reads or updates its attributes. The constructor binds an instance to
 * a name attribute and, when one is registered, to its CRS resource in m_crsResource. create then
 * sets up checkpoint storage on an ASM cluster file system, an AdminHelper, credentials and
 * dependencies, and registers that resource. Accessors read and write attributes of m_crsResource,
 * and m_tomcat picks between the RHPS and GHS attribute names. start also stores an encryption key
 * credential, and the remove methods undo what create built, in reverse.
 */
package oracle.cluster.impl.gridhome;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.adminhelper.AdminHelper;
import oracle.cluster.adminhelper.AdminHelperException;
import oracle.cluster.asm.ASMException;
import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.AsmClusterFileSystemException;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.asm.Volume;
import oracle.cluster.cmdtools.ASMCMDUtil;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.OFSUtil;
import oracle.cluster.cmdtools.SRVMHELPERUtil;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.credentials.CredDomain;
import oracle.cluster.credentials.CredentialsACLPerm;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.credentials.SharedKeyCredentials;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.database.MgmtDatabase;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.gridhome.GridHomeClient;
import oracle.cluster.gridhome.GridHomeException;
import oracle.cluster.gridhome.GridHomeServer;
import oracle.cluster.gridhome.GridHomeServerArgs;
import oracle.cluster.gridhome.GridHomeServerException;
import oracle.cluster.impl.adminhelper.AdminHelperFactoryImpl;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.impl.asm.DiskGroupImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.RelocatableImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceDependency.DepModifier;
import oracle.cluster.impl.crs.ResourceDependency.DepType;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourcePermissionsImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.database.DatabaseFactoryImpl;
import oracle.cluster.impl.database.DatabaseImpl;
import oracle.cluster.impl.gns.GNSImpl;
import oracle.cluster.impl.gridhome.credentials.CredentialsFactoryImpl;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.install.InstallException;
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
import oracle.cluster.util.CryptoUtil;
import oracle.cluster.util.EnumConstNotFoundException;
import oracle.cluster.util.NoSuchIdentifierException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * This class represents the software (grid) home server resource.
 */
public class GridHomeServerImpl extends GridHomeCommonImpl implements GridHomeServer
{
  /**
   * Subdirectory of the storage base path that serves as the mount point of the checkpoint file
   * system; both create and getCkptBase join it onto the base path.
   */
  private static final String CHECKPT_BASE_DIR = "chkbase";
  /**
   * Directory made inside that mount point to hold checkpoints; with a base path of "/u01/store"
   * its full path is "/u01/store/chkbase/GHcheckpoints".
   */
  private static final String CHECKPT_DIR = "GHcheckpoints";
  /**
   * Name given to the ASM volume that backs the checkpoint file system; removeStorage later finds
   * the volume again by this name alone, across all disk groups.
   */
  private static final String CHECKPT_VOLNAME = "ghchkpt";
  /**
   * Error code that isClientExists looks for in a CRSException message to tell a missing attribute
   * apart from other read failures.
   */
  private static final String RES_NOT_FOUND_ERR = "PRCR-1097";
  
  /**
   * Message bundle for the PrCg texts that are written to a ProgressListener while the server is
   * created or removed; the static block below fills it.
   */
  private static final MessageBundle m_msgBndl_PrCg;
  /**
   * Selects the RHPS or the GHS attribute names for most reads and updates below; the constructor
   * sets it once from Utils.useTomcat().
   */
  private boolean m_tomcat = false;

  static
  {
    // Loaded once when the class loads, so every instance shares the same bundle.
    m_msgBndl_PrCg = MessageBundle.getMessageBundle(PrCgMsgID.facility);
    m_msgBndl_PrCg.setPackage("oracle.cluster.resources");
  }

	/**
	 * Checks the name attribute and binds to the registered resource. The attribute must be named
	 * after the GHS or RHPS NAME key, and its value must be "ora." followed by the GHS or
	 * RHPSERVER literal, compared ignoring case.
	 */
	GridHomeServerImpl(ResourceAttribute nameAttr) throws GridHomeServerException
	{
	  // Read before validation so that the error messages below can already name the attribute key
	  // expected in the active mode.
	  m_tomcat = Utils.useTomcat();
	  
    String[] temp;

    try 
    {
      if (!nameAttr.getName().equalsIgnoreCase(ResourceType.GHS.NAME.name()) && !nameAttr.getName().equalsIgnoreCase(ResourceType.RHPS.NAME.name())) 
      {
        throw new GridHomeServerException(PrCrMsgID.RES_ATTR_NAME_INVALID, nameAttr.getName(), m_tomcat ? ResourceType.RHPS.NAME.name() : ResourceType.GHS.NAME.name());
      }

      // Splits on a literal dot, because Pattern.quote stops '.' from matching any character;
      // "ora.X" gives ["ora", "X"], while "ora.a.b" gives three parts and is rejected.
      temp = nameAttr.getValue().split(Pattern.quote(String.valueOf('.')));

      int numValues = temp.length;
      // Passes only with exactly two parts, a first part equal to "ora" ignoring case, and a last
      // part equal to either literal ignoring case; that last part becomes the display name.
      if (!(numValues == 2 && ("ora.".equalsIgnoreCase(temp[0] + String.valueOf('.')))
          && (ResourceLiterals.GHS.toString().equalsIgnoreCase(temp[numValues - 1])
          || ResourceLiterals.RHPSERVER.toString().equalsIgnoreCase(temp[numValues - 1]))))
      {
        throw new GridHomeServerException(PrCrMsgID.RES_ATTR_VALUE_INVALID,
            m_tomcat ? ResourceType.RHPS.NAME.name() : ResourceType.GHS.NAME.name(), nameAttr.getValue());
      }

      m_nameAttr = nameAttr;
      m_name = m_nameAttr.getValue();
      m_displayName = temp[numValues - 1];
      // A NotExistsException from this lookup is caught below and leaves m_crsResource null, so
      // create can still register the resource through this same object.
      CRSFactoryImpl fimpl = CRSFactoryImpl.getInstance();
      m_crsResource = (CRSResourceImpl) fimpl.getClusterResource(m_nameAttr);

    } //try
    catch (NotExistsException e)
    {
      // resource not registered yet; leave m_crsResource unset
    }//NotExistsException
    catch (CRSException e)
    {
      // Any other CRS failure aborts construction, wrapped as a server exception.
      throw new GridHomeServerException(e);
    }//CRSException
  }//Constructor()

	/**
	 * Shorthand for create with no listener, no arguments and no upgrade; null arguments mean no
	 * force, so the management database is still required and credentials are still made.
	 */
	void create(String basePath, List<DiskGroup> diskGroupList, Version version) throws AlreadyExistsException, GridHomeServerException
	{
		create(basePath, diskGroupList, version, null, null);
	}

	/**
	 * Create the software home server resource
	 */
	void create(String basePath, List<DiskGroup> diskGroupList, Version version, ProgressListener plsnrClient, GridHomeServerArgs gHSArgs) 
	    throws AlreadyExistsException, GridHomeServerException
	{
	  // Same as the full create with the upgrade flag off, so the fresh-install path with all its
	  // checks runs.
	  create(basePath, diskGroupList, version, plsnrClient, gHSArgs, false);
	}
	
	/**
	 * Create the software home server resource
	 */
	void create(String basePath, List<DiskGroup> diskGroupList, Version version, ProgressListener plsnrClient, GridHomeServerArgs gHSArgs, 
	    boolean isUpg) throws AlreadyExistsException, GridHomeServerException
	{    
    //Mgmt db.
    MgmtDatabase mgmtdb = null;
    // Without force, the management database is fetched first, so a missing database fails before
    // anything is built. On a fresh install the ACFS driver, the storage path, the root user and
    // the absence of a client resource are checked next. Then the AdminHelper is created or
    // reused, storage and credentials are set up, and the CRS resource is registered. Failures of
    // the types caught at the end start a forced cleanup before the error is rethrown.
    try 
    {
      // With force set, mgmtdb stays null; its only later use sits behind this same test, so it is
      // not dereferenced in that case.
      if ((gHSArgs == null) || (!(gHSArgs.getForce())))
      {
        DatabaseFactoryImpl dbfact = DatabaseFactoryImpl.getInstance();
        mgmtdb = dbfact.getMgmtDatabase();
      }
    } 
    catch (NotExistsException e)
    {
      throw new GridHomeServerException(PrCgMsgID.GHS_NOTEXISTS_GET_DATABASE_FAILED, e);
    } 
    catch (SoftwareModuleException e)
    {
      throw new GridHomeServerException(PrCgMsgID.GHS_GET_DATABASE_FAILED, e);
    }

    GridHomeFactoryImpl ghfactImpl = null;
    // On upgrade these checks are skipped because the storage already exists; basePath is then
    // stored as passed, without being checked or canonicalized.
    if (!isUpg)
    {
      //Check ACFS driver.
      try
      {
        ClusterwareInfo cwInfo = new ClusterwareInfo();
        Util utl = new Util();
        String crsHome = utl.getCRSHome();
        // The driver check runs against the CRS home; drivers that are not configured give their
        // own error, separate from a failure to run the check.
        boolean isACFS = cwInfo.isACFSDriversConfigured(crsHome);
        if (! isACFS)
        {
          throw new GridHomeServerException(PrCgMsgID.ACFS_NOT_CONFIGURED_GHS);
        }
      } 
      catch (InstallException e)
      {
        throw new GridHomeServerException(PrCgMsgID.ACFS_CHECK_FAILED_GHS, e);
      } 
      catch (UtilException e)
      {
        throw new GridHomeServerException(PrCgMsgID.ACFS_CHECK_FAILED_GHS, e);
      }
  
      //Assert the base path.
      assertStoragePath(basePath);
  
      /* Canonicalize basePath and remove the trailing separator */
      try
      {
  
        // Canonicalizing resolves "." and ".." and symbolic links into one absolute form; for
        // example "/u01/x/../store" becomes "/u01/store" before it is stored on the resource.
        basePath = new File(basePath).getCanonicalPath().trim();
      } catch (IOException e)
      {
        Trace.out("failed to get canonical storage path: " + e.getMessage());
        throw new GridHomeServerException(e);
      }
  
      // The length test stops a bare root "/" from being cut to an empty string; "/u01/store/"
      // would become "/u01/store".
      if (basePath.length() > 1 && basePath.endsWith(File.separator)) 
      {
        basePath = basePath.substring(0, basePath.length() - 1);
      }
  
      Trace.out("canonical storage path: " + basePath);
  
      try
      {
        // Only the root user may add the server; assertRoot raises a SoftwareModuleException
        // otherwise, and that exception is wrapped here.
        NodeAppsFactoryImpl.getInstance().assertRoot();
      }
      catch (SoftwareModuleException e)
      {
        throw new GridHomeServerException(e);
      }
      
      //Get existing GHC instance.
      GridHomeClient ghc = null;
  
      try
      {
        ghfactImpl = GridHomeFactoryImpl.getInstance();
        // A NotExistsException is the normal outcome and leaves ghc null; finding a client
        // resource stops the server from being added on the same cluster.
        ghc = ghfactImpl.getGridHomeClient();
      } 
      catch (SoftwareModuleException e)
      {
        throw new GridHomeServerException(PrCgMsgID.GET_GHC_RES_FAILED, e);
      } 
      catch (NotExistsException ne)
      {
        // Ignore, this is expected.
      }
      
      if (ghc != null)
      {
        throw new GridHomeServerException(PrCgMsgID.ADD_GHS_WITH_GHC_PRESENT);
      }
    }
    
    //Get or add AdminHelper.
    AdminHelperFactoryImpl ahfactImpl = null;
    AdminHelper adminhelper = null;
    // An AdminHelper that already exists is not an error here: the existing one is fetched
    // instead, so a repeated create reuses it rather than failing.
    try 
    {
      ahfactImpl = AdminHelperFactoryImpl.getInstance();
      adminhelper = ahfactImpl.createAdminHelper(version);
    } 
    catch (AlreadyExistsException e)
    {
      // AdminHelper already exists - fetch it.
      try 
      {
        adminhelper = ahfactImpl.getAdminHelper();
      } 
      catch (NotExistsException nee) 
      {
        throw new GridHomeServerException(nee);
      } 
      catch (AdminHelperException ahe) 
      {
        throw new GridHomeServerException(ahe);
      }
    } 
    catch (AdminHelperException e)
    {
      throw new GridHomeServerException(PrCrMsgID.RES_ADD_FAILED, e, m_nameAttr
          .getValue(), getUserAssignedName());
    } 
    catch (SoftwareModuleException e)
    {
      throw new GridHomeServerException(PrCrMsgID.RES_ADD_FAILED, e, m_nameAttr
          .getValue(), getUserAssignedName());
    }

    // Set only by the catch blocks of the main block; the finally block tests it to decide whether
    // to clean up and rethrow.
    GridHomeServerException ghsExcpt = null;
    try
    {
      // These stay null unless a fresh install is given arguments; a null value leaves the
      // matching profile attribute with its type default.
      String emailAddress = null;
      String mailServerAddress = null;
      String mailServerPort = null;
      
      Util utl = new Util();
      String crsHome = utl.getCRSHome();
      // Volumes, directories and credentials are created as this grid owner, not as the root user
      // that runs create.
      String grid_user = utl.getOracleUser(crsHome, null);
			
			SRVMHELPERUtil srvmHelperUtil = new SRVMHELPERUtil(crsHome);
			
      //Create or add existing ACFS, add dependencies, create 
      //checkpoint directory.
      DiskGroup firstDG = diskGroupList.get(0);
      // Only the first disk group holds the checkpoint volume, so diskGroupList must have at least
      // one entry; the other groups only become weak start dependencies.
      String dgname = firstDG.getUserAssignedName();
      ASMCMDUtil asmcmdUtil = new ASMCMDUtil(crsHome);
      ASMFactoryImpl asmfactImpl = ASMFactoryImpl.getInstance();

      String mntptPath;
      AsmClusterFileSystem acfs;
      // On upgrade the existing volume device and file-system resource on the first disk group are
      // looked up instead of created, and mntptPath stays unused.
      if (isUpg)
      {
        // Look up the existing checkpoint file system.
        String voldev = asmcmdUtil.getVolumeDevice(dgname, CHECKPT_VOLNAME, grid_user);
        acfs = asmfactImpl.getAsmClusterFileSystem(voldev);
      }
      else
      {
        // Make sure mgmtdb is running before creating credentials.
        if ((gHSArgs == null) || (!(gHSArgs.getForce()))) 
        {
          // The database is started if needed before runMgmtca creates the grid home credentials;
          // a database already running is fine.
          try
          {
            Trace.out("Check if the mgmtdb is running");
            if (!mgmtdb.isRunning()) 
            {
              Trace.out("Mgmtdb is not running, starting it");
              mgmtdb.start();
            }
          } catch (AlreadyRunningException are) 
          {
            Trace.out("Management database is already running") ;
          }

          Trace.out("Going to create credentials for grid home");
          srvmHelperUtil.runMgmtca(grid_user);
        } //gHSArgs.getForce()
  
        //Create ACFS volume on disk group.
        //Construct checkpoint base directory.
        mntptPath = basePath + File.separator + CHECKPT_BASE_DIR;
        
        Trace.out(" Going to create volume");
        try 
        {
          if (plsnrClient != null)
          {
            plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.CREATING_VOLUME , false));
          }
          // An AlreadyExistsException or NotExistsException from volume creation is swallowed, so
          // a rerun after a partial failure goes on with the volume that is there.
          asmcmdUtil.createVolume(dgname, CHECKPT_VOLNAME, 5, grid_user);
        } 
        catch (AlreadyExistsException e) 
        {
          Trace.out(" volume already exists") ;
        } 
        catch (NotExistsException e)
        {
          // ignored
        }
        
        // The device path is fetched whether or not this call created the volume, because the next
        // steps need it either way.
        String voldev = asmcmdUtil.getVolumeDevice(dgname, CHECKPT_VOLNAME, grid_user);
        Trace.out(" Going to create file system and its resource");
        OFSUtil ofsUtil = new OFSUtil(true);
        
        if (plsnrClient != null)
        {
          plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.CHECK_FS_EXISTENCE , false));
        }
        
        // A file system is formatted on the device only when getFileSystem reports that none
        // exists, so a file system already there is reused.
        try
        {
          // Check if the filesystem already existed
          asmfactImpl.getFileSystem(voldev);
          Trace.out(" File system exists already") ;
        }
        catch (NotExistsException nee) 
        {
          if (plsnrClient != null)
          {
            plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.CREATING_ACFS , false));
          }
          // If not existed, then try to create one.
          ofsUtil.createACFSfs(voldev, grid_user);
        }
        
        try 
        {
          // Registers the file-system resource that mounts the device at mntptPath; if it is
          // already registered, the existing resource is fetched and used.
          acfs = asmfactImpl.createAsmClusterFileSystem(voldev, CHECKPT_VOLNAME, dgname, mntptPath, grid_user, new Version());
        } 
        catch (AlreadyExistsException e) 
        {
          Trace.out(" File system resource already exists") ;
          acfs = asmfactImpl.getAsmClusterFileSystem(voldev);
        }
        
        try
        {
          if (plsnrClient != null)
          {
            plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.STARTING_ACFS , false));
          }
          
          Trace.out(" Going to start file system resource");
          // Starting the resource mounts the file system, so the checkpoint directory can be made
          // inside it; if the resource is already running, the makeDir call after it is skipped as
          // well.
          acfs.start();
          File mntptFullPathDirName = new File(mntptPath + File.separator + CHECKPT_DIR);
          // The directory is made through the helper, as the grid owner on the local host, at the
          // canonical form of mntptPath plus "/GHcheckpoints".
          srvmHelperUtil.makeDir(grid_user, utl.getLocalHostName(), mntptFullPathDirName.getCanonicalPath());
        } 
        catch (AlreadyRunningException are) 
        {
          Trace.out(" File system resource already started") ;
        } 
        catch (IOException ie)
        {
          throw new GridHomeServerException(ie);
        }
        catch(CmdToolUtilException e)
        {
          throw new GridHomeServerException(e);
        }
        
        //create auth_keys
        try 
        {
          if (plsnrClient != null)
          {
            plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.CREATE_AUTH_KEYS , false));
          }
          // ghfactImpl is set only on the fresh-install path during the client check, and this
          // call is reached only on that path.
          ghfactImpl.createAuthKeys();
        } 
        catch (SoftwareModuleException e)
        {
          throw new GridHomeServerException(e);
        }
        
        if (gHSArgs != null)
        {
          emailAddress = gHSArgs.getEmailAddress();
          mailServerAddress = gHSArgs.getMailServerAddress();
          mailServerPort = gHSArgs.getMailServerPort();
         }
        // Notification credentials are made only when an email address is given; a mail server
        // address or port given without an email address becomes resource attributes only.
        if (emailAddress != null)
        {
          createNotificationCredentials(gHSArgs);
        }
      }
			
			// create grid home credentials
      srvmHelperUtil.createGHCreds(grid_user, null, "false", isUpg);

      // Create GHS resource.
      CRSFactoryImpl crsfact = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> attrList = null;
      // Both branches fill the same profile fields from the RHPS or the GHS attribute set; the
      // resource is named by getResourceName2 in RHPS mode and by getResourceName otherwise.
      if (m_tomcat)
      {
        ResourceAttribute ghs = crsfact.create(ResourceType.RHPS.NAME.name(), ResourceType.RHPS.NAME.toString());
        // Starts from the attribute list of the resource type, cuts it down to the profile subset,
        // and then sets values in place by matching attribute names ignoring case.
        attrList = crsfact.getResourceTypeEntity(ghs).getAttributes();
        attrList = ResourceType.getProfile(attrList);
        for (ResourceAttribute attr: attrList)
        {
          if (attr.getName().equalsIgnoreCase(ResourceType.RHPS.NAME.name()))
          {
            attr.setValue(getResourceName2());
          }
          else if (attr.getName().equalsIgnoreCase(ResourceType.RHPS.DESCRIPTION.name()))
          {
            attr.setValue(ResourceLiterals.RHPS_RES_DESC.toString());
          }
          else if (attr.getName().equalsIgnoreCase(ResourceType.RHPS.STORAGE_BASE_PATH.name()))
          {
            attr.setValue(basePath);
          }
          else if ( (emailAddress != null) && attr.getName().equalsIgnoreCase(ResourceType.RHPS.EMAIL_ADDRESS.name()))
          {
            attr.setValue(emailAddress);
          }
          else if ((mailServerAddress != null) && attr.getName().equalsIgnoreCase(ResourceType.RHPS.MAIL_SERVER_ADDRESS.name()))
          {
            attr.setValue(mailServerAddress);
          }
          else if ((mailServerPort != null) && attr.getName().equalsIgnoreCase(ResourceType.RHPS.MAIL_SERVER_PORT.name()))
          {
            attr.setValue(String.valueOf(mailServerPort));
          }
        }
      }
      else
      {
        ResourceAttribute ghs = crsfact.create(ResourceType.GHS.NAME.name(), ResourceType.GHS.NAME.toString());
        attrList = crsfact.getResourceTypeEntity(ghs).getAttributes();
        attrList = ResourceType.getProfile(attrList);
        for (ResourceAttribute attr: attrList)
        {
          if (attr.getName().equalsIgnoreCase(ResourceType.GHS.NAME.name()))
          {
            attr.setValue(getResourceName());
          }
          else if (attr.getName().equalsIgnoreCase(ResourceType.GHS.DESCRIPTION.name()))
          {
            attr.setValue(ResourceLiterals.GHS_RES_DESC.toString());
          }
          else if (attr.getName().equalsIgnoreCase(ResourceType.GHS.STORAGE_BASE_PATH.name()))
          {
            attr.setValue(basePath);
          }
          else if ( (emailAddress != null) && attr.getName().equalsIgnoreCase(ResourceType.GHS.EMAIL_ADDRESS.name()))
          {
            attr.setValue(emailAddress);
          }
          else if ((mailServerAddress != null) && attr.getName().equalsIgnoreCase(ResourceType.GHS.MAIL_SERVER_ADDRESS.name()))
          {
            attr.setValue(mailServerAddress);
          }
          else if ((mailServerPort != null) && attr.getName().equalsIgnoreCase(ResourceType.GHS.MAIL_SERVER_PORT.name()))
          {
            attr.setValue(String.valueOf(mailServerPort));
          }
        }
      }

      
      // The version passed in is added as the resource's VERSION attribute.
      attrList.add(crsfact.create(ResourceType.ClusterResource.VERSION.name(), version.toString()));

      // Hard global dependency on the management database resource, whose name is built from the
      // unique-name literal of that database.
      ResourceDependency hard4Database = crsfact.createResourceDependency(crsfact.create(ResourceType.Database.NAME.name(), DatabaseImpl
          .getResourceName(ResourceLiterals.MGMTDB_UNIQUE_NAME.toString())), DepType.HARD_DEP, DepModifier.GLOBAL_MODIFIER_DEP);

      // Hard dependency on the AdminHelper resource found or created above, with both the uniform
      // and the global modifiers.
      ResourceDependency hard4AdminHelper = crsfact.createResourceDependency(crsfact.create(ResourceType.ADMINHELPER.NAME.name(), adminhelper.getName()),
            DepType.HARD_DEP, new DepModifier[] { DepModifier.UNIFORM_MODIFIER_DEP, DepModifier.GLOBAL_MODIFIER_DEP });

      // The checkpoint file system is both a hard and a pull-up start dependency, so starting the
      // server needs the file system and brings it up.
      ResourceDependency hard4ACFSResource = crsfact.createResourceDependency(crsfact.create(ResourceType.AsmClusterFileSystem.NAME.name(), acfs.getName()),
          DepType.HARD_DEP);

      ResourceDependency pullup4ACFSResource = crsfact.createResourceDependency(crsfact.create(ResourceType.AsmClusterFileSystem.NAME.name(), acfs.getName()),
          DepType.PULLUP_DEP);
      
      StringBuilder sb = null;

      // Joins every disk-group resource name with commas into one weak dependency; groups named A
      // and B give the target "A,B".
      for (DiskGroup dg : diskGroupList)
      {
        if (sb != null)
          sb.append("," + dg.getName());
        else
          sb = new StringBuilder(dg.getName());
      }

      ResourceDependency weak4DiskGroup = crsfact.createResourceDependency(crsfact.create(ResourceType.DiskGroup.NAME.name(), sb.toString()), DepType.WEAK_DEP);
      // for STOP dependencies
      ResourceDependency stophard4ACFSResource = crsfact.createResourceDependency(crsfact.create(ResourceType.AsmClusterFileSystem.NAME.name(), acfs.getName()),
          DepType.HARD_DEP, DepModifier.INTERMEDIATE_MODIFIER_DEP);

      // Start dependencies hold five entries: weak on the disk groups, hard on the database, hard
      // on the AdminHelper, and hard and pull-up on the file system. diskGroups, addDiskGroup and
      // setGNSDependencies later edit or parse this attribute.
      ResourceAttribute startdep = crsfact.create(ResourceType.LocalResource.START_DEPENDENCIES.name(), ResourceDependency.toString(weak4DiskGroup, hard4Database, hard4AdminHelper, hard4ACFSResource, pullup4ACFSResource));
      // The only stop dependency is a hard dependency on the file system with the intermediate
      // modifier.
      ResourceAttribute stopdep = crsfact.create(ResourceType.LocalResource.STOP_DEPENDENCIES.name(), ResourceDependency.toString(stophard4ACFSResource));

      attrList.add(startdep);
      attrList.add(stopdep);

      SystemFactory factory = new SystemFactory();
      
      // Only on Unix is an ACL attached: it is built with root as creator, and its first listed
      // user gets read, write and execute.
      if (factory.CreateSystem().isUnixSystem())
      {
        ResourcePermissionsImpl perm = crsfact.createPerm(ResourceType.ACL_CREATOR.ROOT);

        String user = perm.getUsers().get(0);

        Trace.out("user = " + user);
        perm.setPerm(ResourceType.ACL.USER, user, ResourceType.ACL_PERM.READ, ResourceType.ACL_PERM.WRITE, ResourceType.ACL_PERM.EXECUTE);
        attrList.add(crsfact.create(ResourceLiterals.ACL_ATTR.toString(), perm.getAclString()));

      }

      // Force also goes to resource registration; null arguments count as no force.
      boolean force = (gHSArgs != null) ? gHSArgs.getForce() : false;
      // Apart from the constructor lookup, this is the only place m_crsResource is set, and the
      // accessors below all depend on it.
      m_crsResource = (CRSResourceImpl) crsfact.create(CRSEntity.Type.Resource, attrList, force);
    } 
    catch (AsmClusterFileSystemException e)
    {
      // Each catch records a wrapped exception and returns, but the finally block still runs and
      // throws that exception, so the caller gets the error after cleanup.
      ghsExcpt = new GridHomeServerException(PrCgMsgID.CREATE_GHS_FAILED, e);
      return;
    } 
    catch (CmdToolUtilException e)
    {
      ghsExcpt = new GridHomeServerException(PrCgMsgID.CREATE_GHS_FAILED, e);
      return;
    } 
    catch (CRSException e) 
    {
      ghsExcpt = new GridHomeServerException(PrCrMsgID.RES_ADD_FAILED, e, 
                       m_nameAttr.getValue(), getUserAssignedName());
      return;
    } 
    catch (GridHomeException e) 
    {
      ghsExcpt = new GridHomeServerException(PrCgMsgID.CREATE_GHS_FAILED, e);
      return;
    } 
    catch (NotExistsException e)
    {
      ghsExcpt = new GridHomeServerException(PrCgMsgID.CREATE_GHS_FAILED, e);
      return;
    } 
    catch (UtilException e) 
    {
      ghsExcpt = new GridHomeServerException(PrCgMsgID.CREATE_GHS_FAILED, e);
      return;
    } 
    catch (SoftwareModuleException e)
    {
      // This branch has no return, yet the finally block handles it in the same way.
      ghsExcpt = new GridHomeServerException(PrCrMsgID.RES_ADD_FAILED, e, m_nameAttr
          .getValue(), getUserAssignedName());
    }
    finally
    {
      // Cleanup on exception
      if (ghsExcpt != null)
      {
        Trace.out("Cleaning up since an exception is encountered");
        try
        {
          if (plsnrClient != null)
          {
            plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.CHECK_CLIENT_EXISTENCE , false));
          }
          // Cleanup forces removal, skips the resource if it was never registered, and removes
          // storage, AdminHelpers, credentials and auth keys for the given disk groups.
          internalRemove(diskGroupList, true /*force*/, true /* toIgnore */, plsnrClient, false);
        }
        catch (AlreadyRunningException aree)
        {
          Trace.out(" Already runningexception" + aree);
        }
        // Thrown from finally, this exception takes the place of the return in whichever catch
        // block ran.
        throw ghsExcpt;
      }
    }
  } //create()

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#port()
   */
  public int port() throws GridHomeServerException
	{
		// Get the port attribute from GridHomeServerAgent.
		int port;

		// Reads the PORT attribute of the active mode and parses its trimmed text, so " 8080 "
		// gives 8080; text that is not a number raises NumberFormatException, which is wrapped the
		// same way as a read failure.
		try
		{
		  if (m_tomcat)
		  {
	      ResourceAttribute portAttr = m_crsResource.getAttribute(ResourceType.RHPS.PORT.name());
	      port = Integer.parseInt(portAttr.getValue().trim());		    
		  }
		  else
		  {
	      ResourceAttribute portAttr = m_crsResource.getAttribute(ResourceType.GHS.PORT.name());
	      port = Integer.parseInt(portAttr.getValue().trim());		    
		  }
		} catch (CRSException | NumberFormatException e)
		{
			Trace.out("%s, %s", e.getClass().getSimpleName(), e.getMessage());
			throw new GridHomeServerException(PrCnMsgID.GET_PORT_FAILED, e, getUserAssignedName());
		}
		return port;
	}

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#setPort(int)
   */
  public void setPort(int port) throws GridHomeServerException
  {
    // Non-forced change: the port attribute is updated, and a running server is neither stopped
    // nor restarted.
    setPort(port, false);
  }//setPort(int)
	
  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#setPort(int, boolean)
   */
  public void setPort(int port, boolean force)
      throws GridHomeServerException
  {
    // The port must be outside the privileged range and free on every cluster node before anything
    // changes; only then is the attribute updated, with a stop and restart around it when force is
    // set and the server is running.
    String[] ipOrNodeList = null;

    /* Check whether the port is in privileged port range or not. */
    if (oracle.cluster.impl.util.Utils.isPriviledgedPort(port))
    {
      Trace.out("Port " + port + " is in privileged port range.");
      throw new GridHomeServerException(PrCnMsgID.INVALID_PORT_PRIVILEGED, Integer.toString(port));
    }
    /* Check whether the port is available or not. */
    try
    {
      ipOrNodeList = Cluster.getNodes();
      int[] portList = new int[1];
      portList[0] = port;
      NodeAppsFactoryImpl nodeAppsFactoryImpl =
            NodeAppsFactoryImpl.getInstance();
      // checkPorts tests the one port on all nodes and reports failures through a
      // CompositeOperationException, whose results are keyed by port.
      nodeAppsFactoryImpl.checkPorts(ipOrNodeList, portList);
    }
    catch (ClusterException ce)
    {
      Trace.out("Unable to retrieve the list of nodes.");
      throw new GridHomeServerException(PrCnMsgID.UNABLE_TO_RETRIEVE_LIST_OF_NODES);
    }
    catch (SoftwareModuleException sfe)
    {
      Trace.out("This exception should never be encoutnered.");
      Trace.out("Checking the availability of port " + port + " failed.");
      throw new GridHomeServerException(PrCnMsgID.CHECK_PORT_AVAILABILITY_FAILURE);
    }
    catch (CompositeOperationException coe)
    {
      String localNodeName = "";
      Trace.out( new StringBuilder().append("Port ")
                         .append(port)
                         .append(" is not available on node ")
                         .append(localNodeName)
                         .append(" (local node).")
                         .append("Details: ")
                         .append(coe.getMessage()).toString());

      StringBuilder nodeListStrBuilder = new StringBuilder("");
      // Builds the node list for the error message; nodes n1, n2 and n3 give "n1, n2, n3".
      for (int i = 0; i < ipOrNodeList.length; i++)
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
        // The nested cause is looked up by the port as a string; when no entry has that key, the
        // cause stays null and the exception is thrown without it.
        nestedException = coe.getException(String.valueOf(port));
      }
      catch (NoSuchIdentifierException nsie)
      {
        Trace.out(new StringBuilder().append("NoSuchIdentifierException thrown b/c there is no key \"")
                            .append(String.valueOf(port))
                            .append("\" in the map m_resultMap of ")
                            .append("the CompositeOperationException. Details: ")
                            .append(nsie.getMessage()).toString());
      }
      throw new GridHomeServerException(PrCnMsgID.PORT_NOT_AVAILABLE_ACROSS_NODES,
                   Integer.valueOf(port) , nodeListStrBuilder.toString(),
                       nestedException);
      
    }
    try
    {
      Trace.out("Port" + Integer.toString(port) + " is available");
      // If the server is running and "force" mode is enabled, stop it,
      // change the port, then start it again.
      boolean restartResource = force && isRunning();
      // Without force a running server keeps running, and the new port only takes effect when the
      // server is next restarted by other means.
      if (restartResource)
      {
        try
        {
          stop(force);
        } catch (AlreadyStoppedException ase)
        {
          // Ok to ignore. Continue set port.
          Trace.out("Resource already stopped. Continue set port");
        }
      }
      
      // Change the port
      if (m_tomcat)
      {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.RHPS.PORT.name(), String.valueOf(port)));
      }
      else
      {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.GHS.PORT.name(), String.valueOf(port)));
      }
      
      // Start the server again.
      if (restartResource)
      {
        try
        {
          // This class's start runs here, so the encrypt key credentials are also created again if
          // they are missing.
          start();
        } catch (AlreadyRunningException are)
        {
          // Ok to ignore
          Trace.out("Resource already running.");
        }
      }
    }
    catch( CRSException e )
    {
      throw new GridHomeServerException(PrCgMsgID.SET_GHS_PORT_FAILED, e, port);
    }
    catch (SoftwareModuleException sme)
    {
      throw new GridHomeServerException(PrCgMsgID.SET_GHS_PORT_FAILED, sme, port);
    }
  }//setPort()
  
  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#getStoragePath()
   */
  public String getStoragePath() throws GridHomeServerException
	{
		try
		{
		  // Returns the storage base path stored on the resource; getCkptBase builds the
		  // checkpoint path from this value.
		  if (m_tomcat)
		  {
        return m_crsResource.getAttribute(ResourceType.RHPS.STORAGE_BASE_PATH.name()).getValue();		    
		  }
		  else
		  {
        return m_crsResource.getAttribute(ResourceType.GHS.STORAGE_BASE_PATH.name()).getValue();		    
		  }
		}
		catch( CRSException e )
		{
			throw new GridHomeServerException(PrCgMsgID.GET_STORAGE_PATH_FAILED, e, getUserAssignedName());
		}
	}

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#getSWCopyMethod()
   */
  public String getSWCopyMethod() throws GridHomeServerException
  {
    try
    {
      // Always reads the RHPS attribute name, whichever mode is active.
      return m_crsResource.getAttribute(ResourceType.RHPS.SWCOPY_METHOD.name()).getValue();
    }
    catch( CRSException e )
    {
      throw new GridHomeServerException(PrCgMsgID.GET_SWCOPY_METHOD_FAILED, e, getUserAssignedName());
    }
  }//getSWCopyMethod()

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#getCryptoAlg()
   */
  public CryptoAlg getCryptoAlg() throws GridHomeServerException
  {
    try
    {
      // Maps the stored text to a CryptoAlg member; a value with no matching member is reported
      // with the same message as a failed read.
      if (m_tomcat)
      {
        String val = m_crsResource.getAttribute(ResourceType.RHPS.CRYPTO_ALGORITHM.name()).getValue();
        return CryptoAlg.getEnumMember(val);        
      }
      else
      {
        String val = m_crsResource.getAttribute(ResourceType.GHS.CRYPTO_ALGORITHM.name()).getValue();
        return CryptoAlg.getEnumMember(val);         
      }
      
    }
    catch( CRSException e )
    {
      throw new GridHomeServerException(PrCgMsgID.GHS_GET_CRYPTO_ALGO_FAILED, e, getUserAssignedName());
    }
    catch (EnumConstNotFoundException e)
    {
      throw new GridHomeServerException(PrCgMsgID.GHS_GET_CRYPTO_ALGO_FAILED, e, getUserAssignedName());
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#setEmailAddress(java.lang.String)
   */
  public void setEmailAddress(String emailAddress)
      throws GridHomeServerException
  {
    try
    {
      // The mail and email accessors delegate to the parent class and rewrap its GridHomeException
      // as a GridHomeServerException.
      super.setEmailAddress(emailAddress);
    }
    catch (GridHomeException ghe)
    {
      Trace.out("GridHomeException ..." + ghe.getMessage());
      throw new GridHomeServerException(ghe);
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#getEmailAddress()
   */
  public String getEmailAddress() throws GridHomeServerException
  {
    String emailAddress = null;
    try
    {
      emailAddress = super.getEmailAddress();
    }
    catch (GridHomeException ghe)
    {
      Trace.out("GridHomeException ..." + ghe.getMessage());
      throw new GridHomeServerException(ghe);
    }
    return emailAddress;
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#setMailServerAddress(java.lang.String)
   */
  public void setMailServerAddress(String mailServer)
      throws GridHomeServerException
  {
    try
    {
      super.setMailServerAddress(mailServer);
    }
    catch (GridHomeException ghe)
    {
      Trace.out("GridHomeException ..." + ghe.getMessage());
      throw new GridHomeServerException(ghe);
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#getMailServerAddress()
   */
  public String getMailServerAddress() throws GridHomeServerException
  {
    String mailServer = null;
    try
    {
      mailServer = super.getMailServerAddress();
    }
    catch (GridHomeException ghe)
    {
      Trace.out("GridHomeException ..." + ghe.getMessage());
      throw new GridHomeServerException(ghe);
    }
    return mailServer;
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#setMailServerPort(java.lang.String)
   */
  public void setMailServerPort(String port) throws GridHomeServerException
  {
    try
    {
      super.setMailServerPort(port);
    }
    catch (GridHomeException ghe)
    {
      Trace.out("GridHomeException ..." + ghe.getMessage());
      throw new GridHomeServerException(ghe);
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#getMailServerPort()
   */
  public String getMailServerPort() throws GridHomeServerException
  {
    String port = null;
    try
    {
      port = super.getMailServerPort();
    }
    catch (GridHomeException ghe)
    {
      Trace.out("GridHomeException ..." + ghe.getMessage());
      throw new GridHomeServerException(ghe);
    }
    return port;
  }

	/**
	 * Reads the storage path again on every call; with "/u01/store" stored it returns
	 * "/u01/store/chkbase/GHcheckpoints", the directory that create makes.
	 */
	public String getCkptBase() throws GridHomeServerException
  {
    return getStoragePath() + File.separator + CHECKPT_BASE_DIR + File.separator + CHECKPT_DIR;
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#setStoragePath(java.lang.String)
   */
  public void setStoragePath(String storagePath) throws GridHomeServerException
  {

    // Trims the path and drops one trailing separator but does not canonicalize it; "/u01/store/"
    // becomes "/u01/store", and a lone "/" becomes empty and is rejected by the check below.
    storagePath = storagePath.trim();
    if (storagePath.endsWith(File.separator))
    {
      storagePath = storagePath.substring(0, storagePath.length() - 1);
    }
    
    // The check runs on the trimmed value, before anything is written to the resource.
    assertStoragePath(storagePath);

    try
    {
      if (m_tomcat)
      {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.RHPS.STORAGE_BASE_PATH.name(), storagePath));        
      }
      else
      {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.GHS.STORAGE_BASE_PATH.name(), storagePath));        
      }
    }
    catch( CRSException e )
    {
      throw new GridHomeServerException(PrCgMsgID.SET_STORAGE_PATH_FAILED, e, storagePath, getUserAssignedName());
    }
  }//setStoragePath()

	/**
   * Adds or removes the GNS dependencies of this resource.
   * @throws GridHomeServerException 
   */
  public void setGNSDependencies(boolean bAdd) throws GridHomeServerException
  {
    // Edits the start and stop dependency attributes in memory and writes both back in one update.
    Trace.out("Updating GNS dependencies...");
    String gnsName = GNSImpl.getResourceName();
    
    try
    {
      CRSFactoryImpl instance = CRSFactoryImpl.getInstance();

      // Get current GHS resource dependencies
      List<ResourceAttribute> startAttrList = m_crsResource.getAttributes(ResourceType.LocalResource.START_DEPENDENCIES.name());
      // Takes the first attribute returned for each name; startAttrList is reused to hold the stop
      // lookup.
      ResourceAttribute startAttr = startAttrList.get(0);
      startAttrList = m_crsResource.getAttributes(ResourceType.LocalResource.STOP_DEPENDENCIES.name());
      ResourceAttribute stopAttr = startAttrList.get(0);
      Trace.out("Before update: " + startAttr.getName() + "=" + startAttr.getValue());
      Trace.out("Before update: " + stopAttr.getName() + "=" + stopAttr.getValue());

      // Check RHPS if remove GNS dependency and GNS dependency exists
      if(!bAdd && !(startAttr.getValue().contains(gnsName) && stopAttr.getValue().contains(gnsName)))
      {
        // Reached on removal when either attribute does not mention the GNS name, so nothing is
        // written.
        Trace.out("GNS dependencies do not exist on RHPS.");
        return;
      }

      // Either add or remove GNS dependencies
      ResourceAttribute gnsAttr = instance.create(ResourceType.GNS.NAME.name(), gnsName);
      // Adding uses the same pattern as the file-system dependencies in create: hard and pull-up
      // global start entries and a hard global intermediate stop entry; removal drops those three
      // entries.
      if (bAdd)
      {
        ResourceDependency
            .updateDependencyAttrModifier(true, startAttr, gnsAttr, DepType.HARD_DEP, DepModifier.GLOBAL_MODIFIER_DEP);
        ResourceDependency
            .updateDependencyAttrModifier(true, startAttr, gnsAttr, DepType.PULLUP_DEP, DepModifier.GLOBAL_MODIFIER_DEP);

        ResourceDependency.updateDependencyAttrModifier(true, stopAttr, gnsAttr, DepType.HARD_DEP, DepModifier.GLOBAL_MODIFIER_DEP,
            DepModifier.INTERMEDIATE_MODIFIER_DEP);
      }
      else
      {
        ResourceDependency.updateDependencyAttrModifier(false, startAttr, gnsAttr, DepType.HARD_DEP);
        ResourceDependency.updateDependencyAttrModifier(false, startAttr, gnsAttr, DepType.PULLUP_DEP);

        ResourceDependency.updateDependencyAttrModifier(false, stopAttr, gnsAttr, DepType.HARD_DEP);
      }

      // Update GHS resource
      m_crsResource.update(startAttr, stopAttr);

      Trace.out("After update: " + startAttr.getName() + "=" + startAttr.getValue());
      Trace.out("After update: " + stopAttr.getName() + "=" + stopAttr.getValue());
    }
    catch (CRSException e)
    {
      throw new GridHomeServerException(e);
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#isClientExists()
   */
  public boolean isClientExists() throws GridHomeServerException 
  {
    try
    {
      String isGHCsExists = null;
      
      try
      {
        // The RHPS attribute is tried first in both modes; when the error message has the
        // not-found code, the GHS attribute is read instead, and other errors are wrapped.
        isGHCsExists = m_crsResource.getAttribute(ResourceType.RHPS.RHPC_EXIST.name()).getValue();
        Trace.out("RHPC exist: %s", isGHCsExists);    
      }
      catch (CRSException e)
      {
        // Fall back to the GHS attribute when the RHPS attribute is not found
        if (e.getMessage().contains(RES_NOT_FOUND_ERR))
        {
          isGHCsExists = m_crsResource.getAttribute(ResourceType.GHS.GHC_EXIST.name()).getValue();             
          Trace.out("GHC exist: %s", isGHCsExists);  
        }
        else
        {
          Trace.out("CRSException: %s", e.getMessage());
          throw new GridHomeServerException(PrCgMsgID.GET_IS_GHC_EXISTS_FAILED, e);
        }
      }
      
      // parseBoolean returns true only for "true" in any case, so a null or any other value counts
      // as no client.
      return Boolean.parseBoolean(isGHCsExists);
    }
    catch (CRSException e )
    {
      Trace.out("CRSException...." + e.getMessage());
      throw new GridHomeServerException(PrCgMsgID.GET_IS_GHC_EXISTS_FAILED, e);
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#setClientExists(boolean)
   */
  public void setClientExists(boolean isExists) throws GridHomeServerException
  {
    try
    {
      // Stored as "true" or "false" under the attribute name of the active mode; isClientExists
      // reads either name back.
      String exists = Boolean.valueOf(isExists).toString().toLowerCase();
      Trace.out("Setting Client Exists to %s", exists);
      
      if (m_tomcat)
      {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.RHPS.RHPC_EXIST.name(), exists));
      }
      else
      {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.GHS.GHC_EXIST.name(), exists));    
      }
      
      Trace.out("END..Setting Client Exists to %s", exists);
    }
    catch( CRSException e )
    {
      Trace.out("CRSException...." + e.getMessage());
      throw new GridHomeServerException(PrCgMsgID.SET_IS_GHC_EXISTS_FAILED, e);
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#imageExists()
   */
  public boolean imageExists() throws GridHomeServerException 
  {
    try
    {
      // Read under the GHS attribute name in both modes; setImageExists writes under the same
      // name.
      String imagesExist = m_crsResource.getAttribute(ResourceType.GHS.IMAGE_EXIST.name()).getValue();
      Trace.out("Images exist on RHPS..." + imagesExist);
      return Boolean.parseBoolean(imagesExist);
    }
    catch (CRSException e )
    {
      Trace.out("CRSException...." + e.getMessage());
      throw new GridHomeServerException(PrCgMsgID.GET_IMAGE_EXIST_FAILED, e);
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#setImageExists(boolean)
   */
  public void setImageExists(boolean exists) throws GridHomeServerException 
  {
    try
    {
      Trace.out("Setting images exist on RHPS...." + (Boolean.valueOf(exists).toString()));
      // Written as lowercase "true" or "false" under the GHS name, whatever the mode.
      m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.GHS.IMAGE_EXIST.name(), Boolean.valueOf(exists).toString().toLowerCase()));
      Trace.out("END..Setting the images exist..." + (Boolean.valueOf(exists).toString()));
    }
    catch( CRSException e )
    {
      Trace.out("CRSException...." + e.getMessage());
      throw new GridHomeServerException(PrCgMsgID.SET_IMAGE_EXIST_FAILED, e);
    }
  }
  

	/*(non-Javadoc)
	 * @see oracle.cluster.gridhome.GridHomeServer#getDatabaseName()
	 */
	public String getDatabaseName() throws GridHomeServerException
	{
		// Returns a fixed literal and does not read the resource.
		return ResourceLiterals.GHS_DBNAME.toString();
	}

	/*(non-Javadoc)
	 * @see oracle.cluster.gridhome.GridHomeServer#getDatabaseSchema()
	 */
	public String getDatabaseSchema() throws GridHomeServerException
	{
		try
		{
      if (m_tomcat)
      {
        // The schema name comes from the resource attribute of the active mode.
        return m_crsResource.getAttribute(ResourceType.RHPS.DB_SCHEMA.name()).getValue();        
      }
      else
      {
        return m_crsResource.getAttribute(ResourceType.GHS.DB_SCHEMA.name()).getValue();        
      }				
		}
		catch( CRSException e )
		{
			throw new GridHomeServerException(PrCgMsgID.GET_DBSCHEMA_FAILED, e);
		}
	}

	/*(non-Javadoc)
	 * @see oracle.cluster.gridhome.GridHomeServer#addDiskGroup(oracle.cluster.asm.DiskGroup)
	 */
	public void addDiskGroup(DiskGroup dg) throws GridHomeServerException
	{
		try
		{
			// Adds a weak dependency on the disk group's resource name to the first
			// start-dependencies attribute and writes it back, so diskGroups returns the group
			// afterwards.
			CRSFactoryImpl instance = CRSFactoryImpl.getInstance();
			List<ResourceAttribute> attrList = m_crsResource.getAttributes(ResourceType.LocalResource.START_DEPENDENCIES.name());

			ResourceAttribute resAttr = attrList.get(0);

			ResourceAttribute dgAttr = instance.create(ResourceType.DiskGroup.NAME.name(), dg.getName());

			ResourceDependency.updateDependency(resAttr, dgAttr, DepType.WEAK_DEP, true);

			m_crsResource.update(resAttr);
		}
		catch (CRSException e)
		{
			throw new GridHomeServerException(e);
		}
	}

	/*(non-Javadoc)
	 * @see oracle.cluster.gridhome.GridHomeServer#removeDiskGroup(oracle.cluster.asm.DiskGroup)
	 */
	public void removeDiskGroup(DiskGroup dg) throws GridHomeServerException
	{
		try
		{
			// Undoes addDiskGroup by dropping the weak dependency on the group's resource name
			// from the same attribute.
			CRSFactoryImpl instance = CRSFactoryImpl.getInstance();
			List<ResourceAttribute> attrList = m_crsResource.getAttributes(ResourceType.LocalResource.START_DEPENDENCIES.name());

			ResourceAttribute resAttr = attrList.get(0);

			ResourceAttribute dgAttr = instance.create(ResourceType.DiskGroup.NAME.name(), dg.getName());

			ResourceDependency.updateDependency(resAttr, dgAttr, DepType.WEAK_DEP, false);

			m_crsResource.update(resAttr);
		}
		catch (CRSException e)
		{
			throw new GridHomeServerException(e);
		}
	}

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#diskGroups()
   */
  public List<DiskGroup> diskGroups() throws GridHomeServerException
  {
    try
    {
      List<DiskGroup> dgList = null;
      String[] resourceNames = null;
      // Every weak start dependency is treated as a disk group; names are mapped to user-assigned
      // names and looked up, and one unknown group fails the whole call.
      ResourceAttribute startAttr = m_crsResource.getAttribute(ResourceType.LocalResource.START_DEPENDENCIES.name());

      Trace.out("start value = " + startAttr.getValue());
      resourceNames = ResourceDependency.getResourceNames(startAttr, DepType.WEAK_DEP);
      // With no weak dependencies an empty list is returned, not null.
      if (resourceNames.length == 0)
      {
        dgList = new ArrayList<DiskGroup>(0);
      }
      else
      {
        Trace.out("resNames length is " + resourceNames.length);

        ASMFactoryImpl asmfactory = ASMFactoryImpl.getInstance();
        dgList = new ArrayList<DiskGroup>(resourceNames.length);
        for (String resName : resourceNames)
        {
          Trace.out("resourceName = " + resName);

          try
          {
            String dgName = null;

            try
            {
              // Maps the resource name to the user-assigned disk group name; a failed mapping is
              // reported as a disk group lookup failure.
              dgName = DiskGroupImpl.getUserAssignedName(resName);
            }
            catch (ASMException e)
            {
              throw new GridHomeServerException(PrCgMsgID.GET_DISKGROUP_FAILED, e, getUserAssignedName());
            }
            Trace.out("disk group name = " + dgName);
            DiskGroup dg = asmfactory.getDiskGroup(dgName);
            dgList.add(dg);
          }
          catch (NotExistsException ne)
          {
            throw new GridHomeServerException(PrCrMsgID.RES_LOOKUP_FAILED, ne, resName, getUserAssignedName());
          }
        }
      }

      return dgList;
    }
    catch(CRSException ce)
    {
      throw new GridHomeServerException(PrCgMsgID.GET_DISKGROUP_FAILED, ce, getUserAssignedName());
    }
    catch(SoftwareModuleException sme)
    {
      throw new GridHomeServerException(PrCgMsgID.GET_DISKGROUP_FAILED, sme, getUserAssignedName());
    }
  }

  /*
   * Remove the shared storage
   * 
   * @param dgList - the disk group list
   */
  private void removeStorage(List<DiskGroup> dgList) throws GridHomeServerException
  {
    // Finds the checkpoint volume on one of the given disk groups, stops and removes its
    // file-system resource, then deletes the volume; pieces that are already gone are logged and
    // skipped.
    try
    {

      ASMFactoryImpl asmfactImpl = ASMFactoryImpl.getInstance();
      List<Volume> volList = null;

      try
      {
        // Look up the checkpoint volume by its name.
        volList = asmfactImpl.getVolumes(null, CHECKPT_VOLNAME, null);
      }
      catch (NotExistsException ne)
      {
        Trace.out("exception here is okay, logging exception: " + ne.getMessage());
        return;
      }

      String dgName = null;
      String volDevice = null;

      // Stops at the first volume whose disk group matches a listed group ignoring case, so only
      // one volume is removed.
      for (Volume vol : volList)
      {
        for (DiskGroup dg : dgList)
        {
          if (vol.getDiskGroup().equalsIgnoreCase(dg.getUserAssignedName()))
          {
            dgName = dg.getUserAssignedName();
            volDevice = vol.getVolumeDevice();
            break;
          }
        }
        if (dgName != null)
        {
          break;
        }
      }

      if (dgName == null)
      {
        Trace.out("No volume has been created");
        return;
      }

      AsmClusterFileSystem acfs = null;
      try
      {
        acfs = asmfactImpl.getAsmClusterFileSystem(volDevice);
        try
        {
          // Forced stop; an already stopped resource or a failure to stop is only logged, and
          // removal is still tried.
          acfs.stop(true);
        }
        catch (AlreadyStoppedException ase)
        {
          Trace.out("exception here is okay, logging exception: " + ase.getMessage());
        }
        catch (SoftwareModuleException sme)
        {
          Trace.out("exception here is okay, logging exception: " + sme.getMessage());
        }
        try
        {
          // Forced removal; an AlreadyRunningException is logged and the volume is still deleted.
          acfs.remove(true);
        }
        catch (AlreadyRunningException are)
        {
          Trace.out("exception here is okay, logging exception: " + are.getMessage());
        }
      }
      catch (NotExistsException nee)
      {
        Trace.out("exception here is okay, logging exception: " + nee.getMessage());
      }

      Util utl = new Util();
      String crsHome = utl.getCRSHome();
      String grid_user = utl.getOracleUser(crsHome, null);
      ASMCMDUtil asmcmdUtil = new ASMCMDUtil(crsHome);

      // The volume is deleted as the grid owner even if no file-system resource was found for it.
      asmcmdUtil.deleteVolume(CHECKPT_VOLNAME, dgName, grid_user);
    }
    catch(CmdToolUtilException cte)
    {
      throw new GridHomeServerException(cte);
    }
    catch(NotExistsException nee)
    {
      throw new GridHomeServerException(nee);
    }
    catch(SoftwareModuleException sme)
    {
      throw new GridHomeServerException(sme);
    }
    catch (UtilException ue)
    {
      throw new GridHomeServerException(ue);
    }
  }

  /*(non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#remove(boolean)
   */
  public void remove(boolean force, ProgressListener plsnrClient) throws AlreadyRunningException, GridHomeServerException
  {
    // Full removal that reads the disk groups from the resource's own dependencies and expects the
    // resource to exist.
    internalRemove(null, force, false, plsnrClient, false);
  }

  public void remove(boolean force)
      throws AlreadyRunningException, GridHomeServerException
  {
    remove(force, null);
  }
  
  public void removeResOnly() throws AlreadyRunningException, GridHomeServerException
  {
    // Forced removal of the CRS resource only; storage, AdminHelpers, credentials and auth keys
    // stay in place.
    internalRemove(null, true /*force*/, false, null, true);
  }
  
  /*
   * A generic remove of the GHS resource.
   * 
   * @param diskGroupList - disk group where the ACFS storage is located
   * @param force         - if true, force the delete operation
   * @param toIgnore      - if true, continue when the resource does not exist
   * @param plsnrClient   - the progress listener
   * @param resOnly       - if true, remove only the resource and keep storage and credentials
   *
   * @throws AlreadyRunningException GridHomeServerException
   */
  private void internalRemove(List<DiskGroup> diskGroupList, boolean force, boolean toIgnore, ProgressListener plsnrClient, boolean resOnly)
      throws AlreadyRunningException, GridHomeServerException
  {
    // Root is required before any step runs.
    try
    {
      // Assert super user
      NodeAppsFactoryImpl.getInstance().assertRoot();
    }
    catch (SoftwareModuleException smee)
    {
      throw new GridHomeServerException(smee);
    }

    try
    {
      boolean isExist = true;

      // GHS remove, get disk group list before the resource is deleted,
      // as it is required to remove the storage.
      List<DiskGroup> dglist = diskGroupList;
      
      // When toIgnore is set, skip the resource removal if it does not exist.
      if (toIgnore)
      {
        try
        {
          // When the resource is not registered, the resource steps are skipped but the storage
          // and credential steps still run, which lets create's cleanup undo partial work.
          crsResource();
          isExist = true;
        }
        catch (NotExistsException nee)
        {
          isExist = false;
          Trace.out("resource does not exist, message: " + nee.getMessage());
        }
      }
      
      if (isExist)
      {
        // The running state is read once and used both to refuse removal and to decide whether to
        // stop.
        boolean isUp = isRunning();
        // Without force, removal is refused in this order: clients exist, images exist, then the
        // server is running.
        if (!force)
        {
          if (plsnrClient != null)
          {
            plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.CHECK_CLIENT_EXISTENCE , false));
          }
          
          boolean isClientsExists = isClientExists();
          Trace.out("Client exists: %s", String.valueOf(isClientsExists));
          if (isClientsExists)
          {
            Trace.out("Failed to delete GHS as one or more GHCs exist and no force option specified");
            throw new GridHomeServerException(PrCgMsgID.DELETE_GHS_FAILED_GHCS_EXIST);
          }
          if (imageExists())
          {
            throw new GridHomeServerException(PrCgMsgID.DELETE_GHS_FAILED_IMAGES_EXIST);
          }
          if (isUp)
          {
            throw new AlreadyRunningException(PrCgMsgID.GHS_IS_RUNNING);
          }
        }

        // Check if resource is up, stop it if it is
        if (isUp)
        {
          try
          {
            if (plsnrClient != null)
            {
              plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.STOP_GHS , false));
            }
            stop(force);
          }
          catch (AlreadyStoppedException e)
          {
            Trace.out("exception here is okay, logging exception: " + e.getMessage());
          }
        }

        // The disk groups are read from the resource's weak dependencies before super.remove
        // deletes the resource, because they cannot be read afterwards.
        if (dglist == null)
        {
          if (plsnrClient != null)
          {
            plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.RETRIEVE_DISKGROUP_LIST , false));
          }
          Trace.out("Retrieving list of diskgroups");
          dglist = diskGroups();
        }

        if (!resOnly)
        {
          removeNotificationCredentials();
        }
        
        // The parent class deletes the CRS resource itself.
        super.remove(force);
      }

      if (!resOnly)
      {
        //Remove the storage path
        if (plsnrClient != null)
        {
          plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.REMOVE_DISKGROUP_LIST , false));
        }
        // dglist holds the given list or the one read above.
        removeStorage(dglist);

        // Remove all AdminHelper resources
        removeAllAdminHelpers();

        try
        {
          // After all AdminHelpers are removed, any that is still found is forcibly removed; a
          // missing one is ignored.
          AdminHelperFactoryImpl ahfactImpl = AdminHelperFactoryImpl.getInstance();
          AdminHelper adminhelper = ahfactImpl.getAdminHelper();
          adminhelper.remove(true);
        }
        catch (NotExistsException nee)
        {
          // Ignore
        }
        catch (AdminHelperException ahee) 
        {
          throw new GridHomeServerException(ahee);
        }

        try
        {
          // A missing encrypt key domain is ignored; any other credentials error aborts before the
          // auth keys are deleted.
          removeEncryptKeyCredentials();
        }
        catch (CredentialsException ce)
        {
          Trace.out("Received Credentials exception while deleting the encrypt key " + ce.getMessage());
          throw new GridHomeServerException(ce);
        }
        catch (NotExistsException nee)
        {
          // Ignore this as we are fine if the keys don't exist
          Trace.out("Received Not exixts exception while deleting the encrypt key " + nee.getMessage());
        }

        GridHomeFactoryImpl ghfactImpl = GridHomeFactoryImpl.getInstance();
        if (plsnrClient != null)
        {
          plsnrClient.write(m_msgBndl_PrCg.getMessage(PrCgMsgID.DELETE_AUTH_KEYS , false));
        }
        // Auth keys are deleted last, once the storage and the credentials are gone.
        ghfactImpl.deleteAuthKeys();
      }
    } 
    catch (GridHomeException ghe)
    {
      Trace.out("GridHomeException: " + ghe.getMessage());
      throw new GridHomeServerException(ghe);
    }
    catch (SoftwareModuleException smee)
    {
      Trace.out("SoftwareModuleException: " + smee.getMessage());
      throw new GridHomeServerException(smee);
    }
  }

  /**
   * Asks CRS to move the running resource; NotExistsException and CRSException both become a
   * RelocateException.
   */
  public void relocate() throws NotRunningException, RelocateException
	{
		try
		{
			CRSFactoryImpl instance = CRSFactoryImpl.getInstance();
			RelocatableImpl relocatable = (RelocatableImpl) instance.getRelocatable(m_nameAttr);
			relocatable.relocate();
		}
		catch (NotExistsException e)
		{
			throw new RelocateException(e);
		}
		catch (CRSException e)
		{
			throw new RelocateException(e);
		}
	}

  /**
   * Moves the resource from srcNode to tgtNode, with the same exception handling as relocate().
   */
  public void relocate(Node srcNode, Node tgtNode) throws NotRunningException, RelocateException
  {
    try
    {
      CRSFactoryImpl instance = CRSFactoryImpl.getInstance();
      instance.getRelocatable(m_nameAttr).relocate(srcNode, tgtNode);
    }
    catch (NotExistsException e)
    {
      throw new RelocateException(e);
    }
    catch (CRSException e)
    {
      throw new RelocateException(e);
    }
  }

  /**
   * Moves the resource off srcNode and leaves the choice of target to CRS.
   */
  public void relocate(Node srcNode) throws NotRunningException, RelocateException
  {
    try
    {
      CRSFactoryImpl instance = CRSFactoryImpl.getInstance();
      instance.getRelocatable(m_nameAttr).relocate(srcNode);
    }
    catch (NotExistsException e)
    {
      throw new RelocateException(e);
    }
    catch (CRSException e)
    {
      throw new RelocateException(e);
    }
  }//relocate()

  /**
   * Moves the resource to tgtNode.
   */
  public void relocateTo(Node tgtNode) throws NotRunningException, RelocateException
  {
    try
    {
      CRSFactoryImpl instance = CRSFactoryImpl.getInstance();
      RelocatableImpl relocatable = (RelocatableImpl) instance.getRelocatable(m_nameAttr);
      relocatable.relocateTo(tgtNode);
    }
    catch (NotExistsException e)
    {
      throw new RelocateException(e);
    }
    catch (CRSException e)
    {
      throw new RelocateException(e);
    }
  }//relocateTo()

  public CRSResource crsResource() throws NotExistsException, GridHomeServerException
  {
    try
    {
      // Narrows the parent's SoftwareModuleException to a lookup failure, and lets
      // NotExistsException through for internalRemove's existence check.
      return super.crsResource();
    }
    catch (SoftwareModuleException smee)
    {
      throw new GridHomeServerException(PrCrMsgID.RES_LOOKUP_FAILED, smee,
        m_nameAttr.getValue(), getUserAssignedName());
    }
  }

  public void start(Node node) throws AlreadyRunningException, GridHomeServerException
  {
    try
    {
      // If the server is already running, AlreadyRunningException propagates and the credential
      // step below is skipped.
      super.start(node);
    }
    catch (SoftwareModuleException smee)
    {
      throw new GridHomeServerException(smee);
    }
    
    Trace.out("Creating encrypt key credentials");
    createEncryptKeyCredentials();
  }

  public void start() throws AlreadyRunningException, GridHomeServerException
  {
    try
    {
      // Starts the resource on the nodes CRS chooses, then makes sure the encrypt key credentials
      // exist.
      super.start();
    }
    catch (SoftwareModuleException smee)
    {
      throw new GridHomeServerException(smee);
    }
    
    Trace.out("Creating encrypt key credentials");
    createEncryptKeyCredentials();
  }

  /* (non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#enable(oracle.cluster.server.Node)
   */
  public void enable(Node node) throws AlreadyEnabledException, GridHomeServerException
  {
    // Wraps the single node in a list for the parent's multi-node enable.
    List<Node> nodeList = new ArrayList<Node>(1);
    nodeList.add(node);
    try
    {
      super.enable(nodeList);
    }
    catch (CompositeOperationException coe)
    {
      throw new GridHomeServerException(coe);
    }
    catch (SoftwareModuleException smee)
    {
      throw new GridHomeServerException(smee);
    }
    
  }

  /* (non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#disable(oracle.cluster.server.Node)
   */
  public void disable(Node node) throws AlreadyDisabledException, GridHomeServerException
  {
    // Wraps the single node in a list for the parent's multi-node disable.
    List<Node> nodeList = new ArrayList<Node>(1);
    nodeList.add(node);
    try
    {
      super.disable(nodeList);
    }
    catch (CompositeOperationException coe)
    {
      throw new GridHomeServerException(coe);
    }
    catch (SoftwareModuleException smee)
    {
      throw new GridHomeServerException(smee);
    }
  }

  /**
   * "ora." plus the GHS literal, a name the constructor accepts; create uses it outside RHPS mode.
   */
  public static String getResourceName()
  {
    return "ora." + ResourceLiterals.GHS.toString();
  }

  /**
   * "ora." plus the RHPSERVER literal; create uses it as the resource name in RHPS mode.
   */
  public static String getResourceName2()
  {
    return "ora." + ResourceLiterals.RHPSERVER.toString();
  }

  /*
   * basePath validation check
   * 
   * @param basePath the path of the file system
   */
  private void assertStoragePath(String basePath) throws GridHomeServerException
  {
    // A null or blank path fails as a bad parameter; a relative path fails as a bad storage path.
    if (basePath == null || basePath.trim().length() == 0)
    {
      throw new GridHomeServerException(PrCcMsgID.INVALID_PARAM_VALUE, "sPath");
    }

    if (!(new File(basePath)).isAbsolute())
    {
      throw new GridHomeServerException(PrCgMsgID.INVALID_STORAGE_PATH, basePath);
    }
  }//assertStoragePath()

  private void createEncryptKeyCredentials() throws GridHomeServerException
  {
    try
    {
      // Generates a random password, converts it to bytes with the platform default charset, and
      // stores the hex text of those bytes as a shared key.
      char[] encryptKeyArr = CredentialsFactory.generateRandomPassword();
      String encryptKey = String.valueOf(encryptKeyArr);
      byte[] byteArr = encryptKey.getBytes();
      CryptoUtil cUtil = new CryptoUtil();
      
      String hexEncryptKey = cUtil.byte2Hex(byteArr);
      
      Trace.out("Search Gridhome domain and place the new domain under it");
      CredentialsFactory credFact = CredentialsFactory.getInstance();
      CredDomain gridhomeDomain = credFact.getDomainByPath(CredentialsFactoryImpl.DOMAIN, true);
      
      // The ENCRYPT_KEY domain sits under the gridhome domain; if it already exists, the rest of
      // this method is skipped and the key stored first stays in use.
      CredDomain encryptKeyDomain = credFact.createDomain("ENCRYPT_KEY", gridhomeDomain);
      CredentialsSet encryptKeyCredSet = encryptKeyDomain.createCredentialSet(CredentialsType.SHAREDKEY);
      encryptKeyCredSet.createSharedKeyCredentials(hexEncryptKey);
      
      // Set the permissions for the CRS owner.
      Util utl = new Util();
      // With HA privilege, the CRS user owns the key domain, and that user's primary group gets
      // read access on the parent gridhome domain.
      if (utl.hasHAPrivilege())
      {
        Trace.out("Setting CRS user permissions for encrypt key");
        String crsUser = utl.getCRSUser();
        String pGroup = utl.getPrimaryGroup(crsUser);
        encryptKeyDomain.setOwner(crsUser);
        Trace.out("Setting READ group permissions to GRIDHOME. Group : "+ pGroup);
        gridhomeDomain.setPGroup(pGroup);
        gridhomeDomain.setPGroupPerms(CredentialsACLPerm.READ);
      }
    }
    catch(CredentialsException ce)
    {
      Trace.out("Caught credential exception while writing encrypt key: " + ce.getMessage());
      throw new GridHomeServerException(ce);
    }
    catch(NotExistsException nee)
    {
      Trace.out("Caught Not exists exception while writing encrypt key: " + nee.getMessage());
      throw new GridHomeServerException(nee);
    }
    catch(UtilException ue)
    {
      Trace.out("Caught Util exception while writing encrypt key: " + ue.getMessage());
      throw new GridHomeServerException(ue);
    }
    catch (AlreadyExistsException ace)
    {
      Trace.out("Caught credential exception while writing encrypt key: " + ace.getMessage());
      Trace.out("Ignore this error as we are fine if encrypt key credentials already  exist");
    }
  }

  /**
   * Removes the ENCRYPT_KEY domain under the gridhome domain; a NotExistsException goes to the
   * caller, which ignores it.
   */
  private void removeEncryptKeyCredentials() throws CredentialsException, NotExistsException
  {
    Trace.out("Search Gridhome domain and place the new domain under it");
    CredentialsFactory credFact = CredentialsFactory.getInstance();
    CredDomain gridhomeDomain = credFact.getDomainByPath(CredentialsFactoryImpl.DOMAIN, true);
    CredDomain encryptKeyDomain = credFact.getDomainByPath("ENCRYPT_KEY", gridhomeDomain);
    encryptKeyDomain.remove();
  }

  /**
   * Returns the first shared key of the domain, which is the hex text stored by
   * createEncryptKeyCredentials, not the raw password.
   */
  public String getEncryptKey() throws GridHomeServerException
  {
    try
    {
      CredentialsFactory credFact = CredentialsFactory.getInstance();
      CredDomain gridhomeDomain = credFact.getDomainByPath(CredentialsFactoryImpl.DOMAIN, true);
      CredDomain encryptKeyDomain = credFact.getDomainByPath("ENCRYPT_KEY", gridhomeDomain);
      CredentialsSet encryptKeyCredSet = encryptKeyDomain.getCredentialsSet(CredentialsType.SHAREDKEY);
      SharedKeyCredentials cred = encryptKeyCredSet.getSharedKeyCredentials(0);
      return cred.getSharedKey();
    }
    catch(CredentialsException ce)
    {
      Trace.out("Caught Credentials exception while retreieving encrypt key " + ce.getMessage());
      throw new GridHomeServerException(ce);
    }
    catch(NotExistsException nee)
    {
      Trace.out("Caught Not exists exception while retreieving encrypt key " + nee.getMessage());
      throw new GridHomeServerException(nee);
    }
  }
  
  void modify(GridHomeServerArgs gHSArgs) throws GridHomeServerException
  {
    // Null arguments are rejected; notification credentials change only when at least one of the
    // three mail fields is set.
    if (gHSArgs == null)
    {
      throw new GridHomeServerException(PrCcMsgID.INVALID_PARAM_VALUE, "ghsArgs");
    }
    try
    {
      if ((gHSArgs.getEmailAddress() != null)
          || (gHSArgs.getMailServerAddress() != null)
          || (gHSArgs.getMailServerPort() != null))
      {
        modifyNotificationCredentials(gHSArgs);
      }
    }
    catch (GridHomeException ghe)
    {
      Trace.out("GridHomeException ..." + ghe.getMessage());
      throw new GridHomeServerException(ghe);
    }
  }
  
  public boolean isGIPatchinProgress() throws GridHomeServerException
  {
    try
    {
      String isGIPatchinProgress = null;
      // Reads the flag under the name of the active mode; a missing or unrecognized value parses
      // as false.
      if (m_tomcat)
      {
        isGIPatchinProgress = m_crsResource.getAttribute(ResourceType.RHPS.GIPATCH_INPROGRESS.name()).getValue();        
      }
      else
      {
        isGIPatchinProgress = m_crsResource.getAttribute(ResourceType.GHS.GIPATCH_INPROGRESS.name()).getValue();        
      }
      Trace.out("Is GI Patch in progress ... %s", isGIPatchinProgress );
      return Boolean.parseBoolean(isGIPatchinProgress);
    }
    catch (CRSException e )
    {
      Trace.out("CRSException...." + e.getMessage());
      throw new GridHomeServerException(PrCgMsgID.GET_IS_GIPATCH_PROGRESS_FAILED, e);
    }
  }
  
  public void setGIPatchinProgress(boolean isGIPatchinProgress) throws GridHomeServerException
  {
    try
    {
      // Written as lowercase "true" or "false" under the attribute name of the active mode.
      String val = Boolean.valueOf(isGIPatchinProgress).toString();
      Trace.out("Setting the GI Patch in progress to %s", val);
      if (m_tomcat)
      {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.RHPS.GIPATCH_INPROGRESS.name(), val.toLowerCase()));        
      }
      else
      {
        m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.GHS.GIPATCH_INPROGRESS.name(), val.toLowerCase()));        
      }
      
      Trace.out("END..Setting the GI Patch in progress to %s", val);
    }
    catch( CRSException e )
    {
      Trace.out("CRSException...." + e.getMessage());
      throw new GridHomeServerException(PrCgMsgID.SET_IS_GIPATCH_PROGRESS_FAILED, e);
    }
  }

  /* (non-Javadoc)
   * @see oracle.cluster.gridhome.GridHomeServer#isTLSEnabled()
   */
  public boolean isTLSEnabled() throws GridHomeServerException
  {
    try
    {
      // Always reads the RHPS attribute name; the trimmed value is true only when it reads "true"
      // in any case.
      ResourceAttribute tlsAttr = m_crsResource.getAttribute(ResourceType.RHPS.TLS_ENABLED.name());
      return Boolean.parseBoolean(tlsAttr.getValue().trim());
    }
    catch( CRSException e )
    {
      throw new GridHomeServerException(PrCnMsgID.GET_TLS_ENABLED_FAILED, e, getUserAssignedName());
    }
  }//isTLSEnabled()
}
