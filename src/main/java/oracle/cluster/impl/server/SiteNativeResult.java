/*
 * Result holder passed to SiteNative's native methods. It keeps an extended-cluster flag, a list
 * of distinct sites, and a single node-name/GUID pair that is overwritten for each lookup.
 */
package oracle.cluster.impl.server;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.server.Site;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.trace.Trace;

public class SiteNativeResult extends NativeResult {

	private boolean in_isExtendedCluster = false;
	private String in_nodeName = "";
	private String in_siteGUID = "";
	private List<Site> in_sites = new ArrayList<Site>();

	private static final String CLSU_GET_EXTENDED_CONF = "clsu_get_extended_conf";
	private static final String CLSU_GET_CLUSTER_SITES = "clsu_get_cluster_sites";
	private static final String CLSU_GET_NODE_SITE = "clsu_get_node_site";

	private SiteNativeException createException(String api, int rc,
			String genericMessage) {
		SiteNativeException newExc = new SiteNativeException(api, rc,
				genericMessage);
		Trace.out("New exception created:" + newExc);
		return newExc;
	}

	public boolean IsExtendedCluster() {
		return in_isExtendedCluster;
	}
	
	private void setIsExtendedCluster(int extended) {
		// Only the exact value 3 sets the flag; any other value clears it.
		if (extended == 3) {
			in_isExtendedCluster = true;
		}
		else
		{
			in_isExtendedCluster = false;
		}
	}

	public String getSiteGUID(String nodename) {
		Trace.out("nodename is " + nodename);
		Trace.out("in_nodename is " + in_nodeName);
		
		// The node name is compared ignoring case. A GUID is returned only for the most recently
		// recorded node; any other name gets null.
		if (nodename.equalsIgnoreCase(in_nodeName)) {
			return in_siteGUID;
		}
		else {
			return null;
		}
	}
	
	private void addSiteGUID(String nodeName, String siteGUID) {
		in_nodeName = nodeName;
		in_siteGUID = siteGUID;
	}
	
	public void clearSiteGUID(String nodeName) {
		in_nodeName = nodeName;
		in_siteGUID = "";
	}

	public List<Site> getSites() {
		return in_sites;
	}
	
	/**
	 * Adds a new SiteImpl unless a site with the same name and the same GUID, both compared
	 * ignoring case, already exists. Repeated reports of one site therefore give a single entry.
	 */
	private void addSite(String siteName, String siteGUID) {
		boolean found = false;
		
		for (Site site : in_sites) {
			if (site.getSiteName().equalsIgnoreCase(siteName)
					&& site.getSiteGUID().equalsIgnoreCase(siteGUID)) {
				found = true;
				break;
			}
		}

		if (!found) {
			Site site = new SiteImpl(siteName, siteGUID);
			in_sites.add(site);
		}
	}
}
