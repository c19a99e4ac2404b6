package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.FileUtils;

/**
 * Daemons started as the README starts them (tfa_start.sh), a second node on this machine under
 * the host name "peer": its own home (holding the first node's key stores), port and UTS name, and
 * a hosts file (jdk.net.hosts.file) that points both names at this machine.
 */
final class Nodes {

    static final String PEER = "peer";
    static final String HOST = new Host().getHostname().trim();

    private final File hosts;
    private final List<Process> started = new ArrayList<Process>();

    Nodes(File dir) throws IOException {
        hosts = new File(dir, "hosts");
        // Both names point at the loopback address, so one machine serves as two nodes.
        FileUtils.writeStringToFile(hosts, "127.0.0.1 localhost " + HOST + " " + PEER + "\n", "UTF-8");
    }

    static int freePort() throws IOException {
        // Port 0 lets the system choose. The socket is closed before returning, so the daemon can
        // bind the port.
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    /** Starts this machine's node on a new home and waits for it to answer. */
    void start(File home, int port) throws Exception {
        // bash -c passes the home and port, appended after the script, as $0 and $1.
        launch(home, port, "exec bash src/main/scripts/tfa_start.sh \"$0\" \"$1\"");
    }

    /**
     * Starts the peer: its home gets the first node's key stores and the given setup lines
     * (tfa_setup.txt) and internal/rconfig.properties lines before its first start.
     */
    void startPeer(File home, int port, File firstHome, String setup, String rconfig) throws Exception {
        new File(home, "internal").mkdirs();
        FileUtils.copyFileToDirectory(new File(firstHome, "server.jks"), home);
        FileUtils.copyFileToDirectory(new File(firstHome, "client.jks"), home);
        FileUtils.copyFileToDirectory(new File(firstHome, "internal/ssl.properties"), new File(home, "internal"));
        FileUtils.writeStringToFile(new File(home, "tfa_setup.txt"), setup, "UTF-8");
        FileUtils.writeStringToFile(new File(home, "internal/rconfig.properties"), rconfig, "UTF-8");
        // The hostname changes only inside the UTS namespace that unshare opens, so this machine's
        // name stays.
        launch(home, port, "hostname " + PEER + " && exec bash src/main/scripts/tfa_start.sh \"$0\" \"$1\"");
    }

    private void launch(File home, int port, String script) throws Exception {
        List<String> command = new ArrayList<String>();
        if (script.startsWith("hostname")) {
            command.add("unshare");
            command.add("--uts");
        }
        command.add("bash");
        command.add("-c");
        command.add(script);
        command.add(home.getPath());
        command.add(String.valueOf(port));
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(new File(home.getParentFile(), home.getName() + ".out"));
        // JAVA_TOOL_OPTIONS points every JVM the script starts at the hosts file.
        pb.environment().put("TFA_CLASSPATH", System.getProperty("java.class.path"));
        pb.environment().put("JAVA_TOOL_OPTIONS", "-Djdk.net.hosts.file=" + hosts.getAbsolutePath());
        started.add(pb.start());
        File pid = new File(home, "internal/.pidfile");
        // Up to 60 s for the pid file, then up to 30 s for an answer. Neither loop fails on a
        // timeout; a daemon that never answers shows up in the tests' own requests.
        for (int i = 0; i < 120 && !pid.exists(); i++) {
            Thread.sleep(500);
        }
        for (int i = 0; i < 60 && request(home, port, HOST + ":checkTFAMain").isEmpty(); i++) {
            Thread.sleep(500);
        }
    }

    /**
     * Sends one request line over the daemon's SSL socket and returns the reply's lines up to the
     * one that ends it (DONE, CheckOK, one that begins SUCCESS or FAIL, isCollectionRunning's true or
     * false) or the end of the stream.
     */
    static List<String> request(File home, int port, String line) throws Exception {
        List<String> reply = new ArrayList<String>();
        SSLSocket socket = connect(home, port);
        // No connection gives an empty reply, which the start loop retries on.
        if (socket == null) {
            return reply;
        }
        try {
            socket.setSoTimeout(120000);
            new PrintWriter(socket.getOutputStream(), true).println(line);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String l;
            while ((l = in.readLine()) != null) {
                reply.add(l);
                // A line that ends a reply; reading further would wait for the timeout.
                if (l.matches("DONE|SUCCESS.*|FAIL.*|CheckOK.*|true|false")) {
                    break;
                }
            }
        } finally {
            socket.close();
        }
        return reply;
    }

    /** A connection to the daemon through the home's own stores, whatever home a test loaded first. */
    static SSLSocket connect(File home, int port) throws Exception {
        // The stores are loaded from this home on every call, because tests speak to more than one
        // home.
        Properties.getInstance(home.getPath());
        System.setProperty("javax.net.ssl.trustStore", Properties.trustStore);
        System.setProperty("javax.net.ssl.trustStorePassword", Properties.trustStorePassword);
        SocketManager.loadKeyStore(Properties.trustStore, Properties.clientKeyStorePassword, Properties.trustStorePassword);
        return SocketManager.getSecureSocketConnection("localhost", port, Properties.trustStore, Properties.trustStorePassword);
    }

    static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Stops each daemon through its status file, and ends what is left of its process; true when each ended by itself. */
    boolean stop(File... homes) throws Exception {
        for (File home : homes) {
            if (new File(home, "internal").isDirectory()) {
                write(new File(home, "internal/.runstatus"), "stop\n");
            }
        }
        boolean ended = true;
        for (Process p : started) {
            // Waits up to 30 s for each process and then ends it forcibly; the result is true only
            // if every one ended in time.
            ended &= p.waitFor(30, TimeUnit.SECONDS);
            p.destroyForcibly();
        }
        return ended;
    }
}
