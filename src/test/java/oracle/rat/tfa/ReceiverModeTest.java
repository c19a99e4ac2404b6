package oracle.rat.tfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.List;

import oracle.rat.tfa.util.EncryptionUtil;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A collector and a receiver node (the peer) on this machine: the receiver takes the collector
 * on (addcollector), the collector adds the receiver (addreceiver) and streams its alert log to it
 * (startmonitor, transferdata); the receiver files and indexes it, a search client finds its line
 * (jsonsearch), and stopreceiver has the collector stop sending and closes the receiver's port.
 */
public class ReceiverModeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder(new File("target"));

    @Test
    public void collectorStreamsToTheReceiverWhichIndexesAndSearches() throws Exception {
        Nodes nodes = new Nodes(tmp.getRoot());
        File collector = new File(tmp.getRoot(), "collector");
        File receiver = new File(tmp.getRoot(), "receiver");
        File repository = tmp.newFolder("rrepo");
        File logs = tmp.newFolder("logs");
        Nodes.write(new File(logs, "alert_orcl.log"), "2024-01-02 10:00:00 ORA-07445 exception encountered core dump\n");
        int port = Nodes.freePort();
        int peerPort = Nodes.freePort();
        int receiverPort = Nodes.freePort();
        try {
            nodes.start(collector, port);
            Nodes.write(new File(collector, "internal/portmapping.txt"), Nodes.PEER + "=" + peerPort + "\n");
            String setup = FileUtils.readFileToString(new File("src/main/tfa_home/tfa_setup.txt"), "UTF-8")
                    .replace("RUN_MODE=Collector", "RUN_MODE=Receiver");
            String rconfig = FileUtils.readFileToString(new File("src/main/tfa_home/internal/rconfig.properties"), "UTF-8")
                    + "r.repository=" + repository.getAbsolutePath() + "\nr.port=" + receiverPort + "\n";
            nodes.startPeer(receiver, peerPort, collector, setup, rconfig);

            Nodes.write(new File(receiver, "internal/collectorkey.store"), Nodes.HOST + "=k1\ntfarweb=k2\n");
            Nodes.write(new File(collector, "internal/rcollectorkey.store"), Nodes.PEER + "=k1\n");
            List<String> added = Nodes.request(receiver, peerPort,
                    Nodes.PEER + ":addcollector:" + Nodes.PEER + "~collector=" + Nodes.HOST + "~roption=y~koption=n~ctype=node");
            assertTrue(added.toString(), added.contains("PORT:" + Nodes.PEER + ":" + receiverPort));
            Nodes.request(receiver, peerPort,
                    Nodes.PEER + ":addcollector:" + Nodes.PEER + "~collector=tfarweb~roption=y~koption=n~ctype=web");
            assertEquals("SUCCESS", last(Nodes.request(collector, port, Nodes.HOST + ":addreceiver:" + Nodes.HOST
                    + "~receiver=" + Nodes.PEER + "~pollport=" + receiverPort + "~cname=" + Nodes.HOST)));

            Nodes.request(collector, port, Nodes.HOST + ":adddirectory:" + logs.getAbsolutePath() + ":-r CRS");
            for (int i = 0; i < 60 && !Nodes.request(collector, port, Nodes.HOST + ":printinventory").toString()
                    .contains("alert_orcl.log"); i++) {
                Thread.sleep(500);
            }
            assertEquals("DONE", last(Nodes.request(collector, port, Nodes.HOST + ":startmonitor")));

            String query = "jsonsearch~query::{\"q\":\"ORA-07445\",\"nofacets\":\"true\",\"paging\":\"10\",\"s_op\":\"sort_rv\"}";
            String found = "";
            for (int i = 0; i < 60 && !found.contains("\"Hits\":1"); i++) {
                Thread.sleep(1000);
                found = search(receiverPort, query);
            }
            assertTrue(found, found.contains("\"Contents\":\"2024-01-02 10:00:00 ORA-07445 exception encountered core dump\""));
            assertTrue(new File(repository, Nodes.HOST + new File(logs, "alert_orcl.log").getAbsolutePath()).isFile());

            // the collector polls the receiver for its actions (stopproducer) as the master node
            Nodes.request(collector, port, Nodes.HOST + ":setmaster:" + Nodes.HOST);
            Nodes.request(collector, port, Nodes.HOST + ":startpollingthread");
            assertEquals("DONE", last(Nodes.request(receiver, peerPort, Nodes.PEER + ":stopreceiver")));
            assertNull("the receiver's port is closed", receiverSocket(receiverPort));
        } finally {
            nodes.stop(collector, receiver);
        }
    }

    private static String last(List<String> reply) {
        return reply.isEmpty() ? null : reply.get(reply.size() - 1);
    }

    private static Socket receiverSocket(int receiverPort) throws Exception {
        return SocketManager.getAuthenticatedSocketConnectionR("tfarweb", "localhost", receiverPort,
                EncryptionUtil.encrypt("k2"));
    }

    /** A search client of the receiver: it signs on with its key and sends one jsonsearch line. */
    private static String search(int receiverPort, String line) throws Exception {
        Socket socket = receiverSocket(receiverPort);
        try {
            new PrintWriter(socket.getOutputStream(), true).println(line);
            return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
        } finally {
            socket.close();
        }
    }
}
