package oracle.rat.tfa.ssh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SRUpload as users run it, its upload host pointed at an HTTPS endpoint on this machine by a
 * hosts file (jdk.net.hosts.file) and a trust store that holds the endpoint's certificate.
 */
public class SRUploadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String method;
    private String path;
    private String authorization;
    private String body;

    @Test
    public void putsEachFileUnderTheIssueWithBasicAuth() throws Exception {
        File store = new File(tmp.getRoot(), "endpoint.jks");
        // The SAN entry matches the name the hosts file maps to loopback, so the child's hostname
        // check accepts this certificate.
        Process keytool = new ProcessBuilder("keytool", "-genkeypair", "-alias", "endpoint", "-keyalg", "RSA",
                "-dname", "CN=transport.example", "-ext", "SAN=dns:transport.example", "-validity", "2",
                "-storetype", "JKS", "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        // waitFor returns false on timeout, which fails the test; keytool's exit code is not
        // checked, so a failed run shows up when the store is loaded.
        assertTrue(keytool.waitFor(60, TimeUnit.SECONDS));
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source mean JSSE defaults; only the server presents a
        // certificate.
        context.init(kmf.getKeyManagers(), null, null);

        HttpsServer server;
        try {
            // Binding a port below 1024 usually needs root, so a failure here marks the test
            // skipped rather than failed.
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (IOException e) {
            Assume.assumeNoException("the upload port 443 takes root", e);
            // assumeNoException throws for a non-null exception; this return only keeps server
            // definitely assigned for the compiler.
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // The body is read fully before the response is sent.
            body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            byte[] reply = "uploaded".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            File hosts = new File(tmp.getRoot(), "hosts");
            // With jdk.net.hosts.file set, the child resolves names only from this file, so
            // localhost is listed too.
            FileUtils.writeStringToFile(hosts, "127.0.0.1 transport.example localhost\n", "UTF-8");
            File file = new File(tmp.getRoot(), "diag.zip");
            FileUtils.writeStringToFile(file, "zip bytes", "UTF-8");
            // The child reuses this classpath, and trusts the server's self-signed certificate
            // because its trust store is the server's keystore.
            Process p = new ProcessBuilder("java", "-Djdk.net.hosts.file=" + hosts, "-Djavax.net.ssl.trustStore=" + store,
                    "-Djavax.net.ssl.trustStorePassword=changeit", "-cp", System.getProperty("java.class.path"),
                    "oracle.rat.tfa.ssh.SRUpload", "-u", "first.last@mycompany.com", "-sr", "3-123", "-f", file.getPath())
                    .redirectErrorStream(true).start();
            // The password goes in on stdin, which is then closed so the child never waits for
            // more input.
            p.getOutputStream().write("secret\n".getBytes(StandardCharsets.UTF_8));
            p.getOutputStream().close();
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // Output is drained to EOF before waitFor, so the child cannot stall on a full pipe.
            IOUtils.copy(p.getInputStream(), printed);
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
            String out = printed.toString("UTF-8");
            assertTrue(out, out.contains("Response Code : 200") && out.contains("uploaded"));
            assertEquals("PUT", method);
            // Only the file's base name follows the issue number, not its full local path.
            assertEquals("/upload/issue/3-123/diag.zip", path);
            // Basic credentials are the Base64 of user:password.
            assertEquals("Basic " + Base64.getEncoder().encodeToString("first.last@mycompany.com:secret".getBytes()),
                    authorization);
            assertEquals("zip bytes", body);
        } finally {
            server.stop(0);
        }
    }
}
