/*
 * Merges several log files into one HTML page ordered by the timestamps found in their lines. main
 * asks the local daemon, over a secure socket, for the paths of the files that can be merged,
 * wraps each path in a FileEntity and passes them with its arguments to run. run first moves each
 * file to its first dated line. It then keeps writing the line with the earliest time, coloured by
 * file, and advances that file until every file is exhausted. Dates are found by the MatchDates
 * singleton, and the page is written to mergefiles/outfile.html under the TFA home.
 */
package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.singletons.MatchDates;
import oracle.rat.tfa.util.DateSearchResult;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

// "C:\tfa_home"
public class TFAMergeFiles {
  /**
   * When present, str[0] is the properties path; otherwise a fixed path on drive C is used.
   * records[i] holds the next unwritten line of file i, timeRead[i] holds the latest date seen in
   * that file, and a null record means the file is finished.
   */
  public static void run(String[] str, FileEntity[] fileIn) {
    Output out = new Output();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    String[] records = new String[fileIn.length];
    // There are only seven colours, so they are reused in turn when there are more input
    // files.
    String[] colours = { "#000000", "#0000FF", "#FF00FF", "#808080", "#008000", "#00FF00", "#800000" };
    Date tds = null;
    Date[] timeRead = new Date[fileIn.length];
    BufferedReader[] in = new BufferedReader[fileIn.length];
    BufferedWriter out2 = null;
    MatchDates mt = null;

    String line = null;
    Date earliest = null;
    Integer earliestIndex = null;
    boolean moreLines = true;
    boolean lineNotNull = true;
    DateSearchResult dsr=null;

    if(str.length==0){
        Properties.getInstance("C:" + File.separator + "tfa_home" + File.separator);
    } else Properties.getInstance(str[0]);
    mt = MatchDates.getInstance();
    Output.print("TFAMerge: Starting : " + new Date().toString());
    try {
      // mkdirs creates the mergefiles folder if it is missing, and the FileWriter replaces any
      // earlier output page.
      File outFile = new File(Properties.tfaHome + File.separator + "mergefiles" + File.separator + "outfile.html");
      outFile.getParentFile().mkdirs();
      out2 = new BufferedWriter(new FileWriter(outFile));
      for (int i = 0; i < fileIn.length; i++) {
        in[i] = new BufferedReader(new FileReader(fileIn[i].getFileName()));
        records[i] = in[i].readLine();
        // A file with no lines leaves records[i] null.
        if (records[i] != null) records[i] = records[i].trim();
        boolean tdsnotfound = true;
        // Lines are skipped until one holds a date, because that file's first merge time comes
        // from it. If a date is never found, the file is treated as having no lines.
        while (tdsnotfound && records[i] != null) {
           dsr = mt.searchForDate(records[i], fileIn[i]);
           if(dsr!=null){
              dsr.getDft();
              tds = dsr.getDateFound();
              if (tds != null) {
                 timeRead[i] = tds;
                 tdsnotfound = false;
              }
           }
           if (tdsnotfound) records[i]=in[i].readLine();
        } // while
      } // for

      while (moreLines) {
        // Starting from the largest possible Date lets any dated line win. Because the test is
        // !before, a tie goes to the higher index: if files 0 and 2 both stand at 10:00:00.000,
        // file 2's line is written first.
        earliest = new Date(Long.MAX_VALUE);
        for (int i = 0; i < fileIn.length; i++) {
          if (records[i] != null) {
            if (!earliest.before(timeRead[i])) {
              earliest = timeRead[i];
              earliestIndex = i;
            } // if
          } // if
        }// for
        // earliestIndex is still null only when no file had a dated line on the first pass, and in
        // that case nothing is written.
        if (earliestIndex == null) {
          break;
        }

        // The colour comes from the file index modulo 7, so file 9 uses colours[2]. Each output
        // line is prefixed with the file's short name.
        out2.write("<FONT COLOR=\"" + colours[earliestIndex % colours.length] + '"' + ">" + fileIn[earliestIndex].getShortName() + " | " + records[earliestIndex] + "</FONT>" + "<br>");

        records[earliestIndex] = in[earliestIndex].readLine();
        if (records[earliestIndex] == null) {
          Output.print("Finished reading file" + fileIn[earliestIndex]);
        } else {
          // A following line with no date keeps the file's previous time. Undated continuation
          // lines, such as stack traces, therefore stay directly after the entry above them.
          dsr  = mt.searchForDate(records[earliestIndex], fileIn[earliestIndex]);
          if(dsr!=null){
          dsr.getDft();
          tds = dsr.getDateFound();
          if (tds != null) {
            timeRead[earliestIndex] = tds;
          }
          } // if
        } // else
        // The loop ends once every record is null. The first non-null record sets moreLines back
        // to true and stops the check.
        for (int j = 0; j < fileIn.length; j++) { // test if lines are not null
          if (records[j] == null) {
            moreLines = false;
          } else {
            moreLines = true;
            break;
          }
        }
      } // while
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        out2.close();
        for (int i = 0; i < fileIn.length; i++) {
          in[i].close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
  
  public static void main (String[] args){
    
     // args[0] is the home, which run also reads as the properties path; args[1], when given,
     // holds the selected nodes.
     String selectedNodes = args.length > 1 ? args[1] : "";
     PrintWriter out = null;
     BufferedReader in = null;
     String localHost = new Host().getHostname();
     String remoteHost = null;
     Socket remoteSocket = null;
     ArrayList<String> fileList = new ArrayList<String>();
     try{
         Output.print("Making Socket connection to Local TFAMain");

         // Asks the local daemon of the home, on its port, which files can be merged. Each
         // reply line is one file path, and the list ends with "DONE".
         Properties.getInstance(args[0]);
         // Properties must be loaded first, because the port and trust store used here come from
         // them.
         remoteSocket = SocketManager.getSecureSocketConnection(localHost.trim(), Properties.socketPort, Properties.trustStore, Properties.trustStorePassword);
         out = new PrintWriter(remoteSocket.getOutputStream(), true);
         in = new BufferedReader(new InputStreamReader(remoteSocket.getInputStream()));
         Output.print("Sending request for mergable files  : " + selectedNodes );
         // The request has the form "host:printinventorymerge:nodes". An empty node list is sent
         // when args[1] is absent.
         out.println(localHost + ":printinventorymerge:" + selectedNodes);

         String inputLine;
         while (( inputLine = in.readLine() ) != null){
             if(inputLine.contentEquals("DONE")){
               Output.print("Received Done for printhosts request");
               break;
             }
             else{
                Output.print("Eligible File: " + inputLine);
                fileList.add(inputLine); 
             }
         }
         // The daemon connection is closed before merging, so it is not held open while the files
         // are read.
         if ( remoteSocket != null && !remoteSocket.isClosed() ){
             remoteSocket.close();
         }
         // Files keep the order the daemon listed them in, and that order decides each file's
         // colour and how ties are broken.
         FileEntity[] fileIn = new FileEntity[fileList.toArray().length];
         for(int i=0; i< fileIn.length; i++){
           fileIn[i] = new FileEntity(new File(fileList.get(i).toString())); 
         }
         run(args, fileIn);
         
    } catch ( UnknownHostException e) { Output.print("Don't know about host: " + localHost); }
      catch ( IOException e) { Output.print("Couldn't get I/O for the connection to Host : " + localHost); e.printStackTrace();}
    
  }
}
