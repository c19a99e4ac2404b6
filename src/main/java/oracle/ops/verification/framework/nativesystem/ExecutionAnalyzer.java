package oracle.ops.verification.framework.nativesystem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.verification.StorageSize;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.PackageConstraint;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.util.GenericUtil;
import oracle.ops.verification.util.ParsingException;

/**
 * <p>
 * This abstract class defines interfaces that are used by Generic task runners to
 * post their results from an execution attempt. These classes take input that come from
 * the execution of a generic task series on a remote node and return results of the
 * verification of those results. Operations that are not overridden by a
 * platform specific subclass throw UnsupportedOperationException.
 * </p>
 */

abstract public class ExecutionAnalyzer
{
  /**
   * These tags name the port and PID fields that verifyTCPServer extracts from the task's value
   * text.
   */
  private static final String TAG_TCP_PORT = "TCP_PORT";
  private static final String TAG_TCP_PID = "TCP_PID";

  /**
   * This always throws. The return statements after its call sites are never reached and exist
   * only to satisfy the compiler.
   */
  private void throwUOException(String method) throws UnsupportedOperationException
  {
    throw new UnsupportedOperationException("Operation '" + method + 
					    "' is not supported on this platform");
  }

  /**
   * Verifies that the memory set needs the memory requirement of the passed parameter.
   * @param etoutput	Output from the GenericTaskResultParser
   * @param memReqd	Memory requirement in bytes.
   * @param result	Memory usage is posted in this object.
   * @return 		true if the memory requirements are satisfied.
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyMemory(String etoutput, long memReqd, Result result, boolean forSwapCalc)
    throws UnsupportedOperationException
  {
    // Every method that calls throwUOException fails with UnsupportedOperationException unless a
    // platform subclass overrides it.
    throwUOException("verifyMemory");
    
    return false;
  }

  /**
   * Verifies the system time zone.
   * @param etoutput	Output from the GenericTaskResultParser
   * @param result	Result of the check
   * @return 		true if the time zone check is successful.
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyTimeZone(String etoutput, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyTimeZone");
    
    return false;
  }

  /**
   * Verifies that the memory set needs the memory requirement of the passed parameter.
   * @param etoutput	Output from the GenericTaskResultParser
   * @param memReqd	Memory requirement in StorageSize.
   * @param result	Memory usage is posted in this object.
   * @return 		true if the memory requirements are satisfied.
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyMemory(String etoutput, StorageSize memReqd, Result result, boolean forSwapCalc)
    throws UnsupportedOperationException
  {
    throwUOException("verifyMemory");
    
    return false;
  }

  /**
   * Verifies that the available memory is greater than the memory requirement of the passed parameter.
   * @param etoutput	Output from the GenericTaskResultParser
   * @param memReqd	Available Memory requirement in bytes.
   * @param result	Memory usage is posted in this object.
   * @return 		true if the available memory requirements are satisfied.
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyAvailMemory(String etoutput, long memReqd, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyAvailMemory");

    return false;    
  }

  /**
   * Verifies that the available memory is greater than the memory requirement of the passed parameter.
   * @param etoutput	Output from the GenericTaskResultParser
   * @param memReqd	Available Memory requirement in StorageSize.
   * @param result	Memory usage is posted in this object.
   * @return 		true if the available memory requirements are satisfied.
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyAvailMemory(String etoutput, StorageSize memReqd, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyAvailMemory");

    return false;    
  }

  /**
   * Verifies that the current runlevel is as expected
   * @param etoutput	Output from the GenericTaskResultParser
   * @param runLvlReqd	Expected runlevel
   * @param result	Result of the runlevel verification
   * @return 		true if the current indicator is equal to indicated level
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyRunlevel(String etoutput, int runLvlReqd, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyRunlevel");
    
    return false;
  }

  /**
   * Verifies that a daemon is configured to start for a specified runlevel
   * @param daemonName	Name of the daemon
   * @param etoutput	Output from the GenericTaskResultParser
   * @param currentRunLevel current runlevel indicator
   * @param result	Result of the verification
   * @return 		true if the daemon is configured at the current runlevel
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyDaemonConfigured(String daemonName, String etoutput, 
				      String currentRunLevel, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyDaemonConfigured");
    
    return false;
  }

  /**
   * Verifies that a named process is alive(on one or more nodes)
   * @param etoutput	Output from the GenericTaskResultParser
   * @param procName	Name of the process
   * @param result	Result of the verification
   * @return 		true if the process appears to be alive
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyProcessAlive(String etoutput, String procName, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyProcessAlive");
    
    return false;
  }

  /**
   * Verifies that the architecture of the machine is same as one of the names listed 
   * in the passed (String) List
   * @param etoutput	Output from the GenericTaskResultParser
   * @param archExList	A List (expect it to be a Set (No duplicates) consisting of arch names.
   * @param result	Result of the verification
   * @return 		true if the architecture matches.
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyArchitecture(String etoutput, List<String> archExList, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyArchitecture");
    
    return false;
  }

  /**
   * Verifies that the OS version is same as the version in the passed parameter
   * @param etoutput	Output from the GenericTaskResultParser
   * @param osver	Version string
   * @param result	Result of the verification
   * @return 		true if the osversion matches.
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyOSVersion(String etoutput, String osver, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyOSVersion");
    
    return false;
  }

  /**
   * Verifies whether the port is available
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param result	Result of the verification
   * @return 		true if the port is available
   */
  public boolean verifyPortAvail(String etoutput, Result result)
  {
    // This base implementation is usable on every platform because it relies only on the common
    // exec-result and status tags.
    result.addTraceInfo("*** Inside sExecutionAnalyzer.verifyPortAvail...");
    
    Trace.out("etoutput:<START>" + etoutput + "<END>"); 

    if (!VerificationUtil.fetchExecResult(etoutput))
    {
      result.addTraceInfo("Exectask result failed");
      result.addErrorInfo("Error while checking port availability");
      // Status 2 means the task output could not be obtained, while status 3 means the output was
      // read and the port is busy.
      result.setStatus(2);

      return false;
    }
    else 
    {
      boolean txtVal = VerificationUtil.fetchVerificationStatus(etoutput); 
 
      if (!txtVal)
      {
        result.addTraceInfo("port availability check failed");
        result.addErrorInfo("Port is used and busy");
        result.setStatus(3);
        return false;
      }
      else
      {
        result.addTraceInfo("Port is available and unused, port check successful");
        result.setStatus(1);

        return true;
      }
    }
  }
  
  /**
   * Verifies file version
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param pathName	The path name of the file
   * @param desiredVersion	Expected version 
   * @param result	Result of the verification
   * @return 		true if file version match
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyFileVersion(String etoutput, 
                                   String pathName,
                                   String desiredVersion,
                                   Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyFileVersion");
    
    return false;
  }
 

  /**
   * Verifies if the file/dir exists on the system
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param pathName	The path name of the file
   * @param result	Result of the file search
   * @return 		true if file exists or false
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyFileExists(String etoutput, String pathName, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyFileExists");
    
    return false;
  }


  /**
   * Verifies if the file/dir exists in the system path 
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param pathName	The path name of the file
   * @param result	Result of the file search
   * @return 		true if file exists or false
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyFileInSysPath(String etoutput, String pathName, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyFileInSysPath");
    
    return false;
  }

  /**
   * Verifies installation of an OS Package
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param pkgname	Name of the package
   * @param result	Result of the verification	
   * @return 		true if package is installed
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyPackage(String etoutput, String pkgname, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyPackage");
    
    return false;
  }

  /**
   * Verifies that the OS package set matches the supplied PackageConstraint
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param pkgCon 	PackageConstraint defining allowed range of versions
   * @param result	Result of the verification	
   * @return 		true if package is installed is OK
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyPackage(String etoutput, PackageConstraint pkgCon, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyPackage");
    
    return false;
  }

  /**
   * Verifies if given user exists on the system
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param username	Name of the user
   * @param result	Result of the verification
   * @return 		true if the user exists
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifyUserExistence(String etoutput, String username, Result result)
    throws UnsupportedOperationException	
  {
    throwUOException("verifyUserExistence");
    
    return false;
  }

  /**
   * Verifies if given group exists on the system
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param groupname	Name of the group
   * @param result	Result of the verification
   * @return 		true if the group exists
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifyGroupExistence(String etoutput, String groupname, Result result)
    throws UnsupportedOperationException	
  {
    throwUOException("verifyGroupExistence");
    
    return false;
  }
  
  /**
   * Parse certain properties of the hosts file which is common across all 
   * systems.  One might have to extend this to other
   * functions to run specific checks.
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param result	Result of the verification
   * @return 		false if a consistency check fails
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifyHostsFile(String etoutput, Result result)
     throws UnsupportedOperationException	
  {
    throwUOException("verifyHostsFile");
    
    return false;
  }
  
  /**
   * Verifies if user belongs to the given group
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param username	Name of the user
   * @param groupname	Name of the group
   * @param chkprim	if 1 check has to be made to see if it is primary, if not zero, check for true
   *            if 2 check should make sure it is a secondary group and not a primary group
   *            set to 0 to get a return set of group memberships
   * @param isNoCheck	special check, simply return list of groups
   * @param result	Result of the verification
   * @return 		true if user belongs to given group
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifyUsrInGroup(String etoutput, String username, String groupname,
			    int chkprim, boolean isNoCheck, Result result)
    throws UnsupportedOperationException
  {
    result.addTraceInfo("*** Inside sExecutionAnalyzer.verifyUsrInGroup...");

    // the "root" group name is mapped to the platform's root user name
    if (groupname.equals("root")) groupname = VerificationUtil.getRootUsername();

    // This passes if either condition holds, so a non-empty output goes on to parsing even when
    // its exec result reports failure.
    if (VerificationUtil.isStringGood(etoutput) ||
        VerificationUtil.fetchExecResult(etoutput)) 
    {
      String txtVal = VerificationUtil.fetchVerificationValue(etoutput);
      boolean bMatched = false;

      if (VerificationUtil.isStringGood(txtVal))
      {
        int inxOfColon;

        // keep only the text after the first colon
        if((inxOfColon = txtVal.indexOf(":")) != -1)
        {
          // For example, "user : grp1 grp2" becomes "grp1 grp2" after trimming. Only the first
          // colon is stripped.
          txtVal = txtVal.substring(inxOfColon + 1);	// +1 to skip over colon
        }
        
        txtVal = txtVal.trim();
        // The "No such user" text has to appear after the first colon, because the part before it
        // has already been removed.
        bMatched = Pattern.matches(".*No such user.*", txtVal);

        if(bMatched)
        {
          // Three result-info slots are added on every path except the group-list path (username,
          // group, primary flag), which keeps the entry layout the same for readers.
          result.addResultInfo("");
          result.addResultInfo(groupname);
          result.addResultInfo("");

          result.addTraceInfo("*** check for user in group failed. Invalid user");
          result.setStatus(3);
          return false;
        }

        // Else it is a valid username.
        //
        // On non-Unix systems the list of groups is one comma separated
        // string --> split it by comma
        //
        NativeSystem nativeSys = (new SystemFactory()).CreateSystem();
        // Unix output separates groups with spaces; other systems separate them with commas.
        String tokenSep = " ";

        if (!nativeSys.isUnixSystem())
        {
          tokenSep = ",";
        }

 	String[] groups = VerificationUtil.getTokensAsArray(txtVal, tokenSep);

        if (isNoCheck)
        {  // Return the list of group memberships
          result.addTraceInfo("return group memberships. no checking");

          // The first group is reported separately as the primary group. Index 0 stands for the
          // primary group throughout this method.
          result.addResultInfo(groups[0]);
          result.addResultInfo(groups);

          return true;
        }

        // Check if the user is a member of the particular group "groupname"
        result.addResultInfo(username);

        int index = -1;

        if (groups != null && groups.length >=1 )
        {
	  for (int i = 0; i < groups.length; i ++)
          {   
            // groups are case insensitive on Windows
            //
	    if ((nativeSys.isUnixSystem() && groups[i].equals(groupname)) || 
                (!nativeSys.isUnixSystem() && groups[i].equalsIgnoreCase(groupname)))
            {
		index = i;
                break;
            }
          }
        }

	if(index != -1 )  // user belongs to group groupname
        {
          result.addResultInfo(groupname);
          // The third slot is "true" only when the match is the primary group, which is index 0.
          result.addResultInfo((index == 0) ? "true" : "");

          boolean retval = true;
          // chkprim 1 requires the primary group and 2 forbids it; any other value accepts any
          // membership.
          if (chkprim == 1)
          {  // group should be a primary group
             retval = (index==0);
          }
          else if (chkprim == 2)
          {  // group should not be a primary group
            retval = (index != 0);
          }

          result.addTraceInfo("result status is " + retval);
          // The status is 1 on success and 3 on failure, as elsewhere in this method.
          result.setStatus(retval ? 1 : 3);

          return retval;
        }
        else 
        {  // user does not belong to group groupname
          result.addResultInfo("");
          result.addResultInfo("");
          result.addTraceInfo("Check for user in group failed.  User does not " +
                            "belong to this group.");
          result.setStatus(3);
          return false;
        }

      }

      // An empty value after the exec checks still fills the three result slots before failing
      // with status 3.
      result.addResultInfo("");	 
      result.addResultInfo("");	
      result.addResultInfo("");

      result.addTraceInfo("*** check for user in group failed. no output");
      result.setStatus(3);

      return false;
    }
    else
    {
      result.addTraceInfo("Exectask result failed");
      result.addErrorInfo("Check for user in group failed");
      result.setStatus(2);

      return false;
    }
  }

  /**
   * Verifies if more than one user exists with given userid
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param userid	Userid of the user
   * @param result	Result of the verification
   * @return 		true if more than one user exists with userid OR user does not exist
   *			false otherwise
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifyMultUser(String etoutput, String userid, Result result)
    throws UnsupportedOperationException	
  {
    throwUOException("verifyMultUser");
    
    return false;
  }

  /**
   * Verifies the kernel version and also check for required higher version
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param krnver	Minimum kernel version string
   * @param result	Result of the verification
   * @return 		true if kernel version >= minimum version
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifyKernelVersion(String etoutput, String krnver, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyKernelVersion");
    
    return false;
  }

  /**
   * Verifies, if the kernel tunable parameter is set to the required value
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param param	Kernel parameter string
   * @param reqval	Required value for the kernel parameter
   * @param result	Result of the verification
   * @return 		true if kernel param string set to required value
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifyKerParam(String etoutput, String param, long reqval, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyKerParam");
    
    return  false;
  }
  
  /** 
   * Verifies if the swap requirement is satisfied
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param swReqd	Swap requirement
   * @param result	Result of the verification
   * @return 		true if system swap >= swReqd
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifySwapSpace(String etoutput, long swReqd, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifySwapSpace");
    
    return false;
  }

  /** 
   * Verifies if the swap requirement is satisfied
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param swReqd	Swap requirement
   * @param result	Result of the verification
   * @return 		true if system swap >= swReqd
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifySwapSpace(String etoutput, StorageSize swReqd, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifySwapSpace");
    
    return false;
  }
  
  /**
   * Verifies if the system parameter is set
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param param	System parameter string
   * @param result	Result of the verification
   * @return 		true if system param is set
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifySysParam(String etoutput, String param, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifySysParam");
    
    return false;
  }
  
  /**
   * Verifies the required OS patch is installed
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param patch	Required patch string
   * @param result	Result of the verification
   * @return 		true if patch string is present
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */	
  public boolean verifyOSPatch(String etoutput, String patch, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyOSPatch");
    
    return false;
  }
  
  /**
   * Verifies if the daemon is running
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param dmnname	Name of the daemon
   * @param result	Result of the verification
   * @return 		true if daemon is running
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean verifyDaemonLiveliness(String etoutput, String dmnname, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("verifyDaemonLiveliness");
    
    return false;
  }

  /**
   * Pick the output of running a command(in a single package task) from ETask output
   * If a group of tasks are given in a single package, caller must know the exact
   * result index of the task in the list.
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param result	A reference to a Result object which will be updated accordingly
   * @return 		boolean indicating success
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public boolean pickRunExeOutput(String etoutput, Result result)
    throws UnsupportedOperationException
  {
    throwUOException("pickRunExeOutput");
    
    return false;
  }

  /**
   * Parse the output of running a native command "getgroups" and return the list
   * of group names as a List object.
   * @param etoutput	Output from the GenericTaskResultParser 
   * @return 		A List object of group names as strings
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   */
  public List<String> parseGetGroupsOutput(String etoutput)
    throws UnsupportedOperationException
  {
    throwUOException("parseGetGroupsOutput");
    
    return new ArrayList<String>();
  }


  /**
   * This method takes the output file of "<FixupScript> -s" command and parses it
   * to extract the information regarding the line that corresponds to the name of
   * the check being performed. The values are used to fill in the result fields of
   * the object that contains the check detail
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param result 	Will use the info read, to fill up it's corresponding values
   * @return		true : If the parses was successful, false otherwise 
   * @throws  UnsupportedOperationException If this is not implemented(or not supported) in the
   *						derived class.
   *	The format of the file is very rigid and is as follows:
   * 
   *	The lines:
   *	======================================================================	 
   *	Record|Check Name|Expected Value|Actual Value|Result|Error Details
   *	======================================================================	 
   *
   *	indicate the start
   */
  public boolean parseRunFixupOutput(String etoutput, Result result)
     throws UnsupportedOperationException
  {
    throwUOException("parseRunFixupOutput");
    
    return false;
  }

  /**
   * Verifies significance of results of parsing the output of "Start TCP Server".
   * @param etoutput	Output from the GenericTaskResultParser 
   * @param result	Result of the verification
   * @return 		true if TCPServer starts successfully
   */  
  public boolean verifyTCPServer(String etoutput, Result result)
  {
    if (Trace.isLevelEnabled(2)) Trace.out("ENTRY");

    result.addTraceInfo("*** Inside sExecutionAnalyzer.verifyTCPServer...");
    
    if (!VerificationUtil.fetchExecResult(etoutput))
    {   // No result
      result.addTraceInfo("Exectask result fetch failed");
      result.addErrorInfo("startTCPServer failed");
      result.setStatus(2);
      
      if (Trace.isLevelEnabled(1)) Trace.out("Could not parse:"+etoutput);
      
      if (Trace.isLevelEnabled(2)) Trace.out("ERROR-EXIT");
      return false;
    }
    else if (Trace.isLevelEnabled(1)) Trace.out("Parsed output tags.");

    // A verification result other than "0" counts as a task failure (status 2), even though the
    // output tags were parsed.
    if(!(VerificationUtil.fetchVerificationResult(etoutput).equals("0")))
    {
      result.addTraceInfo("Exectask result failed");
      result.addErrorInfo("startTCPServer failed");
      result.setStatus(2);
   
      if (Trace.isLevelEnabled(1)) Trace.out("Could not parse:"+etoutput);
      
      if (Trace.isLevelEnabled(2)) Trace.out("ERROR-EXIT");
      return false;
    }
    
    if (Trace.isLevelEnabled(1)) Trace.out("Obtained result value");

    String txtVal = VerificationUtil.fetchVerificationValue(etoutput);	
    result.addResultInfo(txtVal);	 

    final String tcpTags[] = {TAG_TCP_PORT, TAG_TCP_PID};
    
    try
    {
      // Fields come back in the order of tcpTags: index 0 is the port and index 1 is the PID. A
      // missing tag raises ParsingException.
      String tcpFields[] = GenericUtil.getFieldsByTags(txtVal,tcpTags);
      
      if (Trace.isLevelEnabled(1)) 
      {
        Trace.out("Port value:"+tcpFields[0]+" PID value:"+tcpFields[1]+" ");
      }
      
      if (Trace.isLevelEnabled(1)) 
      {
        Trace.out("Listening on port: ",tcpFields[0]);
      }
      
      result.addTraceInfo("Server listening on port: "+tcpFields[0]
                          +" Server PID: "+tcpFields[1]+" ");
      result.addTraceInfo("Sart TCP Server passed");
      result.setHasResultValues(true);
      // The actual value is stored as "port|pid", for example "6200|4321".
      result.setActualValue(tcpFields[0]+"|"+tcpFields[1]);
      result.setStatus(1);
    }
    catch (ParsingException pe)
    {
      result.addTraceInfo("startTCPserver failed");
      result.addErrorInfo("startTCPserver failed");
      result.setStatus(2);

      if (Trace.isTraceEnabled())
      {
        Trace.out("Problem parsing the string "+ txtVal);
        Trace.out(pe);
        Trace.out("ERROR-EXIT");
      } 

      return false;
    }
    if (Trace.isLevelEnabled(1))
    {
      result.dumpTraceInfo();
      result.dumpResultInfo();
    }
    if (Trace.isLevelEnabled(2)) Trace.out("EXIT");
    
    return true;
  }

  /**
   * Verifies significance of results of parsing the output of "Check TCPComm".
   * @param etoutput   Output from the GenericTaskResultParser 
   * @param result     Result of the verification
   * @return           true if TCPComm checks OK
   */  
  public boolean verifyTCPComm(String etoutput, Result result)
  { 
    if (Trace.isLevelEnabled(2)) Trace.out("ENTRY");

    if (Trace.isLevelEnabled(1)) Trace.out("Parsing:"+etoutput);
    
    result.addTraceInfo("*** Inside sExecutionAnalyzer.verifyTCPComm...");
    
    if (!VerificationUtil.fetchExecResult(etoutput))
    {   // No result
      result.addTraceInfo("Exectask result fetch failed");
      result.addErrorInfo("CheckTCPComm failed");
      result.setStatus(2);
      
      if (Trace.isLevelEnabled(2)) Trace.out("ERROR-EXIT");
      return false;
    }
    
    if(!(VerificationUtil.fetchVerificationResult(etoutput).equals("0")))
    {
      result.addTraceInfo("Exectask result failed");
      result.addErrorInfo("CheckTCPComm failed");
      result.setStatus(2);
  
      if (Trace.isLevelEnabled(2)) Trace.out("ERROR-EXIT");
      return false;
    }

    String txtVal = VerificationUtil.fetchVerificationValue(etoutput);        

    // The parse result is not stored; an output that is not numeric throws NumberFormatException,
    // which is not caught here.
    txtVal = txtVal.trim();

    // the value returned must be numeric
    Integer.parseInt(txtVal);

    // a value of -1 or 1 reports that the TCPComm check has failed
    if(txtVal.contentEquals("-1") || txtVal.contentEquals("1"))
    {
      result.addErrorInfo("TCP communication verification failed");
      result.setStatus(2);
  
      if (Trace.isLevelEnabled(2)) Trace.out("EXIT");
      return false;
    }
    else
    {
      if (Trace.isLevelEnabled(1))
      {
        Trace.out("Success: communication between client and server verified.");
      }
      result.addTraceInfo("TCP communication verification passed.");
      result.setStatus(1);
      result.setHasResultValues(true);
      result.setActualValue(txtVal);
    }

    if (Trace.isLevelEnabled(2)) Trace.out("EXIT");
    return true;
  }


}
