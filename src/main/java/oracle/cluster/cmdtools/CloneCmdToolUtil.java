package oracle.cluster.cmdtools;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;

/**
 * The CloneCmdToolUtil class is the class used to run a clone tool
 * on the local node.
 */

public class CloneCmdToolUtil
{


   private String    m_toolName;

   private String    m_srcLoc;



   /**
    * Only stores the values; the CmdToolUtil is built again on each executeLocally call.
    */
   public CloneCmdToolUtil(String toolName, String srcLoc) throws CmdToolUtilException
   {
      m_toolName = toolName;
      m_srcLoc = srcLoc;
   }

   /**
    * Run the command on localnode
    *
    * @param  args      arguments to the cmd
    * @param  env       environment variables for the cmd
    *
    * @return  CommandResult
    */
   public CommandResult executeLocally(String[] args, String[] env) throws CmdToolUtilException
   {
      try
      {
          CmdToolUtil m_cmdtool = new CmdToolUtil(m_toolName, m_srcLoc);
          CommandResult m_result = new CommandResult();
          m_result = m_cmdtool.executeLocally (args, env, true);
          return m_result;
      }
      catch(CmdToolUtilException ctue)
      {
          // Rebuilds the command line for the error message. The location and name are joined with
          // no separator, so srcLoc is expected to end with one.
          String command = m_srcLoc + m_toolName + (args == null ? "" : " " + String.join(" ", args));
          throw new CmdToolUtilException(PrCtMsgID.CLONE_COMMAND_LOCAL_FAILED, command);
      }
   }

}
