package oracle.rat.tfa;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import oracle.rat.tfa.util.EncryptionUtil;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

/**
 * The listener for users other than root: the same SSL accept loop, with the passwords that
 * "WriteSSLConfig <home> <password> nonroot" keeps in internal/nonrootssl.properties, on the
 * second port of port.txt. Without both it does not listen.
 */
public class NonRootConnectionAcceptor extends ReceiverConnectionAcceptorSSL {

    private final boolean configured;

    public NonRootConnectionAcceptor() {
        // The settings are read inside this() because the super call must come first and already
        // needs them.
        this(nonRootSettings());
    }

    private NonRootConnectionAcceptor(String[] settings) {
        // When nothing is set, the port is "-1", and the configured flag below then keeps run from
        // listening.
        super(Properties.keyStore, settings[0], settings[1], Integer.parseInt(settings[2]));
        configured = settings[2] != null && !settings[2].equals("-1");
    }

    /** The trust store and key store passwords and the port, or "-1" as the port when unset. */
    private static String[] nonRootSettings() {
        String[] settings = {"", "", "-1"};
        File file = new File(Properties.internalDir + File.separator + "nonrootssl.properties");
        List<Integer> ports = Properties.getInstance().getUsablePorts();
        // Listening needs the second port of port.txt. With no file, or fewer than two usable
        // ports, the defaults stand.
        if (!file.exists() || ports.size() < 2) {
            return settings;
        }
        java.util.Properties props = new java.util.Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
            settings[0] = EncryptionUtil.decrypt(props.getProperty("serverTrustStorePass"));
            settings[1] = EncryptionUtil.decrypt(props.getProperty("serverKeyStorePass"));
            // Set last, so if a read or decryption fails the port stays "-1" and the acceptor
            // stays off.
            settings[2] = String.valueOf(ports.get(1));
        } catch (Exception e) {
            Output.print("NonRootConnectionAcceptor : unable to read " + file);
        }
        return settings;
    }

    @Override
    public void run() {
        // When not configured, the thread ends at once without entering the accept loop.
        if (!configured) {
            Output.printTrace("Non-root access is not configured; not listening for it", 3);
            return;
        }
        super.run();
    }
}
