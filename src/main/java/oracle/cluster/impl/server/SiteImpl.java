/*
 * Mutable Site holding a name, a GUID and its member nodes. SiteNativeResult creates instances
 * with only a name and GUID, and SiteNative.querySites attaches nodes through addNode.
 */
package oracle.cluster.impl.server;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.server.Node;
import oracle.cluster.server.Site;

public class SiteImpl implements Site {
	
	private String m_siteName;
	private String m_siteGUID;
	/**
	 * Starts as an empty list, so addNode works without setNodeList. getNodeList returns this live
	 * list, not a copy.
	 */
	private List<Node> m_nodes = new ArrayList<Node>();
	private List<String> disks;

	SiteImpl(String siteName, String siteGUID) {
		m_siteName = siteName;
		m_siteGUID = siteGUID;
	}
	
	public String getSiteName() {
		return m_siteName;
	}
	
	public void setSiteName(String siteName) {
		m_siteName = siteName;
	}

	public String getSiteGUID() {
		return m_siteGUID;
	}

	public void setSiteGUID(String siteGUID) {
		m_siteGUID = siteGUID;
	}

	public List<Node> getNodeList() {
		return m_nodes;
	}

	public void setNodeList(List<Node> nodes) {
		m_nodes = nodes;
	}
	
	public void addNode(Node node) {
		m_nodes.add(node);
	}
}
