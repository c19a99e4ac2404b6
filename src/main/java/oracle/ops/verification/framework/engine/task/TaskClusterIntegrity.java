package oracle.ops.verification.framework.engine.task;

import oracle.cluster.verification.ParamPreReqNodeAddDel;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;

/**
 * This class is to perform a master check on crs
 * and make high level call to perform CRSStackIntegrity
 * for 10g and above clusters.
 *
 */
public class TaskClusterIntegrity extends Task{

    /**
     * Constructor
     */
    public TaskClusterIntegrity(VerificationTaskContext ctx){
        super(ctx);
    }

    /**
     * For the three node-add types, the node list becomes the valid new cluster nodes from the
     * prereq parameter. If no parameter is set, or the type is anything else, the existing list is
     * kept.
     */
    @Override
    protected void init() {
        // for node addition, the check runs on the valid new cluster nodes
        VerificationType vType = m_globalContext.getVerificationType();
        ParamPreReqNodeAddDel param = null;
        switch (vType) {
            case PREREQ_NODE_ADD:
            case PREREQ_RACNODE_ADD:      
            case POSTREQ_NODE_ADD:
                param = (ParamPreReqNodeAddDel)m_globalContext.getParamPrereq();
                if(param!=null){
                    setNodeList(param.getValidNewClusterNodes());
                }
                break;
            default:
                break;
        }
    }
    
    
    /**
     * Constructor
     */
    public TaskClusterIntegrity() {
        this( null,     // nodeList
              null,     // multiTaskHandler
              1         // actionOnCompletion
              );
    }

    /**
     * Constructor
     */
    public TaskClusterIntegrity(
        String[] nodeList // list of nodes
        ) 
    {
        this( nodeList, // nodeList
              null,     // multiTaskHandler
              1         // actionOnCompletion
              );
    }

    /**
     * Constructor
     */
    public TaskClusterIntegrity(
          String[] nodeList // list of nodes
        , MultiTaskHandler multiTaskHandler
        ) 
    {
        this( nodeList,             // nodeList
              multiTaskHandler,     // multiTaskHandler
              1                     // actionOnCompletion
              );
    }

    /**
     * Constructor
     */
    public TaskClusterIntegrity( 
        String[] nodeList           // list of nodes
       ,MultiTaskHandler multiTaskHandler
       ,int actionOnCompletion
       ) 
    {
        super(  nodeList
              , multiTaskHandler
              , actionOnCompletion );
    }

    
    /**
     * Perform the verification check
     * 
     * @return boolean to indicate status of check
     */
    public boolean performTask() {
        // The check is handed to sTaskClusterIntegrity, which is given this task, and its result
        // is returned unchanged. This class records no results of its own.
        Trace.out( "Performing Cluster Integrity verification task... " );
        boolean status = true;
         sTaskClusterIntegrity sTask = null;
         sTask = new sTaskClusterIntegrity(this);
         status = sTask.performCheck();
        return status;
    }

    
    /**
     * Provide an one-line description of this task.
     */
    public String getDefaultElementName(){
        return s_msgBundle.getMessage("4430",false);
    }

    public String getDefaultDescription(){
        return s_msgBundle.getMessage("4481",false);
    } 

    /**
     * This always returns an empty string.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

}
