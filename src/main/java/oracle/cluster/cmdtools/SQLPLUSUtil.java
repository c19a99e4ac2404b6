package oracle.cluster.cmdtools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.RemoteListener;
import oracle.cluster.database.StopOptions;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.nativesystem.DeterminePlatform;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

public class SQLPLUSUtil
{
    private CmdToolUtil m_cmdtool;
    private String m_home = null; // could be local (to cmdtool) or remote
    private RemoteUserInfo m_uInfo = null;

    static final String SQLPLUSUTL =
        (new SystemFactory()).CreateSystem().getExeName("sqlplus");

    private static final String EXE_LOC = "bin";
    static final String[] SQLPLUSUTL_DEP = new String[] { SQLPLUSUTL };

    private static final String SQLPLUS_VERSION = "-V";

    private static final String SHUTDOWN = "shutdown";
    private static final String STARTUP = "startup;";
    private static final String SET_CONTAINER = "alter session set container=";
    private static final String GRANT = "grant ";
    private static final String TO = " to ";
    private static final String ID_BY = " identified by ";

    private static final String CREATE_DIR = "create directory ";
    private static final String DROP_DIR = "drop directory ";
    private static final String AS = " as ";
    
    private static final String EXIT = "exit";
    private static final String CONNECT_SYSDBA = " / as sysdba";

    private static final String SPACE_DELIMITER = "\\ ";
    private static final String DOT = "\\.";

    private static final String DIGITS = "[\\d]+";

    private static final Pattern SQL_NAME =
        Pattern.compile("\\A(?:[A-Za-z][A-Za-z0-9_$#]*|\"[^\"\\r\\n\\u0000]+\")\\z");
    private static final Pattern SQL_PRIV_LIST =
        Pattern.compile("\\A[A-Za-z0-9_$#., ]+\\z");

    private static final String LD_LIBRARY_PATH_ENV   = "LD_LIBRARY_PATH";
    private static final String LD_LIBRARY_PATH64_ENV = "LD_LIBRARY_PATH_64";
    private static final String ORACLE_HOME_ENV       = "ORACLE_HOME"; 


    public SQLPLUSUtil(String oHome) throws CmdToolUtilException
    {
        this(oHome, true);
    }

    public SQLPLUSUtil(String oHome, boolean isLocal) throws CmdToolUtilException
    {
        CmdToolUtil.assertDir(oHome, false);

        String toolLoc = oHome + File.separator + EXE_LOC;

        if (isLocal)
        {
            String sqlplusutl = toolLoc + File.separator + SQLPLUSUTL;

            Trace.out("Checking existence of %s", sqlplusutl);
            if (!(new File(sqlplusutl)).exists())
                throw new CmdToolUtilException(PrCtMsgID.INVALID_HOME_NO_SQLPLUS, oHome, EXE_LOC + File.separator + SQLPLUSUTL);
        }

        m_home = oHome;        
        m_cmdtool = new CmdToolUtil(SQLPLUSUTL, toolLoc, SQLPLUSUTL_DEP);
    }

    public SQLPLUSUtil(String oHome, RemoteUserInfo uInfo) throws InvalidArgsException,CmdToolUtilException
    {
        Utils.assertInput(oHome, "SQLPLUSUtil-constr2-oHome");
        Utils.assertInputNotNull(uInfo, "SQLPLUSUtil-constr2-uInfo");

        String toolLoc = oHome + File.separator + EXE_LOC;

        m_home = oHome;
        m_uInfo = uInfo;

        m_cmdtool = new CmdToolUtil(uInfo, SQLPLUSUTL, toolLoc);
    }

    public SQLPLUSUtil(String oHome, RemoteUserInfo uInfo, RemoteListener lsnr) throws InvalidArgsException,CmdToolUtilException
    {
        Utils.assertInput(oHome, "SQLPLUSUtil-constr3-oHome");
        Utils.assertInputNotNull(uInfo, "SQLPLUSUtil-constr3-uInfo");
        Utils.assertInputNotNull(lsnr, "SQLPLUSUtil-constr3-lsnr");

        String toolLoc = oHome + File.separator + EXE_LOC;

        m_home = oHome;
        m_uInfo = uInfo;

        m_cmdtool = new CmdToolUtil(uInfo, SQLPLUSUTL, toolLoc, lsnr);
    }

    /**
     * @return Version of SQLPLUS setup to be run on local node.
     */
    public Version getSQLPLUSVersion() throws CmdToolUtilException
    {
        return getVersion("localnode");
    }

    /**
     * @param nodeName - node on which SQLPLUS is to be run
     * @return Version of SQLPLUS setup to be run on the given node
     */
    public Version getSQLPLUSVersion(String nodeName) throws CmdToolUtilException
    {
        CmdToolUtil.assertNode(nodeName);

        return getVersion(nodeName);
    }

    /**
     * @return Version string of SQLPLUS setup to be run on local node.
     */
    public String getSQLPLUSVersionStr() throws CmdToolUtilException
    {
        return getVersionStr("localnode");
    }

    /**
     * @param nodeName - node on which SQLPLUS is to be run
     * @return Version string of SQLPLUS setup to be run on the given node
     */
    public String getSQLPLUSVersionStr(String nodeName) throws CmdToolUtilException
    {
        CmdToolUtil.assertNode(nodeName);

        return getVersionStr(nodeName);
    }

    /**
     * This method issues a shutdown of the specified instance and node
     * 
     * @param sid - Database SID for the instance
     * @param stopOpt - Options to determine how the database is to be stopped
     * @param node - Node on which the instance resides
     */

    public void stopDatabase(String sid,
                             StopOptions stopOpt,
                             String node,
                             String asUser) throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(sid, "SQLPLUSUtil-stopDB-sid");
        Utils.assertInput(node, "SQLPLUSUtil-stopDB-node");
        Utils.assertInputNotNull(stopOpt, "SQLPLUSUtil-stopDB-stopOpt");
        Utils.assertInput(asUser, "SQLPLUSUtil-stopDB-asUser");
        
        String sidEnv = "ORACLE_SID=" + sid;
        
        List<String> envList = getEnvs();
        envList.add(sidEnv);

        String[] env = envList.toArray(new String[envList.size()]);

        String[] args = new String[] { CONNECT_SYSDBA };
        String[] stdIn = new String[] { SHUTDOWN + " " + stopOpt.toString() + ";", EXIT };

        Trace.out("stopping database %s using sqlplus ...", sid);
        m_cmdtool.execute(node, args, env, stdIn, asUser, false);
        Trace.out("stopped database %s", sid);
    }


    /**
     * This method issues a startup of specified instance on given node
     * 
     * @param sid - Database SID for the instance
     * @param node - node on which instance resides
     */
    public void startDatabase(String sid,
                              String node,
                              String asUser) throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(sid, "SQLPLUSUtil-startDB-sid");
        Utils.assertInput(node, "SQLPLUSUtil-startDB-node");
        Utils.assertInput(asUser, "SQLPLUSUtil-startDB-asUser");
        
        String sidEnv = "ORACLE_SID=" + sid;
        
        List<String> envList = getEnvs();
        envList.add(sidEnv);

        String[] env = envList.toArray(new String[envList.size()]);

        String[] args = new String[] { CONNECT_SYSDBA };
        String[] stdIn = new String[] { STARTUP, EXIT };

        Trace.out("starting database %s using sqlplus ...", sid);
        m_cmdtool.execute(node, args, env, stdIn, asUser, false);
        Trace.out("started database %s", sid);    
     }
    
    /**
     * This method grants permission to a user on particular pdb 
     * 
     * @param sid - Database SID
     * @param pdb - 12c PDB on which permission is to be granted.
     * @param schema - Schema on which permission is to be granted.
     * @param perm - Permission to be granted.
     */
    public void grantPermission(String node,
                                String sid,
                                String pdb,
                                String schema,
                                String perm) throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(node, "SQLPLUSUtil-grantPermission-node");
        Utils.assertInput(sid, "SQLPLUSUtil-grantPermission-sid");
        Utils.assertInput(pdb, "SQLPLUSUtil-grantPermission-pdb");
        Utils.assertInput(schema, "SQLPLUSUtil-grantPermission-schema");
        Utils.assertInput(perm, "SQLPLUSUtil-grantPermission-perm");
        
        doGrantPermission(node, sid, pdb, schema, perm, null);
    }
    
    /**
     * This method grants permission to a user on particular pdb 
     * And creates the user if it does not exist, with the given pwd passed.
     * 
     * @param sid - Database SID
     * @param pdb - 12c PDB on which permission is to be granted.
     * @param schema - Schema on which permission is to be granted.
     * @param perm - Permission to be granted.
     * @param pwd - Password for schema, if created.
     */
    public void grantPermission(String node,
                                String sid,
                                String pdb,
                                String schema,
                                String perm,
                                String pwd) throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(node, "SQLPLUSUtil-grantPermission-node");
        Utils.assertInput(sid, "SQLPLUSUtil-grantPermission-sid");
        Utils.assertInput(pdb, "SQLPLUSUtil-grantPermission-pdb");
        Utils.assertInput(schema, "SQLPLUSUtil-grantPermission-schema");
        Utils.assertInput(perm, "SQLPLUSUtil-grantPermission-perm");
        Utils.assertInput(pwd, "SQLPLUSUtil-grantPermission-pwd");
        
        doGrantPermission(node, sid, pdb, schema, perm, pwd);
    }
    
    private void doGrantPermission(String node,
                                   String sid,
                                   String pdb,
                                   String schema,
                                   String perm,
                                   String pwd) throws InvalidArgsException, CmdToolUtilException
    {
        String sidEnv = "ORACLE_SID=" + sid;
        
        List<String> envList = getEnvs();
        envList.add(sidEnv);

        String[] env = envList.toArray(new String[envList.size()]);

        String[] args = new String[] { CONNECT_SYSDBA };
        String createStr = ( pwd == null ) ? "" : ( ID_BY + quotePassword(pwd) );
        String[] stdIn = new String[] { SET_CONTAINER + checkSqlName(pdb) + ";",
                                        GRANT + checkPrivileges(perm) + TO + checkSqlName(schema) + createStr + ";", EXIT };

        Trace.out("Granting %s to schema %s on db %s & pdb %s on node %s", perm, schema, sid, pdb, node);
        m_cmdtool.execute(node, args, env, stdIn);
        Trace.out("Permission granted");
    }


    /**
     * This method creates a directory object, using specified name and path.
     * pdb should be provided, as directory would be created at pdb level
     * 
     * @param sid - Database SID
     * @param pdb - 12c PDB in which the directory object is created.
     */
    public void createDir(String node,
                          String sid,
                          String pdb,
                          String dirName,
                          String dir) throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(node, "SQLPLUSUtil-createDir-node");
        Utils.assertInput(sid, "SQLPLUSUtil-createDir-sid");
        Utils.assertInput(pdb, "SQLPLUSUtil-createDir-pdb");
        Utils.assertInput(dirName, "SQLPLUSUtil-createDir-dirName");
        Utils.assertInput(dir, "SQLPLUSUtil-createDir-dir");
        
        String sidEnv = "ORACLE_SID=" + sid;
        
        List<String> envList = getEnvs();
        envList.add(sidEnv);

        String[] env = envList.toArray(new String[envList.size()]);
        
        String[] args = new String[] { CONNECT_SYSDBA };
        // quotes in the path are doubled so the literal stays intact
        if (dir.indexOf('\n') >= 0 || dir.indexOf('\r') >= 0)
            throw new IllegalArgumentException("Invalid directory path");
        String[] stdIn = new String[] { SET_CONTAINER + checkSqlName(pdb) + ";", CREATE_DIR + checkSqlName(dirName) + AS + "'" + dir.replace("'", "''") + "';", EXIT };
        
        Trace.out("Creating dir %s with path %s on db %s & pdb %s on node %s", dirName, dir, sid, pdb, node);
        m_cmdtool.execute(node, args, env, stdIn);
        Trace.out("Directory %s created", dirName);
    }
    
    /**
     * This method drops a directory object, using specified name.
     * pdb should be provided, as directory would be dropped at pdb level
     * 
     * @param sid - Database SID
     * @param pdb - 12c PDB from which the directory object is dropped.
     */
    public void dropDir(String node,
                        String sid,
                        String pdb,
                        String dirName) throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(node, "SQLPLUSUtil-dropDir-node");
        Utils.assertInput(sid, "SQLPLUSUtil-dropDir-sid");
        Utils.assertInput(pdb, "SQLPLUSUtil-dropDir-pdb");
        Utils.assertInput(dirName, "SQLPLUSUtil-dropDir-dirName");
        
        String sidEnv = "ORACLE_SID=" + sid;
        
        List<String> envList = getEnvs();
        envList.add(sidEnv);

        String[] env = envList.toArray(new String[envList.size()]);
        
        String[] args = new String[] { CONNECT_SYSDBA };
        String[] stdIn = new String[] { SET_CONTAINER + checkSqlName(pdb) + ";", DROP_DIR + checkSqlName(dirName) + ";", EXIT };
        
        Trace.out("Dropping directory %s on db %s & pdb %s on node %s", dirName, sid, pdb, node);
        m_cmdtool.execute(node, args, env, stdIn);
        Trace.out("Directory %s dropped", dirName);
    }
    

    /**
     * This method determines the version of SQLPLUS binary for the (which could be remote)
     * node and returns the version in Version format.
     * 
     * @param nodeName - A remote or local node where the binary is located
     * @return Version representation of the SQLPLUS utility
     */
    private Version getVersion(String nodeName) throws CmdToolUtilException  
    {
        String verStr = null;
        Version version = null;
        
        verStr = getVersionStr(nodeName);

        try
        {
            Version.VersionEnum verEnum = Version.VersionEnum.getEnumMember(verStr);
            version = verEnum.toVersion();
        }
        catch (ConfigurationException e)
        {
            if(nodeName.equalsIgnoreCase("localnode"))
            {
                throw new CmdToolUtilException(
                        PrCtMsgID.SQLPLUS_VERSION_FAILED,
                        m_cmdtool.getSourceLocation(),
                        e.getMessage());
            }
            else
            {
                throw new CmdToolUtilException(
                        PrCtMsgID.SQLPLUS_VERSION_FAILED_NODE,
                        nodeName,
                        m_cmdtool.getSourceLocation(),
                        e.getMessage());
            }
        }
        return version;
    }

    /**
     * This method determines the version of the SQLPLUS binary for the (which could 
     * be a remotenode) and returns the reposnse in string format.
     * 
     * @param nodeName - A remote or local node where the binary is located 
     * @return String Output of the SQLPLUS version command
     */
    private String getVersionStr(String nodeName) throws CmdToolUtilException  
    {
        String[] args = new String[1];
        args[0] = SQLPLUS_VERSION;

        List<String> envList = getEnvs();
        String[] envs = envList.toArray(new String[envList.size()]);
        CommandResult result = null;

        if (nodeName.equalsIgnoreCase("localnode"))
            result = m_cmdtool.executeLocally(args, envs);
        else
            result = m_cmdtool.execute(nodeName, args, envs, false, true);
        
        if (result.getBooleanResult() == false)
        {
            String[] errorString = result.getResultString();
            if ((errorString != null) && (errorString.length > 0))
            {
                Trace.out("m_cmdtool.execute failed");
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < errorString.length; i++)
                {
                    sb.append(errorString[i]);
                }
                if(nodeName.equalsIgnoreCase("localnode"))
                {
                    throw new CmdToolUtilException(
                        PrCtMsgID.SQLPLUS_VERSION_FAILED,
                        m_cmdtool.getSourceLocation(),
                        sb.toString());
                }
                else
                {
                    throw new CmdToolUtilException(
                        PrCtMsgID.SQLPLUS_VERSION_FAILED_NODE,
                        nodeName,
                        m_cmdtool.getSourceLocation(),
                        sb.toString());
                }
            }
        }

        String[] cmdOutPut = result.getResultString();
        String cmdOutString = oracle.ops.util.Utils.getString(cmdOutPut, Constants.LINE_SEPARATOR);
        Trace.out("Command output for  is " + cmdOutString);

        return getVersionFromResult(cmdOutPut, nodeName);
    }


    private String getVersionFromResult(String[] cmdOutString, String nodeName) throws CmdToolUtilException
    {
        String retVal = null;
        if (cmdOutString == null)
        {
            if(nodeName.equalsIgnoreCase("localnode"))
            {

                throw new CmdToolUtilException(
                    PrCtMsgID.SQLPLUS_GET_VERSION_PARSE_OUTPUT_FAIL, 
                        new Object[]{m_cmdtool.getSourceLocation()});
            }
            else
            {
                throw new CmdToolUtilException(
                    PrCtMsgID.SQLPLUS_GET_VERSION_PARSE_OUTPUT_FAIL_NODE,
                    nodeName,
                    m_cmdtool.getSourceLocation());
            }
        }

        // Find the sub token
        for (int i = 0; i < cmdOutString.length; i++)
        {
            Trace.out("Parsing Output line: %s", cmdOutString[i]);
            String[] values = cmdOutString[i].trim().split(SPACE_DELIMITER);
            /* values will be of the following sample result
             * SQL*Plus: Release 12.1.0.2.0 Production on Thu Aug 13 18:04:52 2015
             */
            String versionRegex = DIGITS + DOT + DIGITS + DOT + DIGITS + DOT + DIGITS + DOT + DIGITS; //version expected is digits followed by dots;
            
            for(String str : values)
            {
                if(str.trim().matches(versionRegex))
                {
                    Trace.out("Version String retrieved is :" + str.trim());
                    return str.trim();
                }
            }
        }
        
        Trace.out("Could not find version in cmd output");
        String cmdOutStr = oracle.ops.util.Utils.getString(cmdOutString, Constants.LINE_SEPARATOR);
        if(nodeName.equalsIgnoreCase("localnode"))
        {
            throw new CmdToolUtilException(
                PrCtMsgID.SQLPLUS_GET_VERSION_PARSE_OUTPUT_FAIL, 
                m_cmdtool.getSourceLocation(), cmdOutStr);
        }
        else
        {
            throw new CmdToolUtilException(
                PrCtMsgID.SQLPLUS_GET_VERSION_PARSE_OUTPUT_FAIL_NODE,
                nodeName, 
                m_cmdtool.getSourceLocation(), cmdOutStr);
        }
    }

    private List<String> getEnvs()
    {
        ArrayList<String> envList = new ArrayList<String>();

        envList.add(ORACLE_HOME_ENV + "=" + getSafeVal(m_home));

        Trace.out("OS Name: " + DeterminePlatform.getOSName());

        if ((new SystemFactory()).CreateSystem().isUnixSystem())
        {
            
            /*
             * For unix based platforms, we copy all environment variables and modify
             * LD_LIBRARY_PATH and LD_LIBRARY_PATH_64(solaris) to include the $ORACLE_HOME/lib path.
             * This is required for sqlplus to run successfully 
             */            
            HashMap<String, String> envMap = new HashMap<String, String>(System.getenv());
            
            String libPath       = m_home + "/lib";
            
            // if LD_LIBRARY_PATH is not set, set it to ORACLE_HOME/lib
            // if set, add $ORACLE_HOME/lib
            String ldLibPath = envMap.get(LD_LIBRARY_PATH_ENV);
            ldLibPath = ( ldLibPath == null ) ? libPath : ( libPath + ":" + ldLibPath );           
            String libPathEnvVar = LD_LIBRARY_PATH_ENV + "=" + getSafeVal(ldLibPath);
            Trace.out(libPathEnvVar);
            envList.add(libPathEnvVar);


            // copy LD_LIBRARY_PATH_64 for solaris
            if (m_uInfo == null)
            {
                envMap.remove(ORACLE_HOME_ENV);
                envMap.remove(LD_LIBRARY_PATH_ENV);
                String libPath64       = envMap.get(LD_LIBRARY_PATH64_ENV);
                libPath64 = (libPath64 == null) ? libPath : (libPath + ":" + libPath64);
                envMap.put(LD_LIBRARY_PATH64_ENV, libPath64);
                Trace.out(LD_LIBRARY_PATH64_ENV + "=" + libPath64);
                
                for (String envvar : envMap.keySet())
                {
                    if (isValidName(envvar))
                    {
                        envList.add(envvar + "=" + getSafeVal(envMap.get(envvar)));
                    }
                    else
                    {
                        Trace.out("Skipping invalidly named variable %s", envvar);
                    }
                }
            }
        }

        return envList;
    }

    private static String checkSqlName(String name)
    {
        if (!SQL_NAME.matcher(name).matches())
            throw new IllegalArgumentException("Invalid SQL name: " + name);
        return name;
    }

    private static String checkPrivileges(String perm)
    {
        if (!SQL_PRIV_LIST.matcher(perm).matches())
            throw new IllegalArgumentException("Invalid privilege list: " + perm);
        return perm;
    }

    private static String quotePassword(String pwd)
    {
        if (pwd.indexOf('"') >= 0 || pwd.indexOf('\n') >= 0
            || pwd.indexOf('\r') >= 0 || pwd.indexOf('\u0000') >= 0)
            throw new IllegalArgumentException("Invalid password characters");
        return "\"" + pwd + "\"";
    }

    private static boolean isValidName(String var)
    {
        Pattern pattern = Pattern.compile("\\A[a-zA-Z_][a-zA-Z0-9_]*\\z");
        return (pattern.matcher(var).find());
    }

    private String getSafeVal(String val)
    {
        if (val.contains(" ") || val.contains(";"))
            val = "\"" + val + "\"";

        return val;
    }
}
