/*
 * sendToReceiver has collect flatten the given path into a list of regular files and gives each
 * file to a fixed thread pool. For each file, send opens its own authenticated socket and writes a
 * transferfile request line. It waits for the ready reply, streams the bytes, then waits for the
 * success reply. A failure is traced for its own file and does not stop the others.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.SocketManager;

/**
 * The files of a bug (a file, or every file under a directory), sent to the main receiver with
 * the receiver's transferfile request by a pool of nthreads threads.
 */
public class Bugfiles {
    private final String bugFile;
    private final int nthreads;

    public Bugfiles(String bugFile, int nthreads) {
        this.bugFile = bugFile;
        // A zero or negative count becomes one, because a fixed thread pool needs at least one
        // thread.
        this.nthreads = Math.max(1, nthreads);
    }

    public void sendToReceiver() {
        List<File> files = new ArrayList<File>();
        collect(new File(bugFile), files);
        ExecutorService pool = Executors.newFixedThreadPool(nthreads);
        for (final File f : files) {
            pool.execute(() -> send(f));
        }
        pool.shutdown();
        try {
            // Waits up to an hour for the queued sends; after that the method returns even if
            // sends are still running.
            pool.awaitTermination(1, TimeUnit.HOURS);
        } catch (InterruptedException e) {
            pool.shutdownNow();
        }
    }

    private static void collect(File f, List<File> files) {
        // listFiles gives null for anything that is not a readable directory; then only a regular
        // file is kept, so a missing path yields an empty list.
        File[] children = f.listFiles();
        if (children == null) {
            if (f.isFile()) {
                files.add(f);
            }
            return;
        }
        for (File c : children) {
            collect(c, files);
        }
    }

    private static void send(File file) {
        String host = new Host().getHostname().trim();
        String receiver = RGlobal.mainReceiver;
        // The port is looked up by receiver name in the global port mapping; no main receiver or
        // no mapping skips this file.
        Integer port = receiver == null ? null : Global.getPortMapping().get(receiver);
        if (port == null) {
            Output.printTrace("Bugfiles : no receiver to send " + file + " to", 1);
            return;
        }
        Socket socket = SocketManager.getAuthenticatedSocketConnectionR(receiver, port.intValue(), RGlobal.collectorKeys.get(host));
        if (socket == null) {
            Output.printTrace("Bugfiles : can't connect to receiver " + receiver, 1);
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            PrintWriter writer = new PrintWriter(out, true);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // Fields: this host, the command, the absolute path, the byte length and
            // RGlobal.c_name. The receiving side then reads exactly that many bytes after this
            // line.
            writer.println(host + ":transferfile:" + file.getAbsolutePath() + ":" + file.length() + ":" + RGlobal.c_name);
            String reply;
            // Discards replies until the ready line or the end of the stream.
            while ((reply = reader.readLine()) != null && !reply.equals("READY_TO_RECIVE_FILE")) {
            }
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }
            while ((reply = reader.readLine()) != null && !reply.equals("SUCCESS")) {
            }
            socket.close();
        } catch (Exception e) {
            Output.printTrace("Bugfiles : failed to send " + file + " : " + e.getMessage(), 1);
        }
    }
}
