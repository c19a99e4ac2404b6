/*
 * Checks whether any ASM disk group has the ACL attribute enabled, and fails if one does. init
 * sets two flags: whether ASM is running on at least one node, and whether this is a
 * database-install prerequisite check for an upgrade in which the source and destination home
 * service users differ. isTaskApplicable requires both flags. performTask then takes the given
 * disk groups or asks ASM for all of them, filters them to those with ACL enabled, and reports
 * those disk groups as failed.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.impl.verification.DiskGroupResultSetImpl;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.util.VerificationType;
import oracle.cluster.winsecurity.Home;
import oracle.cluster.winsecurity.WinSecurityFactory;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.ASMDiskGroupsUtil;
import oracle.ops.verification.framework.util.ASMDiskGroupsUtilException;
import oracle.ops.verification.framework.util.ASMUtils;
import oracle.ops.verification.framework.util.ASMUtilsException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskASMACLAttributeCheck extends Task
{
   private List<String>            m_dgList       = null;
   // List<String> m_dgList contains the ASM disk groups to check
   private VerificationType          m_vfyType     = null;
   /**
    * Set to true only in the PREREQ_DB_INST upgrade path when both service users are known and
    * differ.
    */
   boolean   m_isAclCheckRequired = false;          
   boolean   m_asmRunning         = false;
   private DiskGroupResultSetImpl    m_dgResultSet;

   /**
    * Leaves m_dgList null, so performTask asks ASM for every disk group.
    */
   public TaskASMACLAttributeCheck() {}
	
   public TaskASMACLAttributeCheck(VerificationTaskContext ctx)
   {
      super(ctx);
   }

   /**
    * Copies the given list; a null argument leaves m_dgList null.
    */
   public TaskASMACLAttributeCheck(List<String> dgList)
   {
      if (dgList != null)
      {
         m_dgList = new ArrayList<String>();
         m_dgList.addAll(dgList);
      }
   }

   protected void init()
   {
      try
      {
         // get nodelist
         m_nodeList = VerificationUtil.getStaticNodelist();   
      } 
      catch (NodelistNotFoundException ne) 
      {
         Trace.out("Node list was not found " +ne.getMessage());
         return;
      }
      
      // check if any ASM instance is running
      ArrayList<String> runningNodeList = new ArrayList<String>();
      ArrayList<String> failedNodeList = new ArrayList<String>();
      ASMDiskGroupsUtil asmdg = new ASMDiskGroupsUtil();
      try
      {
         Trace.out("checking if asm is running");
         asmdg.checkASMRunning(m_nodeList, runningNodeList, failedNodeList);
      }
      catch(ASMDiskGroupsUtilException e)
      {
         Trace.out("ASMDG exception while checking for asm "+e.getMessage());
         return;
      }
      // One node running ASM is enough to set the flag.
      if(runningNodeList.size() >0)
         m_asmRunning = true; // asm is started on atleast one node
            
      // check verification type
      m_vfyType = m_globalContext.getVerificationType();
      if (m_vfyType != null)
      {
         switch (m_vfyType)
         {
            case PREREQ_DB_INST:
               // check if upgrade and user specified for source and destination home is different
               if (!m_globalContext.isUpgrade())
                  return;
            
               String oracleHome = 
               CVUVariables.getValue(CVUVariableConstants.SRC_RAC_HOME);
               // Without a source home path the source service user cannot be found, so the check
               // is skipped.
               if(oracleHome == null || oracleHome.length() == 0)
               {
                  Trace.out("Source Oracle home variable is not set");
                  return;
               }
               
               // service user of the source home is taken from its home path
               String srcHomeUser = null;         
               String destHomeUser = null;
               String destloc = VerificationUtil.getDestLoc();
               String srcloc = VerificationUtil.getCVHome();
               try
               {
                  // The source home service user is read from the home path; a lookup failure
                  // skips the check.
                  WinSecurityFactory wsecFac = WinSecurityFactory.getInstance(srcloc, destloc); 
                  Home home = wsecFac.getHome(oracleHome, new Version());                  
                  srcHomeUser = home.getServiceUserFromHomePath().getUsername();               
               } 
               catch (WindowsSecurityException e)
               {
                  Trace.out("WSE in pre upgrade check"+e.getMessage());
                  return;
               }
               
               // get destination home user from command line or user object
               // servce user for the destination home
               if (VerificationUtil.isCLIMode())
               {  
                  if(!m_globalContext.isServiceUserSpecifiedOnCLI())
                  {
                     Trace.out("Commmand line mode with no service user credentials.");
                     return;
                  }
                  destHomeUser = CVUVariables.getValue(CVUVariableConstants.SERVICE_USER);     
               }     
               else if(VerificationUtil.isAPIMode())
                 destHomeUser = 
                 CVUVariables.getValue(CVUVariableConstants.WINSEC_SERVICE_USERNAME); 
                  
               if(VerificationUtil.isStringGood(srcHomeUser) && 
                           VerificationUtil.isStringGood(destHomeUser))
               {
                  // The comparison ignores letter case, so names that differ only in case count as
                  // the same user and need no ACL check.
                  if(srcHomeUser.equalsIgnoreCase(destHomeUser))
                  {
                     Trace.out("ASM ACL enabled check is skipped as the user specified " +
                              " is same as the current oracle home user");
                     return; // no need for ASM ACL check for upgrade
                  }
                  m_isAclCheckRequired = true;
               } 
              
               break;
            default:
               break;
         }
      }
   }
   
   protected boolean isTaskApplicable() throws VerificationException
   {
      if (m_asmRunning && m_isAclCheckRequired)
         return true;
      return false;
   }

	public boolean performTask()
	{
      // A new disk group result set is made on each run, so the getter returns null before the
      // first run.
      m_dgResultSet = new DiskGroupResultSetImpl();
      
      ReportUtil.sureprintln(s_gMsgBundle.getMessage("13165", false));

		try {
         if (m_dgList == null || m_dgList.isEmpty())
            m_dgList = ASMUtils.getASMDgList();

			// The local node and every disk group are first marked with status 1; ACL-enabled
			// groups are then given status 3 below.
			m_resultSet.addResult(m_localNode, 1);
         m_dgResultSet.addResult(m_dgList, 1);
         // if any filtered DG list is non empty, print error
         List<String> dgList = ASMUtils.getACLEnabledDGList(m_dgList);
         // No ACL-enabled groups means the check passes with message 13166.
         if (dgList.isEmpty())
         {
            ReportUtil.sureprintln(s_gMsgBundle.getMessage("13166", false));
            return true;
         }
         String errMsg = s_gMsgBundle.getMessage("13167", 
				          	true, new String[]{VerificationUtil.strList2List(dgList)});  
         ErrorDescription errDesc = new ErrorDescription(errMsg);   
         m_dgResultSet.addErrorDescription(errDesc);
         m_dgResultSet.addResult(dgList, 3);  
         ReportUtil.sureprintln(errMsg);   
         return false;
		}
		catch(ASMUtilsException ae)
		{
			Trace.out ("failed to get diskgroup list from ASM" + ae.getMessage());
			// Either ASMUtils call can throw here. If the filter call throws, the local node
			// already carries status 1 and also gets status 2 with this error.
			String errMsg = s_gMsgBundle.getMessage("13168", true) + LSEP + ae.getMessage();
			ErrorDescription errDesc = new ErrorDescription(errMsg);
			m_resultSet.addErrorDescription(errDesc);
			m_resultSet.addResult(m_localNode, 2);
         ReportUtil.sureprintln(errMsg);
			return false;
		}
	}
    
   public DiskGroupResultSetImpl getDiskGroupResultSetImpl()
   {
      return m_dgResultSet;
   }
	public String getDefaultElementName()
   {
       return s_gMsgBundle.getMessage("13169", false);
   }
   
   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("13170", false);
   }

}
