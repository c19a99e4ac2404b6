package oracle.rat.tfa.analysis.Globals;

import java.util.HashMap;
import java.util.Map;

import oracle.rat.tfa.entity.AlertClusterEviction;

/**
 * Scan state of the cluster eviction handler: the eviction in progress for each node, so later
 * heartbeat messages update it. printEntity makes each eviction print itself when printed.
 */
public class hAlrtCluEviction extends GlobalWrapper
{
	public static boolean printEntity = false;
	/**
	 * Keyed by node. An entry is removed once its node is evicted, so the node's next warning
	 * starts a new eviction.
	 */
	public Map<String, AlertClusterEviction> evictions = new HashMap<String, AlertClusterEviction>();
}
