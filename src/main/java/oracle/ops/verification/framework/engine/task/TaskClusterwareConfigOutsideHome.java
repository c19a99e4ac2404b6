package oracle.ops.verification.framework.engine.task;

import java.util.Hashtable;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.FileInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This task checks the attributes of the init tab file
 * on all nodes of the node list.
 * The task returns false if the attributes of the file could not be retrieved.
 */

public class TaskClusterwareConfigOutsideHome extends Task
{
    /**
     * Every node is first given status 1, and retrieving and checking the attributes then updates
     * m_resultSet. The task returns false only when no attributes come back; the outcome of
     * checkFileAttributes does not change the return value.
     */
    public boolean performTask()
    {   
        boolean retVal = true;
        m_resultSet.addResult(m_nodeList, 1);
        
        String initTabFile = VerificationUtil.getInitTabLoc(); //Location of the init tab file
        Hashtable<String, Hashtable<String, FileInfo>>  nodeFileInfo      = VerificationUtil.getFileAttributes( m_nodeList, 
                                                         initTabFile, 
                                                         m_resultSet );         
        if( nodeFileInfo == null )
        {
            Trace.out("Retrieval of attributes of file '"
                +initTabFile+"' failed");
             retVal = false;         
        }
        // Check the retrieved file's attributes.
        else
        {
            VerificationUtil.checkFileAttributes( m_nodeList, 
                                                    initTabFile, 
                                                    s_gMsgBundle.getMessage("11192", false),// printMsg
                                                    nodeFileInfo, 
                                                    null, 
                                                    null,
                                                    null, 
                                                    m_resultSet );            
        }
        return retVal;
    }
    
    /**
     * Provide an one-line description of this task.
     */
    public String getDefaultElementName(){
        return s_gMsgBundle.getMessage("11190",false);
    }

    public String getDefaultDescription(){
        return s_gMsgBundle.getMessage("11191",false);
    }
}
