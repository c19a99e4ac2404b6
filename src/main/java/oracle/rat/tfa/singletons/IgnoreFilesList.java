/*
 * Reads the ignore file once, on the first getInstance, and keeps each non-blank line twice: as
 * trimmed text and as a compiled pattern that ignores case. ignoreThisFile then tests a path
 * against the compiled patterns in file order.
 */
package oracle.rat.tfa.singletons;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

/**
 * Regular expressions of file paths that inventories skip, one a line in resources/ignore_files.txt;
 * a path is skipped when a pattern matches it whole, ignoring case.
 */
public class IgnoreFilesList {
    private static IgnoreFilesList instance;
    /**
     * Holds the same lines, in the same order, as compiled; only this text form is handed out.
     */
    private final String[] patterns;
    private final List<Pattern> compiled = new ArrayList<Pattern>();

    private IgnoreFilesList() {
        List<String> list = new ArrayList<String>();
        String file = Properties.resourcesDir + File.separator + "ignore_files.txt";
        // With no file both lists stay empty, and ignoreThisFile returns false for every path.
        if (new File(file).exists()) {
            try (BufferedReader r = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = r.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        list.add(line.trim());
                        compiled.add(Pattern.compile(line.trim(), Pattern.CASE_INSENSITIVE));
                    }
                }
            } catch (IOException e) {
                // Lines read before the error are kept.
                Output.print("IgnoreFilesList : unable to read " + file);
            }
        }
        patterns = list.toArray(new String[0]);
    }

    /**
     * The file is read only once per JVM, so later edits to it are not seen.
     */
    public static synchronized IgnoreFilesList getInstance() {
        if (instance == null) {
            instance = new IgnoreFilesList();
        }
        return instance;
    }

    public String[] getPatterns() {
        return patterns;
    }

    public boolean ignoreThisFile(String path) {
        for (Pattern p : compiled) {
            // matches() needs the whole path to match. .*\.trc skips /x/a.TRC, while .trc alone
            // skips nothing that sits under a directory.
            if (p.matcher(path).matches()) {
                return true;
            }
        }
        return false;
    }
}
