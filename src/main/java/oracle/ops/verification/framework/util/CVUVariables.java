/*
 * Keeps a process-wide registry of named variables and works out their values on demand. Parsing
 * variables.xml, through setReleaseForVariablesXml or initialize, fills four static tables. Each
 * table maps the names a variable has in one context (install UI, response file, command variable,
 * root script) to one shared CVUVariableData, taken from the common "ALL" section plus one release
 * section. getValue expands %NAME% references and resolves each name: CVUVariableConstants names
 * go through resolve, which computes a value with resolveValueForVariable when the cache is null
 * or lookup is forced. Other names fall back to the cached CVUVariableData value or to
 * s_variableValueRepos, which setValue and clear also write.
 */
package oracle.ops.verification.framework.util;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.cluster.cmdtools.CRSCTLUtil;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.install.InstallException;
import oracle.cluster.verification.ClusterwideCollectionUnavailableException;
import oracle.cluster.verification.CollectionResultSet;
import oracle.cluster.verification.OverallStatus;
import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.common.CVUException;
import oracle.cluster.verification.util.DBUtils;
import oracle.cluster.verification.util.DBUtilsException;
import oracle.cluster.verification.util.XmlFilePathException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.storage.StorageUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class encapsulates various environmental and runtime characteristics of software.
 */
public class CVUVariables
{

  /**
   * Represents known variables.
   */
  protected static Map<String, String> s_variableValueRepos = Collections.synchronizedMap(new HashMap<String, String>());

  /**
   * Document element of the parsed variables.xml; parse sets it, and it stays null when the XML or
   * schema file is missing.
   */
  private static Element m_rootElementTaskDef = null;

  /**
   * SOFTWARE element whose VERSION is "12.2", remembered during parse so its variables can be
   * registered when the requested release has no section of its own.
   */
  private static Element m_currentReleaseVarDef = null;

  /**
   * Names from the INSTALL_UI context; getCVUVariable searches this table first, so a name here
   * shadows the same name in the three tables below.
   */
  private static Hashtable<String, CVUVariableData> m_InstallUIVariables = new Hashtable<String, CVUVariableData>();

  /**
   * Names from the INSTALL_RESP context, searched second by getCVUVariable.
   */
  private static Hashtable<String, CVUVariableData> m_InstallResponseVariables = new Hashtable<String, CVUVariableData>();

  /**
   * Names from the CVU_CMD_VAR context, searched third; setValue(CVUVariableConstants, String)
   * also adds entries here for constants that variables.xml does not list.
   */
  private static Hashtable<String, CVUVariableData> m_CvuCmdVariables = new Hashtable<String, CVUVariableData>();

  /**
   * Names from the ROOT_SCRIPT context, searched last by getCVUVariable.
   */
  private static Hashtable<String, CVUVariableData> m_RootScriptVariables = new Hashtable<String, CVUVariableData>();

  /**
   * Release whose SOFTWARE section is parsed; parse resets it to "12.2" when the requested release
   * has no section.
   */
  private static String m_releaseForVariablesXml = null;

  /**
   * Becomes true only after parse returns without throwing, including the early return when no
   * root element could be built, so later initialize calls do nothing.
   */
  private static boolean m_isVariablesXmlParsed = false;

  /**
   * A SOFTWARE element with this VERSION (compared ignoring case) holds common variables that are
   * registered whatever the release.
   */
  private static String m_commonVariablesReleaseVal = "ALL";

  /**
   * Constant to specify root element tag.
   */
  public static final String VARIABLES_ROOT_ELEMENT_TAG = "ROOT";

  /**
   * Constant to specify software element tag.
   */
  public static final String VARIABLES_SOFTWARE_ELEMENT_TAG = "SOFTWARE";

  /**
   * Constant to specify variable list element tag.
   */
  public static final String VARIABLES_VARIABLE_LIST_ELEMENT_TAG = "VARIABLE_LIST";

  /**
   * Constant to specify variable element tag.
   */
  public static final String VARIABLES_VARIABLE_ELEMENT_TAG = "VARIABLE";

  /**
   * Constant to specify version element tag.
   */
  public static final String VARIABLES_VERSION_ELEMENT_TAG = "VERSION";

  /**
   * Constant to specify variable name element tag.
   */
  public static final String VARIABLES_NAME_ATTRIBUTE_TAG = "NAME";

  /**
   * Constant to specify install UI element tag.
   */
  public static final String VARIABLES_INSTALL_UI_ELEMENT_TAG = "INSTALL_UI";

  /**
   * Constant to specify install response element tag.
   */
  public static final String VARIABLES_INSTALL_RESP_ELEMENT_TAG = "INSTALL_RESP";

  /**
   * Constant to specify CVU command variable element tag.
   */
  public static final String VARIABLES_CVU_CMD_VAR_ELEMENT_TAG = "CVU_CMD_VAR";

  /**
   * Constant to specify root script element tag.
   */
  public static final String VARIABLES_ROOT_SCRIPT_ELEMENT_TAG = "ROOT_SCRIPT";

  /**
   * Dax device
   */
  private static final String DAX_DEVICE = "/dev/dax";

  /**
   * Computed once when the class loads; only the TEMP_AREA case uses it, to choose the default
   * temporary directory.
   */
  private static boolean m_isUnix = (new SystemFactory()).CreateSystem().isUnixSystem();

  /**
   * Calling this method before any other will make sure the variables.xml is parsed correctly
   * 
   * @param release
   */
  public static void setReleaseForVariablesXml(String release)
  {
    // Only the first good release string takes effect; once the XML has been parsed, whether
    // through this method or a direct initialize call, later releases are only traced.
    if (VerificationUtil.isStringGood(release))
    {
      if (m_isVariablesXmlParsed)
      {
        Trace.out("The CVUVariables facility has been already initialized for release: "
            + m_releaseForVariablesXml);
      }
      else
      {
        // Stored before initialize runs, so initialize skips its own choice of requested or
        // default release and parses this one.
        m_releaseForVariablesXml = release;
        initialize();
        Trace.out("Initialize CVUVariables for release : " + release);
      }
    }
    else
    {
      Trace.out("The given release string is invalid : " + release);
    }
  }

  /**
   * Associates the specified Value with the specified name for later retrieval.
   * 
   * @param name
   *          Name with which the specified Value is associated.
   * @param value
   *          Value to associate.
   */
  public static void setValue(String name, String value)
  {
    Trace.out("variable name %s", name);
    // Trim or blank checks on the name happen before any lookup, so an invalid name changes no
    // table.
    if (!VerificationUtil.isStringGood(name))
    {
      Trace.out("Variable name is not a valid String.");
      return;
    }

    // A null value is still stored: for an entry backed by a CVUVariableConstants constant, a null
    // cache makes the next resolve compute the value again.
    if (value == null)
    {
      Trace.out("The parameter <value> is null");
    }

    // Precedence: an entry registered in any context table is updated in place, so every context
    // name of that variable sees the new value.
    CVUVariableData cvuVar = getCVUVariable(name);
    if (cvuVar != null)
    {
      cvuVar.setValue(value);
      secureVariableValueTrace("setting CVUVariable",name,value);
    }
    else
    {
      try
      {
        // valueOf needs an exact, case-sensitive constant name and throws IllegalArgumentException
        // otherwise, which routes unknown names to the plain repository below.
        CVUVariableConstants resolvableVar = CVUVariableConstants.valueOf(name);
        setValue(resolvableVar, value);
      }
      catch (IllegalArgumentException e)
      {
        if (s_variableValueRepos.containsKey(name))
        {
          Trace.out("The given variable < "
              + name
              + " > has previously "
              + "been set in the variable repository");
        }
        else
        {
          Trace.out("Unknown Variable Name : " + name
              + " does not have "
              + "associated CVU var, adding to variable repository ");
        }
        // Overwrites any earlier repository value for the name; a later clear(name) removes the
        // entry.
        s_variableValueRepos.put(name, value);
        secureVariableValueTrace("setting repos variable",name,value);
      }
    }
  }

  /**
   * @param variable
   *          - CVUVariableConstants enum instance.
   * @param value
   *          - String.
   */
  public static void setValue(CVUVariableConstants variable, String value)
  {
    if (variable != null)
    {
      String name = variable.toString();
      Trace.out("CVUVarConstant : %s", name);
      // Reuses the registered entry when the constant's name appears in any context table.
      CVUVariableData cvuVar = getCVUVariable(name);
      // A new entry is created only for a non-null value; setting null for an unregistered
      // constant just ends in the trace below.
      if (cvuVar == null && value != null)
      {
        try
        {
          // The new entry has just the command-variable name, equal to the constant's name, so it
          // goes only into m_CvuCmdVariables.
          cvuVar = new CVUVariableData(null, null, name, null);
          addVariableToContextForNames(cvuVar, m_CvuCmdVariables, cvuVar.getCVUVariableNames());
        }
        catch (CVUVariablesException e)
        {
          Trace.out(e);
        }
      }
      if (cvuVar != null)
      {
        cvuVar.setValue(value);
        secureVariableValueTrace("setting CVUVariableConstant",name,value);
      }
      else
      {
        Trace.out("Unable to set value for variable : " + name);
      }
    }
    else
    {
      Trace.out("CVUVariableConstants parameter <variable> is null");
    }
  }

  /**
   * Retrives the value associated with the specified name.
   * 
   * @param variable
   *          Name with which the specified Value is associated.
   * @return referenced Value.
   */
  public static String getValue(String variable)
  {
    String returnValue = null;
    if (!VerificationUtil.isStringGood(variable))
    {
      Trace.out("The given parameter < variable > is not valid");
      return null;
    }

    // Matches the text before the first '%', a non-empty name up to the next '%', and the rest.
    // For example "%ORACLE_HOME%/bin" gives "", "ORACLE_HOME" and "/bin". Two adjacent '%' signs
    // before any name make the whole pattern fail, and the string is then looked up as a single
    // name.
    Pattern p = Pattern.compile("([^%]*)%([^%]+)%(.*)");
    Matcher m = p.matcher(variable);
    if (m.matches())
    {
      // Each pass replaces the leftmost reference with its value and rescans the new string. With
      // ORACLE_HOME set to "/u01/db", "%ORACLE_HOME%/bin" becomes "/u01/db/bin", which has no '%'
      // left, so the loop ends.
      while (m.matches())
      {
        returnValue = m.group(1);
        String resolvableVarName = m.group(2);
        if (!VerificationUtil.isStringGood(resolvableVarName))
        {
          continue;
        }
        String resolvedValue = internalGetValue(resolvableVarName);
        // One unresolvable reference makes the whole expanded result null rather than leaving the
        // reference text in place.
        if (resolvedValue == null)
        {
          returnValue = null;
          break;
        }
        returnValue = returnValue + resolvedValue;
        returnValue = returnValue + m.group(3);
        m = p.matcher(returnValue);
      }
    }
    else
    {
      // A string with no %NAME% reference is resolved as a single variable name.
      returnValue = internalGetValue(variable);
    }
    
    secureVariableValueTrace("getting variable",variable,returnValue);
    return returnValue;
  }

  /**
   * @param variable
   *          - String.
   * @return String.
   */
  private static String internalGetValue(String variable)
  {

    Trace.out("variable name = " + variable);
    // Resolution order: the entry's command-variable names tried as constants, then the name
    // itself as a constant, and only then a stored plain value.
    CVUVariableData cvuVar = getCVUVariable(variable);
    String returnValue = null;
    try
    {
      if (cvuVar != null)
      {
        List<String> cvuVariableNames = cvuVar.getCVUVariableNames();
        if (cvuVariableNames != null)
        {
          // The first command-variable name that is a valid constant ends the loop even when its
          // resolved value is null; names that are not constants are skipped.
          for (String cvuVarName : cvuVariableNames)
          {
            try
            {
              returnValue = resolveAsCVUVariableConstant(cvuVarName);
              break;
            }
            catch (IllegalArgumentException e)
            {
              Trace.out("The given cvuVarName < %s > is not a CVUVariableConstant", cvuVarName);
            }
          }
        }
      }
      // Lets a name from another context resolve through its own spelling when none of the entry's
      // command-variable names produced a value.
      if (returnValue == null)
      {
        // Throws IllegalArgumentException for a name that is not a constant, which jumps to the
        // catch below.
        returnValue = resolveAsCVUVariableConstant(variable);
      }
    }
    catch (IllegalArgumentException e)
    {
      Trace.out("The given variable < %s > is not a CVUVariableConstant", variable);
      // For names that are not constants, only the cached entry value or the repository value is
      // returned; nothing is computed.
      if (cvuVar != null)
      {
        returnValue = cvuVar.getValue();
      }
      else if (s_variableValueRepos.containsKey(variable))
      {
        returnValue = s_variableValueRepos.get(variable);
      }
      else
      {
        Trace.out("The given variable can not be resolved : " + variable);
      }
    }
    return returnValue;
  }

  /**
   * @param variable
   *          - String.
   * @return String.
   */
  private static String resolveAsCVUVariableConstant(String variable)
    throws IllegalArgumentException
  {
    // valueOf throws IllegalArgumentException for unknown names; callers depend on that exception
    // to choose the non-constant path.
    CVUVariableConstants variableEnum = CVUVariableConstants.valueOf(variable);
    return resolve(variableEnum);
  }

  /**
   * @param name
   *          - String.
   * @return CVUVariableData
   */
  public static CVUVariableData getCVUVariable(String name)
  {
    // Callers get the entry itself, so changes through it (value, forced lookup) are visible under
    // every context name the entry is registered with.
    Trace.out(1, "variable name : " + name);
    String context = null;
    CVUVariableData retVar = null;
    if (name != null)
    {
      // The containsKey chain fixes the precedence UI, response file, command variable, root
      // script; only the first table that holds the name is consulted.
      if (m_InstallUIVariables.containsKey(name))
      {
        retVar = m_InstallUIVariables.get(name);
        context = "Install UI";
      }
      else if (m_InstallResponseVariables.containsKey(name))
      {
        retVar = m_InstallResponseVariables.get(name);
        context = "Response file";
      }
      else if (m_CvuCmdVariables.containsKey(name))
      {
        retVar = m_CvuCmdVariables.get(name);
        context = "CVU and Command Line";
      }
      else if (m_RootScriptVariables.containsKey(name))
      {
        retVar = m_RootScriptVariables.get(name);
        context = "Root Scripts";
      }
      else
      {
        Trace.out("The variable name : <" + name + "> is not listed");
      }
    }
    else
    {
      Trace.out("The parameter <name> is null");
    }
    if (context != null)
    {
      Trace.out(1, "Variable found in the %s context", new Object[]{context});
    }
    return retVar;

  }

  /**
   * @param variable
   *          - instance of CVUVariableConstants
   * @return String.
   */
  public static String getValue(CVUVariableConstants variable)
  {
    String retVal = null;
    if (variable != null)
    {
      // Unlike getValue(String), no %NAME% expansion takes place; the constant always goes through
      // resolve and its cache rules.
      retVal = resolve(variable);
      secureVariableValueTrace("getting CVUVariableConstant",variable.toString(),retVal);
    }
    else
    {
      Trace.out("The CVUVariableConstant <variable> is null");
    }
    return retVal;
  }

  /**
   * @param name
   *          - String.
   * @param force
   *          - Boolean.
   */
  public static void setForceLookUpForVariable(String name, boolean force)
  {
    if (VerificationUtil.isStringGood(name))
    {
      // Only registered entries can be forced; a name that exists only in s_variableValueRepos or
      // nowhere is just traced.
      CVUVariableData modifyCVUVar = getCVUVariable(name);
      if (modifyCVUVar != null)
      {
        // When the flag is true, resolve recomputes the value on every call instead of using the
        // cached one.
        modifyCVUVar.setForceLookUp(force);
        Trace.out("The CVU variable associated with the name : " + name
            + ", has been updated with the forceLookUp value : " + force);
      }
      else
      {
        Trace
            .out("There is NO CVU variable associated with the given name : " + name);
      }
    }
    else
    {
      Trace.out("The given name is not a valid String");
    }
  }

  /**
   * @param varName
   */
  public static void clear(CVUVariableConstants varName)
  {
    if (varName != null)
    {
      clear(varName.toString());
    }
    else
    {
      Trace.out("The given variable name is null ");
    }
  }

  /**
   * @param name
   */
  public static void clear(String name)
  {
    if (VerificationUtil.isStringGood(name))
    {
      Trace.out("variable = %s", name);
      // A registered entry stays in its tables with a null value, so later resolves of a
      // constant-backed entry compute it again; repository names are removed outright.
      CVUVariableData clsVar = getCVUVariable(name);
      if (clsVar != null)
      {   
        secureVariableValueTrace("Clearing value for variable", name, clsVar.getValue());
        clsVar.setValue(null);
      }
      else if (s_variableValueRepos.containsKey(name))
      {
        secureVariableValueTrace("Clearing value for variable", name, s_variableValueRepos.get(name));
        s_variableValueRepos.remove(name);
      }
      else
      {
        Trace.out("The given variable name was not found");
      }
    }
    else
    {
      Trace.out("The given variable <name> is not a valid string ");
    }
  }
  
  /**
   * secure variable value trace for password related values
   * 
   * @param comment
   * @param var
   * @param val
   */
  public static void secureVariableValueTrace(String comment, String var, String val){
    // Uses trace level 5 for the masked value trace.
    secureVariableValueTrace(5,comment,var,val);
  }
  
  /**
   * secure variable value trace with given trace level
   * 
   * for password variables the value is replaced by the secure string '*****'.
   * 
   * @param traceLevel     - int. 
   * @param comment          - String.
   * @param var              - String.
   * @param val              - String.
   */
  public static void secureVariableValueTrace(int traceLevel,String comment, String var, String val){
    
    String secureVal = val;
    // matches() requires the whole variable name to fit the password pattern; a name that only
    // contains a matching part is traced in clear.
    if (VerificationUtil.PASSWORD_VAR_NAME_PATTERN.matcher(var).matches())
    {
      Trace.out("Secured value for variable : " + var);
      secureVal = "*****";
    }
    Trace.out(traceLevel,comment + " : VAR = " + var + " VAL = " + secureVal);
  }

  /**
   * @param variable
   *          - CVUVariableConstants enum instance.
   */
  private static String resolve(CVUVariableConstants variable)
  {
    String name = variable.toString();
    String value = null;
    // Cached path: a non-null value is returned as-is unless the entry or the constant itself
    // forces lookup.
    CVUVariableData resolvedCVUVar = getCVUVariable(name);
    if (resolvedCVUVar != null)
    {
      value = resolvedCVUVar.getValue();
      if (value == null || resolvedCVUVar.isLookUpForced() || variable.isLookUpForced())
      {
        Trace.out(1, "Current value null : " + (value == null) + ", LookUp is Forced : "
            + (resolvedCVUVar.isLookUpForced() ? true : variable.isLookUpForced())
            + ", try to resolve variable: " + name);
        // The freshly computed value is returned even when it is null or empty, but only a good
        // string replaces the cache; on failure the older cached value stays for later calls.
        value = resolveValueForVariable(variable);
        if (VerificationUtil.isStringGood(value))
        {
          resolvedCVUVar.setValue(value);
        }
        else
        {
          Trace.out("Resolution failed, cached value is left untouched for variable : " + variable);
        }
      }
      else
      {
        Trace.out(1, "ForcedLookUp not enabled for variable:" + variable);
      }
    }
    else
    {
      // With no entry yet, the computed value goes through setValue, which registers a
      // command-variable entry when it is non-null. So the first getValue(OS_DIST_NAME) computes
      // and caches, and a second call returns the cached text.
      value = resolveValueForVariable(variable);
      setValue(variable, value);
    }
    return value;
  }
  
  /**
   * @param variable
   *          - CVUVariableConstants enum instance.
   */

  private static String resolveValueForVariable(CVUVariableConstants variable)
  {
    String name = variable.toString();
    Trace.out(1, "variable = " + name);
    boolean conditionResult = false;
    String value = null;
    String[] nodeList = null;
    String nodeStr = null;
    Result result = null;
    ResultSet resultSet = null;
    // Local node name used by the cases that query only this node or fall back to it when
    // NODE_LIST is unset.
    String localNode = VerificationUtil.getLocalNode();
    switch (variable)
    {
    // These groups are read from the ASM home, which itself resolves recursively through
    // getValue(ASM_HOME); OSDBA_ASM_GROUP and ASM_DBA_GROUP share one lookup. A CVUException or a
    // missing home leaves the value null.
    case ASM_ADMIN_GROUP:
    case ASM_DBA_GROUP:
    case OSDBA_ASM_GROUP:
    case ASM_OPER_GROUP:
      try
      {
        String asmHome = getValue(CVUVariableConstants.ASM_HOME);
        if (VerificationUtil.isStringGood(asmHome))
        {
          switch (variable)
          {
          case ASM_ADMIN_GROUP:
            value = VerificationUtil.getASMAdminGroup(asmHome);
            break;
          case ASM_DBA_GROUP:
          case OSDBA_ASM_GROUP:
            value = VerificationUtil.getASMDBAGroup(asmHome);
            break;
          case ASM_OPER_GROUP:
            value = VerificationUtil.getASMOPERGroup(asmHome);
            break;
          default:
          }
        }
        else
        {
          Trace.out("ASM home could not be retrieved.");
        }
      }
      catch (CVUException ce)
      {
        Trace.out(ce.getMessage());
      }
      break;

    // Database group lookups all take the home from the ORACLE_HOME variable; a missing home or a
    // CVUException leaves the value null.
    case OSASM_GROUP:
    case OSOPER_GROUP:
    case OSDBA_GROUP:
    case OSBACKUPDBA_GROUP:
    case OSDGDBA_GROUP:
    case OSKMDBA_GROUP:
    case OSRACDBA_GROUP:
      try
      {
        result = new Result(localNode);
        String osdbaToolHome = getValue(CVUVariableConstants.ORACLE_HOME);
        if (VerificationUtil.isStringGood(osdbaToolHome))
        {
          switch (variable)
          {
          case OSASM_GROUP:
            value = VerificationUtil.getOSAsmGroup(osdbaToolHome);
            break;
          case OSOPER_GROUP:
            value = VerificationUtil.getOSOPERGroup(osdbaToolHome);
            break;
          case OSDBA_GROUP:
            value = VerificationUtil.getOSDBAGroup(osdbaToolHome);
            break;
          case OSBACKUPDBA_GROUP:
            value = VerificationUtil.getOSBACKUPDBAGroup(osdbaToolHome);
            break;
          case OSDGDBA_GROUP:
            value = VerificationUtil.getOSDGDBAGroup(osdbaToolHome);
            break;
          case OSKMDBA_GROUP:
            value = VerificationUtil.getOSKMDBAGroup(osdbaToolHome);
            break;
          case OSRACDBA_GROUP:
            value = VerificationUtil.getOSRACDBAGroup(osdbaToolHome);
            break;
          default:
          }
        }
        else
        {
          Trace.out("OSDBA home could not be retrieved.");
        }
      }
      catch (CVUException ce)
      {
        Trace.out(ce.getMessage());
      }
      break;
    case INTERCONNECT_LIST:
      resultSet = new ResultSet();
      // The fresh ResultSet only collects errors from the network lookup; they are not examined
      // here.
      value = NetworkUtility.getConfiguredNetworksAsInterConnectList(resultSet);
      break;
    case PVT_NETWORKS_LIST:
      value = NetworkUtility.getPrivateNetworkListVarString(true);
      break;
    // Counts the entries that PVT_NETWORKS_LIST splits into; a list that splits into three entries
    // yields "3", and an unset list leaves the value null.
    case PVT_NETWORK_COUNT:
      String privateNetworkCommandSeparatedList = getValue(CVUVariableConstants.PVT_NETWORKS_LIST);
      if (VerificationUtil.isStringGood(privateNetworkCommandSeparatedList))
      {
        int count = VerificationUtil.string2strArr(privateNetworkCommandSeparatedList).length;
        value = Integer.toString(count);
      }
      break;
    case IPV6_PVT_NETWORK:
      resultSet = new ResultSet();
      value = Boolean.toString(NetworkUtility.isIPV6PrivateNetwork(resultSet));
      break;
    case OS_DIST_NAME:
      value = VerificationUtil.getCurrentOS();
      break;
    case OS_DIST_VERSION:
      value = VerificationUtil.getUniqueDistributionID();
      break;

    // Prefers the clusterware home when CRS is configured and otherwise returns the
    // single-instance HA home.
    case CONFIGURED_CRS_HOME:
      value = VerificationUtil.isCRSConfigured() ? VerificationUtil.getCRSHome()
        : VerificationUtil.getHAHome();
      break;
    case SIHA_HOME:
      value = VerificationUtil.getHAHome();
      break;
    // Takes the SIHA home when HA is configured, else the configured CRS home. When neither is
    // configured, both value and version stay null. Only a version before 11.2 makes the helper
    // look up a separate ASM home.
    case ASM_HOME:
      Version curVer = null;
      if (VerificationUtil.isHAConfigured())
      {
        value = getValue(CVUVariableConstants.SIHA_HOME);
        curVer = VerificationUtil.getSIHAReleaseVersionObj();
      }
      else if (VerificationUtil.isCRSConfigured())
      {
        value = getValue(CVUVariableConstants.CONFIGURED_CRS_HOME);
        curVer = VerificationUtil.getCRSActiveVersionObj();
      }
      if (curVer != null && Version.isPre112(curVer))
      {
        Trace.out("Source home CRS version is pre 11.2, retrieving the ASM home using CVU helper");
        result = new Result(localNode);
        value = CVUHelperUtil.getASMhome(result);
      }
      else
      {
        Trace.out("Returning CRS/HA home as ASM home");
      }
      break;

    // The CRS software version object is turned into text with String.valueOf, so a null version
    // yields the string "null" rather than a null value.
    case GRID_SOFTWARE_VERSION:
      if (VerificationUtil.isCRSConfigured())
      {
        value = String.valueOf(VerificationUtil.getCRSSoftwareVersionObj());
      }
      else
      {
        value = String.valueOf(VerificationUtil.getSIHAReleaseVersion(true));
      }
      break;

    case GRID_RELEASE_VERSION:
      if (VerificationUtil.isCRSConfigured())
      {
        value = VerificationUtil.getCRSReleaseVersion(localNode);
      }
      else
      {
        value = String.valueOf(VerificationUtil.getSIHAReleaseVersion(true));
      }
      break;
    case GRID_ACTIVE_VERSION:
      value = VerificationUtil.getCRSActiveVersion(true);
      break;
    // The source release is read from the home in oracle_install_crs_configuredCRSHome, while the
    // destination case below reads CRS_HOME; both fall back to the SIHA release when CRS is not
    // configured.
    case SRC_HOME_RELEASE_VERSION:
      String crsHome = getValue(CVUVariableConstants.oracle_install_crs_configuredCRSHome);
      if (VerificationUtil.isCRSConfigured())
      {
        value = VerificationUtil.getCRSReleaseVersion(crsHome, localNode);
      }
      else
      {
        value = String.valueOf(VerificationUtil.getSIHAReleaseVersion(true));
      }
      break;
    case DEST_HOME_RELEASE_VERSION:
      crsHome = getValue(CVUVariableConstants.CRS_HOME);
      if (VerificationUtil.isCRSConfigured())
      {
        value = VerificationUtil.getCRSReleaseVersion(crsHome, localNode);
      }
      else
      {
        value = String.valueOf(VerificationUtil.getSIHAReleaseVersion(true));
      }
      break;
    // The database version needs the CRS active version to build DBUtils; when it is null the
    // value stays null, and DBUtilsException is traced and ignored.
    case SRC_RAC_HOME_VERSION:
      String oracleHome = getValue(CVUVariableConstants.SRC_RAC_HOME);
      try
      {
        Version crsActiveVersion = VerificationUtil.getCRSActiveVersionObj();
        if (crsActiveVersion != null)
        {
          value = (new DBUtils(crsActiveVersion)).getDBVersionString(oracleHome);
        }
        break;
      }
      catch (DBUtilsException e)
      {
        Trace.out("Following exception ignored while determinig the version of oracle home %s "
            + "as part of evaluating variable %s", new Object[]{oracleHome,
            VerificationAPIConstants.VAR_SRC_RAC_HOME_VERSION});

        Trace.out("IGNORED: %s : %s", new Object[]{e.getClass(), e.getMessage()});

        break;
      }
    case DEST_RAC_HOME_VERSION:
      oracleHome = getValue(CVUVariableConstants.RAC_HOME);
      try
      {
        Version crsActiveVersion = VerificationUtil.getCRSActiveVersionObj();
        if (crsActiveVersion != null)
        {
          value = (new DBUtils(crsActiveVersion)).getDBVersionString(oracleHome);
        }
        break;
      }
      catch (DBUtilsException e)
      {
        Trace.out("Following exception ignored while determing the version of oracle home %s "
            + "as part of evaluating variable %s", new Object[]{oracleHome,
            VerificationAPIConstants.VAR_DEST_RAC_HOME_VERSION});

        Trace.out("IGNORED: %s : %s", new Object[]{e.getClass(), e.getMessage()});
        break;
      }
    // Unlike the two cases above, this stores the Version object's string form instead of a
    // version string from DBUtils.
    case RAC_VERSION:
      String racHome = getValue(CVUVariableConstants.CV_RAC_HOME);
      try
      {
        Version crsActiveVersion = VerificationUtil.getCRSActiveVersionObj();
        if (crsActiveVersion != null)
        {
          value = String.valueOf((new DBUtils(crsActiveVersion)).getDBVersion(racHome));
        }
        break;
      }
      catch (DBUtilsException e)
      {
        Trace.out("Following exception ignored while determing the version of RAC home %s "
            + "as part of evaluating variable %s", new Object[]{racHome,
            VerificationAPIConstants.VAR_RAC_VERSION});

        Trace.out(e.getClass() + ": " + e.getMessage());

        break;
      }
    // Uses the TMP environment variable first, then "/tmp" on Unix or SystemRoot plus "Temp"
    // elsewhere; when none of these applies the value stays null.
    case TEMP_AREA:
      value = VerificationUtil.getEnv("TMP");
      if (!VerificationUtil.isStringGood(value))
      {
        if (m_isUnix)
        {
          value = "/tmp";
          break;
        }
        else
        {
          String systemRoot = VerificationUtil.getEnv("SystemRoot");
          if (VerificationUtil.isStringGood(systemRoot))
          {
            value = systemRoot + File.separator + "Temp";
          }
        }
      }
      break;

    case VIRTUAL_ENVIRONMENT:
      conditionResult = VerificationUtil.isVirtualEnvironment();
      value = Boolean.toString(conditionResult);
      break;

    // A fixed literal is returned instead of probing the system.
    case CVUQDISK_VERSION:
      value = "1.0.10-1";
      break;

    // Read only when CRS is configured; an empty quorum disk list or a CmdToolUtilException leaves
    // the value null.
    case QUORUM_DISKS:
      if (VerificationUtil.isCRSConfigured())
      {
        try
        {
          List<String> quorumDiskList = (new ASMDiskGroupsUtil()).getASMQuorumGroupDisks();
          if (!quorumDiskList.isEmpty())
          {
            value = VerificationUtil.strList2List(quorumDiskList);
          }
        }
        catch (CmdToolUtilException e)
        {
          Trace.out("CmdToolUtilException while an attempt to get quorum disks list. Error is:"
              + e.getMessage());
        }
      }
      break;

    case INSTALL_USER:
      // The JVM's user.name property, which RAC_USER also falls back to.
      value = System.getProperty("user.name");
      break;
    case KERNEL_VER:
      GlobalExecution globalExec = new GlobalExecution();
      resultSet = new ResultSet();
      // Runs the kernel version check on the local node only.
      globalExec.checkKernelVersion(new String[]{localNode}, "", resultSet);
      result = resultSet.getResult(localNode);
      // Only a local result with status 1 supplies the value, taken from the first result info
      // entry; otherwise the value stays null.
      if (result.getStatus() == 1)
      {
        value = ((result.getResultInfoSet()).elementAt(0)).toString();
      }
      break;

    case DB_SERVICE_COUNT:
      // "-1" remains the value when collection is not successful or the clusterwide value is
      // unavailable.
      value = "-1";
      CollectionResultSet<Integer> rs = CVUHelperUtil.getDBServiceCount();
      if (rs.getOverallStatus().equals(OverallStatus.SUCCESSFUL))
      {
        try
        {
          value = String.valueOf(rs.getCollectedClusterwideValue());
        }
        catch (ClusterwideCollectionUnavailableException e)
        {
          Trace.out("Encountered exception %s : %s", new Object[] {e.getClass(), e.getMessage()});
        }
      }
      break;
    case INVENTORY_GROUP:
      value = VerificationUtil.getOraInventoryGroup();
      Trace.out("OraInventory group retrieved is = >" + value + "<");
      break;
    case CRS_RESOURCE_OWNERS:
      resultSet = new ResultSet();
      List<String> crsResOwnersList = VerificationUtil.getCRSResourceOwners(resultSet);
      // The HashSet removes duplicate owners before they are joined into one string, so the output
      // order follows the set, not the source list.
      Set<String> crsResOwners = new HashSet<String>();
      if (crsResOwnersList != null && (!crsResOwnersList.isEmpty()))
      {
        crsResOwners.addAll(crsResOwnersList);
      }

      if (!crsResOwners.isEmpty())
      {
        value = VerificationUtil.strCollection2String(crsResOwners);
        Trace.out("CRS Resource owners retrieved are = >" + value + "<");
      }
      else
      {
        // An empty owner set counts as an error only when the ResultSet records a failure;
        // otherwise the value stays null quietly.
        if (resultSet.anyFailure())
        {
          VerificationUtil.traceAndLogError("CRS Resource owners could not be retrieved."
              + " Error is :" + VerificationUtil.errorCollection2String(resultSet.getErrors()));
        }
        else
        {
          Trace.out("No CRS Resource owners found.");
        }
      }
      break;
    case CRS_USER:
      result = new Result(localNode);
      value = VerificationUtil.getCRSUser(localNode, result, false);
      Trace.out("CRS User retrieved = >" + value + "<");
      break;
    case CRS_USER_GROUP:
      result = new Result(localNode);
      value = VerificationUtil.getCRSUserGroup(localNode, result);
      Trace.out("CRS User's Group retrieved = >" + value + "<");
      break;
    case CRS_CONFIG:
    case CRS:
      conditionResult = VerificationUtil.isCRSConfigured();
      value = Boolean.toString(conditionResult);
      break;
    case HA_CONFIG:
    case HA:
      conditionResult = VerificationUtil.isHAConfigured();
      value = Boolean.toString(conditionResult);
      break;
    case ASM_RUNNING:
      String[] nodes;
      // Falls back to just the local node when the static node list cannot be found.
      try
      {
        nodes = VerificationUtil.getStaticNodelist();
      }
      catch (NodelistNotFoundException e)
      {
        Trace.out(e);
        nodes = new String[]{localNode};
      }
      conditionResult = VerificationUtil.isASMRunningOnAnyNode(nodes);
      value = Boolean.toString(conditionResult);
      break;
    case AFD_LIB_FILE_NAME:
      value = ASMUtils.getAFDLibFileName();
      break;
    case AFD_DRV_NAME:
      value = ASMUtils.getAFDDriverName();
      break;
    case AFD_CONF_FILE_PATH:
      value = ASMUtils.getAFDConfFilePath();
      break;
    case ENABLE_AFD_CHECKS:
      // Copies CONFIGURE_AFD. A value of "default", in any case, becomes "TRUE" only when AFD is
      // supported and otherwise stays "default"; an unset CONFIGURE_AFD leaves null.
      String confAFD = getValue(CVUVariableConstants.CONFIGURE_AFD);
      if (VerificationUtil.isStringGood(confAFD))
      {
        value = confAFD;
        if (confAFD.equalsIgnoreCase("default"))
        {
          if (StorageUtil.isAFDSupported())
          {
            value = "TRUE";
          }
        }
      }
      break;
    case USE_DNFS:
      result = VerificationUtil.isDNFSPathInUse();
      // Status 1 from the dNFS path check becomes "true", anything else "false".
      conditionResult = (result.getStatus() == 1);
      value = Boolean.toString(conditionResult);
      break;
    case USE_IPMI:
      {
        try
        {
          CRSCTLUtil crsctlUtil = new CRSCTLUtil(VerificationUtil.getCRSHome());
          // Asks crsctl in the CRS home; a CmdToolUtilException is logged and leaves the value
          // null.
          value = crsctlUtil.isIPMIConfigured() ? "TRUE": "FALSE";
        }
        catch (CmdToolUtilException cte)
        {
          VerificationUtil.traceAndLogError("Exception while attempting to determine IPMI"
              + " configuration, CmdToolUtilException :" + cte.getMessage());
        }
        break;
      }
    case RELEASE:
      // The configured CV_ORACLE_RELEASE wins; "12.2" is used when it is missing or not a good
      // string.
      value = VerificationUtil.getConfiguredValue("CV_ORACLE_RELEASE", false);
      if (!VerificationUtil.isStringGood(value))
      {
        value = "12.2";
      }
      break;
    case IS_DAX_DEVICE_EXISTS:
      File daxDev = new File(DAX_DEVICE);
      // Produces "TRUE" or "FALSE" in upper case, unlike the lower-case booleans of most other
      // cases.
      value = Boolean.toString(daxDev.exists()).toUpperCase();
      break;
    case RAC_USER:
      String dbHomePath = getValue(CVUVariableConstants.ORACLE_HOME);
      // The owner of ORACLE_HOME is used only when the home exists and the lookup returns status 1
      // with a non-blank user; the break skips the fallback below.
      if (VerificationUtil.isStringGood(dbHomePath))
      {
        File dbHome = new File(dbHomePath);
        if (dbHome.exists())
        {
          Result nodeRslt = new Result(localNode);
          String dbUser = VerificationUtil.getOracleUser(dbHomePath, localNode, nodeRslt);
          if (nodeRslt.getStatus() == 1 && dbUser != null
              && (dbUser.trim().length() > 0))
          {
            value = dbUser.trim();
            Trace.out("db user obtained is " + value);
            break;
          }
        }
      }
      // Any failure above falls back to INSTALL_USER, which is the JVM user name.
      value = getValue(CVUVariableConstants.INSTALL_USER);
      Trace.out("db user obtained is " + value);
      break;
    case ORACLE_HOME_EXIST_OR_CREATABLE:
      // Checks run on every node in NODE_LIST, or only on the local node when that list is unset.
      nodeStr = getValue(CVUVariableConstants.NODE_LIST);
      if (VerificationUtil.isStringGood(nodeStr))
      {
        nodeList = VerificationUtil.string2strArr(nodeStr);
      }
      else
      {
        nodeList = new String[]{localNode};
      }
      String oracleHomePath = getValue(CVUVariableConstants.ORACLE_HOME);
      ResultSet rsltSet = new ResultSet();
      if (VerificationUtil.isStringGood(oracleHomePath))
      {
        VerificationUtil.checkPathWriteableCreateable(nodeList, oracleHomePath, rsltSet, true);
        // True only when every node can write or create the ORACLE_HOME path.
        conditionResult = rsltSet.allSuccess();
        value = Boolean.toString(conditionResult);

        if (conditionResult)
        {
          // As a side effect, records the deepest existing parent directory in
          // ORACLE_HOME_EXISTING_PATH; when none is found, the result is turned back to false.
          String oracleHomeExistingPath = VerificationUtil.getLongestExistingParentPath(nodeList,
              oracleHomePath, false);
          if (VerificationUtil.isStringGood(oracleHomeExistingPath))
          {
            setValue(CVUVariableConstants.ORACLE_HOME_EXISTING_PATH, oracleHomeExistingPath);
          }
          else
          {
            value = Boolean.toString(false);
          }
        }
      }
      else
      {
        // An unset ORACLE_HOME counts as not creatable.
        value = Boolean.toString(false);
      }
      break;
    case CRS_HOME_EXIST_OR_CREATABLE:
      // Same logic as ORACLE_HOME_EXIST_OR_CREATABLE, applied to CRS_HOME, with the side effect
      // stored in CRS_HOME_EXISTING_PATH.
      String[] nodeArr = null;
      String nodeListStr = getValue(CVUVariableConstants.NODE_LIST);
      if (VerificationUtil.isStringGood(nodeListStr))
      {
        nodeArr = VerificationUtil.string2strArr(nodeListStr);
      }
      else
      {
        nodeArr = new String[]{localNode};
      }
      String crsHomePath = getValue(CVUVariableConstants.CRS_HOME);
      ResultSet crsResultSet = new ResultSet();
      if (VerificationUtil.isStringGood(crsHomePath))
      {
        VerificationUtil.checkPathWriteableCreateable(nodeArr, crsHomePath, crsResultSet, true);
        conditionResult = crsResultSet.allSuccess();
        value = Boolean.toString(conditionResult);

        if (conditionResult)
        {
          String crsHomeExistingPath = VerificationUtil.getLongestExistingParentPath(nodeArr,
              crsHomePath, false);
          if (VerificationUtil.isStringGood(crsHomeExistingPath))
          {
            setValue(CVUVariableConstants.CRS_HOME_EXISTING_PATH, crsHomeExistingPath);
          }
          else
          {
            value = Boolean.toString(false);
          }
        }
      }
      else
      {
        value = Boolean.toString(false);
      }
      break;
    case EXADATA_SYS:
      conditionResult = VerificationUtil.isExadataSystem();
      value = Boolean.toString(conditionResult);
      break;
    // Engineered systems checks 
    case OPC_SYS:
      // on OPC
      conditionResult = VerificationUtil.isOPC();
      value = Boolean.toString(conditionResult);
      break;
    case ENGINEERED_SYS:
      conditionResult = VerificationUtil.isEngineeredSystem();
      value = Boolean.toString(conditionResult);
      break;
    case ODA_LITE_SYS:
      conditionResult = VerificationUtil.isODALiteEnv();
      value = Boolean.toString(conditionResult);
      break;
    case ODA_SINGLEIP_SYS:
      conditionResult = VerificationUtil.isODASingleIPEnv();
      value = Boolean.toString(conditionResult);
      break;
    case NAMESERVER_CONFIG:
      conditionResult = VerificationUtil.isNameServerConfigured();
      value = Boolean.toString(conditionResult);
      break;
    case APPLICATION_CLUSTER:
      try
      {
        // An InstallException from ClusterwareInfo is traced and gives "false" rather than null.
        conditionResult = (new ClusterwareInfo()).isApplicationCluster();
        value = Boolean.toString(conditionResult);
        break;
      }
      catch (InstallException e)
      {
        value = Boolean.toString(false);
        Trace.out("Following exception ignored while determing application cluster variable %s",
            new Object[] {CVUVariableConstants.APPLICATION_CLUSTER});
        Trace.out("IGNORED: %s : %s", new Object[] {e.getClass(), e.getMessage()});
        break;
      }
    case POLICY_DB_EXISTS:
      conditionResult = VerificationUtil.isPolicyDBExists();
      value = Boolean.toString(conditionResult);
      break;
    case ADMIN_DB_CONFIGURED:
      // Stays "false" when NODE_LIST is unset, since conditionResult starts as false.
      nodeStr = getValue(CVUVariableConstants.NODE_LIST);
      if (VerificationUtil.isStringGood(nodeStr))
      {
        nodeList = VerificationUtil.string2strArr(nodeStr);
        conditionResult = VerificationUtil.isAdminDBConfigured(nodeList);
      }
      value = Boolean.toString(conditionResult);
      break;
    case CRS_CONFIG_ON_NODES:
      nodeStr = getValue(CVUVariableConstants.NODE_LIST);
      if (VerificationUtil.isStringGood(nodeStr))
      {
        nodeList = VerificationUtil.string2strArr(nodeStr);
        // True when at least one node in NODE_LIST has CRS configured; an unset NODE_LIST gives
        // "false".
        List<String> crsConfigNodes = ClusterwareUtil.getCRSConfiguredNodes(nodeList, new ResultSet());
        if (crsConfigNodes.size() > 0)
        {
          conditionResult = true;
        }
      }
      value = Boolean.toString(conditionResult);
      break;
    default:
      // Every constant without its own case is resolved by sVerificationUtil.resolve.
      value = sVerificationUtil.resolve(variable);
    }
    // Traced at level 1 and masked for password-like names, whatever value the case produced,
    // including null.
    secureVariableValueTrace(1,"Resolved CVUVariableConstant...",variable.toString(),value);
    return value;
  }

  /**
   * Parses variables.xml for the configured (or requested/current) release, once.
   */
  public static void initialize()
  {
    // The release is chosen only when none has been set: the requested release if there is one,
    // otherwise "12.2".
    if (!m_isVariablesXmlParsed && !VerificationUtil.isStringGood(m_releaseForVariablesXml))
    {
      String reqRelease = VerificationUtil.getRequestedRelease();
      if (reqRelease != null)
      {
        m_releaseForVariablesXml = reqRelease;
        Trace.out("RequestedRelease is: " + reqRelease);
      }
      else
      {
        m_releaseForVariablesXml = "12.2";
        Trace.out("using CUR_RELEASE : " + m_releaseForVariablesXml + ", to parse variables.xml");
      }
    }
    if (!m_isVariablesXmlParsed)
    {
      try
      {
        Trace.out("Start parse all variables from variables.xml...");
        parse(m_releaseForVariablesXml);
        // The flag is set only when parse completes; each caught exception leaves it false, so a
        // later initialize call parses again.
        m_isVariablesXmlParsed = true;
      }
      catch (SAXException e)
      {
        Trace.out(e);
      }
      catch (URISyntaxException e)
      {
        Trace.out(e);
      }
      catch (ParserConfigurationException e)
      {
        Trace.out(e);
      }
      catch (IOException e)
      {
        Trace.out(e);
      }
      catch (XmlFilePathException e)
      {
        Trace.out(e);
      }
      catch (CVUVariablesException e)
      {
        Trace.out(e);
      }
    }
  }

  /**
   * This method registers all variables specified in the variables.xml file for the common
   * definitions and the given release, keyed by their names in each context.
   * 
   * @param release
   * @exception SAXException
   * @exception URISyntaxException
   * @exception ParserConfigurationException
   * @exception IOException
   * @exception XmlFilePathException
   */
  private static void parse(String release) throws SAXException, URISyntaxException,
    ParserConfigurationException, IOException, XmlFilePathException, CVUVariablesException
  {
    // A null root (missing schema or XML file) ends parsing without registering anything, and
    // initialize still marks the XML as parsed.
    m_rootElementTaskDef = getRootElement();
    if (m_rootElementTaskDef == null)
    {
      Trace.out("CVUVariables xml file not found or could not be parsed");
      return;
    }
    // getElementsByTagName searches every descendant, not just direct children of the root.
    NodeList softwareReleaseList = m_rootElementTaskDef.getElementsByTagName("SOFTWARE");
    String version = null;
    boolean foundRelease = false;
    for (int i = 0; i < softwareReleaseList.getLength(); i++)
    {
      Element elem = (Element) softwareReleaseList.item(i);
      version = elem.getAttribute("VERSION");
      Trace.out("Version found " + version);
      // Branch order matters: "ALL" is always processed, the requested release next, and a "12.2"
      // section is only remembered when it is not itself the requested release.
      if (version.equalsIgnoreCase(m_commonVariablesReleaseVal))
      {
        Trace.out("Process common variables ");
        processVariableListForRelease(elem);
      }
      else if (version.equalsIgnoreCase(release))
      {
        Trace.out("Process variables for the release: " + version);
        foundRelease = true; // version found.
        processVariableListForRelease(elem);
      }
      else if (version.equalsIgnoreCase("12.2"))
      {
        m_currentReleaseVarDef = elem;
        Trace.out("Found variable definition for the current release : " + version);
      }
      else
      {
        Trace.out("Not parsing variables for the release : " + version);
      }

    }
    // For a requested "19.0" with sections "ALL" and "12.2", the common variables and then the
    // "12.2" variables are registered, and the stored release becomes "12.2". Without a "12.2"
    // section, only the common variables are registered.
    if (!foundRelease)
    {
      if (m_currentReleaseVarDef == null)
      {
        Trace.out("Variable definitions for the current release not found");
      }
      else
      {
        Trace.out("The requested release " + release + " was not found");
        m_releaseForVariablesXml = "12.2";
        Trace.out("Default to variable definitions of the current release");
        processVariableListForRelease(m_currentReleaseVarDef);
      }
    }
  }

  private static void processVariableListForRelease(Element releaseElem)
    throws CVUVariablesException
  {
    CVUVariableData nextVariable = null;
    // Only the first VARIABLE_LIST found anywhere below the release element is used.
    NodeList variableList = releaseElem.getElementsByTagName(VARIABLES_VARIABLE_LIST_ELEMENT_TAG);
    Element variableListElem = (Element) variableList.item(0);
    NodeList xmlVariableList = variableListElem.getElementsByTagName(VARIABLES_VARIABLE_ELEMENT_TAG);
    for (int i = 0; i < xmlVariableList.getLength(); i++)
    {
      Element variableElem = (Element) xmlVariableList.item(i);
      // Each context name is the NAME attribute of the first immediate child with that context's
      // tag, or null when the child or its attribute is absent.
      nextVariable = new CVUVariableData(
        getVariableNamesForContext(variableElem, VARIABLES_INSTALL_UI_ELEMENT_TAG),
        getVariableNamesForContext(variableElem, VARIABLES_INSTALL_RESP_ELEMENT_TAG),
        getVariableNamesForContext(variableElem, VARIABLES_CVU_CMD_VAR_ELEMENT_TAG),
        getVariableNamesForContext(variableElem, VARIABLES_ROOT_SCRIPT_ELEMENT_TAG));
      // One CVUVariableData object is shared by all four tables, so a value set through any of its
      // names is the same value everywhere.
      addVariableToContextForNames(nextVariable, m_InstallUIVariables,
        nextVariable.getInstallUINames());
      addVariableToContextForNames(nextVariable, m_InstallResponseVariables,
        nextVariable.getInstallResponseNames());
      addVariableToContextForNames(nextVariable, m_CvuCmdVariables, nextVariable
        .getCVUVariableNames());
      addVariableToContextForNames(nextVariable, m_RootScriptVariables, nextVariable
        .getRootScriptNames());
    }
  }

  private static void addVariableToContextForNames(CVUVariableData nextVariable,
    Hashtable<String, CVUVariableData> context, List<String> allVarNamesList)
    throws CVUVariablesException
  {
    // A variable with no name in a context simply gets no entry in that table.
    if (allVarNamesList == null)
    {
      Trace.out(1, "The given list of variable names is null");
      return;
    }

    for (int namesIndex = 0; namesIndex < allVarNamesList.size(); namesIndex++)
    {
      String name = allVarNamesList.get(namesIndex);
      if (context.containsKey(name))
      {
        CVUVariableData tmp = context.get(name);
        // The same name bound to a different variable object throws, aborting the whole parse;
        // entries already added stay in the tables.
        if (tmp != nextVariable)
        {
          throw new CVUVariablesException(
            "Duplicated entry in file variables.xml.  Variable name : " + name + ". "
                + "CVUVariable string representation : " + nextVariable.toString());
        }
        else
        {
          // The same object under the same name only logs, so listing one name in two contexts of
          // one variable is allowed.
          VerificationUtil
            .traceAndLog("Variable name used in multiple context for the same CVU Variable");
        }
      }
      else
      {
        context.put(name, nextVariable);
      }
    }
  }

  private static String getVariableNamesForContext(Element variableElem, String context)
  {
    String result = null;
    Element rootScriptElem = getFirstChildByTagName(variableElem, context);
    if (rootScriptElem != null)
    {
      // DOM getAttribute returns an empty string for a missing attribute, which isStringGood is
      // used to reject here.
      String name = rootScriptElem.getAttribute(VARIABLES_NAME_ATTRIBUTE_TAG);
      if (VerificationUtil.isStringGood(name))
      {
        result = name;
      }
      else
      {
        Trace.out(1, "The variable Name attribute was not found for context: " + context);
      }
    }
    return result;
  }

  /**
   * Get the rootElement built from the xml file and validated against the schema
   * 
   * @return Root Element instance
   */
  private static Element getRootElement() throws SAXException, URISyntaxException,
    ParserConfigurationException, IOException, XmlFilePathException
  {
    DocumentBuilderFactory m_xmlFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder m_xmlParser = null;
    Document m_xmlDocument = null;
    File file_xsdURI = null;
    File file_xmlFile = null;
    String m_xmlVarFile = VerificationUtil.getVariablesXmlURI();
    String m_xsdVarFile = VerificationUtil.getVariablesXmlSchemaURI();
    Trace.out("==== URIs obtained :xsd URI = " + m_xsdVarFile);
    Trace.out("==== URIs obtained :xml URI = " + m_xmlVarFile);

    // Both the schema and the XML URI must name existing files; if either is missing, null is
    // returned and nothing is registered.
    if (m_xsdVarFile != null)
    {
      // File(URI) needs an absolute file URI, so both locations come from VerificationUtil as URIs
      // rather than plain paths.
      file_xsdURI = new File(new URI(m_xsdVarFile));
    }
    if (file_xsdURI != null && file_xsdURI.exists())
    {
      Trace.out("xsdFile exists : " + m_xsdVarFile);
      if (m_xmlVarFile != null)
      {
        file_xmlFile = new File(new URI(m_xmlVarFile));
      }
      if (file_xmlFile != null && file_xmlFile.exists())
      {
        Trace.out("xmlFile exists : " + m_xmlVarFile);
        if (m_xsdVarFile != null)
        {
          // set attributes for XML schema validation
          m_xmlFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
              "http://www.w3.org/2001/XMLSchema");
          m_xmlFactory.setNamespaceAware(true);
          m_xmlFactory.setValidating(true);
          m_xmlFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", m_xsdVarFile);
          Trace.out("setting xmlFactory to use xsdFile : " + m_xsdVarFile);
        }
        else
        {
          Trace.out("xsdFileVarFile is null");
        }

        // do not resolve external entities from the variables file
        m_xmlFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        m_xmlFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        m_xmlFactory.setExpandEntityReferences(false);

        m_xmlParser = m_xmlFactory.newDocumentBuilder();
        ErrorHandler m_errorHandler = new ErrorHandler()
        {
          // Validation errors and fatal errors are rethrown, so a schema violation aborts parsing
          // with SAXParseException, which initialize catches and traces.
          public void error(SAXParseException arg0) throws SAXException
          {
            throw arg0;
          }

          public void fatalError(SAXParseException arg0) throws SAXException
          {
            throw arg0;
          }

          // Warnings are only traced, so parsing continues.
          public void warning(SAXParseException arg0) throws SAXException
          {
            Trace.out("Igonred warning while parsing: " + arg0);
          }

        };
        m_xmlParser.setErrorHandler(m_errorHandler);
        m_xmlDocument = m_xmlParser.parse(file_xmlFile);
        if (m_xmlDocument != null)
        {
          Trace.out("The xml variables file: " + m_xmlVarFile + ", was parsed" + " correctly");
        }
        else
        {
          Trace.out("The xml variables file: " + m_xmlVarFile + ", was NOT"
              + " parsed");
        }
      }
      else
      {
        Trace.out("xmlFile: " + m_xmlVarFile + " does not exists. returning " + "null");
        return null;
      }
    }
    else
    {
      Trace.out("xmlFile: " + m_xsdVarFile + " does not exists. returning " + "null");
      return null;
    }
    return m_xmlDocument.getDocumentElement();
  }

  /**
   * Returns the list of all immediate child elements of given parent that have the specified name.
   * 
   * @param elem
   *          Parent element whose child elements are required.
   * @param tagName
   *          Name of the immediate child elements required.
   * @return list of all immediate child elements of given parent that have the specified name.
   * 
   * @see NodeList
   */
  private static NodeList getChildrenByTagName(Element elem, String tagName)
  {
    // getChildNodes returns only direct children; this is the difference from
    // getElementsByTagName, which parse uses to search all descendants.
    NodeList allChildren = elem.getChildNodes();
    final ArrayList<Node> _items = new ArrayList<Node>();
    // The anonymous NodeList reads from _items, which is filled completely before the list is
    // returned.
    NodeList immediateChildren = new NodeList()
    {
      public int getLength()
      {
        return _items.size();
      }

      public Node item(int paramInt)
      {
        return _items.get(paramInt);
      }
    };
    for (int i = 0; i < allChildren.getLength(); i++)
    {
      Node toddler = allChildren.item(i);
      // Compares the full node name exactly, so a prefixed tag such as "x:NAME" does not match
      // "NAME".
      if (toddler != null && toddler.getNodeName().equals(tagName))
      {
        _items.add(toddler);
      }
    }
    return immediateChildren;
  }

  /**
   * Return the first child (immediate) of given parent element with the specified name.
   * 
   * @param elem
   *          Parent element whose child element is required
   * @param tagName
   *          Name of the child element required
   * 
   * @return the first child (immediate) of given parent element with the specified name
   * @see Element
   */
  private static Element getFirstChildByTagName(Element elem, String tagName)
  {
    // Returns the first direct child whose name matches, or null when none does;
    // getVariableNamesForContext relies on that null for contexts a variable does not use.
    NodeList allChildren = getChildrenByTagName(elem, tagName);
    for (int i = 0; i < allChildren.getLength(); i++)
    {
      Node toddler = allChildren.item(i);
      if (toddler != null && toddler.getNodeName().equals(tagName))
        return (Element) toddler;
    }
    return null;
  }
}
