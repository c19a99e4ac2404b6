/*
 * Holds the registered directories as mappings of a path to its database, instance, SR number and
 * permission. resetMappings reloads them from the stored TFADirectory entities. lookForDirectory
 * picks the most specific registered directory for a path. The component and directory-pattern
 * lists are read from XML once, on first request, and cached.
 */
package oracle.rat.tfa.singletons;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.io.File;
import java.util.List;
import java.util.Vector;

import oracle.rat.tfa.entity.TFADirectory;
import oracle.rat.tfa.type.Component;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.type.DirectoryPattern;
import oracle.rat.tfa.xml.ComponentXMLReader;
import oracle.rat.tfa.xml.DirectoryPatternXMLReader;

/**
 * The directories registered with the collector, as mappings of a path to its database,
 * instance, SR number and permission, read from the store and read again by resetMappings; and
 * the components and directory patterns of components.xml and directory_patterns.xml.
 */
public class DirectoryMappings {
    private static DirectoryMappings instance;
    private Vector<DirectoryMappingType> directories = new Vector<DirectoryMappingType>();
    private Vector<Component> validComponents;
    private Vector<DirectoryPattern> validDirectoryPatterns;

    public static synchronized DirectoryMappings getInstance() {
        if (instance == null) {
            instance = new DirectoryMappings();
            // Loads the mappings right after creation, inside the synchronized method, so the
            // first caller already sees the stored directories.
            instance.resetMappings();
        }
        return instance;
    }

    public synchronized void resetMappings() {
        Vector<DirectoryMappingType> mappings = new Vector<DirectoryMappingType>();
        CursorConfig cc = new CursorConfig();
        // A read-uncommitted cursor reads without waiting on writers' locks and can return records
        // not yet committed.
        cc.setReadUncommitted(true);
        EntityCursor<TFADirectory> cursor = DbManager.getInstance().getAllEntities(TFADirectory.class).entities(null, cc);
        try {
            for (TFADirectory dir : cursor) {
                mappings.add(dir.getDatabaseMapping());
            }
        } finally {
            // Closed in finally so the cursor is released even if reading an entity fails.
            cursor.close();
        }
        // The new list is built separately and then swapped in, so the old vector is never emptied
        // or changed under a reader that still holds it.
        directories = mappings;
    }

    public Vector<DirectoryMappingType> getDirectories() {
        return directories;
    }

    /** The mapping of the deepest registered directory that holds path, or null. */
    public DirectoryMappingType lookForDirectory(String path) {
        DirectoryMappingType found = null;
        for (DirectoryMappingType dmt : directories) {
            // A separator is appended before the prefix test, so /u01/app does not match
            // /u01/application. With /u01 and /u01/app both registered, /u01/app/x.trc returns
            // /u01/app, the longer path.
            String dir = dmt.directoryPath.endsWith(File.separator) ? dmt.directoryPath : dmt.directoryPath + File.separator;
            if ((path.equals(dmt.directoryPath) || path.startsWith(dir))
                    && (found == null || dmt.directoryPath.length() > found.directoryPath.length())) {
                found = dmt;
            }
        }
        return found;
    }

    /** True when directory is no longer registered. */
    public boolean lookForDeletedDirectory(String directory) {
        // A null directory counts as still registered.
        if (directory == null) {
            return false;
        }
        for (DirectoryMappingType dmt : directories) {
            if (dmt.directoryPath.equals(directory)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Read on first request and cached; resetMappings does not reload the components or the
     * patterns.
     */
    public synchronized List<Component> getValidComponents() {
        if (validComponents == null) {
            validComponents = new Vector<Component>();
            ComponentXMLReader.processXML(validComponents);
        }
        return validComponents;
    }

    public synchronized Vector<DirectoryPattern> getValidDirectoryPatterns() {
        if (validDirectoryPatterns == null) {
            validDirectoryPatterns = new Vector<DirectoryPattern>();
            DirectoryPatternXMLReader.processXML(validDirectoryPatterns);
        }
        return validDirectoryPatterns;
    }
}
