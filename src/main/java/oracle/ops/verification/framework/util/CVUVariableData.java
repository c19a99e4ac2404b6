package oracle.ops.verification.framework.util;

import java.util.Arrays;
import java.util.List;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

public class CVUVariableData
{
  private List<String>  m_installUINames;
  private List<String>  m_installResponseNames;
  private List<String>  m_cvuVariableNames;
  private List<String>  m_rootScriptNames;

  private boolean m_forceLookUp;
  //This value represents associated value for the variable
  private String m_value;

  //following strings are contexts names, used in trace messages
  private static final String INSTALL_UI_CONTEXT_NAME = "Install UI";
  private static final String INSTALL_RESPONSE_CONTEXT_NAME ="Install Response";
  private static final String CMD_CVU_CONTEXT_NAME ="Command Line and CVU";
  private static final String ROOT_SCRIPTS_CONTEXT_NAME ="Root Scripts";

  protected static MessageBundle s_gMsgBundle = VerificationUtil.getMessageBundle("Prvg");

  /**
   * This class represents collection of variables provided as input to variable task and if variable exists its associated value
   * @param forceLookUp true if variable has to be looked up on local node otherwise false
   * @param installUIVariables installUISettableInputNames
   * @param instalResponseVariables installResponseInputVariable
   * @param cmdInputVariables array of cmdline variables
   * @param rootScriptsVariable root script variables
   * @throws CVUVariablesException if none of the input variables is given
   */
  public CVUVariableData(boolean forceLookUp,String installUIVariables, String instalResponseVariables,
      String cmdInputVariables,
      String rootScriptsVariable)
    throws CVUVariablesException
  {
    if(VerificationUtil.isStringGood(installUIVariables)==false &&
      VerificationUtil.isStringGood(instalResponseVariables)==false &&
      VerificationUtil.isStringGood(cmdInputVariables)==false &&
      VerificationUtil.isStringGood(rootScriptsVariable)==false)
    {
      String msg = s_gMsgBundle.getMessage("10530",
        true,
        new String[]{ "CVUVariableData-CVUVariableData-error_1"});
      Trace.out(msg);
      throw new CVUVariablesException(msg);
    }
    m_installUINames = processVarNames(installUIVariables,INSTALL_UI_CONTEXT_NAME);
    m_installResponseNames = processVarNames(instalResponseVariables,INSTALL_RESPONSE_CONTEXT_NAME);
    m_cvuVariableNames = processVarNames(cmdInputVariables,CMD_CVU_CONTEXT_NAME);
    m_rootScriptNames = processVarNames(rootScriptsVariable, ROOT_SCRIPTS_CONTEXT_NAME);

    m_forceLookUp = forceLookUp;

    Trace.out("CVUVariableData created with names:  \"%s\"", toString());
  }

  /**
   * This class represents collection of variables provided as input to variable task and if variable exists its associated value
   * @param installUIVariables installUISettableInputNames
   * @param instalResponseVariables installResponseInputVariable
   * @param cmdInputVariables - array of cmdline variables
   * @param rootScriptsVariables - root script variables
   * @throws CVUVariablesException - if none of the input variables is given
   */
  public CVUVariableData(String installUIVariables, String instalResponseVariables,
      String cmdInputVariables,
      String rootScriptsVariables)
    throws CVUVariablesException
  {
    this(false,installUIVariables,
      instalResponseVariables,
      cmdInputVariables,
      rootScriptsVariables);
  }

  private List<String>  processVarNames(String varNames,String contextName)
  {
    List<String> names = null;
    //Turn names into array of strings
    if(VerificationUtil.isStringGood(varNames))
    {
      String[] namesArray = VerificationUtil.string2strArr(varNames);
      names = Arrays.asList(namesArray);
    }
    else
    {
      Trace.out(1,"No variable names were provided for context : "+ contextName);
    }
    return names;
  }

  public void setValue(String value)
  {
    m_value = value;
  }

  public String getValue()
  {
    return m_value;
  }
  public List<String>  getInstallUINames()
  {
    return m_installUINames;
  }

  public List<String>  getInstallResponseNames()
  {
    return m_installResponseNames;
  }

  public List<String>  getCVUVariableNames()
  {
    return m_cvuVariableNames;
  }

  public List<String>  getRootScriptNames()
  {
    return m_rootScriptNames;
  }

  @Override
  public String toString()
  {
    StringBuilder varNames = new StringBuilder();
    addContextNames(m_installUINames,INSTALL_UI_CONTEXT_NAME,varNames);
    addContextNames(m_installResponseNames,INSTALL_RESPONSE_CONTEXT_NAME,varNames);
    addContextNames(m_cvuVariableNames,CMD_CVU_CONTEXT_NAME,varNames);
    addContextNames(m_rootScriptNames,ROOT_SCRIPTS_CONTEXT_NAME,varNames);
    String result = varNames.toString();
    return result;
  }

  private void addContextNames(List<String> contextNames,String context,StringBuilder varNames)
  {
    if(contextNames!=null)
    {
      if(varNames.length()>0)
      {
        varNames.append(",");
      }
      varNames.append(VerificationUtil.strArr2List(contextNames.toArray(new String[0])));
    }
    else
    {
      Trace.out(1, "No variable names available for context:" +context);
    }
  }

  /**
   * Determines if the variable has to be looked up on the local node.
   * @return boolean
   */
  public boolean isLookUpForced()
  {
    return m_forceLookUp;
  }

  public void setForceLookUp(boolean force)
  {
    m_forceLookUp = force;
  }

}
