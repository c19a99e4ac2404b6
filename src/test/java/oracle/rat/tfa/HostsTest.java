/*
 * Starts two daemons on this machine through Nodes and drives them with text requests prefixed by
 * the target node's name. This node runs on home and port. The peer runs on peerHome and peerPort,
 * started with the setup text and remote configuration read from the source tree and given home.
 * Tests run in name order, so the tool test runs last, after the peer has removed this node. That
 * test starts a third home, stops it, and runs the tool on it so the two nodes add each other
 * again. All three homes are stopped once, after every test.
 */
package oracle.rat.tfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oracle.rat.tfa.util.Properties;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The hosts of a node: this machine's node and a peer node (Nodes), each a daemon started as the
 * README starts it, and the TFAHostManager tool run on a home whose daemon is stopped. The tool
 * runs after the peer has dropped this node (name order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HostsTest {

    /**
     * The folder is resolved to an absolute path, so the paths handed to the daemons and to the
     * tool's separate JVM are absolute.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder(new File("target").getAbsoluteFile());

    /**
     * Nodes.HOST is the name this node answers to; every request to home carries it as the prefix.
     */
    private static final String N = Nodes.HOST;
    private static Nodes nodes;
    private static File home;
    private static File peerHome;
    private static File toolHome;
    private static int port;
    private static int peerPort;

    @BeforeClass
    public static void start() throws Exception {
        nodes = new Nodes(tmp.getRoot());
        home = new File(tmp.getRoot(), "home");
        peerHome = new File(tmp.getRoot(), "peer");
        toolHome = new File(tmp.getRoot(), "tool");
        port = Nodes.freePort();
        // Each daemon gets its own free port; peerPort is also what addhost and the tool's port
        // mapping point at.
        peerPort = Nodes.freePort();
        nodes.start(home, port);
        nodes.startPeer(peerHome, peerPort, home,
                FileUtils.readFileToString(new File("src/main/tfa_home/tfa_setup.txt"), "UTF-8"),
                FileUtils.readFileToString(new File("src/main/tfa_home/internal/rconfig.properties"), "UTF-8"));
    }

    @AfterClass
    public static void stop() throws Exception {
        nodes.stop(home, peerHome, toolHome);
    }

    /**
     * Sends "N:request" to this node's daemon and returns the reply lines.
     */
    private static List<String> ask(String request) throws Exception {
        return Nodes.request(home, port, N + ":" + request);
    }

    private static List<String> peerHosts() throws Exception {
        return Nodes.request(peerHome, peerPort, Nodes.PEER + ":printhosts");
    }

    /**
     * Reads a home's port mapping as one string, so tests can look for "name=port" entries in it.
     */
    private static String mapping(File home) throws Exception {
        return FileUtils.readFileToString(new File(home, "internal/portmapping.txt"), "UTF-8");
    }

    @Test
    public void clusterNodesAreNamedAsTFAStoresHosts() throws Exception {
        File crsHome = new File(tmp.getRoot(), "crs");
        Nodes.write(new File(crsHome, "crs/install/crsconfig_params"), "NODELIST=" + N.toUpperCase() + ", " + Nodes.PEER + "\n");
        // Properties.crsHome is static and shared, so it is saved here and restored in finally.
        String crsHomeBefore = Properties.crsHome;
        Properties.crsHome = crsHome.getPath();
        try {
            // The expected set holds N as given, so the upper-cased entry from NODELIST must come
            // back in N's form.
            assertEquals(new HashSet<String>(Arrays.asList(N, Nodes.PEER)), new AddNodesThread().getClusterNodes());
            // with the stack up, olsnodes gives the names
            Nodes.write(new File(crsHome, "bin/crsctl"), "#!/bin/sh\necho online\n");
            // With crsctl answering online, the names come from olsnodes; it prints N upper-cased
            // and "Peer", and the assertion requires them back as N and Nodes.PEER.
            Nodes.write(new File(crsHome, "bin/olsnodes"), "#!/bin/sh\necho " + N.toUpperCase() + "\necho Peer\n");
            // The scripts must be executable to run as the stack's tools.
            new File(crsHome, "bin/crsctl").setExecutable(true);
            new File(crsHome, "bin/olsnodes").setExecutable(true);
            assertEquals(new HashSet<String>(Arrays.asList(N, Nodes.PEER)), new AddNodesThread().getClusterNodes());
        } finally {
            Properties.crsHome = crsHomeBefore;
        }
    }

    @Test
    public void hostsAreAddedSyncedMappedAndRemoved() throws Exception {
        // One addhost on this node makes each node list the other and records PEER=peerPort in
        // home's mapping.
        assertEquals("SUCCESS", ask("addhost:" + Nodes.PEER + ":1:" + peerPort).get(0));
        assertTrue(ask("printhosts").contains("Host Name : " + Nodes.PEER));
        assertTrue(peerHosts().contains("Host Name : " + N));
        assertTrue(mapping(home).contains(Nodes.PEER + "=" + peerPort));

        // No daemon is started for node3; hostsync only records it, and updateportmapping moves
        // its mapping from 5999 to 5998.
        assertEquals("SUCCESS", ask("hostsync:node3:5999").get(0));
        assertTrue(ask("printhosts").contains("Host Name : node3"));
        assertEquals("DONE", ask("updateportmapping:node3:5998").get(0));
        assertTrue(mapping(home).contains("node3=5998"));

        assertEquals("SUCCESS", ask("removehost:" + Nodes.PEER).get(0));
        assertFalse(ask("printhosts").contains("Host Name : " + Nodes.PEER));
        // the removed node is told, and drops this node in turn
        assertFalse(peerHosts().contains("Host Name : " + N));
        assertFalse(mapping(home).contains(Nodes.PEER + "="));
        // Removing a host that is no longer known replies with a failure instead of SUCCESS.
        assertEquals("FAILED TO REMOVE HOST", ask("removehost:" + Nodes.PEER).get(0));
    }

    @Test
    public void theToolAddsAHostToAStoppedHomeThroughThatHostsDaemon() throws Exception {
        // a node's home, started once (it registers itself), then stopped for the tool
        new File(toolHome, "internal").mkdirs();
        // The tool's home gets home's keystores and SSL properties, so it uses the same key
        // material as home.
        FileUtils.copyFileToDirectory(new File(home, "server.jks"), toolHome);
        FileUtils.copyFileToDirectory(new File(home, "client.jks"), toolHome);
        FileUtils.copyFileToDirectory(new File(home, "internal/ssl.properties"), new File(toolHome, "internal"));
        int toolPort = Nodes.freePort();
        nodes.start(toolHome, toolPort);
        long pid = Long.parseLong(FileUtils.readFileToString(new File(toolHome, "internal/.pidfile"), "UTF-8").trim());
        Nodes.write(new File(toolHome, "internal/.runstatus"), "stop\n");
        // Writing stop to .runstatus ends the daemon; the loop waits for its pid to exit, up to
        // 120 polls of 500 ms, which is 60 s.
        for (int i = 0; i < 120 && ProcessHandle.of(pid).isPresent(); i++) {
            Thread.sleep(500);
        }
        // With the daemon stopped, this mapping is how the tool finds the peer's port.
        Nodes.write(new File(toolHome, "internal/portmapping.txt"), Nodes.PEER + "=" + peerPort + "\n");

        // The tool runs in its own JVM on the test's class path and resolves names with the hosts
        // file in tmp; its output and errors go to tool.out.
        Process tool = new ProcessBuilder("java", "-Djdk.net.hosts.file=" + new File(tmp.getRoot(), "hosts"),
                "-cp", System.getProperty("java.class.path"), "oracle.rat.tfa.TFAHostManager", toolHome.getPath(), "-a",
                Nodes.PEER, "user", "password", toolHome.getPath()).redirectErrorStream(true)
                .redirectOutput(new File(tmp.getRoot(), "tool.out")).start();
        assertTrue(tool.waitFor(120, TimeUnit.SECONDS));
        assertEquals(0, tool.exitValue());
        // The peer lists N again, which it had dropped when this node removed it.
        assertTrue(peerHosts().contains("Host Name : " + N));

        // The same home is restarted on its old port; it must now list the peer that the tool
        // added while it was stopped.
        nodes.start(toolHome, toolPort);
        List<String> hosts = Nodes.request(toolHome, toolPort, N + ":printhosts");
        assertTrue(hosts.toString(), hosts.contains("Host Name : " + Nodes.PEER));
    }
}
