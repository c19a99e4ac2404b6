/*
 * Loads the search-string definitions once through SearchStringPatternXMLReader and keeps them in
 * a lazily created shared instance.
 */
package oracle.rat.tfa.singletons;

import java.util.Vector;

import oracle.rat.tfa.type.SearchString;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.xml.SearchStringPatternXMLReader;

public class MatchSearchStrings {
	private static MatchSearchStrings instance = null;

	private Vector<SearchString> searchStrings;
	private boolean setupComplete;

	public static MatchSearchStrings getInstance() {
		if (instance == null) {
			instance = new MatchSearchStrings();
		}
		return instance;
	}

	private MatchSearchStrings() {
		searchStrings = new Vector<SearchString>();
		setupComplete = false;

		setup();
	}

	/**
	 * setupComplete keeps a repeat call from reading the definitions again and appending them a
	 * second time.
	 */
	private void setup() {
		if (!setupComplete) {

			Output.print("Start Read search String patterns XML");

			SearchStringPatternXMLReader.processXML(searchStrings, "fred");

			Output.print("End Read search String patterns XML");

			setupComplete = true;
		}
	}

	public Vector<SearchString> getSearchStrings() {
		return searchStrings;
	}
}
