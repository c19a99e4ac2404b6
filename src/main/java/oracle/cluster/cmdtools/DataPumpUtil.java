package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * This is a utility class that encapsulates the use of expdp and impdp.
 *  
 */
public class DataPumpUtil 
{
   private final CmdToolUtil m_cmdTool;         // contains the CmdTool
   private final String       m_home;           // the CRS home directory
   
   // some constants
   private final String       BIN      = "bin";
   private final String       EXPDP    = "expdp";
   private final String       IMPDP    = "impdp";
   private final String       OHOME_ENV_VAR = "ORACLE_HOME=";
   private final String       LSEP     = System.getProperty("line.separator"); 
   
   /**
    * Constructs a new Data Pump utility object
    * 
    * @param crshome the location of the CRS home directory.
    * @param expdp true to use expdp, false to use impdp
    */
   public DataPumpUtil(String crshome, boolean expdp) throws CmdToolUtilException
   {
      CmdToolUtil.assertDir(crshome, true);              // verify the directory
      
      NativeSystem nativeSystem = new SystemFactory().CreateSystem();
      String tool  = expdp ? EXPDP : IMPDP;
      // The base name is turned into the platform's script file name before it is used both as the
      // tool and as its only dependency.
      tool = nativeSystem.getScriptFileName(tool);                // get the work tool name
      String toolLoc = crshome + File.separator + BIN;   // tool is under CRS_HOME/bin
      String[] toolDeps = { tool };                      // depends only on the tool itself
      
      // store all the information
      m_cmdTool  = new CmdToolUtil(tool, toolLoc, toolDeps);
      // Kept so each run can export ORACLE_HOME pointing at this same CRS home.
      m_home = crshome;
   }

   /**
    * Runs a command -- either expdp or impdp.
    * 
    * @param args arguments to the command
    * @param stdin stdin input to the command
    * @param env environment to run the command in 
    */
   public void runCmd(String[] args, String[] stdin, String[] env) throws CmdToolUtilException
   {
      // The caller's array is copied into one slot longer, so the caller's env is never modified;
      // ORACLE_HOME always goes last, after every caller entry. A null env throws
      // NullPointerException here.
      String[] envs = new String[env.length + 1];  // add ORACLE_HOME to the environment
      System.arraycopy(env, 0, envs, 0, env.length);
      envs[env.length] = OHOME_ENV_VAR + m_home;
      checkResult(m_cmdTool.execute("localnode", args, envs, stdin));
   }   
   
   /**
    * Checks the result from the execution and throws when encountering errors
    * 
    * @param res result from the execution.
    */
   private void checkResult(CommandResult res) throws CmdToolUtilException
   {
      // A failed run with no error text is not reported; the method returns as if the command
      // succeeded.
      if (!res.getBooleanResult()) {
         String[] error = res.getResultString();
         if (error != null && error.length > 0) {  // throw when errors are encountered
            // Error lines are joined with the platform line separator so the exception message
            // keeps the tool's line breaks.
            String errStr = Utils.getString(error, LSEP);
            Trace.out("Error found: %s", errStr);
            throw new CmdToolUtilException(PrCtMsgID.DATAPMP_FAILED, new Object [] {errStr});
         }
      }
   }
   
}
