/*
 * Serves one search request per connection: it reads a JSON request from the socket, runs a Lucene
 * query with facet counts and paging against the index named in the request, and writes one line
 * of JSON back before closing the socket. run picks or creates the SearchHelper for the request's
 * sr id in a map shared with other workers, and stores its index reader, searcher and taxonomy
 * reader in fields that every later step reads, so these must be set before any search runs.
 * get_query_result then builds the content-and-time query and narrows it with facet filters. It
 * gathers time-range and field facet counts, then hands the query to doPagingSearch, which expands
 * each hit into nearby lines of the same file.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonWriter;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.facet.DrillDownQuery;
import org.apache.lucene.facet.DrillSideways;
import org.apache.lucene.facet.FacetResult;
import org.apache.lucene.facet.FacetsCollector;
import org.apache.lucene.facet.FacetsConfig;
import org.apache.lucene.facet.LabelAndValue;
import org.apache.lucene.facet.range.LongRange;
import org.apache.lucene.facet.range.LongRangeFacetCounts;
import org.apache.lucene.facet.taxonomy.TaxonomyReader;
import org.apache.lucene.index.IndexReader;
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
import org.apache.lucene.search.TopFieldDocs;
import org.apache.lucene.util.Version;

public class SearchWorkerThread extends Thread {
    private Socket socket = null;
    /**
     * Map from request id to its SearchHelper, shared with other workers; the constructor casts
     * the given Map, so it must really be a HashMap or a ClassCastException is thrown.
     */
    private HashMap<String, SearchHelper> readers;
    private IndexReader ireader;
    private IndexSearcher isearcher;
    private TaxonomyReader treader;
    /**
     * Parses the digit-encoded timestamps in fsearch; each worker object has its own instance, as
     * SimpleDateFormat keeps mutable state and is not thread-safe.
     */
    private SimpleDateFormat ft = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    public SearchWorkerThread(Socket socket, Map<String, SearchHelper> map) {
        super("SearchWorkerThread");
        this.socket = socket;
        readers = (HashMap<String, SearchHelper>) map;
    }

    public void run() {

        try {

            PrintWriter out =
                new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in =
                new BufferedReader(new InputStreamReader(socket.getInputStream()));

            // Reads one JSON object straight from the socket stream; the keys used are sr, access,
            // from, to, pagenum, context, paging, s_op, fq and q, all given as strings.
            JsonObject jsonInputObj = Json.createReader(new InputStreamReader(socket.getInputStream())).readObject();

            String tfaSearchIdent = jsonInputObj.getString("sr");
            // access must be a numeric string; it is recorded as the helper's last-accessed time.
            long time = Long.parseLong(jsonInputObj.getString("access"));
            if (readers.containsKey(tfaSearchIdent)) {
                SearchHelper sh = readers.get(tfaSearchIdent);
                ireader = sh.getReader();
                isearcher = sh.getSearcher();
                treader = sh.getTaxoReader();
                sh.setLastAccessedTime(time);
            } else {
                // A helper not yet in the map is created under the map's lock in createReader,
                // which also covers another worker adding the same id in between.
                SearchHelper sh = createReader(tfaSearchIdent, readers, time);
                ireader = sh.getReader();
                isearcher = sh.getSearcher();
                treader = sh.getTaxoReader();
            }

            JsonObject qrJsonObjects = null;
            try {
                qrJsonObjects = get_query_result(jsonInputObj);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading the query fields or searching yields an empty reply:
                // no facets, Hits 0 and no results.
                qrJsonObjects = get_json_output(Json.createArrayBuilder(), Json.createArrayBuilder(), 0);
            }
            
            StringWriter sw = new StringWriter();
            JsonWriter writer  = Json.createWriter(sw);
            writer.writeObject(qrJsonObjects);
            writer.close();
            // The whole reply is one JSON line; the PrintWriter was made with autoflush, so
            // println sends it before the socket is closed.
            out.println(sw.toString());

            socket.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private JsonObject get_query_result(JsonObject jsonInputObj) throws Exception {
        CaseInsensitiveWhitespaceAnalyzer analyzer = 
            new CaseInsensitiveWhitespaceAnalyzer(Version.LUCENE_47);
        // from and to are timestamps written as digits in yyyyMMddHHmmssSSS order, e.g.
        // 20140315102030000; since the layout is fixed-width from year down to millisecond,
        // comparing them as longs gives time order, which the Time range query and range facets
        // rely on.
        long from = Long.parseLong(jsonInputObj.getString("from"));
        long to = Long.parseLong(jsonInputObj.getString("to"));
        // pagenum counts from 1 and paging is hits per page; both go to doPagingSearch.
        int pagenum = Integer.parseInt(jsonInputObj.getString("pagenum"));
        // context is the number of surrounding lines wanted per hit; half of it, rounded down, is
        // taken on each side in addContextDocs.
        int context = Integer.parseInt(jsonInputObj.getString("context"));
        int pageResults = Integer.parseInt(jsonInputObj.getString("paging"));
        String sort_op = jsonInputObj.getString("s_op");

        String facetQueries = jsonInputObj.getString("fq");

        BooleanQuery query =
            create_query(jsonInputObj.getString("q"), from, to, analyzer);


            DrillDownQuery fquery=null;
            FacetsConfig config = new FacetsConfig();
            // The base query is always wrapped in a DrillDownQuery, even without facet filters,
            // because fsearch1 casts it to that type for DrillSideways.
            fquery = new DrillDownQuery(config,query);
            if (!facetQueries.isEmpty()) {
                fquery = create_facet_query(facetQueries,fquery);
            }
        JsonObject qrJsonObjects = null;
        JsonArrayBuilder faceResults =
            Json.createArrayBuilder();

        List<FacetResult> fresults = new ArrayList<FacetResult>();


            get_facetresults(fresults, fquery, from, to, faceResults);

        
        
        SortField time_s = new SortField("Time", SortField.Type.LONG, true);
        Sort sort = null;
        // sort_ta is oldest first and sort_td newest first, each breaking ties by file path then
        // line number; sort_rv ranks by score; any other value, empty included, groups by file
        // path, then time, then line.
        if (sort_op.equals("sort_ta"))
            sort = new Sort(new SortField[] { new SortField("Time", SortField.Type.LONG), new SortField("Filepath", 
                                                                                                        SortField.Type.STRING), 
                                              new SortField("Linenumber", SortField.Type.LONG) });
        else if (sort_op.equals("sort_td"))
            sort = new Sort(new SortField[] { new SortField("Time", SortField.Type.LONG, true), 
                                              new SortField("Filepath", SortField.Type.STRING), 
                                              new SortField("Linenumber", SortField.Type.LONG) });
        else if (sort_op.equals("sort_rv"))
            sort = Sort.RELEVANCE;
        else
            sort = new Sort(new SortField[] { new SortField("Filepath", SortField.Type.STRING), 
                                              new SortField("Time", SortField.Type.LONG), 
                                              new SortField("Linenumber", SortField.Type.LONG) });

        
            qrJsonObjects = doPagingSearch(fquery, pageResults, pagenum, context, analyzer, faceResults, sort);

        
        return qrJsonObjects;
    }

    /**
     * Builds one JSON entry per facet, {"Facet": name, "values": [...]}, appended to faceResults
     * in the order Time, Hostname, Database, Instance, Filetype.
     */
    private void get_facetresults(List<FacetResult> fresults, Query fquery, long from, long to, JsonArrayBuilder faceResults) throws Exception {
        int count = 5;
        String facets[] = new String[count + 1];
        facets[0] = new String("Time");
        facets[1] = new String("Hostname");
        facets[2] = new String("Database");
        facets[3] = new String("Instance");
        facets[4] = new String("Filetype");
        // fsearch adds the Time result first and fsearch1 then adds the other four, so index i in
        // fresults lines up with facets[i].
        fresults.add(fsearch(fquery, from, to));
            fsearch1(fresults,fquery);


        for (int i = 0; i < count; i++) {
            JsonObjectBuilder facetJObject = 
                Json.createObjectBuilder();
            facetJObject = facetJObject.add("Facet", facets[i]);

            FacetResult fc = fresults.get(i);
            // When a facet result is null the entry carries only its name, with no values array.
            if (fc != null) {
                LabelAndValue[] labelAndValue = fc.labelValues;
                JsonArrayBuilder valueArray = Json.createArrayBuilder();
                for (int jj = 0; jj < labelAndValue.length; jj++) {
                    // Each value is its own one-key object mapping the label to its count as a
                    // string, e.g. {"label": "42"}.
                    valueArray.add(Json.createObjectBuilder().add(labelAndValue[jj].label, 
                                                                  labelAndValue[jj].value.toString()));
                }
                facetJObject = 
                        facetJObject.add("values", valueArray.build());
            }
            faceResults.add(facetJObject);
        }
    }
    
    private void fsearch1(List<FacetResult> fresults, Query fquery) throws Exception {
        FacetsConfig config = new FacetsConfig();
        

        // DrillSideways counts each dimension as if that dimension's own drill-down filter were
        // absent, so picking one Hostname still reports counts for the other hostnames, while
        // filters on other dimensions still apply.
        DrillSideways drill = new DrillSideways(isearcher, config, treader);
        // Up to 1000 children are taken for each of the four dimensions.
        DrillSideways.DrillSidewaysResult res = drill.search((DrillDownQuery) fquery, 1000);
        fresults.add(res.facets.getTopChildren(1000, "Hostname", new String[0]));
        fresults.add(res.facets.getTopChildren(1000, "Database", new String[0]));
        fresults.add(res.facets.getTopChildren(1000, "Instance", new String[0]));
        fresults.add(res.facets.getTopChildren(1000, "Filetype", new String[0]));


    }

    /**
     * Returns the boundary ending the interval that holds l: the start of the next year, month,
     * day, hour or minute with lower fields zeroed; for week, l plus seven days at the same clock
     * time; for any other type, l with milliseconds dropped. E.g. 2014-03-15 10:20:30 with month
     * gives 2014-04-01 00:00:00.000.
     */
    public static Date get_start_interval(long l, String type) {
        Calendar c = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
        c.setTimeInMillis(l);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int mins = c.get(Calendar.MINUTE);
        int secs = c.get(Calendar.SECOND);
        if (type.equals("year")) {
            year = year + 1;
            month = 0;
            day = 1;
            hour = 0;
            mins = 0;
            secs = 0;
        } else if (type.equals("month")) {
            month = month + 1;
            day = 1;
            hour = 0;
            mins = 0;
            secs = 0;
        } else if (type.equals("week")) {
            day = day + 7;
        } else if (type.equals("day")) {
            day = day + 1;
            hour = 0;
            mins = 0;
            secs = 0;
        } else if (type.equals("hour")) {
            hour = hour + 1;
            mins = 0;
            secs = 0;
        } else if (type.equals("minute")) {
            mins = mins + 1;
            secs = 0;
        }
        // Overflowing fields such as month 12 or day 32 roll into the next unit, since Calendar is
        // lenient by default.
        cal1.set(Calendar.YEAR, year);
        cal1.set(Calendar.MONTH, month);
        cal1.set(Calendar.DATE, day);
        cal1.set(Calendar.HOUR_OF_DAY, hour);
        cal1.set(Calendar.MINUTE, mins);
        cal1.set(Calendar.SECOND, secs);
        cal1.set(Calendar.MILLISECOND, 0);
        return cal1.getTime();
    }

    /**
     * Formats d1 only, with a pattern picked by type, e.g. 15 Mar 2014 for day or Mar 2014 for
     * month; month names follow the default locale.
     */
    public static String get_label(Date d1, Date d2, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String label = "";
        if (type.equals("year")) {
            sdf = new SimpleDateFormat("yyyy");
        } else if (type.equals("month")) {
            sdf = new SimpleDateFormat("MMM yyyy");
        } else if (type.equals("week")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (type.equals("day")) {
            sdf = new SimpleDateFormat("dd MMM yyyy");
        } else
            sdf = new SimpleDateFormat("yyyy MMM dd HH:mm:ss");
        return sdf.format(d1);
    }

    /**
     * Fills range with consecutive buckets, each including its lower bound and excluding its upper
     * one, over digit-encoded from and to. E.g. from 20140315102030000, to 20140318000000000, day:
     * [20140315102030000, 20140316000000000) labelled 15 Mar 2014, then 16 Mar 2014, then 17 Mar
     * 2014 ending at 20140318000000000, where the loop stops.
     */
    public static void create_range(List<LongRange> range, long from, 
                                    long to, long mul, String type) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String label = "";
        Date d1 = sdf.parse(Long.toString(from));
        Date d2 = sdf.parse(Long.toString(to));
        Date d3 = sdf.parse(Long.toString(from));
        long l1 = d1.getTime();
        long l2 = d2.getTime();
        Date end_d = get_start_interval(l1, type);
        // start_d and end_d are the same Date object, so end_d.setTime in the loop also moves
        // start_d, and each pass starts where the previous bucket ended.
        Date start_d = end_d;
        Calendar calendar = Calendar.getInstance();

        label = get_label(d1, start_d, type);
        // Bounds are formatted into longs at once, so later changes to the shared Date do not
        // alter buckets already added.
        range.add(new LongRange(label, Long.parseLong(sdf.format(d3)), true, 
                                Long.parseLong(sdf.format(end_d)), false));
        boolean last_add = false;
        int count = 1;

        while (true) {
            // Formatting and reparsing makes d1 a separate copy of the current start, unaffected
            // when end_d is then advanced.
            d1 = sdf.parse(sdf.format(start_d));
            calendar.setTimeInMillis(d1.getTime());
            // advance the end of the range by one interval
            if (type.equals("year")) {
                calendar.add(Calendar.YEAR, 1);
            } else if (type.equals("month")) {
                calendar.add(Calendar.MONTH, 1);
            } else if (type.equals("week")) {
                calendar.add(Calendar.DATE, 7);
            } else if (type.equals("day")) {
                calendar.add(Calendar.DATE, 1);
            } else if (type.equals("hour")) {
                calendar.add(Calendar.HOUR_OF_DAY, 1);
            } else if (type.equals("minute")) {
                calendar.add(Calendar.MINUTE, 1);
            } else
                calendar.add(Calendar.SECOND, 1);
            end_d.setTime(calendar.getTimeInMillis());
            label = get_label(d1, d2, type);

            // Reaching or passing to makes this the last bucket, with its upper bound clamped to
            // to.
            if (end_d.getTime() >= l2) {
                end_d = d2;
                label = get_label(d1, d2, type);
                last_add = true;
            }
            range.add(new LongRange(label, Long.parseLong(sdf.format(d1)), true, 
                                    Long.parseLong(sdf.format(end_d)), 
                                    false));
            if (last_add)
                break;
            count = count + 1;
        }
    }

    /**
     * Counts matches of fquery in time buckets on the Time field, the bucket size picked from the
     * span between start and end.
     */
    private FacetResult fsearch(Query fquery, long start, long end) throws Exception {
        FacetResult result = null;
        long minute = 60 * 1000l;
        long hour = 60 * minute;
        long day = 24 * hour;
        long week = 7 * day;
        long month = 30 * day;
        long year = 365 * day;

        long from = start;
        long to = end;

        Date d1 = ft.parse(Long.toString(from));
        Date d2 = ft.parse(Long.toString(to));
        long fromTime = d1.getTime();
        long toTime = d2.getTime();
        // Whole days by integer division, so the checks read: over 2000 days by year, 366 to 2000
        // by month, 31 to 365 by week, 5 to 30 by day, 1 to 4 by hour, under one day by minute.
        // E.g. a 10-day span gives daily buckets and 3 days hourly ones.
        long days = (toTime - fromTime) / day;

        List<LongRange> faceResults = new ArrayList<LongRange>();
        if (days > 2000) {
            create_range(faceResults, from, to, year, "year");
        } else if (days <= 2000 && days > 365) {
            create_range(faceResults, from, to, month, "month");
        } else if (days <= 365 && days > 30) {
            create_range(faceResults, from, to, week, "week");
        } else if (days <= 30 && days > 4) {
            create_range(faceResults, from, to, day, "day");
        } else if (days <= 4 && days > .1) {
            create_range(faceResults, from, to, hour, "hour");
        } else {
            create_range(faceResults, from, to, minute, "minute");
        }
        Query mquery = fquery;
        if (mquery == null) {
            mquery = new MatchAllDocsQuery();
        }
        FacetsCollector fc = new FacetsCollector();
        // The collector records every matching document for facet counting, although only 100 top
        // hits are kept.
        FacetsCollector.search(isearcher, mquery, 100, fc);
        LongRange[] yresults = new LongRange[faceResults.size()];
        faceResults.toArray(yresults);
        // Range counts read the Time doc values of matched documents, so Time must be indexed as
        // numeric doc values in the same digit encoding as the bucket bounds.
        LongRangeFacetCounts df = new LongRangeFacetCounts("Time", fc, yresults);
        result = df.getTopChildren(100, "Time", new String[0]);

        return result;
    }

    /**
     * Parses fq of the form Field=v1,v2;Field2=v3, and separate facets must all match. An item
     * without = throws ArrayIndexOutOfBoundsException, which run turns into the empty reply; text
     * after a second = in an item is dropped.
     */
    private DrillDownQuery create_facet_query(String facetQueries,
                                              DrillDownQuery fquery) {
        // To enable logical OR among terms in the same facet ,put them as comma separated
        String[] facetQuery = facetQueries.split(";");
        for (int i = 0; i < facetQuery.length; i++) {
            String facetItems[] = facetQuery[i].split("=");
            String facetField = facetItems[0];
            String facetValues = facetItems[1];
            String[] facetTerms = facetValues.split(",");
            for (int j = 0; j < facetTerms.length; j++) {
                fquery.add(facetField, new String[] { facetTerms[j] });
            }
        }
        return fquery;
    }

    /**
     * Requires both a Contents match for q and Time within from inclusive to to exclusive.
     */
    private BooleanQuery create_query(String q, long from, long to, 
                                      Analyzer analyzer) throws Exception {
        QueryParser parser = new QueryParser(Version.LUCENE_40,"Contents", analyzer);

        BooleanQuery overallQuery = new BooleanQuery();
        Query hquery = null;

        String contents = q;
        String token = contents.toLowerCase();
        // A query ending in a double quote is parsed as written, so phrases and query syntax work;
        // other text has special characters escaped and * appended, so the last word matches as a
        // prefix. E.g. ora-600 becomes ora\-600*; several words are joined by the parser's default
        // OR.
        if (token.endsWith("\"")) {
            System.out.println("Query ends with quote");
        } else {
            token = QueryParser.escape(token);
            token = token + "*";
        }

        Query cquery = parser.parse(token);
        NumericRangeQuery<Long> rangeQuery = NumericRangeQuery.newLongRange("Time", from, to, true, false);

        overallQuery.add(cquery, BooleanClause.Occur.MUST);
        overallQuery.add(rangeQuery, BooleanClause.Occur.MUST);
        return overallQuery;
    }

    /**
     * Looks up again under the map's lock so workers racing on one new id share the same
     * SearchHelper; an existing one only gets its last-accessed time updated.
     */
    private SearchHelper createReader(String sr, HashMap<String, SearchHelper> readers, 
                                      long time) {

        SearchHelper ast;
        synchronized (readers) {
            ast = readers.get(sr);
            if (ast == null) {
                ast = new SearchHelper(sr, time);
                readers.put(sr, ast);
            } else {
                ast.setLastAccessedTime(time);
            }
        }
        return ast;
    }

    /** Runs the search for one page of hits and returns them, with their context lines, as JSON. */
    public JsonObject doPagingSearch(   
                           Query query, int hitsPerPage, 
                           int pnumber, int context, 
                           Analyzer analyzer, JsonArrayBuilder c2Jarray, Sort sort) throws IOException {
    

        // One hit past the page is fetched; the count is capped by maxDoc and kept at least 1, as
        // search needs a positive count, and long arithmetic keeps large page numbers from
        // overflowing int. E.g. page 3 at 20 per page asks for 61 hits and shows indexes 40 to 59.
        long requested = (long) pnumber * hitsPerPage + 1;
        int maxDoc = Math.max(1, isearcher.getIndexReader().maxDoc());
        int numHits = (int) Math.max(1, Math.min(requested, maxDoc));
        TopFieldDocs docs = isearcher.search(query, numHits, sort);

        ScoreDoc[] hits = docs.scoreDocs;

        int numTotalHits = docs.totalHits;
        // start is clamped to the hits fetched, so a page past the last hit gives start equal to
        // end, no results and Hits 0.
        int start = (int) Math.max(0, Math.min((long) (pnumber - 1) * hitsPerPage, hits.length));
        int end = (int) Math.min(numTotalHits, Math.max(0, (long) pnumber * hitsPerPage));

        Document doc = null;
        JsonArrayBuilder cJarray = 
            Json.createArrayBuilder();

        String file_s = "";
        String fid = "";

        // Replaces the end computed above: the page stops after hitsPerPage hits or at the last
        // fetched hit.
        end = (int) Math.max(start, Math.min(hits.length, (long) start + hitsPerPage));
        // prev_ln and prev_fid hold the previous hit's line number and file path so addContextDocs
        // can skip lines already emitted; a new file resets prev_ln to -1, meaning no overlap
        // check.
        int prev_ln = -1;
        String prev_fid = "";
        for (int i = start; i < end; i++) {
            doc = isearcher.doc(hits[i].doc);
            //to get more contexts
            try {
                file_s = doc.get("Filepath");
                if (!(prev_fid.equals(file_s)))
                    prev_ln = -1;
                addContextDocs(cJarray, doc, context, analyzer, prev_ln);

                String temp = doc.get("Linenumber");
                prev_fid = file_s;
                prev_ln = Integer.parseInt(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JsonObject qrJsonObject = 
            get_json_output(c2Jarray, cJarray, end - start);
        return qrJsonObject;
    }

    /**
     * Reply shape is {"Facets": [...], "Hits": n, "Results": [...]}; both builders are consumed
     * here, which is why run's error path passes fresh empty ones.
     */
    private JsonObject get_json_output(JsonArrayBuilder jarray, 
                                       JsonArrayBuilder cJarray, int page_total) {
        JsonObjectBuilder temproot = 
            Json.createObjectBuilder();
        JsonArray jray = jarray.build();
        JsonArray cray = cJarray.build();
        temproot.add("Facets", jray);
        temproot.add("Hits", page_total);
        temproot.add("Results", cray);
        return temproot.build();
    }


        
        
        private void addContextDocs(JsonArrayBuilder cJarray,
                                    Document doc, int context, Analyzer analyzer,int prev_ln)
                throws Exception {

            String lnumber_s = doc.get("Linenumber");
            String fid = doc.get("Fid");
        
            Long lnumber=Long.parseLong(lnumber_s);
            int number=context/2;
            Long ln1 = Math.max(1,lnumber-number);
            Long ln2 = lnumber+number;

            // avoid repeating context lines already shown for the previous hit in the same file
            if (prev_ln>0){
                long diff=lnumber-(prev_ln+context/2+1);
        
                if (diff<=0){
                    ln1=lnumber-diff;
                } else if (diff<=number){
                    ln1=lnumber-diff;
                } else{
                    ln1=lnumber-number;      
                }
                long diff1=lnumber+number-ln1;
                if (diff1<0)        ln2=lnumber+diff1;
                else if (diff1>=number){
                    ln2=lnumber+number;
                } else ln2=ln1+diff1; 
        
        
            }
            
            // Window size; negative for an inverted range, so the loop below then adds nothing.
            long diff=ln2-ln1+1;

            BooleanQuery overallQuery = new BooleanQuery();
            
            String field = "Fid";
            QueryParser parser = new QueryParser(Version.LUCENE_40,field, analyzer);
            // Fid goes through the query parser and analyzer, so its text is read as query syntax
            // rather than as one exact term.
            Query myquery = parser.parse(fid);
            
            NumericRangeQuery<Long> rangeQuery = NumericRangeQuery.newLongRange("Linenumber", ln1, ln2, true, true);
            overallQuery.add(myquery, BooleanClause.Occur.MUST);

            overallQuery.add(rangeQuery, BooleanClause.Occur.MUST);

            // At most 10 lines come back, sorted by line number, so a window wider than 10 lines
            // is cut to its first 10.
            TopFieldDocs tid =
                isearcher.search(overallQuery, 10, new Sort(new SortField[] { new SortField("Linenumber", 
                                                                                             SortField.Type.LONG) }));

            ScoreDoc[] hits = tid.scoreDocs;
            int total_hits = tid.totalHits;
            Document cdoc = null;
            // The loop count is the smallest of window size, total matches and hits returned.
            diff=Math.min(total_hits,diff);
            diff=Math.min(hits.length,diff);
            for (int i = 0; i < diff; i++) {     
                cdoc = isearcher.doc(hits[i].doc);
                addToJsonArray(cJarray, cdoc);
            }
            
            return;
        }
        
        /**
         * Copies seven stored fields into one JSON object; JSON-P's add throws
         * NullPointerException for a null value, so a document lacking any of them fails and
         * doPagingSearch's handler drops the rest of that hit's lines.
         */
        public void addToJsonArray(JsonArrayBuilder jarray, Document doc) throws IOException {
            JsonObjectBuilder docJObject = 
                Json.createObjectBuilder();
            docJObject.add("ID", doc.get("ID"));
            docJObject.add("Fid", doc.get("Fid"));
            docJObject.add("Linenumber", doc.get("Linenumber"));
            docJObject.add("Filepath", doc.get("Filepath"));
            docJObject.add("Filename", doc.get("Filename"));
            docJObject.add("Time", doc.get("Time"));
            docJObject.add("Contents", doc.get("Contents"));
            jarray.add(docJObject);
            return;
        }
}
