/*
 * Runs two daemons on this machine, once for the whole class, each with its own home under a
 * class-level temporary folder, its own free port and a portmapping.txt that sends the other's
 * host name to the other's port. The node then registers the peer with addhost, and every test
 * works against these running daemons, which are stopped after the class. Tests speak the daemon's
 * line protocol over SSL: one "host:command:arguments" line, with replies read as lines or raw
 * bytes. They cover a remote collection whose zip lands in the requesting node's repository, a
 * direct transferfile upload, and tag transfers that depend on who asks.
 */
package oracle.rat.tfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.SSLSocket;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Transfers between two daemons of this machine, nodes of one cluster: this machine's node and the
 * peer, each with its own home and port, each reaching the other through its port mapping.
 */
public class TransfersTest {

    /**
     * A class rule, so the homes in the folder outlive single tests while the daemons run.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder(new File("target"));

    private static Nodes nodes;
    private static File home;
    private static File peer;
    private static int port;
    private static int peerPort;

    @BeforeClass
    public static void startBoth() throws Exception {
        nodes = new Nodes(tmp.getRoot());
        home = new File(tmp.getRoot(), "home");
        // (a home whose path holds its host name keeps its repository two levels up)
        peer = new File(tmp.getRoot(), "second");
        port = Nodes.freePort();
        peerPort = Nodes.freePort();
        nodes.start(home, port);
        // The node reaches the peer's host name on the peer's port, so its requests to the peer go
        // to the second daemon on this machine.
        Nodes.write(new File(home, "internal/portmapping.txt"), Nodes.PEER + "=" + peerPort + "\n");
        String setup = FileUtils.readFileToString(new File("src/main/tfa_home/tfa_setup.txt"), "UTF-8");
        Nodes.write(new File(peer, "internal/portmapping.txt"), Nodes.HOST + "=" + port + "\n");
        nodes.startPeer(peer, peerPort, home, setup,
                FileUtils.readFileToString(new File("src/main/tfa_home/internal/rconfig.properties"), "UTF-8"));
        // The first reply line must be SUCCESS before any test runs.
        assertEquals("SUCCESS", Nodes.request(home, port, Nodes.HOST + ":addhost:" + Nodes.PEER + ":1:" + peerPort).get(0));
    }

    @AfterClass
    public static void stopBoth() throws Exception {
        nodes.stop(home, peer);
    }

    /**
     * Seeding with n makes the bytes depend only on the length, so a run is repeatable.
     */
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        new Random(n).nextBytes(b);
        return b;
    }

    @Test
    public void remoteCollectionZipIsCopiedToTheRequestingNode() throws Exception {
        // The log id is the current time to the second, e.g. 20240102100000; the peer's log name
        // is built from it.
        String logid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // the peer collects, reports to this node (remotediagmonitor), which fetches its files (doziptransfer)
        assertEquals("SUCCESS", Nodes.request(home, port, Nodes.HOST + ":startdiagcollection:-node " + Nodes.PEER
                + " -tag remote -z remote.zip -crs -since 1d -copy -logid " + logid + ":" + logid + Nodes.HOST).get(0));
        // The node reports its own repository; the "remote" subdirectory matches the request's
        // -tag remote.
        File repository = new File(Nodes.request(home, port, Nodes.HOST + ":printlocationofrepository").get(0), "remote");
        File zip = new File(repository, Nodes.PEER + ".remote.zip");
        File peerLog = new File(repository, "diagcollect_" + logid + "_" + Nodes.PEER + ".log");
        // Polls up to 180 times at 500 ms, 90 seconds in all, for the peer's log; the zip is read
        // only after the log has arrived.
        for (int i = 0; i < 180 && !peerLog.isFile(); i++) {
            Thread.sleep(500);
        }
        assertTrue(peerLog.isFile());
        List<String> entries = new ArrayList<String>();
        try (ZipFile z = new ZipFile(zip)) {
            for (ZipEntry e : Collections.list(z.entries())) {
                entries.add(e.getName());
            }
        }
        // The archive holds an entry named after itself plus .txt, e.g. peer.remote.zip.txt;
        // listing it needs a readable zip.
        assertTrue("the zip comes whole: " + entries, entries.contains(zip.getName() + ".txt"));
        assertTrue(new File(repository, zip.getName() + ".txt").isFile());
        // Once the copy succeeds, the peer's own copy must be gone.
        assertFalse("the peer deletes what it sent", new File(peer, "repository/remote/" + zip.getName()).exists());
    }

    @Test
    public void transferfileStoresTheAnnouncedBytesFromTheSendingNode() throws Exception {
        byte[] content = bytes(30000);
        // The node's home credentials are used against the peer's port, so the peer sees this node
        // as the sender.
        SSLSocket socket = Nodes.connect(home, peerPort);
        try {
            // The line announces path, byte count and sending host; the peer keeps only the file
            // name and stores it under internal/transfers/HOST, e.g. .../collectorkey.store
            // becomes internal/transfers/HOST/collectorkey.store.
            new PrintWriter(socket.getOutputStream(), true).println(
                    Nodes.HOST + ":transferfile:/u01/tfa/internal/collectorkey.store:" + content.length + ":" + Nodes.HOST);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // The bytes may be sent only after this reply, whose spelling is the daemon's own.
            assertEquals("READY_TO_RECIVE_FILE", in.readLine());
            OutputStream out = socket.getOutputStream();
            // Exactly the announced 30000 bytes follow, and SUCCESS must come back after them.
            out.write(content);
            out.flush();
            assertEquals("SUCCESS", in.readLine());
        } finally {
            socket.close();
        }
        assertArrayEquals(content,
                Files.readAllBytes(new File(peer, "internal/transfers/" + Nodes.HOST + "/collectorkey.store").toPath()));
    }

    @Test
    public void tagFilesGoOnlyToNodesOfTheCluster() throws Exception {
        // A cluster node gets the exact bytes of the node's ssl.properties; an unknown host name
        // gets none.
        byte[] ssl = Files.readAllBytes(new File(home, "internal/ssl.properties").toPath());
        assertArrayEquals(ssl, tagFile(Nodes.PEER, ssl.length));
        assertEquals(0, tagFile("elsewhere", ssl.length).length);
    }

    /** What the node streams for startziptransferusingtag:ssl.properties asked in the given host's name. */
    private static byte[] tagFile(String from, int size) throws Exception {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        SSLSocket socket = Nodes.connect(home, port);
        try {
            // With a 3 second read timeout, a node that sends nothing and keeps the socket open
            // ends the read; the catch below then returns what arrived.
            socket.setSoTimeout(3000);
            new PrintWriter(socket.getOutputStream(), true).println(from + ":startziptransferusingtag:ssl.properties");
            byte[] b = new byte[8192];
            // Reading stops once at least size bytes are in, at end of stream, or on timeout.
            for (int n; got.size() < size && (n = socket.getInputStream().read(b)) != -1; ) {
                got.write(b, 0, n);
            }
        } catch (SocketTimeoutException e) {
            // nothing more comes
        } finally {
            socket.close();
        }
        return got.toByteArray();
    }
}
