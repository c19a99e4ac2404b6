/*
 * Answers searches over a Lucene log-metadata index and its companion taxonomy index, returning
 * matching documents and facet counts as JSON. The simple entry points turn one key/value pair, or
 * a flat JSON object of string pairs, into a drill-down query and return up to 10000 stored
 * documents. Each document is rendered as a JSON object of its stored fields. The richer path in
 * get_query_result combines a parsed text query with a "Time" range and optional facet filters,
 * then adds time-bucket counts, per-dimension counts and a sorted, paged hit list. Time values are
 * longs whose digits spell yyyyMMddHHmmssSSS.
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
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.TopFieldDocs;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public class MetadataParseSearcher {

	/**
	 * Built once in the constructor over the main index and shared by every search method below.
	 */
	private IndexSearcher indexSearcher;
	/**
	 * Taxonomy side of the index; DrillSideways needs it to count the dimensions that drill-down
	 * queries constrain.
	 */
	private TaxonomyReader taxoReader;
	/**
	 * get_query_result builds its own case-insensitive analyzer instead of this one.
	 */
	private Analyzer analyzer;
	/**
	 * Converts between Date and the 17-digit yyyyMMddHHmmssSSS long form used for "Time"; fsearch
	 * parses the request bounds with it.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmssSSS");
	/**
	 * Set to true by get_query_result when facet_function is non-empty, which makes it return
	 * facet counts only; no method here sets it back to false.
	 */
	private boolean only_counts = false;

	/**
	 * The taxonomy is expected in a sibling directory named indexloc plus "_t", so the main index
	 * and the taxonomy must be written as a pair.
	 */
	public MetadataParseSearcher(String indexloc) {
		DirectoryReader reader = null;
		try {
			reader = DirectoryReader.open(
					FSDirectory.open(new File(indexloc))) ;
			String facetsDir = indexloc + "_t";
			taxoReader = new DirectoryTaxonomyReader(
					FSDirectory.open(new File(facetsDir))) ;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		indexSearcher = new IndexSearcher(reader);
		analyzer = new WhitespaceAnalyzer(Version.LUCENE_47);
	}

	
	/**
	 * One drill-down constraint (dimension key, value val) with no base query, so every document
	 * carrying that facet value matches; at most 10000 are fetched.
	 */
	public ArrayList<Document> get_query_docs(String key, String val) {
		FacetsConfig fConfig = new FacetsConfig();
		DrillDownQuery facetQuery;
		
		facetQuery = new DrillDownQuery(fConfig);
		facetQuery.add(key, val);
		TopDocs hits = null;
		
		try {
			hits = indexSearcher.search(facetQuery,10000);
		} catch (IOException e) {
			System.out.println("MetadataParseSearcher::Exception caught while searching");
			e.printStackTrace();
		}
		// Only the first min(scoreDocs length, 10000) hits are loaded; totalHits may be larger.
		ScoreDoc[] docs = hits.scoreDocs;
		int numTtlHits = hits.totalHits;

		int start = 0;
		int end = Math.min(docs.length, 10000);

		Document doc = null;
		ArrayList<Document> docsList = new ArrayList<Document>();

		for (int i = start; i < end; i++) {

			//Fetch details from metadata
			doc = null;
			try {
				doc = indexSearcher.doc(docs[i].doc);
			} catch (IOException e) {
				System.out.println("MetadataParseSearcher::Exception caught while fetching document");
				e.printStackTrace();
			}
			docsList.add(doc);
			
		}
		
		return docsList;
	}
	
	
	/**
	 * Each string pair in the JSON becomes a drill-down constraint; different dimensions are
	 * ANDed. Example: {"Host":"db1","Level":"ERROR","_req_x":"1"} matches documents with Host=db1
	 * and Level=ERROR, ignoring _req_x.
	 */
	public ArrayList<Document> get_jsonq_res(String jsonString) {
		
		JsonParser parser = Json.createParser(new StringReader(jsonString));
		String key = null;
		FacetsConfig fConfig = new FacetsConfig();
		DrillDownQuery facetQuery = null;
				
		facetQuery = new DrillDownQuery(fConfig);

		
		while (parser.hasNext()) {
			JsonParser.Event e = parser.next();
			String val;
			switch (e) {
			case KEY_NAME:
				// A streaming parser reports the name before its value, so key always holds the
				// name of the value being read; string values must therefore follow a key.
				key = parser.getString().trim();
				break;

			case VALUE_STRING:
				val = parser.getString().trim();
				// keys prefixed with _req_ are request options, not facets
				if (!key.startsWith("_req_")) {
					facetQuery.add(key, val);
				}
				break;

			case VALUE_NUMBER:
				// Numbers are read but add no constraint, so numeric pairs do not narrow the
				// search.
				long longval = parser.getLong();
				break;

			case VALUE_NULL:
				System.out.println("Got null for key:" + key);
				break;
			}
		}
		parser.close();
		

		TopDocs hits = null;
		try {
			hits = indexSearcher.search(facetQuery,10000);
		} catch (IOException e1) {
			System.out.println("MetadataParseSearcher::Exception caught while searching");
			e1.printStackTrace();
		}
		
		ScoreDoc[] docs = hits.scoreDocs;
		int numTtlHits = hits.totalHits;

		int start = 0;
		int end = Math.min(docs.length, 10000);

		Document doc = null;
		ArrayList<Document> docsResList = new ArrayList<Document>();

		for (int i = start; i < end; i++) {

			//Fetch details from metadata
			doc = null;
			try {
				doc = indexSearcher.doc(docs[i].doc);
			} catch (IOException e) {
				System.out.println("MetadataParseSearcher::Exception caught while fetching document");
				e.printStackTrace();
			}
			docsResList.add(doc);
			
		}

		return docsResList;
	}
	
	/**
	 * Turns a brace-wrapped, comma-separated list of name:value pairs into a JSON object of
	 * strings. Each pair splits at its last colon, so "{a:1,b:x:y}" yields {"a":"1","b:x":"y"}. A
	 * pair with no colon makes lastIndexOf return -1 and substring throw; commas inside values are
	 * not supported.
	 */
	public String get_val_json(String lineString) {
		String[] statusStrings = lineString.substring(1,
				lineString.length() - 1).split(",");
		JsonObjectBuilder jbuilder = Json.createObjectBuilder();
		int cIndex = 0;
		for (int i = 0; i < statusStrings.length; i++) {
			cIndex = statusStrings[i].lastIndexOf(':');
			jbuilder.add(statusStrings[i].substring(0, cIndex),
					statusStrings[i].substring(cIndex + 1));

		}

		JsonObject valObject = jbuilder.build();
		StringWriter strWriter = new StringWriter();
		JsonWriter jsonWriter = Json.createWriter(strWriter);
		jsonWriter.writeObject(valObject);
		jsonWriter.close();

		return strWriter.toString();
	}
	
	/**
	 * Runs get_jsonq_res and wraps the hits as {"Results":[...]}, one object of stored fields per
	 * document.
	 */
	public String get_result(String jsonString) {
		ArrayList<Document> res_docs = get_jsonq_res(jsonString);
		
		JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
		for (int i = 0 ; i < res_docs.size() ; i++) {
			addContextDocs2(jsonArrayBuilder,res_docs.get(i));
		}
		
		JsonObjectBuilder topJsonBuilder = Json.createObjectBuilder();
		topJsonBuilder.add("Results",jsonArrayBuilder.build());
		JsonObject res_object = topJsonBuilder.build();
		StringWriter writer = new StringWriter();
		JsonWriter jsonWriter = Json
				.createWriter(writer);
		jsonWriter.writeObject(res_object);
		jsonWriter.close();
		
		return writer.toString();
	}

	/**
	 * Expects every key read below to be present as a string; getString throws if one is absent,
	 * and the numeric keys throw NumberFormatException if not digits. from and to are
	 * yyyyMMddHHmmssSSS longs, pagenum is 1-based.
	 */
	private JsonObject get_query_result(JsonObject jsonObject)
			throws Exception {
		CaseInsensitiveWhitespaceAnalyzer analyzer =
	                new CaseInsensitiveWhitespaceAnalyzer(Version.LUCENE_47);
		
		
		long s_time = Long.parseLong(jsonObject.getString("from"));
		long e_time = Long.parseLong(jsonObject.getString("to"));
		int page = Integer.parseInt(jsonObject.getString("pagenum"));
		int paging = Integer.parseInt(jsonObject.getString("paging"));
		String s_option = jsonObject.getString("s_op");
		String f_query = jsonObject.getString("fq");
		String m_query = jsonObject.getString("q");
		String a_query = jsonObject.getString("aq");
		String f_name = jsonObject.getString("facet_name");
		String f_size = jsonObject.getString("facet_size");
		String f_orderby = jsonObject.getString("facet_orderby");
		String f_op = jsonObject.getString("facet_function");
		
		if (!f_op.isEmpty()) {
			only_counts = true;
		}
		
		BooleanQuery bQuery = null;
		
		bQuery = create_query(m_query, s_time, e_time, analyzer);
		
		// A non-empty aq replaces the q query entirely rather than being combined with it.
		if (!a_query.isEmpty())
			bQuery = create_query(a_query, s_time, e_time, analyzer);
		
		FacetsConfig fConfig = new FacetsConfig();
		// The boolean text-and-time query becomes the base of the drill-down, so facet filters
		// added next narrow it further.
		DrillDownQuery facetQuery = new DrillDownQuery(fConfig, bQuery);
		
		if (!f_query.isEmpty()) {
			facetQuery = create_facet_query(f_query,facetQuery);
		}
		JsonArrayBuilder facetBuilder = Json.createArrayBuilder();
		ArrayList<FacetResult> fResults = new ArrayList<FacetResult>();
		// jsonObject.getString never returns null; it throws if the key is absent.
		if (!f_name.isEmpty()) {
			// With a facet_name only that dimension is counted, keeping facet_size children;
			// otherwise the time histogram plus all dimensions are returned.
			get_facetresults_byfacet(fResults,facetQuery,s_time,e_time,facetBuilder,f_name,Integer.parseInt(f_size.trim()));
		} else {
			get_facetresults(fResults,facetQuery,s_time, e_time,facetBuilder);
		}
		// Counts-only requests skip the document search and report Results as 0.
		if (only_counts)
			return buildJson(facetBuilder,"Facets");
		
		SortField sortField = new SortField("Time", SortField.Type.LONG, true);
		Sort sort = null;
		// sort_ta and sort_td sort by Time ascending or descending, sort_rv by score, and anything
		// else by Filepath then Time; Filepath and Linenumber break ties.
		if (s_option.equals("sort_ta"))
			sort = new Sort(new SortField("Time", SortField.Type.LONG),new SortField("Filepath", SortField.Type.STRING),new SortField("Linenumber", SortField.Type.LONG));
		else if (s_option.equals("sort_td")) 
			sort = new Sort(new SortField("Time", SortField.Type.LONG, true),new SortField("Filepath", SortField.Type.STRING),new SortField("Linenumber", SortField.Type.LONG));
		else if (s_option.equals("sort_rv"))
			sort = Sort.RELEVANCE;
		else
			sort = new Sort(new SortField("Filepath", SortField.Type.STRING),new SortField("Time", SortField.Type.LONG),new SortField("Linenumber", SortField.Type.LONG));
		
		return doPagingSearch(facetQuery,paging,page,analyzer,facetBuilder,sort);
	}
	
	/* Search along with specific facets and its values */
	private void get_facetresults_byfacet(List<FacetResult> facetResultList,
			Query facetQuery, long s_time, long e_time,
			JsonArrayBuilder facetJsonBuilder, String f_name, int f_size) throws Exception{
		// Fills facetResultList with exactly one entry, possibly null, and returns 1.
		int facetnum = fsearch1_byfacet(facetResultList,facetQuery,f_name,f_size);

		for (int i = 0 ; i < facetnum ; i++) {
			JsonObjectBuilder facetBuilder = Json.createObjectBuilder();
			FacetResult fres = facetResultList.get(i);
			// A null result, when the dimension has no counts, still appends an empty object so
			// the array keeps one entry per requested facet.
			if (fres != null) {
				facetBuilder.add("Facet", fres.dim);
				LabelAndValue[] lValues = fres.labelValues;
				JsonArrayBuilder labelBuilder = Json.createArrayBuilder();
				for (int j = 0 ; j < lValues.length ; j++) {
					// Each child becomes a one-pair object {label: count}, with the count as a
					// string.
					labelBuilder.add(Json.createObjectBuilder().add(lValues[j].label, lValues[j].value.toString()));
				}
				facetBuilder = facetBuilder.add("values", labelBuilder.build());
			}
			facetJsonBuilder.add(facetBuilder);
		}
	}
	

	/**
	 * DrillSideways counts each constrained dimension as if its own constraint were removed, so
	 * the other values of a filtered dimension still get counts. facetQuery must be a
	 * DrillDownQuery or the cast throws.
	 */
	private int fsearch1_byfacet(List<FacetResult> facetResultList, Query facetQuery, String f_name, int f_size) throws Exception {
		FacetsConfig fConfig = new FacetsConfig();
		
		DrillSideways ds = new DrillSideways(indexSearcher,fConfig,taxoReader);
		
		int topN = 1000;
		
		DrillSideways.DrillSidewaysResult res = ds.search((DrillDownQuery)facetQuery, topN);

		Facets facets = res.facets;
		
		// f_size limits how many children of f_name are kept, highest counts first.
		FacetResult ffresult = facets.getTopChildren(f_size, f_name);
		facetResultList.add(ffresult);

		return 1;
	}
		
	private void get_facetresults(List<FacetResult> facetResultList,
			Query facetQuery, long s_time, long e_time,
			JsonArrayBuilder facetJsonBuilder) throws Exception {
		// The Time range facet goes first in the list, so the loop also counts it.
		facetResultList.add(fsearch(facetQuery,s_time,e_time));
		int facetnum = fsearch1(facetResultList,facetQuery) + 1;

		for (int i = 0 ; i < facetnum ; i++) {
			JsonObjectBuilder facetBuilder = Json.createObjectBuilder();
			// Reads the list from index 0, so facetResultList must be empty on entry for the
			// entries to line up with facetnum.
			FacetResult fres = facetResultList.get(i);
			if (fres != null) {
				facetBuilder.add("Facet", fres.dim);
				LabelAndValue[] lValues = fres.labelValues;
				JsonArrayBuilder labelBuilder = Json.createArrayBuilder();
				for (int j = 0 ; j < lValues.length ; j++) {
					labelBuilder.add(Json.createObjectBuilder().add(lValues[j].label, lValues[j].value.toString()));
				}
				facetBuilder = facetBuilder.add("values", labelBuilder.build());
			}
			facetJsonBuilder.add(facetBuilder);
		}

	}

	private int fsearch1(List<FacetResult> facetResultList,Query facetQuery)
			throws Exception {
		FacetsConfig fConfig = new FacetsConfig();
		
		DrillSideways ds = new DrillSideways(indexSearcher,fConfig,taxoReader);
		
		int topN = 1000;
		
		// The 1000 top hits from this search are not used; only res.facets is read.
		DrillSideways.DrillSidewaysResult res = ds.search((DrillDownQuery)facetQuery, topN);

		Facets facets = res.facets;
		int i = 0;

		// getAllDims(100) only names the dimensions present; each is then re-queried with up to
		// 1000 children so the per-dimension list is not cut to 100.
		List<FacetResult> ffresults = facets.getAllDims(100);
		for (i = 0; i < ffresults.size(); i++) {

			String tFacet = ffresults.get(i).dim;
			facetResultList.add(facets.getTopChildren(topN, tFacet));

		}
		return ffresults.size();
	}

	/**
	 * Returns the first boundary of the given unit after time, in local calendar fields with
	 * milliseconds zeroed. With "hour", 10:20:30.450 becomes 11:00:00.000 the same day; "month"
	 * gives midnight on day 1 of the next month. "week" adds 7 days but keeps the time of day, and
	 * any other unit only drops milliseconds.
	 */
	public static Date get_start_interval(long time, String interval) {
		Calendar mycal = Calendar.getInstance();
		Calendar mycal1 = Calendar.getInstance();
		mycal.setTimeInMillis(time);
		int year = mycal.get(Calendar.YEAR);
		int month = mycal.get(Calendar.MONTH);
		int day = mycal.get(Calendar.DATE);
		int hour = mycal.get(Calendar.HOUR_OF_DAY);
		int minutes = mycal.get(Calendar.MINUTE);
		int seconds = mycal.get(Calendar.SECOND);

		if (interval.equals("year")) {
			year += 1;
			month = 0;
			day = 1;
			hour = 00;
			minutes = 00;
			seconds = 00;
			
		} else if (interval.equals("month")) {
			month += 1;
			day = 1;
			hour = 00;
			minutes = 00;
			seconds = 00;
			
		} else if (interval.equals("week")) {
			day += 7;
			
		} else if (interval.equals("day")) {
			day += 1;
			hour = 00;
			minutes = 00;
			seconds = 00;
			
		} else if (interval.equals("hour")) {
			hour += 1;
			minutes = 00;
			seconds = 00;
			
		} else if (interval.equals("minute")) {
			minutes += 1;
			seconds = 00;
			
		}
		// Calendar is lenient by default, so an overflowed field such as month 12 or day 32 rolls
		// into the next year or month instead of failing.
		mycal1.set(Calendar.YEAR, year);
		mycal1.set(Calendar.MONTH, month);
		mycal1.set(Calendar.DATE, day);
		mycal1.set(Calendar.HOUR_OF_DAY, hour);
		mycal1.set(Calendar.MINUTE, minutes);
		mycal1.set(Calendar.SECOND, seconds);
		mycal1.set(Calendar.MILLISECOND, 000);

		return mycal1.getTime();
	}

	/**
	 * Labels a bucket by its start date only, with a pattern coarse enough for the unit: "yyyy"
	 * for years, "MMM yyyy" for months, "dd MMM yyyy" for days. "week" keeps the full yyyy-MM-dd
	 * HH:mm:ss pattern and hours, minutes and others use the yyyy MMM dd HH:mm:ss form.
	 */
	public static String get_label(Date s_date, Date e_date, String interval) {
		String label = "";
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		if (interval.equals("year")) {
			df = new SimpleDateFormat("yyyy");
		} else if (interval.equals("month")) {
			df = new SimpleDateFormat("MMM yyyy");
		} else if (interval.equals("week")) {

		} else if (interval.equals("day")) {
			df = new SimpleDateFormat("dd MMM yyyy");
		} else {
			df = new SimpleDateFormat("yyyy MMM dd HH:mm:ss");
		}
		label = df.format(s_date);
		return label;
	};

	/**
	 * Appends buckets as LongRanges over 17-digit time values, each including its start and
	 * excluding its end. Example with "hour" from 10:20:30.000 to 12:45:00.000: 10:20:30–11:00,
	 * 11:00–12:00, then 12:00–13:00 cut to 12:45, which ends the loop.
	 */
	public static void create_range(List<LongRange> longRangeList, long s_time,
			long e_time, long increment, String interval) throws Exception {
		// Append the initial range, then one range per interval up to the end time
		
		Date dateS,dateE, dateF;
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		String label = "";
		
		// s_time and e_time must be valid yyyyMMddHHmmssSSS digit strings, otherwise parse throws
		// ParseException.
		dateS = dateFormat.parse(Long.toString(s_time));
		dateE = dateFormat.parse(Long.toString(e_time));
		dateF = dateFormat.parse(Long.toString(s_time));
		
		long e_time_e = dateE.getTime();
		long e_time_s = dateS.getTime();
		
		Date dateT = get_start_interval(e_time_s, interval);
		
		Calendar c = Calendar.getInstance();
		label = get_label(dateS,dateT,interval);
		
		// The first bucket is partial, running from the exact start to the first whole-unit
		// boundary.
		longRangeList.add(new LongRange(label, Long.parseLong(dateFormat
				.format(dateF)), true, Long.parseLong(dateFormat
				.format(dateT)), false));
		
		boolean surpassed = false;
		
		
		// The end check runs after the next boundary is computed, so at least one range follows
		// the first, and the last one is clipped to the end time.
		for (int i = 1; surpassed == false; i = i + 1) {

			// Round-tripping through the format gives dateS its own Date, so moving dateT below
			// does not change this bucket's start.
			dateS = dateFormat.parse(dateFormat.format(dateT)); // make copy
			
			c.setTimeInMillis(dateS.getTime()); //Current time
			
			
			
			if (interval.equals("year")) {
				c.add(Calendar.YEAR, 1);
			} else if (interval.equals("month")) {
				c.add(Calendar.MONTH, 1);
			} else if (interval.equals("week")) {
				c.add(Calendar.DATE, 7);
			} else if (interval.equals("day")) {
				c.add(Calendar.DATE, 1);
			} else if (interval.equals("hour")) {
				c.add(Calendar.HOUR_OF_DAY, 1);
			} else if (interval.equals("minute")) {
				c.add(Calendar.MINUTE, 1);
			} else {
				c.add(Calendar.SECOND, 1);
			}

			dateT.setTime(c.getTimeInMillis());
			
			label = get_label(dateS,dateT,interval);
			
			if (dateT.getTime() >= (e_time_e) ) {
				surpassed = true;
				dateT.setTime(e_time_e);
				label = get_label(dateS,dateT,interval);
			} 
			longRangeList.add(new LongRange(label, Long.parseLong(dateFormat
					.format(dateS)), true, Long.parseLong(dateFormat
					.format(dateT)), false));
			

		}
		
	}
	
	/**
	 * Builds the Time histogram for facetQuery between s_time and e_time. Bucket size follows the
	 * span in whole days from integer division: over 2000 gives years, 366 to 2000 months, 31 to
	 * 365 weeks, 5 to 30 days, 1 to 4 hours, and 0 minutes. A 10-day span gives daily buckets, a
	 * 23-hour span minute buckets.
	 */
	private FacetResult fsearch(Query facetQuery, long s_time, long e_time)
			throws Exception {
		// Create the facets collector to collect the facets
		// If the query is null for value ID then we just match all docs in the
		// index

		long recycle_minute = 60 * (1000);
		long recycle_hour = recycle_minute * 60;
		long recycle_day = recycle_hour * 24;
		long recycle_week = recycle_day * 7;
		long recycle_month = recycle_day * 30;
		long recycle_year = recycle_day * 365;

		Query myquery = facetQuery;
		List<LongRange> longRangeList = new ArrayList<LongRange>();

		long s_time_l = s_time ;
		long e_time_l = e_time ;
		
		Date dateS = dateFormat.parse(Long.toString(s_time));

		// Both bounds are parsed to milliseconds first, because the 17-digit longs are not linear
		// in time and cannot be subtracted directly.
		long number_days = ((dateFormat.parse(Long.toString(e_time))).getTime() - dateS.getTime()) / recycle_day;
		
		// Pick the range granularity from the span in days
		if (number_days > 2000) {
			create_range(longRangeList, s_time, e_time, recycle_year, "year");
		} else if (number_days <= 2000 && number_days > 365) {
			create_range(longRangeList, s_time, e_time, recycle_month, "month");
		} else if (number_days <= 365 && number_days > 30) {
			create_range(longRangeList, s_time, e_time, recycle_week, "week");
		} else if (number_days <= 30 && number_days > 4) {
			create_range(longRangeList, s_time, e_time, recycle_day, "day");
		} else if (number_days <= 4 && number_days > 0.1) {
			create_range(longRangeList, s_time, e_time, recycle_hour, "hour");
		} else {
			create_range(longRangeList, s_time, e_time, recycle_minute, "minute");
		} 

		if (myquery == null) {
			myquery = new MatchAllDocsQuery();
		}

		// Create default collector
		FacetsCollector fCollector = new FacetsCollector();

		// The collector records every matching document for counting; the 100 only limits the top
		// hits returned by the call.
		FacetsCollector.search(indexSearcher, myquery, 100, fCollector);

		LongRange lRanges[] = new LongRange[longRangeList.size()];
		longRangeList.toArray(lRanges);

		// find longRanges
		Facets ranges = new LongRangeFacetCounts("Time", fCollector, lRanges);
		// convert it to facet result
		return ranges.getTopChildren(100, "Time");

	}

	/**
	 * Parses filters of the form dim=v1,v2;dim2=v3. Repeated values for one dimension are ORed by
	 * DrillDownQuery and separate dimensions are ANDed, so "Host=a,b;Level=ERROR" means (Host a or
	 * b) and Level ERROR. Each part needs an '=' or exp[1] throws.
	 */
	private DrillDownQuery create_facet_query(String f_query,
			DrillDownQuery facetQuery) {

		String[] queries = f_query.split(";");

		for (int i = 0; i < queries.length; i++) {
			String[] exp = queries[i].split("=");
			String[] values = exp[1].split(",");
			for (int j = 0; j < values.length; j++) {
				facetQuery.add(exp[0], values[j]);
			}
		}
		return facetQuery;
	}

	/**
	 * Lowercases the text, then either passes a quoted phrase through unchanged or escapes it and
	 * wraps it in wildcards on the default field "ID". For example, ora-600 becomes *ora\-600*, a
	 * substring match. Leading wildcards must be allowed for that form to parse.
	 */
	private BooleanQuery create_query(String mquery, long s_time, long e_time, Analyzer analyzer)
			throws Exception {
		QueryParser parser = new QueryParser(Version.LUCENE_47, "ID", analyzer);
		Query query = null;
		BooleanQuery bQuery = new BooleanQuery();
		NumericRangeQuery<Long> tquery = null;
		parser.setAllowLeadingWildcard(true);

		mquery = mquery.toLowerCase();
		String pQuery;
		if (mquery.endsWith("\"")) {
			System.out.println("Query ends with quote");
			pQuery = mquery;
		} else {
			pQuery = QueryParser.escape(mquery);
			pQuery = "*" + pQuery + "*";
		}
		
		query = parser.parse(pQuery);

		// Time must be at least s_time and below e_time; both clauses are MUST, so results satisfy
		// the text and the time range.
		tquery = NumericRangeQuery.newLongRange("Time", s_time, e_time, true, false);
		
		bQuery.add(query, BooleanClause.Occur.MUST);
		bQuery.add(tquery, BooleanClause.Occur.MUST);

		return bQuery;
	}

	/**
	 * pageNum is 1-based. With 20 per page and page 3 it asks for 61 sorted hits and returns
	 * positions 40 to 59, fewer if the search returned fewer.
	 */
	public JsonObject doPagingSearch(Query query, int hitsPerPage, int pageNum,
			Analyzer analyzer,
			JsonArrayBuilder facetJSon, Sort sort) throws IOException {

		TopFieldDocs hits = indexSearcher.search(query, 1 + (pageNum * hitsPerPage), sort);

		ScoreDoc[] docs = hits.scoreDocs;
		int numTtlHits = hits.totalHits;

		int start = (pageNum - 1) * hitsPerPage;
		int end = Math.min(numTtlHits, pageNum * hitsPerPage);

		Document doc = null;
		ScoreDoc ldoc = null;
		JsonArrayBuilder jArrayBuilder = Json.createArrayBuilder();

		// The end computed from totalHits is replaced here by the bound on hits actually returned,
		// so docs[i] stays in range.
		end = Math.min(docs.length, start + hitsPerPage);
		String prevF = "";
		String prevLTime = "";
		String prevHTime = "";
		for (int i = start; i < end; i++) {

			//Fetch details from metadata
			doc = null;
			try {
				doc = indexSearcher.doc(docs[i].doc);
			} catch (IOException e) {
				System.out.println("Failed while fetching doc");
				e.printStackTrace();
			}

			addContextDocs2(jArrayBuilder, doc);

		}

		System.out.println("Done adding results to json array");

		// Hits reports how many documents this page holds, not the total match count.
		return get_json_output(facetJSon, jArrayBuilder, end - start);
	}

	/**
	 * Each stored field becomes a string member named after the field; a repeated field name
	 * replaces the earlier value in the builder.
	 */
	public static void addContextDocs2(JsonArrayBuilder contextDocs,
			Document doc) {

		List<IndexableField> fields = doc.getFields();
		JsonObjectBuilder builder = Json.createObjectBuilder();
		for (int temp = 0; temp < fields.size(); temp++) {
			Field field = (Field) fields.get(temp);
			builder.add(field.name(), field.stringValue());

		}
		contextDocs.add(builder);
	}

	/**
	 * Used for counts-only replies, so clients still find a Results key, set to 0.
	 */
	private JsonObject buildJson(JsonArrayBuilder facetJSon,String key) {
		JsonObjectBuilder objBuilder = Json.createObjectBuilder();
		objBuilder.add(key, facetJSon.build());
		objBuilder.add("Results", 0);
		
		return objBuilder.build();
		
	}
	
	private JsonObject get_json_output(JsonArrayBuilder facetJSon,
			JsonArrayBuilder jArrayBuilder, int numTtlHits) {
		JsonObjectBuilder objBuilder = Json.createObjectBuilder();
		JsonArray facetArray = facetJSon.build();
		JsonArray metaArray = jArrayBuilder.build();

		objBuilder.add("Facets", facetArray);
		objBuilder.add("Hits", numTtlHits);
		objBuilder.add("Results", metaArray);
		return objBuilder.build();
	}

	/**
	 * Reads -json, -input, -kv and -indexloc each followed by a value; any other argument prints a
	 * usage message and exits. The search runs on the -json value against the index location.
	 */
	public static void main(String[] args) throws IOException {
		String qryStr = null;

		String jsonString = null;

		String kvList = null;

		String indexloc = "/scratch/tmp/tfaMetadata";

		for (int i = 0; i < args.length; i++) {

			if ("-input".equals(args[i])) {
				qryStr = (args[++i]);
			} else if ("-json".equals(args[i])) {
				jsonString = (args[++i]);
			} else if ("-kv".equals(args[i])) {
				kvList = (args[++i]);
			} else if ("-indexloc".equals(args[i])) {
				indexloc = (args[++i]);
			} else {
				System.out.println("Incorrect usage ");
				System.exit(0);
			}
		}
		if (indexloc == null) {
			System.out.println("Specify -indexloc <loc>");
			System.exit(0);
		}
		MetadataParseSearcher ps  = new MetadataParseSearcher(indexloc);
		
		
		String resString = ps.get_result(jsonString);
	}

}
