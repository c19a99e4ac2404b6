package oracle.ops.verification.client;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.ClusterVerifier;
import oracle.ops.verification.framework.engine.factory.data.OperationMode;
import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.param.InvalidCommandlineException;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.parser.CLCommand;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * The verifier's command line:
 * <pre>
 *   cluvfy stage {-pre|-post} &lt;stage&gt; [-n &lt;node_list&gt;] [-verbose] ...
 *   cluvfy comp &lt;component&gt; [-n &lt;node_list&gt;] [-verbose] ...
 *   cluvfy {stage|comp} -list
 *   cluvfy {stage|comp} [-pre|-post] [&lt;name&gt;] -help
 * </pre>
 * The arguments are checked against the syntax of CLSyntax; the stage or component then runs
 * and prints its report. The exit status is 0 when the verification passed, 1 when it failed,
 * 2 when the command line is not valid.
 */
public class CluvfyDriver implements VerificationConstants
{
  public static void main(String[] args)
  {
    System.exit(run(args));
  }

  /**
   * Runs one command line.
   *
   * @return the exit status
   */
  public static int run(String[] args)
  {
    // The whole command line goes to the trace before anything is checked.
    Trace.out("CluvfyDriver: " + String.join(" ", args));
    CLSyntax syntax = new CLSyntax();
    try
    {
      // No arguments prints the general usage and gives 2, as for an invalid command line.
      if (args.length == 0)
      {
        System.out.println(syntax.getUsageText());
        return 2;
      }
      // -list or -help as the last of at least two arguments prints the usage of the command named
      // first and gives 0, with no further checking.
      if (args.length > 1 && (args[args.length - 1].equals(CLSyntax.STR_LIST)
                              || args[args.length - 1].equals(CLSyntax.STR_HELP)))
      {
        CLCommand command = syntax.getCommand(args[0]);
        System.out.println(command.getUsageText(args));
        return 0;
      }

      // An InvalidCommandlineException raised anywhere in the try gives 2; any other exception
      // gives 1.
      ParamManager pm = ParamManager.getInstance(OperationMode.cli, args);
      ReportUtil.setVerbose(pm.checkArgVerbose());

      ClusterVerifier verifier = new ClusterVerifier();
      boolean passed;
      if (args[0].equals(CLSyntax.STR_STAGE))
      {
        // Anything other than "-pre" is run as a post-stage check.
        int mode = args[1].equals("-pre") ? PRE_STAGE_CHECK : POST_STAGE_CHECK;
        passed = verifier.verifyStage(args[2], mode);
      }
      else
      {
        // Any first word other than "stage" is run as a component check.
        passed = verifier.verifyComponent(args[1]);
      }
      return passed ? 0 : 1;
    }
    catch (InvalidCommandlineException e)
    {
      System.err.println(e.getMessage());
      return 2;
    }
    catch (Exception e)
    {
      // Other failures give 1, the same status as a failed verification.
      Trace.out(e);
      ReportUtil.printError(e.getMessage());
      return 1;
    }
  }
}
