/*
 * Pairs a fixup driver path, which is returned as the instruction text, with the nodes it applies
 * to. A null node list becomes an empty list; otherwise the caller's list is kept and returned as
 * is, so later changes to it show through.
 */
package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.verification.FixupManualInstruction;

public class FixupManualInstructionImpl implements FixupManualInstruction
{

    private List<String> m_participatingNodeList = null;
    private String m_fixupDriverPath = null;

    public FixupManualInstructionImpl(String fixupDriverPath,
                                      List<String> participatingNodes)
    {
        if (null == participatingNodes)
            m_participatingNodeList = new ArrayList<String>();
        else
            m_participatingNodeList = participatingNodes;
        m_fixupDriverPath = fixupDriverPath;
    }

    public List<String> getParticipatingNodes()
    {
        return m_participatingNodeList;
    }

    public String getFixupInstruction()
    {
        return m_fixupDriverPath;
    }

}
