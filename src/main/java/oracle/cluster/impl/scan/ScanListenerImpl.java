/*
 * Represents one SCAN listener as a cluster (CRS) resource, and maps the listener operations onto
 * reads and writes of that resource's attributes. The constructor checks and parses the resource
 * name for the display name and network number, then binds to the CRS resource if one already
 * exists. If none exists, create() builds the profile, version and SCAN VIP dependencies and
 * registers the resource. Getters and setters for endpoints, port and registration invitations
 * read or update attributes on the bound resource. vip(), network() and scan() follow the start
 * dependencies or the NETNUM attribute to related objects, and each relocate call looks up a
 * relocatable handle by resource name.
 */
package oracle.cluster.impl.scan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.RelocateException;
import oracle.cluster.impl.common.SoftwareModuleImpl;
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
import oracle.cluster.nodeapps.Endpoints;
import oracle.cluster.nodeapps.ListenerException;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.resources.PrCsMsgID;
import oracle.cluster.scan.Scan;
import oracle.cluster.scan.ScanException;
import oracle.cluster.scan.ScanListener;
import oracle.cluster.scan.ScanListenerException;
import oracle.cluster.scan.ScanVIP;
import oracle.cluster.scan.ScanVIPException;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * Implementation of the ScanListener interface.
 * 
 * 
 * @see ScanListener
 */
public class ScanListenerImpl extends SoftwareModuleImpl implements
		ScanListener {
	
	/**
	 * ResourceAttribute object for the resource name attribute of this scan listener
	 */
	private ResourceAttribute m_nameAttr;
	
	/**
	 * network number this scan listener to be started on
	 */
	private int m_networkNumber;
	
	/**
	 * Package private constructor to construct a new ScanListenerImpl entity.
	 * 
	 * @param nameAttr a ResourceAttribute object holding the resource name of the 
	 * CRS resource that manages this SCAN Listener
	 * 
	 * @throws ScanListenerException if an error occurs 
	 */
	ScanListenerImpl(
			ResourceAttribute nameAttr) 
	throws ScanListenerException {
		try {
			// The attribute must be the listener type's NAME attribute, compared ignoring case;
			// any other attribute is rejected before its value is parsed.
			if (!nameAttr.getName().equalsIgnoreCase(ResourceType.ScanListener.NAME.name()))
				throw new ScanListenerException(PrCrMsgID.RES_ATTR_NAME_INVALID,
					nameAttr.getName(), ResourceType.ScanListener.NAME.name());
			// Splits the resource name on literal dots; Pattern.quote is needed because split
			// takes a regex, where an unquoted dot matches any character. Example:
			// "ora.LISTENER_SCAN2_NET3.lsnr" gives ["ora", "LISTENER_SCAN2_NET3", "lsnr"].
			String[] value = nameAttr.getValue().split(Pattern.quote(String.valueOf('.')));
			
			// The name must have exactly three fields. The first is "ora" ignoring case, the last
			// matches ResourceLiterals.LSNR ignoring case, and the middle holds at least one
			// underscore. A name with more dots fails the length check.
			if (value.length != 3 || !"ora.".equalsIgnoreCase(value[0] + String.valueOf('.')) || !ResourceLiterals.LSNR.toString().equalsIgnoreCase(value[2])
					|| value[1].indexOf(String.valueOf('_')) < 0)
			{
				throw new ScanListenerException(PrCrMsgID.RES_ATTR_VALUE_INVALID,
					ResourceType.ScanListener.NAME.name(), nameAttr.getValue());
			}
			// m_name keeps the full resource name and m_displayName only the middle field, which
			// getListenerName later trims.
			m_nameAttr = nameAttr;
			m_name=m_nameAttr.getValue();
			m_displayName = value[1];
			Trace.out("Display name is \"" + m_displayName + "\"");
			// Searches only for upper-case "_NET", so a lower-case "_net" suffix is not found and
			// network 1 is used. Example: in "LISTENER_SCAN2_NET3" the last "_NET" starts at 14;
			// adding its length 4 gives 18, and substring(18) is "3", so the network number is 3.
			int startIndexOfNetnumField = value[1].lastIndexOf(String.valueOf('_')+"net".toUpperCase());
			if (startIndexOfNetnumField != -1)
			{
				startIndexOfNetnumField+="_net".length();
				// Everything after the last "_NET" must be a plain integer; otherwise
				// Integer.parseInt throws NumberFormatException, which is not turned into
				// ScanListenerException here.
				m_networkNumber = Integer.parseInt(value[1].substring(startIndexOfNetnumField));
			}
			else
			{
			    //_NET<n> is omitted for network 1
			    m_networkNumber = 1;
			}
			Trace.out("network number = " + m_networkNumber);
			// A missing resource is not an error here. m_crsResource stays unset, so this object
			// can be passed to create() to register it, and getListenerName reports
			// NotExistsException until then.
			try {
				m_crsResource = (CRSResourceImpl) 
					CRSFactoryImpl.getInstance().get(m_nameAttr);
			} catch (NotExistsException e) {}
		}
		catch (CRSException crse)
		{
			throw new ScanListenerException(crse);
		}
	}

	/** 
	 * Create a ScanListenerImpl entity in the CRS. This is a package private 
	 * method. 
	 * 
	 * @param endpoints Endpoints object
	 * @param scanVIP a ScanVIP object.
	 * @param version Version object stored as the resource version.
	 * 
	 * @throws AlreadyExistsException if a ScanListenerImpl entity by the given  
	 * identifier (resource name) already exists.
	 * @throws ScanListenerException if an error occurs. 
	 */
	void create(Endpoints endpoints, ScanVIP scanVIP, Version version) 
	throws AlreadyExistsException, ScanListenerException {
	    // Passes null for both invitation lists, so create() leaves those profile attributes as
	    // the type profile supplied them.
	    create (endpoints, scanVIP, version, null, null);
	}

	/**
	 * Registers the listener resource with CRS using the name and network number the constructor
	 * parsed. Endpoints, port and the optional invitation lists fill the profile, and the SCAN VIP
	 * becomes a start and stop dependency. Null invitedNodes or invitedSubnets leave those
	 * attributes untouched, and any CRSException is reported as RES_ADD_FAILED.
	 */
	void create(Endpoints endpoints, ScanVIP scanVIP, Version version, String invitedNodes, String invitedSubnets) 
	throws AlreadyExistsException, ScanListenerException {
		List<ResourceAttribute> attrList;
		try {
			// Read once before the loop; null means the endpoints carry no TCP port value, and
			// PORT then keeps its profile value.
			String portStr = endpoints.getTCPPortCRSValue();
			CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
			ResourceAttribute  scanLsnrTypeAttr = crsFactory.create(
					ResourceType.ScanListener.NAME.name(), ResourceType.ScanListener.NAME.toString());
			ResourceAttribute  scanVIPAttr = crsFactory.create(
					ResourceType.ScanVIP.NAME.name(), scanVIP.getName()); 
			// Starts from the listener resource type's attributes reduced by getProfile, so the
			// loop fills only attributes that the type defines; VERSION and the dependency
			// attributes are appended after it.
			attrList = crsFactory.getResourceTypeEntity(
				scanLsnrTypeAttr).getAttributes();
			attrList = ResourceType.getProfile(attrList);
			// Each attribute is matched by name ignoring case, and at most one branch sets it; an
			// attribute that matches no branch keeps its profile value.
			for (ResourceAttribute attr : attrList)
			{
				String attributeName = attr.getName();
				if (attributeName.equalsIgnoreCase(ResourceType.ScanListener.NAME.name()))
					attr.setValue(m_nameAttr.getValue());
				else if (attributeName.equalsIgnoreCase(ResourceType.ScanListener.NETNUM.name()))
					attr.setValue(String.valueOf(m_networkNumber));
				else if (attributeName.equalsIgnoreCase(ResourceType.ScanListener.DESCRIPTION.name()))
					attr.setValue(ResourceLiterals.SCAN_LSNR_RES_DESC.toString());
				else if (attributeName.equalsIgnoreCase(ResourceType.ScanListener.ENDPOINTS.name()))
					attr.setValue(endpoints.toCRSValue());
				else if (attributeName.equalsIgnoreCase(ResourceType.ScanListener.PORT.name()) && portStr != null)
					attr.setValue(portStr);
                else if (attributeName.equalsIgnoreCase(ResourceType.ScanListener.REGISTRATION_INVITED_NODES.name()) && invitedNodes != null)
                    attr.setValue(invitedNodes);
                else if (attributeName.equalsIgnoreCase(ResourceType.ScanListener.REGISTRATION_INVITED_SUBNETS.name()) && invitedSubnets != null)
                    attr.setValue(invitedSubnets);
			}
			attrList.add(crsFactory.create(ResourceType.ClusterResource.
				VERSION.name(), version.toString()));
			// Start dependencies are a hard and a pull-up dependency on the SCAN VIP, plus an
			// active dispersion dependency on the listener resource type itself (type modifier)
			// rather than on one resource. They are joined in the order hard, dispersion, pull-up.
			ResourceDependency hardDep = crsFactory.createResourceDependency( 
				 	scanVIPAttr, 
				 	ResourceDependency.DepType.HARD_DEP);
			ResourceDependency pullDep = crsFactory.createResourceDependency(
						scanVIPAttr, 
						ResourceDependency.DepType.PULLUP_DEP);
			ResourceDependency disperseDep = crsFactory.createResourceDependency(
				 	scanLsnrTypeAttr, 	
				 	ResourceDependency.DepType.DISPERSION_ACTIVE_DEP,
				 	ResourceDependency.DepModifier.TYPE_MODIFIER_DEP);
			attrList.add(crsFactory.create(ResourceType.LocalResource.
				START_DEPENDENCIES.name(), ResourceDependency.toString(
					hardDep, disperseDep, pullDep)));
			// The stop dependency reuses the hardDep variable but adds the intermediate modifier;
			// the start string was already built, so reassigning does not change it.
			hardDep = crsFactory.createResourceDependency(
				 	scanVIPAttr, 
				 	ResourceDependency.DepType.HARD_DEP,
				 	ResourceDependency.DepModifier.INTERMEDIATE_MODIFIER_DEP);
			attrList.add(crsFactory.create(ResourceType.LocalResource.
				STOP_DEPENDENCIES.name(), hardDep.toString()));
			// m_crsResource is set only once creation succeeds, and ntGrantAclsForTransparentHA
			// needs it set to do anything.
			m_crsResource = (CRSResourceImpl)
				crsFactory.create(CRSEntity.Type.Resource, attrList, ResourceType.ACL_CREATOR.CRS_USER);
			ntGrantAclsForTransparentHA();
		}
		catch (CRSException crse)
		{
			throw new ScanListenerException(PrCrMsgID.RES_ADD_FAILED, crse,
				m_nameAttr.getValue(), this.getUserAssignedName());
		}
	}
	
	/**
	 * On non-Unix systems, reads the resource's permissions, adds the install-owner grants and
	 * writes them back with setPermissions. On Unix, or while no resource is bound, it does
	 * nothing.
	 */
	@Override
	public void ntGrantAclsForTransparentHA() throws ScanListenerException {
		try {
			
			if (!(new SystemFactory().CreateSystem()).isUnixSystem())
			{
				if (m_crsResource != null) {
					ResourcePermissionsImpl perm = m_crsResource.getPermissions();
					perm.ntGrantOraInstallPermissions();
					m_crsResource.setPermissions(perm);
				}
			}
		} catch (CRSException e) {
			throw new ScanListenerException (e);
		}
	}

	 /**
    * @return the network of the SCAN VIP this ScanListenerImpl depends on
    * @throws ScanListenerException if an error occurs. 
    */
    @Override
    public Network network() throws ScanListenerException 
    {
        try 
        {
    	    // Goes through vip(), so it fails the same way when no VIP is found among the hard
    	    // start dependencies.
    	    return vip().network();
        } catch (ScanVIPException e) {
        	throw new ScanListenerException(e);
        }
    } 
		
    /** 
     * Return the listener name for this ScanListener.
     * <p>
     * The listener name is the display name (the resource name without the 
     * leading <code>"ora."</code> and the trailing <code>".lsnr"</code>) cut 
     * off at its last <code>"_SCAN"</code> field.
     * 
     * @return String the listener name of this ScanListener 
     *  
     * @throws NotExistsException if the ScanListenerImpl entity does not exist
     * (created or registered with CRS) 
     * @throws ScanListenerException if an error occurs. 
     *  
     * @see ScanListener#getListenerName()
     */
    @Override
    public String getListenerName()
    throws NotExistsException, ScanListenerException 
    {
    	try 
    	{
			// Both checks are needed: the field is unset when the resource did not exist at
			// construction, and isRegistered covers a resource that is no longer registered.
			if (m_crsResource == null || !m_crsResource.isRegistered())
			    throw new NotExistsException(PrCrMsgID.RES_NOT_EXISTS, getName());
			String displayNameLowerCase = m_displayName.toLowerCase();
			// Case-insensitive search for the last "_scan". Example: "LISTENER_SCAN2_NET3" lowered
			// has "_scan" at index 8, so the prefix "LISTENER" is returned in its original case.
			int indexOfUnderscoreScan = displayNameLowerCase.lastIndexOf("_"+"scan".toLowerCase());
			return m_displayName.substring(0, indexOfUnderscoreScan);
		} 
    	catch (CRSException crse) {
			throw new ScanListenerException(crse);
		}
    } 
    
    /**
     * Parses the ENDPOINTS attribute, split on spaces, into an Endpoints object. Like every
     * attribute accessor below, it expects a bound resource, meaning one that existed at
     * construction or was made by create(). Listener, CRS and module errors are all rewrapped.
     */
    @Override
    public Endpoints getEndpoints() throws ScanListenerException
    {
    	try
    	{
			ResourceAttribute attr = m_crsResource.getAttribute(ResourceType.ScanListener.ENDPOINTS.name());
			Trace.out("attr.getValue() = ", attr.getValue());
			Endpoints scanEndpoints = NodeAppsFactoryImpl.getInstance().createEndpoints(attr.getValue(), " ");
	        Trace.out("scanEndpoints =" + scanEndpoints.toCRSValue());
			return scanEndpoints;
		} catch (CRSException e) {
			throw new ScanListenerException(e);
		} catch (ListenerException e) {
			throw new ScanListenerException(e);
		} catch (SoftwareModuleException e) {
			throw new ScanListenerException(e);
		}
    }
    
    /**
     * Replaces ENDPOINTS with the given value and, when the endpoints carry a TCP port value, also
     * PORT. Both are sent in a single update call; CRS errors become RES_MODIFY_FAILED.
     */
    void setEndpoints(Endpoints scanEndpoints) throws ScanListenerException
    {
        try
        {
            List<ResourceAttribute> attrList = new ArrayList<ResourceAttribute>();
            attrList.add(CRSFactoryImpl.getInstance().create(ResourceType.ScanListener.ENDPOINTS.name(), scanEndpoints.toCRSValue()));

            String portStr = scanEndpoints.getTCPPortCRSValue();
            if (portStr != null)
                attrList.add(CRSFactoryImpl.getInstance().create(ResourceType.ScanListener.PORT.name(), portStr));
            m_crsResource.update(attrList.toArray(new ResourceAttribute[attrList.size()]));
        }
        catch (CRSException e)
        {
            throw new ScanListenerException(PrCrMsgID.RES_MODIFY_FAILED, e,
                m_nameAttr.getValue());
        }
    	
    }

    /**
     * Returns only the first TCP port of the endpoints; when there are none, the error carries the
     * count 0.
     */
    @Override
    @Deprecated
    public int getPort() throws ScanListenerException
    {
        int[] tcpports = getEndpoints().getTCPPortArr();
        if (tcpports.length > 0)
            return tcpports[0];
        else
            throw new ScanListenerException(PrCsMsgID.SCAN_LSNR_ONE_TCP_PORT, tcpports.length);
    }

    /**
     * Builds endpoints from the port number alone, so setEndpoints replaces the whole ENDPOINTS
     * value and drops any other endpoints. Example: setPort(1521) stores the endpoints parsed from
     * "1521".
     */
    void setPort(int scanPort) throws ScanListenerException
    {
        try
        {
            Endpoints endp = NodeAppsFactoryImpl.getInstance().createEndpoints(String.valueOf(scanPort), " ");
            setEndpoints(endp);
        }
        catch (SoftwareModuleException e)
        {
            throw new ScanListenerException(e);
        }
        
    }

    @Override
    public String getInvitedNodes() throws ScanListenerException
    {
        try
        {
            // Returns the stored attribute value unchanged, without splitting it into node names.
            return m_crsResource.getAttribute(ResourceType.ScanListener.REGISTRATION_INVITED_NODES.name()).getValue();
        }
        catch (CRSException e)
        {
            throw new ScanListenerException(PrCsMsgID.GET_INVITEDNODES_FAILED, e, this.getUserAssignedName());
        }
    }

    @Override
    public void setInvitedNodes(String invitedNodes) throws ScanListenerException
    {
        // Null is rejected before any CRS call; the error names the attribute and the null value.
        if (invitedNodes == null)
            throw new ScanListenerException(PrCcMsgID.INVALID_PARAM_VALUE, "REGISTRATION_INVITED_NODES", invitedNodes);
        try
        {
            // Updates only this one attribute; every other listener attribute keeps its value.
            m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.ScanListener.REGISTRATION_INVITED_NODES.name(), invitedNodes));
        }
        catch (CRSException e)
        {
            throw new ScanListenerException(PrCsMsgID.SET_INVITEDNODES_FAILED, e, invitedNodes, this.getUserAssignedName());
        }
    }

    @Override
    public String getInvitedSubnets() throws ScanListenerException
    {
        try
        {
            return m_crsResource.getAttribute(ResourceType.ScanListener.REGISTRATION_INVITED_SUBNETS.name()).getValue();
        }
        catch (CRSException e)
        {
            throw new ScanListenerException(PrCsMsgID.GET_INVITEDSUBNETS_FAILED, e, this.getUserAssignedName());
        }
    }

    @Override
    public void setInvitedSubnets(String invitedSubnets) throws ScanListenerException
    {
        // Same null check and single-attribute update as setInvitedNodes, applied to the subnets
        // attribute.
        if (invitedSubnets == null)
            throw new ScanListenerException(PrCcMsgID.INVALID_PARAM_VALUE, "REGISTRATION_INVITED_SUBNETS", invitedSubnets);
        try
        {
            m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceType.ScanListener.REGISTRATION_INVITED_SUBNETS.name(), invitedSubnets));
        }
        catch (CRSException e)
        {
            throw new ScanListenerException(PrCsMsgID.SET_INVITEDSUBNETS_FAILED, e, invitedSubnets, this.getUserAssignedName());
        }
    }

    @Override
    public Scan scan() throws ScanException
    {
		try {
			// The network number comes from the stored NETNUM attribute, not from the
			// m_networkNumber parsed from the name, and Integer.valueOf requires it to be numeric.
			ResourceAttribute netnumAttr = m_crsResource.getAttribute(ResourceType.ScanListener.
					NETNUM.name());
			Trace.out("Retriving ScanImpl instance for network with netnum="+ netnumAttr.getValue()); 
			return ScanImpl.getInstance(Integer.valueOf(netnumAttr.getValue())); 
		} catch (CRSException crse) {
			throw new ScanListenerException(crse);
		}
	}

	@Override
	public ScanVIP vip() throws ScanListenerException {
		try {
			// Searches the hard start dependencies, which create() points at the SCAN VIP, and
			// returns the first name ending with the VIP literal. Names that don't match are
			// joined with commas, as "a,b", for the SVIP_FOR_SLSNR_NOT_FOUND error. That error is
			// also thrown, with an empty list, when there are no hard dependencies.
			ResourceAttribute attr = m_crsResource.getAttribute(ResourceType.
				LocalResource.START_DEPENDENCIES.name());
			String[] depNames = ResourceDependency.getResourceNames(attr, 
					ResourceDependency.DepType.HARD_DEP);
			StringBuilder errSb = new StringBuilder();
			for (String resName : depNames)
			{
				if (resName.endsWith(ResourceLiterals.VIP.toString()))
					return ScanFactoryImpl.getInstance().getScanVIP(resName);
				else if (errSb.length() > 0)
					errSb.append("," + resName); 
				else 
					errSb.append(resName);
			}
			throw new ScanListenerException(PrCsMsgID.SVIP_FOR_SLSNR_NOT_FOUND, 
				getUserAssignedName(), errSb.toString());
		} catch (NotExistsException e) {
			throw new ScanListenerException(e);
		} catch (ScanVIPException e) {
			throw new ScanListenerException(e);
		} catch (CRSException e) {
			throw new ScanListenerException(e);
		} catch (SoftwareModuleException e) {
			throw new ScanListenerException(e);
		}
	}

	@Override
	public CRSResource crsResource()
	throws NotExistsException, ScanListenerException 
	{		
		// Rewraps lookup failures from the superclass as RES_LOOKUP_FAILED, carrying the resource
		// name and the user-assigned name.
		try {
			return super.crsResource();
		} catch (SoftwareModuleException e) {
			throw new ScanListenerException(
				PrCrMsgID.RES_LOOKUP_FAILED, e, m_nameAttr.getValue(),
					this.getUserAssignedName());
		}
	}

	@Override
	public void remove(boolean force) 
	throws AlreadyRunningException, ScanListenerException 
	{
		// The superclass does the removal with the given force flag; its module errors are
		// rewrapped as ScanListenerException.
		try {
			super.remove(force);
		} catch (SoftwareModuleException e) {
			throw new ScanListenerException(e);
		} 
	}

	/**
	 * @param scanListenerName - use null to use the default name as defined in ResourceLiterals.LISTENER
	 * @param netnum - network number
	 * @param ordinalNumber - index of SCAN resource in the Cluster
	 * @return - the resource name of SCAN Listener
	 */
	public static String getResourceName(String scanListenerName, int netnum, int ordinalNumber) 
	{
		// Null selects the default ResourceLiterals.LISTENER name; in both cases the name is
		// upper-cased.
		if (scanListenerName == null)
			scanListenerName = ResourceLiterals.LISTENER.toString().toUpperCase();
		else 
			scanListenerName = scanListenerName.toUpperCase();
		// Network 1 leaves out the "_NET<n>" field, matching the constructor, which reads a
		// missing field as network 1. Example: ("lsnr", 2, 1) gives "ora.LSNR_", then the
		// upper-cased SCAN literal, then "1_NET2.lsnr". With netnum 1 the "_NET2" part is dropped.
		if (netnum == 1)
			return new StringBuilder("ora.")
				.append(scanListenerName + "_" + ResourceLiterals.SCAN.toString().toUpperCase() + String.valueOf(ordinalNumber)
						+  ".lsnr").toString();
		else
			return new StringBuilder("ora.")
				.append(scanListenerName + "_" + ResourceLiterals.SCAN.toString().toUpperCase() + String.valueOf(ordinalNumber) +
						"_" + "net".toUpperCase() + String.valueOf(netnum) + ".lsnr").toString();
	}
	
	@Override
	public void relocate() 
	throws NotRunningException, RelocateException
	{
		try {
			// The relocatable handle is looked up by resource name on every call, so a resource
			// that no longer exists surfaces as RelocateException, as do CRS errors.
			RelocatableImpl rImpl = (RelocatableImpl)CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr);
			rImpl.relocate();
		} catch (NotExistsException e) {
			throw new RelocateException(e);
		} catch (CRSException e) {
			throw new RelocateException(e);
		}
	}

	@Override
	public void relocate(Node srcNode)
	throws NotRunningException, RelocateException
	{
		try {
			// Same lookup and error mapping as relocate(), passing srcNode on; here the handle is
			// used without a cast to RelocatableImpl.
			CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr).relocate(srcNode);
		} catch (NotExistsException e) {
			throw new RelocateException(e);
		} catch (CRSException e) {
			throw new RelocateException(e);
		}
	}

	@Override
	public void relocateTo(Node tgtNode)
	throws NotRunningException, RelocateException
	{
		try {
			// Passes tgtNode on to relocateTo of the handle, mapping errors the same way as the
			// other relocate methods.
			RelocatableImpl rImpl = (RelocatableImpl)CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr);
			rImpl.relocateTo(tgtNode);
		} catch (NotExistsException e) {
			throw new RelocateException(e);
		} catch (CRSException e) {
			throw new RelocateException(e);
		}
	}

	@Override
	public void relocate(Node srcNode, Node tgtNode)
	throws NotRunningException, RelocateException
	{
		try {
			// Passes both source and target nodes to the handle, with the same lookup and error
			// mapping as the other variants.
			CRSFactoryImpl.getInstance().getRelocatable(m_nameAttr).relocate(srcNode, tgtNode);
		} catch (NotExistsException e) {
			throw new RelocateException(e);
		} catch (CRSException e) {
			throw new RelocateException(e);
		}
	}
}
