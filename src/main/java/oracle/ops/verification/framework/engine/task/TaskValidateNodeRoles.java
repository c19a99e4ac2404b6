/*
 * Checks node-role configuration. A cluster whose configured nodes mix auto-role nodes with hub or
 * rim nodes fails, and during node addition each new node must match the cluster's mode: auto
 * nodes may join only an auto cluster, and non-auto nodes only a non-auto one. For the node-add
 * prerequisite, init sets the node list to the valid cluster nodes and passes the node manager's
 * new nodes to addNodes. performTask reads the configured hub, rim and auto nodes, rejects a mixed
 * cluster, then checks new nodes through performTaskNewNodes, which splits them with getNewNodes.
 * Results for cluster nodes and new nodes accumulate in m_resultSet.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.ParamPreReqNodeAddDel;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.nodemgr.NoSuchNodesException;
import oracle.cluster.verification.nodemgr.NodeManager;
import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.nodemgr.NodeManagerFactory;
import oracle.cluster.verification.nodemgr.NodeManagerFactoryException;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/*
 * Class to check the newly added node side.
 * For ex: 
 * In a cluster with node A, if a new node B is added which is
 * configured for auto role assignment, the check should fail. 
 */
public class TaskValidateNodeRoles extends Task implements VerificationConstants 
{
  /**
   * Set only by addNodes; decides whether performTask runs the new-node checks.
   */
  boolean m_isAddNode = false; 
  /**
   * Nodes being added; read only when m_isAddNode is true.
   */
  String[] m_newNodes = null;
  
  public TaskValidateNodeRoles(VerificationTaskContext ctx) {
    super(ctx);
  }

  @Override
  protected void init() {
    VerificationType vType = m_globalContext.getVerificationType();
    ParamPreReqNodeAddDel param = null;
    NodeManager nodeMgr = null;
    switch (vType) {
    case PREREQ_NODE_ADD:
            param = (ParamPreReqNodeAddDel)m_globalContext.getParamPrereq();
            // With no prerequisite parameter, the inherited node list is kept.
            if ( param != null ) {
                setNodeList( param.getValidClusterNodes() );
            }
            try {
                nodeMgr = NodeManagerFactory.getInstance().getNodeManager();
                // Asks for new nodes of every role capability; any node-manager failure is traced
                // and leaves m_isAddNode false, so performTask then checks only the existing
                // cluster.
                addNodes(nodeMgr.getNewNodes(NodeRoleCapability.ALL));      
            } catch (NodeManagerFactoryException nmfe) {
                Trace.out("NodeManagerFactoryException: " + nmfe.getMessage());
            } catch (NoSuchNodesException nsne) {
                Trace.out("NoSuchNodesException: " + nsne.getMessage());
            } catch (NodeManagerException nme) {
                Trace.out("NodeManagerException: " + nme.getMessage());
            }
            break;
    default:
        ;
    }
  }

  @Override
  protected boolean isTaskApplicable() throws VerificationException {
    // Reports the task as not applicable for every verification type.
    return false;
  }

  public TaskValidateNodeRoles( String[] nodeList )    {
      // Defaults to no multi-task handler and a completion action of 1.
      this( nodeList, null, 1 );
  }
  
  public TaskValidateNodeRoles( String[] nodeList, MultiTaskHandler multiTaskHandler) {
      this( nodeList, multiTaskHandler, 1 );
  }
  
  public TaskValidateNodeRoles(String[] nodeList, 
                               MultiTaskHandler multiTaskHandler,
                               int actionOnCompletion) {
      super( nodeList, multiTaskHandler, actionOnCompletion );                  
  }
    
  /**
   * Must be called before performTask for the new-node checks to run.
   */
  public void addNodes(String[] newNodes) {
      m_isAddNode = true;
      m_newNodes = newNodes;      
  }
    
    @Override
    public boolean performTask() {
        String msg = s_gMsgBundle.getMessage( "11518", true ); 
        // Every cluster node starts as passed; failure entries for the same nodes may be added
        // later.
        m_resultSet.addResult( m_nodeList, Result.OPERATION_SUCCESSFUL );
        
        ReportUtil.sureprintln( LSEP + s_gMsgBundle.getMessage( "11512", false ) );
        
        // Arrays start empty, so a failed lookup counts as no nodes of that role.
        String[] hubNodes = new String[0];
        String[] autoNodes = new String[0];
        String[] rimNodes = new String[0];
        boolean isClusterValidated = true;
        try {
            hubNodes = m_nodeMgr.getConfiguredHubNodes();    
        } catch (NoSuchNodesException nsnEx) {
            Trace.out( "NoSuchNodesException while getting HUB nodes:" + nsnEx.getMessage() );
        }       
        
        try {
            rimNodes = m_nodeMgr.getConfiguredRimNodes();    
        } catch (NoSuchNodesException nsnEx) {
            Trace.out( "NoSuchNodesException while getting RIM nodes:" + nsnEx.getMessage() );
        }
        
        
        try {
            autoNodes = m_nodeMgr.getConfiguredAutoNodes();    
        } catch (NoSuchNodesException nsnEx) {
            Trace.out( "NoSuchNodesException while getting AUTO nodes:" + nsnEx.getMessage() );
        }
        
        // Example: auto {n3} with hub {n1} is mixed and fails; no auto nodes with hub {n1,n2} is
        // not mixed. The early return skips the new-node checks.
        if ( autoNodes.length != 0 && ( hubNodes.length != 0 || rimNodes.length !=0 )) {
          //Mix mode cluster and hence the check should fail
          isClusterValidated = false;
          String errorStr = s_gMsgBundle.getMessage( "11515", true );
          ReportUtil.printError(errorStr);
          m_resultSet.addErrorDescription( m_nodeList, new ErrorDescription( errorStr ) );
          m_resultSet.addResult(m_nodeList, Result.VERIFICATION_FAILED);
          return isClusterValidated;
        }
        
        if ( m_isAddNode ) {
          // The mixed case has already returned, so any auto node here means hub and rim are both
          // empty.
          boolean isAutoConfig = ( autoNodes.length!=0) ;
          isClusterValidated =  performTaskNewNodes( isAutoConfig );
          // Only on success are both the new nodes and the cluster nodes marked passed again.
          if ( isClusterValidated ) {
            msg = s_gMsgBundle.getMessage( "11519", false );
            ReportUtil.sureprintln(msg);

            m_resultSet.addResult(m_newNodes, Result.OPERATION_SUCCESSFUL);
            m_resultSet.addResult(m_nodeList,  Result.OPERATION_SUCCESSFUL );
          }
        } else {
          msg = s_gMsgBundle.getMessage( "11519", false );
          ReportUtil.sureprintln(msg);
          m_resultSet.addResult(m_nodeList,  Result.OPERATION_SUCCESSFUL );
        }
        
        return isClusterValidated;
    }
    
    private boolean performTaskNewNodes(boolean isAutoConfig) {

        // Auto cluster: every new node without AUTO capability is rejected with message 11516,
        // which lists those nodes.
        if ( isAutoConfig ) {
            //need to verify if non- auto is going to join the cluster
            Trace.out( "Cluster is auto config cluster. Check for new non auto nodes");            
            String[] nonAutoNodes = getNewNodes( false );
            if ( nonAutoNodes.length != 0 ) {
                String errorStr = s_gMsgBundle.getMessage( "11516", true, new String[]{ VerificationUtil.strArr2List( nonAutoNodes ) } ); 
                ReportUtil.printError(errorStr);
                m_resultSet.addErrorDescription( nonAutoNodes, new ErrorDescription( errorStr ) );
                m_resultSet.addResult(nonAutoNodes, Result.VERIFICATION_FAILED);
            }            
        } else {
            //need to verify if auto node is going to join a non -auto cluster
            Trace.out( "Cluster is auto config cluster. checking for new auto nodes");
            // Non-auto cluster: every new node with AUTO capability is rejected with message
            // 11517, which lists those nodes.
            String[] autoNodes = getNewNodes( true );
            if ( autoNodes.length != 0 ) {
                String errorStr = s_gMsgBundle.getMessage( "11517", true,new String[]{ VerificationUtil.strArr2List( autoNodes ) });
                ReportUtil.printError(errorStr);
                m_resultSet.addErrorDescription( autoNodes, new ErrorDescription( errorStr ));
                m_resultSet.addResult(autoNodes, Result.VERIFICATION_FAILED);
            }
        }
        

        // Reflects every entry in m_resultSet, including OPERATION_FAILED entries from
        // getNewNodes, not just the ones added by this method.
        return m_resultSet.allSuccess();
    }
    
    private String[] getNewNodes(boolean isAutoNodes ) {
        String[] newAutoNodes = null;
        String[] newNonAutoNodes = null;
        try {
            // Asks which of the new nodes have AUTO capability; the non-auto list is built as the
            // complement.
            newAutoNodes = m_nodeMgr.getNewNodes(m_newNodes,NodeRoleCapability.AUTO);
            List<String> nonAutoNodesLst = new ArrayList<String>();
            
            List newAutoNodesLst = Arrays.asList(newAutoNodes);
            // Example: new nodes {n1,n2,n3} with auto {n2} give non-auto {n1,n3}.
            for (String node : m_newNodes)  {
                if ( !newAutoNodesLst.contains( node )) {
                    nonAutoNodesLst.add(node);
                }       
            }
            newNonAutoNodes = nonAutoNodesLst.toArray(new String[0]);
        } catch (NoSuchNodesException nsnEx) {
            Trace.out( "NoSuchNodesException occured while getting new AUTO nodes" );
            // No auto nodes were found, so all new nodes count as non-auto; in an auto cluster
            // every one of them is rejected.
            newNonAutoNodes = m_newNodes;
            newAutoNodes = new String[0];
        } catch (NodeManagerException nmEx ) {
            String msg =  nmEx.getMessage(); 
            Trace.out( "NodeManagerException while getting new AUTO nodes:" + msg );
            // Both lists are empty, so no role error is raised; instead every new node is marked
            // OPERATION_FAILED with the node manager's message.
            newNonAutoNodes = new String[0];
            newAutoNodes = new String[0];
            m_resultSet.addResult(m_newNodes, Result.OPERATION_FAILED );
            m_resultSet.addErrorDescription( m_newNodes, new ErrorDescription( msg ) );
            ReportUtil.printError( msg );
        }
        
        if ( isAutoNodes ) 
            return newAutoNodes;
        else
            return newNonAutoNodes;
    }
    
  @Override
  public String getDefaultDescription() { 
    return s_gMsgBundle.getMessage( "11511", false );
  }

  @Override
  public String getDefaultElementName() {
    return s_gMsgBundle.getMessage( "11510", false );
  }
}
