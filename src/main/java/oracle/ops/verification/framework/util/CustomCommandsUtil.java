package oracle.ops.verification.framework.util;

/**
 * Utility class extending from CommandsUtil that constructs commands
 * together with their arguments.
 * 
 */
public class CustomCommandsUtil extends CommandsUtil
{
   /**
    * Constructor
    */
   public CustomCommandsUtil()
   {
      super();
   }

   /**
    * Obtains the command to query the daemon and construct the entire command
    * using the daemon name passed as identifier
    *
    * @param daemonName Name of the daemon that has be to queried
    * @return The completeCommand that will query the status of the daemon
    */   
   public String getDaemonConfigCommand(String daemonName)
   {
      // Returns an empty string on non-Linux platforms, where no chkconfig path is set.
      String completeCommand = "";
      
      if (VerificationUtil.isPlatformLinux())
      {
         // e.g. daemon "nscd" gives "/sbin/chkconfig --list nscd".
         completeCommand = m_chkconfig + " --list " + daemonName;
      }
      
      return completeCommand;
   }

}
