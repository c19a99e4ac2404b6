/*
 * Runs as a background thread that asks the RepositoryManager singleton every five seconds to
 * re-evaluate whether the repository is open. It records the time of each pass. It prints a
 * console message only when the open/closed state flips. Calling stopRepositoryThread, or
 * interrupting the sleep, ends the loop after the current pass. Any other exception is printed and
 * the loop carries on.
 */
package oracle.rat.tfa;

import java.util.Date;

import oracle.rat.tfa.util.Output;

public class RepositoryChecker extends Thread{
	private boolean stopThread = false;
	private Date lastRepositoryThreadRun = null;
	
	public void run(){
		Thread.currentThread().setName("RepositoryChecker");
		// The two flags always hold opposite values after the first pass, so each transition is
		// printed once and repeats stay trace-only.
		boolean printRepoOpen = true;
		boolean printRepoClosed = true;
		while(!stopThread){
			try{
				sleep(5000L); 
				Output.printTrace("RepositoryChecker Started...", 3);
				// Stamped before the check, so it reflects the pass start even if the check
				// throws.
				lastRepositoryThreadRun = new Date();				
				if (RepositoryManager.getInstance().checkRepositoryIsOpen()){		
					Output.printTrace("Repository is Open", 3);
					if (printRepoOpen){
						Output.print("Repository is Open");
						printRepoOpen = false;
						printRepoClosed = true;
					}					
				} else {
					Output.printTrace("Repository is Full and Closed", 3);
					if (printRepoClosed){
						Output.print("Repository is Full and Closed");
						printRepoOpen = true;
						printRepoClosed = false;
					}
				}
			} catch (InterruptedException e) {
				Output.printTrace("Caught Interrupt Signal in RepositoryChecker", 3);
				stopThread = true;
			} catch (Exception e){
				Output.print("Exception in RepositoryChecker : " + e.getMessage());
				e.printStackTrace();
			}
		}		
	}
	
	public void stopRepositoryThread(){
		stopThread = true;
	}
	
	public Date getLastRepositoryThreadRun(){
		return this.lastRepositoryThreadRun;
	}
	
	public static void main(String[] args){
		RepositoryChecker rc = new RepositoryChecker();
	}

}
