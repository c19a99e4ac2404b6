package oracle.cluster.verification;

import java.util.List;

/**
 * This interface mimics the behavior of a +FixupInstruction+ object.
 *
 * Each instance of a FixupInstruction object describes 
 * +what needs to be done+ and +set of nodes it applies+ to.
 */
public interface FixupManualInstruction
{

    /**
     *  Returns the list of nodes which are participating in this 
     *  fixup instruction
     *
     *  @return List<String> of nodes participating in this
     *  fixup instruction.
     */
    public List<String> getParticipatingNodes();

    /**
     * Describes the manual fixup steps that must be executed to resolve this
     * error condition.
     * 
     * The format of fixup instruction is follows:
     * 1. For step/steps which need to be applied on multiple nodes - 
     * it would have the list of nodes with comma separated values followed
     * by a white space, "->". Followed by the steps to do on those nodes.
     * If more than 1 steps needs to be done then step should be delimited by |
     *
     * e.g. for example 
     * node1, node2, node3   -->    run /tmp/oracle/fix_software.sh
     *
     * node1                 -->   run /tmp/oracle/crsfix1.sh | run /tmp/oracle/crsfix2.sh
     * node2                 ->    run /tmp/oracle/crsfix2.sh
     * node3                 ->    run /tmp/oracle/crsfix3.sh
     */
    public String getFixupInstruction();
}
