package oracle.rat.tfa.analysis.Globals;

/**
 * Scan state of the parameter handler: "TRUE" while the lines of a startup's list of
 * non-default parameters are read, else "FALSE".
 */
public class hAlrtDbParam extends GlobalWrapper
{
	/**
	 * Starts as "FALSE", so parameter lines reach the handler only after a startup's header sets
	 * it.
	 */
	private String paramValue = "FALSE";

	@Override
	public String getParamValue() {
		return paramValue;
	}

	/** The same for every event id, so the parameter lines after the header reach the handler. */
	@Override
	public String getParamValue(String eventId) {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
