/*
 * Asks every other host recorded in the local entity store to start a producer, by sending each
 * one a single-line command over an SSL socket. Hosts come from a cursor over TFAHost entities,
 * and the local host is skipped by case-insensitive name comparison. No reply is read. Once the
 * loop ends, or an unknown host or I/O error is caught, the method returns "SUCCESS".
 */
package oracle.rat.tfa.receiver;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.entity.TFAHost;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class ManageProducer {

    private String host;
    private String topicId;
    private String server;
    private int port;

    public ManageProducer() {
    }

    /**
     * Every argument is trimmed, so a null string throws NullPointerException. topicId is set only
     * by this constructor and is not used by startProducer.
     */
    public ManageProducer(String host, String server, int port, String topicId) {
        this.host = host.trim();
        this.server = server.trim();
        this.port = port;

        this.topicId = topicId.trim();
    }

    public ManageProducer(String host, String server, int port) {
        this.host = host.trim();
        this.server = server.trim();
        this.port = port;
    }
    public String startProducer() {

        String response = "FAILED TO START RECEIVER ON TOPIC";

        SSLSocket kkSocket = null;
        PrintWriter out = null;
        BufferedReader in = null;

        Host local = new Host();
        String localhost = local.getHostname().trim();

        EntityCursor<TFAHost> tfahostCursor = null;
        CursorConfig cc = new CursorConfig();

        String messageCmd = null;
        String remoteHost = null;

        try {
            // The cursor uses a default CursorConfig and is closed in the finally block.
            tfahostCursor = DbManager.getInstance().getAllEntities(TFAHost.class).entities(null, cc);

            for (TFAHost tfahostObj : tfahostCursor) {
                remoteHost = tfahostObj.getHostname().trim();

                //ask to start producer on the remote hosts only
                if (!remoteHost.equalsIgnoreCase(localhost)) {
                    Properties.getInstance();
                    String truststore = Properties.trustStore;
                    Properties.getInstance();
                    String truststorePassword = Properties.trustStorePassword;

                    Output.printTrace("Making a socket connection to : " + remoteHost, 3);
                    // All hosts are contacted on the same port, taken from Global.
                    kkSocket = SocketManager.getSecureSocketConnection(remoteHost, Global.getSocketPort(), truststore, truststorePassword);

                    if (kkSocket == null) { // Do not send message if connection not allowed.
                        continue;
                    }
                    out = new PrintWriter(kkSocket.getOutputStream(), true);

                    in = new BufferedReader(new InputStreamReader(kkSocket.getInputStream()));

                    // For local "hostA", remote "hostB", server "srv" and port 9092, the command
                    // is "hostA:startproducer:hostB~server=srv~port=9092".
                    messageCmd = localhost + ":" + "startproducer" + ":" + remoteHost + "~server=" + this.server
                            + "~port=" + this.port;

                    Output.printTrace("ManageProducer.startProducer(): MessageCmd=" + messageCmd, 3);

                    // The writer was created with autoflush, so println sends the line at once.
                    // The input stream is then closed without being read.
                    out.println(messageCmd);

                    in.close();

                    if (!kkSocket.isClosed()) {
                        kkSocket.close();
                    }
                }
            }
        } catch (UnknownHostException e) {
            // The catch blocks sit outside the loop, so the first failing host ends the loop and
            // later hosts are not contacted.
            Output.printTrace("Don't know about host: " + remoteHost, 1);
        } catch (IOException e) {
            Output.printTrace("Couldn't get I/O for the connection to Host : " + remoteHost, 1);
            e.printStackTrace();
        } finally {
            try {
                // If opening the cursor failed, tfahostCursor is null and the exception raised
                // here is swallowed.
                tfahostCursor.close();
            } catch (Exception e) {
            }
        }

        response = "SUCCESS";
        return response;
    }
}
