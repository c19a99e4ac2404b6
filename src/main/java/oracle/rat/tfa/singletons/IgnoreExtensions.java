/*
 * A lazily created singleton that reads the extensions file once, trimming each line and skipping
 * blank ones. ignoreThisFile tests whether a file name ends with any listed entry.
 */
package oracle.rat.tfa.singletons;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

/**
 * File name endings (such as .gz) that inventories skip, one a line in the extensions file.
 */
public class IgnoreExtensions {
    private static IgnoreExtensions instance;
    private final String[] extensions;

    private IgnoreExtensions() {
        List<String> list = new ArrayList<String>();
        try (BufferedReader r = new BufferedReader(new FileReader(Properties.extensionsFile))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().length() > 0) {
                    list.add(line.trim());
                }
            }
        } catch (IOException e) {
            // An unreadable file leaves the list empty, and ignoreThisFile then returns false for
            // every name.
            Output.print("IgnoreExtensions : unable to read " + Properties.extensionsFile);
        }
        extensions = list.toArray(new String[0]);
    }

    public static synchronized IgnoreExtensions getInstance() {
        if (instance == null) {
            instance = new IgnoreExtensions();
        }
        return instance;
    }

    public String[] getExtensions() {
        return extensions;
    }

    public boolean ignoreThisFile(String fileName) {
        for (String ext : extensions) {
            // Case is ignored, so with .gz listed, trace.GZ is skipped; entries are plain endings,
            // so a line gz would also match file.tgz.
            if (fileName.toLowerCase().endsWith(ext.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
