/*
 * Scans one log file line by line, tracking the latest date seen, and hands each line that matches
 * a search string registered for the file's type to a handler class loaded by name. run first
 * narrows the master search strings to those naming the file's type, then reads the file. When
 * analysis was already started for the file, lines dated before the stored analysis timestamp are
 * skipped, and undated lines follow the decision of the last dated line. If
 * Global.saveRestartPoint is set, the file entity is marked as started and stored with the latest
 * timestamp, so the next run skips earlier lines. main drives one run against a fixed local file.
 */
package oracle.rat.tfa.analysis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.analysis.Globals.hAlrtDbGenErr;
import oracle.rat.tfa.analysis.Globals.hAlrtDbParam;
import oracle.rat.tfa.analysis.Globals.hAlrtDbStartShut;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.singletons.AllSearchStrings;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.MatchDates;
import oracle.rat.tfa.type.DateFormatType;
import oracle.rat.tfa.type.SearchString;
import oracle.rat.tfa.util.BogusException;
import oracle.rat.tfa.util.DateSearchResult;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.xml.SearchStringPatternXMLReader;

public class DriverClass {

	public static void run(FileEntity f, Vector<SearchString> masterSearchStrings) {

		hAlrtDbGenErr thisDbGenErr = new hAlrtDbGenErr();
		thisDbGenErr.setFileName(null);
		thisDbGenErr.setParamValue("FALSE");

		hAlrtDbParam thisDbParam = new hAlrtDbParam();
		thisDbParam.setParamValue("FALSE"); // default is false

		hAlrtDbStartShut thisDbStartShut = new hAlrtDbStartShut();
		thisDbStartShut.setFoundShutdown("FALSE");
		thisDbStartShut.setFoundStartup("FALSE");
		thisDbStartShut.setShutdown(new InstanceShutdown());
		thisDbStartShut.setStartup(new InstanceStartup());
		thisDbStartShut.setFirstTimestamp(null);

		// we use this to delete all generic event for each file
		boolean firstTimeForThisFile = true;

		try {

			int lastIdThisFile = 0;
			int recordsInserted = 0;


			FileEntity thisAlertFile = f;

			// A null type ends run at once: the outer handler swallows the BogusException, so no
			// line is read and no restart point is saved.
			if (thisAlertFile.getType() == null) {
				throw new BogusException("");

			}

			String fileType = thisAlertFile.getType();

			DbPut lthisDbPut = DbManager.getInstance().getDbPut();

			DbGet lDbGet = DbManager.getInstance().getDbGet();

			String fName = thisAlertFile.getFileName();

			boolean found = true;


			boolean injl = false;

			Output thisOutputObject = new Output();

			// Latest timestamp seen in this file
			Date topTimestamp;

		

			// topTimestamp is passed to every handler, so lines read before the first date in this
			// run get the stored analysis timestamp or the file's first time.
			if (thisAlertFile.getAnalysisStarted()) {
				topTimestamp = thisAlertFile.getAnalysisTimestamp();
			} else {
				topTimestamp = thisAlertFile.getFirstTime();
			}

			Vector<SearchString> thisFileSearchStrings = new Vector<SearchString>();

			// Collect the search strings that apply to this file type

			Iterator<SearchString> searchStrings = masterSearchStrings
					.iterator();
			while (searchStrings.hasNext()) {

				SearchString searchString = searchStrings.next();
				Output.print("Search String: " + searchString);
				Iterator<String> files = searchString.getSearchFiles()
						.iterator();
				// A search string is added once for each of its search files equal to the type
				// ignoring case, so one naming the type twice is added twice.
				while (files.hasNext()) {
					String fileSearch = files.next();

					if (fileSearch.equalsIgnoreCase(fileType)) {
						thisFileSearchStrings.add(searchString);
					}
				}

			}
			SearchStringPatternXMLReader.listSearchStrings(thisFileSearchStrings);
	
			BufferedReader br;
			try {
				br = new BufferedReader(new FileReader(fName));
				String thisLine;
				// On a resumed file this stays false until a dated line at or after the stored
				// timestamp appears, so undated lines at the top are skipped.
				Boolean doAnalysis = false;

				// timestamp found for each line [ if exists ]
				Date currentTimestamp = null;

				MatchDates getDate = MatchDates.getInstance();
		

				if (thisAlertFile.getAnalysisStarted()) {

					Output.printTrace(
							"We have already started analysis for this file",
							3);

					Output.printTrace(
							"Looping through dates up to : "
									+ thisAlertFile.getAnalysisTimestamp(), 3);
				} else {
					// this is a new file
					Output.printTrace("First Analysis for this file", 3);
					doAnalysis = true;
				}

				String receiptNbr = null;
				// The first format found by searchForDate is cached and only searchReuseFormat is
				// tried with it on later lines.
				DateFormatType dft = null;

				while ((thisLine = br.readLine()) != null) {
					DateSearchResult res;
					thisLine = thisLine.trim();

					if (dft != null) {
						res = getDate.searchReuseFormat(thisLine, dft);
					} else {

						res = getDate.searchForDate(thisLine, thisAlertFile);
						if (res != null) {
							dft = res.getDft();
						}
					}
					// currentTimestamp is never cleared, so after the first dated line every later
					// line re-runs the check below with the last date found.
					if (res != null) {
						currentTimestamp = res.getDateFound();
					}

					if (currentTimestamp != null) {
						Output.printTrace(
								"Date Found: " + currentTimestamp.toString(), 4);

						topTimestamp = currentTimestamp;
						// always reset to true unless the line is before the restart point
						doAnalysis = true;

						// Example: with a stored timestamp of 10:00, a line dated 09:59 turns
						// analysis off, while a line dated exactly 10:00 is analysed again because
						// before() is strict.
						if (thisAlertFile.getAnalysisStarted()
								&& currentTimestamp.before(thisAlertFile
										.getAnalysisTimestamp())) {
							doAnalysis = false;
						}

					} else {
						Output.printTrace(" String: " + thisLine, 4);
						Output.printTrace(" Not Date Found: ", 4);

					}
					if (doAnalysis) {

						// found is reset for each line, so a line runs at most one handler, the
						// first matching search string in list order.
						found = false;

						Iterator<SearchString> sizeSearchStrings = thisFileSearchStrings
								.iterator();
						// stop at the first search string that matches this line
						while (sizeSearchStrings.hasNext() && !found) {
							SearchString searchString = sizeSearchStrings.next();

							if (searchString.getUseClass().contains(
									"handleGeneric")) {
								// On a first analysis, generic events for this file are deleted only once, just before
								// the first line that reaches a handleGeneric search string, so
								// later inserts are not wiped.
								if (firstTimeForThisFile
										&& !thisAlertFile.getAnalysisStarted()) {
									Output.printTrace(
											"Deleting Generic Events for : "
													+ f.getFileName(), 2);
									Generic.deleteAllbyFile(f.getFileName(),
											lthisDbPut, lDbGet);
									firstTimeForThisFile = false; // this is
									// only done
									// once per file
								}
							}

							if (searchString.ismatchString(thisLine)) {

								found = true;
								Output.printTrace("We got a Match", 2);

								Output.printTrace(
										"Will run Class : "
												+ searchString.getUseClass(), 2);

								// A new handler is created by reflection for each matching line;
								// the named class needs a no-argument constructor and must be a
								// ClassWrapper, and any failure jumps to the catch below, ending
								// the read while the restart point is still saved.
								ClassWrapper classWrapper = (ClassWrapper) (Class
										.forName(searchString.getUseClass()))
										.newInstance();

								classWrapper.run(thisAlertFile, lthisDbPut, lDbGet,
										thisLine, topTimestamp, searchString);

							}

						}

					} // end of do analysis

				} // end of while

				br.close();
			} catch (Exception e) {
				 e.printStackTrace();
			}

			// The stored timestamp is the last date seen in the file, or the starting value if no
			// line carried a date.
			if (Global.saveRestartPoint) {
				thisAlertFile.setAnalysisStarted();
				thisAlertFile.setAnalysisTimestamp(topTimestamp);

				lthisDbPut.storeFileEntity(thisAlertFile);
			}

		} catch (BogusException b) {

		}
	}

	// Manual test run against a local alert log

	public static void main(String[] args) {

		Vector<SearchString> masterSearchStrings = null;
		Output thisOutputObject = new Output();

		// The properties singleton is set up with a local home directory before any database
		// lookup.
		Properties setHome = Properties.getInstance("C:" + File.separator
				+ "tfa_home");
		DbGet lDbGet = new DbGet();

		File fName1 = new File("C:" + File.separator + "temp"
				+ File.separator + "alert" + File.separator
				+ "alert_OVS1.log");

		
		Global.tracingOn = true;
		// Turning off restart points keeps this manual run from changing the stored analysis state
		// of the file.
		Global.saveRestartPoint = false;

		FileEntity f1 = lDbGet.lookupFile(fName1.getAbsolutePath());

		masterSearchStrings = new Vector<SearchString>();

		Output.printTrace("Loading All Seach Strings", 3);

		// All loaded search strings are passed in; run itself keeps only those for the file's
		// type.
		masterSearchStrings = AllSearchStrings.getInstance()
				.getSearchStrings();

		run(f1, masterSearchStrings);

	}
}
