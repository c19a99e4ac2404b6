package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.server.Node;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Utility class to run commands through the rootcmd tool
 *
 */
public class PrivilegeUtil {
	
    private CmdToolUtil m_cmdtool;
    private String m_crsHome;

    private static final String ROOTCMD  = "rootcmd";

    /**
     * The rootcmd tool is resolved under srvm/admin of the CRS home.
     */
    private static final String EXE_LOC = "srvm" + File.separator + "admin";
    private final String[] ROOTCMD_DEP = new String[] {ROOTCMD};

    private static final String ROOTCMD_USEROPT = "-u"; 
   
    /**
     * The separator is read from the running JVM, so local and remote hosts on other platforms may
     * differ.
     */
    private static final String NEWLINE = System.getProperty("line.separator");

    /**
     * Default constructor.
     *
     * @param crsHome CRS Home
     * @throws CmdToolUtilException Throw invalid argument or IO exception.
     */
    public PrivilegeUtil(String crsHome) throws CmdToolUtilException {
        CmdToolUtil.assertDir(crsHome, true);
        m_crsHome =  crsHome;
        String toolLoc =  crsHome + File.separator + EXE_LOC;
        m_cmdtool = new CmdToolUtil(ROOTCMD, toolLoc, ROOTCMD_DEP);
        Trace.out("Toolname: " + ROOTCMD 
                + "   " + "---    "
                + "Tool location: " + toolLoc 
                + "Tool dependencies: " + ROOTCMD_DEP);
    }

    /*
     * Method to invoke the rootcmd local where this code is running.
     * @param cmd command to be executed
     */
    public CommandResult submit(String cmd) throws CmdToolUtilException {
	 // Blank or whitespace-only commands are refused before anything is run.
	 if( cmd == null ||    cmd.trim().length() == 0) {
            throw new CmdToolUtilException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"cmd"});
        }

        String[] args = new String[1];
        args[0] = cmd;
            
        CommandResult result = null ;
        // The whole command goes to rootcmd as one argument, without being split into words.
        result = m_cmdtool.executeLocally(args, null);
        Trace.out("result.getBooleanResult()" + result.getBooleanResult());
        return result ;
    }

    /*
     * Method to invoke the rootcmd for a particular user  local where this 
     * code is running
     * @param userName userName
     * @param cmd command to be executed
     */
    public CommandResult submit(String userName, String cmd) throws CmdToolUtilException {
	if(  userName == null || userName.trim().length() == 0) {
            throw new CmdToolUtilException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"userName"});
        }
            
	if(  cmd == null || cmd.trim().length() == 0) {
            throw new CmdToolUtilException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"cmd"});
        }
            
        // The argument order is -u, user, command.
        String[] args = new String[3];
        args[0] = ROOTCMD_USEROPT;
        args[1] = userName;
        args[2] = cmd;
            
        CommandResult result = null ;
        // Unlike the no-user form, this passes an extra true flag to executeLocally.
        result = m_cmdtool.executeLocally(args, null, true);
        Trace.out("result.getBooleanResult()" + result.getBooleanResult());

        return result ;
    }



    /*
     * Method to invoke the rootcmd for the current user on a remote node.
     * @param node  remote  node 
     * @param cmd command to be executed
     */
    public CommandResult submit(Node node, String cmd) throws CmdToolUtilException {
	if(  cmd == null || cmd.trim().length() == 0) {
            throw new CmdToolUtilException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"cmd"});
        }
            
        try {	
            String[] args = new String[1];
            args[0] = cmd;
            
            CommandResult result = null ;
            // Node failures surface as CmdToolUtilException; node itself is not checked for null.
            result = m_cmdtool.execute(node.getName(), args, null, false, true);
            Trace.out("result.getBooleanResult()" + result.getBooleanResult());
            return result ;
        } catch(NodeException e) {
            throw new CmdToolUtilException(e);
        }

    }

    /*
     * Method to invoke the rootcmd for the a user on a remote node.
     * @param node  remote  node 
     * @param userName User Name
     * @param cmd command to be executed
     */
    public CommandResult submit(Node node, String userName, String cmd) 
                                                throws CmdToolUtilException {
		
	  if(  userName == null ||  userName.trim().length() == 0) {
          throw new CmdToolUtilException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"userName"});
      	  }
            
	  if(  cmd == null || cmd.trim().length() == 0) {
          throw new CmdToolUtilException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"cmd"});
      	  }
            
      try {
          String[] args = new String[3];
          args[0] = ROOTCMD_USEROPT;
          args[1] = userName;
          args[2] = cmd;       

          CommandResult result = null ;
          // The remote user form uses the same execute flags as the remote form without a user.
          result = m_cmdtool.execute(node.getName(), args, null, false, true);
          Trace.out("result.getBooleanResult()" + result.getBooleanResult());
          return result ;

      } catch(NodeException e) {
            throw new CmdToolUtilException(e);
      }

    }
}
