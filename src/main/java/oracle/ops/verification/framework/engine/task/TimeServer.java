/*
 * Collects, per node, the parsed time-source line reported for one time server ID. addToNodeTable
 * parses the line into a TimeServerNode, ntpq format by default and chrony format when asked. It
 * stores the entry only if parsing succeeded, replacing any earlier entry for that node.
 * getNodeList returns the names of the nodes that currently hold entries.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Hashtable;

import oracle.ops.mgmt.trace.Trace;

public class TimeServer {

  private String m_serverID;
  private Hashtable<String, TimeServerNode> m_nodeTable;

  //----------------------------------------------------------------
  public TimeServer(String serverID) {
    m_serverID = serverID;
    m_nodeTable = new Hashtable<String, TimeServerNode>();
  }

  //----------------------------------------------------------------
  public Hashtable<String, TimeServerNode> getNodeTable() {
    return m_nodeTable;
  }

  //----------------------------------------------------------------
  public String[] getNodeList() {
    String[] s = new String[m_nodeTable.size()];
    return m_nodeTable.keySet().toArray(s);
  }

  //----------------------------------------------------------------
  public void addToNodeTable(String node, String tsLine) {
    addToNodeTable(node, tsLine, false);
  }

  public void addToNodeTable(String node, String tsLine, boolean isChrony) {
    TimeServerNode tsn = new TimeServerNode(node);
    boolean ret = tsn.addDataToNode(tsLine, isChrony);
    if (ret) {
      if (m_nodeTable.get(node) != null) {
        m_nodeTable.remove(node);
      }
      m_nodeTable.put(node, tsn);
    } else {
      Trace.out("Failed to add entry >" + tsLine + "< " +
		"into nodetable for " +
		"node " + node);
    }
  }

}
