/*
 * Checks that each node's kernel version appears in a list of supported versions read from an XML
 * document for a given release. setRelease should be called before performTask, because m_release
 * selects the entries in the XML load and fills the task description. performTask delegates to
 * performOSVersionCompatibility and then prints a pass or fail line based on
 * m_resultSet.allSuccess(). The helper loads the supported list, gathers kernel versions with
 * GlobalExecution into a separate ResultSet, and hands those results to m_resultSet. It then
 * compares each node's version and marks nodes without a match with status 3. XML path or parse
 * errors mark every node in m_nodeList with status 2 instead.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.util.XmlFilePathException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskOSVersionCompatibility extends Task
{
    /** release version of the nodeapp to be added */
    private String m_release;
    
	public TaskOSVersionCompatibility(String[] nodeList)
	{
		// Uses no MultiTaskHandler and completion action 1.
		this(nodeList, null, 1);
	}

	public TaskOSVersionCompatibility(String[] nodeList, MultiTaskHandler multiTaskHandler)
	{
		this(nodeList, multiTaskHandler, 1);
	}
	  
	public TaskOSVersionCompatibility(String[] nodeList, MultiTaskHandler multiTaskHandler, int actionOnCompletion )
    {
      super( nodeList, multiTaskHandler, actionOnCompletion);
    }	

	/**
	   * Gives default description for {@link TaskOSVersionCompatibility}
	   * 
	   * @return The description for the task
	   */
	public String getDefaultDescription()
	{
		  // m_release is null here if setRelease was never called. The null is passed into message
		  // 4495 as its parameter.
		  String[] msgParams = {m_release};
	    return s_msgBundle.getMessage("4495", false, msgParams); 
	}
	
	/**
	   * Return default name for element on which task is performed.
	   * 
	   * @return The name for {@link TaskOSVersionCompatibility}
	   */
	public String getDefaultElementName()
	{
		return s_msgBundle.getMessage("4442", false);
	}
	
	/**
	 * Set the release version for the nodeapps to be checked
	 * @param releaseval
	 */
	public void setRelease(String releaseval)
	{
		 m_release = releaseval; 
	}
		
	public boolean performTask()
	{
		if(Trace.isTraceEnabled()) Trace.out("Performing OS Version Compatibility for CRS version " + m_release);
		this.performOSVersionCompatibility();
		// The initial value is overwritten in both branches below. The return value mirrors
		// m_resultSet.allSuccess().
		boolean areResultsPositive = true;

		if ( m_resultSet.allSuccess() )
		{
			Trace.out("ResultSet shows alll Success");
			ReportUtil.printResult( s_msgBundle.getMessage("4381", false) );
			ReportUtil.sureblankln();
			areResultsPositive = true;
		}
		else
		{
			Trace.out("ResultSet shows at least one failure");
			ReportUtil.printResult( s_msgBundle.getMessage("4382", false) );
			ReportUtil.sureblankln();
			areResultsPositive = false;
		}
		return areResultsPositive;
	}
	
	// Actually performs the OS Version Compatibility check
	private void performOSVersionCompatibility()
	{
		List<OSVerCompatXMLEntry> osVerList = null;
		
		GlobalExecution     globalExec = new GlobalExecution();
		
		// Kernel lookups go into this separate set so the loop can read each node's raw status and
		// version. Meanwhile m_resultSet receives overrides through addResult.
		ResultSet	knlverRsltSet = new ResultSet();

		// Stays null if getOSVersionCompatXmlPath throws, so the 4960 message then receives null
		// as its path parameter.
		String xmlDocument = null;

		ReportUtil.sureprintln(LSEP + s_msgBundle.getMessage("4380", false));
		
		try
		{
			xmlDocument = VerificationUtil.getOSVersionCompatXmlPath();
			OSVerCompatXMLDocument ovcxml = 
					new OSVerCompatXMLDocument(xmlDocument);

			Trace.out("Loading xml document " + xmlDocument );
		    // The entries returned for m_release are the only versions each node is compared with.
		    osVerList = ovcxml.load(m_release);
			
		    Trace.out("Getting OS release from the nodes" );
			globalExec.getKernelVersion(m_nodeList, knlverRsltSet);
			
			Trace.out("Uploading the task-level result set");
			// Kernel results reach m_resultSet before the comparison. Nodes that fail are then
			// given status 3 with addResult, while matching nodes keep the status from the lookup.
			m_resultSet.addResultSetData( knlverRsltSet );			
			
			// Display information about available version
			ReportUtil.writeColHeaders(  s_msgBundle.getMessage("8000",false),
					             s_msgBundle.getMessage("8054", false),
			                                     s_msgBundle.getMessage("8001", false) );      //Status
								 
			//Compare each version of the OS
		    Trace.out("Comparing node version with list of supported versions");
		    
			Hashtable t = knlverRsltSet.getResultTable();

			Enumeration e = t.keys();

			while (e.hasMoreElements())
			{
				String node = (String) e.nextElement();

				Result result = (Result) t.get(node);
				
				// Only status 1 carries a version to compare. Its first info element is the node's
				// kernel version string.
				if (result.getStatus() == 1)
				{
					String avl = (String) result.getResultInfoSet().firstElement();
					int match = 0;
					 Trace.out("Result.OPERATION_SUCCESSFUL:: available kernel version="+avl);
						
					// A linear scan that stops at the first entry whose compareVersion returns 0.
					// match stays 0 if no entry, or an empty list, matches.
					for (int i = 0; i < osVerList.size(); i++) 
					{
							  if(osVerList.get(i).compareVersion(avl)==0) 
							  {
								  Trace.out("Version match found : "+avl);
								  match = 1;
								  break;
							  }
					 }
									  

					if (match==1)
					{
						// A match only records the actual value. The node's status is left as the
						// kernel lookup set it.
						ReportUtil.writeRecord(node, avl, ReportUtil.PASSED);
						
						
						if(Trace.isTraceEnabled())
						{
							Trace.out("Result.VERIFICATION_SUCCESSFUL:: available value for OS version is "+avl);
						}

						//add the node result to the result set
						m_resultSet.getResult(node).setHasResultValues(true);
						m_resultSet.getResult(node).setActualValue(avl);

					} 
					 else 
					{
						Trace.out("OS Version match NOT found for "+avl);
						ReportUtil.writeRecord(node, avl, ReportUtil.FAILED);
		
						if(Trace.isTraceEnabled())
						{
							Trace.out("Result.VERIFICATION_FAILED:: available value for OS version is "+avl);
						}
						ErrorDescription errDesc = new ErrorDescription(
								s_msgBundle.getMessage("4954",
										true, new String[] { avl , node }));
						
						// No supported entry matched: the node gets status 3 and error 4954 with
						// the version and node name.
						m_resultSet.addResult(node, 3);
						m_resultSet.getResult(node).addErrorDescription(errDesc);
						
						//add the node result to the result set
						m_resultSet.getResult(node).setHasResultValues(true);
						m_resultSet.getResult(node).setActualValue(avl.toString());
					}
					  	
				}
				else // operation failed
				{
					// The lookup did not succeed, so the version is shown as UNKNOWN and the node
					// gets status 3 with error 4950.
					Trace.out("FAILED:: result.getStatus()=" + result.getStatus());
					ReportUtil.writeRecord(node, ReportUtil.UNKNOWN, ReportUtil.FAILED);
					ErrorDescription errDesc = new ErrorDescription(s_msgBundle.getMessage("4950", true,
							new String[] { node }));
					m_resultSet.addResult(node, 3);
					m_resultSet.getResult(node).addErrorDescription(errDesc);
				}
			}
			
		} catch (XmlFilePathException e) {  // supported versions xml document path error
            
            // consider the resulting check operation a failure
            m_resultSet.addResult(m_nodeList, 2);
            
            // build the exception message
            String exceptionMsg = s_msgBundle.getMessage("4960", true, new String[] { xmlDocument }) + e.getMessage();
            
            // The exception text is appended to message 4960. This description goes to the set as
            // a whole, while every node in m_nodeList was given status 2. Rows printed before the
            // exception stay in the report.
            ErrorDescription errDesc = new ErrorDescription(exceptionMsg);
            m_resultSet.addErrorDescription(errDesc);
            ReportUtil.sureprintln(exceptionMsg);
	} catch (OSVerCompatXMLDocumentException e) {    // Supported Version xml document
            // consider the resulting check operation a failure
            m_resultSet.addResult(m_nodeList, 2);
            
            // build the exception message
            String exceptionMsg = s_msgBundle.getMessage("4956", true, new String[] { xmlDocument }) + e.getMessage();   
			// For a document processing error, message 4956 plus the exception text is attached to
			// each node in m_nodeList, which were all set to status 2 just above.
			ErrorDescription errDesc = new ErrorDescription(exceptionMsg);
			m_resultSet.addErrorDescription(m_nodeList, errDesc);
			ReportUtil.sureprintln(exceptionMsg);
			Trace.out("==Error while processing Supported OS Versions document==" 
						+ e);
					
		}
			
	}
}
