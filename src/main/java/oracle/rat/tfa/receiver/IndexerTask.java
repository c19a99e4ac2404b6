package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonWriter;

// An indexing task when the receiver gets the file corresponding to the file content
public class IndexerTask implements Callable<Boolean> {
    private String filepath;
    private String hostname, database, instance;
    private int fid;       // Unique id assigned to the file by the TFA agent
    private File infile;
    private String filetype, filename;
    /**
     * plist and dlist are parallel: dlist.get(i) is the SimpleDateFormat pattern for the text that
     * group 1 of plist.get(i) captures.
     */
    private List<Pattern> plist;              // to store the time finder patterns
    private List<String> dlist;               // to store the date formats for each time finder patterns
    private JsonIndexer jindexer;
    /**
     * 17 digits fit in a long, and numeric order equals time order.
     */
    private SimpleDateFormat rdft;         // Format of the numeric record timestamp
    private List<JsonObject> docsToIndex;
    private String[] linesToIndex;
    private Calendar cal;
    /**
     * Each task keeps its own formatters because SimpleDateFormat holds state while parsing, so
     * one task must not run on two threads at once.
     */
    private SimpleDateFormat ft;

    /**
     * plist and dlist must be the same size and in the same order.
     */
    public IndexerTask(String filepath,String hostname, String database, String instance,String filetype,  List<Pattern> plist, List<String> dlist , int fid, JsonIndexer jindexer) {
	    this.filepath = filepath;
        this.database = database;
        this.hostname = hostname;
        this.instance = instance;
        this.filetype = filetype;
        infile = new File(filepath);
        filename = infile.getName();
        this.plist = plist;
        this.dlist = dlist;
        this.jindexer = jindexer;
        rdft = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        docsToIndex = new ArrayList<JsonObject>(35);
        linesToIndex = new String[35];
        ft = new SimpleDateFormat();
        cal = Calendar.getInstance();
        this.fid = fid;
    }


    /**
     * Returns false when the file cannot be opened or read. Lines indexed before an IOException
     * stay indexed.
     */
    @Override
    public Boolean call() {
        String line=null;
        int lineNo=1;
        try (BufferedReader br = new BufferedReader(new FileReader(filepath))) {
	        // Set once a line with a recognized date pattern has been found
            boolean first_record_with_pattern=false;
            long date_ts=0;
	        // The file's modification time in the same yyyyMMddHHmmssSSS number form as record
	        // times, e.g. 2014-03-05 10:20:30.123 becomes 20140305102030123; it marks lines for
	        // which no pattern has matched yet.
	        long default_time_record = Long.parseLong(rdft.format(new Date(infile.lastModified())));
	        // Starting from the file time makes get_time return that time until some line matches
	        // a pattern.
	        long last_date_ts = default_time_record;
            while ((line = br.readLine()) != null) {

        	     // A line that matches no pattern gets last_date_ts. A matched line whose time
        	     // equals the file time to the millisecond is taken as unmatched.
        	     date_ts = get_time(line, last_date_ts);
        	     // A line stays buffered while no pattern has ever matched and the line number is
        	     // at most 30; line 31 is indexed even without a match, so the 35-slot array is
        	     // never overrun.
        	     if (date_ts == default_time_record && lineNo <= 30 ) { // scanning for pattern
        	         // Slots are filled from index 1, so slot 0 stays empty and line numbers map
        	         // straight to slots.
        	         linesToIndex[lineNo] = line;
		     }
		     else {                                          // indexing step
                 // Saving the current line before indexing the saved lines.
                 if ( ! first_record_with_pattern ) {
                     linesToIndex[lineNo] = line;
                     // All buffered lines, including this one, take the time of the first matching
                     // line rather than the file time.
                     for (int ind = 1; ind <= lineNo; ind++ ) {
                         makeAndIndexJson(ind, linesToIndex[ind], date_ts);
                     }
                     first_record_with_pattern = true;
                     // After this point only the else-if branch runs, so the array is never
                     // touched again.
                     linesToIndex=null;  // dereferencing as dont need this array any more
                 }
                 else if ( first_record_with_pattern ) {
                     // From here on each line is indexed at once with its own or its inherited
                     // time.
                     makeAndIndexJson(lineNo, line, date_ts);
                 }
		     }
             lineNo++;
             // Carrying the last time forward lets lines without their own timestamp inherit the
             // time of the previous record.
             last_date_ts = date_ts;
	     }
	     // Reached only when no line matched and the file has at most 30 lines. All lines then
	     // take the file time. An empty file indexes nothing.
	     if (! first_record_with_pattern ) {
             System.out.println("no pattern and less than 30 lines");
             // lineNo is one past the last line read
             for (int ind = 1; ind < lineNo; ind++ ) {
                 makeAndIndexJson(ind, linesToIndex[ind], date_ts);
             }
			 
	     }
	     // lineNo is one more than the number of lines read, so the count printed here is one too
	     // high for a non-empty file.
	     System.out.println("Indexed File:" + fid + "with:" + lineNo + " records" );
    }
    catch (FileNotFoundException e) {
	     // Also taken when the file was removed before indexing started.
	     e.printStackTrace();
	     return false;
    }
    catch (IOException e) {
	     e.printStackTrace();
	     return false;
	}
    return true;
    }

    /**
     * One JSON document per line.
     */
    private void makeAndIndexJson(int lineNo, String line, long date_ts) {
        String json_str = getJson(lineNo, line, date_ts);
        jindexer.index_json(json_str);

    }
    private String getJson(int lineNo, String line, long date_ts) {
        JsonObjectBuilder job = Json.createObjectBuilder();
        job.add("Linenumber", lineNo);
        job.add("Hostname_f", hostname);
        job.add("Database_f", database);
        job.add("Instance_f", instance);
        job.add("Filepath", filepath);
        job.add("Filetype_f", filetype);
        job.add("Filename", filename);
        job.add("Fid", fid);
        job.add("Time_f", date_ts);
        // hostname, database, instance and filetype must be non-null: JsonObjectBuilder.add throws
        // NullPointerException on a null value.
        job.add("Contents", line);
        // Unique id for the row is filename_number
        job.add("ID", filename.replace('.', '_') + "_" + Integer.toString(lineNo));
        JsonObject joall = job.build();
        StringWriter sw = new StringWriter();
	    JsonWriter jwr = Json.createWriter(sw);
        jwr.writeObject(joall);
        jwr.close();
        return sw.toString();
    }
    /*
    Find the date for the line content using the date patterns
     */
    private long get_time(String line, long last_date_ts) {
        // Patterns are tried in list order and the first that matches and parses wins. A match
        // that fails to parse is printed and the next pattern is tried. With no match, the last
        // time is returned.
        Matcher m;
        int listSize = plist.size();
        String perfDateStr;
        Date d = null;
        long date_ts = last_date_ts;
        for (int i=0; i < listSize; i++) {
            // Check all patterns of valid date of the log file if exist in this line
            m = plist.get(i).matcher(line);
            // find searches anywhere in the line, not only at its start.
            if (m.find()) {
                // Every pattern needs a group 1, or this throws IndexOutOfBoundsException.
                perfDateStr = m.group(1);
                // The formatter is lenient by default, so a month of 13 rolls into the next year
                // instead of failing.
                ft.applyPattern(dlist.get(i));
                try {
                    // parse reads from the start of the captured text and ignores anything after
                    // the date.
                    d = ft.parse(perfDateStr);
                } catch (ParseException e) {
                    System.out.println(dlist.get(i) + i);
                    e.printStackTrace();
                    continue;
                }
                // Only reached when parsing succeeded, so d holds the date of this line.
                cal.setTime(d);
                date_ts = Long.parseLong(rdft.format(d));
                break;
            }
        }
        return date_ts;
    }

}
