/*
 * Command-line tool that adds JSON documents to a Lucene index at a chosen location and to its
 * facet taxonomy in the sibling "_t" directory. Each document goes through JsonIndexer and is
 * followed by a commit of both writers. It opens the writers like MetadataIndexer does, but it
 * does not clear leftover locks or commit at open. main reads either one inline document or a file
 * with one document per line, then closes both writers.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.lucene.analysis.core.WhitespaceAnalyzer;
import org.apache.lucene.facet.FacetsConfig;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyWriter;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public class MetadataParseIndexer {

	private String indexloc;
	public IndexWriter metaiw;
	public DirectoryTaxonomyWriter taxow;
	private FacetsConfig config;
	private JsonIndexer jsonindexer;

	public MetadataParseIndexer(String indexloc) {
		this.indexloc = indexloc;
		this.metaiw = fixIndexWriter(indexloc);
		this.taxow = fixTaxoWriter(indexloc);
		this.config = new FacetsConfig();
		jsonindexer = new JsonIndexer(metaiw, taxow, config);

	}

	/**
	 * Reads this.indexloc rather than its parameter, so it must run after the constructor has set
	 * that field.
	 */
	private DirectoryTaxonomyWriter fixTaxoWriter(String indexloc2) {
		String indexloc = this.indexloc + "_t";
		File indexFile = new File(indexloc);
		if (!indexFile.exists()) {
			indexFile.mkdirs();
		}
		DirectoryTaxonomyWriter taxow = null;
		try {

			// No leftover lock is cleared here, so a lock still held in the directory makes
			// opening throw, and the writer stays null.
			FSDirectory index = FSDirectory.open(indexFile);
			taxow = new DirectoryTaxonomyWriter(index);

		} catch (IOException e) {

			System.out.println("MetadataIndexer:: Error while IW creation");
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

		iwcfgForDoc.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);

		// 512 * 0.109375 = 56 MB of buffered documents before a flush.
		iwcfgForDoc.setRAMBufferSizeMB(512 * 0.109375);

		iwcfgForDoc.setMaxThreadStates(64);

		IndexWriter iw = null;
		try {

			FSDirectory index = FSDirectory.open(indexFile);
			iw = new IndexWriter(index, iwcfgForDoc);

		} catch (IOException e) {

			System.out.println("MetadataIndexer:: Error while IW creation");
			e.printStackTrace();
		}

		return iw;
	}

	/**
	 * Commits after every document, so each call is durable on its own, but reading a file costs
	 * one commit per line.
	 */
	public void addToMetadataIndex(String json) {

		jsonindexer.index_json(json);
		try {
			metaiw.commit();
			taxow.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each flag takes the next argument: -indexpat is one JSON document given inline, -ijfile is a
	 * file with one document per line, and -indexloc is the index directory.
	 */
	public static void main(String args[]) throws IOException {

		MetadataParseIndexer mwi;


		String jsonDoc = "{\"Patid\":\"1\",\"Filetype_f\":\"apache_log\",   \"pattern_text\": \"^([\\\\d\\\\.]+)( - )(.*)\\\\[(.*)\\\\]\\\\s*(\\\\\\\".*\\\\\\\")\\\\s*(\\\\d+)\\\\s*(\\\\d+)\\\\s*\\\\*\\\\*(\\\\d+)/(\\\\d+)\",   \"match\": \"7\",\"values\":[    { \"pos1\": \"1\", \"field1\": \"Ip\",\"facet1\": \"yes\"},    { \"pos2\": \"3\", \"field2\": \"User\",\"facet3\": \"yes\"},   { \"pos3\": \"4\", \"field3\": \"Time\",\"facet4\": \"yes\"},     { \"pos4\": \"6\", \"field4\": \"Request\",\"facet5\": \"yes\"},     { \"pos5\": \"7\", \"field5\": \"Response_Code\",\"facet5\": \"yes\"},    { \"pos6\": \"8\", \"field6\": \"Response_Time_sec\",\"facet6\": \"yes\" },   { \"pos7\": \"9\", \"field7\": \"Response_Time_Microsec\", \"facet7\": \"yes\" }  ],\"critical\":\"NA\"\"date_pattern\":\"dd/MMM/yyyy:HH:mm:ss Z\"\"date_match_pos\":\"4\"}";

		String jdoc = null;
		String ijfile = null;
		String indexloc = null;

		for (int i = 0; i < args.length; i++) {
			if ("-indexpat".equals(args[i])) {
				jdoc = args[i + 1];
				i++;
			} else if ("-ijfile".equals(args[i])) {
				ijfile = args[i + 1];
				i++;
			} else if ("-indexloc".equals(args[i])) {
				indexloc = args[i + 1];
				i++;
			} else {
				// Any other argument prints a message and exits with status 0 before any index is
				// opened.
				System.out.println("Incorrect usage ");
				System.exit(0);

			}
		}

		// The -indexloc value is used when given; otherwise the default path.
		mwi = new MetadataParseIndexer(indexloc != null ? indexloc : "/scratch/tmp/tfaMetadata");

		// When both -indexpat and -ijfile are given, only -indexpat is used.
		if (jdoc != null) {
			mwi.addToMetadataIndex(jdoc);
			System.out.println("MetadataIndexer::Indexed" + jdoc);

		} else if (ijfile != null) {

			String json = null;
			BufferedReader br = new BufferedReader(new FileReader(ijfile));
			// Every line, including a blank one, is passed on as one document.
			while ((json = br.readLine()) != null) {

				mwi.addToMetadataIndex(json);

			}

		} else {
			System.out.println("MetadataIndexer::Nothing to index");
		}

		// Closing the writers releases their directory locks, so a later run can open the same
		// index.
		mwi.metaiw.close();
		mwi.taxow.close();

	}
}
