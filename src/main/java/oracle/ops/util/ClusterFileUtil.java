/*
 * Each verb builds its own CmdLineParser, parses the arguments, and only after that reads the node
 * list and makes a single ClusterCmd call that covers all nodes. A bad command line prints the
 * parser's message and then the verb's usage. A ClusterException from the node work is traced and
 * printed with no usage text. The exit code goes back to the caller, and the process keeps
 * running.
 */
package oracle.ops.util;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.trace.Trace;

/**
 * The file verbs of cluutil: -copy copies a file of this node to the given nodes, -rmfile removes
 * a file on the given nodes. Each returns 0 when it worked on every node, else prints the error
 * and returns 1.
 */
public class ClusterFileUtil
{
  /**
   * Option names are kept without the ClusterUtil.OPT prefix: the parser matches them once the
   * prefix is stripped, and the usage methods add the prefix back when printing.
   */
  static final String OPT_NODELIST   = "nodelist";
  static final String OPT_SOURCEFILE = "sourcefile";
  static final String OPT_DESTFILE   = "destfile";
  static final String OPT_FILE       = "file";

  /**
   * cluutil -copy -sourcefile <file> -nodelist <node1,node2,...> [-destfile <file>]; without
   * -destfile the copy goes to the same path.
   */
  public int executeCopy( String[] args )
  {
    // COPY is listed as a flag, so the verb keyword parses as a flag if it appears in args instead
    // of being reported as unexpected; destfile is the only optional parameter.
    CmdLineParser parser = new CmdLineParser( ClusterUtil.OPT,
                                              new String[] { ClusterUtil.COPY },
                                              new String[] { OPT_SOURCEFILE, OPT_NODELIST },
                                              new String[] { OPT_DESTFILE } );
    try
    {
      // parse() stops at the first unexpected argument, and it throws when sourcefile or nodelist
      // has no value.
      parser.parse( args );
    }
    catch (MissingArgumentException | ParamMissingArgumentException | UnexpectedArgumentException e)
    {
      System.err.println( e.getMessage() );
      usageCopyFile();
      return 1;
    }

    String sourceFile = parser.getParam( OPT_SOURCEFILE );
    // This is null when -destfile is not given, because getParam returns null for a parameter that
    // was never set.
    String destFile = parser.getParam( OPT_DESTFILE );
    try
    {
      String[] nodes = ClusterUtil.getNodeListArray( parser.getParam( OPT_NODELIST ) );
      Trace.out( "Copying " + sourceFile + " to " + destFile + " on " + Utils.getString( nodes, ClusterUtil.COMMA ) );
      // When destFile is null, the source path is used as the destination: for example,
      // -sourcefile /tmp/a.cfg with no -destfile writes /tmp/a.cfg on every listed node.
      new ClusterCmd().copyFileToNodes( sourceFile, nodes, (destFile == null) ? sourceFile : destFile );
      return 0;
    }
    catch (ClusterException ce)
    {
      Trace.out( ce );
      System.err.println( ce.getMessage() );
      return 1;
    }
  }

  /**
   * cluutil -rmfile -file <file> -nodelist <node1,node2,...>
   */
  public int executeRmFile( String[] args )
  {
    // Both file and nodelist are required, and the empty optional list means any other parameter
    // is reported as unexpected.
    CmdLineParser parser = new CmdLineParser( ClusterUtil.OPT,
                                              new String[] { ClusterUtil.RM_FILE },
                                              new String[] { OPT_FILE, OPT_NODELIST },
                                              new String[] {} );
    try
    {
      parser.parse( args );
    }
    catch (MissingArgumentException | ParamMissingArgumentException | UnexpectedArgumentException e)
    {
      System.err.println( e.getMessage() );
      usageRmFile();
      return 1;
    }

    String file = parser.getParam( OPT_FILE );
    try
    {
      String[] nodes = ClusterUtil.getNodeListArray( parser.getParam( OPT_NODELIST ) );
      Trace.out( "Removing " + file + " on " + Utils.getString( nodes, ClusterUtil.COMMA ) );
      // The argument order here is nodes first and then the file, which is the reverse of
      // copyFileToNodes.
      new ClusterCmd().removeFileFromNodes( nodes, file );
      return 0;
    }
    catch (ClusterException ce)
    {
      Trace.out( ce );
      System.err.println( ce.getMessage() );
      return 1;
    }
  }

  public static void usageCopyFile()
  {
    System.out.println( "\ncopy args:\n\t" + ClusterUtil.OPT + OPT_SOURCEFILE + " <file> "
                        + ClusterUtil.OPT + OPT_NODELIST + " <node1,node2,...> [ "
                        + ClusterUtil.OPT + OPT_DESTFILE + " <file> ]" );
  }

  public static void usageRmFile()
  {
    System.out.println( "\nrmfile args:\n\t" + ClusterUtil.OPT + OPT_FILE + " <file> "
                        + ClusterUtil.OPT + OPT_NODELIST + " <node1,node2,...>" );
  }
}
