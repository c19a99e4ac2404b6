/*
 * A lazily created singleton holding two lists: the search strings of all file types and the
 * internal search strings. Both lists are filled from their XML readers the first time getInstance
 * is called and are never reloaded afterwards.
 */
package oracle.rat.tfa.singletons;

import java.util.Vector;

import oracle.rat.tfa.type.InternalSearchString;
import oracle.rat.tfa.type.SearchString;
import oracle.rat.tfa.xml.InternalSearchStringXMLReader;
import oracle.rat.tfa.xml.SearchStringPatternXMLReader;

/**
 * The search strings of every file type, and the internal ones, read once from their XML files.
 */
public class AllSearchStrings {
    private static AllSearchStrings instance;
    private final Vector<SearchString> searchStrings = new Vector<SearchString>();
    private final Vector<InternalSearchString> internalSearchStrings = new Vector<InternalSearchString>();

    private AllSearchStrings() {
        // The XML readers fill the vectors in place during construction, so getInstance hands out
        // an instance whose lists are already loaded.
        SearchStringPatternXMLReader.processXML(searchStrings, "ALL");
        InternalSearchStringXMLReader.processXML(internalSearchStrings);
    }

    public static synchronized AllSearchStrings getInstance() {
        if (instance == null) {
            instance = new AllSearchStrings();
        }
        return instance;
    }

    /**
     * Returns the shared vector itself, so a change made through it is seen by every caller.
     */
    public Vector<SearchString> getSearchStrings() {
        return searchStrings;
    }

    public Vector<InternalSearchString> getInternalSearchStrings() {
        return internalSearchStrings;
    }
}
