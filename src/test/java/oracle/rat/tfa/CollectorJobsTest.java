/*
 * Runs one collector daemon for the whole class and drives it through its request socket, the way
 * the README starts and calls it. Setup writes a database alert log and a cluster alert log whose
 * lines are dated minutes before now. It starts the daemon with the real-time scanner on, then
 * turns the scanner off and registers both trace directories, and each test waits until the
 * inventory lists both logs. Every test shares that daemon, its home, its port and those logs, and
 * sends requests through request or until. collect and zipEntries tie a collection's log id and
 * tag to its zip in the repository, and teardown stops the daemon through Nodes and kills the
 * sleeping process.
 */
package oracle.rat.tfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One daemon, started as the README starts it, with a database and a cluster alert log in two
 * registered directories: health, inventory and events, collections, repository and purge.
 */
public class CollectorJobsTest {

    /**
     * A class rule gives one folder for the whole class; it holds the daemon's home, the hosts
     * file, the copied sleep binary and the second repository.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static final String HOST = Nodes.HOST;
    /**
     * Kept under target and emptied at the start of setup; made absolute because these paths go to
     * the daemon and are compared with the paths in its replies.
     */
    private static final File DATA = new File("target/collector-jobs").getAbsoluteFile();
    private static final File DB_TRACE = new File(DATA, "diag/rdbms/orcl/orcl1/trace");
    /**
     * The cluster trace path carries this machine's host name, as the daemon's own requests do.
     */
    private static final File CRS_TRACE = new File(DATA, "diag/crs/" + HOST + "/crs/trace");

    private static Nodes nodes;
    private static File home;
    private static int port;
    private static Process asm;

    /**
     * Formats the moment that many minutes before now in US locale, so that month and day names
     * are English; for example, ago("yyyy-MM-dd HH:mm:ss.SSS", 50) dates a line fifty minutes
     * back, and the 60000L factor keeps the product a long.
     */
    private static String ago(String format, int minutes) {
        return new SimpleDateFormat(format, Locale.US).format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    @BeforeClass
    public static void startOnRegisteredLogs() throws Exception {
        // Without this, events left in the logs by an earlier run would add to the counts the
        // tests expect.
        FileUtils.deleteDirectory(DATA);
        String db = "EEE MMM dd HH:mm:ss yyyy";
        // Database lines at 40, 30, 30 and 20 minutes back: a startup, a parameter change, an
        // ORA-00600 with its incident file, and a shutdown; the collection test's range of 35 to
        // 10 minutes back takes in only the last three.
        Nodes.write(new File(DB_TRACE, "alert_orcl1.log"), ago(db, 40) + "\nStarting ORACLE instance (normal)\n"
                + ago(db, 40) + "\nALTER SYSTEM SET processes=300 SCOPE=SPFILE;\n"
                + ago(db, 30) + "\nErrors in file " + DB_TRACE + "/orcl1_ora_1.trc:\nORA-00600: internal error code, arguments: [1]\n"
                + ago(db, 30) + "\nIncident details in: /u01/diag/rdbms/orcl/orcl1/incident/incdir_1/orcl1_ora_1_i1.trc\n"
                + ago(db, 20) + "\nShutting down instance (immediate)\n");
        String crs = "yyyy-MM-dd HH:mm:ss.SSS";
        // Both cluster lines, at 50 and 49 minutes back, lie before that collection range, which
        // is why the range collection leaves this log out.
        Nodes.write(new File(CRS_TRACE, "alert.log"), ago(crs, 50) + " [OCSSD(2345)]CRS-1610: Network communication with"
                + " node node2 (2) missing for 90% of timeout interval.  Removal of this node from cluster in 2.100 seconds\n"
                + ago(crs, 49) + " [OCSSD(2345)]CRS-1607: Node node2 is being evicted in cluster incarnation 12345\n");
        nodes = new Nodes(tmp.getRoot());
        home = new File(tmp.getRoot(), "home");
        port = Nodes.freePort();
        // the real-time scanner on at the start (so the instance monitor runs), an instance running
        Nodes.write(new File(home, "internal/config.properties"), FileUtils.readFileToString(
                new File("src/main/tfa_home/internal/config.properties"), "UTF-8").replace("rtscan=false", "rtscan=true"));
        // A copy of sleep under this process name runs for an hour, so that a process by that name
        // exists while the daemon starts.
        File pmon = new File(tmp.getRoot(), "asm_pmon_+ASM1");
        FileUtils.copyFile(new File("/bin/sleep"), pmon);
        pmon.setExecutable(true);
        asm = new ProcessBuilder(pmon.getPath(), "3600").start();
        // Returns once the pid file exists and checkTFAMain answers, or once its waits run out.
        nodes.start(home, port);
        // Turned off after the start so that inventory and scans happen only on request; the
        // real-time test turns it back on for itself.
        request("setconfig:rtscan=false:0");
        request("adddirectory:" + DB_TRACE);
        request("adddirectory:" + CRS_TRACE);
        // No test starts until the inventory lists both registered logs.
        until("printinventory", CRS_TRACE + "/alert.log");
        until("printinventory", DB_TRACE + "/alert_orcl1.log");
    }

    @AfterClass
    public static void stop() throws Exception {
        nodes.stop(home);
        asm.destroyForcibly();
    }

    private static List<String> request(String actionAndArgs) throws Exception {
        // Every request line is the host name, a colon, then the action and its arguments.
        return Nodes.request(home, port, HOST + ":" + actionAndArgs);
    }

    /** Asks again, for up to a minute, until a line of the reply holds the text. */
    private static List<String> until(String actionAndArgs, String text) throws Exception {
        // Starts empty so the first pass sleeps before it asks; at most 60 passes one second
        // apart, and the assertion reports the last reply.
        List<String> reply = Collections.emptyList();
        for (int i = 0; i < 60 && !String.join("\n", reply).contains(text); i++) {
            Thread.sleep(1000);
            reply = request(actionAndArgs);
        }
        assertTrue(actionAndArgs + " gave " + reply, String.join("\n", reply).contains(text));
        return reply;
    }

    @Test
    public void healthThroughTheReadmeClient() throws Exception {
        // Runs SocketManager's main in a separate JVM with this class path, as the README client,
        // asking for checkTFAStatus.
        Process client = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "oracle.rat.tfa.util.SocketManager", home.getPath(), HOST + ":checkTFAStatus").redirectErrorStream(true).start();
        String status = IOUtils.toString(client.getInputStream(), StandardCharsets.UTF_8);
        assertEquals(0, client.waitFor());
        // A status reply is fields split by '!': CheckOK, host, a number, this port, version 1.0,
        // then anything.
        assertTrue(status, status.matches("CheckOK!" + HOST + "!\\d+!" + port + "!1\\.0!.*\\s*"));

        assertEquals(Arrays.asList("TFA Version : 1.0", "DONE"), request("checkversion"));
        assertEquals(Arrays.asList(home.getPath(), "DONE"), request("printtfahome"));
        // The build version stays at this value for the rest of the class, since every test shares
        // the daemon.
        request("setconfig:buildversion=240101");
        assertEquals(Arrays.asList("240101", "DONE"), request("printbuildversion"));
    }

    @Test
    public void inventoryAndOnDemandScanFindTheEventsOfTheLogs() throws Exception {
        assertEquals(Arrays.asList("SUCCESS"), request("runinventory"));
        // printinvrunstat lists the host, followed by '!', once the inventory run is recorded.
        until("printinvrunstat", HOST + "!");
        // Each wait that follows looks for one event of the database log, found by the on-demand
        // scan.
        assertEquals(Arrays.asList("SUCCESS"), request("runodscan"));
        until("printshutdowns", "Type           : immediate");
        until("printstartups", "Total Startups found in database: 1");
        until("printparameters", "Value             : 300");
        until("printerrors", "Error Code        : ORA-00600");
        until("printadrincidents", "Incident File : /u01/diag/rdbms/orcl/orcl1/incident/incdir_1/orcl1_ora_1_i1.trc");
        // the cluster alert log dates each line that carries the message
        until("printclustereviction", "Node Name          : node2");
        // A one-day window takes in the startup from 40 minutes back.
        until("printevents:-since 1d", "!Instance Startup!");
    }

    @Test
    public void theRealTimeScannerTailsTheClusterAlertLog() throws Exception {
        // The finally block turns the scanner off again, whether or not the eviction shows up.
        request("setconfig:rtscan=true:0");
        try {
            // written while the scanner runs (again each second, as it starts to tail the log at some
            // point), dated before the collection test's range
            List<String> evictions = Collections.emptyList();
            for (int i = 0; i < 60 && !evictions.contains("Node Name          : node3"); i++) {
                String line = ago("yyyy-MM-dd HH:mm:ss.SSS", 48) + " [OCSSD(2345)]CRS-1610: Network communication with node"
                        + " node3 (3) missing for 90% of timeout interval.  Removal of this node from cluster in 2.040 seconds\n";
                // Appending keeps the node2 lines in place, so the other tests still find them.
                Files.write(new File(CRS_TRACE, "alert.log").toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                Thread.sleep(1000);
                evictions = request("printclustereviction");
            }
            assertTrue(evictions.toString(), evictions.contains("Node Name          : node3"));
        } finally {
            request("setconfig:rtscan=false:0");
        }
    }

    @Test
    public void mergeOfTheInventoriedLogsWhileTheDaemonRuns() throws Exception {
        // The merge tool interleaves both logs by time: eviction (49 minutes back), then startup
        // (40), then shutdown (20).
        ToolsTest.run("oracle.rat.tfa.TFAMergeFiles", home.getPath());
        String html = FileUtils.readFileToString(new File(home, "mergefiles/outfile.html"), "UTF-8");
        int evicting = html.indexOf("CRS-1607: Node node2 is being evicted");
        int starting = html.indexOf("alert_orcl1.log | Starting ORACLE instance");
        int shutting = html.indexOf("alert_orcl1.log | Shutting down instance");
        // A missing entry gives -1, which breaks the strict order, so the check also proves that
        // all three entries are there.
        assertTrue(html, evicting >= 0 && evicting < starting && starting < shutting);
    }

    private static List<String> zipEntries(String tag) throws Exception {
        // The zip lies under the repository location, in the tag's directory, named after the host
        // and tag, as collect's -tag and -z arguments ask.
        File zip = new File(request("printlocationofrepository").get(0), tag + "/" + HOST + "." + tag + ".zip");
        List<String> names = new ArrayList<String>();
        try (ZipFile z = new ZipFile(zip)) {
            z.stream().forEach(e -> names.add(e.getName()));
        }
        return names;
    }

    private static String collect(String action, String tag, String flags) throws Exception {
        // The log id is the current second plus the tag's length, for example "range" adds 5 and
        // "traces" adds 6, so two collections started in the same second still get different ids.
        String logid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + tag.length();
        String id = logid + HOST;
        assertEquals(Arrays.asList("SUCCESS"), request(action + ":-node local -tag " + tag + " -z " + tag + ".zip " + flags
                + " -logid " + logid + ":" + id));
        // Waits until the collection is listed by its id, then until it has finished, so its zip
        // is complete.
        until("printcollections", id + "!");
        until("isCollectionRunning:" + id, "false");
        return id;
    }

    @Test
    public void aCollectionZipsTheRegisteredFilesOfItsTimeRange() throws Exception {
        String dotted = "MMM.dd.yyyy.HH.mm.ss";
        // The range runs from 35 to 10 minutes back, in the dotted format the daemon takes.
        collect("startdiagcollection", "range", "-database orcl -crs -from " + ago(dotted, 35) + " -to " + ago(dotted, 10));
        List<String> inRange = zipEntries("range");
        assertTrue(inRange.toString(), inRange.toString().contains("rdbms/orcl/orcl1/trace/alert_orcl1.log"));
        assertFalse("the cluster alert log ends before the range", inRange.toString().contains("crs/trace/alert.log"));

        // A two-hour window reaches the cluster lines from 50 minutes back.
        String id = collect("ziptracesfordates", "traces", "-crs -since 2h");
        assertTrue(zipEntries("traces").toString().contains("crs/trace/alert.log"));
        File traces = new File(request("printlocationofrepository").get(0), "traces");
        // Stopping a collection that has already finished still removes its tag directory.
        request("stopcollection:" + id);
        assertFalse("stopcollection removes the collection's directory", traces.exists());
    }

    @Test
    public void problemSetOneCollectsTheDatabaseFilesAroundNow() throws Exception {
        // Polls printcollections for up to a minute; if several lines match, the last one wins.
        request("runtasks:1");
        String[] row = null;
        for (int i = 0; i < 60 && row == null; i++) {
            Thread.sleep(1000);
            for (String line : request("printcollections")) {
                row = line.contains("_node_all!") ? line.split("!") : row;
            }
        }
        // The first field is the log id, 14 digits followed by the host name; fields 7 and 8 give
        // the zip's directory and file name.
        assertTrue("the task's collection, by its log id", row != null && row[0].matches("\\d{14}" + HOST));
        until("isCollectionRunning:" + row[0], "false");
        List<String> names = new ArrayList<String>();
        try (ZipFile z = new ZipFile(new File(row[7], row[8]))) {
            z.stream().forEach(e -> names.add(e.getName()));
        }
        assertTrue(names.toString(), names.toString().contains("rdbms/orcl/orcl1/trace/alert_orcl1.log"));
    }

    @Test
    public void repositoryChangesAndTheTimedPurges() throws Exception {
        // The first field of printrepository is the location and the second is the maximum size.
        String[] repository = request("printrepository").get(0).split("!");
        assertEquals(Arrays.asList(repository[0], "DONE"), request("printlocationofrepository"));
        String max = repository[1];
        File moved = tmp.newFolder("repository2");
        assertEquals(Arrays.asList("SUCCESS"), request("changerepositorydir:" + moved + " " + max + " " + max + " " + repository[0]));
        until("printlocationofrepository", moved.getPath());

        // a collection older than minFileAgeToPurge hours goes once the repository is full; a newer one stays
        File old = new File(moved, "collection_old");
        FileUtils.writeByteArrayToFile(new File(old, "old.zip"), new byte[2700000]);
        // Three hours back, older than the two hours that minFileAgeToPurge is then set to.
        old.setLastModified(System.currentTimeMillis() - 3 * 3600 * 1000L);
        File recent = new File(moved, "collection_recent");
        Nodes.write(new File(recent, "recent.zip"), "zip");
        // The fourth field, 2700003, is the bytes of both zips: 2,700,000 plus the three bytes of
        // "zip".
        until("printrepository", moved + "!" + max + "!3!2700003!");
        request("setconfig:minFileAgeToPurge=2");
        // Shrinking the limit to 1 makes the repository count as full, which starts the purge.
        assertEquals(Arrays.asList("SUCCESS"), request("changerepositorysize:" + moved + " 1 " + max + " " + moved));
        until("printrepository", moved + "!1!0!");
        assertFalse(old.exists());
        assertTrue(recent.exists());
        // Puts the size back, since tests run in no set order and later collections need the room.
        request("changerepositorysize:" + moved + " " + max + " 1 " + moved);

        // the logs' purge, as setconfig turns it on
        File oldLog = new File(home, "log/tfa.old.log");
        Nodes.write(oldLog, "old");
        // Two hours back, older than the one-hour policy age set next.
        oldLog.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000L);
        // The age is set before the purge is turned on, so that the first purge already uses one
        // hour.
        request("setconfig:manageLogsAutoPurgePolicyAge=1h");
        request("setconfig:manageLogsAutoPurge=true");
        for (int i = 0; i < 30 && oldLog.exists(); i++) {
            Thread.sleep(1000);
        }
        assertFalse(oldLog.exists());
    }
}
