/*
 * Answers searches over a Lucene metadata index and its companion taxonomy index, and returns
 * matching documents and facet counts as JSON text or objects. The constructor opens both readers
 * once, and every query method then shares the same IndexSearcher and TaxonomyReader. get_result
 * turns a flat JSON object of field/value strings into a conjunction of exact term matches and
 * writes out the stored fields of each hit. get_query_result combines a parsed text query, a Time
 * window and optional facet drill-downs. It also builds per-dimension facet counts and a Time
 * histogram, then returns either the counts alone or one sorted page of documents.
 */
package oracle.rat.tfa.receiver;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonWriter;
import javax.json.stream.JsonParser;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.core.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.facet.DrillDownQuery;
import org.apache.lucene.facet.DrillSideways;
import org.apache.lucene.facet.FacetResult;
import org.apache.lucene.facet.Facets;
import org.apache.lucene.facet.FacetsCollector;
import org.apache.lucene.facet.FacetsConfig;
import org.apache.lucene.facet.LabelAndValue;
import org.apache.lucene.facet.range.LongRange;
import org.apache.lucene.facet.range.LongRangeFacetCounts;
import org.apache.lucene.facet.taxonomy.TaxonomyReader;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyReader;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.NumericRangeQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.TopFieldDocs;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public class MetadataSearcher {

    /**
     * Every search and stored-document fetch in the class goes through this searcher over the main
     * index.
     */
    private IndexSearcher misearcher;
    /**
     * DrillSideways needs this reader to resolve facet dimensions into counts.
     */
    private TaxonomyReader taxoReader;
    private Analyzer analyzer;
    /**
     * Time values in this index are 17-digit numbers in this pattern; fsearch uses this formatter
     * to turn them into Dates before measuring the span.
     */
    private SimpleDateFormat ft = new SimpleDateFormat ("yyyyMMddHHmmssSSS");
    /**
     * Set when a request names a facet_function, which makes get_query_result return facets
     * without documents. Nothing in this class clears it, so it also holds for the instance's
     * later requests.
     */
    private boolean only_counts = false;

    /**
     * Both indexes must already exist, and an IOException from either open reaches the caller.
     */
    public MetadataSearcher(String indexloc) throws IOException {
	DirectoryReader reader = null;
	try {
	    reader =
		DirectoryReader.open(FSDirectory.open(new File(indexloc)));
	    // The taxonomy lives beside the main index with "_t" appended, so "idx" pairs with
	    // "idx_t".
	    String indexTaxoDir = indexloc + "_t";
	    taxoReader =
		new DirectoryTaxonomyReader(FSDirectory.open(new File(indexTaxoDir)));
	} catch (IOException e) {
	    // The exception is rethrown as is, so the caller sees the original IOException.
	    throw e;
	}


	// The searcher is built only after both directories opened without error.
	misearcher = new IndexSearcher(reader);
	// get_query_result does not use this field; it creates its own case-insensitive analyzer.
	analyzer = new WhitespaceAnalyzer(Version.LUCENE_47);
    }


    /**
     * Returns stored documents that carry the given facet value, up to 10000 of them, in score
     * order. A document that fails to load is added as null, so the list length still equals the
     * number of hits.
     */
    public ArrayList<Document> get_query_docs(String field, String value) {
	FacetsConfig config = new FacetsConfig();
	DrillDownQuery q = new DrillDownQuery(config);
	q.add(field, value);
	DrillDownQuery query = q;
	TopDocs topDocs = null;
	try {
	    topDocs = misearcher.search(query, 10000);
	} catch (IOException e) {
	    System.out.println("MetadataSearcher::Exception caught while searching");
	    e.printStackTrace();
	}
	ScoreDoc[] hits = topDocs.scoreDocs;
	int numTotalHits = topDocs.totalHits;
	int start = 0;
	int end = Math.min(hits.length, 10000);
	ArrayList<Document> doclist = new ArrayList<Document>();
	for (int i = start;i < end;i++) {
	    Document d = null;
	    try {
		d = misearcher.doc(hits[i].doc);
	    } catch (IOException e) {
		System.out.println("MetadataSearcher::Exception caught while fetching document");
		e.printStackTrace();
	    }
	    doclist.add(d);
	}
	return doclist;
    }

    /**
     * Reads the JSON as a token stream instead of a tree, so nesting is ignored and key always
     * holds the most recent name. Each string value under a key that does not start with "_req_"
     * becomes a required exact TermQuery, with both key and value trimmed. For example, {"Host":"
     * db1 ","_req_id":"7"} searches for +Host:db1. Numbers, booleans and nulls add nothing. If no
     * clause is added, the BooleanQuery is empty and matches no documents.
     */
    public ArrayList<Document> get_jsonq_res(String query_input) {
	JsonParser parser = Json.createParser(new StringReader(query_input));
	String key = null; 
	FacetsConfig config = new FacetsConfig();
	DrillDownQuery q = new DrillDownQuery(config);
	BooleanQuery bq = new BooleanQuery();
					
	while (parser.hasNext()) {
	    JsonParser.Event event = parser.next();
	    switch(event) {
	    case START_ARRAY:
		break;
	    case END_ARRAY:
		break;
	    case START_OBJECT:
		break;
	    case END_OBJECT:
		break;
	    case VALUE_FALSE:
		break;
	    case VALUE_NULL:
		System.out.println("Got null for key:" + key);
		break;
	    case VALUE_TRUE:
		break;
	    case KEY_NAME:
		// Strings inside an array attach to the array's key, because this name stays set until the
		// next key appears.
		key = parser.getString().trim();
		break;
	    case VALUE_STRING:
		String string = parser.getString().trim();
		if (!key.startsWith("_req_")) {
		    q.add(key, string);
		    Term t = new Term(key, string);
		    TermQuery tq = new TermQuery(t);
		    bq.add(new BooleanClause(tq,BooleanClause.Occur.MUST));
		}
		break;
	    case VALUE_NUMBER:
		// The number is read, but the query does not change.
		long num = parser.getLong();
		break;
	    }
	}

	parser.close();
	Query query = bq;
	TopDocs topDocs = null;
	try {
	    topDocs = misearcher.search(query, 10000);
	} catch (IOException e) {
	    System.out.println("MetadataSearcher::Exception caught while searching");
	    e.printStackTrace();
	}
	// Results are fetched the same way as in get_query_docs, up to 10000 hits with null for any
	// document that fails to load.
	ScoreDoc[] hits = topDocs.scoreDocs;
	int numTotalHits = topDocs.totalHits;
	int start = 0;
	int end = Math.min(hits.length, 10000);
	ArrayList<Document> doclist = new ArrayList<Document>();
	for (int i = start;i < end;i++) {
	    Document d = null;
	    try {
		d = misearcher.doc(hits[i].doc);
	    } catch (IOException e) {
		System.out.println("MetadataSearcher::Exception caught while fetching document");
		e.printStackTrace();
	    }
	    doclist.add(d);
	}
	return doclist;
    }



    /**
     * Rebuilds a flat object from text by dropping the first and last characters, splitting on
     * commas, and taking each token's last colon as the separator. Name and value stay raw text,
     * so "{a:1,b:x:2}" becomes {"a":"1","b:x":"2"}, and any quotes in the input are kept inside
     * the strings. A token without a colon makes substring throw.
     */
    public String get_val_json(String json) {
	json = json.substring(1,json.length()-1);
	String[] toks = json.split(",");
	JsonObjectBuilder database_succ = Json.createObjectBuilder();
	int i = 0;        
	for (i= 0; i < toks.length;i++) {
	    int ind = toks[i].lastIndexOf(':');
	    database_succ.add(toks[i].substring(0,ind),toks[i].substring(ind+1));
	}
	JsonObject json_suc = database_succ.build();
	StringWriter sw = new StringWriter();
	JsonWriter jw = Json.createWriter(sw);
	jw.writeObject(json_suc);
	jw.close();
	return sw.toString();
    }
							

    /**
     * Produces {"Results":[...]}, with one object per matching document that maps each stored
     * field name to its string value.
     */
    public String get_result(String json) {
        ArrayList<Document> doclist = get_jsonq_res(json);
	JsonArrayBuilder reportArrayBuilder = Json.createArrayBuilder();

	int i = 0;
	for (i=0;i < doclist.size();i++) {
	    addContextDocs2(reportArrayBuilder,doclist.get(i));
	} 


	JsonObjectBuilder success = Json.createObjectBuilder();
	success.add("Results", reportArrayBuilder.build());
	JsonObject out = success.build();
	StringWriter sw = new StringWriter();
	JsonWriter jw = Json.createWriter(sw);
	jw.writeObject(out);
	jw.close();
	return sw.toString();
    }
    

    /**
     * Every listed key must be present and hold a string. from and to are yyyyMMddHHmmssSSS
     * numbers, which both the Time range query and the histogram buckets rely on. pagenum counts
     * from 1.
     */
    private JsonObject get_query_result(JsonObject query) throws Exception {
	Analyzer analyzer = new CaseInsensitiveWhitespaceAnalyzer(Version.LUCENE_47);
	long from = Long.parseLong(query.getString("from"));
	long to = Long.parseLong(query.getString("to"));
	int pagenum = Integer.parseInt(query.getString("pagenum"));
	int paging = Integer.parseInt(query.getString("paging"));
	String sort_op = query.getString("s_op");
	String fq = query.getString("fq");
	String q = query.getString("q");
	String aq = query.getString("aq");
	String facet_name = query.getString("facet_name");
	String facet_size = query.getString("facet_size");
	String facet_orderby = query.getString("facet_orderby");
	String facet_function = query.getString("facet_function");
	if (!facet_function.isEmpty()) {
	    only_counts = true;
	}

	BooleanQuery bq = create_query(q,from,to,analyzer);
	// A non-empty advanced query replaces the basic one entirely instead of being combined with
	// it.
	if (!aq.isEmpty()) {
	    bq = create_query(aq,from,to,analyzer);
	}
	FacetsConfig config = new FacetsConfig();
	// The text and time query becomes the base of a drill-down query, so facet filters from fq
	// narrow it further.
	DrillDownQuery qf = new DrillDownQuery(config, bq);
	DrillDownQuery query_f = qf;
	if (!fq.isEmpty()) {
	    query_f =  create_facet_query(fq,qf);
	}




	JsonArrayBuilder reportArrayBuilder = Json.createArrayBuilder();
	List<FacetResult> facetresult = new ArrayList<FacetResult>();
	// Naming a facet returns only that dimension's top facet_size values. Otherwise the Time
	// histogram comes first, followed by every dimension.
	if (!facet_name.isEmpty()) {
	    get_facetresults_byfacet(facetresult,query_f,from,to,reportArrayBuilder,facet_name,Integer.parseInt(facet_size.trim()));
	} else {
	    get_facetresults(facetresult,query_f,from,to,reportArrayBuilder);
	}


	if (only_counts) {
	    return buildJson(reportArrayBuilder,"Facets");
	}



	/*Sorting scheme. */
	SortField sort_tv = new SortField("Time", SortField.Type.LONG, true);
	Sort sort = null;
	// Every ordering except relevance breaks ties on Filepath and Linenumber, which keeps page
	// boundaries stable between requests.
	if (sort_op.equals("sort_ta")) {
	    //sort time ascending.                                                                                  
	    sort = new Sort(new SortField("Time", SortField.Type.LONG), new SortField("Filepath",SortField.Type.STRING), new SortField("Linenumber",SortField.Type.LONG));
	} else if (sort_op.equals("sort_td")) {
	    //sort time descending.                                                                           
	    sort = new Sort(new SortField("Time", SortField.Type.LONG, true), new SortField("Filepath",SortField.Type.STRING), new SortField("Linenumber",SortField.Type.LONG));
	} else if (sort_op.equals("sort_rv")) {
	    // Ranks by score, for which the wildcard text query supplies the scores.
	    sort = Sort.RELEVANCE;
	} else {
	    // Any other s_op value groups the results by file, then by time and line.
	    sort = new Sort(new SortField("Filepath", SortField.Type.STRING), new SortField("Time", SortField.Type.LONG), new SortField("Linenumber",SortField.Type.LONG));
	}
	return doPagingSearch(query_f,paging,pagenum,analyzer,reportArrayBuilder,sort);

    }




    /**
     * Writes each result as {"Facet":dim,"values":[{label:count},...]}, with counts as strings. A
     * null FacetResult still adds an empty object to the array. fval is 1 here, so exactly one
     * entry is written.
     */
    private void get_facetresults_byfacet(List<FacetResult> res, Query query,long fromTS,long toTS,JsonArrayBuilder reportArrayBuilder,String facet_name,int size) throws Exception {
	int fval = fsearch1_byfacet(res,query,facet_name,size);
	int i = 0;
	for (i =0 ;i < fval;i++)
	    {
		JsonObjectBuilder facets = Json.createObjectBuilder();
		FacetResult r = res.get(i);
		if ( r != null) {
		    facets.add("Facet", r.dim);
		    LabelAndValue[] values = r.labelValues;
		    JsonArrayBuilder valBuilder = Json.createArrayBuilder();
		    int j = 0;
		    for (j = 0;j < values.length;j++) {
			valBuilder.add(Json.createObjectBuilder().add(values[j].label, values[j].value.toString()));
		    }
		    facets = facets.add("values", valBuilder.build());
		}

		/*Add to the array builder */
		reportArrayBuilder.add(facets);
	    }

    }


    /**
     * DrillSideways counts a drilled dimension as if its own filter were absent, so sibling values
     * of a selected facet keep their counts. Only the top 1000 hits are collected as documents.
     * The cast needs a DrillDownQuery, which get_query_result always passes. Returns 1, the number
     * of results appended to res.
     */
    private  int fsearch1_byfacet(List<FacetResult> res, Query query,String dim,int size)
	throws Exception {


	FacetsConfig config = new FacetsConfig();
	DrillSideways ds = new DrillSideways(misearcher, config, taxoReader);
	DrillDownQuery ddq = (DrillDownQuery)query;
	DrillSideways.DrillSidewaysResult result = ds.search(ddq, 1000);

	res.add(result.facets.getTopChildren(size, dim));
	
	return 1;
    }


    /**
     * Writes the facet array for the default response: the Time histogram first, then one entry
     * per dimension, in the same {"Facet","values"} shape as get_facetresults_byfacet.
     */
    private void get_facetresults(List<FacetResult> res, Query query,long fromTS,long toTS,JsonArrayBuilder reportArrayBuilder) throws Exception {
	// The Time range facet goes first in res, followed by one entry per dimension from fsearch1.
	// The loop below also counts the Time entry, so every dimension entry is written out.
	FacetResult rest = fsearch(query,fromTS,toTS);

	res.add(rest);

	// With three dimensions, res holds four entries and fval is 4.
	int fval = fsearch1(res,query) + 1;

	
	int i = 0;
	for (i =0 ;i < fval;i++)
	    {

		JsonObjectBuilder facets = Json.createObjectBuilder();
		FacetResult r = res.get(i);
		if ( r != null) {
		    facets.add("Facet", r.dim);
		    LabelAndValue[] values = r.labelValues;
		    JsonArrayBuilder valBuilder = Json.createArrayBuilder();
		    int j = 0;
		    for (j = 0;j < values.length;j++) {
			valBuilder.add(Json.createObjectBuilder().add(values[j].label, values[j].value.toString()));
			
		    }
		    facets = facets.add("values", valBuilder.build());
		}

		/*Add to the array builder */
		reportArrayBuilder.add(facets);
	    }

    }


    /**
     * getAllDims lists the dimensions that have counts, with at most 100 children each. Each
     * dimension is then fetched again with up to 1000 children, so larger dimensions are not cut
     * at 100. Returns how many entries were appended, which after the loop equals fr.size().
     */
    private  int fsearch1(List<FacetResult> res, Query rest)
	throws Exception {


	FacetsConfig config = new FacetsConfig();
	DrillSideways ds = new DrillSideways(misearcher, config, taxoReader);
	DrillDownQuery ddq = (DrillDownQuery)rest;
	DrillSideways.DrillSidewaysResult result = ds.search(ddq, 1000);
	Facets facets = result.facets;

	List<FacetResult> fr = facets.getAllDims(100);
	int i = 0;
	for (i =0; i < fr.size();i++) {
	    FacetResult f = fr.get(i);
	    String dim = f.dim;
	    res.add(facets.getTopChildren(1000,dim));
	}
	
	return i;

    }


    /*
     * Start of the interval (year, month, week, day, hour, minute)
     * that follows the given time.
     * Precondition: from is millis since epoch.
     */
    public static   Date get_start_interval(long from,String interval) {
        // cal2 starts at the current time, but each field down to MILLISECOND is set below, so
        // none of that current time remains. The Calendar is lenient, so overflow rolls forward:
        // month 12 becomes January of the next year, and day 32 becomes the start of the next
        // month.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(from);

        int year    = cal1.get(Calendar.YEAR);
        int month   = cal1.get(Calendar.MONTH);
        int day_month   = cal1.get(Calendar.DAY_OF_MONTH);
        int hour    = cal1.get(Calendar.HOUR_OF_DAY);
        int minute    = cal1.get(Calendar.MINUTE);
        int second = cal1.get(Calendar.SECOND);


        if (interval.equals("year") == true) {
            year    = year  + 1;
            month   = 0;
            day_month = 1;
            hour = 0;
            minute = 0;
            second = 0;
        } else if (interval.equals("month") == true) {
            month   = month + 1;
            day_month = 1;
            hour = 0;
            minute = 0;
            second = 0;
        } else if (interval.equals("week") == true) {
            // A week adds seven days but keeps the hour, minute and second, so the result is the
            // same clock time a week later with its milliseconds dropped.
            day_month += 7;
        } else if (interval.equals("day") == true) {
            day_month = day_month + 1;
            hour = 0;
            minute = 0;
            second = 0;
        } else if (interval.equals("hour") == true) {
            hour = hour + 1;
            minute = 0;
            second = 0;
        } else if (interval.equals("minute") == true) {
            minute = minute + 1;
            second = 0;
        }
        cal2.set(Calendar.YEAR, year);
        cal2.set(Calendar.MONTH,month);
        cal2.set(Calendar.DAY_OF_MONTH,day_month);
        cal2.set(Calendar.HOUR_OF_DAY,hour);
        cal2.set(Calendar.MINUTE,minute);
        cal2.set(Calendar.SECOND,second);
        // For an interval name outside the list, only the milliseconds are cleared, so the result
        // can be up to 999 ms earlier than from.
        cal2.set(Calendar.MILLISECOND,0);

        return cal2.getTime();
    }


    /*
     * Get the label for the given interval.
     */
    public static  String get_label(Date start,Date end,String interval) {
        // Only start is formatted. MMM produces a month abbreviation that depends on the default
        // locale.
        SimpleDateFormat sdf=new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        String str="";
        if (interval.equals("year") == true) {
            sdf=new SimpleDateFormat ("yyyy");
        } else if (interval.equals("month") == true) {
            sdf=new SimpleDateFormat ("MMM yyyy");
        } else if (interval.equals("week") == false) {
            if (interval.equals("day") == true) {
                sdf=new SimpleDateFormat ("dd MMM yyyy");
            } else {
                sdf=new SimpleDateFormat ("yyyy MMM dd HH:mm:ss");
            }
        }
        return sdf.format(start);

    }

    /**
     * Splits [from, to) into consecutive LongRanges, each lower-inclusive and upper-exclusive,
     * with bounds encoded back into yyyyMMddHHmmssSSS so they compare directly with the indexed
     * Time values. The first range runs from from to the next interval boundary, and later ranges
     * are one calendar interval long. The last range is cut at to. Example with "hour": from 10:15
     * to 12:40 gives [10:15,11:00), [11:00,12:00) and [12:00,12:40), each labelled by its start.
     */
    public static   void create_range(List<LongRange> ranges,long from,long to,long interval,String interval_string)
    throws Exception  {
	SimpleDateFormat sdf=new SimpleDateFormat ("yyyyMMddHHmmssSSS");
        String str="";
        Date sDate=sdf.parse(Long.toString(from));
        Date eDate=sdf.parse(Long.toString(to));
        // This is a second Date for from, so the first range's lower bound does not depend on
        // sDate.
        Date keepSdate = sdf.parse(Long.toString(from));
        long from_new = sDate.getTime();
        long to_new = eDate.getTime();
        Date current =get_start_interval(from_new,interval_string);
        Date tempD = null;
        boolean last = false;
        Calendar cal1 = Calendar.getInstance();

        String olabel = get_label(sDate,current,interval_string);
        ranges.add(new LongRange(olabel,Long.parseLong(sdf.format(keepSdate)),
            true, Long.parseLong(sdf.format(current)), false));

        int count = 1;
        while (true) {
        // The format/parse round trip makes tempD a separate Date object. That matters because
        // current is changed in place below, and tempD must keep the old bound as this range's
        // start.
        tempD =sdf.parse(sdf.format(current)); 
        cal1.setTimeInMillis(tempD.getTime());
        if (interval_string.equals("year") == true) {
            cal1.add(Calendar.YEAR,1);
        } else if (interval_string.equals("month") == true) {
            cal1.add(Calendar.MONTH,1);
        } else if (interval_string.equals("week") == true) {
            cal1.add(Calendar.DAY_OF_MONTH,7);
        } else if (interval_string.equals("day") == true) {
            cal1.add(Calendar.DAY_OF_MONTH,1);
        } else if (interval_string.equals("hour") == true) {
            cal1.add(Calendar.HOUR_OF_DAY,1);
        } else if (interval_string.equals("minute") == true) {
            cal1.add(Calendar.MINUTE,1);
        } else {
            // Unknown interval names step one second at a time.
            cal1.add(Calendar.SECOND,1);
        }

        current.setTime(cal1.getTimeInMillis());
        String label = get_label(tempD,eDate,interval_string);
        // Once a step reaches or passes to, the range is cut at eDate and the loop ends after
        // adding it. eDate is never changed in place, because the loop stops first.
        if (current.getTime() >= to_new) {
            label = get_label(tempD,eDate,interval_string);
            current = eDate;
            last = true;
            
        }
            ranges.add(new LongRange(label,Long.parseLong(sdf.format(tempD)), true, Long.parseLong(sdf.format(current)), false));
        if (last) {
            break;
        }
        count++;
        }
    }


    /**
     * Builds the Time histogram over the query's matches. The bucket size comes from the span
     * between from and to.
     */
    private FacetResult fsearch(Query rest,long from,long to)
	throws Exception {

	/*Convert time to millis since epoch so that its easy to create intervals */
	List<LongRange> ranges = new ArrayList<LongRange>();
	long second,minute,hour,day,week,month,year;
	// These are approximate lengths in milliseconds. The actual bucket boundaries come from
	// Calendar arithmetic in create_range.
	second = 1000;
	minute = 60 * second;
	hour = 60 * minute;
	day = 24 * hour;
	week = 7 * day;
	month = 30 * day;
	year = 365 * day;



	long toL = to;
	long fromL = from;
	Date dFrom = ft.parse(Long.toString(fromL));
	Date dTo = ft.parse(Long.toString(toL));
	// Integer division gives whole days, so a span of 23 hours gives 0 and falls through to minute
	// buckets.
	long delta = (dTo.getTime() - dFrom.getTime())/day;

	// Spans over 2000 days use years, 366 to 2000 use months, 31 to 365 use weeks, 5 to 30 use
	// days, 1 to 4 use hours, and anything shorter uses minutes. For example, a 10-day span gives
	// day buckets.
	if (delta > 2000) {
	  create_range(ranges,fromL,toL,year,"year");  
	} else if ((delta <= 2000) && (delta > 365)) {
	  create_range(ranges,fromL,toL,month,"month");  
	} else if ((delta <= 365) && (delta > 30)) {
	  create_range(ranges,fromL,toL,week,"week");  
	} else if ((delta <= 30) && (delta > 4)) {
	  create_range(ranges,fromL,toL,day,"day");  
	} else if ((delta <= 4) && (delta > 0.1)) {
	  create_range(ranges,fromL,toL,hour,"hour");  
	} else {
	  create_range(ranges,fromL,toL,minute,"minute");  
	}


	Query query = rest;
	// A null query counts every document in the index.
	if (query == null) {
	    query = new MatchAllDocsQuery();
	}
	FacetsCollector fc = new FacetsCollector();
	FacetsCollector.search(misearcher, query, 100, fc);
	LongRange[] r = new LongRange[ranges.size()];
	ranges.toArray(r);

	// The counts are read from the numeric "Time" values of the documents that the collector
	// gathered.
	Facets facet = new LongRangeFacetCounts("Time", fc, r);
	return facet.getTopChildren(100, "Time");
    }




    /**
     * fq has the form "dim=v1,v2;dim2=v3". Values repeated for one dimension are ORed by
     * DrillDownQuery, and separate dimensions are ANDed. The passed query is changed in place and
     * returned. An entry without "=" makes tokens[1] throw.
     */
    private DrillDownQuery create_facet_query(String fq, DrillDownQuery qf) {
	int i = 0;
	String[] outer = fq.split(";");	
	for (i  =  0;i < outer.length;i++) {
	    String[] tokens = outer[i].split("=");
	    String key = tokens[0];
	    String[] value = tokens[1].split(",");
	    int j = 0;
	    for (j = 0;j < value.length;j++) {
		 qf.add(key,value[j]);
	    }
	}
	return qf;
    }
						
    /**
     * Builds a required text clause plus a required Time range [from, to). Unless the text ends
     * with a double quote, all query syntax is escaped and the text is wrapped in wildcards, so it
     * becomes a substring match on the default "ID" field. For example, "Disk-Full" becomes
     * *disk\-full*. Text that ends with a quote goes to the parser unescaped, so field and phrase
     * syntax still apply.
     */
    private BooleanQuery create_query(String q,long from,long to,Analyzer analyzer)
	throws Exception {
	QueryParser parser = new QueryParser(Version.LUCENE_47, "ID", analyzer);
	BooleanQuery bq = new BooleanQuery();
	BooleanQuery bq_2 = null;
	// The parser rejects patterns that begin with "*" unless this is enabled, and the wrapping
	// above always adds one.
	parser.setAllowLeadingWildcard(true);
	Query tq = null;
	// The text is lowercased here because wildcard terms skip the analyzer.
	q =  q.toLowerCase();
	if (!q.endsWith("\"")) {
	    q = QueryParser.escape(q);
	    q = "*" + q + "*";
	} else {
	    System.out.println("Query ends with quote");
	}
	tq = parser.parse(q);
	NumericRangeQuery tsq = NumericRangeQuery.newLongRange("Time",from,to,true,false);
	bq.add(tq, BooleanClause.Occur.MUST);
	bq.add(tsq, BooleanClause.Occur.MUST);

	return bq;
    }

    /**
     * Collects enough top hits in sort order to reach the requested page, then returns only that
     * page. For example, paging 20 and pagenum 3 collect 61 hits and return positions 40 to 59, or
     * fewer if the results run out. "Hits" in the output is the size of this page, not the total
     * match count.
     */
    public JsonObject doPagingSearch(Query query, int paging, int pagenum,
        	                     Analyzer analyzer,JsonArrayBuilder reportArrayBuilder,Sort sort) throws IOException {
        // Collect enough docs to cover the requested page
        TopFieldDocs results = misearcher.search(query, (1+(pagenum) *paging), sort);
        ScoreDoc[] hits = results.scoreDocs;
        
        int numTotalHits = results.totalHits;
        int start = (pagenum - 1) * paging;
	int max = (pagenum * paging) ;
	max = Math.min(numTotalHits, max);
        String reason = null;

        /*Create a JSON array consisting of the result documents. */
        JsonArrayBuilder reasons_array = null;
        reasons_array = Json.createArrayBuilder();
        int end = Math.min(hits.length, start + paging);
	int end_time   = -1;
	String min_time = "";
	String max_time = "";
        int i;
        for (i = start; i < end; i++) {
            Document d = null;
            try {
                d = misearcher.doc(hits[i].doc);
            } catch (IOException e) {
            	System.out.println("Failed while fetching doc");
                e.printStackTrace();
            }
            addContextDocs2(reasons_array,d);
        }
        return get_json_output(reportArrayBuilder, reasons_array, end-start);
    }
	

    /**
     * Each field is cast to Field and added as name to string value, so the object holds the
     * stored fields in the order the document returns them.
     */
    public static void addContextDocs2(JsonArrayBuilder reasons_array,Document doc) {
        List<IndexableField> docs = doc.getFields();
        JsonObjectBuilder object = Json.createObjectBuilder();

        int i = 0;
        for (i = 0; i < docs.size(); i++) {
            Field d = (Field) docs.get(i);
            object.add(d.name(),d.stringValue());
        }
        reasons_array.add(object);
    }

	/**
	 * The counts-only response: the facet array under the given status key, with "Results" set to
	 * 0 instead of a document list.
	 */
	private JsonObject buildJson(JsonArrayBuilder facetsArrayBuilder,String status) {
		JsonObjectBuilder success = Json.createObjectBuilder();
		success.add(status, facetsArrayBuilder.build());
		success.add("Results",0);
		return success.build();
	}

    /**
     * Each builder is built once here, which empties it for any further use.
     */
    private JsonObject
	get_json_output(JsonArrayBuilder facetsArrayBuilder, JsonArrayBuilder reasons_array, int size) {
        JsonObjectBuilder success = Json.createObjectBuilder();
	JsonArray rep = facetsArrayBuilder.build();
	JsonArray rep2 = reasons_array.build();

        success.add("Facets", rep);
        success.add("Hits", size);
        success.add("Results", rep2);

        return success.build();
    }

    /**
     * Each flag takes the following argument as its value, and an unknown flag prints a message
     * and exits with status 0. Only the -json and -indexloc values affect the search, and -json is
     * passed to get_result as the query object.
     */
    public static void main( String[] args ) throws IOException {
        String query = null;
        String json  = null;
	String result = null;
        String indexloc = "/scratch/tmp/tfaMetadata";
	int i = 0;
	for (i = 0; i < args.length;i++) {
	    if ("-input".equals(args[i])) {
		query = args[i+1];
		i++;
	    } else if ("-json".equals(args[i])) {
		json = args[i+1];
		i++;
	    } else if ("-kv".equals(args[i])) {
		String kv = args[i+1];
		i++;
	    } else if("-indexloc".equals(args[i])) {
		indexloc = args[i+1];
		i++;
	    } else {
		System.out.println("Incorrect usage ");
		System.exit(0);
	    }
	}
	if (indexloc == null) {
	    System.out.println("Specify -indexloc <loc>");
	    System.exit(0);
	}
	MetadataSearcher  ms  = new MetadataSearcher(indexloc);
	result = ms.get_result(json);
	System.out.println(result);
    }

}
