/*
 * Runs one command on a remote node over SSH with JSch and returns its exit status, standard
 * output and error text in a CommandResult. execCommand sets up the session, rewrites the command
 * text for the channel mode, any environment assignments, any su to another user and an optional
 * cd /tmp, then opens an exec channel. In SUDO mode, or when stdin lines are given, it writes the
 * password and lines to the command's input, using waitTerminalLaunch to wait for a prompt first.
 * A static set, shared by all instances and threads, remembers nodes whose sudo listing showed
 * no-password rules, so later channels to them write no password. JschLogger routes JSch logging
 * to Trace, and PrivUserInfo answers JSch's authentication prompts.
 */
package oracle.cluster.impl.priv;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Logger;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.cluster.impl.util.Utils;
import oracle.cluster.priv.ChannelException;
import oracle.cluster.priv.ChannelProgressListener;
import oracle.cluster.remote.NodeProgressListener;
import oracle.cluster.resources.PrCzMsgID;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * Each instance holds the connection details for one node; m_cMode and m_requireTty can be changed
 * by execCommand, so later calls on the same instance see the changed values.
 */
public class JSChChannel implements Constants
{

  /**
   * In the shown code only SUDO adds the privilege prefix and writes a password; ROOT, PBRUN and
   * SHELL all take the non-sudo command path, and ROOT also skips the key identity and can look up
   * the root user name.
   */
  enum ChannelMode
  {SUDO, ROOT, PBRUN, SHELL};
  
  // Node, User, Password used by JSch channel
  private String m_node;
  private String m_user;
  private String m_pwd;
  private int m_timeout;
  private ChannelMode m_cMode;
  /**
   * Path of the privilege program placed before SUDO commands; a command equal to it plus " -k"
   * switches the mode to SHELL.
   */
  private String m_sudoPbrunLocation;
  /**
   * Collects every line read from the command, joined with LINE_SEPARATOR; it is only appended to,
   * so a second call on the same instance adds to the earlier text.
   */
  private String m_cmdOutput = null;

  private ChannelProgressListener m_cpListener;
  /**
   * When true, the exec channel gets a pty, and password writing first waits for a prompt unless
   * the node is known to need no password.
   */
  private boolean m_requireTty = false;
  private String m_asUser = null;
  /**
   * Used with matches(), so the whole captured text must be one line ending in a colon and
   * optional spaces, e.g. "Password: ", while "Password:\n" does not match.
   */
  private static final String PASSWORD_PROMPT_REGEX = ".*:( )*$";
  /**
   * The sudo -S option makes sudo read the password from standard input, which is where the
   * password is later written.
   */
  private final String SUDO_S = " -S ";
  /**
   * Wraps environment assignments and su in one shell run under the privilege program;
   * SHELL_CMD_END closes the group and the single quote.
   */
  private final String SHELL_CMD_BEGIN = "/usr/bin/sh -c '(";
  private final String SHELL_CMD_END = " )'";
  private final String EXPORT_CMD = "export ";
  /**
   * (?s) lets .* span lines, so a multi-line listing matches if any line has "(ALL) NOPASSWD:
   * ALL", "(ALL : ...) NOPASSWD: ALL" or "(root) NOPASSWD: ALL".
   */
  private final String NOPASSWD_REG_EXP = "(?s).*\\((ALL|ALL :.*|root)\\) NOPASSWD: ALL.*";
  /**
   * Paired with AUTHENTICATE: when the last "authenticate" starts one character after the last
   * "!authenticate", the last occurrence is the negated one, e.g. indexes 10 and 11.
   */
  private final String AUTHENTICATE_NOT = "!authenticate";
  private final String AUTHENTICATE = "authenticate";
  private final String LISTPW_NOT = "!listpw";
  private final String LISTPW_NEVER = "listpw=never";
  
  /**
   * m_timeout is in seconds; this converts it to the milliseconds JSch and the deadline arithmetic
   * use.
   */
  private static final int MILLISECONDCONVERTER = 1000;
  // Nodes whose sudo -l showed no-password sudo; later channels to such a node write no password.
  private static final Set<String> s_nopasswdNodes = ConcurrentHashMap.newKeySet();
  /**
   * Starts from the shared set and is set to true when a listing on this channel shows no-password
   * rules.
   */
  private boolean m_nopasswdConfigured = false;
  
  JSChChannel(String node, String user, String password,
              ChannelMode cm, String sudoPbrunLocation, int timeout,
              ChannelProgressListener cpListener, boolean requireTty)
  {
    this.m_node = node;
    this.m_user = user;
    this.m_pwd = password;
    this.m_cMode = cm;
    this.m_timeout = timeout;
    this.m_cpListener = cpListener;
    this.m_sudoPbrunLocation = sudoPbrunLocation;
    this.m_requireTty = requireTty;
    this.m_nopasswdConfigured = s_nopasswdNodes.contains(node);
  }

  /**
   * When asUser is non-null, the command is run through /bin/su asUser -c, quoted differently in
   * sudo and non-sudo mode.
   */
  JSChChannel(String node, String user, String password,
              ChannelMode cm, String sudoPbrunLocation, int timeout,
              ChannelProgressListener cpListener, boolean requireTty, String asUser)
  {
    this(node, user, password, cm, sudoPbrunLocation, timeout,
         cpListener, requireTty);
    this.m_asUser = asUser;
  }  

  /**
   * Executes the command on node whose connection details are passed to constructor
   * @param command command to be executed
   * @param nameEnv Names of environment variables to be set
   * @param valueEnv Values of environment variables named above
   * @return the result of the command execution
   */
  public CommandResult execCommand(String command, String[] nameEnv,
                                   String[] valueEnv)
  {
    return execCommand(command, nameEnv, valueEnv, null);
  }
  
  /**
   * JSchException and ChannelException are caught and stored in the result with setException
   * rather than thrown. valueEnv must be at least as long as nameEnv, and stdin lines are written
   * in order, each followed by LINE_SEPARATOR.
   */
  public CommandResult execCommand(String command, String[] nameEnv, String[] valueEnv, String[] stdin)
  {
    CommandResult result = new CommandResult();
    OutputStreamWriter osw = null;
    OutputStream inps = null;

    String outputBeforePasswd = null;
    // The same string is given to addIdentity and to PrivUserInfo, so the key passphrase and the
    // prompted one are identical.
    String Passphrase = "passphrase";
    // Only the exact value "true" adds the cd /tmp prefix; a missing property or any other value
    // leaves the command unchanged.
    String isRHPSU = System.getProperty("RHP_SU_EXEC");
    Session session = null;
    ChannelExec channel = null;
    try
    {
      Trace.out("Entered execCommand");

      Trace.out("Command is being run in " + m_cMode + " mode.");
      JSch jsch = new JSch();
      // Stays 1 unless the read loop sees the channel closed, so an IOException during reading
      // leaves 1 as the reported exit code.
      int exitstatus = 1;

    
      String knownHostsPath = Utils.getKnownHostsPath();

      try
      {
        Trace.out("setting known hosts path to " + knownHostsPath);
        jsch.setKnownHosts(knownHostsPath);
      }
      catch(JSchException je)
      {
        Trace.out("jsch exception while creating host key repository from file " +
                  knownHostsPath + " message " + je.getMessage());
        // A known-hosts file JSch cannot load stops the call before any connection is made.
        throw new ChannelException(
          PrCzMsgID.CHANNEL_FAILED_KNOWN_HOSTS, je,
          new Object[]{knownHostsPath, m_node});
      }
      // setLogger is static in JSch, so it replaces the logger for every JSch use in the JVM, not
      // just this session.
      JSch.setLogger(new JschLogger());

      // Fetch root user, when user is null and m_cMode is set to root.
      if (m_user == null && m_cMode == ChannelMode.ROOT)
      {
        getRootUserInfo();
      }

      UserInfo ui = new PrivUserInfo(m_pwd, Passphrase);

      String pubkeyPath = Utils.getRSADSAPath();
      Trace.out("pubkeypath is " + pubkeyPath);

      // If Mode is root, do not add identity
      if (null != pubkeyPath && m_cMode != ChannelMode.ROOT) jsch.addIdentity(pubkeyPath, Passphrase);

      session = jsch.getSession(m_user, m_node);

      Properties configProps = new Properties();
      // Password is tried first, then keyboard-interactive, which PrivUserInfo answers with the
      // same password, then public key.
      configProps.put("PreferredAuthentications", 
                      "password,keyboard-interactive,publickey");
      session.setConfig(configProps);
      session.setPassword(m_pwd);
      session.setUserInfo(ui);


      // A cache-clearing command such as "/usr/bin/sudo -k" is run as plain SHELL, so it gets no "
      // -S " prefix and no password is written; because m_cMode is a field, the instance stays in
      // SHELL afterwards.
      if (command.trim().equals(m_sudoPbrunLocation + " -k"))
      {
        m_cMode = ChannelMode.SHELL;
      }      

    
      if (m_cMode == ChannelMode.SUDO)
      {

        // " -l".trim() is "-l", so only a bare "-l" command forces a pty; it then becomes prefix +
        // " -S -l".
        if ((" -l".trim()).equalsIgnoreCase(command.trim())) m_requireTty = true; 

        // With m_timeout 30 the connect timeout is 30000 ms; 0 gives JSch no timeout value.
        session.connect(m_timeout * MILLISECONDCONVERTER);

        // if env is set it appends pbrunLCS or sudo+ env + command
        if (nameEnv != null)
        {
          StringBuilder cmdBuilder = new StringBuilder();

          // Run from /tmp when RHP_SU_EXEC is set
          if (null != isRHPSU && isRHPSU.equals("true"))
          {
            Trace.out("Executing the SU cmd from /tmp for RHP");
            cmdBuilder.append("cd /tmp; ");
          }

          // Example: prefix "/usr/bin/sudo", env A=1 and command "ls" give "/usr/bin/sudo -S
          // /usr/bin/sh -c '(A=1 ls )'".
          cmdBuilder.append(m_sudoPbrunLocation + SUDO_S + SHELL_CMD_BEGIN);
          for (int i = 0; i < nameEnv.length; i++)
          {
            cmdBuilder.append(nameEnv[i] + "=" + valueEnv[i] +  " " );
          }
          
          if (m_asUser == null)
          {
            cmdBuilder.append(command + SHELL_CMD_END);
          }
          else
          {
            // Each backslash pair in the replacement yields one literal backslash, so the six in
            // the source produce three before the brace.
            command = command.replaceAll("\\{", "\\\\\\\\\\\\{"); // convert '{' to '\\\{'
            command = command.replaceAll("\\}", "\\\\\\\\\\\\}"); // convert '}' to '\\\}'
            // Example: asUser "u1" and command "ls" add /bin/su u1 -c "ls" inside the
            // single-quoted group, so the double quotes nest within it.
            cmdBuilder.append("/bin/su " + m_asUser + " " + "-c"
                              + " " + "\""+ command + "\"" + 
                              SHELL_CMD_END );
          }
          command = cmdBuilder.toString();
          Trace.out("executing cmd =" + command);
        }

        // If env is not set
        else
        {
          if (null == m_asUser)
          {
            StringBuilder cmdBuilder = new StringBuilder();
            if (null != isRHPSU && isRHPSU.equals("true"))
            {
              Trace.out("Executing the SU cmd from /tmp for RHP");
              cmdBuilder.append("cd /tmp; ");
            }
            // Example: "/usr/bin/sudo -S ls"; the command runs directly under the privilege
            // program with no shell wrapper.
            cmdBuilder.append(m_sudoPbrunLocation +
                              SUDO_S + command);
            command = cmdBuilder.toString();
            Trace.out("executing cmd =" + command);
          }
          else
          {
            command = command.replaceAll("\\{", "\\\\\\\\\\\\{"); // convert '{' to '\\\{'
            command = command.replaceAll("\\}", "\\\\\\\\\\\\}"); // convert '}' to '\\\}'
            if (null != isRHPSU && isRHPSU.equals("true"))
            {
              command = "cd /tmp; " +
                      m_sudoPbrunLocation + SUDO_S + SHELL_CMD_BEGIN +
                      "/bin/su" + " " + m_asUser + " " + "-c"
                      + " " + "\""+ command + "\"" + SHELL_CMD_END;
            }
            else
            {
              command = m_sudoPbrunLocation + SUDO_S + SHELL_CMD_BEGIN +
                        "/bin/su" + " " + m_asUser + " " + "-c"
                        + " " + "\""+ command + "\"" + SHELL_CMD_END;
            }
          }
        }
      }

      // Not Running in SUDO Mode.
      else
      {
        // No privilege prefix is added here; environment assignments go straight into the command
        // text and su quotes the command in single quotes.
        session.connect(m_timeout * MILLISECONDCONVERTER);
        if (nameEnv != null)
        {
          StringBuilder cmdBuilder = new StringBuilder();
          if (null != isRHPSU && isRHPSU.equals("true"))
          {
            Trace.out("Executing the SU cmd from /tmp for RHP");
            cmdBuilder.append("cd /tmp; ");
          }

          // Example: env A=1, asUser "u1", command "ls" give "A=1 /bin/su u1 -c 'ls'".
          for (int i = 0; i < nameEnv.length; i++)
          {
            cmdBuilder.append(nameEnv[i] + "=" + valueEnv[i] +  " " );
          }

          if (null != m_asUser)
          {
            cmdBuilder.append("/bin/su " + m_asUser + " " + "-c"
                              + " " + "\'"+ command + "\'");
          }
          else
          {
            cmdBuilder.append(command);
          }
          command = cmdBuilder.toString();
        }
        else
        {
          if (null != m_asUser)
          {
            if(null != isRHPSU && isRHPSU.equals("true")) 
            {
              Trace.out("Executing the SU cmd from /tmp for RHP");
              command =  "cd /tmp;" + "/bin/su " + m_asUser + " " + "-c"
                         + " " + "\'"+ command + "\'";
            } else {
              command = "/bin/su " + m_asUser + " " + "-c"
                        + " " + "\'"+ command + "\'";
            }
          }
          else if(null != isRHPSU && isRHPSU.equals("true")) {
             Trace.out("Going to temp directory prior to executing command.");
             command =  "cd /tmp; " + command;
          }
        }
      }

      Trace.out("command = " + command);

      // Listings (-l), cache clearing (-k), version (-V) and no-password nodes need no prompt
      // search, so waitTerminalLaunch returns on the first output instead of waiting for a
      // prompt-shaped line.
      boolean isSearchPrompt = true;
      if (command.trim().endsWith(" -l") || command.trim().endsWith(" -k") || 
          command.trim().endsWith(" -V") || m_nopasswdConfigured)
      {
        isSearchPrompt = false;
      }

      // A channel is requested to send command
      channel = (ChannelExec) session.openChannel("exec");

      // A pty makes sudo print its prompt to the terminal, which is why prompt detection then
      // reads the captured streams.
      if (m_requireTty) 
      {
        Trace.out("requiretty set to true on node " + m_node);
	channel.setPty(true);
      }

      //Capture Output stream and execute command
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      channel.setOutputStream(os);
      ByteArrayOutputStream es = new ByteArrayOutputStream();
      channel.setErrStream(es);
      
      // These env requests are sent in addition to the assignments already written into the
      // command text.
      if(nameEnv != null)
      {
        for(int  i = 0; i < nameEnv.length; ++i )
        {
          Trace.out("setting env variable " + nameEnv[i] + "=" + valueEnv[i]);
          channel.setEnv(nameEnv[i], valueEnv[i]);
        }
      }

      channel.setCommand(command);
      // Get password into the Output Stream of the sudo command.
      if(m_cMode == ChannelMode.SUDO || (stdin != null && stdin.length>0))
      {
        try
        {
          Trace.out("Writing the sudo password/stdin");
          // The stream is taken before channel.connect(), so the writer exists once the command
          // starts; it is created only when a password or stdin will be written.
          inps = channel.getOutputStream();
          osw = new OutputStreamWriter(inps);
        }
        catch (IOException ioe)
        {
          Trace.out("IOE executing " + command + " on node " + m_node);
          throw new ChannelException(PrCzMsgID.CHANNEL_FAILED, ioe, new Object[]{m_node, command});
        }
      }
      // Starts the remote command; the listener gets START here and STOP in the inner finally.
      channel.connect();
      if (null != m_cpListener) m_cpListener.updateStatus("START", m_node);
      boolean sudoOutWithoutPasswd = false;
      if(m_cMode == ChannelMode.SUDO || (stdin != null && stdin.length>0))
      {
        try
        {
          // Listings, and pty channels on nodes not known as no-password, wait for a prompt or
          // first output; otherwise only what stderr already holds is taken, without waiting.
          if(command.trim().endsWith(" -l") || (m_requireTty && !m_nopasswdConfigured) )
          {
            outputBeforePasswd = waitTerminalLaunch(os, es, isSearchPrompt);
          } else {
            outputBeforePasswd = es.toString();
          }

          Trace.out("output before input is entered is " + outputBeforePasswd);
          // A listing ends in one of three ways: a no-password node is recorded, listing without a
          // password is accepted, or the password is written.
          if(command.trim().endsWith(" -l") && outputBeforePasswd != null)
          {
            int authIndex = outputBeforePasswd.lastIndexOf(AUTHENTICATE_NOT);
            int authIndex2 = outputBeforePasswd.lastIndexOf(AUTHENTICATE);
            if(outputBeforePasswd.matches(NOPASSWD_REG_EXP) ||
               (authIndex != -1 && authIndex2 - authIndex == 1 ) )
            {
              Trace.out("sudo is configured for no password configuration on node " +
                        m_node + "\n sudo -l output is: " + outputBeforePasswd);
              m_nopasswdConfigured = true;
              // The key set is concurrent, so channels on other threads can add and read nodes
              // safely.
              s_nopasswdNodes.add(m_node);
            }
            else if(outputBeforePasswd.contains(LISTPW_NOT) || outputBeforePasswd.contains(LISTPW_NEVER))
            {
              // Listing needs no password, so the sudo output is kept as it is.
              Trace.out("sudo -l output is : " + outputBeforePasswd);
              sudoOutWithoutPasswd = true;
            }
            else
            {
              // Clears the prompt text so it is not reported as the command's error output.
              es.reset();
              if(osw != null)
              {
                 osw.write(m_pwd);
                 osw.write(LINE_SEPARATOR);
                 osw.flush();
                 Trace.out("after writing password");
              }

              // Adding the check to confirm whether the prompt for 
              // password was done (isSearchPrompt check will take
              // care of it, but just adding the extra precautionary check),
              // and then checking whether any error occured.
              if(!(new InputStreamReader(channel.getInputStream())).ready() 
                 && !outputBeforePasswd.matches(PASSWORD_PROMPT_REGEX))
              {
                // Reached when nothing is ready on the channel input right after the password and
                // the earlier text was not a prompt; the listing is then taken from
                // outputBeforePasswd.
                Trace.out("sudo -l output is : " + outputBeforePasswd);
                sudoOutWithoutPasswd = true;
              }
            }
          }
          else
          {
            // Previous error would be useless from here since input has been given
            es.reset();

            // Stdin-only calls outside SUDO mode write just the lines; in SUDO mode the password
            // comes first, so sudo consumes it before the command reads the stdin lines.
            if(!m_nopasswdConfigured && m_cMode == ChannelMode.SUDO)
            {
               if(osw != null)
               {
                 osw.write(m_pwd);
                 osw.write(LINE_SEPARATOR);
                 osw.flush();
                 Trace.out("after writing password");
               }
            }

            if(stdin != null && stdin.length>0)
            {
              for(String input: stdin)
              {
                if(osw != null)
                {
                  osw.write(input);
                  osw.write(LINE_SEPARATOR);
                  osw.flush();
                  Trace.out("after writing stdin");
                }
              }
            }
          }
        // osw is non-null here because this block runs under the same condition that created it;
        // closing it ends the command's input, so a command reading stdin sees end of file.
        osw.close();
        }
        catch (IOException ioe)
        {
          Trace.out("IOE executing " + command + " on node " + m_node);
          throw new ChannelException(PrCzMsgID.CHANNEL_FAILED, ioe, new Object[]{m_node, command});
        }
      }

      // Wait for channel to be closed
      try
      {
        InputStream in;
        // For listings that needed no password, the text captured before any input is parsed as
        // the output, instead of the channel's stream.
        if(command.trim().endsWith(" -l") && (sudoOutWithoutPasswd || m_nopasswdConfigured))
        {
          Trace.out("Using output before password");
          in = new ByteArrayInputStream(outputBeforePasswd.getBytes());
          
        }
        else
        {
          Trace.out("Using output after password/stdin have been written");
          in=channel.getInputStream();
        }

        InputStreamReader inStream = new InputStreamReader(in);
        BufferedReader bufReader = new BufferedReader(inStream);
        String thisLine = null;
          
        // No deadline: ready lines are drained first, the channel is treated as finished only when
        // nothing is ready and it is closed, otherwise it sleeps 100 ms and polls again.
        while (true)
        {
          if(bufReader.ready())
          {
            thisLine = bufReader.readLine();
            Trace.out("read line is " + thisLine);
            //Write to listener  if it is not null
            if (m_cpListener != null &&  m_cpListener instanceof NodeProgressListener)
            {
              Trace.out("writing to listener: " + thisLine);
              ((NodeProgressListener)m_cpListener).write(m_node, thisLine);
            }
            if (m_cmdOutput == null)
              m_cmdOutput = thisLine;
            else
              m_cmdOutput = m_cmdOutput + LINE_SEPARATOR + thisLine; 
            continue;
          }
          else if(channel.isClosed())
          {
            // Read only after isClosed(), when the remote exit status has arrived.
            exitstatus = channel.getExitStatus();
            Trace.out("Exit Status from channel is " + exitstatus);
            Trace.out("output is " + m_cmdOutput);
            break;
          }
          try
          {
            Thread.sleep(100);
          }
          catch (InterruptedException ee)
          {
            Trace.out("interrupted while waiting for cmd to write " + ee.getMessage());
          }

        }
      }
      catch (IOException ioe)
      {
        Trace.out("IOE executing " + command + " on node " + m_node);
        throw new ChannelException(PrCzMsgID.CHANNEL_FAILED, ioe, new Object[]{m_node, command});
      }
      finally
      {
        Trace.out("end of command execution");
        // Runs on IOException too, so the result gets output, error text, exit code and status
        // true before the exception reaches the outer catch.
        if (null != m_cpListener) m_cpListener.updateStatus("STOP", m_node);
          channel.disconnect();
          session.disconnect();

          Trace.out("after disconnecting from channel");
          if(m_cmdOutput != null && m_cmdOutput.toString().length() != 0)
          {
            Trace.out("Received output :" + m_cmdOutput.toString() + ": from node " + m_node);
            // The trimmed output is stored as both the output string and the result string.
            result.setOutputString(new String[] {m_cmdOutput.toString().trim()});
            // The output is reported as the result string as well.
            result.setResultString(new String[] {m_cmdOutput.toString().trim()});
          }

          // es was reset before input was written, so this holds only error text produced
          // afterwards.
          if(es != null && es.size()>0)
          {
            Trace.out("error stream output is " + es.toString());
            result.setOSString(es.toString().trim());
          }
          result.setOSErrCode(exitstatus);
          result.setStatus(true);
      }
    }
    catch (JSchException e)
    {
      Trace.out("jsch exception while executing command " + command +
                " on node " + m_node + " message " + e.getMessage());
      ChannelException ce = new ChannelException(PrCzMsgID.CHANNEL_FAILED, e, new Object[] {m_node, command});
      result.setException(ce);
    }
    catch (ChannelException e)
    {
      Trace.out("channel exception whie executing command " + command + 
                " on node " + m_node + " message " + e.getMessage());
      result.setException(e);
    }
    finally
    {
      Trace.out("Make sure that channel and session are disconnected");
      // Covers failures before the inner try, e.g. a failed connect, where the inner disconnects
      // never ran.
      if (channel != null && channel.isConnected()) channel.disconnect();
      if (session != null && session.isConnected()) session.disconnect();
    }

    return result;
  }

  private void getRootUserInfo()
  {
    // Used only when no user was given and the mode is ROOT.
    m_user = Utils.getRootUserName();
  }


  /**
   * Polls once a second, stderr before stdout. With searchPromptPass false it returns the first
   * non-empty buffer; with true only a buffer matching PASSWORD_PROMPT_REGEX. m_timeout 0 or less
   * means no deadline; otherwise, e.g. 10 seconds gives about ten polls, then stderr is returned
   * if non-empty, else stdout.
   */
  private String waitTerminalLaunch(ByteArrayOutputStream os, ByteArrayOutputStream es, boolean searchPromptPass)
  {
    String output = null;
    // The cast to long keeps a large seconds value from overflowing int during the multiplication.
    long deadline = System.currentTimeMillis() + (long) m_timeout * MILLISECONDCONVERTER;
    while (m_timeout <= 0 || System.currentTimeMillis() < deadline)
    {
      Trace.out("reading output streams");
      output = es.toString();

      if ((output != null) && (output.length() > 0))
      {
        Trace.out("error stream was written to: " + output);
        if (!searchPromptPass) return output;
        else if (output.matches(PASSWORD_PROMPT_REGEX))
        {
          Trace.out("Password prompt detected. Breaking");
          return output;
        }
      }

      output = os.toString();

      if ((output != null) && (output.length() > 0))
      {
        Trace.out("output stream was written to:" + output);
        if (!searchPromptPass) return output;
        else if (output.matches(PASSWORD_PROMPT_REGEX))
        {
          Trace.out("Password prompt detected. Breaking");
          return output;
        }
      }
      try
      {
        Thread.sleep(1000);
      }
      catch(InterruptedException e)
      {
        // Restores the interrupt flag and stops waiting, falling through to the fallback return.
        Thread.currentThread().interrupt();
        break;
      }
    }
    Trace.out("password prompt not detected on node " + m_node);
    output = es.toString();
    return (output.length() > 0) ? output : os.toString();
  }

  public static class JschLogger implements Logger
  {
    /**
     * The level is ignored; every JSch message is logged exactly when tracing is on.
     */
    public boolean isEnabled(int level)
    {
      if(Trace.isTraceEnabled())
      {
        return true;
      }
      else
      {
        return false;
      }

    }
    public void log(int level, String message)
    {
      Trace.out(message);
    }
  }

  /**
   * Supplies the fixed password and passphrase for every JSch authentication prompt, without
   * asking anyone.
   */
  public static class PrivUserInfo implements UserInfo, UIKeyboardInteractive
  {
    private volatile String m_Password = null;
    private volatile String m_Passphrase = null;
    boolean m_bConfirm = false;

    public PrivUserInfo(String password, String passphrase)
    {
      m_Password = password;
      m_Passphrase = passphrase;
    }

    public String getPassword()
    { 
      Trace.out("returning password");
      return m_Password;
    }

    /**
     * A null prompt array returns null, an empty one an empty response; otherwise each prompt is
     * answered with the password. echo[0] is read only when there is at least one prompt.
     */
    public String[] promptKeyboardInteractive(String destination, 
                                              String name, 
                                              String instruction,
                                              String[] prompt, 
                                              boolean[] echo)
    {
      if (prompt == null) return (null);
      if (prompt.length > 0)
      {
        Trace.out("prompting user in keyboard interactive interaction: " +
                      instruction + " : prompt: " + prompt[0] + " : echo: " + echo[0] +
                      " : destination: " + destination);
      }
      else
      {
        Trace.out("prompting user in keyboard interactive interaction: " +
                      instruction + " : destination: " + destination);
      }
      String[] response = new String[prompt.length];
      for (int i = 0; i < response.length; i++)
      {
          response[i] = m_Password;
      }
        return response;
    }

    public boolean promptYesNo(String message)
    {
      // yes only for a host whose key is not yet known (and for making the file and directory
      // that record it): the key is taken on first contact; a changed host key is refused
      Trace.out("prompt user for yes/no answer: " + message);
      return message != null && (message.startsWith("The authenticity of host")
                                 || message.contains(" does not exist."));
    }

    public String getPassphrase()
    {
      Trace.out("return user passphrase");
      return m_Passphrase;
    }

    /**
     * Returning true makes JSch go on and call getPassphrase, here always the constructor's
     * passphrase.
     */
    public boolean promptPassphrase(String message)
    {
      Trace.out("prompting user for passphrase: " + message);
      return true;
    }

    /**
     * Returning true makes JSch go on and call getPassword, here always the constructor's
     * password.
     */
    public boolean promptPassword(String message)
    {
      Trace.out("prompting user for password: " + message);
      return true;
    }

    public void showMessage(String message)
    {
      Trace.out(message);
    }
  }
}
