/*
 * Collects the bonding mode of each node's private interfaces from script output and judges those
 * modes across all nodes. For nodes with status 4, the output is parsed by
 * processNodeWisePluggableScriptOutput into a table of mode to interface set. That table is merged
 * into a cluster-wide table of mode to node to interfaces, while other statuses are copied
 * through. checkNetworkBondingModeAndConsistency then fails every node using a mode above 1. Nodes
 * on mode 0 or 1 pass only when that mode appears on every node of the input; otherwise they are
 * reported as inconsistent. getBondString supplies the mode names used in the failure messages.
 */
package oracle.cluster.verification.pluggable.analyzer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class represents the analyzer for network bonding check.
 */

public class PluggableNetworkBondingAnalyzer implements PluggableJavaAnalyzer {
    private ExecutableInfo m_execInfo;
    
	@Override
	public ResultSet analyze(ResultSet resultSet) {
        ResultSet analyzerResultSet = new ResultSet();

        if (resultSet != null) {
        	Set<String> nodeList = resultSet.getResultTable().keySet();
        	Hashtable<Integer, Hashtable<String, Set<String>>> modeWiseNodePvtNICs = new Hashtable<Integer, Hashtable<String,Set<String>>>();
        	for (String node : nodeList) {
        		Result nodeResult = resultSet.getResult(node);
        		// Status 1 results are copied as they are and do not enter the mode table.
        		if (nodeResult.getStatus() == 1) {
	        		analyzerResultSet.addResult(node, nodeResult); 
        		}
        		else if (nodeResult.getStatus() == 4) {
	        		try {
						String output = nodeResult.getActualValue();
						
	    				Trace.out("The output of CI Bonding check pluggable script on the node (" + node + " is (" + output + ")");
	    				
	    				Trace.out("Processing Network bonding configuration for private interfaces retrieved from node (" + node + ")");

	    				// For example, the output "1=eth1 eth2,4=eth3" parses to {1: {eth1, eth2},
	    				// 4: {eth3}}.
	    				Hashtable<Integer, Set<String>> modeWiseNICListTable = processNodeWisePluggableScriptOutput(output);
	    				
	    				if (modeWiseNICListTable != null && !modeWiseNICListTable.isEmpty()) {
	    					Trace.out("Collected the network bonding configuration information for pvt NIC's on node " + node);
	    					// The merge inverts the nesting: node1 with {1: {eth1}} and node2 with
	    					// {1: {eth2}} give {1: {node1: {eth1}, node2: {eth2}}}.
	    					for (int mode : modeWiseNICListTable.keySet()) {
	    						if (!modeWiseNodePvtNICs.containsKey(mode)) {
	    							Hashtable<String, Set<String>> nodeNicList = new Hashtable<String, Set<String>>();
	    							nodeNicList.put(node, modeWiseNICListTable.get(mode));
	    							modeWiseNodePvtNICs.put(mode, nodeNicList);
	    						}
	    						else {
	    							if (!modeWiseNodePvtNICs.get(mode).containsKey(node)) {
	    								Set<String> nicList = new HashSet<String>();
	    								modeWiseNodePvtNICs.get(mode).put(node, nicList);
	    							}
	    							modeWiseNodePvtNICs.get(mode).get(node).addAll(modeWiseNICListTable.get(mode));
	    						}
	    					}
	    	        	}
	    				else {
	    					// Output with no usable mode=interfaces entry gives the node status 2.
	    					analyzerResultSet.addResult(node, 2); 
	    				}
					} 
	        		catch (ResultValuesUnavailableException rvue) {
						Trace.out("No output from node  " + node);
						analyzerResultSet.addResult(node, 2); 				
					}
        		}
        		else {
	        		analyzerResultSet.addResult(node, nodeResult); 
        		}
        	}
        	// The check compares against the full node list, including nodes that were passed
        	// through or set to status 2. Such a node makes modes 0 and 1 count as inconsistent.
        	if (!modeWiseNodePvtNICs.isEmpty()) {
        		// bonding modes above 1 fail; modes 0 and 1 pass only when
        		// they are used on all nodes
        		analyzerResultSet = checkNetworkBondingModeAndConsistency(modeWiseNodePvtNICs, analyzerResultSet, nodeList);
        	}
		}
        return analyzerResultSet;
	}
	
	private ResultSet checkNetworkBondingModeAndConsistency(Hashtable<Integer, Hashtable<String, Set<String>>> modeWiseNodePvtNICs, ResultSet inputResultSet, Set<String> nodeList) {
		Set<String> failedNodes = new HashSet<String>();
		Hashtable<String, List<String>> InconsistentModeNodes = new Hashtable<String, List<String>>();
		for (int mode : modeWiseNodePvtNICs.keySet()) {
			if (mode > 1) {
				for (String node: modeWiseNodePvtNICs.get(mode).keySet()) {
					// Each node on a mode above 1 gets its own error naming the mode and its
					// interfaces, and status 3.
					inputResultSet.addErrorDescription(node, new ErrorDescription(s_eMsgBundle.getMessage("0463", true, new String[] {node, getBondString(mode), VerificationUtil.strCollection2String(modeWiseNodePvtNICs.get(mode).get(node))})));
					inputResultSet.addResult(node, 3);
					failedNodes.add(node);
				}
				// failedNodes is shared across modes, so this summary is added once per mode above
				// 1. Each summary lists all nodes failed up to that point.
				if(!failedNodes.isEmpty()) {
					inputResultSet.addErrorDescription(new ErrorDescription(s_eMsgBundle.getMessage("0464", true, new String[] {VerificationUtil.strCollection2String(failedNodes)})));
				}
			} 
			else {
				if(!modeWiseNodePvtNICs.get(mode).keySet().containsAll(nodeList)) {
					// One message list is built per mode, and every inconsistent node of that mode
					// maps to that same list.
					List<String> nodeInfoMsgList = new ArrayList<String>();
	        		for (String node: modeWiseNodePvtNICs.get(mode).keySet()) {
	        			nodeInfoMsgList.add(s_eMsgBundle.getMessage("0462", false, 
	        					new String[] {Integer.toString(mode), VerificationUtil.strCollection2String(modeWiseNodePvtNICs.get(mode).get(node)), node}));
						InconsistentModeNodes.put(node, nodeInfoMsgList);
	        		}
				}
				else {
					// The mode is used on every node, so those nodes get status 1.
					inputResultSet.addResult(modeWiseNodePvtNICs.get(mode).keySet(), 1);
				}
			}
		}
		
		if (!InconsistentModeNodes.isEmpty()) {
			String detailedMsg = "";
			for (String node : InconsistentModeNodes.keySet()) {
				for(String nodeMsg : InconsistentModeNodes.get(node)) {
					if(VerificationUtil.isStringGood(nodeMsg)) {
						// A line separator is added only between messages, never before the first
						// one.
						detailedMsg = VerificationUtil.isStringGood(detailedMsg) ? detailedMsg + VerificationConstants.LINE_SEPARATOR: detailedMsg;
				    	detailedMsg += nodeMsg;
						Trace.out(nodeMsg);
					}
				}
			}
			// The per-node lines are wrapped in one message that lists all inconsistent nodes, and
			// those nodes get status 3.
			detailedMsg = s_eMsgBundle.getMessage("0465", true, new String[] {VerificationUtil.strCollection2String(InconsistentModeNodes.keySet()), detailedMsg});
			Trace.out(detailedMsg);
			inputResultSet.addErrorDescription(new ErrorDescription(detailedMsg));
			inputResultSet.addResult(InconsistentModeNodes.keySet(), 3);
		}

		return inputResultSet;
	}

	
	/**
	 * Splits the data on commas into mode=interfaces entries and splits the interfaces on
	 * whitespace. Interfaces with the same mode are combined in one set. Entries lacking "=" or
	 * text after it are skipped, and empty or unusable data gives an empty table.
	 */
	private Hashtable<Integer, Set<String>> processNodeWisePluggableScriptOutput(String data) {
		Hashtable<Integer, Set<String>> modeWiseNICListTable = new Hashtable<Integer, Set<String>>();
		if (VerificationUtil.isStringGood(data)) {
		    String[] commaSplit = data.split(",");
		    if (commaSplit != null && commaSplit.length > 0) {
		    	for (String str : commaSplit) {
   					Trace.out("Processing (" + str + ")");
   					String[] equalSplit = str.split("=");
		    		if (equalSplit != null && equalSplit.length > 1) {
		    			String bondModeStr = equalSplit[0];
		    			String participatingPvtNICs = equalSplit[1];
						Trace.out("The bond mode is (" + bondModeStr + ") and " + 
									"participating private NIC's are (" + participatingPvtNICs + ")");
		    			String[] nicNamesSplit = participatingPvtNICs.trim().split("\\s+");
						if (nicNamesSplit != null && nicNamesSplit.length > 0) {
							int bondMode = Integer.parseInt(bondModeStr);
							if (modeWiseNICListTable.containsKey(bondMode)) {
								modeWiseNICListTable.get(bondMode).addAll(Arrays.asList(nicNamesSplit));
							}
							else {
    							Set<String> nicList = new HashSet<String>();
    							nicList.addAll(Arrays.asList(nicNamesSplit));
    							modeWiseNICListTable.put(bondMode, nicList);
							}
						}
		    		}
		    	}
		    }
		}
		return modeWiseNICListTable;
	}
	
	/**
	 * Maps modes 0 to 6 to their bonding names and returns null for any other value. It is called
	 * only for modes above 1.
	 */
	private String getBondString(int mode) {
		if(mode == 0) {
			return "balance-rr";
		} else if(mode == 1) {
			return "active-backup";
		} else if(mode == 2) {
			return "balance-xor";
		} else if( mode == 3) {
			return "broadcast";
		} else if(mode == 4) {
			return "802.3ad";
		} else if(mode == 5) {
			return "balance-tlb";
		} else if(mode == 6) {
			return "balance-alb";
		}
		return null;
	}
    
    @Override
    public void setExecutableInfo(ExecutableInfo execInfo) {
        this.m_execInfo = execInfo;
    }
}
