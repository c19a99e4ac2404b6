/*
 * Answers search requests given as JSON text against a Lucene index and its companion taxonomy
 * index, and returns JSON. The constructor opens both indexes once, and the instance methods then
 * share that searcher and taxonomy reader. get_query_result reads optional string keys with
 * defaults and hands special-query values to health-summary builders. Otherwise it builds a
 * Boolean text, time and range query, wraps it in a facet drill-down, and returns either facet
 * counts (time buckets, path facets or named dimensions) or one sorted page of stored documents.
 * The summary builders issue nested requests of their own through get_result_injobj, so each row
 * they emit costs several full searches.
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
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonReader;
import javax.json.JsonWriter;
import javax.json.stream.JsonParser;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.facet.DrillDownQuery;
import org.apache.lucene.facet.DrillSideways;
import org.apache.lucene.facet.DrillSideways.DrillSidewaysResult;
import org.apache.lucene.facet.FacetResult;
import org.apache.lucene.facet.Facets;
import org.apache.lucene.facet.FacetsCollector;
import org.apache.lucene.facet.FacetsConfig;
import org.apache.lucene.facet.LabelAndValue;
import org.apache.lucene.facet.range.LongRange;
import org.apache.lucene.facet.range.LongRangeFacetCounts;
import org.apache.lucene.facet.taxonomy.FastTaxonomyFacetCounts;
import org.apache.lucene.facet.taxonomy.TaxonomyReader;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyReader;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.NumericRangeQuery;
import org.apache.lucene.search.PrefixFilter;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.TopFieldDocs;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

// Receives a JSON request from client and fetches query result as a JSON
public class SearchJsonReceiver {
      /**
       * Searcher over the main index; every query, facet collection and stored-document load in
       * the instance methods goes through it, so the constructor must have set it before any of
       * them runs.
       */
      private IndexSearcher isearcher;
      /**
       * Taxonomy reader passed to every FastTaxonomyFacetCounts and DrillSideways call to turn
       * facet ordinals back into labels; it must belong to the same index generation as the reader
       * behind isearcher.
       */
      private TaxonomyReader treader;
      /**
       * Parses the 17-digit yyyyMMddHHmmssSSS numbers that requests carry in from, to, ifrom and
       * ito; one instance is shared by all fsearch calls on this object.
       */
      private SimpleDateFormat ft = new SimpleDateFormat ("yyyyMMddHHmmssSSS");
      private String facet_name;
      /**
       * Exposed reader; it is the same reader that isearcher wraps.
       */
      public IndexReader reader = null;
      public TaxonomyReader taxoReader = null;

      /**
       * Opens the index at the given directory and the taxonomy at the same path with "_t"
       * appended, for example "/var/idx" and "/var/idx_t".
       */
      public SearchJsonReceiver(String index) {

          String index_str = index;
          String taxo_str = index_str + "_t";
          String field = "Contents";

          reader = null;
          taxoReader = null;

          try {
              // DirectoryReader.open gives a point-in-time view, so documents committed after
              // construction are not seen by this instance.
              reader = DirectoryReader.open(FSDirectory.open(new File(index_str)));
              taxoReader = new DirectoryTaxonomyReader(FSDirectory.open(new File(taxo_str)));
          } 
          catch (IOException e) {
              e.printStackTrace();
         }

          IndexSearcher searcher = new IndexSearcher(reader);

          isearcher = new IndexSearcher(reader);
          treader = taxoReader;
      }

      // Sets the facet name
      public void setFacetName(String facet_name) {
          this.facet_name = facet_name;
      }

      /**
       * Parses the request text into a JsonObject, runs it through get_query_result and writes the
       * answer back out as compact JSON text. Exceptions from the query are printed, not rethrown.
       */
      public String get_result(String jsonData) {

          // The request must be a single JSON object; readObject fails on an array or malformed
          // text, and that failure is not caught here.
          JsonReader jsonReader = Json.createReader(new StringReader(jsonData));
          JsonObject jobj = jsonReader.readObject();
          JsonObject jsonResult = null;
          
          try {
               jsonResult = get_query_result(jobj);
          } catch (Exception e) {
               e.printStackTrace();
          }

          StringWriter sw = new StringWriter();
          JsonWriter jsonWriter = Json.createWriter(sw);
          jsonWriter.writeObject(jsonResult);
          jsonWriter.close();
          
          return sw.toString();
      }

      /**
       * Same parsing as get_result but returns the JsonObject itself. The result is null when
       * get_query_result throws, and the summary builders below read the returned object directly.
       */
      public JsonObject get_result_injobj(String jsonData) {

          JsonReader jsonReader = Json.createReader(new StringReader(jsonData));
          JsonObject jobj = jsonReader.readObject();
          JsonObject jsonResult = null;

          try {
              jsonResult = get_query_result(jobj);
          } catch (Exception e) {
              e.printStackTrace();
          }
          return jsonResult;
      }
      
      /**
       * Turns a flat brace-wrapped text such as {a:1,b:x-y} into a JsonObject. It drops the first
       * and last characters, splits on commas, and takes the key before the last colon, giving a=1
       * and b=x,y. Quotes around keys or values are kept as part of the text.
       */
      public JsonObject get_val_json(String jsonField) {
          /* Assuming the structure of the value-field to be:
               Value as a JsonObject
               {"key1":"value1","key2":"value2",...} */
          String jsonStr = jsonField.substring(1,jsonField.length()-1);
          String[] kvs = jsonStr.split(",");
          
          JsonObjectBuilder job = Json.createObjectBuilder();
          for(int i=0;i<kvs.length;i++) {
                    // lastIndexOf lets a key hold colons: "a:b:1" gives key "a:b" and value "1". A
                    // pair with no colon makes len -1, so substring(0,-1) throws.
                    int len=kvs[i].lastIndexOf(':');
                    String key = kvs[i].substring(0,len);
                    String value = kvs[i].substring(len+1);
                    // Commas already separate the pairs, so a comma inside a value travels as '-'
                    // and is restored here.
                    job.add(key, value.replace('-',','));
          }
          
          return job.build();
      }
      
      /**
       * Returns "" for an absent key, because JsonObject.getString throws NullPointerException
       * when no mapping exists. Callers therefore test isEmpty rather than null. A present value
       * must be a JSON string; a number raises ClassCastException, which is not caught.
       */
      private String getValue(JsonObject jobj, String field) {
          
          String result = "";
          try {
               result = jobj.getString(field);
          }catch(NullPointerException e) {}
          return result;
      }
      
      private String getLongTimeValue(JsonObject jobj, String field) {
          
          // Fallback in the ft layout, so Long.parseLong and the later ft.parse both succeed when
          // a time key is missing.
          String result = "20150101000000000"; 
          try {
              result = jobj.getString(field);
         }catch(NullPointerException e) {}
         return result;
      }

      private String getLongValue(JsonObject jobj, String field) {
          
          // Offset and line bounds default to zero when their key is absent.
          String result = "0"; 
          try {
              result = jobj.getString(field);
         }catch(NullPointerException e) {}
         return result;
      }

      private String getIntValue(JsonObject jobj, String field) {

          // With this default an absent pagenum means page 1, and an absent paging means one hit
          // per page.
          String result = "1";
          try {
              result = jobj.getString(field);
         }catch(NullPointerException e) {}
         return result;
      }
    
      /* Converts a Json filter query into a list of Lucene documents
         The Json query has the form:
            {"<field>":"<value>","<field>":"<value>",...}
         Keys starting with _req_ are not used as filters.
      */
      public ArrayList<Document> get_jsonq_res(String jsonQuery) {
           
             // Turns each string member of the JSON text into a facet drill-down constraint,
             // searches, and loads the stored documents of up to 10000 hits in score order. Keys
             // starting with _req_ add no constraint.
             String curr_key = null;
             // A default FacetsConfig means every dimension drills down on the default facet index
             // field.
             FacetsConfig collector_config = new FacetsConfig();
             DrillDownQuery drill_dquery = new DrillDownQuery(collector_config);
             
             JsonParser parser = Json.createParser(new StringReader(jsonQuery));
             while (parser.hasNext()) {
                    JsonParser.Event e = parser.next(); 
                    switch (e) {
                            case KEY_NAME:
                                    // curr_key holds the most recent key name, so a string inside
                                    // an array takes the key that named the array.
                                    curr_key = parser.getString().trim();
                                    break;

                            case VALUE_STRING:
                                    String svalue = parser.getString().trim();
                                    // Different keys are ANDed; repeating the same key ORs its
                                    // values within that dimension, as DrillDownQuery does for
                                    // repeated dims.
                                    if (!curr_key.startsWith("_req_")) 
                                          drill_dquery.add(curr_key, svalue);
                                    break;

                            case VALUE_NUMBER:
                                    // Numbers must still be consumed to advance the parser, but
                                    // they add no constraint.
                                    Long long_value = parser.getLong();
                                    break;
                       }
                  }
                  parser.close();

             Query q = drill_dquery;
             TopDocs topDocs = null;

             // Upper bound on the hits loaded; beyond it, matching documents are silently left
             // out.
             int maxDoc = 10000;

             try {
                  topDocs = isearcher.search(q, maxDoc);
             } catch (IOException e) {
                  e.printStackTrace();
             }

             ScoreDoc[] hits = topDocs.scoreDocs;
             int numTotalHits = topDocs.totalHits;
             int start = 0;
             int end = Math.min(hits.length, maxDoc);

             ArrayList<Document> docs = new ArrayList<Document>();

             for (int i = start; i < end; i++) {
                  Document doc = null;
                  int docId = hits[i].doc;
                  try {
                       doc = isearcher.doc(docId);
                  } catch (IOException e) {
                       e.printStackTrace();
                  }

                  docs.add(doc);
              }
              return docs;
       }

      /**
       * Main dispatcher. It first reads every request key with its default, so malformed numbers
       * fail before any search. Then, in order, it handles special queries, builds the document
       * query, applies fq/nfq, and either returns facet output or pages through documents. The
       * early returns decide the response shape: {"Facets":[...],"Results":0} for facet-only
       * answers and {"Facets","Hits","Results"} for pages.
       */
      private JsonObject get_query_result(JsonObject json_object) throws Exception {

          // Analyzer handed to the Contents query parser in create_query and create_iquery.
          CaseInsensitiveWhitespaceAnalyzer analyzer = 
                   new CaseInsensitiveWhitespaceAnalyzer(Version.LUCENE_47);   //For use of LUCENE 4.7

              // Required Parameters
                  long lFrom, lTo, lIFrom, lITo; 
              String facet_name, q, s_op, facet_names, aq, fetchpath, prefix_key, prefix_val;
              int nchildren, paging, lpagenum;

              // Assign values using json object for String/int/long fields
              String lFrom_str = getLongTimeValue(json_object, "from");
              // Any non-digit value throws NumberFormatException here; get_result prints it and
              // produces no answer.
              lFrom = Long.parseLong(lFrom_str);

              String lTo_str = getLongTimeValue(json_object, "to");
              lTo = Long.parseLong(lTo_str);

              String lIFrom_str = getLongTimeValue(json_object, "ifrom");
              lIFrom = Long.parseLong(lIFrom_str);

              String lITo_str = getLongTimeValue(json_object, "ito");
              lITo = Long.parseLong(lITo_str);

              String lPagenum_str = getIntValue(json_object, "pagenum");
              lpagenum = Integer.parseInt(lPagenum_str);

              // The numbers are turned back into strings only to hand them to the special-query
              // builders, which pass them on to nested requests.
              String from_str = Long.toString(lFrom);
              String ifrom_str = Long.toString(lIFrom);
              String lto_str = Long.toString(lTo);
              String ito_str = Long.toString(lITo);
              String pagenum_str = Integer.toString(lpagenum);

              String nchildren_str = getIntValue(json_object, "nchildren");
              nchildren = Integer.parseInt(nchildren_str);
              // Both an explicit 1 and an absent key (default "1") become 100 children per facet.
              if(nchildren == 1)
                   nchildren = 100;

              String paging_str = getIntValue(json_object, "paging");
              paging = Integer.parseInt(paging_str);

              // Sort selector; recognised values are sort_ta, sort_td, sort_ita, sort_itd and
              // sort_rv, and anything else, including "", takes the Filepath-first order.
              s_op = getValue(json_object, "s_op");
              paging_str = Integer.toString(paging);

              String fq = getValue(json_object, "fq");
              String nfq = getValue(json_object, "nfq");
              String nfacet = getValue(json_object, "nfacet");
              q = getValue(json_object, "q");
              facet_name = getValue(json_object, "facet_name");
              facet_names = getValue(json_object, "facet_names");
              aq = getValue(json_object, "aq");

              fetchpath = getValue(json_object, "fetchpath");

              prefix_key = getValue(json_object, "prefix_key");
              prefix_val = getValue(json_object, "prefix_val");

              String fp_fname = getValue(json_object, "fp_fname");
              String fetchclusters = getValue(json_object, "fetchclusters");    
              String getfacets = getValue(json_object, "getfacets");


              String specialQuery = getValue(json_object, "specialquery");             
              String nofacets = getValue(json_object, "nofacets"); 
              String notimefacet = getValue(json_object, "notimefacet"); 

              // Read Offset values

              String currentOffsetstart_str = getLongValue(json_object, "currentOffsetstart");
              // Parsed even when unused, so a malformed offset fails the whole request.
              long currentOffsetstart = Long.parseLong(currentOffsetstart_str);

              String currentOffsetend_str = getLongValue(json_object, "currentOffsetend");
              long currentOffsetend = Long.parseLong(currentOffsetend_str);

              String chunkidstart_str = getLongValue(json_object, "chunkidstart");
              long chunkidstart = Long.parseLong(chunkidstart_str);

              String chunkidend_str = getLongValue(json_object, "chunkidend");
              long chunkidend = Long.parseLong(chunkidend_str);

              String prevOffsetstart_str = getLongValue(json_object, "prevOffsetstart");
              long prevOffsetstart = Long.parseLong(prevOffsetstart_str);

              String prevOffsetend_str = getLongValue(json_object, "prevOffsetend");
              long prevOffsetend = Long.parseLong(prevOffsetend_str);

              String lineNumberstart_str = getLongValue(json_object, "lineNumberstart");
              long lineNumberstart = Long.parseLong(lineNumberstart_str);

              String lineNumberend_str = getLongValue(json_object, "lineNumberend");
              long lineNumberend = Long.parseLong(lineNumberend_str);
              // Special Queries
              if (json_object.containsKey("specialquery")){
                  if (specialQuery.contains("allhosts")){
                      return fillAllHosts(from_str, lto_str,pagenum_str,paging_str);
                  }
                  if (specialQuery.contains("allclusters")){
                      return fillAllClusters(from_str, lto_str,pagenum_str,paging_str);
                  }
                  if (specialQuery.contains("alldcs")){
                      return fillAllDCs(from_str, lto_str,pagenum_str,paging_str);
                  }
                  if (specialQuery.contains("perdc")){
                      // Takes the text after the first '=': "perdc= east " gives "east". A value
                      // with no '=' throws ArrayIndexOutOfBoundsException.
                      String dcname = specialQuery.split("=")[1].trim();
                      return fillClustersinDC(dcname,from_str, lto_str,pagenum_str,paging_str);
                  }
                  if (specialQuery.contains("percluster")){
                      String clustername = specialQuery.split("=")[1].trim();
                      return fillNodesinCluster(clustername,from_str, lto_str,pagenum_str,paging_str);
                  }
                  if (specialQuery.equals("treemapsclusters")){
                       return fillAllClustersTreemap(from_str, lto_str,pagenum_str,paging_str);
                  }
                  if (specialQuery.equals("treemapsclusters2")){
                      return fillAllClustersTreemap2(from_str, lto_str,pagenum_str,paging_str);
                  }
                  if (specialQuery.equals("listclustersbymetrics")){
                      return fillAllClustersList(from_str, lto_str,pagenum_str,paging_str);
                   }
                  if (specialQuery.equals("cpumemorymetrics")){
                       return fillAllClusterscpumem(from_str, lto_str,pagenum_str,paging_str);
                  }
              }

              BooleanQuery bquery;
              boolean utimefacet = false;

              // An ifrom key switches the search to the ITime field. lFrom/lTo are overwritten so
              // the time facet and the window below use the ifrom/ito bounds.
              if(json_object.containsKey("ifrom")) {
                        utimefacet = true;
                        bquery = create_iquery(q,lIFrom,lITo,analyzer,aq);
                        lFrom = lIFrom;
                        lTo = lITo;
              }
              else {
                        // With no q the empty string becomes the wildcard ** on Contents in
                        // create_query.
                        bquery = create_query(q,lFrom,lTo,analyzer,aq,json_object);
              }

              // The range is inclusive at both ends. Only the start key is tested, so a missing
              // end defaults to 0 and a positive start then matches nothing.
              if(json_object.containsKey("currentOffsetstart")) {     // Additional range filter
                    NumericRangeQuery rangeQueryCurrentOffet = 
                              NumericRangeQuery.newLongRange("currentOffset", currentOffsetstart, currentOffsetend, true, true);
                    bquery.add(rangeQueryCurrentOffet, BooleanClause.Occur.MUST);
              }

              if(json_object.containsKey("chunkidstart")) { // Additional range filter
                    NumericRangeQuery rangeQuerychunkid = 
                              NumericRangeQuery.newLongRange("chunkid", chunkidstart, chunkidend, true, true);
                    bquery.add(rangeQuerychunkid, BooleanClause.Occur.MUST);
              }

              if(json_object.containsKey("prevOffsetstart")) { // Additional range filter
                    NumericRangeQuery rangeQueryprevOffset = 
                              NumericRangeQuery.newLongRange("prevOffset", prevOffsetstart, prevOffsetend, true, true);
                    bquery.add(rangeQueryprevOffset, BooleanClause.Occur.MUST);
              }

              // The indexed field is spelled LineNumber, matching the sort fields below.
              if(json_object.containsKey("lineNumberstart")) { // Additional range filter

                    NumericRangeQuery lineNumberQuery = 
                              NumericRangeQuery.newLongRange("LineNumber", lineNumberstart, lineNumberend, true, true);
                    bquery.add(lineNumberQuery, BooleanClause.Occur.MUST);
              }

              // With q present, fq and nfq become exact TermQuery clauses on bquery only when nfq
              // is non-empty. fq alone is applied later as a drill-down instead.
              if(json_object.containsKey("q") && !nfq.isEmpty()) {
                    if(!fq.isEmpty()) {
                          bquery = create_facet_bool_query(fq, bquery);
                    }
                    bquery = create_nfacet_query(nfq, bquery);
              }

              FacetsConfig config = new FacetsConfig();

              // The default config means drill-down dims added later use the default facet field.
              DrillDownQuery drill_dquery = new DrillDownQuery(config, bquery);

              // Without q, this replaces bquery entirely, so the offset, chunk and line ranges
              // added above do not reach this query. The time window is lower-inclusive and
              // upper-exclusive, on ITime when ifrom was given.
              if(!json_object.containsKey("q") && (json_object.containsKey("from") || json_object.containsKey("proc_nfq")) ) {
                     Query timeQuery;
                     BooleanQuery bool_query = new BooleanQuery();

                     if(json_object.containsKey("from")) {

                            if(utimefacet) {
                                 timeQuery = NumericRangeQuery.newLongRange("ITime", lFrom, lTo, true, false);
                                 bool_query.add(timeQuery, BooleanClause.Occur.MUST);
                            }
                            else {
                                 timeQuery = NumericRangeQuery.newLongRange("Time", lFrom, lTo, true, false);
                                 bool_query.add(timeQuery, BooleanClause.Occur.MUST);
                            }
                     }

                     if(!nfq.isEmpty()) {
                           if(!fq.isEmpty()) {
                                 bool_query = create_facet_bool_query(fq, bool_query);
                           }
                           bool_query = create_nfacet_query(nfq, bool_query);
                     }

                     // proc_nfq alone, with no from, produces a query made only of the fq/nfq
                     // clauses.
                     drill_dquery = new DrillDownQuery(config, bool_query);
               }

               // Here fq values become drill-down constraints. "Host=a,b" matches a OR b, whereas
               // the TermQuery path in create_facet_bool_query requires both terms.
               if(!fq.isEmpty() && nfq.isEmpty()) {
                      drill_dquery = create_facet_query(fq, drill_dquery);
                  }

              // Done building query, now retreive results
              JsonArrayBuilder finjobj = Json.createArrayBuilder();
              List<FacetResult> results = new ArrayList<FacetResult>();

              // Path facets default to the _mpath dimension when fp_fname is absent.
              if(fp_fname.isEmpty()) {
                    fp_fname = "_mpath";
              }

              // fetchpath answers with one path facet. It returns at once unless q is present, in
              // which case paging still follows.
              if(json_object.containsKey("fetchpath")) {
                  get_fetchpath(results, lFrom, lTo, finjobj, nchildren, fetchpath, fq,fp_fname, prefix_key, prefix_val, nfq);

                  if(!json_object.containsKey("q"))
                      return buildJson(finjobj, "Facets");
              }

              // Shares results and finjobj with the fetchpath step, so if both keys are present
              // the fetchpath entry is written into finjobj again.
              if(json_object.containsKey("fetchclusters")) {
                  get_fetchclusters(results, lFrom, lTo, finjobj, nchildren, fetchclusters, fq);

                  JsonObject jobj = buildJson(finjobj, "Facets");

                  if(!json_object.containsKey("q"))
                      return jobj;
              }            

              // getfacets lists dimension names only and always returns here, whether or not q is
              // present.
              if(json_object.containsKey("getfacets")) {
                  getfacets(results, lFrom, lTo, finjobj, drill_dquery);
                  return buildJson(finjobj, "Facets");
              }

              // Fetch facets unless they were turned off or already fetched
              if (nofacets.equals("true") || json_object.containsKey("fetchclusters") || 
                   json_object.containsKey("fetchpath"))  {
              } else {
                   // Both branches make the same call; q only changes what happens after the
                   // facets are built.
                   if(!json_object.containsKey("q")) {
                          get_facetresults(results, drill_dquery, lFrom, lTo, finjobj, facet_name, nchildren, utimefacet, facet_names, json_object);
                   } else {
                          get_facetresults(results, drill_dquery, lFrom, lTo, finjobj, facet_name, nchildren, utimefacet, facet_names, json_object);
                   }

                   // Return one facet if it was requested
                   if(!facet_name.isEmpty()) {
                         return buildJson(finjobj, "Facets");
                   }

                   // Return a group of facets if it was requested
                   if(!facet_names.isEmpty()) {
                         return buildJson(finjobj, "Facets");
                   }

                   // Return all facets 
                   if(!json_object.containsKey("q")) 
                          return buildJson(finjobj, "Facets");

              } // End of facet fetch    

              // Have query and no facets
              Sort sort;
              SortField desc_sort_Time = new SortField("Time", SortField.Type.LONG, true);
              // sort_ta and sort_td order by Time, or by ITime when ifrom was given, ascending or
              // descending, then Filepath and LineNumber ascending as tie-breakers.
              if(s_op.equals("sort_ta")) {

                 if(utimefacet)
                       sort = new Sort(new SortField("ITime", SortField.Type.LONG),
                      new SortField("Filepath", SortField.Type.STRING),
                      new SortField("LineNumber", SortField.Type.LONG)
                      );
                 else
                       sort = new Sort(new SortField("Time", SortField.Type.LONG),
                      new SortField("Filepath", SortField.Type.STRING),
                      new SortField("LineNumber", SortField.Type.LONG)
                      );
              }
              else if(s_op.equals("sort_td")) {
                    if(utimefacet)

                         sort = new Sort(new SortField("ITime", SortField.Type.LONG, true),
                      new SortField("Filepath", SortField.Type.STRING),
                      new SortField("LineNumber", SortField.Type.LONG)
                      );
                   else
                         sort = new Sort(new SortField("Time", SortField.Type.LONG, true),
                    new SortField("Filepath", SortField.Type.STRING),
                    new SortField("LineNumber", SortField.Type.LONG)
                    );    
              }
              else if(s_op.equals("sort_ita")) {
                   // sort_ita and sort_itd use ITime regardless of whether ifrom was given.
                   sort = new Sort(new SortField("ITime", SortField.Type.LONG),
                  new SortField("Filepath", SortField.Type.STRING),
                  new SortField("LineNumber", SortField.Type.LONG)
                  );
              }
              else if(s_op.equals("sort_itd")) {
                   sort = new Sort(new SortField("ITime", SortField.Type.LONG, true),
                  new SortField("Filepath", SortField.Type.STRING),
                  new SortField("LineNumber", SortField.Type.LONG)
                  );    
              }
              else if(s_op.equals("sort_rv")) {

                    // Relevance order uses the Lucene score, so wildcard-only queries give
                    // near-equal scores.
                    sort = Sort.RELEVANCE;

              }
              else {

                       // Default order groups hits by file, then by time and line within each
                       // file.
                       sort = new Sort(new SortField("Filepath", SortField.Type.STRING),
                  new SortField("Time", SortField.Type.LONG),
                  new SortField("LineNumber", SortField.Type.LONG)
                    );
              }

              // paging is the page size and lpagenum the 1-based page number.
              return doPagingSearch(drill_dquery, paging, lpagenum, analyzer, finjobj, sort, prefix_key, prefix_val);
       }

      /**
       * Lists the dimension names present among up to 5000 hits of the drill-down query, each
       * written as {"Facet":dim,"name":dim} with no counts.
       */
      private void getfacets(List<FacetResult> results, long lFrom, long lTo, JsonArrayBuilder finjobj,Query q) 
              throws Exception {

           FacetsConfig config = new FacetsConfig();;
           DrillSideways dw = new DrillSideways(isearcher, config, treader);
           // The cast requires q to be a DrillDownQuery; get_query_result only ever passes its
           // drill_dquery.
           DrillSidewaysResult result = dw.search((DrillDownQuery)q, 5000);
           // getAllDims(100) caps each dimension's children at 100 but returns every dimension
           // that has counts.
           List<FacetResult> facets = result.facets.getAllDims(100); 
           for(int i=0;i<facets.size(); i++) {
                     JsonObjectBuilder job = Json.createObjectBuilder();
                     FacetResult result1 = facets.get(i);

                     if(result1 != null) {
                           job.add("Facet", result1.dim);
                           job.add("name", result1.dim);
                     }
                     finjobj.add(job);
           }  
      }

      // Gets the Facet path requested in fetchpath
      private Query get_fetchpath(List<FacetResult> results, long lFrom, long lTo, JsonArrayBuilder finjobj, 
                   int nchildren, String fetchpath, String fq, String fp_fname, String prefix_key, String prefix_val, String nfq) 
                   throws Exception {

              // Counts children under one path of a hierarchical facet, with fq as drill-down and
              // nfq as excluded terms, optionally restricted by a term-prefix filter. It appends
              // the result to results and then serialises every entry of results into finjobj.
              FacetsCollector collector = new FacetsCollector();
              FacetsConfig config =  new FacetsConfig();

              // Maps each dimension name to its own index field; the same mapping must have been
              // used when the documents were indexed, or the counts come back empty.
              config.setIndexFieldName("_mfname", "Filename_p");
              config.setIndexFieldName("_mpath", "facet_path");
              config.setIndexFieldName("_mdash", "facet_dpath");
              config.setIndexFieldName("_mcpath", "facet_cpath");
              config.setIndexFieldName("_mepath", "facet_epath");
              config.setIndexFieldName("_mhhost", "facet_host");
              config.setIndexFieldName("_mhftype", "facet_ftype");

              config.setHierarchical("_mpath", true);
              config.setHierarchical("_mdash", true);
              config.setHierarchical("_mcpath", true);
              config.setHierarchical("_mepath", true);
              config.setHierarchical("_mhhost", true);
              config.setHierarchical("_mhftype", true);

              BooleanQuery query = new BooleanQuery();
              DrillDownQuery drill_dquery;

              // The nfq exclusions become the base query under the drill-down; without nfq the
              // drill-down has no base query.
              if(!nfq.isEmpty()) {
                  query = create_nfacet_query(nfq, query);
                  drill_dquery = new DrillDownQuery(config, query);
              }
              else {
                  drill_dquery = new DrillDownQuery(config);
              }

              // Called unconditionally, so fq must hold at least one key=value pair; an empty fq
              // leaves nothing after '=' and the split index throws.
              drill_dquery = create_facet_query(fq, drill_dquery);

              // The filter is built even when prefix_key is empty, but it is only applied when a
              // key was given.
              Filter filter = new PrefixFilter(new Term(prefix_key, prefix_val));

              if(prefix_key.isEmpty() == true) {
                  // The 100 only limits the top hits kept; the collector still counts facets over
                  // every matching document.
                  FacetsCollector.search(isearcher, drill_dquery, 100, collector);
              }
              else {
                  FacetsCollector.search(isearcher, drill_dquery, filter, 100, collector);
              }

              List<String> llist = new ArrayList<String>();
              // Empty segments are dropped, so "/a/b/" and "a/b" both become the path [a, b].
              String [] fpaths = fetchpath.split("/");

              for(String s : fpaths) {
                  if(!s.isEmpty())
                        llist.add(s);
              }
              String [] stt = llist.toArray(new String[llist.size()]);

              Facets facets;

              // fp_fname picks the index field to count from; any unknown name falls back to
              // facet_path while still being passed as the dimension to getTopChildren.
              if(fp_fname.equals("_mhhost")) {
                    facets = new FastTaxonomyFacetCounts("facet_host", treader, config, collector);
              }
              else if(fp_fname.equals("_mhftype")) {
                    facets = new FastTaxonomyFacetCounts("facet_ftype", treader, config, collector);
              }
              else if(fp_fname.equals("_mcpath")) {
                    facets = new FastTaxonomyFacetCounts("facet_cpath", treader, config, collector);
              }
              else if(fp_fname.equals("_mepath")) {
                    facets = new FastTaxonomyFacetCounts("facet_epath", treader, config, collector);
              }
              else if(fp_fname.equals("_mdash")) {
                    facets = new FastTaxonomyFacetCounts("facet_dpath", treader, config, collector);
              }
              else if(fp_fname.equals("_mfname")) {
                    facets = new FastTaxonomyFacetCounts("Filename_p", treader, config, collector);
              }
              else {
                    facets = new FastTaxonomyFacetCounts("facet_path", treader, config, collector);
              }

              // getTopChildren can return null when nothing under the path was counted; the loop
              // below writes such an entry as an empty object.
              results.add(facets.getTopChildren(nchildren, fp_fname, stt));
              int num_facets = results.size();

              // Walks the whole list, not only the entry just added, so anything an earlier step
              // put in results is emitted again.
              for(int i=0;i<num_facets; i++) {
                        JsonObjectBuilder job = Json.createObjectBuilder();
                        FacetResult result = results.get(i);

                        if(result != null) {
                              job.add("Facet", result.dim);

                              LabelAndValue[] value = result.labelValues;
                              JsonArrayBuilder finjobj1 = Json.createArrayBuilder();

                              for(int j=0;j<value.length;j++) {
                                   // Each child becomes a one-member object {label:
                                   // count-as-text}, for example {"host1":"12"}.
                                   finjobj1.add(Json.createObjectBuilder().add(value[j].label,value[j].value.toString()));
                              }
                              job = job.add("values", finjobj1.build());
                        }

                        finjobj.add(job);
              }       
              return drill_dquery;
         }

       // Gets the Facet Cluster requested in fetchclusters
       private void get_fetchclusters(List<FacetResult> results, long lFrom, long lTo, JsonArrayBuilder finjobj, 
                      int nchildren, String fetchclusters, String fq) 
              throws Exception {

            // Same scheme as get_fetchpath for the single hierarchical _mcluster dimension stored
            // in facet_cluster. Here fq is required and no nfq or prefix filter is applied.
            FacetsCollector collector = new FacetsCollector();
            FacetsConfig config =  new FacetsConfig();

            config.setIndexFieldName("_mcluster", "facet_cluster");
            config.setHierarchical("_mcluster", true);

            DrillDownQuery query1 = new DrillDownQuery(config);
            DrillDownQuery drill_dquery = create_facet_query(fq, query1);

            // Only 10 top hits are kept, but facet counting still covers all matches.
            FacetsCollector.search(isearcher, drill_dquery, 10, collector);

            List<String> llist = new ArrayList<String>();
            // "/east/" becomes the path [east]; empty segments are skipped.
            String [] fpaths = fetchclusters.split("/");

            for(String s : fpaths) {
                if(!s.isEmpty())
                    llist.add(s);
            }
            String [] stt = llist.toArray(new String[llist.size()]);
            Facets facets = new FastTaxonomyFacetCounts("facet_cluster", treader, config, collector);

            results.add(facets.getTopChildren(nchildren, "_mcluster", stt));
            int num_facets = results.size();

            for(int i=0;i<num_facets; i++) {
                   JsonObjectBuilder job = Json.createObjectBuilder();
                   FacetResult result = results.get(i);
                   if(result != null) {
                           job.add("Facet", result.dim);

                           LabelAndValue[] value = result.labelValues;
                           JsonArrayBuilder finjobj1 = Json.createArrayBuilder();

                           for(int j=0;j<value.length;j++) {
                              finjobj1.add(Json.createObjectBuilder().add(value[j].label,value[j].value.toString()));
                         }

                         job = job.add("values", finjobj1.build());
                    }
                    finjobj.add(job);
             }
       }

       // Gets all the Facets for give fq/fname/nfacet
       private void get_facetresults(List<FacetResult> results, Query dquery, long lFrom, long 
                   lTo, JsonArrayBuilder finjobj, String fname, int nchildren, 
                   boolean utimefacet, String fnames, JsonObject jobj) throws Exception {

           // Fills results with an optional time-bucket facet plus the named dimension(s), then
           // serialises each entry into finjobj. A null entry becomes an empty object.
           FacetResult timer = null;

           // Both branches make the same call; fsearch chooses Time or ITime from utimefacet
           // itself.
           if(jobj.containsKey("from") && !jobj.containsKey("notimefacet")) { 
                 if(utimefacet) {
                      timer = fsearch(dquery, lFrom, lTo, utimefacet);
                 }
                 else {
                      timer = fsearch(dquery, lFrom, lTo, utimefacet);
                 }
           }

           // The time facet is reported only in the all-dimensions case; with a facet name given
           // it is computed and discarded.
           if(fname.isEmpty() && fnames.isEmpty() && jobj.containsKey("from")) { 
                 results.add(timer);
           }

           // The return value is not needed because results is filled in place.
           int result = fsearch1(results, dquery, fname, nchildren, fnames);
           int num_facets = results.size();

           for(int i=0;i<num_facets; i++) {
                  JsonObjectBuilder job = Json.createObjectBuilder();
                  FacetResult result1 = results.get(i);

                  if(result1 != null) {
                       job.add("Facet", result1.dim);

                       LabelAndValue[] value = result1.labelValues;
                       JsonArrayBuilder finjobj1 = Json.createArrayBuilder();
                       for(int j=0;j<value.length;j++) {
                              finjobj1.add(Json.createObjectBuilder().add(value[j].label,value[j].value.toString()));
                       }

                       job = job.add("values", finjobj1.build());
                  } 
                  finjobj.add(job);
                } 
         }

       // This function is used to create search facets
       private int fsearch1(List<FacetResult> results, Query base_bquery, String fname, int nchildren, 
                  String fnames) throws Exception {

              // DrillSideways counts a dimension that fq also constrains as though that
              // dimension's own constraint were removed, so sibling values stay visible.
              FacetsConfig config = new FacetsConfig();;
              DrillSideways dw = new DrillSideways(isearcher, config, treader);
              DrillSidewaysResult result = dw.search((DrillDownQuery)base_bquery, 1000);
              int hits = result.hits.totalHits;

              List<FacetResult> allans;

              // With zero hits nothing is appended, so callers see an empty Facets array.
              if(hits != 0) {
                   if(fname.isEmpty() && fnames.isEmpty()) {
                           // getAllDims is used only to learn the dimension names; each one is
                           // fetched again so nchildren, not 100, sets how many children are kept.
                           allans = result.facets.getAllDims(100);

                           for(int i=0;i < allans.size(); i++) {
                                 String dim = allans.get(i).dim; 
                                 results.add(result.facets.getTopChildren(nchildren, dim, new String[0]));
                           }
                           return allans.size();
                   }
                   else if(!fnames.isEmpty()) {
                         // facet_names is comma-separated, for example "Host,Component"; each name
                         // gets its own entry, in the order given.
                         String fl[] = fnames.split(",");

                         for(int i=0;i < fl.length; i++) {
                                	results.add(result.facets.getTopChildren(nchildren, fl[i], new String[0]));
                         }
                         return results.size();
                   }
                   else {
                        results.add(result.facets.getTopChildren(nchildren, fname, new String[0]));
                        return results.size();
                   }
              }
                 return results.size();
        }

        /**
         * Returns the first instant of the next interval after time, in the default time zone. For
         * "hour", 14:37:12 becomes 15:00:00. "week" adds seven days and keeps the time of day. An
         * unknown interval returns time with milliseconds cleared.
         */
        public static Date get_start_interval(long time, String interval) {

              Calendar cal = Calendar.getInstance();
              Calendar cal_start = Calendar.getInstance();
              Date date = null;
              cal.setTimeInMillis(time);

              int yyyy = cal.get(Calendar.YEAR);
              int mm = cal.get(Calendar.MONTH);
              int dd = cal.get(Calendar.DATE);
              int hh = cal.get(Calendar.HOUR_OF_DAY);
              int mi = cal.get(Calendar.MINUTE);
              int ss = cal.get(Calendar.SECOND);

              if(interval.equals("year")) {

                     yyyy += 1;
                     mm = 0; dd = 1;
                     hh = 0; mi = 0; ss = 0;
              }
              else if(interval.equals("month")) {

                         mm += 1;
                         dd = 1;
                         hh = 0; mi = 0; ss = 0;
              }
              else if(interval.equals("week")) {
                        // Week keeps the hour, minute and second, so the boundary falls at the
                        // same clock time seven days later.
                        dd += 7;
              }
              else if(interval.equals("day")) {

                         dd += 1;
                         hh = 0; mi = 0; ss = 0;
              }
              else if(interval.equals("hour")) {
                            hh += 1;
                            mi = 0; ss = 0;
              }
              else if(interval.equals("minute")) {
                           mi += 1;
                           ss = 0;
              }

              // Calendar is lenient by default, so overflow rolls forward: month 12 becomes
              // January of the next year, and day 35 becomes a day of the next month.
              cal_start.set(Calendar.YEAR, yyyy);
              cal_start.set(Calendar.MONTH, mm);
              cal_start.set(Calendar.DATE, dd);
              cal_start.set(Calendar.HOUR_OF_DAY, hh);
              cal_start.set(Calendar.MINUTE, mi);
              cal_start.set(Calendar.SECOND, ss);
              cal_start.set(Calendar.MILLISECOND, 0);
              date = cal_start.getTime();

              return date;
        }

        /**
         * Formats only dt1, the bucket start, using a pattern chosen by granularity: year alone,
         * abbreviated month and year, day month year, or a full timestamp for week and finer.
         */
        public static String get_label(Date dt1, Date dt2, String interval) {

               SimpleDateFormat dt_format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
               String str_result = "";

               if(interval.equals("year")) {
                  dt_format = new SimpleDateFormat ("yyyy");
               }
               else if(interval.equals("month")) {
                          dt_format = new SimpleDateFormat ("MMM yyyy");
               }
               else if(interval.equals("week")) {    
                         // week keeps the default format
               }
               else if(interval.equals("day")) {
                           dt_format = new SimpleDateFormat ("dd MMM yyyy");
               }
               else {
                    // Hour, minute and any other interval share this pattern, which shows the time
                    // to the second.
                    dt_format = new SimpleDateFormat ("yyyy MMM dd HH:mm:ss");
               }

               str_result = dt_format.format(dt1);
               return str_result;
       }

      // Creates time ranges
	public static void create_range(List<LongRange> list, long start_time, long 
             end_time, long interval, String strinterval) throws Exception {

             // Builds consecutive LongRange buckets from start_time to end_time, both 17-digit
             // yyyyMMddHHmmssSSS numbers. Bounds are stored in that same numeric form, which
             // orders like time because the width is fixed. Each bucket is lower-inclusive and
             // upper-exclusive.
             SimpleDateFormat mmmdd = new SimpleDateFormat ("yyyyMMddHHmmssSSS");
             String str_result = "";

             Date txt_fromDate1 = mmmdd.parse(Long.toString(start_time));
             Date txt_toDate1 = mmmdd.parse(Long.toString(end_time));

             Date dt1 = mmmdd.parse(Long.toString(start_time));
             long t = 0;

             long ltime1 = txt_fromDate1.getTime();
             long ltime2 = txt_toDate1.getTime();

             // The first bucket runs from the exact start to the next interval boundary, so it is
             // usually shorter than the rest.
             Date dt2 = get_start_interval(ltime1, strinterval);
             Calendar cal = Calendar.getInstance();

             str_result = get_label(txt_fromDate1, dt2, strinterval);
             t = Long.parseLong(mmmdd.format(dt1));
             list.add(new LongRange(str_result, t, true, Long.parseLong(mmmdd.format(dt2)), false));
             boolean last_entry = false;

             while(true) {
                    // Formatting and reparsing drops nothing here because the boundary already has
                    // zero milliseconds.
                    dt1 = mmmdd.parse(mmmdd.format(dt2));
                    cal.setTimeInMillis(dt1.getTime());

                    if(strinterval.equals("year")) {
                         cal.add(Calendar.YEAR, 1);
                    }
                    else if(strinterval.equals("month")) {
                               cal.add(Calendar.MONTH, 1);
                    }
                    else if(strinterval.equals("week")) {
                             // Steps after the first bucket are two weeks, one day, two hours or
                             // two minutes, and two seconds for unknown names; year and month
                             // advance by one.
                             cal.add(Calendar.DATE, 14);    
                    }
                    else if(strinterval.equals("day")) {
                            cal.add(Calendar.DATE, 1);
                    }
                    else if(strinterval.equals("hour")) {
                            cal.add(Calendar.HOUR_OF_DAY, 2);    
                    }
                    else if(strinterval.equals("minute")) {
                            cal.add(Calendar.MINUTE, 2); 
                    }
                    else {
                         cal.add(Calendar.SECOND, 2); 
                    }

                    dt2.setTime(cal.getTimeInMillis());
                    str_result = get_label(dt1, txt_toDate1, strinterval);

                  // The last bucket is clipped to end_time. For hour buckets from 08:30 to 13:00
                  // the list is [08:30,09:00), [09:00,11:00), [11:00,13:00).
                  if(dt2.getTime() >= ltime2) {
                       str_result = get_label(dt1, txt_toDate1, strinterval);
                       dt2 = txt_toDate1;
                       last_entry = true;
                  }

                  t = Long.parseLong(mmmdd.format(dt1));
                  // Every bucket is added before the exit test, so the clipped final bucket is
                  // included.
                  list.add(new LongRange(str_result, t, true, Long.parseLong(mmmdd.format(dt2)), false));

                  if(last_entry) {
                          return;
                  }

                  t += interval;
             }
       }

      // Queries Lucene and creates Time based FacetResult

	private FacetResult fsearch(Query base_bquery, long lFrom, long lTo, boolean utimefacet) throws Exception {
			
		           // Picks a bucket size from the width of the lFrom..lTo window, builds the
		           // buckets with create_range, and counts the query's matches per bucket on Time,
		           // or on ITime when utimefacet is set.
		           Query query = base_bquery;

    			long one_minute = 1000 * 60;
    			long one_hour = 60 * one_minute;
    			long one_day = 24 * one_hour;
    			long one_week = 7 * one_day;
    			long one_month = 30 * one_day;
    			long one_year = 365 * one_day;

    			long t_start = lFrom, t_end = lTo;
    			Date date1 = ft.parse(Long.toString(t_start));
    			Date date2 = ft.parse(Long.toString(t_end));
        		long time_diff = date2.getTime() - date1.getTime();

        		List<LongRange> list = new ArrayList<LongRange>();
        		// Integer division: a window of 10 days 23 hours counts as 10 days and therefore
        		// gets day buckets.
        		long diff_in_days = time_diff / (one_day);

        		// Break the entire Time range into MINUTE/HOUR/DAY/WEEK/MONTH ranges etc

        		if(diff_in_days > 2000) {    // more than 2000 days
        		    create_range(list, t_start, t_end, one_year, "year");
        		}
        		else if(diff_in_days <= 2000 && diff_in_days > 365){    // 1 year - 2000 days
        		    create_range(list, t_start, t_end, one_month, "month");
                     }
        		else if(diff_in_days <= 365 && diff_in_days > 30) {    // 1month - 1year
        		    create_range(list, t_start, t_end, one_week, "week");
        		}
        		else if(diff_in_days <= 30 && diff_in_days > 4) {    // month - 4 day
        		    create_range(list, t_start, t_end, one_day, "day");
        		}
        		else if(diff_in_days <= 4 && diff_in_days > .1) {   // 1 day - 4 days
        		    create_range(list, t_start, t_end, one_hour, "hour");
        		}
        		else {
        		   create_range(list, t_start, t_end, one_minute, "minute");
        		}    

        		// A null base query counts over all documents.
        		if (query == null) { 
                    Query query1 = new MatchAllDocsQuery();
                    query = query1;
                     }
	    		
			     FacetsCollector collector = new FacetsCollector(); 
                     // The hit limit of 100 does not limit counting; every matching document is
                     // bucketed.
                     FacetsCollector.search(isearcher, query, 100, collector);

                     LongRange[] ldvs = new LongRange[list.size()];
                     list.toArray(ldvs);

                     if(utimefacet) {
                          Facets facets = new LongRangeFacetCounts("ITime", collector, ldvs);
                          return facets.getTopChildren(20, "ITime", new String[0]);
                     }
                     else {
                         Facets facets = new LongRangeFacetCounts("Time", collector, ldvs);
                         return facets.getTopChildren(20, "Time", new String[0]);
                     }
           }

           /**
            * Counts matches of qquery that fall into a single inclusive range on the given numeric
            * field, labelled "Range".
            */
           private FacetResult fsearch_f(Query qquery, String field, long start_time1, long end_time1) throws Exception {

                      FacetsCollector collector = new FacetsCollector(); 
                      FacetsCollector.search(isearcher, qquery, 100, collector);

                      LongRange lr1 = new LongRange("Range", start_time1, true, end_time1, true);
                      Facets facets1 = new LongRangeFacetCounts(field, collector, lr1);

                      return facets1.getTopChildren(20, field, new String[0]);
           }

           // Creates a Boolean Lucene Query for a Drill Down Query
           private DrillDownQuery create_facet_query(String fq_str, DrillDownQuery drill_dquery) {
                   
                   // Parses "k1=v1,v2;k2=v3" into drill-down dims: k1 is v1 OR v2, AND k2 is v3.
                   // Every ;-part must contain '=' with a value after it, or the [1] index throws.
                   String [] str1 = fq_str.split(";");

                   for(int i=0;i<str1.length; i++) {
                             String k_eq_val[] = str1[i].split("=");
                             // Only the text between the first and second '=' is used, so a value
                             // containing '=' is cut there.
                             String [] k_eq_val1 = k_eq_val[1].split(",");

                             for(int j=0;j<k_eq_val1.length;j++)
                                                drill_dquery.add(k_eq_val[0], k_eq_val1[j]);
                   }
                   return drill_dquery;
           }

           /**
            * Same fq syntax as create_facet_query, but each value becomes a required exact
            * TermQuery, so "Host=a,b" needs both terms on one document.
            */
           private BooleanQuery create_facet_bool_query(String fq_str, BooleanQuery bool_query) {

                   String [] str1 = fq_str.split(";");

                   for(int i=0;i<str1.length; i++) {
                         String k_eq_val[] = str1[i].split("=");
                         String [] k_eq_val1 = k_eq_val[1].split(",");

                         for(int j=0;j<k_eq_val1.length;j++) {
      		                      TermQuery tempCurKey = new TermQuery(new Term(k_eq_val[0],k_eq_val1[j]));
      		                      bool_query.add(tempCurKey, BooleanClause.Occur.MUST);
                         }
                   }

                   return bool_query;
           }

           /**
            * Same syntax again; every listed value becomes a MUST_NOT term, excluding any document
            * that carries it.
            */
           private BooleanQuery create_nfacet_query(String fq_str, BooleanQuery bool_query) {

                   String [] str1 = fq_str.split(";");

                   for(int i=0;i<str1.length; i++) {
                             String k_eq_val[] = str1[i].split("=");
                             String [] k_eq_val1 = k_eq_val[1].split(",");

                             for(int j=0;j<k_eq_val1.length;j++) {		
						TermQuery tempCurKey = new TermQuery(new Term(k_eq_val[0],k_eq_val1[j]));
						bool_query.add(tempCurKey, BooleanClause.Occur.MUST_NOT);
					}
		     }
		return bool_query;
           }

           // This function is used query the Content field
           private BooleanQuery create_query(String searchQuery, long start_time, long end_time, Analyzer an, 
                        String aq, JsonObject jobj) throws Exception {

                           // Builds the Contents query from q plus an optional Time window and
                           // extra aq terms, all required.
                           Query query = null;
                           QueryParser parser = new QueryParser(Version.LUCENE_47, "Contents", an);
           		    BooleanQuery bool_query = new BooleanQuery();
                           String searchQuery1 = null;

           		    parser.setAllowLeadingWildcard(true);
                           // Lowercased before parsing; terms from aq are not lowercased.
                           searchQuery1 = searchQuery.toLowerCase();

           		    // Unquoted input is escaped and wrapped as a substring match: "Disk-Full"
           		    // becomes *disk\-full*. Input ending in a quote is parsed as given, so "disk
           		    // full" in quotes stays a phrase.
           		    if(!searchQuery1.endsWith("\"")) {
           			      String s1 = QueryParser.escape(searchQuery1);
           			      searchQuery1 = "*" + s1 + "*";
           		    }

           		    query = parser.parse(searchQuery1);

                           // The Time window applies only when from was sent; its upper bound is
                           // exclusive.
                           if(jobj.containsKey("from")) {
           			      Query timeQuery = NumericRangeQuery.newLongRange("Time", start_time, end_time, true, false);
           			      bool_query.add(query, BooleanClause.Occur.MUST);
           			      bool_query.add(timeQuery, BooleanClause.Occur.MUST);
                           }
                           else
           			 bool_query.add(query, BooleanClause.Occur.MUST);

           		    if(!aq.isEmpty()) {
           			 String lQuery = aq.trim();
           			 // aq is neither escaped nor lowercased, so query syntax inside it is
           			 // interpreted by the parser.
           			 query = parser.parse("*" + lQuery + "*");
           			 bool_query.add(query, BooleanClause.Occur.MUST);
           		    }
           		    return bool_query;
           }

		/**
		 * Same as create_query but the time window on ITime is always added, because this path is
		 * only taken when ifrom was sent.
		 */
		private BooleanQuery create_iquery(String searchQuery, long start_time, long 
             end_time, Analyzer an, String aq) throws Exception {

    			Query query = null;
    			QueryParser parser = new QueryParser(Version.LUCENE_47, "Contents", an);
    			BooleanQuery bool_query = new BooleanQuery();
    			String searchQuery1 = null;

    			parser.setAllowLeadingWildcard(true);
                     searchQuery1 = searchQuery.toLowerCase();
    			if(!searchQuery1.endsWith("\"")) {    
    				   String s1 = QueryParser.escape(searchQuery1);
        		        searchQuery1 = "*" + s1 + "*";
        		    }

    			query = parser.parse(searchQuery1);

                     Query timeQuery = NumericRangeQuery.newLongRange("ITime", start_time, end_time, true, false);
                     bool_query.add(query, BooleanClause.Occur.MUST);
                     bool_query.add(timeQuery, BooleanClause.Occur.MUST);

    			if(!aq.isEmpty()) {
    				   String lQuery = aq.trim();
    				   query = parser.parse("*" + lQuery + "*");
    				   bool_query.add(query, BooleanClause.Occur.MUST);
    			}

    			return bool_query;
	     }

      // Paging starts from here
      public JsonObject doPagingSearch(Query query, int hitsPerpage, int page, 
			Analyzer analyzer, JsonArrayBuilder jarray_facet, Sort sort, String pkey, String pval) throws IOException {

    			// Runs the sorted search, optionally restricted to terms starting with pval in
    			// field pkey, and turns the hits of one page into JSON rows.
    			TopFieldDocs topDocs;
    			Filter filter = new PrefixFilter(new Term(pkey, pval)); 
    			// Only as many top hits as the requested page needs are fetched, not the whole
    			// result set.
    			int numHits = pagingHitLimit(page, hitsPerpage);
    			
    			if(pkey.isEmpty() == true) {
    				   topDocs = isearcher.search(query, numHits, sort);
    			}
    			else {
    				   topDocs = isearcher.search(query, filter, numHits, sort);
    			}

    			ScoreDoc[] hits = topDocs.scoreDocs;
    			int numTotalHits = topDocs.totalHits;

    			int start = (page - 1) * hitsPerpage;
    			int end = Math.min(numTotalHits, page*hitsPerpage);

    			JsonArrayBuilder jarray = Json.createArrayBuilder();

    			// Both bounds are clamped to the hits actually returned. For page 3, 20 per page
    			// and 50 hits, start is 40 and end 50. A page of 0 or below starts at 0.
    			start = (int) Math.max(0L, Math.min(((long) page - 1) * hitsPerpage, (long) hits.length));
    			end = (int) Math.max((long) start, Math.min((long) hits.length, (long) start + hitsPerpage));
    			int lastid = -1; 
    			String prevprefix = "", prevtbl = "";
     
    			for (int i = start; i < end; i++) {
    				   Document doc = null;
    				   int docId = hits[i].doc;
    				
    				try { 
    					doc = isearcher.doc(docId);
    				} catch (IOException e) {
    					e.printStackTrace();
    				}

                             // Add rest of the fields to Json object
                             addContextDocs2(jarray, doc);
             }

             // Hits is the number of rows on this page, not the total match count.
             return get_json_output(jarray_facet, jarray, (end-start));
      }

      // Number of top hits needed to fill the requested page, limited to the documents in the index
      private int pagingHitLimit(int page, int hitsPerpage) {
    			// Needs page*size hits plus one, capped to the index size and never below 1. Page
    			// 3 of 20 asks for 61; with 50 documents in the index it asks for 50. The long
    			// arithmetic keeps large page numbers from overflowing int.
    			long requested = (long) page * hitsPerpage + 1;
    			long maxDocs = Math.max(1, isearcher.getIndexReader().maxDoc());
    			return (int) Math.max(1L, Math.min(requested, maxDocs));
      }

      /**
       * Writes every stored field of doc as name to string value in one JSON object, appended to
       * jarray.
       */
      public static void addContextDocs2(JsonArrayBuilder jarray, Document doc) {
     			List<IndexableField> flist = doc.getFields();
     			JsonObjectBuilder jo_alertsbuilder = Json.createObjectBuilder(); 

     			for (int i = 0; i < flist.size(); i++) {
     				   // Each stored field must be a Field instance or the cast throws.
     				   Field f = (Field) flist.get(i);
     				   jo_alertsbuilder.add(f.name(), f.stringValue());
     			 }
     			jarray.add(jo_alertsbuilder);
       }

		/**
		 * Assembles the paged answer {"Facets":[...],"Hits":n,"Results":[...]}.
		 */
		private JsonObject get_json_output(JsonArrayBuilder jarray, 
			JsonArrayBuilder jarray_docs, int hits) {

        		JsonObjectBuilder job = Json.createObjectBuilder();

        		JsonArray result = jarray.build();
        		JsonArray result1 = jarray_docs.build();

        		job.add("Facets", result);
        		job.add("Hits", hits);
        		job.add("Results", result1);

        		return job.build();
    	  }

        /**
         * Facet-only answer; Results is the number 0 here, not an array, so callers must read
         * Facets from it.
         */
        private JsonObject buildJson(JsonArrayBuilder jarray, String facetname) {

        		JsonObjectBuilder job = Json.createObjectBuilder();
        		job.add(facetname, jarray.build());
        		job.add("Results", 0);
        		return job.build();
    	  }


        /**
         * Returns the sorted set of values of dimension fname among documents with _dtype=meta.
         * sfrom and sto are not put in the request, so no time window applies.
         */
        public Set<String> getAll_f(String fname,String sfrom,String sto,String pagenum_str,String paging_str) {

                JsonObjectBuilder json_obj_builder = Json.createObjectBuilder();
                json_obj_builder.add("pagenum",pagenum_str);
                json_obj_builder.add("paging",paging_str);
                // The fq makes get_query_result apply a drill-down and return the named facet as
                // the first entry of Facets.
                json_obj_builder.add("fq","_dtype=meta");
                json_obj_builder.add("facet_name",fname);
                JsonObject json_obj = json_obj_builder.build();

                StringWriter sw = new StringWriter();
                JsonWriter jwriterStdout = Json.createWriter(sw);
                jwriterStdout.writeObject(json_obj);
                jwriterStdout.close();

                String summaryq = sw.toString();
                JsonObject t_obj = get_result_injobj(summaryq);
                Set<String> retset = new TreeSet<String>();

                JsonArray result = t_obj.getJsonArray("Facets");
                // An empty Facets array, meaning no hits, yields an empty set.
                if (!result.isEmpty()){
                    JsonObject fobj = result.getJsonObject(0);
                    if (!fobj.isEmpty()){
                        JsonArray valjobjarr = fobj.getJsonArray("values");
                        for(int l=0;l<valjobjarr.size();l++){
                            JsonObject valjobj = valjobjarr.getJsonObject(l);
                            // Each value entry is {label: count}, so the labels are the keys.
                            retset.addAll(valjobj.keySet());
                        }
                    }

                }
                return retset;

        }

        /**
         * Sorted values of dimension f_key among documents where fkey equals fval, with no time
         * window.
         */
        public Set<String> getAll_kvf(String fkey, String fval, String f_key, String sfrom,
                    String sto, String pagenum_str,String paging_str) {

                JsonObjectBuilder json_obj_builder = Json.createObjectBuilder();
                json_obj_builder.add("pagenum",pagenum_str);
                json_obj_builder.add("paging",paging_str);
                json_obj_builder.add("fq",fkey+"="+fval);
                json_obj_builder.add("facet_name",f_key);
                JsonObject json_obj = json_obj_builder.build();

                StringWriter sw = new StringWriter();
                JsonWriter jwriterStdout = Json.createWriter(sw);
                jwriterStdout.writeObject(json_obj);
                jwriterStdout.close();

                JsonObject t_obj=get_result_injobj(sw.toString());
                JsonArray result = t_obj.getJsonArray("Facets");
                Set<String> retset = new TreeSet<String>();

                if(!result.isEmpty()){
                    JsonObject tobj=result.getJsonObject(0);
                    if (!tobj.isEmpty()){
                        JsonArray valjobjarr = tobj.getJsonArray("values");
                        for(int l=0;l<valjobjarr.size();l++){
                            JsonObject valjobj = valjobjarr.getJsonObject(l);
                            retset.addAll(valjobj.keySet());
                        }
                    }
                }
                return retset;
        }

        /**
         * Sorted values of f_key among documents in the sfrom..sto window whose Critical is
         * critical_level and whose fkey is fval.
         */
        public Set<String> getCritical_f(String fkey, String fval,String critical_level, String f_key, String sfrom,
                      String sto, String pagenum_str,String paging_str) {

                // create a json object
                JsonObjectBuilder json_obj_builder = Json.createObjectBuilder();
                json_obj_builder.add("from",sfrom);
                json_obj_builder.add("to",sto);
                json_obj_builder.add("pagenum",pagenum_str);
                json_obj_builder.add("paging",paging_str);
                // For example level "2", key Hostname and value h1 give "Critical=2;Hostname=h1".
                json_obj_builder.add("fq","Critical"+"="+critical_level+";"+fkey+"="+fval.trim());
                json_obj_builder.add("facet_name",f_key);
                JsonObject json_obj = json_obj_builder.build();

                StringWriter sw = new StringWriter();
                JsonWriter jwriterStdout = Json.createWriter(sw);
                jwriterStdout.writeObject(json_obj);
                jwriterStdout.close();

                JsonObject t_obj = get_result_injobj(sw.toString());
                JsonArray result = t_obj.getJsonArray("Facets");
                // Now I will parse the JsonArray of Facets
                Set<String> retset = new TreeSet<String>();

                if (!result.isEmpty()){
                    JsonObject tobj = result.getJsonObject(0);
                    if (!tobj.isEmpty()){
                        JsonArray valjobjarr = tobj.getJsonArray("values");
                        for(int l=0;l<valjobjarr.size();l++){
                            JsonObject valjobj = valjobjarr.getJsonObject(l);
                            retset.addAll(valjobj.keySet());
                        }
                    }
                }
                return retset;

        }


       /**
        * Builds {"Hostname":h,"Components":{component: code}} from four lookups: all components,
        * this host's components, and those at Critical levels 1 and 2. Each call therefore costs
        * four nested searches.
        */
       public JsonObjectBuilder getRowPerHost_byfq(String hostname,String fq,String sfrom, String sto,
                          String pagenum_str,String paging_str){
        Set<String> allcomps = this.getAll_f("Component", sfrom,sto,pagenum_str,paging_str);
        Set<String> hostcomps = this.getAll_kvf("Hostname",hostname, "Component", sfrom,sto,pagenum_str,paging_str);
        Set<String> warnings  = this.getCritical_f("Hostname",hostname,"1", "Component", sfrom,sto,pagenum_str,paging_str);

        int warningssize = warnings.size();
        Set<String> criticals = this.getCritical_f("Hostname",hostname,"2", "Component", sfrom,sto,pagenum_str,paging_str);
        int criticalssize  = criticals.size();

        JsonObjectBuilder innerjobj = Json.createObjectBuilder();
        JsonObjectBuilder topjobj = Json.createObjectBuilder();

        /* Build Inner Object Values fill
         1: Critical
         2: Warnings
         3: Success
        -1: Invisible */

        /* Building semantic situations
         * allcomps - hostcomps are invisible components
         */
        if((warningssize==0) && (criticalssize==0)) {
            Set<String> invies = SetOps.difference(allcomps,hostcomps);
            for(String ele: hostcomps) {
                innerjobj.add(ele,"3");
            }
            for(String ele: invies) {
                innerjobj.add(ele,"-1");
            }
        }
        else  if ((warningssize !=0) && (criticalssize != 0)) {
            Set<String> criticalinv = warnings;
            // Level-1 takes precedence over level-2. With level1 {A}, level2 {A,B}, host {A,B,C}
            // and all {A,B,C,D}, the result is A:1, B:2, C:3, D:-1.
            Set<String> warnninginv = SetOps.difference(criticals,warnings);
            Set<String> succnvinv   = SetOps.difference(SetOps.difference(hostcomps,warnninginv),criticalinv);
            Set<String> invisibles  = SetOps.difference(allcomps,hostcomps);
            for(String ele: criticalinv) {
                innerjobj.add(ele,"1");
            }
            for(String ele: warnninginv) {
                innerjobj.add(ele,"2");
            }
            for(String ele: succnvinv) {
                innerjobj.add(ele,"3");
            }
            for(String ele: invisibles) {
                innerjobj.add(ele,"-1");
            }
        }
        else if (warningssize != 0) {
            Set<String> warnings1 = warnings;
            // Only level-1 components exist here, so the rest of the host's components count as
            // success.
            Set<String> success = SetOps.difference(hostcomps, warnings1);
            Set<String> invisiblescomp = SetOps.difference(allcomps, hostcomps);
            for(String ele: warnings1) {
                innerjobj.add(ele,"1");
            }
            for(String ele: success) {
                innerjobj.add(ele,"3");
            }
            for(String ele: invisiblescomp) {
                innerjobj.add(ele,"-1");
            }
        }
        else if (criticalssize != 0) {
            Set<String> crit  = criticals;
            // Only level-2 components exist here; they get code 2 and the rest of the host's
            // components get 3.
            Set<String> succ = SetOps.difference(hostcomps,crit);
            Set<String> invisiblescomp = SetOps.difference(allcomps, hostcomps);
            for(String ele: crit) {
                innerjobj.add(ele,"2");
            }
            for(String ele: succ) {
                innerjobj.add(ele,"3");
            }
            for(String ele: invisiblescomp) {
                innerjobj.add(ele,"-1");
            }
        }

        topjobj.add("Hostname", hostname);
        topjobj.add("Components", innerjobj);

        return topjobj;
       }


        /**
         * Same classification as getRowPerHost_byfq; four nested searches per host.
         */
        public JsonObjectBuilder getRowPerHost(String hostname,String sfrom,String sto,
                                        String pagenum_str,String paging_str){

        Set<String> allcomps = this.getAll_f("Component", sfrom,sto,pagenum_str,paging_str);
        Set<String> hostcomps = this.getAll_kvf("Hostname",hostname, "Component", sfrom,sto,pagenum_str,paging_str);
        Set<String> warnings  = this.getCritical_f("Hostname",hostname,"1", "Component", sfrom,sto,pagenum_str,paging_str);

        int warningssize = warnings.size();
        Set<String> criticals = this.getCritical_f("Hostname",hostname,"2", "Component", sfrom,sto,pagenum_str,paging_str);
        int criticalssize  = criticals.size();

        JsonObjectBuilder innerjobj = Json.createObjectBuilder();
        JsonObjectBuilder topjobj = Json.createObjectBuilder();

        /* Build Inner Object Values fill
         1: Critical
         2: Warnings
         3: Success
        -1: Invisible */

        /* Building semantic situations
         * allcomps - hostcomps are invisible components
         */
        if((warningssize==0) && (criticalssize==0)) {
            // With no level-1 or level-2 hits, every host component is a success and the rest are
            // invisible.
            Set<String> invies = SetOps.difference(allcomps,hostcomps);
            for(String ele: hostcomps) {
                innerjobj.add(ele,"3");
            }
            for(String ele: invies) {
                innerjobj.add(ele,"-1");
            }
        }
        else  if ((warningssize !=0) && (criticalssize != 0)) {
            Set<String> criticalinv = warnings;
            Set<String> warnninginv = SetOps.difference(criticals,warnings);
            // Success is the host components minus both the level-2-only and the level-1 sets.
            Set<String> succnvinv   = SetOps.difference(SetOps.difference(hostcomps,warnninginv),criticalinv);
            Set<String> invisibles  = SetOps.difference(allcomps,hostcomps);
            for(String ele: criticalinv) {
                innerjobj.add(ele,"1");
            }
            for(String ele: warnninginv) {
                innerjobj.add(ele,"2");
            }
            for(String ele: succnvinv) {
                innerjobj.add(ele,"3");
            }
            for(String ele: invisibles) {
                innerjobj.add(ele,"-1");
            }
        }
        else if (warningssize != 0) {
            Set<String> warnings1 = warnings;
            Set<String> success = SetOps.difference(hostcomps, warnings1);
            Set<String> invisiblescomp = SetOps.difference(allcomps, hostcomps);
            for(String ele: warnings1) {
                innerjobj.add(ele,"1");
            }
            for(String ele: success) {
                innerjobj.add(ele,"3");
            }
            for(String ele: invisiblescomp) {
                 innerjobj.add(ele,"-1");
            }
        }
        else if (criticalssize != 0) {

            Set<String> crit  = criticals;
            Set<String> succ = SetOps.difference(hostcomps,crit);
            Set<String> invisiblescomp = SetOps.difference(allcomps, hostcomps);
            for(String ele: crit) {
                innerjobj.add(ele,"2");
            }
            for(String ele: succ) {
                innerjobj.add(ele,"3");
            }
            for(String ele: invisiblescomp) {
                 innerjobj.add(ele,"-1");
            }
        }

        topjobj.add("Hostname", hostname);
        topjobj.add("Components", innerjobj);
        return topjobj;

       }


       /**
        * Same four lookups keyed on Cluster, but without branching: the differences already give
        * empty sets when a level is absent. A "Header" member holding the cluster name leads the
        * component map.
        */
       public JsonObjectBuilder getRowPerCluster(String cluster,String sfrom,String sto,String pagenum_str, String paging_str) {
        // Fill in the drill down on components with a  Facet-query and fillin the map
        Set<String> complist = this.getAll_f("Component",sfrom,sto,pagenum_str,paging_str);
        // overall components used in measuring the cluster health
        Set<String> clustercomplist = this.getAll_kvf("Cluster",cluster, "Component",sfrom,sto,pagenum_str,paging_str);
        // These are the components which are in warning/critical status
        Set<String> warnings   = this.getCritical_f("Cluster",cluster,"1", "Component",sfrom,sto,pagenum_str,paging_str);
        Set<String> criticals  = this.getCritical_f("Cluster",cluster,"2", "Component",sfrom,sto,pagenum_str,paging_str);

        /* Building semantic situations */
        Set<String> criticals_final  = warnings;
        // Level-2 components that are also level-1 stay in the code-1 set only.
        Set<String> warnings_final   = SetOps.difference(criticals,warnings);
        Set<String> warnings_final1  = SetOps.difference(clustercomplist,warnings_final);
        Set<String> success_final    = SetOps.difference(warnings_final1,criticals_final);
        Set<String> invisibles_final = SetOps.difference(complist,clustercomplist);

        JsonObjectBuilder innerjobj = Json.createObjectBuilder();
        JsonObjectBuilder topjobj   = Json.createObjectBuilder();

        innerjobj.add("Header",cluster);
        for(String s: criticals_final) {
            innerjobj.add(s,"1");
        }
        for(String s: warnings_final) {
            innerjobj.add(s,"2");
        }
        for(String s: success_final) {
            innerjobj.add(s,"3");
        }

        /* invisible events */
        for(String s: invisibles_final) {
            innerjobj.add(s,"-1");
        }

        topjobj.add("Cluster",cluster);
        topjobj.add("Components",innerjobj);
        return topjobj;
      }

      /**
       * As getRowPerCluster but keyed on the DC field, with the DC name as Header.
       */
      public JsonObjectBuilder getRowPerDC(String dc,String sfrom,String sto, String pagenum_str, String paging_str) {

        Set<String> complist = this.getAll_f("Component", sfrom,sto,pagenum_str,paging_str);
        // overall components used in measuring the DC health
        Set<String> dccomplist = this.getAll_kvf("DC",dc,"Component",sfrom,sto,pagenum_str,paging_str);
        // These are the components which are in warning/critical status
        Set<String> warnings   = this.getCritical_f("DC",dc,"1", "Component",sfrom,sto,pagenum_str,paging_str);
        Set<String> criticals  = this.getCritical_f("DC",dc,"2", "Component",sfrom,sto,pagenum_str,paging_str);

        /* Building semantic situations */
        Set<String> criticals_final   = warnings;
        Set<String> warnings_final    = SetOps.difference(criticals,warnings);
        Set<String> warnings_final1   = SetOps.difference(dccomplist,warnings_final);
        Set<String> success_final     = SetOps.difference(warnings_final1,criticals_final);
        Set<String> invisibles_final  = SetOps.difference(complist,dccomplist);

        JsonObjectBuilder innerjobj = Json.createObjectBuilder();
        JsonObjectBuilder topjobj   = Json.createObjectBuilder();

        innerjobj.add("Header",dc);
        for(String s: criticals_final) {
            innerjobj.add(s,"1");
        }
        for(String s: warnings_final) {
            innerjobj.add(s,"2");
        }
        for(String s: success_final) {
            innerjobj.add(s,"3");
        }

        /* invisible events */
        for(String s: invisibles_final) {
            innerjobj.add(s,"-1");
        }

        topjobj.add("DC",dc);
        topjobj.add("Components",innerjobj);

        return topjobj;
    }

    /**
     * Lists the clusters seen with the given DC and emits one getRowPerCluster row for each under
     * "Result", in sorted cluster order.
     */
    public JsonObject fillClustersinDC(String dc,String sfrom,String sto, String pagenum_str,String paging_str) {

        //This is filter/facet list approach
        Set<String> clusters1 = this.getAll_kvf("DC",dc, "Cluster", sfrom, sto,pagenum_str,paging_str);
        JsonArrayBuilder jsrootarray = Json.createArrayBuilder();
        JsonObjectBuilder finjobj1 = Json.createObjectBuilder();

        for(String cleus: clusters1) {
                JsonObjectBuilder cfinjobj1 = getRowPerCluster(cleus,sfrom,sto,pagenum_str,paging_str);
                jsrootarray.add(cfinjobj1);
        }
        finjobj1.add("Result",jsrootarray);
        //return JsonObject of result
        return finjobj1.build();
      }

      /**
       * Lists the hosts in a cluster and emits one getRowPerHost_byfq row per host under "Result".
       */
      public JsonObject fillNodesinCluster(String cluster,String sfrom,String sto,String pagenum_str,String paging_str) {

        //This is filter/facet list approach
        Set<String> nodes1 = this.getAll_kvf("Cluster",cluster, "Hostname",sfrom,sto,pagenum_str,paging_str);
        JsonArrayBuilder jsrootarray = Json.createArrayBuilder();
        JsonObjectBuilder finjobj1 = Json.createObjectBuilder();

        for(String hostname: nodes1) {
            JsonObjectBuilder cfinjobj1 = getRowPerHost_byfq(hostname,"Cluster="+cluster+";"+"Hostname="+hostname,sfrom,sto,pagenum_str,paging_str);
            jsrootarray.add(cfinjobj1);
        }
        finjobj1.add("Result",jsrootarray);
        //return JsonObject of result
        return finjobj1.build();
      }

    /**
     * One getRowPerDC row per DC value. With n DCs this runs 1 + 4n nested searches.
     */
    public JsonObject fillAllDCs(String sfrom, String sto, String pagenum_str, String paging_str) {
        //This is filter/facet list approach
        Set<String> dcs = this.getAll_f("DC",sfrom,sto,pagenum_str,paging_str);
        // This is all the dcs from the Index

        JsonArrayBuilder jsrootarray = Json.createArrayBuilder();
        JsonObjectBuilder finjobj1   = Json.createObjectBuilder();

        for(String dc: dcs) {
            JsonObjectBuilder cfinjobj1 = getRowPerDC(dc,sfrom,sto,pagenum_str,paging_str);
            jsrootarray.add(cfinjobj1);
        }

        finjobj1.add("Result",jsrootarray);
        return finjobj1.build();
    }

    /**
     * One getRowPerHost row per host value. For 50 hosts that is 1 + 200 nested searches.
     */
    public JsonObject fillAllHosts(String sfrom, String sto, String pagenum_str, String paging_str) {

        // This is filter/facet list approach
        Set<String> hostnames = this.getAll_f("Hostname",sfrom,sto,pagenum_str,paging_str);

        JsonArrayBuilder jsrootarray = Json.createArrayBuilder();
        JsonObjectBuilder finjobj1 = Json.createObjectBuilder();

        for (String hostname : hostnames) {
            JsonObjectBuilder cfinjobj1 = getRowPerHost(hostname,sfrom,sto,pagenum_str,paging_str);
            jsrootarray.add(cfinjobj1);
        }

        finjobj1.add("Result", jsrootarray);

        // return JsonObject of result
        return finjobj1.build();

    }

    /**
     * One getRowPerCluster row per cluster value, with four nested searches per cluster.
     */
    public JsonObject fillAllClusters(String sfrom,String sto, String pagenum_str, String paging_str) {
        // This is filter/facet list approach

        Set<String> clusters = this.getAll_f("Cluster",sfrom,sto,pagenum_str,paging_str);
        // This is all the clusters from the Index

        JsonArrayBuilder jsrootarray = Json.createArrayBuilder();
        JsonObjectBuilder finjobj1 = Json.createObjectBuilder();

        for (String cluster : clusters) {
            JsonObjectBuilder cfinjobj1 = getRowPerCluster(cluster,sfrom,sto,pagenum_str,paging_str);
            jsrootarray.add(cfinjobj1);
        }
        finjobj1.add("Result", jsrootarray);
        // return JsonObject of result
        return finjobj1.build();
    }

    /**
     * Groups per-host rows under each cluster:
     * {"Header":"perdc","Clusters":[{"Cluster":c,"Hosts":[...]}]}.
     */
    public JsonObject fillAllClustersTreemap(String sfrom,String sto, String pagenum_str, String paging_str) {
              // This is filter/facet list approach
           Set<String> clusters = this.getAll_f("Cluster",sfrom,sto,pagenum_str,paging_str);
               // This is all the clusters from the Index

           JsonArrayBuilder jsrootarray = Json.createArrayBuilder();

                    for (String cluster : clusters) {
                                JsonArrayBuilder jsarray = Json.createArrayBuilder();
                                JsonObjectBuilder finjobj2 = Json.createObjectBuilder();
                                Set<String> hosts = this.getAll_kvf("Cluster",cluster, "Hostname",sfrom,sto,pagenum_str,paging_str);

                    for (String host : hosts) {
                        JsonObjectBuilder cfinjobj1 = getRowPerHost(host,sfrom,sto,pagenum_str,paging_str);
                        jsarray.add(cfinjobj1);
                    }

                    finjobj2.add("Cluster", cluster);
                    finjobj2.add("Hosts",jsarray);
                    jsrootarray.add(finjobj2);
                  }

                    JsonObjectBuilder finjobj1 = Json.createObjectBuilder();
                    finjobj1.add("Header","perdc");
                    finjobj1.add("Clusters",jsrootarray);


                    // return JsonObject of result
                    return finjobj1.build();
    }

    /**
     * Like getAll_f but with a caller-supplied fq such as "a=1;b=2" instead of the fixed _dtype
     * filter; no time window is applied.
     */
    public Set<String> getAll_f_byfq(String fq_key, String fname,String sfrom,String sto,String pagenum_str,String paging_str) {

         JsonObjectBuilder json_obj_builder = Json.createObjectBuilder();

         json_obj_builder.add("pagenum",pagenum_str);
         json_obj_builder.add("paging",paging_str);
         json_obj_builder.add("fq",fq_key);
         json_obj_builder.add("facet_name", fname);
         JsonObject json_obj = json_obj_builder.build();

         StringWriter sw = new StringWriter();
         JsonWriter jwriterStdout = Json.createWriter(sw);
         jwriterStdout.writeObject(json_obj);
         jwriterStdout.close();

         JsonObject t_obj = get_result_injobj(sw.toString());
         JsonArray result = t_obj.getJsonArray("Facets");
         Set<String> retset = new TreeSet<String>();

         if (!result.isEmpty()) {
             JsonObject tobj = result.getJsonObject(0);
             if (!tobj.isEmpty()) {
                 JsonArray valjobjarr = tobj.getJsonArray("values");
                 for (int l = 0; l < valjobjarr.size(); l++) {
                     JsonObject valjobj = valjobjarr.getJsonObject(l);
                     retset.addAll(valjobj.keySet());
                 }
             }

         }
         return retset;
    }

    /**
     * Counts of dimension fname within the time window for fq_key, reported as events of one
     * component whose status is fixed at "up".
     */
    public JsonObjectBuilder getRowPerComponent(String component_name,String fq_key,String fname,String sfrom,String sto,String pagenum_str,String paging_str) {
         JsonObjectBuilder json_obj_builder = Json.createObjectBuilder();

         json_obj_builder.add("from",sfrom);
         json_obj_builder.add("to",sto);
         json_obj_builder.add("pagenum",pagenum_str);
         json_obj_builder.add("paging",paging_str);
         json_obj_builder.add("fq",fq_key);
         json_obj_builder.add("facet_name", fname);
         JsonObject json_obj = json_obj_builder.build();

         StringWriter sw = new StringWriter();
         JsonWriter jwriterStdout = Json.createWriter(sw);
         jwriterStdout.writeObject(json_obj);
         jwriterStdout.close();

         JsonObject t_obj = get_result_injobj(sw.toString());
         JsonArray result = t_obj.getJsonArray("Facets");
         JsonArrayBuilder jsarray = Json.createArrayBuilder();

         if (!result.isEmpty()) {
             JsonObject tobj = result.getJsonObject(0);
             if (!tobj.isEmpty()) {
                 JsonArray valjobjarr = tobj.getJsonArray("values");
                 for (int l = 0; l < valjobjarr.size(); l++) {
                     JsonObject valjobj   = valjobjarr.getJsonObject(l);
                     Set<Entry<String, javax.json.JsonValue>> evset = valjobj.entrySet();
                     JsonObjectBuilder jobld = Json.createObjectBuilder();

                     for(Entry<String,javax.json.JsonValue> s : evset) {
                       // JsonValue.toString yields JSON text, so a string count 5 is stored as the
                       // quoted text "5", quotes included.
                       jobld.add(s.getKey(),s.getValue().toString());
                     }
                    jsarray.add(jobld);
                   }
                }
        }

        JsonObjectBuilder finjobj1 = Json.createObjectBuilder();
        finjobj1.add("type",component_name);
        finjobj1.add("name",component_name);
        finjobj1.add("status","up");
        finjobj1.add("events",jsarray);

        return finjobj1;
    }

    /**
     * Same as getRowPerComponent, with the dimension name as type and name and the counts under
     * "values".
     */
    public JsonObjectBuilder getRowPerMetric(String fq_key,String fname,String sfrom,String sto,String pagenum_str,String paging_str) {
        JsonObjectBuilder json_obj_builder = Json.createObjectBuilder();

        json_obj_builder.add("from", sfrom);
        json_obj_builder.add("to", sto);
        json_obj_builder.add("pagenum", pagenum_str);
        json_obj_builder.add("paging", paging_str);
        json_obj_builder.add("fq", fq_key);
        json_obj_builder.add("facet_name", fname);
        JsonObject json_obj = json_obj_builder.build();

        StringWriter sw = new StringWriter();
        JsonWriter jwriterStdout = Json.createWriter(sw);
        jwriterStdout.writeObject(json_obj);
        jwriterStdout.close();

        JsonObject t_obj = get_result_injobj(sw.toString());
        JsonArray result = t_obj.getJsonArray("Facets");
        JsonArrayBuilder jsarray = Json.createArrayBuilder();

        if (!result.isEmpty()) {
            JsonObject tobj = result.getJsonObject(0);
            if (!tobj.isEmpty()) {
                JsonArray valjobjarr = tobj.getJsonArray("values");
                for (int l = 0; l < valjobjarr.size(); l++) {
                    JsonObject valjobj   = valjobjarr.getJsonObject(l);
                    Set<Entry<String, javax.json.JsonValue>> evset = valjobj.entrySet();
                    JsonObjectBuilder jobld = Json.createObjectBuilder();

                    for(Entry<String,javax.json.JsonValue> s : evset) {
                      jobld.add(s.getKey(),s.getValue().toString());
                    }
                   jsarray.add(jobld);
                  }
               }
       }

       JsonObjectBuilder finjobj1 = Json.createObjectBuilder();
       finjobj1.add("type",fname);
       finjobj1.add("name",fname);
       finjobj1.add("status","up");
       finjobj1.add("values",jsarray);

       return finjobj1;
    }

    /**
     * Three-level treemap. Clusters and hosts come from the _mCluster and Hostname dimensions, and
     * each host gets one getRowPerComponent entry per _mComponent value, counted on Eventtype.
     */
    public JsonObject fillAllClustersTreemap2(String sfrom, String sto, String pagenum_str,String paging_str) {
        Set<String> clusters = this.getAll_f("_mCluster",sfrom,sto,pagenum_str,paging_str);
        JsonArrayBuilder jsrootarray = Json.createArrayBuilder();

           for (String cluster : clusters) {
                        JsonArrayBuilder jsarray = Json.createArrayBuilder();
                        JsonObjectBuilder finjobj2 = Json.createObjectBuilder();
                        Set<String> hosts = this.getAll_kvf("_mCluster",cluster, "Hostname",sfrom,sto,pagenum_str,paging_str);

                        for (String host : hosts) {
                            JsonObjectBuilder finjobj3 = Json.createObjectBuilder();
                            // This fq uses the _m-prefixed keys to find the host's components; the
                            // per-component fq below uses the plain field names instead.
                            String fq_key = "_mCluster="+cluster+";"+"_mHostname="+host;
                            // Assuming at least one component and filtering by component Eventtype.
                            Set<String> fnames = this.getAll_f_byfq(fq_key,"_mComponent",sfrom,sto,pagenum_str,paging_str);
                            JsonArrayBuilder jcomparray = Json.createArrayBuilder();

                            for (String cname : fnames) {
                                    // Each component gets its own fq narrowing the Eventtype
                                    // counts to cluster, host and component.
                                    fq_key  = "Cluster="+cluster+";"+"Hostname="+host+";Component="+cname;
                                    String fname = "Eventtype";
                                    JsonObjectBuilder result_json  = getRowPerComponent(cname,fq_key,fname,sfrom,sto,pagenum_str,paging_str);
                                    jcomparray.add(result_json);
                          }
                        finjobj3.add("name",host);
                        finjobj3.add("Components",jcomparray);
                        jsarray.add(finjobj3);
              }
        finjobj2.add("name",cluster);
        finjobj2.add("Cluster", cluster);
        finjobj2.add("Hosts",jsarray);
        jsrootarray.add(finjobj2);
      }

        JsonObjectBuilder finjobj1 = Json.createObjectBuilder();
        finjobj1.add("Header","perdc");
        finjobj1.add("Clusters",jsrootarray);
        // return JsonObject of result
        return finjobj1.build();
    }

    /**
     * Fetches one page of documents, newest Time first, for fq_key within the window, and returns
     * each row with its values as JSON text.
     */
    public JsonArrayBuilder getCpuMemPerHost(String fq_key,String sfrom,String sto,String pagenum_str,String paging_str) {
        JsonObjectBuilder json_obj_builder = Json.createObjectBuilder();

        // An empty q forces the paging path; without q the dispatcher would return facets only.
        json_obj_builder.add("q","");
        json_obj_builder.add("from", sfrom);
        json_obj_builder.add("to", sto);
        json_obj_builder.add("pagenum", pagenum_str);
        json_obj_builder.add("paging", paging_str);
            json_obj_builder.add("fq", fq_key);
            json_obj_builder.add("s_op", "sort_td");

            JsonObject json_obj = json_obj_builder.build();

            StringWriter sw = new StringWriter();
            JsonWriter jwriterStdout = Json.createWriter(sw);
            jwriterStdout.writeObject(json_obj);
            jwriterStdout.close();

            JsonObject t_obj = get_result_injobj(sw.toString());
            // Results is an array here because q sends the request through doPagingSearch.
            JsonArray result = t_obj.getJsonArray("Results");
            JsonArrayBuilder jsarray = Json.createArrayBuilder();

            if (!result.isEmpty()) {
               for (int l = 0; l < result.size(); l++) {
                JsonObject valjobj = result.getJsonObject(l);
                Set<Entry<String, javax.json.JsonValue>> evset = valjobj.entrySet();
                JsonObjectBuilder jobld = Json.createObjectBuilder();

                   for (Entry<String, javax.json.JsonValue> s : evset) {
                       jobld.add(s.getKey(), s.getValue().toString());
                   }

                   jsarray.add(jobld);
               }
           }

           return jsarray;
    }

    /**
     * Per cluster and host, returns vmstat documents from getCpuMemPerHost under "values".
     */
    public JsonObject fillAllClusterscpumem(String sfrom, String sto, String pagenum_str, String paging_str){

            Set<String> clusters = this.getAll_f("_mCluster", sfrom, sto,pagenum_str,paging_str);
            JsonArrayBuilder jsrootarray = Json.createArrayBuilder();

            for (String cluster : clusters) {

                JsonArrayBuilder jsarray = Json.createArrayBuilder();

                JsonObjectBuilder finjobj2 = Json.createObjectBuilder();

                Set<String> hosts = this.getAll_kvf("_mCluster",cluster,"Hostname",sfrom,sto,pagenum_str,paging_str);
                for (String host : hosts) {
                        JsonObjectBuilder finjobj3 = Json.createObjectBuilder();
                        // The trailing ';' is harmless because String.split drops trailing empty
                        // parts.
                        String fq_key = "Cluster="+cluster+";"+"Hostname="+host+";metrics=vmstat;";

                        JsonArrayBuilder jcomparray = this.getCpuMemPerHost(fq_key,sfrom,sto,pagenum_str,paging_str);
                        finjobj3.add("name", host);
                        finjobj3.add("values", jcomparray);
                        jsarray.add(finjobj3);
                }
                finjobj2.add("name",cluster);
                finjobj2.add("Cluster", cluster);
                finjobj2.add("Hosts",jsarray);
                jsrootarray.add(finjobj2);
            }
            JsonObjectBuilder finjobj1 = Json.createObjectBuilder();
            finjobj1.add("Header","perdc");
            finjobj1.add("Clusters",jsrootarray);
            // return JsonObject of result
            return finjobj1.build();
    }

    /**
     * Per cluster and host, counts the three metrics cpu_sy, cpu_us and memory_usage within files
     * of type _METRICS.
     */
    public JsonObject fillAllDCsList(String sfrom, String sto, String pagenum_str,String paging_str){

            Set<String> dcs = this.getAll_f("DC",sfrom,sto,pagenum_str,paging_str);

            Set<String> clusters = this.getAll_f("Cluster",sfrom,sto,pagenum_str,paging_str);

            JsonArrayBuilder jsrootarray = Json.createArrayBuilder();

            for (String cluster : clusters) {

                JsonArrayBuilder jsarray = Json.createArrayBuilder();
                JsonObjectBuilder finjobj2 = Json.createObjectBuilder();

                Set<String> hosts = this.getAll_kvf("Cluster",cluster,"Hostname",sfrom,sto,pagenum_str,paging_str);
                for (String host : hosts) {
                        JsonObjectBuilder finjobj3 = Json.createObjectBuilder();
                        String fq_key = "Cluster="+cluster+";"+"Hostname="+host;
                        // Fixed set of metrics queried per host
                        Set<String> fnames = new TreeSet<String>();
                        fnames.add("cpu_sy");
                        fnames.add("cpu_us");
                        fnames.add("memory_usage");
                        JsonArrayBuilder jcomparray = Json.createArrayBuilder();

                        for (String cname : fnames) {
                                // The fq is rebuilt on each pass; the earlier value of fq_key is
                                // not used.
                                fq_key  = "Cluster="+cluster+";"+"Hostname="+host+";Filetype=_METRICS";
                                String fname = cname;
                                JsonObjectBuilder result_json  = getRowPerMetric(fq_key,fname,sfrom,sto,pagenum_str,paging_str);
                                jcomparray.add(result_json);
                         }
                        finjobj3.add("name",host);
                        finjobj3.add("Components",jcomparray);
                        jsarray.add(finjobj3);
              }
              finjobj2.add("name",cluster);
              finjobj2.add("Cluster", cluster);
              finjobj2.add("Hosts",jsarray);
              jsrootarray.add(finjobj2);
            }
            JsonObjectBuilder finjobj1 = Json.createObjectBuilder();
            finjobj1.add("Header","perdc");
            finjobj1.add("Clusters",jsrootarray);

            // return JsonObject of result
            return finjobj1.build();
    }


    // This method is Similar to getCpuMemPerHost Except that metrics is done on all metrics
     public JsonObject fillAllClustersList(String sfrom, String sto, String pagenum_str,String paging_str){

            // Same as fillAllDCsList plus ROOT_UsePercent, taking clusters and hosts from the
            // _mCluster and _mHostname dimensions.
            Set<String> clusters = this.getAll_f("_mCluster",sfrom,sto,pagenum_str,paging_str);

            JsonArrayBuilder jsrootarray = Json.createArrayBuilder();

            for (String cluster : clusters) {

                JsonArrayBuilder jsarray = Json.createArrayBuilder();
                JsonObjectBuilder finjobj2 = Json.createObjectBuilder();

                Set<String> hosts = this.getAll_kvf("_mCluster",cluster,"_mHostname",sfrom,sto,pagenum_str,paging_str);
                for (String host : hosts) {
                        JsonObjectBuilder finjobj3 = Json.createObjectBuilder();
                        String fq_key = "Cluster="+cluster+";"+"Hostname="+host;
                        // Fixed set of metrics queried per host
                        Set<String> fnames = new TreeSet<String>();
                        // Uppercase sorts before lowercase in a TreeSet, so ROOT_UsePercent comes
                        // first, then cpu_sy, cpu_us, memory_usage.
                        fnames.add("cpu_sy");
                        fnames.add("cpu_us");
                        fnames.add("memory_usage");
                        fnames.add("ROOT_UsePercent");
                        JsonArrayBuilder jcomparray = Json.createArrayBuilder();

                        for (String cname : fnames) {
                                fq_key  = "Cluster="+cluster+";"+"Hostname="+host+";Filetype=_METRICS";
                                String fname = cname;
                                JsonObjectBuilder result_json  = getRowPerMetric(fq_key,fname,sfrom,sto,pagenum_str,paging_str);
                                jcomparray.add(result_json);
                         }
                        finjobj3.add("name",host);
                        finjobj3.add("Components",jcomparray);
                        jsarray.add(finjobj3);
              }
              finjobj2.add("name",cluster);
              finjobj2.add("Cluster", cluster);
              finjobj2.add("Hosts",jsarray);
              jsrootarray.add(finjobj2);
            }
            JsonObjectBuilder finjobj1 = Json.createObjectBuilder();
            finjobj1.add("Header","perdc");
            finjobj1.add("Clusters",jsrootarray);

            // return JsonObject of result
            return finjobj1.build();
     }

     /**
      * Command line: -indexloc path and -json text; any other argument prints a message and exits
      * with status 0.
      */
     public static void main(String[] args) throws IOException {
		      String indexloc = null, jsonFile=null;

            final String optindexLoc = "-indexloc";
            final String optjsonFile = "-json";

		      for(int i = 0; i < args.length; i++) {

                   if(optindexLoc.equals(args[i])) {
                	      indexloc = args[++i];
                	      continue;
                   }
                   else if(optjsonFile.equals(args[i])) {
                	       // The argument after -json is passed to get_result as the JSON request
                	       // text itself, not as a file name.
                	       jsonFile = args[++i];
                   }
                   else {
                   	    System.out.println("Incorrect usage ");
                   	    System.exit(0);
                   }
            }

            if(indexloc == null) {
            	     System.out.println("specify index location with " + optindexLoc);
            	     System.exit(0);
            }

    		SearchJsonReceiver search_client = new SearchJsonReceiver(indexloc);
    		// The answer is returned as text; nothing here writes it out.
    		String result = search_client.get_result(jsonFile);
	 }
}
