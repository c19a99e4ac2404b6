/*
 * Starts the daemon in a separate process for each test, with TFA_CLASSPATH set to this JVM's
 * class path; tearDown kills whatever daemon the test left running. The first test starts it
 * through tfa_start.sh, waits for its pid file and expects CheckOK over SSL. It then expects a
 * second TFAMain on the same home to exit with the one-instance message, and expects the daemon to
 * end and report stopped once its status file reads stop. The second test shows that a home whose
 * status already reads stop makes TFAMain exit and leaves its status at stopped.
 */
package oracle.rat.tfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The collector daemon as the README starts it: on its own home, over its SSL socket. */
public class TFAMainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Process daemon;

    @After
    public void tearDown() {
        if (daemon != null) {
            daemon.destroyForcibly();
        }
    }

    /**
     * Builds any command, not only java, with stderr merged into stdout and the class path passed
     * to the start script.
     */
    private ProcessBuilder java(String... command) {
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
        pb.environment().put("TFA_CLASSPATH", System.getProperty("java.class.path"));
        return pb;
    }

    @Test
    public void startsAnswersARequestLineAndStopsOnStop() throws Exception {
        // The home is not created here; the start script is given only its path.
        File home = new File(tmp.getRoot(), "home");
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        daemon = java("bash", "src/main/scripts/tfa_start.sh", home.getPath(), String.valueOf(port))
                .redirectOutput(new File(tmp.getRoot(), "daemon.out")).start();

        File pidFile = new File(home, "internal/.pidfile");
        // Waits at most 120 passes of half a second, about a minute, for the pid file.
        for (int i = 0; i < 120 && !pidFile.exists(); i++) {
            Thread.sleep(500);
        }
        Properties.getInstance(home.getPath());
        // this home's stores, whatever home another test of this JVM loaded first
        System.setProperty("javax.net.ssl.trustStore", Properties.trustStore);
        System.setProperty("javax.net.ssl.trustStorePassword", Properties.trustStorePassword);
        SocketManager.loadKeyStore(Properties.trustStore, Properties.clientKeyStorePassword, Properties.trustStorePassword);
        String reply = null;
        // The socket may be null before the daemon listens, so connecting is retried for up to a
        // minute; only the first reply line is read.
        for (int i = 0; i < 120 && reply == null; i++) {
            Thread.sleep(500);
            SSLSocket socket = SocketManager.getSecureSocketConnection("localhost", port, Properties.trustStore,
                    Properties.trustStorePassword);
            if (socket != null) {
                new PrintWriter(socket.getOutputStream(), true).println(new Host().getHostname() + ":checkTFAMain");
                reply = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                socket.close();
            }
        }
        assertEquals("CheckOK", reply);

        // a second daemon on the same home ends at once, on the running one's lock
        File second = new File(tmp.getRoot(), "second.out");
        Process again = java("java", "-cp", System.getProperty("java.class.path"), "oracle.rat.tfa.TFAMain", home.getPath())
                .redirectOutput(second).start();
        // The process is destroyed whatever the outcome, so a second daemon that hangs does not
        // outlive the test.
        boolean ended = again.waitFor(60, TimeUnit.SECONDS);
        again.destroyForcibly();
        assertTrue(ended);
        assertTrue(FileUtils.readFileToString(second, "UTF-8").contains("Only one instance of TFA can run"));

        Files.write(new File(home, "internal/.runstatus").toPath(), "stop\n".getBytes(StandardCharsets.UTF_8));
        assertTrue("the daemon ends once its status reads stop", daemon.waitFor(60, TimeUnit.SECONDS));
        // On stop, the daemon rewrites its status file to stopped.
        assertEquals("stopped", FileUtils.readFileToString(new File(home, "internal/.runstatus"), "UTF-8").trim());
    }

    @Test
    public void refusesToStartWhileTheStatusReadsStop() throws Exception {
        File home = tmp.newFolder("stopped");
        // The home comes from the shipped tfa_home plus a log directory, so TFAMain is started
        // here without the script.
        FileUtils.copyDirectory(new File("src/main/tfa_home"), home);
        new File(home, "log").mkdirs();
        Files.write(new File(home, "internal/.runstatus").toPath(), "stop\n".getBytes(StandardCharsets.UTF_8));
        daemon = java("java", "-cp", System.getProperty("java.class.path"), "oracle.rat.tfa.TFAMain", home.getPath())
                .redirectOutput(new File(tmp.getRoot(), "refused.out")).start();
        assertTrue(daemon.waitFor(60, TimeUnit.SECONDS));
        assertEquals("stopped", FileUtils.readFileToString(new File(home, "internal/.runstatus"), "UTF-8").trim());
    }
}
