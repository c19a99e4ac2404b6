/*
 * Reads the site layout through static native methods, each of which fills the SiteNativeResult
 * passed to it. querySites first gets every site, then for each given node looks up its site GUID
 * and attaches the node to each site with a matching GUID. Only sites that end up with at least
 * one node are returned.
 */
package oracle.cluster.impl.server;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.server.Node;
import oracle.cluster.server.Site;
import oracle.cluster.server.SiteException;
import oracle.ops.mgmt.has.CRSContext;
import oracle.ops.mgmt.has.CRSContextException;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

public class SiteNative {
	private CRSContext m_ctx = null;

	SiteNative() throws SiteException {
		try {
			Trace.out("Calling CRSContext()");
			m_ctx = new CRSContext();
		} catch (CRSContextException e) {
			throw new SiteException(e);
		}
	}

	public boolean queryIsExtendedCluster() throws SiteNativeException {
		SiteNativeResult result = new SiteNativeResult();
		doCheckIsExtendedCluster(result);
		return result.IsExtendedCluster();
	}

	public List<Site> querySites () throws SiteNativeException, SiteException
	{
		return querySites(null);
	}

	public List<Site> querySites (List<Node> nodes) throws SiteNativeException, SiteException
	{
		SiteNativeResult result = new SiteNativeResult();
		doGetSites(result);
		List<Site> sites = result.getSites();
		// With no nodes given, every site from the native call is returned as is, with no
		// filtering.
		if ((nodes == null) || (nodes.size() == 0)) {
			return sites;
		}
		try {
			if (nodes != null) {
				for (Node node : nodes) {
					String nodeName = node.getName();
					// Resetting the GUID first means a GUID recorded for the previous node is
					// never returned for this one. If the native lookup records a different node
					// name, getSiteGUID returns null.
					result.clearSiteGUID(nodeName);
					doGetSiteForNode(result, nodeName);
					String siteGUID = result.getSiteGUID(nodeName);
					Trace.out("siteGUID is " + siteGUID);
					if (siteGUID != null) {
						for (Site site : sites) {
							// GUIDs are compared case-sensitively here, and every site with a
							// matching GUID gets the node.
							if (siteGUID.equals(site.getSiteGUID())) {
								Trace.out("Add node " + node.getName() + " to site " + site.getSiteName());
								site.addNode(node);
							}
						}
					}
					else {
						Trace.out("Failed to get GUID for node " + nodeName);
					}
				}
			}
			
		} catch (NodeException e) {
			throw new SiteException(e);
		}
		// Drops sites that received no node, so a site with no given members is absent from the
		// result.
		ArrayList<Site> usedSites = new ArrayList<Site>();
		for (Site site: sites) {
			if (site.getNodeList().size() > 0) {
				usedSites.add(site);
			}
		}
		
		return usedSites;
	}

	public static native long doCheckIsExtendedCluster(SiteNativeResult result)
			throws SiteNativeException;

	public static native long doGetSites(SiteNativeResult result)
			throws SiteNativeException;
	
	public static native long doGetSiteForNode(SiteNativeResult result, String nodeName)
	throws SiteNativeException;

}
