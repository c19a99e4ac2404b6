package oracle.rat.tfa.singletons;

import java.util.Vector;

import oracle.rat.tfa.type.CollectAllDirectoryByFile;
import oracle.rat.tfa.xml.CollectAllDirectoryByFileXMLReader;

/**
 * The directories collected whole, without the usual exclusions, when a given file is collected;
 * read once from the no-exclusions XML file.
 */
public class CollectAllDirectories {
    private static CollectAllDirectories instance;
    private final Vector<CollectAllDirectoryByFile> exclusionDirectories = new Vector<CollectAllDirectoryByFile>();

    private CollectAllDirectories() {
        // This runs only on the first getInstance call. The Vector handed out is shared, so a
        // change made by one caller is seen by all.
        CollectAllDirectoryByFileXMLReader.processXML(exclusionDirectories);
    }

    public static synchronized CollectAllDirectories getInstance() {
        if (instance == null) {
            instance = new CollectAllDirectories();
        }
        return instance;
    }

    public Vector<CollectAllDirectoryByFile> getExclusionDirectories() {
        return exclusionDirectories;
    }
}
