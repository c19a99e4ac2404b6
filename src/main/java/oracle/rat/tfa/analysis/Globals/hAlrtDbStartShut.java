package oracle.rat.tfa.analysis.Globals;

import java.util.Date;

import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;

/**
 * Scan state of the startup and shutdown handler for one alert log: the last startup and
 * shutdown found ("TRUE"/"FALSE") and the time of the first handled line.
 */
public class hAlrtDbStartShut extends GlobalWrapper
{
	/**
	 * Kept as "TRUE"/"FALSE" strings, the same form the other scan states use.
	 */
	private String foundStartup = "FALSE";
	private String foundShutdown = "FALSE";
	private InstanceStartup startup;
	private InstanceShutdown shutdown;
	/**
	 * Null until set. The setter always replaces it, so keeping only the first handled line's time
	 * is up to the caller.
	 */
	private Date firstTimestamp;

	public String getFoundStartup() {
		return foundStartup;
	}

	public void setFoundStartup(String foundStartup) {
		this.foundStartup = foundStartup;
	}

	public String getFoundShutdown() {
		return foundShutdown;
	}

	public void setFoundShutdown(String foundShutdown) {
		this.foundShutdown = foundShutdown;
	}

	public InstanceStartup getStartup() {
		return startup;
	}

	public void setStartup(InstanceStartup startup) {
		this.startup = startup;
	}

	public InstanceShutdown getShutdown() {
		return shutdown;
	}

	public void setShutdown(InstanceShutdown shutdown) {
		this.shutdown = shutdown;
	}

	public Date getFirstTimestamp() {
		return firstTimestamp;
	}

	public void setFirstTimestamp(Date firstTimestamp) {
		this.firstTimestamp = firstTimestamp;
	}
}
