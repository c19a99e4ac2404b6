package oracle.rat.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.rat.tfa.RepositoryManager;

/**
 * Helpers of the daemon: the config.properties file that setconfig keeps, the date stamp of log
 * lines, checks on the cluster stack and on users, and the work of the disk usage monitor and of
 * the logs auto purge.
 */
public class Utilities {

    public Utilities() {
    }

    public static String getDateTime() {
        // A new formatter per call, because SimpleDateFormat instances must not be shared between
        // threads.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    /** The value of key in the properties file, or null when the file or the key is missing. */
    public static String getpropertyValue(String key, String file) {
        java.util.Properties props = new java.util.Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        } catch (IOException e) {
            // An unreadable file gives the same null as a missing key.
            return null;
        }
        return props.getProperty(key);
    }

    /** Sets key to value in config.properties, keeping the other keys. */
    public static synchronized void updateConfigPropertiesFile(String key, String value) {
        java.util.Properties props = new java.util.Properties();
        File file = new File(Properties.configPropertiesFile);
        try {
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    props.load(in);
                }
            }
            props.setProperty(key, value);
            try (OutputStream out = new FileOutputStream(file)) {
                // Rewrites the whole file with a date comment at the top. Earlier comments and key
                // order are lost.
                props.store(out, null);
            }
        } catch (IOException e) {
            Output.print("Utilities : IOException while updating config file: " + e.getMessage());
        }
    }

    public static void writeToConfigPropertiesFile(String key, String value) {
        updateConfigPropertiesFile(key, value);
    }

    /** True when the stack's crsctl, under the CRS home, reports the cluster services online. */
    public static boolean isCRSRunning() {
        if (Properties.crsHome == null) {
            return false;
        }
        String crsctl = Properties.crsHome + File.separator + "bin" + File.separator + "crsctl";
        if (!new File(crsctl).exists()) {
            return false;
        }
        String output = run(new String[] {crsctl, "check", "crs"});
        // Any line containing "online" counts.
        return output != null && output.contains("online");
    }

    /** True when the operating system knows the user. */
    public static boolean isUserExists(String user) {
        if (Properties.isWindows()) {
            return run(new String[] {"net", "user", user}) != null;
        }
        return run(new String[] {"id", user}) != null;
    }

    /** Output of a command that exited with 0, or null. */
    private static String run(String[] command) {
        try {
            // Merging stderr into stdout means one pipe to drain, so the child cannot block on a
            // full error pipe.
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder sb = new StringBuilder();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
            // Waits only after all output is read, so the child is never stuck writing to a full
            // pipe.
            return p.waitFor() == 0 ? sb.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Names of the database and ASM instances running here, from their pmon background
     * processes (ora_pmon_SID, asm_pmon_SID; on Windows the oracle service processes).
     */
    public static java.util.List<String> getOracleInstanceList(boolean isWindows) {
        java.util.List<String> instances = new java.util.ArrayList<String>();
        // Processes whose command line cannot be read give "", which never matches, so they are
        // skipped.
        for (ProcessHandle p : (Iterable<ProcessHandle>) ProcessHandle.allProcesses()::iterator) {
            String cmd = p.info().commandLine().orElse("");
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile(isWindows ? "OracleService(\\w+)" : "(?:ora|asm)_pmon_(\\S+)").matcher(cmd);
            // One name per process, without duplicates, in the order found.
            if (m.find() && !instances.contains(m.group(1))) {
                instances.add(m.group(1));
            }
        }
        return instances;
    }

    /** Logs the free and total space of the file systems of the home and of the repository. */
    public static void triggerDiskSnapshot() {
        String repository = RepositoryManager.getInstance().getDirectory();
        for (String dir : new String[] {Properties.tfaHome, repository}) {
            if (dir != null) {
                File f = new File(dir);
                // Integer MB: 1572864000 bytes shows as 1500.
                LogFile.writeLog("Disk usage of " + dir + " : free " + f.getUsableSpace() / (1024 * 1024)
                        + " MB of " + f.getTotalSpace() / (1024 * 1024) + " MB");
            }
        }
    }

    /**
     * Deletes the daemon's log files older than the policy age, a number followed by d (days) or
     * h (hours), such as "30d".
     */
    public static void triggerAutoPurge(String policyAge) {
        String age = policyAge.trim().toLowerCase();
        // Any age not ending in h, including a bare number, is read as days.
        long unit = age.endsWith("h") ? 3600L * 1000 : 24L * 3600 * 1000;
        // "30d" gives 30 × 86400000 = 2592000000 ms. A non-numeric age throws
        // NumberFormatException.
        long limit = Long.parseLong(age.replaceAll("[dh]$", "")) * unit;
        File[] files = new File(Properties.logDir).listFiles();
        // listFiles gives null when the directory is missing or unreadable.
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            // Skips subdirectories and the log currently being written.
            if (f.isFile() && now - f.lastModified() > limit && !f.getAbsolutePath().equals(Properties.logFile)) {
                LogFile.writeLog("Purging log " + f.getName() + ", older than " + policyAge);
                if (!f.delete()) {
                    Output.print("Unable to purge log " + f.getName());
                }
            }
        }
    }
}
