package oracle.rat.tfa.analysis.Globals;

/**
 * Scan state of the general error handler: the trace file named by the last "Errors in file"
 * line, kept until the error that follows it is stored.
 */
public class hAlrtDbGenErr extends GlobalWrapper
{
	/**
	 * Replaced by each "Errors in file" line, so an error takes the file most recently named.
	 */
	private String fileName;
	private String paramValue;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
