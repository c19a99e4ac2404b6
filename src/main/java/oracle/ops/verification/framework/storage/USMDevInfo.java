/*
 * Parses tagged output describing one device entry into its rule line, name, owner, group and
 * permissions, then decides whether a given device path matches that entry's name. parse must run
 * before match, getFile or getRule, since they read the fields it sets. match tries three checks
 * in turn: an exact name comparison, a regex built from the name, and finally an fnmatch check run
 * through exectask on the local node. getFile and getRule split the stored rule line at the word
 * KERNEL.
 */
package oracle.ops.verification.framework.storage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalHandler;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.util.GenericUtil;
import oracle.ops.verification.util.ParsingException;

public class USMDevInfo {

   private String m_name;
   private String m_owner;
   private String m_group;
   private String m_perms;
   private String m_devline;

   /**
    * These are the tags looked up in the raw output; their order in parse decides which array slot
    * each field lands in.
    */
   private String TAG_USMDEVICE = "USMDEVICE";
   private String TAG_USMNAME   = "USMDEV_NAME";
   private String TAG_USMOWNER  = "USMDEV_OWNER";
   private String TAG_USMGROUP  = "USMDEV_GROUP";
   private String TAG_USMPERMS  = "USMDEV_PERMS";
   private String TAG_USMDEVLN  = "USMDEV_LINE";

   static final String LSEP = System.getProperty("line.separator");

   public USMDevInfo() {
   }

   /**
    * Fields come back in the order of usmTags, so slot 0 is the rule line and slots 1 to 4 are
    * name, owner, group and permissions. A ParsingException is wrapped in USMDevInfoException, and
    * a short result leaves the fields untouched and returns false.
    */
   public boolean parse(String usmdevOutput) throws USMDevInfoException {
      String usmTags[]   = new String [] { TAG_USMDEVLN,
                                           TAG_USMNAME,
                                           TAG_USMOWNER,
                                           TAG_USMGROUP,
                                           TAG_USMPERMS };

      Trace.out(2, "Entry");

      String[] usmdevFields;
      try {
         usmdevFields = GenericUtil.getFieldsByTags(usmdevOutput, usmTags);
      } catch (ParsingException e) {
         Trace.out(5, "ParsingException " + e);
         throw new USMDevInfoException(e);
      }

      if ( usmdevFields.length > 3 ) {
         Trace.out(5, "Parsing successful for dev output string:" + usmdevOutput + LSEP +
                      "DevLine=" + usmdevFields[0] +
                      "\nName=" + usmdevFields[1] +
                      " Owner=" + usmdevFields[2] +
                      "\nGroup=" + usmdevFields[3] +
                      " Perms=" + usmdevFields[4] );
         m_devline = usmdevFields[0];
         m_name    = usmdevFields[1];
         m_owner   = usmdevFields[2];
         m_group   = usmdevFields[3];
         m_perms   = usmdevFields[4];
         return true;
      } else {
         Trace.out(5, "Error parsing device output :" + usmdevOutput);
         return false;
      }
   }

   public boolean match ( String inpath ) {

      // First try the simplest check if it's the same name

      if ( inpath.equals(m_name) ) {
         return true;
      }

      boolean result = false;

      // Treat '*' in the device name as a wildcard and match it against the path without "/dev/"

      String pattn = m_name.replaceAll("\\*", "\\\\w");
      Pattern pattern = Pattern.compile(pattn);

      // Only the first "/dev/" is removed, wherever it appears in the path.
      String matchstr = inpath.replaceFirst("/dev/", "");

      VerificationLogData.logInfo("\ninpath: '" + inpath + "'" +
                                  " matchstr: '" + matchstr + "'" );

      Trace.out( "inpath: '" + inpath + "'" + " matchstr: '" + matchstr + "'" );

      Matcher matcher = pattern.matcher(matchstr);

      if ( matcher.matches() ) {

         VerificationLogData.logInfo("\nMATCH FOUND inpath: '" + inpath + "'" +
                                     " matchstr: '" + matchstr + "'" +
                                     " Pattern: '" + pattn + "'" );
         if (Trace.isTraceEnabled()) {
            Trace.out("\nMATCH FOUND inpath: '" + inpath + "'" +
                       " matchstr: '" + matchstr + "'" +
                       " Pattern: '" + pattn + "'" );
         }
         result = true;

      } else {

         /*
            OR try to use exectask fnmatch
         */
         VerificationLogData.logInfo("\nChecking matchstr: '" + matchstr + "'" +
                                     " against the UDEV spec: '" + m_name + "'" +
                                     " using exectask's fnmatch() check");

         if (Trace.isLevelEnabled(5)) {
            Trace.out("\nChecking matchstr: '" + matchstr + "'" +
                                        " against the UDEV spec: '" + m_name + "'" +
                                        " using exectask's fnmatch() check");
         }

         ResultSet resultSet = new ResultSet();
         VerificationCommand udevMatchCmdArray[] = new VerificationCommand[1];
         String args[] = new String[1];
         String env[] = null;

         // The name is quoted so the pattern reaches fnmatch as one argument, while matchstr is
         // passed unquoted.
         args[0] = new String ( "-fnmatch " + "\"" + m_name + "\" " + matchstr + " " ) ;

         Trace.out(5, "Calling exectask command: '" + args[0] + "'" );

         udevMatchCmdArray[0] = new VerificationCommand("localnode", args, env);

         GlobalHandler global = new GlobalHandler();
         global.submit((Command[]) udevMatchCmdArray, 0, resultSet);

         // If no command succeeded, the method returns false at once, without logging "match NOT
         // found".
         if ( !resultSet.anySuccess() ) {
            VerificationLogData.logError("exectask fnmatch for dev: '" + inpath + "' failed.");
            Trace.out(5, "Global failure executing -fnmatch command. " );
            return result;
         }

         Trace.out(5, "Processing -fnmatch command output" );

         VerificationCommand udevMatchCmd = udevMatchCmdArray[0];
         Result cmdResult = udevMatchCmd.getResult();

         Trace.out(5, "-fnmatch command output:\nVfyCode: " + udevMatchCmd.getVfyCode() + "\n"
                                 + "Status: " + cmdResult.getStatus() + "\n"
                                 + "Output: " + udevMatchCmd.getOutput() + "\n");

         VerificationLogData.logInfo("-fnmatch command output:\n" + "VfyCode: " + udevMatchCmd.getVfyCode() + "\n" +
                 "Status: " + cmdResult.getStatus() + "\n" + "Output: " + udevMatchCmd.getOutput() + "\n");

         // A match needs all three conditions: verification code 0, result status 1 and output
         // exactly "MATCH". Anything else leaves result false.
         if ( udevMatchCmd.getVfyCode() == 0 && cmdResult.getStatus() == 1 ) {

            String output = udevMatchCmd.getOutput();

            if ( output.contentEquals("MATCH") ) {

               VerificationLogData.logInfo("match FOUND");
               result = true;

            }

         }

      }

      if (!result) {

         VerificationLogData.logInfo("match NOT found");

      }

   return result;
   }

   public String getName() {
      return m_name;
   }

   public String getOwner() {
      return m_owner;
   }

   public String getGroup() {
      return m_group;
   }

   public String getPerms() {
      return m_perms;
   }

   public String getDevLine() {
      return m_devline;
   }

   /**
    * Drops the character just before KERNEL as well, so for a rule line "f KERNEL==x" this gives
    * "f" while getRule gives "KERNEL==x". Without KERNEL the whole line is returned, and m_devline
    * must already be set by parse.
    */
   public String getFile() {
      // Part of the device line before "KERNEL"

      if ( m_devline.indexOf("KERNEL") != -1 )
         return m_devline.substring(0, m_devline.indexOf("KERNEL")-1);
      else
         return m_devline;

   }

   /**
    * Without KERNEL in the line, this returns the placeholder <UNKNOWN> rather than the line.
    */
   public String getRule() {
      // Part of the device line from "KERNEL" on

      if ( m_devline.indexOf("KERNEL") != -1 )
         return m_devline.substring(m_devline.indexOf("KERNEL"));
      else
         return new String("<UNKNOWN>");

   }

   public String toString() {

      String retval = "\nm_devline: " + m_devline +
                      "\nm_name: "    + m_name +
                      " m_owner: "   + m_owner +
                      " m_group: "   + m_group +
                      " m_perms: "   + m_perms;

      return retval;
   }

}
