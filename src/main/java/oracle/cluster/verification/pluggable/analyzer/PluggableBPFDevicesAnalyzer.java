/*
 * Rewrites per-node results of a BPF device script into pass, warning or error outcomes. Nodes
 * with status 1 are checked for distinct device files that share one major:minor pair. Nodes with
 * status 4 carry, for each device, the devices that reuse its major number. Nodes with status 3
 * are reported together in one error about missing BPF devices, and other statuses pass through
 * unchanged. Both parsed forms come from processBPFDeviceScriptOutput;
 * getDuplicatingMajorMinorInBPFDevicesOnNode builds on it. A null input yields an empty result
 * set.
 */
package oracle.cluster.verification.pluggable.analyzer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import oracle.cluster.verification.ResultValuesUnavailableException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class represents the analyzer who will analyze the data collected for the
 * BPF devices check 
 *
 */
public class PluggableBPFDevicesAnalyzer implements PluggableJavaAnalyzer {
	private ExecutableInfo m_execInfo;

	@Override
	public ResultSet analyze(ResultSet resultSet) {
		ResultSet analyzerResultSet = new ResultSet();
		Set<String> nodesWithAbsentBPFDevices = new HashSet<String>();

		if (resultSet != null) {
			Set<String> nodeList = resultSet.getResultTable().keySet();

			for (String node : nodeList) {
				Result nodeResult = resultSet.getResult(node);

				// Only statuses 1 and 4 carry script output that is worth parsing.
				if (nodeResult.getStatus() == 1
						|| nodeResult.getStatus() == 4) {
					try {
						String output = nodeResult.getActualValue();

						Trace.out("The output of BPF devices check pluggable script on the node (" + node + " is (" + output + ")");

						Trace.out("Processing BPF devices configuration retrieved from node (" + node + ")");

						if (nodeResult.getStatus() == 1) {
							// A non-empty table sets the node to status 3 and adds one warning for
							// each shared major:minor pair.
							Hashtable<String, Set<String>> duplicateMajMinBPFDev = getDuplicatingMajorMinorInBPFDevicesOnNode(output);

							if (!duplicateMajMinBPFDev.isEmpty()) {
								nodeResult.setStatus(3);

								for (String majminKey : duplicateMajMinBPFDev.keySet()) {
									// The key is built as "major:minor" in
									// getDuplicatingMajorMinorInBPFDevicesOnNode, so splitting on
									// the colon recovers both numbers.
									String[] arrayMajorMinor = majminKey.trim().split(":");
									String majorNumStr = arrayMajorMinor[0];
									String minorNumStr = arrayMajorMinor[1];
									String warningMsg = s_eMsgBundle.getMessage("0475", true, new String[] {
											VerificationUtil.strCollection2String(duplicateMajMinBPFDev.get(majminKey)), majorNumStr, minorNumStr, node });
									Trace.out(warningMsg);
									nodeResult.addErrorDescription(new ErrorDescription(warningMsg));
								}
							}
						} else {
							// Every parsed device yields one error message here, even a device
							// whose list of colliding devices is empty. Status 3 is set only if at
							// least one device was parsed.
							Hashtable<BPFDeviceInfo, Set<String>> bpfDeviceWithDuplicatingMajorNumberDevList = processBPFDeviceScriptOutput(output);

							if (!bpfDeviceWithDuplicatingMajorNumberDevList.isEmpty()) {
								for (BPFDeviceInfo bpfDev : bpfDeviceWithDuplicatingMajorNumberDevList.keySet()) {
									String errorMsg = s_eMsgBundle.getMessage("0473", true, new String[] {
											bpfDev.getPath(),
											bpfDev.getMajorNumber(),
											VerificationUtil.strCollection2String(bpfDeviceWithDuplicatingMajorNumberDevList.get(bpfDev)),
											node });
									Trace.out(errorMsg);
									nodeResult.addErrorDescription(new ErrorDescription(errorMsg));
								}

								nodeResult.setStatus(3);
							}
						}
						// The same Result object is added, carrying any status and error
						// descriptions changed above.
						analyzerResultSet.addResult(node, nodeResult);
					} catch (ResultValuesUnavailableException rvue) {
						Trace.out("No output from node  " + node);
						// A missing actual value gives the node status 2.
						analyzerResultSet.addResult(node, 2);
					}

				} else if (nodeResult.getStatus() == 3) {
					Trace.out("The BPF devices are not created on node " + node);
					// Status 3 from the script means the devices are absent; these nodes are
					// gathered for a single summary error.
					nodesWithAbsentBPFDevices.add(node);
					analyzerResultSet.addResult(node, nodeResult);
				} else {
					analyzerResultSet.addResult(node, nodeResult);
				}
			}

			if (!nodesWithAbsentBPFDevices.isEmpty()) {
				// This error is added once for the whole result set and lists every node that has
				// no BPF devices.
				String error = s_eMsgBundle.getMessage("0474", true,
						new String[] { VerificationUtil.strCollection2String(nodesWithAbsentBPFDevices) });
				analyzerResultSet.addErrorDescription(new ErrorDescription(error));
			}
		}

		return analyzerResultSet;
	}

	/**
	 * @param output
	 *            Output string from the pluggable script to be processed
	 * @return Hashtable with the BPF Device info object as the key and the Set
	 *         of names of devices duplicating the major number as the value
	 */
	private Hashtable<BPFDeviceInfo, Set<String>> processBPFDeviceScriptOutput(String output) {
		Hashtable<BPFDeviceInfo, Set<String>> bpfDuplicateMajorDeviceTable = new Hashtable<BPFDeviceInfo, Set<String>>();

		// Entries are separated by single spaces; each has the form path[major|minor]:dev1,dev2.
		// For example, "/dev/bpf0[23|0]:a,b /dev/bpf1[23|1]" gives /dev/bpf0 (23, 0) mapped to {a,
		// b}, and /dev/bpf1 (23, 1) mapped to an empty set.
		String[] deviceWiseInfo = output.split(" ");

		for (String str : deviceWiseInfo) {
			String[] colonSplit = str.split(":");

			BPFDeviceInfo devInfo = null;

			Set<String> duplicatingMajorNumberDeviceList = new HashSet<String>();
			if (colonSplit != null && colonSplit.length > 0) {
				String bpfDevPath = colonSplit[0];
				// An entry without brackets leaves devInfo null, and Hashtable rejects a null key,
				// so such input is skipped.
				if (bpfDevPath.contains("[") && bpfDevPath.contains("]")) {
					String majorMinorStr = bpfDevPath.substring(bpfDevPath.indexOf("[") + 1, bpfDevPath.indexOf("]"));

					// Inside the brackets, the major and minor numbers are separated by a pipe.
					String[] arrayMajorMinor = majorMinorStr.trim().split("\\|");
					String major = arrayMajorMinor[0];
					String minor = arrayMajorMinor[1];

					// The stored path keeps only the text before the bracket.
					bpfDevPath = bpfDevPath.substring(0, bpfDevPath.indexOf("["));

					devInfo = new BPFDeviceInfo(bpfDevPath, major, minor);
				}

				if (colonSplit.length > 1) {
					// The part after the colon lists, separated by commas, the devices that share
					// this device's major number.
					String[] majorNumberDuplicatingDeviceList = colonSplit[1].split(",");
					duplicatingMajorNumberDeviceList.addAll(Arrays.asList(majorNumberDuplicatingDeviceList));
				}

				if (devInfo != null) {
					bpfDuplicateMajorDeviceTable.put(devInfo, duplicatingMajorNumberDeviceList);
				}
			}
		}

		return bpfDuplicateMajorDeviceTable;
	}

	/**
	 * Compares every ordered pair of parsed devices and groups those that have different file
	 * names but equal major and minor numbers. For example, /dev/bpf0[23|0] and /dev/bpf1[23|0]
	 * give the key "23:0" mapped to {/dev/bpf0, /dev/bpf1}. Each pair is visited in both orders,
	 * and the set absorbs the repeat.
	 */
	private Hashtable<String, Set<String>> getDuplicatingMajorMinorInBPFDevicesOnNode(String output) {

		Hashtable<BPFDeviceInfo, Set<String>> bpfDeviceTable = processBPFDeviceScriptOutput(output);

		Set<BPFDeviceInfo> bpfDeviceSet = bpfDeviceTable.keySet();
		Hashtable<String, Set<String>> duplicateMajorMinorBPFTable = new Hashtable<String, Set<String>>();

		for (BPFDeviceInfo bpfDev : bpfDeviceSet) {
			for (BPFDeviceInfo currentBpfDev : bpfDeviceSet) {
				// The name check excludes a device paired with itself. It also excludes two paths
				// in different directories whose file names match, ignoring case.
				if (!currentBpfDev.getName().equalsIgnoreCase(bpfDev.getName())
						&& currentBpfDev.getMajorNumber().equals(bpfDev.getMajorNumber())
						&& currentBpfDev.getMinorNumber().equals(bpfDev.getMinorNumber())) {
					String key = currentBpfDev.getMajorNumber() + ":" + currentBpfDev.getMinorNumber();
					if (duplicateMajorMinorBPFTable.containsKey(key)) {
						duplicateMajorMinorBPFTable.get(key).add(currentBpfDev.getPath());
						duplicateMajorMinorBPFTable.get(key).add(bpfDev.getPath());
					} else {
						Set<String> bpfDevList = new HashSet<String>();
						bpfDevList.add(currentBpfDev.getPath());
						bpfDevList.add(bpfDev.getPath());
						duplicateMajorMinorBPFTable.put(key, bpfDevList);
					}
				}
			}
		}

		return duplicateMajorMinorBPFTable;
	}

	/**
	 * Does not override equals or hashCode, so the Hashtable keys it by identity: two entries with
	 * the same path remain separate keys.
	 */
	private class BPFDeviceInfo {
		String m_path;
		String m_name;
		String m_majorNumber;
		String m_minorNumber;

		BPFDeviceInfo(String path, String majorNumber, String minorNumber) {
			m_path = path;
			m_majorNumber = majorNumber;
			m_minorNumber = minorNumber;
			// The name is the last component of the path, for example bpf0 for /dev/bpf0.
			m_name = new File(m_path).getName();
		}

		String getPath() {
			return m_path;
		}

		String getName() {
			return m_name;
		}

		String getMajorNumber() {
			return m_majorNumber;
		}

		String getMinorNumber() {
			return m_minorNumber;
		}
	}

	@Override
	public void setExecutableInfo(ExecutableInfo execInfo) {
		m_execInfo = execInfo;
	}
}
