/*
 * Accumulates the fix-up output of verification checks: a deduplicated script list, a name/value
 * instruction map, expected and actual values per node, and error lists for nodes where fix-up
 * generation failed. Node names pass through VerificationUtil.getShortHostname before each lookup
 * or insert, so long and short forms of a host share one entry. A node must be registered as
 * participating before its values are set. uploadFixupData merges another instance unless
 * isSameFixupData finds them equal, and that comparison never looks at error lists.
 */
package oracle.cluster.verification.fixup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.util.VerificationUtil;

public class FixupData implements FixupConstants {

	private List<FixupScript> m_fixupScripts = null;

	private FixupInstructions m_fixupInstructions = null;

	/**
	 * Keyed by short hostname. A node recorded only through addFixupGenerationFailedNode gets no
	 * entry here.
	 */
	private Hashtable<String, nodeSpecificData> m_participatingNodes = null;

	private List<String> m_fixupGenFailedNodes = null;

	/**
	 * Maps each failed node to its distinct errors. The list may be empty when the node failed
	 * without an ErrorDescription.
	 */
	private HashMap<String, List<ErrorDescription>> m_fixupGenerationFailedNodeErrorListMap = null;

	public FixupData(List<String> participatingNodes) {
		m_fixupScripts = new ArrayList<FixupScript>();
		m_fixupInstructions = new FixupInstructions();
		m_participatingNodes = new Hashtable<String, nodeSpecificData>();
		m_fixupGenFailedNodes = new ArrayList<String>();
		m_fixupGenerationFailedNodeErrorListMap = new HashMap<String, List<ErrorDescription>>();
		addParticipatingNodes(participatingNodes);
	}

	public List<FixupScript> getFixupScriptList() {
		return m_fixupScripts;
	}

	public void addFixupScript(ScriptType type, String scriptName,
			List<String> argumentList, String location) {
		FixupScript script = new FixupScript(type, scriptName, argumentList,
				location);
		addFixupScript(script);

	}

	public void addFixupScript(ScriptType type, String scriptName,
			List<String> argumentList) {
		FixupScript script = new FixupScript(type, scriptName, argumentList);
		addFixupScript(script);

	}

	/**
	 * The first of several equivalent scripts is kept and later ones are discarded, so the list
	 * keeps insertion order.
	 */
	public void addFixupScript(FixupScript script) {
		if (m_fixupScripts.isEmpty())
			m_fixupScripts.add(script);
		else {
			// Add the script only once, and only if no equivalent script is present
			boolean found = false;
			for (FixupScript currScript : m_fixupScripts) {
				if (currScript.isSameScript(script)) {
					found = true;
					break;
				}
			}
			if (!found)
				m_fixupScripts.add(script);
		}
	}

	public void addFixupScripts(List<FixupScript> scriptList) {
		for (FixupScript script : scriptList) {
			addFixupScript(script);
		}
	}

	/**
	 * Returns the backing map, not a copy, so a caller's changes alter this object's instructions.
	 */
	public HashMap<String, String> getFixupInstructions() {
		return m_fixupInstructions.getAllInstructions();
	}

	public void addFixupInstruction(String keyName, String value) {
		m_fixupInstructions.addInstruction(keyName, value);
	}

	/**
	 * Each pair goes through FixupInstructions.addInstruction, so a rejected name or value is
	 * skipped and a new value for a known name replaces the old one.
	 */
	public void addFixupInstructions(HashMap<String, String> instructions) {
		if (null == instructions)
			return;
		for (String name : instructions.keySet()) {
			addFixupInstruction(name, instructions.get(name));
		}
	}

	/**
	 * The node's entry is dereferenced without a check, so it must already be participating. A
	 * value rejected by isStringGood leaves the stored one unchanged.
	 */
	public void setActualValue(String node, String actualVal) {
		node = VerificationUtil.getShortHostname(node);
		m_participatingNodes.get(node).setActualValue(actualVal);
	}

	public void setExpectedValue(String node, String expectedVal) {
		node = VerificationUtil.getShortHostname(node);
		m_participatingNodes.get(node).setExpectedValue(expectedVal);
	}

	/**
	 * A node without an entry, including one known only as failed, yields an empty string rather
	 * than null, so callers can call equals on the result.
	 */
	public String getActualVal(String node) {
		node = VerificationUtil.getShortHostname(node);
		if (m_participatingNodes.containsKey(node))
			return m_participatingNodes.get(node).getActualValue();
		else
			return "";
	}

	public String getExpectedVal(String node) {
		node = VerificationUtil.getShortHostname(node);
		if (m_participatingNodes.containsKey(node))
			return m_participatingNodes.get(node).getExpectedValue();
		else
			return "";
	}

	public void addParticipatingNodes(String[] nodes) {
		if (null != nodes)
			addParticipatingNodes(Arrays.asList(nodes));
	}

	public void addParticipatingNodes(List<String> nodeList) {
		if (null != nodeList) {
			for (String node : nodeList) {
				node = VerificationUtil.getShortHostname(node);
				if (!m_participatingNodes.containsKey(node))
					m_participatingNodes.put(node, new nodeSpecificData());
			}
		}
	}

	public void addParticipatingNode(String node) {
		node = VerificationUtil.getShortHostname(node);
		if (VerificationUtil.isStringGood(node)) {
			if (!m_participatingNodes.containsKey(node))
				m_participatingNodes.put(node, new nodeSpecificData());
		}
	}

	/**
	 * Builds a fresh list: participating keys in Hashtable iteration order, then failed nodes not
	 * yet listed. Participating {a, b} with failed [b, c] gives a and b in some order, then c.
	 */
	public List<String> getParticipatingNodes() {
		List<String> participatingNodeList = new ArrayList<String>();
		if (m_participatingNodes.size() > 0) {
			participatingNodeList.addAll(m_participatingNodes.keySet());
		}
		for (String node : m_fixupGenFailedNodes) {
			if (!participatingNodeList.contains(node)) {
				participatingNodeList.add(node);
			}
		}
		return participatingNodeList;
	}

	/**
	 * With participating {a, b} and failed [b, c] the result is [a]. A node known only as failed
	 * never appears.
	 */
	public List<String> getFixableNodes() {
		List<String> fixableNode = new ArrayList<String>();
		for (String node : m_participatingNodes.keySet()) {
			if (!m_fixupGenFailedNodes.contains(node)) {
				fixableNode.add(node);
			}
		}
		return fixableNode;
	}

	public void addFixupGenerationFailedNode(String node) {
		node = VerificationUtil.getShortHostname(node);
		addFixupGenerationFailedNode(node, null);
	}

	/**
	 * The first call for a node creates its error list even when error is null, and this marks the
	 * node failed. Later calls append only errors not already present by equals. The node also
	 * enters m_fixupGenFailedNodes once, so both structures hold the same node set.
	 */
	public void addFixupGenerationFailedNode(String node, ErrorDescription error) {
		if (VerificationUtil.isStringGood(node)) {
			node = VerificationUtil.getShortHostname(node);
			if (m_fixupGenerationFailedNodeErrorListMap.containsKey(node)) {
				if (null != error
						&& !m_fixupGenerationFailedNodeErrorListMap.get(node)
								.contains(error)) {
					m_fixupGenerationFailedNodeErrorListMap.get(node).add(
							error);
				}
			} else {
				List<ErrorDescription> errorList = new ArrayList<ErrorDescription>();
				if (null != error)
					errorList.add(error);
				m_fixupGenerationFailedNodeErrorListMap.put(node, errorList);
			}
			if (!m_fixupGenFailedNodes.contains(node))
				m_fixupGenFailedNodes.add(node);
		}
	}

	/**
	 * Snapshot taken at call time as a fixed-size list. Later failures do not appear in it, and
	 * add or remove on it throws UnsupportedOperationException.
	 */
	public List<String> getFixupGenerationFailedNodes() {
		return Arrays.asList(m_fixupGenerationFailedNodeErrorListMap.keySet()
				.toArray(new String[0]));
	}

	public boolean isFixupGenerationFailed() {
		return m_fixupGenerationFailedNodeErrorListMap.size() > 0;
	}

	public boolean isFixupGenerationFailedForNode(String node) {
		node = VerificationUtil.getShortHostname(node);
		return m_fixupGenerationFailedNodeErrorListMap.containsKey(node);
	}

	/**
	 * With no participating nodes, containsAll is vacuously true. Participating {a, b} with failed
	 * {a} gives false, and with failed {a, b, c} gives true.
	 */
	public boolean isFixupGenerationFailedOnAllNodes() {
		return m_fixupGenerationFailedNodeErrorListMap.keySet().containsAll(
				m_participatingNodes.keySet());
	}

	/**
	 * A failed node gets its stored list, so appending to it changes this object.
	 */
	public List<ErrorDescription> getFixupGenerationFailedErrors(String node) {
		node = VerificationUtil.getShortHostname(node);
		if (m_fixupGenerationFailedNodeErrorListMap.containsKey(node))
			return m_fixupGenerationFailedNodeErrorListMap.get(node);
		else
			return new ArrayList<ErrorDescription>();
	}

	/**
	 * Neither value is ever null: the constructor substitutes an empty string and the setters keep
	 * the old value when isStringGood rejects the input.
	 */
	private class nodeSpecificData {

		private String m_expectedValue = null;

		private String m_actualValue = null;

		private nodeSpecificData() {
			this("", "");
		}

		private nodeSpecificData(String expectedVal, String actualVal) {
			m_expectedValue = !VerificationUtil.isStringGood(expectedVal) ? ""
					: expectedVal;

			m_actualValue = !VerificationUtil.isStringGood(actualVal) ? ""
					: actualVal;

		}

		public String getActualValue() {
			return m_actualValue;
		}

		public String getExpectedValue() {
			return m_expectedValue;
		}

		public void setActualValue(String actualVal) {
			if (VerificationUtil.isStringGood(actualVal))
				m_actualValue = actualVal;
		}

		public void setExpectedValue(String expectedVal) {
			if (VerificationUtil.isStringGood(expectedVal))
				m_expectedValue = expectedVal;
		}
	}

	/**
	 * Instances are built only by FixupData's addFixupScript overloads, since the constructors are
	 * private.
	 */
	public static class FixupScript {

		private String m_scriptName = null;

		private List<String> m_argumentList = null;

		private String m_location = null;

		private ScriptType m_type = null;

		private FixupScript(ScriptType type, String scriptName,
				List<String> argumentList) {
			this(type, scriptName, argumentList, null);
		}

		private FixupScript(ScriptType type, String scriptName,
				List<String> argumentList, String location) {
			m_scriptName = scriptName;
			m_type = type;
			if (argumentList != null)
				m_argumentList = argumentList;
			else
				m_argumentList = new ArrayList<String>();
			if (VerificationUtil.isStringGood(location)) {
				m_location = location;
			} else {
				// Fall back to the default fix-up scripts location
				m_location = FixupUtility.getDefaultFixupScriptsLocation();
			}
			// The separator is appended at most once, so getScriptCompletePath can concatenate
			// directly. With separator "/", location "/opt/fix" and name "run.sh" give
			// "/opt/fix/run.sh".
			if (!m_location.endsWith(Constants.FILE_SEPARATOR)) {
				m_location = m_location + Constants.FILE_SEPARATOR;
			}

		}

		public String getScriptCompletePath() {
			return m_location + m_scriptName;
		}

		public String getLocation() {
			return m_location;
		}

		public String getScriptName() {
			return m_scriptName;
		}

		public ScriptType getType() {
			return m_type;
		}

		public List<String> getArgumentList() {
			return m_argumentList;
		}

		/**
		 * Arguments are compared as containsAll plus equal size, so order is ignored: ["-u", "1"]
		 * matches ["1", "-u"]. A null name never matches.
		 */
		public boolean isSameScript(FixupScript script) {
			if (null == script) {
				return false;
			} else {
				// All the following should match for same fixup script.
				if (m_scriptName != null
						&& m_type == script.getType()
						&& script.getScriptName() != null
						&& script.getScriptName().equals(m_scriptName)
						&& script.getLocation().equals(m_location)
						&& script.getArgumentList().containsAll(m_argumentList)
						&& script.getArgumentList().size() == m_argumentList
								.size()) {

					return true;
				} else {
					return false;
				}
			}
		}

	}

	private class FixupInstructions {
		private HashMap<String, String> m_fixupInstructionsKeyValPair = null;

		private FixupInstructions() {
			m_fixupInstructionsKeyValPair = new HashMap<String, String>();
		}

		/**
		 * containsInstruction only skips an identical pair, so a different value for a known name
		 * overwrites it through put.
		 */
		public void addInstruction(String name, String value) {
			if (VerificationUtil.isStringGood(name)
					&& VerificationUtil.isStringGood(value)
					&& !containsInstruction(name, value))
				m_fixupInstructionsKeyValPair.put(name, value);
		}

		public HashMap<String, String> getAllInstructions() {
			return m_fixupInstructionsKeyValPair;
		}

		public boolean containsInstruction(String name, String value) {
			if (m_fixupInstructionsKeyValPair.containsKey(name)
					&& m_fixupInstructionsKeyValPair.get(name).equals(value)) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * An equal copy is skipped entirely, so any extra errors it carries are not merged. Nodes are
	 * registered before values are copied because the setters dereference each node's entry. That
	 * list includes fixData's failed nodes, which therefore gain entries here.
	 */
	public void uploadFixupData(FixupData fixData) {

		if (fixData == null || isSameFixupData(fixData, false)) {
			return;
		}

		addParticipatingNodes(fixData.getParticipatingNodes());
		addFixupScripts(fixData.getFixupScriptList());
		addFixupInstructions(fixData.getFixupInstructions());
		for (String node : fixData.getParticipatingNodes()) {
			setActualValue(node, fixData.getActualVal(node));
			setExpectedValue(node, fixData.getExpectedVal(node));
		}

		// A failed node with an empty error list is still carried over as failed.
		for (String node : fixData.getFixupGenerationFailedNodes()) {
			addFixupGenerationFailedNode(node, null);
			for (ErrorDescription err : fixData.getFixupGenerationFailedErrors(node)) {
				addFixupGenerationFailedNode(node, err);
			}
		}
		return;
	}

	/*
	 * ignoreMissMatchingNodes: When set to false, all the elements of the
	 * objects will be compared always.
	 * 
	 * When set to true, a difference in the participating node lists is
	 * ignored and the remaining elements are still compared.
	 */

	public boolean isSameFixupData(FixupData fixData,
			boolean ignoreMissMatchingNodes) {

		if (fixData == null) {
			return false;
		}

		Trace.out("Checking if the fix-up data is same or not");

		// The node lists are compared as sets, which is exact because getParticipatingNodes never
		// repeats a name. A mismatch sets isSame to ignoreMissMatchingNodes, so later checks run
		// only when node differences are to be ignored.
		boolean isSame = true;

		// check participation node list is same or not

		if (!(fixData.getParticipatingNodes()
				.containsAll(getParticipatingNodes()) && getParticipatingNodes()
				.size() == fixData.getParticipatingNodes().size())) {
			Trace.out("fix-up data is not same as the participating nodes are different");
			isSame = ignoreMissMatchingNodes;
		}

		// check that nodewise actual/expected values are same or not
		if (isSame) {

			// A node missing here reads as empty strings, so it matches only if fixData also holds
			// empty values for it.
			for (String node : fixData.getParticipatingNodes()) {
				if (!((fixData.getActualVal(node).equals(getActualVal(node))) && fixData
						.getExpectedVal(node).equals(getExpectedVal(node)))) {
					Trace.out("fix-up data is not same as the node-wise actual/expected values are different");
					isSame = false;
					break;
				}
			}
		}

		// check if the number of Fixable Scripts are same and then check whether
		// each fixable script of the other fix-up Data object is present here

		if (isSame && fixData.getFixupScriptList().size() == getFixupScriptList()
				.size()) {
			for (FixupScript script : fixData.getFixupScriptList()) {
				boolean match = false;
				for (FixupScript currScript : getFixupScriptList()) {
					if ((currScript.isSameScript(script))) {
						match = true;

						break;
					}
				}

				if (!match) {
					Trace.out("fix-up data is not same as the Fix-up Scripts are different");
					isSame = false;
					break;
				}
			}

		} else {
			Trace.out("fix-up data is not same as the number of Fix-up Scripts is different");
			isSame = false;
		}

		// check if the number of Fix-up Instructions are same and then check
		// whether each instruction of the other fix-up Data object is present here
		if (isSame && fixData.getFixupInstructions().size() == getFixupInstructions()
				.size()) {
			// With equal sizes, finding each of fixData's pairs here makes the two maps equal.
			for (String key : fixData.getFixupInstructions().keySet()) {
				if (!m_fixupInstructions.containsInstruction(key,
						fixData.getFixupInstructions().get(key))) {
					Trace.out("fix-up data is not same as the Fix-up Instructions are different");
					isSame = false;
					break;
				}

			}

		} else {
			Trace.out("fix-up data is not same as the number of Fix-up instructions is different");
			isSame = false;

		}

		return isSame;
	}
}
