/*
 * Runs the advmutil executable through CmdToolUtil on the local node to look up facts about an
 * ADVM volume device. The constructors choose where the executable lives. Each query then builds a
 * two-word argument list (volinfo or canonical, plus the device) and runs it. A failed run that
 * carries error text becomes a CmdToolUtilException; otherwise the output lines are parsed. The
 * volinfo queries read one fixed output line and take the text after its first colon, while the
 * canonical query takes the first line as it is.
 */
package oracle.cluster.cmdtools;

import java.io.File;

import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

public class ADVMUtil
{
   private CmdToolUtil  m_cmdtool; 
   // call advmutil to output disk group and volume device
   private static final String ADVMUTIL_NAME      = "advmutil";
   /**
    * Resolved once, when the class loads, from the platform's executable name, so the dependency
    * array and both constructors share the same platform-specific name.
    */
   private static final String ADVMUTIL           =  (new SystemFactory()).CreateSystem().getExeName(ADVMUTIL_NAME);
   private static final String ADVMUTIL_EXE_LOC   = "bin";
   private final String[]      ADVMUTIL_DEP       = { ADVMUTIL };

   // Argument of advmutil
   private static final String ADVMUTIL_ARG_VOLINFO   = "volinfo"; 
   private static final String ADVMUTIL_ARG_CANONICAL = "canonical"; 
   private static final String DELIMITER  = "\\s+"; 
   private static final String COL_DELIMITER = ":";
   private static final String NEWLINE   = System.getProperty("line.separator");
   /**
    * Zero-based output line indexes: getVolume reads the ninth line and getDiskGroup the eighth.
    * Both must change together with the layout of advmutil's volinfo output.
    */
   private static final int     VOLUME_POS    = 8;
   private static final int     DISKGROUP_POS = 7;


   
   /**
     * ctor ADVMUtil
     */
   public ADVMUtil() throws CmdToolUtilException
   {
      NativeSystem nativeSystem  = ( new SystemFactory() ).CreateSystem();
      // The no-argument form takes the tool location from the native system on every platform.
      m_cmdtool =  new CmdToolUtil (ADVMUTIL, nativeSystem.getOFSUtilLocation(), ADVMUTIL_DEP);
   }

   /**
     * ctor ADVMUtil
     * @param crshome
     *
     */
   public ADVMUtil(String crshome) throws CmdToolUtilException
   {
      NativeSystem nativeSystem  = ( new SystemFactory() ).CreateSystem();
      // On Unix the location comes from the native system; on other platforms the executable is
      // expected under crshome/bin.
      if(nativeSystem.isUnixSystem())
         m_cmdtool =  new CmdToolUtil(ADVMUTIL, nativeSystem.getOFSUtilLocation(), ADVMUTIL_DEP);
      else
         m_cmdtool =  new CmdToolUtil(ADVMUTIL, 
               crshome + File.separator + ADVMUTIL_EXE_LOC,
               ADVMUTIL_DEP);
   }


   public String getVolume(String voldevice) throws CmdToolUtilException 
   {
      // Null, empty or blank device names are rejected before any command runs.
      if(voldevice==null || voldevice.trim().length()==0)
         throw new CmdToolUtilException(PrCtMsgID.INVALID_VOLDEVICE);
      
      String args[] = new String[2];
      args[0] = ADVMUTIL_ARG_VOLINFO;
      args[1] = voldevice;

      CommandResult result = m_cmdtool.executeLocally (args, null);
      // A failed run throws only when it carried error lines; a failure with no error lines goes
      // on to the parsing step below.
      if (!result.getBooleanResult()) 
      {
         String errorString[] = result.getResultString();
         if (errorString != null && errorString.length>0 ) 
              throw new CmdToolUtilException(PrCtMsgID.ADVMUTIL_FAIL_WITH_MSG, 
                                  Utils.getString(errorString, NEWLINE));
      }

      String volume = null;
      String resultArr[] = result.getResultString();
      if(resultArr!=null && resultArr.length>0)
      {
        Trace.out("length = " + resultArr.length);
        Trace.out(Utils.getString(resultArr, NEWLINE));
        Trace.out("resultArr[VOLUME_POS] = " + resultArr[VOLUME_POS]);
        // The chosen line is split on colons and element 1 is trimmed, so a line "Name : VOL1"
        // yields "VOL1". A value that itself contains a colon keeps only its part before the
        // second colon.
        String values[] = resultArr[VOLUME_POS].split(COL_DELIMITER);
        volume = values[1].trim();
      }
      // Stays null when advmutil printed no lines.
      return volume;
   }

   public String getDiskGroup(String voldevice) throws CmdToolUtilException
   {
      if(voldevice==null || voldevice.trim().length()==0)
         throw new CmdToolUtilException(PrCtMsgID.INVALID_VOLDEVICE);
      String args[] = new String[2];
      args[0] = ADVMUTIL_ARG_VOLINFO;
      args[1] = voldevice;

      CommandResult result = m_cmdtool.executeLocally (args, null);
      if (!result.getBooleanResult()) 
      {
         String errorString[] = result.getResultString();
         if (errorString != null && errorString.length>0 ) 
              throw new CmdToolUtilException(PrCtMsgID.ADVMUTIL_FAIL_WITH_MSG, 
                                  Utils.getString(errorString, NEWLINE));
      }

      String dg=null;
      String resultArr[] = result.getResultString();
      if(resultArr!=null && resultArr.length>0)
      {
        Trace.out("length = " + resultArr.length);
        Trace.out(Utils.getString(resultArr, NEWLINE));
        Trace.out("resultArr[DISKGROUP_POS] = " + resultArr[DISKGROUP_POS]);
        // Same colon split as getVolume, applied to the line at DISKGROUP_POS.
        String values[] = resultArr[DISKGROUP_POS].split(COL_DELIMITER);
        dg = values[1].trim();
      }
      Trace.out("diskgroup = " + dg);
      return dg;
    }         

   // advmutil canonical <link to volume>
   // return the given device if there is no output
   // return volume in canonical form on success
   public String getCanonicalVolume(String voldevice) throws CmdToolUtilException
   {
      if(voldevice==null || voldevice.trim().length()==0)
         throw new CmdToolUtilException(PrCtMsgID.INVALID_VOLDEVICE);
      String args[] = new String[2];
      args[0] = ADVMUTIL_ARG_CANONICAL;
      args[1] = voldevice;

      CommandResult result = m_cmdtool.executeLocally (args, null);
      if (!result.getBooleanResult()) 
      {
         String errorString[] = result.getResultString();
         if (errorString != null && errorString.length>0 ) 
              throw new CmdToolUtilException(PrCtMsgID.ADVMUTIL_FAIL_WITH_MSG, 
                                  Utils.getString(errorString, NEWLINE));
      }

      String resultArr[] = result.getResultString();
      String canVol=voldevice;
      if(resultArr!=null && resultArr.length>0)
      {
        Trace.out("length = " + resultArr.length);
        Trace.out(Utils.getString(resultArr, NEWLINE));
        // Only the first output line is used, trimmed of surrounding whitespace.
        canVol = resultArr[0].trim();
        Trace.out("volume device in canonical form = " + canVol);
      }
      return canVol;
   }         
}
