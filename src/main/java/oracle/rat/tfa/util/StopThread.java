/*
 * Interrupts a thread registered under a name in Global.activeThreads and waits for it to end, and
 * main takes that name from args[0].
 */
package oracle.rat.tfa.util;

import oracle.rat.tfa.analysis.Globals.Global;

public class StopThread {

	private String threadName;

	public StopThread(){

	}

	public StopThread(String threadName) {
		this.threadName = threadName;
	}

	public void stop(){
		try {
			// If the name is not in the map, get returns null, the resulting exception is printed
			// to stdout and nothing is stopped.
			System.out.println(Global.activeThreads.get(threadName).getName());
			Global.activeThreads.get(threadName).interrupt();
			Global.activeThreads.get(threadName).join();

		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	public static void main(String[] args) {

		System.out.println("ID = " + args[0]);
		System.out.println("TraceOn=" + Global.tracingOn);

		StopThread stopThread = new StopThread(args[0]);
		stopThread.stop();

	}

}
