package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.VerificationAPIConstants;
import oracle.cluster.verification.VerificationError;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.network.NetworkConstants.NetworkProtocol;
import oracle.ops.verification.framework.network.NetworkConstants.NetworkType;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Verifies that the given ports are free on the cluster nodes, grouping each port by the kind of
 * network it must be checked on (all, public or private) and reporting one row per node, port and
 * protocol.
 */
public class TaskPortAvail extends Task 
{
  // the component name whose ports to be verified e.g. "Database Listener"
  private String m_component   = null;

  // the table of port numbers to be checked for availabilty,
  // the table also includes corresponding protocols for every port number 
  // which are specified as List of protocols(values) against the port number(key)
  
  // e.g. Table containing 80 (key) mapped to a list containing (TCP as value)
  // against 80 (key) and 235 (key) mapped to a list containing (TCP, UDP as value)
  
  // format :-  TABLE(  key(Port)  --> value( List Of Protocols )      )
  //            TABLE(  80         --> (TCP)                           ) 
  //            TABLE(  235        --> (TCP, UDP)                      )
  
  // These ports will checked on ALL types of networks.
  private Hashtable<String,List<NetworkProtocol>> m_PortListToCheckOnALLNetworks;
  
  
  // These ports will checked on PUBLIC networks only
  private Hashtable<String,List<NetworkProtocol>> m_PortListToCheckOnPublicNetworks;
  
  
  // These ports will checked on PRIVATE networks only
  private Hashtable<String,List<NetworkProtocol>> m_PortListToCheckOnPrivateNetworks;
  
  // used for determining wether to print the result headers or not
  private boolean isHeaderPrinted = false;
  
  /**
   * Display names of components whose ports may be checked; they also serve as keys into the table
   * of installer variables below.
   */
  static public class PortComponentNames {
    static public String OC4J           = "Oracle Containers for J2EE (OC4J)";
    static public String ORMI           = "Oracle Remote Method Invocation (ORMI)";
    static public String ONS            = "Oracle Notification Service (ONS)";
    static public String DB_LISTENER    = "Oracle Database Listener";
    static public String ONS_FOR_EM     = "Oracle Notification Service (ONS) Enterprise Manager support";
  };
  
  /**
   * Maps a component name to the installer variable that may override its default port; only the
   * database listener is registered, and only with the SCAN port variable.
   */
  private static Hashtable<String,String> m_resolvablePortComponentVariableNameTable; 
  
  static
  {
    m_resolvablePortComponentVariableNameTable = new Hashtable<String, String>();
    m_resolvablePortComponentVariableNameTable.put(PortComponentNames.DB_LISTENER, 
                                                   VerificationAPIConstants.VAR_SCAN_PORT);
   
  }
  /**
   * Returns the port from the component's installer variable when that variable holds a usable
   * value, and the given default in every other case, including components with no registered
   * variable. For example, if the SCAN port variable holds "1522", the listener gets "1522" in
   * place of a default of "1521".
   */
  public static String resolvePortNumber(String component, String defaultPortNumber)
  {
    if(m_resolvablePortComponentVariableNameTable.containsKey(component))
    {
        String installerVarName = m_resolvablePortComponentVariableNameTable.get(component);
        String dynamicPortNumber = CVUVariables.getValue(installerVarName);
        if(VerificationUtil.isStringGood(dynamicPortNumber))
        {
          VerificationUtil.traceAndLog("The installer variable " + installerVarName + 
              " is set for dynamically selected port number of component " + component +
              " The dynamically set value is " + dynamicPortNumber);
          return dynamicPortNumber;
        }
        else
        {
          VerificationUtil.traceAndLog("The installer variable " + installerVarName + 
                                       " was not found set for dynamic selection " + 
                                       "of port number for component " + component +
                                       " hence returning the default port number " +
                                       defaultPortNumber);
          return defaultPortNumber;
        }
    }
    else
    {
      VerificationUtil.traceAndLog("The component " + component + 
                                   " does not have installer variable assigned to read " + 
                                   "the dynamic port number setting, Hence returning default port number " + 
                                   defaultPortNumber );
    }
    // Reached only when the component has no registered variable, since both inner branches return
    // first.
    return defaultPortNumber;
  }
  /**
   * Public constructor for this object.
   * @param nodeList list of cluster nodes
   * @param componentName Name of the component whose ports to be validated.
   * @param portProtocolMap the port list to be checked for availablity,
   * with the protocols and the type of network for every port.
   */
  public TaskPortAvail(String[] nodeList, String componentName,
                       HashMap< String, HashMap<NetworkProtocol, NetworkType> > portProtocolMap) 
  {
    // Passes a null second argument and 1 as the third to the Task constructor, the same status
    // value the code below treats as success.
    super(nodeList, null, 1);
    // create the new Hashtables for storing the port related information
    m_PortListToCheckOnALLNetworks = new Hashtable<String, List<NetworkProtocol>>();
    // All three tables must exist before setPorts runs, because it adds to them rather than
    // replacing them.
    m_PortListToCheckOnPublicNetworks = new Hashtable<String, List<NetworkProtocol>>();
    m_PortListToCheckOnPrivateNetworks = new Hashtable<String, List<NetworkProtocol>>();
    // now set the port details 
    setPorts( componentName, portProtocolMap);
  }

  /**
   * Set the ports to be validated.<br><br>
   * There can ports on On PUBLIC, PRIVATE or ALL networks.<br>
   * They have to be treated differently. 
   * 
   * @param componentName Name of the component whose ports to be validated.<br>
   * @param portProtocolMap The map containing the all ports related information
   * like Port Number and Protocols on type of networks.<br>
   */ 
  public void setPorts(String componentName,
                       HashMap< String, HashMap<NetworkProtocol, NetworkType> > portProtocolMap) 
  {
    // Calling this again replaces the component name but keeps every port added earlier, so ports
    // build up across calls.
    m_component   = componentName;

    // A null or empty map only logs a warning, leaving the tables empty so performTask checks
    // nothing.
    if( (null != portProtocolMap) && (portProtocolMap.size() > 0))
    {
      // Iterate for all ports to be validated. 
      for(String port : portProtocolMap.keySet() )
      {
        // Iterate for all protocols or one port to be validated.
        for(NetworkProtocol protocol : (portProtocolMap.get(port)).keySet() )
        {
          // The inner map holds one network type per protocol, so a single port can be TCP on
          // public networks and UDP on private ones at the same time.
          NetworkType netWorkType = (portProtocolMap.get(port)).get(protocol);
          // For ALL network type
          if( netWorkType == NetworkType.ALL )
          {
            if(m_PortListToCheckOnALLNetworks.containsKey(port))
            {
              // The contains test keeps each protocol once per port, even when the same port and
              // protocol arrive in more than one call.
              if( ! (m_PortListToCheckOnALLNetworks.get(port)).contains(protocol))
              {
                (m_PortListToCheckOnALLNetworks.get(port)).add(protocol);
              }
            }
            else
            {
              // This is first time, the port is entered in the table
              // Put the port number in key and protocol (only this netwodType)
              // as a list of value.
              List<NetworkProtocol> protoList = new ArrayList<NetworkProtocol>();
              protoList.add(protocol);
              m_PortListToCheckOnALLNetworks.put(port,protoList);
            }
          }
          // For PUBLIC network type
          else if( netWorkType == NetworkType.PUBLIC )
          {
            if(m_PortListToCheckOnPublicNetworks.containsKey(port))
            {
              if( ! (m_PortListToCheckOnPublicNetworks.get(port)).contains(protocol))
              {
                (m_PortListToCheckOnPublicNetworks.get(port)).add(protocol);
              }
            }
            else
            {
              // This is first time, the port is entered in the table
              // Put the port number in key and protocol (only this netwodType)
              // as a list of value.
              List<NetworkProtocol> protoList = new ArrayList<NetworkProtocol>();
              protoList.add(protocol);
              m_PortListToCheckOnPublicNetworks.put(port,protoList);
            }
          }
          // For PRIVATE network type
          else if( netWorkType == NetworkType.PRIVATE )
          {
            if(m_PortListToCheckOnPrivateNetworks.containsKey(port))
            {
              if( ! (m_PortListToCheckOnPrivateNetworks.get(port)).contains(protocol))
              {
                (m_PortListToCheckOnPrivateNetworks.get(port)).add(protocol);
              }
            }
            else
            {
              // This is first time, the port is entered in the table
              // Put the port number in key and protocol (only this netwodType)
              // as a list of value.
              List<NetworkProtocol> protoList = new ArrayList<NetworkProtocol>();
              protoList.add(protocol);
              m_PortListToCheckOnPrivateNetworks.put(port,protoList);
            }
          }
          else
          {
            // This netwodType is not supported
            VerificationUtil.traceAndLogWarning( "Skipped port (" + port + "): " +
                                                 "Incorrect network type for port " + port + " " +
                                                 "network type " + netWorkType + " not supported" );
          }
        } // for(NetworkProtocol protocol : (portProtocolMap.get(port)).keySet() )
      }
    }
    else
    {
      // None of the ports to be checked
      VerificationUtil.traceAndLogWarning("Port list not supplied for verification.");
    }

  }


  /**
   * Check the availability of ports (existing, already set for use) on the
   * specified nodes for the given ports.
   * 
   * @return true if all the ports are available and non in use by other process; false otherwise 
   **/
  public boolean performTask()
  {
    // so check all the ports under ALL
    // check all ports having network type PUBLIC
    // on the nodes which have public ip address  
    // check all the ports having network type PRIVATE
    // on the nodes which have private ip address
    
    List<String> portList = new ArrayList<String>();
    // A port listed under more than one network type appears once per type in this list and so
    // shows up more than once in the log and report.
    portList.addAll(m_PortListToCheckOnALLNetworks.keySet());
    portList.addAll(m_PortListToCheckOnPublicNetworks.keySet());
    portList.addAll(m_PortListToCheckOnPrivateNetworks.keySet());
    
    VerificationUtil.traceAndLog("Validating Port Availability for component " + m_component 
                                 + " and ports " 
                                 +  VerificationUtil.strCollection2String(portList)  + " on nodes ("
                                 + VerificationUtil.strArr2List(m_nodeList) +")");

    ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4650", false,
                                            new String[] {VerificationUtil.strCollection2String(portList),
                                            m_component}));

    List<String> failedPorts = new ArrayList<String>();
    List<String> succPorts = new ArrayList<String>();

    // and invoke the OSD Call to check the port
    // check ports on ALL types of networks
    if( m_PortListToCheckOnALLNetworks.size() > 0 )
    {
      // ALL runs first because only the first verifyPorts call prints the column headers, and
      // later calls add rows under them.
      verifyPorts(NetworkType.ALL,failedPorts,succPorts);
    }
    // check ports on PUBLIC types of networks
    if( m_PortListToCheckOnPublicNetworks.size() > 0 )
    {
      verifyPorts(NetworkType.PUBLIC,failedPorts,succPorts);
    }
    // check ports on PRIVATE types of networks
    if( m_PortListToCheckOnPrivateNetworks.size() > 0 )
    {
      verifyPorts(NetworkType.PRIVATE,failedPorts,succPorts);
    }
    // print all errors for the overall result
    for( String node : m_nodeList ) 
    {
      Result nodeResult = m_resultSet.getResult(node);
      // Status 2 is the failed status here; the errors of each such node are joined with line
      // separators into one message.
      if (nodeResult.getStatus() == 2) 
      {
        String errMsg = "";
        for (VerificationError error : nodeResult.getErrors()) 
        {
    
          errMsg += ((VerificationUtil.isStringGood(errMsg)) ? LSEP : "") + error.getErrorMessage(); 
        }
        
        if (VerificationUtil.isStringGood(errMsg))
        {
          ReportUtil.printError(errMsg);
        }
      }
    }

    // For a boolean result print overall summary
    if ( m_resultSet.allSuccess())
    {
      // Print overall : Verification of the port was successful
      ReportUtil.printResult(s_msgBundle.getMessage("4653", false,
                                                    new String[] {VerificationUtil.strCollection2String(portList)}));
      // Reports success only when every node result in the set is successful, not only when the
      // failed-port list is empty.
      return true;
    }
    else
    {
      String resultMessage = "";
      // Print the successful ports
      if(!succPorts.isEmpty())
      {
        // A port goes into succPorts only when none of its protocols failed on any node, so a port
        // never appears in both lists from the same network type.
        resultMessage = s_msgBundle.getMessage("4653", false,
                                                  new String[] {VerificationUtil.strList2List(succPorts)});
      }
      // Print the failed ports
      if(!failedPorts.isEmpty())
      {
        // The line separator is added only when the success message is not empty, so a report with
        // only failures does not start with a blank line.
        resultMessage += ((VerificationUtil.isStringGood(resultMessage)) ? LSEP : "")
            + s_msgBundle.getMessage("4654", false,
                                            new String[] {VerificationUtil.strList2List(failedPorts)});
        
      }
      // print the result message
      ReportUtil.printResult(resultMessage);
      // for failed ports - print the properties of failed nodes
      ReportUtil.printErrorNodes(m_resultSet.getFailureNodes());
      
      return false;
    }

  }
  /**
   * This function is used by performTask to verify the ports and update the result set.
   * these ports are checked on given type of networks hence it calls
   * NetworkUtility.getClassifiedSubnetList(String[] , ResultSet , boolean)
   * with the flag set for private networks or cleared for public networks
   * and pass the list to GlobalExecution.checkPort()  
   * @param netWorkType type of network to be checked.
   * @param failedPorts the List of ports failed
   * @param succPorts the List of ports succeeded
   */
  private void  verifyPorts(NetworkType netWorkType, List<String> failedPorts, List<String> succPorts)
  {
    
    // for a verbose summary print headers before printing the node wise table of
    // port and their availability information.
    if(!isHeaderPrinted)
    {
      // Prints the headers only on the first call, so the rows from all network types fall under
      // one table.
      ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.PORT_NUMBER,
                                 ReportUtil.PROTOCOL, ReportUtil.AVAILABLE,
                                 ReportUtil.STATUS);
    }
    isHeaderPrinted = true;

    List<String>  subNetAddressList = null;
    Hashtable<String,List<NetworkProtocol>> portTable = null;
    ResultSet subnetRetResSet = new ResultSet();

    switch (netWorkType)
    {
      case ALL:
        portTable = m_PortListToCheckOnALLNetworks;
        // for ports on all networks, an empty subnet list is passed
        subNetAddressList = new ArrayList<String>();
        // Checks on all networks need no subnet lookup, so every node is marked successful here to
        // pass the gate below.
        subnetRetResSet.addResult(m_nodeList, 1);
      break;
      case PRIVATE:
        portTable = m_PortListToCheckOnPrivateNetworks;
        // True selects private subnets and false selects public ones; any node whose lookup fails
        // marks subnetRetResSet as failed.
        subNetAddressList = NetworkUtility.getClassifiedSubnetList(m_nodeList,
                                                                   subnetRetResSet,
                                                                   true);
      break;
      case PUBLIC:
        portTable = m_PortListToCheckOnPublicNetworks;
        subNetAddressList = NetworkUtility.getClassifiedSubnetList(m_nodeList,
                                                                   subnetRetResSet,
                                                                   false);
      break;
    }

    // On success of retrieving subnet list
    if( subnetRetResSet.allSuccess() )
    {
      VerificationUtil.traceAndLog("Verifying ports (" + 
                                   VerificationUtil.strCollection2String(portTable.keySet()) +
                                   ") on " + netWorkType.toString() + " networks");


      // the table of checked ports with their availability on every node

      // format = TABLE (NODE --> TABLE("port:protocol" --> ACTUAL VALUE));

      // this table is required to set the expected and actual values
      // of the ports on each node
      Hashtable<String,Hashtable<String,String>> nodewiseActualValueTable = new Hashtable<String,Hashtable<String,String>>();
      GlobalExecution globalExec = new GlobalExecution();

      // Iterate for all ports to be checked for availability
      for(String port : portTable.keySet())
      {
        // Iterate for all protocols to be checked for one port 
        for( NetworkProtocol protocol : portTable.get(port) )
        {
          // Create new resultSet to store the status (Availale,Busy) of port
          // on nodes for each protocol      
          ResultSet checkPortResultSet = new ResultSet();

          // execute the checkPort()
          globalExec.checkPort( m_nodeList, subNetAddressList, port, protocol, checkPortResultSet);

          // Holds only the latest description; each one is stored in the result set as soon as it
          // is made.
          ErrorDescription errDesc = null;
          // even if there is only single node on which the port is not available
          // the overall result of checking the port is failed

          // get the result set returned after check port osd call
          Hashtable ht = checkPortResultSet.getResultTable();
          // for printing purpose
          Enumeration e = ht.keys();
          // represents the port availability
          // either YES OR NO OR UNKNOWN
          String portStatus = ReportUtil.UNKNOWN;
          // represents the possibly three statuses 
          // either FAILED OR SUCCESSFUL OR UNKNOWN
          String nodeStatus = ReportUtil.UNKNOWN;

          // These lists gather nodes across the loop so each protocol also gets one combined
          // message naming all affected nodes, on top of the per-node messages.
          List<String> verificationFailedNodeList = new ArrayList<String>();
          List<String> operationFailedNodeList = new ArrayList<String>();
       
          // Iterate for every node from returned result set
          while(e.hasMoreElements())
          {
            String actualValue = ReportUtil.UNKNOWN;
            // get the next node of port's result set
            String node = (String) e.nextElement();
            // get per node result
            Result result = (Result) ht.get(node);
            // get the status of port
            if (result.getStatus() == 3)
            {
              // Status 3 means the port is in use; any status other than 1 or 3 means the check
              // itself could not run, and both cases count the port as failed.
              portStatus = ReportUtil.NO;
              actualValue = ReportUtil.USED;
              errDesc = new ErrorDescription( s_gMsgBundle.getMessage ("0330",  
                                              true, 
                                              new String[] {protocol.toString(), port, 
                                                            m_component, node }) + LSEP +
                                              result.getExecutionErrorDetails());
              checkPortResultSet.addErrorDescription(node, errDesc);
              // the status of task is failed
              nodeStatus =  ReportUtil.FAILED;
              VerificationUtil.traceAndLog("Port " + port + " Required for " + m_component + 
                                           "  found busy and used on node " + node);
              // A port that fails on several nodes or protocols is added here each time, so
              // failedPorts can hold duplicates.
              failedPorts.add(port);
              verificationFailedNodeList.add(node);
            }
            else if (result.getStatus() == 1)
            {
              portStatus = ReportUtil.YES;
              actualValue = ReportUtil.AVAILABLE;
              // the status of task is successful
              nodeStatus = ReportUtil.SUCCESSFUL;
              VerificationUtil.traceAndLog("Port " + port +  " Required for " + m_component + 
                                           " is available on node " + node);
            }
            else
            {
              // the port could not be checked on this node
              portStatus = ReportUtil.UNKNOWN;
              errDesc = new ErrorDescription( s_gMsgBundle.getMessage ("0329", 
                                                                       true, 
                                                                       new String[] {protocol.toString(), 
                                                                                     port, node }) + LSEP +                              
                                              result.getExecutionErrorDetails());
              checkPortResultSet.addErrorDescription(node, errDesc);
              // the status of task is failed
              nodeStatus =  ReportUtil.FAILED;
              VerificationUtil.traceAndLog("Port " + port +  " Required for " + m_component + 
                                           " could not be checked on node " + node);
              failedPorts.add(port);
              operationFailedNodeList.add(node);
            }

            // HERE write the node, port and availability status
            ReportUtil.writeRecord(node, port, protocol.toString(), portStatus, nodeStatus);

            // maintain a table which has the node name and the availability
            // of every checked port and protocol on that node
            String portProtocolID = port + ":" + protocol.toString();
            
            // The key is "port:protocol", for example "1521:TCP", so one node keeps a separate
            // entry for each protocol of a port.
            if (!nodewiseActualValueTable.containsKey(node))
            {
              // add the new table as per node information
              Hashtable<String,String> portActualValueTable = new Hashtable<String,String>();
              nodewiseActualValueTable.put(node, portActualValueTable);
            }
            // update this table with port ans it's availabity information
            nodewiseActualValueTable.get(node).put( portProtocolID, actualValue );
            
          }

          // if there are verificationFailedNodeList then add 
          // ErrorDescription to the result set
          if( verificationFailedNodeList.size() > 0 )
          {
            errDesc = new ErrorDescription(s_gMsgBundle.getMessage ("0330",  
                                                                    true, 
                                                                    new String[] {protocol.toString(), 
                                                                                  port, m_component, 
                                                                                  VerificationUtil.strCollection2String(verificationFailedNodeList) }));
            checkPortResultSet.addErrorDescription(errDesc);
          }
          // if there are operationFailedNodeList then add 
          // ErrorDescription to the result set
          if( operationFailedNodeList.size() > 0 )
          {
            errDesc = new ErrorDescription(s_gMsgBundle.getMessage ("0329",  
                                                                    true, 
                                                                    new String[] {protocol.toString(), 
                                                                                  port,
                                                                                  VerificationUtil.strCollection2String(operationFailedNodeList) }));
            checkPortResultSet.addErrorDescription(errDesc);
          }

          // add every protocol result to master resultset
          m_resultSet.addResultSetData(checkPortResultSet);

        } // for( NetworkProtocol protocol : portTable.get(port) )
        // a port that failed on any protocol or node is counted as failed,
        // otherwise it is counted as succeeded
        if ( !failedPorts.contains(port) )
        {
          succPorts.add(port);
        }

      }
      // Once All the ports has been checked on ALL the nodes
      // update the node wise expected and actual values of the ports

      // the node wise information is available on nodewiseActualValueTable
      for(String node : nodewiseActualValueTable.keySet())
      {

        // Builds comma-separated lists from the table, for example expected "1521:TCP:<available>"
        // against actual "1521:TCP:<used>". The order follows Hashtable iteration, not the order
        // in which ports were checked.
        String actualValue = "";
        String expectedValue = "";
        
        Hashtable<String,String> portActualValueTable = nodewiseActualValueTable.get(node);
        // update the actual and expected values for different ports
        for(String portProtocolID : portActualValueTable.keySet())
        {
          if(VerificationUtil.isStringGood(expectedValue))
          {
            expectedValue += ", " + portProtocolID + ":" + ReportUtil.AVAILABLE;
          }
          else
          {
            expectedValue = portProtocolID + ":" + ReportUtil.AVAILABLE;
          }
          
          if(VerificationUtil.isStringGood(actualValue))
          {
            actualValue += ", " + portProtocolID + ":" + portActualValueTable.get(portProtocolID);
          }
          else 
          {
            actualValue = portProtocolID + ":" + portActualValueTable.get(portProtocolID);
          }
        }
        // finally add expected and Actual values to the node's result object
        m_resultSet.getResult(node).setHasResultValues(true);
        m_resultSet.getResult(node).setExpectedValue(expectedValue);
        m_resultSet.getResult(node).setActualValue(actualValue);
        
        Trace.out("Updated the expected value as [" + expectedValue + "] and " + 
                  "the Actual value as [" + actualValue + "] for node  (" + node + ")");
        
      } // for(String node : nodewiseActualValueTable.keySet())

      Trace.out("END :- Verification of ports (" + 
                VerificationUtil.strCollection2String(portTable.keySet()) +
                ") on " + netWorkType.toString() + " networks complete.");

    }
    else
    {
      // failed to retrieve subnet addresses,
      // no ports can be checked
      // add results and mark all ports as failed
      VerificationUtil.traceAndLog("Failed to retrieve subnet list for " + netWorkType.toString() +
                                     " networks, Not Verifying ports (" + 
                                     VerificationUtil.strCollection2String(portTable.keySet()) +
                                     ")" );
      // Merges in the failed subnet results so the affected nodes show as failed overall, and
      // counts every port of this type as failed.
      m_resultSet.addResultSetData(subnetRetResSet);
      failedPorts.addAll(portTable.keySet());
    }
  }
   
  /**    
   * Return the type of this task - CHECK_PORT_AVAILABILITY.
   * @return CHECK_PORT_AVAILABILITY
   */
  public String getTaskID ()
  {
    return "CHECK_PORT_AVAILABILITY";
  }

  /** 
   * The default element name of the task for the component whose ports
   * are checked.
   */
  public String getDefaultElementName()
  {
    return(s_msgBundle.getMessage("4434", false, new String[]{m_component}));
  }

  /** 
   * The default description of the task for the component whose ports
   * are checked.
   */
  public String getDefaultDescription()
  {
    return(s_msgBundle.getMessage("4485", false, new String[]{m_component}));
  }
}
