/*
 * Gathers node add/delete parameters. The node and VIP lists are flattened to single strings in
 * CVUVariables, while the node role list, the stage result set and the RAC-home flag stay in
 * instance fields. Each list setter ignores null or empty arrays, so it can replace a stored list
 * but never clear it. Each list getter starts from an empty array and parses the stored string
 * only when isStringGood accepts it, so those getters never return null. toString prints the raw
 * stored strings and fields for tracing, including hub, rim and auto lists that this class never
 * writes.
 */
package oracle.cluster.verification;

import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class ParamPreReqNodeAddDel implements ParamPreReq
{
  /**
   * Held only in this object, unlike the list values; null until setStageResultSet is called.
   */
  private ResultSet m_stageResultSet = null;

  /**
   * The array reference is kept as given, not copied; null until set.
   */
  private NodeRoleCapability[] m_nodeRoleList = null;

  /**
   * Whether the home is a RAC home
   */
  private boolean m_racHome = false;

  public void setNodes(String[] nodes)
  {
    // Because of this guard, setNodes(new String[0]) leaves the previous NODE_LIST in place, so an
    // empty node set cannot be recorded through this method.
    if ((nodes !=null) && (nodes.length > 0)) {
      CVUVariables.setValue(CVUVariableConstants.NODE_LIST, 
                            VerificationUtil.strArr2List(nodes));
    }
  }//set

  public String[] getNodes()
  {
    // This default is returned when NODE_LIST is unset or fails isStringGood; otherwise
    // string2strArr splits the stored string back into an array.
    String[] nodeList = new String[0];
    String nodeListVal = CVUVariables.getValue(CVUVariableConstants.NODE_LIST);
    if (VerificationUtil.isStringGood(nodeListVal)) {
      nodeList = VerificationUtil.string2strArr(nodeListVal);
    }
    return nodeList;
  }

  /**
   * Reads VALID_NODE_LIST, which setValidNodes fills with the same flatten-and-guard rules as
   * setNodes.
   */
  public String[] getValidNodes()
  {
    String[] validNodes = new String[0];
    String validNodeListVal = 
    CVUVariables.getValue(CVUVariableConstants.VALID_NODE_LIST);
    if (VerificationUtil.isStringGood(validNodeListVal)) {
      validNodes = VerificationUtil.string2strArr(validNodeListVal);
    }
    return validNodes;
  }//get

  public void setValidNodes(String[] nodes)
  {
    if ((nodes !=null) && (nodes.length > 0)) {
      CVUVariables.setValue(CVUVariableConstants.VALID_NODE_LIST, 
                            VerificationUtil.strArr2List(nodes));
    }
  }//set
 
 /**
  * Reads NEW_CLUSTER_NODES and returns an empty array when nothing usable is stored.
  */
 public String[] getNewClusterNodes()
  {
    String[] newClusterNodes = new String[0];
    String newClusterNodesVal =
      CVUVariables.getValue(CVUVariableConstants.NEW_CLUSTER_NODES);
    if (VerificationUtil.isStringGood(newClusterNodesVal)) {
      newClusterNodes = VerificationUtil.string2strArr(newClusterNodesVal);
    }
    return newClusterNodes;
  }
 
  public void setNewClusterNodes(String[] newNodes)
  {
    if ((newNodes !=null) && (newNodes.length > 0)) {
      CVUVariables.setValue(CVUVariableConstants.NEW_CLUSTER_NODES, 
      VerificationUtil.strArr2List(newNodes));
    }
  }//set
  
  public String[] getValidClusterNodes()
  {
    String[] validClusterNodes = new String[0];
    String validClusterNodesVal =
      CVUVariables.getValue(CVUVariableConstants.VALID_CLUSTER_NODES);
    if (VerificationUtil.isStringGood(validClusterNodesVal)) {
      validClusterNodes = VerificationUtil.string2strArr(validClusterNodesVal);
    }
    return validClusterNodes;
  }//get
  
  public void setValidClusterNodes(String[] validNodes)
  {
    if ((validNodes !=null) && (validNodes.length > 0)) {
      CVUVariables.setValue(CVUVariableConstants.VALID_CLUSTER_NODES, 
                            VerificationUtil.strArr2List(validNodes));
    }
  }//set
  
  public String[] getValidNewClusterNodes()
  {
    String[] validNewClusterNodes = new String[0];
    String validNewClusterNodesVal =
      CVUVariables.getValue(CVUVariableConstants.VALID_NEW_CLUSTER_NODES);
    if (VerificationUtil.isStringGood(validNewClusterNodesVal)) {
      validNewClusterNodes = VerificationUtil.string2strArr(validNewClusterNodesVal);
    }
    return validNewClusterNodes;
  }//get
  
  public void setValidNewClusterNodes(String[] validNewClusterNodes)
  {
    if ((validNewClusterNodes !=null) && (validNewClusterNodes.length > 0)) {
      CVUVariables.setValue(CVUVariableConstants.VALID_NEW_CLUSTER_NODES, 
                            VerificationUtil.strArr2List(validNewClusterNodes));
    }
  }//set

  /**
   * VIP addresses are stored under their own key, separate from NODES_WITH_VIP; the two lists are
   * written by separate calls, and nothing here keeps them aligned.
   */
  public void setVipList(String[] vipList)
  {
    if ((vipList !=null) && (vipList.length > 0)) {
      CVUVariables.setValue(CVUVariableConstants.VIP_LIST, 
                            VerificationUtil.strArr2List(vipList));
    }
  }//set
  
  public String[] getVipList()
  {
    String[] vipList = new String[0];
    String vipListVal = CVUVariables.getValue(CVUVariableConstants.VIP_LIST);
    if (VerificationUtil.isStringGood(vipListVal)) {
      vipList = VerificationUtil.string2strArr(vipListVal);
    
    }
    return vipList;
  }//get

  public void setNodesWithVip(String[] nodesWithVip)
  {
    if ((nodesWithVip !=null) && (nodesWithVip.length > 0)) {
      CVUVariables.setValue(CVUVariableConstants.NODES_WITH_VIP, 
                            VerificationUtil.strArr2List(nodesWithVip));
    }
  }//set

  public String[] getNodesWithVip()
  {
    String[] nodeWithVIP = new String[0];
    String nodeWithVIPVal =
      CVUVariables.getValue(CVUVariableConstants.NODES_WITH_VIP);
    if (VerificationUtil.isStringGood(nodeWithVIPVal)) {
      nodeWithVIP = VerificationUtil.string2strArr(nodeWithVIPVal);
    }
    return nodeWithVIP;
  }//get
  
  /**
   * Stored by reference only; the node roles are not mirrored into CVUVariables and do not appear
   * in toString.
   */
  public void setNodeRoleList(NodeRoleCapability[] nodeRoleList)
  {
      m_nodeRoleList = nodeRoleList;
  }
  
  public NodeRoleCapability[] getNodeRoleList()
  {
      return m_nodeRoleList;
  }
  
  public void setStageResultSet(ResultSet stageResultSet)
  {
      m_stageResultSet = stageResultSet;
  }
  
  public ResultSet getStageResultSet()
  {
      return m_stageResultSet;
  }
  
  /**
   * Unlike the CRS home beside it, the RAC flag is kept in a field, so it belongs to this object
   * and starts as false for each new instance.
   */
  public void setRACHome(boolean racHome)
  {
      m_racHome = racHome;
  }
  
  /**
   * Writes the CRS_HOME key shared with ParamPreReqDBInst, so a CRS home set through either class
   * is read back by both.
   */
  public void setCRSHome(String crsHome)
  {
     CVUVariables.setValue(CVUVariableConstants.CRS_HOME, crsHome);
  }
  
  public boolean isRACHome()
  {
      return m_racHome;
  }
  
  public String getCRSHome()
  {
     return CVUVariables.getValue(CVUVariableConstants.CRS_HOME); 
  }
  
  @Override
  public String toString()
  {
    // Each line pairs a label with the raw stored string, so an unset key prints as whatever
    // CVUVariables.getValue returns for it; LSEP opens and closes the text and separates the
    // entries.
    StringBuffer sb = new StringBuffer();
    String LSEP = VerificationConstants.LSEP;
    sb.append(
      LSEP + "nodeList: " + CVUVariables.getValue(CVUVariableConstants.NODE_LIST) + LSEP +
      "validNodeList: " + CVUVariables.getValue(CVUVariableConstants.VALID_NODE_LIST) + LSEP +
      "newClusterNodes: " + CVUVariables.getValue(CVUVariableConstants.NEW_CLUSTER_NODES) + LSEP +
      "validClusterNodes: " + CVUVariables.getValue(CVUVariableConstants.VALID_CLUSTER_NODES) + LSEP +
      "validNewClusterNodes: " + CVUVariables.getValue(CVUVariableConstants.VALID_NEW_CLUSTER_NODES) + LSEP +
      "vipList: " + CVUVariables.getValue(CVUVariableConstants.VIP_LIST) + LSEP +
      "nodesWithVip: " + CVUVariables.getValue(CVUVariableConstants.NODES_WITH_VIP) + LSEP +
      "hubList: " + CVUVariables.getValue(CVUVariableConstants.HUB_LIST) + LSEP +
      "rimList: " + CVUVariables.getValue(CVUVariableConstants.RIM_LIST) + LSEP +
      "autoList: " + CVUVariables.getValue(CVUVariableConstants.AUTO_LIST) + LSEP +
      "racHome: " + m_racHome + LSEP +
      "crsHome: " + CVUVariables.getValue(CVUVariableConstants.CRS_HOME) + LSEP
    );
    return sb.toString();
  }
}
