/*
 * Runs one on-demand scan: ScanFileListXMLReader fills a list of files and says whether the whole
 * inventory is wanted, search strings are loaded, and each file that is kept is handed to a
 * DriverClassMT worker in a pool of five thread slots. The run then polls every five seconds until
 * no worker is alive, writes the XML dumps, and marks the calling Action complete. stopODScanner
 * or an interrupt of the running thread sets a shared flag, and the wait loop then asks each
 * worker to stop. main runs a scan on its own thread, joins it, and then calls each entity dump.
 */
package oracle.rat.tfa;

import java.io.File;
import java.util.Vector;

import com.sleepycat.persist.EntityCursor;

import oracle.rat.tfa.analysis.DriverClassMT;
import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.DatabaseParameter;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.singletons.AllSearchStrings;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.singletons.MatchDates;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.Utilities;
import oracle.rat.tfa.xml.DumpXml;
import oracle.rat.tfa.xml.ScanFileListXMLReader;

public class TFAScanningMainOD implements Runnable {

	private String[] args;
	/**
	 * Set only by the Action constructor; with the args constructor it stays null, and the finally
	 * block in run then has no Action to complete.
	 */
	private Action callingAction;
	private String tfaHome = "";
	private String srFileDir = "";
	/**
	 * Written by stopODScanner or by the interrupt handler in run, and read by the final wait
	 * loop, which then calls interruptODScan on every slot that holds a thread.
	 */
	private boolean stopThreads = false;

	public TFAScanningMainOD(Action callingAction) {
		this.callingAction = callingAction;

	}

	/**
	 * The args must be empty, in which case defaults are used, or hold at least two entries, since
	 * both args[0] and args[1] are read.
	 */
	public TFAScanningMainOD(String[] args) {
		this.args = args;

		if (args.length == 0) {
			tfaHome = "C:/tfa_home/";
			srFileDir = "C:/tfa_home/";
		} else {
			tfaHome = args[0];
			srFileDir = args[1];
		}

		// Called before the three paths below are set, so they are built from whatever
		// Properties.resourcesDir holds after this call.
		Properties.getInstance(srFileDir);

		Properties.fileTypesXml = Properties.resourcesDir + File.separator + "file_type_patterns.xml";
		Properties.datePatternsXml = Properties.resourcesDir + File.separator + "date_patterns.xml";
		Properties.extensionsFile = Properties.resourcesDir + File.separator + "ignore_extensions.txt";
	}

	/**
	 * Copies the slots into a larger array and leaves the new tail null, so a null check finds it
	 * free; for example, 5 slots grown to 10 leave indexes 5 to 9 empty. size must not be below
	 * threads.length, or arraycopy throws.
	 */
	private Thread[] expandThreads(Thread[] threads, int size) {
		Thread[] newThreads;
		newThreads = new Thread[size];
		System.arraycopy(threads, 0, newThreads, 0, threads.length);
		return newThreads;
	}

	@Override
	public void run() {

		Thread threads[];
		// Fixed pool size: at most five DriverClassMT workers run at once, because a finished slot
		// is reused rather than the array growing.
		Integer max_threads = 5;

		Utilities u = new Utilities();
		Output out = new Output();

		threads = new Thread[max_threads.intValue()];

		LogFile log = null;

		boolean started = false;
		try {

			log.writeLog("OD SCAN: Start : " + u.getDateTime());
			out.printTrace("OD SCAN: Start : " + u.getDateTime(), 3);

			Vector<FileEntity> files = new Vector<FileEntity>();

			MatchDates matchedDates = null;

			boolean doAllFiles = false;

			// Read the scan file list; the result tells whether all files are to be scanned
			out.printTrace("About to read files XML", 3);
			// Fills files in place and returns true when every file in the store should be
			// scanned.
			doAllFiles = ScanFileListXMLReader.processXML(files);

			if (doAllFiles) {
				out.printTrace("Set to do ALL files", 3);
			} else {
				out.printTrace("Not Set to do ALL files", 3);
			}

			// Nothing to do: no ALL request and an empty list, so the run ends before any search
			// strings are loaded.
			if (doAllFiles == false && files.size() == 0) {

				log.writeLog("SCAN: Exiting due to lack of files to process");
				return;
			}

			Vector sStrings = new Vector();
			out.printTrace("OD SCAN: Loading All Seach Strings", 3);
			sStrings = (AllSearchStrings.getInstance()).getSearchStrings();
			out.printTrace("OD SCAN: Completed Loading All Seach Strings", 3);

			// Scan every file in the global scan list

			if (doAllFiles) {

				try {
					// ALL is every file of the inventory, as in TFAScanningMain
					Global.scanFileList.clear();
					// The whole FileEntity store is copied into Global.scanFileList and the cursor
					// is closed before any worker starts.
					EntityCursor<FileEntity> filesCur = DbManager.getInstance().getAllEntities(FileEntity.class).entities();
					for (FileEntity file : filesCur)
						Global.scanFileList.add(file);
					filesCur.close();
					for (FileEntity file : Global.scanFileList) {
						boolean found = false;

						// Files flagged for trimming are skipped and never get a worker.
						boolean shouldTrim = file.isTrimFile;

						out.printTrace("Found File in database: " + file.getFileName() + " -- Size: "
								+ file.getFileSize() + " -- Last Modified: " + file.getLastModified().toString()
								+ " -- Lines: " + file.getNumberOfLines(), 3);

						if (file.getType() == null) {
							out.printTrace("File has a null fileType cannot process", 2);
							continue;
						}

						out.printTrace("Check if we want to Scan this file", 3);

						if (shouldTrim == false) {
							log.writeLog("SCAN: File to process: " + file.getFileName());
						} else {
							continue;
						}

						// First pass: take the first empty slot, if there is one.
						for (int i = 0; i < threads.length; i++) {
							if (threads[i] == null) {
								threads[i] = new DriverClassMT(file, sStrings, matchedDates, "OD");
								threads[i].start();
								out.printTrace("Started New Thread : " + threads[i].getName(), 3);
								found = true;
								break;
							}
						}

						// All slots are in use: wait until one of the threads has finished
						while (found == false) {
							out.printTrace("All threads were started", 3);

							for (int i = 0; i < threads.length; i++) {

								if (!threads[i].isAlive()) {
									out.printTrace("THR: " + i + " is not alive", 3);
									threads[i] = new DriverClassMT(file, sStrings, matchedDates, "OD");
									threads[i].start();
									out.printTrace("Started Again for Thread : " + threads[i].getName(), 3);
									found = true;
								} else {
									out.printTrace("THR: " + i + " was alive", 3);
								}

								if (found == true) {
									// Pushes i past the end to leave the for loop once a finished
									// slot has been reused.
									i = threads.length + 4;
								}

							}

							// Sleeps only when every slot was still alive, then checks all five
							// again.
							if (found == false) {
								out.printTrace("Sleeping for 5 seconds", 3);
								Thread.sleep(5000);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {

				try {

					// Scan only the files read from the XML
					for (FileEntity file : files) {
						// Reset for each file, so each file waits until it has its own slot.
						started = false;

						log.writeLog("SCAN: File to process: " + file.getFileName());

						for (int i = 0; i < threads.length; i++) {
							if (threads[i] == null) {
								threads[i] = new DriverClassMT(file, sStrings, matchedDates, "OD");
								threads[i].start();
								started = true;
								break;
							}
						}

						while (started == false) {
							for (int i = 0; i < threads.length; i++) {

								if (!threads[i].isAlive()) {
									threads[i] = new DriverClassMT(file, sStrings, matchedDates, "OD");
									threads[i].start();
									started = true;
									break;
								}
							}

							// This sleep also runs after a worker has just been started, so each
							// file that had to wait for a slot adds at least five seconds.
							Thread.sleep(5000);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/* We need to wait for the threads to end */

			Boolean pause = true;
			// Number of workers found alive in the current pass; it is reset after each pass, and
			// the loop ends on the first pass that counts zero.
			Integer cnt = 0;

			while (pause) {
				try {
					for (int i = 0; i < threads.length; i++) {

						// Once the flag is set, every non-null slot is interrupted on every pass,
						// including threads that have already finished.
						if (stopThreads == true && threads[i] != null) {
							out.printTrace("Waiting for On Demand Scanner to complete...", 3);
							((DriverClassMT) threads[i]).interruptODScan();
						}

						if (threads[i] != null && threads[i].isAlive()) {
							out.printTrace("Thread :: " + threads[i].getName() + " is Alive", 3);
							cnt++;
						}
					}

					if (cnt == 0) {
						pause = false;

					}

					out.printTrace("Threads Still runnning", 3);
					cnt = 0;
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					out.printTrace("Received Message to shutdown through Interrupt - waiting for Threads to stop", 3);
					stopThreads = true;
				}
			}
			DumpXml.DumpAllXml();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			log.writeLog("SCAN: Finish : " + u.getDateTime());

			// Complete the Action and then store it, so that it is persisted in its completed
			// state.
			if (callingAction != null) {
				callingAction.setActionComplete();
				callingAction.store();
			}

			out.print("************** COMPLETE ****************");
		}
	}

	public void stopODScanner() {
		Output.printTrace("Stopping On Demand Scanner", 3);
		stopThreads = true;
	}

	public static void main(String[] args) {
		// A Runnable wrapped in a new Thread; join makes the dumps below wait until the scan and
		// its own XML dump are done.
		Thread thread = new Thread(new TFAScanningMainOD(args));

		thread.start();
		try {
			thread.join();
		} catch (Exception e) {
			e.printStackTrace();

		}

		InstanceStartup.dumpToOracle();
		InstanceShutdown.dumpToOracle();
		DatabaseParameter.dumpToOracle();
		DatabaseGeneralError.dumpToOracle();
		Generic.dumptoOracle();
		DumpXml.DumpAllXml();

	}
}
