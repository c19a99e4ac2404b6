/*
 * Stops, starts and reports on the cluster resources that run from one software home, recording
 * what a stop found running in a caller-named text file so that a later start can bring back
 * exactly those resources. The public stop, start and status calls choose a database-home path or
 * a clusterware/HA-home path from flags fixed in the constructor. A stop path deletes the file,
 * then appends one line per resource, made of a kind prefix, a dash and a name. A start path reads
 * the file from the last line to the first, so resources come back in reverse of the order they
 * were stopped. Status reuses the stop paths in check-only mode, which writes the same lines
 * without stopping anything, and then returns the lines read back.
 */
package oracle.cluster.impl.home;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.asm.ASM;
import oracle.cluster.asm.ASMException;
import oracle.cluster.asm.ASMFactory;
import oracle.cluster.asm.ASMInstance;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.SRVCTLUtil;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.common.UnsupportedVersionException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.cvu.CVU;
import oracle.cluster.cvu.CVUException;
import oracle.cluster.cvu.CVUFactory;
import oracle.cluster.database.CardinalDatabase;
import oracle.cluster.database.CardinalService;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.Service;
import oracle.cluster.database.ServiceException;
import oracle.cluster.database.StartOptions;
import oracle.cluster.database.StopOptions;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.gns.GNS;
import oracle.cluster.gns.GNSException;
import oracle.cluster.gns.GNSFactory;
import oracle.cluster.home.Home;
import oracle.cluster.home.HomeException;
import oracle.cluster.impl.asm.DiskGroupImpl;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.FilterFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.database.DatabaseImpl;
import oracle.cluster.impl.database.ServiceImpl;
import oracle.cluster.impl.nodeapps.ListenerImpl;
import oracle.cluster.impl.scan.ScanFactoryImpl;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.InstallException;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.nodeapps.NodeAppsFactory;
import oracle.cluster.nodeapps.ONS;
import oracle.cluster.nodeapps.VIP;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.resources.PrChMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.scan.ScanListener;
import oracle.cluster.scan.ScanVIP;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.has.VIPNotFoundException;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Each instance is bound to one home path and, optionally, one node. The node narrows every stop,
 * start and check to that node. A null node is passed through unchanged, either directly or inside
 * the one-element list built by getNodeList.
 */
public class HomeImpl extends SoftwareModuleImpl implements Home {

  // The oracle home for this product
  private String m_ohome = null;

  // The node this home is located (only if remote)
  private Node m_node = null;

  // actual ohome is chome (if testmode)
  private String m_chome = null;

  // Is this the crs home ?
  protected boolean m_isCRSHome = false;

  // Is this the HAS(SIHA) home ?
  protected boolean m_isHAHome = false;

  // Is this a cluster ?
  protected boolean m_isCluster ;


  // Constructor for local home
  HomeImpl( String oraHome ) throws HomeException {
    m_ohome = oraHome;
    // Cluster mode must be known before isHAHome runs below, because that check returns false at
    // once on a cluster and otherwise compares against the clusterware home.
    m_isCluster = Cluster.isCluster();
    // When TEST_ORCL_HOME is set, it is used only by the two home comparisons in this constructor.
    // Every stop, start and status call still works on m_ohome.
    String testorclhome = System.getenv("TEST_ORCL_HOME");
    // For testing purposes
    if ( testorclhome != null )
      m_chome = testorclhome;
    else
      m_chome = oraHome;
    // On a cluster, stop, start and status consult only m_isCRSHome. Outside a cluster they
    // consult only m_isHAHome. isHAHome returns false whenever the host is a cluster.
    m_isCRSHome = isCRSHome( m_chome );
    m_isHAHome = isHAHome(m_chome);
  }

  // Constructor for the remote home
  HomeImpl( String oraHome, Node ClusterNode )
    throws HomeException {
    // The node stays null for a local home; callers below treat a null node as "all nodes".
    this( oraHome );
    // The node is set after the delegating constructor has run, so the home flags are computed the
    // same way for local and remote homes. Passing a null node here behaves like the local
    // constructor.
    m_node = ClusterNode;
  }

  /**
   * Checks, in this order, that the path is not null, exists, is not a directory and is readable.
   * It throws a different HomeException for the first check that fails. Only start calls it,
   * because each stop path creates the file itself.
   */
  private void assertFile(String filePathname) throws HomeException {
    if (filePathname == null) {
      throw new HomeException(PrCcMsgID.INVALID_NULL_PARAM, "stateFile");
    }

    File fileToValidate = new File(filePathname);

    if (!fileToValidate.exists()) {
      throw new HomeException(PrChMsgID.HOME_FILE_NOT_FOUND, filePathname);
    }

    if (fileToValidate.isDirectory()) {
      throw new HomeException(PrChMsgID.HOME_NOT_A_FILE, filePathname);
    }

    if (!fileToValidate.canRead()) {
      throw new HomeException(PrChMsgID.HOME_CANNOT_READ_FILE, filePathname);
    }

  }

  /**
   * On a cluster, the CRS home takes stopCRSHomeres and any other home takes stopDBHomeres.
   * Outside a cluster, the HA home takes stopHAHomeres and any other home takes stopDBHomeres.
   * Every branch passes false for chkstat, so resources are really stopped. options reaches
   * stopDBHomeres directly, and reaches stopDatabase through stopCRSHomeres and stopASM.
   */
  public void stop( String sfile, boolean force, String options ) throws HomeException {

    if(m_isCluster)
    {
      if (! m_isCRSHome){
        stopDBHomeres( m_node, m_ohome, sfile, force, false, options );
      }
      else {
        stopCRSHomeres( m_node, m_ohome, sfile, force, false, options);
      }
    }
    else
    {
      if (!m_isHAHome){
        stopDBHomeres( m_node, m_ohome, sfile, force, false, options );
      }
      else {
        stopHAHomeres( m_node, m_ohome, sfile, force, false, options);
      }
    }
  }

  /**
   * The file must already exist as a readable regular file, normally one written by an earlier
   * stop for the same home and node. The branches mirror those in stop, so the file is read by the
   * start path that matches the stop path that wrote it.
   */
  public void start( String sfile ) throws HomeException {

    assertFile(sfile);
    if(m_isCluster)
    {
      if (! m_isCRSHome) {
        startDBHomeres( m_node, m_ohome, sfile );
      }
      else {
        startCRSHomeres( m_node, m_ohome, sfile );
      }
    }
    else
    {
      if (!m_isHAHome) {
        startDBHomeres( m_node, m_ohome, sfile );
      } else {
        startHAHomeres(m_node, m_ohome, sfile);
      }
    }
  } 

  /**
   * Runs the matching stop path with chkstat true. Nothing is stopped, but every resource found
   * running is written to sfile, and the file's lines are then returned in file order. The file is
   * overwritten, so passing the path a pending restart relies on replaces the list that start
   * would read.
   */
  public ArrayList<String> status( String sfile) throws HomeException {
    ArrayList<String> resList = null;

    if(m_isCluster)
    {
      if (! m_isCRSHome) {
        resList = statusDBHomeres( m_node, m_ohome, sfile);
      }
      else {
        resList = statusCRSHomeres( m_node, m_ohome, sfile);
      }
    }
    else
    {
      if (!m_isHAHome) {
        resList = statusDBHomeres( m_node, m_ohome, sfile);
      }
      else {
        Trace.out("checking status on a SIHA home");
        resList = statusHAHomeres( m_node, m_ohome, sfile);
      }
    }
    return resList;
  }

  /**
   * Returns the home's version through the NLS srvctl query on the given node. internalGetVersion
   * takes its arguments in the order home, node, flag, hence the swap here.
   */
  public Version getVersion(String node, String oHome) throws HomeException {
    return internalGetVersion(oHome, node, false);
  }

  public Version getVersion(String oHome) throws HomeException {
    return internalGetVersion(oHome, null, false);
  }

  /**
   * versionCheck relies on this overload, which always requests the compatible form for the local
   * host whatever flag is passed.
   */
  public Version getVersion(String oHome, boolean compatible) throws HomeException {
    return internalGetVersion(oHome, null, true);
  }

  public Version getVersion(String node, String oHome, boolean compatible) throws HomeException {
    return internalGetVersion(oHome, node, compatible);
  }

  /**
   * Fetches the compatible version of this home and throws UnsupportedVersionException when
   * Version.isPre112 reports true for it. A HomeException raised while fetching is turned into an
   * unknown-version UnsupportedVersionException when its message carries the PRKC-1137 code. Any
   * other HomeException is rewrapped in a new HomeException.
   */
  public void versionCheck() throws UnsupportedVersionException, HomeException {
    try {
      Version version = getVersion(m_ohome, true);
      Trace.out("Successfully retrieved Oracle home's version : " + version.toString());
      if (Version.isPre112(version)) {
        throw new UnsupportedVersionException(PrCdMsgID.PRE112_HOME_NOT_SUPPORTED, m_ohome, version.toString());
      }
    } catch (HomeException e) {
      // The test matches message text, so this branch depends on the exact wording of the
      // underlying error. If that wording changes, the error falls through to the generic
      // HomeException.
      if (e.getMessage().contains("PRKC-1137")) {
        throw new UnsupportedVersionException(PrChMsgID.HOME_UNKNOWN_VERSION, e, new Object[] { m_ohome });
      } else {
        throw new HomeException(e);
      }
    }
  }

  /**
   * A null or empty node queries the local home; any other node value targets that node.
   * compatible selects getSRVCTLVersion, and otherwise the NLS variant is used. A new SRVCTLUtil
   * is built for each call, and command failures are wrapped in HomeException.
   */
  private Version internalGetVersion(String oHome, String node, boolean compatible) throws HomeException {
    try {
      Version srvCtlver = null;
      if (compatible) {
        srvCtlver = (node != null && !node.isEmpty())
            ? new SRVCTLUtil(oHome).getSRVCTLVersion(node)
            : new SRVCTLUtil(oHome).getSRVCTLVersion();
      } else {
        srvCtlver = (node != null && !node.isEmpty())
            ? new SRVCTLUtil(oHome).getSRVCTLVersionNLS(node)
            : new SRVCTLUtil(oHome).getSRVCTLVersionNLS();
      }
      return srvCtlver;
    } catch (CmdToolUtilException cmdte) {
      throw new HomeException(cmdte);
    }
  }

  /**
   * Compares the path with the clusterware home reported by Util, ignoring case. For example,
   * "/a/Grid" equals "/a/grid", but "/a/grid/" does not, because there is no path normalisation. A
   * Util failure becomes a HomeException.
   */
  private boolean isCRSHome(String chome) throws HomeException {

    try
    {
      String crsHome = new Util().getCRSHome();

      if (! crsHome.equalsIgnoreCase(chome))
      {
        return false;
      }

      return true;
    }
    catch ( UtilException ue )
    {
      throw new HomeException ( ue ) ;
    }
  }

  /**
   * Uses the same case-insensitive comparison as isCRSHome, but only outside a cluster. On a
   * cluster it returns false without calling Util. It reads m_isCluster, so the constructor must
   * set that field first.
   */
  private boolean isHAHome(String chome) throws HomeException {

    if(!m_isCluster){
      try
      {
        String haHome = new Util().getCRSHome();

        if (! haHome.equalsIgnoreCase(chome))
        {
          return false;
        }

        return true;
      }
      catch ( UtilException ue )
      {
        throw new HomeException ( ue ) ;
      }
    }
    else
    {
      return false;
    }
  }

  /**
   * Appends one line per attribute: the prefix followed by the attribute value. For example,
   * prefix "P-" and value "ora.x.y" give "P-ora.x.y". Append mode keeps earlier lines, which
   * matters because the CRS stop path writes each resource kind to the same file in turn.
   */
  private void writeres(List<ResourceAttribute> list, String fname, String restype) throws HomeException {

    try
    {
      // Create file
      FileWriter fstream = new FileWriter(fname,true);
      BufferedWriter out = new BufferedWriter(fstream);

      //Write  Resources
      //
      for(ResourceAttribute attr : list)
      {
        String resname = attr.getValue();
        Trace.out("resname = " + resname );
        out.write(restype + resname);
        out.newLine();
      }
      //Close the output stream
      out.close();

    }
    catch(IOException e)
    {
      throw new HomeException(e);
    }
  }

  /**
   * Single-name form of writeres. It opens the file in append mode, writes restype followed by
   * resname as one line, and closes the file again, so every call costs one open and one close.
   */
  private void writeresname(String resname, String fname, String restype) throws HomeException {

    try
    {
      // Create file
      FileWriter fstream = new FileWriter(fname, true);
      BufferedWriter out = new BufferedWriter(fstream);

      Trace.out("resname = " + resname);
      out.write(restype + resname);
      out.newLine();

      //Close the output stream
      out.close();

    }
    catch(IOException e)
    {
      throw new HomeException(e);
    }
  }
  
  // Stop the Database Home resources and write to statefile
  private void stopDBHomeres(Node node, String orclhome, String fname, boolean force, boolean chkstat, String options) throws HomeException {
    // Deletes any old file, then selects the database and listener instances of this home that are
    // not OFFLINE or are STARTING, optionally limited to the node they last ran on. It writes each
    // as a DB or LSNR line, then stops them unless chkstat is set. Writing happens before the stop
    // call, so status, which sets chkstat, gets the same list without touching any resource.
    try
    {

      // Deleting first and then opening in append mode means the file holds only the lines written
      // by this call.
      File f = new File(fname);
      if (f.exists())
      {
        f.delete();
      }

      FileWriter fstream = null;
      // A file that cannot be created is reported with its path before any CRS query runs, so no
      // resource is touched in that case.
      try {
        // Create file
        fstream = new FileWriter(fname, true);
      }
      catch (IOException ioe)
      {
        throw new HomeException(PrChMsgID.CANNOT_CREATE_OR_OPEN_FILE, ioe, new Object[]{fname});
      }
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      Filter filter = null;
      Filter resFilter = null;

      // filter : state != OFFLINE OR internal state = STARTING
      Filter stateNotOfflineFilter =
        FilterFactoryImpl.getSimpleFilter( Filter.Comparator.NOT_EQ, 
            ResourceLiterals.STATE_ATTR_NAME.toString(),
            "OFFLINE".toString()) ;
      Filter internalStateFilter = 
        FilterFactoryImpl.getSimpleFilter( Filter.Comparator.EQ,
            ResourceLiterals.INTERNAL_STATE.toString(), "STARTING");
      // The STARTING test selects instances that are still coming up, which the OFFLINE test alone
      // could miss, so those are written and stopped too.
      Filter stateFilter = FilterFactoryImpl.getExpressionFilter(Filter.Operator.OR, 
          stateNotOfflineFilter, 
          internalStateFilter );
          
      // Builds one base filter (this home, optionally the last server, and the state test) and
      // three variants: databases only, listeners only, and both. With node n1 the combined filter
      // reads ORACLE_HOME=home AND LAST_SERVER=n1 AND state test AND (TYPE=database OR
      // TYPE=listener).
      filter = crsFactory.getFilter(Filter.Comparator.EQ, ResourceType.Database.ORACLE_HOME.name(), orclhome);
      // A null node leaves out the last-server test, so instances on every node are selected.
      if ( node != null )
      {
        resFilter = crsFactory.getFilter(Filter.Comparator.EQ, ResourceLiterals.CRS_LAST_SERVER.toString(), node.getName());
        filter = crsFactory.getFilter(Filter.Operator.AND, filter, resFilter);
      }
      filter = crsFactory.getFilter(Filter.Operator.AND, filter, stateFilter);
      Filter resDbFilter = crsFactory.getFilter(Filter.Comparator.EQ, ResourceLiterals.TYPE.name(), ResourceType.Database.NAME.toString());
      Filter dbFilter = crsFactory.getFilter(Filter.Operator.AND, filter, resDbFilter);
      Filter resLsnrFilter = crsFactory.getFilter(Filter.Comparator.EQ, ResourceLiterals.TYPE.name(), ResourceType.Listener.NAME.toString());
      Filter lsnrFilter =  crsFactory.getFilter(Filter.Operator.AND, filter, resLsnrFilter);
      resFilter = crsFactory.getFilter(Filter.Operator.OR, resDbFilter, resLsnrFilter);
      filter = crsFactory.getFilter(Filter.Operator.AND, filter, resFilter);

      // For OJVM patching
      if (node != null && m_isCluster){
        Trace.out("database home is being stopped in a rolling fashion");
        DatabaseFactory df = DatabaseFactory.getInstance();
        try {
          for(Database db : df.getDatabases(orclhome)) {
            ((DatabaseImpl)db).processDB4OJVMPatching(Arrays.asList(new String[] {node.getName()}), true);
          }
        }
        catch(NotExistsException nee) {
          Trace.out("home %s does not contain any databases : %s", new Object[] {orclhome, nee});
        }
      }

      ResourceAttribute [] optionsRes = null;
      // Get the List of resources 
      List<ResourceAttribute> resToStopList = crsFactory.searchResources( CRSEntity.Type.ResourceInstance, filter);
      try {

        //Write  Resources
        //
        BufferedWriter out = new BufferedWriter(fstream);
        for(ResourceAttribute attr : resToStopList )
        {
          String resName = attr.getValue();
          Trace.out("StopDBHome write resName = " + resName );
          // Names are classified by suffix and reduced to the user-assigned name, so each line
          // holds the DB or LSNR literal, a dash and that name. startDBHomeres later splits at the
          // first dash and rebuilds the resource name. Instances with any other suffix get no
          // line.
          if ( resName.endsWith(ResourceLiterals.DB.toString()) ) {
            out.write( ResourceLiterals.DB.toString() + '-' + DatabaseImpl.getUserAssignedName(resName));
            out.newLine();
          }
          else if ( resName.endsWith(ResourceLiterals.LSNR.toString() ) )  {
            out.write(ResourceLiterals.LSNR.toString() + '-' + ListenerImpl.getUserAssignedName(resName));
            out.newLine();
          }
        }
        //Close the output stream
        out.close();

      }
      catch (IOException ioe)
      {
        throw new HomeException (PrChMsgID.CANNOT_WRITE_TO_FILE, ioe, new Object[]{ fname });
      }
      // With options, databases and listeners are stopped in two calls so that the stop mode
      // applies only to databases. The options are parsed by getStopOpt, and the array is passed
      // with a space argument to Utils.getEnumString to form a USR_ORA_STOP_MODE attribute.
      // Databases go first, then listeners, and only the listener call passes the caller's force
      // flag.
      if(null != options) {
        optionsRes  = new ResourceAttribute[1];
        StopOptions [] soArr = null;
        soArr = getStopOpt(options);
        optionsRes[0] = CRSFactoryImpl.getInstance().create( 
            ResourceType.Database.USR_ORA_STOP_MODE.name(), 
            Utils.getEnumString(soArr, String.valueOf(" "))); 
        // stop the database with user-specified options
        // only if chkstat is not true
        if (!chkstat){
          //  On Stop home we always stop listener as well
          Trace.out("dbFilter: " + dbFilter.toString());
          CRSFactoryImpl.stopResources(dbFilter, true, false, optionsRes);
          Trace.out("lsnrFilter: " + lsnrFilter.toString());
          CRSFactoryImpl.stopResources(lsnrFilter, force, false, null);
        }
      }
      else {
        // Without options, a single call stops databases and listeners together. optionsRes is
        // still null here, so no extra attribute is passed.
        if (!chkstat){
          Trace.out("StopDBHome filter: " + filter.toString());
          CRSFactoryImpl.stopResources(filter, true, false, optionsRes );
        }
      }
      
    }
    catch(CRSException ce)
    {
      // Each failure is reported as a status-check failure when chkstat is set and as a stop
      // failure otherwise. Both messages name the home.
      if(chkstat)
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_ORACLE_HOME_STATUS, ce, new Object[]{orclhome} );
      else
        throw new HomeException(PrChMsgID.HOME_ORACLE_STOP_FAILED, ce, new Object[]{orclhome} );
    }
    catch(SoftwareModuleException se)
    {
      if(chkstat)
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_ORACLE_HOME_STATUS,se, new Object[]{orclhome} );
      else
        throw new HomeException(PrChMsgID.HOME_ORACLE_STOP_FAILED,se, new Object[]{orclhome} );
    }
    catch(NodeException ne)
    {
      if(chkstat)
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_ORACLE_HOME_STATUS,ne, new Object[]{ orclhome });
      else
        throw new HomeException(PrChMsgID.HOME_ORACLE_STOP_FAILED,ne, new Object[]{ orclhome });
    }
    catch(CompositeOperationException coe)
    {
      if(chkstat)
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_ORACLE_HOME_STATUS,coe, new Object[]{ orclhome });
      else
        throw new HomeException(PrChMsgID.HOME_ORACLE_STOP_FAILED,coe, new Object[]{ orclhome });
    }
    catch(AlreadyStoppedException ase)
    {
        // If the resources are already stopped, this is only traced. The state file has already
        // been written.
        Trace.out("Warning AlreadyStoppedException" + ase.getMessage());
    }
  }

  // Start the database home resources from state file
  private void startDBHomeres(Node node, String orclhome, String fname) throws HomeException {
    // Rebuilds from the file one OR filter over the database and listener resources that still
    // exist and are enabled, then starts them in a single call. Each name is looked up first.
    // Names that no longer exist are collected, and if there are any, the method throws before
    // starting anything. Disabled resources are left out without an error.
    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      DatabaseFactory dbFactory = DatabaseFactory.getInstance();
      NodeAppsFactory naFactory = NodeAppsFactory.getInstance();
      boolean isEnabled = true;

      ArrayList<String> reslist = createlist(fname);
      int size = reslist.size();
      Trace.out("size is" +size );
      String resName = null;
      Filter filter = null;
      Filter resFilter = null;
      
      StringBuilder errorMsg = new StringBuilder();
      // Walking from the last line reverses the order of the file. Here that only decides the
      // order in which names enter the OR filter, because one start call covers them all.
      for (int i = size-1; i>=0 ; i--)
      {
        Trace.out("i is " + i);
        resName = reslist.get(i);
        Trace.out("resname is " + resName);
        if (resName.startsWith(ResourceLiterals.DB.toString()) )
        {
          // Everything after the first dash is the user-assigned name that stopDBHomeres wrote.
          resName= resName.substring(resName.indexOf('-')+1);
          Trace.out("dbresname = " + resName);
          try  {
            Database db  =  dbFactory.getDatabase(resName); 
            resName = DatabaseImpl.getResourceName(resName);
            resFilter =  crsFactory.getFilter(Filter.Comparator.EQ, ResourceType.Database.NAME.name(), resName);
            // With a node, enablement is checked for that node; with no node, the resource-wide
            // setting is used. Only enabled entries are OR-ed into the filter.
            isEnabled = ( node == null ) ? db.isEnabled() : db.isEnabled(node) ; 
            if ( isEnabled ) {
              if(filter == null) {
                filter = resFilter;
              }
              else {
                filter = crsFactory.getFilter(Filter.Operator.OR, filter, resFilter);
              }
            }
          }
          catch ( NotExistsException e ) {
            // Missing names are joined with a comma and a space. If the lines name databases x and
            // then y and neither exists, the reverse walk produces the message "y, x".
            errorMsg.append((errorMsg.length() > 0) ? ", " +  resName : resName);
          }
        }
        else if (resName.startsWith(ResourceLiterals.LSNR.toString()))
        {
          resName = resName.substring(resName.indexOf('-')+1);
          Trace.out("listener name is " + resName);
          try {
            Listener lnsr = naFactory.getListener(resName);
            resName = ListenerImpl.getResourceName(resName);
            resFilter =  crsFactory.getFilter(Filter.Comparator.EQ, ResourceType.Listener.NAME.name(), resName);
            isEnabled = ( node == null ) ? lnsr.isEnabled() : lnsr.isEnabled(node);
            if ( isEnabled ) {
              if( filter == null ) {
                filter = resFilter;
              }
              else {
                filter = crsFactory.getFilter(Filter.Operator.OR, filter, resFilter);
              }
            }
          }
          catch ( NotExistsException e ) {
            errorMsg.append((errorMsg.length() > 0) ? ", " +  resName : resName);
          }
        }
      }

      // Throwing here, before any start call, means a single stale name leaves every resource in
      // the file unstarted.
      if ( errorMsg.length() > 0 ) {
        throw new HomeException(PrChMsgID.HOME_ORACLEDB_START_FAILED, errorMsg.toString());
      }

      // start the resources
      try {
        // A null filter means the file was empty or every entry was disabled, and nothing is
        // started. A null node passes no server name; otherwise the start is directed to that
        // node. An AlreadyRunningException is ignored.
        if ( filter != null )  {
          if ( node == null ) {
            CRSFactoryImpl.startResources( filter, null, null );
          }
          else {
            CRSFactoryImpl.startResources(filter, node.getName(), null);
          }
          Trace.out("Listener Started ");
          Trace.out("Service Started ");
          Trace.out("DB Started ");
        }
      }
      catch ( AlreadyRunningException e ) {
        // continue
      }

      // Runs only after the start, and only for a node-scoped start on a cluster. It mirrors the
      // call made with true before the stop in stopDBHomeres.
      if (node != null && m_isCluster) {
        Trace.out("database home is being started in a rolling fashion");
        try{
          for(Database db : dbFactory.getDatabases(orclhome)){
            ((DatabaseImpl)db).processDB4OJVMPatching(Arrays.asList(new String[] {node.getName()}), false);
          }
        }
        catch( NotExistsException nee ){
           Trace.out("home %s does not contain any databases : %s", new Object[] {orclhome, nee});
        }
      }
    }
    catch ( NodeException ne )
    {
      throw new HomeException(PrChMsgID.HOME_ORACLE_START_FAILED,ne, new Object[]{ orclhome });
    }
    catch(CRSException ce)      
    {
      throw new HomeException(PrChMsgID.HOME_ORACLE_START_FAILED, ce, new Object[]{ orclhome });
    }
    catch (SoftwareModuleException e) 
    {
      throw new HomeException(PrChMsgID.HOME_ORACLE_START_FAILED, e, new Object[]{orclhome});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_ORACLE_START_FAILED, coe, new Object[]{orclhome});
    }
  }

  /**
   * Stops clusterware-managed resources in a fixed order: disk groups; ASM, together with the
   * databases and services that depend on disk groups; listeners of the clusterware home; SCAN
   * listeners; SCAN VIPs; ONS; GNS; node VIPs; networks; and CVU. It writes lines for what was
   * running. A HomeException in one step is recorded and the next step still runs, and at the end
   * every recorded message is thrown together. With chkstat, only the running checks run.
   */
  private void stopCRSHomeres(Node node, String crshome, String fname, boolean force, boolean chkstat, String options) throws HomeException {
    // Remove any previous state file
    File f = new File(fname);
    if (f.exists())
    {
      f.delete();
    }

    StringBuffer errMsg = new StringBuffer(); // Error string
    String lineSep = System.getProperty("line.separator");
    boolean asmStop = false;
    boolean lsnrStop = false;
    boolean scanlsnrStop = false;
    boolean svipStop = false;
    boolean onsStop = false;
    boolean netStop = false;
    boolean vipStop = false;
    boolean gsdStop = false;
    boolean gnsStop = false;
    boolean dgStop = false;
    boolean cvuStop = false;

    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      
      // 0. Stop Diskgroup resource
      //
      Filter dgfilter = crsFactory.getFilter(Filter.Comparator.CONTAINS, ResourceLiterals.TYPE.name(),ResourceLiterals.DISKGROUP.toString());
      // Disk-group resources are matched by a TYPE that contains the disk-group literal. Each is
      // turned into a DiskGroup through its user-assigned name and stopped on the node. The line
      // keeps the full resource name, which startCRSHomeres reduces with getName.
      List<ResourceAttribute> dgresList = crsFactory.searchResources( CRSEntity.Type.Resource, dgfilter);
      if ( dgresList.size() != 0 )
      {

        // Check if disk group is on
        // Stop disk group
        for(ResourceAttribute attr : dgresList)
        {
          String resname = attr.getValue();
          Trace.out("dgresname = " + resname );
          String dgname = DiskGroupImpl.getUserAssignedName(resname);
          ASMFactory af = ASMFactory.getInstance();
          DiskGroup dg=af.getDiskGroup(dgname);
          Trace.out("diskgroup  name is " + dgname);
          try
          {
            dgStop = stopDG(dg, node, force, chkstat);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
          //write to statefile
          if(dgStop)
            writeresname(resname,fname,ResourceLiterals.DISKGROUP.toString()+'-');
          }
        }

      // 1. Stop ASM
      //
      List<ResourceAttribute> asmresList = 
            crsFactory.searchResources( crsFactory.create(ResourceLiterals.TYPE.name(), 
                                                          ResourceLiterals.ASM_TYPE.toString()));
      boolean isOCROnASM;

      try {
        // A failure of this registry check aborts the whole stop as a HomeException, before any
        // ASM, listener or later step runs.
        isOCROnASM = new ClusterwareInfo().isOCROnASM();
      } catch(InstallException ie) {
        throw new HomeException(ie);
      }

       // When the cluster registry is on ASM, the whole ASM step is skipped. No dependent database
       // or service is stopped through stopASM, and no ASM line is written.
       if ( asmresList.size() != 0 && !isOCROnASM)
         {
           try
           {
              // stopASM appends its own SVC and DB lines before the ASM lines written below. In
              // the reverse walk of startCRSHomeres, ASM is therefore read first and its databases
              // and services after it.
              asmStop = stopASM(node, fname, force, chkstat, options);
           }
           catch(HomeException he)
           {
             errMsg.append(he.getMessage()+lineSep);
           }
           //write to statefile
           if(asmStop)
             writeres(asmresList,fname,ResourceLiterals.ASM.toString()+'-');
         }
         
       // 2. Stop Listeners
       
       // get all the lsnr resources with oracle home : %CRS_HOME%
        List<ResourceAttribute> lsnrresList =
            crsFactory.searchResources(crsFactory.create(ResourceType.Listener.ORACLE_HOME.name(), "%CRS_HOME%"));
        // Only listeners whose ORACLE_HOME attribute is the literal %CRS_HOME% are considered, and
        // only names ending in .lsnr. The line holds the user-assigned listener name, which
        // startCRSHomeres passes unchanged to getListener.
        if ( lsnrresList.size() != 0 )
        {
          // Stop all Listeners
          // check is any one of the lsnr runs on the given node
          //
          for(ResourceAttribute attr : lsnrresList)
          {
            String resname = attr.getValue();
            if(resname.endsWith(".lsnr"))
            {
              Trace.out("lsnrresname = " + resname );
              String lsnrname = ListenerImpl.getUserAssignedName(resname);
              NodeAppsFactory naf = NodeAppsFactory.getInstance();
              Listener lsnr = naf.getListener(lsnrname);

              Trace.out("listener name is " + lsnrname);
              try
              {
                lsnrStop = stopListener(lsnr, node, force, chkstat);
              }
              catch(HomeException he)
              {
                errMsg.append(he.getMessage()+lineSep);
              }
              //write to statefile
              if(lsnrStop)
                writeresname(lsnrname,fname,ResourceLiterals.LSNR.toString()+'-');
            }
          }
        }

       // 3. Stop Scan listener's
       
        List<ResourceAttribute> scanlsnrresList =
                crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name(),ResourceType.ScanListener.NAME.toString()));
        // SCAN listeners, and the SCAN VIPs below, are stopped by full resource name. Here the
        // write sits inside the try, so a step that throws writes nothing for that resource.
        if ( scanlsnrresList.size() != 0 )
        {
            for(ResourceAttribute attr: scanlsnrresList)
            {
                String resname = attr.getValue();
                // getName is called outside the per-step try, so its result is only traced, while
                // the full resource name is what gets stopped and written.
                String scanlsnrName = getName(resname);
                Trace.out("Scan Listener Name =" + scanlsnrName);
                try
                {
                  scanlsnrStop = stopScanListener(resname, node, force, chkstat);
                  // Write to file listener resources
                  if (scanlsnrStop)
                    writeresname(resname,fname,ResourceLiterals.SCAN_LISTENER.toString()+'-');
                }
                catch(HomeException he)
                {
                  errMsg.append(he.getMessage()+lineSep);
                }
            }
        } 
       
       // 4. Stop ScanIP's
       //
        List<ResourceAttribute> scanvipresList =
                    crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name(),ResourceType.ScanVIP.NAME.toString()));
          
          if ( scanvipresList.size() != 0 )
          {
              for(ResourceAttribute attr: scanvipresList)
              {
                String resname = attr.getValue();
                String scanvipName = getName(resname);
                Trace.out("Scan Vip Name =" + scanvipName);
                try
                {
                  svipStop = stopScanVip(resname, node, force, chkstat);
                // Write to file scanvip resources
                  if (svipStop)
                    writeresname(resname,fname,ResourceLiterals.SCAN_VIP.toString()+'-');
                }
                catch(HomeException he)
                {
                  errMsg.append(he.getMessage()+lineSep);
                }
              }
          }
        
          
        // 5. Stop ONS
          
        // Get ons resources
        List<ResourceAttribute> onsresList =
          crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name() ,ResourceType.ONS.NAME.toString()));

        // ONS is handled as a single object: one stop call and, on success, every ONS resource
        // name is written with the ONS prefix. GNS and CVU below follow the same pattern.
        if ( onsresList.size() != 0 )
        {
          // Stop the ONS
            try
            {
              onsStop =  stopONS (node, force, chkstat);
            }
            catch(HomeException he)
            {
              errMsg.append(he.getMessage()+lineSep);
            }
            //write to statefile
            if(onsStop)
              writeres(onsresList,fname,ResourceLiterals.ONS.toString()+'-');
         }

       // 6. Stop GNS

        List<ResourceAttribute> gnsresList = 
            crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name(),ResourceType.GNS.NAME.toString()));

        if ( gnsresList.size() != 0 )
        {
          try
          {
            gnsStop = stopGNS(node, force, chkstat);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
          //write to statefile
          if( gnsStop )
            writeres( gnsresList, fname, ResourceLiterals.GNS.toString()+'-');
        }
          
       // 7. Stop VIP's
       //
         Filter vipfilter   = crsFactory.getFilter(Filter.Comparator.CONTAINS, ResourceLiterals.TYPE.name(),
                                                   ResourceLiterals.CLUSTER_VIP.toString());

        // Node VIPs are found by a TYPE that contains the cluster-VIP literal. getName takes the
        // middle field of the three-part name, so "ora.abc.vip" gives "abc", which stopVIP looks
        // up. The line keeps the full resource name.
        List<ResourceAttribute> vipresList = 
            crsFactory.searchResources( CRSEntity.Type.Resource, vipfilter);
        
        if ( vipresList.size() != 0 )
        {
          for(ResourceAttribute attr: vipresList)
          {
             String vipName = getName(attr.getValue());
             Trace.out("VipName ="+vipName);
              try
              {
                Trace.out("Stopping VIP res =" + attr.getValue());
                vipStop = stopVIP(vipName, node, force, chkstat);
                // Write to file vip resources
                if (vipStop)
                  writeresname(attr.getValue(), fname, ResourceLiterals.VIP.toString()+ '-');
              }
              catch(HomeException he)
              {
                errMsg.append(he.getMessage()+lineSep);
              }
          }
        }
         
        // 8. Stop Network
        
        List<ResourceAttribute> netresList =
          crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name(),ResourceType.Network.NAME.toString()));

        // Stops go through stopNETWORK, which always addresses network number 1 on the given node.
        // On success, the network resource names are written with the NET prefix.
        if ( netresList.size() != 0 )
        {
          for(ResourceAttribute attr: netresList)
          {
            try
            {
              netStop = stopNETWORK(node, force, chkstat);
            }
            catch(HomeException he)
            {
              errMsg.append(he.getMessage()+lineSep);
            }

            // Write to file network
            if (netStop)
              writeres(netresList, fname, ResourceLiterals.NET.toString()+'-');

          }
         }

        // 9. Stop CVU
         
        List<ResourceAttribute> cvuresList = 
          crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name(),ResourceType.CVU.NAME.toString()));

        if ( cvuresList.size() !=0 ) 
        {
          try
          {
            cvuStop = stopCVU(node, force, chkstat);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
          //write to statefile
          if(cvuStop)
            writeres(cvuresList,fname,ResourceLiterals.CVU.toString()+'-');
        }
        // Recorded messages are separated by the platform line separator, and the status variant
        // is thrown when chkstat is set. Lines already appended stay in the file even when this
        // throws.
        if(errMsg.length()!=0)
        {
          if(chkstat)
            throw new HomeException(PrChMsgID.HOME_ORACLE_STATUS_FAIL1,errMsg);
          else
          {
            throw new HomeException(PrChMsgID.HOME_CRS_STOP_FAIL1,errMsg);
          }
        }
      }
    catch(CRSException ce)
    {
      if(chkstat)
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_CRS_HOME_STATUS, ce, new Object[]{crshome} );
      else
        throw new HomeException(PrChMsgID.HOME_CRS_STOP_FAILED,ce, new Object[]{crshome});
    }
    catch (SoftwareModuleException se) {
      if(chkstat)
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_CRS_HOME_STATUS, se, new Object[]{ crshome } );
      else
        throw new HomeException(PrChMsgID.HOME_CRS_STOP_FAILED, se, new Object[]{crshome} );
    }
    catch (NotExistsException nee)
    {
      if(chkstat)
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_CRS_HOME_STATUS, nee, new Object[]{crshome} );
      else
        throw new HomeException(PrChMsgID.HOME_CRS_STOP_FAILED,nee, new Object[]{crshome} );
    }
  }

  /**
   * An HA home is stopped by the clusterware-home path. false is always passed for chkstat, so
   * this path always stops resources; statusHAHomeres calls stopCRSHomeres directly instead.
   */
  private void stopHAHomeres(Node node, String crshome, String fname, boolean force, boolean chkstat, String options) throws HomeException {

    stopCRSHomeres(node, crshome, fname, force, false, options);
  }

  /**
   * Starts an HA home with the clusterware-home path, reading the lines that stopHAHomeres wrote.
   */
  private void startHAHomeres(Node node, String crshome, String fname) throws HomeException {
    startCRSHomeres(node, crshome, fname);
  }

  /**
   * Reads the file and walks it from the last line to the first, dispatching each line on its
   * prefix to a start helper. Resources come back in reverse of the stop order: CVU, networks,
   * VIPs, GNS, ONS, SCAN VIPs, SCAN listeners, listeners, ASM, databases followed by their
   * services, and disk groups last. Helper failures are collected and thrown together at the end.
   * Lookups outside the helpers' try blocks abort at once.
   */
  private void startCRSHomeres(Node node, String crshome, String fname) throws HomeException {

    StringBuffer errMsg = new StringBuffer(); // Error string
    String lineSep = System.getProperty("line.separator");
    boolean asmStart = false;
    boolean lsnrStart = false;
    boolean scanlsnrStart = false;
    boolean svipStart = false;
    boolean onsStart = false;
    boolean netStart = false;
    boolean vipStart = false;
    boolean gsdStart = false;
    boolean gnsStart = false;
    boolean dgStart = false;
    boolean cvuStart = false;
    
    try
    {
      ArrayList<String > reslist = createlist(fname);
      int size = reslist.size();
      Trace.out("size is" +size );
      String resname = null;
      // Remembers the database from the most recent DB line. stopASM writes services before their
      // database, so in this reverse walk a database's line comes just before its services' lines.
      Database lastDb = null;

      // Because the tests are an else-if chain on startsWith, each line goes to the first branch
      // whose literal it starts with. Lines matching no branch are skipped.
      for (int i = size-1; i>=0 ; i--)
      {
        Trace.out("i is " + i);
        resname = reslist.get(i);
        Trace.out("resname is " + resname);

        // 1. Start CVU
        
        if (resname.startsWith(ResourceLiterals.CVU.toString()) )
        {
          try
          {
            cvuStart = startCVU(node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
          
        }

        //2. Start ONS

        else if (resname.startsWith(ResourceLiterals.ONS.toString()) )
        {
          try
          {
            onsStart = startONS(node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }

        // 3. Start Network

        else if (resname.startsWith(ResourceLiterals.NET.toString()) )
        {
          try
          {
            netStart = startNETWORK(node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }
        // 4. Start GNS    
        else if (resname.startsWith(ResourceLiterals.GNS.toString()) )
        {
          try
          {
            // vipStart is true only if a VIP line came earlier in this reverse walk and its start
            // returned normally. startGNS then skips the start when GNS is already running.
            gnsStart = startGNS(node, vipStart);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }
        // 5. Start VIP          
        else if (resname.startsWith(ResourceLiterals.VIP.toString()) )
        {
          // VIP lines hold the full resource name after the first dash. getName reduces it to the
          // middle field that getVIP expects.
          String vipresname = resname.substring(resname.indexOf('-')+1);
          String vipname = getName(vipresname);

          try
          {
            vipStart = startVIP(vipname, node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }

        // 6. Start ScanVIP
        else if (resname.startsWith(ResourceLiterals.SCAN_VIP.toString()) )
        {
          String svipresname = resname.substring(resname.indexOf('-')+1);
          try
          {
            svipStart = startScanVip(svipresname, node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }

        // 7. Start Listeners
        else if (resname.startsWith(ResourceLiterals.LSNR.toString()) )
        {
          NodeAppsFactory naf = NodeAppsFactory.getInstance();
          // Listener lines hold the user-assigned name, so it is used as it stands. A listener
          // that no longer exists raises NotExistsException here, outside the try, and ends the
          // whole start.
          String lsnrname = resname.substring(resname.indexOf('-')+1);
          Listener lsnr = naf.getListener(lsnrname);
            try
            {
              lsnrStart = startListener(lsnr, node);
            }
            catch(HomeException he)
            {
              errMsg.append(he.getMessage()+lineSep);
            }

        }

        // 8. Start ASM
        else if (resname.startsWith(ResourceLiterals.ASM.toString()) )
        {

          try
          {
            asmStart = startASM(node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }
        // 9. Start Diskgroups
        else if (resname.startsWith(ResourceLiterals.DISKGROUP.toString()))
        {
          // Disk-group lines hold the full resource name. getName keeps its middle field, which is
          // passed to getDiskGroup.
          String dgresname = resname.substring(resname.indexOf('-')+1);
          String dgname = getName(dgresname);
          ASMFactory af = ASMFactory.getInstance();
          DiskGroup dg = af.getDiskGroup(dgname);

          try
          {
            dgStart = startDG(dg, node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }
        else if (resname.startsWith(ResourceLiterals.SCAN_LISTENER.toString()) )
        {
          String slsnrresname = resname.substring(resname.indexOf('-')+1);
          try
          {
            scanlsnrStart = startScanListener(slsnrresname, node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }
        else if (resname.startsWith(ResourceLiterals.DB.toString()) )
        {
          // A database that no longer exists ends the whole start here with NotExistsException,
          // because the lookup sits outside the try.
          String dbname = resname.substring(resname.indexOf('-')+1);
          DatabaseFactory df = DatabaseFactory.getInstance();
          lastDb = df.getDatabase(dbname);
          try
          {
            startDatabase(lastDb, node);
          }
          catch(HomeException he)
          {
            errMsg.append(he.getMessage()+lineSep);
          }
        }
        else if (resname.startsWith(ResourceLiterals.SVC.toString()) && lastDb != null)
        {
          // SVC lines are ignored until a DB line has been read. A service name that matches none
          // of that database's services is skipped without an error.
          String svcname = resname.substring(resname.indexOf('-')+1);
          for (Service s : lastDb.services())
          {
            if (s.getUserAssignedName().equals(svcname))
            {
              try
              {
                startService(s, node);
              }
              catch(HomeException he)
              {
                errMsg.append(he.getMessage()+lineSep);
              }
            }
          }
        }
      }
      // Failures are reported only after every line has been tried, so one failing helper does not
      // stop the others.
      if(errMsg.length()!=0)
      {
        throw new HomeException(PrChMsgID.HOME_CRS_START_FAIL1,errMsg);
      }
    }
    catch (SoftwareModuleException e)
    {
        throw new HomeException(PrChMsgID.HOME_CRS_START_FAILED, e, new Object[]{crshome} );
    }
    catch (NotExistsException ne)
    {
        throw new HomeException(PrChMsgID.HOME_CRS_START_FAILED,ne, new Object[]{crshome} );
    }
  }

  /**
   * Returns whether the service was running where it was checked, and stops it unless chkstat is
   * set. Stops are issued with true whatever the force argument is. Outside a cluster, the
   * service-wide running state decides.
   */
  private boolean stopService (Service svc, Node node, boolean force, boolean chkstat) throws HomeException {

    boolean serviceStopped = false;
    Trace.out("calling stop service");
    try
    {
      if (!m_isCluster) {
        boolean isRunning;
        try {
          isRunning = svc.isRunning();
        } catch (SoftwareModuleException sme) {
          throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_SERVICE_STATUS, sme, new Object[]{svc.getName()});
        }
        if (isRunning) {
          if (!chkstat)
            svc.stop(true);
            serviceStopped = true;
        }
      }
      else {
        // A cardinal service is checked on the node and stopped through a one-element node list.
        boolean isCardinal = svc.isCardinal();
        if (isCardinal) {
          Trace.out("cardinal service");
          CardinalService csvc = (CardinalService) svc;

          Trace.out("enter service stop");
          boolean isRunning;
          try {
            isRunning = csvc.isRunning(node);
          }
          catch(SoftwareModuleException sme) {
            throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_SERVICE_STATUS, sme, new Object[]{csvc.getName()});
          }
          if (isRunning) {
            if (!chkstat)  {
            Trace.out("stopping cardinal service");
              csvc.stop(true, getNodeList(node));
            }
            serviceStopped = true;
          }
        }
        else {
          // A non-cardinal service is stopped only if CRS lists the given node among the nodes
          // currently running it.
          CRSResource crsResource;
          try {
            crsResource = svc.crsResource();
          } catch (NotExistsException nee) {
            throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_SERVICE_STATUS, nee, new Object[]{svc.getName()});
          } catch (ServiceException se) {
            throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_SERVICE_STATUS, se, new Object[]{svc.getName()});
          }
          List<Node> nodes;
          try {
            nodes = crsResource.fetchRunningNodes();
          } catch (CRSException crse) {
            throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_SERVICE_STATUS, crse,
                new Object[]{crsResource.getName()});
          }
          // With no running nodes, nothing is stopped and false is returned. Node.equals decides
          // the match, so a null node matches no entry.
          if (nodes.size() == 0) {
            Trace.out("No nodes is hosting this service");
          } else {
            for (Node i : nodes) {
              Trace.out("enter for loop for service");
              Trace.out("Node name is " + i.getName());
              if (i.equals(node)) {
                if (!chkstat) {
                  Trace.out("enter service stop");
                  svc.stop(true);
                }
                serviceStopped = true;
              }
            }
          }
        }
      }
      return serviceStopped;
    }
    catch(AlreadyStoppedException ase)
    {
      throw new HomeException(PrChMsgID.HOME_SERVICE_STOP_FAILED,ase, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_SERVICE_STOP_FAILED,coe, new Object[]{});
    }
    catch(CRSException ce)
    {
      throw new HomeException(PrChMsgID.HOME_SERVICE_STOP_FAILED, ce, new Object[]{});
    }
    catch(SoftwareModuleException sme)
    {
        throw new HomeException(PrChMsgID.HOME_SERVICE_STOP_FAILED, sme, new Object[]{});
    }
    catch (NodeException ne)
    {
        throw new HomeException(PrChMsgID.HOME_SERVICE_STOP_FAILED, ne, new Object[]{});
    }
  }

  /**
   * Returns whether the database was running where it was checked. Outside a cluster, the whole
   * database is checked and stopped, with options parsed into a StopOptions array when given. On a
   * cluster, a cardinal database is looked up again and stopped on the one node with options as a
   * list. Otherwise, each instance running on the node is stopped with true.
   */
  private boolean stopDatabase(Database db, Node node, boolean force, boolean chkstat, String options) throws HomeException {

    boolean dbStopped = false;
    StopOptions [] soArr = null;

    Trace.out("stopping db instances");

    try {
      if (!m_isCluster)
      {
        boolean isRunning;
        try {
          isRunning = db.isRunning();
        } catch (SoftwareModuleException sme) {
          throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_SERVICE_STATUS, sme, new Object[]{db.getName()});
        }
        if (isRunning) {
          if (!chkstat)  {
            if(options != null){
              soArr = getStopOpt(options);
              db.stop(soArr, force);
            } else
              db.stop(force);
          }
          dbStopped = true;
        }
      }
      else
      {
        boolean isCardinal = db.isCardinal();
        if (isCardinal)  {
          Trace.out("cardinal db");
          DatabaseFactory df = DatabaseFactory.getInstance();
          CardinalDatabase cdb;

          try {
            // The cardinal view is fetched by user-assigned name, and a missing one is reported as
            // a missing database resource.
            cdb = df.getCardinalDatabase(db.getUserAssignedName());
          } catch (NotExistsException nee) {
            throw new HomeException(PrChMsgID.DB_RESOURCE_DOES_NOT_EXIST, nee, new Object[] { db.getName() });
          }
          boolean isRunning;
          try {
            isRunning = cdb.isRunning(node);
          } catch (SoftwareModuleException sme) {
            throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_DATABASE_STATUS, sme, new Object[]{cdb.getName()});
          }
          if (isRunning) {
            if (!chkstat) {
              Trace.out("enter instance stop");
              if(options != null) {
                List<StopOptions> solist = null;
                solist = getOptList(options);
                Trace.out("stopping db with options " + options);
                cdb.stop( getNodeList(node), solist, true);
              } else
                cdb.stop(getNodeList(node), true);
            }
            dbStopped = true;
          }
        }
        else
        {
          Trace.out("non-cardinal db");
          // Every instance is checked on the given node, and dbStopped becomes true if any one of
          // them was running there.
          List<DatabaseInstance> instList = db.instances();

          for (DatabaseInstance i : instList)
          {
            boolean isRunning;
            try {
              isRunning = i.isRunning(node);
            } catch (SoftwareModuleException sme) {
              throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_DB_INSTANCE_STATUS, sme, new Object[]{i.getName()});
            }
            if (isRunning) {
              if (!chkstat) {
                Trace.out("enter instance stop");
                i.stop(true);
              }
              dbStopped = true;
            }
          }
        }
      }
      return dbStopped;
    }
    catch(AlreadyStoppedException ase)
      {
      throw new HomeException(PrChMsgID.HOME_DB_STOP_FAILED, ase, new Object[]{});
      }
    catch (DatabaseException de) 
      {
      throw new HomeException(PrChMsgID.HOME_DB_STOP_FAILED, de, new Object[]{});
      }
    catch(CompositeOperationException coe)
      {
      throw new HomeException(PrChMsgID.HOME_DB_STOP_FAILED, coe, new Object[]{});
      }
    catch(SoftwareModuleException sme)
      {
      throw new HomeException(PrChMsgID.HOME_DB_STOP_FAILED, sme, new Object[]{});
    }

  }

  /**
   * Returns whether the listener was running. Outside a cluster, the listener as a whole is
   * checked and stopped. On a cluster, both the check and the stop target only the given node.
   */
  private boolean stopListener ( Listener lsnr, Node node, boolean force, boolean chkstat) throws HomeException {

    boolean lsnrStopped = false;
    try
    {
      if (!m_isCluster){
        boolean isRunning;
        try {
          isRunning = lsnr.isRunning();
        } catch (SoftwareModuleException sme) {
          throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_LISTENER_STATUS, sme, new Object[]{lsnr.getName()});
        }
        if (isRunning) {
          if (!chkstat)
            lsnr.stop(force);
          lsnrStopped = true;
        }
      }
      else {
        // One-element list holding the node, built here rather than through getNodeList; the
        // result is the same.
        List<Node> nodes = new ArrayList<Node>(1);
        nodes.add(node);
        boolean isRunning;
        try {
          isRunning = lsnr.isRunning(node);
        } catch (SoftwareModuleException sme) {
          throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_LISTENER_STATUS, sme, new Object[]{lsnr.getName()});
        }
        if (isRunning) {
          if (!chkstat)
            lsnr.stop(nodes, force);
          lsnrStopped = true;
        }
      }
      return lsnrStopped;
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_LSNR_STOP_FAILED, sme, new Object[]{});
    }
    catch(AlreadyStoppedException aee)
    {
      throw new HomeException(PrChMsgID.HOME_LSNR_STOP_FAILED, aee, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_LSNR_STOP_FAILED, coe, new Object[]{});
    }
  }

  /**
   * Returns true only when the start call returns normally. An already-running listener is traced
   * and returns false. The local force variable is not read.
   */
  private boolean startListener( Listener lsnr, Node node)  throws HomeException {

    boolean force = true;
    boolean lsnStart = false;
    try
    {
      if (!m_isCluster)  {
        lsnr.start();
        lsnStart = true;
      }
      else {
        lsnr.start(getNodeList(node));
        lsnStart = true;
      }
    }
    catch (SoftwareModuleException sme) {
      throw new HomeException(PrChMsgID.HOME_LSNR_START_FAILED, sme, new Object[] {});
    }
    catch (AlreadyRunningException are) {
      Trace.out ("Listener resource \""+ lsnr.getUserAssignedName()+ "\" is already running." + are);
    }
    catch(CompositeOperationException coe) {
      throw new HomeException(PrChMsgID.HOME_LSNR_START_FAILED, coe, new Object[] {});
    }
    return lsnStart;
  }

  /**
   * vipname is the short name produced by getName. The running check and the stop both target the
   * given node on a cluster and outside one alike.
   */
  private boolean stopVIP(String vipname, Node node, boolean force, boolean chkstat) throws HomeException {
    NodeAppsFactory naf = null;
    boolean vipStopped = false;

    try {
      naf = NodeAppsFactory.getInstance();
    } catch (SoftwareModuleException sme)
    {
      throw new HomeException(sme);
    }

    try {
      // The node is printed as null rather than dereferenced when no node was given.
      Trace.out("nodename = " + (( node == null ) ? null : node.getName()));
      Trace.out("vipname = " + vipname);
      VIP vip = naf.getVIP(vipname);

      Trace.out("Stop vip " + vip.getUserAssignedName());
      boolean isRunning;
      try {
        isRunning = vip.isRunning(node);
      } catch (SoftwareModuleException sme) {
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_VIP_STATUS, sme, new Object[]{vip.getName()});
      }
      if (isRunning) {
        if(!chkstat)
          vip.stop(getNodeList(node), force);
        vipStopped = true;
      }
      return vipStopped;
    }
    catch(AlreadyStoppedException ase)
    {
      throw new HomeException(PrChMsgID.HOME_VIP_STOP_FAILED, ase, new Object[]{});
    }
    catch(NotExistsException nse)
    {
      throw new HomeException(PrChMsgID.HOME_VIP_STOP_FAILED, nse, new Object[]{});
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_VIP_STOP_FAILED, sme, new Object[]{});
    }
    catch(NodeException ne)
    {
      throw new HomeException(PrChMsgID.HOME_VIP_STOP_FAILED, ne, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_VIP_STOP_FAILED, coe, new Object[]{});
    }
  }

  /**
   * Starts the VIP with no node argument, even for a node-scoped start. An already-running VIP is
   * traced and returns false, and a VIP that does not exist is a start failure.
   */
  private boolean startVIP(String vipname, Node node) throws HomeException  {
    NodeAppsFactory naf = null;
    boolean vipStart = false;

    try
    {
      naf = NodeAppsFactory.getInstance();
    }
    catch (SoftwareModuleException sme)
    {
      throw new HomeException(sme);
    }

    try
    {
      VIP vip = naf.getVIP(vipname);
      Trace.out("Start vip " +  vip.getUserAssignedName());
      vip.start();
      vipStart = true;
    }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_VIP_START_FAILED, nee, new Object[]{});
    }

    catch(AlreadyRunningException ase)
    {
      Trace.out("VIP resource is already running."+ase);
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_VIP_START_FAILED, sme, new Object[]{});
    }
    return vipStart; 

  }

  /**
   * Looks up the SCAN VIP by full resource name and checks it on the node, but the stop call
   * itself takes no node. Returns whether it was running.
   */
  private boolean stopScanVip(String resname, Node node, boolean force, boolean chkstat) throws HomeException {

    ScanFactoryImpl sf = null;
    boolean svipStopped = false;

    try {

      sf = ScanFactoryImpl.getInstance();
      ScanVIP svip = sf.getScanVIP(resname);
      boolean isRunning;
      try {
        isRunning = svip.isRunning(node);
      } catch (SoftwareModuleException sme) {
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_SCAN_VIP_STATUS, sme, new Object[]{svip.getName()});
      }
      if (isRunning) {
        if (!chkstat)
          svip.stop(force);
        svipStopped = true;
      }
      return svipStopped;
    }
    catch ( AlreadyStoppedException ase )
    {
        throw new HomeException(PrChMsgID.HOME_SCANVIP_STOP_FAILED, ase, new Object[]{});
    }
    catch ( SoftwareModuleException sme )
    {
        throw new HomeException(PrChMsgID.HOME_SCANVIP_STOP_FAILED, sme, new Object[]{});
     }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_SCANVIP_STOP_FAILED, nee, new Object[]{});
    }
  }

  /**
   * Starts only if the SCAN VIP is not running on the node, and returns true only in that case. An
   * AlreadyRunningException is traced and returns false.
   */
  private boolean startScanVip(String resname, Node node) throws HomeException  {

    ScanFactoryImpl sf = null;
    boolean svipStart = false;
    ScanVIP svip = null;

    try {

      sf = ScanFactoryImpl.getInstance();
      svip= sf.getScanVIP(resname);
      
      if(!svip.isRunning(node)){
        svip.start();
        svipStart = true;
      }
    }
    catch ( AlreadyRunningException are )
    {
      Trace.out ("ScanVIP resource \""+svip.getUserAssignedName()+"\" is already running." + are);
    }
    catch ( SoftwareModuleException sme )
    {
      throw new HomeException(PrChMsgID.HOME_SCANVIP_START_FAILED, sme, new Object[]{});
     }
    catch ( NotExistsException ne )
    {
      throw new HomeException(PrChMsgID.HOME_SCANVIP_START_FAILED, ne, new Object[]{});
    }
    return svipStart;

 }

  /**
   * Same pattern as stopScanVip, for a SCAN listener found by full resource name. It is checked on
   * the node, and the stop call takes no node.
   */
  private boolean stopScanListener(String resname, Node node, boolean force, boolean chkstat) throws HomeException {

    ScanFactoryImpl sf = null;
    boolean slsnrStopped = false;

    try {

      sf = ScanFactoryImpl.getInstance();
      ScanListener slsnr = sf.getScanListener(resname);
      boolean isRunning;
      try {
        isRunning = slsnr.isRunning(node);
      } catch (SoftwareModuleException sme) {
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_SCAN_LISTENER_STATUS, sme, new Object[]{slsnr.getName()});
      }
      if (isRunning) {
        if (!chkstat)
          slsnr.stop(force);
        slsnrStopped = true;
      }
      return slsnrStopped;
    }
    catch ( AlreadyStoppedException ase )
    {
        throw new HomeException(PrChMsgID.HOME_SCANLSNR_STOP_FAILED, ase, new Object[]{});
    }
    catch ( SoftwareModuleException sme )
    { 
      throw new HomeException(PrChMsgID.HOME_SCANLSNR_STOP_FAILED, sme, new Object[]{});
    }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_SCANLSNR_STOP_FAILED, nee, new Object[]{});
    }

  }

  /**
   * Starts the SCAN listener on the node only when it is not running there. As in startGNS and
   * startCVU, an AlreadyRunningException here is reported as a start failure rather than traced.
   */
  private boolean startScanListener(String resname, Node node) throws HomeException  {

    ScanFactoryImpl sf = null;
    boolean slsnrStart = false;
    
    try {

      sf = ScanFactoryImpl.getInstance();
      ScanListener slsnr = sf.getScanListener(resname);
      if( !slsnr.isRunning(node)) {
        slsnr.start(node);
        slsnrStart = true;
      }
    }
    catch ( AlreadyRunningException ase )
    {
        throw new HomeException(PrChMsgID.HOME_SCANLSNR_START_FAILED, ase, new Object[]{});
    }
    catch ( SoftwareModuleException sme )
    {
      throw new HomeException(PrChMsgID.HOME_SCANLSNR_START_FAILED, sme, new Object[]{});
    }
    catch( NotExistsException sme ) 
    {
      throw new HomeException(PrChMsgID.HOME_SCANLSNR_START_FAILED, sme, new Object[]{});
    }
    return slsnrStart;
  }

  /**
   * ONS is a single object obtained from the factory. Outside a cluster it is checked and stopped
   * as a whole; on a cluster it is checked and stopped on the one node. Returns whether it was
   * running.
   */
  private boolean stopONS(Node node, boolean force, boolean chkstat) throws HomeException {

    NodeAppsFactory naf = null;
    boolean onsStopped = false;
    try
    {
      naf = NodeAppsFactory.getInstance();
    }
    catch (SoftwareModuleException sme)
    {
      throw new HomeException(sme);
    }

    try
    {
      ONS ons = naf.getONS();

      if (!m_isCluster)  {
        boolean isRunning;
        try {
          isRunning = ons.isRunning();
        } catch (SoftwareModuleException sme) {
          throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_ONS_STATUS, sme, new Object[]{ons.getName()});
        }
        if (isRunning) {
          if (!chkstat)
            ons.stop(force);
          onsStopped = true;
        }
      }
      else {
        boolean isRunning;
        try {
          isRunning = ons.isRunning(node);
        } catch (SoftwareModuleException sme) {
          throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_ONS_STATUS, sme, new Object[]{ons.getName()});
        }
        if (isRunning) {
           if (!chkstat)
             ons.stop(getNodeList(node), force);
           onsStopped = true;
        }
      }
      return onsStopped;
    }
    catch (NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_ONS_STOP_FAILED, nee, new Object[]{});
    }
    catch(AlreadyStoppedException ase)
    {
      throw new HomeException(PrChMsgID.HOME_ONS_STOP_FAILED, ase, new Object[]{});
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_ONS_STOP_FAILED, sme, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_ONS_STOP_FAILED, coe, new Object[]{});
    }
  }

  /**
   * Starts ONS as a whole outside a cluster, or on the one-element node list on a cluster. An
   * already-running ONS is traced and returns false.
   */
  private boolean startONS(Node node) throws HomeException {

    NodeAppsFactory naf = null;
    boolean onsStart = false;
    try
    {
      naf = NodeAppsFactory.getInstance();
    }
    catch (SoftwareModuleException sme)
    {
      throw new HomeException(sme);
    }

    try
    {
      ONS ons = naf.getONS();

      if (!m_isCluster)  {
        ons.start();
    }
      else{
          ons.start(getNodeList(node));
      }
      onsStart = true;
    }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_ONS_START_FAILED, nee, new Object[]{});
    }
    catch(AlreadyRunningException are)
    {
      Trace.out("ONS resource is already running."+are);
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_ONS_START_FAILED, sme, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_ONS_START_FAILED, coe, new Object[]{});
    }
    return onsStart;
  }

  /**
   * Always addresses network number 1 from the factory, checking it and stopping it on the given
   * node in either mode. Returns whether it was running.
   */
  private boolean stopNETWORK(Node node, boolean force, boolean chkstat) throws HomeException {

    NodeAppsFactory naf = null;
    boolean netStopped = false;
    try
    {
      naf = NodeAppsFactory.getInstance();
    }
    catch (SoftwareModuleException sme)
    {
        throw new HomeException(sme);
    }
    try {
      Network nw = naf.getNetwork(1);
      boolean isRunning;
      try {
        isRunning = nw.isRunning(node);
      } catch (SoftwareModuleException sme) {
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_NETWORK_STATUS, sme, new Object[]{nw.getName()});
      }
      if (isRunning)  {
        if (!chkstat)
          nw.stop(getNodeList(node), force);
        netStopped = true;
      }
      return netStopped;
    }
    catch (NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_NET_STOP_FAILED, nee, new Object[]{});
    }
    catch(AlreadyStoppedException ase)
    {
      throw new HomeException(PrChMsgID.HOME_NET_STOP_FAILED, ase, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_NET_STOP_FAILED, coe, new Object[]{});
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_NET_STOP_FAILED, sme, new Object[]{});
    }
  }

  /**
   * Starts network number 1 on the one-element node list in either mode. An already-running
   * network is traced and returns false.
   */
  private boolean startNETWORK(Node node) throws HomeException {

    NodeAppsFactory naf = null;
    boolean netStart = false;
    try
    {
      naf = NodeAppsFactory.getInstance();
    }
    catch (SoftwareModuleException sme)
    {
        throw new HomeException(sme);
    }
    
    try {

      Network nw = naf.getNetwork(1);
      nw.start(getNodeList(node));
      netStart = true;
    }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_NET_START_FAILED, nee, new Object[]{});
    }
    catch(AlreadyRunningException are)
    {
      Trace.out("Network resource is already running."+are);
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_NET_START_FAILED, sme, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_NET_START_FAILED, coe, new Object[]{});
    }
    return netStart;
  }

  /**
   * Failures while getting the factory are wrapped directly. Failures after that are reported as a
   * GNS stop failure, with the exception passed as a message argument rather than as the cause.
   * GNS is checked on the node but stopped as a whole.
   */
  private boolean stopGNS(Node node, boolean force, boolean chkstat) throws HomeException  {

    GNSFactory gf = null;
    boolean gnsStopped = false;

    try
    {
      gf = GNSFactory.getInstance();
    }
    catch (VIPNotFoundException vnfe)
    {
      throw new HomeException(vnfe);
    }
    catch (SoftwareModuleException sme)
    {
        throw new HomeException(sme);
    }
    try
    {
      GNS gns = gf.getGNS();
      boolean isRunning;
      try {
        isRunning = gns.isRunning(node);
      } catch (SoftwareModuleException sme) {
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_GNS_STATUS, sme, new Object[]{gns.getName()});
      }
      if (isRunning) {
        if (!chkstat)
          gns.stop(force);
        gnsStopped = true;
      }
      return gnsStopped;
    }
    catch( NotExistsException nee )
    {
      throw new HomeException(PrChMsgID.HOME_GNS_STOP_FAILED, new Object[] {nee});
    }
    catch ( VIPNotFoundException vnfe )
    {
      throw new HomeException(PrChMsgID.HOME_GNS_STOP_FAILED, new Object[] {vnfe});
    }
    catch ( GNSException ge )
    {
      throw new HomeException(PrChMsgID.HOME_GNS_STOP_FAILED, new Object[] {ge});
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_GNS_STOP_FAILED, new Object[] {sme});
    }
  }

  /**
   * Returns true whenever no exception occurs, including when the start was skipped.
   */
  private boolean startGNS(Node node, boolean vipStart) throws HomeException {

    GNSFactory gf = null;
    boolean gnsStart = false;
    try
    {
      gf = GNSFactory.getInstance();
    }
    catch (VIPNotFoundException vnfe)
    {
      throw new HomeException(vnfe);
    }
    catch (SoftwareModuleException sme)
    {
        throw new HomeException(sme);
    }

    try
    {
      GNS gns = gf.getGNS();
      // Because of short-circuiting, gns.isRunning runs only when vipStart is true. With vipStart
      // false, start is always called, and an AlreadyRunningException then becomes a start
      // failure.
      if(!((vipStart) && (gns.isRunning())))
        gns.start();
    }
    catch ( AlreadyRunningException are )
    {
      throw new HomeException(PrChMsgID.HOME_GNS_START_FAILED, new Object[] {are});
    }
    catch( NotExistsException nee )
    {
      throw new HomeException(PrChMsgID.HOME_GNS_START_FAILED, new Object[] {nee});
    }
    catch ( VIPNotFoundException vnfe )
    {
      throw new HomeException(PrChMsgID.HOME_GNS_START_FAILED, new Object[] {vnfe});
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_GNS_START_FAILED, new Object[] {sme});
    }
    gnsStart = true;
    return gnsStart;
  }

  /**
   * Before ASM itself, stops every database whose start dependencies mention a disk group,
   * together with its services. It appends SVC lines for services that were running, then a DB
   * line, through its own writer on the same file. It then checks ASM and, unless chkstat is set,
   * stops it as a whole outside a cluster or on the node on a cluster. An IOException counts as an
   * ASM stop failure.
   */
  private boolean stopASM(Node node, String fname, boolean force, boolean chkstat, String options) throws HomeException {

    boolean asmStopped = false;

    try
    {
       // Create file
      FileWriter fstream = new FileWriter(fname, true);
      BufferedWriter out = new BufferedWriter(fstream);
      
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      // Selects resources whose START_DEPENDENCIES contain the DG literal; of these, only names
      // ending in .db are handled.
      Filter dbasmfilter = crsFactory.getFilter( Filter.Comparator.CONTAINS, 
          ResourceType.LocalResource.START_DEPENDENCIES.name(),
          ResourceLiterals.DG.toString());
      
       List<ResourceAttribute> resList = crsFactory.searchResources( CRSEntity.Type.Resource, dbasmfilter);

       for(ResourceAttribute attr : resList)
       {
         String resname = attr.getValue();
         // Other dependents of disk groups are neither stopped nor written here.
         if(resname.endsWith(".db"))
         {

           Trace.out("dbresname = " + resname );
           DatabaseFactory df = DatabaseFactory.getInstance();
           String dbName = DatabaseImpl.getUserAssignedName(resname);
           Trace.out("dbName = " + dbName);
           Database db = df.getDatabase(dbName);
           
           List<Service> svcList = db.services();
           for(Service s : svcList) 
           {
             Trace.out("service name is " + s.getUserAssignedName());
             String svcname = ServiceImpl.getResourceName(s.getUserAssignedName(), dbName, false);
             Trace.out("service resname is " +svcname);
             // A service that was stopped, or found running when chkstat is set, is written before
             // its database. In the reverse walk of startCRSHomeres it therefore comes after the
             // database.
             boolean serviceStop = stopService(s, node, force, chkstat);
             if (serviceStop)
             {
               out.write(ResourceLiterals.SVC.toString()+'-'+s.getUserAssignedName());
               out.newLine();
             }
           }
           // stop the database
           boolean dbStop = stopDatabase(db, node, force, chkstat, options);
           if (dbStop) 
           {
             out.write(ResourceLiterals.DB.toString()+'-'+dbName);
             out.newLine();
           }
         } 
       }
       // ASM is checked only after its dependent databases have been handled.
       ASMFactory asmfact = ASMFactory.getInstance();
       ASM asm = asmfact.getASM();
       
       if (!m_isCluster)  {
         boolean isRunning;
         try {
           isRunning = asm.isRunning();
         } catch (SoftwareModuleException sme) {
           throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_ASM_STATUS, sme, new Object[]{asm.getName()});
         }
         if (isRunning) {
           if (!chkstat)
             asm.stop(force);
           asmStopped = true;
         }
       }
       else {
         boolean isRunning;
         try {
           isRunning = asm.isRunning(node);
         } catch (SoftwareModuleException sme) {
           throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_ASM_STATUS, sme, new Object[]{asm.getName()});
         }
         if (isRunning) {
           if (!chkstat)
             asm.stop(getNodeList(node), force);
           asmStopped = true;
         }
       }
       //Close the output stream
       out.close();
       return asmStopped;
    }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_STOP_FAILED, nee, new Object[]{});
    }
    catch(AlreadyStoppedException ase)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_STOP_FAILED, ase, new Object[]{});
    }
    catch (SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_STOP_FAILED, sme, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_STOP_FAILED, coe, new Object[]{});
    }
    catch (CRSException cre)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_STOP_FAILED, cre, new Object[]{});
    }
    catch (IOException ioe)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_STOP_FAILED, ioe, new Object[]{});
    }
  }

  /**
   * Starts ASM as a whole outside a cluster, or on the one-element node list on a cluster. An
   * already-running ASM is traced and returns false.
   */
  private boolean startASM(Node node) throws HomeException {

    List<ASMInstance> asmInstList = null;
    List<DiskGroup> dgList = null;
    List<DatabaseInstance> dbinstList = null;
    boolean asmStart = false;

    try
    {
       ASMFactory asmfact = ASMFactory.getInstance();
       ASM asm = asmfact.getASM();
       if (!m_isCluster)
       {
         asm.start();
       }
       else
       {
         asm.start(getNodeList(node));
       }
       asmStart = true;
    }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_START_FAILED, nee, new Object[]{});
    }
    catch(AlreadyRunningException are)
    {
      Trace.out("ASM resource is already running."+are);
    }

    catch (SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_START_FAILED, sme, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_ASM_START_FAILED, coe, new Object[]{});
		}
    return asmStart;
  }

  /**
   * Returns whether the disk group was running. Outside a cluster it is checked and stopped as a
   * whole; on a cluster it is checked and stopped on the given node. ASM errors are reported as
   * disk-group stop failures.
   */
  private boolean stopDG(DiskGroup diskg, Node node, boolean force, boolean chkstat ) throws HomeException {

    boolean dgStopped = false;
    try
    {
      if (!m_isCluster) {
        boolean isRunning;
        try {
          isRunning = diskg.isRunning();
        } catch (SoftwareModuleException sme) {
          throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_DISK_GROUP_STATUS, sme, new Object[]{diskg.getName()});
        }
        if (isRunning) {
          if (!chkstat)
            diskg.stop(force);
          dgStopped = true;
        }
      }
      else {
        boolean isRunning;
        try {
          isRunning = diskg.isRunning(node);
        } catch (SoftwareModuleException sme) {
          throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_DISK_GROUP_STATUS, sme, new Object[]{diskg.getName()});
        }
        if (isRunning) {
          if (!chkstat)
           diskg.stop(getNodeList(node), force);
          dgStopped = true;
        }
      }
      return dgStopped;
    } catch (ASMException ae)
    {
      throw new HomeException(PrChMsgID.HOME_DG_STOP_FAILED, ae, new Object[]{});
    }
    catch(AlreadyStoppedException ase)
    {
      throw new HomeException(PrChMsgID.HOME_DG_STOP_FAILED, ase, new Object[]{});
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_DG_STOP_FAILED, sme, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_DG_STOP_FAILED, coe, new Object[]{});
    }
  }

  /**
   * Starts the disk group as a whole outside a cluster, or on the node list on a cluster. An
   * AlreadyRunningException is ignored without a trace and leaves the result false.
   */
  private boolean startDG(DiskGroup diskg, Node node) throws HomeException {
    boolean dgStart = false;
    try
    {
      if (!m_isCluster)
        diskg.start();
      else {
         diskg.start(getNodeList(node));
      }
      dgStart = true;
    }
    catch (ASMException ae)
    {
      throw new HomeException(PrChMsgID.HOME_DG_START_FAILED, ae, new Object[]{});
    }
    catch ( AlreadyRunningException e ) {
      // continue
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_DG_START_FAILED, sme, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_DG_START_FAILED, coe, new Object[]{});
    }
    return dgStart;
  }

  /**
   * Wraps the node in a new one-element list, so a null node gives a list that holds null. No
   * HomeException is thrown here despite the declaration.
   */
  private List<Node> getNodeList(Node node) throws HomeException
  {
    ArrayList<Node> nodeList = new ArrayList<Node>(1);
    nodeList.add(node);
    return nodeList;
  }

  /**
   * Reads the file line by line into a list in file order, one entry per line, including empty
   * lines. The start paths walk this list backwards, and the status calls return it as their
   * result.
   */
  private ArrayList<String> createlist(String fname) throws HomeException {
    ArrayList<String> resList = new ArrayList<String>();
    try
    {
      try{
        Trace.out("entering createlist");
        //Read file
        FileReader fstream = new FileReader(fname);
        // Get the object of Buffered Reader
        BufferedReader bufRead = new BufferedReader(fstream);
 
        String resname = null;
        // Read the first name of the resources
        resname = bufRead.readLine();
        Trace.out("resname in createlist is " + resname);

        while( resname!= null )
        {
          // add the resource name to the list
          resList.add(resname);
          // Read next resource name in the list
          resname = bufRead.readLine();
          Trace.out("resname in while " + resname);
        }
        // Close the buffer reader
        bufRead.close();
      }
      catch(ArrayIndexOutOfBoundsException e){
        throw new HomeException(e);
      }
      catch(IOException ioe)
      {
        throw new HomeException(ioe);
      }
    }
    finally
    {
      return resList;
    }
  }

  /**
   * Outside a cluster, and for non-cardinal services on a cluster, starts with the OPEN option and
   * no node. A cardinal service is looked up again by database and service name and started on the
   * node. An already-running service is traced.
   */
  private boolean startService(Service svc, Node node) throws HomeException {

    Trace.out("calling start service");

    StartOptions [] stArr = {StartOptions.OPEN} ;
    boolean svcStart = false;

    try
    {
      if (!m_isCluster)
      {
        svc.start(stArr);
        svcStart = true;
      }
      else
      {
        boolean isCardinal = svc.isCardinal();

        if (isCardinal)
        {
          Trace.out("starting cardinal service");
          DatabaseFactory df = DatabaseFactory.getInstance();
          Database db = svc.database();
          CardinalService csvc = df.getCardinalService((db.getUserAssignedName()), (svc.getUserAssignedName()));
          csvc.start(getNodeList(node));
          svcStart = true;
        }
        else
        {
          Trace.out("non-cardinal service");
          svc.start(stArr);
        }
      }
    }
    catch (AlreadyRunningException are)
    {
      Trace.out("Service resource \""+svc.getUserAssignedName()+"\" is already running." +are);
    }

    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_SERVICE_START_FAILED, coe, new Object[]{});
    }
    catch(NotExistsException noe)
    {
      throw new HomeException(PrChMsgID.HOME_SERVICE_START_FAILED, noe, new Object[]{});
    }
    catch(SoftwareModuleException se)
    {
      throw new HomeException(PrChMsgID.HOME_SERVICE_START_FAILED, se, new Object[]{});
    }
    return svcStart;
  }

  /**
   * Outside a cluster, and for non-cardinal databases on a cluster, starts the database with no
   * node argument. A cardinal database is looked up again by user-assigned name and started on the
   * node. An already-running database is traced.
   */
  private boolean startDatabase(Database db, Node node) throws HomeException {

    Trace.out("starting db instances");

    boolean dbStart = false;

    try
    {
      if (!m_isCluster) {
      db.start();
        dbStart = true;
      }
      else
      {
        boolean isCardinal = db.isCardinal();
        if (isCardinal)
        {
          Trace.out("cardinal db");
          DatabaseFactory df = DatabaseFactory.getInstance();
          CardinalDatabase cdb = df.getCardinalDatabase(db.getUserAssignedName());
          cdb.start(getNodeList(node));
          dbStart = true;
        }
        else
        {
          Trace.out("non-cardinal db");
          db.start();
        }
      }
    }
    catch (AlreadyRunningException are)
    {
        Trace.out("Database resource \""+db.getUserAssignedName()+"\" is already running."+are);
    }
    catch(DatabaseException de)
    {
      throw new HomeException(PrChMsgID.HOME_DB_START_FAILED, de, new Object[]{});
    }
    catch(NotExistsException noe)
    {
      throw new HomeException(PrChMsgID.HOME_DB_START_FAILED, noe, new Object[]{});
    }
    catch(SoftwareModuleException se)
    {
      throw new HomeException(PrChMsgID.HOME_DB_START_FAILED, se, new Object[]{});
    }
    catch(CompositeOperationException coe)
    {
      throw new HomeException(PrChMsgID.HOME_DB_START_FAILED, coe, new Object[]{});
    }
    return dbStart;
  }

  /**
   * CVU is checked on the node but stopped as a whole. Returns whether it was running.
   */
  private boolean stopCVU(Node node, boolean force, boolean chkstat) throws HomeException {

    boolean cvuStopped = false;
    try
    {
       CVUFactory cv = CVUFactory.getInstance();
       CVU cvu = cv.getCVU();
      boolean isRunning;
      try {
        isRunning = cvu.isRunning(node);
      } catch (SoftwareModuleException sme) {
        throw new HomeException(PrChMsgID.FAILED_WHILE_CHECKING_CVU_RESOURCE_STATUS, sme, new Object[]{cvu.getName()});
      }
      if (isRunning) {
        if (!chkstat)
          cvu.stop(force);
        cvuStopped = true;
      }
      return cvuStopped;
    }
    catch(AlreadyStoppedException ase)
    {
      throw new HomeException(PrChMsgID.HOME_CVU_STOP_FAILED, ase, new Object[]{});
    }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_CVU_STOP_FAILED, nee, new Object[]{});
    }
    catch(CVUException cve)
    {
      throw new HomeException(PrChMsgID.HOME_CVU_STOP_FAILED, cve, new Object[]{});
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_CVU_STOP_FAILED, sme, new Object[]{});
    }
  }

  /**
   * Starts CVU with no node argument. An already-running CVU is reported as a start failure here.
   */
  private boolean startCVU(Node node) throws HomeException {

    boolean cvuStart = false;
    try
    {
       CVUFactory cv = CVUFactory.getInstance();
       CVU cvu = cv.getCVU();
       cvu.start();
       cvuStart = true;
    }
    catch (AlreadyRunningException are)
    {
      throw new HomeException(PrChMsgID.HOME_CVU_START_FAILED, are, new Object[]{});
    }
    catch(NotExistsException nee)
    {
      throw new HomeException(PrChMsgID.HOME_CVU_START_FAILED, nee, new Object[]{});
    }
    catch(CVUException cve)
    {
      throw new HomeException(PrChMsgID.HOME_CVU_START_FAILED, cve, new Object[]{});
    }
    catch(SoftwareModuleException sme)
    {
      throw new HomeException(PrChMsgID.HOME_CVU_START_FAILED, sme, new Object[]{});
    }
    return cvuStart;
  }

  // Get the Status of the oracle DB home
  private ArrayList<String> statusDBHomeres( Node node, String orclhome, String sfile) throws HomeException {

    // Runs the database stop path with force false and chkstat true. This writes the running
    // database and listener names to sfile without stopping them, and the file is then read back.
    ArrayList<String> resList;
    stopDBHomeres( node, orclhome, sfile, false, true, null);
    resList = createlist(sfile);
    return resList;
  }

  // Get the Status of the CRS Home
  private ArrayList<String> statusCRSHomeres( Node node, String orclhome, String sfile) throws HomeException {

    // Same as statusDBHomeres, but over the clusterware resource kinds, so the result can also
    // include SVC and DB lines that stopASM wrote.
    ArrayList<String> resList;
    stopCRSHomeres( node, orclhome, sfile, false, true, null);
    resList = createlist(sfile);
    return resList;
  }

  // Get the status of the SIHA home
  private ArrayList<String> statusHAHomeres( Node node, String orclhome, String sfile) throws HomeException {

    // Calls stopCRSHomeres directly. Going through stopHAHomeres would stop resources, since that
    // method passes false for chkstat.
    ArrayList<String> resList;
    stopCRSHomeres( node, orclhome, sfile, false, true, null);
    resList = createlist(sfile);
    return resList;
  }

  /**
   * Splits on literal dots (Pattern.quote keeps the dot from matching any character) and requires
   * exactly three fields, the first equal to "ora" in any case. Returns the middle field. For
   * example, "ora.abc.vip" gives "abc", while "ora.a.b.vip" has four fields and throws a
   * HomeException.
   */
  private String getName(String resName) throws HomeException
  {
    String [] values = resName.split(Pattern.quote(String.valueOf('.')));
    
    if (values.length != 3
          || (! "ora.".equalsIgnoreCase(values[0] + String.valueOf('.')))){
      Trace.out("Error: Expect the resource name to have 3 fields and start with ora");
      Trace.out(" It has " + values.length + " fields. It starts with " + values[0]);
      throw new HomeException(PrCrMsgID.RES_ATTR_VALUE_INVALID, "", resName);
    }

    return values[1];
  }
  
  /**
   * Splits on commas, trims each piece and maps it with StopOptions.getEnumMember, keeping the
   * given order, so "a, b" yields the members for "a" then "b". A DatabaseException from
   * getEnumMember reaches stopDatabase, which reports it as a database stop failure.
   */
  private List<StopOptions> getOptList(String options) throws DatabaseException {
    
    String [] optValues = options.split(",");  
    List<StopOptions> solist = new ArrayList<StopOptions>(optValues.length);
    for(int i=0; i < optValues.length; i++) {
      solist.add(StopOptions.getEnumMember(optValues[i].trim()));
    }   
    return solist;
  }
  
  /**
   * Array form of getOptList, with the same splitting and trimming. It is used where the stop
   * calls take a StopOptions array: the stop-mode attribute in stopDBHomeres and the non-cluster
   * database stop.
   */
  private StopOptions[] getStopOpt(String options) throws DatabaseException {
    String [] optValues = options.split(","); 
    StopOptions [] soArr = new StopOptions[optValues.length]; 
    for(int i=0; i < soArr.length; i++) {
      soArr[i] = StopOptions.getEnumMember(optValues[i].trim());
    }   
    return soArr;
  }
}
