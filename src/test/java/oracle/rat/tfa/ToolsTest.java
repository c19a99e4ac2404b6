/*
 * Tests the collector's command-line tools, each test on its own copy of the shipped home in a
 * fresh temporary folder under target. The tools with a main are launched in child JVMs through
 * run, which returns everything they printed. The merge and XML-reader classes are called in this
 * process. The offline-handler test must send its requests in order: adddirectory, then
 * runinventory, then printinventory, because the print reads what the inventory run stored. The
 * merge tests check the order of lines in mergefiles/outfile.html.
 */
package oracle.rat.tfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.xml.LogViewCommandsXMLReader;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The collector's tools with their own main, run as users run them, on input made here. */
public class ToolsTest {

    /**
     * JUnit makes a new folder before each test and deletes it afterwards; placing it under the
     * relative "target" directory puts the homes where the working directory's build output lives.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder(new File("target"));

    /** Runs a main class in its own JVM and returns what it printed. */
    static String run(String... args) throws Exception {
        // The child gets this JVM's class path, so the tool's main class and its libraries resolve
        // there too; the main class and its arguments follow it.
        List<String> command = new ArrayList<String>(Arrays.asList("java", "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(args));
        File out = File.createTempFile("tool", ".out", new File("target"));
        // Standard error is merged into standard output and sent to a file rather than a pipe, so
        // the returned text holds both, and a tool that prints a lot cannot stall on a full pipe.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start();
        // Closing standard input means a tool that reads it sees end of input at once instead of
        // waiting.
        p.getOutputStream().close();
        // waitFor returns false when the child still runs after 120 seconds, which fails the test.
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        String text = FileUtils.readFileToString(out, "UTF-8");
        out.delete();
        return text;
    }

    /** A home as tfa_start.sh sets one up, without its key stores. */
    private File home() throws Exception {
        // newFolder fails on a name already taken, so each test calls home() at most once.
        File home = tmp.newFolder("home");
        FileUtils.copyDirectory(new File("src/main/tfa_home"), home);
        // mkdirs does nothing when the directory exists, so these calls work whether or not the
        // template already has these directories.
        new File(home, "log").mkdirs();
        new File(home, "inventory").mkdirs();
        return home;
    }

    @Test
    public void offlineRequestsRunInProcessOnTheHome() throws Exception {
        File home = home();
        File logs = tmp.newFolder("logs");
        // Both files hold the same dated line; only the extension differs, so the inventory must
        // take a short text file whatever its name.
        Nodes.write(new File(logs, "app.log"), "2024-01-02 10:00:00 started\n");
        Nodes.write(new File(logs, "app.out"), "2024-01-02 10:00:00 started\n");
        String host = Nodes.HOST;
        // Requests have the form host:command:arguments; here the arguments are the absolute
        // directory followed by "-r CRS".
        String added = run("oracle.rat.tfa.OfflineMessageHandler", host + ":adddirectory:" + logs.getAbsolutePath() + ":-r CRS",
                "-tfaHome", home.getPath());
        // The tool's output is the assertion message, so a failure shows what it printed; its last
        // line must be SUCCESS.
        assertTrue(added, added.trim().endsWith("SUCCESS"));
        // The output is ignored; the effect of the inventory run is checked through printinventory
        // next.
        run("oracle.rat.tfa.OfflineMessageHandler", host + ":runinventory", "-tfaHome", home.getPath());
        String inventory = run("oracle.rat.tfa.OfflineMessageHandler", host + ":printinventory", "-tfaHome", home.getPath());
        // Each inventoried path is printed followed by "!", so matching ".../logs/app.log!"
        // requires this exact file and not a longer name such as app.log.1.
        assertTrue(inventory, inventory.contains(new File(logs, "app.log").getAbsolutePath() + "!"));
        assertTrue("a short text file of any name", inventory.contains(new File(logs, "app.out").getAbsolutePath() + "!"));
        assertTrue(inventory, inventory.trim().endsWith("DONE"));
    }

    @Test
    public void writeSslConfigWritesPasswordsTheHomeReadsBack() throws Exception {
        File home = home();
        // It is written twice, so the stored passwords must be the second call's, and the file
        // must not hold them as plain text.
        run("oracle.rat.tfa.util.WriteSSLConfig", home.getPath(), "first", "1");
        run("oracle.rat.tfa.util.WriteSSLConfig", home.getPath(), "second", "1");
        String written = FileUtils.readFileToString(new File(home, "internal/ssl.properties"), "UTF-8");
        assertTrue("stored encrypted", !written.contains("second"));
        // Loading the home fills the static password fields checked below.
        Properties.getInstance(home.getPath());
        assertEquals("second", Properties.trustStorePassword);
        assertEquals("second", Properties.serverKeyStorePassword);
        assertEquals("second", Properties.clientKeyStorePassword);
    }

    @Test
    public void manageTfaReportsTheConfiguredInstall() throws Exception {
        File oracleHome = tmp.newFolder("oh");
        // A marker of key=value lines under install; no patch marker is written, so the output
        // must not report a patch.
        Nodes.write(new File(oracleHome, "install/.tfa.configured"), "TFA_HOME=/u01/tfa\nBUILD_VERSION=1.0\nBUILD_DATE=20240102\n");
        String out = run("oracle.rat.tfa.util.ManageTfa", oracleHome.getPath());
        assertTrue(out, out.contains("TFA is configured"));
        assertTrue(out, !out.contains("TFA is Patched"));
        assertTrue(out, out.contains("TFA Home is /u01/tfa"));
        assertTrue(out, out.contains("Build Version is 1.0"));
        // The uninstall command is built from TFA_HOME: /u01/tfa plus /bin/tfactl uninstall.
        assertTrue(out, out.contains("deinstall command is /u01/tfa/bin/tfactl uninstall"));
    }

    @Test
    public void mergeOfTwoTimestampedFilesKeepsTimeOrder() throws Exception {
        File home = home();
        File one = new File(tmp.getRoot(), "one.log");
        File two = new File(tmp.getRoot(), "two.log");
        // Timestamps interleave one second apart, one.log at :00, :02, :04 and two.log at :01,
        // :03, so a time-ordered merge alternates between the files.
        Nodes.write(one, "2024-01-02 10:00:00 a first\n2024-01-02 10:00:02 a third\n2024-01-02 10:00:04 a fifth\n");
        Nodes.write(two, "2024-01-02 10:00:01 b second\n2024-01-02 10:00:03 b fourth\n");
        TFAMergeFiles.run(new String[] {home.getPath()}, new FileEntity[] {entity(one), entity(two)});
        String html = FileUtils.readFileToString(new File(home, "mergefiles/outfile.html"), "UTF-8");
        // Starting at -1 lets the first expected line sit anywhere; each later one must come
        // strictly after the one before it.
        int at = -1;
        for (String line : new String[] {"one.log | 2024-01-02 10:00:00 a first", "two.log | 2024-01-02 10:00:01 b second",
                "one.log | 2024-01-02 10:00:02 a third", "two.log | 2024-01-02 10:00:03 b fourth",
                "one.log | 2024-01-02 10:00:04 a fifth"}) {
            // indexOf finds the first occurrence of "short name | line", so rising positions prove
            // the merge order.
            int next = html.indexOf(line);
            assertTrue(line + " after the line before it in " + html, next > at);
            at = next;
        }
    }

    /**
     * The timeout fails the test if the merge never gets past the empty or undated file.
     */
    @Test(timeout = 60000)
    public void mergeGoesPastAnEmptyFileAndAFileWithoutDates() throws Exception {
        File home = home();
        File empty = new File(tmp.getRoot(), "empty.log");
        File undated = new File(tmp.getRoot(), "undated.log");
        File dated = new File(tmp.getRoot(), "dated.log");
        Nodes.write(empty, "");
        Nodes.write(undated, "no date on this line\n");
        Nodes.write(dated, "2024-01-02 10:00:00 a first\n");
        // The empty and undated files come before the dated one, so its line appears only if the
        // merge moves past both.
        TFAMergeFiles.run(new String[] {home.getPath()}, new FileEntity[] {entity(undated), entity(empty), entity(dated)});
        String html = FileUtils.readFileToString(new File(home, "mergefiles/outfile.html"), "UTF-8");
        assertTrue(html, html.contains("dated.log | 2024-01-02 10:00:00 a first"));
    }

    @Test
    public void logViewCommandsGiveEachCommandOnlyItsOwnFileTypes() throws Exception {
        File xml = new File(tmp.getRoot(), "log_view_commands.xml");
        // Two commands, each with one different file type, so a reader that mixed them would
        // return both lists.
        Nodes.write(xml, "<commands><command name=\"alert\"><file_type>Alert Log - DB</file_type></command>"
                + "<command name=\"crs\"><file_type>CRS Alert Log</file_type></command></commands>");
        LogViewCommandsXMLReader reader = new LogViewCommandsXMLReader();
        assertEquals(Arrays.asList("Alert Log - DB"), reader.getFileTypes("alert", xml.getPath()));
        assertEquals(Arrays.asList("CRS Alert Log"), reader.getFileTypes("crs", xml.getPath()));
    }

    /**
     * The short name is the one printed before " | " in the merged output; the file name is the
     * absolute path.
     */
    private static FileEntity entity(File file) {
        FileEntity fe = new FileEntity();
        fe.setFileName(file.getAbsolutePath());
        fe.setShortName(file.getName());
        fe.setLastModified(new Date(file.lastModified()));
        return fe;
    }
}
