/*
 * Turns one flat JSON object string into a Lucene document and adds it, with its facets, through
 * the shared IndexWriter and taxonomy writer. index_json reads parser events in order and
 * remembers the last key name with its field kind, so each value event is typed by the key just
 * before it. Keys carrying "_f" become facets, and some of them are split on '/' into hierarchical
 * facets. deleteIndex commits right after removing documents, but additions are never committed
 * here.
 */
package oracle.rat.tfa.receiver;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.json.Json;
import javax.json.stream.JsonParser;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.LongField;
import org.apache.lucene.document.NumericDocValuesField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.facet.FacetField;
import org.apache.lucene.facet.FacetsConfig;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyWriter;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.search.Query;

public class JsonIndexer {
    private IndexWriter writer;
    private FacetsConfig config;
    private DirectoryTaxonomyWriter taxoWriter;
    
    
    public JsonIndexer(IndexWriter writer, DirectoryTaxonomyWriter taxoWriter, FacetsConfig config) {
        this.writer = writer;
        this.config = config;
        this.taxoWriter = taxoWriter;
    }
    
    public IndexWriter getWriter() {
        return writer;
    }

    public void setWriter(IndexWriter writer) {
        this.writer = writer;
    }
    
    /**
     * Removes every document matching the query and commits straight away. An IOException is
     * printed and swallowed, so the caller gets no signal of failure.
     */
    public void deleteIndex(Query query) {
        try {
            writer.deleteDocuments(query);
            writer.commit();
        }
        catch (IOException e) {
            System.out.println("JsonIndexer::error deleting");
            e.printStackTrace();
        }
    }

    public void index_json(String json_str) {
        JsonParser.Event event;
	    JsonParser parser = Json.createParser(new StringReader(json_str));
	    String key = null;
	    String value=null;
	    boolean is_facet_field = false;
	    boolean isHierarchical = false;
	    Document doc = new Document();
	    try {
            while (parser.hasNext()) {
		        event = parser.next();
		        switch(event) {
		            // The key and both flags stay set until the next key name, so the value events
		            // that follow are handled under them.
		            case KEY_NAME:
                        key = parser.getString();
                        if (key.contains("_mpath_f") || key.contains("_mcluster_f") || 
                            key.contains("_mhftype_f") || key.contains("_mhhost_f") || 
                            key.contains("_mcpath_f") || key.contains("_mepath_f") ||
                            key.contains("_mdash_f")) {
                            isHierarchical = true;
                            is_facet_field = false;
                            // Only the trailing "_f" is cut off, at the last underscore:
                            // "Filepath_mpath_f" becomes "Filepath_mpath".
                            key = key.substring(0, key.lastIndexOf('_'));
                        }
                        else {
                            // The test is "contains", not "ends with". "Hostname_f" becomes the
                            // flat facet "Hostname", while "Linenumber" stays a plain field.
                            if (key.contains("_f")) {
                                is_facet_field = true;
                                isHierarchical = false;
                                key = key.substring(0, key.lastIndexOf('_'));

                            }
                            else {
                                is_facet_field = false;
                                isHierarchical = false;
                            }
                        }
                        break;
		            case VALUE_STRING:
    		            value = parser.getString();
                        // An empty string would give an empty term and facet label, so it is
                        // stored as the literal "Null".
                        if (value.isEmpty())
                            value="Null";                            
                        // Contents is tokenized by the analyzer for full-text search. Every other
                        // string is indexed as one exact token.
                        if (key.equals("Contents")) {
                            doc.add(new TextField(key, value, Field.Store.YES));
                        }
                        else {
                            // fields with _req_ prefix are not added to the document
                            if ( ! key.startsWith("_req_")) {
                                doc.add(new StringField(key, value, Field.Store.YES));
                                // The StringField keeps the whole path for exact matching, while
                                // the facet gets only its non-empty components.
                                if (isHierarchical) {  // Split the paths on slash / to make them hierarchical facets
                                    List<String> word_list = new ArrayList<String>();
                                    for (String word: value.split("/")) {
                                        // Do not add empty words to the list 
                                        // Ex: /u01/app/log gives strings:{, u01, app, log}
                                        if ( ! word.isEmpty())
                                            word_list.add(word);
                                    }
                                    // A value with no slash gives a one-level facet path.
                                    String[] values = word_list.toArray(new String[word_list.size()]);
                                    doc.add(new FacetField(key, values));
                                }
                                else {
                                    if (is_facet_field) {    
                                        doc.add(new FacetField (key, value));
                                    }
                                }
                            }
                        }
                        break;
                    // Numbers are read as long whatever their JSON form. Facet keys such as
                    // "Time_f" (stored as "Time") get a LongField for range queries and a
                    // NumericDocValuesField for sorting, not a FacetField.
                    case VALUE_NUMBER:
                        Long lng;
    	                lng = parser.getLong();
	    	            if (is_facet_field) { 
		    	            LongField lng_field = new LongField (key, lng, Field.Store.YES);
                            NumericDocValuesField lng_val = new NumericDocValuesField (key, lng);
		                    doc.add(lng_val);
		                    doc.add(lng_field);
                        }
                        else {
                            // Numeric "_req_" keys are dropped only when they are not facet keys.
                            if ( ! key.startsWith("_req_")) 
    		                    doc.add(new LongField(key, lng, Field.Store.YES));
		                }
		                break;
                    // Booleans and nulls are only logged and add no field.
                    case VALUE_FALSE:
		                System.out.println("Got false for key:" + key);
		                break;
		            case VALUE_TRUE:
		                System.out.println("Got true for key:" + key);
                        break;
		            case VALUE_NULL:
		                System.out.println("Got null for key:" + key);
		                break;
		        }    
	        }
        }
        catch (Exception e) {
	        // A failure stops the parse, but the document is still added below with the fields
	        // gathered so far.
	        System.out.println("I caught: " + e + " for string " + json_str);
        }
        parser.close();
    	try {
	        // config.build turns the FacetFields into taxonomy ordinals through taxoWriter before
	        // the document reaches the writer.
	        writer.addDocument(config.build(taxoWriter, doc));
        }
        catch (IOException e) {
		e.printStackTrace();
	    }
    }
}
