/*
 * Static helpers shared by the database and service code. Version checks compare an Oracle home's
 * software version against a resource version or another home. Server-pool checks run only on a
 * cluster, for server-pool groups, in BC-clustered CSS mode, and reject pools whose category role
 * or candidate servers do not suit a primary, PQ or RF service. The drain and stop helpers turn
 * database stop options into service ones, make drain IDs and find the largest drain timeout. The
 * remaining helpers group stopped or relocated services by node, build the per-action permission
 * ACTIONS attribute and check that nodes exist. No state is kept between calls, so the methods can
 * be used in any order.
 */
package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.CSSMode;
import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.NodeRole;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.VersionMismatchException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.ServiceException;
import oracle.cluster.database.ServiceType;
import oracle.cluster.database.StopOptions;
import oracle.cluster.deployment.DBServiceOperationInfo;
import oracle.cluster.home.Home;
import oracle.cluster.home.HomeException;
import oracle.cluster.home.HomeFactory;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourcePermissionsImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.cops.ExpressionFilter;
import oracle.cluster.impl.crs.cops.SimpleFilter;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.resources.PrCsMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerCategory;
import oracle.cluster.server.ServerCategoryException;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerFactory;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.server.ServerPool;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

class Common {

	public void Common()
    {
    }
    
    /**
     * Passes only when both versions are equal by equals(). resVersion must be non-null, and both
     * versions appear in the mismatch message.
     */
    protected static void versionCheck(Version resVersion, Version swVersion) throws DatabaseException
    {
    	// the version of the resource and the running version of the
    	// software must be the same
    	if(!resVersion.equals(swVersion))
    	{
    		throw new DatabaseException(PrCdMsgID.SRVM_GEN_VERSION_MISMATCH, resVersion.toString(), swVersion.toString());
    	}
    	
    }
    
    /**
     * Reads the version installed in oracleHome through HomeFactory and hands it to the
     * two-Version overload. Only a HomeException is wrapped here; a mismatch DatabaseException
     * from the overload propagates as is.
     */
    protected static void versionCheck(String oracleHome, Version version) throws DatabaseException
    {
    	Version srvmversion = null;
    	
    	try
    	{
    		HomeFactory hf = HomeFactory.getInstance();
    		Home home = hf.getHome(oracleHome);
    		
    		srvmversion = home.getVersion(oracleHome, true);	
    	    versionCheck(srvmversion, version);
    	}

    	catch(HomeException e)
    	{
    		// something went wrong in retrieving version of srvm
    		Trace.out("Exception caught while retrieving version of srvm");
    		throw new DatabaseException(e);
    	}
    	
    }
    
    /**
     * Needs both homes to report the same version, and that version must not be pre-11.2; a
     * failure of either rule raises VersionMismatchException.
     */
    protected static void homeVersionCheck(String oracleHome1, String oracleHome2) throws HomeException, VersionMismatchException
    {
    	Version home1Version = null;
    	Version home2Version = null;
  	
    	HomeFactory hf = HomeFactory.getInstance();
    	
		Home home1 = hf.getHome(oracleHome1);
		Home home2 = hf.getHome(oracleHome2);
		
		home1Version = home1.getVersion(oracleHome1, true);	
		home2Version = home2.getVersion(oracleHome2, true);	
	    
		Trace.out("Retrieved versions");
		
	    // if versions are not equal then throw and exception
		// If either home is pre-11.2 then throw exception
	    if (!home1Version.equals(home2Version))
	    {
	    	throw new VersionMismatchException(PrCdMsgID.HOMES_VERSION_MISMATCH, 
	    			home1Version.toString(), oracleHome1, home2Version.toString(), oracleHome2);
		}
	    
	    Trace.out("versions are same");
	    
	    // Equality was checked first, so testing only home1's version covers home2 as well.
	    if(Version.isPre112(home1Version))
	    {
	    	throw new VersionMismatchException(PrCdMsgID.PRE112_HOME_NOT_SUPPORTED, oracleHome1,
	    			home1Version.toString());
	    }
	    
	    Trace.out("version check successful");
    
    }
    protected static Version getHomeVersion(String oracleHome) throws HomeException, VersionMismatchException
    {   	    	
    	HomeFactory hf = HomeFactory.getInstance();
    	
		Home home = hf.getHome(oracleHome);
    	
		return home.getVersion(oracleHome, true);	
    }
    
    /**
     * Checks that a server group can host a primary service. Outside a cluster, for a group that
     * is not a server pool, or when CSS is not BC-clustered, it returns without checking.
     * Otherwise the pool's category must have an active CSS role of HUB; if the pool has no
     * category, every candidate server must have the HUB role.
     */
    protected static void checkPrimaryServerCategory(ServerGroup serverGroup) throws DatabaseException
    {
    	// A null group is rejected before any cluster or CSS query is made.
    	if (null == serverGroup) 
    		throw new DatabaseException(PrCsMsgID.INVALID_NAME, serverGroup);
    	
    	try
    	{
    		if(!Cluster.isCluster())
    		{
    			return;
    		}
    		//if Global WSP is given; no candidate server check is required
    		if(!serverGroup.isServerPool())
    		{
    			return;
    		}
    		    		
    		CSSMode cssMode = (new ClusterUtil()).getCSSMode(); 
    		
    		if(cssMode == CSSMode.cssBCCLUSTERED)
    		{
    			// Get serverCategory for this SG
        		// throw exception if this serverCategory's CSS Role is not HUB
    			ServerPool serverPool = ServerFactory.getInstance().getServerPool(serverGroup.getName());
    			ServerCategory spCategory = ServerFactory.getInstance().getServerCategory(serverGroup);    				
    			// When the pool has a server category, its CSS role decides the check and the
    			// candidate servers are not inspected.
    			if(spCategory != null)
    			{
    				if(spCategory.activeCSSRole() == null)
    				{
    					throw new ServerGroupException(PrCsMsgID.CATEGORY_MISSING_CSS_ROLE, 
    							spCategory.getName(), serverPool.getUserAssignedName());
    				}
    				if(spCategory.activeCSSRole() != NodeRole.HUB)
    				{
    					throw new ServerGroupException(PrCsMsgID.PRIMARY_SERVICE_REQUIRE_HUB_POOL, 
    							spCategory.getName(), serverPool.getUserAssignedName(), 
    							spCategory.activeCSSRole().getRoleStr());
    				}
    			}
    			else
    			{    				
    				List<Server> servers = serverPool.candidateServers();
    				// Collects the names of non-HUB candidates as a comma list; a comma is added
    				// only once the list is non-empty. For example, n1 non-HUB, n2 HUB and n3
    				// non-HUB give "n1,n3".
    				String snames="";
    				for (Server s : servers)
    				{
    					Server.ServerRole srole = s.role();
    					if(srole != Server.ServerRole.HUB)
    					{
    						if(snames.trim().length() > 0)
    							snames+=String.valueOf(",");

    						snames+=s.node().getName();
    					}
    				}
    				
    				// An empty list means every candidate is HUB or there are no candidates, and
    				// the pool is accepted.
    				if(snames != null && snames.trim().length() > 0)
    					throw new ServerGroupException(PrCsMsgID.NON_CORE_MAIN_SGRP, snames, serverPool.getUserAssignedName());
    			}
    		}    		
    	}
    	
    	catch(ServerCategoryException sce)
   		{
   			// Cluster-layer exceptions are rewrapped so that the method declares only
   			// DatabaseException.
   			throw new DatabaseException(sce);
   		}
    	
    	catch(ClusterUtilException cue)
   		{
   			throw new DatabaseException(cue);
   		}
    	
    	catch(ServerException se)
   		{
   			throw new DatabaseException(se);
   		} 	
    	
    	catch(NotExistsException ne)
   		{
			throw new DatabaseException(ne);
   		}
    	
    	catch(NodeException ne)
   		{
			throw new DatabaseException(ne);
   		}
    	
    }
    
    protected static void checkPQServerCategory(ServerGroup pqServerGroup) throws DatabaseException
    {
    	// PQ and RF pools share one leaf check; only the rules tied to serviceType differ.
    	checkLEAFServerCategory(pqServerGroup, ServiceType.PQ);
    }
    
    protected static void checkRFServerCategory(ServerGroup rfServerGroup) throws DatabaseException
    {
    	checkLEAFServerCategory(rfServerGroup, ServiceType.RF);
    }
    
    /**
     * Mirrors checkPrimaryServerCategory for leaf services. With a category, a missing CSS role is
     * rejected for every type, and a HUB role is rejected only for RF, so PQ accepts any role.
     * Without a category, every candidate must have the RIM role. Non-RIM candidates raise an
     * error only for PQ or RF; any other serviceType passes.
     */
    private static void checkLEAFServerCategory(ServerGroup serverGroup, ServiceType serviceType) 
	throws DatabaseException
    { 
    	
    	if (null == serverGroup) 
    		throw new DatabaseException(PrCsMsgID.INVALID_NAME, serverGroup);
    	
    	try
    	{
    		if(!Cluster.isCluster())
    		{
    			return;
    		}
    		//if Global WSP is given; no candidate server check is required
    		if(!serverGroup.isServerPool())
    		{
    			return;
    		}

    		CSSMode cssMode = (new ClusterUtil()).getCSSMode(); 
    		Trace.out("CSS mode: " + cssMode.toString());
    		
    		if(cssMode == CSSMode.cssBCCLUSTERED)
    		{
    			// Get serverCategory for this SG
    			// throw exception if this serverCategory has no CSS Role,
    			// or if it is HUB for an RF service
    			ServerPool serverPool = ServerFactory.getInstance().getServerPool(serverGroup.getName());
    			ServerCategory spCategory = ServerFactory.getInstance().getServerCategory(serverGroup);    				
    			if(spCategory != null)
    			{
    				if(spCategory.activeCSSRole() == null)
    				{
    					throw new ServerGroupException(PrCsMsgID.CATEGORY_MISSING_CSS_ROLE, 
    							spCategory.getName(), serverPool.getUserAssignedName());
    				}
    				else
    				{
    					if(serviceType == ServiceType.RF && 
    							spCategory.activeCSSRole() == NodeRole.HUB)
    					{
    						throw new ServerGroupException(PrCsMsgID.RF_HUB_POOL_ERROR, 
    								spCategory.getName(), serverPool.getUserAssignedName(),
    	    							spCategory.activeCSSRole().getRoleStr());
    					}
    				}
    			}
    			else
    			{    				
    				List<Server> servers = serverPool.candidateServers();
    				String snames="";
    				for (Server s : servers)
    				{
    					Server.ServerRole srole = s.role();
    					if(srole != Server.ServerRole.RIM)
    					{
    						if(snames.trim().length() > 0)
    							snames+=String.valueOf(",");

    						snames+=s.node().getName();
    					}
    				}
    				
    				if(snames != null && snames.trim().length() > 0)
    					if(serviceType == ServiceType.PQ)
    						throw new ServerGroupException(PrCsMsgID.NON_LEAF_PQ_SGRP, snames, serverPool.getUserAssignedName());    						
    					else if(serviceType == ServiceType.RF)
    						throw new ServerGroupException(PrCsMsgID.NON_LEAF_RF_SGRP, snames, serverPool.getUserAssignedName());
    			}
    		}    		
    	}
    	
    	catch(ServerCategoryException sce)
   		{
   			throw new DatabaseException(sce);
   		}
    	
    	catch(ClusterUtilException cue)
   		{
   			throw new DatabaseException(cue);
   		}
    	
    	catch(ServerException se)
   		{
   			throw new DatabaseException(se);
   		} 	
    	
    	catch(NotExistsException ne)
   		{
			throw new DatabaseException(ne);
   		}
    	
    	catch(NodeException ne)
   		{
			throw new DatabaseException(ne);
   		}
    }
    
    
    /**
     * Maps each database stop option to its service counterpart in input order: NORMAL to NONE,
     * TRANSACTIONAL and IMMEDIATE unchanged, TRANSACTIONAL_LOCAL to TRANSACTIONAL, ABORT to
     * IMMEDIATE. Other values are dropped. For example, {NORMAL, ABORT} gives {NONE, IMMEDIATE}.
     * {TRANSACTIONAL, TRANSACTIONAL_LOCAL} gives {TRANSACTIONAL, TRANSACTIONAL}, since duplicates
     * are not removed. dbOpts and its elements must be non-null.
     */
    protected static StopOptions[] getSvcStopOptions(StopOptions[] dbOpts) {
    	List<StopOptions> svcOpts = new ArrayList<StopOptions>();
    	for (StopOptions opt : dbOpts) {
    		switch(opt) {
    		case NORMAL: 
    			svcOpts.add(StopOptions.NONE); break;
    		case TRANSACTIONAL: 
    		case IMMEDIATE: 
    			svcOpts.add(opt);break;
    		case TRANSACTIONAL_LOCAL: 
    			svcOpts.add(StopOptions.TRANSACTIONAL);  break;
    		case ABORT: 
    			svcOpts.add(StopOptions.IMMEDIATE); break;
    		}
    	} 
    		
    	return svcOpts.toArray(new StopOptions[svcOpts.size()]);    	
    }
    
    protected static String getDrainID() {
    	
    	// Math.random() is in [0,1), so rand ranges from 0 to 10,000,000,000 with no zero padding;
    	// for example, 0.1234567891 gives 1234567891. Two calls can collide, so the ID is not
    	// guaranteed unique.
    	long rand = Math.round(Math.random()*10000000000L);
    	return ResourceLiterals.DRAIN_ID.toString() + String.valueOf(rand);
    }
    
    /**
     * Returns the largest positive DRAIN_TIMEOUT among service resource instances that match
     * svcFilter, or 0 if none match. A null filter is rejected.
     */
    static int calculateMaxDrain(Filter svcFilter) 
    	throws InvalidArgsException, ServiceException {
    	
    	if(svcFilter == null) {
    		throw new InvalidArgsException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "Common-calculateMaxDrain2-1");
    	}
    	
    	int maxDrain = 0;
    	try {
    		// ANDs the caller's filter with DRAIN_TIMEOUT > 0, so instances with no drain timeout
    		// are left out of the search.
    		Filter dtFilter = new ExpressionFilter(Filter.Operator.AND,
    				svcFilter,
    				new SimpleFilter(Filter.Comparator.GT,
    						ResourceLiterals.DRAIN_TIMEOUT.toString(),"0"));
    		Trace.out(" calculate max drain filter : " + dtFilter);
    		CRSFactoryImpl cf = CRSFactoryImpl.getInstance();
    		// Only the DRAIN_TIMEOUT attribute is requested; results are keyed by resource
    		// instance ID.
    		Map<String, Map<String,String>> resultData = cf.searchEntities(
    				CRSEntity.Type.ResourceInstance,
    				false,
    				dtFilter,
    				ResourceType.Service.DRAIN_TIMEOUT.name());
    		
    		for(String riID : resultData.keySet()) {
    			Map<String, String> valueMap = resultData.get(riID);
    			String drainStr = valueMap.get(ResourceType.Service.DRAIN_TIMEOUT.name());
    			// Blank values are skipped. A non-numeric value throws an uncaught
    			// NumberFormatException. For example, values "30", "120" and "" give 120.
    			if(!drainStr.trim().isEmpty()) {
    				int timeout = Integer.parseInt(drainStr);
    				if(timeout > maxDrain)
    					maxDrain = timeout;
    			}
    		}
    		return maxDrain;
    	} catch(CRSException e) {
    		Trace.out(e);
    		throw new ServiceException(e);
    	}
    }

    protected static void checkDrainStopOpt( Integer drainTimeout, String stopOpt ) 
            throws ServiceException {
        // Rejects an explicit drain timeout of 0 paired with the TRANSACTIONAL stop option,
        // matched case-insensitively; a null for either argument skips the check.
        if ( drainTimeout != null && drainTimeout.intValue() == 0 
             && stopOpt != null 
             && stopOpt.equalsIgnoreCase( StopOptions.TRANSACTIONAL.toString() ) ) {

            throw new ServiceException( PrCdMsgID.DRAIN_TIMEOUT_INVALID, drainTimeout );
        }
    }
        
    /**
	 * A helper method for creating the service-nodes map for those services that have to
	 * be moved.
	 * @param svcs List of services
	 * @return The map indicating the services that have to be stopped on each node
	 * @throws InvalidArgsException if the list is invalid or a service was neither relocated nor stopped
	 */
	static Map<String,String> getNodeSvcMap( List<DBServiceOperationInfo> svcs ) 
	throws InvalidArgsException
	{
		// A null or empty list, or a null element, is rejected before any entry is read.
		if( svcs == null || svcs.isEmpty() || svcs.contains(null) )
			throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,"Common-getNodeSvcMap-1");

		Map<String, String> nodeSvcMap = new HashMap<String, String>();

		for( DBServiceOperationInfo svcInfo : svcs )
		{                    

			String svcName = svcInfo.getServiceName();
			String dbName = svcInfo.getDatabaseName();
			String resName = ServiceImpl.getResourceName( dbName, svcName, false );

			Trace.out( "processing service %s ", resName );
			
			boolean isRelocated = svcInfo.isRelocated();
			boolean isStopped = svcInfo.isStopped();

			List<String> nodes = null;
			
			try
			{
				// Relocation takes precedence over stopping. A relocated service is listed only
				// under its source node; a service that was neither relocated nor stopped is an
				// error.
				if( isRelocated ) {
					nodes = Arrays.asList( svcInfo.getSourceNode() );
				}
				else if( isStopped ) {
					nodes = svcInfo.getStopNodes();
				}
				else {
					throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,"Common-getNodeSvcMap-2");
				}
			} catch (ServiceException e) {
				Trace.out(e);
				// A ServiceException from the info getters becomes an InvalidArgsException tagged
				// with this location.
				throw new InvalidArgsException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					e,new Object[] { "Common-getNodeSvcMap-3" });
			}

			Trace.out( "service %s was %s %s",resName,
					( isRelocated ? "relocated from" : "stopped on" ),nodes.toString() );

			// Appends the resource name to each node's comma list. For example, A stopped on n1
			// and n2, then B relocated from n1, gives n1 "A,B" and n2 "A". A node repeated for one
			// service gets that name twice.
			for( String node : nodes ) {

				if( nodeSvcMap.containsKey(node) ) {

					StringBuilder sb = new StringBuilder(nodeSvcMap.get(node));

					sb.append("," + resName);
					nodeSvcMap.put(node, sb.toString());
				}
				else 
					nodeSvcMap.put(node, resName);
			}
		}

		return nodeSvcMap;
	}
	
	/**
	 * Builds the ACTIONS attribute value by giving one permission object to each action name in
	 * the database or service actions literal. Ordinary actions get the ACL users plus the owner
	 * and the ACL groups. relocate_client also gets the CRS user, and monitor and unmonitor get
	 * only the CRS user.
	 */
	static String createActionsAttr( String acl, String resType, String resName ) throws DatabaseException {

		// Only database and service resource types are supported.
		if ( !resType.equals(ResourceType.Database.NAME.toString()) &&
				!resType.equals(ResourceType.Service.NAME.toString()))
			throw new DatabaseException ( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR , "createActionsAttr001");

		if ( resName == null || resName.length() == 0)
			throw new DatabaseException ( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR , "createActionsAttr002");

		try {
			Trace.out("Creating ACTIONS attribute for resource " + resType);
			
			CRSFactoryImpl cf = CRSFactoryImpl.getInstance();

			List<String> users = new ArrayList<String>();
			List<String> groups = new ArrayList<String>();

			// A null or blank ACL leaves users and groups empty, so ordinary actions get
			// permissions built from empty lists.
			if ( acl != null && acl.trim().length() != 0 ) {
				Trace.out("ACL of this resource : %s", acl);
				ResourcePermissionsImpl resPerm  = cf.getPermissions(resName, acl);
				users = resPerm.getUsers();
				String owner = resPerm.getOwner();
				if(!users.contains(owner))
				{
					Trace.out("Add owner to users: " + owner); 
					users.add(owner) ;
				}
				groups = resPerm.getGroups();
			}

			ResourcePermissionsImpl actionPerm = cf.createPerm4ActionOp(users, groups);
			Trace.out("Created ResourcePermissionsImpl object for actions other than relocate_client, monitor and unmonitor");

			// Creating relocate_client, monitor and unmonitor perms separately.
			Util util = new Util();

			// The Oracle user of the CRS home is the identity granted the relocate_client, monitor
			// and unmonitor actions.
			String crsUser = util.getOracleUser(util.getCRSHome(), null);

			String actions []; 

			if ( resType.equals(ResourceType.Database.NAME.toString())) {
				actions = ResourceLiterals.DATABASE_ACTIONS.toString().split(",");
			} else {
				actions = ResourceLiterals.SERVICE_ACTIONS.toString().split(",");
			}
			
			Map<String, ResourcePermissionsImpl> perms = new HashMap<String, ResourcePermissionsImpl>();

			// users and groups are shared across iterations. The monitor/unmonitor branch clears
			// them, so a relocate_client listed after monitor or unmonitor would be built from the
			// CRS user alone. The order of names in the actions literal therefore matters.
			for ( String action : actions ) {
				Trace.out("action : %s", action );
				// Matching trims the action name, but perms is keyed by the untrimmed name taken
				// from the split.
				if (action.trim().equals(DatabaseAction.ACTION_RELOCATE_CLIENT)){
					if(!users.contains(crsUser))
					{
						Trace.out("Add crsuser to users: " + crsUser); 
						users.add(crsUser) ;
					}
					ResourcePermissionsImpl relocateClientActionPerm  = cf.createPerm4ActionOp(users, groups);

					Trace.out("Created permission object for relocate client actions: "  + relocateClientActionPerm.getAclString());
					perms.put(action, relocateClientActionPerm);
				}
				else if(action.trim().equals("monitor") || action.trim().equals("unmonitor")) {
					users.clear();
					groups.clear();
					Trace.out("CRS user : %s", crsUser );
					users.add(crsUser);
					ResourcePermissionsImpl monUnmonActionPerm = cf.createPerm4ActionOp(users, groups);	
					Trace.out("Created permission object for monitor and unmonitor actions: "  + monUnmonActionPerm.getAclString());
					perms.put(action, monUnmonActionPerm);
				}
				else {
					perms.put(action, actionPerm); 
				}
			}
			// Serializes the action-to-permission map into the attribute string.
			return ResourcePermissionsImpl.createActionsAttrValue(perms);

		} catch(CRSException e){
			Trace.out("CRSException : "+e);
			throw new DatabaseException(e);
		} catch (UtilException e) {
			Trace.out("UtilException : "+e);
			throw new DatabaseException(e);
		} catch (InvalidArgsException e) {
			Trace.out("InvalidArgsException : "+e);
			throw new DatabaseException(e);
		} 		
	}
	
	/**
	 * Method validates if the given nodes are present/registered in the cluster
	 * @param nodes List of nodes to validate
	 * @throws InvalidArgsException throws the InvalidArgsException with cause if the validation fails
	 */
	static void validateNodes( List<String> nodes ) throws InvalidArgsException {
		
		// A null or empty list, or a null element, is rejected before any lookup.
		if( nodes == null || nodes.isEmpty() || nodes.contains(null) )
			throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "Common-validateNodes-1" );
		
		try {
			
			ServerFactory sf = ServerFactory.getInstance();
			 
			for( String node : nodes ) {
			    
			    // Validation rests on getNode throwing for an unknown node; its return value is
			    // not used, and the first failing node stops the loop.
			    sf.getNode( node );
			}
			
		} catch (ServerException e) {
            Trace.out(e);
            // A ServerException is wrapped with a location tag, while a NodeException is wrapped
            // directly.
            throw new InvalidArgsException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                e,new Object[] { "Common-validateNodes-2" });
        } catch (NodeException e) {
            Trace.out(e);
            throw new InvalidArgsException(e);
        }
	}
}
