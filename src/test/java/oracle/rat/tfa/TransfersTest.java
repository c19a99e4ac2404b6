package oracle.rat.tfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Random;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Transfers between two daemons of this machine: this machine's node and the peer, a receiver
 * node, each with its own home and port, each reaching the other through its port mapping.
 */
public class TransfersTest {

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
        Nodes.write(new File(home, "internal/portmapping.txt"), Nodes.PEER + "=" + peerPort + "\n");
        String setup = FileUtils.readFileToString(new File("src/main/tfa_home/tfa_setup.txt"), "UTF-8")
                .replace("RUN_MODE=Collector", "RUN_MODE=Receiver");
        Nodes.write(new File(peer, "internal/portmapping.txt"), Nodes.HOST + "=" + port + "\n");
        nodes.startPeer(peer, peerPort, home, setup,
                FileUtils.readFileToString(new File("src/main/tfa_home/internal/rconfig.properties"), "UTF-8"));
    }

    @AfterClass
    public static void stopBoth() throws Exception {
        nodes.stop(home, peer);
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        new Random(n).nextBytes(b);
        return b;
    }

    @Test
    public void completedCollectionIsPulledIntoTheReceiversRepository() throws Exception {
        File zip = new File(tmp.newFolder("collection"), "node_collection.zip");
        byte[] content = bytes(70000);
        Files.write(zip.toPath(), content);
        // the collecting node tells the receiver; the receiver asks it for the zip (dodiagcollectiontransfer)
        assertEquals("SUCCESS", Nodes.request(peer, peerPort,
                Nodes.HOST + ":completeddiagcollection:" + zip.getAbsolutePath() + ":" + content.length).get(0));
        File pulled = new File(peer, "repository/" + zip.getName());
        for (int i = 0; i < 60 && !(pulled.isFile() && pulled.length() == content.length); i++) {
            Thread.sleep(500);
        }
        assertArrayEquals(content, Files.readAllBytes(pulled.toPath()));
        for (int i = 0; i < 20 && zip.exists(); i++) {
            Thread.sleep(500);
        }
        assertFalse("the sender deletes what it sent to a receiver", zip.exists());
    }

    @Test
    public void transferfileStoresTheAnnouncedBytesFromTheSendingNode() throws Exception {
        byte[] content = bytes(30000);
        Properties.getInstance(home.getPath());
        SocketManager.loadKeyStore(Properties.trustStore, Properties.clientKeyStorePassword, Properties.trustStorePassword);
        SSLSocket socket = SocketManager.getSecureSocketConnection("localhost", peerPort, Properties.trustStore,
                Properties.trustStorePassword);
        try {
            new PrintWriter(socket.getOutputStream(), true).println(
                    Nodes.HOST + ":transferfile:/u01/tfa/internal/collectorkey.store:" + content.length + ":" + Nodes.HOST);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            assertEquals("READY_TO_RECIVE_FILE", in.readLine());
            OutputStream out = socket.getOutputStream();
            out.write(content);
            out.flush();
            assertEquals("SUCCESS", in.readLine());
        } finally {
            socket.close();
        }
        assertArrayEquals(content,
                Files.readAllBytes(new File(peer, "internal/transfers/" + Nodes.HOST + "/collectorkey.store").toPath()));
    }
}
