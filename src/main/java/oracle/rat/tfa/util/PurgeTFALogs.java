/*
 * Runs as a background thread that prunes log files in the directory named by Properties.logDir.
 * Among files starting with "tfa." and, separately, files starting with "syserrorout.", it keeps
 * at most Global.getMaxLogCount() of each and deletes the oldest first. Before the second listing,
 * the system error log is switched to a new dated file once it grows past Global.getMaxLogSize().
 * Any exception is caught and traced, so one failed pass ends quietly instead of propagating out
 * of the thread.
 */
package oracle.rat.tfa.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Date;

import oracle.rat.tfa.analysis.Globals.Global;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.PrefixFileFilter;

public class PurgeTFALogs extends Thread {
	private int logAge = 15;
	private Date lastRun = null;

	public PurgeTFALogs() {
	}

	public void setLogAge(int l) {
		logAge = l;
	}

	public int getLogAge() {
		return logAge;
	}

	public void setLastRun(Date d) {
		lastRun = d;
	}

	public Date getLastRun() {
		return lastRun;
	}

	public void run() {
		setName("PurgeTFALog");
		Output.printTrace("Thread PurgeTFALog Started...", 3);

		// Stamped before any file work, so lastRun records each attempt even when purging then
		// fails.
		lastRun = new Date();

		try {
			File logdir = new File(Properties.logDir);
			if (logdir.exists()) {
				File[] files = logdir.listFiles((FilenameFilter) new PrefixFileFilter("tfa.", IOCase.SENSITIVE));
				// A max count of zero or less turns count-based purging off; e.g. 20 matching
				// files with a max of 15 gives remove = 5.
				if (Global.getMaxLogCount() > 0 && files.length > Global.getMaxLogCount()) {
					// The comparator sorts by ascending modification time, so the files at the
					// lowest indexes are the oldest and are deleted first.
					Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
					int remove = files.length - Global.getMaxLogCount();
					for (int i = 0; i < remove; i++) {
						Output.print("Removing TFA Trace Log " + files[i].getName() + ", Last Modified on "
								+ new Date(files[i].lastModified()));
						// A failed delete is only reported; the loop goes on with the next file.
						if (!files[i].delete()) {
							Output.print("Unable to remove TFA Trace Log " + files[i].getName());
						}
					}
				}

				// For Exception Log Files
				if ((Global.getMaxLogSize() > 0 && Properties.sysLogFile != null)
						&& (new File(Properties.sysLogFile).length() > Global.getMaxLogSize())) {
					// Rotation only changes the name in Properties; the listing below runs
					// afterwards and counts every "syserrorout." file then present.
					Properties.setSysLogFile("syserrorout." + Properties.getCurrentDate());
				}
				File[] exFiles = logdir.listFiles((FilenameFilter) new PrefixFileFilter("syserrorout.",
						IOCase.SENSITIVE));
				if (Global.getMaxLogCount() > 0 && exFiles.length > Global.getMaxLogCount()) {
					Arrays.sort(exFiles, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
					int remove = exFiles.length - Global.getMaxLogCount();
					for (int i = 0; i < remove; i++) {
						Output.print("Removing TFA Syserrorout Log " + exFiles[i].getName() + ", Last Modified on "
								+ new Date(exFiles[i].lastModified()));
						if (!exFiles[i].delete()) {
							Output.print("Unable to remove TFA Syserrorout Log " + exFiles[i].getName());
						}
					}
				}
			}
		} catch (Exception e) {
			// Catching Exception here keeps an error from leaving run uncaught.
			e.printStackTrace();
			Output.printTrace("Exception in Thread PurgeTFALogs", 1);
		}

	}
}
