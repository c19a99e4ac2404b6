/*
 * Holds the node name and the local and remote port strings collected for one node. Each setter
 * appends to its list, and each getter returns the first value added. A getter called before its
 * setter throws IndexOutOfBoundsException from ArrayList.get(0).
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;

class TaskOnsConfData
{
  List<String> m_localPortList;  
  List<String> m_remotePortList;
  String m_nodeName;

  TaskOnsConfData()
  {
    m_nodeName = null;
    m_localPortList = new ArrayList<String>();    
    m_remotePortList = new ArrayList<String>();
  }
  
  public String getLocalPort() { return m_localPortList.get(0); }
  public String getRemotePort() { return m_remotePortList.get(0); }
  public void setLocalPort(String local)
  {
    m_localPortList.add(local);
  }
  public void setRemotePort(String remote)
  {
    m_remotePortList.add(remote);
  }
  public void setNodeName(String node)
  {
    // A second call traces the overwrite, and the assignment below replaces the name either way.
    if ( m_nodeName == null )
    { 
      m_nodeName = node;
    }
    else
    {
      Trace.out("internal error: over writing node name from:"
                + m_nodeName + ": to :" + node + ":");
    }
    m_nodeName = node;
  }
}
