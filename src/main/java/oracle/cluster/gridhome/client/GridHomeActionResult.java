/*
 * Defines a tagged text format for the outcome of a grid home action and parses it back. The
 * static generate and gen methods write a STATUS element with a one-digit code. They can add
 * OUTPUT elements holding either plain text or a facility, key, print-key flag and arguments,
 * RETURN elements holding name=value pairs, and an EXCEPTION element. The constructor reads such
 * text in that order: status, outputs, return values, exception text. Outputs with a facility are
 * turned into messages from a message bundle. The getters expose the parsed fields.
 */
package oracle.cluster.gridhome.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.EnumConstNotFoundException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

public class GridHomeActionResult {
	/**
	 * Set once by the constructor from the first STATUS element.
	 */
	private ActionStatus m_status;

	/**
	 * toString returns the code, so generateStatus writes "<STATUS>2</STATUS>" for EXCEPTION, and
	 * getEnumMember("2") maps it back.
	 */
	public enum ActionStatus {
		SUCCESS("0"),
    WARNING("1"),
    EXCEPTION("2"),
    INTERRUPTED("3");

		private ActionStatus(String status) {
			m_status = status;
		}

		private String m_status;

		public String toString() {
			return m_status;
		}

		/**
		 * Matches the code exactly and case-sensitively; null or unknown text matches nothing and
		 * raises EnumConstNotFoundException.
		 */
		public static ActionStatus getEnumMember(String status) throws EnumConstNotFoundException {
			for (ActionStatus s : values()) {
				if (s.m_status.equals(status)) {
					return s;
				}
			}

			throw new EnumConstNotFoundException(PrCgMsgID.INVALID_ACTION_STATUS, status);
		}
	}

	/**
	 * One entry per OUTPUT element in order of appearance: either a message from the bundle or the
	 * raw body text.
	 */
	private List<String> m_output = new ArrayList<String>();

	private String m_result;

	/**
	 * Stays null when the text has no EXCEPTION element.
	 */
	private String m_exMsg;

	/**
	 * Filled from RETURN elements; if a name repeats, put keeps the last value.
	 */
	private Map<String, String> m_returnMap = new HashMap<String, String>();

	public final static String STATUS_BEGTAG = "<STATUS>";

	public final static String STATUS_ENDTAG = "</STATUS>";

	public final static String OUTPUT_BEGTAG = "<OUTPUT>";

	public final static String OUTPUT_ENDTAG = "</OUTPUT>";

	public final static String OUTPUT_FACILITY_BEGTAG = "<FACILITY>";

	public final static String OUTPUT_FACILITY_ENDTAG = "</FACILITY>";

	public final static String OUTPUT_KEY_BEGTAG = "<KEY>";

	public final static String OUTPUT_KEY_ENDTAG = "</KEY>";
  
  public final static String OUTPUT_PRINTKEY_BEGTAG = "<PRINTKEY>";
  
  public final static String OUTPUT_PRINTKEY_ENDTAG = "</PRINTKEY>";

	public final static String OUTPUT_ARG_BEGTAG = "<ARG>";

	public final static String OUTPUT_ARG_ENDTAG = "</ARG>";

	public final static String EXCEPTION_BEGTAG = "<EXCEPTION>";

	public final static String EXCEPTION_ENDTAG = "</EXCEPTION>";

	public final static String RETURN_BEGTAG = "<RETURN>";

	public final static String RETURN_ENDTAG = "</RETURN>";

	/**
	 * For example, generateEMOutput("name", "db1") yields " name={db1}", with a leading space.
	 */
	public final static String CAPS_OUTPUT_BODY = " %s={%s}";

	/**
	 * For example, generateEMOutput(2, " a={b}") yields "<OUTPUT>#@=result[2]: a={b}</OUTPUT>".
	 */
	public final static String CAPS_OUTPUT_HEADER = "#@=result[%d]:%s";

	/**
	 * Platform line separator, used to join the outputs in getAllOutputs.
	 */
	private static final String LSEP = System.getProperty("line.separator");

	/**
	 * For example, "<STATUS>0</STATUS><OUTPUT>done</OUTPUT><RETURN>id=7</RETURN>" parses to
	 * SUCCESS, outputs ["done"], returns {id=7} and a null exception message. The text must
	 * contain STATUS tags.
	 */
	public GridHomeActionResult(String result) throws GridHomeActionException {
		m_result = result;

		// extract action Status
		Trace.out("result = " + result);
		int statusBegIndex = result.indexOf(STATUS_BEGTAG);
		int statusEndIndex = result.indexOf(STATUS_ENDTAG);

		try {
			// Takes the text between the first STATUS open and close tags; an unknown code is
			// wrapped in GridHomeActionException.
			m_status = ActionStatus.getEnumMember(result.substring(statusBegIndex + STATUS_BEGTAG.length(),
					statusEndIndex));
		} catch (EnumConstNotFoundException e) {
			throw new GridHomeActionException(e);
		}

		// extract output
		int outputBegIndex = result.indexOf(OUTPUT_BEGTAG);
		Trace.out("outputBegIndex = " + outputBegIndex);
		if (outputBegIndex != -1) {
			// Cuts the text so it starts at an OUTPUT tag; each pass can then read the body from a
			// fixed offset just past that tag.
			String outputStr = result.substring(outputBegIndex);
			Trace.out("outputStr = " + outputStr);
			while (outputBegIndex != -1) {
				int outputEndIndex = outputStr.indexOf(OUTPUT_ENDTAG);
				Trace.out("outputEndIndex = " + outputEndIndex);

				String output = outputStr.substring(OUTPUT_BEGTAG.length(), outputEndIndex);

				Trace.out("output = " + output);

				int facEndIndex = output.indexOf(OUTPUT_FACILITY_ENDTAG);
				int facBegIndex = output.indexOf(OUTPUT_FACILITY_BEGTAG);
				String facility = null;
				// A FACILITY close tag marks a coded message; without one, the body is stored
				// verbatim.
				if (facEndIndex != -1) {
					facility = output.substring(facBegIndex + OUTPUT_FACILITY_BEGTAG.length(), facEndIndex);
					Trace.out("Facility = " + facility);

					int keyBegIndex = output.indexOf(OUTPUT_KEY_BEGTAG);
					int keyEndIndex = output.indexOf(OUTPUT_KEY_ENDTAG);
					String key = output.substring(keyBegIndex + OUTPUT_KEY_BEGTAG.length(), keyEndIndex);
					Trace.out("Message key = " + key);

          int printkeyBegIndex = output.indexOf(OUTPUT_PRINTKEY_BEGTAG);
          int printkeyEndIndex = output.indexOf(OUTPUT_PRINTKEY_ENDTAG);
          // Read whenever a facility is present, so coded outputs need KEY and PRINTKEY elements
          // too, as generateOutput writes them.
          String printkey = output.substring(printkeyBegIndex + OUTPUT_PRINTKEY_BEGTAG.length(), printkeyEndIndex);
          Trace.out("Print key = " + printkey);
                    
					int argBegIndex = output.indexOf(OUTPUT_ARG_BEGTAG);
					List<String> args = new ArrayList<String>();
					if (argBegIndex != -1) {
						String argStr = output.substring(argBegIndex);
						// Each pass reads from a fixed offset at the start of the remainder after
						// the previous ARG close tag. ARG elements must therefore follow one
						// another directly, as generateOutput writes them.
						while (argBegIndex != -1) {
							int argEndIndex = argStr.indexOf(OUTPUT_ARG_ENDTAG);
							String arg = argStr.substring(OUTPUT_ARG_BEGTAG.length(), argEndIndex);
							Trace.out("arg = " + arg);
							args.add(arg);

							argStr = argStr.substring(argEndIndex + OUTPUT_ARG_ENDTAG.length());
							argBegIndex = argStr.indexOf(OUTPUT_ARG_BEGTAG);
							Trace.out("argBegIndex = " + argBegIndex + ", argStr = " + argStr);
						}
					}

					// The facility text selects the bundle, and the package is set before the key
					// is looked up.
					MessageBundle msgBndl = MessageBundle.getMessageBundle(facility);
					msgBndl.setPackage("oracle.gridhome.resources");
					String msg = null;
					if (args.size() == 0) {
						// Boolean(String) gives true only for "true" in any case; any other
						// print-key text, including empty, gives false.
						msg = msgBndl.getMessage(key, (new Boolean(printkey)).booleanValue());
					} else {
						msg = msgBndl.getMessage(key, (new Boolean(printkey)).booleanValue(), args.toArray(
								new String[args.size()]));
					}

					Trace.out("msg = " + msg);
					m_output.add(msg);
				} else {
					m_output.add(output);
				}

				// Steps past the close tag. If another OUTPUT tag follows, the remainder is
				// trimmed to start at it; otherwise the loop ends.
				outputStr = outputStr.substring(outputEndIndex + OUTPUT_ENDTAG.length());
				outputBegIndex = outputStr.indexOf(OUTPUT_BEGTAG);
				if (outputBegIndex != -1) {
					outputStr = outputStr.substring(outputBegIndex);
				}
				Trace.out("outputBegIndex = " + outputBegIndex + ", outputStr = " + outputStr);
			}
		}

		// extract return value
		int retBegIndex = result.indexOf(RETURN_BEGTAG);
		Trace.out("retBegIndex = " + retBegIndex);
		if (retBegIndex != -1) {
			String retStr = result.substring(retBegIndex);
			Trace.out("retStr = " + retStr);
			while (retBegIndex != -1) {
				int retEndIndex = retStr.indexOf(RETURN_ENDTAG);
				Trace.out("retEndIndex = " + retEndIndex);

				String nameValuePair = retStr.substring(RETURN_BEGTAG.length(), retEndIndex);
				Trace.out("nameValuePair = " + nameValuePair);

				// Splitting on "=" drops trailing empty parts, so "flag=" gives ["flag"] and is
				// stored as "". "p=a=b" gives three parts, and only "a" is kept as the value.
				String[] nameValue = nameValuePair.split("=");
				if (nameValue.length == 1) {
					// name without a value
					m_returnMap.put(nameValue[0], "");
				} else {
					m_returnMap.put(nameValue[0], nameValue[1]);
				}

				retStr = retStr.substring(retEndIndex + RETURN_ENDTAG.length());
				retBegIndex = retStr.indexOf(RETURN_BEGTAG);
				if (retBegIndex != -1) {
					retStr = retStr.substring(retBegIndex);
				}
				Trace.out("retBegIndex = " + retBegIndex + ", retStr = " + retStr);
			}
		}

		// extract exception message
		int exBegIndex = result.indexOf(EXCEPTION_BEGTAG);
		Trace.out("exBegIndex = " + exBegIndex);
		if (exBegIndex != -1) {
			// Only the first EXCEPTION element is read.
			int exEndIndex = result.indexOf(EXCEPTION_ENDTAG);
			m_exMsg = result.substring(exBegIndex + EXCEPTION_BEGTAG.length(), exEndIndex);
		}
	}

	public ActionStatus getStatus() {
		return m_status;
	}

	public boolean isSuccess() {
		return (m_status == ActionStatus.SUCCESS);
	}

	public boolean isWarning() {
		return (m_status == ActionStatus.WARNING);
	}

	/**
	 * Returns a new array in output order.
	 */
	public String[] getOutput() {
		return m_output.toArray(new String[m_output.size()]);
	}

	/**
	 * Joins outputs with the line separator and adds none at the end; ["a","b"] becomes "a" + LSEP
	 * + "b", and an empty list gives "".
	 */
	public String getAllOutputs() {
		StringBuffer sb = null;
		for (String out : m_output) {
			if (sb == null) {
				sb = new StringBuffer(out);
			} else {
				sb.append(LSEP + out);
			}
		}

		return (sb == null ? "" : sb.toString());
	}

	public String getExceptionMessage() {
		return m_exMsg;
	}

	/**
	 * Returns the internal map itself, so changes made by the caller show in this result.
	 */
	public Map<String, String> getReturnValues() {
		return m_returnMap;
	}

	public static String generateStatus(ActionStatus status) {
		return STATUS_BEGTAG + status.toString() + STATUS_ENDTAG;
	}

	/**
	 * Null arguments become empty ARG elements. For example, ("F","K",true,"x",null) yields
	 * <OUTPUT><FACILITY>F</FACILITY><KEY>K</KEY><PRINTKEY>true</PRINTKEY><ARG>x</ARG><ARG></ARG></OUTPUT>.
	 */
	public static String generateOutput(String facility, String key, boolean printKey, String ... args) {
		StringBuilder retVal = new StringBuilder(OUTPUT_BEGTAG + OUTPUT_FACILITY_BEGTAG + facility
				+ OUTPUT_FACILITY_ENDTAG);
		retVal.append(OUTPUT_KEY_BEGTAG + key + OUTPUT_KEY_ENDTAG);
    retVal.append(OUTPUT_PRINTKEY_BEGTAG + String.valueOf(printKey) + OUTPUT_PRINTKEY_ENDTAG);
		for (String arg : args) {
			retVal.append(OUTPUT_ARG_BEGTAG + (arg == null ? "" : arg) + OUTPUT_ARG_ENDTAG);
		}

		retVal.append(OUTPUT_ENDTAG);

		return retVal.toString();
	}

	public static String generateEMOutput(String fieldName, String fieldValue) {
		StringBuilder retVal = new StringBuilder();
		retVal.append(String.format(CAPS_OUTPUT_BODY, fieldName, fieldValue));
		return retVal.toString();
	}

	public static String generateEMOutput(int index, String outputBody) {
		StringBuilder retVal = new StringBuilder();
		retVal.append(OUTPUT_BEGTAG + String.format(CAPS_OUTPUT_HEADER, index, outputBody) + OUTPUT_ENDTAG);
		return retVal.toString();
	}

	/**
	 * Writes a status element followed by one OUTPUT element per message; these have no FACILITY,
	 * so the constructor stores them as raw text.
	 */
	private static String generateStatusOutput(ActionStatus status, String... outMsgs) {
		StringBuilder retVal = new StringBuilder(generateStatus(status));
		for (String outMsg : outMsgs) {
			retVal.append(OUTPUT_BEGTAG + outMsg + OUTPUT_ENDTAG);
		}

		return retVal.toString();
	}

	public static String genExceptionOutput(String... excptMsgs) {
		return generateStatusOutput(ActionStatus.EXCEPTION, excptMsgs);
	}

	public static String genSuccessOutput(String... outMsgs) {
		return generateStatusOutput(ActionStatus.SUCCESS, outMsgs);
	}

	public static String genWarningOutput(String... warningMsgs) {
		return generateStatusOutput(ActionStatus.WARNING, warningMsgs);
	}

	/**
	 * Skips null or blank values; each remaining value should have the form name=value for the
	 * constructor's return map.
	 */
	public static String genSuccessRetValue(String... retValues) {
		StringBuilder retVal = new StringBuilder(generateStatus(ActionStatus.SUCCESS));
		for (String val : retValues) {
			if ((val != null) && (val.trim().length() != 0)) {
				retVal.append(RETURN_BEGTAG + val + RETURN_ENDTAG);
			}
		}

		return retVal.toString();
	}

	/**
	 * Produces the element that the constructor reads into getExceptionMessage.
	 */
	public static String genStackTrace(String stackTrace) {
		return EXCEPTION_BEGTAG + stackTrace + EXCEPTION_ENDTAG;
	}
}
