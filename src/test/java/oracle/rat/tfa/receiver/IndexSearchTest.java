/*
 * Builds a Lucene data index and its taxonomy index in a fresh folder before each test, feeds JSON
 * records through JsonIndexer and commits. Queries then go through SearchJsonReceiver opened on
 * the same path, and the tests check the JSON text of its results. The taxonomy sits next to the
 * index at the index path plus "_t". Both writers must commit before a searcher opens the
 * directories. The last test checks that MetadataSearcher throws IOException when its index has no
 * taxonomy beside it.
 */
package oracle.rat.tfa.receiver;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.facet.FacetsConfig;
import org.apache.lucene.facet.taxonomy.directory.DirectoryTaxonomyWriter;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The receiver's index rules: what JsonIndexer indexes, SearchJsonReceiver finds. */
public class IndexSearchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File index;
    private IndexWriter writer;
    private DirectoryTaxonomyWriter taxo;
    private JsonIndexer indexer;

    @Before
    public void openIndex() throws Exception {
        index = new File(tmp.getRoot(), "dataindex");
        // The queries below, in another case than the stored text, show that this analyzer matches
        // regardless of case.
        writer = new IndexWriter(FSDirectory.open(index),
                new IndexWriterConfig(Version.LUCENE_47, new CaseInsensitiveWhitespaceAnalyzer(Version.LUCENE_47)));
        // File.toString gives the index path, so the taxonomy goes to .../dataindex_t.
        taxo = new DirectoryTaxonomyWriter(FSDirectory.open(new File(index + "_t")));
        indexer = new JsonIndexer(writer, taxo, new FacetsConfig());
    }

    @After
    public void closeIndex() throws Exception {
        writer.close();
        taxo.close();
    }

    @Test
    public void indexedLineIsFoundByAnyCaseOfAPartOfItWithinItsTimeWindow() throws Exception {
        // Time is a yyyyMMddHHmmssSSS number matching the line's own timestamp: 20240102100000000
        // is 2024-01-02 10:00:00.000.
        indexer.index_json("{\"Contents\":\"2024-01-02 10:00:00 ORA-07445 exception encountered\",\"Hostname\":\"node1\","
                + "\"Time\":20240102100000000,\"LineNumber\":1}");
        indexer.index_json("{\"Contents\":\"2024-01-03 11:00:00 instance started\",\"Hostname\":\"node1\","
                + "\"Time\":20240103110000000,\"LineNumber\":2}");
        // Committing both writers makes the documents visible to searchers opened afterwards.
        taxo.commit();
        writer.commit();

        SearchJsonReceiver searcher = new SearchJsonReceiver(index.getPath());
        // The query terms differ in case from the stored line, yet exactly one hit must come back.
        String hit = searcher.get_result("{\"q\":\"ora-07445 EXCEPTION\",\"nofacets\":\"true\",\"paging\":\"10\",\"s_op\":\"sort_rv\"}");
        assertTrue(hit, hit.contains("\"Hits\":1") && hit.contains("ORA-07445 exception encountered"));
        // The window runs from 2024-01-03 00:00 to 2024-01-04 00:00 and excludes the record at
        // 2024-01-02 10:00, so the same term gives no hits.
        String none = searcher.get_result("{\"q\":\"ora-07445\",\"from\":\"20240103000000000\",\"to\":\"20240104000000000\","
                + "\"nofacets\":\"true\",\"paging\":\"10\",\"s_op\":\"sort_rv\"}");
        assertTrue(none, none.contains("\"Hits\":0"));
        // "instance started" at 2024-01-03 11:00 lies inside the window and matches despite the
        // upper-case query.
        String started = searcher.get_result("{\"q\":\"STARTED\",\"from\":\"20240103000000000\",\"to\":\"20240104000000000\","
                + "\"nofacets\":\"true\",\"paging\":\"10\",\"s_op\":\"sort_rv\"}");
        assertTrue(started, started.contains("\"Hits\":1") && started.contains("instance started"));
    }

    @Test
    public void hitsComeInFilePathOrderByDefault() throws Exception {
        // b.log is indexed first and has the earlier time, so a.log coming first can follow only
        // from ordering by path.
        indexer.index_json("{\"Contents\":\"ORA-00600 in b\",\"Filepath\":\"/u01/log/b.log\",\"Time\":20240102100000000,\"LineNumber\":1}");
        indexer.index_json("{\"Contents\":\"ORA-00600 in a\",\"Filepath\":\"/u01/log/a.log\",\"Time\":20240103100000000,\"LineNumber\":1}");
        taxo.commit();
        writer.commit();

        String hits = new SearchJsonReceiver(index.getPath()).get_result("{\"q\":\"ora-00600\",\"nofacets\":\"true\",\"paging\":\"10\"}");
        assertTrue(hits, hits.contains("\"Hits\":2") && hits.indexOf("/u01/log/a.log") < hits.indexOf("/u01/log/b.log"));
    }

    @Test(expected = IOException.class)
    public void metadataSearcherWithoutItsTaxonomyIndexFails() throws Exception {
        File meta = new File(tmp.getRoot(), "metadataindex");
        // An empty index is created and closed, so the only thing missing is metadataindex_t.
        new IndexWriter(FSDirectory.open(meta),
                new IndexWriterConfig(Version.LUCENE_47, new CaseInsensitiveWhitespaceAnalyzer(Version.LUCENE_47))).close();
        new MetadataSearcher(meta.getPath());
    }
}
