/*
 * Runs a collector daemon on this machine as Nodes.HOST and a receiver daemon as Nodes.PEER. The
 * receiver is started with RUN_MODE switched to Receiver and with a repository and a data port
 * appended to its remote configuration. Both port mappings are written before the receiver starts,
 * so each node can find the other. All tests share the two daemons, which are started once and
 * stopped after every test. One test streams a log to the receiver and searches it, one has a
 * finished collection pulled, and the last two send raw transferdata messages the way a
 * collector's monitor does.
 */
package oracle.rat.tfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.List;
import java.util.Random;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.receiver.TFAMessage;
import oracle.rat.tfa.util.EncryptionUtil;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A collector and a receiver node (the peer) on this machine: the receiver takes the collector
 * on (addcollector), the collector adds the receiver (addreceiver) and streams its alert log to it
 * (startmonitor, transferdata); the receiver files and indexes it, a search client finds its line
 * (jsonsearch), and stopreceiver has the collector stop sending and closes the receiver's port; a
 * finished collection is pulled into the receiver's repository.
 */
public class ReceiverModeTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder(new File("target"));

    private static Nodes nodes;
    private static File collector;
    private static File receiver;
    /**
     * The receiver files streamed data here under the collector's name followed by the file's
     * absolute path.
     */
    private static File repository;
    private static int port;
    private static int peerPort;
    /**
     * receiverPort is the receiver's r.port: addcollector must report it, addreceiver polls it,
     * and the search client connects to it.
     */
    private static int receiverPort;

    @BeforeClass
    public static void startBoth() throws Exception {
        nodes = new Nodes(tmp.getRoot());
        collector = new File(tmp.getRoot(), "collector");
        receiver = new File(tmp.getRoot(), "receiver");
        repository = tmp.newFolder("rrepo");
        port = Nodes.freePort();
        peerPort = Nodes.freePort();
        receiverPort = Nodes.freePort();
        nodes.start(collector, port);
        // Each node's mapping names the other node's port.
        Nodes.write(new File(collector, "internal/portmapping.txt"), Nodes.PEER + "=" + peerPort + "\n");
        Nodes.write(new File(receiver, "internal/portmapping.txt"), Nodes.HOST + "=" + port + "\n");
        String setup = FileUtils.readFileToString(new File("src/main/tfa_home/tfa_setup.txt"), "UTF-8")
                .replace("RUN_MODE=Collector", "RUN_MODE=Receiver");
        String rconfig = FileUtils.readFileToString(new File("src/main/tfa_home/internal/rconfig.properties"), "UTF-8")
                + "r.repository=" + repository.getAbsolutePath() + "\nr.port=" + receiverPort + "\n";
        nodes.startPeer(receiver, peerPort, collector, setup, rconfig);
    }

    @AfterClass
    public static void stopBoth() throws Exception {
        nodes.stop(collector, receiver);
    }

    @Test
    public void collectorStreamsToTheReceiverWhichIndexesAndSearches() throws Exception {
        File logs = tmp.newFolder("logs");
        Nodes.write(new File(logs, "alert_orcl.log"), "2024-01-02 10:00:00 ORA-07445 exception encountered core dump\n");
        // The receiver holds key k1 for the collector and k2 for tfarweb; the collector holds k1
        // for the receiver, and the search client signs on as tfarweb with k2.
        Nodes.write(new File(receiver, "internal/collectorkey.store"), Nodes.HOST + "=k1\ntfarweb=k2\n");
        Nodes.write(new File(collector, "internal/rcollectorkey.store"), Nodes.PEER + "=k1\n");
        // addcollector fields are joined by "~"; the reply must carry
        // PORT:<receiver>:<receiverPort>.
        List<String> added = Nodes.request(receiver, peerPort,
                Nodes.PEER + ":addcollector:" + Nodes.PEER + "~collector=" + Nodes.HOST + "~roption=y~koption=n~ctype=node");
        assertTrue(added.toString(), added.contains("PORT:" + Nodes.PEER + ":" + receiverPort));
        // A second collector, tfarweb of type web, is the identity the search client uses.
        Nodes.request(receiver, peerPort,
                Nodes.PEER + ":addcollector:" + Nodes.PEER + "~collector=tfarweb~roption=y~koption=n~ctype=web");
        // The collector adds the receiver with receiverPort as its poll port, and the last reply
        // line must be SUCCESS.
        assertEquals("SUCCESS", last(Nodes.request(collector, port, Nodes.HOST + ":addreceiver:" + Nodes.HOST
                + "~receiver=" + Nodes.PEER + "~pollport=" + receiverPort + "~cname=" + Nodes.HOST)));

        Nodes.request(collector, port, Nodes.HOST + ":adddirectory:" + logs.getAbsolutePath() + ":-r CRS");
        // Waits up to 240 polls of 500 ms, 120 s in all, for the new directory's log to appear in
        // the inventory.
        for (int i = 0; i < 240 && !Nodes.request(collector, port, Nodes.HOST + ":printinventory").toString()
                .contains("alert_orcl.log"); i++) {
            Thread.sleep(500);
        }
        assertTrue("inventoried", Nodes.request(collector, port, Nodes.HOST + ":printinventory").toString()
                .contains("alert_orcl.log!"));
        // startmonitor begins streaming the inventoried log to the receiver.
        assertEquals("DONE", last(Nodes.request(collector, port, Nodes.HOST + ":startmonitor")));

        String query = "jsonsearch~query::{\"q\":\"ORA-07445\",\"nofacets\":\"true\",\"paging\":\"10\",\"s_op\":\"sort_rv\"}";
        String found = "";
        // Searches once a second for up to 60 s until the receiver has indexed the one line, seen
        // as "Hits":1.
        for (int i = 0; i < 60 && !found.contains("\"Hits\":1"); i++) {
            Thread.sleep(1000);
            found = search(receiverPort, query);
        }
        assertTrue(found, found.contains("\"Contents\":\"2024-01-02 10:00:00 ORA-07445 exception encountered core dump\""));
        // The streamed copy sits at repository + HOST + the log's absolute path; a log at
        // /x/alert_orcl.log on host h lands at repository/h/x/alert_orcl.log.
        assertTrue(new File(repository, Nodes.HOST + new File(logs, "alert_orcl.log").getAbsolutePath()).isFile());

        // the collector polls the receiver for its actions (stopproducer) as the master node
        Nodes.request(collector, port, Nodes.HOST + ":setmaster:" + Nodes.HOST);
        // As master the collector polls the receiver for actions, so stopreceiver can reach it and
        // make it stop sending.
        Nodes.request(collector, port, Nodes.HOST + ":startpollingthread");
        assertEquals("DONE", last(Nodes.request(receiver, peerPort, Nodes.PEER + ":stopreceiver")));
        // The test reads a null socket from SocketManager as the receiver's port being closed.
        assertNull("the receiver's port is closed", receiverSocket(receiverPort));
    }

    @Test
    public void completedCollectionIsPulledIntoTheReceiversRepository() throws Exception {
        // The zip is placed in the collector's own repository, whose path is the first reply line.
        File zip = new File(Nodes.request(collector, port, Nodes.HOST + ":printlocationofrepository").get(0), "node_collection.zip");
        byte[] content = bytes(70000);
        Files.write(zip.toPath(), content);
        // the collecting node tells the receiver; the receiver asks it for the zip (dodiagcollectiontransfer)
        assertEquals("SUCCESS", Nodes.request(receiver, peerPort,
                Nodes.HOST + ":completeddiagcollection:" + zip.getAbsolutePath() + ":" + content.length).get(0));
        File pulled = new File(receiver, "repository/" + zip.getName());
        // Waits up to 30 s for the pulled file to reach its full length before comparing the
        // bytes.
        for (int i = 0; i < 60 && !(pulled.isFile() && pulled.length() == content.length); i++) {
            Thread.sleep(500);
        }
        assertArrayEquals(content, Files.readAllBytes(pulled.toPath()));
        // After the transfer the collector deletes its copy; this waits up to 10 s for that.
        for (int i = 0; i < 20 && zip.exists(); i++) {
            Thread.sleep(500);
        }
        assertFalse("the sender deletes what it sent to a receiver", zip.exists());
    }

    @Test
    public void movetoReplacesTheReceiversCopyOfAMovedFile() throws Exception {
        File dir = new File(repository, Nodes.HOST + "/u01/logs");
        Nodes.write(new File(dir, "alert.log.1"), "moved\n");
        // alert.log starts as "old"; after MOVETO, alert.log.1's content must have taken its
        // place.
        Nodes.write(new File(dir, "alert.log"), "old\n");
        // the collector's monitor saw alert.log.1 take alert.log's place and sends the command
        SSLSocket socket = Nodes.connect(receiver, peerPort);
        try {
            // The command line goes first as text, then one serialized message on the same stream.
            new PrintWriter(socket.getOutputStream(), true).println(Nodes.HOST + ":transferdata");
            ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());
            oos.writeObject(new TFAMessage(Nodes.HOST, "/u01/logs/alert.log.1", null, "COMMAND:MOVETO=/u01/logs/alert.log"));
            oos.flush();
            // The move is done once alert.log.1 is gone, or after 30 s.
            for (int i = 0; i < 60 && new File(dir, "alert.log.1").exists(); i++) {
                Thread.sleep(500);
            }
        } finally {
            socket.close();
        }
        assertEquals("moved\n", FileUtils.readFileToString(new File(dir, "alert.log"), "UTF-8"));
    }

    @Test
    public void messagesHoldingOtherClassesAreNotRead() throws Exception {
        File dir = new File(repository, Nodes.HOST + "/u01/typed");
        Nodes.write(new File(dir, "a.log"), "kept\n");
        Nodes.write(new File(dir, "b.log"), "emptied\n");
        FileEntity fe = new FileEntity();
        fe.setFirstTimestamp(new Timestamp(0));
        // This message carries a FileEntity besides itself; the plain message for b.log is sent
        // after it.
        TFAMessage typed = new TFAMessage(Nodes.HOST, "/u01/typed/a.log", null, "COMMAND:EMPTYFILE=a.log");
        typed.fe = fe;
        transferdata(typed);
        transferdata(new TFAMessage(Nodes.HOST, "/u01/typed/b.log", null, "COMMAND:EMPTYFILE=b.log"));
        // Waits for b.log to be emptied, which shows the later plain message was read.
        for (int i = 0; i < 60 && new File(dir, "b.log").length() > 0; i++) {
            Thread.sleep(500);
        }
        // The extra second gives a.log's earlier message time to act, so an unchanged a.log is
        // telling.
        Thread.sleep(1000);
        assertEquals(0, new File(dir, "b.log").length());
        assertEquals("kept\n", FileUtils.readFileToString(new File(dir, "a.log"), "UTF-8"));
    }

    /** Sends one message to the receiver as a collector's monitor does (transferdata). */
    private static void transferdata(TFAMessage message) throws Exception {
        SSLSocket socket = Nodes.connect(receiver, peerPort);
        try {
            new PrintWriter(socket.getOutputStream(), true).println(Nodes.HOST + ":transferdata");
            ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());
            oos.writeObject(message);
            oos.flush();
        } finally {
            socket.close();
        }
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        // The generator is seeded with n, so each size gives the same bytes every run.
        new Random(n).nextBytes(b);
        return b;
    }

    private static String last(List<String> reply) {
        // Returns the last reply line, or null for an empty reply.
        return reply.isEmpty() ? null : reply.get(reply.size() - 1);
    }

    private static Socket receiverSocket(int receiverPort) throws Exception {
        // Signs on to the receiver's data port as tfarweb with k2 encrypted, the key the receiver
        // holds for that collector.
        return SocketManager.getAuthenticatedSocketConnectionR("tfarweb", "localhost", receiverPort,
                EncryptionUtil.encrypt("k2"));
    }

    /** A search client of the receiver: it signs on with its key and sends one jsonsearch line. */
    private static String search(int receiverPort, String line) throws Exception {
        Socket socket = receiverSocket(receiverPort);
        try {
            new PrintWriter(socket.getOutputStream(), true).println(line);
            // Reads one line, the receiver's whole answer to the search.
            return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
        } finally {
            socket.close();
        }
    }
}
