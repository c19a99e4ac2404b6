/*
 * Runs as a thread that opens a TLS server socket on a configured port and hands each accepted
 * connection to its own MessageHandler thread. run loads a JKS key store and initialises a
 * platform-specific key manager factory from SocketManager with it. It builds a TLS context from
 * those key managers and then trims protocols and adjusts cipher suites on the server socket. The
 * accept loop wakes every five seconds to check for an interrupt, which ends it normally. Setup or
 * non-timeout I/O failures exit the JVM with status -1.
 */
package oracle.rat.tfa;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.nls.Omsg;
import oracle.rat.tfa.nls.Oprint;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class ReceiverConnectionAcceptorSSL implements Runnable {

    /**
     * Path of the JKS file, loaded as the key store in run and also set as the JVM trust store
     * property.
     */
    private final String keyStore;
    private final String trustStorePassword;
    private final String keyStorePassword;
    private final int listenPort;

    /** Listens on the collector's socket port with the server key store of ssl.properties. */
    public ReceiverConnectionAcceptorSSL() {
        this(Properties.keyStore, Properties.serverTrustStorePassword,
             Properties.serverKeyStorePassword, Properties.getInstance().getSocketPort());
    }

    /**
     * Lets a caller supply the store path, passwords and port directly instead of reading them
     * from Properties.
     */
    protected ReceiverConnectionAcceptorSSL(String keyStore, String trustStorePassword,
                                            String keyStorePassword, int listenPort) {
        this.keyStore = keyStore;
        this.trustStorePassword = trustStorePassword;
        this.keyStorePassword = keyStorePassword;
        this.listenPort = listenPort;
    }

    @Override
    public void run() {
        // The first array opens the key store file; the second unlocks the keys in kmf.init.
        char[] passphrase = trustStorePassword.toCharArray();
        char[] keyStorePasswd = keyStorePassword.toCharArray();
        // These are JVM-wide system properties, so they apply to every other SSL user in the
        // process; both password properties receive keyStorePassword.
        System.setProperty("javax.net.ssl.trustStore", keyStore);
        System.setProperty("javax.net.ssl.trustStorePassword",
                           keyStorePassword);
        System.setProperty("javax.net.ssl.keyStorePassword",
                           keyStorePassword);

        boolean listening = true;

        Output.printTrace("Connection Acceptor Thread started", 3);
        Output.printTrace("Setting port in ReceiverConnectionAcceptorSSL " +
                          listenPort, 3);


        Output.printTrace("Setting port in ReceiverConnectionAcceptorSSL " +
                          listenPort,
                          1);

        int port;
        port = listenPort;

        // A port of -1 means no free port was found, so the thread returns without listening.
        if (port == -1) {
            Output.print("Could not find a free port to run TFA");
            return;
        }

        SSLContext ctx;
        KeyManagerFactory kmf;
        KeyStore ks;
        boolean require_client_auth = false;

        try {
            ks = KeyStore.getInstance("JKS");
            ks.load(new FileInputStream(keyStore), passphrase);
            String osName = Properties.platform;

            // On some platforms, to accept SSL connections, need to use native key store
            Output.printTrace("OS Name : " + osName, 3);

            // Call the util function to get key managers
            kmf = SocketManager.getSystemSpecificKeyManager();

            // A null factory means SocketManager offers no key manager for this platform, and the
            // thread ends.
            if (kmf == null) {
                Output.print("Platform " + osName + " is not supported.");
                return;
            }

            // Init key managers from the loaded key store
            kmf.init(ks, keyStorePasswd);

            ctx = SSLContext.getInstance("TLS");
            // Null trust managers and a null random source make the context fall back to the JDK
            // defaults.
            ctx.init(kmf.getKeyManagers(), null, null);

            // The 5000 ms timeout makes accept return periodically so the loop can notice
            // interrupts; client auth is off, so clients send no certificate.
            ServerSocket ssocket = ctx.getServerSocketFactory().createServerSocket(port);
            
            ((SSLServerSocket) ssocket).setSoTimeout(5000);

            ((SSLServerSocket) ssocket).setNeedClientAuth(require_client_auth);
            SSLServerSocket sslsocket = ((SSLServerSocket) ssocket);
            String[] supProtocols = sslsocket.getEnabledProtocols();
            Set<String> validProtocols = new HashSet<String>();
            // Keeps every enabled protocol except SSLv3 and SSLv2Hello; for example [SSLv3,
            // TLSv1.2, SSLv2Hello] leaves [TLSv1.2]. The HashSet does not keep the original order.
            for (String ptcl : supProtocols) {
                if (!ptcl.equals("SSLv3") && !ptcl.equals("SSLv2Hello")) {
                    validProtocols.add(ptcl);
                }
            }
            Output.print("EnabledProtocol: " + validProtocols);
            sslsocket.setEnabledProtocols(validProtocols
                                          .toArray(new String[0]));

            Output.printTrace("PublicConnAcceptor InetAddress: " +
                              ssocket.getInetAddress(), 3);
            Output.printTrace("PublicConnAcceptor LocalPort: " +
                              ssocket.getLocalPort(), 3);
            Output.printTrace("supported cipher suites :", 3);
            for (String s : sslsocket.getSupportedCipherSuites())
                Output.printTrace(s, 3);

            // Sets the shared keystoresUpdated flag only after the socket is bound and its
            // protocols are set.
            Properties.getInstance().setKeystoresUpdated(true);

            List<String> cipherSuites =
                new ArrayList<String>(Arrays.asList(sslsocket.getEnabledCipherSuites()));
            String legacySuite = "SSL_RSA_WITH_3DES_EDE_CBC_SHA";
            // Appends the 3DES suite under its SSL_ name unless it is already enabled under either
            // name. Because the server's order is used, a suite at the end is picked last among
            // those the client offers.
            if (!cipherSuites.contains(legacySuite) &&
                !cipherSuites.contains("TLS_RSA_WITH_3DES_EDE_CBC_SHA")) {
                cipherSuites.add(legacySuite);
            }
            sslsocket.setEnabledCipherSuites(cipherSuites.toArray(new String[0]));
            SSLParameters sslParams = sslsocket.getSSLParameters();
            // The server's cipher suite order, not the client's, then decides which suite is
            // chosen.
            sslParams.setUseCipherSuitesOrder(true);
            sslsocket.setSSLParameters(sslParams);
            Output.printTrace("enabled cipher suites :", 3);
            for (String s : sslsocket.getEnabledCipherSuites())
                Output.printTrace(s, 3);

            // Each accepted socket gets a new thread, and nothing limits how many run at once.
            while (listening) {

                try {
                    (new Thread(new MessageHandler((SSLSocket) ssocket.accept()))).start();
                } catch (SocketTimeoutException ste) {
                    // Thread.interrupted clears the flag. It is only checked after a timeout, so
                    // shutdown can take up to about five seconds.
                    if (Thread.interrupted()) {
                        Output.printTrace("This Thread was Interrupted", 2);
                        listening = false;
                    }
                }

            }
            Output.printTrace("Received Message to shutdown through Interrupt",
                              2);
            if (!ssocket.isClosed())
                ssocket.close();


        } catch (IOException e) {
            // Covers a failed bind and an unreadable key store file; the process exits instead of
            // running without a listener.
            e.printStackTrace();
            Output.printTrace("Could not listen on port: " + port, 1);
            System.exit(-1);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }

    }

    /**
     * Builds Oprint and Omsg with fixed US English settings before tracing, then briefly binds a
     * plain ServerSocket. It returns true only if that bind succeeds, and the answer holds only at
     * that moment.
     */
    private boolean isPortAvailable(int port) {
        new Oprint("en-US", "en", "UTF-8", "US");
        new Omsg("en-US", "en", "UTF-8", "US");

        Output.printTrace("Checking for port availability : " + port, 3);

        ServerSocket socket = null;

        try {
            socket = new ServerSocket(port);
            socket.close();
            return true;
        } catch (IOException e) {
            System.out.println("Could not listen on port: " + port);
            return false;
        }
    }

    /**
     * Traces the socket's class, address, port and client-auth and client-mode settings at trace
     * level 4.
     */
    private static void printServerSocketInfo(SSLServerSocket s) {
        Output.printTrace("Server socket class: " + s.getClass(), 4);
        Output.printTrace("   Socker address = " + s.getInetAddress().toString(),
                          4);
        Output.printTrace("   Socker port = " + s.getLocalPort(), 4);
        Output.printTrace("   Need client authentication = " +
                          s.getNeedClientAuth(), 4);
        Output.printTrace("   Want client authentication = " +
                          s.getWantClientAuth(), 4);
        Output.printTrace("   Use client mode = " + s.getUseClientMode(),
                          4);
    }
}
