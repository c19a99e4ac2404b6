/*
 * Presents a cluster node as a Server whose attributes come from a CRS server entity, obtained
 * from CRSFactoryImpl either live, live under a given EntityOpsMode, or bound to a snapshot. Only
 * the node-based constructor can cache the full attribute profile. When it does, states,
 * serverGroups and getProfile read that map; otherwise each call queries the entity through
 * getAttributes. Equality and hashing delegate to the wrapped node. role combines the cluster-wide
 * CSS mode with a node list held in a static field shared by all instances.
 */
package oracle.cluster.impl.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.CSSMode;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.common.ManageableEntityImpl;
import oracle.cluster.impl.crs.CRSAttributeNotFoundException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSServerEntity;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.cops.EntityOperations;
import oracle.cluster.impl.snapshot.SnapshotImpl;
import oracle.cluster.resources.PrCsMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerCategory;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.Site;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.nodeapps.NodeException;

public class ServerImpl extends ManageableEntityImpl implements Server
{
    /**
     * The identity of this server: equals and hashCode rely only on this node, not on the name or
     * the CRS entity.
     */
    private Node m_node;
    /**
     * True only when the two-argument node constructor was called with caching on; the snapshot
     * and mode constructors leave it false, so their reads always go to m_crsServer.
     */
    private boolean m_cachedProfile;
    /**
     * Holds every Server-type attribute as read at construction; it stays null unless
     * m_cachedProfile is true, and it is never refreshed afterwards.
     */
    private Map<String, String> m_profile;
    private CRSServerEntity m_crsServer;
    /**
     * Static, so it is shared by every ServerImpl. It is filled on the first role() call made in
     * BC-clustered mode and is then kept without being reread.
     */
    private static String[] m_rimNodes = null;

    ServerImpl(Node node)
            throws ServerException
    {
        // Defaults to no caching, so every attribute read goes to the CRS entity.
        this(node, false);
    }

    ServerImpl(Node node, boolean cacheProfile)
            throws ServerException
    {

        m_node = node;

        try
        {
            m_name = m_node.getName();
            m_displayName = m_name;
            m_crsServer = CRSFactoryImpl.getInstance().getServer(m_name);

            // Caching fetches all Server attribute names in one getAttributes call. A server
            // missing from CRS therefore fails here with SERVER_NOT_EXISTS instead of on a later
            // read.
            if (cacheProfile)
            {
                List<String> attrList = ResourceType.getAttributeNames(ResourceType.Server.class);
                String[] attrNames = new String[attrList.size()];
                attrList.toArray(attrNames);
                m_profile = getAttributes(attrNames);
            }
            m_cachedProfile = cacheProfile;
        }
        catch (NodeException e)
        {
            throw new ServerException(e);
        }
        catch (CRSException e)
        {
            throw new ServerException(e);
        }

    }

    ServerImpl(String serverName, SnapshotImpl snapshot)
            throws ServerException
    {
        try
        {
            m_node = new NodeImpl(serverName, false);
        }
        catch (NodeException e)
        {
            throw new ServerException(e);
        }

        m_name = serverName;
        m_displayName = serverName;

        try
        {
            // The entity is tied to the given snapshot, so later attribute reads reflect that
            // snapshot rather than a fresh query.
            m_crsServer = CRSFactoryImpl.getInstance().getSnapshotServer(m_name, snapshot);
        }
        catch (CRSException e)
        {
            throw new ServerException(e);
        }

    } // Constructor with Snapshot

    ServerImpl(String serverName, EntityOperations.EntityOpsMode mode)
            throws ServerException
    {
        try
        {
            m_node = new NodeImpl(serverName, false);
        }
        catch (NodeException e)
        {
            throw new ServerException(e);
        }

        m_name = serverName;
        m_displayName = serverName;

        try
        {
            m_crsServer = CRSFactoryImpl.getInstance().getServer(m_name, mode);
        }
        catch (CRSException e)
        {
            throw new ServerException(e);
        }

    } // Constructor with EntityOpsMode

	/**
	 * Only resolves the node name. A NodeException is rethrown as SVR_CREATE_FAILED, with the name
	 * argument still null because the lookup itself failed.
	 */
	void create() throws ServerException {
		String server = null;
        try {
			server = m_node.getName();
		} catch (NodeException e) {
			throw new ServerException(PrCsMsgID.SVR_CREATE_FAILED, server, e);
		}
	} // create

    public List<ServerState> states()
            throws ServerException
    {
        String[] states = null;

        // STATE holds space-separated tokens, and each token is mapped through
        // ServerState.getMember in order; for example, a value "A B" gives a two-element list.
        if (m_cachedProfile)
            states =  m_profile.get(ResourceType.Server.STATE.name()).split(" ");
        else
        {
            try
            {
                states = m_crsServer.getAttribute(ResourceType.Server.STATE.name()).getValue().split(" ");
            }
            catch (CRSException e)
            {
                throw new ServerException(e);
            }
        }

        List<ServerState> stateList = new ArrayList<ServerState>(states.length);

        for (String state: states)
            stateList.add(ServerState.getMember(state));

        return stateList;
    } // states

    public Node node()
            throws ServerException
    {
        return m_node;
    } // node

    public boolean isEnabled()
            throws ServerException
    {
        throw new ServerException(PrCsMsgID.GET_ENABLED_FAILED, "NOT IMPLEMENTED");
    } // isEnabled

    public void enable()
            throws ServerException
    {
        throw new ServerException(PrCsMsgID.ENABLE_FAILED, "NOT IMPLEMENTED");
    } // enable

    public void disable()
            throws ServerException
    {
        throw new ServerException(PrCsMsgID.DISABLE_FAILED, "NOT IMPLEMENTED");
    } // disable


    /**
     * ACTIVE_POOLS is split on single spaces. String.split never returns an empty array for an
     * empty string, so an empty value yields one empty name, which is treated as no pools and
     * reaches the UNASSIGNED_SERVER branch.
     */
    public List<ServerGroup> serverGroups()
            throws NotExistsException, ServerException
    {
        String[]  spNames;
        // The attribute name is used both as the request key and as the map key, because
        // getAttributes keys its result by attribute name.
        String attrName = ResourceType.Server.ACTIVE_POOLS.name();

        if (m_cachedProfile)
            spNames = m_profile.get(attrName).split(" ");
        else
        {
            // The uncached path asks for this single attribute only. A missing server surfaces as
            // SERVER_NOT_EXISTS, thrown by getAttributes.
            Map<String, String> result = getAttributes(attrName);
            spNames = result.get(attrName).split(" ");
        }

        if (spNames.length == 0 || (spNames.length == 1 && spNames[0].isEmpty()))
            throw new NotExistsException(PrCsMsgID.UNASSIGNED_SERVER, m_name);

        List<ServerGroup> spList = new ArrayList<ServerGroup>(spNames.length);

        try
        {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

            // Each pool name becomes a ServerGroupImpl over an entity keyed by the ServerPool NAME
            // attribute; "p1 p2" yields two groups in that order.
            for (String name: spNames)
                spList.add(new ServerGroupImpl(crsFactory.create(ResourceType.ServerPool.NAME.name(), name)));

        }
        catch (CRSException e)
        {
            throw new ServerException(e);
        }

        return spList;
    } // serverGroups


    @Override
    public boolean equals (Object obj)
    {
        if (obj == null) return false;
        if (this == obj) return true;
        // The exact class is compared, so an instance of a subclass never equals a ServerImpl.
        if (obj.getClass() != getClass()) return false;

        ServerImpl other = (ServerImpl) obj;
        return m_node.equals(other.m_node);

    } // equals

    @Override
    public int hashCode()
    {
        // Matches equals, since both depend only on m_node.
        return m_node.hashCode();
    }

    @Override
    public String toString()
    {
        return getName();
    }

    protected Map<String, String> getProfile()
            throws ServerException
    {
        // When cached, the stored map itself is returned rather than a copy, so callers see
        // construction-time values.
        if (m_cachedProfile)
                return m_profile;

        List<String> profile = ResourceType.getAttributeNames(ResourceType.Server.class);
        String[] attrNames = new String[profile.size()];
        profile.toArray(attrNames);

        return getAttributes(attrNames);
    } // getProfile

    public void setWorkload(int value)
            throws ServerException
    {
        throw new RuntimeException("not implemented yet");
    }

    public int getWorkload()
            throws ServerException
    {
        throw new RuntimeException("not implemented yet");
    }

    public int getMemorySize()
            throws ServerException
    {
        throw new RuntimeException("not implemented yet");
    }

    public int getCPUCount()
            throws ServerException
    {
        throw new RuntimeException("not implemented yet");
    }

    public int getCPUClockRate()
            throws ServerException
    {
        throw new RuntimeException("not implemented yet");
    }

    public boolean isCPUHyperThreading()
            throws ServerException
    {
        throw new RuntimeException("not implemented yet");
    }

	public ServerRole role() throws ServerException {
		try {
			// A server can be RIM only in BC-clustered mode; in every other mode, or when no name
			// matches, the result is HUB.
			if (new ClusterUtil().getCSSMode() == CSSMode.cssBCCLUSTERED) {
				if(m_rimNodes == null ) {
					// Only the first call in this mode asks ClusterUtil; later calls reuse the
					// static array.
					m_rimNodes = new ClusterUtil().getRIMNodes();
				}
				for (String nodeName : m_rimNodes) {
					// Names are compared ignoring case, so "NODE1" in the RIM list matches a
					// server named "node1".
					if (nodeName.equalsIgnoreCase(m_name)) {
						return ServerRole.RIM;
					}
				}
			}
		} catch (ClusterUtilException e) {
			throw new ServerException(e);
		}

		return ServerRole.HUB;
	} // role

    public List<ServerCategory> serverCategories() throws ServerException {
        throw new RuntimeException("not implemented yet");
    }

    /**
     * Converts the entity's attribute list into a name-to-value map. LinkedHashMap keeps the order
     * in which the entity returned the attributes. A missing attribute or server is reported as
     * SERVER_NOT_EXISTS naming this server, and any other CRS failure is wrapped unchanged.
     */
    private Map<String, String> getAttributes(String... attrList)
            throws ServerException
    {
        List<ResourceAttribute> attributes;

        try {
            attributes = m_crsServer.getAttributes(attrList);
        } catch (CRSAttributeNotFoundException ne) {
            throw new ServerException(PrCsMsgID.SERVER_NOT_EXISTS, m_name);
        } catch (CRSException e) {
            throw new ServerException(e);
        }

        Map<String, String> nvMap = new LinkedHashMap<String, String>(attributes.size());

        for (ResourceAttribute ra: attributes)
            nvMap.put(ra.getName(), ra.getValue());

        return nvMap;
    }

	@Override
	public Site site() throws ServerException {
		return null;
	}
} // ServerImpl
