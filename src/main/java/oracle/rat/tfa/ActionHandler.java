package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.entitykey.ActionKey;
import oracle.rat.tfa.receiver.ProcessCollection;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

/**
 * Polls the Action store every two seconds and dispatches each REQUESTED action by name.
 * Long-running work runs on separate threads, and up to ten of them are tracked in ActionThreads.
 */
public class ActionHandler implements Runnable {
	private  Integer numthreads=10;
	private  Thread[] ActionThreads = new Thread[numthreads];

	/**
	 * Copies t into a larger array. size must be at least t.length or arraycopy throws.
	 */
	private  Thread[] expandThreads(Thread[] t, int size) {

		Thread[] expanded = new Thread[size];
		System.arraycopy(t, 0, expanded, 0, t.length);
		return expanded;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {

		int run = 1;
		Transaction txn = null;
		CursorConfig cc = new CursorConfig();
		// Uncommitted reads let the scan see actions written by other transactions without waiting
		// on their locks.
		cc.setReadUncommitted(true);
		EntityCursor<Action> cur = null;

		PrimaryIndex<ActionKey, Action> pi = DbManager.getInstance()
				.getEntityStore()
				.getPrimaryIndex(ActionKey.class, Action.class);

		Output.printTrace("Action Handler Thread Started",3);

		while (run != 0) {

			// Iterate through Action Requests

			txn = DbManager.getInstance().getEnvironment()
					.beginTransaction(null, null);
			// A new transaction and cursor are opened on every pass and closed and committed at
			// the end of it. If an exception escapes the pass, the finally block closes the cursor
			// and aborts the transaction.
			cur = pi.entities(txn, cc);

			try {

				for (Action actionObj : cur) {
					try {
					if (actionObj.getActionStatus().equalsIgnoreCase("REQUESTED")) {

						Output.printTrace("We have an Action to Process",3);
						Output.printTrace("Action is : " + actionObj.getActionName(),3);

						if (actionObj.getActionName().trim().equalsIgnoreCase("runinventory")) {

							Output.printTrace("Action to Process : runinventory",3);

							int threadnumber = getThreadSlot();
							Output.printTrace("Return from getThread for new Inventory Run " + threadnumber,3);

							if (threadnumber != -1) {

								// Got a free thread so start the managed
								// collection

								// launch the collection, a possibly blocking
								// operation.

								try {

									// The status is stored as RUNNING before the worker starts, so
									// the next poll does not dispatch the same action again.
									actionObj.setActionStatus("RUNNING");
									actionObj.store();

									Output.printTrace("ActionClient : " + actionObj.getActionRequestClient(),3);
									Output.printTrace("ActionArgs :" + actionObj.getActionRequestArgs(),3);

									TFAInventoryManager m = new TFAInventoryManager(actionObj);

									Thread t = new Thread(m, "InventoryThread");

									// Only a null argument or exactly "-c" is published as the
									// global inventory thread. Other inventory runs are tracked
									// only in their slot.
									if(actionObj.getActionRequestArgs() == null ||actionObj.getActionRequestArgs().trim().equals("-c")){
										Global.inventoryManagerThread = m;
										Global.inventoryThread = t;
										Output.printTrace("Setting InventoryThread in Global",3);
									}

									t.start();

									ActionThreads[threadnumber] = t;
									Output.printTrace("Started Thread for new Inventory Run",3);
									
									// In offline mode the handler waits for the inventory to
									// finish, since the loop exits after this single pass.
									if(Global.offlineMode){
										t.join();
									}

								} catch (Exception ex) {
									ex.printStackTrace();

									actionObj.setActionFailed("Exception occurred");
									actionObj.store();

									continue;
								}

							} // end if threadnumber != -1
						} // end if action is inventory
						else if(actionObj.getActionName().equalsIgnoreCase("startrtscan")){
							
							Output.printTrace("Starting/Restarting the Real Time Scanner", 3);
							
							actionObj.setActionStatus("RUNNING");
							actionObj.store();
						
							TFAScanningMainRT t = Global.getRtScanThread();
							
							//If scanning is still active, wait for it to stop
							//Give it 1 minute and after that give up
							
							if(Global.rtScanRunning){
								Output.printTrace("Waiting for scanThread to stop by.... "+actionObj.getActionRequestClient(), 3);
								t.stopRTScanner();												
								
								// Thirty tries with a two-second sleep give about one minute for
								// the scanner to stop. After the last try the loop breaks and the
								// isAlive check below decides the outcome.
								Integer trynumber=1;
								while(t.isAlive()){
									
									if(trynumber>30){
										break;
									}
									
									Output.printTrace("Waiting for RT Scan Thread to Quit "+trynumber+"times", 3);
									Thread.sleep(2000);
									trynumber++;
								}
							}
							//If still alive set action to failed
							if(t != null && t.isAlive()){
								actionObj.setActionFailed("Unable to Stop RT Thread in a timely fashion");
								Output.printTrace("Failed to Start/Restart Thread for RT Scanner - Cannot stop Thread", 2);	
							}
							//Start the scanning thread
							else{
							// A fresh scanner object is created because a finished Thread cannot
							// be started again.
							TFAScanningMainRT t1=new TFAScanningMainRT();
							t1.start();
							Global.setRtScanThread(t1);							
							Global.setRtScanRunning(true);
							Output.printTrace("Started/Restarted Thread for RT Scanner", 3);	
							Output.printTrace("Started/Restarted RT Scanner for .... "+actionObj.getActionRequestClient(), 3);
							actionObj.setActionComplete();
							}
							actionObj.store();
							
							
						}
                    else if (actionObj.getActionName().equalsIgnoreCase("stoprtscan")){
							
							Output.printTrace("Stopping the Real Time Scanner", 3);
														
							actionObj.setActionStatus("RUNNING");
							actionObj.store();
							
							TFAScanningMainRT t = Global.getRtScanThread();
						
							
							//If scanning is still active, wait for it to stop
							//Give it 1 minute and after that give up
							
							if(Global.rtScanRunning){
								Output.printTrace("Waiting for scanThread to stop....", 3);
								t.stopRTScanner();												
								
								Integer trynumber=1;
								while(t.isAlive()){
									
									if(trynumber>30){
										break;
									}
									
									Output.printTrace("Waiting for RT Scan Thread to Quit "+trynumber+"times", 3);
									Thread.sleep(2000);
									trynumber++;
								}
							}
							//If still alive set action to failed
							if(t != null && t.isAlive()){
								actionObj.setActionFailed("Unable to Stop RT Thread in a timely fashion");
								Output.printTrace("Failed to Stop Thread for RT Scanner - Cannot stop Thread", 2);	
							}
							
							else{
							
								Global.setRtScanRunning(false);
								Output.printTrace("Stopped Thread for RT Scanner", 3);	
								Output.printTrace("Stopped RT Scanner for ... "+actionObj.getActionRequestClient(), 3);
								actionObj.setActionComplete();
							}
							actionObj.store();
							
							
						}
						
					
						else if (actionObj.getActionName().equalsIgnoreCase("donebuildingremotezip")) {

							Output.printTrace("Will collect remote zip now...",3);
							actionObj.setActionStatus("RUNNING");
							actionObj.store();
							DoZipTransfer d = new DoZipTransfer(actionObj);
							Thread t = new Thread(d, "ZipTransferThread");
							t.start();
							Output.printTrace("Started Thread for new Zip Transfer Run",3);
						}
						else if (actionObj.getActionName().equalsIgnoreCase("changerepositorysize")||actionObj.getActionName().equalsIgnoreCase("changerepositorydir")) {

							String arguments=actionObj.getActionRequestArgs();

							Output.printTrace("Arguments for change repository : "+arguments,3);
							//Now parse arguments and its values and apply
							actionObj.setActionStatus("RUNNING");
							actionObj.store();
							// Arguments are expected as "<dir> <size>", separated by a single
							// space. A missing size throws ArrayIndexOutOfBoundsException, and a
							// non-numeric size throws NumberFormatException. Either exception
							// is caught for this action, which is then marked failed.
							String[] stringarray=arguments.split(" ");
							String directory=stringarray[0];
							// "CURRENT" keeps the existing repository directory and changes only
							// the size.
							if(stringarray[0].equalsIgnoreCase("CURRENT")){
								RepositoryManager rm=RepositoryManager.getInstance();
								directory=rm.getDirectory();
							}
							long size=new Long(stringarray[1]);
							RepositoryManager.getInstance().changeRepository( directory,size);
							actionObj.setActionComplete();
							actionObj.store();
						}
						else if (actionObj.getActionName().equalsIgnoreCase("startdiagcollection") || actionObj.getActionName().equalsIgnoreCase("ziptracesfordates")) {

							Output.printTrace("Action to Process : startdiagcollection",3);
                            String actionReqArgs = actionObj.getActionRequestArgs();

							int threadnumber = getThreadSlot();
							Output.printTrace("Return from getThread for new DiagCollection run " + threadnumber,3);

							if (threadnumber != -1) {

								//  Got a free thread so start the on demand collection

								// launch the collection, a possibly blocking
								// operation.

								try {

									actionObj.setActionStatus("RUNNING");
									actionObj.store();

									// The thread group and thread name come from the last
									// ":"-separated token of the arguments. For example, "a:b: 42"
									// gives "42" and the thread name "Collection_42". With no
									// colon, the name stays "dummy".
									String threadName = "dummy";
									if (actionReqArgs != null) {
										String[] tokens = actionReqArgs.split(":");
										if (tokens.length > 1) {
											threadName = tokens[tokens.length-1].trim();
											Output.printTrace("DiagCollectionThread Id: " + threadName, 3);
										}
									}

									ThreadGroup diagCollectionThreadGroup = new ThreadGroup(threadName);
									Thread t = new Thread(diagCollectionThreadGroup, new DiagCollection(actionObj), "Collection_" + threadName);
									t.start();
									ActionThreads[threadnumber] = t;
									Output.printTrace("Started Thread for new DiagCollection Run",3);
								} catch (Exception ex) {
									ex.printStackTrace();

									actionObj.setActionFailed("Exception occurred");
									actionObj.store();
									continue;
								}
							} // end if threadnumber != -1
						} // end if action is DiagCollection
						
                else if (actionObj.getActionName().equalsIgnoreCase("runodscan")){
                    // process on demand scan
                    // change status to running
                    // start the od scan
                    if (Global.isOdScanOn() == false)
                    {   // od scan is disabled, set the status to failure, and advise reason in action
                        actionObj.setActionFailed("On Demand scan is disabled");
                        actionObj.store();
                        continue;
                    }
                    if (Global.isRtScanRunning())
                    {   
                    	// ensure not parallel scanning
                        actionObj.setActionFailed("Real Time scan is running");
                        actionObj.store();
                        continue;
                    }
                    Output.printTrace("Action to Process : OD Scan",3);

                    int threadNum = getThreadSlot();
                    Output.printTrace("Return from getThread for new Run OD Scan " + threadNum,3);

                        if (threadNum != -1) {

                            try {
                                actionObj.setActionStatus("RUNNING");
                                actionObj.store();

                                TFAScanningMainOD tOd = new TFAScanningMainOD(actionObj);
                                Thread t1 = new Thread(tOd, "ODscannerThr");
                                t1.start();
                                ActionThreads[threadNum] = t1;
                                Output.printTrace("Started Thread for OD Scanner", 3);
                            }
                            catch(Exception ex){
                                ex.printStackTrace();
    
                                actionObj.setActionFailed("Exception occurred");
                                actionObj.store();
                                continue;
                            }
                        }
                }
                else if (actionObj.getActionName().equalsIgnoreCase("processcollection")) {

					Output.printTrace("Unzip the collection and process it ...",3);
					actionObj.setActionStatus("RUNNING");
					actionObj.store();
					ProcessCollection pc = new ProcessCollection(actionObj);
					Thread t = new Thread(pc,"ProcessCollectionThread");
					t.start();
					Output.printTrace("Started thread for processing collection",3);
										
					
				}
				else if (actionObj.getActionName().equalsIgnoreCase("updatereceivers")) {
                    // do nothing
				}
				else if (actionObj.getActionName().equalsIgnoreCase("stopproducer")) {
					// do nothing
				}
				else if (actionObj.getActionName().equalsIgnoreCase("startmonitor")) {
					// do nothing
				}
				else if (actionObj.getActionName().startsWith("tfar_")) {
					// do nothing
				}
				else if (actionObj.getActionName().equalsIgnoreCase("removecollector")) {
					// do nothing
				}
				else {

					// An unrecognised name is marked failed so it is not retried on every poll.
					Output.printTrace("No matching Action name",2);
					actionObj.setActionFailed("Unknown action");
					actionObj.store();

				}

					} // end if action is REQUESTED
					} catch (RuntimeException ex4) {
						ex4.printStackTrace();
						actionObj.setActionFailed("Exception occurred");
						actionObj.store();
					}

				} // end for

				// The cursor is closed before the commit because a transaction cannot commit with
				// an open cursor.
				cur.close();

				cur = null;
				txn.commit();
				txn = null;

				// now sleep for 2 seconds
				Thread.sleep(2000);

				// check for interrupt
				if (Thread.interrupted()) {
					Output.printTrace("This Thread was Interrupted",2);
					run = 0;
					interruptAllThreads();
				}
			} catch (InterruptedException ex) {

				Output.printTrace("This Thread was Interrupted due to InterruptedException",2);
				run = 0;
				// pass on the interrupt to any remaining ActionThreads
				interruptAllThreads();

			} catch (Exception ex3) {

				ex3.printStackTrace();
				// continue - single exception not expected
			} finally {
				if (cur != null) {
					cur.close();
					cur = null;
				}
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
			// Offline mode handles a single pass, so any action still waiting for a slot or
			// arriving later is not processed.
			if(Global.offlineMode){
				run =0;
				Output.printTrace("Offline mode should only run one action.",3);
			}
		} // end while run != 0
	} // end run

	/**
	 * Returns the index of a free slot in ActionThreads, sleeping five seconds between scans until
	 * one appears.
	 */
	private int getThreadSlot() {

		int thread = -1;
		boolean freethread = false;

		// loop until a thread is found
		// an invoked thread that's finished (state == Terminated) is available
		// for re-use

		while (freethread == false) {

			// The loop variable is declared outside the for so the index it stops at is the one
			// returned. It is never -1, because the while loop only exits once a slot is found.
			for (thread = 0; thread < ActionThreads.length; thread++) {

				// A slot is free when it has never been used or its thread has TERMINATED.
				// Untracked threads such as zip transfer and process collection never occupy a
				// slot.
				if (ActionThreads[thread] == null || ActionThreads[thread].getState() == Thread.State.TERMINATED) {

					Output.printTrace("Got a thread",3);
					freethread = true;
					break;
				}
			}

			if (freethread == false) {

				// no freethreads so sleep for 5 seconds

				Output.printTrace("Did not get a thread on this loop",2);

				// This wait blocks the whole poll loop, including the open cursor and transaction,
				// until a tracked thread ends. The interrupt is caught and swallowed here, so an
				// interrupt during this wait does not stop the handler.
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		} // end while freethread

		Output.printTrace("Returning Thread .. Number is : " + thread,3);
		return thread;

	}

	/**
	 * Interrupts every tracked action thread. Empty slots and already finished threads are
	 * harmless to interrupt.
	 */
	private void interruptAllThreads() {

		Output.printTrace("Inside interruptAllThreads, ActionThreads count = " + ActionThreads.length,3);

		for (int i = 0; i < ActionThreads.length; i++) {

			Thread t = ActionThreads[i];
			Output.printTrace("Inside interruptAllThreads ... " + t,3);
			if (t != null) {

				Output.printTrace("Interrupting thread " + t.getName(),3);

				t.interrupt();

			}
		}
	}
}
