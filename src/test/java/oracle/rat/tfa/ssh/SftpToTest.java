/*
 * Runs SftpTo in a child JVM against this machine's sshd on port 22, as a throwaway account. The
 * child's user.home is a temp folder whose known_hosts holds the sshd's ECDSA host key. The test
 * is skipped unless sshd answers, the key file exists and it runs as root. The account is
 * recreated each run and removed in finally. It then checks a copy and a credential check, once
 * with the right password and once with a wrong one.
 */
package oracle.rat.tfa.ssh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SftpTo as users run it, against this machine's sshd (.ci/run starts it), as a local account
 * made for the test with a random password; the host key it checks is this sshd's.
 */
public class SftpToTest {

    /**
     * The test deletes and recreates this account, so it must not name a real user.
     */
    private static final String USER = "tfasftp";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Merged output is drained before waitFor; exit codes are ignored, so userdel on a missing
     * account does no harm.
     */
    private static String run(String stdin, String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getOutputStream().write(stdin.getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtils.copy(p.getInputStream(), out);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return out.toString("UTF-8");
    }

    /**
     * user.home points the child at the test's known_hosts; the password reaches the child on
     * stdin.
     */
    private String sftpTo(String password, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList("java", "-Duser.home=" + tmp.getRoot(), "-cp",
                System.getProperty("java.class.path"), "oracle.rat.tfa.ssh.SftpTo", "localhost", USER));
        command.addAll(Arrays.asList(args));
        return run(password + "\n", command.toArray(new String[0]));
    }

    @Test
    public void copiesFilesIntoTheRemoteDirectoryAndChecksCredentials() throws Exception {
        File hostKey = new File("/etc/ssh/ssh_host_ecdsa_key.pub");
        boolean sshd;
        // A bare connect only probes that something listens on port 22.
        try (Socket s = new Socket("127.0.0.1", 22)) {
            sshd = true;
        } catch (Exception e) {
            sshd = false;
        }
        Assume.assumeTrue("this machine's sshd (started by .ci/run), and root to make an account",
                sshd && hostKey.isFile() && "root".equals(System.getProperty("user.name")));
        // A .pub line is "type key comment"; the first two fields make the known_hosts entry.
        String[] key = FileUtils.readFileToString(hostKey, "UTF-8").trim().split(" ");
        // The entry's host name must equal the host SftpTo is given, localhost.
        FileUtils.writeStringToFile(new File(tmp.getRoot(), ".ssh/known_hosts"), "localhost " + key[0] + " " + key[1] + "\n", "UTF-8");
        String password = UUID.randomUUID().toString();
        // Clears an account left over from an interrupted run.
        run("", "userdel", "-r", USER);
        run("", "useradd", "-m", USER);
        // chpasswd reads user:password lines from stdin.
        run(USER + ":" + password + "\n", "chpasswd");
        try {
            File file = new File(tmp.getRoot(), "diag.zip");
            FileUtils.writeStringToFile(file, "zip bytes", "UTF-8");
            String dir = "/home/" + USER;
            String copied = sftpTo(password, dir, file.getPath());
            assertTrue(copied, copied.contains("Done Copying " + file.getPath()));
            // The file lands in the remote directory under its base name, readable straight from
            // disk on this machine.
            assertEquals("zip bytes", FileUtils.readFileToString(new File(dir, "diag.zip"), "UTF-8"));

            // The validate_creds argument makes SftpTo only log in; its output ends in PASS or
            // FAIL.
            assertTrue(sftpTo(password, dir, "validate_creds").trim().endsWith("PASS"));
            assertTrue(sftpTo("wrong", dir, "validate_creds").trim().endsWith("FAIL"));
        } finally {
            run("", "userdel", "-r", USER);
        }
    }
}
