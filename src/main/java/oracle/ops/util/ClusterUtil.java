/*
 * Runs the cluutil command line. main sets up tracing from environment variables, initializes the
 * SRVMContext singleton and copies TMPDIR into java.io.tmpdir, then calls parseArgs and execute in
 * that order. parseArgs turns the verb options into boolean fields, and execute passes the whole
 * argument array to the helper class for the first verb set; the helper's return value becomes the
 * process exit code. Help, a missing verb or a parse failure all lead to usage, which prints
 * verb-specific help using the same flag precedence. getNodeListArray and findLiveNodes are static
 * helpers that split a comma-separated node list and narrow a node list to the reachable nodes.
 */
package oracle.ops.util;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.cluster.util.SRVMContext;
import oracle.cluster.util.SRVMContextException;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.NoSuchNodeException;
import oracle.ops.mgmt.cluster.RemoteFileOperationException;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.trace.Trace;

public class ClusterUtil
{
  public static final String OPT      = "-";
  public static final String COPY     = "copy";
  public static final String CKPT     = "ckpt";
  public static final String ISSHR    = "chkshare";
  public static final String EXEC     = "exec";
  public static final String H        = "h";
  public static final String HELP     = "help";
  public static final String RM_FILE  = "rmfile";
  public static final String IS_IPV6  = "isipv6";

  /**
   * PARAMS is empty, and OPTIONAL and FLAGS list the same eight verbs, so each verb is registered
   * with the parser as a flag and as an optional entry.
   */
  public static final String[] PARAMS = {};
  public static final String[] OPTIONAL = { COPY, CKPT, ISSHR, EXEC, H, HELP, RM_FILE, IS_IPV6 };
 
  public static final String[] FLAGS = { COPY, CKPT, ISSHR, EXEC, H, HELP, RM_FILE, IS_IPV6 };

  static final String COMMA     = ",";

  private static final String TRACE_FILE_VAR        = "ORA_CLUUTIL_TRACE_FILE";
  private static final String TRACE_NATIVE_VAR      = "SRVM_NATIVE_TRACE";
  private static final String TRACE_JNI_VAR         = "SRVM_JNI_TRACE";
  private static final String TRACE_FILE_DEFAULT    = "clusterExecUtil.log";
  private static final String TMPDIR_VAR            = "TMPDIR";
  private static final String TMPDIR_PROPERTY       = "java.io.tmpdir";
  

  private static final String FALSE                 = "false";

  /**
   * These are set only by parseArgs and default to false; false is also the state usage sees when
   * parsing threw before any flag was assigned.
   */
  private boolean     m_copy;
  private boolean     m_ckpt;
  private boolean     m_isshared;
  private boolean     m_exec;
  private boolean     m_rmFile;
  private boolean     m_help;
  private boolean     m_isIPv6;

  private String      m_destFileLocation = null;
  private String[]    m_destNodeList = null;


  public void parseArgs( String[] args )
    throws ClusterException
  {
		CmdLineParser cmdParser = new CmdLineParser( OPT, FLAGS, PARAMS, OPTIONAL ); 
    // Missing-argument errors abort with a ClusterException, which main reports before printing
    // usage. An unexpected argument is only traced, so processing continues and the flags below
    // are still read.
    try {
      cmdParser.parseAllArgs( args, true );
    } catch (MissingArgumentException mae) {
      throw new ClusterException( mae.getMessage() );
    } catch (ParamMissingArgumentException pmae) {
      throw new ClusterException( pmae.getMessage() );
    } catch (UnexpectedArgumentException uae) {
      Trace.out( uae.getMessage() );
    }

    m_ckpt       = cmdParser.getFlag( CKPT );
    m_copy       = cmdParser.getFlag( COPY );
    m_isshared   = cmdParser.getFlag( ISSHR );
    m_exec       = cmdParser.getFlag( EXEC );
    m_rmFile     = cmdParser.getFlag( RM_FILE );
    m_isIPv6     = cmdParser.getFlag( IS_IPV6 );

    // -h and -help are equivalent; either one turns on help mode.
    m_help = cmdParser.getFlag( H )||cmdParser.getFlag( HELP );

    Trace.out("m_ckpt="+m_ckpt);
    Trace.out("m_copy="+m_copy);
    Trace.out("m_isshared="+m_isshared);
    Trace.out("m_exec="+m_exec);
    Trace.out("m_rmFile="+m_rmFile);
    Trace.out("m_help="+m_help);
   }
  
  
  public int execute( String[] args )
          throws ClusterwareCkptException
  {
    // Help takes precedence over every verb. Otherwise the branches are checked in a fixed order,
    // so if both -copy and -exec are given, only the exec helper runs. The full args array, verb
    // included, is handed on, and the helper's return value becomes the exit code.
    if (!m_help){
			if( m_isshared ){
        ClusterCheckUtil clusterCheckUtil = new ClusterCheckUtil();
        return clusterCheckUtil.executeChkShare(args);
      } else if( m_ckpt ){
        ClusterwareCkpt clusterwareCkpt = new ClusterwareCkpt();
        return clusterwareCkpt.executeCkpt(args);
      } else if( m_exec ){
        ClusterExecUtil clusterExecUtil = new ClusterExecUtil();
        return clusterExecUtil.executeCmd(args);
			} else if( m_rmFile ){
        ClusterFileUtil clusterFileUtil = new ClusterFileUtil();
        return clusterFileUtil.executeRmFile(args);
			} else if( m_copy ){
        ClusterFileUtil clusterFileUtil = new ClusterFileUtil();
        return clusterFileUtil.executeCopy(args);
			} else if ( m_isIPv6 ){
			  ClusterCheckUtil clusterCheckUtil = new ClusterCheckUtil();
        return clusterCheckUtil.executeChkIPv6(args);
      } else {
        Trace.out("No verb passed");
      }

  	}
    // Reached when help is set or no verb was given; both cases print usage and return 0.
    usage();
    return 0;
  }
    
  /**
   * Splits on commas with StringTokenizer, which drops empty tokens, and sizes the array from
   * countTokens before filling it. For example, "n1,,n2" yields the two entries n1 and n2, and an
   * empty string yields an empty array.
   */
  static String[] getNodeListArray( String nodes )
  throws ClusterException
  {
    StringTokenizer tokenizer = new StringTokenizer(nodes, COMMA);
    String[] nodeList = new String[tokenizer.countTokens()];
    int i = 0;
    try{
      while (tokenizer.hasMoreElements())
        nodeList[i++] = tokenizer.nextToken();
    } catch (NoSuchElementException nex){
      throw new ClusterException("Error in parsing nodelist: " + nodes + nex.toString());
    }
    
    return nodeList;
  }
  
  /** 
   * Method to test whether all the nodes from an input list are up.
   * If any of the nodes are down, then method will identify those which can be reached. 
   *
   * Algorithm: use areNodesAlive() to determine whether all the nodes passed in are alive.
   * When a ClusterException is thrown, it means that all nodes are down.
   * When a RemoteFileOperationException is thrown, it means some nodes are down; walk through all the nodes 
   * and check whether they can be reached using NativeResult object associated with the thrown exception.  
   * Return either all nodes of the passed in list (if all are up), one node, or a subset of nodes (if some are down and some are up).
   */
  public static String[] findLiveNodes(String[] nodeList)
  {
    // ret stays false and liveNodeList stays null when areNodesAlive throws ClusterException or
    // returns false without throwing, so the caller then gets null rather than an empty array.
    boolean ret = false;
    String[] liveNodeList = null;     //will return either all nodes or some of the nodes
    ClusterCmd clsCmd = new ClusterCmd();
    try
    {
      Trace.out("Attempt to find live nodes");
      ret = clsCmd.areNodesAlive(nodeList, 10, null);
    } 
    catch (ClusterException ce) 
    {
      Trace.out("All nodes are down: " + ce.getMessage());    //all nodes down
    } 
    catch (RemoteFileOperationException re) 
    {
      //some nodes are down, walk through all the nodes and test their state from the NativeResult associated with re
      ArrayList liveNodes = new ArrayList();
      // For nodes n1, n2 and n3 where only n2's NativeResult is false, the result is [n1, n3]. A
      // node with no NativeResult raises NoSuchNodeException, is traced and is left out.
      for (int i=0; i<nodeList.length; i++)
      {
        try
        {
          NativeResult nr = re.getNativeResult(nodeList[i]);
          if (nr.getBooleanResult())
          {
            Trace.out(nodeList[i] + " can be reached from local node");
            liveNodes.add(nodeList[i]);
          }
          else
          {
            Trace.out(nodeList[i] + " unreachable from local node");
          }
        }
        catch (NoSuchNodeException ne)
        {        
          Trace.out("NOSUCHNODEEXCEPTION: " + ne.getMessage() + "\n" + Trace.getStackTrace(ne));
        }
      }
      //rebuild live node list after processing all nodes
      liveNodeList = new String[liveNodes.size()];
      liveNodes.toArray(liveNodeList);
    }
    
    //case when all nodes are alive
    if (ret)
    {
      Trace.out("All nodes are up");
      // Returns the caller's own array, not a copy, so any change to the result also shows in
      // nodeList.
      liveNodeList = nodeList;
    }
    
    return liveNodeList;
  }
  
  public static void main( String[] args )
  {

    // The log file and native and JNI tracing are configured only when tracing is already enabled.
    // An unset or empty ORA_CLUUTIL_TRACE_FILE falls back to clusterExecUtil.log.
    if (Trace.isTraceEnabled())
    {
      String traceFileName = System.getenv( TRACE_FILE_VAR );

      if (traceFileName == null || traceFileName.length() == 0) 
      {
        Trace.enableLogging( TRACE_FILE_DEFAULT, true);
      }
      else
      {
        Trace.enableLogging( traceFileName, true );
      }

      String nativeTrace = System.getenv( TRACE_NATIVE_VAR );
      // Any non-empty value other than false, in any letter case, turns native tracing on; the JNI
      // variable below follows the same rule.
      if ((nativeTrace != null) && (!nativeTrace.isEmpty()) && (!nativeTrace.equalsIgnoreCase(FALSE)))
      {
        Trace.nativeTraceEnabled(true);
      }

      String jniTrace = System.getenv( TRACE_JNI_VAR );
      if ((jniTrace != null) && (!jniTrace.isEmpty()) && (!jniTrace.equalsIgnoreCase(FALSE)))
      {
        Trace.JNITraceEnabled(true);
      }
    
    }

    Trace.out("Trace enabled");

    try
    {
      // The context must be initialized before any verb runs; if initialization fails, the process
      // ends with status 1 without parsing the arguments.
      SRVMContext srvmContext = SRVMContext.getInstance();
      srvmContext.init();
    }
    catch( SRVMContextException srce )
    {
      Trace.out( srce );
      exit( 1 );
    }

    ClusterUtil clusterUtil = new ClusterUtil();
    String tmpDir = System.getenv( TMPDIR_VAR );

    // TMPDIR, when set, overrides java.io.tmpdir for everything that runs after this point,
    // including the verb helpers.
    if( null != tmpDir )
    {
      System.setProperty( TMPDIR_PROPERTY, tmpDir );
    }

    try {
      // A parse error prints the exception and the general usage line, then exits with status 1
      // without calling execute.
      clusterUtil.parseArgs( args );
    } 
    catch (ClusterException cex) {
      Trace.out( cex );
      System.out.println( cex.toString() );
      clusterUtil.usage();
      exit( 1 );
    }

    try
    {
      // The helper's return code is used directly as the process exit status; a checkpoint
      // exception maps to status 1.
      int rc = clusterUtil.execute( args );
      Trace.out("ClusterUtil.execute rc: "+rc);
      exit(rc);
    }
    catch( ClusterwareCkptException cpx )
    {
      Trace.out( cpx );
      exit( 1 );
    }
    
  }
  
  /**
   * Every exit path in main goes through here, so the trace is closed before System.exit
   * terminates the JVM.
   */
  private static void exit( int exitValue )
  {
    Trace.close();
    System.exit( exitValue );
  }
  
	/**
	 * Prints the general syntax, then the detailed usage for the first verb flag set, in the same
	 * order execute uses. When parseArgs has thrown, no flag is set, so only the general line is
	 * printed.
	 */
	public void usage( )
  {
    System.out.println("usage: cluutil { -copy <args> | -ckpt <args> | -chkshare <args> | -exec <args> | -rmfile <args>  | -isipv6 <ip> } " );
    
    if(m_isshared) {
      ClusterCheckUtil.usageChkShare();
      
    } else if( m_ckpt ){
      ClusterwareCkpt.showUsage();
      
    } else if( m_exec ){
      ClusterExecUtil.usage();

    } else if( m_rmFile ){
      ClusterFileUtil.usageRmFile();
    
    } else if( m_copy) {
      ClusterFileUtil.usageCopyFile();
      
    } else if( m_isIPv6 ) {
      ClusterCheckUtil.usageChkIPv6();
      
    } else {
      Trace.out("No verb passed");
    }
  }
}
