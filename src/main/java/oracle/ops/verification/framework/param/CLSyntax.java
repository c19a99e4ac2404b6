package oracle.ops.verification.framework.param;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.cluster.verification.constraints.XmlParserException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.param.parser.CLCommand;
import oracle.ops.verification.framework.param.parser.CLSyntaxXMLParser;
import oracle.ops.verification.framework.param.parser.InvalidCLException;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The syntax of the verifier's command line, as CLSyntax.xml (next to CLSyntaxXMLParser)
 * describes its commands and their options. Parsing a command line checks it against the
 * command its first word names and publishes every option given under its symbolic name in
 * CVUVariables.
 */
public class CLSyntax implements VerificationConstants
{
  /**
   * Static fields initialize in textual order. This must stay above DESCRIPTION_TEXT, which reads
   * it during class initialization.
   */
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvp");

  public static final String DELIMETER = ",";
  public static final String STR_STAGE = "stage";
  public static final String STR_COMPONENT = "comp";
  public static final String STR_LIST = "-list";
  public static final String STR_HELP = "-help";
  public static final String STR_ALL = "all";
  public static final String STR_CRSINST = "crsinst";
  public static final String STR_DATABASE = "database";
  public static final String STR_DNS_FLAG = "-dns";
  public static final String STR_RIM = "-rim";
  public static final String DESCRIPTION_TEXT = s_msgBundle.getMessage("3510", false) + LSEP;

  /**
   * The commands of this release.
   *
   * @throws InvalidCommandlineException when the syntax file cannot be read
   */
  public List<CLCommand> getCommands() throws InvalidCommandlineException
  {
    try
    {
      // The syntax file is parsed again on every call, including from getCommand and getUsageText.
      return new CLSyntaxXMLParser().getCommands(CUR_RELEASE);
    }
    catch (XmlParserException e)
    {
      throw new InvalidCommandlineException(e.getMessage());
    }
  }

  /**
   * The command the first argument names.
   *
   * @throws InvalidCommandlineException when no command has that name
   */
  public CLCommand getCommand(String name) throws InvalidCommandlineException
  {
    for (CLCommand command : getCommands())
    {
      if (command.getName().equals(name))
        return command;
    }
    // For an unknown name, the message is followed by the general usage listing the commands.
    throw new InvalidCommandlineException(s_msgBundle.getMessage("3509", false,
                                                                 new String[] { name })
                                          + LSEP + getUsageText());
  }

  /**
   * Checks the arguments against the command they name and publishes the options given.
   *
   * @return the command, with the options given marked processed
   * @throws InvalidCommandlineException when they do not follow its syntax; the message ends
   *         with the command's usage
   */
  public CLCommand parse(String[] args) throws InvalidCommandlineException
  {
    // With no arguments, only the general usage is given.
    if (args == null || args.length == 0)
      throw new InvalidCommandlineException(getUsageText());
    CLCommand command = getCommand(args[0]);
    // isValid gets its own modifiable copy. isSemanticsValid later gets a fresh copy of the
    // original arguments, so changes isValid makes to its list do not reach it.
    List<String> tokens = new ArrayList<String>(Arrays.asList(args));
    try
    {
      command.isValid(tokens);
      Map<String, String> symbols = command.getDiscoveredSymbols();
      // Options are published before the semantic check, so a command line that fails that check
      // still leaves its values in CVUVariables.
      for (Map.Entry<String, String> symbol : symbols.entrySet())
        CVUVariables.setValue(symbol.getKey(), symbol.getValue());
      command.isSemanticsValid(new ArrayList<String>(Arrays.asList(args)));
    }
    catch (InvalidCLException e)
    {
      Trace.out("Invalid command line: " + e.getMessage());
      // The error is followed by a blank line and then the usage of the named command.
      throw new InvalidCommandlineException(e.getMessage() + LSEP + LSEP
                                            + command.getUsageText(args));
    }
    return command;
  }

  /**
   * The usage of the verifier: its commands.
   */
  public String getUsageText()
  {
    StringBuilder sb = new StringBuilder(s_msgBundle.getMessage("3511", false));
    sb.append(LSEP);
    try
    {
      for (CLCommand command : getCommands())
      {
        // Hidden commands are left out of the usage.
        if (!command.isHidden())
          sb.append("      ").append(command.getName()).append(LSEP);
      }
    }
    catch (InvalidCommandlineException e)
    {
      // A syntax file that cannot be read is reported inside the text rather than thrown, so the
      // callers building error messages still get a message.
      sb.append(e.getMessage()).append(LSEP);
    }
    return sb.toString();
  }

  public static String getUsageText_stage_usage()
  {
    return s_msgBundle.getMessage("3512", false) + LSEP;
  }

  public static String getUsageText_comp_usage()
  {
    return s_msgBundle.getMessage("3514", false) + LSEP;
  }
}
