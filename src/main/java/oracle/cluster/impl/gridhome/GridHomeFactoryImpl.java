/*
 * Central factory for the grid home server and client cluster resources. It checks input,
 * privileges and node role, and checks the ADVM compatibility of disk groups. It then wraps a CRS
 * resource in GridHomeServerImpl or GridHomeClientImpl and hands the create, modify or lookup to
 * that wrapper. A single, lazily built instance reads once whether Tomcat is in use, and that flag
 * picks the RHPS/RHPC resource types over the GHS/GHC ones for later calls. The server and client
 * lookups are reused by the type probes, the repository reset and the TLS query, which treat a
 * NotExistsException from the server as the cue to try the client. It also creates and deletes the
 * SYSTEM.GRIDHOME keys in OCR and moves an existing GHC resource to RHPC.
 */
package oracle.cluster.impl.gridhome;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.cmdtools.ASMCMDUtil;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.SRVMHELPERUtil;
import oracle.cluster.common.NodeRole;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.crs.CRSException;
import oracle.cluster.gridhome.GHContainerType;
import oracle.cluster.gridhome.GridHomeClient;
import oracle.cluster.gridhome.GridHomeClientArgs;
import oracle.cluster.gridhome.GridHomeClientException;
import oracle.cluster.gridhome.GridHomeException;
import oracle.cluster.gridhome.GridHomeFactory;
import oracle.cluster.gridhome.GridHomeServer;
import oracle.cluster.gridhome.GridHomeServerArgs;
import oracle.cluster.gridhome.GridHomeServerException;
import oracle.cluster.gridhome.RHPContainerType;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.rawdevice.OCR;
import oracle.ops.mgmt.rawdevice.OCRException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

public class GridHomeFactoryImpl
{
  /**
   * Shared instance, set by getInstance the first time construction succeeds and never cleared
   * afterwards.
   */
  private static GridHomeFactoryImpl s_instance;
  /**
   * Set only in the constructor, so the choice between RHPS/RHPC and GHS/GHC stays fixed for the
   * lifetime of the shared instance.
   */
  private boolean m_tomcat = false;

  private GridHomeFactoryImpl() throws SoftwareModuleException {
    m_tomcat = Utils.useTomcat();
  }

  /**
   * Synchronized so that concurrent first callers build only one instance and read the Tomcat
   * setting only once.
   */
  public static synchronized GridHomeFactoryImpl getInstance() throws SoftwareModuleException
  {
    if (null == s_instance)
    {
      // If the constructor throws, s_instance stays null and the next call tries again.
      s_instance = new GridHomeFactoryImpl();
    }

    return s_instance;
  }

  /**
   * Every createGridHomeServer overload fills in a missing listener, missing arguments or the
   * upgrade flag with null or false and ends in doCreateGridHomeServer. Only the overloads that
   * take isUpg can pass a true upgrade flag.
   */
  public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version) throws AlreadyExistsException, GridHomeServerException
  {
    return createGridHomeServer(storagePath, dgList, version, (ProgressListener) null, (GridHomeServerArgs)null);
  }

  public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version, boolean isUpg) throws AlreadyExistsException, GridHomeServerException
  {
    return doCreateGridHomeServer(storagePath, dgList, version, (ProgressListener) null, (GridHomeServerArgs)null, isUpg);
  }

  public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version, ProgressListener plsnrClient) throws AlreadyExistsException, GridHomeServerException
  {
    return createGridHomeServer(storagePath, dgList, version, plsnrClient, (GridHomeServerArgs)null);
  }

  public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version, GridHomeServerArgs ghsArgs) throws AlreadyExistsException, GridHomeServerException
  {
    return createGridHomeServer(storagePath, dgList, version, (ProgressListener) null, ghsArgs);
  }

  public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version, ProgressListener plsnrClient, GridHomeServerArgs ghsArgs) throws AlreadyExistsException, GridHomeServerException
  {
    return doCreateGridHomeServer(storagePath, dgList, version, plsnrClient, ghsArgs, false);
  }

  public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version, ProgressListener plsnrClient, GridHomeServerArgs ghsArgs, boolean isUpg) throws AlreadyExistsException, GridHomeServerException
  {
    return doCreateGridHomeServer(storagePath, dgList, version, plsnrClient, ghsArgs, isUpg);
  }

  /**
   * Runs the cheap argument checks first, then the root check, the node-role check and the ADVM
   * check, and builds the CRS resource only after all of them pass.
   */
  private GridHomeServer doCreateGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version, ProgressListener plsnrClient, GridHomeServerArgs ghsArgs, boolean isUpg) throws AlreadyExistsException, GridHomeServerException
  {
    // A blank or whitespace-only path fails just like null, and each check names the parameter
    // that failed.
    if((storagePath == null) || (storagePath.trim().length() == 0))
      throw new GridHomeServerException(PrCcMsgID.INVALID_PARAM_VALUE, "storagePath");
    if((dgList == null) || (dgList.size() == 0))
      throw new GridHomeServerException(PrCcMsgID.INVALID_PARAM_VALUE, "dgList");
    if(version == null)
      throw new GridHomeServerException(PrCcMsgID.INVALID_PARAM_VALUE, "version");

    try
    {
      // Creation needs root. The failure is rewrapped so that callers only ever see
      // GridHomeServerException.
      NodeAppsFactoryImpl.getInstance().assertRoot();
    }
    catch (SoftwareModuleException sme)
    {
      throw new GridHomeServerException(sme);
    }

    try
    {
      // A node whose active role is RIM cannot host the server, so creation stops before any disk
      // group or CRS work.
      if(new ClusterUtil().getNodeActiveRole() == NodeRole.RIM)
        throw new GridHomeServerException(PrCgMsgID.CREATE_GHS_FROM_LEAF);
    }
    catch (ClusterUtilException cue)
    {
      Trace.out("clusterutil exception while checking for node role");
      throw new GridHomeServerException(cue);
    }

    try
    {
      // With isGHS true, every failure comes out as GridHomeServerException and propagates. The
      // client exception in the signature is not thrown on this path, which is why the catch only
      // traces.
      validateADVMCompatibility(dgList, true, false);
    }
    catch (GridHomeClientException gce)
    {
      Trace.out("Should never come here");
    }

    try
    {
      GridHomeServerImpl ghsImpl = null;

      // Creation picks the resource type from m_tomcat alone, unlike getGridHomeServer, which also
      // checks the version.
      if (m_tomcat) {
        Trace.out("Using Tomcat");
        ghsImpl = new GridHomeServerImpl(CRSFactoryImpl.getInstance().create(ResourceType.RHPS.NAME.name(), GridHomeServerImpl.getResourceName2()));
      }
      else {
        Trace.out("Using OC4J");
        ghsImpl = new GridHomeServerImpl(CRSFactoryImpl.getInstance().create(ResourceType.GHS.NAME.name(), GridHomeServerImpl.getResourceName()));
      }

      // The path, disk groups, listener, arguments and upgrade flag reach the resource only
      // through this call on the wrapper.
      ghsImpl.create(storagePath, dgList, version, plsnrClient, ghsArgs, isUpg);
      return ghsImpl;
    }
    catch (CRSException cre)
    {
      // CRS failures get the create-specific message, with the CRS error as the cause and no
      // message arguments.
      throw new GridHomeServerException(PrCgMsgID.CREATE_GHS_FAILED, cre, new Object[0]);
    }
  }

  public GridHomeServer getGridHomeServer() throws NotExistsException, GridHomeServerException
  {
    // Uses a default-constructed Version, so the RHPS/GHS choice depends on what Version.isPre122
    // returns for it.
    return getGridHomeServer(new Version());
  }

  public GridHomeServer getGridHomeServer(Version ver) throws NotExistsException, GridHomeServerException
  {
    try
    {
      GridHomeServerImpl ghsImpl;
      // RHPS is chosen only when the version is not pre-12.2 and Tomcat is in use. If either
      // fails, GHS is used: for example, Tomcat with a pre-12.2 version still gives the GHS
      // resource.
      if (!Version.isPre122(ver) && m_tomcat) {
        Trace.out("Returning RHPS resource");
        ghsImpl = new GridHomeServerImpl(CRSFactoryImpl.getInstance().create(ResourceType.RHPS.NAME.name(), GridHomeServerImpl.getResourceName2()));
      }
      else {
        Trace.out("Returning GHS resource");
        ghsImpl = new GridHomeServerImpl(CRSFactoryImpl.getInstance().create(ResourceType.GHS.NAME.name(), GridHomeServerImpl.getResourceName()));
      }

      /*
       * Populate the resource object wrapped by [GridHomeServerImpl] object.
       */
      ghsImpl.crsResource();

      return ghsImpl;
    }
    catch(CRSException cre)
    {
      // NotExistsException is not caught here, so callers such as getGridHomeClusterType can tell
      // a missing resource apart from other failures.
      Trace.out("%s: %s", cre.getClass().getSimpleName(), cre.getMessage());
      throw new GridHomeServerException(cre);
    }
    catch(SoftwareModuleException sme)
    {
      Trace.out("%s: %s", sme.getClass().getSimpleName(), sme.getMessage());
      throw new GridHomeServerException(sme);
    }
  }

  public static String getRHPSSchemaName()
  {
    String ver = "GHSUSER" + new Version().toString();
    int aux = ver.lastIndexOf(".");
    return ver.substring(0, aux).replaceAll("\\.", "");
  }

  /**
   * This two-argument form passes a null ghcArgs straight to doCreateGridHomeClient, so it skips
   * the null check that the longer overloads apply.
   */
  public GridHomeClient createGridHomeClient(String clientData, Version version) throws AlreadyExistsException, GridHomeClientException
  {
    return doCreateGridHomeClient(clientData, (GridHomeClientArgs)null, version, (ProgressListener)null);
  }

  public GridHomeClient createGridHomeClient(String clientData, GridHomeClientArgs ghcArgs, Version version) throws AlreadyExistsException, GridHomeClientException
  {
    return createGridHomeClient(clientData, ghcArgs, version, (ProgressListener) null);
  }

  public GridHomeClient createGridHomeClient(String clientData, GridHomeClientArgs ghcArgs, Version version, ProgressListener plsnrClient) throws AlreadyExistsException, GridHomeClientException
  {
    if(ghcArgs == null)
      throw new GridHomeClientException(PrCcMsgID.INVALID_PARAM_VALUE, "ghcArgs");

    return doCreateGridHomeClient(clientData, ghcArgs, version, plsnrClient);
  }

  /**
   * Order mirrors server creation: argument checks, root check, an optional ADVM check, a match of
   * the credential site name, then resource creation.
   */
  private GridHomeClient doCreateGridHomeClient(String clientData, GridHomeClientArgs ghcArgs, Version version, ProgressListener plsnrClient) throws AlreadyExistsException, GridHomeClientException
  {
    if((clientData == null) || (clientData.trim().length() == 0))
      throw new GridHomeClientException(PrCcMsgID.INVALID_PARAM_VALUE, "clientData");
    if(version == null)
      throw new GridHomeClientException(PrCcMsgID.INVALID_PARAM_VALUE, "version");

    try
    {
      NodeAppsFactoryImpl.getInstance().assertRoot();
    }
    catch (SoftwareModuleException sme)
    {
      throw new GridHomeClientException(sme);
    }

    // ghcArgs can be null here when the two-argument overload is used. With no disk group, the
    // ADVM check is skipped entirely.
    DiskGroup diskGroup = null;
    if(ghcArgs != null)
      diskGroup = ghcArgs.getDiskGroup();
    if(diskGroup != null)
    {
      List<DiskGroup> dgList = new ArrayList<DiskGroup>();
      dgList.add(diskGroup);
      try
      {
        // With isGHS false, failures come out as GridHomeClientException, so the server catch
        // exists only for the signature. isModify false passes the CRS owner to asmcmd.
        validateADVMCompatibility(dgList, false, false);
      }
      catch (GridHomeServerException gse)
      {
        Trace.out("Should never come here");
      }
    }

    try
    {
      CredentialsFactory cfact = CredentialsFactory.getInstance();
      // The credential data must hold GHC_SITE_NAME under GH_attributes. It is compared, ignoring
      // case, with this cluster's name, so credentials made for another site are rejected before
      // any CRS resource is built.
      String clusterName = cfact.getCredentialProperty(clientData, "GH_attributes", "GHC_SITE_NAME");
      if(!clusterName.equalsIgnoreCase(getGridHomeSiteName()))
      {
        throw new GridHomeClientException(PrCgMsgID.WRONG_CRED_FILE, clusterName, getGridHomeSiteName());
      }

      GridHomeClientImpl ghcImpl = null;
      // As with server creation, m_tomcat alone decides between RHPC and GHC.
      if (m_tomcat) {
        Trace.out("Using Tomcat");
        ghcImpl = new GridHomeClientImpl(CRSFactoryImpl.getInstance().create(ResourceType.RHPC.NAME.name(), GridHomeClientImpl.getResourceName2()));
      }
      else {
        Trace.out("Using OC4J");
        ghcImpl = new GridHomeClientImpl(CRSFactoryImpl.getInstance().create(ResourceType.GHC.NAME.name(), GridHomeClientImpl.getResourceName()));
      }

      ghcImpl.create(clientData, ghcArgs, version, plsnrClient);
      return ghcImpl;
    }
    catch (CRSException cre)
    {
      throw new GridHomeClientException(PrCgMsgID.CREATE_GHC_FAILED, cre, new Object[0]);
    }
    catch (CredentialsException ce)
    {
      // Credential read failures and CRS failures share the CREATE_GHC_FAILED message, each
      // keeping its own cause.
      throw new GridHomeClientException(PrCgMsgID.CREATE_GHC_FAILED, ce, new Object[0]);
    }
  }

  public GridHomeClient getGridHomeClient() throws NotExistsException, GridHomeClientException
  {
    return getGridHomeClient(new Version());
  }

  public GridHomeClient getGridHomeClient(Version ver) throws NotExistsException, GridHomeClientException
  {
    try
    {
      GridHomeClientImpl ghcImpl;
      if (!Version.isPre122(ver) && m_tomcat) {
        Trace.out("Returning RHPC resource");
        ghcImpl = new GridHomeClientImpl(CRSFactoryImpl.getInstance().create(ResourceType.RHPC.NAME.name(), GridHomeClientImpl.getResourceName2()));
      }
      else {
        Trace.out("Returning GHC resource");
        ghcImpl = new GridHomeClientImpl(CRSFactoryImpl.getInstance().create(ResourceType.GHC.NAME.name(), GridHomeClientImpl.getResourceName()));
      }

      /*
       * Populate the resource object wrapped by [GridHomeClientImpl] object.
       */
      ghcImpl.crsResource();

      return ghcImpl;
    }
    catch(CRSException cre)
    {
      Trace.out("%s: %s", cre.getClass().getSimpleName(), cre.getMessage());
      throw new GridHomeClientException(cre);
    }
    catch(SoftwareModuleException sme)
    {
      Trace.out("%s: %s", sme.getClass().getSimpleName(), sme.getMessage());
      throw new GridHomeClientException(sme);
    }
  }

  /**
   * Checks the arguments, refuses to run with HA privilege, checks the new disk group's ADVM
   * compatibility if one is given, and then modifies the client found by the default-version
   * lookup.
   */
  public void modifyGridHomeClient(GridHomeClientArgs ghcArgs) throws NotExistsException, GridHomeClientException
  {
    if(ghcArgs == null)
      throw new GridHomeClientException(PrCcMsgID.INVALID_PARAM_VALUE, "ghcArgs");

    try
    {
      // Unlike create, modify must not run with HA privilege. Failures of the check are rewrapped
      // as client exceptions.
      assertNonRootUser();
    }
    catch (GridHomeException be)
    {
      throw new GridHomeClientException(be);
    }

    DiskGroup diskGroup = ghcArgs.getDiskGroup();
    if(diskGroup != null)
    {
      List<DiskGroup> dgList = new ArrayList<DiskGroup>();
      dgList.add(diskGroup);
      try
      {
        // isModify true makes asmcmd query the disk group without naming the CRS owner.
        validateADVMCompatibility(dgList, false, true);
      }
      catch (GridHomeServerException gse)
      {
        Trace.out("Should never come here");
      }
    }

    // Uses the default-version lookup, so a missing client shows up as NotExistsException before
    // modify runs.
    GridHomeClientImpl ghcImpl = (GridHomeClientImpl)getGridHomeClient();
    ghcImpl.modify(ghcArgs);
  }

  /**
   * Same order as modifyGridHomeClient but without the ADVM check: argument check, non-root check,
   * default-version lookup, then modify on the wrapper.
   */
  public void modifyGridHomeServer(GridHomeServerArgs ghsArgs) throws NotExistsException, GridHomeServerException
  {
    if(ghsArgs == null)
      throw new GridHomeServerException(PrCcMsgID.INVALID_PARAM_VALUE, "ghsArgs");

    try
    {
      assertNonRootUser();
    }
    catch (GridHomeException be)
    {
      throw new GridHomeServerException(be);
    }

    GridHomeServerImpl ghsImpl = (GridHomeServerImpl)getGridHomeServer();
    ghsImpl.modify(ghsArgs);
  }

  /**
   * Probes the server first and the client only when the server is missing. If neither exists the
   * result is an error, so NONE is never returned.
   */
  public GHContainerType getGridHomeClusterType() throws SoftwareModuleException
  {
    GHContainerType ghType = GHContainerType.NONE;
    try
    {
      getGridHomeServer();
      ghType = GHContainerType.GHS;
    }
    catch(NotExistsException nee)
    {
      try
      {
        getGridHomeClient();
        ghType = GHContainerType.GHC;
      }
      catch (NotExistsException ne)
      {
        Trace.out("GHC Not exists Exception: " + ne.getMessage());
        throw new SoftwareModuleException(PrCgMsgID.GHS_GHC_NOT_EXISTS, ne, new Object[0]);
      }
      catch(GridHomeClientException ghce)
      {
        Trace.out("GHC Exception : " + ghce.getMessage());
        throw new SoftwareModuleException(ghce);
      }
    }
    catch(GridHomeServerException ghse)
    {
      Trace.out("GHS Exception : " + ghse.getMessage());
      throw new SoftwareModuleException(ghse);
    }
    return ghType;
  }

  /**
   * Same probe order as getGridHomeClusterType, but a missing client returns NONE instead of
   * throwing, and errors are wrapped as GridHomeException.
   */
  public RHPContainerType getRHPClusterType() throws GridHomeException
  {
    RHPContainerType ghType = RHPContainerType.NONE;
    try
    {
      getGridHomeServer();
      ghType = RHPContainerType.RHPS;
    }
    catch(NotExistsException nee)
    {
      try
      {
        getGridHomeClient();
        ghType = RHPContainerType.RHPC;
      }
      catch (NotExistsException ne) {
        Trace.out("RHP does not exist ");
        ghType = RHPContainerType.NONE;
      }
      catch(GridHomeClientException ghce)
      {
        Trace.out("GridHomeClientException : " + ghce.getMessage());
        throw new GridHomeException(ghce);
      }
    }
    catch(GridHomeServerException ghse)
    {
      Trace.out("GridHomeServerException : " + ghse.getMessage());
      throw new GridHomeException(ghse);
    }
    return ghType;
  }

  /**
   * The site name is the cluster name, which doCreateGridHomeClient compares against the site
   * named in the credentials.
   */
  public String getGridHomeSiteName() throws GridHomeClientException
  {
    try
    {
      return new ClusterUtil().getClusterName();
    }
    catch (ClusterUtilException cue)
    {
      throw new GridHomeClientException(cue);
    }
  }

  /**
   * Creates SYSTEM.GRIDHOME and then SYSTEM.GRIDHOME.USERAUTH in OCR, each under its parent key,
   * using the CRS home taken from Util.
   */
  public void createAuthKeys() throws SoftwareModuleException
  {
    try
    {
      Util utl = new Util();
      OCR ocr = OCR.init(3);

      String crsHome = utl.getCRSHome();
      String sysKey = "SYSTEM";
      String GHKey = sysKey + "." + "GRIDHOME";
      String uAuthKey = GHKey + "." + "USERAUTH";

      // The parent key must exist before USERAUTH is created beneath it, so these two calls must
      // stay in this order.
      ocr.createKey(GHKey, 6, sysKey, crsHome);
      ocr.createKey(uAuthKey, 6, GHKey, crsHome);

    }
    catch (OCRException oe)
    {
      throw new SoftwareModuleException(oe);
    }
    catch (UtilException ue)
    {
      throw new SoftwareModuleException(ue);
    }
  }

  public void deleteAuthKeys() throws SoftwareModuleException
  {
    try
    {
      OCR ocr = OCR.init(3);
      // Removes SYSTEM.GRIDHOME, the parent of the keys that createAuthKeys made.
      ocr.deleteKey("SYSTEM.GRIDHOME", true);
    }
    catch (OCRException oe)
    {
      throw new SoftwareModuleException(oe);
    }
  }

  /**
   * Looks up each disk group's ADVM compatibility through asmcmd in the CRS home and rejects the
   * first one that Version.isPre12c reports as older. isGHS chooses which of the two exception
   * types every failure takes.
   */
  private void validateADVMCompatibility(List<DiskGroup> dgList, boolean isGHS, boolean isModify) throws GridHomeServerException, GridHomeClientException
  {
    try
    {
      Util utl = new Util();
      String crsHome = utl.getCRSHome();
      String crsUser = utl.getOracleUser(crsHome, null);
      ASMCMDUtil asmcmd = new ASMCMDUtil(crsHome);

      Version advmCmpVersion = null;
      String dgName = null;
      // The loop stops at the first disk group that fails; later groups are not checked.
      for(DiskGroup dg : dgList)
      {
        dgName = dg.getUserAssignedName();
        // The modify path calls the single-argument query, while the create paths also pass the
        // CRS owner looked up above.
        if(isModify)
          advmCmpVersion = asmcmd.getADVMCompatibility(dgName);
        else
          advmCmpVersion = asmcmd.getADVMCompatibility(dgName, crsUser);

        Trace.out("ADVM compatibility version for DG " + dgName + ": " + advmCmpVersion.toString());
        // The error carries the compatibility version found and the user-assigned disk group name.
        if (Version.isPre12c(advmCmpVersion)) {
          Trace.out("ADVM compatibility is less than 12.1.0.0 for disk group " + dg.getName());
          if(isGHS)
            throw new GridHomeServerException(PrCgMsgID.GHS_DG_ADVMCOMPAT_FAILED, advmCmpVersion.toString(), dgName);
          else
            throw new GridHomeClientException(PrCgMsgID.GHS_DG_ADVMCOMPAT_FAILED, advmCmpVersion.toString(), dgName);
        }
      }
    }
    catch (UtilException ue)
    {
      // Utility and asmcmd failures are rewrapped in the exception type chosen by isGHS, matching
      // what the caller expects.
      Trace.out(ue.getMessage());
      if(isGHS)
        throw new GridHomeServerException(ue);
      else
        throw new GridHomeClientException(ue);
    }
    catch (CmdToolUtilException cue)
    {
      Trace.out(cue.getMessage());
      if(isGHS)
        throw new GridHomeServerException(cue);
      else
        throw new GridHomeClientException(cue);
    }
  }

  /**
   * Throws when the current user has HA privilege. The privilege error is a
   * GridHomeClientException, and it leaves through the GridHomeException signature whichever
   * caller is running.
   */
  private void assertNonRootUser() throws GridHomeException
  {
    Util utl = null;
    try
    {
      utl = new Util();
      if (utl.hasHAPrivilege())
        throw new GridHomeClientException(PrCgMsgID.PRIV_USER);
    }
    catch (UtilException ue)
    {
      throw new GridHomeException(ue);
    }
  }

  /**
   * Needs root. It resets the repository through srvmhelper in the CRS home, then clears the
   * server's client-exists flag. Every failure is reported as GridHomeServerException.
   */
  public void resetRepos() throws GridHomeServerException
  {
    try
    {
      NodeAppsFactoryImpl.getInstance().assertRoot();

      Util utl = new Util();
      String crsHome = utl.getCRSHome();
      String crsUser = utl.getOracleUser(crsHome, null);
      SRVMHELPERUtil shu = new SRVMHELPERUtil(crsHome);
      // The reset runs for the owner of the CRS home, as found by Util.
      shu.resetRepos(crsUser);
      try
      {
        // After the reset the server is told that no client exists. A missing server is only
        // traced, so the reset still counts as done.
        getGridHomeServer().setClientExists(false);
      }
      catch (NotExistsException nee)
      {
        Trace.out("NotExistsException: %s", nee.getMessage());
      }
    }
    catch(CmdToolUtilException cue)
    {
      Trace.out("%s: %s", cue.getClass().getSimpleName(), cue.getMessage());
      throw new GridHomeServerException(cue);
    }
    catch (UtilException ue)
    {
      Trace.out("%s: %s", ue.getClass().getSimpleName(), ue.getMessage());
      throw new GridHomeServerException(ue);
    }
    catch(SoftwareModuleException sme)
    {
      Trace.out("%s: %s", sme.getClass().getSimpleName(), sme.getMessage());
      throw new GridHomeServerException(sme);
    }
  }

  /**
   * Moves an existing GHC resource to RHPC: it populates and stops the old client, lets the RHPC
   * wrapper upgrade from it, then disables RHPC.
   */
  public void upgradeClientFrom121()
    throws AlreadyExistsException, GridHomeClientException {

    try
    {
        GridHomeClientImpl ghc = new GridHomeClientImpl(CRSFactoryImpl.getInstance().create(ResourceType.GHC.NAME.name(), GridHomeClientImpl.getResourceName()));

        // Populates the old GHC resource. If any step raises NotExistsException, the outer catch
        // traces it and the method returns without error.
        ghc.crsResource();

      try
          {
            // The old client is stopped before the RHPC resource takes over from it. A client that
            // is already stopped is accepted.
            ghc.stop(false /* forceFlag */);
          }
          catch (AlreadyStoppedException ase)
          {
            Trace.out("GHC already stopped");
          }

        GridHomeClientImpl rhpc = new GridHomeClientImpl(CRSFactoryImpl.getInstance().create(ResourceType.RHPC.NAME.name(), GridHomeClientImpl.getResourceName2()));

            // upgradeFrom121 takes the populated, stopped GHC wrapper as its source.
            rhpc.upgradeFrom121(ghc);

        // The upgraded RHPC resource is left disabled. AlreadyDisabledException from this call is
        // ignored by the outer catch.
        rhpc.disable();
    }
      catch(AlreadyDisabledException ade) { Trace.out("Ignoring %s for RHPC", ade.getClass().getSimpleName()); }
      catch(NotExistsException nee) { Trace.out("Ignoring %s for RHPC", nee.getClass().getSimpleName()); }
      catch(CRSException cre)
      {
        Trace.out("%s: %s", cre.getClass().getSimpleName(), cre.getMessage());
        throw new GridHomeClientException(cre);
    }
      catch(SoftwareModuleException sme)
    {
        Trace.out("%s: %s", sme.getClass().getSimpleName(), sme.getMessage());
        throw new GridHomeClientException(sme);
    }
  }

  /**
   * Checks if TLS is enabled
   *
   * @return        TLS enabled or not
   */
    public boolean isTLSEnabled() throws SoftwareModuleException
    {
    // Goes through the public GridHomeFactory. It asks the server first and falls back to the
    // client only on NotExistsException.
    GridHomeFactory ghFact = null;
            /* Try the RHP server first, then the RHP client */
    try
    {
        ghFact = GridHomeFactory.getInstance();
        GridHomeServer ghs = ghFact.getGridHomeServer();
        return ghs.isTLSEnabled();
    }
    catch(NotExistsException nee)
    {
        try
        {
        // ghFact is always set here, because getGridHomeServer runs only after getInstance has
        // returned.
        GridHomeClient ghc = ghFact.getGridHomeClient();
        return ghc.isTLSEnabled();
        }
        catch(NotExistsException ex) {
        // When neither server nor client exists, the client's NotExistsException is wrapped as
        // SoftwareModuleException.
        throw new SoftwareModuleException(ex);
        }
        catch (GridHomeClientException e) {
        throw new SoftwareModuleException(e);
        }
    }
    }
}
