package oracle.ops.verification.framework.global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.RemoteResponseEvent;
import oracle.ops.mgmt.cluster.RemoteResponseListener;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Global handler to be used for running commands against the cluster
 * using the ClusterCmd class with arguments.
 */
public class GlobalHandler implements RemoteResponseListener
{
  /**
   * The listener to invoke when partial data is available from
   * the remote node.
   */
  RemoteResponseListener m_partialDataHandler;
 
  /**
   * The listener to invoke when complete data is available from
   * the remote node.
   */
  RemoteResponseListener m_completeDataHandler;

  /**
   * Default constructor.
   */
  public GlobalHandler()
  {
    // Neither listener is set, so the callbacks below use their built-in handling: a status trace
    // for partial data and a plain trace for complete data.
    this(null, null);
  } // GlobalHandler

  /**
   * Construct a global handler with the provided listener
   * @param extlListener [IN] External listener to be used for all
   *			    callbacks
   */
  public GlobalHandler(RemoteResponseListener extlListener)
  {
    // One listener receives both the partial-data and the complete-data callbacks.
    this(extlListener, extlListener);
  } // GlobalHandler

  /**
   * Constructor to initialize the global handler with
   * partial data and complete data listeners
   * @param partialDataHandler [IN] Listener for handling partial data
   * @param completeDataHandler [IN] Listener for handling complete data
   */
  public GlobalHandler(RemoteResponseListener partialDataHandler, 
                       RemoteResponseListener completeDataHandler)
  {
    m_partialDataHandler = partialDataHandler;
    m_completeDataHandler = completeDataHandler;
  } // GlobalHandler

  /**
   * Submits commands for distributed runtime. This variant assumes that the 
   * command implementation inherits VerificationCommand. 
   * @param cmdArray [IN] Array of commands to be run on the cluster. 
   * @param timeLimit [IN] Time Limit specified for the commands
   * @param resultSet [INOUT] Result set for the check represents the 
   *                results of cluster execution
   */  
  public synchronized boolean submit(Command[] cmdArray, int timeLimit, 
                                     ResultSet resultSet)
  {
    // Give every result an initial status and register it with the
    // result set; the execution overwrites it with the actual status.
    int cmdCount = cmdArray.length;

    for (int i = 0; i < cmdCount; i++)
    {
      // Every element must be a VerificationCommand; any other Command makes this cast throw
      // ClassCastException before anything is submitted.
      VerificationCommand vfyCmd = (VerificationCommand) cmdArray[i];
      String node = vfyCmd.getNodeName();
      Result result = vfyCmd.getResult();
      // Status 5 is the starting value for every result; the execution is expected to overwrite
      // it, and the result is registered under its node before submission.
      result.setStatus(5);
      resultSet.addResult(node, result);
    } // for - i

    boolean cmdResult = false;
    ClusterCmd clusterCmd = new ClusterCmd();

    try
    {   // this is where the command execution takes place
      // This call blocks until the cluster run returns. Its boolean is not used; the method's
      // return value comes from the result set alone.
      cmdResult = clusterCmd.submit(cmdArray);
    } // try
    catch (ClusterException e)
    {
      String exceptionMsg = e.getMessage();
      Trace.out("CLUSTEREXCEPTION: " + exceptionMsg + "\n" + Trace.getStackTrace(e));

      Trace.out("GlobalHandler::EXCEPTION: ClusterException[Thread:" + 
	        Thread.currentThread().getName() + "]: " + exceptionMsg);
      
      if (VerificationUtil.isStringGood(exceptionMsg))
      {
	// Messages containing "1002", "<CV_VRES>" or "<CV_ERES>" are only traced and logged. Any other
	// message is added to the result set and to the commands of each node it names.
	if (!((exceptionMsg.contains("1002")) ||
	      (exceptionMsg.contains("<CV_VRES>")) ||
	      (exceptionMsg.contains("<CV_ERES>"))))
	{
	  resultSet.addErrorDescription(new ErrorDescription(exceptionMsg));

	  for (int i = 0; i < cmdCount; i++)
	  {
	    VerificationCommand vfyCmd = (VerificationCommand) cmdArray[i];
	    String node = vfyCmd.getNodeName();

	    // A node is matched by substring, so a node whose name is part of another node's name also
	    // receives the error.
	    if (exceptionMsg.contains(node))
	    {
	      vfyCmd.setExceptionError(exceptionMsg);
	    } // if
	  } // for - i
	}
      }
      
      VerificationLogData.logError("GlobalHandlerEXCEPTION: " + exceptionMsg + 
                                   "\n" + Trace.getStackTrace(e));
    } // catch

    // iterate over the command array and fetch the
    // commands execution details.
    for (int i = 0; i < cmdCount; i++)
    {
      // This loop runs whether or not the submission threw, so execution details are collected
      // even after a ClusterException.
      VerificationCommand vfyCmd = (VerificationCommand)cmdArray[i];
      Result result = vfyCmd.getResult();
      String errDetails = vfyCmd.fetchExecutionDetailsMessage();

      if (VerificationUtil.isStringGood(errDetails))
      {
	result.addErrorDescription(new ErrorDescription(errDetails));
	result.setExecutionErrorDetails(errDetails);
      }

      String logDetails = vfyCmd.fetchExecutionLogDetails();

      if (VerificationUtil.isStringGood(logDetails))
      {
	result.setExecutionLogDetails(logDetails);
      }
    }

    // The overall status is recomputed only after every command's details have been folded into
    // its result.
    resultSet.setStatus();

    if(resultSet.allSuccess())
    {
      return true;
    }
    else
    {
      return false;
    }
  } // submit

  /**
   * Submits commands for distributed runtime. This variant assumes that the 
   * command implementation inherits VerificationCommand. It batches the 
   * commands per node so that at most cmdsPerNode commands are submitted
   * to a node at a time.
   * @param cmdArray [IN] Array of commands to be run on the cluster. 
   * @param timeLimit [IN] Time Limit specified for the commands
   * @param resultSet [INOUT] Result set for the check represents the 
   *                results of cluster execution
   * @param cmdsPerNode [IN] number of commands to run concurrently per node.
   */  
  public synchronized boolean submit(Command[] cmdArray, int timeLimit, 
                                     ResultSet resultSet, int cmdsPerNode)
  {
    // retVal is never changed or read; the return value comes from resultSet.
    boolean retVal = true;
    List<Command> cmdList = new ArrayList<Command>();
    List<Command> tmpCmdList = null;
    HashMap<String,List<Command>> nodeMap = new HashMap<String,List<Command>>();

    // Each pass submits at most cmdsPerNode commands per node and moves the rest to the next pass.
    // For example, 5 commands on one node with cmdsPerNode 2 run in passes of 2, 2 and 1. If
    // cmdsPerNode is 0 or less, no command is ever taken, cmdArray never shrinks, and the loop
    // does not end.
    while (cmdArray.length > 0)
    {
      nodeMap.clear();
      cmdList.clear();

      for (Command cmd : cmdArray)
      {
        // This uses Command.getNode(), while the single-batch submit keys results by
        // VerificationCommand.getNodeName().
        String node = cmd.getNode();
        tmpCmdList = nodeMap.get(node);

        if (tmpCmdList == null)
        {
          tmpCmdList = new ArrayList<Command>();
          nodeMap.put(node, tmpCmdList);
        }

        if (tmpCmdList.size() < cmdsPerNode)
        {
          tmpCmdList.add(cmd);
        }
        else
        {
          cmdList.add(cmd);
        }
      }

      tmpCmdList = new ArrayList<Command>();

      // The batch order follows HashMap iteration, so the original command order is not kept
      // between nodes.
      for (Object obj : nodeMap.values())
      {
        tmpCmdList.addAll((List<Command>)obj);
      }

      cmdArray = tmpCmdList.toArray(new Command[0]);
      // Each batch writes into a fresh ResultSet that is then merged, so the allSuccess check in
      // the inner submit sees only that batch.
      ResultSet rs = new ResultSet();
      // This nested call is to a synchronized method on the same object, and it works because Java
      // monitors are reentrant.
      submit(cmdArray, timeLimit, rs);
      resultSet.uploadResultSet(rs);
      cmdArray = cmdList.toArray(new Command[0]);
    }

    return (resultSet.allSuccess());
  } // submit

  /**
   * Default handler for partial data.
   * @param e [IN] The remote response event
   */
  @Override
  public synchronized void partialDataReceived(RemoteResponseEvent e)
  {
    Trace.out("Entered GlobalHandler::partialDataReceived() [Thread:" + 
              Thread.currentThread().getName() + "]");

    // A configured listener replaces the default handling entirely. The default handling below
    // requires the event's command to be a VerificationCommand.
    if (m_partialDataHandler != null)
    {
      m_partialDataHandler.partialDataReceived(e);
    }
    else
    {
      VerificationCommand vfyCmd = (VerificationCommand) e.getCommand();
      Result result = vfyCmd.getResult();
      String nodeName = vfyCmd.getNodeName();
      
      // Only status 1 is logged as success; every other status is logged as a failure.
      if (result.getStatus() == 1)
      {
        Trace.out("GlobalHandler::partialDataReceived: Operation was successful on node:" 
                  + nodeName + " [Thread:" + Thread.currentThread().getName() + "]");
      }
      else
      {
        Trace.out("GlobalHandler::partialDataReceived: Operation failed on node:" 
                  + nodeName + " [Thread:" + Thread.currentThread().getName() + "]");
      }
    }
  } // partialDataReceived

  /**
   * Handler called by the client API when the complete data is
   * available from the remote node. 
   * @param e [IN] The remote response event
   */
  @Override
  public synchronized void completeDataReceived(RemoteResponseEvent e)
  {
    Trace.out("Entered GlobalHandler::completeDataReceived() [Thread:" + 
              Thread.currentThread().getName() + "]");

    // Without a configured listener, complete data is only traced and not processed.
    if (m_completeDataHandler != null)
    {
      m_completeDataHandler.completeDataReceived(e);
    }
    else
    {
      Trace.out("GlobalHandler::completeDataReceived: Complete data recevied [Thread:" + 
                Thread.currentThread().getName() + "]");
    }
  } // completeDataReceived

} // GlobalHandler
