/*
 * Keeps one process-wide NodeManager and hands it back while a caller's request still matches it,
 * otherwise building a new one in its place. The factory itself is a lazily created singleton, and
 * every method is synchronized, so the cached manager is checked and swapped under one lock. Each
 * getNodeManager overload has its own reuse test: the hub, leaf and auto lists with hub size, a
 * plain node list together with the install option last seen, the SIDB flag, or just whether a
 * manager exists. createNodeManager always replaces it, and construction failures are rethrown as
 * NodeManagerFactoryException.
 */
package oracle.cluster.verification.nodemgr;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;

public class NodeManagerFactory
{
    // cvu singleton
    private static NodeManagerFactory m_instance = null;

    // node mgr
    private NodeManager m_nodeManager = null;
    
    //installOption
    private String m_savedInstallOption = null;
    
    // prevent instantiation
    private NodeManagerFactory() {
    }

    /**
     * Static synchronized, so two threads cannot both see null here and create two factories.
     */
    public static synchronized NodeManagerFactory getInstance()
            throws NodeManagerFactoryException
    {

        if (null == m_instance)
        {
            m_instance = new NodeManagerFactory();
        }

        return m_instance;
    }

    /**
     * hub, leaf and auto nodes specified
     */
    public synchronized NodeManager getNodeManager(String[] hubNodes,
            String[] leafNodes, String[] autoNodes, int hubSize) 
    {

        // Only one manager is cached, so a mismatch discards the old one for every later caller,
        // not just this one.
        if (m_nodeManager != null
                && m_nodeManager.equals(hubNodes, leafNodes, autoNodes, hubSize))
        {
            Trace.out("returning existing NodeManager");
            return m_nodeManager;
        }
        else
        {
            Trace.out("creating new NodeManager");
            // create a new one and re-assign it to m_nodeManager
            m_nodeManager = new NodeManager(hubNodes, leafNodes, autoNodes, hubSize);
            return m_nodeManager;
        }
    }
    
    /**
     * nodeList specified
     */
    public synchronized NodeManager getNodeManager(String[] nodeList)
            throws NodeManagerFactoryException
    {

        // A change is measured against the option saved after the last build in this method: null
        // to text, text to null, or text that differs ignoring case all count, while null to null
        // does not.
        boolean isInstallOptionChanged = false;
        String currentInstallOption = CVUVariables.getValue(CVUVariableConstants.INSTALL_OPTION);
        if(currentInstallOption == null){
            if(m_savedInstallOption != null){
                isInstallOptionChanged = true;
                Trace.out("install option got updated");
            }
        }else{
            // When the saved option is null and the current one is not, equalsIgnoreCase(null)
            // returns false, so this also counts as a change.
            if(!currentInstallOption.equalsIgnoreCase(m_savedInstallOption)){
                isInstallOptionChanged = true;
                Trace.out("install option got updated");
            }
        }
        try
        {
            // The plain node list is handed to equals as hub nodes with no leaf or auto nodes and
            // a hub size equal to its length; a null list is passed with size 0, and a two-node
            // list with size 2.
            if (m_nodeManager != null
                    && m_nodeManager.equals(nodeList, null, null, nodeList == null ? 0
                            : nodeList.length) 
                            && !isInstallOptionChanged)
            {
                Trace.out("returning existing NodeManager");
                return m_nodeManager;
            }
            else
            {
                Trace.out("creating new NodeManager");
                // create a new one and re-assign it to m_nodeManager
                m_nodeManager = new NodeManager(nodeList);
            }
        }
        catch(NodeManagerException e)
        {
            // The failed build leaves the previous manager cached, and the saved option is not
            // updated, so the next call sees the change again and retries.
            throw new NodeManagerFactoryException(e);
        }
        
        // Reached only after a new manager was built; a reused manager already matched the saved
        // option, so there is nothing to update then.
        m_savedInstallOption = CVUVariables.getValue(CVUVariableConstants.INSTALL_OPTION);
        return m_nodeManager;
    }

    /**
     * isSIDB specified
     */
    public synchronized NodeManager getNodeManager(boolean isSIDB)
            throws NodeManagerFactoryException
    {

        try
        {
            // Only the SIDB flag is compared, so a cached manager built for any node list is
            // reused when its flag matches.
            if (m_nodeManager != null && m_nodeManager.isSIDB() == isSIDB)
            {
                Trace.out("returning existing NodeManager");
                return m_nodeManager;
            }
            else
            {
                Trace.out("creating new NodeManager");
                // create a new one and re-assign it to m_nodeManager
                m_nodeManager = new NodeManager(isSIDB);
            }
        }
        catch (NodeManagerException nmEx)
        {
            throw new NodeManagerFactoryException(nmEx);
        }
        
        return m_nodeManager;
    }

    /**
     * neither specified
     */
    public synchronized NodeManager getNodeManager()
            throws NodeManagerFactoryException
    {

        try
        {
            // An existing manager is returned whatever request it was built for.
            if (m_nodeManager == null)
            {
                Trace.out("creating new NodeManager");
                // create a new one and re-assign it to m_nodeManager
                m_nodeManager = new NodeManager();
            }
        }
        catch (NodeManagerException nmEx)
        {
            throw new NodeManagerFactoryException(nmEx);
        }      
        
        return m_nodeManager;
    }
    
    /**
     * create a new node mgr
     */
    public synchronized NodeManager createNodeManager()
    throws NodeManagerFactoryException
    {
        try
        {
            // Replaces any cached manager unconditionally, with the SIDB flag false; the saved
            // install option is left as it was.
            m_nodeManager = new NodeManager(false);
        }
        catch (NodeManagerException nmEx)
        {
            throw new NodeManagerFactoryException(nmEx);
        }
        return m_nodeManager;
    }

    public synchronized boolean isNodeManagerExists()
    {
        // Lets callers test for a cached manager without triggering the build done by the
        // no-argument getter.
        return (m_nodeManager != null);
    }

}
