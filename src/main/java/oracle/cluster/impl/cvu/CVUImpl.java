/*
 * Manages the cluster verification resource registered in CRS: registering it with a check
 * interval, a destination directory and network dependencies, reading and updating its attributes,
 * relocating it between nodes, and enabling, disabling or removing it. getInstance builds a single
 * instance lazily, and its constructor looks up the resource and caches the attribute handle, name
 * and display name in fields shared with the inherited module base. The attribute getters and
 * setters work directly on the cached CRS resource, so they need that lookup, or create, to have
 * set it first. Failures from the CRS, install and cluster layers are wrapped into CVUException or
 * RelocateException with a message ID.
 */
package oracle.cluster.impl.cvu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.cvu.CVU;
import oracle.cluster.cvu.CVUConstants;
import oracle.cluster.cvu.CVUException;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.RelocatableImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceDependency;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.nodeapps.NetworkImpl;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.InstallException;
import oracle.cluster.nodeapps.NodeAppsFactory;
import oracle.cluster.resources.PrCnMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.ClusterOperationException;
import oracle.ops.mgmt.cluster.InvalidNodeListException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.opsctl.OptEnum;

/**
 * Callers give check intervals in minutes, while the resource's run interval attribute holds
 * seconds; create, setCheckTime and getCheckTime do the conversion.
 */
public class CVUImpl extends SoftwareModuleImpl implements CVU, CVUConstants
{

    /* CRS resource attribute fields */
    private ResourceAttribute m_nameAttr;

    /* a static reference to self */
    private static CVUImpl s_instance             = null;
    /**
     * s_instance holds the one object handed out by getInstance; s_cvuInitialized records that
     * initializeCVU has run, and finalize clears it again.
     */
    private static boolean s_cvuInitialized      = false;

    /**
     * Private, so instances come only from getInstance.
     */
    private CVUImpl() throws CVUException
    {
        Trace.out("Getting CRS resource.");
        try
        {
            // A missing resource is tolerated so the singleton can exist before create registers
            // it; any other CRS failure aborts construction, and getInstance then leaves
            // s_instance null so the next call tries again.
            getCRSResource();
        }
        catch (NotExistsException nee)
        {
            // the resource may not be registered yet
        }
        catch (CRSException crse)
        {
            Trace.out("Caught CRS exception \"%s\": %s",
                      new Object[] { m_nameAttr.getValue(),
                                     crse.getMessage() });
            throw new CVUException(crse);
        }

        Trace.out("Initializing CVUimpl");
        Trace.out("CVU impl initialized: "+s_cvuInitialized);
        // The flag is static, so if an earlier object already set it, construction returns early
        // without calling initializeCVU again.
        if (s_cvuInitialized)
        {
          Trace.out("CVU impl already initialized.");
          return;
        }
        initializeCVU();

        Trace.out("CVU implementation is initialized.");
    }

    private static void initializeCVU()
    {
          s_cvuInitialized = true;
    }

    /**
     * Looks up the resource once and fills the name fields; the early return on a non-null
     * inherited m_crsResource makes repeated calls cheap and leaves earlier values in place.
     */
    private void getCRSResource() throws NotExistsException, CRSException, CVUException
    {
        if (m_crsResource!=null) return;

        CRSFactoryImpl crsFactoryImpl = CRSFactoryImpl.getInstance();

        String resourceName = getResourceName();

        Trace.out("Creating CVU resource type: " + resourceName);
        // The attribute pairs the CVU NAME attribute with the name from getResourceName, so lookup
        // and create address the same resource.
        m_nameAttr = crsFactoryImpl.create(ResourceType.CVU.NAME.name(),resourceName);

        Trace.out("Created CVU resource type: " + resourceName);

        // set up names
        m_name = m_nameAttr.getValue();

        // split takes a regular expression, so the dot is quoted; a bare "." would match every
        // character and leave no usable pieces. With a name such as "ora.abc" the pieces are "ora"
        // and "abc", and the second becomes the display name.
        String [] values = m_name.split(Pattern.quote(String.valueOf('.')));
        m_displayName = values[1];

        Trace.out("Getting CRS resource : " + m_nameAttr.getValue());
        // If this lookup throws, m_crsResource stays null while m_nameAttr and both names are
        // already set.
        m_crsResource = ((CRSResourceImpl) CRSFactoryImpl.getInstance().get(m_nameAttr));
        Trace.out("Got CRS resource \"%s\"", new Object[] { m_nameAttr.getValue() });
    }

    /**
     * Registers the resource from the CVU type's default profile. checkInterval is in minutes and
     * must lie between 10 and 35791394; the upper bound is the largest value whose product with 60
     * still fits in an int, since 35791394 * 60 = 2147483640.
     */
    void create(Version v, int checkInterval, String destLoc) throws AlreadyExistsException, CVUException
    {
        if(checkInterval<10)
        {
          throw new CVUException(PrCnMsgID.BELOW_MIN_CVU_CHECK_INTERVAL, 
                                 checkInterval, 10);
        }
        if(checkInterval>35791394)
        {
          throw new CVUException(PrCnMsgID.ABOVE_MAX_CVU_CHECK_INTERVAL, 
                                 checkInterval, 35791394);
        }
        boolean isSetDestLoc = false;
        // A null or empty destLoc skips validation and leaves the profile's destination attribute
        // untouched.
        if(destLoc!=null&&!destLoc.equals("")){
          isSetDestLoc = true;
          validateDestLoc(destLoc);
        }
        // For example, 360 minutes becomes 21600 seconds.
        int intervalSeconds = checkInterval*60;
        ClusterwareInfo clustInfo = new ClusterwareInfo(); 
        boolean isApplicationCluster = false;
        try
        {
          // On an application cluster the default network resource is neither required nor used as
          // a dependency.
          isApplicationCluster = clustInfo.isApplicationCluster();
        }
        catch (InstallException ie)
        {
          throw new CVUException(ie);
        }
        try
        {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

            // Builds the name of the network resource for the default network number, so its
            // registration can be checked and dependencies can refer to it.
            ResourceAttribute netAttr = crsFactory.create(
                                ResourceType.Network.NAME.name(),
                                NetworkImpl.getResourceName(
                                  String.valueOf(
                                    NodeAppsFactory.getInstance().getDefaultNetworkNumber())));

            if (!crsFactory.isRegistered(netAttr.getValue(), CRSEntity.Type.Resource) && !isApplicationCluster)
                throw new CVUException(PrCrMsgID.CVU_NETWORK_RES_NOT_EXISTS);

            ResourceAttribute cvuTypeAttr = crsFactory.create(ResourceType.CVU.NAME.name(),
                                    ResourceType.CVU.NAME.toString());

            List <ResourceAttribute> attrList =
              crsFactory.getResourceTypeEntity(cvuTypeAttr).getAttributes();

            // Starts from the type's attribute list and overrides only the entries matched by
            // name, ignoring case; attributes with no match keep the type's values.
            attrList = ResourceType.getProfile(attrList);
            for(ResourceAttribute attr : attrList)
            {
              if(attr.getName().equalsIgnoreCase(ResourceType.CVU.NAME.name()))
              {
                attr.setValue(getResourceName());
              }
              else if(attr.getName().equalsIgnoreCase(
                        ResourceType.CVU.DESCRIPTION.name()))
              {
                attr.setValue(ResourceLiterals.CVU_RES_DESC.toString());
              }
              else if(attr.getName().equalsIgnoreCase(
                        ResourceType.CVU.RUN_INTERVAL.name()))
              {
                attr.setValue(String.valueOf(intervalSeconds));
              }
              else if(attr.getName().equalsIgnoreCase(
                        ResourceType.CVU.SCRIPT_TIMEOUT.name()))
              {
                attr.setValue(ResourceLiterals.CVU_SCRIPT_TIMEOUT.toString());
              }
              else if(isSetDestLoc&&
                        attr.getName().equalsIgnoreCase(
                          ResourceType.CVU.CV_DESTLOC.name()))
              {
                attr.setValue(destLoc);
              }
            }

            // VERSION is appended rather than overridden, since the loop only changes attributes
            // already in the list.
            attrList.add(crsFactory.create(ResourceType.ClusterResource.
                          VERSION.name(), v.toString()));
            if (!isApplicationCluster) {
              // Starting needs the network resource through a hard dependency and pulls it up if
              // it is not running; stopping uses a hard dependency with the intermediate modifier.
              ResourceDependency hardDep = crsFactory.createResourceDependency(
                netAttr, ResourceDependency.DepType.HARD_DEP);
              ResourceDependency pullupDep = crsFactory.
                createResourceDependency(
                  netAttr,
                  ResourceDependency.DepType.PULLUP_DEP);
  
              String startDependencyString = ResourceDependency.toString(hardDep, pullupDep);
  
              attrList.add(crsFactory.create(ResourceType.LocalResource.START_DEPENDENCIES.
                            name(), startDependencyString));
  
              attrList.add(crsFactory.create(ResourceType.LocalResource.STOP_DEPENDENCIES.
                            name(), crsFactory.createResourceDependency(
                              netAttr, ResourceDependency.DepType.HARD_DEP,
                              ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP).toString()));
            }

            // Registration happens only here, after all attributes are set, and the result becomes
            // the cached resource used by the getters and setters.
            m_crsResource =
              (CRSResourceImpl) crsFactory.create(CRSEntity.Type.Resource,
                                                  attrList);
        }
        catch (CRSException crse)
        {
            // Both failure kinds are reported as a failed add, with the resource name and the
            // user-assigned name as message arguments.
            throw new CVUException(PrCrMsgID.RES_ADD_FAILED, crse,
              new Object[] { m_nameAttr.getValue(), getUserAssignedName() });
        }
        catch (SoftwareModuleException sme)
        {
            throw new CVUException(PrCrMsgID.RES_ADD_FAILED, sme,
              new Object[] { m_nameAttr.getValue(), getUserAssignedName() });
        }
    }


    /**
     * Synchronized so that concurrent first calls construct only one object. If the constructor
     * throws, s_instance stays null and a later call retries.
     */
    static synchronized CVUImpl getInstance()
        throws CVUException
    {
        // if instance not exists, create one
        if (null == s_instance)
        {
            s_instance = new CVUImpl();
        }

        return s_instance;
    }

    public int getCheckTime()
        throws CVUException
    {

        try
        {
            ResourceAttribute attr = m_crsResource.getAttribute(ResourceType.CVU.RUN_INTERVAL.name());
            // The stored value is in seconds; trim removes surrounding whitespace before parsing,
            // and a non-numeric value is reported as a read failure.
            int checkInterval = Integer.parseInt(attr.getValue().trim());
            // Integer division converts back to minutes, for example 21600 gives 360 and 90 gives
            // 1.
            return checkInterval/60;
        }
        catch (CRSException crse)
        {
            throw new CVUException(PrCnMsgID.GET_CVU_CHECK_INTERVAL_FAILED, crse, new Object[] { getUserAssignedName() });
        }
        catch (NumberFormatException ne)
        {
            throw new CVUException(PrCnMsgID.GET_CVU_CHECK_INTERVAL_FAILED, ne, new Object[] { getUserAssignedName() });
        }
    }

    /**
     * Applies the same 10 to 35791394 minute bounds as create, then updates only the run interval
     * attribute.
     */
    public void setCheckTime(int checkInterval)
        throws CVUException
    {
        if(checkInterval<10)
        {
          throw new CVUException(PrCnMsgID.BELOW_MIN_CVU_CHECK_INTERVAL, 
                                 checkInterval, 10);
        }
        if(checkInterval>35791394)
        {
          throw new CVUException(PrCnMsgID.ABOVE_MAX_CVU_CHECK_INTERVAL, 
                                 checkInterval, 35791394);
        }
        // Cannot overflow given the bound above, since 35791394 minutes is 2147483640 seconds.
        int intervalSeconds = checkInterval*60;

        try
        {
            m_crsResource.
            update(CRSFactoryImpl.getInstance().
                   create(ResourceType.CVU.RUN_INTERVAL.name(),
                          String.valueOf(intervalSeconds)));
        }
        catch (CRSException crse)
        {
            throw new CVUException(PrCnMsgID.SET_CVU_CHECK_INTERVAL_FAILED, crse, new Object[] { checkInterval });
        }
    }

    /**
     * Checks and prepares the destination directory on every active cluster node. An empty path is
     * accepted as is; otherwise the path must be absolute and must not be an existing regular
     * file, which is checked on the local file system.
     */
    private void validateDestLoc(String destLoc) throws CVUException
    {
      if(destLoc.equals("")) return;
      File destDirFile = new File(destLoc);
      if(!destDirFile.isAbsolute()) throw 
        new CVUException(PrCnMsgID.DEST_LOC_NOT_ABSOLUTE_PATH, 
                         destLoc, OptEnum.CV_DESTLOC.getKeyword());
      if(destDirFile.isFile()) throw 
        new CVUException(PrCnMsgID.DEST_LOC_IS_FILE, 
                         destLoc, OptEnum.CV_DESTLOC.getKeyword());
      // Both stay null until the node list is read, so a failure before that reports a null node
      // string.
      String nodeStr = null;
      String[] nodeArr = null;
      try
      {
        ClusterwareInfo clusterInfo = new ClusterwareInfo(); 
        // Active nodes are listed through the CRS home of the current version.
        String crsHome = clusterInfo.getCRSHome(new Version());
        List<String> nodeList = clusterInfo.getActiveClusterNodes(crsHome);
        nodeArr = nodeList.toArray(new String[nodeList.size()]);
        nodeStr = Utils.strListToList(nodeList);
        /* Create the directory */
        ClusterCmd cmd = new ClusterCmd();
        // The directory is created on all nodes only when it is missing locally. With more than
        // one active node it must not be on a shared path, and it must be writable on every node;
        // these two checks throw their own message IDs instead of the creation failure below.
        if (!destDirFile.exists())
          cmd.createDirWithModeOnNodes(nodeArr, destLoc);
        /* check shared, if more than one node active, 
         * otherwise not neccessary to trigger shared check 
         */
        if(nodeArr.length>1)
        if (Cluster.isSharedPath(destLoc,nodeArr))
          throw new CVUException(PrCnMsgID.DEST_LOC_IS_SHARED, 
                                 destLoc, OptEnum.CV_DESTLOC.getKeyword());
        
        /* check writable */
        if (!cmd.isDirWritable(nodeArr, destLoc))
          throw new CVUException(PrCnMsgID.DEST_LOC_NO_PERMISSION, 
                                 destLoc, OptEnum.CV_DESTLOC.getKeyword());
      }
      catch(ClusterException ce)
      {
        Trace.out("ce occurred when trying to create CV_DESTLOC:"+ce.getMessage());
        // Each checked failure of the node-level steps is reported as a failure to create the
        // directory, with the path and the node list as arguments.
        throw new CVUException(PrCnMsgID.DEST_LOC_NOT_CREATED, 
                               ce, new Object[]{ destLoc, nodeStr });
      }
      catch(InstallException ie)
      {
        Trace.out("ie occurred when trying to create CV_DESTLOC:"+ie.getMessage());
        throw new CVUException(PrCnMsgID.DEST_LOC_NOT_CREATED, 
                               ie, new Object[]{ destLoc, nodeStr });
      }
      catch(SharedDeviceException sde)
      {
        Trace.out("sde occurred when trying to create CV_DESTLOC:"+sde.getMessage());
        throw new CVUException(PrCnMsgID.DEST_LOC_NOT_CREATED, 
                               sde, new Object[]{ destLoc, nodeStr });
      }
      catch(ClusterOperationException coe)
      {
        Trace.out("coe occurred when trying to create CV_DESTLOC:"+coe.getMessage());
        throw new CVUException(PrCnMsgID.DEST_LOC_NOT_CREATED, 
                               coe, new Object[]{ destLoc, nodeStr });
      }
      catch(InvalidNodeListException ine)
      {
        Trace.out("ine occurred when trying to create CV_DESTLOC:"+ine.getMessage());
        throw new CVUException(PrCnMsgID.DEST_LOC_NOT_CREATED, 
                               ine, new Object[]{ destLoc, nodeStr });
      }
    }


    /**
     * Validation runs first and may create the directory on the nodes; the attribute is updated
     * only when validation passes. An empty string skips validation and is stored as is.
     */
    public void setDestLoc(String destLoc) throws CVUException
    {
        validateDestLoc(destLoc);

        try
        {
            m_crsResource.update(CRSFactoryImpl.getInstance().
                create(ResourceType.CVU.CV_DESTLOC.name(), destLoc));
        }
        catch (CRSException crse)
        {
            throw new CVUException(PrCnMsgID.SET_CV_DESTLOC_FAILED, 
                                    crse, new Object[] { destLoc });
        }
    }

    public String getDestLoc()
        throws CVUException
    {
        try
        {
            ResourceAttribute attr = m_crsResource.getAttribute(ResourceType.CVU.CV_DESTLOC.name());
            
            // Surrounding whitespace is removed before the value is returned.
            String attrValue = attr.getValue().trim();
            
            Trace.out("got " + attrValue + " from resource");
            return attrValue;
        }
        catch (CRSException crse)
        {
            throw new CVUException(PrCnMsgID.GET_CV_DESTLOC_FAILED, 
                                   crse, new Object[]{});
        }
    }


    public String getCheckResults()
        throws CVUException
    {
        try
        {
            // Returns the last stored results with surrounding whitespace removed.
            ResourceAttribute attr = m_crsResource.getAttribute(ResourceType.CVU.CHECK_RESULTS.name());
            
            return attr.getValue().trim();
        }
        catch (CRSException crse)
        {
            throw new CVUException(PrCnMsgID.GET_CVU_CHECK_RESULTS_FAILED, crse, new Object[] { getUserAssignedName() });
        }
    }

    public void setCheckResults(String errorString)
        throws CVUException
    {
        try
        {
            // Null is stored as an empty string, so the attribute is cleared instead of the call
            // failing.
            if( errorString == null )  {
               errorString = "";
            }
            m_crsResource.
            update(CRSFactoryImpl.getInstance().
                   create(ResourceType.CVU.CHECK_RESULTS.name(),
                          errorString));
        }
        catch (CRSException crse)
        {
            throw new CVUException(PrCnMsgID.SET_CVU_CHECK_RESULTS_FAILED, crse, new Object[] { errorString });
        }
    }

    public CVU.SpaceAlertState getSpaceAlertState() throws CVUException 
    {
        try
        {
            ResourceAttribute attr = m_crsResource.getAttribute(ResourceType.CVU.CRSHOME_SPACE_ALERT_STATE.name());

            String attrValue = attr.getValue().trim();
            
            Trace.out("got " + attrValue + " from resource");
            // valueOf needs the trimmed text to match a constant name exactly; otherwise it throws
            // IllegalArgumentException, which is not caught here.
            return CVU.SpaceAlertState.valueOf(attrValue);
        }
        catch (CRSException crse)
        {
            throw new CVUException(PrCnMsgID.GET_CRSHOME_SPACE_ALERT_STATE_FAILED,
                                   crse, new Object[]{});
        }
    }

    public void setSpaceAlertState(CVU.SpaceAlertState mode) throws CVUException 
    {
        try
        {
            // A null mode is rejected before any update is attempted.
            if(mode == null) {
              throw new CVUException(PrCrMsgID.INVALID_PARAM_VALUE, "mode");
            }

            // The enum's toString is what gets stored, and getSpaceAlertState parses it back with
            // valueOf.
            m_crsResource.update(
              CRSFactoryImpl.getInstance().create(ResourceType.CVU.CRSHOME_SPACE_ALERT_STATE.name(),
                                                  mode.toString()));
        }
        catch (CRSException crse)
        {
            throw new CVUException(PrCnMsgID.SET_CRSHOME_SPACE_ALERT_STATE_FAILED,
                                   crse, new Object[] {mode.toString()});
        }
    }


    /**
     * Each relocate variant looks up a relocatable handle for the resource by its name attribute
     * on every call. Lookup and CRS failures become RelocateException, while NotRunningException
     * passes through unchanged.
     */
    public void relocate()
        throws NotRunningException, RelocateException
    {
        try
        {
            // The cast gives access to the relocate method of the implementation class.
            RelocatableImpl rImpl = (RelocatableImpl)((CRSFactoryImpl.getInstance()).getRelocatable(m_nameAttr));
            rImpl.relocate();
        }
        catch (NotExistsException nee)
        {
            throw new RelocateException(nee);
        }
        catch (CRSException crse)
        {
            throw new RelocateException(crse);
        }
    }

    /**
     * Moves the resource from srcNode to tgtNode through the interface returned by the factory,
     * without a cast.
     */
    public void relocate(Node srcNode, Node tgtNode)
        throws NotRunningException, RelocateException
    {
        try
        {
            ((CRSFactoryImpl.getInstance()).getRelocatable(m_nameAttr)).relocate(srcNode, tgtNode);
        }
        catch (NotExistsException nee)
        {
            throw new RelocateException(nee);
        }
        catch (CRSException crse)
        {
            throw new RelocateException(crse);
        }
    }

    /**
     * Moves the resource off srcNode; this call names no target node.
     */
    public void relocate(Node srcNode)
        throws NotRunningException, RelocateException
    {
        try
        {
            ((CRSFactoryImpl.getInstance()).getRelocatable(m_nameAttr)).relocate(srcNode);
        }
        catch (NotExistsException nee)
        {
            throw new RelocateException(nee);
        }
        catch (CRSException crse)
        {
            throw new RelocateException(crse);
        }
    }

    /**
     * Moves the resource to tgtNode through the implementation class's relocateTo.
     */
    public void relocateTo(Node tgtNode)
        throws NotRunningException, RelocateException
    {
        try
        {
            RelocatableImpl rImpl = (RelocatableImpl)((CRSFactoryImpl.getInstance()).getRelocatable(m_nameAttr));
            rImpl.relocateTo(tgtNode);
        }
        catch (NotExistsException nee)
        {
            throw new RelocateException(nee);
        }
        catch (CRSException crse)
        {
            throw new RelocateException(crse);
        }
    }

    /**
     * The resource name is the "ora." prefix plus the CVU literal; getCRSResource and create both
     * use it, so they refer to the same resource.
     */
    public static String getResourceName()
    {
        return "ora." + ResourceLiterals.CVU.toString();
    }

    /**
     * Delegates to the base lookup; a missing resource still surfaces as NotExistsException, and
     * other module failures become a lookup failure naming the resource.
     */
    public CRSResource crsResource()
        throws NotExistsException, CVUException
    {
        try
        {
            return super.crsResource();
        }
        catch (SoftwareModuleException sme)
        {
            throw new CVUException(PrCrMsgID.RES_LOOKUP_FAILED, sme,
              new Object[] { m_nameAttr.getValue(), getUserAssignedName()});
        }
    }

    public void enable(Node node)
        throws CVUException, AlreadyEnabledException
    {
        // The base operation takes a list, so the single node is wrapped in a one-element list.
        List<Node> nodeList = new ArrayList<Node>(1);
        nodeList.add(node);

        try
        {
            // AlreadyEnabledException propagates unchanged; composite and module failures are
            // wrapped into CVUException.
            super.enable(nodeList);
        }
        catch (CompositeOperationException coe)
        {
            throw new CVUException(coe);
        }
        catch (SoftwareModuleException sme)
        {
            throw new CVUException(sme);
        }
    }

    public void disable(Node node)
        throws CVUException, AlreadyDisabledException
    {
        List<Node> nodeList = new ArrayList<Node>(1);
        nodeList.add(node);

        try
        {
            // AlreadyDisabledException propagates unchanged; composite and module failures are
            // wrapped into CVUException.
            super.disable(nodeList);
        }
        catch (CompositeOperationException coe)
        {
            throw new CVUException(coe);
        }
        catch (SoftwareModuleException sme)
        {
            throw new CVUException(sme);
        }
    }

    public void remove(boolean force)
        throws AlreadyRunningException, CVUException
    {
        try
        {
            // force is passed straight to the base removal; AlreadyRunningException propagates
            // unchanged, and other module failures are wrapped.
            super.remove(force);
        }
        catch (SoftwareModuleException sme)
        {
            throw new CVUException(sme);
        }
    }

    /**
     * Clears the static flag when the object is finalized, so a later construction runs
     * initializeCVU again; the trace line is written only if the flag was set.
     */
    protected void finalize()
    {
        if(s_cvuInitialized) Trace.out("terminating CVU impl");
        s_cvuInitialized = false;
    }
}
