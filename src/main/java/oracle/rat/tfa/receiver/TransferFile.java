/*
 * Each constructor chooses the target directory, keeps only the file name of the sent path and
 * parses the announced length. run then copies exactly that many bytes from the caller's stream
 * into the target. run closes the file it writes but not the input stream, which stays with the
 * caller.
 */
package oracle.rat.tfa.receiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.rat.tfa.util.ConfigManager;
import oracle.rat.tfa.util.Output;

/**
 * Receives one file that another node sends on a socket right after the request line, as
 * "host:transferfile:path:length:from host": exactly length bytes. The receiver's request reads it
 * into the receiver repository, under the name of the host the file comes from; the collector's
 * request reads it into the home's internal/transfers/<sending host>[/<db mode>] directory.
 */
public class TransferFile implements Runnable {
    private final InputStream in;
    private final File target;
    private final long length;

    public TransferFile(String sourceHost, String fileName, String fileLen, InputStream in, String fileFromHost) {
        // The repository comes from the receiver's key-value settings first, then from the
        // receiver config properties file.
        String repository = RGlobal.kvStr.get("r.repository");
        if (repository == null) {
            repository = ConfigManager.getFromRConfigPropertiesFile("r.repository");
        }
        this.in = in;
        // Only the name of the sent path is kept: /u01/logs/alert.log from host n1 lands as
        // alert.log in the n1 directory.
        this.target = new File(repository + File.separator + pathPart(fileFromHost), new File(fileName).getName());
        // A non-numeric length throws NumberFormatException here, before any file is created.
        this.length = Long.parseLong(fileLen.trim());
    }

    public TransferFile(String actionHost, String fileName, String fileLen, String tfaHome, InputStream in) {
        this(actionHost, fileName, fileLen, tfaHome, in, null);
    }

    public TransferFile(String actionHost, String fileName, String fileLen, String tfaHome, InputStream in,
                        String dbMode) {
        String dir = tfaHome + File.separator + "internal" + File.separator + "transfers" + File.separator
                + pathPart(actionHost) + (dbMode == null ? "" : File.separator + pathPart(dbMode));
        this.in = in;
        this.target = new File(dir, new File(fileName).getName());
        this.length = Long.parseLong(fileLen.trim());
    }

    /**
     * Keeps only the last path element, so a/b gives b; a value of .. is refused with
     * IllegalArgumentException, which reaches the constructor's caller.
     */
    private static String pathPart(String value) {
        String name = new File(value.trim()).getName();
        if (name.equals("..")) {
            throw new IllegalArgumentException("Invalid path part: " + value);
        }
        return name;
    }

    @Override
    public void run() {
        // Missing parent directories are created before the file is opened for writing.
        target.getParentFile().mkdirs();
        long total = 0;
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // Reads at most the bytes still owed, so anything after the file on the stream stays
            // unread. If the stream ends early, the file is shorter and total records how many
            // bytes arrived.
            while (total < length && (read = in.read(buffer, 0, (int) Math.min(buffer.length, length - total))) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
            Output.printTrace("TransferFile : received " + total + " bytes into " + target, 3);
        } catch (IOException e) {
            Output.printTrace("TransferFile : failed to receive " + target + " : " + e.getMessage(), 1);
        }
    }
}
