/*
 * Central factory for CRS entities. It builds permission objects and ACL attribute strings,
 * creates and looks up resources, types, server pools, servers, categories and policies, runs
 * filtered searches, and passes start, stop, relocate and template-evaluation requests on to the
 * native layer. Creation goes through the create overloads, which write an ACL (and a TYPE_ACL for
 * resource types) into the attribute list before createhelper registers the entity by its NAME
 * attribute. Resource-type setup walks the enums nested in ResourceType and creates each type
 * after its base. Upgrading starts at each registered type's root and recurses into child types,
 * pushing changed defaults into the type and into resources that still hold the old defaults. The
 * upgrade flag is static, and the cache mode lives on the single instance that getInstance
 * returns.
 */
package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.ActionAttribute;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSFactory;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.ClusterResource;
import oracle.cluster.crs.CompositeActionException;
import oracle.cluster.crs.CompositeActionStatus;
import oracle.cluster.crs.OracleCMCluster;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.crs.VendorCluster;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.impl.crs.cops.CRSCache;
import oracle.cluster.impl.crs.cops.CRSCompositeOperationException;
import oracle.cluster.impl.crs.cops.CRSNative;
import oracle.cluster.impl.crs.cops.CRSNativeException;
import oracle.cluster.impl.crs.cops.EntityOperations;
import oracle.cluster.impl.crs.cops.RTEArg;
import oracle.cluster.impl.crs.cops.RTENativeException;
import oracle.cluster.impl.crs.cops.RTENativeResult;
import oracle.cluster.impl.crs.cops.SimpleFilter;
import oracle.cluster.impl.database.DatabaseFactoryImpl;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.impl.scan.ScanFactoryImpl;
import oracle.cluster.impl.snapshot.SnapshotImpl;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.cluster.util.UpgradeException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Process-wide singleton, so every instance member works on state shared by all callers that
 * obtain it through getInstance.
 */
public class CRSFactoryImpl
{
	/**
	 * Created lazily by getInstance and guarded by that method's class-level lock.
	 */
	private static CRSFactoryImpl s_instance = null;
	/**
	 * Static, so once setUpgradeModeFlags succeeds every caller sees the upgrade state; nothing in
	 * this class clears it again.
	 */
	private static boolean s_upgradeMode = false;
	/**
	 * Starts at None. Because setCrsCacheMode returns early on an unchanged mode, asking for None
	 * first never calls CRSCache.enable.
	 */
	private CRSFactory.CRSCacheMode m_crsCacheMode = CRSFactory.CRSCacheMode.None;
	/**
	 * Queried with isUnixSystem to choose between registering an attribute list as it is and
	 * registering it with an explicit ACL creator and install group.
	 */
	private NativeSystem m_nativeSystem = (new SystemFactory()).CreateSystem();
	
	/**
	 * States that isRunningState treats as running, matched without regard to case.
	 */
	public static final String[] RUNNING_STATES = new String[] {"ONLINE", "INTERMEDIATE"};
  
	private CRSFactoryImpl() throws CRSException
	{
	}

	/**
	 * synchronized makes the null check and the construction atomic, so concurrent first calls
	 * still share one instance.
	 */
	public static synchronized CRSFactoryImpl getInstance() throws CRSException
	{
		if(null == s_instance)
			s_instance = new CRSFactoryImpl();
		return s_instance;
	}

	public ResourcePermissionsImpl getPermissions(String resName, String aclValue) throws CRSException
	{
		// createActionsAttr reads the owner, users and groups of the given ACL from the returned
		// object.
		return new ResourcePermissionsImpl(resName, aclValue);
	}

	public ResourcePermissionsImpl createPerm(ResourceType.ACL_CREATOR creator) throws CRSException
	{
		// Each checked failure from building creator-based permissions is rewrapped as a
		// CRSException that keeps the cause.
		try
		{
			return new ResourcePermissionsImpl(creator);
		}
		catch(ClusterException e)
		{
			throw new CRSException(e);
		}
		catch(NodeException e)
		{
			throw new CRSException(e);
		}
	  catch(UtilException e)
	  {
	  	throw new CRSException(e);
	  }
	}

  //returns an acl attribute for a resource's actions
  public String createActionsAttr(
  	String resName,
  	String acl,
  	String actionsTemp) throws CRSException
  {
  	// Builds one permission object per space-separated action template and serializes the map from
  	// action name to permission. Each template has the form name,token,token; the tokens select
  	// the CRS home owner, the ACL users or the ACL groups. Example: two templates, one with a name
  	// and two tokens and one with a name and one token, give a map with two entries.
  	try
  	{
  		Trace.out("Creating ACTIONS attribute for resource " + resName);
	  	List<String> users = new ArrayList<String>();
	  	List<String> groups = new ArrayList<String>();
	  	
	  	List<String> aclUsers = null;
	  	List<String> aclGroups = null;
	
	  	//get acl users and acl groups
	  	if((acl != null) &&
	  		 (acl.trim().length() != 0))
	  	{
		    // Only a non-blank ACL contributes users and groups. Otherwise aclUsers and aclGroups
		    // stay null, and the ACL tokens in the templates add nobody.
		    Trace.out("ACL is : %s", acl);
		    ResourcePermissionsImpl resPerm = getPermissions(resName, acl);
		    aclUsers = resPerm.getUsers();
	
		    // The resource owner joins the ACL users when missing, so an action granted to the ACL
		    // users also covers the owner.
		    String owner = resPerm.getOwner();
		    if(!aclUsers.contains(owner))
		    {
		    	Trace.out("Add owner to users: " + owner);
		      aclUsers.add(owner);
		    }
	
		    aclGroups = resPerm.getGroups();
	  	}
	  	
	    //get crs user
	    Util util = new Util();
	    // The CRS-user token grants the owner of the CRS home, which is looked up once for all
	    // actions.
	    String crsUser = util.getOracleUser(util.getCRSHome(), null);
	
	    //process action perms
	    //one object for each action
	    String[] actionTempArr = actionsTemp.split(" ");
	    // users and groups are declared outside the action loop and start empty for each action,
	    // so each action gets only its own items.
	    Map<String, ResourcePermissionsImpl> perms = new HashMap<String, ResourcePermissionsImpl>();
	    // Splitting on single spaces means two adjacent spaces produce an empty template; that
	    // template has fewer than two items and raises the exception below.
	    for(String actionTemp : actionTempArr)
	    {
	    	// New lists for each action keep one action's grants from leaking into the next.
	    	users = new ArrayList<String>();
	    	groups = new ArrayList<String>();
	    	Trace.out("action perm rte: %s", actionTemp);
	      String[] actionItems = actionTemp.split(",");
	      int actionItemsLen = actionItems.length;
	      
	      // A template needs a name plus at least one token. The exception reports the whole
	      // actionsTemp, not just the bad template.
	      if(actionItemsLen <= 1)
	      {
					Trace.out("Invalid Action template : " + actionTemp);
		      throw new CRSException(
		      	PrCcMsgID.INVALID_VALUE_FOR_PARAM, 
		      	"actionsTemp", 
		      	actionsTemp);
	      }
				
	      // The first item is the map key, so a repeated action name keeps only the permissions of
	      // the last template with that name.
	      String actionName = actionItems[0];
	      // Tokens are matched exactly and case-sensitively. Unknown tokens are ignored, and the
	      // contains checks keep a repeated token from adding a name twice.
	      for(int i = 1; i < actionItemsLen; i++)
	      {
	        //process crs user
	      	if(actionItems[i].equals(ResourceLiterals.ACTION_CRS_USER.toString()) &&
	      		 (!users.contains(crsUser)))
	      	{
	          users.add(crsUser);
	      	}
	
	      	//process acl users.
	      	//if acl users are already added
	      	//they are not added again
	      	if(actionItems[i].equals(ResourceLiterals.ACTION_ACL_USERS.toString()) &&
	      		 (aclUsers != null))
	      	{
	      		for(String aclUser : aclUsers)
	      		{
	            if(!users.contains(aclUser))
	              users.add(aclUser);
	      		}
	      	}
	      	
	      	//process acl groups
	      	//if acl group is already added
	      	//the group is not added again
	      	if(actionItems[i].equals(ResourceLiterals.ACTION_ACL_GROUPS.toString()) &&
	      		 (aclGroups != null))
	      	{
	      		for(String aclGroup : aclGroups)
	      		{
	            if(!groups.contains(aclGroup))
	              groups.add(aclGroup);
	      		}
	      	}
	      }//for i: len of action items
	
	      //create perm object for action
	      ResourcePermissionsImpl actionPerm = createPerm4ActionOp(users, groups);
	      Trace.out("Created permission object for actions: " + actionPerm.getAclString());

	      //have a table of ActionName to perm mapping.
	      perms.put(actionName, actionPerm);
	    }//for actionTemp: action templates
	
	    return ResourcePermissionsImpl.createActionsAttrValue(perms);
  	}//try
  	catch(UtilException e)
  	{
  		// UtilException comes from the CRS home owner lookup and InvalidArgsException from
  		// building an action permission; both reach the caller as CRSException.
  		Trace.out("UtilException : " + e);
  		throw new CRSException(e);
  	}
  	catch(InvalidArgsException e)
  	{
  		Trace.out("InvalidArgsException : " + e);
  		throw new CRSException(e);
  	}
  }//createActionsAttr

	//create permissions to be used for an action from the given users and groups
	public ResourcePermissionsImpl createPerm4ActionOp(List<String> users, List<String> groups) 
    	throws InvalidArgsException, CRSException
	{
		// The lists createActionsAttr gathered are handed to the constructor as they are,
		// including empty ones when no token matched.
		return new ResourcePermissionsImpl(users, groups);
	}

	public ResourcePermissionsImpl createPerm(CRSResourceImpl res) throws CRSException
	{
		return new ResourcePermissionsImpl(res);
	}

	public ResourceAttribute create(String name, String value) throws CRSException
	{
		return new ResourceAttribute(name, value);
	}

	public ResourceDependency createResourceDependency(ResourceAttribute nameAttr,
		ResourceDependency.DepType depType, 
		ResourceDependency.DepModifier... depModifiers) throws CRSException
	{
		return new ResourceDependency(nameAttr, depType, depModifiers);
	}

	public CRSEntity create(CRSEntity.Type type,List<ResourceAttribute> list)
    throws AlreadyExistsException, CRSException
	{
          // On Unix the attribute list is registered without an ACL being written here. On other
          // platforms the DB_USER creator path sets the ACL before registration.
          if (m_nativeSystem.isUnixSystem())
          {
            return createhelper(type, list);
          }
          
          Trace.out("Create windows resource using NT AUTHORITY\\SYSTEM as owner");
        
          return create(type, list, 
            ResourceType.ACL_CREATOR.DB_USER);
	}
        
	public CRSEntity create(CRSEntity.Type type,
	    List<ResourceAttribute> list, 
	    boolean force)
    throws AlreadyExistsException, CRSException
  {
		// Skips the ACL handling done by the creator-based overloads; force goes to register
		// unchanged.
		return createhelper(type, list, force);
  }
        
  public CRSEntity create(CRSEntity.Type type,
      List<ResourceAttribute> list,
      ResourceType.ACL_CREATOR creator) 
    throws AlreadyExistsException, CRSException
  {
  	// Delegates with no install-group grant and with force off.
  	return create(type, list, creator, false/*ntAddOraInstall*/);
  }

	public CRSEntity create(CRSEntity.Type type,
      List<ResourceAttribute> list, 
      ResourceType.ACL_CREATOR creator,
      boolean ntAddOraInstall) 
    throws AlreadyExistsException, CRSException
  {
  	return create(type, list, creator, ntAddOraInstall, false);
  }
  
	public CRSEntity create(
    CRSEntity.Type type, 
    List<ResourceAttribute> list, 
    ResourceType.ACL_CREATOR creator,
    boolean ntAddOraInstall,
    boolean force) 
    throws AlreadyExistsException, CRSException
  {
    ResourcePermissionsImpl perm = null;
    try
    {
      // Every failure while building permissions, including a CRSException, is rewrapped as a
      // registration failure naming the type and the NAME value, so callers see one message id.
      perm = new ResourcePermissionsImpl(creator);
      if(ntAddOraInstall)
      {
        // Adds a read and execute grant for the ORA_INSTALL group. ntCreateLsnrType requests this,
        // and only on platforms other than Unix.
        perm.setPerm(ResourceType.ACL.GROUP, "ORA_INSTALL", 
        ResourceType.ACL_PERM.EXECUTE, 
        ResourceType.ACL_PERM.READ);
      }
    }
    catch(ClusterException e){
      Trace.out(e);
      throw new CRSException(
      PrCrMsgID.CRS_JNI_REGISTER_ENT_FAILED, 
      e, 
      new Object[]{type.typeAsString(), getNameAttrValue(list)});
    }
    catch(NodeException e){
      Trace.out(e);
      throw new CRSException(
      PrCrMsgID.CRS_JNI_REGISTER_ENT_FAILED, 
      e, 
      new Object[]{type.typeAsString(), getNameAttrValue(list)});
    }
    catch(UtilException e){
      Trace.out(e);
      throw new CRSException(
      PrCrMsgID.CRS_JNI_REGISTER_ENT_FAILED, 
      e, 
      new Object[]{type.typeAsString(), getNameAttrValue(list)});
    }
    catch(CRSException e){
      Trace.out(e);
	    throw new CRSException(
	    PrCrMsgID.CRS_JNI_REGISTER_ENT_FAILED, 
	    e, 
	    new Object[]{type.typeAsString(), getNameAttrValue(list)});
    }
									
    String acl = ResourceLiterals.ACL_ATTR.toString();
    String typeacl = ResourceLiterals.TYPE_ACL.toString();
    ResourceAttribute aclAttr = null;
    ResourceAttribute typeaclAttr = null;
    
    // Attributes in the caller's list are changed in place. Every ACL attribute, matched ignoring
    // case, gets the computed ACL string, and for resource types every TYPE_ACL attribute does
    // too.
    for(ResourceAttribute attr : list)
    {
      if(attr.getName().equalsIgnoreCase(acl))
      {
        aclAttr = attr;
        aclAttr.setValue(perm.getAclString());
      }

      if(type == CRSEntity.Type.ResourceType && 
        attr.getName().equalsIgnoreCase(typeacl)) 
      {
        typeaclAttr = attr;
        typeaclAttr.setValue(perm.getAclString());
      }
    }
    
    // When no ACL attribute was present, one is appended to the caller's list, so the list grows
    // as a side effect.
    if(aclAttr == null)
    {
      aclAttr = new ResourceAttribute(acl, perm.getAclString());
      list.add(aclAttr);
    }

    // TYPE_ACL is only added for resource-type entities; other entities get the ACL alone.
    if(type == CRSEntity.Type.ResourceType && typeaclAttr == null) 
    {
      typeaclAttr = new ResourceAttribute(typeacl, perm.getAclString());
      list.add(typeaclAttr);
    }

    // Registration goes through createhelper, which removes NAME from a copy of the now-updated
    // list.
    return createhelper(type, list, force);
  }
        
	public CRSEntity ntCreateLsnrType(CRSEntity.Type type, List<ResourceAttribute> list)
        throws AlreadyExistsException, CRSException
        {
          // The install-group grant is requested only on platforms other than Unix; on Unix this
          // is the plain DB_USER creation.
          boolean oraInstallFlag = true;
          if (m_nativeSystem.isUnixSystem())
          {
            oraInstallFlag = false;
          }

          return create(type, list, ResourceType.ACL_CREATOR.DB_USER, oraInstallFlag);
        }
        
	public ResourceAttribute createSIHAResourceACL() throws CRSException
	{
    try
    {
      // Builds an ACL with five entries: others read; the CRS home owner read, write and execute;
      // its group read and execute; the current user read, write and execute; and that user's
      // primary group read and execute.
      ResourcePermissionsImpl perm = new ResourcePermissionsImpl();

			Util utl = new Util();
      String ownerName;
      String ownerGroup;
      String curUserName = utl.getCurrentUser();
      String curUserPGroup = "";

			boolean isUnixSystem = (new SystemFactory()).CreateSystem().isUnixSystem();

      if(isUnixSystem)
      {
        curUserPGroup = utl.getCurrentUserPrimaryGroup();
        String crshome = utl.getCRSHome();
        Trace.out("crshome = " + crshome);
        ownerName = utl.getOracleUser(crshome, null);
        ownerGroup = utl.getOracleGroup(crshome);
      }
      else
      {
				// On platforms other than Unix the CRS home owner replaces the current user, so
				// the OWNER and USER entries name the same account, and no primary group is looked
				// up.
				try
				{
		    	ownerName = utl.getOracleUser(utl.getCRSHome(), null);
        	curUserName = ownerName;
        	ownerGroup = curUserPGroup;
				}
				catch(UtilException e)
				{
					throw new CRSException(e);
				}
      }

      perm.setPerm(ResourceType.ACL.OTHER, "", 
      	ResourceType.ACL_PERM.READ);
      perm.setPerm(ResourceType.ACL.OWNER, ownerName, 
      	ResourceType.ACL_PERM.READ,
      	ResourceType.ACL_PERM.WRITE,
      	ResourceType.ACL_PERM.EXECUTE);
      perm.setPerm(ResourceType.ACL.PGROUP, ownerGroup, 
      	ResourceType.ACL_PERM.READ, 
      	ResourceType.ACL_PERM.EXECUTE);
      perm.setPerm(ResourceType.ACL.USER, curUserName, 
      	ResourceType.ACL_PERM.READ, 
      	ResourceType.ACL_PERM.WRITE, 
      	ResourceType.ACL_PERM.EXECUTE);
      perm.setPerm(ResourceType.ACL.GROUP, curUserPGroup, 
      	ResourceType.ACL_PERM.READ, 
      	ResourceType.ACL_PERM.EXECUTE);

	    ResourceAttribute aclAttr = new ResourceAttribute(ResourceLiterals.ACL_ATTR.toString(),
    	  perm.getAclString());
  	  Trace.out("attr = %s, value = %s", aclAttr.getName(), aclAttr.getValue());

    	return aclAttr;
    }
    catch(UtilException e)
    {
      // Lookup failures map to CREATE_RESOURCE_PERM_FAILED with no message arguments.
      throw new CRSException(PrCrMsgID.CREATE_RESOURCE_PERM_FAILED,
        e, new Object[]{});
    }
	}

	public CRSServerCategoryEntity getServerCategory(String name) throws CRSException
	{
		return new CRSServerCategoryEntity(name);
	}

	public CRSServerCategoryEntity createCategory(String category,
      String activecssrole,
      Filter expression) 
    throws AlreadyExistsException, CRSException
	{
                // The constructor names the category, and create registers it with the given
                // active CSS role and filter expression.
                CRSServerCategoryEntity sc = new CRSServerCategoryEntity(category);
                return sc.create(activecssrole, expression) ;
	}
        
  public void createHubRimCategory() throws AlreadyExistsException, CRSException
  {
  	// Each category is checked on its own, so when only one exists just the other is registered.
  	// An AlreadyExistsException from createCategory propagates, and createResourceTypes treats it
  	// as harmless.
  	Trace.out("Check hub, leaf category");
  	if(!this.isRegistered(ResourceLiterals.HUB_CATEGORY.toString(), CRSEntity.Type.ServerCategory))
  	{
		  Trace.out("Register hub category");
		  createCategory(ResourceLiterals.HUB_CATEGORY.toString(), "hub", null);
  	}
  	
  	if(!this.isRegistered(ResourceLiterals.RIM_CATEGORY.toString(), CRSEntity.Type.ServerCategory))
  	{
	    Trace.out("Register leaf category");
	    createCategory(ResourceLiterals.RIM_CATEGORY.toString(), "leaf", null);
  	}
  }
  
  CRSEntity createhelper(CRSEntity.Type type,List<ResourceAttribute> list)
    throws AlreadyExistsException, CRSException
  {
  	return createhelper(type, list, false);
  }
        
 	CRSEntity createhelper(CRSEntity.Type type,
      List<ResourceAttribute> list, 
      boolean force) 
    throws AlreadyExistsException, CRSException
	{
		ResourceAttribute nameAttr = null;

		// Works on a copy, so the caller's list keeps its NAME attribute and only the copy loses
		// it before registration.
		List<ResourceAttribute> myList = new ArrayList<ResourceAttribute>(list.size());
		myList.addAll(list);

		// Only the first NAME attribute, matched ignoring case, is taken. The break right after
		// remove is required, because continuing a for-each loop after removing from the list
		// would throw ConcurrentModificationException.
		for(ResourceAttribute attr : myList)
		{
			if(attr.getName().equalsIgnoreCase(ResourceType.LocalResource.NAME.name()))
			{
				// The name attribute identifies the entity; it is not one of the attributes handed
				// to register.
				nameAttr =  new ResourceAttribute(attr.getName(), attr.getValue());
				myList.remove(attr);
				break;
			}
		}

		// A list without NAME cannot be registered and fails before any CRS lookup.
		if(nameAttr == null)
		{
			throw new CRSException(PrCrMsgID.RES_ATTR_NOT_EXISTS,
					   ResourceType.LocalResource.NAME.name());
		}

		CRSEntity crsEnt = CRSEntity.getInstance(type, nameAttr);
		// Registering an existing entity is refused with AlreadyExistsException, so force only
		// ever reaches register for an entity that is not yet registered.
		if(crsEnt.isRegistered())
		{
			throw new AlreadyExistsException(PrCrMsgID.CRS_ENT_ALREADY_REGISTERED,
							                 crsEnt.typeAsString(), 
                                             nameAttr.getValue());
		}
                crsEnt.register(myList, force);

                return crsEnt;
	}

	public CRSResource get(ResourceAttribute nameAttr) 
			   throws NotExistsException, CRSException
	{
		// The cast requires getInstance to return a CRSResourceImpl for the Resource type. A
		// resource that is not registered raises NotExistsException.
		CRSResource crsRes = (CRSResourceImpl)CRSEntity.getInstance(CRSEntity.Type.Resource,
									    nameAttr);
		if(!crsRes.isRegistered())
		{
			throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, nameAttr.getValue());
		}

		return crsRes;
	}


	public CRSResource getRegisteredOrNot(ResourceAttribute nameAttr)
    throws CRSException
	{
		// Unlike get, performs no registration check, so the handle may refer to a resource that
		// does not exist yet.
		return (CRSResourceImpl)CRSEntity.getInstance(CRSEntity.Type.Resource, nameAttr);
	}

	public CRSResource getRegisteredOrNot(ResourceAttribute nameAttr,
      CRSEntity sibling) 
    throws CRSException
	{
		// Builds the resource next to the sibling entity instead of going through
		// CRSEntity.getInstance.
		return new CRSResourceImpl(sibling, nameAttr, new Version());
	}

	/**
	 * Provides a CRS resource for the provided resource.
	 * @param nameAttr ora.*.name
	 * @param mode : Ops mode
	 * @return Corresponding CRS resource for the provided resource.
	 * @throws CRSException
	 */
	public CRSResource getResource(ResourceAttribute nameAttr,
      EntityOperations.EntityOpsMode mode) 
    throws CRSException
	{
		return new CRSResourceImpl(nameAttr, mode);
	}

	/**
	   Allows retrieval of a {@link CRSResourceImpl} backed by the given snapshot.

     @param nameAttr - The resource attribute
     @param snapshot - the {@link oracle.cluster.impl.snapshot.SnapshotImpl} representation of the persistent state
	 */
	public CRSResource getSnapshotResource(final ResourceAttribute nameAttr, final SnapshotImpl snapshot)
	  throws CRSException
	{
		return new CRSResourceImpl(nameAttr, snapshot);
	}

	/**
	 * Get a CRS ServerPool instance
	 * @param spName : Name of the server pool
	 * @param mode : Operations mode
	 * @return CRSServerPool instance
	 * @throws CRSException
	 */
	public CRSServerGroupEntity getServerPool(String spName,
      EntityOperations.EntityOpsMode mode) 
    throws CRSException
	{
		return new CRSServerGroupEntity(spName, mode);
	}

	public CRSServerGroupEntity getSnapshotServerPool(final String spName,
	  final SnapshotImpl snapshot) throws CRSException
	{
		return new CRSServerGroupEntity(spName,snapshot);
	}

  /**
   * Get a CRS Server instance
   * @param serverName : Server name
   * @return CRSServerEntity
   * @throws CRSException
   */
  public CRSServerEntity getServer(String serverName) throws CRSException
  {
    return new CRSServerEntity(serverName);
  }

	public CRSServerEntity getSnapshotServer(final String serverName,
      final SnapshotImpl snapshot)
	  throws CRSException
	{
		return new CRSServerEntity(serverName,snapshot);
	}

  /**
   * Get a CRS Server instance
   * @param serverName : Server name
   * @return CRSServerEntity
   * @throws CRSException
   */
  public CRSServerEntity getServer(String serverName,
      EntityOperations.EntityOpsMode mode) 
    throws CRSException
  {
    return new CRSServerEntity(serverName, mode);
  }

  /**
   * Get a ClusterResource for the given resource name.
   * Verifies that the resource exists.
   * @param resName: ResourceAttribute representing the resource
   * @return ClusterResource for the resource
   * @throws NotExistsException if the entity does not exist
   * @throws CRSException 
   */
  public ClusterResource getClusterResource(ResourceAttribute resName)
      throws NotExistsException, CRSException
  {
    // Delegates with the existence check switched on.
    return getClusterResource(resName, true);
  }
  
  /**
   * Get a ClusterResource for the given resource name without existence check if needed.
   * @param resName: ResourceAttribute representing the resource
   * @param check: If true then also check for existence of resName.
   * @return ClusterResource for the resource
   * @throws NotExistsException if resource does not exist
   * @throws CRSException
   */
  public ClusterResource getClusterResource(ResourceAttribute resName, boolean check)
    throws NotExistsException, CRSException
  {
    return getClusterResource(null, resName, check);
  }
  
  /**
   * Get a ClusterResource relative to a sibling for a given resource name 
   * with a check for the existence if required.
   *  
   * @param sibling: The sibilng {@code CRSEntity} to use for performing any operations
   * @param resName: The name of the resource for which an handle is created
   * @param check: A boolean flag representing whether to check for existence or not.
   * @return A valid handle to the given resource
   * @throws NotExistsException
   * @throws CRSException
   */
  public ClusterResource getClusterResource(CRSEntity sibling, ResourceAttribute resName, boolean check)
    throws NotExistsException, CRSException
  {
    ClusterResourceImpl crsRes = null;    
    
    // A null sibling gives a standalone handle; otherwise the handle is built relative to the
    // sibling.
    if(null == sibling)
      crsRes = new ClusterResourceImpl(resName);
    else
      crsRes = new ClusterResourceImpl(sibling, resName);

    // The registration lookup runs only when check is true; with check false the handle is
    // returned unverified.
    if(check && (!crsRes.isRegistered()))
    {
      throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, resName.getValue());
    }

    return crsRes;
  }
  
  /**
   * Get a Relocatable CRS resource with a check for existence 
   * of the resource in CRS.
   * 
   * @param resName : Resource name as CRS resource name attribute
   * @return Relocatable for the resource
   * @throws NotExistsException : If the resource is not registered in CRS
   * @throws CRSException
   */
  public Relocatable getRelocatable(ResourceAttribute resName) 
      throws NotExistsException, CRSException
  {
    // Always verifies registration, unlike getClusterResource with check false.
    RelocatableImpl crsRes = new RelocatableImpl(resName);

    if(!crsRes.isRegistered())
    {
      throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, resName.getValue());
    }

    return crsRes;
  }

  /**
   * Get a CRSServerGroupEntity
   * @param name: Server pool name
   * @return CRSServerGroupEntity : Server pool entity
   * @throws CRSException
   */
  public CRSServerGroupEntity getServerGroup(String name) 
      throws CRSException
  {
    return new CRSServerGroupEntity(name);
  }

  public CRSServerGroupEntity getServerGroup(String name, CRSEntity sibling) 
    throws CRSException
  {
    return new CRSServerGroupEntity(sibling, name);
  }
  
  /**
   * Get a configuration policy by its name.
   * @param name
   * @return 
   * @throws CRSException
   */
  public CRSConfigPolicyEntity getConfigPolicy(String name) 
      throws CRSException
  {
    return new CRSConfigPolicyEntity(name);
  }

  /**
   * Get a configuration policy-set associated with the cluster
   * @return 
   * @throws CRSException
   */
  public CRSConfigPolicySetEntity getConfigPolicy() 
            throws CRSException
  {
    return new CRSConfigPolicySetEntity();
  }
  
  public CRSConfigPolicyEntity getConfigPolicy(
      String polName,
      EntityOperations.EntityOpsMode mode) 
    throws CRSException
  {
    return new CRSConfigPolicyEntity(polName, mode);
  }    


  /**
   * Get a CRSResourceTypeEntity
   * @param nameAttr {@code ora.*.name} representing the type of interest 
   * @return A {@code CRSResourceTypeEntity} for the corresponding type entity 
   * @throws CRSException
   */
  public CRSResourceTypeEntity getResourceTypeEntity(ResourceAttribute nameAttr)
      throws CRSException
  {
    // The cast assumes getInstance returns a CRSResourceTypeEntity for the ResourceType type.
    return (CRSResourceTypeEntity)CRSEntity.getInstance(CRSEntity.Type.ResourceType, nameAttr);
  }
  
  public CRSResourceTypeEntity getResourceTypeEntity(ResourceAttribute nameAttr, CRSEntity sibling)
      throws CRSException
  {
    // Only the value of the name attribute reaches the sibling-based constructor.
    return new CRSResourceTypeEntity(sibling, nameAttr.getValue());
  }
  
	public boolean isRegistered(String entityName, CRSEntity.Type type) throws CRSException
	{
		try
		{
			// The entity name is wrapped in a NAME attribute so the same getInstance path as
			// create and get applies. Errors are traced and rethrown unchanged.
			CRSEntity crsEnt = CRSEntity.getInstance(type,
							 create(ResourceType.LocalResource.NAME.name(),
								entityName));
			return crsEnt.isRegistered();
		}
		catch(CRSException e)
		{
			Trace.out(e);
			throw e;
		}
	}

  /*
     returns the resources matching all of the given attribute values (AND query)
   */
  public List<ResourceAttribute> searchResources_matchAll(
    String[] attrName, 
    String[] attrValue) 
    	throws CRSException
  {
  	//call with case sensitive comparison
  	return searchResources_matchAll(attrName, attrValue, true);
  }
  
  public List<ResourceAttribute> searchResources_matchAll(
      String[] attrNames, 
      String[] attrValues,
      boolean caseSensitiveComp) throws CRSException
  {
    // An AND of one equality filter per name-value pair; the private searchResources below
    // validates the pairs and combines the filters.
    return searchResources(attrNames, attrValues, Filter.Operator.AND, caseSensitiveComp);
  }

  
  /*
     returns the resources matching any of the given attribute values (OR query)
   */
  public List<ResourceAttribute> searchResources_matchAny(
    String[] attrName, 
    String[] attrValue) 
    	throws CRSException
  {
  	//call with case sensitive comparison
  	return searchResources_matchAny(attrName, attrValue, true);
  }

  public List<ResourceAttribute> searchResources_matchAny(
      String[] attrNames, 
      String[] attrValues,
      boolean caseSensitiveComp) throws CRSException
  {
    // An OR of one equality filter per name-value pair, with the same validation as the AND
    // variant.
    return searchResources(attrNames, attrValues, Filter.Operator.OR, caseSensitiveComp);
  }

  /*
     gets a list of resources having the specified attributes
     with specified values.
     
     boolean argument is to specify if the comparison is case sensitive.
   */
  private List<ResourceAttribute> searchResources(String[] attrNames, 
                                                  String[] attrValues,
                                                  Filter.Operator filterLogic,
                                                  boolean caseSensitiveComp) 
  	throws CRSException
  {
    //system independent checks
    Filter[] subfilters = null;
    // Validation rejects null or empty arrays, arrays of different lengths, blank names and null
    // values, each before any query is made.
    Filter cumulativeFilter = null;

    //Validate params
    if (attrNames == null || attrNames.length == 0)
      throw new CRSException(PrCrMsgID.INVALID_PARAM_VALUE, "attrNames");

    if (attrValues == null || attrValues.length == 0)
      throw new CRSException(PrCrMsgID.INVALID_PARAM_VALUE, "attrValues");

    if(attrNames.length != attrValues.length)
      throw new CRSException(PrCrMsgID.MISMATCH_BETWEEN_ATTR_NAMES_AND_VALUES,
                             attrNames.length, attrValues.length);

    //Create subfilter for each entry
    subfilters = new SimpleFilter[attrNames.length];
    // Subfilters are combined left to right: pairs (n0,v0), (n1,v1), (n2,v2) with AND give ((n0=v0
    // AND n1=v1) AND n2=v2). A single pair is used as the filter on its own.
    for (int i = 0; i < attrNames.length; i++)
    {
      //name
      if (attrNames[i] == null || attrNames[i].trim().length() == 0)
        throw new CRSException(PrCrMsgID.INVALID_PARAM_VALUE, "attrNames[" + i + "]");

      //value
      if (attrValues[i] == null)
        throw new CRSException(PrCrMsgID.INVALID_PARAM_VALUE, "attrValues[" + i + "]");

      // EQ compares values case-sensitively and EQI ignores case. A value may be blank; only null
      // is rejected.
      if(caseSensitiveComp)
      {
        subfilters[i] = new SimpleFilter(Filter.Comparator.EQ, attrNames[i], attrValues[i]);
      }
      else
      {
        subfilters[i] = new SimpleFilter(Filter.Comparator.EQI, attrNames[i], attrValues[i]);
      }

      if(i == 0)
      {
      	cumulativeFilter = subfilters[0];
      }
      else
      {
				cumulativeFilter = FilterFactoryImpl.getExpressionFilter(filterLogic, 
	    		cumulativeFilter, 
	    		subfilters[i]);
      }
    }

    // The query always targets Resource entities, so buildRAList keeps each returned name whole.
    return buildRAList(CRSEntity.Type.Resource, CRSNative.
  	  queryResources(CRSEntity.Type.Resource, cumulativeFilter));
  }

	public List<ResourceAttribute> searchResources(ResourceAttribute attr) 
														throws CRSException
	{
		// Single-attribute equality query through the untyped queryResources. Each returned name
		// is wrapped as a NAME attribute.
		Filter filter = getFilter(Filter.Comparator.EQ, attr.getName(), attr.getValue());
		String[] resList = CRSNative.queryResources(filter);
		List<ResourceAttribute> list = new ArrayList<ResourceAttribute>(resList.length);
		for(String res : resList)
		{
			list.add(create(ResourceType.LocalResource.NAME.name(), res));
		}

		return list;
	}

  public List<ResourceAttribute> searchResources(CRSEntity.Type entityType,
                                                 String attrName,
                                                 String startsWith,
                                                 String endsWith) 
                                                   throws CRSException
  {
    // The prefix and the suffix must both match the same attribute, combined with AND; a value
    // abc.xyz matches startsWith abc with endsWith xyz.
    Filter filter1 = getFilter(Filter.Comparator.STARTS_WITH, attrName, startsWith);
    Filter filter2 = getFilter(Filter.Comparator.ENDS_WITH, attrName, endsWith);
    String[] resList = CRSNative.queryResources(entityType, Filter.Operator.AND,
                                                filter1, filter2);
    List<ResourceAttribute> list = new ArrayList<ResourceAttribute>(resList.length);
    for(String res : resList)
    {
      list.add(create(ResourceType.LocalResource.NAME.name(), res));
    }

    return list;
  }

	public List<ResourceAttribute> searchResources(CRSEntity.Type eType,
	                                               Filter filter)
	  throws CRSException
	{
		return buildRAList(eType, CRSNative.queryResources(eType, filter));
	}

	public List<ResourceAttribute> searchResources(CRSEntity sibling,
	                                               CRSEntity.Type eType,
	                                               Filter filter)
	  throws CRSException
	{
		// Runs through the sibling entity's operations object instead of the static CRSNative
		// query.
		return buildRAList(eType, sibling.getOperations().queryResources(eType, filter));
	}
        
  private List<ResourceAttribute> buildRAList(CRSEntity.Type eType, String[] resList)
    throws CRSException
  {
    List<ResourceAttribute> list = new ArrayList<ResourceAttribute>(resList.length);
    for(String res : resList)
    {
      String resName;
      // ResourceInstance results carry extra space-separated text after the name, so only the
      // first token is kept; other entity types use the whole string. For example, 'r1 x' becomes
      // r1 for an instance but stays 'r1 x' otherwise.
      if(eType == CRSEntity.Type.ResourceInstance)
      {
        resName = res.split(" ")[0];
      }
      else
      {
        resName = res;
      }
      list.add(create(ResourceType.LocalResource.NAME.name(), resName));
    }

    return list;
  }

	/**
	 * Return's a list of name-value pair representing all the attributes of interest
	 * @param eType : Type of the entity to be searched in CRS 
	 * @param evalFlag : If the attribute values need to be evaluated (EVAL) or not
	 * @param filter : Filter to be used for querying CRS
	 * @param attrList : Attribute list to be printed additionally
	 * @return Map of name-value pairs representing all attributes pertaining 
	 * to a registered entity with the provided name
	 * @throws CRSException
	 */
	public Map<String, Map<String, String>> searchEntities(
			CRSEntity.Type eType,
			boolean evalFlag,
			Filter filter, String... attrList) throws CRSException
	{
		// The result is keyed by entity name, and each value holds that entity's attributes.
		// getRegisteredTypes and getChildTypes read the keys as type names.
		return CRSNative.searchEntities(eType, evalFlag, filter, attrList);
	}

	public Map<String, Map<String, String>> searchEntities(
			CRSEntity sibling,
			CRSEntity.Type eType,
			boolean evalFlag,
			Filter filter, String... attrList) throws CRSException
	{
		return sibling.getOperations().searchEntities(eType, evalFlag, filter, attrList);
	}

    /**
     * Regular expression pattern for all environment variable definitions
     * @return
     */
    public static Pattern getEnvPattern()
    {
        // Three alternatives are tried left to right. The first is NAME=value, where the value has
        // no whitespace, quote, equals sign or comma (groups 2 and 3). The second is NAME="text",
        // with optional spaces after the equals sign (groups 5 and 6); the text may hold anything
        // but a quote. The third is a bare NAME= (group 8). A name group keeps any spaces that
        // trail the name, so 'A =b' captures 'A ' as group 2. The pattern is compiled again on
        // every call.
        return Pattern.compile(
                "((\\w+\\s*)" + "=" + "([\\S&&[^\"" + "]&&[^=]" + "&&[^,]" + "]+))|" +
                "((\\w+\\s*)" + "=" + "\\s*" + "\"" + "(([^\"])*)" +
                "\")|" + "(\\w+\\s*)=");
    }

	public List<ResourceAttribute> searchResources(ResourceAttribute attr, String nodeName) 
	  throws CRSException
	{
		Filter filter = getFilter(Filter.Comparator.EQ, attr.getName(), attr.getValue());
		// Same as the single-attribute search, but the native query also receives nodeName.
		String[] resList = CRSNative.queryResources(filter, nodeName);
		List<ResourceAttribute> list = new ArrayList<ResourceAttribute>(resList.length);
		for(String res : resList)
		{
			list.add(create(ResourceType.LocalResource.NAME.name(), res));
		}

		return list;
	}

	public OracleCMCluster getOracleCMCluster() throws NotExistsException
	{
		return OracleCMClusterImpl.getInstance();
	}

  public OracleCMCluster getOracleCMCluster(String nodeName) 
          throws NotExistsException
  {
    return OracleCMClusterImpl.getInstance(nodeName);
  }

	public VendorCluster getVendorCluster() throws NotExistsException
	{
		return VendorClusterImpl.getInstance();
	}

  public VendorCluster getVendorCluster(String nodeName) throws NotExistsException
  {
    return VendorClusterImpl.getInstance(nodeName);
  }

	public Filter getFilter(Filter.Comparator comp,
			String attr, String value) throws CRSException
	{
		return FilterFactoryImpl.getSimpleFilter(comp, attr, value);
	}

	public Filter getORFilter(String attributeName, Filter.Comparator comp, String ...values) throws CRSException
        {
                return FilterFactoryImpl.getORFilter(attributeName, comp, values);
        }

 	/**
	 * Has the current user CRS ADMINISTRATOR privileges
	 * @return True/False based on whether user has HA ADMINISTRATOR privs or not
	 * @throws CRSException
	 */
	public boolean hasCrsAdminRole() throws CRSException
	{
    String user = "";
	  //Get current user name
	  try
	  {
	    user = (new Util()).getCurrentUser();
	  }
	  catch(UtilException e)
	  {
	    throw new CRSException(PrCrMsgID.CRS_JNI_CRS_ADMIN_FAILED,
				   e, new Object[]{user});
	  }

	  // Both overloads end in the same native per-user check.
	  return hasCrsAdminRole(user);
	}

 	/**
	 * Has the given user CRS ADMINISTRATOR privileges
	 * @param user : User name
	 * @return True/False based on whether user has HA ADMINISTRATOR privs or not
	 * @throws CRSException
	 */
	public boolean hasCrsAdminRole(String user) throws CRSException
	{
		return CRSNative.hasCrsAdminRole(user);
	}

	public Filter getFilter(Filter.Operator op,
				Filter f1, Filter f2) throws CRSException
	{
		return FilterFactoryImpl.getExpressionFilter(op, f1, f2);
	}

	public long getSeqNumber() throws CRSException
	{
		return CRSNative.getSeqNumber();
	}

	private String getNameAttrValue(List<ResourceAttribute> list)
	{
		// Returns the first NAME value, matched ignoring case, or null when the list has none.
		// create uses it only to fill its error messages.
		String name = ResourceType.LocalResource.NAME.name();
		for(ResourceAttribute attr : list)
		{
			if(attr.getName().equalsIgnoreCase(name))
			{
				return attr.getValue();
			}
		}

		return null;
	}

        /**
         * Joins the elements with single spaces and quotes any element containing a space: {"a",
         * "b c"} becomes a "b c". A null array gives null and an empty array an empty string.
         * Elements must be non-null, since contains is called on each.
         */
        public String convertArrToCRSAttrValue(String[] sArray)
		{
				if (sArray == null) return null;
                StringBuilder sb = new StringBuilder();
			    if (sArray.length > 0)
				{
					if( (sArray[0].contains(" ")))
					{
                    sb.append("\"" + sArray[0] + "\"");
					}
					else
					{
					  sb.append(sArray[0]);
					}
	                for (int i = 1; i < sArray.length; i++)
					{
						if( (sArray[i].contains(" ")))
						{
                        sb.append(" \"" + sArray[i] +"\"");
						}
						else
						{
						sb.append(" " + sArray[i]);
						}
					}
				}
 				return sb.toString();
		}

	     public List<String> convertCRSAttrValueToArr(
						     ResourceAttribute attr)
								     throws CRSException
		 {
				 // Reverses convertArrToCRSAttrValue on the trimmed value: it splits on single
				 // spaces and treats a double-quoted run as one token without its quotes. Trace
				 // for a "b c" d: 'a' ends at the space at index 1; the quote at index 2 closes at
				 // index 6, which a space follows, giving b c; 'd' has no space after it and ends
				 // the scan; the result is [a, b c, d].
				 String mString = attr.getValue().trim();
				 if (mString == null) return new ArrayList<String>(0);

				 List<String> sList = new ArrayList<String>();

				 int len = mString.length();
				 int i = 0, pos = 0, fromIndex = 0;
				 String s;
				 Boolean found = false;

				 Trace.out("Calling convertCRSAttrValueToArr: " + mString);
				 while(i < len)
				 {
						 found = false;
						 // A quote preceded by a backslash does not close the token. The search
						 // moves past it, and the backslash stays in the token text.
						 if (mString.charAt(i) == '\"')
						 {
								 // skip the quote and find the next quote
								 fromIndex ++;
								 while (!found)
								 {
										 pos = mString.indexOf('\"', fromIndex);
										 // An opening quote with no usable closing quote makes the
										 // whole value invalid.
										 if (pos < 0)
										 {
												 Trace.out("Mismatch of \" in string " + mString);
												 throw new CRSException(PrCrMsgID.RES_ATTR_VALUE_INVALID, attr.getName(), mString);
										 }
										 // this may not be a valid token due to escaped quote
										 if (mString.charAt(pos -1) != '\\')
										 {
												 // The closing quote must end the string or be
												 // followed by a space; i then jumps past both the
												 // quote and the space.
												 if (pos == len -1 || (pos < len -1 && mString.charAt(pos+1) == ' '))
												 {
												 // This is a valid token
													 s = mString.substring(i + 1, pos);
													 sList.add(s);
													 Trace.out("Find token " + s);
													 //this is a valid entry
													 found = true;
													 //move the pointer
													 i = pos + 2;
													 fromIndex = i + 1;
												 }

												 // closing quote must be followed by a space or end the string
												 else
												 {
													 Trace.out("Missing white space as delim");
													 throw new CRSException(PrCrMsgID.RES_ATTR_VALUE_INVALID, attr.getName(), mString);
												 }
										 }
										 else
										 {
												 // This is not a good one, since \" are just non-delimeter.
												 fromIndex = pos + 1;
										 }
								 }
						 }

						 // Shuold never hit this when no bugs here
						 else if (mString.charAt(i) == ' ')
						 {
								 // A space at the start of a token means two consecutive spaces,
								 // which this format rejects.
								 Trace.out("Find extra white space: mString[" + i + "] = " + mString.charAt(i));
								 throw new CRSException(PrCrMsgID.RES_ATTR_VALUE_INVALID, attr.getName(), mString);
						 }
						 else
						 {
								 pos = mString.indexOf(' ', fromIndex);
								 // With no further space, the rest of the string is the last token
								 // and the loop exits.
								 if (pos < 0)
								 {
										 s = mString.substring(i);
										 // this is a valid entry
										 found = true;
										 Trace.out("Find token: " + s);
										 sList.add(s);
										 i = len + 1;
										 break;
								 }
								 else
								 {
										 // get token from i to pos-1
										 s = mString.substring(i, pos);
										 Trace.out("Find token:: " + s);
										 sList.add(s);
										 found = true;

										 // Skips the delimiter; fromIndex starts one character
										 // past the next token's first character.
										 i = pos +1;
										 fromIndex = i +1;
								 }
						 }
				 }

				 return sList;
		 }

         public void setUpgradeModeFlags() throws CRSException	
				 {
						try
						{
                        // The static flag is set only after the native call succeeds, so a native
                        // failure leaves upgradeMode() as it was.
                        CRSNative.setUpgradeFlag();
                        s_upgradeMode = true;
						}
						catch(CRSNativeException cne)
							{
							throw new CRSException(PrCrMsgID.UPGRADE_MODE_FAILED);
							}
				 }

         public boolean upgradeMode() 
				 {
						return s_upgradeMode;
				 }

	/**
	 * Stops all resources matching the provided filter object.
	 * @param stopFilter
	 * @param forceFlag
	 * @param keepDepTgt
	 * @throws AlreadyStoppedException
	 * @throws CRSException
	 * @throws CRSCompositeOperationException 
	 */
	public static void stopResources(Filter stopFilter, boolean forceFlag, 
			boolean keepDepTgt, ResourceAttribute[] optionalAttr) 
        throws AlreadyStoppedException, CRSException, CRSCompositeOperationException
	{
		CRSNative.stopResources(stopFilter, forceFlag, keepDepTgt, optionalAttr);
	}
	
	/**
	 * Start all resources matching the provided filter object.
	 * @param filter
	 * @param nodeName
	 * @throws CRSException
	 * @throws AlreadyRunningException
	 * @throws CompositeOperationException 
	 */
	public static void startResources(Filter filter, String nodeName, 
      ResourceAttribute[] optionalAttr)
	  throws CRSException, AlreadyRunningException, CompositeOperationException
	{
		// Always forces the start; the four-argument overload lets the caller choose.
		startResources(filter, true, nodeName, optionalAttr);
	}

	/**
	 * Stops all resources matching the provided filter object.
	 * @param stopFilter
	 * @param forceFlag
	 * @param keepDepTgt
	 * @throws AlreadyStoppedException
	 * @throws CRSException
	 * @throws CRSCompositeOperationException 
	 */
	public static void stopResources(Filter stopFilter, boolean forceFlag,
	                                 boolean keepDepTgt, ResourceAttribute[] optionalAttr,
	                                 Map<String, String> nodeResMap) throws AlreadyStoppedException,
	    CRSException, CRSCompositeOperationException
  {
    // Same as the four-argument stop, with nodeResMap also handed to the native call.
    CRSNative.stopResources(stopFilter, forceFlag, keepDepTgt, optionalAttr, nodeResMap);
  }

	/**
	 * Start all resources matching the provided filter object.
	 * @param filter
	 * @param forceFlag
	 * @param nodeName
	 * @throws CRSException
	 * @throws AlreadyRunningException
	 * @throws CompositeOperationException 
	 */
	public static void startResources(Filter filter, boolean forceFlag, String nodeName,
      ResourceAttribute[] optionalAttr) throws CRSException, 
	  AlreadyRunningException, CompositeOperationException
	{
		CRSNative.startResources(filter, forceFlag, nodeName, optionalAttr);
	}

	/**
	 * Start all resources matching the provided filter object.
	 * @param filter
	 * @param forceFlag
	 * @param nodeName
	 */
	public static void startResources(Filter filter, boolean forceFlag, String nodeName,
      ResourceAttribute[] optionalAttr, Map<String, String> nodeResMap)
		throws InvalidArgsException, AlreadyRunningException, CompositeOperationException, 
			CRSException
	{
		CRSNative.startResources(filter, forceFlag, nodeName, optionalAttr, nodeResMap);
	}

	/**
	 * Relocate all resources matching the provided filter object.
	 * @param filter
	 * @param forceFlag
	 * @param optionalAttr
	 * @throws CRSException
	 * @throws CompositeOperationException
	 * @throws NotRunningException 
	 */
  public static void relocateResources(
      Filter filter, 
      String toNode, 
      boolean forceFlag,
      ResourceAttribute[] optionalAttr) 
  throws NotRunningException, CRSException, CompositeOperationException
  {
    // Relocation goes through the CRS-mode EntityOperations instance rather than CRSNative, unlike
    // start and stop.
    EntityOperations ops = EntityOperations.getInstance(
        EntityOperations.EntityOpsMode.CRS);
    ops.relocate(filter, toNode, forceFlag, optionalAttr);
  }
  

  /**
   * Relocate all resources matching the provided filter object.
   * @param filter
   * @param forceFlag
   * @param optionalAttr
   * @throws CRSException
   * @throws CompositeOperationException
   * @throws NotRunningException 
   */
   public static void relocateResources(
       Filter filter, 
       String toNode, 
       boolean forceFlag,
       ResourceAttribute[] optionalAttr,
       Map<String, String> nodeResMap) 
   throws NotRunningException, CRSException, CompositeOperationException
   {
     EntityOperations ops = EntityOperations.getInstance(
         EntityOperations.EntityOpsMode.CRS);
     ops.relocate(filter, toNode, forceFlag, optionalAttr, nodeResMap);
   }

  /**
   * Relocate given resource.
   * @param resource
   * @param forceFlag
   * @param optionalAttr
   * @throws CRSException
   * @throws CompositeOperationException
   * @throws NotRunningException
   */
  public static void relocateResources(
      CRSResource resource,
      String fromNode,
      String toNode,
      boolean forceFlag,
      ResourceAttribute[] optionalAttr)
      throws NotRunningException, CRSException, CompositeOperationException
  {
    EntityOperations ops = EntityOperations.getInstance(
        EntityOperations.EntityOpsMode.CRS);
    ops.relocate(resource, fromNode, toNode, forceFlag, optionalAttr);
  }

  /**
   * Relocate given resource.
   * @param resource
   * @param forceFlag
   * @param optionalAttr
   * @throws CRSException
   * @throws CompositeOperationException
   * @throws NotRunningException
   */
  public static void relocateResources(
      CRSResource resource,
      String fromNode,
      String toNode,
      boolean forceFlag,
      ResourceAttribute[] optionalAttr,
      Map<String, String> nodeSvcMap)
        throws NotRunningException, CRSException, CompositeOperationException
  {
      EntityOperations ops = EntityOperations.getInstance(
              EntityOperations.EntityOpsMode.CRS);
      ops.relocate(resource, fromNode, toNode, forceFlag, optionalAttr, nodeSvcMap);
  }


	// a helper function to request target status
	public CompositeActionStatus requestTargetStatus(CRSResource crsRes,
	  String targetType, String targetName)
	  throws CRSException
	{
		try
		{
			// action to request
			String actionName = ResourceLiterals.STATUS_TARGET.toString();

			// construct the action attributes to pass into requestAction
			ActionAttribute attrTargetType = new ActionAttribute(
					ResourceType.IOServer.TARGET_TYPE.name(),
					targetType);
			ActionAttribute attrTargetName = new ActionAttribute(
					ResourceType.IOServer.TARGET_NAME.name(),
					targetName);
			ActionAttribute[] attrs = { attrTargetType, attrTargetName };

			// construct the action listener
			CompositeActionStatusImpl compActionStatus = new CompositeActionStatusImpl();
			// The listener records the action's outcome in compActionStatus, which is read after
			// requestAction returns.
			ActionListenerImpl actionLsnr = new ActionListenerImpl(compActionStatus);

			// get the list of running nodes first
			List<Node> runningNodeList = crsRes.fetchRunningNodes();
			// With no running node there is nothing to ask, so the method returns null rather than
			// a status; callers must handle null.
			if ( (runningNodeList == null) || (runningNodeList.size() == 0))
			{
				// no running nodes, so there is no target status to get
				return null;
			}

			// put the runningNodeList into an array to pass into requestAction
			Node[] nodesArr = new Node[runningNodeList.size()];
			// The request goes to every node on which the resource is running.
			runningNodeList.toArray(nodesArr);

			// call requestAction; completion is checked through the action listener
			crsRes.requestAction(actionName, attrs, nodesArr, actionLsnr);
			Trace.out("Request Action completed");

			// check the action listener
			if (compActionStatus.isSuccess() == false)
			{
				// An unsuccessful combined status becomes a CRSException carrying the listener's
				// error message.
				throw new CRSException(PrCcMsgID.ERROR_GET_TARGET_STATUS,
					crsRes.getName(), compActionStatus.getErrorMessage());
			}

			return compActionStatus;

		} //try
    catch(CompositeActionException e)
    {
      // CompositeActionException from requestAction is rewrapped, so callers only see
      // CRSException.
      throw new CRSException(e);
    }
	}// requestTargetStatus
        
	/*
	 * This method creates missing resource types and upgrades the registered ones.
	 */
	public void createUpgradeResourceTypes() throws CRSException, UpgradeException
	{
	  //bCreate, bUpgrade
	  createUpgradeResourceTypes(true, true);
  }

	/*
	 * This method creates the hub and leaf categories and the missing resource types.
	 */
	public void createResourceTypes() throws CRSException
	{
      try
      {
        // Categories come first, and a category that already exists is only logged. Missing types
        // are then created, and existing types are not upgraded.
        createHubRimCategory();
      }
      catch(AlreadyExistsException e)
      {
        Trace.out("HUB and RIM categories are already created. Not an error.");
      }

      try
      {
        createUpgradeResourceTypes(true, false);
      }
      catch(UpgradeException e)
      {
          // UpgradeException from creation is rewrapped to keep this method's CRSException-only
          // signature.
          throw new CRSException(e);
      }
	}

	/*
	 * This method upgrades the resource types registered in CRS.
	 */
	public void upgradeResourceTypes() throws CRSException, UpgradeException
	{
    //bCreate, bUpgrade
    createUpgradeResourceTypes(false, true);
  }

	/*
	 * This method is used to create resource types registered in CRS
   * OR upgrade resource types registered in CRS
	 * It will use searchEntities operations to fetch all the registered resouurce types.
	 */
  private void createUpgradeResourceTypes(boolean bCreate, boolean bUpgrade) 
    throws CRSException, UpgradeException
  {
    // With both flags off nothing is done.
    if(!bCreate && !bUpgrade)
      return;
    
    // Upgrading runs before creation, so types created below are not upgraded by the same call.
    if(bUpgrade)
    {
      Trace.out("Upgrading resource types ");
      upgradeResTypes();
    }

    // Each nested class of ResourceType is a candidate, visited from the last class getClasses
    // returns to the first. Only enums whose NAME value ends with '.' plus the TYPE literal become
    // types.
    Class[] resTypeArr = ResourceType.class.getClasses();        
    // Fetched once. createResourceType appends every type it creates to this list, so a base type
    // created during recursion is not created again.
    List registeredTypes = getRegisteredTypes();   
    int size = resTypeArr.length;
    Class<Enum> resTypeClazz = null;

    // walk the type classes from last to first
    for (int i = (size - 1); i >= 0; i--)
    {
      resTypeClazz = (Class<Enum>)resTypeArr[i]; 
      if (resTypeClazz.isEnum())
      {
        Trace.out("Create resource type " + resTypeClazz.getName());

        List<ResourceAttribute> attrList = ResourceType.getAttributes(resTypeClazz);
        // Essential attribute name
        for (ResourceAttribute attr : attrList)
        {
          if (attr.getName().equalsIgnoreCase(ResourceType.LocalResource.NAME.name()))
          {
            String typeName = attr.getValue();

            // This check normally should not be necessary
            if (typeName.endsWith('.' + ResourceLiterals.TYPE.toString()) && typeName != null)
            {
              // The break stops scanning attributes once the type has been handed over.
              createResourceType(resTypeClazz, typeName, attrList, registeredTypes, bCreate);
              break;
            }
          }
        }
      } // if enum
    } // for   
  }

  private List<String> getRegisteredTypes() throws CRSException
  {
    // Registered types are found by the suffix of TYPE_NAME, and the keys of the result are taken
    // as the type names.
    String endsWith = '.' + ResourceLiterals.TYPE.toString();
    Filter filter = getFilter(Filter.Comparator.ENDS_WITH,
                              ResourceLiterals.TYPE_NAME.name(), endsWith);
    ArrayList<String> registTypes = new ArrayList<String>();

    Map<String, Map<String, String>> entities = null;

    entities = searchEntities(CRSEntity.Type.ResourceType, false, filter);
    for(Map.Entry<String, Map<String, String>> entry : entities.entrySet())
    {
      String tName = entry.getKey();
      Trace.out("Get registered resource type " + tName);
      registTypes.add(tName);
    }
    return registTypes;
  }

  private List getChildTypes(String type) throws CRSException
  {
    // Children are the types whose BASE_TYPE equals the given name exactly, one level down only.
    Filter filter = getFilter(Filter.Comparator.EQ,
                              ResourceType.LocalResource.BASE_TYPE.name(), type);
    ArrayList childTypes = new ArrayList();

    Map<String, Map<String, String>> entities = null;

    entities = searchEntities(CRSEntity.Type.ResourceType, false, filter);
    for(Map.Entry<String, Map<String, String>> entry : entities.entrySet())
    {
      String tName = entry.getKey();
      Trace.out("Get child resource type " + tName);
      childTypes.add(tName);
    }
    return childTypes;
  }
        
  private HashMap<String, Class<? extends Enum>> getTypeClasses() throws CRSException
  { 
    // Maps each type name to the enum that declares it, so upgradeType can find the shipped
    // defaults for a registered type. Enums whose NAME value lacks the type suffix are left out.
    Class[] resTypeArr = ResourceType.class.getClasses();        
    HashMap<String, Class<? extends Enum>> resTypeMap = new HashMap<String, Class<? extends Enum>>();   
    int size = resTypeArr.length;
    Class<Enum> resTypeClazz = null;
    String typeName = null;
    boolean isType = true;

    // walk the type classes from last to first
    for (int i = (size - 1); i >= 0; i--)
    {
      resTypeClazz = (Class<Enum>)resTypeArr[i]; 
      if (resTypeClazz.isEnum())
      {
        Trace.out("Create resource type " + resTypeClazz.getName());
        isType = true;
        typeName = null;

        List<ResourceAttribute> attrList = ResourceType.getAttributes(resTypeClazz);
        // Essential attribute name
        for (ResourceAttribute attr : attrList)
        {
          if (attr.getName().equalsIgnoreCase(ResourceType.LocalResource.NAME.name()))
          {
            typeName = attr.getValue();

            if (!typeName.endsWith('.' + ResourceLiterals.TYPE.toString()))
              isType = false;
          }
          // The attribute loop stops once NAME has been seen, so later attributes are not
          // examined.
          if(!isType || typeName != null)
            break;
        }

        if(isType)
        {
          Trace.out("type is " + typeName);
          resTypeMap.put(typeName, resTypeClazz);
        }
      } // if enum
    } // for   
    return resTypeMap;
  }

  private String getRootType(String typeName) throws CRSException
  { 
    // Climbs BASE_TYPE links while the base still carries the type suffix. If a.type has base
    // b.type and the base of b.type lacks the suffix, a.type resolves to b.type. Each step reads
    // the registered type entity.
    ResourceAttribute typeAttr = create(ResourceType.LocalResource.NAME.name(), typeName);
    CRSResourceTypeEntity resType = getResourceTypeEntity(typeAttr);
    ResourceAttribute baseTypeAttr = resType.getAttribute(ResourceType.ClusterResource.BASE_TYPE.name());
    String baseTypeName = baseTypeAttr.getValue();

    Trace.out("base type for type  " + typeName + " is " + baseTypeName);

    if(baseTypeName == null || !baseTypeName.endsWith('.' + ResourceLiterals.TYPE.toString()))
    {
      Trace.out("root base type is " + typeName);
      return typeName;
    }

    return getRootType(baseTypeName);
  }

  private void createResourceType(
      Class<? extends Enum> resTypeClazz,
      String typeName,
      List<ResourceAttribute> attrList,
      List<String> registTypes,
      boolean bCreate) throws CRSException, UpgradeException
  {
    Trace.out("Create resource type " + typeName);

    Trace.out("bCreate=" + bCreate);
    // With bCreate false the call does nothing. Types already in the list are skipped, which also
    // stops a shared base from being created twice.
    if(!bCreate)
      return;
    
    if (registTypes.contains(typeName))
    {
      Trace.out("Type " + typeName + " is already registered");
      return;
    }
      
    try
    {
      // Recursive calls for a base type pass a null class and null attributes, so the attributes
      // are found by scanning every ResourceType enum for a NAME value equal to typeName, ignoring
      // case. The inner break leaves only the attribute loop, so the scan goes on and a later
      // match would replace an earlier one.
      if (attrList == null || resTypeClazz == null)
      {
        List<ResourceAttribute> tmpAttrList = null;
        Class[] resTypeArr = ResourceType.class.getClasses();

        for (Class clazz : resTypeArr)
        {
          Trace.out("Processing class " + clazz.getName() + "...");
          if (clazz.isEnum())
          {
            tmpAttrList = ResourceType.getAttributes(clazz);
            // Essential attribute name
            for (ResourceAttribute attr : tmpAttrList)
            {
              Trace.out("Looking at attribute " + attr.toString());
              if (attr.getName().equalsIgnoreCase(ResourceType.LocalResource.NAME.name()))
              {
                if (typeName.equalsIgnoreCase(attr.getValue()))
                {
                  Trace.out("Get attrList for type" + typeName);
                  attrList = tmpAttrList;
                  break;
                }
              }
            }
          } // if enum
        } // for
      }

      // create its base first
      for (ResourceAttribute attr : attrList)
      {
        // The base is created first, so the child's BASE_TYPE names a type that exists when the
        // child is registered. Only the first base carrying the type suffix is created.
        if (!attr.getName().equalsIgnoreCase(ResourceType.LocalResource.BASE_TYPE.name()))
          continue;
    
        String basetype = attr.getValue();
        if (basetype.endsWith('.' + ResourceLiterals.TYPE.toString()))
        {
          createResourceType(null, basetype, null, registTypes, true);
          break;
        }
      }

			// ASM types get their attributes adjusted for node 0 or non-cluster setups
			if (typeName.equals(ResourceLiterals.ASM_LOCAL_TYPE.toString()) ||
          typeName.equals(ResourceLiterals.ASM_CLUSTER_TYPE.toString()))
			{
				Trace.out("Special handling for ora.*_asm.type ....");

				// In a cluster the attributes change only when node number 0 exists; outside a
				// cluster the standalone attributes are added instead. A failed node check is
				// reported as NODE_NUM0_CHECK_FAILED.
				if(Cluster.isCluster())
				{
			   boolean n0Exists = false;
				 
			   try
			   {
           n0Exists = (new ClusterUtil()).isNodeNum0Exists();
					 Trace.out("n0Exists = " + n0Exists);
			   }
			   catch(ClusterUtilException ce)
			   {
				   throw new CRSException(
            PrCrMsgID.NODE_NUM0_CHECK_FAILED,
            ce, 
            new Object[]{});
			   }
			
				 if(n0Exists)
				 {
				   attrList = ResourceType.LocalASM.modifyAttrForAsmWithNode0(attrList);
				 }
				}
				else
				{
					attrList = ResourceType.LocalASM.addAttrForSHAsm(attrList);
				}
			}	
    
			// The DiskGroup type gets a dependency on ASM added to its attributes.
			if (typeName.equals(ResourceType.DiskGroup.NAME.toString()))
        			attrList = ResourceType.DiskGroup.setDepOnASM(attrList);
		  try
      {
				Util utl = new Util();
	      Boolean haPriv = utl.hasHAPrivilege();

        // With HA privilege, the Database, Service and Listener types get a TYPE_ACL built for the
        // ROOT creator. Without it they keep whatever their enum defines.
        if(haPriv && (typeName.equals(ResourceType.Database.NAME.toString()) || 
          			      typeName.equals(ResourceType.Service.NAME.toString()) || 
                    typeName.equals(ResourceType.Listener.NAME.toString())))
        {
          String typeacl = ResourceLiterals.TYPE_ACL.toString();
          ResourcePermissionsImpl perm = null;
          perm = new ResourcePermissionsImpl(ResourceType.ACL_CREATOR.ROOT, true);
          ResourceAttribute typeaclAttr = new ResourceAttribute(typeacl, perm.getAclString());
          attrList.add(typeaclAttr);
        }
      }
      catch(ClusterException ce)
      {
        Trace.out("ClusterException " + ce);
	      throw new CRSException(ce);
      }
      catch(NodeException ne)
      {
	      throw new CRSException(ne);
      }
      catch(UtilException ue)
      {
	      throw new CRSException(ue);
      }
    
	    // On platforms other than Unix, the Listener and ScanListener types also get the
	    // ORA_INSTALL grant through ntCreateLsnrType. Other types go through create, which
	    // registers directly on Unix and writes a DB_USER ACL elsewhere.
	    if (m_nativeSystem.isUnixSystem())
	    {
              create(CRSEntity.Type.ResourceType, attrList);
            }
	    else if (typeName.equals(ResourceType.Listener.NAME.toString()) || 
                typeName.equals(ResourceType.ScanListener.NAME.toString()))
	    {
		    ntCreateLsnrType(CRSEntity.Type.ResourceType, attrList);
	    }
	    else
      {
		    create(CRSEntity.Type.ResourceType, attrList);
      }

      //Add resource type in the list
      registTypes.add(typeName);
    }
    catch(AlreadyExistsException e)
    {
      //Not an error
      Trace.out("Got AlreadyExistsException: " + e.getMessage());
    }
  }
  
  /*
	 * This method upgrades all given resource types
	 */
  public void upgradeResTypes() throws UpgradeException, CRSException
  {
    //Get resource types
    List<String> registeredTypes = getRegisteredTypes();
    Trace.out("Resistered types size=" + registeredTypes.size()+ "and Types are " 
      + Arrays.toString(registeredTypes.toArray()));
    
    // Every registered type starts out pending. upgradeType removes each type it finishes, so a
    // type already reached through another root is skipped here.
    HashSet<String> typesToUpgrade = new HashSet<String>();
    typesToUpgrade.addAll(registeredTypes);
    Trace.out("types to upgrade size="+typesToUpgrade.size()+ " and Types are " 
      + Arrays.toString(typesToUpgrade.toArray()));

    // Built once and shared by all the recursive upgradeType calls.
    HashMap<String, Class<? extends Enum>> resTypeMap = getTypeClasses();

    Trace.out("Types to upgrade size" + typesToUpgrade.size()+ "\t\t Types are " 
        + Arrays.toString(typesToUpgrade.toArray()));
    
    for(String resType : registeredTypes) 
    {
      if(typesToUpgrade.contains(resType))
      {          
        Trace.out("Getting root type for the type" + resType);
        // Upgrading from the root lets changed defaults flow down to every descendant through the
        // base-type lists.
        String rootType = getRootType(resType);

        Trace.out("Upgrading root type" + rootType);
        upgradeType(rootType, resTypeMap, typesToUpgrade, null, null);

        Trace.out("types to upgrade size" + typesToUpgrade.size() + "\t\t Types are " 
            + Arrays.toString(typesToUpgrade.toArray()));
      }

      // Stops early once every pending type has been handled.
      if(typesToUpgrade.size() == 0)
        break;
    }
  }

  public void upgradeType(Class<? extends Enum> clazz) throws UpgradeException
  {
    String resType = null;

    try {
      Enum nameAttr = null;
      // Finds the NAME constant; the scan stops at the first constant after it. A class without a
      // NAME constant fails with FAILED_GET_TYPE_NAME.
      Enum[] enumAttrArr = clazz.getEnumConstants();

      for (Enum enumAttr : enumAttrArr)
      {
        if (enumAttr.name().equals(ResourceType.LocalResource.NAME.name()))
        {
          nameAttr = enumAttr;
          Trace.out("resource type name = " + nameAttr.toString());
        }
        else if (nameAttr != null) break;
      }
      if (nameAttr == null)
      {
        throw new UpgradeException(PrCrMsgID.FAILED_GET_TYPE_NAME, 
            clazz.getName());
      }
        
      // The type name is the string form of the NAME constant, the same form upgradeType compares
      // against registered values.
      resType = nameAttr.toString();

      HashMap<String, Class<? extends Enum>> resTypeMap = getTypeClasses();
      HashSet<String> typesToUpgrade = new HashSet<String>();
      // Only this type is pending, so within its tree only this type is updated. Its descendants
      // are still visited and only pass the lists along.
      typesToUpgrade.add(resType);

      getRegisteredTypes();

      Trace.out("Getting root type for the type" + resType);
      // Starts at the root so that changes to the base types are merged in before this type is
      // reached.
      String rootType = getRootType(resType);

      Trace.out("Upgrading root type" + rootType);
      upgradeType(rootType, resTypeMap, typesToUpgrade, null, null);

    }
    catch(CRSException e) 
    {
      // Any CRSException becomes FAILED_UPGRADE_TYPE, naming the type, or null when the name was
      // never found.
      Trace.out("Upgrade: Got CRSException: " + e.getMessage());
      throw new UpgradeException(PrCrMsgID.FAILED_UPGRADE_TYPE, 
          e, new Object[]{resType});
    }
  }
  
  public void upgradeType(String typeName,
                          HashMap<String, Class<? extends Enum>> resTypeMap,
                          HashSet<String> typesToUpgrade,
                          List<ResourceAttribute> ralBaseType,
                          List<ResourceUpgradeAttribute> raluBaseType)
                           throws UpgradeException
  {
    Trace.out("Upgrading type " + typeName);

    try {

      // ral collects attributes to add or reset on the type itself. ralu records each changed
      // default as the new value plus the value found on the registered type, for use on resources
      // later.
      List<ResourceAttribute> ral = new ArrayList<ResourceAttribute>();
      List<ResourceUpgradeAttribute> ralu = new ArrayList<ResourceUpgradeAttribute>();

      // Null when no shipped enum defines this type; the type then only passes on the changes
      // inherited from its base.
      Class<? extends Enum> clazz = resTypeMap.get(typeName); 

      ResourceAttribute typeAttr = create(ResourceType.LocalResource.NAME.name(), typeName);
  
      CRSResourceTypeEntity resType = getResourceTypeEntity(typeAttr);

      // An unregistered type is left alone, and so are its children.
      if(!resType.isRegistered())
      {
        Trace.out("Calling upgrade: Resource type " + clazz.getName() + " is not registered");
        return;
      }

      if (clazz != null)
      {
        Enum[] enumAttrArr = clazz.getEnumConstants();   
        boolean found = false;
        // Set while scanning the NAME constant of the ASM type, so it only affects constants
        // declared after NAME.
        boolean ASMn0Exists = false;

        List<ResourceAttribute> attrList = resType.getAttributes();
        Trace.out("attrList size is " + attrList.size());

        for (Enum enumAttr : enumAttrArr)
        {
          if (!enumAttr.name().equals(ResourceType.LocalResource.NAME.name()))
          {
            found = false;
            String defVal = null;

            // Each shipped constant is matched by exact name against the registered type's
            // attributes.
            for (ResourceAttribute attr : attrList)
            {
              if (!enumAttr.name().equals(attr.getName())) continue;

              // Added logic for ASM with Node(0)
              if (ASMn0Exists && 
                  attr.getName().equals(ResourceType.LocalASM.ALIAS_NAME.name()))
              {
                // When node number 0 exists, ALIAS_NAME is compared with the node-0 default
                // instead of the enum value. A difference records an ralu entry, and because found
                // stays false it also records an ral entry with that default.
                defVal = ResourceType.LocalASM.defaultValNode0Exist(
                      ResourceType.LocalASM.ALIAS_NAME.name());
                
                if(!attr.getValue().equals(defVal))
                {
                  ralu.add(new ResourceUpgradeAttribute(
                    enumAttr.name(), defVal, attr.getValue()));
                }
                else
                {
                  found = true;
                  break;
                }

                continue;
              }

              if (ASMn0Exists && 
                  attr.getName().equals(ResourceType.LocalASM.USR_ORA_INST_NAME.name()))
              {
                // USR_ORA_INST_NAME gets the same node-0 handling as ALIAS_NAME.
                defVal = ResourceType.LocalASM.defaultValNode0Exist (ResourceType.LocalASM.USR_ORA_INST_NAME.name());
                
                if(!attr.getValue().equals(defVal))
                {
                  ralu.add(new ResourceUpgradeAttribute(
                    enumAttr.name(), defVal, attr.getValue()));
                }
                else
                {
                  found = true;
                  break;
                }

                continue;                
              }
              // A changed default is recorded in ralu and, because found stays false, is also
              // re-added to ral. The type and any resources still holding the old default
              // therefore both get the new value. Example: a shipped value 5 against a registered
              // 3 gives ralu (name, 5, 3) and ral name=5.
              if (!enumAttr.toString().equals(attr.getValue()))
              {
                // A changed AGENT_FILENAME stops this type's upgrade entirely: no update is made,
                // no child is visited, and the type stays pending.
                if (enumAttr.name().equals(ResourceType.CVU.AGENT_FILENAME.name()))
                {
                  Trace.out("Warning: AGENT_FILENAME is changed. "
                            + "Cannot upgrade resource type " + clazz.getName());

                  return;
                }

                ralu.add(new ResourceUpgradeAttribute(
                    enumAttr.name(), enumAttr.toString(), attr.getValue()));
                continue;
              }
              else
              {
                // Same default value
                found = true;
              }
              break;
            }

            // Not found covers both an attribute that is new and a default that changed.
            if (!found)
            {
              if (enumAttr.name().equals(ResourceType.CVU.AGENT_FILENAME.name()))
              {
                Trace.out("Warning: AGENT_FILENAME is changed. "
                          + "Cannot upgrade resource type " + clazz.getName());

                return;
              }
        
              // The template is changed so that we do not expect it to be different            
              if (enumAttr.name().equals(ResourceType.ClusterASM.ACTIONS.name()))
              {
                // ACTIONS gets an ralu entry with an empty old value, so resources of the ASM and
                // IOServer types have their ACTIONS rebuilt below.
                ralu.add(new ResourceUpgradeAttribute(enumAttr.name(), enumAttr.toString(), ""));
              }

              if (defVal != null)
              {
                Trace.out("Add " + enumAttr.name() + " = " + defVal);
                ral.add(create(enumAttr.name(), defVal));
              }
              else
              {
                Trace.out("Add " + enumAttr.name() + " = " + enumAttr.toString());
                ral.add(create(enumAttr.name(), enumAttr.toString()));
              }
            }
          }
          else if (enumAttr.toString().equals(ResourceLiterals.ASM_TYPE.toString()))
          {
            Trace.out("Check node 0 exists");

            // Node number 0 is checked only in a cluster; otherwise ASMn0Exists stays false.
            if(Cluster.isCluster())
            {
              try
              {
                ASMn0Exists = (new ClusterUtil()).isNodeNum0Exists(); 
                Trace.out("ASMn0Exists = " + ASMn0Exists);
              }
              catch(ClusterUtilException ce)
              {
                throw new CRSException(
                  PrCrMsgID.NODE_NUM0_CHECK_FAILED, 
                  ce, new Object[]{});
              }
            }
          }
        } //for enumAttr : enumAttrArr
      }

      Trace.out("Number of added or changed attributes is for this resource type " 
          + "is " + ral.size());

      // Changes from the base type are inherited unless this type has its own entry of the same
      // name, so a child's own default wins. The merged lists are passed on to the children below.
      if(ralBaseType != null && ralBaseType.size() != 0)
      {
        for(ResourceAttribute baseAttr : ralBaseType)
        {
          boolean isOverrided = false;

          for(ResourceAttribute attr : ral)
          {
            if(attr.getName().equals(baseAttr.getName()))
            {
              isOverrided = true;
              break;
            }
          }

          if(!isOverrided)
            ral.add(baseAttr);
        }
      }

      if(raluBaseType != null && raluBaseType.size() != 0)
      {
        for(ResourceUpgradeAttribute baseAttr : raluBaseType)
        {
          boolean isOverrided = false;

          for(ResourceUpgradeAttribute attr : ralu)
          {
            if(attr.getName().equals(baseAttr.getName()))
            {
              isOverrided = true;
              break;
            }
          }
     
          if(!isOverrided)
            ralu.add(baseAttr);  
        }
      }

      Trace.out("Number of added attributes including base type is " + ral.size());    
      Trace.out("Number of changed attributes including base type is " + ralu.size());
    
      // Only pending types are written; the others only pass the lists on to their children.
      if(typesToUpgrade.contains(typeName))
      {  
        if(ral.size() > 0)
        {
          // The type gets all added and changed attributes in one update.
          resType.update(ral.toArray(new ResourceAttribute[ral.size()]));
        }

        if(ralu.size() > 0)
        {
          // Resources of this type are found by an equality query on the TYPE attribute.
          List<ResourceAttribute> resList = searchResources(
              create(ResourceLiterals.TYPE.name(), typeName));

          if(resList != null && resList.size() > 0)
          {
            for(ResourceAttribute resAttr : resList) 
            {
              CRSResourceImpl res;

              try {
                // A resource that disappears between the query and the lookup is skipped.
                res = (CRSResourceImpl)get(resAttr);
              } 
              catch(NotExistsException e)
              {
                Trace.out("We should never get NotExistsException. Continue...");        
                continue;
              }
              
              List<ResourceAttribute> ralv = new ArrayList<ResourceAttribute>();
              boolean inclStartDep = false;
              boolean inclStopDep = false;
              //Use getAttribute to get actual value
              //and then compare values.Update only if different
              for(ResourceUpgradeAttribute attr : ralu)
              {
                // Values are read from the live resource, so only values still at the old default
                // are changed.
                ResourceAttribute attrInRes = res.getAttribute(attr.getName());

                Trace.out("attr name is %s, attrInRes.getValue() is ", attr.getName(), 
                    attrInRes.getValue() );
                Trace.out("attr old default value is " + attr.getOldValue() );
                Trace.out("attr.getValue() is " + attr.getValue() );

                //Special handling for Actions, ora.asm.type and ora.ioserver.type
                if(attr.getName().equals(ResourceType.ClusterASM.ACTIONS.name()))
                {
                  // ACTIONS is rebuilt from the new template with no ACL, so only the CRS-user
                  // tokens grant anyone. Resources of other types keep their ACTIONS.
                  if(typeName.equals(ResourceLiterals.ASM_TYPE.toString()) || 
                     typeName.equals(ResourceType.IOServer.NAME.toString()))
                  {
                    String actionsVal = createActionsAttr(
                      resAttr.getValue(), 
                      null,
                      attr.getValue());

										Trace.out("Actions default value is %s", attr.getValue());
                    Trace.out("Actions for %s is %s", resAttr.getValue(), actionsVal);

                    ralv.add(create(attr.getName(), actionsVal));
                  }
                }
                // upgrade the start and stop dependencies template to the values in resource type
                else if(attr.getName().equals(ResourceLiterals.START_DEPENDENCIES_TEMPLATE.name()) &&
                        !attr.getValue().trim().equals(""))
                {
                  Trace.out("Upgrade start dependencies for "+resAttr.getValue());
                  // Non-blank dependency templates are always applied and mark the matching
                  // dependency attributes for regeneration.
                  ralv.add(create(attr.getName(), attr.getValue()));
                  inclStartDep = true;
                }
                else if(attr.getName().equals(ResourceLiterals.STOP_DEPENDENCIES_TEMPLATE.name()) &&
                        !attr.getValue().trim().equals(""))
                {
                  Trace.out("Upgrade stop dependencies for "+resAttr.getValue());
                  ralv.add(create(attr.getName(), attr.getValue()));
                  inclStopDep = true;
                }
                else if(attrInRes.getValue().equals(attr.getOldValue()))
                {
                  // an empty new SCAN_NAME keeps the old value
                  if (attr.getName().equals(ResourceType.ScanVIP.SCAN_NAME.name()) &&
                      attr.getValue().equals(""))
                  {
                    // A resource still at the old default moves to the new one, except that an
                    // empty new SCAN_NAME keeps the resource's current value. Customized values
                    // are left as they are.
                    ralv.add(create(attr.getName(), attr.getOldValue()));
                  }
                  else
                  {
                    ralv.add(create(attr.getName(), attr.getValue()));
                  }
                }                
              } // for(ResourceUpgradeAttribute attr : ralu)

              // start and stop dependencies
              if(inclStartDep || inclStopDep)
              {
                // The factory that owns the type is handed ralv to regenerate the dependency
                // attributes.
                upgradeDepAttrs(typeName, resAttr, ralv, inclStartDep, inclStopDep);
              }

              if(ralv.size() > 0)
              {
                // All the changes for one resource go in a single update.
                res.update(ralv.toArray(new ResourceAttribute[ralv.size()]));
              }//if ralv size > 0
            }//for resList
          }//resList != null && resList.size() > 0
        }//ralu.size() > 0
      }
      
      // Call upgrade of childs
      Trace.out("upgrade for type is complete now upgrading child types");
      // Children receive the merged lists, so their own comparisons build on this type's changes.
      List<String> childTypes = getChildTypes(typeName);
      
      Trace.out("Child types size = " + childTypes.size() + " and child Types are " 
            + Arrays.toString(childTypes.toArray()));
      
      for(String ctype : childTypes)
      {
        upgradeType(ctype, resTypeMap, typesToUpgrade, ral, ralu);
      }

      // Removed only after the children finish; an early return above leaves the type pending.
      typesToUpgrade.remove(typeName);
    
    } // try
    catch(CRSAttributeNotFoundException e)
    {
      // A failed attribute lookup on a type or resource stops the whole upgrade with
      // FAILED_UPGRADE_TYPE.
      Trace.out("Upgrade: Cannot find the crs attribute");
      throw new UpgradeException(PrCrMsgID.FAILED_UPGRADE_TYPE, e, new Object[]{typeName});    
    }
    catch(CRSException e)
    {
      Trace.out("Upgrade: Got CRSException: " + e.getMessage());
      throw new UpgradeException(PrCrMsgID.FAILED_UPGRADE_TYPE, e, new Object[]{typeName});
    }
  } // public void upgradeType
  
  private void upgradeDepAttrs(String typeName, 
    ResourceAttribute resAttr, 
    List<ResourceAttribute> attrList,
    boolean inclStartDep, 
    boolean inclStopDep) throws UpgradeException
  {
    try
    {
      Trace.out("Upgrade dependencies for %s of %s. " +
               "Include start dependencies %s. Include stop dependencies %s",
               resAttr.getValue(), typeName, inclStartDep, inclStopDep);
      
      // Dispatches on the type name to the factory that owns that kind of resource. Database and
      // Service are skipped because the database upgrade handles them, and any other type with
      // changed dependency templates fails with FAILED_UPGRADE_DEPENDENCIES.
      if(typeName.equals(ResourceType.Volume.NAME.toString()))
      {
        ASMFactoryImpl.getInstance().upgradeVolumeDepAttrs(resAttr, attrList, 
            inclStartDep, inclStopDep);
      }
      else if(typeName.equals(ResourceType.MgmtDatabase.NAME.toString()))
      {
        DatabaseFactoryImpl.getInstance().upgradeMgmtDBDepAttrs(resAttr, attrList, 
            inclStartDep, inclStopDep);
      }
      else if(typeName.equals(ResourceType.MgmtListener.NAME.toString()))
      {
        NodeAppsFactoryImpl.getInstance().upgradeMgmtLsnrDepAttrs(resAttr, attrList, 
            inclStartDep, inclStopDep);
      }
      else if(typeName.equals(ResourceType.ScanVIP.NAME.toString()))
      {
        ScanFactoryImpl.getInstance().upgradeScanVIPDepAttrs(resAttr, attrList, 
            inclStartDep, inclStopDep);
      }
      else if(typeName.startsWith("ora." + 
          ResourceLiterals.CLUSTER_VIP.toString() + '_' + 
          ResourceLiterals.NET.toString()) &&
          typeName.endsWith('.' + ResourceLiterals.TYPE.toString()))
      {
        // VIP types are matched by pattern rather than by equality: 'ora.' + CLUSTER_VIP + '_' +
        // NET as the prefix and the type suffix at the end, with any text in between.
        NodeAppsFactoryImpl.getInstance().upgradeVIPDepAttrs(resAttr, attrList, 
            inclStartDep, inclStopDep);
      }
      else if(typeName.equals(ResourceType.Database.NAME.toString()) ||
              typeName.equals(ResourceType.Service.NAME.toString()))
      {
        Trace.out("Upgrading dependencies for database and " + 
                  "server resources is done in database upgrade.");        
      }
      else
      {
        Trace.out("Failed to upgrade resource %s." +
         "Unsupported resource type.", resAttr.getName());

        throw new UpgradeException(
          PrCrMsgID.FAILED_UPGRADE_DEPENDENCIES,
          resAttr.getValue());
      }
    }
    catch(SoftwareModuleException e) {
      // Failures from the owning factory keep the resource name in FAILED_UPGRADE_DEPENDENCIES.
      throw new UpgradeException(
          PrCrMsgID.FAILED_UPGRADE_DEPENDENCIES, 
          e, new Object[]{resAttr.getValue()});
    }
  }

	/**
	 * Returns the {@code CRSCacheMode} being employed for this handle
	 * @return One of the allowable {@code CRSCacheMode}'s
	 */
	public CRSFactory.CRSCacheMode crsCacheMode()
	{
    return m_crsCacheMode;
	}

	/**
	 * Sets the caching to be employed for this handle to be acquired from this factory
	 * @param mode One of the allowable {@code CRSCacheMode}'s
	 * @throws CRSException Thrown if the mode is not supported
	 */
	public void setCrsCacheMode(final CRSFactory.CRSCacheMode mode) throws CRSException
	{
		// An unchanged mode returns at once without touching the cache.
		if(m_crsCacheMode == mode)
			return;

    m_crsCacheMode = mode;
    // CRSCache is switched through static calls. None disables it, Local enables it, and any other
    // mode raises CRSCACHE_WRONG_MODE.
    switch (mode)
    {
    	case None:
    		CRSCache.enable(false);
    		break;
    	case Local:
    		CRSCache.enable(true);
    		break;
    	default:
    		throw new CRSException(PrCrMsgID.CRSCACHE_WRONG_MODE, mode.toString());
    }
	}

	/**
	 * Forces a complete invalidation of the cache
	 */
  public void invalidateCrsCache()
  {
    CRSCache.invalidate();
  }

  public static boolean isRunningState(String state)
  {
    // Null and blank states are not running. The state is compared without trimming, so ' ONLINE'
    // with a leading space is not running, while 'online' is.
    if(state == null || state.trim().isEmpty())
      return false;

    for (String st : CRSFactoryImpl.RUNNING_STATES)
    {
      if (st.equalsIgnoreCase(state))
        return true;
    }

    return false;
  }
  
  public RTENativeResult rteEvalAttrValue(
      String template, 
      Map<String, RTEArg> argMap, 
      String version,
      Map<String, String> condMap,
      String resName) 
  throws CRSException
  {
    // Flattens both maps into parallel arrays in key iteration order, so index i of the names,
    // types and values always describes the same argument.
    int argCount = argMap.size();
    String[] argNames = new String[argCount];
    String[] argValues = new String[argCount];
    int[] argTypes = new int[argCount];
    
    int condCount = condMap.size();
    String[] condNames = new String[condCount];
    String[] condValues = new String[condCount];
    
    int i = 0;
    Trace.out("ARGUMENTS FOR EVALATTR BEGIN");
    Trace.out("template=" + template);
    for(String argName : argMap.keySet())
    {
      RTEArg arg = argMap.get(argName);
      RTEArg.RTEArgType argType = arg.getType();
      Trace.out("argType = %s", argType);
      String argValue = "";
      
      // List-valued arguments are joined with commas, skipping null and blank entries: [a, '', b]
      // becomes a,b.
      if(argType == RTEArg.RTEArgType.ResList || 
         argType == RTEArg.RTEArgType.ResTypeList)
      {
        List<String> argValueList = arg.getValues();
        for(String v : argValueList)
        {
          if(v == null || v.trim().equals(""))
            continue;
          
					if(argValue.equals(""))
					{
						argValue = v;
					}
					else
					{
						argValue = argValue + "," + v;
					}        
        }
      }
      else if(argType == RTEArg.RTEArgType.Res ||
              argType == RTEArg.RTEArgType.ResType)
      {
        //get first element
        argValue = arg.getValues().get(0);
      }
      
      // Single-valued arguments pass their first value, so their list must not be empty; other
      // argument types pass an empty value.
      argNames[i] = argName;
      argTypes[i] = argType.getCode();
      argValues[i] = argValue;
      
      Trace.out("argName=" + argNames[i] +
                ", argType=" + argTypes[i] +
                ", argValue=" + argValues[i]);
      
      i++;
    }//for argName : argMap.keySet()
    
    //populate condName and condValue
    i = 0;
    for(String condName : condMap.keySet())
    {
      String condValue = condMap.get(condName);
      condNames[i] = condName;
      condValues[i] = condValue;
      
      Trace.out("condName=" + condNames[i] + 
                ", condValue=" + condValues[i]);
      
      i++;
    }//for condName : condMap.keySet()
    
    Trace.out("ARGUMENTS FOR EVALATTR END");
    
    RTENativeResult result = new RTENativeResult();
    try
    {
      // The native evaluator writes into result instead of returning a value.
      CRSNative.rteEvalAttrValue(
        template, 
        argNames, 
        argTypes, 
        argValues, 
        version,
        condNames,
        condValues,
        result);
    }
    catch(RTENativeException e)
    {
      // The failure message lists the argument names, comma-separated, without their values.
      StringBuilder argNamesSB = new StringBuilder();
      for(String n : argNames)
      {
        if(argNamesSB.length() > 0)
        {
          argNamesSB.append(',');
        }
        
        argNamesSB.append(n);
      }
      
      Trace.out("Failed to evaluate attribute value for resource:" + resName + 
                " with arguments:" + argNamesSB.toString());
      
      throw new CRSException(
        PrCzMsgID.RTE_EVALATTR_FAIL, e, new Object[]{resName, argNamesSB.toString()});
    }

    //process result
    result.setAttrValue(postProcessDependencyString(result.getAttrValue()));
    
    // The attribute value has already been rewritten by postProcessDependencyString, so a null
    // value comes back as an empty string.
    return result;
  }

  public RTENativeResult rteGetArgList(
      String template, 
      List<String> argNameList, 
      String attrValue,
      String attrValueHint,
      String version,
      String resName) throws CRSException
  {
    // Argument names are copied in list order into the array the native call expects, and the
    // native call fills result.
    int argCount = argNameList.size();
    String[] argNames = new String[argCount];
    
    int i = 0;
    Trace.out("ARGUMENTS FOR GETARGLIST BEGIN");
    Trace.out("template=" + template);
    Trace.out("attrValue=" + attrValue);
    Trace.out("attrValueHint=" + attrValueHint);
    Trace.out("resName=" + resName);
    for(String argName : argNameList)
    {
      Trace.out("argName=" + argName);
      argNames[i] = argName;
      i++;
    }
    Trace.out("ARGUMENTS FOR GETARGLIST END");
    
    RTENativeResult result = new RTENativeResult();
    try
    {
      CRSNative.rteGetArgList(
          template, 
          argNames, 
          attrValue, 
          attrValueHint,
          version,
          result);
    }
    catch(RTENativeException e)
    {
      StringBuilder argNamesSB = new StringBuilder();
      for(String n : argNames)
      {
        if(argNamesSB.length() > 0)
        {
          argNamesSB.append(',');
        }
        
        argNamesSB.append(n);
      }
      
      Trace.out("Failed to get argument list for resource:" + resName + 
                " with arguments:" + argNamesSB.toString());
      
      throw new CRSException(
        PrCzMsgID.RTE_GETARGLIST_FAIL, 
        e, 
        new Object[]{resName, argNamesSB.toString()});
    }
    
    return result;
  }
  
  //process dependency strings from RTE by rearranging them into
  //categories
  private String postProcessDependencyString(String inStr)
  {
    // Null input gives an empty string.
    if(inStr == null)
      return "";

    String outStr = "";

    //remove spaces if any.
    inStr = inStr.replaceAll("\\s+","");
    
    // The output lists types in this fixed order, whatever the input order. Searching for the type
    // plus '(' keeps 'dispersion(' from matching 'dispersion:active(' and 'pullup(' from matching
    // 'pullup:always('.
    String[] depTypeSet = new String[] {
      "hard",
      "weak",
      "dispersion",
      "dispersion:active",
      "pullup",
      "exclusion",
      "pullup:always",
    };

    for(String depType : depTypeSet)
    {
      List<String> strList = new ArrayList<String>();
      
      // Every occurrence of a type is merged: the whitespace-free input
      // 'hard(a,b)weak(c:,d)hard(e)' gives 'hard(a,b,e) weak(d)'.
      for(int cur = 0; cur < inStr.length();)
      {
      	//look for indicated token
        int from = inStr.indexOf(depType + "(", cur);
        if(from == -1)
          break;

        //look for right brace
        int to = inStr.indexOf(")", from);
        // An occurrence with no closing parenthesis ends the scan for this type, and each group's
        // content stops at the first ')' after its opening.
        if(to == -1)
          break;

        // Skips empty groups such as hard(), which would otherwise add an empty element.
        if((to-from) > depType.length() + 1) //this means non-empty dep type
        {
        	String[] elements = inStr.substring(from+depType.length() + 1, to).split(",");
        	for(String ele : elements)
        	{
        		//ignore elements with a suffix ":"
        		//they are new modifiers in TFW
        		//ignore them as they aren't understood
        		//by traditional dependency processing code in CRS server.
        		if(ele.endsWith(":"))  continue;
        		
        		strList.add(ele);
        	}
        }
        
        cur = to + 1;
      }//for outer loop

      // Types without elements are left out entirely, so input holding only empty or
      // colon-suffixed entries gives an empty string.
      if(strList.size() > 0)
      {
        //add a space between two dependency types
        if(outStr.length() > 0)
        {
          outStr = outStr + " ";
        }

        outStr = outStr + depType + "(";
        for(String e : strList)
        {
        	// A comma goes before every element except the first one after '('.
        	if(!outStr.endsWith("("))
        	  outStr = outStr + ",";
        	
          outStr = outStr + e;
        }
        
        outStr = outStr + ")";
      }
    }//for types
    
    return outStr;
  }//postProcessDependencyString
  
}//CRSFactoryImpl
