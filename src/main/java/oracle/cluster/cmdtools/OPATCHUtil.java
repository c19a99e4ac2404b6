package oracle.cluster.cmdtools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * Wraps the opatch tool under <crsHome>/OPatch and parses the text output of lspatches,
 * lsinventory and query. Parsing matches fixed English phrases, so every command runs with the
 * English locale set in enforceEnglishVars.
 */
public class OPATCHUtil
{
  private static final String SEMICOLON_STR = ";";

  private static MessageBundle s_msgBundle = MessageBundle.getMessageBundle(
    PrCtMsgID.facility);
  private CmdToolUtil m_cmdtool;


  private String[] m_envs;
  private boolean m_isRemote = false;
  private String m_asUser = null;

  /**
   * Instance field, so its value is ready before the OPATCHUTL and OPATCHUTL_DEP initializers
   * below, which are declared after it, use it.
   */
  NativeSystem nativeSystem = new SystemFactory().CreateSystem();

  private final String OPATCHUTL = nativeSystem.getExeName("opatch");
  private static final String OPATCH_EXE_LOC = "OPatch";
  private final String[] OPATCHUTL_DEP = {OPATCHUTL};

  public static final String OPATCH_ORACLE_HOME_OPTION = "-oh";
  private static final String OPATCH_JDK_OPTION = "-jdk";
  private static final String OPATCH_OUI_OPTION = "-oui_loc";
  private static final String OPATCH_PATCH_OPTION = "-patch";
  private static final String OPATCH_INV_LOC_OPTION = "-invPtrLoc";
  public static final String OPATCH_BUGS_OPTION = "-bugs";
  private static final String OPATCH_BUGS_FIXED_OPTION = "-bugs_fixed";

  private static final String OPATCH_IS_ROLLING_PATCH_OPTION = "-is_rolling_patch";
  public static final String OPATCH_COMMAND_LSPATCHES = "lspatches";
  private static final String OPATCH_COMMAND_LSINVENTORY = "lsinventory";
  public static final String OPATCH_COMMAND_QUERY = "query";
  private static final String PATCH_LOC = "/inventory/oneoffs/";

  private static final String NO_PATCHES =
    "There are no Interim patches installed in this Oracle Home";
  private static final String IS_ROLLING_PATCH_FIELD = "Patch is a rolling patch";

  private static final String INTERIM_PATCHES = "Interim patches";
  private static final String PATCH = "Patch";
  private static final String DESCRIPTION = "description:";
  private static final String LSINVENTORY_SUCCEEDED = "OPatch succeeded";
  private static final String BUGS_FIXED = "List of Bugs fixed";
  private static final String REGEX_ONLY_DIGITS = "\\d+";
  private static final String NEWLINE = System.getProperty("line.separator");
  /**
   * Sentinel node name. Methods taking a node name run the command locally when given exactly this
   * value; any other value is treated as a remote node.
   */
  private static final String LOCALNODE = "local=node";

  /**
    * This is OPATCHUtil constructor.
    *
    * @param crsHome The ClusterwareHome directory.
    *
    * @exception CmdToolUtilException If any assertion fails.
    */
  public OPATCHUtil(String crsHome)
    throws CmdToolUtilException
  {
    // This local is never read.
    String cHome = null;
    CmdToolUtil.assertDir(crsHome, true);
    String opatchLoc = crsHome + File.separator + OPATCH_EXE_LOC;
    m_cmdtool = new CmdToolUtil(OPATCHUTL, opatchLoc, OPATCHUTL_DEP);

    // The locale variables must be set before any command runs. Otherwise opatch may print
    // localized text and none of the phrase matches below would find anything.
    enforceEnglishVars();
  }

  /** 
   * Used to run opatch command with -invPtrLoc option as well as with
   * out -invPtrLoc option
   * 
   * @param crsHome - is used to build the opatch path
   * @param uInfo - is used to track the RemoteUserInfo
   * @param asUser - is used to track the user 
   *
   * @throws CmdToolUtilException If any assertion fails.
   * @throws InvalidArgsException If argument fails
   */
  public OPATCHUtil(String crsHome, RemoteUserInfo uInfo,
                          String asUser) 
                     throws CmdToolUtilException, InvalidArgsException
  {

    // asUser must be a non-empty string because remote commands run as this user.
    Utils.assertInput(crsHome, "OPATCHUtil-constr2-crsHome");
    Utils.assertInput(asUser, "OPATCHUtil-constr2-asUser");
    Utils.assertInputNotNull(uInfo, "OPATCHUtil-constr2-uInfo");

    String opatchLoc = crsHome + File.separator + OPATCH_EXE_LOC;

    // This form is built without the dependency list that the local-only constructor passes.
    m_cmdtool = new CmdToolUtil(uInfo, OPATCHUTL, opatchLoc);
    // Set before enforceEnglishVars so that inheritEnvironment skips merging the local process
    // environment, which would be wrong for a remote host.
    m_isRemote = true;

    enforceEnglishVars();
    m_asUser = asUser;
    Trace.out("cmd will be executed as %s", m_asUser);
    
    
  }
  
  /**
   * Executes "opatch lspatches -oh <oracleHome>" and returns the one-off
   * patch ID's
   * 
   * @param oracleHome The Oracle Home where opatch lspatches will be executed
   * 
   * @return A list of patch ID's
   * @throws CmdToolUtilException If any assertion fails.
   */
  public List<String> getIDPatchesLspatches(String oracleHome)
      throws CmdToolUtilException
  {
    return getIDPatchesLspatches(oracleHome, null);
  }
  
  /**
   * Executes "opatch lspatches -oh <oracleHome>" and returns the one-off
   * patch ID's
   * 
   * @param oracleHome The Oracle Home where opatch lspatches will be executed.
   * @param invLoc The inventory pointer file that will be used in the opatch 
   * command line.
   * 
   * @return A list of patch ID's 
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  public List<String> getIDPatchesLspatches(String oracleHome, String invLoc)
      throws CmdToolUtilException
  {
    CommandResult result = null;
    String[] output = null;
    
    // A null invLoc leaves out -invPtrLoc, so opatch falls back to its own default inventory
    // pointer.
    if (invLoc != null)
    {
      String[] args =
      {OPATCH_COMMAND_LSPATCHES, OPATCH_ORACLE_HOME_OPTION, oracleHome,
          OPATCH_INV_LOC_OPTION, invLoc};
      result = m_cmdtool.executeLocally(args, m_envs, true);
    }
    else
    {
      String[] args =
      {OPATCH_COMMAND_LSPATCHES, OPATCH_ORACLE_HOME_OPTION, oracleHome};
      result = m_cmdtool.executeLocally(args, m_envs, true);
    }

    // A failure with no message text is not thrown here. The output is parsed anyway and, if it is
    // null, the generic error further down reports it.
    if (!result.getBooleanResult())
    {
      String[] errorString = result.getResultString();

      if (errorString != null && errorString.length > 0)
      {
        throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSPATCHES_FAIL_WITH_MSG,
            new Object[] {oracle.ops.util.Utils.getString(errorString, NEWLINE)});
      }
    }

    String[] resultStr = result.getResultString();

    // Output may come back as one string holding several lines. It is split on the platform line
    // separator, so a remote host that uses a different separator is left as one line.
    if (resultStr != null && resultStr.length > 0
        && resultStr[0].contains(NEWLINE))
    {
      output = resultStr[0].split(NEWLINE);
    }
    else
    {
      output = resultStr;
    }

    List<String> IDPatches = new ArrayList<String>();

    if (output == null)
    {
      throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSPATCHES_FAIL_WITH_MSG,
          new Object[] {m_cmdtool.getSourceLocation()});
    }

    for (String s : output)
    {
      // Once this phrase is seen, an empty list is returned at once, even if earlier lines held
      // IDs.
      if (s.contains(NO_PATCHES))
        return new ArrayList<String>();

      // Each lspatches line is expected to look like "<id>;<description>". Only the first field is
      // kept, and only when it is all digits; headers and "OPatch succeeded" lines are dropped.
      String[] row = s.split(SEMICOLON_STR);
      String idPatch = row[0].trim();

      if (isNumber(idPatch))
      {
        IDPatches.add(idPatch);
      }
    }
    return IDPatches;
  }

  /**
   * Executes "opatch lspatches -oh <oracleHome>" and returns the one-off
   * patch ID's
   * 
   * @param oracleHome The Oracle Home where opatch lspatches will be executed.
   * @param invLoc The inventory pointer file that will be used in the opatch 
   * command line.
   * 
   * @param nodeName The node real name on which the command has to be executed
   * 
   * @return A list of patch ID's
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
 public List<String> getIDPatchesLspatches(String oracleHome, String invLoc , 
                                           String nodeName) throws CmdToolUtilException
{
    CommandResult result = null;
    String[] output = null;

    List<String> argsLst = new ArrayList<String>();
    argsLst.add(OPATCH_COMMAND_LSPATCHES);
    argsLst.add(OPATCH_ORACLE_HOME_OPTION);
    argsLst.add(oracleHome);

    if (invLoc != null)
    {  
       argsLst.add(OPATCH_INV_LOC_OPTION);
       argsLst.add(invLoc);
    }

    String[] args = argsLst.toArray(new String[argsLst.size()]);
    Trace.out("Arguments are: %s",Arrays.toString(args));

    // nodeName must not be null here, otherwise equals throws NullPointerException.
    // isRollingPatch, by contrast, accepts null as meaning local.
    if (nodeName.equals(LOCALNODE))
      result = m_cmdtool.executeLocally(args, m_envs, true);
    else if (m_isRemote)
    {
      Trace.out("executing cmd as %s", m_asUser);
      result = m_cmdtool.execute(nodeName, args, m_envs, null, m_asUser, true);
    }
    else
      result = m_cmdtool.execute(nodeName, args, m_envs, false, true);

    if (!result.getBooleanResult())
    {
      String[] errorString = result.getResultString();

      if (errorString != null && errorString.length > 0)
      {
        throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSPATCHES_FAIL_WITH_MSG,
            new Object[] {oracle.ops.util.Utils.getString(errorString, NEWLINE)});
      }
    }

    String[] resultStr = result.getResultString();

    if (resultStr != null && resultStr.length > 0
        && resultStr[0].contains(NEWLINE))
    {
      output = resultStr[0].split(NEWLINE);
    }
    else
    {
      output = resultStr;
    }

    List<String> IDPatches = new ArrayList<String>();

    if (output == null)
    {
      throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSPATCHES_FAIL_WITH_MSG,
          new Object[] {m_cmdtool.getSourceLocation()});
    }

    for (String s : output)
    {
      if (s.contains(NO_PATCHES))
        return new ArrayList<String>();

      String[] row = s.split(SEMICOLON_STR);
      String idPatch = row[0].trim();

      if (isNumber(idPatch))
      {
        IDPatches.add(idPatch);
      }
    }
    return IDPatches;
  }
  
  /** 
   * Executes "opatch lsinventory -patch -oh <oracleHome>" and returns all
   * the one-off patch ID's
   * 
   * @param oracleHome The Oracle Home where opatch lsinventory will be executed
   * 
   * @return A list of patch ID's
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  public List<String> getIDPatchesLsinventory(String oracleHome)
      throws CmdToolUtilException
  {
    return getIDPatchesLsinventory(oracleHome, null);
  }
  
  /**
   * Executes "opatch lsinventory -patch -oh  <oracleHome>" and returns all the one-off patch ID's
   * 
   * @param oracleHome
   *          The Oracle Home where opatch lspatches will be executed.
   * @param invLoc
   *          The inventory pointer file that will be used in the opatch command
   *          line.
   * 
   * @return A list of patch ID's
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  public List<String> getIDPatchesLsinventory(String oracleHome, String invLoc)
      throws CmdToolUtilException
  {
    CommandResult result = null;
    String[] output = null;
    
    if (invLoc != null)
    {
      String[] args =
      {OPATCH_COMMAND_LSINVENTORY, OPATCH_PATCH_OPTION, OPATCH_ORACLE_HOME_OPTION,
          oracleHome, OPATCH_INV_LOC_OPTION, invLoc};
      result = m_cmdtool.executeLocally(args, m_envs, true);
    }
    else
    {
      String[] args =
      {OPATCH_COMMAND_LSINVENTORY, OPATCH_PATCH_OPTION, OPATCH_ORACLE_HOME_OPTION,
          oracleHome};
      result = m_cmdtool.executeLocally(args, m_envs, true);
    }

    if (!result.getBooleanResult())
    {
      String[] errorString = result.getResultString();

      if (errorString != null && errorString.length > 0)
      {
        throw new CmdToolUtilException(
            PrCtMsgID.OPATCH_LSINVENTORY_FAIL_WITH_MSG,
            new Object[] {oracle.ops.util.Utils.getString(errorString,
                NEWLINE)});
      }
      throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSINVENTORY_FAIL_WITH_MSG,
          new Object[] {m_cmdtool.getSourceLocation()});
    }

    String[] resultStr = result.getResultString();

    if (resultStr != null && resultStr.length > 0
        && resultStr[0].contains(NEWLINE))
    {
      output = resultStr[0].split(NEWLINE);
    }
    else
    {
      output = resultStr;
    }

    List<String> IDPatches = new ArrayList<String>();

    if (output == null)
    {
      throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSINVENTORY_FAIL_WITH_MSG,
          new Object[] {m_cmdtool.getSourceLocation()});
    }

    // lsinventory is counted as successful only when its last line says "OPatch succeeded". An
    // empty output array throws ArrayIndexOutOfBoundsException here.
    if (output[output.length-1].contains(LSINVENTORY_SUCCEEDED))
    {
      boolean hasPatches = false;
      String patch = null;

      for (String line : output)
      {
        // Lines are ignored until the "Interim patches" header appears. Every later line starting
        // with "Patch" is then treated as a patch entry.
        if (!hasPatches)
        {
          if (line.startsWith(INTERIM_PATCHES))
            hasPatches = true;
        }
        else
        {
          if (line.startsWith(PATCH))
          {
            String[] row = line.split("\\s+"); //split the row on whitespace
            // Takes the second whitespace token, so a line of "Patch 12345 : applied ..." gives
            // 12345. A line that is just "Patch" throws ArrayIndexOutOfBoundsException.
            patch = row[1].trim();

            // In case any field of the patch description text in the OPATCH
            // output starts with "Patch" (for example, "Patch description:
            // ASM Dynamic Group partners"), exclude it from the list of patch
            // IDs
            if (!patch.toLowerCase().equals(DESCRIPTION))
            {
              IDPatches.add(patch);
              Trace.out("Added patch: " + patch);
            }
          }
        }
      }

      return IDPatches;
    }
    else
    {
      // lsinventory command did not succeed
      throw new CmdToolUtilException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
          new Object[] {oracle.ops.util.Utils.getString(output, NEWLINE)});
    }
  }
  
  /**
   * Executes "opatch lspatches -bugs -oh <oracleHome>" and returns all the 
   * bugs (only digits) that are fixed by executing the command.
   * 
   * @param oracleHome The Oracle Home where opatch lspatches will be executed.
   * 
   * @return A list of bugs (only digits)
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  public List<String> getBugNumbersLspatches(String oracleHome)
      throws CmdToolUtilException
  {
    return getBugNumbersLspatches(oracleHome, null);
  }
  
  /**
   * Executes "opatch lspatches -bugs -oh <oracleHome> [-invPtrLoc <invLoc]>" 
   * and returns all the bugs (only digits) that are fixed by executing the 
   * command.
   * 
   * @param oracleHome The Oracle Home where opatch lspatches will be executed.
   * @param invLoc The inventory pointer file that will be used in the opatch 
   * command line.
   * 
   * @return A list of bugs (only digits)
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  public List<String> getBugNumbersLspatches(String oracleHome, String invLoc)
      throws CmdToolUtilException
  {
    // Delegating with LOCALNODE keeps the local-execution path.
    return getBugNumbersLspatches(oracleHome, invLoc, LOCALNODE);
  }
    
  /** 
   * Executes "opatch lspatches -bugs -oh <oracleHome> [-invPtrLoc <invLoc]>" 
   * and returns all the bugs (only digits) that are fixed by executing the 
   * command on target node
   * 
   * @param oracleHome The Oracle Home where opatch lspatches will be executed.
   * @param invLoc The inventory pointer file that will be used in the opatch 
   * command line.
   * 
   * @param nodeName The node real name on which the command has to be executed
   * 
   * @return A list of bugs (only digits)
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  public List<String> getBugNumbersLspatches(String oracleHome, String invLoc ,
                                            String nodeName) throws CmdToolUtilException
  {
    CommandResult result = null;
    String[] output = null;
    
    List<String> argsLst = new ArrayList<String>();
    argsLst.add(OPATCH_COMMAND_LSPATCHES);
    argsLst.add(OPATCH_BUGS_OPTION);
    argsLst.add(OPATCH_ORACLE_HOME_OPTION);
    argsLst.add(oracleHome);

    if (invLoc != null)
    {
       argsLst.add(OPATCH_INV_LOC_OPTION);
       argsLst.add(invLoc);
    }

    String[] args = argsLst.toArray(new String[argsLst.size()]);
    Trace.out("Arguments are: %s",Arrays.toString(args));

    if (nodeName.equals(LOCALNODE))
      result = m_cmdtool.executeLocally(args, m_envs, true);
    else if (m_isRemote)
    {
      Trace.out("executing cmd as %s", m_asUser);
      result = m_cmdtool.execute(nodeName, args, m_envs, null, m_asUser, true);
    }
    else
      result = m_cmdtool.execute(nodeName, args, m_envs, false, true);

    if (!result.getBooleanResult())
    {
      String[] errorString = result.getResultString();

      if (errorString != null && errorString.length > 0)
      {
        throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSPATCHES_FAIL_WITH_MSG,
            new Object[] {oracle.ops.util.Utils.getString(errorString, NEWLINE)});
      }
    }

    String[] resultStr = result.getResultString();
    if (resultStr != null && resultStr.length > 0
        && resultStr[0].contains(NEWLINE))
    {
      output = resultStr[0].split(NEWLINE);
    }
    else
    {
      output = resultStr;
    }

    List<String> bugNumbers = new ArrayList<String>();
    String bugNums = null;

    if (output == null)
    {
      throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSPATCHES_FAIL_WITH_MSG,
          new Object[] {m_cmdtool.getSourceLocation()});
    }

    for (String s : output)
    {
      if (s.contains(NO_PATCHES))
        return new ArrayList<String>();
      
      String[] row = s.split(SEMICOLON_STR);
      // Bug numbers are in the last ';' field as a comma list, so "123;456,789" gives 456 and 789.
      // A line with no ';' is read as a whole, so a purely numeric line is also counted as a bug.
      bugNums = row[row.length-1].trim(); //Bug fix(es) information
      
      //Split the bugNums on comma
      row = bugNums.split(",");
      //Add numbers only to list
      for (String bug : row)
      {
        // Non-digit tokens, such as descriptive text, are skipped.
        if (isNumber(bug.trim()))
          bugNumbers.add(bug.trim());
      }
    }

    return bugNumbers;
  }

  /**
   * Executes "opatch lsinventory -patch -bugs_fixed -oh <oracleHome>" and 
   * returns all the bugs (only digits) that are fixed by executing 
   * the command.
   * 
   * @param oracleHome The Oracle Home where opatch lsinventory will be executed
   * 
   * @return A list of bugs (only digits)
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  public List<String> getBugNumbersLsinventory(String oracleHome)
      throws CmdToolUtilException
  {
    return getBugNumbersLsinventory(oracleHome, null);
  }
  
  /**
   * Executes "opatch lsinventory -patch -bugs_fixed -oh <oracleHome>
   * [-invPtrLoc <invLoc>]" and returns all the bugs (only digits) that are fixed by executing 
   * the command.
   * 
   * @param oracleHome The Oracle Home where opatch lsinventory will be executed
   * @param invLoc The inventory pointer file that will be used in the opatch
   * command line.
   * 
   * @return A list of bugs (only digits)
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  public List<String> getBugNumbersLsinventory(String oracleHome, String invLoc)
      throws CmdToolUtilException
  {
    return getBugNumbersLsinventory(oracleHome, invLoc, LOCALNODE);
  }
  
  /** 
   * Executes "opatch lsinventory -patch -bugs_fixed -oh <oracleHome>
   * [-invPtrLoc <invLoc>]" and returns all the bugs (only digits) that are fixed by executing 
   * the command on target node.
   * 
   * @param oracleHome The Oracle Home where opatch lsinventory will be executed
   * @param invLoc The inventory pointer file that will be used in the opatch
   * command line.
   * 
   * @param nodeName The node real name on which the command has to be executed
   * 
   * @return A list of bugs (only digits)
   * 
   * @exception CmdToolUtilException If any assertion fails.
   */
  
  public List<String> getBugNumbersLsinventory(String oracleHome, String invLoc, String nodeName)
      throws CmdToolUtilException
  {
    CommandResult result = null;
    String[] output = null;
    
    List<String> argsLst = new ArrayList<String>();
    argsLst.add(OPATCH_COMMAND_LSINVENTORY);
    argsLst.add(OPATCH_PATCH_OPTION);
    argsLst.add(OPATCH_BUGS_FIXED_OPTION);
    argsLst.add(OPATCH_ORACLE_HOME_OPTION);
    argsLst.add(oracleHome);

    if (invLoc != null)
    {
      argsLst.add(OPATCH_INV_LOC_OPTION);
      argsLst.add(invLoc);
    }

    String[] args = argsLst.toArray(new String[argsLst.size()]);
    Trace.out("Arguments are: %s",Arrays.toString(args));

    if (nodeName.equals(LOCALNODE))
      result = m_cmdtool.executeLocally(args, m_envs, true);
    else if (m_isRemote)
    {
      Trace.out("executing cmd as %s", m_asUser);
      result = m_cmdtool.execute(nodeName, args, m_envs, null, m_asUser, true);
    }
    else
      result = m_cmdtool.execute(nodeName, args, m_envs, false, true);

    if (!result.getBooleanResult())
    {
      String[] errorString = result.getResultString();

      if (errorString != null && errorString.length > 0)
      {
        throw new CmdToolUtilException(
            PrCtMsgID.OPATCH_LSINVENTORY_FAIL_WITH_MSG,
            new Object[] {oracle.ops.util.Utils.getString(errorString,
                NEWLINE)});
      }
      throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSINVENTORY_FAIL_WITH_MSG,
          new Object[] {m_cmdtool.getSourceLocation()});
    }
    String[] resultStr = result.getResultString();
    if (resultStr != null && resultStr.length > 0
        && resultStr[0].contains(NEWLINE))
    {
      output = resultStr[0].split(NEWLINE);
    }
    else
    {
      output = resultStr;
    }
    
    List<String> bugNumbers = new ArrayList<String>();
    
    if (output == null)
    {
      // This reports the lspatches message ID although the command run is lsinventory.
      throw new CmdToolUtilException(PrCtMsgID.OPATCH_LSPATCHES_FAIL_WITH_MSG,
          new Object[]{m_cmdtool.getSourceLocation()});
    }

    if (output[output.length-1].contains(LSINVENTORY_SUCCEEDED))
    {
      boolean hasBugs = false;
      String bug = null;

      for (String line : output)
      {
        if (!hasBugs)
        {
          // Only lines after the "List of Bugs fixed" header are scanned. The first whitespace
          // token of each is kept if it parses as an int.
          if (line.startsWith(BUGS_FIXED))
            hasBugs = true;
        }
        else
        {
          String[] row = line.split("\\s+"); //split the row on whitespace
          try
          {
            bug = row[0].trim();
            //Add numbers only to list
            Integer.parseInt(bug);
          }
          catch (NumberFormatException nfe)
          {
            //This is not a bug
            continue;    
          }
          bugNumbers.add(bug);
          Trace.out("Added bug num: " + bug);
        }
      }

      return bugNumbers;
    }
    else
    {
      // lsinventory command did not succeed
      throw new CmdToolUtilException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
          new Object[] {oracle.ops.util.Utils.getString(output, NEWLINE)});
    }
  }

  /**
   * Returns true if the patch that is being patched is a rolling patch, 
   * false otherwise.
   * 
   * @param oracleHome Location of the Oracle Home where the patch is being 
   *                    applied.
   * @param patchID Patch Identifier.
   * @param node Name of the node to execute the command.
   * 
   * @return True if the patch is a rolling patch, false otherwise.
   * 
   * @throws InvalidArgsException if any of the arguments is null/zero length.
   * @throws CmdToolUtilException if exit status is false or unexpected output.
   */
  public boolean isRollingPatch(String oracleHome, String patchID, String node)
      throws InvalidArgsException, CmdToolUtilException
  {
    Utils.assertInput(oracleHome, "OPATCHUtil-isRollingPatch-home");
    Utils.assertInput(patchID, "OPATCHUtil-isRollingPatch-patchID");
    Trace.out("checking if patch %s in home %s is a rolling patch ...", 
      patchID, oracleHome);
    
    // ./opatch query -is_rolling_patch <oracleHome>/inventory/oneoffs/<patchID>
    // -oh <oracleHome>
    CommandResult result = null;
    String[] output = null;
    
    List<String> argsLst = new ArrayList<String>();
    argsLst.add(OPATCH_COMMAND_QUERY);
    argsLst.add(OPATCH_IS_ROLLING_PATCH_OPTION);
    // The path joins oracleHome directly with "/inventory/oneoffs/", so oracleHome should not end
    // in a separator. For example, "/u01/home" with ID 123 gives
    // "/u01/home/inventory/oneoffs/123".
    argsLst.add(oracleHome + PATCH_LOC + patchID);
    argsLst.add(OPATCH_ORACLE_HOME_OPTION);
    argsLst.add(oracleHome);
    
    String[] args = argsLst.toArray(new String[0]);
    Trace.out("arguments : %s", Arrays.toString(args));
    // A null node means local, as does the literal sentinel value.
    if (node == null || "local=node".equals(node))
    {
      result = m_cmdtool.executeLocally(args, m_envs, true);
    }
    else
    {
      if (m_isRemote)
      {
        Trace.out("executing cmd as %s using jsch", m_asUser);
        result = m_cmdtool.execute(node, args, m_envs, null, m_asUser, true);
      }
      else
      {
        result = m_cmdtool.execute(node, args, m_envs, false, true);
      }
    }
    
    if (!result.getBooleanResult())
    {
      String[] errorString = result.getResultString();

      if (errorString != null && errorString.length > 0)
      {
        throw new CmdToolUtilException(
            PrCtMsgID.OPATCH_ISROLLINGPATCH_FAIL_WITH_MSG,
            new Object[] {oracle.ops.util.Utils.getString(errorString,
                NEWLINE)});
      }
    }
    
    String[] resultStr = result.getResultString();
    //if splitting the result is required, do so.
    output = (resultStr != null && resultStr.length > 0 && 
              resultStr[0].contains(NEWLINE)) ?
              resultStr[0].split(NEWLINE) : resultStr;
    
    if (output == null)
    {
      throw new CmdToolUtilException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                new Object[] {"OPATCHUtil-isRollingPatch-1"});
    }

    for (String line : output)
    {
      Trace.out("output line : %s", line);      
      if (line.contains(IS_ROLLING_PATCH_FIELD))
      {
        // Possible values of the field are "true" / "false"
        String[] row = line.split(":");
        if (row.length >= 2 && row[1] != null)
        {
          Trace.out("split vals : %s", Arrays.asList(row));
          return Boolean.valueOf(row[1].trim());
        }
        else
        {
          throw new CmdToolUtilException(
                    PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, 
                    new Object[] {"OPATCHUtil-isRollingPatch-2"});
        }
      }
    }
    //We should never reach this statement,
    //we could not parse the command output.
    throw new CmdToolUtilException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
              new Object[] {"OPATCHUtil-isRollingPatch-3"});
  }

  /**
   * Sets the environment variables for English language
   */
  private void enforceEnglishVars()
  {
    Trace.out("Set environment for English language");
    m_envs = new String[2];
    m_envs[0] = "LANG=en_US.UTF-8";
    m_envs[1] = "NLS_LANG=American_America.UTF8";

    // Merging the caller's environment happens only when this variable is present.
    if (System.getenv("HAS_DEVELOPMENT_ENVIRONMENT") != null)
    {
      Trace.out("Development environment, inherit variables");
      inheritEnvironment();
    }
  }

  /*
   * Merges the current process environment with m_envs and stores the
   * result back in m_envs as an array. Variables already set in m_envs
   * override those of the current environment. Does nothing for remote
   * execution.
   */
   private void inheritEnvironment()
  {
    Map<String, String> currentEnv = new HashMap<String, String>(System.getenv());
    ArrayList execEnv = new ArrayList();

    // Remote runs keep just the two locale variables.
    if (m_isRemote)
    {
      return;
    }

    if (m_envs != null)
    {
      // The variables in m_envs take precedence over the current environment
      for (String element : m_envs)
      {
        // Splitting on every '=' keeps only the text before the second '=', so a value that itself
        // contains '=' is cut short. "A=" gives the empty string.
        String[] splitVar = element.split("=");
        if (currentEnv.containsKey(splitVar[0]))
        {
          currentEnv.remove(splitVar[0]);
        }
        currentEnv.put(splitVar[0], splitVar.length == 1 ? "" : splitVar[1]);
      }
    }

    for (Map.Entry<String, String> var : currentEnv.entrySet())
    {
      execEnv.add(var.getKey() + "=" + var.getValue());
    }

    // The order of variables follows HashMap iteration, which is unspecified.
    m_envs =
      (String[]) execEnv.toArray(new String[execEnv.size()]);
  }
  

  /**
   * Determines if the given string is a number or not
   * 
   * @param num The String to be verified
   * 
   * @return True if the String is a number, false otherwise
   */
  private boolean isNumber(String num)
  {
    // Requires one or more ASCII digits, so an empty string is rejected. It has no length limit.
    if(num.matches(REGEX_ONLY_DIGITS))
      return true;
    
    Trace.out("The string %s is not a number", num);
    return false;
  }
}
