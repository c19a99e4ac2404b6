package oracle.cluster.verification;

import java.util.List;

import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.factory.context.GlobalVerificationContext;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.ClusterwareUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
**
*  Class containing the prereqs needed to be set before calling checks on tasks
*/
public class ParamPreReqCRSInst implements ParamPreReq
{

    private GlobalVerificationContext m_globalVerificationCtx=null;

    //constructors
    public ParamPreReqCRSInst()
    {
      // Kept only for the ASM device list, which lives in the global context rather than in
      // CVUVariables.
      m_globalVerificationCtx = GlobalVerificationContext.getInstance();
    }

    /**
     * Sets K.Release which the user wants us to set for tasks.
     */
    public void setRelease(String release)
    {
        // Blank or null values are ignored, so an earlier release stays set.
        if(release != null && release.trim().length()>0)
        {
           Trace.out("setting release as : "+ release);
           CVUVariables.setValue(CVUVariableConstants.RELEASE, release);
        }
    }

    /**
    * Stets String array of OCR devices for tasks.
    * @param path the String array of OCR devices
    */
    public void setOCRLoc(String[] path)
    {
       // A null array is ignored. This setter does not feed getOCRLoc, which reads from the
       // clusterware instead.
       if (path != null)
          CVUVariables.setValue(CVUVariableConstants.OCR_LOCATIONS, VerificationUtil.strArr2List(path));
    }

    /**
    * Stets String array of voting disk devices for tasks.
    * @param path the String array of voting disk devices
    */
    public void setVotingLoc(String[] path)
    {
       // Like setOCRLoc, getVotingLoc does not read back what is stored here.
       if (path != null)
          CVUVariables.setValue(CVUVariableConstants.VOTING_LOCATIONS, VerificationUtil.strArr2List(path));
    }

    /**
    * Stets String the oinstall group for tasks.
    * @param group the String the oinstall group
    */
    public void setORAINVgroup(String group)
    {
       // No null check: whatever is passed is handed to the store.
       CVUVariables.setValue(CVUVariableConstants.INSTALL_GROUP, group);
    }

    /**
    * Sets String the asmadmin group for tasks.
    * @param group the String the asmadmin group
    */
    public void setASMADMINgroup(String group)
    {
       CVUVariables.setValue(CVUVariableConstants.ASM_GROUP, group);
    }


    /**
    * Get the String the K.release from this object.
    * @return String the Release version
    */
    public String getRelease()
    {
       String release = CVUVariables.getValue(CVUVariableConstants.RELEASE);
       Trace.out("Returning release as : "+release);
       return release;
    }

    /**
    * Get the list of OCR devices for tasks.
    * @return List of OCR devices, null if they could not be retrieved
    */
    public List<String> getOCRLoc()
    {
       try
       {
           // Locations come from the clusterware, not from what setOCRLoc stored.
           return ClusterwareUtil.getOCRLocations();
       }
       catch(VerificationException e)
       {
          Trace.out("Failed to retrieve the ocr locations");
          Trace.out(e);
       }
       // Null is returned only when the lookup throws VerificationException.
       return null;
    }

    /**
    * Get the list of Voting disk devices for tasks.
    * @return List of Voting disk devices, null if they could not be retrieved
    */
    public List<String> getVotingLoc()
    {
       try
       {
           // Reads the clusterware configuration. Only ClusterInfoException is caught here.
           return ClusterwareUtil.getVoteDiskLocations();
       }
       catch(ClusterInfoException e)
       {
           Trace.out("Failed to retrieve the vote disk locations");
           Trace.out(e);
       }
       return null;
    }

    /**
    * Get the String the oinstall group from this object.
    * @return the String the oinstall group
    */
    public String getORAINVgroup()
    {
       return CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP);
    }

    /**
    * Oracle SysASM group information
    * @return String oracle sysdba asm group.
    */
    public String getASMADMINgroup()
    {
       return CVUVariables.getValue(CVUVariableConstants.ASM_GROUP);
    }

    /**
    * Oracle OSDBAgroup information
    * @param group String oracle osdba group name to be set
     */
    public void setOSDBAgroup(String group)
    {
       CVUVariables.setValue(CVUVariableConstants.DBA_GROUP, group);
    }

    /**
    * Oracle OSDBAgroup information
    * @return String returns oracle osdba group value
     */
    public String getOSDBAgroup()
    {
       return CVUVariables.getValue(CVUVariableConstants.DBA_GROUP);
    }


    /**
    * Oracle SysASM group information
    * @param group String oracle sysoper asm group name to be set
    */

    public void setASMOPERgroup(String group)
    {
       CVUVariables.setValue(CVUVariableConstants.ASM_OPER_GROUP, group);
    }

    /**
    * Oracle SysASM group information
    * @return String oracle sysoper asm group.
    */
    public String getASMOPERgroup()
    {
       return CVUVariables.getValue(CVUVariableConstants.ASM_OPER_GROUP);

    }

    /**
     * Sets the CRS Home.
     * @param crsHome String CRS Home.
     */
    public void setCRSHome(String crsHome)
    {
        CVUVariables.setValue(CVUVariableConstants.CRS_HOME, crsHome);
    }

    /**
     * Gets the CRS Home
     * @return String CRS Home.
     */
    public String getCRSHome()
    {
        return CVUVariables.getValue(CVUVariableConstants.CRS_HOME);
    }

    /**
     * Set device paths of ASM devices
     * @param asmDev an array of Oracle ASM device absolute paths
     */
    public void setASMDevice(String [] asmDev)
    {
        // Stored in the global context, so it is shared with every other user of that context.
        m_globalVerificationCtx.setASMDevices(asmDev);
    }

    /**
     * Get the device paths of ASM devices set using the setASMDevice API
     * @return String[] an array of Oracle ASM device absolute paths
     */
    public String[] getASMDevice()
    {
        return m_globalVerificationCtx.getASMdevices();
    }

    /**
     * Set whether any ASM check will be run or not
     * @param asmCheck any ASM check will be run
     */
    public void setASMCheck(boolean asmCheck) 
    {
        // Stored as the text "true" or "false" and parsed back by getASMCheck.
        CVUVariables.setValue(CVUVariableConstants.ASM_DEVICE_CHECKS_FLAG, Boolean.toString(asmCheck));
    }
    /**
     * Get the value whether any ASM check would be run or not.
     * @return boolean asmCheck any ASM check will be run
     */
    public boolean getASMCheck()
    {
        String asmDeviceChecks = CVUVariables.getValue(CVUVariableConstants.ASM_DEVICE_CHECKS_FLAG);

        // An absent or blank value counts as false, as does any text other than "true" in any
        // case.
        if (VerificationUtil.isStringGood(asmDeviceChecks) && asmDeviceChecks.equalsIgnoreCase("true"))
        {
           return true;
        }
         else
        {
           return false;
        }
    }

    
    /**
     * The same ORACLE_BASE key is used by any other code that reads it from CVUVariables.
     */
    public void setOracleBase(String oracleBase)
    {
        CVUVariables.setValue(CVUVariableConstants.ORACLE_BASE, oracleBase);
    }
    public String getOracleBase()
    {
        return CVUVariables.getValue(CVUVariableConstants.ORACLE_BASE);
    }
}
