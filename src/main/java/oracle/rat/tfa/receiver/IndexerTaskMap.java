package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.LongField;
import org.apache.lucene.document.NumericDocValuesField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.facet.FacetsConfig;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyWriter;
import org.apache.lucene.index.IndexWriter;

// An indexing task when the receiver gets the file corresponding to the file content
public class IndexerTaskMap implements Callable<Boolean> {
    private String source;
    private String filepath;
    private IndexWriter writer;   // To write into the lucene index.
    private int fid;       // Unique id assigned to the file by the TFA agent
    private File inputfile;
    private Map<String, Field> facetFields_file, facetFields_doc, fields_file, fields_doc;
    private Document doc;
    private List<Document> docsToIndex;
    private long default_time;
    private SimpleDateFormat rdft, ft;         // rdft: format of the numeric record timestamp
    private List<Pattern> plist;              // to store the time finder patterns
    private List<String> dlist;               // to store the date formats for each time finder patterns
    private Calendar cal;
    private FacetsConfig config;
    private DirectoryTaxonomyWriter taxoWriter;

    public IndexerTaskMap(String filepath, String source, File inputfile, IndexWriter writer, List<Pattern> plist, List<String> dlist , int fid, Map<String, Field> facetFields_file, Map<String, Field> facetFields_doc, Map<String, Field> fields_file, Map<String, Field> fields_doc, FacetsConfig config, DirectoryTaxonomyWriter taxoWriter) {
	    this.source = source;
        this.filepath = filepath;
        this.writer = writer;
        this.fid = fid;
        // This single document holds shared Field instances and is refilled and re-added for every
        // line after the first match, rather than building a new document each time.
        doc = new Document();
        this.inputfile = new File(this.filepath);
        // File modification time in epoch milliseconds, used as the time for lines read before any
        // pattern matches.
        default_time = this.inputfile.lastModified();
        docsToIndex = new ArrayList<Document>(35);
        rdft = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        this.plist = plist;
        this.dlist = dlist;
        ft = new SimpleDateFormat();
        cal = Calendar.getInstance();
        this.facetFields_file = facetFields_file;
        this.facetFields_doc = facetFields_doc;
        this.fields_file = fields_file;
        this.fields_doc = fields_doc;
        this.config = config;
        this.taxoWriter = taxoWriter;


    }

    /*Logic to index a file
    Scan the file line by line for pattern..
    If a line with a time pattern is found within the first 30 lines
        all the saved lines are indexed with its time, and every
        following line is indexed with its own (or the last seen) time
    else (pattern not found)
        we index all the scanned lines with the default_time and return
    */
    @Override
    public Boolean call() {
    	String line=null;
        int lineNo=1;
    	try (BufferedReader br = new BufferedReader(new FileReader(this.inputfile))) {
            String filename = this.inputfile.getName();
            // To indicate if the pattern for scanning the date has been found
            boolean first_record_with_pattern = false;
            long date_ts=0;
		    // The file time in the same yyyyMMddHHmmssSSS numeric form as record times, so the two
		    // can be compared with ==.
		    long default_time_record = Long.parseLong(rdft.format(new Date(default_time)));
            long last_date_ts = default_time_record;
            // Add all the FacetFields, Fields into the document - once so it can be used later
            addAllFieldsToDoc(doc);
            // Assign the LongField and NumericDocValuesField to set values for the time field later.
            LongField timeField = new LongField("Time", 0, Field.Store.YES);
            // Used to sort the records by time , when lucene stores them in order of addition and not order of time 
            NumericDocValuesField timeVal = new NumericDocValuesField("Time", 0);
		    while ((line = br.readLine()) != null) {

            	date_ts = get_time(line, last_date_ts);
            	// A line counts as unmatched while its time equals the file time and it lies
            	// within the first 30 lines; after that, lines are indexed directly.
            	if (date_ts == default_time_record && lineNo <= 30 ) { // scanning for pattern
			        Document newDoc = createNewDocuments(line, filename, lineNo, date_ts);
            	    docsToIndex.add(newDoc);

                }
            	else {				// indexing step
                    if ( ! first_record_with_pattern ) {
                        // Add the line as new document to index
                        Document newDoc = createNewDocuments(line, filename, lineNo, date_ts);
                        docsToIndex.add(newDoc);
                        // The buffered lines and this line all get the time of this first matching
                        // line.
                        indexSavedDocs(date_ts, timeVal, timeField);
                        first_record_with_pattern = true;
                        // Once this is null, indexSavedDocs must not be called again; the flag
                        // guarantees that.
                        docsToIndex=null;  // dereferencing as dont need this array any more
                    }
                    else if ( first_record_with_pattern ) {
                        // Update the fields in the single doc to index
                        update_all_doc_fields(line, filename, lineNo, date_ts);
                        // Each addDocument call takes the current values of the shared fields, so
                        // the fields are updated before the document is added.
                        writer.addDocument(config.build(taxoWriter, doc));
                    }
				}
            
		    	lineNo++;
             	last_date_ts = date_ts;
	        }
	        // Only files with at most 30 lines and no matching line get here; their buffered lines
	        // are indexed with the file time.
	        if (! first_record_with_pattern ) {
                System.out.println("No pattern found in file: " + filepath);
                indexSavedDocs(date_ts, timeVal, timeField);
			 
	        }
	        System.out.println("Indexed File:" + fid + "with:" + lineNo + " records" );
        }
        catch (FileNotFoundException e) {
	        e.printStackTrace();
	        return false;
        }
        catch (IOException e) {
	        e.printStackTrace();
	        return false;
        }
        return true;
    }

    private void printarray() {
        int documentSize = docsToIndex.size();
        for(int i = 0;i<documentSize;i++)
        {
            Document currdoc = docsToIndex.get(i);
        }
    }

    /**
     * Every buffered document gets the same Time value, because the two field instances are
     * shared.
     */
    private void indexSavedDocs(long date_ts, NumericDocValuesField timeVal, LongField timeField) {
        timeVal.setLongValue(date_ts);
        timeField.setLongValue(date_ts);
        for ( Document docToIndex : docsToIndex ) {
    		docToIndex.add(timeVal);
	    	docToIndex.add(timeField);
		    try {
            	writer.addDocument(config.build(taxoWriter, docToIndex));
            }
		    catch (IOException e) { e.printStackTrace();}
		}
    }

    /*
     * Update only the fields that differ for each document (documents:rows in index)
     */
    private void update_all_doc_fields(String line, String filename, int lineNo, long date_ts) {
        // Unique row id: file name with dots turned into underscores plus the line number, e.g.
        // alert.log line 7 gives alert_log_7.
        String filename_uniq = filename.replace('.', '_') + "_" + Integer.toString(lineNo);
        // The Time entries must exist in both maps; a missing key makes get return null.
        facetFields_doc.get("Time").setLongValue(date_ts);
        fields_doc.get("Time").setLongValue(date_ts);
        fields_doc.get("Linenumber").setLongValue(lineNo);
        fields_doc.get("Contents").setStringValue(line);
        fields_doc.get("ID").setStringValue(filename_uniq);
    }

    /*
     * Add the line as a new document with the per file facets and fields,
     * the ID, the line number and the contents.
     */
    private Document createNewDocuments(String line, String filename, int lineNo, long date_ts) {
        // Field objects from the per-file maps are shared with the reused document and with every
        // buffered document; only ID, Linenumber and Contents are created new for each line.
        Document doc = new Document();
        // Add all the facets and fields with defaults
        for ( Field field: facetFields_file.values()) {
    	    doc.add(field);
    	}   
        for ( Field field: fields_file.values()) {
    	    doc.add(field);
    	} 
        // Add the per doc fields
        String filename_uniq = filename.replace('.', '_') + "_" + Integer.toString(lineNo);
        StringField ID = new StringField("ID", filename_uniq, Field.Store.YES);
        LongField Linenumber = new LongField("Linenumber", lineNo, Field.Store.YES);
        TextField Contents = new TextField("Contents", line, Field.Store.YES);
        doc.add(ID);
        doc.add(Linenumber);
        doc.add(Contents);
        return doc;
    }

    /* Add all the facetFields and Fields for the first time 
     * We need to add all the required ones once
     */

    private void addAllFieldsToDoc(Document doc) {
        for ( Field field: facetFields_file.values()) {
            doc.add(field);
        }
        for ( Field field: facetFields_doc.values()) {
            doc.add(field);
        }
        for ( Field field: fields_file.values()) {
            doc.add(field);
        }
        for ( Field field: fields_doc.values()) {
            doc.add(field);
        }
    }

    /*
    Find the date for the line content using the date patterns
     */
    private long get_time(String line, long last_date_ts) {
        Matcher m;
        int listSize = plist.size();
        String perfDateStr;
        Date d=null;
        long date_ts = last_date_ts;
        for (int i=0; i < listSize; i++) {
            // Check all patterns of valid date of the log file if exist in this line
            m = plist.get(i).matcher(line);
            if (m.find()) {
                perfDateStr = m.group(1);
                ft.applyPattern(dlist.get(i));
                try {
                    d = ft.parse(perfDateStr);
                    cal.setTime(d);
                    date_ts = Long.parseLong(rdft.format(d));
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return date_ts;
    }
}
