/*
 * Collects one CHAStatus per node and derives the overall result of a CHA action from them.
 * Entries come from the node array up front or from the listener as messages arrive, and each
 * summary method scans every entry. With no nodes, all three flag methods return false and the
 * message is empty.
 */
package oracle.cluster.impl.cha;

import java.util.HashMap;
import java.util.Map;

import oracle.cluster.cha.CHAStatus;
import oracle.cluster.cha.CompositeCHAStatus;
import oracle.cluster.impl.crs.CompositeActionStatusImpl;
import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

public class CompositeCHAStatusImpl extends CompositeActionStatusImpl implements
                                                      CompositeCHAStatus
{
    private final static String LSEP =
        System.getProperty("line.separator");
                
    /**
     * Both setNodes and addCHAStatusImpl store CHAStatusImpl values, which is what isSuccess and
     * isWarning cast to.
     */
    Map<Node, CHAStatus> m_statMap;

    CompositeCHAStatusImpl()
    {
        m_statMap = new HashMap();
    }

    CompositeCHAStatusImpl(Node[] nodes)
    {
        m_statMap = new HashMap();
        setNodes(nodes);
    }

    /**
     * Each call puts a fresh empty status for every node, replacing any earlier one; a null array
     * changes nothing.
     */
    public void setNodes(Node[] nodes)
    {
        if(null != nodes)
        {
            for(Node node : nodes)
            {
                m_statMap.put(node, new CHAStatusImpl());
            }
        }
        return;
    }
    
    public CHAStatus getCHAStatus(Node node)
    {
        return m_statMap.get(node);
    }
    
    public Map<Node, CHAStatus> getAllCHAStatus()
    {
        return m_statMap;
    }
    
    void addCHAStatusImpl(Node node, CHAStatusImpl stat)
    {
        m_statMap.put(node, stat);
        return;
    }
    
    @Override()
    public boolean isError()
    {
        for(Node node : m_statMap.keySet())
        {
            CHAStatus cs = getCHAStatus(node);
            if(cs.isError() == true)
            {
                return true;
            }
        }
        return false;
    }
    
    @Override()
    public boolean isSuccess()
    {
        boolean anySuccess = false;
        boolean anyError = false;
        for(Node node : m_statMap.keySet())
        {
            CHAStatusImpl cs = (CHAStatusImpl)getCHAStatus(node);
            if(cs.isWarning() != true && cs.isError() != true &&
               cs.isNOOP() != true)
            {
                anySuccess = true;
            }
            else if (cs.isError() == true)
            {
                anyError = true;
            }
        }
        return !anyError && anySuccess;
    }
            
    @Override()
    public boolean isWarning()
    {
        boolean warningFound = false;
        for(Node node : m_statMap.keySet())
        {
            CHAStatusImpl cs = (CHAStatusImpl)getCHAStatus(node);
            if(cs.isError() == true)
            {
                return false;
            }
            else if(cs.isWarning() == true)
            {
                warningFound = true;
            }
            else if(cs.isNOOP())
            {
                continue;
            }
            else
            {
                return false;
            }
        }
        
        if(warningFound)
        {
            return true;
        }
        
         return false;
    }
            
    @Override()
    public String getErrorMessage()
    {
        StringBuilder failedMsg = new StringBuilder();
        for(Node node : m_statMap.keySet())
        {
            try
            {
                CHAStatus cs = getCHAStatus(node);
                if(cs.isError() == true || cs.isWarning() == true)
                {            
                    String nodeName = node.getName();
                    failedMsg.append(nodeName);
                    failedMsg.append(":");
                    failedMsg.append(cs.getErrorMessage());
                    failedMsg.append(LSEP);
                }
            }
            catch(NodeException e)
            {
                Trace.out("WARNING: node name could not be found.");
            }
        }
        return failedMsg.toString();
    }
}
