/*
 * Tails a numbered series of record meta files under the internal directory and, for each record
 * line, indexes host, file and chunk metadata plus the chunk's text lines into a Lucene index with
 * a companion taxonomy index for facets. run reads each line, fix_record_meta turns it into
 * ordered key/value pairs, and those keys update local state (node, file type, offsets,
 * classification) that carries over between lines until a NODENAME entry resets it. Data lines
 * become JSON records through getJson, createUnmatchedJson or getJsonIndexed and are handed to
 * JsonIndexer, and both writers are committed after each metadata record or chunk. The files map,
 * shared by all record builders, holds the last timestamp seen per host:file; it is reloaded in
 * the constructor and saved to receiverhash.txt by terminate. The constructor opens the writers,
 * so it must finish before run starts, and terminate closes them only after run has returned.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonWriter;
import javax.json.stream.JsonParser;

import oracle.rat.tfa.util.ConfigManager;
import oracle.rat.tfa.util.Output;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.facet.FacetsConfig;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyWriter;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public class IndexerReceiverApache implements Runnable {
	/**
	 * Fixed yyyyMMddHHmmssSSS layout; every stored time is text in this layout, and parsed as a
	 * long it is a 17-digit number whose order follows time order.
	 */
	private SimpleDateFormat rdft;
	private SimpleDateFormat ft;
	/**
	 * pList and dList are parallel: dList.get(i) is the SimpleDateFormat pattern for the text
	 * captured by group 1 of pList.get(i).
	 */
	private List<Pattern> pList;
	private List<String> dList;
	private int count = 0;
	/**
	 * Set by terminate and cleared by startup; volatile so the run loop sees the change at its
	 * next line or after its current sleep.
	 */
	private volatile boolean finished = false;
	
	private Calendar cal;
	private SimpleDateFormat format;
	/**
	 * Last parsed line time, kept across calls; when no date is found in a line,
	 * createUnmatchedJson falls back to prev.
	 */
	private Date curr;
	private Date prev;
	private Pattern tp;
	private Matcher match;
	private Document doc;
	private IndexWriter writer;
	private File indexPath;
	
	private Map<String, Field> facetFields_msg;
	private Map<String, Field> facetFields_doc;
	private Map<String, Field> fields_msg;
	private Map<String, Field> fields_doc;
	private FacetsConfig config;
	
	
	/**
	 * Supplies the pattern documents for each file type, which getJson caches in patmap.
	 */
	private MetadataSearcher msearcher;
	private MetadataIndexer mindexer;
	private Map<String, ArrayList<Document>> docsmap = null;

	private JsonIndexer jsonindexer;
	
	private DirectoryTaxonomyWriter taxoWriter;
	/**
	 * Maps a pattern document's critical code to the Eventtype_f label; a code absent from the map
	 * yields null.
	 */
	private HashMap<String,String> event_types;
	
	/**
	 * Every component name taken from a FILETYPE value while running.
	 */
	private Set<String> components;
	/**
	 * Hosts whose Host meta record has been indexed by this instance; only presence matters, the
	 * value is always 1.
	 */
	private Map<String, Integer> hosts;
	private Map<String, String> files; //host:filename to last indexed timestamp (yyyyMMddHHmmssSSS)
	private SearchJsonReceiver datasearcher;
	private String dindex;
	ArrayList<Document> patlist;
	/**
	 * Pattern documents per file type, filled on first use by getJson; patlist is the list getJson
	 * used last.
	 */
	HashMap<String,ArrayList<Document>> patmap;
	
	private String tfar_record_file = null;
	/**
	 * Number of the record meta file being read; it grows by one at each roll-over and is saved as
	 * r.i_seq_no when run exits.
	 */
	private int seq_no;
	/**
	 * Default data-center name given to every record, since no record value sets it.
	 */
	public final String FDC = "DATACENTER";
	public boolean started = false;
	
	private String tfar_record_dir = null;
	private String tfa_home = null;
	
	
	public IndexerReceiverApache(String tfa_home, MetadataSearcher msearcher, String dindex){
		
		// r.i_seq_no must exist and be an integer, or Integer.parseInt throws and construction
		// fails.
		String sseq_no = ConfigManager.getFromRConfigPropertiesFile("r.i_seq_no");				
		seq_no = Integer.parseInt(sseq_no);
		Output.printTrace("got i_seq_no:" + sseq_no, 3);
		this.tfa_home = tfa_home;
		tfar_record_dir = tfa_home + File.separator + "internal";
		// Resume from the saved file number, e.g. seq_no 3 gives internal/tfarrecordmeta_3.info.
		tfar_record_file = tfar_record_dir + File.separator + "tfarrecordmeta_" + Integer.toString(seq_no) + ".info";
		pList = new ArrayList<Pattern>();
		dList = new ArrayList<String>();
		
			
		cal = Calendar.getInstance();
		format = new SimpleDateFormat();
		ft = new SimpleDateFormat();
		match = null;
		prev = new Date();
		curr = new Date();
		
		
		hosts = new HashMap<String, Integer>();
		
		String fname = tfa_home + File.separator + "internal" + File.separator + "receiverhash.txt"; 
		// Reloading the saved per-file timestamps lets lines without a date of their own keep the
		// last time seen before a restart.
		if ( new File(fname).exists() == true ) {
			Output.printTrace("file read_hash_from_file", 3);
			files = read_hash_from_file();
			Output.printTrace("hash:" + files, 3);
		} else {
			files = new HashMap<String,String>();
		}	
		components = new HashSet<String>();
		
		
		
			
			patlist = new ArrayList<Document>();
			patmap = new HashMap<String, ArrayList<Document>>();
			
			indexPath = new File(dindex);
			
			rdft = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			
			
			// Each facet dimension is written to its own index field; the hierarchical ones are
			// counted level by level along their '/' separated path, while _mfname is a flat
			// dimension.
			this.config = new FacetsConfig();
			config.setIndexFieldName("_mpath", "facet_path");
			config.setIndexFieldName("_mdash", "facet_dpath");
			config.setIndexFieldName("_mcpath", "facet_cpath");	
			config.setIndexFieldName("_mepath", "facet_epath");
			config.setIndexFieldName("_mhhost", "facet_host");
			config.setIndexFieldName("_mhftype", "facet_ftype");
			config.setIndexFieldName("_mfname", "Filename_p");
			config.setIndexFieldName("_mcluster", "facet_cluster");
			
			config.setHierarchical("_mpath", true);
			config.setHierarchical("_mdash", true);
			config.setHierarchical("_mcpath", true);	
			config.setHierarchical("_mepath", true);
			config.setHierarchical("_mhhost", true);	
			config.setHierarchical("_mhftype", true);
			config.setHierarchical("_mcluster", true);
			
			// setStart reads indexPath and hands this.config to JsonIndexer, so both are assigned
			// above first.
			setStart(dindex);
			this.dindex = dindex;
			doc = new Document();
			this.msearcher = msearcher;
			mindexer = null;
			docsmap = new HashMap<String,ArrayList<Document>>();
			
			// Codes 1 and 101 both map to Error.
			event_types = new HashMap<String,String>();
			event_types.put("1", "Error");
			event_types.put("2", "Warn");
			event_types.put("3", "Info");
			event_types.put("100", "Change");
			event_types.put("101", "Error");
			
			// Fills pList and dList with the generic date patterns used when no file-type pattern
			// matches.
			initialize_patterns(pList,dList);
			
	}
	
	
	
	/**
	 * Opens the main index in CREATE_OR_APPEND mode, the taxonomy index in a sibling directory,
	 * and builds the searcher and JsonIndexer that share these writers.
	 */
	private void setStart(String dindex) {
		
		try {
			
		Directory directory = FSDirectory.open(indexPath);
		// Taxonomy lives beside the index with "_t" appended, e.g. index /x/idx uses /x/idx_t.
		String taxostr =  indexPath.toString() + "_t";
		
		FSDirectory fs =  FSDirectory.open(new File(taxostr));

		
		CaseInsensitiveWhitespaceAnalyzer aparse = new CaseInsensitiveWhitespaceAnalyzer(Version.LUCENE_47);
		
		// This local writer config shadows the FacetsConfig field; JsonIndexer below gets the
		// field, not this.
		IndexWriterConfig config = new IndexWriterConfig(Version.LUCENE_47, aparse);
		
		config.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
		
		config.setRAMBufferSizeMB(16);
		config.setMaxThreadStates(4);
		
		config.setUseCompoundFile(true);
		
		// clear a stale lock left by a previous run
	    if(directory.fileExists("write.lock")) {
	    	directory.clearLock("write.lock");
	    }		    

	    writer = new IndexWriter(directory, config);
	    
	    taxoWriter = new DirectoryTaxonomyWriter(fs);
	  
	    // Committing at once puts a valid, possibly empty, index and taxonomy on disk before any
	    // record arrives.
	    writer.commit();
	    taxoWriter.commit();
	    datasearcher = new SearchJsonReceiver(dindex);
		jsonindexer = new JsonIndexer(writer,taxoWriter,this.config);
		
		} catch (IOException e) { 
    		System.out.println(Thread.currentThread().getId() + "Indexer::Failed to created Indexer");
    		e.printStackTrace(); 
    	}
		
		
	}

	// Tails the record meta files and indexes the data chunks they point to.
	public synchronized void run() {
	
		
			// run is synchronized, so terminate's close block, which locks the same object, waits
			// until this loop has exited.
			started = true;
			
			 // These locals carry record state from line to line: a line may set only some keys,
			 // and earlier values stay in force until a NODENAME entry resets the classification.
			 String node = null;
		       String fileName = null;
			    node = "NODE";
		        fileName = "FILENAME";
		        String currentOffset = "0";
		        String prevOffset = "0";
		        String chunkid = "0";
		        String chunkSize = "0";
		      String dataToWrite = null;
			    String ftype = null;
			    
		       String ftime = null;   
		       String ltime = null;
		       String lmodified = null;
		        String filesize = null;
		        
		        String component = null;
		        String instance = null;
		        String database = null;
		        String cluster = null;
		        String dc = null;
		        String collection = null;
		        String rnode = null;
		        // Count of data lines indexed since the last NODENAME entry; it is written out as
		        // _mFnumLines when the next NODENAME arrives.
		        long lineNumber = 0;
		        int linesRead = 0;
		        
		        String tfarFile = null;
			try {
				LineNumberReader brr = new LineNumberReader(new FileReader(tfar_record_file));
				// r.i_line_num is how many lines of the current file were handled when run last
				// exited.
				String sline = ConfigManager.getFromRConfigPropertiesFile("r.i_line_num");
				Output.printTrace("got i_line_s:" + sline, 3);
				int line_s = Integer.parseInt(sline);
				// skip lines already processed
				for(int i=0;i<line_s;i++){
					brr.readLine();
				}
				linesRead = line_s;
				while(finished == false){
					String iline = null;
					iline = brr.readLine();
					// End of the file so far: wait 3 seconds and ask the same reader again, which
					// then returns lines appended meanwhile.
					if(iline == null){
						Output.printTrace("waiting 4 more", 4);
						try{
						Thread.sleep(3000);
						}catch(InterruptedException ie){
							System.out.println("interuppt");
						}
						continue;
					}
					linesRead++;
					// roll over to the next record meta file
					if(linesRead == TFARRecordInfo.maxlines){
						// The line just read belongs to the old file and is still processed below;
						// linesRead restarts at 0, e.g. with maxlines N, line N of file 3 switches
						// reading to file 4. File 4 must exist at that moment, or the IOException
						// ends run without saving its position.
						seq_no++;
						brr.close();
						tfar_record_file = tfar_record_dir + File.separator + "tfarrecordmeta_" + Integer.toString(seq_no) + ".info";
						Output.printTrace("Indexer:File change:" + tfar_record_file, 3);
						brr = new LineNumberReader(new FileReader(tfar_record_file));
						linesRead = 0;
					}
					Output.printTrace("Indexer:" + iline, 3);
					// Entries are handled in the order they appear in the line, since
					// LinkedHashMap keeps insertion order, so a key sees the values set by keys
					// before it.
					LinkedHashMap<String,String> lmap = fix_record_meta(iline);
				for (Map.Entry<String, String> entry : lmap.entrySet())
				{
				    String key = entry.getKey();
				    if(key.equals("FILENAME")){
				    	fileName = entry.getValue().trim();
				    	String filekey = node + ":" + fileName;
				    	// Known names override the type from FILETYPE; otherwise a FILETYPE that
				    	// was empty or NULL, held as the string "null", becomes Unclassified here.
				    	if(fileName.contains("tfainfo")) {
				    		ftype = "tfa_info";
				    		component = "TFA";
				    	} else if(fileName.contains("tfajson_lite")){
				    		ftype = "tfajson";
				    		component = "TFA";
				    	} else if(fileName.contains("tfajson")){
				    		ftype = "tfajson";
				    		component = "TFA";
				    	} else if(fileName.contains("tfar_metrics")){
				    		ftype = "_METRICS";
			    			component = "_METRICS";
				    	} else if(ftype.equals("null")){
			    			ftype = "Unclassified";
			    			component = "Unclassified";
			    		}
				    	// A file already in files with no collection had its File meta record
				    	// indexed before, so that record is found by exact type and name, deleted,
				    	// and indexed afresh with the current sizes and times.
				    	if(files.get(filekey) != null && collection.equals("Unclassified")){
				    		//file already indexed
				    		Query fquery = get_query_file(fileName);
				    		jsonindexer.deleteIndex(fquery);
							String data = getMetaJson(
	    							"File",
	    							fileName,  
	    							node,
	    							ftype,
	    							component,
	    							instance,
	    							database,
	    							cluster,
	    							dc,
	    							ftime,
	    							ltime,
	    							lmodified,
	    							filesize,
	    							collection,
	    							rnode
	    					);
							
							jsonindexer.index_json(data);
							
							taxoWriter.commit();
							writer.commit();
				    	} else {
				    		Date lodt = new Date();
				        	cal.setTime(lodt);
				        	String lodts = rdft.format(lodt);
				        	// Only the first sighting of a typed, uncollected, non-metrics file is
				        	// timestamped here; that time is the fallback for its lines until a
				        	// date is parsed from them.
				        	if(files.get(filekey) == null && collection.equals("Unclassified") && !ftype.equals("Unclassified") && !ftype.equals("_METRICS")){
				        		files.put(filekey, lodts);
				        	}
							String data = getMetaJson(
	    							"File",
	    							fileName,  
	    							node,
	    							ftype,
	    							component,
	    							instance,
	    							database,
	    							cluster,
	    							dc,
	    							ftime,
	    							ltime,
	    							lmodified,
	    							filesize,
	    							collection,
	    							rnode
	    					);
							
							jsonindexer.index_json(data);
							taxoWriter.commit();
							writer.commit();
				    	}
				    }else if(key.equals("NODENAME")){
				    		// A new NODENAME closes the previous record: if it indexed lines, its
				    		// chunk record is written with the offsets, chunk values and rnode
				    		// still held from earlier entries, before rnode is replaced below.
				    		if(lineNumber != 0){
				    			indexFileMeta(node,fileName,currentOffset,prevOffset,chunkid,chunkSize,lineNumber,rnode);
				    		}
			    			lineNumber = 0;
					    	
					    	String cname1 = entry.getValue().trim();
					    	// The value is node[,rnode], e.g. "h1,r2" gives node h1 and rnode r2,
					    	// and "h1" alone gives rnode "unknown".
					    	String[] sarr = cname1.split(",");
					    	 node = sarr[0];
					    	 rnode = "unknown";
					    	if(sarr.length >= 2){
					    		rnode = sarr[1];
					    	}
					    	
					    	// Each host gets one Host meta record per instance, with NA for the
					    	// file-only fields.
					    	if(hosts.get(node) == null){
					    		hosts.put(node,1);
								String jhost = getMetaJson(
	    								"Host",
	    								node,
	    								node,
	    								"NA",
	    								"NA",
	    								instance,
	    								database,
	    								cluster,
	    								dc,
	    								"NA",
	    								"NA",
	    								"NA",
	    								"NA",
	    								"NA",
	    								rnode
	    						);
								jsonindexer.index_json(jhost);
	    						
	    				    	taxoWriter.commit();
	    				    	
	    				        writer.commit();
					    	}
					    	// Start of a record: ftype becomes null so the next FILETYPE entry is
					    	// taken, and the classification goes back to the defaults.
					    	ftype = null;
					    	component = null;
					    	instance = "Unclassified";
					    	database = "Unclassified";
					    	cluster = "Unclassified";
					    	dc = FDC;
					    	collection = "Unclassified";
				    	
				    }else if(key.equals("CURRENTOFFSET")) {
				    	currentOffset = entry.getValue();
				    }else if(key.equals("PREVOFFSET")){
				    	prevOffset = entry.getValue();
				    }else if(key.equals("CHUNKID")){
				    	chunkid = entry.getValue();
				    }else if(key.equals("CHUNKSIZE")){
				    	chunkSize = entry.getValue();
				    }else if(key.equals("FIRSTTIME")){
				    	ftime = entry.getValue();
				    }else if(key.equals("LASTTIME")){
				    	ltime = entry.getValue();
				    }else if(key.equals("LASTMODIFIED")){
				    	lmodified = entry.getValue();
				    }else if(key.equals("FILESIZE")){
				    	filesize = entry.getValue();
				    }else if(key.equals("TFARFILE")){
				    	tfarFile = entry.getValue();
				    }else if(key.equals("FILETYPE") ){
				    	 // ftype is null only between a NODENAME and the first FILETYPE or
				    	 // FILENAME after it, so at most one FILETYPE is taken per record.
				    	 if(ftype == null ||ftype == "NULL"){
				    	// value is ftype~component~instance~database~cluster~collection
				    	String sval = entry.getValue();
				    	if(sval.equals("") || sval.equals("NULL")){
				    		 ftype = "null";
				    		component = "Unclassified";
				    		instance = "Unclassified";
				    		database = "Unclassified";
				    		cluster = "Unclassified";
				    		dc = FDC;
				    		collection = "Unclassified";
				    	} else if(sval.indexOf("~") >= 0){
				    		// split with -1 keeps empty fields, e.g. "log~DB~i1~d1~~" gives six
				    		// fields, the last two empty, so cluster and collection become
				    		// Unclassified and cluster then takes the node name.
				    		String[] splitstr = sval.split("~", -1);
				    		int slen = splitstr.length;
				    		ftype = splitstr[0];
				    		if(ftype.isEmpty() || ftype.equalsIgnoreCase("null")){
				    			ftype = "Unclassified";
				    		}
				    		if(slen >= 2){
				    			 component = splitstr[1];
				    			 if(component.isEmpty() || component.equalsIgnoreCase("null")){
					    			 component = "Unclassified";
					    		}
				    		} else {
				    			component = "Unclassified";
				    		}
				    		 
				    		if(slen >= 3){
				    			 instance = splitstr[2];
				    			 if(instance.isEmpty() || instance.equalsIgnoreCase("null")){
						    			 instance = "Unclassified";
						    		}
				    		} else {
				    			instance = "Unclassified";
				    		}		 
				    		if(slen >= 4){
				    			 database = splitstr[3];
				    			 if(database.isEmpty() || database.equalsIgnoreCase("null")){
						    			 database = "Unclassified";
						    		}
				    		} else {
				    			database = "Unclassified";
				    		}
				    		if(slen >= 5){
				    			 cluster = splitstr[4];
				    			 if(cluster.isEmpty() || cluster.equalsIgnoreCase("null")){
						    			 cluster = "Unclassified";
						    		}
				    		} else {
				    			cluster = "Unclassified";
				    		}
				    		// The collection field is read only when there are at least five "~"
				    		// separators. split keeps trailing empty strings, so "a~b~c~d~e~"
				    		// gives an empty collection field.
				    		if(countOccurrences(sval,'~') >= 5){
				    			collection = splitstr[5];
				    			 if(collection.isEmpty() || collection.equalsIgnoreCase("null")){
						    			 collection = "Unclassified";
						    		}
				    		} else {
				    			collection = "Unclassified";
				    		}
				    		 
				    	} else {
				    		 // No separator: the whole value is the file type and every other
				    		 // field is Unclassified.
				    		 ftype = sval;
				    		 
				    		 component = "Unclassified";
				    		 instance = "Unclassified";
				    		 database = "Unclassified";
				    		 cluster = "Unclassified";
				    		 dc = FDC;
				    		 collection = "Unclassified";
				    	}
				    	 // An unnamed cluster is grouped under its node, so such a node forms its
				    	 // own cluster; dc is not read from the value and keeps what NODENAME set.
				    	 if(cluster.equals("Unclassified"))
		    				 cluster = node;
		    			if(dc.equals("Unclassified"))
		    				dc = FDC;
		    			
		    			components.add(component);
				    	}
				        
				    }
				 
				}
				// A cinfo record indexes the whole referenced file as one data record and skips
				// the chunk read; continue also skips the commit below, so it becomes searchable
				// with a later commit.
				if(ftype.equals("cinfo")){
					BufferedReader reader = new BufferedReader(new FileReader(tfarFile));
					String everything = null;
					try{
					    StringBuilder sb = new StringBuilder();
					    String line = reader.readLine();

					    while (line != null) {
					        sb.append(line);
					        sb.append(System.lineSeparator());
					        line = reader.readLine();
					    }
					    everything = sb.toString();
					} finally {
					    reader.close();
					}
					String sj = getJson(
							fileName, 
							node, 
							everything, 
							ftype,
							currentOffset, 
							prevOffset,
							chunkid,
							chunkSize,
							lineNumber,
							component,
							instance,
							database,
							cluster,
							dc,
							rnode);
					jsonindexer.index_json(sj);
					continue;
				} else if(collection.equals("Unclassified")){
					// The chunk is CHUNKSIZE bytes starting at CURRENTOFFSET of TFARFILE;
					// readFully throws if the file ends before that many bytes.
					RandomAccessFile raf = new RandomAccessFile(tfarFile, "r");
					long cursor = Long.parseLong(currentOffset);
					int dataToRead = Integer.parseInt(chunkSize);
					Output.printTrace("dataLength to read=" + dataToRead, 3);
					Output.printTrace("data to read from file=" + tfarFile, 3);
					raf.seek(cursor);
					byte[] dataBuffer = new byte[dataToRead];

			    String everything = null;
			    try {
			    	raf.readFully(dataBuffer);
			        // Bytes are decoded with the platform default charset.
			        everything = new String(dataBuffer);
			        
			    } catch(Exception e) { 
			    	Output.printTrace("IndexerReceiverApache:Failed to read data from file " + tfarFile, 1 );
			    	continue;
			    }
			    try {
					raf.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			    // Handles both \n and \r\n line ends; split drops trailing empty strings, so a
			    // chunk ending in a newline adds no empty line.
			    String[] splitLines = everything.split("\\r?\\n");
				for(int k = 0;k < splitLines.length; k++){
					dataToWrite = splitLines[k];
					// Lines of a .json metrics file are indexed with their JSON keys as extra
					// facet fields and committed one by one; they do not advance lineNumber, and
					// other lines of a tfar_metrics file are not indexed at all.
					if(ftype != null && ftype.equals("_METRICS") && fileName.contains(".json")){
							String facetj2 = getJsonIndexed(
									fileName,
									node,
									dataToWrite,
									ftype,
									component,
									instance,
									database,
									cluster,
									dc,
									rnode);
							jsonindexer.index_json(facetj2);
							taxoWriter.commit();
							writer.commit();
					} else if(collection.equals("Unclassified") && !fileName.contains("tfar_metrics")){
					
					// Numbering is 1-based and keeps rising across chunks until the next NODENAME
					// resets it.
					lineNumber++;
					String sj = getJson(
							fileName, 
							node, 
							dataToWrite, 
							ftype,
							currentOffset, 
							prevOffset,
							chunkid,
							chunkSize,
							lineNumber,
							component,
							instance,
							database,
							cluster,
							dc,
							rnode);
					
					jsonindexer.index_json(sj);	
					}
					
				}
				// the chunk's lines are committed with it, so a search finds them at once
				taxoWriter.commit();
				writer.commit();
				}
				
			}
			// The read position is saved only here, when the loop ends through finished; if an
			// IOException ends the thread, the position saved earlier stays.
			ConfigManager.set("r.i_seq_no", Integer.toString(seq_no),"INTEGER");
			ConfigManager.set("r.i_line_num",Integer.toString(linesRead),"INTEGER");
			
			brr.close();
			} catch (IOException e) { 
				 
				System.out.println("IndexerReceiverApache:" + Thread.currentThread().getId() +  " Thread died");
	    		
	    		e.printStackTrace(); 
			}
		
	}
	

	/**
	 * Splits "KEY=value;KEY=value" into an ordered map with both sides trimmed, e.g.
	 * "NODENAME=h1,r1; FILENAME=/x/a.log" gives NODENAME to "h1,r1" and FILENAME to "/x/a.log".
	 * Only the text between the first and second '=' is kept, a part with nothing after its '=' or
	 * with no '=' throws ArrayIndexOutOfBoundsException, a repeated key keeps its first position
	 * with its last value, and a trailing ';' adds nothing.
	 */
	public LinkedHashMap<String,String> fix_record_meta(String mes) {
		String[] splitstr = mes.split(";");

		LinkedHashMap<String, String> map = new LinkedHashMap<String,String>();
		
		for (int i = 0; i < splitstr.length; i++) {

			map.put(splitstr[i].split("=")[0].trim(),splitstr[i].split("=")[1].trim());

		}

		return map;
	}
	
	
	
	/**
	 * Both terms are MUST and TermQuery does no analysis, so a document matches only when its
	 * stored terms equal these values exactly.
	 */
	public Query get_query_hostModel(String hostname){
		BooleanQuery query = new BooleanQuery();
			TermQuery nodeQuery = new TermQuery(new Term("_mtype", "hostmodel"));
			query.add(new BooleanClause(nodeQuery, BooleanClause.Occur.MUST));
				TermQuery hostQuery = new TermQuery(new Term("_mhostname", hostname));
				query.add(new BooleanClause(hostQuery, BooleanClause.Occur.MUST));
		return query;
	}
	
	public Query get_query_json(String hostname){
		BooleanQuery query = new BooleanQuery();
			TermQuery nodeQuery = new TermQuery(new Term("_mtype", "topology"));
			query.add(new BooleanClause(nodeQuery, BooleanClause.Occur.MUST));
				TermQuery hostQuery = new TermQuery(new Term("Hostname", hostname));
				query.add(new BooleanClause(hostQuery, BooleanClause.Occur.MUST));
		return query;
	}
	
	/**
	 * run uses this to delete the earlier File meta record of a file before indexing it again.
	 */
	public Query get_query_file(String filename){
		BooleanQuery query = new BooleanQuery();
			TermQuery nodeQuery = new TermQuery(new Term("_mtype", "File"));
			query.add(new BooleanClause(nodeQuery, BooleanClause.Occur.MUST));
				TermQuery hostQuery = new TermQuery(new Term("_mname", filename));
				query.add(new BooleanClause(hostQuery, BooleanClause.Occur.MUST));
		return query;
	}
	
	/**
	 * Chunk record for the record just closed: offsets, chunk id and size are trimmed and parsed
	 * as longs, so a non-numeric value throws NumberFormatException.
	 */
	public String getFileMetaJson(String node, String filename,
			String currentOffset, String prevOffset, String chunkId,
			String chunkSize, Long numLines, String rnode) {
		JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
		
		jsonObjectBuilder.add("_mFnode",node.trim());
		jsonObjectBuilder.add("_mFfilename", filename.trim());
		jsonObjectBuilder.add("_mFcurrentOffset", Long.parseLong(currentOffset.trim()));
		jsonObjectBuilder.add("_mFprevOffset", Long.parseLong(prevOffset.trim()));
		jsonObjectBuilder.add("_mFchunkid", Long.parseLong(chunkId.trim()));
		jsonObjectBuilder.add("_mFchunkSize", Long.parseLong(chunkSize.trim()));
		jsonObjectBuilder.add("_mFnumLines", numLines);
		jsonObjectBuilder.add("_mrnode", rnode);
		JsonObject jsonObject = jsonObjectBuilder.build();
		
			StringWriter strWtr = new StringWriter();
			JsonWriter jsonWtr = Json.createWriter(strWtr);
			jsonWtr.writeObject(jsonObject);
			jsonWtr.close();
		
		return strWtr.toString();
	}
	
	
	/**
	 * Indexes the chunk record and commits the taxonomy before the index, so facet ordinals that
	 * the index refers to are already on disk.
	 */
	public void indexFileMeta(String node, String filename,
			String currentOffset, String prevOffset, String chunkId,
			String chunkSize, Long numLines,String rnode) throws IOException {

		String jsonStr = getFileMetaJson(
							node, 
							filename, 
							currentOffset, 
							prevOffset, 
							chunkId, 
							chunkSize, 
							numLines,
							rnode
		);
		 jsonindexer.index_json(jsonStr);	
		 taxoWriter.commit();
	        writer.commit();
		
	}
	
	// Flattens a JSON string into "<key>_f" facet fields; only string and number values are kept.
	public String getFacetJson(String data){
    	// key holds the most recent KEY_NAME, so all values in an array go under the array's key
    	// and nested object keys land flat at the top level, with a repeated key keeping its last
    	// value. Numbers are read with getLong, so 2.7 becomes 2. A line that is not JSON fails on
    	// its first event, is caught, and yields "{}".
    	JsonObjectBuilder json = Json.createObjectBuilder();
    	JsonParser parser = Json.createParser(new StringReader(data));
		String key = null;
		try {
			while (parser.hasNext()) {		
				JsonParser.Event event = parser.next();
				switch (event) {
				case KEY_NAME: 
					key = parser.getString();
					break;
				case VALUE_STRING:
					String value = parser.getString();
					json.add(key.trim() + "_f" , value);
					break;
				case VALUE_NUMBER:
					Long l = parser.getLong();
					json.add(key.trim() + "_f", l);
					break;
				case VALUE_FALSE:
					System.out.println("Got false for key:"+key);
					break;
				case VALUE_TRUE:
					System.out.println("Got true for key:"+key);
					break;
				case VALUE_NULL:
					System.out.println("Got null for key:"+key);
					break;
				default:					
					break;
				}
			}
		} catch(Exception e) { 
			System.out.println("Exception while parsing string " + data);
	    } 
		parser.close();

		JsonObject jsonObject = json.build();
		
			StringWriter strWtr = new StringWriter();
			JsonWriter jsonWtr = Json.createWriter(strWtr);
			jsonWtr.writeObject(jsonObject);
			jsonWtr.close();
			
		
		return strWtr.toString();
		
    }

	public String getaddedcomponent_hostmodel(String hostname, String cluster){
		// e.g. host h1 and cluster c1 give "h1;c1::c_1:0,c_2:0,c_3:0,c_n:0".
		String counts = "c_1:0,c_2:0,c_3:0,c_n:0";
		return hostname + ";" + cluster + "::" + counts;
	}
	
	// Appends max_time to the cindex-th counter of the given host's entry in the host model string.
	public String getupdated_hostModel(String hostname, int cindex, String hostmodel, String max_time){
		// The host model is entries "name::c_1:v,c_2:v,c_3:v,c_n:v" joined by ';'; going through a
		// TreeMap means the result lists the entries sorted by name, whatever their input order.
		String[] splitstr = hostmodel.split(";");
		Map<String, String> map = new TreeMap<String,String>();
		for(int i =0 ; i < splitstr.length; i++){
			String[] splits = splitstr[i].split("::");
			map.put(splits[0], splits[1]);
		}
		String component = map.get(hostname);
				String[] arr = component.split(",");
				// cindex is 1-based: with counters "c_1:0,c_2:0,c_3:0,c_n:0", cindex 2 and
				// max_time T, the zero is replaced to give c_2:T, and a later call with U appends
				// to give c_2:T|U.
				int index = cindex - 1;
				String arrval = arr[cindex - 1];
				String[] arr1 = arrval.split(":"); 
				String value = null;
				if(arr1[1].equals("0")){
					value = arr1[0] + ":" + max_time;
				} else { 
					value = arr1[0] + ":" + arr1[1] + "|" + max_time;
				}
				StringBuilder builder = new StringBuilder();
				for(int c =0 ; c < arr.length;c++){
					if(c!=index){
						builder.append(arr[c]);
						if(c!=arr.length -1){
							builder.append(",");
						}
					} else
						
						builder.append(value + ",");
					
				}
				
				String newcomponents = builder.toString();
		
		StringBuilder nodebuild = new StringBuilder();
			String nodestate = hostname + "::" + newcomponents;
			String dcomp = "";
			for (Map.Entry<String,String> mapentry : map.entrySet()) {
				
				String name = mapentry.getKey();
			
				String cvalue = mapentry.getValue();
				if(!name.equals(hostname))
				nodebuild.append(name + "::" + cvalue + ";");
				else 
				nodebuild.append(nodestate + ";");
			}
			dcomp = nodebuild.toString();
			
			// Drops the ';' appended after the last entry.
			dcomp = dcomp.substring(0, dcomp.length() - 1);
		
		return dcomp;
		
	}
	

	
	
    /**
     * Builds a search request as SearchJsonReceiver reads it: empty query text, a fixed from/to
     * window in the rdft layout, the first page of up to 100 hits, and an fq filter selecting the
     * host model of hostname. A new searcher on dindex runs it rather than the datasearcher field.
     */
    public JsonObject get_hostModel(String hostname){
    	JsonObjectBuilder builder = Json.createObjectBuilder();
    	builder.add("q","");
    	builder.add("from","20150101000000000");
    	builder.add("to","20160101000000000");
    	builder.add("pagenum","1");
    	builder.add("paging","100");
    	builder.add("fq","_mtype=hostmodel;_mhostname=" + hostname.trim());
    	JsonObject jsonObj = builder.build();
		StringWriter strWtr = new StringWriter();
		JsonWriter jsonWtr = Json.createWriter(strWtr);
		jsonWtr.writeObject(jsonObj);
		jsonWtr.close();
		String sjs = strWtr.toString();
		SearchJsonReceiver sr = new SearchJsonReceiver(dindex);
		return sr.get_result_injobj(sjs);
    }
	
	
	/**
	 * Each component gets zeroed counters, e.g. components A and B give
	 * "A::c_1:0,c_2:0,c_3:0,c_n:0;B::c_1:0,c_2:0,c_3:0,c_n:0" in the set's iteration order, stored
	 * as both Contents and _mdpath_f. components2 must not be empty, since dropping the final ';'
	 * would then use -1 as the substring end.
	 */
	public void index_hostModel(String hostname, Set<String> components2, String cluster){
		JsonObjectBuilder builder = Json.createObjectBuilder();
		builder.add("_mtype_f", "hostmodel");
		builder.add("_mhostname_f", hostname);
		builder.add("_mclustername_f", cluster);
		Iterator<String> iterator = components2.iterator();
		JsonObjectBuilder jcomp = Json.createObjectBuilder();
		StringBuilder b = new StringBuilder();
		while (iterator.hasNext()) {
			String jn2 = iterator.next();
			String comp = "c_1:0,c_2:0,c_3:0,c_n:0";
			b.append((jn2));
			b.append("::");
			b.append(comp);
			b.append(";");
		}
		String contents = b.toString();
		String path = contents.substring(0, contents.length() - 1);
		builder.add("Contents", contents.substring(0, contents.length() - 1));
		builder.add("_mdpath_f", path);
		// Time_f and ITime_f are both the current time in the rdft layout read as a long.
		Long time_s = Long.parseLong(rdft.format(new Date()));
		builder.add("ITime_f", time_s);
		builder.add("Time_f", time_s);
		JsonObject jsonObject = builder.build();
		StringWriter strWtr = new StringWriter();
		JsonWriter jsonWtr = Json.createWriter(strWtr);
		jsonWtr.writeObject(jsonObject);
		jsonWtr.close();
		String jsonStr = strWtr.toString();
		jsonindexer.index_json(jsonStr);
		try {
			taxoWriter.commit();
			writer.commit();
		} catch (IOException e) { 
    		System.out.println(Thread.currentThread().getId() + "Indexer::Failed to created Indexer");
    		e.printStackTrace(); 
    	}
	}
	
	public void index_hostModel_content(String hostname, String cluster, String content){
		JsonObjectBuilder builder = Json.createObjectBuilder();
		builder.add("_mtype_f", "hostmodel");
		builder.add("_mhostname_f", hostname);
		builder.add("_mclustername_f", cluster);
		// The path sits under a fixed /hostModel/dc1 prefix, followed by cluster, host and the
		// trimmed content.
		String path = "/hostModel" + "/" + "dc1" + "/" + cluster + "/" + hostname + "/" + content.trim();
		builder.add("Contents", content.trim());
		builder.add("_mdpath_f", path);
		Long time_s = Long.parseLong(rdft.format(new Date()));
		builder.add("ITime_f", time_s);
		builder.add("Time_f", time_s);
		JsonObject jsonObject = builder.build();
		StringWriter strWtr = new StringWriter();
		JsonWriter jsonWtr = Json.createWriter(strWtr);
		jsonWtr.writeObject(jsonObject);
		jsonWtr.close();
		String jsonStr = strWtr.toString();
		jsonindexer.index_json(jsonStr);
		try {
			taxoWriter.commit();
			writer.commit();
		} catch (IOException e) { 
    		System.out.println(Thread.currentThread().getId() + "Indexer::Failed to created Indexer");
    		e.printStackTrace(); 
    	}
	}

	// Builds the data record and merges the facet fields of the JSON content into it.
	public  String getJsonIndexed(String filename, String node, String data,String ftype,
			String component,String instance,String database,String cluster,String dc, String rnode) throws IOException{
		
		// Contents keeps the raw line, and both time fields are the indexing time; no date is
		// parsed from the line.
		JsonObjectBuilder builder = Json.createObjectBuilder();
		
		builder.add("rnode_f", rnode);
		
				builder.add("Contents", data);
				builder.add("Hostname_f", node);
				builder.add("Filename_f", filename);
				builder.add("Filetype_f", ftype);
				builder.add("Component_f", component);
				builder.add("Instance_f", instance);
				builder.add("Database_f", database);
				builder.add("Cluster_f", cluster);
				builder.add("DC_f", dc);
				builder.add("_dtype_f", "data");
				Long time_s = Long.parseLong(rdft.format(new Date()));
				builder.add("Time_f", time_s);
				builder.add("ITime_f", time_s);
		
			JsonObject jsonObject = builder.build();
			StringWriter strWtr = new StringWriter();
			JsonWriter jsonWtr = Json.createWriter(strWtr);
			jsonWtr.writeObject(jsonObject);
			jsonWtr.close();
			String jsonStr = strWtr.toString();
			String facetj = getFacetJson(data);
			// Joins two JSON objects by text: the closing brace of the record is dropped and the
			// opening brace of the facet object is dropped, giving one object. When the facet
			// object is empty the record is returned as it is.
			if(facetj.trim().length() > 2){
			// e.g. {"a":1} and {"x_f":2} join as {"a":1,"x_f":2}.
			jsonStr = jsonStr.substring(0,jsonStr.length() - 1);
			jsonStr = jsonStr + "," + facetj.substring(1,facetj.length());
			}
			
			return jsonStr;
			
	}

	/**
	 * Clears finished so a following run keeps looping; it does not start a thread itself.
	 */
	public void startup() {
		System.out.println("Indexer consumer::Starting\n");
		finished = false;
	}	
	/**
	 * Closes the taxonomy writer before the index writer, then saves files. An IOException from
	 * either close skips the save. finished is set first, and the writers are closed only once run
	 * has left its loop, after its current 3 second sleep or line.
	 */
	public void terminate() {
		finished = true;
		try {
			try {
				System.out.println("Indexer consumer::stopping\n");
				synchronized (this) {
					taxoWriter.close();
					writer.close();
					// files reaches disk only here, so timestamps gathered since the last
					// terminate are not kept if the process stops any other way.
					write_hash_to_file(files);
				}
			} catch (IOException e) { 
	    		e.printStackTrace(); 
	    	}
		} finally {
		}
	}
	
	/**
	 * Merges rather than replaces: the existing properties are loaded first and each map entry
	 * overlays its key, so keys no longer in the map stay in the file. Properties escapes ':' in
	 * keys when storing and unescapes it when loading, so host:file keys come back unchanged.
	 * Failures are only traced.
	 */
	public void write_hash_to_file(Map<String,String> hash) {
		String fname = tfa_home + File.separator + "internal" + File.separator + "receiverhash.txt"; 
		File efile = new File(fname);
		if (!efile.exists())
		{
			try {
				efile.createNewFile();
			} catch (IOException e) {
				System.out.println("FIle creation Failed");
				e.printStackTrace();
			}
		}
		try {
			FileInputStream in = new FileInputStream(fname);
			Properties props = new Properties();
			props.load(in);
			in.close();
			for (Map.Entry<String,String> entry : hash.entrySet())
			{
				Output.printTrace("write_hash_to_file:" + entry.getKey() + "+" + entry.getValue(), 3);
				props.setProperty(entry.getKey(), entry.getValue());
			}
			FileOutputStream out = new FileOutputStream(fname);
			props.store(out, null);
			out.close();
		}
		catch(IOException e) {
			
			Output.printTrace("IOException while updating rconfig file: " + e.getMessage(), 3);
		}
		catch(Exception e) {
			Output.printTrace("Exception while updating rconfig file " + e.getMessage(), 3);
		}
		
	}
	
	/**
	 * Copies every property into a fresh map; on any failure it is traced and whatever was copied
	 * is returned, an empty map if the load itself failed.
	 */
	public Map<String,String> read_hash_from_file() {
		String fname = tfa_home + File.separator + "internal" + File.separator + "receiverhash.txt"; 
		Map<String,String> hash = new HashMap<String,String>();
		try {
			FileInputStream in = new FileInputStream(fname);
			Properties props = new Properties();
			props.load(in);
			in.close();
			Set<String> keys = props.stringPropertyNames();
			for(String key : keys){
				String value = props.getProperty(key);
				Output.printTrace("read_hash_from_file:" + key + "+" + value, 3);
				hash.put(key,value);
			}
		}
		catch(IOException e) {
			Output.printTrace("IOException while updating rconfig file: " + e.getMessage(), 3);
		}
		catch(Exception e) {
			Output.printTrace("Exception while updating rconfig file " + e.getMessage(), 3);
		}
		return hash;
	}
	
	public String getFileName(String sfile) {
		String fname = sfile;
		// e.g. "/var/log/a.log" gives "a.log"; a name without '/' comes back unchanged.
		int botfound = fname.lastIndexOf("/");

		if (botfound >= 0)
			fname = fname.substring(botfound + 1);
		return fname;
	}

	// Builds the data record for one line, using the file type's patterns when one matches.
	public String getJson(String filename, String mhostname, String data,String ftype,
			String currentOffset, String prevOffset, String chunkid, String chunkSize,
			long lineNumber,String component,String instance,String database,String cluster,String dc, String rnode) throws IOException{
		
		// Same host:filename key that run uses, so parsed times here feed the file's fallback
		// time.
		String filekey = mhostname + ":" + filename;
		// Pattern docs for a file type are fetched once and cached, an empty result included, so
		// docs added for that type later are not seen by this instance.
		if(patmap.containsKey(ftype)){
			patlist = patmap.get(ftype);
		} else {
			patlist = msearcher.get_query_docs("Filetype",ftype);
			Output.printTrace("IndexerReceiverApache::"  + patlist.size() + ":" + ftype, 3);
			patmap.put(ftype, patlist);
		}
		int psize = patlist.size();
		String cleansedContent = data;
		Pattern p = null;
		String date = null;
		JsonObjectBuilder builder = Json.createObjectBuilder();
		boolean matchPattern = false;
	
		String[] dbfields = {"pattern_text", "date_pattern", "date_pos", "match", "Patid", "dtype", "name" };
		List<String> fields = new ArrayList<String>(Arrays.asList(dbfields));
		
		// Patterns are tried in list order and the loop stops at the first whose pattern_text
		// finds a match anywhere in the line.
		for (int k = 0; k < psize && matchPattern == false; k++) {

			try {
				Document doc = patlist.get(k);
				p = Pattern.compile(doc.get("pattern_text"));
				Matcher match4 = p.matcher(cleansedContent);
				if (match4.find()) {
						matchPattern = true;
					String dpattern = doc.get("date_pattern");
					// date_pattern NA means the pattern carries no time, so the file's last stored
					// time is used; otherwise group date_pos is parsed with date_pattern and
					// becomes the file's new last time.
					if(!dpattern.equals("NA") ){
						format.applyPattern(dpattern.trim());
						int grp_pos = Integer.parseInt(doc.get("date_pos").trim());
						try {
							curr = format.parse(match4.group(grp_pos).trim());
							prev = curr;
							cal.setTime(curr);
							date = rdft.format(curr);
							files.put(filekey, date);
						} catch (ParseException e) {
							System.out.println("Parse error");
							
							e.printStackTrace();
						}
					} else {
						date = files.get(filekey);
						
					}
					// Long.parseLong throws NumberFormatException on null as well as on bad text,
					// so a line with no parsed date and no stored file time gets the current time.
					long timestamp = 0;
					
					try{
					timestamp = Long.parseLong(date);
					}catch(NumberFormatException nfe){
						System.out.println("Excpetion in parsing " + date);
						nfe.printStackTrace();
						timestamp = Long.parseLong(rdft.format(new Date()));
					}
					// match N stores groups 1..N under the doc's name1..nameN plus "_f", e.g.
					// match 2 with name1 user and name2 code adds user_f and code_f.
					int mcount = Integer.parseInt(doc.get("match"));
					
					if(mcount > 0){
						for(int mi =1;mi <= mcount; mi++){
							String fname = doc.get("name" + Integer.toString(mi));
								builder.add(fname + "_f", match4.group(mi));
						}
					}
					String dtype = doc.get("dtype");
					// A critical code sets Critical_f and its mapped Eventtype_f; an Events
					// pattern without a code is labelled Info.
					if( dtype != null && !dtype.equals("NA")){
						
						builder.add("_mtype_f",dtype);
						builder.add("_mname_f",doc.get("Patid"));
						String critical = doc.get("critical");
						if(!critical.equals("NA") && !critical.equals("")) {
							builder.add("Critical_f", critical);
							builder.add("Eventtype_f", event_types.get(critical));
						} else if(dtype.equals("Events")){
							builder.add("Eventtype_f", event_types.get("3"));
						}
						if(dtype.equals("Events")){
							builder.add("Eventname_f", doc.get("Patid"));
							builder.add("_mepath_f", "/" + component + "/" + doc.get("Patid") + "%");
						}
						
					}
					builder.add("Contents", cleansedContent);
					builder.add("Hostname_f", mhostname);
					builder.add("Filename_f", filename);
					builder.add("Filetype_f", ftype);
					builder.add("Component_f", component);
					builder.add("Instance_f", instance);
					builder.add("Database_f", database);
					builder.add("Cluster_f", cluster);
					builder.add("DC_f", dc);
					builder.add("rnode_f", rnode);
					
					builder.add("Time_f", timestamp);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				matchPattern = false;
				builder = Json.createObjectBuilder();
			} 
			
		}

		// No file-type pattern matched or every match failed, so the generic date patterns and
		// plain fields fill the fresh builder.
		if(matchPattern == false){
			builder = createUnmatchedJson(
						filename, 
						mhostname, 
						cleansedContent, 
						builder, 
						ftype,
						component,
						instance,
						database,
						cluster,
						dc,
						rnode);
		}
		int lastSlash = filename.lastIndexOf('/');
		// Requires lastSlash > 0, so a name whose only '/' is at position 0, such as /a.log, gets
		// no SFilename_f.
		if(lastSlash > 0){
			String sfname = filename.substring(lastSlash + 1);
			builder.add("SFilename_f", sfname);
		}
		
		
		// Offsets, chunk values and the line number are added to every data line, matched or not;
		// ITime_f is the indexing time while Time_f is the line's own time.
		builder.add("CurrentOffset_f", Long.parseLong(currentOffset));
		builder.add("prevOffset_f", Long.parseLong(prevOffset));
		
		builder.add("chunkid_f", Long.parseLong(chunkid));
		builder.add("chunkSize_f", Long.parseLong(chunkSize));
		builder.add("LineNumber_f", lineNumber);
		builder.add("ITime_f", Long.parseLong(rdft.format(new Date())));
		builder.add("_dtype_f", "data");
		
	
			JsonObject jsonObject = builder.build();
			
			StringWriter strWtr = new StringWriter();
			JsonWriter jsonWtr = Json.createWriter(strWtr);
			jsonWtr.writeObject(jsonObject);
			jsonWtr.close();
			return strWtr.toString();
	}
	
	
	public String getMetaJson(String type,String filename, String mhostname, String ftype,
			String component,String instance,String database,String cluster,String dc, String firstTimestamp,
			String lastTimestamp,
			String lastModified,
			String fileSize,
			String collection, String rnode) throws IOException{
		
		// Builds the meta record for a Host or File; only File gets the directory, path and
		// classification facet fields.
		String datetime = null;
		JsonObjectBuilder builder = Json.createObjectBuilder();
		
		builder.add("_mtype_f", type);
		builder.add("_mname_f", filename);
		builder.add("_mContents", filename);
		builder.add("Contents", filename);
		builder.add("_dtype_f", "meta");
		builder.add("_mhost_f", mhostname);
		builder.add("Hostname_f", mhostname);
		builder.add("_mHostname_f", mhostname);
		builder.add("Filename_f", filename);
		builder.add("_mFilename_f", filename);
		builder.add("Filetype_f", ftype);
		builder.add("_mFiletype_f", ftype);
		if(type.equals("File")){
			builder.add("_mfname_f", filename);
			String parent = new File(filename).getParent();
			String cname = "Streamed";
			// A name with no parent directory is used as its own directory.
			if(parent == null){
				builder.add("_mdirectory_f", filename);
			} else if(!collection.equals("Unclassified") && type.equals("File")){
				// With a named collection the directory is cut to start at its first '/', e.g.
				// parent "c1/x/y" gives "/x/y", while a parent already starting with '/' is kept
				// whole.
				int slashIndex = parent.indexOf('/');
				if(slashIndex >= 0){
					String subfname = parent.substring(slashIndex);
					builder.add("_mdirectory_f", subfname);
				} else {
					builder.add("_mdirectory_f", parent);
				}
				cname = collection;
				
			} else {
				builder.add("_mdirectory_f", parent);
			}
			String filename2;
			if(filename.lastIndexOf("/") >= 0){
				filename2 = filename.substring(filename.lastIndexOf("/")+1); 

			} else {
				filename2 = filename;
			}
			builder.add("_msfname_f", filename2);
			builder.add("_mftype_f", ftype);
			builder.add("_mfcomponent_f", component);
			
			// For host h1 and /var/log/a.log: filename becomes "/var/log/a.log%", filename1
			// "~var~log~a.log%", and _mpath_f "/h1/var/log/a.log%h1:~var~log~a.log%"; a relative
			// name gets a '/' inserted after the host.
			filename = filename + "%";
			String filename1 = filename.replaceAll("/", "~");
			if(filename.startsWith("/")){
				builder.add("_mpath_f", "/" + mhostname + filename + mhostname + ":" + filename1);
			} else {
				builder.add("_mpath_f", "/" + mhostname + "/" + filename + mhostname + ":" + filename1);
			}
			
			// With component C and type T the same file gives _mhftype_f
			// "/C/T/a.log%h1:~var~log~a.log%", and _mhhost_f puts "/h1" in front of that.
			String ffff = "/" + component + "/" + ftype + "/" + filename2 + "%" + mhostname + ":" + filename1;
			builder.add("_mhftype_f", "/" + component + "/" + ftype + "/" + filename2 + "%" + mhostname + ":" + filename1);
			builder.add("_mhhost_f", "/" + mhostname + ffff);
			// The _mdash facet is filled only for the four components listed here.
			if(component.equals("OS") || component.equals("ASM") || component.equals("CRS") || component.equals("RDBMS")){
				builder.add("_mdash_f", "/" + component + "%");
			}
			
			builder.add("Component_f", component);
			builder.add("_mComponent_f", component);
			builder.add("Instance_f", instance);
			builder.add("_mInstance_f", instance);
			builder.add("Database_f", database);
			builder.add("_mDatabase_f", database);
			builder.add("Cluster_f", cluster);
			builder.add("_mCluster_f", cluster);
			builder.add("DC_f", dc);
			builder.add("_mDC_f", dc);
			builder.add("rnode_f", rnode);
			// filename already carries the '%' appended above, so the key is host, ':' and that
			// value; with no entry the current time is used.
			String filekey = mhostname + ":" + filename.trim();
			if(files.get(filekey) != null){
				datetime = files.get(filekey);
			} else {
				datetime = rdft.format(new Date());
			}
		} else {
			datetime = rdft.format(new Date());
		}
		builder.add("first_timestamp", firstTimestamp);
		builder.add("last_timestamp",lastTimestamp);
		builder.add("last_modified",lastModified);
		builder.add("file_size",fileSize);
		builder.add("collection_f", collection);
		// A collected file also gets a collection path built like _mpath_f, from the '%' suffixed
		// name.
		if(!collection.equals("Unclassified") && type.equals("File")){
			builder.add("_mcpath_f", "/" + mhostname + "/" + filename + mhostname + ":" + filename.replaceAll("/", "~"));
			builder.add("_mcollection_f", collection);
		}
		long timestamp = 0;
		try{
		timestamp = Long.parseLong(datetime);
		}catch(NumberFormatException nfe){
			System.out.println("Excpetion in parsing " + datetime);
			nfe.printStackTrace();
			timestamp = Long.parseLong(rdft.format(new Date()));
		}
		builder.add("Time_f", timestamp);
	
			long ltime = Long.parseLong(rdft.format(new Date()));
	
		// ITime_f gets the same value as Time_f here.
		builder.add("ITime_f", timestamp);
		
			JsonObject jsonObject = builder.build();
			StringWriter strWtr = new StringWriter();
			JsonWriter jsonWtr = Json.createWriter(strWtr);
			jsonWtr.writeObject(jsonObject);
			jsonWtr.close();
		
		return strWtr.toString();
	}
	
	// Fills the record for a line no file type pattern matched, taking the time from the generic date patterns.
	public JsonObjectBuilder createUnmatchedJson(String filename,
			String mhostname, String cleansedContent, JsonObjectBuilder builder,
			String ftype, String component, String instance, String database,
			String cluster, String dc,
			String rnode) throws IOException{
		String date = null;
		
		int it = 0;
		long timestamp = 0;
		boolean matchPattern = false;
		String filekey = mhostname + ":" + filename;
		// The first generic pattern to match wins; its group 1 is parsed with the dList entry at
		// the same position.
		for (it = 0; it < pList.size(); it++) {

				tp = pList.get(it);
				
				match = tp.matcher(cleansedContent);
				if (match.find()) {
					matchPattern = true;
					ft.applyPattern(dList.get(it));
					// On a ParseException curr keeps the previous line's time, which then becomes
					// this line's time.
					try {
						curr = ft.parse(match.group(1));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					prev = curr;
					cal.setTime(curr);
					date = rdft.format(curr);
					// formats without a year parse to 1970; use the current year
					if(date.startsWith("1970")){
						date = date.replaceFirst("1970", Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
					}
					files.put(filekey, date);
					String mval = match.group(0);
					break;
				}
				
		}
		
		// No generic date: the file's last stored time is used, and curr is set back to prev.
		if (matchPattern == false) {
			curr = prev;

			cal.setTime(curr);
			date = files.get(filekey);
		}

				try{
					// A file with no time yet gets the current time, stored so its following
					// undated lines share it.
					if(date == null || date.isEmpty()){
						date = rdft.format(new Date());
						files.put(filekey, date);
					}
				timestamp = Long.parseLong(date);
				}catch(NumberFormatException nfe){
					System.out.println("Excpetion in parsing " + date);
					nfe.printStackTrace();
					timestamp = Long.parseLong(rdft.format(new Date()));
				}
				
				builder.add("Contents", cleansedContent);
				builder.add("Hostname_f", mhostname);
				builder.add("Filename_f", filename);
				builder.add("Filetype_f", ftype);
				builder.add("Time_f", timestamp);
				builder.add("Component_f", component);
				builder.add("Instance_f", instance);
				builder.add("Database_f", database);
				builder.add("Cluster_f", cluster);
				builder.add("DC_f", dc);
				builder.add("rnode_f", rnode);
				
		return builder;
		
	}

	/**
	 * Fourteen generic timestamp patterns, each paired by position with its SimpleDateFormat
	 * pattern; group 1 of each must capture exactly the timestamp text, since createUnmatchedJson
	 * parses only that group. Some are anchored with ^ and the rest can match anywhere in the
	 * line, and the first in list order wins, so a new entry's position decides which lines it
	 * claims.
	 */
	private static void initialize_patterns(List<Pattern> plist,
			List<String> dlist) {
		plist
				.add(Pattern
						.compile("^((\\w\\w\\w)(\\s+)(\\d\\d) (\\d\\d):(\\d\\d):(\\d\\d))((\\s+)|($))(.*)"));
		dlist.add("MMM dd HH:mm:ss");

		plist
				.add(Pattern
						.compile("^((\\w\\w\\w)\\s+(\\w\\w\\w)\\s+(\\d+)\\s+(\\d\\d):(\\d\\d):(\\d\\d)\\s+(\\d\\d\\d\\d))((\\s+)|($))(.*)"));
		dlist.add("EEE MMM dd HH:mm:ss yyyy");

		// Same layout as the previous entry but unanchored and followed by ':'.
		plist
				.add(Pattern
						.compile("((\\w\\w\\w)\\s+(\\w\\w\\w)\\s+(\\d+)\\s+(\\d\\d):(\\d\\d):(\\d\\d)\\s+(\\d\\d\\d\\d))(:)((\\s+)|($))(.*)"));
		dlist.add("EEE MMM dd HH:mm:ss yyyy");

		plist
				.add(Pattern
						.compile("^((\\w\\w\\w)\\s+(\\w\\w\\w)\\s+(\\d+)\\s+(\\d\\d):(\\d\\d):(\\d\\d)\\s+(\\w+)\\s+(\\d\\d\\d\\d))((\\s+)|($))(.*)"));

		dlist.add("EEE MMM dd HH:mm:ss ZZZ yyyy");

		plist
				.add(Pattern
						.compile("^zzz ...((\\w\\w\\w)\\s+(\\w\\w\\w)\\s+(\\d+)\\s+(\\d\\d):(\\d\\d):(\\d\\d)\\s+(\\w+)\\s+(\\d\\d\\d\\d))((\\s+)|($))(.*)"));
		dlist.add("EEE MMM dd HH:mm:ss ZZZ yyyy");
		plist
				.add(Pattern
				.compile("((\\d+)-(\\d+)-(\\d+) (\\d\\d):(\\d\\d):(\\d\\d)\\.(\\d+))((\\s+)|($)|(:)|(\\d+))(.*)"));
		dlist.add("yyyy-MM-dd HH:mm:ss.SSS");

		plist.add(Pattern.compile("((\\d+)-(\\d+)-(\\d+)(\\w)" + "(\\d\\d):(\\d\\d):(\\d\\d)\\" + "."
				+ "(\\d\\d\\d))((\\s+)|($)|(\\d))(.*)"));
		dlist.add("yyyy-MM-dd'T'HH:mm:ss.SSS");

		plist
				.add(Pattern
				.compile("((\\d+)-(\\d+)-(\\d\\d) (\\d\\d):(\\d\\d):(\\d\\d))((\\s+)|($))(.*)"));
		dlist.add("yyyy-MM-dd HH:mm:ss");

		plist
				.add(Pattern
				.compile("^((\\d+)-(\\d+)-(\\d\\d) (\\d\\d):(\\d\\d):(\\d\\d)(\\,)(\\d+))((\\s+)|($))(.*)"));

		dlist.add("yyyy-MM-dd HH:mm:ss,SSS");

		plist.add(Pattern.compile("^((\\d+)-(\\w+)-(\\d\\d) (\\d\\d):(\\d\\d))((\\s+)|($))(.*)"));

		dlist.add("yyyy-MMM-dd HH:mm");

		plist.add(Pattern.compile("((\\d\\d)-(\\w\\w\\w)-(\\d\\d)"
				+ " (\\d\\d):(\\d\\d):(\\d\\d))(.*)"));

		dlist.add("dd-MMM-yy HH:mm:ss");
		plist.add(Pattern.compile("((\\w+)(\\s+)(\\d\\d)(\\," + ")(\\s+)"
				+ "(\\d\\d):(\\d\\d):(\\d\\d))(.*)"));

		dlist.add("MMMM dd, yyyy HH:mm:ss");

		plist.add(Pattern.compile("((\\d+)-(\\d+)-(\\d\\d)_"
				+ "(\\d\\d)-(\\d\\d)-(\\d\\d))(.*)"));
		dlist.add("yyyy-MM-dd_HH-mm-ss");
		plist.add(Pattern.compile("((\\d+)(/)(\\d+)(/)(\\d\\d)"
				+ " (\\d\\d):(\\d\\d):(\\d\\d))"));
		dlist.add("MM/dd/yy HH:mm:ss");
	}

	/**
	 * e.g. "a~b~~" with '~' gives 3; run uses this to decide whether the collection field is
	 * present.
	 */
	public static int countOccurrences(String str, char ch) {
		int occurrences = 0;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == ch) {
				occurrences++;
			}
		}
		return occurrences;
	}
	
}
