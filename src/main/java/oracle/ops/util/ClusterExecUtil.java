package oracle.ops.util;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.util.RunCtlCommand;
import oracle.ops.mgmt.trace.Trace;

/**
 * The -exec verb of cluutil: runs a command on each of the given nodes at once and prints what it
 * wrote, each line after the name of its node. Returns 0 when the command exited with 0 on every
 * node, else 1.
 */
public class ClusterExecUtil
{
  static final String OPT_NODELIST = "nodelist";
  static final String OPT_CMD      = "cmd";

  /**
   * cluutil -exec -nodelist <node1,node2,...> -cmd "<command> [<arguments>]"
   */
  public int executeCmd( String[] args )
  {
    CmdLineParser parser = new CmdLineParser( ClusterUtil.OPT,
                                              new String[] { ClusterUtil.EXEC },
                                              new String[] { OPT_NODELIST, OPT_CMD },
                                              new String[] {} );
    try
    {
      parser.parse( args );
    }
    catch (MissingArgumentException | ParamMissingArgumentException | UnexpectedArgumentException e)
    {
      System.err.println( e.getMessage() );
      usage();
      return 1;
    }

    // Split at runs of whitespace after trimming: "ls  -l /tmp" gives the command ls and the
    // arguments {-l, /tmp}.
    String[] cmdLine = parser.getParam( OPT_CMD ).trim().split( "\\s+" );
    // Every word after the first is an argument; a command alone gives an empty array.
    String[] cmdArgs = new String[cmdLine.length - 1];
    System.arraycopy( cmdLine, 1, cmdArgs, 0, cmdArgs.length );

    Command[] commands;
    try
    {
      // When the node list is rejected nothing is run; the error is printed and 1 returned.
      String[] nodes = ClusterUtil.getNodeListArray( parser.getParam( OPT_NODELIST ) );
      ClusterCmd.assertNodes( nodes );
      commands = new Command[nodes.length];
      for (int i = 0; i < nodes.length; i++)
      {
        commands[i] = new RunCtlCommand( cmdLine[0], cmdArgs, null, nodes[i] );
      }
    }
    catch (ClusterException ce)
    {
      System.err.println( ce.getMessage() );
      return 1;
    }

    try
    {
      // Results are read back from each command below, whether or not submit threw.
      new ClusterCmd().submit( commands );
    }
    catch (ClusterException ce)
    {
      // the command could not be run on some nodes; each command keeps its result
      Trace.out( ce );
    }

    int rc = 0;
    for (Command command : commands)
    {
      CommandResult result = command.getCommandResult();
      // A command with no result prints no lines and counts as failed with exit value -1.
      String[] lines = (result == null) ? null : result.getResultString();
      for (int i = 0; (lines != null) && (i < lines.length); i++)
      {
        System.out.println( command.getNode() + ": " + lines[i] );
      }
      // Every failing node is reported, not only the first; any one of them makes the return value
      // 1.
      if ((result == null) || !result.getBooleanResult())
      {
        Exception error = (result == null) ? null : result.getException();
        System.err.println( command.getNode() + ": exit value "
                            + ((result == null) ? -1 : result.getOSErrCode())
                            + ((error == null) ? "" : ", " + error.getMessage()) );
        rc = 1;
      }
    }
    return rc;
  }

  public static void usage()
  {
    System.out.println( "\nexec args:\n\t" + ClusterUtil.OPT + OPT_NODELIST + " <node1,node2,...> "
                        + ClusterUtil.OPT + OPT_CMD + " \"<command> [<arguments>]\"" );
  }
}
