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
public class PluggableTaskContext extends VerificationTaskContext
{
    /**
     * Additional parameters passed to this verification. This parameter is used by workflow elements to obtain additional arguments passed by users.
     */
    private String[] m_idMsgParams = null;
        
    /**
     * Set only by the four-argument constructor and the one taking a boolean; the other
     * constructors leave it false.
     */
    private boolean m_isDarwin = false;

    /**
     * The node list and executable info go straight to the superclass; the arrays are stored as
     * passed, so later changes by the caller show through here.
     */
    public PluggableTaskContext(ExecutableInfo execInfo, String[] nodeList, String[] idParams, boolean isDarwin)
    {
       super(nodeList, execInfo);
       m_idMsgParams  = idParams;
       m_isDarwin     = isDarwin;
    }
    
    /**
     * Leaves the message parameters null and the Darwin flag false.
     */
    public PluggableTaskContext(ExecutableInfo execInfo, String[] nodeList)
    {
        super(nodeList, execInfo);
    }
    
    public PluggableTaskContext(ExecutableInfo execInfo, String[] nodeList, String[] idParams)
    {
       super(nodeList, execInfo);
       m_idMsgParams  = idParams;
    }
    
    public PluggableTaskContext(ExecutableInfo execInfo, String[] nodeList, boolean isDarwin)
    {
        super(nodeList, execInfo);
        m_isDarwin     = isDarwin;
    }
             
    /**
     * May return null when no constructor or setter supplied parameters.
     */
    public String[] getIdMsgParams()
    {
        return m_idMsgParams;
    }
    
    public boolean isDarwin()
    {
        return m_isDarwin;
    }
    
    public void setIdMsgParams( String[] idMsgparam )
    {
        m_idMsgParams = idMsgparam;    
    }
}
