package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import oracle.rat.tfa.entity.Collection;
import oracle.rat.tfa.entity.ZipEntity;
import oracle.rat.tfa.singletons.MaskStrings;
import oracle.rat.tfa.type.MaskString;
import oracle.rat.tfa.util.DiagcollectLog;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.StringUtil;

import org.apache.commons.io.FileUtils;

public class DiagCollection implements Runnable {

  //Collection Id
  private String collectionId;
  private Collection collEntity;
  private String tracefac="COLLECT";

  private Set<String> chmNodelist = new HashSet<String>();

  DiagcollectLog    diaglogs            = null;

  /**
   * This returns the repository path for filename.fileext. The path goes inside zipfilebase when
   * that directory is created or already exists, and directly in the repository directory
   * otherwise.
   */
  private String getTargetName(String filename, String fileext, String zipfilebase)
  {
    String targetname;
    String dir = RepositoryManager.getInstance().getDirectory();
    targetname = dir + File.separator + filename +"."+ fileext;
    
    if(zipfilebase != null)
    {
      String newtarget = dir + File.separator + zipfilebase;
      if(new File(newtarget).mkdir()) 
      {
        targetname = newtarget + File.separator + filename +"."+ fileext;
      }
      else
      {
        if(new File(newtarget).exists())
        {
          targetname = newtarget + File.separator + filename +"."+ fileext;
        }
      }
    }
    return targetname;
  }

  /**
   * This writes zipfilebase.txt, a summary of the zip. Dates are shown in Properties.timezone when
   * it is set, or in the JVM default zone when it is not.
   */
  private void writeZipInfo(String zipfilebase, ZipEntity zipentity, String zipfilename, Map<String, List<String>> comps, Map<String, List<String>> ns) throws IOException
  {
    String tzname    = Properties.timezone;
    DateFormat df_tz = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss z");
    if(null != tzname)
    {
      df_tz.setTimeZone(TimeZone.getTimeZone( tzname ));
    }
    BufferedWriter ci = new BufferedWriter(new FileWriter(zipfilebase + ".txt"));
    ci.write("TFA Version : " + Properties.tfaVersion + "\n");
    ci.write("Build ID : " + Properties.getTFABuildID() + "\n\n");
    ci.write("Collection ID : " + collectionId + "\n");
    ci.write("Zip file name : " + zipfilename + "\n");
    ci.write("Zip file location : " + (zipentity.getFileNameFull()) + "\n");
    ci.write("Zip file creation date : " + (df_tz.format(zipentity.getDateCreated())) + "\n");
    ci.write("Host name : " + (StringUtil.getReplacementFor( zipentity.getHostname())) + "\n");

    ci.write("Duration of Diagnostics :" + "\n");
    if(zipentity.getStartDate() != null) {
    ci.write("  Start date : " + df_tz.format(zipentity.getStartDate()) + "\n");
    } else {
    ci.write("  Start date : Not specified " + "\n");
    }
    if(zipentity.getEndDate() != null) {
    ci.write("  End date : " + df_tz.format(zipentity.getEndDate()) + "\n");
    } else {
    ci.write("  End date : Not specified " + "\n");
    }

    ci.write("Component(s) in zip file :");
    for(String comname : comps.keySet()){
    if( comps.get(comname) != null && comps.get(comname).size() > 0 ){
      ci.write(" " + comname.toUpperCase() + " = " + comps.get(comname) + " ");
    } else {
      ci.write(" " + comname.toUpperCase() + " ");
    }
    }
    // Components from ns are listed only if comps does not already have them, so each name appears
    // once.
    for(String comname : ns.keySet()){
    if( ! comps.containsKey(comname)){
    if( ns.get(comname) != null && ns.get(comname).size() > 0 ){
      ci.write(" " + comname.toUpperCase() + " = " + ns.get(comname) + " ");
    } else {
      ci.write(" " + comname.toUpperCase() + " ");
    }
    }
    }
    ci.write("\n");

    List<Map<String, String>> metadata = zipentity.getEvents(); 
    Output.printTrace("metadata : " + metadata, tracefac, 3);
    if( metadata != null ){
    // Events are listed only when the first entry is tagged collectionType=auto. Any other shape,
    // including an empty or null list, is reported as user initiated. The event search strings are
    // also stored on the collection entity, with duplicates collapsed by the set.
    if( metadata.size() > 0 && metadata.get(0).containsKey("collectionType") && metadata.get(0).get("collectionType").equals("auto") ){

      ci.write("\nEvents triggering collection\n");
      ci.write("-----------------------------\n");
      Set<String> evs = new HashSet<String>();
      for(Map<String, String> event : metadata ){
        ci.write("Event: " + event.get("searchString") + "\n");
        ci.write("Event time: " + event.get("timestamp") + "\n");
        ci.write("File containing event: " + event.get("fileName") + "\n");
        ci.write("String containing event: " + event.get("str") + "\n\n");
        // The empty-string concatenation turns a missing searchString into the text "null" instead
        // of adding a null element.
        evs.add(""+event.get("searchString"));
      }

      collEntity.setEvents(evs);
      collEntity.store();
    } else if( metadata.size() == 0 ){
      ci.write("User initiated\n");
    } else {
      ci.write("User initiated\n");
    }
    } else {
      ci.write("User initiated\n");
    }

    ci.close();
  }

  private void collectExtraFiles( String cmd_hostname, 
      String cmd_reppath, 
      String cmd_instr, 
      String cmd_endtime,
      String cmd_requser,
      Map<String, List<String>> comps,
      String cmd_starttime, 
      String cmd_endtime1, 
      String cmd_cellstarttime, 
      String cmd_cellendtime,
      String cmd_xmlfilters) throws IOException
  {

    Process p = null;
    BufferedReader in = null;
    String allcomp = "" ;

    for(String comname : comps.keySet()){
      if( comps.get(comname) != null && comps.get(comname).size() > 0 ){
        List<String> compval = new ArrayList<String>();
        List<String> newlist = new ArrayList<String>();
        List<String> comlist = comps.get(comname);

        // For entries of the form name~suffix, only the part before '~' is kept. If no entry has a
        // '~', the original list is used unchanged.
        for(String dbname : comlist ){
          String tmpname = dbname;
          if(dbname.contains("~")){
            newlist.add(dbname.split("~")[0]);
          }
        }

        if(newlist.size() > 0){
          comlist = newlist;
        }

        // This builds the -actions value, e.g. {rdbms=[db1~x], crs=[]} gives "RDBMS=[db1],CRS".
        // The trailing comma is removed after the loop.
        allcomp = allcomp + comname.toUpperCase() + "=" + comlist + "," ;

      } else {
        allcomp = allcomp + comname.toUpperCase() + "," ;
      }
    }

    allcomp = allcomp.replaceAll(",$","");

    if( Properties.getInstance().getCRSHome() == null )
    {
      Output.printTrace("CRS home is not set.", tracefac, 3);
    }

    String pathToScript = new StringBuilder().append(Properties.getInstance().tfaHome).append(File.separator).append("bin").append(File.separator).append("collectfiles.pl").toString();
    Output.printTrace("pathToScript : " + pathToScript, tracefac, 3);

    // Non-cell nodes run the full collectfiles.pl. Cell nodes run it only for storage metrics or
    // sundiag.
    if(!Properties.getInstance().getNodeType().equals("CELL") ){

      diaglogs.writeLog("Collecting additional diagnostic information...", true);

      List<String> c = new ArrayList<String>();
      c.add( Properties.perlexe );
      c.add( pathToScript );
      if(( Properties.getInstance().getCRSHome() != null ))
      { 
        c.add( "-crshome" );
        c.add( Properties.getInstance().getCRSHome() );
      }

      c.add( "-hostname" );
      c.add( cmd_hostname );
      c.add( "-repository" );
      c.add( cmd_reppath );
      c.add( "-tfahome" );
      c.add( Properties.getInstance().tfaHome );
      c.add( "-TZ" );
      c.add( Properties.timezone );
      c.add( "-actions" );
      c.add( allcomp );


      if(null != cmd_xmlfilters)
      {
        c.add( "-xmlfilters" );
        c.add( cmd_xmlfilters );
      }

      c.add( "-requser" );
      c.add( cmd_requser );

      if( comps.containsKey("chmos") ) {
        c.add( "-chmos" );
      }

      if( comps.containsKey("sundiag") ) {
        c.add( "-sundiag" );
      }
      
      if( comps.containsKey("odastorage") ) {
        c.add( "-odastorage" );
      }


      if( comps.containsKey("rdbms") ) {

        String listdb = "";
        // A null rdbms list means all databases. A non-empty list is joined with a trailing comma,
        // e.g. "db1,db2,". An empty list yields an empty argument.
        if(  comps.get("rdbms") == null ){
          listdb = "all";
        } else {

          for( String db : comps.get("rdbms") ){
            if( db.contains("~") ){
              db = db.split("~")[0];
            }
            listdb = listdb + db + "," ;
          }
        }
        c.add("-database");
        c.add(listdb);
      }

      // The explicit start/end pair is used only when both are present; otherwise it falls back to
      // cmd_instr and cmd_endtime. The values are wrapped in literal quote characters, which reach
      // the script as part of the argument because exec is given an array.
      if( cmd_starttime != null && cmd_endtime1 != null){
        c.add("-starttime");
        c.add("\""+ cmd_starttime +"\"");
        c.add("-endtime");
        c.add("\""+ cmd_endtime1 +"\"");
      } else {
        c.add("-starttime");
        c.add("\""+ cmd_instr +"\"");
        c.add("-endtime");
        c.add("\""+ cmd_endtime +"\"");
      }

      // The node list is passed on only when it is non-empty and does not already contain this
      // host. The comparison assumes entries are lower case, and the argument keeps a trailing
      // comma, e.g. "n1,n2,".
      if( chmNodelist.size() > 0 && ! chmNodelist.contains(cmd_hostname.toLowerCase())){
        String nodes="";
        for(String node: chmNodelist) nodes+=node+",";
        c.add("-chmNodelist");
        c.add(nodes);
      }

      String cmdargs[] = (String[]) c.toArray( new String[c.size()]);
      try{
        Output.printTrace("Command to execute : " + Arrays.toString( cmdargs), tracefac, 3);
        p = Runtime.getRuntime().exec( cmdargs );
        int exitValue = p.waitFor();
        Output.printTrace("Command Exit Value : " + exitValue, tracefac, 3);
        // Only exit codes above 1 are reported; exit code 1 from collectfiles.pl is treated as a
        // normal result, and an interrupt or IOException is only traced, so the caller continues
        // either way.
        if(exitValue > 1){
          Output.print("Command : " + c + " FAILED with Exit Code : " + exitValue);
        }
      } catch (IOException e) {
        Output.printTrace("IOException in executing collectfiles.pl", tracefac, 1);
      } catch (InterruptedException e) {
        Output.printTrace("InterruptedException in executing collectfiles.pl", tracefac, 3);
      }
    } else {
      diaglogs.writeLog("Collecting storage metrics...", false);
      if( (cmd_cellstarttime != null) && (cmd_cellendtime != null)) {

        if( comps.containsKey("sundiag") ) {
          p = Runtime.getRuntime().exec( new String[] { "perl", pathToScript, "-hostname", cmd_hostname, "-repository", cmd_reppath, "-tfahome", Properties.getInstance().tfaHome, "-starttimeforcellmetrics", ("\""+ cmd_cellstarttime +"\""), "-endtimeforcellmetrics", ("\""+ cmd_cellendtime +"\""), "-sundiag" });
        } else {
          p = Runtime.getRuntime().exec( new String[] { "perl", pathToScript, "-hostname", cmd_hostname, "-repository", cmd_reppath, "-tfahome", Properties.getInstance().tfaHome, "-starttimeforcellmetrics", ("\""+ cmd_cellstarttime +"\""), "-endtimeforcellmetrics", ("\""+ cmd_cellendtime +"\"") });
        }
      } else {

        // On a cell node with no cell metric window, the script runs only when sundiag was
        // requested; otherwise p stays null and nothing is executed.
        if( comps.containsKey("sundiag") ) {
          p = Runtime.getRuntime().exec( new String[] { "perl", pathToScript, "-hostname", cmd_hostname, "-repository", cmd_reppath, "-tfahome", Properties.getInstance().tfaHome, "-sundiag" });
        }
      }
    }

    // The output is drained only after waitFor has returned on the non-cell path, so a script that
    // writes more than the pipe buffer holds can block before exiting. On the cell path there is
    // no waitFor, and reaching end of stream here is what waits for the script.
    if( p != null ){
      in = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line = null;

      while ((line = in.readLine()) != null) {
        Output.printTrace("From collectfiles.pl ----->>> " + line, tracefac, 4);
      }
      Output.printTrace("Completed execution of script", tracefac, 3);
      in.close();
    }
  }

  private void applyMasksOnFile(String destfile){
    Vector<MaskString> lines = MaskStrings.getInstance().getMaskStrings();
    if(lines != null){
      try{
        for(MaskString maskstr : lines){
          String orignal = maskstr.getOriginal();
          String maskedstr = maskstr.getReplacement();
          // Each mask becomes a perl substitution that is applied in place and globally. The
          // original string is used as a regex pattern, and each mask runs as its own perl
          // process, one after another, on the same file.
          String maskstring = "s/" + orignal + "/" + maskedstr + "/g" ;
          Process p = null;
          p = Runtime.getRuntime().exec( new String[] { "perl", "-p", "-i", "-e", maskstring, destfile });
          p.waitFor();
        }
      } catch (IOException e) { 
        Output.printTrace("IOException in applyMasksOnFile " + destfile, tracefac, 1);
      } catch (InterruptedException e) { 
        Output.printTrace("InterruptedException in applyMasksOnFile " + destfile, tracefac, 3);
      }
    }
  }

  /**
   * This copies srcfile into dir and masks the copy. It returns the copy's path, or srcfile
   * unchanged if opening or copying fails.
   */
  private String maskStringsInFile(String srcfile, String dir)
  {
    String destfile = srcfile;
    try {
      File newfile = new File(srcfile);
      String basename = newfile.getName();
      String maskedfile = dir + File.separator + basename;

      FileChannel in = new FileInputStream(srcfile).getChannel();
      FileChannel out = new FileOutputStream(maskedfile).getChannel();
      Output.printTrace("Transferring from " + srcfile + " to " + maskedfile, tracefac, 3);
      // Masking runs before the channels are closed; the copy has already been transferred at this
      // point.
      out.transferFrom(in, 0, in.size());
      applyMasksOnFile(maskedfile);
      destfile = maskedfile;
      in.close(); //copy complete
      out.close();
    } catch (FileNotFoundException ex) {
      Output.printTrace("DiagCollection : FileNotFoundException in maskStringsInFile", tracefac, 3);
    } catch (IOException e) {
      Output.printTrace("DiagCollection : IOException in maskStringsInFile", tracefac, 1);
    }
    return destfile;
  }

  /**
   * This removes the whole directory tree; a failure is only traced.
   */
  private void deleteTempFiles( File design_dir ) 
  {
    try
    {
      Output.printTrace("Deleting temp files...", tracefac, 3);
      FileUtils.deleteDirectory(design_dir);
    } 
    catch(IOException ex)
    {
      Output.printTrace("Exception in deleteTempFiles", tracefac, 1);
    }
  }
}
