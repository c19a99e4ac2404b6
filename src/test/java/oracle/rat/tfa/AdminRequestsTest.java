/*
 * Starts one daemon for the whole class in a temporary home, with a GreenMail SMTP server on a
 * free loopback port whose host and port are appended to the daemon's config after it starts. Each
 * test sends text requests of the form host:command:args through ask and checks the reply lines.
 * All tests share that daemon and its state, so each works on its own folders, users or settings,
 * and tracing and rtscan are set back after they are changed. stop() stops the mail server and
 * then requires the daemon to stop.
 */
package oracle.rat.tfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipFile;

import jakarta.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Directories, settings, users, tasks and commands, and mail, asked of one daemon started as the
 * README starts it; its mail goes to an SMTP server of this test (smtpHost, smtpPort).
 */
public class AdminRequestsTest {

    /**
     * The class-wide folder lies under target as an absolute path; the rule deletes it after the
     * class, so only after stop() has run.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder(new File("target").getAbsoluteFile());

    /**
     * The host name that prefixes every request and that reply rows name.
     */
    private static final String N = Nodes.HOST;
    private static Nodes nodes;
    private static File home;
    private static int port;
    private static GreenMail smtp;

    @BeforeClass
    public static void start() throws Exception {
        // The SMTP server gets its own free port and is started before the daemon, so mail the
        // daemon sends during tests is received.
        smtp = new GreenMail(new ServerSetup(Nodes.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        nodes = new Nodes(tmp.getRoot());
        home = new File(tmp.getRoot(), "home");
        port = Nodes.freePort();
        nodes.start(home, port);
        // The final true appends, keeping whatever the start wrote to the config and adding the
        // SMTP host and port.
        FileUtils.writeStringToFile(new File(home, "internal/config.properties"),
                "smtpHost=localhost\nsmtpPort=" + smtp.getSmtp().getPort() + "\n", "UTF-8", true);
    }

    @AfterClass
    public static void stop() throws Exception {
        // nodes.stop returns whether the daemon stopped, so a daemon left running fails the class.
        smtp.stop();
        // a profile's monitor (setprofilelist) does not keep the daemon from stopping
        assertTrue(nodes.stop(home));
    }

    /**
     * Prefixes the request with the host and a colon, so printdirectories goes out as
     * N:printdirectories; the reply comes back as its lines.
     */
    private static List<String> ask(String request) throws Exception {
        return Nodes.request(home, port, N + ":" + request);
    }

    /**
     * Most requests end with a status line; an empty reply gives "" so the assertion fails on the
     * message rather than on an index.
     */
    private static String last(List<String> reply) {
        return reply.isEmpty() ? "" : reply.get(reply.size() - 1);
    }

    @Test
    public void directoriesAreAddedModifiedListedAndRemoved() throws Exception {
        // Makes the nested folder crs/trace and puts one timestamped trace line in it.
        File dir = tmp.newFolder("crs", "trace");
        Nodes.write(new File(dir, "crsd.trc"), "2024-01-02 10:00:00 CRS started\n");
        assertEquals("SUCCESS", last(ask("adddirectory:" + dir + ":-r CRS")));
        // Rows are !-separated: path, host, bracketed components, permission, root, exclusion
        // policy and a flag; after adding with -r CRS the folder is public with exclusions and the
        // flag is false.
        assertTrue(ask("printdirectories").contains(dir + "!" + N + "![CRS]!public!root!exclusions!false"));

        // After the path come the permission, the exclusion policy and a collect-all value of 0;
        // changing permission and policy together is reported as one update.
        assertEquals("SUCCESS. UPDATED PERMISSION AND COLLECTION POLICY",
                last(ask("modifydirectorypermission:" + dir + ":-private:-noexclusions:0")));
        // Listed with private in the third argument slot, the row is still there, now private and
        // with noexclusions.
        assertTrue(ask("printdirectories:::private:").contains(dir + "!" + N + "![CRS]!private!root!noexclusions!false"));
        assertEquals("SUCCESS", last(ask("checkdirectory:" + dir)));

        assertEquals("SUCCESS", last(ask("removedirectory:" + dir)));
        assertFalse(ask("printdirectories").toString().contains(dir.getPath()));
        // A removal is also recorded in the home as host%path, besides leaving the listing.
        assertTrue(FileUtils.readFileToString(new File(home, "internal/removed_directories.txt"), "UTF-8")
                .contains(N + "%" + dir));
    }

    @Test
    public void directoryRules() throws Exception {
        // system folders are refused, and the request ends there
        assertEquals("No directories were added to TFA", last(ask("adddirectory:/tmp:-r CRS")));
        // Each failure message fits its request: adding a path that does not exist, and changing
        // or removing a path never registered.
        File missing = new File(tmp.getRoot(), "missing");
        assertEquals("FAILED. Directory " + missing + " does not exist.", last(ask("adddirectory:" + missing)));
        assertEquals("FAILED. DIRECTORY DOES NOT EXIST IN TFA.", last(ask("modifydirectorypermission:" + missing + ":-private")));
        assertEquals("FAILED : Directory not found in TFA", last(ask("removedirectory:" + missing)));

        File dir = tmp.newFolder("asm");
        assertEquals("SUCCESS", last(ask("adddirectory:" + dir + ":-r ASM")));
        // Adding the same path twice is refused with the path in the message, and asking public
        // for a public folder is refused as no change.
        assertEquals("FAILED : Directory is already present in TFA : " + dir, last(ask("adddirectory:" + dir + ":-r ASM")));
        assertEquals("FAILED. TRYING TO SET PERMISSION TO SAME VALUE", last(ask("modifydirectorypermission:" + dir + ":-public")));
        // collect-all wins over the policy asked for with it
        assertEquals("SUCCESS. UPDATED COLLECTALL TRUE", last(ask("modifydirectorypermission:" + dir + "::-noexclusions:1")));
        // Filtered by ASM the row shows collectall in place of the exclusion policy, and its last
        // flag is now true.
        assertTrue(ask("printdirectories:ASM").contains(dir + "!" + N + "![ASM]!public!root!collectall!true"));
    }

    @Test
    public void settingsAreKeptAndPrinted() throws Exception {
        // setconfig takes name=value and a trailing 0; tracelevel also names a component, so
        // COLLECT at level 4 is printed under collectiontraceLevel.
        assertEquals("DONE", last(ask("setconfig:trimsize=1000:0")));
        assertEquals("DONE", last(ask("setconfig:tracelevel=COLLECT:4:0")));
        // Config rows read host!name!value.
        List<String> config = ask("printconfig:node=local~name=all");
        assertTrue(config.toString(), config.contains(N + "!trimsize!1000"));
        assertTrue(config.toString(), config.contains(N + "!collectiontraceLevel!4"));
        // Tracing is turned off and then on again, so the daemon is left tracing for the other
        // tests.
        assertEquals("SUCCESS", last(ask("settracingoff")));
        assertEquals("SUCCESS", last(ask("settracingon")));

        // the real-time scanner, off at start, runs once rtscan is set, and an on-demand scan waits for it
        assertEquals("DONE", last(ask("setconfig:rtscan=true:0")));
        List<String> scan = ask("runodscan");
        // Polls every half second, up to 60 times or about 30 seconds, because the scanner begins
        // some time after rtscan is set.
        for (int i = 0; i < 60 && !scan.contains("Real Time scan is running"); i++) {
            Thread.sleep(500);
            scan = ask("runodscan");
        }
        assertEquals(scan.toString(), "Real Time scan is running", scan.get(0));
        assertEquals("DONE", last(ask("setconfig:rtscan=false:0")));
        // With rtscan off again, the on-demand scan no longer waits and reports SUCCESS.
        assertEquals("SUCCESS", last(ask("runodscan")));
    }

    @Test
    public void theLastProtocolOfTheNodesConnectionsIsNotRestricted() throws Exception {
        // the daemon's own connections (its monitor's checks) make the protocols known
        List<String> protocols = ask("printprotocols");
        // Polls up to 120 times at half a second, about a minute, for the daemon's own connections
        // to make TLSv1.2 known.
        for (int i = 0; i < 120 && !protocols.contains("Available : [TLSv1.2]!" + N); i++) {
            Thread.sleep(500);
            protocols = ask("printprotocols");
        }
        assertEquals("Available : [TLSv1.2]!" + N, protocols.get(0));
        // Restricting TLSv1.2 is refused since nothing would be left; TLSv1.3 is refused as not
        // supported on this host, so the restricted list stays empty.
        assertTrue(ask("restrictprotocol:TLSv1.2:0").get(0).startsWith("FAILED Restricting TLSv1.2 will leave no supported"));
        assertEquals("Protocol TLSv1.3 not supported in " + N, ask("restrictprotocol:TLSv1.3:0").get(0));
        assertTrue(ask("printprotocols").contains("Restricted : []!" + N));
    }

    @Test
    public void usersAreAddedBlockedUnblockedAndRemoved() throws Exception {
        // The user is added with role USER and true; listtfausers rows read host!user!role!flag,
        // and the flag turns false once the user is blocked.
        assertEquals("ADDED", ask("addtfauser:-l:nobody:USER:true").get(0));
        assertTrue(ask("listtfausers:-l").contains(N + "!nobody!USER!true"));
        assertEquals("BLOCKED", ask("blocktfauser:-l:nobody").get(0));
        assertTrue(ask("listtfausers:-l").contains(N + "!nobody!USER!false"));
        // While the user is blocked the access check answers DONE, and ACCESS GRANTED only after
        // unblocking.
        assertEquals("DONE", ask("checkuseraccess:nobody").get(0));
        assertEquals("UNBLOCKED", ask("unblocktfauser:-l:nobody").get(0));
        assertEquals("ACCESS GRANTED", ask("checkuseraccess:nobody").get(0));
        assertEquals("REMOVED", ask("removetfauser:-l:nobody").get(0));
        assertFalse(ask("listtfausers:-l").toString().contains("!nobody!"));
    }

    @Test
    public void userRules() throws Exception {
        assertEquals("ADDED", ask("addtfauser:-l:daemon:USER:true").get(0));
        // only a blocked user is unblocked, and only a known user is blocked
        assertEquals("DONE", ask("unblocktfauser:-l:daemon").get(0));
        // DONE is also the answer when nothing changes: unblocking a user who is not blocked, or
        // blocking one who is unknown.
        assertEquals("DONE", ask("blocktfauser:-l:nosuchuser").get(0));
        // access follows the system's users
        assertEquals("DONE", ask("checkuseraccess:nosuchuser").get(0));
    }

    @Test
    public void tasksProfilesCommandsAndIps() throws Exception {
        // The reply to runtasks:1 holds a line that runs task id 2 and the uptime output; 9 is
        // refused as INVALID INPUT.
        List<String> tasks = ask("runtasks:1");
        assertTrue(tasks.toString(), tasks.contains("Executing task with id = 2") && tasks.contains("uptime"));
        assertEquals("INVALID INPUT", ask("runtasks:9").get(0));

        // Setting a profile that is already active is refused with the time it stays set till; its
        // monitor keeps running after this test.
        assertEquals("SUCCESS", last(ask("setprofilelist:prof1 600")));
        assertTrue(ask("activeProfileList").get(0).contains("prof1"));
        assertTrue(ask("setprofilelist:prof1 600").get(0).startsWith("Profile prof1 already set till"));

        // The suspended entry lists c1 and its -incident 41 with other fields in between.
        assertEquals("SUCCESS", ask("manageips:c1 -incident 41").get(0));
        assertTrue(ask("getsuspendedips").get(0).matches("c1 .* -incident 41"));

        // runcommandinhost makes the wallet folder in the home; executecommand for this host
        // removes it, and for an unknown host it fails.
        File wallet = new File(home, "internal/tfawallet");
        assertEquals("DONE", last(ask("runcommandinhost:maketfawallet")));
        assertTrue(wallet.isDirectory());
        assertEquals("DONE", last(ask("executecommand:" + N + ":removewallet")));
        assertFalse(wallet.exists());
        assertEquals("FAILED", last(ask("executecommand:nohost:removewallet")));
    }

    @Test
    public void testMailAndTheNotificationOfAnIncident() throws Exception {
        // The test mail is sent at once; waitForIncomingEmail then waits up to 30 seconds for one
        // message with the fixed subject.
        assertEquals("Successfully sent mail to dba@example.test", ask("testmail:dba@example.test").get(0));
        assertTrue(smtp.waitForIncomingEmail(30000, 1));
        assertEquals("Test Mail From TFA", smtp.getReceivedMessages()[0].getSubject());

        // Turns on collection on events and on demand, sets the notification address, and sets the
        // minimum time for automatic collection to 1.
        for (String setting : new String[] {"firediagcollect=true", "firediagcollectOD=true",
                "notificationAddress=oncall@example.test", "minTimeForAutoDiagCollection=1"}) {
            assertEquals("DONE", last(ask("setconfig:" + setting + ":0")));
        }
        // The alert log is placed in a trace folder, whose name is part of the path the zip check
        // below expects.
        File trace = tmp.newFolder("u01", "diag", "rdbms", "orcl", "orcl", "trace");
        // three incidents, minutes apart: three collections fired within a second or two
        String log = "";
        for (int incident = 41; incident <= 43; incident++) {
            // Incident 41 is stamped (44 − 41) × 120000 ms = 6 minutes ago, 42 is 4 minutes ago
            // and 43 is 2 minutes ago, so the events lie two minutes apart and all in the past.
            log += new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - (44 - incident) * 120000L))
                    + "\nErrors in file /u01/orcl_ora_1.trc (incident=" + incident + "):\nORA-00600: internal error code, arguments:"
                    + " [kdsgrp1]\nIncident details in: /u01/incdir_" + incident + "/orcl_ora_1_i" + incident + ".trc\n";
        }
        Nodes.write(new File(trace, "alert_orcl.log"), log);
        assertEquals("SUCCESS", last(ask("adddirectory:" + trace)));
        // The scan is asked for only after the alert log shows in the inventory, waiting up to
        // about 30 seconds.
        for (int i = 0; i < 60 && !ask("printinventory").toString().contains("alert_orcl.log"); i++) {
            Thread.sleep(500);
        }
        assertEquals("SUCCESS", last(ask("runodscan")));

        List<MimeMessage> notices = new ArrayList<MimeMessage>();
        // Each second, for up to 180 seconds, the notices are counted again from all received
        // mail, keeping only mail to the notification address, so the earlier test mail is not
        // counted.
        for (int i = 0; i < 180 && notices.size() < 3; i++) {
            Thread.sleep(1000);
            notices.clear();
            for (MimeMessage m : smtp.getReceivedMessages()) {
                if (m.getAllRecipients()[0].toString().equals("oncall@example.test")) {
                    notices.add(m);
                }
            }
        }
        assertEquals(3, notices.size());
        MimeMessage notice = notices.get(0);
        assertEquals("TFA Event Notification from " + N, notice.getSubject());
        // The first notice quotes the matched line of incident 41.
        assertTrue(notice.getContent().toString().contains("String containing event: Incident details in: /u01/incdir_41"));

        // the automatic collections the events fired, each its own, complete and record their event
        List<String> autos = new ArrayList<String>();
        // Polls printcollections each second, up to 120 seconds, until three automatic collections
        // are listed.
        for (int i = 0; i < 120 && autos.size() < 3; i++) {
            Thread.sleep(1000);
            autos.clear();
            for (String row : ask("printcollections")) {
                if (row.contains("Auto Collection")) {
                    autos.add(row);
                }
            }
        }
        assertEquals(autos.toString(), 3, autos.size());
        for (String auto : autos) {
            assertTrue(auto, auto.endsWith("![.*Incident details in.*]"));
            // Field 0 is the collection id, field 7 a folder, and field 8 the zip name, whose .txt
            // file beside it holds the collection's details.
            String[] fields = auto.split("!");
            // Waits up to 120 seconds for the collection to stop running, so its zip and details
            // file are complete before they are read.
            for (int i = 0; i < 120 && !ask("isCollectionRunning:" + fields[0]).contains("false"); i++) {
                Thread.sleep(1000);
            }
            String info = FileUtils.readFileToString(new File(fields[7], fields[8] + ".txt"), "UTF-8");
            assertTrue(info, info.contains("Event: .*Incident details in.*"));
            // its log id is the time it starts, and it zips the alert log that holds the event
            assertTrue(fields[0], fields[0].matches("\\d{14}" + N));
            try (ZipFile zip = new ZipFile(new File(fields[7], fields[8]))) {
                assertTrue(zip.stream().anyMatch(e -> e.getName().endsWith("/trace/alert_orcl.log")));
            }
        }
    }
}
