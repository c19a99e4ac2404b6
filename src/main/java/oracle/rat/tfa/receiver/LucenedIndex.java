/*
 * Opens an on-disk Lucene index and a facet taxonomy next to it, and publishes the writer,
 * taxonomy writer, searcher manager and reopen thread as static fields that the rest of the
 * process reads. The searcher manager is built on the writer itself, so searches can see documents
 * that are not yet committed once the background thread refreshes it.
 */
package oracle.rat.tfa.receiver;

import java.io.File;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyWriter;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.TrackingIndexWriter;
import org.apache.lucene.search.ControlledRealTimeReopenThread;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ReferenceManager;
import org.apache.lucene.search.SearcherManager;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public class LucenedIndex {

    public static Directory indexDirectory;
    public static Analyzer analyzer;
    public static IndexWriter indexWriter;
    public static TrackingIndexWriter trackingIndexWriter;
    public static ReferenceManager<IndexSearcher> indexSearcherManager;
    public static ControlledRealTimeReopenThread<IndexSearcher> indexReopenThread;
    public static DirectoryTaxonomyWriter taxoWriter;
    public static String dindexloc;

    /**
     * Sets up the shared static writers for the whole process; callers must run this before using
     * any field, and a failure leaves them null and prints the exception with its stack trace.
     */
    public static void init(String indexLoc) {
        try {
	        dindexloc = indexLoc;
            File db_location = new File(indexLoc);
            // The taxonomy lives in a sibling directory: "/data/idx" gives "/data/idx_t".
            String taxoLoc = indexLoc + "_t";
            FSDirectory taxoDir = FSDirectory.open(new File(taxoLoc));
            indexDirectory = FSDirectory.open(db_location);
            analyzer = new CaseInsensitiveWhitespaceAnalyzer(Version.LUCENE_47);
            IndexWriterConfig indexWriterConfig = new IndexWriterConfig(Version.LUCENE_47, analyzer);
            // An existing index is opened and extended rather than wiped.
            indexWriterConfig.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
            // default 16MB
            indexWriterConfig.setRAMBufferSizeMB(56.0);
            // Caps at six the threads that can index at the same time, each into its own in-memory
            // segment.
            indexWriterConfig.setMaxThreadStates(6);
            // Segments are written as separate files instead of one packed compound file.
            indexWriterConfig.setUseCompoundFile(false);
            indexWriter = new IndexWriter(indexDirectory, indexWriterConfig);
            taxoWriter = new DirectoryTaxonomyWriter(taxoDir);
            trackingIndexWriter = new TrackingIndexWriter(indexWriter);
            // The true flag applies pending deletes when reopening, and the null factory gives
            // default IndexSearchers.
            indexSearcherManager = new SearcherManager(indexWriter, true, null);
            // Refreshes the searcher at least every 1.0 s, or within 0.1 s when a caller waits for
            // a specific write generation.
            indexReopenThread = new ControlledRealTimeReopenThread<IndexSearcher>(trackingIndexWriter, indexSearcherManager, 1.0, 0.1);
            indexReopenThread.start();
        }
        catch (Exception e) {
	        System.out.println("Excpetion in LucenedIndex");
	        e.printStackTrace();
        }
   }

}
