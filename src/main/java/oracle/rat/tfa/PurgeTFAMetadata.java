/*
 * Deletes DatabaseGeneralError records whose error time, and Action records whose completion time,
 * is at least purgePeriod days old. Each record type is scanned in its own transaction with a
 * read-uncommitted cursor over the entity store's primary index, and matching records are deleted
 * by key. The two blocks are independent: an exception in the first aborts only its transaction,
 * and the actions block still runs. Counts of deleted records are written to the log, and lastRun
 * records when the pass started.
 */
package oracle.rat.tfa;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.entitykey.ActionKey;
import oracle.rat.tfa.entity.entitykey.DatabaseGeneralErrorKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;

/**
 * Class to purge database errors and TFA Actions from Berkeley DB.
 */
public class PurgeTFAMetadata extends Thread {

	private Date lastRun = null;
	/**
	 * Retention in days; defaults to 7.
	 */
	private long purgePeriod = 7; //days

	public void setLastRun(Date lastRun) {
		this.lastRun = lastRun;
	}

	public Date getLastRun() {
		return lastRun;
	}

	public void setPurgePeriod(long purgePeriod) {
		this.purgePeriod = purgePeriod;
	}

	public long getPurgePeriod() {
		return purgePeriod;
	}

	public PurgeTFAMetadata() {

	}

	public PurgeTFAMetadata(long period) {
		this.purgePeriod = period;
	}


	public void run() {
		setName("PurgeTFAMetadata");
		Output.printTrace("Thread PurgeTFAMetadata Started...",3);
		EntityCursor<DatabaseGeneralError> cursor = null;
		Transaction txn = null;
		long eventsPurged = 0;

		// Seven days gives 604800 seconds; a period of zero or less falls back to that value.
		long purgePeriodInSeconds = purgePeriod * 24 * 60 * 60;
		if(purgePeriodInSeconds <= 0){
			purgePeriodInSeconds = 7 * 24 * 60 * 60;
		}

		lastRun = new Date();

		try {
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cursorConfig = new CursorConfig();
			// Lets the scan read records that other transactions have not yet committed.
			cursorConfig.setReadUncommitted(true);
			PrimaryIndex<DatabaseGeneralErrorKey, DatabaseGeneralError> dgePrimaryIndex = DbManager.getInstance().getEntityStore().getPrimaryIndex(DatabaseGeneralErrorKey.class, DatabaseGeneralError.class);
			cursor = dgePrimaryIndex.entities(txn, cursorConfig);
			try {
				Iterator<DatabaseGeneralError> it = cursor.iterator();
				while(it.hasNext()) {
					DatabaseGeneralError dge = it.next();
					Long occurredAtSeconds = dge.getErrorTimeObj().getTime();
					long todayInSeconds = Calendar.getInstance().getTimeInMillis();
					// Both times are in milliseconds despite the names, so dividing by 1000 gives
					// seconds; an error from 8 days ago gives 691200, which is at least 604800, so
					// it is deleted.
					if(((todayInSeconds - occurredAtSeconds)/1000) >= purgePeriodInSeconds) {
						dgePrimaryIndex.delete(dge.getKey());
						eventsPurged++;
					}
				}
				LogFile.writeLog("PurgeTFAMetadata: Total Events Purged : " + eventsPurged);
				// The cursor is closed before commit, as Berkeley DB JE requires of cursors opened
				// in a transaction.
				cursor.close();
				cursor = null;
				txn.commit();
				// Set to null so the catch does not abort a transaction that has already been
				// committed.
				txn = null;
			} catch(Exception e){
				Output.print("PurgeTFAMetadata : Exception while purging TFA Metdata : " + e.getMessage());
				if(cursor != null) cursor.close();
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		} catch (DatabaseException de) {
			Output.print("Exception while puging TFA Metdata : " + de.getMessage());
		}

		try{
			//This block handles purging of Actions
			txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
			CursorConfig cursorConfig = new CursorConfig();
			cursorConfig.setReadUncommitted(true);
			PrimaryIndex<ActionKey, Action> actionPrimaryIndex = DbManager.getInstance().getEntityStore().getPrimaryIndex(ActionKey.class, Action.class);
			EntityCursor<Action> actionCursor = actionPrimaryIndex.entities(txn, cursorConfig);
			long actionsPurged = 0;
			try {
				Iterator<Action> actionIterator = actionCursor.iterator();
				while(actionIterator.hasNext()){
					Action action = actionIterator.next();
					// Actions with no completion time are kept however old they are.
					if (action.getActionCompleteTime() != null){
						Long actionCompleteSeconds = action.getActionCompleteTime().getTime();
						long todaySeconds = Calendar.getInstance().getTimeInMillis();
						// This local hides the field and holds the action's age in seconds.
						long purgePeriod = 0;

						purgePeriod = (todaySeconds - actionCompleteSeconds)/1000; //seconds
						if(purgePeriod >= purgePeriodInSeconds) {
							actionPrimaryIndex.delete(action.getKey());
							actionsPurged++;
						}
					}
				}
				LogFile.writeLog("PurgeTFAMetadata: Total Actions Purged : " + actionsPurged);
				actionCursor.close();
				actionCursor = null;
				txn.commit();
				txn = null;
			} catch(Exception e){
				e.printStackTrace();
				Output.print("PurgeTFAMetadata : Exception while purging TFA Actions : " + e.getMessage() );
				// The cursor is non-null here whenever the failure came before its close on the
				// success path.
				if(actionCursor != null) actionCursor.close();
				if (txn != null) {
					txn.abort();
					txn = null;
				}
			}
		} catch (DatabaseException de) {
			Output.print("Exception while puging TFA Actions : " + de.getMessage());
		}
	}

}
