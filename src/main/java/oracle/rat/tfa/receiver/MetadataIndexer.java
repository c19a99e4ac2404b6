/*
 * Keeps a Lucene document index at indexloc and a facet taxonomy in the sibling directory indexloc
 * + "_t". Both writers and a FacetsConfig are handed to JsonIndexer, which turns JSON text into
 * documents. Each add or delete commits straight away, so changes reach disk before the method
 * returns. Deletion takes a flat JSON object, turns it into a query that requires every key/value
 * pair, and removes the matching documents. close() must be called at the end to release both
 * writers.
 */
package oracle.rat.tfa.receiver;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonWriter;

import org.apache.lucene.analysis.core.WhitespaceAnalyzer;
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

public class MetadataIndexer {

	private String indexloc;
	public IndexWriter metaiw;
	public DirectoryTaxonomyWriter taxow;
	private FacetsConfig config;
	private JsonIndexer jsonindexer;

	public MetadataIndexer(String indexloc) {
		this.indexloc = indexloc;
		this.metaiw = fixIndexWriter(indexloc);
		this.taxow = fixTaxoWriter(indexloc);
		this.config = new FacetsConfig();
		jsonindexer = new JsonIndexer(metaiw, taxow, config);

	}

	/**
	 * Reads this.indexloc rather than its parameter, so the constructor must set that field before
	 * calling it.
	 */
	private DirectoryTaxonomyWriter fixTaxoWriter(String indexloc2)

	{
		String indexloc = this.indexloc + "_t";
		File indexFile = new File(indexloc);
		if (!indexFile.exists()) {
			indexFile.mkdirs();
		}
		DirectoryTaxonomyWriter taxow = null;
		try {

			Directory index = FSDirectory.open(indexFile);
			// Removes any lock left in the directory so the writer can open. This assumes no other
			// writer is using the directory at the time.
			DirectoryTaxonomyWriter.unlock(index);
			if (index.fileExists("write.lock")) {
				index.clearLock("write.lock");
			}
			taxow = new DirectoryTaxonomyWriter(index);
			// The first commit writes the taxonomy files, so a new empty directory is a valid
			// taxonomy at once.
			taxow.commit();

		} catch (IOException e) {

			System.out.println("MetadataIndexer:: Error while TIW creation");
			e.printStackTrace();
		}

		return taxow;
	}

	private IndexWriter fixIndexWriter(String indexloc) {

		WhitespaceAnalyzer analyzerFordoc = new WhitespaceAnalyzer(Version.LUCENE_47);
		IndexWriterConfig iwcfgForDoc = new IndexWriterConfig(Version.LUCENE_47,
				analyzerFordoc);

		File indexFile = new File(indexloc);
		String indexloc_t = indexloc + "_t";
		File indexFile_t = new File(indexloc_t);

		if (!indexFile.exists()) {

			indexFile.mkdirs();

		}

		// Opens the existing index if there is one, otherwise creates a new one.
		iwcfgForDoc.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
		// 512 * 0.109375 = 56, so up to 56 MB of added documents are buffered in memory before a
		// flush.
		iwcfgForDoc.setRAMBufferSizeMB(512 * 0.109375);
		iwcfgForDoc.setMaxThreadStates(64);
		// A static setting: the 6000 ms default applies to every IndexWriterConfig in the process.
		IndexWriterConfig.setDefaultWriteLockTimeout(6000);

		IndexWriter iw = null;
		try {
			Directory index = FSDirectory.open(indexFile);
			IndexWriter.unlock(index);
			if (index.fileExists("write.lock")) {
				index.clearLock("write.lock");
			}
			iw = new IndexWriter(index, iwcfgForDoc);
			iw.commit();
		} catch (IOException e) {

			System.out.println("MetadataIndexer:: Error while IW creation");
			e.printStackTrace();
		}

		// Null if opening failed. The constructor passes that null on to JsonIndexer.
		return iw;
	}

	/**
	 * Expects a flat object with quoted keys and values and no commas or quotes inside them. E.g.
	 * {"a":"1","b_req":"2"} loses its braces, splits into "a":"1" and "b_req":"2", is split at the
	 * last colon, and has one character trimmed from each end, giving the single MUST clause a:1.
	 */
	public Query get_query_json(String jsonMetaData) {
		BooleanQuery bquery = new BooleanQuery();
		jsonMetaData = jsonMetaData.substring(1, jsonMetaData.length() - 1);
		String[] querys = jsonMetaData.split(",");
		for (int i = 0; i < querys.length; i++) {

			int splitat = querys[i].lastIndexOf(':');

			String key = querys[i].substring(0, splitat);
			String value = querys[i].substring(splitat + 1);

			key = key.substring(1, key.length() - 1);
			value = value.substring(1, value.length() - 1);

			// Keys containing _req are left out, so they never narrow the match.
			if (!key.contains("_req")) {
				TermQuery query = new TermQuery(new Term(key, value));

				bquery.add(new BooleanClause(query, BooleanClause.Occur.MUST));
			}
		}
		return bquery;
	}

	/**
	 * Splits the same way as get_query_json but keeps the quotes. For {"a":"1"} the stored key and
	 * value are the quoted texts "a" and "1" themselves, which the writer then escapes.
	 */
	public String get_val_json(String jsonMetaData) {

		jsonMetaData = jsonMetaData.substring(1, jsonMetaData.length() - 1);
		String[] querys = jsonMetaData.split(",");

		JsonObjectBuilder builder = Json.createObjectBuilder();

		for (int i = 0; i < querys.length; i++) {
			int splitat = querys[i].lastIndexOf(':');
			String key = querys[i].substring(0, splitat);
			String value = querys[i].substring(splitat + 1);

			builder.add(key, value);

		}
		JsonObject object = builder.build();

		StringWriter stWriter = new StringWriter();
		JsonWriter jsonWriter = Json.createWriter(stWriter);
		jsonWriter.writeObject(object);
		jsonWriter.close();

		return stWriter.toString();
	}

	public void deleteMetadataIndex(Query jquery) {
		try {

			metaiw.deleteDocuments(jquery);
			metaiw.commit();
		} catch (IOException e) {

			System.out.println("MetadataIndexer::error deleting");
			e.printStackTrace();
		}
	}

	/**
	 * Commits the taxonomy before the main index, so the committed index never refers to
	 * categories the taxonomy has not yet committed.
	 */
	public void addToMetadataIndex(String json) {

		jsonindexer.index_json(json);
		try {
			taxow.commit();
			metaiw.commit();
		} catch (IOException e) {

			System.out.println("MetadataIndexer:: error adding");
			e.printStackTrace();
		}
	}

	public void close() {
		try {

			taxow.close();
			metaiw.close();
		} catch (IOException e) {

			System.out.println("MetadataIndexer:: error closing");
			e.printStackTrace();
		}

	}

	/**
	 * Deletes every document that matches all non-_req pairs of jdel, then commits.
	 */
	public void deleteIndex(String jdel) {
		Query ql = get_query_json(jdel);
		deleteMetadataIndex(ql);

		return;

	}

}
