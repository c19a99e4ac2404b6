/*
 * Finds a timestamp inside a line of text by trying regex date formats from the shared
 * DatePatterns list, and returns the matching format with the parsed Date. Each try runs a Scanner
 * over the string, parses the captured text with that DateFormatType and, if the year comes out as
 * 1970, puts in the year held by the FileEntity. The two-argument searchForDate narrows the
 * formats it tries and stores the winning expression on the entity, so later lines of the same
 * file go straight to that single format.
 */
package oracle.rat.tfa.singletons;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.type.DateFormatType;
import oracle.rat.tfa.type.FileType;
import oracle.rat.tfa.util.DateSearchResult;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.xml.DatePatternXMLReader;

public class MatchDates {
	private static MatchDates instance;
	private static Object lockme = new Object();

	/**
	 * Candidate formats in priority order: every search returns on the first format that matches
	 * and parses, so an earlier entry wins over a later one. setup() replaces this list at
	 * construction and at the start of each searchForDate call.
	 */
	private Vector<DateFormatType> datePatterns;
	private String dateSubstring;

	private boolean setupComplete;

	private MatchDates() {
		datePatterns = new Vector<DateFormatType>();
		setupComplete = false;

		setup();
	}

	/**
	 * Each call builds a new object, but the formats it searches still come from
	 * DatePatterns.getInstance().
	 */
	public static MatchDates getInstance() {
		// a fresh instance on every call, no caching
		return new MatchDates();
	}

	/**
	 * Points datePatterns at the vector DatePatterns returns; the empty vector made in the
	 * constructor is dropped here.
	 */
	private void setup() {
		// use cached datePatterns
		datePatterns = DatePatterns.getInstance().getDatePatterns();
	}

	/**
	 * Tries one known format, using its compiled Pattern unwrapped, so the groups looked at are
	 * the format's own. The first group whose trimmed text is non-empty is parsed and returned. A
	 * 1970 year is only traced, not replaced. Returns null when the format does not occur in s or
	 * parsing throws.
	 */
	public DateSearchResult searchReuseFormat(String s, DateFormatType dftFormat) {
		Date d = null;
		Pattern datePattern = dftFormat.getDatePattern();
		Scanner scanner = new Scanner(s);

		// findInLine looks only up to the next line separator, so a date on a later line of s is
		// not found.
		if (scanner.findInLine(datePattern) != null) {
			try {
				MatchResult result = scanner.match();

				for (int i = 1; i <= result.groupCount(); i++) {
					String dateSubstring = result.group(i).trim();
					if (dateSubstring != null && dateSubstring.length() > 0) {
						d = dftFormat.getDate(dateSubstring);
						Calendar c = Calendar.getInstance();
						c.setTime(d);

						if (c.get(Calendar.YEAR) == 1970) {
							Output.printTrace("B) Year is 1970 !!!", 1);
						}
						return new DateSearchResult(dftFormat, d);
					}
				}
			} catch (IllegalStateException e) {
				// no match
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Tries every format in list order, ignoring the entity's stored pattern and file type. The
	 * entity only supplies the replacement year and receives the winning expression. Returns null
	 * at once when reUse is false.
	 */
	public DateSearchResult searchForDate(String s, FileEntity fe, boolean reUse) {
		Integer curFileYear = null;
		String curDatePattern = null;
		Scanner scanner = null;
		String dateSubString = null;
		String curDatePatternKey = null;
		Date d = null;

		if (!reUse)
			return null;

		setup();
		if (fe != null) {
			curFileYear = fe.getFileYear();
			curDatePattern = fe.getDatePattern();
		}

		for (int j = 0; j < datePatterns.size(); j++) {
			DateFormatType dftFormat = datePatterns.get(j);
			String datePattern = dftFormat.getDatePatternExpression();
			curDatePatternKey = dftFormat.getKey();

			Output.printTrace("Date String is : " + s, 3);
			Output.printTrace("Testing using datePattern key : " + curDatePatternKey + " -- " + datePattern, 3);
			scanner = new Scanner(s);
			// Wrapping the expression in parentheses makes group 1 the whole matched text, so the
			// loop below parses at i = 1 and returns there. When nothing is found, match() throws
			// IllegalStateException, which is caught below as no match.
			scanner.findInLine("(" + datePattern + ")");

			try {
				MatchResult result = scanner.match();

				for (int i = 1; i <= result.groupCount(); i++) {
					dateSubString = result.group(i);

					Output.printTrace("==>  Date substring found: " + dateSubString + " dateFormatType : " + dftFormat.getDatePatternExpression() + " formatMask : " + dftFormat.getFormatMask() + " example date : " + dftFormat.getExampleDate() + " key : " + curDatePatternKey, 3);
					d = dftFormat.getDate(dateSubString);
					Output.printTrace("==> Date found : " + d, 3);
					Calendar c = Calendar.getInstance();
					c.setTime(d);

					// A 1970 year is taken to mean the text carried no year. With a file year of
					// 2011, the date keeps its month, day and time but moves to 2011; with no file
					// year it stays in 1970.
					if (c.get(Calendar.YEAR) == 1970) {
						Output.printTrace("Year is 1970 !!!", 3);

						if (curFileYear != null) {
							c.set(Calendar.YEAR, curFileYear.intValue());
						}

						d = c.getTime();
					}

					// Storing the expression lets the two-argument searchForDate try only this
					// format on the next call for the same entity.
					if (fe != null) {
						fe.setDatePattern(datePattern);
					}

					return new DateSearchResult(dftFormat, d);
				}
			} catch (IllegalStateException e) {
				Output.printTrace("No Match Result in Scanner", 3);
				// no match
			} catch (Exception e) {
				// A parse failure from getDate ends up here, so the loop goes on to the next
				// format.
				e.printStackTrace();
			}

			scanner.close();
		}

		return null;
	}

	/**
	 * Picks formats in three tiers and returns the first successful parse, or null. First, an
	 * expression already stored on the entity is tried alone, with no fallback. Second, unless
	 * useDfOnly is set, a non-empty pattern list on the entity's file type is tried in order.
	 * Third, only when that type is unknown or its list is empty, every format is tried.
	 */
	public DateSearchResult searchForDate(String s, FileEntity fe) {
		Integer curFileYear = null;
		String curDatePattern = null;
		Scanner scanner = null;
		String dateSubString = null;
		String curDatePatternKey = null;
		Date d = null;
		DateFormatType dft = null;

		setup();

		if (fe != null) {
			curFileYear = fe.getFileYear();
			curDatePattern = fe.getDatePattern();
		}

		boolean useDfOnly = false;
		if (fe != null)
			useDfOnly = fe.isUseDfOnly();

		String datePattern = null;
		if (curDatePattern != null) {
			Output.printTrace("Using datePattern " + curDatePattern + " to process file : " + fe.getFileName() + " with type = " + fe.getType(), 3);
			dft = getDateFormatType(curDatePattern);
			// A stored expression that equals no loaded format ends the search with null.
			if (dft == null) {
				Output.printTrace("Could NOT find matching date pattern for file " + fe.getFileName() + " with datePattern " + curDatePattern + " : ", 3);
				return null;
			}

			datePattern = dft.getDatePatternExpression();
			curDatePatternKey = dft.getKey();

			scanner = new Scanner(s);
			scanner.findInLine("(" + datePattern + ")");

			try {
				MatchResult result = scanner.match();

				for (int i = 1; i <= result.groupCount(); i++) {
					dateSubString = result.group(i);
					try {
						d = dft.getDate(dateSubString);
						Calendar c = Calendar.getInstance();
						c.setTime(d);

						if (c.get(Calendar.YEAR) == 1970) {
							Output.printTrace("Year is 1970 !!!", 3);

							if (curFileYear != null) {
								c.set(Calendar.YEAR, curFileYear.intValue());
							}

							d = c.getTime();
						}

						return new DateSearchResult(dft, d);

					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			} catch (IllegalStateException e) {
				Output.printTrace("No match result in scanner", 3);
				// no match
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		// The name map is rebuilt on every call; if two file types share a name, the later one in
		// the list wins.
		if (!useDfOnly) {
			// we have no pattern for the file so need to find one.
			// get the file type
			Vector<FileType> fts = MatchFileTypes.getInstance().getFileTypes();
			// map the file types by name
			Map<String, FileType> ftMap = new HashMap<String, FileType>();
			for (FileType ft : fts) {
				ftMap.put(ft.getName(), ft);
			}
			FileType ft = ftMap.get(fe.getType());
			if (ft != null && ft.getDatePatterns().size() > 0) {
				// there is a list of pattern to try

				for (String pName : ft.getDatePatterns()) {
					// List entries are compared with format expressions, not keys; entries with no
					// matching format are skipped.
					dft = getDateFormatType(pName);
					if (dft == null) {
						Output.printTrace("Could NOT find matching date pattern for file " + fe.getFileName() + " with datePattern " + datePattern + " : ", 3);
						continue;
					}

					datePattern = dft.getDatePatternExpression();
					curDatePatternKey = dft.getKey();

					Output.printTrace("Date String is : " + s, 3);
					Output.printTrace("Testing using datePattern key : " + curDatePatternKey + " -- " + datePattern, 3);
					scanner = new Scanner(s);
					scanner.findInLine("(" + datePattern + ")");

					try {
						MatchResult result = scanner.match();

						for (int i = 1; i <= result.groupCount(); i++) {
							dateSubString = result.group(i);

							Output.printTrace("==>  Date substring found: " + dateSubString + " dateFormatType : " + dft.getDatePatternExpression() + " formatMask : " + dft.getFormatMask() + " example date : " + dft.getExampleDate() + " key : " + curDatePatternKey, 3);
							d = dft.getDate(dateSubString);
							Output.printTrace("==> Date found : " + d, 3);
							Calendar c = Calendar.getInstance();
							c.setTime(d);

							if (c.get(Calendar.YEAR) == 1970) {
								Output.printTrace("Year is 1970 !!!", 3);

								if (curFileYear != null) {
									c.set(Calendar.YEAR, curFileYear.intValue());
								}

								d = c.getTime();
							}

							if (fe != null) {
								fe.setDatePattern(datePattern);
							}

							return new DateSearchResult(dft, d);
						}
					} catch (IllegalStateException e) {
						Output.printTrace("No Match Result in Scanner", 3);
						// no match
					} catch (Exception e) {
						e.printStackTrace();
					}

					scanner.close();
				}
				// Once a type supplies a list, failing every entry ends the search here, and the
				// full list below is not tried.
				return null;

			}
		}

		if (useDfOnly) {
			return null;
		}

		// just loop through all the patterns
		for (int j = 0; j < datePatterns.size(); j++) {
			DateFormatType dftFormat = datePatterns.get(j);
			datePattern = dftFormat.getDatePatternExpression();
			curDatePatternKey = dftFormat.getKey();

			Output.printTrace("Date String is : " + s, 3);
			Output.printTrace("Testing using datePattern key : " + curDatePatternKey + " -- " + datePattern, 3);
			scanner = new Scanner(s);
			scanner.findInLine("(" + datePattern + ")");

			try {
				MatchResult result = scanner.match();

				for (int i = 1; i <= result.groupCount(); i++) {
					dateSubString = result.group(i);

					Output.printTrace("==>  Date substring found: " + dateSubString + " dateFormatType : " + dftFormat.getDatePatternExpression() + " formatMask : " + dftFormat.getFormatMask() + " example date : " + dftFormat.getExampleDate() + " key : " + curDatePatternKey, 3);
					d = dftFormat.getDate(dateSubString);
					Output.printTrace("==> Date found : " + d, 3);
					Calendar c = Calendar.getInstance();
					c.setTime(d);

					if (c.get(Calendar.YEAR) == 1970) {
						Output.printTrace("Year is 1970 !!!", 3);

						if (curFileYear != null) {
							c.set(Calendar.YEAR, curFileYear.intValue());
						}

						d = c.getTime();
					}

					if (fe != null) {
						fe.setDatePattern(datePattern);
					}

					return new DateSearchResult(dftFormat, d);
				}
			} catch (IllegalStateException e) {
				Output.printTrace("No Match Result in Scanner", 3);
				// no match
			} catch (Exception e) {
				e.printStackTrace();
			}

			scanner.close();
		}

		return null;
	}

	/**
	 * Manual check that runs each format loaded from an XML file against a sample line and prints
	 * every group with its date, parsing each group after trimming it.
	 */
	public static void main(String args[]) {

		String s = "zzz ***07/13/11 16:41:05:";

		String curDatePatternKey = null;
		Scanner scanner = null;
		String dateSubstring = null;
		Date d = null;
		Pattern pattern = null;
		DateFormatType dateFormatType = null;

		Vector<DateFormatType> datePatterns = new Vector<DateFormatType>();

		// Load the datePattern data from the XML file
		DatePatternXMLReader.processXML(datePatterns, "/home/user1/Desktop/date_patterns.xml");
		DatePatternXMLReader.test(datePatterns);

		int j = 0;
		for (int i = 0; i < datePatterns.size(); i++) {
			dateFormatType = datePatterns.get(i);
			pattern = dateFormatType.getDatePattern();
			curDatePatternKey = dateFormatType.getKey();

			scanner = new Scanner(s);
			scanner.findInLine(pattern);

			try {
				MatchResult result = scanner.match();

				System.out.println("result : " + result);
				for (j = 1; j <= result.groupCount(); j++) {
					dateSubstring = result.group(j);
					System.out.println("==>  Date substring found: " + dateSubstring + " dateFormatType : " + dateFormatType.getDatePatternExpression() + " formatMask : " + dateFormatType.getFormatMask() + " example date : " + dateFormatType.getExampleDate() + " key : " + curDatePatternKey);
					d = dateFormatType.getDate(dateSubstring.trim());
					System.out.println("==> Date found : " + d);
					Calendar c = Calendar.getInstance();
					c.setTime(d);

					if (c.get(Calendar.YEAR) == 1970) {
						System.out.println("Year is 1970 !!!");

						d = c.getTime();
					}
				}
			} catch (IllegalStateException e) {
				Output.printTrace("No Match Result in Scanner", 3);
				// no match
			} catch (Exception e) {
				e.printStackTrace();
			}

			scanner.close();
		}
	}

	/**
	 * Returns the first format whose expression text equals datePattern, or null. The argument
	 * must not be null, because equals is called on it.
	 */
	private DateFormatType getDateFormatType(String datePattern) {
		DateFormatType dft = null;

		for (int i = 0; i < datePatterns.size(); i++) {
			dft = datePatterns.get(i);
			if (datePattern.equals(dft.getDatePatternExpression())) {
				return dft;
			}

		}

		return null;
	}
}
