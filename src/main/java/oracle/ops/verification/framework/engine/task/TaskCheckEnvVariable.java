/*
 * Verifies one environment variable across the cluster nodes: either that it is set or not set,
 * or, when a nonzero maximum length is configured, that its value fits within that length.
 * performTask rejects an empty name or one containing '=', prints headings, and runs
 * sTaskCheckEnvVariable. That sub-check fills a per-node length table, lists of nodes where the
 * variable is set, not set or too long, and a ResultSet. The results are then merged into
 * m_resultSet and walked node by node to record expected and actual values, write report rows and
 * attach errors, and a grouped summary is printed. The name, length and expected state must be set
 * through the setters before performTask or performPeer runs.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * <p>Task#TaskCheckEnvVariable checks whether an environment variable is set
 * or not set on the nodes and, if a maximum length is given, whether its
 * value stays within that length.</p>
 *
 * <p>It calls the sTask to perform the actual verification and reports
 * the results.</p>
 *
 *  @see <code>TaskPeerCompatibility</code>sTaskCheckEnvVariable
 */
public class TaskCheckEnvVariable extends TaskPeerCompatibility
                             implements PeerCompatibleTask
{
  /**
   * Stays null until setVariableName receives a non-empty name; performTask fails every node while
   * it is null or empty.
   */
  protected String m_envVarName ;
  /**
   * Zero disables the length check; any other value switches the report, description and expected
   * values to length mode (see checkMaxLength).
   */
  protected int    m_maxLength  ;
  /**
   * Expected state: true means each node must have the variable set, false means each node must
   * not have it.
   */
  protected boolean m_set ;
  protected boolean m_restartService ;
  /**
   * Limit adjusted by setDynamicLength for PATH; it stays 0 for other variables, and only a
   * positive value replaces m_maxLength as the expected value.
   */
  private int m_maxDynamicVarLength;

  private final String PATH_VAR_NAME = "PATH";
  private final String ORACLE_HOME = "ORACLE_HOME";

  public TaskCheckEnvVariable()
  {
    m_envVarName = null ;
    m_maxLength  = 0    ;
    m_maxDynamicVarLength=0;
    m_set = false ;
    m_restartService= false ;

  }

  @Override
  protected boolean isTaskApplicable() throws VerificationException
  {
    // The check is not applicable when VerificationUtil.isCVUResource() reports true.
    if (VerificationUtil.isCVUResource())
      return false;
    else
      return true;
  }

  /**
   * Performs the check on each node and and prepares report based on the
   * Result returned by sTask
   */
  public boolean performTask()
  {
    boolean result = false;
    ResultSet evResultSet = new ResultSet();
    String errMsg = null;

    // The sub-check fills these four collections; the length table is keyed by node name.
    Vector<String> varNotSetNodes = new Vector<String>();
    Vector<String> lenExceedNodes = new Vector<String>();
    Vector<String> varSetNodes = new Vector<String>();
    Hashtable<String, Integer> maxVarLenOnNode = new Hashtable<String, Integer>(m_nodeList.length);

    //make sure the variable name has been set
    if(m_envVarName == null || m_envVarName.length() == 0)
    {
      // Every node gets status 2, the same status the per-node loop later excludes from
      // expected/actual values, and the task ends before any report output.
      errMsg =  s_msgBundle.getMessage("3921",true);
      m_resultSet.addErrorDescription(m_nodeList, new ErrorDescription(errMsg)) ;
      m_resultSet.addResult(m_nodeList,
                            2);
      return false;
    }

    if(m_envVarName.contains("="))
    {
      // A name containing '=' is refused the same way, with message 3920 naming the variable.
      errMsg =  s_msgBundle.getMessage("3920",true, new String[]{m_envVarName});
      m_resultSet.addErrorDescription(m_nodeList, new ErrorDescription(errMsg)) ;
      m_resultSet.addResult(m_nodeList,
                            2);
      return false;
    }

    // start the printing of results
    ReportUtil.blankln();

    //initialize the report column headings and summary lines based on input type    
    if(checkMaxLength())
    {
      // Must run before the sub-check and the node loop, both of which rely on
      // m_maxDynamicVarLength being computed for this run.
      setDynamicLength();
      ReportUtil.sureprintln(s_msgBundle.getMessage("3905",false,
                                                    new String[]{m_envVarName}));

      ReportUtil.println(s_msgBundle.getMessage("3906",false,
                                                new String[]{m_envVarName}));
    }
    else
    {
      ReportUtil.sureprintln(s_msgBundle.getMessage("3903",false,
                                                    new String[]{m_envVarName}));

      ReportUtil.println(s_msgBundle.getMessage("3904",false,
                                                new String[]{m_envVarName}));
    }
    Trace.out("TaskCheckEnvVariable :: Performing Environment Variable verification for variable : " + m_envVarName);
    // The sub-task is built from this task and reads its settings, so the fields must be final by
    // now.
    sTaskCheckEnvVariable sTaskCheckEnv = new sTaskCheckEnvVariable(this);
    result = sTaskCheckEnv.checkEnvVariable(maxVarLenOnNode, varSetNodes,
                                 varNotSetNodes,lenExceedNodes,evResultSet);
  
    // Length mode uses the set-state, limit and actual-length columns plus a comment; presence
    // mode uses only the set-state column.
    if(checkMaxLength())
    ReportUtil.writeColHeaders(ReportUtil.NODENAME,
                               s_msgBundle.getMessage("3926", false),
                               s_msgBundle.getMessage("3924", false),
                               s_msgBundle.getMessage("3925", false),

                               ReportUtil.COMMENT);
    else
      ReportUtil.writeColHeaders( ReportUtil.NODENAME,
                                  s_msgBundle.getMessage("3926", false),
                                  ReportUtil.COMMENT);


    // From here, every node in the merged result table is reported, not only those the sub-check
    // touched.
    m_resultSet.addResultSetData(evResultSet);
    
    Hashtable ht = m_resultSet.getResultTable();
    Enumeration e = ht.keys();
    Vector<String> verFailedNodes = new Vector<String>();
    Vector<String> opFailedNodes = new Vector<String>();
    boolean isSet = false;
    while(e.hasMoreElements())
    {
      String node = (String)e.nextElement();
      Result evResult = (Result)ht.get(node);
      
      int varLengthNode;
      // An empty length table, as when no lengths were collected, makes every node's actual length
      // 0.
      if(maxVarLenOnNode.size() > 0)
      {
        varLengthNode = maxVarLenOnNode.get(node).intValue();
      }
      else
      {
        varLengthNode = 0; 
      }


      // Nodes with status 2 get no expected or actual values. In length mode with max 1023 and
      // ORACLE_HOME "/u01/app/oh", the expected value is 1007, the dynamic limit, while the trace
      // still prints 1023.
      if(checkMaxLength() && evResult.getStatus() != 2)
      {    
        m_resultSet.getResult(node).setHasResultValues(true);
        if(m_maxDynamicVarLength>0)
          m_resultSet.getResult(node).setExpectedValue(Integer.toString(m_maxDynamicVarLength));
        else
          m_resultSet.getResult(node).setExpectedValue(Integer.toString(m_maxLength));
        m_resultSet.getResult(node).setActualValue(Integer.toString(varLengthNode));
        
        
        Trace.out("TaskCheckEnvVariable:: Setting the expected length as " + Integer.toString(m_maxLength) +
                  " and actual length as " + Integer.toString(varLengthNode));
      }
      else if(!checkMaxLength() && evResult.getStatus() != 2)
      {
        // In presence mode the actual value is whether the node appears in the set list, so an
        // empty list yields "false" for every node.
        m_resultSet.getResult(node).setHasResultValues(true);
         
        m_resultSet.getResult(node).setExpectedValue(Boolean.toString(m_set));
        if (varSetNodes.size() > 0)
        {
          isSet = varSetNodes.contains(node);
        }
        else
        {
          isSet = false;
        }
        m_resultSet.getResult(node).setActualValue(Boolean.toString(isSet));
        Trace.out("TaskCheckEnvVariable:: Setting the expected Status as " + Boolean.toString(m_set) +
                  " and actual Status as " + Boolean.toString(isSet));
      }
      
      if(evResult.getStatus() == Result.OPERATION_SUCCESSFUL)
      {
        Trace.out("TaskCheckEnvVariable::Result.OPERATION_SUCCESSFUL " +
                  "Environment Variable check passed on Node " + node);

        // A passing node's row depends only on the expected state; the length columns are filled
        // only when the variable is expected to be set.
        if (!m_set)
        {
          ReportUtil.writeRecord(node, ReportUtil.NO,ReportUtil.PASSED);
        }
        else{
          if(checkMaxLength())
          {
            
            ReportUtil.writeRecord(node, ReportUtil.YES, Integer.toString(m_maxLength), 
                                   Integer.toString(varLengthNode), ReportUtil.PASSED);            
          }
          else{
            ReportUtil.writeRecord(node, ReportUtil.YES, ReportUtil.PASSED);
          }
        }

      }
      else if(evResult.getStatus() == Result.VERIFICATION_FAILED)
      {
        Trace.out("TaskCheckEnvVariable::Result.VERIFICATION_FAILED:: " + 
                  "Environment Variable check failed on Node " + node);

        // When the variable must be set, a failure is reported either as not set, with an unknown
        // actual length, or as too long, with the actual length and message 3923.
        if(m_set)
        {
          if (varNotSetNodes.size() > 0
                && varNotSetNodes.contains(node))
          {

            if(checkMaxLength())
            {
              ReportUtil.writeRecord(node, ReportUtil.NO,
                                     Integer.toString(m_maxLength), 
                                     ReportUtil.UNKNOWN, ReportUtil.FAILED); 
            }
            else
            {
              ReportUtil.writeRecord(node, ReportUtil.NO, ReportUtil.FAILED);

            }
            // for each variable not set flag error for that specific node
            errMsg = s_msgBundle.getMessage("3916", true,
                    new String[]{m_envVarName,node});
            
            m_resultSet.addErrorDescription(node,
                                  new ErrorDescription(errMsg));

          } //if variable not set but has to be set
          else if (checkMaxLength() && lenExceedNodes.size() > 0
                   && lenExceedNodes.contains(node) )
          {
            //the variable is set here, so the length exceeding is what gets
            //reported along with the actual length
            ReportUtil.writeRecord(node, ReportUtil.YES, Integer.toString(m_maxLength), 
                                   Integer.toString(varLengthNode),
                                   s_msgBundle.getMessage("3923", false,new String[]{
                                                            Integer.toString(varLengthNode),Integer.toString(m_maxLength)}));         
            // for variable length exceeding
            errMsg = getLengthExceedErrMsg(m_envVarName, node, true);                      
            
            m_resultSet.addErrorDescription(node,
                                  new ErrorDescription(errMsg));
          }
        }//env var should have been set
        else
        {
          // When the variable must not be set, nodes found in the set list are reported as failed
          // with message 3914.
          if (varSetNodes.size() > 0
                  && varSetNodes.contains(node))
          {
           
            if(checkMaxLength())
            {
              ReportUtil.writeRecord(node, ReportUtil.YES, ReportUtil.UNKNOWN, Integer.toString(varLengthNode), ReportUtil.FAILED);
            }
            else
            {
              ReportUtil.writeRecord(node, ReportUtil.YES, ReportUtil.FAILED);
            }
            errMsg = s_msgBundle.getMessage("3914", true, new String[]{m_envVarName,node});
            m_resultSet.addErrorDescription(node,
                                            new ErrorDescription(errMsg));

          }//if variable set but should not have been set
        }
        // Each verification failure is collected for the summary, whichever row branch it took.
        verFailedNodes.add(node);

      }//end of failed verification                
      else
      {
        //OPERATION  failed
        Trace.out("Result.OPERATION FAILED::" +
                  " cannot perform Environment Variable check");

        // Operation failures have no known values, so all value columns read unknown.
        if(checkMaxLength())
        {
          ReportUtil.writeRecord(node,ReportUtil.UNKNOWN , ReportUtil.UNKNOWN ,
                                 ReportUtil.UNKNOWN , ReportUtil.FAILED);
        }
        else
        {
          ReportUtil.writeRecord(node,ReportUtil.UNKNOWN , ReportUtil.FAILED);
        }

        // handle other failures
        opFailedNodes.add(node);

      }//end of operation failed
    }//end of while

    // The summary is printed for failures if the sub-check returned false or any node's result is
    // not successful; only the success branch returns true.
    if(!result || !m_resultSet.allSuccess())
    {     
      if(verFailedNodes.size() > 0)
      {
        //List the specific nodes
        if(m_set){
          
          // The too-long group is listed only when nodes exceeded the limit and m_maxLength is
          // positive.
          if(lenExceedNodes.size() > 0 && m_maxLength > 0)
          {
            
            // for max variable length exceeding
            ReportUtil.printResult(s_msgBundle.getMessage("3908", false,
                                                          new String[]{m_envVarName}));

            
                errMsg = getLengthExceedErrMsg(m_envVarName,null,false);
            ReportUtil.printErrorWithNodes(errMsg, lenExceedNodes);
          
          }
          
          if(varNotSetNodes.size() > 0)
          {
            ReportUtil.printResult(s_msgBundle.getMessage("3910", false,
                                                          new String[]{m_envVarName}));
            errMsg = s_msgBundle.getMessage("3915", true, new String[]{m_envVarName});
            ReportUtil.printErrorWithNodes(errMsg, varNotSetNodes);
          }
        }
        if(!m_set)
        {
          if(varSetNodes.size() > 0)
          {
            ReportUtil.printResult(s_msgBundle.getMessage("3910", false,
                                                          new String[]{m_envVarName}));
            errMsg = s_msgBundle.getMessage("3913", true, new String[]{m_envVarName});
            ReportUtil.printErrorWithNodes(errMsg, varSetNodes);
          }
        }
      }//end list failed nodes

      // Operation failures are summarized with message 3917 regardless of the expected state.
      if(opFailedNodes.size() > 0)
      {
        ReportUtil.printResult(s_msgBundle.getMessage("3910", false,
                                                      new String[]{m_envVarName}));
        errMsg = s_msgBundle.getMessage("3917", true, new String[]{m_envVarName});
        ReportUtil.printErrorWithNodes(errMsg, opFailedNodes);
      }

    }
    else
    {
      if(checkMaxLength())
      {
        ReportUtil.printResult(s_msgBundle.getMessage("3907", false,
                                                      new String[]{m_envVarName}));
      }
      else
      {
        ReportUtil.printResult(s_msgBundle.getMessage("3909", false,
                                                      new String[]{m_envVarName}));
      }
      //no failed nodes
      return true;
    }
    return false;
  }

  /**
   * For PATH in API mode the messages carry both the configured and the dynamic limit; otherwise
   * the text uses the field m_envVarName, not the parameter. forNode picks the variant that names
   * the node.
   */
  private String getLengthExceedErrMsg(String variableName, String node, boolean forNode)
  {
    String msg;
    if(variableName.equalsIgnoreCase(PATH_VAR_NAME) && m_isAPImode)
    {
      if(forNode)
      {
        msg = s_msgBundle.getMessage("3929", true,new String[]{Integer.toString(m_maxLength),
                                        Integer.toString(m_maxDynamicVarLength), node});
      }
      else
      {
        msg = s_msgBundle.getMessage("3928", true,new String[]{Integer.toString(m_maxLength),
                                        Integer.toString(m_maxDynamicVarLength)});
      }
    }
    else
    {
      if(forNode)
      {
     msg = s_msgBundle.getMessage("3912", true, new String[]{m_envVarName
                  , Integer.toString(m_maxLength), node});
      }
      else
      {
        //This is not specific to any given node
        msg = s_msgBundle.getMessage("3911", true, new String[]{m_envVarName
                 , Integer.toString(m_maxLength)});
      }
      
    }
    return msg;
    
  }

  /**
   * Returns the description of the check, depending on whether the length
   * or the presence of the variable is verified.
   * @return The description of the task
   */
  public String getDefaultDescription()
  {
    // Length mode takes precedence over the set/not-set description.
    if(checkMaxLength())
    {
      return s_msgBundle.getMessage("3927",
                                           false , new String[]{m_envVarName});
    }

  if(this.m_set){
      return s_msgBundle.getMessage("3901",
                                         false , new String[]{m_envVarName});
  }
  else{
      return s_msgBundle.getMessage("3902",
                                         false , new String[]{m_envVarName});
  }
    
  }

  /**
   * Returns the element name for the checked variable.
   * @return String 
   */
  public String getDefaultElementName()
  {
    return s_msgBundle.getMessage("3900",false , new String[]{m_envVarName});
  }

      public String getElementDisplayName()
    {
      return s_msgBundle.getMessage("3922",
                                               false , new String[]{m_envVarName});
    }

  /**
   * Performs the check on the local node
   * @return ResultSet the result from the operation
   */
  public  ResultSet performPeer() throws VerificationException
  {
    // Runs the same sub-check for a peer request and ignores its boolean result.
    ResultSet evResultSet = new ResultSet();
    Vector<String> varNotSetNodes = new Vector<String>();
    Vector<String> lenExceedNodes = new Vector<String>();
    Vector<String> varSetNodes = new Vector<String>();
    Hashtable<String, Integer> maxVarLenOnNode = new Hashtable<String, Integer>(m_nodeList.length);

    sTaskCheckEnvVariable sTaskCheckEnv = new sTaskCheckEnvVariable(this);
    sTaskCheckEnv.checkEnvVariable(maxVarLenOnNode, varSetNodes,
                                varNotSetNodes,lenExceedNodes,evResultSet);
  
   Hashtable ht = evResultSet.getResultTable();
   Enumeration e = ht.keys();   
   while(e.hasMoreElements())
   {
     String node = (String)e.nextElement();
     Result evResult = (Result)ht.get(node);      
     if(evResult.getStatus() == Result.OPERATION_SUCCESSFUL)
     {
       // Each result gets PASSED or FAILED inserted at index 0 of its info set.
       evResult.getResultInfoSet().add(0,ReportUtil.PASSED);  
     }
     else if(evResult.getStatus() == Result.VERIFICATION_FAILED)
     {
       evResult.getResultInfoSet().add(0,ReportUtil.FAILED);
       // A verification failure is turned into a successful operation, so the FAILED entry carries
       // the outcome; other statuses are left unchanged.
       evResult.setStatus(Result.OPERATION_SUCCESSFUL);
       
     }
   }
   return evResultSet;
  }

  public void setVariableName(String name)
  {
    // A null or empty name is ignored, keeping any earlier name.
    if(name != null && name.length() > 0)
      m_envVarName = name;
  }

  public void setMaxVariableLength(int length)
  {
    // Since checkMaxLength only tests for zero, a negative length also enables length mode.
    m_maxLength = length;
  }

  private boolean checkMaxLength()
  {
    if(m_maxLength == 0)  
      return false;
    else
      return true;
  }

  // for PATH the allowed length is reduced by the length of the ORACLE_HOME bin entry
  private void setDynamicLength()
  {
    // PATH with a non-blank ORACLE_HOME loses the length of ORACLE_HOME plus "/bin;", for example
    // 1023 - 16 = 1007 for "/u01/app/oh". PATH without ORACLE_HOME keeps m_maxLength, and any
    // other variable gets 0.
    m_maxDynamicVarLength = m_maxLength;
    if(m_envVarName!=null && m_envVarName.equalsIgnoreCase(PATH_VAR_NAME))
    {
      String oracleHome = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
      if(oracleHome!=null && oracleHome.trim().length()>0)
      {
        String oracleHomeBin = oracleHome+"/bin;";
        m_maxDynamicVarLength = m_maxLength-oracleHomeBin.trim().length();
      }
    }
    else
      m_maxDynamicVarLength = 0;
  }

  public void checkVariableSet(boolean flag)
  {
    // Sets the expected state that decides which list counts as failing.
    m_set = flag;
  }

  public void setRestartService(boolean restartSwitch)
  {
    m_restartService = restartSwitch;

  }


}
