/*
 * Asks the platform's osdbagrp executable which operating-system groups hold each database
 * administration role, either locally or on a named node. getAdminGroups chooses a set of role
 * flags by Oracle home version, and populateGroups runs the command once per flag and stores the
 * joined output in a map keyed by role name. getOracleGroups builds on getAdminGroups, copying
 * only non-blank entries into an EnumMap keyed by OracleGroupsEnum. The target node lives in an
 * instance field that getAdminGroups sets before populateGroups reads it, so concurrent calls on
 * one instance share that field and the map.
 */
package oracle.cluster.cmdtools;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.database.OSDBAGroup;
import oracle.cluster.database.OracleGroupsEnum;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * Utility class to get the OSDBA groups from OS.  
 *
 */
public class OSDBAGRPUtil {

    /**
     * Built by whichever constructor runs; the remote constructor's instance carries user
     * credentials and is given no dependency list.
     */
    private CmdToolUtil m_cmdtool;

    /**
     * Created per instance and used only to resolve the platform-specific executable name below.
     */
    NativeSystem nativeSystem = new SystemFactory().CreateSystem();
    private final String OSDBAGRP_CMD = nativeSystem.getExeName("osdbagrp");
    private final String[] OSDBAGRP_DEP = new String[] {OSDBAGRP_CMD};

    private static final String OSDBAGRP_SYSDBA    = "-d";
    private static final String OSDBAGRP_SYSOPER   = "-o";
    private static final String OSDBAGRP_SYSASM    = "-a";
    private static final String OSDBAGRP_SYSBACKUP = "-b";
    private static final String OSDBAGRP_SYSDG     = "-g";
    private static final String OSDBAGRP_SYSKM     = "-k";
    private static final String OSDBAGRP_SYSRAC    = "-r";

    /**
     * Flag and role arrays are index-aligned: populateGroups stores the output for argArray[i]
     * under groupStrings[i], so each pair must keep the same order and length. The 12.2 set adds
     * the SYSRAC flag to the six used from 12c.
     */
    private static final String argArray122[] = {OSDBAGRP_SYSDBA, OSDBAGRP_SYSOPER, OSDBAGRP_SYSASM, OSDBAGRP_SYSBACKUP, 
                                                 OSDBAGRP_SYSDG, OSDBAGRP_SYSKM, OSDBAGRP_SYSRAC};
    private static final String groupStringArray122[] = {OSDBAGroup.SYSDBA.toString(), OSDBAGroup.SYSOPER.toString(), 
                                                         OSDBAGroup.SYSASM.toString(), OSDBAGroup.SYSBACKUP.toString(), 
                                                         OSDBAGroup.SYSDG.toString(), OSDBAGroup.SYSKM.toString(), 
                                                         OSDBAGroup.SYSRAC.toString()};

    private static final String argArray12[] = {OSDBAGRP_SYSDBA, OSDBAGRP_SYSOPER, OSDBAGRP_SYSASM, OSDBAGRP_SYSBACKUP, 
                                                 OSDBAGRP_SYSDG, OSDBAGRP_SYSKM, };
    private static final String groupStringArray12[] = {OSDBAGroup.SYSDBA.toString(), OSDBAGroup.SYSOPER.toString(), 
                                                         OSDBAGroup.SYSASM.toString(), OSDBAGroup.SYSBACKUP.toString(), 
                                                         OSDBAGroup.SYSDG.toString(), OSDBAGroup.SYSKM.toString()};

    /**
     * Pre-12c homes are asked only about the SYSDBA, SYSOPER and SYSASM roles.
     */
    private static final String argArray11[] = {OSDBAGRP_SYSDBA, OSDBAGRP_SYSOPER, OSDBAGRP_SYSASM};
    private static final String groupStringArray11[] = {OSDBAGroup.SYSDBA.toString(), OSDBAGroup.SYSOPER.toString(), 
                                                         OSDBAGroup.SYSASM.toString()};
    private static final String NEWLINE = "\\n";
    /**
     * Filled by populateGroups and never cleared; every call writes into and returns this same
     * map, so a later call changes a map a caller already holds.
     */
    private HashMap<String, String> m_groupTable = new HashMap<String, String>();
    /**
     * Null after the single-argument constructor until getAdminGroups supplies a default Version.
     */
    private Version m_version;
    /**
     * Null means run locally; otherwise it holds the node name last passed to getAdminGroups.
     */
    private String  m_node = null;
    /**
     * Default constructor.
     *
     * @param location Location to run the command from.
     * @throws CmdToolUtilException Throw invalid argument or IO exception.
     */
    public OSDBAGRPUtil( String location) throws CmdToolUtilException {
        try {
            // assertInput failures arrive as InvalidArgsException and are wrapped so callers see
            // only CmdToolUtilException.
            Utils.assertInput(location, "OSDBAGRPUtil-constr1-location");
            m_cmdtool = new CmdToolUtil(OSDBAGRP_CMD, location, OSDBAGRP_DEP);
        }
        catch (InvalidArgsException e) {
            throw new CmdToolUtilException(e);
        }
    }

    /**
     * Constructor with a version.
     * @param location Location to run the command from.
     * @param version Oracle home version
     * @throws CmdToolUtilException Throw invalid argument or IO exception.
     */
    public OSDBAGRPUtil( String location, Version version) throws CmdToolUtilException {
        try {
            Utils.assertInput(location, "OSDBAGRPUtil-constr2-location");
            Utils.assertInputNotNull(version, "OSDBAGRPUtil-constr2-version");
            m_cmdtool = new CmdToolUtil(OSDBAGRP_CMD, location, OSDBAGRP_DEP);
	    m_version = version;
	}
	catch (InvalidArgsException e) {
	    throw new CmdToolUtilException(e);
	}
    }


    /**
     * Remote variant use the Remoteable interface in CmdToolUtil 
     *
     * @param location  Location to run the command from
     * @param version   oracle Home version
     * @param uInfo     remote user credentials 
     * @throws InvalidArgsException   bad arguments 
     * @throws CmdToolUtilException   
     */
    public OSDBAGRPUtil(String location, Version version, RemoteUserInfo uInfo) 
                        throws InvalidArgsException, CmdToolUtilException
    {
        // Unlike the other constructors, argument failures here propagate as InvalidArgsException
        // without wrapping.
        Utils.assertInput(location, "OSDBAGRPUtil-constr3-location");
        Utils.assertInputNotNull(version, "OSDBAGRPUtil-constr3-version");
        Utils.assertInputNotNull(uInfo, "OSDBAGRPUtil-constr3-uInfo");  
 
        m_cmdtool = new CmdToolUtil(uInfo, OSDBAGRP_CMD, location);
        m_version = version;
    }

    /**
     * Populate the groupTable with OS DBA Groups.
     *
     */
    private void populateGroups(String[] argumentArray, String[] groupStrings) throws CmdToolUtilException {

        // One command per flag: with the seven-flag 12.2 set this runs osdbagrp seven times,
        // stopping at the first failure that reports output.
        for(int i = 0; i < argumentArray.length ; i++ ) {

            String[] args = new String[1];
            args[0] = argumentArray[i];
            CommandResult result = null ; 
            
            // m_node was set by getAdminGroups just before this method runs.
            if ( m_node == null)
            {
                result = m_cmdtool.execute(args, null); 
            } else {
                result = m_cmdtool.execute(m_node, args, null, false, true);
            }    
            // A failed run that produced no lines does not throw; it falls through and an empty
            // string is stored for that role.
            if( ! result.getBooleanResult() ) 
            {
                 String[] errorString = result.getResultString();

                 if( errorString != null && errorString.length > 0){

                    if(m_node == null)
                    {
                       // The local message names the tool's location, the remote one names the
                       // node.
                       throw new CmdToolUtilException(PrCtMsgID.OSDBAGRP_COMMAND_FAIL, m_cmdtool.getSourceLocation(),oracle.ops.util.Utils.getString(errorString, NEWLINE)); 
                    }else{
                       throw new CmdToolUtilException(PrCtMsgID.OSDBAGRP_COMMAND_FAIL_NODE, m_node, oracle.ops.util.Utils.getString(errorString, NEWLINE)); 
                    }
                 }
            }

            String[] outputs = result.getResultString();
            String groupOutput = "";
            if(outputs!=null)
            {
              // Strip the surrounding brackets from Arrays.toString
              groupOutput = Arrays.toString(outputs);
              // For output lines "dba" and "oper", Arrays.toString gives "[dba, oper]" and the
              // substring gives "dba, oper"; an empty array gives "[]" and so an empty string.
              groupOutput = groupOutput.substring(1, groupOutput.length()-1);
            }
            
            m_groupTable.put(groupStrings[i],  groupOutput);
        }


    }
    
    /**
     * Same as getAdminGroups(null): the commands run locally.
     */
    public HashMap<String, String> getAdminGroups() throws CmdToolUtilException
    {
        return getAdminGroups(null); 

    }
    /**
     * Return a hash of OS DBA Groups. Key is the DBA Group Administoration role.
     *
     * @param node , the node we want to get admin groups 
     * @return groupTable HashMap Handle
     */
    public HashMap<String, String> getAdminGroups(String node) throws CmdToolUtilException {
        
        // Both branches store node as given, so null selects local execution in populateGroups.
        if ( node == null)
        {
            m_node =  null; 
        } else{
            m_node = node;  
        }
        Trace.out("node: " + m_node); 
        // The default is kept in m_version, so later calls reuse it.
        if (m_version == null) {
            m_version = new Version();
        }

        // If the Oracle Home is prior 12.2 use the the earlier if - else 
        if (Version.isPre122(m_version))
        {
            // The version tests pick the flag set: pre-12c gets three roles, 12c before 12.2 gets
            // six, 12.2 and later all seven.
            if (Version.isPre12c(m_version)){
                populateGroups(argArray11, groupStringArray11); 
            } else {
                populateGroups(argArray12, groupStringArray12); 
            }
        } else {
        
            populateGroups(argArray122, groupStringArray122);
        }
        
        // The returned map is the instance's own table, not a copy.
        return(m_groupTable);
    } 


    /**
     * Return a enum of OS DBA Groups. Key is the DBA Group Administoration role.
     *
     * @return EnumMap of OracleGroupsEnum 
     */

    public  EnumMap<OracleGroupsEnum, String>  getOracleGroups() throws CmdToolUtilException
    {
        return getOracleGroups(null); 
    } 

    /**
     * Role names from getAdminGroups become enum keys; a role whose value is missing or only
     * whitespace is left out, so a pre-12c home yields at most OSDBA, OSOPER and OSASM.
     */
    public  EnumMap<OracleGroupsEnum, String>  getOracleGroups(String node) throws CmdToolUtilException
    {
        HashMap<String, String> admingrps;
        // Both branches reach getAdminGroups with the given node, since the no-argument form
        // passes null.
        if ( node == null  )
        {
            admingrps = getAdminGroups();
        } else
        {
            admingrps = getAdminGroups(node); 
        }
        EnumMap<OracleGroupsEnum, String> grps = new EnumMap<OracleGroupsEnum, String>(OracleGroupsEnum.class);
        // The stored value is copied untrimmed; trimming is used only for the emptiness test.
        if (admingrps.containsKey(OSDBAGroup.SYSDBA.toString()) && !admingrps.get(OSDBAGroup.SYSDBA.toString()).trim().isEmpty())
        {
            grps.put(OracleGroupsEnum.OSDBA, admingrps.get(OSDBAGroup.SYSDBA.toString()));
        }
        if (admingrps.containsKey(OSDBAGroup.SYSOPER.toString()) && !admingrps.get(OSDBAGroup.SYSOPER.toString()).trim().isEmpty())
        {
            grps.put(OracleGroupsEnum.OSOPER, admingrps.get(OSDBAGroup.SYSOPER.toString()));
        }
        if (admingrps.containsKey(OSDBAGroup.SYSASM.toString()) && !admingrps.get(OSDBAGroup.SYSASM.toString()).trim().isEmpty())
        {
            grps.put(OracleGroupsEnum.OSASM, admingrps.get(OSDBAGroup.SYSASM.toString()));
        }
        if (admingrps.containsKey(OSDBAGroup.SYSBACKUP.toString()) && !admingrps.get(OSDBAGroup.SYSBACKUP.toString()).trim().isEmpty())
        {
            grps.put(OracleGroupsEnum.OSBACKUP, admingrps.get(OSDBAGroup.SYSBACKUP.toString()));
        }
        if (admingrps.containsKey(OSDBAGroup.SYSDG.toString()) && !admingrps.get(OSDBAGroup.SYSDG.toString()).trim().isEmpty())
        {
            grps.put(OracleGroupsEnum.OSDG, admingrps.get(OSDBAGroup.SYSDG.toString()));
        }
        if (admingrps.containsKey(OSDBAGroup.SYSKM.toString()) && !admingrps.get(OSDBAGroup.SYSKM.toString()).trim().isEmpty())
        {
            grps.put(OracleGroupsEnum.OSKM, admingrps.get(OSDBAGroup.SYSKM.toString()));
        }
        if (admingrps.containsKey(OSDBAGroup.SYSRAC.toString()) && !admingrps.get(OSDBAGroup.SYSRAC.toString()).trim().isEmpty())
        {
            grps.put(OracleGroupsEnum.OSRAC, admingrps.get(OSDBAGroup.SYSRAC.toString()));
        }
        return grps;
    }
}
