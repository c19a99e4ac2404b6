package oracle.rat.tfa.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.TreeSet;

import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.receiver.RGlobal;

/**
 * Typed settings. Keys starting with "r." belong to the receiver and live in
 * internal/rconfig.properties; the others live in internal/config.properties.
 */
public class ConfigManager {

    /**
     * Keys like "r.xyz" go to rconfig.properties. Every other key goes to config.properties,
     * including "r" alone.
     */
    private static String fileOf(String key) {
        if (key.startsWith("r.")) {
            return Properties.internalDir + File.separator + "rconfig.properties";
        }
        return Properties.configPropertiesFile;
    }

    /**
     * Stores value under key once it reads as type (STRING, INTEGER or BOOLEAN); a value that
     * does not is logged and not stored.
     */
    public static synchronized void set(String key, String value, String type) {
        // Only INTEGER and BOOLEAN values are checked; STRING and any other type are stored
        // unchecked. Surrounding spaces are ignored: " 42 " passes and is stored as "42".
        if (type.equalsIgnoreCase("INTEGER")) {
            try {
                Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                Output.print("ConfigManager : " + key + " takes an integer, not " + value);
                return;
            }
        } else if (type.equalsIgnoreCase("BOOLEAN")
                && !value.trim().equalsIgnoreCase("true") && !value.trim().equalsIgnoreCase("false")) {
            Output.print("ConfigManager : " + key + " takes true or false, not " + value);
            return;
        }
        if (key.startsWith("r.")) {
            // The running receiver gets the value before the file is written, so it keeps the
            // value even if the write below fails.
            RGlobal.setProperty(key, value.trim(), type.toUpperCase());
        }
        String file = fileOf(key);
        // The file is read, changed and written back whole. Properties.store adds a date comment
        // and drops other comments and the key order. The method is synchronized so that two set
        // calls in this process cannot lose each other's change.
        java.util.Properties props = load(file);
        props.setProperty(key, value.trim());
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (IOException e) {
            Output.print("ConfigManager : IOException while updating " + file + ": " + e.getMessage());
        }
    }

    /**
     * Hands the receiver settings that internal/rconfig.properties keeps to RGlobal, each typed by
     * its value (true or false, a whole number, else text), as a start would have set them.
     */
    public static void loadReceiverSettings() {
        // fileOf("r.") names rconfig.properties.
        java.util.Properties props = load(fileOf("r."));
        for (String key : props.stringPropertyNames()) {
            String value = props.getProperty(key).trim();
            // For example, "-5" is typed INTEGER, "TRUE" is BOOLEAN, and "5.0" is STRING.
            String type = value.matches("-?\\d+") ? "INTEGER"
                    : value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? "BOOLEAN" : "STRING";
            RGlobal.setProperty(key, value, type);
        }
    }

    public static String getFromRConfigPropertiesFile(String key) {
        return load(fileOf(key)).getProperty(key);
    }

    /** Writes host!key!value for the named key, or for every key when name is "all". */
    public static void printConfig(PrintWriter out, String name) {
        String host = new Host().getHostname().trim();
        // Keys from config.properties are written first, then those from rconfig.properties, each
        // file sorted by key. A null name prints every key, and names match ignoring case.
        for (String file : new String[] {Properties.configPropertiesFile, fileOf("r.")}) {
            java.util.Properties props = load(file);
            for (String key : new TreeSet<String>(props.stringPropertyNames())) {
                if (name == null || name.equalsIgnoreCase("all") || name.equalsIgnoreCase(key)) {
                    out.println(host + "!" + key + "!" + props.getProperty(key));
                }
            }
        }
    }

    private static java.util.Properties load(String file) {
        java.util.Properties props = new java.util.Properties();
        // A missing file reads as empty, so a get returns null and a set starts a new file.
        if (new File(file).exists()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                Output.print("ConfigManager : IOException in reading " + file);
            }
        }
        return props;
    }
}
