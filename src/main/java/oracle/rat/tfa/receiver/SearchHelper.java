package oracle.rat.tfa.receiver;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.facet.taxonomy.TaxonomyReader;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyReader;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.FSDirectory;

/**
 * The open readers of one search index, kept between searches: the index reader and searcher of
 * the index directory, and the reader of its taxonomy, which sits beside it with "_t" added.
 */
public class SearchHelper {
    private IndexReader reader;
    private IndexSearcher searcher;
    private TaxonomyReader taxoReader;
    private long lastAccessedTime;

    /**
     * If an open fails, the stack trace is printed and the fields opened so far are kept, so a
     * getter may return null. The access time is set either way.
     */
    public SearchHelper(String index, long time) {
        try {
            reader = DirectoryReader.open(FSDirectory.open(new File(index)));
            searcher = new IndexSearcher(reader);
            // For example, index "/r/idx" has its taxonomy in "/r/idx_t".
            taxoReader = new DirectoryTaxonomyReader(FSDirectory.open(new File(index + "_t")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        lastAccessedTime = time;
    }

    public IndexReader getReader() {
        return reader;
    }

    public IndexSearcher getSearcher() {
        return searcher;
    }

    public TaxonomyReader getTaxoReader() {
        return taxoReader;
    }

    public void setLastAccessedTime(long time) {
        lastAccessedTime = time;
    }
}
