/*
 * Reads and writes database-configuration prerequisites (the release, several homes and OS group
 * names) straight through the CVUVariables store under CVUVariableConstants keys, holding no
 * fields of its own. Every value set here is visible to any other reader of the same key,
 * including ParamPreReqCRSInst, which uses the same RELEASE, CRS_HOME, DBA_GROUP, INSTALL_GROUP
 * and ASM_GROUP keys. Constructing an instance writes the Oracle home, so a new instance replaces
 * the home an earlier one stored.
 */
package oracle.cluster.verification;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
**
*  Class containing the prereqs needed to be set before calling checks on tasks
*/
public class ParamPreReqDBConfig implements ParamPreReq
{

        // constructors
        public ParamPreReqDBConfig(String orclHome )
        {
           // One path is written under both ORACLE_HOME and RAC_HOME; only ORACLE_HOME is read
           // back by a getter in this class.
           CVUVariables.setValue(CVUVariableConstants.ORACLE_HOME, orclHome);
           CVUVariables.setValue(CVUVariableConstants.RAC_HOME, orclHome);
        }

        /**
         * Set K.Release which the user wants us to set for tasks.
         */
        public void setRelease(String release)
        {
            // A null, empty or all-whitespace release is ignored and leaves any earlier RELEASE
            // value in place; a padded value is stored with its spaces, since only the check
            // trims.
            if(release != null && release.trim().length()>0)
            {
               Trace.out("setting release as : "+ release);
               CVUVariables.setValue(CVUVariableConstants.RELEASE, release);
            }
        }

        public void setOrclHomeOnOCFS(boolean orclHomeOnOCFS)
        {
           // Stored as the text "true" or "false", which orclHomeOnOCFS parses back.
           CVUVariables.setValue(CVUVariableConstants.ORACLE_HOME_ON_OCFS, Boolean.toString(orclHomeOnOCFS));
        }

        /**
         * Get the K.Release from this object.
         * @return String The Release version
         */
        public String getRelease()
        {
           // Returns whatever RELEASE holds, including a value stored through
           // ParamPreReqCRSInst.setRelease.
           String release = CVUVariables.getValue(CVUVariableConstants.RELEASE);
           Trace.out("Returning release as : "+release);
           return release;
        }

        public String getOrclHome()
        {
          return CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
        }

        public boolean orclHomeOnOCFS()
        {
        String orclHomeOnOCFS = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME_ON_OCFS);
        // Only a case-insensitive "true" counts; a value rejected by isStringGood or any other
        // text yields false, so the flag reads false until some writer stores "true".
        if (VerificationUtil.isStringGood(orclHomeOnOCFS) && orclHomeOnOCFS.equalsIgnoreCase("true"))
        {
           return true;
        }
        else
        {
           return false;
        }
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
 * The inventory group shares the INSTALL_GROUP key that ParamPreReqCRSInst uses for its oinstall
 * group.
 */
public String getOraInv()
       {
                	   return CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP);
        }

        public void setOraInv(String oraInv)
        {
		CVUVariables.setValue(CVUVariableConstants.INSTALL_GROUP, oraInv);
	}

        /**
         * Sets the CRS Home.
         * @param crsHome String CRS Home.
         */
        public void setCRSHome(String crsHome)
        {
            // Same CRS_HOME key as ParamPreReqCRSInst.setCRSHome, so either class sees the other's
            // value.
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
         * Set the High Availability Home.
         * @param haHome String High Availability Home.
         */
        public void setHAHome(String haHome)
        {
            CVUVariables.setValue(CVUVariableConstants.HA_HOME, haHome);
        }

        /**
         * Gets the High Availability Home
         * @return String High Availability Home.
         */
        public String getHAHome()
        {
            return CVUVariables.getValue(CVUVariableConstants.HA_HOME);
        }


        /**
         * Unlike setRelease, the group setters store their argument without any null or empty
         * check.
         */
        public void setASMAdminGroup(String group)
        {
           CVUVariables.setValue(CVUVariableConstants.ASM_GROUP, group);
        }

        public void setOSOPERgroup(String group)
        {
           CVUVariables.setValue(CVUVariableConstants.OPER_GROUP, group);
        }

        public void setOSDBAForASMGroup(String group)
        {
           CVUVariables.setValue(CVUVariableConstants.DBA_ASM_GROUP, group);
        }

        public void setOSBACKUPgroup(String group)
        {
           CVUVariables.setValue(CVUVariableConstants.BACKUPDBA_GROUP, group);
        }

        public void setOSDGgroup(String group)
        {
           CVUVariables.setValue(CVUVariableConstants.DGDBA_GROUP, group);
        }

        public void setOSKMgroup(String group)
        {
           CVUVariables.setValue(CVUVariableConstants.KMDBA_GROUP, group);
        }

        public void setOSRACDBAgroup(String group)
        {
           CVUVariables.setValue(CVUVariableConstants.RACDBA_GROUP, group);
        }


        /**
         * ASM_GROUP is the key behind ParamPreReqCRSInst's asmadmin group accessors as well.
         */
        public String getASMAdminGroup()
        {
           return CVUVariables.getValue(CVUVariableConstants.ASM_GROUP);
        }

        public String getOSOPERgroup()
        {
           return CVUVariables.getValue(CVUVariableConstants.OPER_GROUP);
        }

        public String getOSDBAForASMGroup(String group)
        {
           return CVUVariables.getValue(CVUVariableConstants.DBA_ASM_GROUP);
        }

        public String getOSBACKUPgroup()
        {
           return CVUVariables.getValue(CVUVariableConstants.BACKUPDBA_GROUP);
        }

        public String getOSDGgroup()
        {
           return CVUVariables.getValue(CVUVariableConstants.DGDBA_GROUP);
        }

        public String getOSKMgroup()
        {
           return CVUVariables.getValue(CVUVariableConstants.KMDBA_GROUP);
        }
        public String getOSRACDBAgroup()
        {
           return CVUVariables.getValue(CVUVariableConstants.RACDBA_GROUP);
        }
}
