package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * getcrshome command line tool wrapper.
 * 
 *
 */
public class GETCRSHOMEUtil
{
   // some constants
   private static final String  GETCRSHOME =
      new SystemFactory().CreateSystem()
      .getExeName("getcrshome"); // name of the command

   private static final String  EXE_LOC = "srvm" + File.separator + "admin";

   private static final String[] GETCRSHOME_DEP
      = {GETCRSHOME}; // depends only on the getcrshome binary itself.

   // platform specific flag
   private static final boolean s_isUnixSystem
      = new SystemFactory().CreateSystem().isUnixSystem();
   
   // member variables to hold object data
   private CmdToolUtil m_cmdTool;            // execution framework

   /**
    * Constructs a new getcrshome object.
    * 
    * @param oracleHome the home directory containing getcrshome.
    *
    * @exception CmdToolUtilException.
    */
   public GETCRSHOMEUtil(String oracleHome) throws CmdToolUtilException
   {
      CmdToolUtil.assertDir(oracleHome, true);

      String toolLoc = oracleHome;
      // On Unix the binary is looked up under srvm/admin of the home, elsewhere under bin.
      if (s_isUnixSystem) {
         toolLoc += File.separator + EXE_LOC;
      }
      else {
         toolLoc += File.separator + "bin";
      }

      String[] toolDeps = GETCRSHOME_DEP;

      // store all the information
      m_cmdTool = new CmdToolUtil(GETCRSHOME, toolLoc, toolDeps);
      // toolDeps is an array, so this trace prints its identity rather than its contents.
      Trace.out("Toolname: " + GETCRSHOME + "   ---    Tool location: " 
              + toolLoc + "Tool dependencies: " + toolDeps);
   }

   /**
    * Returns the ORACLE_HOME directory on this node.
    *  
    * @return the ORACLE_HOME directory on this node as a String.
    */
   public String getORACLE_HOME() throws CmdToolUtilException
   {
      // Runs the same local getcrshome query as getCRS_HOME(); the two results are identical.
      return getCRS_HOME("localnode");
   }

   /**
    * Returns the CRS_HOME directory on this node.
    *  
    * @return the CRS_HOME directory on this node as a String.
    */
   public String getCRS_HOME() throws CmdToolUtilException
   {
      return getCRS_HOME("localnode");
   }

   /**
    * Retrieves the CRS Home directory for a particular node.
    * 
    * @param nodeName the name of the node whose CRS Home needs to be found out.
    * 
    * @exception CmdToolUtilException if the getcrshome command fails or
    *            produces no output.
    * 
    * @return the CRS Home directory on the nodeName as a String.
    */
   public String getCRS_HOME(String nodeName) throws CmdToolUtilException
   {

      //assert the validity of the arguments.
      CmdToolUtil.assertNode(nodeName);

      // create the getcrshome commandline arguments
      String[]     args = new String[0];

      // create the env
      String[]     env  = null;

      // create store the result
      CommandResult result = null;

      // check whether the call is to execute the command locally or
      // remotely.
      if (nodeName.equals("localnode")) {
         // The local path skips remote execution; any other name, including a differently spelled
         // local host, goes through execute.
         result =  m_cmdTool.executeLocally(args, env);
      }
      else {
         result =  m_cmdTool.execute(nodeName, args, env, false);
      }


      // check if the cmdTool.execute call failed.
      if (!result.getBooleanResult()) {

         String[] errorString = result.getResultString();
         // if the getcrshome command result string has any error details,
         // throw an exception, then return.
         if (errorString != null && errorString.length > 0) {
            // The getcrshome command has encountered errors. Retrieve the
            // result string returned by the getcrshome command, and get the
            // relevant details.
            Trace.out("cmdTool.execute() failed.");
				
            //result from the getcrshome command
            StringBuilder stringBuilder = new StringBuilder("");
            
            // Error lines are joined with no separator, so multi-line output runs together in the
            // message.
            for (int i = 0; i < errorString.length; i++) {
               stringBuilder.append(errorString[i]);
            }
				
            //if the nodeName is null then it means that the local node is
            //supposed to be processed.
            if (nodeName == null) {
               //construct and throw the exception
               throw new CmdToolUtilException(PrCtMsgID.GETCRSHOME_FAIL,
                                              new Object[] {
                                                 stringBuilder.toString()
                                              });
            } else {
               //construct and throw the exception
               throw new CmdToolUtilException(PrCtMsgID.GETCRSHOME_FAIL,
                                              nodeName,
                                              stringBuilder.toString());
            }
         }

      }
      // return the result of the getcrshome command execution.
      String []   cmdOutput = result.getResultString();
      // Only the first output line is taken as the home; any further lines are ignored.
      if(cmdOutput !=null && cmdOutput.length>=1)
      {
        return cmdOutput[0];
      }
      else
      {
        //Should never hit please check for other similar errors
        //Note not intl.
        Trace.out("getcrshome command succeeded, but produced empty output, throwing CmdToolUtilException");
        // Reached on success with no output, or on failure with no error text.
        throw new CmdToolUtilException(PrCtMsgID.COMMAND_TOOL_FAIL,
                                       GETCRSHOME,
                                       nodeName);
      }
   }
}
