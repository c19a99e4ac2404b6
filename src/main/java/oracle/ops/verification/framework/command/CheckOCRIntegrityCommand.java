package oracle.ops.verification.framework.command;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootUserCredentials;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Runs ocrcheck either through exectask on one node or as root on several nodes, and records the
 * version, space, ID, per-device status and overall integrity.
 */
public class CheckOCRIntegrityCommand extends VerificationCommand
{
  private static String m_arg1 = "-runexe";

  /**
   * Fixed once, when the class loads, from the CRS home known at that time.
   */
  private static String m_ocrcheck = VerificationUtil.getCRSHome() +
                                     FILE_SEPARATOR + "bin" + FILE_SEPARATOR +
                                     "ocrcheck";

  /**
   * Constructs a <code>CheckOCRIntegrityCommand</code> to command
   * the specified node to verify the integrity of the ocr.
   *
   * @param nodeName Name of the node on which this
   * command should be executed.
   */
  public CheckOCRIntegrityCommand(String nodeName)
  {
    super(nodeName, null, null);

    String[] args = new String[2];
    args[0] = m_arg1;
    args[1] = m_ocrcheck;

    super.setArgs(args);
  }
  
  /**
   * Constructs a <code>CheckOCRIntegrityCommand</code> that can be
   * executed on multiple nodes using root credentials.
   * @param nodeArr Nodes on which this command should be executed.
   * @param rootCreds Root credentials.
   * @param timeout Timeout period for running the
   *        command as root.
   * @param resultSet Result set in which the result
   *        of this command should be stored.
   * @throws RootAutomationNotConfiguredException If root automation
   *         is not configured on the cluster where the node is a part of.
   */
  public CheckOCRIntegrityCommand(String[] nodeArr, RootUserCredentials rootCreds,
									                int timeout, ResultSet resultSet) 
											throws RootAutomationNotConfiguredException
  {
    super(nodeArr, m_ocrcheck, rootCreds, timeout, resultSet);
  }

  /**
   * Executes the command
   */
  @Override
  public boolean execute()
  {
    String node = this.getNodeName();
    
    Trace.out("CheckOCRIntegrityCommand::Inside execute() " +
              Thread.currentThread().getName());
    boolean bResult = super.execute();
    Result result = this.getResult();
    if (!bResult)
    {
      String trcTxt = "super.execute() failed for CheckOCRIntegrityCommand...";
      Trace.out(trcTxt);
      result.addTraceInfo(trcTxt);
      result.addErrorInfo("CheckOCRIntegrity failed");
      result.setStatus(2);
      return false;
    }

    // Get result.
    String[] resultString = getCommandResult().getResultString();
    // Joined with "\n" so the later split("\n") in parseUpdateResult sees one ocrcheck line per
    // element.
    String exectaskFmtdStr = VerificationUtil.strArr2List(resultString, "\n");
    if (!VerificationUtil.fetchExecResult(exectaskFmtdStr))
    {
      result.addTraceInfo("Exectask execution result failed");
      result.addErrorInfo("CheckOCRIntegrity using ocrcheck failed");
      result.setStatus(2);
      return false;
    }
    String exectaskVerfRes = VerificationUtil.fetchVerificationResult(exectaskFmtdStr);
    // Any verification result other than "0" is treated as an ocrcheck failure, with the reported
    // value attached when present.
    if(!exectaskVerfRes.equalsIgnoreCase("0"))
    {
    	String errTxt = VerificationUtil.fetchVerificationValue(exectaskFmtdStr);
    	Trace.out("Exectask verification result('"+exectaskVerfRes+"') failed");
    	result.addTraceInfo("Exectask verification result('"+exectaskVerfRes+"') failed");
        result.addErrorInfo("CheckOCRIntegrity using ocrcheck failed");
    	if (errTxt != null && errTxt.length() != 0)
        {
    		Trace.out("ERROR MESSAGE from node '"+node+"'>> "+errTxt);
        	result.addErrorInfo("ERROR MESSAGE from node '"+node+"'>> "+errTxt);
        }
    	result.setStatus(2);
      	return false;
    }
    else
    {
    	String ocrInfoOutput = VerificationUtil.fetchVerificationValue(exectaskFmtdStr);
    	String reoutput = VerificationUtil.strArr2String(resultString, LSEP);
    	Trace.out("output: " + reoutput);
    	result.addResultInfo(reoutput);
    	// Both the joined text and the raw array are stored, so the result info holds two entries
    	// before the parsed table is added.
    	result.addResultInfo(resultString);

    	return parseUpdateResult(ocrInfoOutput,node,result);
    }
  }
  
  /**
   * Parses ocrcheck text into a Hashtable with the keys Version, TotalSpace, ID, DeviceStatus (a
   * Vector of failing devices) and Integrity ("True"/"False"). Empty or null input yields status
   * 2.
   */
  private boolean parseUpdateResult(String ocrInfoOutput,String node, Result result)
  {
	  if(ocrInfoOutput == null || ocrInfoOutput.length() == 0)
      {
		  Trace.out("NO OUTPUT FROM 'ocrcheck' run on node '"+ node +"'");
		  result.addErrorInfo("NO OUTPUT FROM 'ocrcheck' run on node '"+ node +"'");
		  result.setStatus(2);
    	  return false;
      }
    	String[] ocrInfoArr = ocrInfoOutput.split("\n");
    	Hashtable ocrDetails = new Hashtable();
    	boolean ocrIntegrity = false;
    	Vector<String> devStat = new Vector<String>(); 
    	for (int i = 0; i < ocrInfoArr.length; i++)
    	{
    		String ocrInfoLine = ocrInfoArr[i];
    		// Logic to get the OCR Integrity info and store them
    		// in a Hashtable, 

    		// format is '<Info_Item>:<Value>'
    		// Info Items are 
    		//   1. Version 
    		//   2. Total Space 
    		//   3. ID 
    		//   4. Device/File
    		//   5. Device/File Integrity
    		// there split the line by ':' into two fields 
    		// one is the info item name and other is the value 
    		// and for checking the device get the status value
    		// of the next line
    		String[] strKeyVal = ocrInfoLine.split(":");
    		// Lines with no colon, or with more than one, are not read as items. This is how the
    		// overall integrity line is reached in the else branch below.
    		if(strKeyVal.length == 2)
    		{
    			String itemName = strKeyVal[0].trim();
    			String itemVal = strKeyVal[1].trim();
    			if (Trace.isLevelEnabled(1))
    			{
    			  Trace.out("\nItem Name: " + itemName + "\nItem Val: " + itemVal );
    			}
    			if(itemName.equals("Version"))
    				ocrDetails.put("Version",itemVal);
    			else if(itemName.matches("Total space.*"))
    				ocrDetails.put("TotalSpace",itemVal);
    			else if(itemName.matches("ID.*"))
    				ocrDetails.put("ID", itemVal);
    			else if(itemName.matches("Device/File.*"))
    			{
    				// The status for a device is on the following line. A Device/File line at the
    				// very end throws ArrayIndexOutOfBoundsException.
    				String devInfoStatus = ocrInfoArr[i+1].trim();
    				if (Trace.isLevelEnabled(1))
    				{
    				  Trace.out("Checking OCR Dev/File: \n" + itemVal + " - " +devInfoStatus);
    				}
    				// Any status line without "check succeeded" adds that device to the failing
    				// list.
    				if(devInfoStatus.indexOf("check succeeded") == -1)
    				{
    					if (Trace.isLevelEnabled(5))
    					{
    					  Trace.out("\nDevice: '"+itemVal+"' encoutered problems.\nStatus: "+ devInfoStatus);
    					}
    					devStat.add(itemVal);
    				}
    			}
    		}
    		else
    		{
    			// Check for integrity of ocr
    			if(ocrInfoLine.trim().equals("Cluster registry integrity check succeeded"))
    				ocrIntegrity = true;
    		}
    	}
	// DeviceStatus is always present, and it is empty when every device passed.
	ocrDetails.put("DeviceStatus", devStat);
	if(ocrIntegrity)
		ocrDetails.put("Integrity","True");
	else
		ocrDetails.put("Integrity","False");
	result.addResultInfo(ocrDetails);
	result.setStatus(1);
	return true;
  }
  
  @Override
  public boolean runCmdAsRoot() throws RootAutomationNotConfiguredException
  {
  	// NLS_LANG is set empty before the root run, and parsing below matches English phrases such as
  	// "check succeeded".
  	setEnv(new String[]{"NLS_LANG="});
  	boolean status = super.runCmdAsRoot();
  	for(int i=0; i<m_nodeArr.length;i++)
  	{
  		Result result = m_rootResultSet.getResult(m_nodeArr[i]);
  		
  		//If at the time of root run its status is not 1 
  		//means the run is not successful
  		//hence no need to parse the output for this node
  		if(result.getStatus() == 1)
  		{
  			// The first result info entry is taken as the raw ocrcheck output for that node.
  			String output = (String) result.getResultInfoSet().get(0);
  			status &=parseUpdateResult(output,m_nodeArr[i],result);
  		}
  	}
	return status;
  }
}
