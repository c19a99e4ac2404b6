/*
 * Checks whether the AFD driver is supported, installed or loaded on a node by running the
 * afddriverstate script from crsHome/bin through CmdToolUtil. The constructor fails early when the
 * script file is absent. checkAFDState then passes -orahome, the Oracle home and the state word as
 * arguments, runs the script on the named node, and hands the error, output or result lines to
 * processState. processState picks the pair of message ids for that state, and processOutput
 * returns true only when the first line contains the positive id.
 */
package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * Checks the state of the AFD driver using afddriverstate
 */
public class AFDDriverUtil
{
   /**
    * directory of where afddriverstate lies
    */
   private static final String EXE_LOC="bin";
   /**
    * AFD Driver States
    */
   private static final String AFD_DRIVER_STATE  = "afddriverstate";
   private static final String AFD_DRIVER_STATE_OH_OPTION  = "-orahome";
   /**
    * Platform-specific script file name, resolved once when the class loads.
    */
   private static final String AFD_DRIVER        = (new SystemFactory()).CreateSystem().getScriptFileName(AFD_DRIVER_STATE);
   private final String[]      AFD_DRIVER_DEP    = { AFD_DRIVER };
   /**
    * Message ids printed by afddriverstate
    */
   private static final String AFD_SUPPORTED   = "AFD-9200";
   private static final String AFD_NOT_SUPPORTED   = "AFD-9201";
   private static final String AFD_OS_NOT_SUPP = "AFD-618";
   private static final String AFD_INSTALLED   = "AFD-9203";
   private static final String AFD_NOT_INSTALLED   = "AFD-9204";
   private static final String AFD_LOADED   = "AFD-9205";
   private static final String AFD_NOT_LOADED   = "AFD-9206";

   private static final String NEWLINE   = System.getProperty("line.separator");

   /**
    * Member variables
    */ 
   private String m_crsHome;
   private CmdToolUtil  m_cmdtool; 

   /**
    * enum for the different support levels which can be checked for
    */
   public enum AFDDriverState  
   {
      /**
       * toString returns these lower-case words, which are passed as the last argument to
       * afddriverstate.
       */
      SUPPORTED ("supported"),
      INSTALLED ("installed"),
      LOADED ("loaded");
      
      private String m_state;
      AFDDriverState(String state) { m_state = state; }
      public String toString() { return m_state; }

   }

   /**
     * ctor AFDDriverUtil
     * @param crsHome
     *
     */
   public AFDDriverUtil(String crsHome) throws CmdToolUtilException
   {
      String driverLoc = crsHome + File.separator + EXE_LOC;
      File afdFileDriver = new File(driverLoc + File.separator + AFD_DRIVER);
      Trace.out("Checking file exists for: " + afdFileDriver);
      // Checking the file here makes a missing script fail in the constructor, with an error
      // naming crsHome and the relative path, rather than on first use.
      if (!afdFileDriver.exists())
      {
         throw new CmdToolUtilException(PrCtMsgID.AFD_DRIVER_NOT_FOUND, crsHome, EXE_LOC + File.separator + AFD_DRIVER);
      }
      m_cmdtool = new CmdToolUtil(AFD_DRIVER, driverLoc, AFD_DRIVER_DEP);
   }

   public boolean checkAFDState(AFDDriverState state, String oracleHome) throws CmdToolUtilException
   {
      // The two-argument form passes the literal node name "localnode", which checkAFDState also
      // uses to choose the local-node form of the no-output error.
      return checkAFDState(state, oracleHome, "localnode");
   }

   public boolean checkAFDState(AFDDriverState state, String oracleHome, String nodename) throws CmdToolUtilException
   {
      if (state == null)
      {
         throw new CmdToolUtilException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"state"});
      }
      
      // Validation runs before any command: state must be non-null, and the Oracle home directory
      // and the node name are checked by CmdToolUtil.
      CmdToolUtil.assertDir(oracleHome, true);
      CmdToolUtil.assertNode(nodename);
      
      String args[] = new String[3];
      args[0] = AFD_DRIVER_STATE_OH_OPTION;
      args[1] = oracleHome;
      args[2] = state.toString();

      CommandResult result = null;
 
      // The driver is executed on the given node, depending mainly on oracleHome.

      if (nodename!=null && !nodename.equals(""))
         result = m_cmdtool.execute(nodename, args, null, false, true, true);

      // On a failed run, error lines are preferred and output lines are used only when there are
      // no error lines. Either set is still scanned for the message ids rather than being treated
      // as a plain failure.
      if (result != null && !result.getBooleanResult())
      {
         Trace.out("result is negative");
         String errorString[] = result.getResultString();
         String outputString[] = result.getOutputString();
         String[] useString = null;

         if (errorString != null && errorString.length > 0)
         {
           useString = errorString;
         }
         else if (outputString != null && outputString.length > 0)
         {
           useString = outputString;
         }

         if(useString != null)
         {
            Trace.out("useString = " + Utils.getString(useString, NEWLINE));
            int len = useString.length;
            Trace.out("useString size = " + len);
            for (int i=0; i<len; i++)
               Trace.out(useString[i]);

            // The failure message does not always mean the driver is not installed,
            // e.g. the operating system may not be supported or a required tool may be missing.
            // processState checks the message ids directly. If OS not support / not installed, we will return false. 
            return processState(state, useString, nodename);
         }
      }

      // A successful run reads the result lines. When there are none, the exception names the node
      // unless the node is "localnode".
      String resultArr[] = result.getResultString();
      if (resultArr != null && resultArr.length > 0)
      {
         Trace.out("Printing AFD output");
         Trace.out(Utils.getString(resultArr, NEWLINE));
         return processState(state, resultArr, nodename);
      }
      else if (nodename.equals("localnode"))
      {
          throw new CmdToolUtilException(PrCtMsgID.AFD_DRIVER_NO_OUTPUT, state.toString());
      }
      else
      {
         throw new CmdToolUtilException(PrCtMsgID.AFD_DRIVER_NO_OUTPUT_NODE, state.toString(), nodename);
      }
   
   }

   private boolean processState(AFDDriverState state, String[] output, String nodename)
      throws CmdToolUtilException
   {
      // Each state maps to its own positive and negative message id; any other state returns
      // false.
      if (state == AFDDriverState.SUPPORTED)
      {
         return processOutput(output, AFD_SUPPORTED, AFD_NOT_SUPPORTED, nodename, state);
      }
      else if (state == AFDDriverState.INSTALLED)
      {
         return processOutput(output, AFD_INSTALLED, AFD_NOT_INSTALLED, nodename, state);
      }
      else if (state == AFDDriverState.LOADED)
      {
         return processOutput(output, AFD_LOADED, AFD_NOT_LOADED, nodename, state);
      }
      return false;
   }

   private boolean processOutput(String[] output, String passed, String notPassed, String nodename, AFDDriverState state)
      throws CmdToolUtilException
   {
      // Only the first line is searched for the positive id. For INSTALLED, a first line
      // containing AFD-9203 gives true.
      if (output[0].indexOf(passed)>=0)
      {
         return true;
      }
      else
      {
         for (String out : output)
         {
            // Every line is searched for the negative id of the state or the unsupported-OS id,
            // and a match gives false. When neither id appears, the result is also false.
            if (out.contains(notPassed) || out.contains(AFD_OS_NOT_SUPP))
            {
               return false;
            }
         }
      }
      return false;

   }
}
