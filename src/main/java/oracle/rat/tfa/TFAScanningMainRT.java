/*
 * Thread that starts real-time tailing: it waits until InstanceMonitor reports a running instance,
 * then walks the stored ScanFileEntity records, looks up the matching FileEntity for each one, and
 * starts a DriverClassMT worker tagged RT for each file that passes the filters. Records whose
 * file is missing from the store or from disk, or that are filtered out for good, are collected
 * and deleted after the cursor is closed. The run then polls every five seconds until no worker is
 * alive, and stopRTScanner or an interrupt makes it call interruptRTScan on each worker.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.io.File;
import java.util.Vector;

import oracle.rat.tfa.analysis.DriverClassMT;
import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.ScanFileEntity;
import oracle.rat.tfa.singletons.AllSearchStrings;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.MatchDates;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Utilities;

public class TFAScanningMainRT extends Thread {

	private String[] args;

	public TFAScanningMainRT() {
	}

	public TFAScanningMainRT(String args[]) {
		this.args = args;
	}

	/**
	 * Set by stopRTScanner or by an interrupt during the wait loop; the loop then interrupts every
	 * slot that holds a thread.
	 */
	private boolean stopThreads = false;

	/**
	 * Returns a longer copy whose extra slots are null; for example, 5 grown to 10 gives free
	 * indexes 5 to 9.
	 */
	private Thread[] expandThreads(Thread[] threads, int size) {
		Thread[] newThreads;
		newThreads = new Thread[size];
		System.arraycopy(threads, 0, newThreads, 0, threads.length);
		return newThreads;

	}

	/**
	 * Facility tag passed with each trace line from this scanner.
	 */
	private String printfac = "SCAN";

	@Override
	public void run() {

		Thread threads[];
		Integer max_threads = 5;
		EntityCursor<ScanFileEntity> scanFileCursor = null;

		Utilities u = new Utilities();
		Output out = new Output();

		threads = new Thread[max_threads.intValue()];

		LogFile log = null;

		try {

			log.writeLog("RT SCAN: Start : " + u.getDateTime());
			out.printTrace("RT SCAN: Start : " + u.getDateTime(), printfac, 3);
			out.print("Scanner Start : " + u.getDateTime());

			MatchDates matchedDates = MatchDates.getInstance();

			Vector<ScanFileEntity> allFiles = new Vector<ScanFileEntity>();

			Vector sStrings = null;

			out.printTrace("RT SCAN: Loading All Seach Strings", printfac, 3);
			sStrings = (AllSearchStrings.getInstance()).getSearchStrings();
			out.printTrace("RT SCAN: Completed Loading All Seach Strings", printfac, 3);

			// Wait until at least one instance is up

			while (InstanceMonitor.instances.size() == 0) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					return;
				}
			}

			// Process the files recorded in the scan entities

			CursorConfig cursorConfig = new CursorConfig();
			// Lets the cursor read records that other transactions have not yet committed.
			cursorConfig.setReadUncommitted(true);
			scanFileCursor = DbManager.getInstance().getEntityStore()
					.getPrimaryIndex(String.class, ScanFileEntity.class).entities(null, cursorConfig);
			try {
				// Names are collected here and deleted only after the cursor is closed, not while
				// iterating.
				Vector<String> scanFilesToRemove = new Vector<String>();
				for (ScanFileEntity scanFileEnt : scanFileCursor) {
					boolean found = false;
					FileEntityDA fda = new FileEntityDA();

					// The primary index is keyed by file name, so a scan record whose name has no
					// FileEntity is stale and is marked for removal.
					FileEntity file = fda.pIdx.get(scanFileEnt.getFileName());
					if (file == null) {
						scanFilesToRemove.add(scanFileEnt.getFileName());
						continue;
					}

					boolean shouldTrim = file.isTrimFile;

					out.printTrace("Found File in database: " + file.getFileName() + " -- Size: " + file.getFileSize()
							+ " -- Last Modified: " + file.getLastModified().toString() + " -- Lines: "
							+ file.getNumberOfLines() + " -- Type: " + file.getType(), printfac, 3);

					out.printTrace("Check if we want to Tail this file", printfac, 3);

					// For non-CRS files only tail the current alert log of a running instance

					if (file.getComponent() != null && !file.getComponent().equalsIgnoreCase("crs")) {

						if (InstanceMonitor.instances.contains(file.getInstance())) {

							String shortname = "alert_" + file.getInstance() + ".log";

							if (file.getShortName().equals(shortname)) {
								// Yes, this is the alert log for the instance
								// so proceed to process it

							} else {
								// No, this is not an alert log for the instance
								// so remove it from the list of files to process

								out.printTrace("Not tailing alert log " + file.getFileName() + " since inactive",
										printfac, 3);
								scanFilesToRemove.add(scanFileEnt.getFileName());

								continue;
							}

						} else {

							// Instance is down, so skip this file

							log.writeLog("Not tailing alert log " + file.getFileName() + " since instance "
									+ file.getInstance() + " is not running");

							continue;
						}
					}

					// Files whose path contains asmcmd or asmtool are dropped from the scan list.
					if (file.getFileName().contains("asmcmd") || file.getFileName().contains("asmtool")) {
						scanFilesToRemove.add(scanFileEnt.getFileName());
						continue;
					}

					File checkFile = new File(scanFileEnt.getFileName());

					// Records for files no longer on disk are removed.
					if (!checkFile.exists()) {
						scanFilesToRemove.add(scanFileEnt.getFileName());
						continue;
					}

					// Trim-flagged files are skipped but their scan record is kept.
					if (shouldTrim == false) {
						log.writeLog("SCAN: File to process: " + file.getFileName() + " : " + file.getInstance());
					} else {
						continue;
					}

					// Finished workers are never reused here; only empty slots are taken.
					for (int i = 0; i < threads.length; i++) {
						if (threads[i] == null) {
							threads[i] = new DriverClassMT(file, sStrings, matchedDates, "RT");
							threads[i].start();
							out.printTrace("Started New Thread : " + threads[i].getName(), printfac, 3);
							found = true;
							break;
						}
					}

					// No free slot: grow the thread array and use one of the new slots
					if (found == false) {

						Integer current_len = threads.length;
						Integer new_len = current_len + 5;

						out.printTrace("All threads were started :: Expanding array to : " + new_len, printfac, 3);

						threads = expandThreads(threads, new_len);

						for (int i = 0; i < threads.length; i++) {

							if (threads[i] == null) {
								threads[i] = new DriverClassMT(file, sStrings, matchedDates, "RT");
								threads[i].start();
								out.printTrace("Started New Thread : " + threads[i].getName(), printfac, 3);
								found = true;
								break;
							}
						}
					}

				}

				scanFileCursor.close();

				if (scanFilesToRemove.size() > 0)
					ScanFileEntity.deleteScanEntities(scanFilesToRemove);

			} catch (Exception e) {
				e.printStackTrace();
			}

			/* We need to wait for the threads to end */

			Boolean pause = true;
			Integer cnt = 0;

			// Same wait as above: count the live workers each pass and stop on the first pass with
			// none alive.
			while (pause) {
				try {
					for (int i = 0; i < threads.length; i++) {

						if (stopThreads == true && threads[i] != null) {
							out.printTrace("Waiting for Real Time Scanner to stop...", printfac, 3);
							((DriverClassMT) threads[i]).interruptRTScan();
						}

						if (threads[i] != null && threads[i].isAlive()) {
							out.printTrace("Thread :: " + threads[i].getName() + " is Alive", printfac, 4);
							cnt++;
						}
					}

					if (cnt == 0) {
						pause = false;
					}

					out.printTrace("Threads Still runnning", printfac, 4);
					cnt = 0;
					// Static Thread.sleep inherited by this class; an interrupt here is caught
					// below and only sets the stop flag.
					sleep(5000);
				} catch (InterruptedException e) {
					out.printTrace(
							"Received Message to shutdown through Interrupt - waiting for Threads to stop", printfac,
							3);
					stopThreads = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			out.printTrace("RT SCAN: Finish : " + u.getDateTime(), printfac, 3);
			out.print("Scanner Finish : " + u.getDateTime());
		}
	}

	/**
	 * Only sets the flag; the wait loop in run does the interrupting and keeps waiting until every
	 * worker has ended.
	 */
	public void stopRTScanner() {
		Output.printTrace("Stopping Real Time Scanner", printfac, 3);
		stopThreads = true;
	}

	public static void main(String[] args) {

		// The scanner is wrapped in another Thread and is not joined, so its run executes on that
		// outer thread and main returns at once.
		new Thread(new TFAScanningMainRT(args)).start();

	}
}
