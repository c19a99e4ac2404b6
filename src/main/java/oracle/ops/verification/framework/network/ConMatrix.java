/*
 * Records pairwise reachability between network endpoints as a square boolean matrix. Row and
 * column i refer to the i-th entries of parallel node, IP and interface arrays. Cells are filled
 * either by position or by IP string, and IP lookups scan the IP list. updateMatrix merges another
 * matrix's results into this one by IP. Status is written once unless forced, and
 * getMatrixForOutput returns the matrix only after a usable status is set, first patching it from
 * row 0.
 */
package oracle.ops.verification.framework.network;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.report.ReportUtil;

public class ConMatrix
{

	/**
	 * Status codes held in m_status; printStatus maps each to report text.
	 */
	public static final int SUCCESSFUL = 1;
	public static final int PARTIALLY_SUCCESSFUL = 2;
	public static final int FAILED = 3;
	public static final int UNKNOWN = 4;
	public static final int FAILED_PREMATURE = 5;

	private String m_key;
	/**
	 * Starts as SUCCESSFUL, but until m_isStatusSet is true the one-argument setStatus can still
	 * replace it once.
	 */
	private int m_status = SUCCESSFUL ;

	/**
	 * Set by either setStatus overload on its first write; afterwards only the forced overload
	 * changes m_status, and getMatrixForOutput requires it.
	 */
	private boolean m_isStatusSet = false;
	/**
	 * True after patchMatrix has run; getMatrixForChange resets it so the next output is patched
	 * again.
	 */
	private  boolean m_isPatched = false;

	/**
	 * Parallel arrays: entry i of each describes the endpoint for row and column i of m_matrix,
	 * and a node name repeats when a node has several IPs.
	 */
	private String[] m_IPList = null;
	private String[] m_nodeList = null;
	private String[] m_interfaceList = null;

	/**
	 * toString renders a true cell [i][j] as endpoint i ----> endpoint j and a false one as -XX->.
	 */
	private boolean[][] m_matrix;
	
	/**
	 * Clears every cell of the supplied matrix over nodeList.length, so nodeList must be non-null
	 * and the matrix at least that size in both dimensions.
	 */
	private ConMatrix(String key, String[] nodeList, String[] IPList,
					  boolean[][] matrix) {

		m_key = key;
		m_nodeList = nodeList;
		m_IPList = IPList;
		m_matrix = matrix;
		for (int i = 0; i < m_nodeList.length; i++)
		{
			for (int j = 0; j < m_nodeList.length; j++)
			{
				m_matrix[i][j] = false;
			}
		}
	}

	public ConMatrix(String key, String[] nodeList) {
		// Leaves the IP list null, so IP-based lookups rely on setIPList being called first.
		this(key, nodeList, null, new boolean[nodeList.length][nodeList.length]);
		Trace.out("Created ConMatrix for " + m_key + "nodeLength "
				  + nodeList.length);
	}

	public ConMatrix(String key, String[] nodeList, String[] IPList) {
		this(key, nodeList, IPList,
			 new boolean[nodeList.length][nodeList.length]);
	}

	public ConMatrix(String key, String[] nodeList,
					 String[] IPList, String[] interfaceList) {
		this(key, nodeList, IPList);
		m_interfaceList = interfaceList;
	}

	public void setInterfaceList(String[] interfaceList) {
		m_interfaceList = interfaceList;
	}

	public String[] getInterfaceList() {
		return m_interfaceList;
	}

	/**
	 * Writes into the existing array, so an interface list must already be set through the
	 * four-argument constructor or setInterfaceList.
	 */
	public void setInterface(int index, String inf) {
		m_interfaceList[index] = inf;
	}

	public String getInterface(int index) {
		return m_interfaceList[index];
	}

	public void setMatrixValue(boolean value, int sourceIpIndex, int destinationIpIndex) {
		m_matrix[sourceIpIndex][destinationIpIndex] = value;
	}

	//returns whether the status of the matrix
	//changed with this call or not
	public boolean setStatus(int status)
	{
		// Only the first call has effect: setStatus(FAILED) then setStatus(SUCCESSFUL) leaves
		// FAILED, and the second call returns false. A first call that writes the current value,
		// such as SUCCESSFUL on a fresh matrix, also returns false.
		boolean changed = false;
		if (!m_isStatusSet)
		{
			if (m_status != status)
			{
				changed = true;
			}
			m_status = status;
			m_isStatusSet = true;
		}
		return changed;
	}

	//returns whether the status of the matrix
	//changed with this call or not
	public boolean setStatus(int status, boolean force)
	{
		boolean changed = false;
		// With force true the status is overwritten even after an earlier set, and the result
		// compares against the previous value.
		if (!m_isStatusSet || force)
		{
			if (m_status != status)
			{
				changed = true;
			}
			m_isStatusSet = true;
			m_status = status;
		}
		return changed;
	}

	public int getStatus()
	{
		return m_status;
	}

	public String printStatus()
	{
		String statusText = null;
		switch (m_status)
		{
		case SUCCESSFUL:
			statusText = ReportUtil.SUCCESSFUL;
			break;
		case PARTIALLY_SUCCESSFUL:
			statusText = ReportUtil.PARTIALLY_SUCCESSFUL;
			break;
		case FAILED:
			statusText = ReportUtil.FAILED;
			break;
		case UNKNOWN:
			statusText = ReportUtil.UNKNOWN;
			break;
		// FAILED_PREMATURE prints as FAILED; only getMatrixForOutput treats the two differently.
		case FAILED_PREMATURE:
			statusText = ReportUtil.FAILED;
			break;
		default:
			// Any code outside 1 to 5, which setStatus accepts, yields this literal.
			statusText = "BAD CONMATRIX STATUS";
		}
		return statusText;
	}

	public void setKey(String key)
	{
		m_key = key;
	}

	public String getKey()
	{
		return m_key;
	}

	public void setMatrix(boolean[][] matrix)
	{
		// Leaves m_isPatched as it was, so a patched flag carries over to the new array.
		m_matrix = matrix;
	}
	
	/**
	 * Pairs cells by IP string rather than position, so the two matrices may order their IPs
	 * differently; pairs with an IP unknown here are skipped by setMatrixValue.
	 */
	public void updateMatrix(ConMatrix matrixToBeUpdated, boolean[] nodeConArray)
	{
		String[] ipAddresses = matrixToBeUpdated.getIPList();
		String[] nodeList = matrixToBeUpdated.getNodeList();
		for (int i = 0; i < ipAddresses.length; i++)
		{
			for (int j = 0; j < ipAddresses.length; j++)
			{
				// A diagonal pair is set true even if the source left it false; any source true
				// also sets true.
				if ((i == j) || matrixToBeUpdated.getMatrixValue(ipAddresses[i], ipAddresses[j]))
				{
					setMatrixValue(ipAddresses[i], ipAddresses[j],true);
				}
				else
				{
					// A source false applies only where this matrix has no true yet, so successes
					// from earlier merges survive.
					if (!getMatrixValue(ipAddresses[i], ipAddresses[j]))
					{
						setMatrixValue(ipAddresses[i], ipAddresses[j],false);
						//This is done for NodeConnectivity, to identify which node
						//could not be reached 
						if ((nodeConArray != null) && nodeList[i].equals(getNodeList()[0]))
						{
							nodeConArray[j] = false;
						}
					}
				}
			}
		}
	}
	
	/**
	 * This API is to update the matrix value for the given IP combination
	 * with the passed in boolean value
	 * 
	 * @param ipAddress1 The 1st IP address of the combination
	 * @param ipAddress2 The 2nd IP address of the combination
	 * @param value The boolean value to be set for the combination
	 */
	public void setMatrixValue(String ipAddress1, String ipAddress2, boolean value) {

		int sourceIndex = 0;
		int destIndex = 0;
		boolean foundSource = false;
		boolean foundDest = false;

		// Keeps the last match for each address, so with duplicate IPs the highest index wins; if
		// either address is absent nothing is written.
		for (int i = 0; i < m_IPList.length; i++) {
			if (m_IPList[i].equals(ipAddress1)) {
				sourceIndex = i;
				foundSource = true;
			}
			if (m_IPList[i].equals(ipAddress2)) {
				destIndex = i;
				foundDest = true;
			}
		}
		if (foundSource && foundDest) {
			setMatrixValue(value, sourceIndex, destIndex);
		}
	}

	/**
	 * This API is used to get the matrix value for the combination of the 2 IP
	 * addresses which are passed in.
	 * 
	 * @param ipAddress1 The 1st IP address of the combination
	 * @param ipAddress2 The 2nd IP address of the combination
	 * @return (boolean) The matrix value for the given IP combination which is
	 *         true or false
	 */
	public boolean getMatrixValue(String ipAddress1, String ipAddress2) {

		boolean value = false;
		int sourceIndex = 0;
		int destIndex = 0;
		boolean foundSource = false;
		boolean foundDest = false;

		// Same last-match scan as the setter; an unknown address returns false, indistinguishable
		// from an unreachable pair.
		for (int i = 0; i < m_IPList.length; i++) {
			if (m_IPList[i].equals(ipAddress1)) {
				sourceIndex = i;
				foundSource = true;
			}
			if (m_IPList[i].equals(ipAddress2)) {
				destIndex = i;
				foundDest = true;
			}
		}
		if (foundSource && foundDest) {
			value = m_matrix[sourceIndex][destIndex];
		}
		return value;
	}

	/**
	 * This API gets the name of the node which the given IP address is part of.
	 * 
	 * @param ip The IP address for which the node is to be determined
	 * @return The name of the node which the IP address is part of, null if the
	 *         node is not found
	 */
	private String getNodeNameForIP(String ip) {

		int length = getIPList().length;
		String[] nodeList = getNodeList();
		String[] ipList = getIPList();
		String nodeName = null;
		// Returns the node at the first matching index, unlike the last-match scans above, reading
		// both arrays by the same index.
		for (int i = 0; i < length; i++) {
			if (ip.equals(ipList[i])) {
				return nodeList[i];
			}
		}
		return nodeName;
	}

	protected void setNodeList(String[] nodeList)
	{
		m_nodeList = nodeList;
	}

	protected void setIPList(String[] IPList)
	{
		m_IPList = IPList;
		// m_nodeList must already be set, since its length is traced here.
		Trace.out("Created ConMatrix for the subnet " + m_key +
				" node length:" + m_nodeList.length +
				" IP address length:" + m_IPList.length);
	}

	public String[] getNodeList()
	{
		return m_nodeList;
	}

	public String[] getUniqueNodeList()
	{
		// Keeps first-seen order: nodes {n1,n1,n2} give {n1,n2}.
		Vector vNodes = new Vector(m_nodeList.length);
		for (int i = 0; i < m_nodeList.length; i++)
		{
			if (!vNodes.contains(m_nodeList[i]))
			{
				vNodes.addElement(m_nodeList[i]);
			}
		}
		String[] uniqueNodes = new String[vNodes.size()];
		vNodes.copyInto(uniqueNodes);
		return uniqueNodes;
	}

	public String[] getIPList()
	{
		return m_IPList;
	}
	
	/**
	 * Groups IPs by node through the shared index: nodes {n1,n1,n2} with IPs {a,b,c} give
	 * n1->{a,b} and n2->{c}. Each node rescans the whole IP list.
	 */
	public HashMap<String, Set<String>> getNodeIPMap() {
		HashMap<String, Set<String>> nodeIPMap = new HashMap<String, Set<String>>();
		String[] nodeList = getUniqueNodeList();
		for(String node : nodeList) {
			Set<String> ipAddressesOnNode = new HashSet<String>();
			for (int i = 0; i < m_IPList.length; i++) {
				if (m_nodeList[i].equals(node)) {
					ipAddressesOnNode.add(m_IPList[i]);
				}
			}
			nodeIPMap.put(node, ipAddressesOnNode);
		}
		return nodeIPMap;
	}

	public Set<String> getIPsOnNode(String node) {
		Set<String> ipAddressesOnNode = new HashSet<String>();
		for (int i = 0; i < m_IPList.length; i++) {
			if (m_nodeList[i].equals(node)) {
				ipAddressesOnNode.add(m_IPList[i]);
			}
		}
		return ipAddressesOnNode;
	}

	/**
	 * Excludes only the given address, so an IP that is not on the node leaves all of the node's
	 * IPs in the result.
	 */
	public Set<String> getOtherIPsOnTheNode(String node,
			String ipAddressOnNode) {
		Set<String> otherIpAddressesOnNode = new HashSet<String>();
		for (String ipAddress : getIPsOnNode(node)) {
			if (!ipAddress.equals(ipAddressOnNode))
				otherIpAddressesOnNode.add(ipAddress);
		}
		return otherIpAddressesOnNode;
	}

	protected void setNodeName(int index, String name){
	   m_nodeList[index] = name;
	}

	protected void setIP(int index, String address){
	   // Ignored while no IP list is set, whereas setNodeName always writes its array.
	   if(m_IPList!= null)
	     m_IPList[index] = address;
	}

	public String getNodeName(int index)
	{
		return m_nodeList[index];
	}

	public String getIP(int index)
	{   
		if(m_IPList!= null)
			return m_IPList[index];
		else 
			return null;
	}

	/**
	 * Treats row 0 as the measured result and derives the rest. Row 0 is first mirrored into
	 * column 0, then every pair both reachable from endpoint 0 is marked true both ways. With row
	 * 0 {true,true,false}, cells [0][1], [1][0] and [1][1] become true and [1][2] is unchanged.
	 * Uses row 0's length as the size, so the matrix must be square.
	 */
	public void patchMatrix()
	{
		for (int i = 0; i < m_matrix[0].length; i++)
		{
			m_matrix[i][0] = m_matrix[0][i];
		}
		for (int i = 0; i < m_matrix[0].length; i++)
		{
			for (int j = 0; j < m_matrix[0].length; j++)
			{
				if (m_matrix[0][i] && m_matrix[0][j])
				{
					m_matrix[i][j] = true;
					m_matrix[j][i] = true;
				}
			}
		}
		m_isPatched = true;
	}

	public boolean[][] getMatrixForOutput()
	{
		// Returns null and traces why until a status is set, or while it is UNKNOWN or
		// FAILED_PREMATURE. Otherwise it patches once and returns the live array itself.
		if (m_isStatusSet && m_status != FAILED_PREMATURE && m_status != UNKNOWN)
		{
			if (!m_isPatched)
			{
				patchMatrix();
			}
			return m_matrix;
		}
		else
		{
			Trace.out("isStatusSet " + m_isStatusSet);
			Trace.out("Status "+m_status);
			return (boolean[][])null;
		}
	}

	public boolean[][] getMatrixForChange()
	{
		// Edits written into the returned array are patched again by the next getMatrixForOutput.
		m_isPatched = false;
		return m_matrix;
	}

	public String toString()
	{
		// Emits a line for each ordered pair over the node count. Reachable pairs print ---->,
		// unreachable pairs -XX->, and a false diagonal prints a hint to check the address. A
		// reachable diagonal prints nothing.
		StringBuffer sBuf = new StringBuffer(m_key + ":\n");

		if (m_IPList != null && m_nodeList != null) {

			for (int i = 0; i < m_nodeList.length; i++) {
				for (int j = 0; j < m_nodeList.length; j++) {
					// Checked before the cell value, so a loopback source prints the same message
					// whatever its row holds.
					if (m_IPList[i].equals("127.0.0.1")) {
						sBuf
								.append("Can't connect from loop back interface"
										+ " to "
										+ m_IPList[j]
										+ "\n");
					} else if (m_matrix[i][j]) {
						if (i != j)
							sBuf.append(m_nodeList[i] + ":" + m_IPList[i]
									+ " ----> " + m_nodeList[j] + ":"
									+ m_IPList[j] + "\n");
					} else {
						if (i == j) {
							sBuf
									.append("Make sure ip address:"
											+ m_IPList[i]
											+ " is a valid IP address "
											+ "on node: "
											+ m_nodeList[i] + "\n");
						} else
							sBuf.append(m_nodeList[i] + ":" + m_IPList[i]
									+ " -XX-> " + m_nodeList[j] + ":"
									+ m_IPList[j] + "\n");
					}
				}
			}
		} else {
			sBuf.append("\tError\n");
		}
		return sBuf.toString();
	}

	/**
	 * For each IP on the node, lists the node's other IPs plus every IP on other nodes as
	 * destinations, omitting sources with none. With n1 {a,b} and n2 {c}, the result is a->{b,c}
	 * and b->{a,c}. The node must appear in the node list.
	 */
	public HashMap<String, Set<String>> getSourceDestinationMap(String node) {
		/*
		 * Populate the map with local source IPs and list of destination IPs
		 */
		HashMap<String, Set<String>> sourceDestinationMap = new HashMap<String, Set<String>>();
		HashMap<String, Set<String>> nodeIPMap = getNodeIPMap();
		Set<String> nodes = nodeIPMap.keySet();
		Set<String> ipAddressesOnNode = new HashSet<String>();
		Set<String> ipAddressesOnOtherNodes = new HashSet<String>();

		for (String nodeName : nodes) {
			if (!nodeName.equals(node)) {
				ipAddressesOnOtherNodes.addAll(nodeIPMap.get(nodeName));
			}
		}
		ipAddressesOnNode = nodeIPMap.get(node);

		for (String sourceIp : ipAddressesOnNode) {
			Set<String> destinationIpAddresses = new HashSet<String>();
			Set<String> otherIpAddressesOnNode = getOtherIPsOnTheNode(node,
					sourceIp);
			if (!otherIpAddressesOnNode.isEmpty()) {
				destinationIpAddresses.addAll(otherIpAddressesOnNode);
			}
			if (!ipAddressesOnOtherNodes.isEmpty()) {
				destinationIpAddresses.addAll(ipAddressesOnOtherNodes);
			}
			if (!destinationIpAddresses.isEmpty())
				sourceDestinationMap.put(sourceIp, destinationIpAddresses);
		}
		return sourceDestinationMap;
	}
}
