/*
 * Runs the sqlpatch executable from the sqlpatch directory of an Oracle home through a CmdToolUtil
 * built with remote user credentials and, in the second constructor, a listener. Both run methods
 * set ORACLE_SID and ORACLE_HOME and pass the database name and the home as options; the
 * prerequisite check differs only by adding -prereq.
 */
package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.RemoteListener;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

public class SQLPATCHUtil
{
    private CmdToolUtil m_cmdtool;
    private String      m_home    = null;
    private Version     m_homeVer = null;

    /**
     * Platform-specific executable name, resolved once when the class loads.
     */
    static final String SQLPATCHUTL = new SystemFactory().CreateSystem().getExeName("sqlpatch");  

    private static final String EXE_LOC        = "sqlpatch";
    private static final String DBNAME_OPTION  = "-db";
    private static final String PREREQ_OPTION  = "-prereq";
    private static final String HOME_OPTION    = "-oh";

    public SQLPATCHUtil(String oHome, RemoteUserInfo uInfo) throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(oHome, "SQLPATCHUtil-constr-oHome");
        Utils.assertInputNotNull(uInfo, "SQLPATCHUtil-constr-uInfo");

        // The tool directory is the home joined with sqlpatch, for example /opt/home/sqlpatch for
        // the home /opt/home where the separator is a slash.
        String toolLoc =  oHome + File.separator + EXE_LOC;


        m_home = oHome;

        m_cmdtool = new CmdToolUtil(uInfo, SQLPATCHUTL, toolLoc);
    }

    public SQLPATCHUtil(String oHome, RemoteUserInfo uInfo, RemoteListener lsnr) 
                         throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(oHome, "SQLPATCHUtil-constr2-oHome");
        Utils.assertInputNotNull(uInfo, "SQLPATCHUtil-constr2-uInfo");
        Utils.assertInputNotNull(uInfo, "SQLPATCHUtil-constr2-lsnr");

        String toolLoc = oHome + File.separator + EXE_LOC;
        m_home = oHome;

        m_cmdtool = new CmdToolUtil(uInfo, SQLPATCHUTL, toolLoc, lsnr);
    }


    /**
     * All three arguments must pass assertInput before anything runs; the sid serves both as
     * ORACLE_SID and as the -db value.
     */
    public void executePatch(String sid, String node, String asUser)
        throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(sid, "SQLPATCHUtil-executePatch-sid");
        Utils.assertInput(node, "SQLPATCHUtil-executePatch-node");
        Utils.assertInput(asUser, "SQLPATCHUtil-executePatch-asUser");

        String sidEnv = "ORACLE_SID=" + sid;
        String homeEnv = "ORACLE_HOME=" + m_home;
        String[] env = {sidEnv, homeEnv};
        String[] args = {DBNAME_OPTION, sid, HOME_OPTION, m_home};

        Trace.out("running sqlpatch ...");

        // Passes the node and asUser to the tool along with the environment built above.
        m_cmdtool.execute(node, args, env, null, asUser, false);

        Trace.out("completed sqlpatch");
    }

    public void executePrereqCheck(String sid, String node, String asUser)
        throws InvalidArgsException, CmdToolUtilException
    {
        Utils.assertInput(sid, "SQLPATCHUtil-execPreReq-sid");
        Utils.assertInput(node, "SQLPATCHUtil-execPreReq-node");
        Utils.assertInput(asUser, "SQLPATCHUtil-execPreReq-asUser");

        String sidEnv = "ORACLE_SID=" + sid;
        String homeEnv = "ORACLE_HOME=" + m_home;
        String[] env = {sidEnv, homeEnv};
        // Same arguments as executePatch, with -prereq appended at the end.
        String[] args = {DBNAME_OPTION, sid, HOME_OPTION, m_home, PREREQ_OPTION};

        Trace.out("running sqlpatch ...");

        m_cmdtool.execute(node, args, env, null, asUser, false);

        Trace.out("completed sqlpatch");
    }



}
