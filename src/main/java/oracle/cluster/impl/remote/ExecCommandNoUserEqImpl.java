package oracle.cluster.impl.remote;

import static oracle.cluster.impl.util.Utils.assertInput;
import static oracle.cluster.impl.util.Utils.assertInputNotNull;

import java.util.HashMap;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.impl.priv.ChannelFactoryImpl;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.ConfigurationSetup.ConfigMethod;
import oracle.cluster.install.UserInfo;
import oracle.cluster.priv.ChannelException;
import oracle.cluster.remote.ExecCommandNoUserEq;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.NodeProgressListener;
import oracle.cluster.remote.RemoteArgs;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NoSuchIdentifierException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.trace.Trace;

public class ExecCommandNoUserEqImpl implements ExecCommandNoUserEq {
   private static final String   ROOT = Utils.getRootUserName();
   private String                m_asUser = null;
   private String[]              m_stdin  = null;
   private String                m_sudoUser = null;
   private String                m_password = null;
   private String                m_sudoLocation = null;
   private ConfigMethod          m_mode = null;
   private NodeProgressListener  m_npListener = null;
   private static HashMap<String, String> s_lockMap = null;
   private String                m_lock;

   /**
    * Constructor
    * 
    * @param remoteArgs
    */
   ExecCommandNoUserEqImpl(RemoteArgs remoteArgs) {
      // This constructor does no validation. In SUDO mode the sudo user must be non-null, or trim
      // throws. In other modes the sudo user and location stay null.
      if (remoteArgs.getMode() == ConfigMethod.SUDO) {
         m_sudoUser = remoteArgs.getSudoUser().trim();
         m_sudoLocation = remoteArgs.getSudoLocation();
      }
      m_password = remoteArgs.getPassword();
      m_mode = remoteArgs.getMode();

      m_npListener = remoteArgs.getListener();
      m_asUser = remoteArgs.getAsUser();
      m_stdin = remoteArgs.getStdin();

      initializeLockMap();
   }

   /**
    * Constructor
    * 
    * @param userInfo
    *            user information
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   ExecCommandNoUserEqImpl(UserInfo userInfo) throws InvalidArgsException {
      assertInputNotNull(userInfo, "userInfo");

      assertInput(userInfo.getUsername(), "user name");
      assertInput(userInfo.getPassword(), "user password");

      // The name is trimmed, but the password is kept exactly as given, because spaces can be part
      // of a password.
      m_sudoUser = userInfo.getUsername().trim();
      m_password = userInfo.getPassword();

      initializeLockMap();
   }

   /**
    * Constructor
    * 
    * @param userInfo
    *            user information
    * @param asUser
    *            as which user to execute the command
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   ExecCommandNoUserEqImpl(RemoteUserInfo userInfo, String asUser) throws InvalidArgsException {
      assertInputNotNull(userInfo, "userInfo");

      assertInput(asUser, "asUser");
      m_asUser = asUser.trim();

      // In ROOT mode only the root password is checked, and the sudo user stays null, so no sudo
      // user is passed on when the command runs.
      if (userInfo.getMode() == ConfigMethod.ROOT) {
         assertInput(userInfo.getPassword(), "rootPassword");
      } else {
         // Outside ROOT mode the sudo user, password and sudo location must all pass validation
         // before any field is set from them.
         validateUserPass(userInfo.getUsername(), userInfo.getPassword(), userInfo.getSudoLocation());
         m_sudoUser = userInfo.getUsername().trim();
         m_sudoLocation = userInfo.getSudoLocation();
      }
      m_password = userInfo.getPassword();
      m_mode = userInfo.getMode();

      initializeLockMap();
   }

   /**
    * Constructor
    * 
    * @param userInfo
    *            user information
    * @param asUser
    *            as which user to execute the command
    * @param stdin
    *            values passed to the command's standard input
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   ExecCommandNoUserEqImpl(RemoteUserInfo userInfo, String asUser, String[] stdin) throws InvalidArgsException {
      assertInputNotNull(userInfo, "userInfo");

      assertInput(asUser, "asUser");
      m_asUser = asUser.trim();

      // stdin must be non-null. The array reference is kept as given, so later changes to the
      // array by the caller are seen when the command runs.
      assertInputNotNull(stdin, "stdin");
      m_stdin = stdin;

      if (userInfo.getMode() == ConfigMethod.ROOT) {
         assertInput(userInfo.getPassword(), "rootPassword");
      } else {
         validateUserPass(userInfo.getUsername(), userInfo.getPassword(), userInfo.getSudoLocation());
         m_sudoUser = userInfo.getUsername().trim();
         m_sudoLocation = userInfo.getSudoLocation();
      }
      m_password = userInfo.getPassword();
      m_mode = userInfo.getMode();

      initializeLockMap();
   }

   /**
    * Constructor
    * 
    * @param userInfo
    *            information needed for sudo(rootPassword OR sudoUserPassword)
    * @param asUser
    *            as which user to execute the command
    * @param npListener
    *            NodeProgressListener (to be notified of the progress)
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   ExecCommandNoUserEqImpl(RemoteUserInfo userInfo, String asUser, NodeProgressListener npListener) throws InvalidArgsException {

      // FORMAT checking
      assertInputNotNull(userInfo, "userInfo");
      // The listener is checked before asUser, so a null listener is reported even when asUser is
      // also missing.
      assertInputNotNull(npListener, "npListener");
      m_npListener = npListener;

      assertInput(asUser, "asUser");
      m_asUser = asUser.trim();
      if (userInfo.getMode() == ConfigMethod.ROOT) {
         assertInput(userInfo.getPassword(), "rootPassword");
      } else {
         // Check login username and password
         validateUserPass(userInfo.getUsername(), userInfo.getPassword(), userInfo.getSudoLocation());

         m_sudoUser = userInfo.getUsername().trim();
         m_sudoLocation = userInfo.getSudoLocation();
      }

      m_password = userInfo.getPassword();
      m_mode = userInfo.getMode();

      initializeLockMap();
   }

   /**
    * Constructor
    * 
    * @param userInfo
    *            information needed for sudo(rootPassword OR sudoUserPassword)
    * @param asUser
    *            as which user to execute the command
    * @param stdin
    *            values passed to the command's standard input
    * @param npListener
    *            NodeProgressListener (to be notified of the progress)
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   ExecCommandNoUserEqImpl(RemoteUserInfo userInfo, String asUser, String[] stdin, NodeProgressListener npListener)
         throws InvalidArgsException {

      // FORMAT checking
      assertInputNotNull(userInfo, "userInfo");
      assertInputNotNull(npListener, "npListener");
      m_npListener = npListener;

      assertInput(asUser, "asUser");
      m_asUser = asUser.trim();

      assertInputNotNull(stdin, "stdin");
      m_stdin = stdin;

      if (userInfo.getMode() == ConfigMethod.ROOT) {
         assertInput(userInfo.getPassword(), "rootPassword");
      } else {
         // Check login username and password
         validateUserPass(userInfo.getUsername(), userInfo.getPassword(), userInfo.getSudoLocation());

         m_sudoUser = userInfo.getUsername().trim();
         m_sudoLocation = userInfo.getSudoLocation();
      }
      m_password = userInfo.getPassword();
      m_mode = userInfo.getMode();

      initializeLockMap();
   }

   /**
    * run command
    * 
    * @param cmd
    *            command to run
    * @param args
    *            list of arguments to the command
    * @param env
    *            environment settings in the form of <variable name>=<value>
    * @param nodeList
    *            set of nodes on which to run command
    * @param timeout
    *            timeout
    * @return Map<String, CommandResult> - command results
    * @throws ExecException
    *             if failure is seen with general error message
    * @throws CompositeOperationException
    *             if failure is seen with particular beahvior.
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   @Override
   public Map<String, CommandResult> runCmd(String cmd, String[] args, String[] env, String[] nodeList, int timeout)
         throws ExecException, CompositeOperationException, InvalidArgsException {
      Trace.out("Executing command " + cmd + " with timeout " + timeout);

      assertInput(cmd, "cmd");
      assertInputNotNull(args, "args");
      assertInputNotNull(env, "env");

      // An empty node list is rejected here, before any remote work or change to system
      // properties.
      if (nodeList == null || nodeList.length < 1) {
         Trace.out("Exception: nodeList is null or empty");
         throw (new InvalidArgsException(PrCcMsgID.INVALID_PARAM_VALUE, "nodeList"));
      }

      // Execute command using the ChannelFactoryImpl only

      String password = m_password;
      String user;
      if (m_sudoUser == null) {
         user = null;
      } else {
         user = m_sudoUser;
      }

      // This sets a JVM-wide system property before execution. It is not cleared afterwards, so it
      // stays set for the rest of the process, including other threads.
      System.setProperty("RHP_SU_EXEC", "true");
      try {
         ChannelFactoryImpl channelFactoryImpl = ChannelFactoryImpl.getInstance();
         // Fields that a constructor did not set reach the channel as null. For example, the
         // UserInfo constructor leaves mode, asUser, stdin and listener unset.
         Map<String, CommandResult> result = channelFactoryImpl.doInternalExecuteCommand(nodeList, cmd, env, args, m_stdin, m_mode,
               m_sudoLocation, user, password, timeout, m_npListener, m_asUser);
         Trace.out("command " + cmd + " executed successfully");
         return result;
      } catch (ChannelException ce) {
         Trace.out("ChannelException caught in ChannelFactoryImpl.doInternalExecuteCommand: " + ce);
         // Channel-level failures are wrapped as an ExecException. Per-node failures arrive as a
         // CompositeOperationException and are handled below.
         throw (new ExecException(ce));
      } catch (CompositeOperationException e) {
         // replace the ChannelException with a more user-friendly message
         Trace.out("Initial CompositeOperationException: " + e.getMessage());
         // Only nodes whose OS error code is non-zero are changed. Nodes that already carry an
         // exception keep it. All other failed nodes get a ChannelException built from their
         // output.
         for (Object identifier : e.getOperationIdentifier()) {
            try {
               if (e.getNativeResult(identifier).getOSErrCode() != 0) {
                  String node = identifier.toString();
                  Trace.out("Adding error message for node " + node + " ...");
                  NativeResult cr = e.getNativeResult(identifier);
                  if (cr.getException() != null) {
                     Trace.out("Exception received on node " + node + ":" + cr.getException().getMessage());
                  } else {
                     Trace.out("Forming per node error message for node " + node + " ...");
                     String attachedMsg = null;
                     // Only the first output line is used. A null output array or a null first
                     // line is treated the same as no output.
                     if (cr.getOutputString() != null && cr.getOutputString()[0] != null) {
                        Trace.out("Output string: " + cr.getOutputString()[0]);
                        attachedMsg = cr.getOutputString()[0];
                     }
                     // Examples: output "x" with OS string "y" gives "x", a line separator, then
                     // "y". Empty output with OS string "y" gives "y". Empty output with no OS
                     // string gives "".
                     if (attachedMsg == null || attachedMsg.isEmpty())
                        attachedMsg = (cr.getOSString() == null) ? "" : cr.getOSString();
                     else
                        attachedMsg = attachedMsg + ((cr.getOSString() == null) ? "" : Constants.LINE_SEPARATOR + cr.getOSString());
                     e.getNativeResult(identifier).setException(
                           new ChannelException(PrCzMsgID.REMOTE_COMMAND_EXECUTION_FAILED, cmd, node, (m_asUser == null) ? ROOT : m_asUser,
                                 attachedMsg));
                     Trace.out("Exception for node " + node + ": " + e.getNativeResult(identifier).getException());
                  }
               }
            } catch (NoSuchIdentifierException nie) {
               Trace.out("NoSuchIdentifierException: " + nie.getMessage());
               // An identifier reported by the exception but not found in it stops the rewrite,
               // and the caller gets an ExecException instead of the composite one.
               throw (new ExecException(nie));
            }
         }
         Trace.out("Final CompositeOperationException: " + e.getMessage());
         // The same exception object is rethrown, now carrying the per-node messages, so callers
         // can still inspect every node's result.
         throw (e);
      }
   }

   /**
    * run command
    * 
    * @param cmd
    *            command to run
    * @param args
    *            list of arguments to the command
    * @param env
    *            environment settings in the form of <variable name>=<value>
    * @param nodeList
    *            set of nodes on which to run command
    * @param timeout
    *            timeout
    * @param serializeFlag
    *            whether to serialize command execution
    * @param cName
    *            name on which execution is serialized
    * @return Map<String, CommandResult> - command results
    * @throws ExecException
    *             if failure is seen with general error message
    * @throws CompositeOperationException
    *             if failure is seen with particular beahvior.
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   @Override
   public Map<String, CommandResult> runCmd(String cmd, String[] args, String[] env, String[] nodeList, int timeout,
         boolean serializeFlag, String cName) throws ExecException, CompositeOperationException, InvalidArgsException {
      Trace.out("Executing command " + cmd + " with timeout " + timeout);

      Map<String, CommandResult> res = null;
      // Execution is serialized only when the flag is set and a name is given. Without a name the
      // command runs at once, with no locking.
      if (serializeFlag && cName != null) {
         // The lock map is guarded by the ExecCommandNoUserEq class monitor, the same one
         // initializeLockMap uses, so every instance sees one map entry per name. Any new code
         // that touches s_lockMap must hold this monitor.
         synchronized (ExecCommandNoUserEq.class) {
            // The first caller for a name stores that name as its own value. Later callers then
            // get the same String instance back, so equal names from different callers lock one
            // shared object and do not run at the same time.
            if (s_lockMap.get(cName) == null) {
               s_lockMap.put(cName, cName);
            }
            m_lock = s_lockMap.get(cName);
         }

         Trace.out("Synchronizing on " + cName);
         // The wait happens outside the class monitor, so serialized commands with different names
         // never block each other. Only callers with the same cName run one after another.
         synchronized (m_lock) {
            Trace.out("Calling runCmd() now");
            res = runCmd(cmd, args, env, nodeList, timeout);
         }
      } else {
         res = runCmd(cmd, args, env, nodeList, timeout);
      }
      return res;
   }

   /**
    * run command
    * 
    * @param cmd
    *            command to run
    * @param args
    *            list of arguments to the command
    * @param nodeList
    *            set of nodes on which to run command
    * @param timeout
    *            timeout
    * @return Map<String, CommandResult> - command results
    * @throws ExecException
    *             if failure is seen with general error message
    * @throws CompositeOperationException
    *             if failure is seen with particular beahvior.
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   @Override
   public Map<String, CommandResult> runCmd(String cmd, String[] args, String[] nodeList, int timeout) throws ExecException,
         CompositeOperationException, InvalidArgsException {
      // This passes an empty environment, not null, so the env check in the five-argument runCmd
      // always passes.
      return runCmd(cmd, args, new String[] {}, nodeList, timeout);
   }

   /**
    * check sudo user and password
    * 
    * @param sudoUser
    *            sudo user
    * @param sudoPassword
    *            sudo password
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   static void validateUserPass(String sudoUser, String sudoPassword) throws InvalidArgsException {
      Utils.assertInput(sudoUser, "sudoUser");
      // The user name uses the stricter assertInput check. The password is only required to be
      // non-null.
      Utils.assertInputNotNull(sudoPassword, "sudoPassword");
   }

   /**
    * check sudo user and password
    * 
    * @param sudoUser
    *            sudo user
    * @param sudoPassword
    *            sudo password
    * @param sudoLocation
    *            sudo location
    * @throws InvalidArgsException
    *             if incorrect arguments passed
    */
   static void validateUserPass(String sudoUser, String sudoPassword, String sudoLocation) throws InvalidArgsException {
      Utils.assertInput(sudoUser, "sudoUser");
      Utils.assertInputNotNull(sudoPassword, "sudoPassword");
      // Unlike the two-argument form, this one also requires a sudo location. All constructors
      // that use sudo call this form.
      Utils.assertInput(sudoLocation, "sudoLocation");
   }

   /**
    * initialize the map of per-name locks used to serialize execution
    */
   private void initializeLockMap() {
      synchronized (ExecCommandNoUserEq.class) {
         // The map is created lazily by the first instance and shared by all later ones. It is
         // never replaced, so lock objects handed out earlier stay valid.
         if (s_lockMap == null) {
            s_lockMap = new HashMap<String, String>();
         }
      }
   }

}
