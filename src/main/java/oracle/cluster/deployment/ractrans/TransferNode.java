package oracle.cluster.deployment.ractrans;

import java.util.List;

import oracle.cluster.resources.PrCfMsgID;

/**
 * TransferNode represents a single node in the multi-tier propagation. It holds the required information
 * to perform the propagation operations such as the node's ID and name, and the ID's of the child nodes (if any).
 * 
 */
public class TransferNode {
  
  private final int m_nodeID; // The ID of the node
  private final String m_nodeName; // The host-name for the node
  private final String m_sourceDir; // The source-directory for this node
  private final String m_destDir; // The destination directory on this node
  private final List<Integer> m_childNodeIDs; // The IDs list of the child node of this node
  
  /**
   * @param nodeID the node's ID
   * @param nodeName the node's name
   * @param sourceDir the source-directory path holding the files to be propagated to other nodes
   * @param destDir the directory on the target nodes on which the source directory (and its contents) will be uploaded to
   * @param childNodeIDs the list of the child nodes IDs
   * @throws IllegalArgException if nodeName or destDir is null
   */
  protected TransferNode(int nodeID, String nodeName, String sourceDir, String destDir, List<Integer> childNodeIDs)
      throws IllegalArgException
  {
    // Only the name and destination directory are required; sourceDir and childNodeIDs may be
    // null.
    if (nodeName == null) {
      throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre015");
    }
    if (destDir == null) {
      throw new IllegalArgException(PrCfMsgID.UNEXPECTED_INTERNAL_ERROR, "rorre016");
    }
    
    m_nodeID = nodeID;
    m_nodeName = nodeName;
    m_sourceDir = sourceDir;
    m_destDir = destDir;
    // An empty child list is stored as null, so isLeafNode() treats both cases as a leaf and
    // getChildNodeIDs() never returns an empty list.
    m_childNodeIDs = ((childNodeIDs != null) && !(childNodeIDs.isEmpty()))? childNodeIDs : null;
  }
  
  /**
   * @return A String representation of the node and its properties
   */
  @Override
  public String toString() {
    StringBuilder strRepresentation = new StringBuilder();
    
    // The Java node check comes first, so node 0 is labelled Java Node even when it has no
    // children.
    if (isJavaNode()) {
      strRepresentation.append("Java Node");
    } else if (isLeafNode()) {
      strRepresentation.append("Leaf Node");
    } else {
      strRepresentation.append("Intermediate Node");
    }
    
    strRepresentation.append(" -- ID: " + m_nodeID);
    strRepresentation.append(" -- Name : " + m_nodeName);
    // For a leaf node the source directory and child list are left out of the text.
    if (!isLeafNode()) {
      strRepresentation.append(" -- Source Dir : " + m_sourceDir);
    }
    if (m_destDir != null) {
      strRepresentation.append(" -- Dest Dir : " + m_destDir);
    }
    if (!isLeafNode()) {
      strRepresentation.append(" -- Child Nodes: " + m_childNodeIDs);
    }
    
    return strRepresentation.toString();
  }
  
  /**
   * @return True if the node ID is 0, which indicates that this is the Java-node; False otherwise
   */
  protected boolean isJavaNode() { return (m_nodeID == 0); }
  
  /**
   * @return True if this is a leaf node (no child nodes)
   */
  protected boolean isLeafNode() { return (m_childNodeIDs == null); }
  
  protected int getID() { return m_nodeID; }
  
  protected String getName() { return m_nodeName; }
  
  protected String getSourceDir() { return m_sourceDir; }
  
  protected String getDestDir() { return m_destDir; }
  
  /**
   * @return The list of child nodes' IDs. Null if this is a leaf node
   */
  protected List<Integer> getChildNodeIDs() { return m_childNodeIDs; }
  
}
