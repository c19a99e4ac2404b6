package oracle.rat.tfa.util;

import java.io.FileWriter;
import java.io.IOException;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * Signal handlers of the daemon. TERM and INT ask for the orderly shutdown that TFAMain runs when
 * its status file reads "stop"; other signals are logged and otherwise ignored.
 */
public class TFASignalHandler implements SignalHandler {

    public static void install(String signalName) {
        try {
            // Throws IllegalArgumentException when the JVM does not know the signal name or keeps
            // that signal for itself.
            Signal.handle(new Signal(signalName), new TFASignalHandler());
        } catch (IllegalArgumentException e) {
            Output.printTrace("Signal " + signalName + " cannot be handled here: " + e.getMessage(), 2);
        }
    }

    @Override
    public void handle(Signal signal) {
        LogFile.writeLog("TFASignalHandler : received SIG" + signal.getName());
        // Only writes the status file; TFAMain's loop does the actual shutdown. Replaces whatever
        // the file held.
        if (signal.getName().equals("TERM") || signal.getName().equals("INT")) {
            try (FileWriter w = new FileWriter(Properties.statusFileName)) {
                w.write("stop\n");
            } catch (IOException e) {
                Output.print("TFASignalHandler : unable to write " + Properties.statusFileName);
            }
        }
    }
}
