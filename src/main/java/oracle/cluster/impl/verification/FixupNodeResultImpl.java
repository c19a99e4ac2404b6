/*
 * Reports a fixup result for one node using fixed answers. The status is always SUCCESSFUL, a
 * reboot is never required, and the log path is built from the node name alone. Only the node is
 * stored, and nothing is read from the node itself.
 */
package oracle.cluster.impl.verification;

import oracle.cluster.verification.FixupNodeResult;
import oracle.cluster.verification.FixupNodeStatus;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.util.VerificationUtil;

public class FixupNodeResultImpl implements FixupNodeResult
{
    
/*-----------------------------------------------------------
 * Data Members
 *-----------------------------------------------------------*/
    private static MessageBundle s_msgBundle =
        VerificationUtil.getMessageBundle("Prvf");
    
    private String m_node;


    /*-----------------------------------------------------------
     * Constructor
     * ----------------------------------------------------------*/
    public FixupNodeResultImpl(String node)
    {
        m_node = node;
    }

    /*-----------------------------------------------------------
     * Interface method implementations
     * ----------------------------------------------------------*/
    
    public FixupNodeStatus getFixupNodeStatus()
    {
        return FixupNodeStatus.SUCCESSFUL;
    }


    public boolean rebootRequired()
    {
        return false;
    }


    public String getFixupLog()
    {
        // Concatenates the node name into a fixed pattern; node "n1" gives /tmp/fixup_n1.log, and
        // a null node gives /tmp/fixup_null.log.
        return "/tmp/fixup_" + getNode() + ".log";
    }


    public String getNode()
    {
        return m_node;
    }

}
