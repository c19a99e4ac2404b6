package oracle.ops.verification.framework.engine.factory.context;

import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;

/**
 * <p>
 * This class is used to pass crucial run-time information to a task. The
 * context includes information like: the type of the task to be run and the
 * additional information required to run the task. All tasks that need to be
 * run need to have a context.
 * </p>
 */
public class VerificationTaskContext
{

    /**
     * ExecutableInfo containing the information about the task being performed.
     */
    protected ExecutableInfo m_execInfo = null;

    /** A list of nodes on which the check is to be performed */

    protected String[] m_nodeList = null;

    /**
     * Creates a context with no executable info, so getExecInfo returns null until
     * setExecutableInfo is called.
     */
    public VerificationTaskContext(String[] nodeList)
    {
        this(nodeList, null);
    }
    
    public VerificationTaskContext(String[] nodeList, ExecutableInfo execInfo)
    {       
        // The array is kept by reference, not copied.
        m_nodeList = nodeList;
        m_execInfo = execInfo;        
    }

    public void setNodeList(String[] nodeList)
    {
        m_nodeList = nodeList;
    }

    public String[] getNodeList()
    {
        // Returns the stored array itself, so callers that modify it change this context.
        return m_nodeList;
    }     
   
    public ExecutableInfo getExecInfo()
    {
        return m_execInfo;
    }
  
    public void setExecutableInfo(ExecutableInfo execInfo)
    {
        m_execInfo = execInfo;
    }
}
