package oracle.cluster.home;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrChMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerFactory;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * Mutable argument holder whose setters validate on every call, so an invalid combination fails at
 * the setter that completes it, not later when the arguments are used.
 */
public class HomeArgs
{
    /**
     * Every field starts null, and the option checks read null as "not specified"; a null here is
     * what lets the POLICY and SIHA rules pass.
     */
    private String m_name = null;
    private String m_path = null;
    private HomeType m_type = null;
    private String[] m_nodes = null;
    private List<Node> m_nodeList = null;
    private String m_addNode = null;
    private String m_deleteNode = null;
    private boolean m_siha = false;


    public HomeArgs()
    {
    }


    /**
     * SIHA is fixed here and has no setter, so the SIHA rules in assertSIHAOptions apply to every
     * later setter call on this instance.
     */
    public HomeArgs(boolean siha)
    {
        m_siha = siha;
    }


    public String getName()
    {
        return m_name;
    }


    /**
     * A null, empty or whitespace-only name is rejected. The stored value is lower-cased, so
     * "MyHome" is kept as "myhome" and getName never returns the caller's casing.
     */
    public void setName(String name)
        throws HomeException
    {
        assertAgainstNullAndEmptyString(name, "name");
        m_name = name.toLowerCase();
    }


    public String getPath()
    {
        return m_path;
    }


    /**
     * The path must name something that exists on the local file system at the moment this is
     * called; only existence is checked, not whether it is a directory.
     */
    public void setPath(String path)
        throws HomeException
    {
        assertAgainstNullAndEmptyString(path, "path");
        assertPath(path);
        m_path = path;
    }


    public HomeType getType()
    {
        return m_type;
    }


    /**
     * The type is stored before the option check runs, so a rejected call still leaves the new
     * type in place. The same happens in setNodes and setAddNode.
     */
    public void setType(HomeType type)
        throws HomeException
    {
        assertAgainstNull(type, "type");
        m_type = type;

        // also asserts against SIHA options when SIHA
        assertHomeOptions();
    }


    public String[] getNodes()
    {
        return m_nodes;
    }


    public List<Node> getNodeList()
    {
        return m_nodeList;
    }


    /**
     * Each name is resolved to a Node through ServerFactory. If a lookup fails, m_nodes has
     * already been replaced while m_nodeList is only partly filled, so the two lists can disagree
     * after the exception.
     */
    public void setNodes(String[] nodes)
        throws HomeException
    {
        try
        {
            assertAgainstNull(nodes, "node list");
            m_nodes = nodes;

            // The list is sized to the array and filled in the same order, so index i of
            // getNodeList matches index i of getNodes. An empty array is accepted and still counts
            // as "nodes specified".
            m_nodeList = new ArrayList<Node>(nodes.length);
            ServerFactory srvFact = ServerFactory.getInstance();
            for (String node : nodes)
                m_nodeList.add(srvFact.getNode(node));

            // also asserts against SIHA options when SIHA
            assertHomeOptions();
        }
        catch (NodeException ne)
        {
            throw new HomeException(ne);
        }
        catch (ServerException se)
        {
            throw new HomeException(se);
        }
    }


    public String getAddNode()
    {
        return m_addNode;
    }


    public void setAddNode(String node)
        throws HomeException
    {
        assertAgainstNullAndEmptyString(node, "node"); 
        m_addNode = node;
        assertHomeOptions();

    }


    /**
     * Unlike setAddNode, this does not call assertHomeOptions, so a delete node that clashes with
     * POLICY or SIHA is caught only by a later setter that runs the check.
     */
    public void setDeleteNode(String node)
        throws HomeException
    {
        assertAgainstNullAndEmptyString(node, "node");
        m_deleteNode = node;
    }


    public String getDeleteNode()
    {
        return m_deleteNode;
    }

    /** ***************************************************************************
     * 
     * Asserts that <code>objToValidate</code> is not <code>null</code>.
     * 
     * @param objToValidate The object to validate.
     * @param paramName String representation of the object to validate.
     * 
     * @throws HomeException thrown if null
     * 
     * *****************************************************************************/
    private void assertAgainstNull(Object objToValidate, String paramName)
        throws HomeException
    {
        if (objToValidate == null)
            throw new HomeException(PrCcMsgID.PARAM_CANNOT_BE_NULL, paramName);
    }

    /** ***************************************************************************
     * 
     * Asserts that <code>strToValidate</code> is not <code>null</code> or empty.
     * 
     * @param strToValidate The String to validate.
     * @param paramName String representation of the object to validate.
     * 
     * @throws HomeException thrown if null or empty
     * 
     * *************************************************************************** */
    private void assertAgainstNullAndEmptyString(String strToValidate, String paramName)
        throws HomeException
    {
        // The value is trimmed only for the test, so "  " is rejected while " a " is accepted and
        // kept with its spaces.
        if (strToValidate == null || strToValidate.trim().length() == 0)
            throw new HomeException(PrCcMsgID.INVALID_PARAM_VALUE, paramName);
    }

    /** ***************************************************************************
     * 
     * Asserts valid Oracle Home options are present. Specifying "nodes",
     * "add_node" or "delete_node" options with a "type" of "POLICY" fails.
     * Specifying "type", "nodes", "add_node" or "delete_node" for SIHA fails.
     * 
     * @throws HomeException thrown if invalid options are present
     * 
     * *************************************************************************** */
    private void assertHomeOptions() throws HomeException
    {
        assertSIHAOptions();
        // if either the add node, delete node or node list is specified, the
        // type for the home must not be POLICY
        if ((m_addNode != null || m_deleteNode != null || m_nodes != null)
            && m_type == HomeType.POLICY)
        {
            throw new HomeException(PrChMsgID.UNSUPPORTED_NODELIST_POLICY);
        }

    }



    /**
     * A SIHA instance accepts neither a type nor any node option. Note that the type check raises
     * the message ID named for nodes, and the node check raises the one named for type.
     */
    private void assertSIHAOptions() throws HomeException
    {
        if (m_siha && m_type != null)
            throw new HomeException(PrChMsgID.OHOME_UNSUPPORTED_SIHA_NODES);
        if (m_siha && (m_nodes != null || m_addNode != null || m_deleteNode != null))
            throw new HomeException(PrChMsgID.OHOME_UNSUPPORTED_SIHA_TYPE);

    }


    private void assertPath(String path) throws HomeException
    {
        File fileToValidate = new File(path);
        if (!fileToValidate.exists())
        {
            throw new HomeException(PrCtMsgID.INVALID_FILE_PATH, path);
        }
    }
}
