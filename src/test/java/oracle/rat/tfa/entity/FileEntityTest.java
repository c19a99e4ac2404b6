/*
 * Checks how a FileEntity decides whether it falls in a requested date range, what it takes as its
 * last time when it cannot read its file, that its inventory XML parses as one file element, and
 * where a trimmed copy of a log ends. Times are built with at(), as minutes after the epoch.
 */
package oracle.rat.tfa.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.util.Properties;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The date-range selection of a file for a collection, its last time and its inventory entry. */
public class FileEntityTest {

    /**
     * Under target, since trimming writes real files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder(new File("target"));

    private static Date at(int minute) {
        // at(100) is 6,000,000 ms after the epoch.
        return new Date(minute * 60000L);
    }

    @Test
    public void aFileIsCollectedWhenItsTimeRangeMeetsTheRequestedOne() {
        FileEntity f = new FileEntity();
        f.setFirstTimestamp(at(100));
        f.setLastTimestamp(at(200));
        assertTrue("its first timestamp is in the range", f.doesFileContainDates(at(50), at(150)));
        assertTrue("its last timestamp is in the range", f.doesFileContainDates(at(150), at(250)));
        assertTrue("the range lies inside the file", f.doesFileContainDates(at(120), at(130)));
        // Null bounds leave the range open at both ends.
        assertTrue("open ends", f.doesFileContainDates(null, null));
        // at(99) ends one minute before the file's first timestamp, at(100).
        assertFalse("the range ends before the file starts", f.doesFileContainDates(at(10), at(99)));
        assertFalse("the range starts after the file ends", f.doesFileContainDates(at(201), at(300)));
    }

    @Test
    public void anUndatedFileIsJudgedByItsLastModification() {
        FileEntity f = new FileEntity();
        f.setLastModified(at(100));
        assertTrue(f.doesFileContainDates(at(90), at(110)));
        // With no timestamps, the single time used is at(100), which lies outside 110 to 120.
        assertFalse(f.doesFileContainDates(at(110), at(120)));
    }

    @Test
    public void aFileThatCannotBeReadTakesItsLastModificationAsItsLastTime() {
        FileEntity f = new FileEntity();
        f.setFileName("/nonexistent/dir/alert.log");
        f.setFileSize(10L);
        f.setLastModified(at(100));
        // The path does not exist, so reading its last line fails and the last modification is
        // taken instead.
        f.setLastTimestamp(false);
        assertEquals(at(100), f.getLastTime());
    }

    @Test
    public void theInventoryEntryIsReadAsAFileElement() throws Exception {
        FileEntity f = new FileEntity();
        f.setFileName("/logs/alert.log");
        // dumpXML alone is wrapped in a files root so that a parser can read it.
        String xml = "<files>\n" + f.dumpXML() + "</files>";
        assertEquals(1, DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getElementsByTagName("file").getLength());
    }

    @Test
    public void aTrimmedFileEndsWithTheFirstLineAfterTheRange() throws Exception {
        File home = tmp.newFolder("home");
        FileUtils.copyDirectory(new File("src/main/tfa_home"), home);
        // Loads the copied home's properties before trimming.
        Properties.getInstance(home.getPath());
        File log = tmp.newFile("app.log");
        // Seven lines, two of them at 10:02:00 (c and d), then e at 10:03:00.
        FileUtils.writeStringToFile(log, "2024-01-02 10:00:00 a\n2024-01-02 10:01:00 b\n2024-01-02 10:02:00 c\n"
                + "2024-01-02 10:02:00 d\n2024-01-02 10:03:00 e\n2024-01-02 10:04:00 f\n2024-01-02 10:05:00 g\n", "UTF-8");
        FileEntity f = new FileEntity();
        f.setFileName(log.getAbsolutePath());
        f.setShortName(log.getName());
        f.setFileType("Trace");
        f.setLastModified(new Date(log.lastModified()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        FileEntity trimmed = f.createTrimmedFile(format.parse("2024-01-02 10:01:00"), format.parse("2024-01-02 10:02:00"),
                tmp.newFolder("trim"), true);
        String text = FileUtils.readFileToString(new File(trimmed.getFileName()), "UTF-8");
        // With a range of 10:01 to 10:02, both 10:02 lines are kept and the copy stops after e,
        // the first line past the range.
        assertTrue(text, text.endsWith("2024-01-02 10:03:00 e\n"));
    }
}
