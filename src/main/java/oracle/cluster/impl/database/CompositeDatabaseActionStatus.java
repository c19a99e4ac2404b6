package oracle.cluster.impl.database;

import java.util.HashMap;
import java.util.Map;

import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Collects one DatabaseActionStatus per node and derives an overall error, warning or success
 * state and combined messages. Messages follow HashMap iteration order, so the order of nodes in
 * them is not fixed.
 */
public class CompositeDatabaseActionStatus 
{
	private static final String LSEP = System.getProperty("line.separator");
	private Map<Node, DatabaseActionStatus> m_statMap = new HashMap<Node, DatabaseActionStatus>(); // status map to maintain each node's status
	
	public CompositeDatabaseActionStatus()
	{
		
	}
	
	public CompositeDatabaseActionStatus(Node [] nodes)
	{
		setNodes(nodes); // sets key as each node
	}
	
	/**
	 * Each node gets a fresh status, which replaces any status already stored for that node. A
	 * null array is ignored.
	 */
	public void setNodes(Node [] nodes)
	{
		// set map with keys
		if (null != nodes)
		{
			for (Node node : nodes)
			{
				m_statMap.put(node, new DatabaseActionStatus());
			}
		}
	}
	
	public DatabaseActionStatus getDatabaseActionStatus(Node node)
	{
		return m_statMap.get(node);
	}
	
	/**
	 * Returns the <code>DatabaseActionStatus</code> objects for all the 
	 * execution nodes. The keys passed are execution nodes
	 * @return a map of all keys (nodes) and their
	 * concerned DatabaseActionStatus objects.
	 */
	public Map<Node, DatabaseActionStatus> getAllDatabaseActionStatus()
	{
		// Returns the live internal map, so changes made by the caller affect this object.
		return m_statMap;
	}
	
	void addDatabaseActionStatus(Node node, DatabaseActionStatus stat)
	{
		m_statMap.put(node, stat);
	}
	
	/**
	 * Returns if <code>errorID</code> passed was set for any of the 
	 * <code>DatabaseActionStatus</code> objects that are part of this object.
	 * @param errorID
	 * @return boolean true if error ids match; false if no match
	 */
	public boolean isError(int errorID)
	{
		for (Node node : m_statMap.keySet())
		{
			DatabaseActionStatus das = getDatabaseActionStatus(node);
			  if (das.isError(errorID))
			  {
				  return true;
			  }
		}
		
		return false;
	}
	
	public boolean isError()
	{
		for (Node node : m_statMap.keySet())
		{
			DatabaseActionStatus das = getDatabaseActionStatus(node);
			  if (das.isError())
			  {
				  return true;
			  }
		}
		
		return false;
	}
	
	/**
	 * To be able to declare success, there must be at least one success and no failure.
	 */
	public boolean isSuccess()
	{
		boolean anySuccess = false;
		boolean anyError = false;
		
		for (Node node : m_statMap.keySet())
		{
			DatabaseActionStatus das = getDatabaseActionStatus(node);
			if (!das.isWarning() && !das.isError())
			{
				anySuccess = true;
			}
			else
			  if (das.isError())
			  {
				  anyError = true;
			  }
		}
		
		Trace.out(String.valueOf(!anyError && anySuccess));
		return !anyError && anySuccess;
	}
	
	/**
	 * To be warning, all entry need to be in warning without failure.
	 * This code assume that warning does not create a exception 
	 * thrown to caller
	 */
	public boolean isWarning()
	{
		boolean isWarn = false;
		
		for (Node node : m_statMap.keySet())
		{
			DatabaseActionStatus das = getDatabaseActionStatus(node);
			if (das.isError())
			{
				return false;
			}
			else
			  if (das.isWarning())
			  {
				  isWarn = true;
			  }
			  else
			  {
				  return false;
			  }
		}
		
		return isWarn;
	}
	
	/**
	 * Returns a consolidated warning message from all the subordinate level.
	 * Assumes error state on any level will result in an exception
	 * @return String a warning message from all the subordinates.
	 */
	String getWarningMessage()
	{
		// Returns an empty string unless every node is in the warning state.
		if (!isWarning())
		{
			return "";
		}
		
		StringBuilder warnMsg = new StringBuilder();
		
		for (Node node : m_statMap.keySet())
		{
			try
			{
				DatabaseActionStatus das = getDatabaseActionStatus(node);
				if (das.isWarning())
				{
					String nodeName = node.getName();
					warnMsg.append(nodeName);
					warnMsg.append(" : ");
					warnMsg.append(das.getWarningMessage());
					warnMsg.append(LSEP);
				}
			}
			catch (NodeException e)
			{
				Trace.out("WARNING: node name could not be found."); // should never get here
			}
		}
		
		return warnMsg.toString();
	}
	
	/**
	 * Returns error message for the error ID set.
	 * @param errorID key for which error needs to be fetched from this object.
	 */
	String getErrorMessage(int errorID)
	{
		StringBuilder failedMsg = new StringBuilder();
		
		for (Node node : m_statMap.keySet())
		{
			try
			{
				DatabaseActionStatus das = getDatabaseActionStatus(node);
				if (das.isError(errorID))
				{
					String nodeName = node.getName();
					failedMsg.append(nodeName);
					failedMsg.append(":");
					failedMsg.append(das.getErrorMessage(errorID));
					failedMsg.append(LSEP);
				}
			}
			catch (NodeException e)
			{
				Trace.out("WARNING: node name could not be found."); // should never get here
			}
		}
		
		return failedMsg.toString();
	}
	
	/**
	 * Returns success word out of all success status set on this/sub objects.
	 * Only nodes with neither an error nor a warning are included.
	 */
	String getSuccessMessage()
	{
		StringBuilder sucMsg = new StringBuilder();
		
		for (Node node : m_statMap.keySet())
		{
			try
			{
				DatabaseActionStatus das = getDatabaseActionStatus(node);
				if (!das.isError() && ! das.isWarning())
				{
					String nodeName = node.getName();
					sucMsg.append(nodeName);
					sucMsg.append(":");
					
					for (String msg : das.getMessage())
					{
						sucMsg.append(msg);
					}
					
					sucMsg.append(LSEP);
				}
			}
			catch (NodeException e)
			{
				Trace.out("WARNING: node name could not be found."); // should never get here
			}
		}
		
		return sucMsg.toString();
	}
	
	/**
	 * Returns the consolidated error message stored till now on this/sub objects.
	 * This method shd only be called if there is one.
	 */
	public String getErrorMessage()
	{
		StringBuilder failedMsg = new StringBuilder();
		
		for (Node node : m_statMap.keySet())
		{
			try
			{
				DatabaseActionStatus das = getDatabaseActionStatus(node);
				if (das.isError())
				{
					String nodeName = node.getName();
					failedMsg.append(nodeName);
					failedMsg.append(":");
					failedMsg.append(das.getErrorMessage());
					failedMsg.append(LSEP);
				}
			}
			catch (NodeException e)
			{
				Trace.out("WARNING: node name could not be found."); // should never get here
			}
		}
		
		return failedMsg.toString();
	}
}
