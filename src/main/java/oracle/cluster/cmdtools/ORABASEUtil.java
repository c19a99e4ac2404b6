package oracle.cluster.cmdtools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.ClusterWindows;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * Finds ORACLE_BASE for a given Oracle Home. On Unix it runs <home>/bin/orabase; on Windows it
 * reads the registry key named in bin/oracle.key.
 */
public class ORABASEUtil
{
  private static final String ORABASE = new SystemFactory().
      CreateSystem().getExeName("orabase");
  private static final String EXE_LOC = "bin";
  private static final String[] ORABASE_DEP =
    {ORABASE};
  private static final boolean s_isUnixSystem = new SystemFactory().
      CreateSystem().isUnixSystem();
  /**
   * The Oracle home given to this instance.
   */
  private String oraHome;
  private CmdToolUtil m_cmdTool;

   /**
    * This is ORABASEUtil constructor. The orabase tool is invoked from the
    * given Oracle Home.
    * 
    * @param oracleHome The ORACLE_HOME directory
    * 
    * @exception CmdToolUtilException
    */
  public ORABASEUtil(String oracleHome) throws CmdToolUtilException
  {
    CmdToolUtil.assertDir(oracleHome, true);
    oraHome = oracleHome;

    String toolLoc = oracleHome;
    toolLoc = toolLoc + File.separator + EXE_LOC;

    m_cmdTool = new CmdToolUtil(ORABASE, toolLoc, ORABASE_DEP);
    Trace.out("Toolname: " + ORABASE + "   ---   Tool location: " + toolLoc +
              "Tool dependencies: " + ORABASE_DEP);
  }

  /**
   * Returns ORACLE_BASE for the Oracle home that is used to create this class.
   * Executes the command on localnode
   * 
   * @return ORACLE_BASE String containing the oracle_base location
   * 
   * @exception CmdToolUtilException
   */
  public String getORABASE_LOC() throws CmdToolUtilException
  {
    return getORABASE_LOC("localnode");
  }

  /**
   * Returns ORACLE_BASE for the Oracle Home that is used to create this class
   * on the specified node.
   *
   * - "localnode" : on Unix, executes the orabase command locally
   * - "nodename"  : on Unix, executes the orabase command on the given node;
   *                 on Windows, reads ORACLE_BASE from the registry of the
   *                 given node
   *
   *@return ORACLE_BASE String containing the oracle_base location on the given node
   * @exception CmdToolUtilException
   */

  public String getORABASE_LOC(String nodeName) throws CmdToolUtilException
  {
    if (s_isUnixSystem)
    {
      CmdToolUtil.assertNode(nodeName);

      // orabase takes no arguments and reads the home only from the ORACLE_HOME variable.
      String[] args = new String[0];
      String[] env = new String[1];
      env[0] = "ORACLE_HOME=" + oraHome;

      CommandResult result = null;

      // Here the local sentinel is "localnode", which differs from OPATCHUtil's "local=node".
      if (nodeName.equals("localnode"))
      {
        result = m_cmdTool.executeLocally(args, env);
      }
      else
      {
        result = m_cmdTool.execute(nodeName, args, env, false);
      }

      // A failure with no message falls through. Any output is then returned as if the call had
      // succeeded.
      if (result.getBooleanResult() == false)
      {
        String[] errorString = result.getResultString();
        if (errorString != null && errorString.length > 0)
        {
          Trace.out("cmdTool.execute() failed.");
          StringBuilder stringBuilder = new StringBuilder("");
          for (int i = 0; i < errorString.length; i++)
            stringBuilder.append(errorString[i]);

          throw new CmdToolUtilException(
            PrCtMsgID.ORABASE_FAIL, new Object[]
            {
              stringBuilder.toString()});
        }
      }
      String[] cmdOutput = result.getResultString();
      if (cmdOutput != null && cmdOutput.length >= 1)
      {
        // Only the first output line is returned, holding the path.
        return cmdOutput[0];
      }
      else
      {
        Trace.out("orabase command succeeded, but produced empty output, " +
                  "throwing CmdToolUtilException");
        throw new CmdToolUtilException(
          PrCtMsgID.COMMAND_TOOL_FAIL, ORABASE, nodeName);
      }
    }

    // The Windows path. nodeName is not asserted here, and "localnode" is passed on to the
    // registry lookup as is.
    String oracleBaseLoc = null ;
    String oracleKeyLoc = oraHome + File.separator + "bin" + File.separator
                           + "oracle.key";
    BufferedReader br = null;
    String oracleConfigLoc = null;
    String oracleBaseName = "ORACLE_BASE";
    try
    {
      br = new BufferedReader(new FileReader(oracleKeyLoc));
      // The first line of oracle.key is the registry subkey under HKEY_LOCAL_MACHINE. If the file
      // is empty this is null and the key becomes "...\null".
      oracleConfigLoc = br.readLine();
    }
    catch(IOException e)
    {
      throw
       new CmdToolUtilException(
         PrCtMsgID.ORACLE_KEY_READ_FAIL, new Object[]
         {
           e.getMessage()});
    }
    finally
    {
       if(br != null)
       {
         try
         {
           br.close();
         }
         catch(IOException e)
         {
           throw
            new CmdToolUtilException(
              PrCtMsgID.ORACLE_KEY_READ_FAIL, new Object[]
              {
                e.getMessage()});
         }
       }
    }
    // On Windows, File.separator is a backslash, which gives a registry path such as
    // HKEY_LOCAL_MACHINE\<subkey>.
    oracleConfigLoc = "HKEY_LOCAL_MACHINE" + File.separator + oracleConfigLoc;
    Trace.out("Key Location: " + oracleConfigLoc);

    try
    {
      ClusterWindows cw = new ClusterWindows();
      oracleBaseLoc = cw.getRegStringDataOnNode(oracleConfigLoc, oracleBaseName,
        nodeName);
    }
    catch (ClusterException ce)
    {
      throw new CmdToolUtilException(ce);
    }
    Trace.out("Oracle Base Location: " + oracleBaseLoc);
    // A missing value is thrown as an error, never returned as null.
    if (oracleBaseLoc == null)
    {
      Object[] args =
      {
        oracleConfigLoc + File.separator + oracleBaseName, nodeName};
      throw new CmdToolUtilException(
        PrCtMsgID.ORACLE_BASE_KEY_NULL, args);
    }

    return oracleBaseLoc;

  }
}
