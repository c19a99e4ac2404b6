package oracle.cluster.server;

import java.util.List;

/**
 * A site of an extended cluster: its name, identifier and nodes.
 */
public interface Site
{
  String getSiteName();

  void setSiteName(String siteName);

  String getSiteGUID();

  void setSiteGUID(String siteGUID);

  List<Node> getNodeList();

  void setNodeList(List<Node> nodes);

  /**
   * Adds one node, whereas setNodeList replaces the whole list.
   */
  void addNode(Node node);
}
