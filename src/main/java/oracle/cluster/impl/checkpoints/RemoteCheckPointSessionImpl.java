/*
 * Loads one checkpoint file copied from a remote node and exposes its checkpoints and failures
 * read-only. The constructor parses the local copy, which is checkPointXMLLoc plus a dot and the
 * node name, with CheckPointReader. It collects each checkpoint in state 2 into failedCheckPoints,
 * in file order. If the copy is missing, the checkpoints, failures and remoteNode stay null and
 * the getters return null.
 */
package oracle.cluster.impl.checkpoints;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.cluster.checkpoints.CheckPoint;
import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.checkpoints.RemoteCheckPointSession;
import oracle.ops.mgmt.trace.Trace;

public class RemoteCheckPointSessionImpl implements RemoteCheckPointSession
{

	public String checkPointXMLLoc = null;
    public Vector checkPoints = null;
    private Vector failedCheckPoints = null;
    private HashMap  failedCheckpointFiles = null;
    private String 	remoteNode = null;
    private boolean fileSet = true;
    /**
     * Static, so each call to setIndexSessionObject replaces the value for every instance.
     */
    private static RemoteCheckPointIndexSessionImpl oicsIndexSess;
	private String checkpointFileNameOnLocalNode = "";
                      
	public RemoteCheckPointSessionImpl(String remoteNode, String checkPointXMLLoc)
	{
		CheckPointUtil util = new CheckPointUtil();
		// This suffix rule must match the one RemoteCheckPointIndexSessionImpl uses when copying,
		// or the file is not found.
		checkpointFileNameOnLocalNode = checkPointXMLLoc + "." + remoteNode;
		if (util.fileExists(checkpointFileNameOnLocalNode))
		{
			this.checkPointXMLLoc = checkPointXMLLoc;
			this.remoteNode = remoteNode;
			CheckPointReader checkpointReader = new CheckPointReader(
					checkpointFileNameOnLocalNode);
			try
			{
				checkpointReader.buildCheckpoints();
			} catch (CheckPointException e)
			{
				Trace.out("Checkpoint:" + e.getMessage());
			}

			checkPoints = checkpointReader.getCheckPoints();
			Iterator itr = checkPoints.iterator();
			while (itr.hasNext())
			{
				CheckPoint oics = (CheckPoint) itr.next();
				// state 2 = failed
				if (oics.getCheckPointState() == 2)
				{
					if (failedCheckPoints == null)
					{
						failedCheckPoints = new Vector();
					}
					// fileSet makes the entry mapping this file to its node be recorded only once,
					// on the first failed checkpoint, while every failed checkpoint is still added
					// to the list.
					if (fileSet)
					{
						if (failedCheckpointFiles == null)
						{
							failedCheckpointFiles = new HashMap();
						}

						failedCheckpointFiles.put(checkPointXMLLoc, remoteNode);
						fileSet = false;
					}

					failedCheckPoints.add(oics);

				}

			}
		}
		else
		{
			Trace.out("Checkpoint:CheckpointFile :" + checkPointXMLLoc + " not found,creating one for this session");
		}
		
	}

	public CheckPoint getCheckPoint(String checkPointName)
	{
		boolean checkPointFound = false;
		if (checkPoints != null)
		{
			int sizeofList = checkPoints.size();
			for (int k = 0; k < sizeofList; k++)
			{
				CheckPoint obj = (CheckPoint) checkPoints.get(k);
				// Names are compared ignoring case, and the first match in file order is returned.
				if (obj.getCheckPointName().equalsIgnoreCase(checkPointName))
				{
					checkPointFound = true;
					return obj;
				}
			}

		}

		return null;
	}

	public List getAllCheckPoints()
	{
		if (checkPoints != null)
			return checkPoints;
		else return null;
	}

	@Override
	public List getAllFailedCheckPoints()
	{
		if (failedCheckPoints != null)
		return failedCheckPoints;
		else return null;
		
	}

	@Override
	public CheckPoint getLastFailedCheckPoint()
	{
		// Gives the last failed checkpoint in file order; the vector is created only when a failed
		// checkpoint is added, so it is never empty here.
		if (failedCheckPoints != null)
			return (CheckPoint) failedCheckPoints.lastElement();
		else return null;
	}

	
	public HashMap getFailedCheckPointFiles()
	{
		if (failedCheckpointFiles != null)
		{
			return failedCheckpointFiles;
		}
		else return null;
	}
	
	public void setIndexSessionObject(RemoteCheckPointIndexSessionImpl oicsIndexSessref)
	{
		oicsIndexSess = oicsIndexSessref;
	}
	
	@Override
	public String getRemoteNode()
	{
		if (remoteNode != null)
			return remoteNode;
		else return null;
	}

}
