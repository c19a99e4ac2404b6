package oracle.cluster.impl.priv;

import java.net.UnknownHostException;

import oracle.cluster.impl.priv.JSChChannel.ChannelMode;
import oracle.cluster.priv.ChannelProgressListener;
import oracle.cluster.remote.NodeProgressListener;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nativesystem.UnixSystem;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

public class ChannelCommand extends Command
{
  private String m_user;
  private String m_pwd;
  private ChannelMode m_commandMode;
  private int m_timeout;
  private String m_cmd;
  /**
   * Used only in SUDO mode, either as argv[0] of the local command or passed to JSChChannel.
   */
  private String m_sudoPbrunLocation = null;
  private String m_args[] = null;
  private String m_nameEnv[] = null;
  private String m_valueEnv[] = null;
  private ChannelProgressListener m_cpListener = null;
  private boolean m_requireTty = false;
  private String m_asUser = null;
  private String m_stdin[] = null;

  /**
   * The SUDO and SHELL-with-environment forms use this shell path, unlike the plain SHELL form,
   * which uses /bin/sh.
   */
  private final String SHELL_CMD_BEGIN = "/usr/bin/sh";
  private final String SHELL_CMD_EXEC_FLAG = "-c";
  private final String EXPORT_CMD ="export ";
  
   /**
     * Creates an instance of <code>ChannelCommand</code> with multiple args and
     * Envoronment variables.
     * @param commandMode command Mode.
     * @param node node on which the executor executes the commands.
     * @param user user to sudo as while executing the command.
     * @param password user's password for login.
     * @param shellCommand command to be executed on the remote machine.
     * @param args array of arguments.
     * @param env array of name=value environment variables.
     * @param sudoPbrunLocation sudo pbrun location.
     * @param timeout time in milli seconds for the connection.
     */
   public ChannelCommand (ChannelMode commandMode,String node,String user,String password,String shellCommand, String args[], String env[],String sudoPbrunLocation,int timeout,boolean requireTty)
   {
   	this.m_commandMode = commandMode;
    this.m_node = node;
    this.m_user = user;
    this.m_pwd = password;
    // The command is trimmed here, so the " -k" suffix test in execute sees no trailing blanks.
    this.m_cmd = shellCommand.trim();
    Trace.out("Command to execute: "+shellCommand);
    this.m_args = args;
    this.m_sudoPbrunLocation = sudoPbrunLocation;
    this.m_timeout = timeout;
    this.m_requireTty = requireTty;
    // initialize the command result
    commandResult = new CommandResult ();

    // check if environment is set
    if (env == null || env.length == 0)
    {
      // With no environment, m_nameEnv and m_valueEnv stay null; execute and
      // execLocalPseudoTerminal test m_nameEnv for null to choose the no-environment form of the
      // command.
      return;
    }

    // fill environment variable
    m_nameEnv = new String[env.length];
    m_valueEnv = new String[env.length];
    for (int i = 0; i < env.length; i++)
    {
      // Each env entry must contain "="; without one, indexOf returns -1 and substring(0,-1)
      // throws StringIndexOutOfBoundsException. Only the first "=" splits, so "A=b=c" gives name
      // "A" and value "b=c".
      int index = env[i].indexOf("=");
      m_nameEnv[i] = env[i].substring(0,index);
      m_valueEnv[i] = env[i].substring(index+1);
    }
 	 
   }
   
   /**
     * Creates an instance of <code>ChannelCommand</code> with multiple args and
     * Envoronment variables.
     * @param commandMode command Mode.
     * @param node node on which the executor executes the commands.
     * @param user user to sudo as while executing the command.
     * @param password user's password for login.
     * @param shellCommand command to be executed on the remote machine.
     * @param args array of arguments.
     * @param env array of name=value environment variables.
     * @param sudoPbrunLocation sudo pbrun location.
     * @param timeout time in milli seconds for the connection.
     */
   public ChannelCommand (ChannelMode commandMode,String node,String user,String password,String shellCommand, String args[], String env[],String sudoPbrunLocation,int timeout,boolean requireTty, String asUser)
    {
   	    this (commandMode, node, user, password, shellCommand, args, env, sudoPbrunLocation,timeout,requireTty);    
        this.m_asUser = asUser;
    }

   /**
     * Creates an instance of <code>ChannelCommand</code> with multiple args and
     * Envoronment variables.
     * @param commandMode command Mode.
     * @param node node on which the executor executes the commands.
     * @param user user to sudo as while executing the command.
     * @param password user's password for login.
     * @param shellCommand command to be executed on the remote machine.
     * @param args array of arguments.
     * @param env array of name=value environment variables.
     * @param stdin array of stdin data.
     * @param sudoPbrunLocation sudo pbrun location.
     * @param timeout time in milli seconds for the connection.
     * @param cpListener the ChannelProgressListener listener to be used
     * @param requireTty true if the session requires a virtual terminal (tty),
     *                   false if it can run without a tty
     */
   public ChannelCommand (ChannelMode commandMode,String node,String user,String password,String shellCommand, String args[], String env[], String stdin[], String sudoPbrunLocation,int timeout, ChannelProgressListener cpListener,boolean requireTty, String asUser)
   {
           // Chains through the listener constructor, then the base constructor, so stdin is set
           // last and overrides nothing set earlier.
           this (commandMode, node, user, password, shellCommand, args, env, sudoPbrunLocation, timeout, cpListener, requireTty, asUser);
           this.m_stdin = stdin;
   }

   /**
     * Creates an instance of <code>ChannelCommand</code> with multiple args and
     * Envoronment variables.
     * @param commandMode command Mode.
     * @param node node on which the executor executes the commands.
     * @param user user to sudo as while executing the command.
     * @param password user's password for login.
     * @param shellCommand command to be executed on the remote machine.
     * @param args array of arguments.
     * @param env array of name=value environment variables.
     * @param sudoPbrunLocation sudo pbrun location.
     * @param timeout time in milli seconds for the connection.
     * @param cpListener the ChannelProgressListener listener to be used
     * @param requireTty true if the session requires a virtual terminal (tty),
     *                   false if it can run without a tty
     */
   public ChannelCommand (ChannelMode commandMode,String node,String user,String password,String shellCommand, String args[], String env[],String sudoPbrunLocation,int timeout, ChannelProgressListener cpListener,boolean requireTty)
   {
   	    this (commandMode, node, user, password, shellCommand, args, env, sudoPbrunLocation, timeout, requireTty);
   	    this.m_cpListener = cpListener;
   	    
   }

   /**
     * Creates an instance of <code>ChannelCommand</code> with multiple args and
     * Envoronment variables.
     * @param commandMode command Mode.
     * @param node node on which the executor executes the commands.
     * @param user user to sudo as while executing the command.
     * @param password user's password for login.
     * @param shellCommand command to be executed on the remote machine.
     * @param args array of arguments.
     * @param env array of name=value environment variables.
     * @param sudoPbrunLocation sudo pbrun location.
     * @param timeout time in milli seconds for the connection.
     * @param cpListener the ChannelProgressListener listener to be used
     * @param requireTty true if the session requires a virtual terminal (tty),
     *                   false if it can run without a tty.
     */
   public ChannelCommand (ChannelMode commandMode,String node,String user,String password,String shellCommand, String args[], String env[],String sudoPbrunLocation,int timeout, ChannelProgressListener cpListener,boolean requireTty, String asUser)
    {
   	    this (commandMode, node, user, password, shellCommand, args, env, sudoPbrunLocation,timeout, cpListener, requireTty);
   	    this.m_asUser = asUser;
    }
   /**
    * This function will return the string representation of command passed to
    *  execute the command on the node using jcsch api.
    * @return Excected remote executed command string.
    */
   public String getCommandString()
   {
     return m_cmd;
   }

   /**
     * Method to execute the command
     * @return <code>boolean</code> representing the command execution
  * status. Result of execution will be avilable in
  * commandResult
     * @see oracle.ops.mgmt.command.Command
     */
  public boolean execute()
  {
   JSChChannel channel=null;
   Trace.out("Executing in mode "+m_commandMode+" command "+m_cmd+" for user "+m_user+" timeout= "+m_timeout);
   boolean isLocal=false;
   try{
       Trace.out("Node to execute on: "+m_node);
       java.lang.String localHost=oracle.ops.util.Utils.getLocalHost();
       // A host name that differs only in case from the local host still counts as local. If the
       // local host cannot be resolved, the command always runs remotely.
       isLocal = m_node.toLowerCase().equals(localHost.toLowerCase());
       Trace.out("Local Node is "+localHost);
      }
      catch(UnknownHostException uhe)
      {
	isLocal = false;
      }
     Trace.out("Logged in user: "+System.getProperty("user.name")+"\nSudo user: "+m_user+"\nAsUser: "+m_asUser+"\nStdin present?"+((m_stdin!=null && m_stdin.length != 0)?"true":"false")+"\nNodeProgressListener present?"+(m_cpListener instanceof NodeProgressListener?"true":"false"));

         // Takes the local pseudo-terminal path only when the node matches the local host
         // (case-insensitive), no asUser, no stdin lines and no NodeProgressListener are set, and
         // either the mode is not SUDO and the command does not end in " -k", or the sudo user is
         // the logged-in user. Every other case goes through a JSChChannel, even for the local
         // node.
         if (isLocal &&   (
		            ((  m_commandMode != ChannelMode.SUDO &&
		              !(m_cmd.trim().endsWith(" -k")))
		            || (m_user.trim().equals(System.getProperty("user.name")))
                            )
                           &&  (m_asUser == null) 
		           && (m_stdin == null || m_stdin.length == 0)
		           && !(m_cpListener instanceof NodeProgressListener)
		          )
         )    
    {
            Trace.out("Executing in the local mode");
            commandResult = execLocalPseudoTerminal();
        }

    else
    {
	// Arguments are appended to m_cmd itself, so calling execute twice on one instance appends
	// them again. Null entries are skipped and each argument is trimmed, so "a", " b " becomes
	// "cmd a b".
	if (m_args != null && m_args.length != 0)
	    {
                for (int i = 0; i < m_args.length; i++)
                {
			if(m_args[i] !=null)
		    		m_cmd = m_cmd + " " + m_args[i].trim();
                }
	    }
	    // make environment string
	    if (m_nameEnv != null)
	    {
              	// This loop only traces the variables. The name and value arrays are passed to
              	// execCommand separately and are not folded into m_cmd.
              	for (int i = 0; i < m_nameEnv.length; i++)
		{
                  Trace.out("setting env variable "+ m_nameEnv[i] + "=" + m_valueEnv[i]);
	   	}
              }
	      
               // The asUser overload of JSChChannel is used only when asUser is set, so the plain
               // overload keeps its own default.
               if(m_asUser!=null){
            	channel = new JSChChannel(m_node,m_user,m_pwd,
            			m_commandMode,m_sudoPbrunLocation,
            			m_timeout,m_cpListener,m_requireTty,m_asUser);
              }else{
            	channel = new JSChChannel(m_node,m_user,m_pwd,
            			m_commandMode,m_sudoPbrunLocation,m_timeout,
            			m_cpListener,m_requireTty);  
             }
            
              commandResult = channel.execCommand(m_cmd,m_nameEnv,m_valueEnv,m_stdin);
            
   }
  
    Trace.out("command executed with status: "+commandResult.getStatus());

    // The boolean returned is the result's status; the full output and any exception are held in
    // commandResult.
    return commandResult.getStatus();
  }// end Execute

 /**
  * Builds an argv for the chosen mode and runs it through UnixSystem in a local pseudo-terminal as
  * m_user with m_pwd. The listener gets START before the run and STOP after it, even when a
  * NativeException is caught.
  */
 private CommandResult execLocalPseudoTerminal()
 {
 final String SHELL_ROOT_CMD ="/bin/su";
  final String SHELL_ROOT_OPTION ="root";
  final String SHELL_ROOT_EXEC_FLAG = "-c";
    String cmdArray[] = null;
    CommandResult cmdResult = new CommandResult();
    
    try{
            UnixSystem system = (UnixSystem)new SystemFactory().CreateSystem();
            if(null != m_cpListener)
            {
             m_cpListener.updateStatus("START", m_node);
            }
            cmdResult.setNodeName(m_node);
            if(m_commandMode == ChannelMode.SUDO )
            {
                Trace.out("Executing  cmd using the SUDO mode");
                if(m_nameEnv != null)
                {
	         	// With an environment set, SUDO mode runs "<sudoPbrunLocation> /usr/bin/sh -c
	         	// '<A=1 B=2 cmd args>'", so the variables are given as shell prefix assignments to
	         	// the command.
	         	cmdArray = new String[4];
                        cmdArray[0] = m_sudoPbrunLocation;
                        cmdArray[1] = SHELL_CMD_BEGIN;
                        cmdArray[2] = SHELL_CMD_EXEC_FLAG;
			StringBuilder cmdBuilder = new StringBuilder();
                        for(int i=0;i<m_nameEnv.length;i++)
                        {
                          cmdBuilder.append(m_nameEnv[i]+"="+m_valueEnv[i]+" ");
                        }
                  cmdBuilder.append(m_cmd);
                  if(null != m_args){
                     for (int i = 0; i < m_args.length; i++)
                     {
			if(m_args[i] !=null)
			{
                        	Trace.out ("args are "+m_args[i].trim());
		    		cmdBuilder.append(" "+m_args[i].trim());
			}
                     }
          	 }
		 cmdArray[3] = cmdBuilder.toString();
	         }
                 else
		 {
                	// Without an environment, each argument takes its own argv slot after the
                	// program and the command. For example, 2 args give 4 slots:
                	// sudoPbrunLocation, cmd, arg0, arg1. A null argument leaves its slot null.
                	int num_params = 2;
               		if(m_args != null)
			{
		  		num_params += m_args.length;
                	}
	                Trace.out("number of params = "+ num_params );
	// we have M_cmd and \args \env variables seperated and we have to reconstruct the command
	// command to be executed by sudo 
                	cmdArray = new String[num_params];
                	cmdArray[0] = m_sudoPbrunLocation;
                	cmdArray[1] = m_cmd;
                	if(null != m_args){
                     		for (int i = 0; i < m_args.length; i++)
                     		{
			 	    if(m_args[i] !=null)
			 	    {
                            		Trace.out ("args are "+m_args[i].trim());
		            	    	cmdArray[i+2] = m_args[i].trim();
				    }	
                     		}
	        	}
		  } 

            }
            else if(m_commandMode == ChannelMode.ROOT )
            {
              // ROOT and SHELL modes fold the arguments into m_cmd before building the argv,
              // because the whole command is passed as one "-c" string.
              if(m_args != null && m_args.length != 0)
              {
                for (int i = 0; i < m_args.length; i++)
                { 
                        if(m_args[i] !=null)
		    		m_cmd = m_cmd + " " + m_args[i].trim();
                }
              }

              Trace.out("Executing  cmd using the ROOT mode");
              if(m_nameEnv != null)
              {
                        // Builds "/bin/su root -c '<A=1 cmd args>'", so the command runs as root
                        // through su, and the login password is supplied by
                        // execCmdLocalPseduoTerm.
                        cmdArray = new String[4];
                        cmdArray[0] = SHELL_ROOT_CMD;
                        cmdArray[1] = SHELL_ROOT_OPTION;
                        cmdArray[2] = SHELL_ROOT_EXEC_FLAG;
            	        StringBuilder cmdBuilder = new StringBuilder();
                        for(int i=0;i<m_nameEnv.length;i++)
                        {
                          cmdBuilder.append(m_nameEnv[i]+"="+m_valueEnv[i]+" ");
                        }
                	cmdBuilder.append(m_cmd);
                        cmdArray[3] = cmdBuilder.toString();
              }
              else
              {
		  	Trace.out("Executing  cmd using the ROOT mode");
                        cmdArray = new String[4];
                        cmdArray[0] = SHELL_ROOT_CMD;
                        cmdArray[1] = SHELL_ROOT_OPTION;
                        cmdArray[2] = SHELL_ROOT_EXEC_FLAG;
                        cmdArray[3] = m_cmd;
              }
            }
            else if(m_commandMode == ChannelMode.SHELL)
            {
              if(m_args != null && m_args.length != 0)
              {
                for (int i = 0; i < m_args.length; i++)
                { 
                        if(m_args[i] !=null)
		    		m_cmd = m_cmd + " " + m_args[i].trim();
                }
              }
              Trace.out("Executing  cmd using the SHELL mode");
              if(m_nameEnv != null)
              {
                        // With an environment set, SHELL mode uses /usr/bin/sh. Without one, it
                        // uses /bin/sh.
                        cmdArray = new String[3];
                        cmdArray[0] = SHELL_CMD_BEGIN;
                        cmdArray[1] = SHELL_CMD_EXEC_FLAG;
                        StringBuilder cmdBuilder = new StringBuilder();
                        for(int i=0;i<m_nameEnv.length;i++)
                        {
                          cmdBuilder.append(m_nameEnv[i]+"="+m_valueEnv[i]+" ");
                        }
                	cmdBuilder.append(m_cmd);
                        cmdArray[2] = cmdBuilder.toString();
              }
              else
              {
                        cmdArray = new String[3];
                        cmdArray[0] = "/bin/sh";
                        cmdArray[1] = "-c";
                        cmdArray[2] = m_cmd;
               }
          }
          
          // cmdArray is still null here if the mode is not SUDO, ROOT or SHELL, and this loop then
          // throws NullPointerException.
          for(int i=0; i < cmdArray.length; i++) {
      			Trace.out("command args are ="+cmdArray[i]);
      		}
          system.execCmdLocalPseduoTerm(cmdArray,m_user, m_pwd,cmdResult);
          // The output and result arrays are both built from the single string result, so callers
          // reading either get the same one-element array.
          cmdResult.setOutputString(new String[]{cmdResult.getStringResult()});
          cmdResult.setResultString(new String[]{cmdResult.getStringResult()});
    }
	 catch(NativeException ne){
		 Trace.out("Caught Native Exception");
		 // A NativeException is recorded on the result and sets the status to false instead of
		 // propagating, so execute reports false.
		 cmdResult.setException(ne);
		 cmdResult.setStatus(false);
	 }


    Trace.out("Completed Execution of command " + m_cmd);
    Trace.out("Result of execution is :" + cmdResult.getStringResult());
    if(null != m_cpListener)
    {
      m_cpListener.updateStatus("STOP", m_node);
    }

    return cmdResult;
 }
}
