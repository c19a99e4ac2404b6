package oracle.rat.tfa.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import oracle.rat.tfa.RepositoryManager;

/**
 * The two logs of one diagnostic collection in its repository directory: the full log, and the
 * console log that holds only the lines meant for the user.
 */
public class DiagcollectLog {
    private final String diagLog;
    private final String consoleLog;

    public DiagcollectLog(String tag, String logid, String hostname) {
        // For example, tag t1, logid 42 and host node1 give
        // <repository>/t1/diagcollect_42_node1.log and diagcollect_console_42_node1.log. The tag
        // directory is not created here.
        String dir = RepositoryManager.getInstance().getDirectory() + File.separator + tag + File.separator;
        diagLog = dir + "diagcollect_" + logid + "_" + hostname + ".log";
        consoleLog = dir + "diagcollect_console_" + logid + "_" + hostname + ".log";
    }

    public String getDiagLog() {
        return diagLog;
    }

    public String getConsoleLog() {
        return consoleLog;
    }

    /** Appends a time-stamped line to the log, and to the console log too when toConsole. */
    public synchronized void writeLog(String message, boolean toConsole) {
        // Every console line also goes into the full log.
        String line = Properties.getLogTime() + " " + message + System.getProperty("line.separator");
        append(diagLog, line);
        if (toConsole) {
            append(consoleLog, line);
        }
    }

    private static void append(String file, String line) {
        // The file is opened in append mode for each line and closed after it. Because writeLog is
        // synchronized, lines from two threads are never interleaved.
        try (FileWriter w = new FileWriter(file, true)) {
            w.write(line);
        } catch (IOException e) {
            Output.print("DiagcollectLog : IOException in writing " + file);
        }
    }
}
