/*
 * Carries the outcome of generating a fixup: the nodes that can be fixed, the nodes that cannot,
 * the generated script text and any errors. The node setters append the given set to a list, so
 * each call adds to what earlier calls stored instead of replacing it. The script is replaced on
 * each set and stays null until it is set. Every getter returns the internal object itself, so
 * callers share state with this result.
 */
package oracle.cluster.impl.verification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import oracle.cluster.verification.FixupGeneratorResult;
import oracle.cluster.verification.VerificationError;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Implementation of FixupGeneratorResult interface.
 * 
 */
public class FixupGeneratorResultImpl implements FixupGeneratorResult
{
    /*-----------------------------------------------------------
     * Data Members
     *-----------------------------------------------------------*/
    private static MessageBundle s_msgBundle =
            VerificationUtil.getMessageBundle("Prvf");

    private List<String> m_fixableNodesList;

    private List<String> m_nonFixableNodesList;
    
    private List<VerificationError> m_errorList;

    /**
     * Null until setFixupScript is called; getFixupScript returns it unchanged.
     */
    private String m_fixupScript;

    
    /*-----------------------------------------------------------
     *  Constructor
     * ----------------------------------------------------------*/ 
    public FixupGeneratorResultImpl()
    {
        m_fixableNodesList = new ArrayList<String>();
        m_nonFixableNodesList = new ArrayList<String>();
        m_errorList = new ArrayList<VerificationError>();        
    }


    /*-----------------------------------------------------------
     * Member Methods
     * ----------------------------------------------------------*/

    public void addErrorDescription(ErrorDescription errorDesc)
    {
        m_errorList.add(errorDesc);
    }


    public void addErrorDescription(List<VerificationError> errorDescList)
    {
        // Appends every element of the given list to the error list.
        m_errorList.addAll(errorDescList);
    }


    /*-----------------------------------------------------------
     * Interface method implementations
     * ----------------------------------------------------------*/

    public List<String> getFixableNodes()
    {
        return m_fixableNodesList;
    }

    public void setFixableNodes(HashSet<String> nodeSet)
    {
        // Appends in the set's iteration order. Overlapping calls produce duplicates: {a} followed
        // by {a, b} leaves a twice and b once.
        m_fixableNodesList.addAll(nodeSet);
    }

    public List<String> getNonFixableNodes()
    {
        return m_nonFixableNodesList;
    }


    public void setNonFixableNodes(HashSet<String> nodeSet)
    {
        // Same appending behaviour as setFixableNodes; a node may appear in both lists if both
        // setters are given it.
        m_nonFixableNodesList.addAll(nodeSet);
    }

    public String getFixupScript()
    {
        return m_fixupScript;
    }


    public void setFixupScript(String fixupScript)
    {
        m_fixupScript = fixupScript;
    }

  
    public List<VerificationError> getErrors()
    {
        // The live error list that both addErrorDescription overloads append to.
        return m_errorList;
    }

}
