/*
 * Records requested actions in the entity store under a composite ActionKey, with a secondary
 * index on status, and reports on them. A new Action is REQUESTED and incomplete.
 * setActionComplete or setActionFailed mark it done and stamp the completion time, and store
 * writes it in a transaction of its own. The static queries walk the whole primary index with
 * read-uncommitted cursors inside a transaction and filter by name, status, metadata or age. They
 * then either print '!'-separated rows or return lists. A failure reason travels inside the status
 * after a hyphen, and the private helpers split it back out for display.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.LockConflictException;
import com.sleepycat.je.Transaction;
import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.PrimaryIndex;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;
import com.sleepycat.persist.model.Relationship;
import com.sleepycat.persist.model.SecondaryKey;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.rat.tfa.db.DataAccessor.ActionDA;
import oracle.rat.tfa.entity.entitykey.ActionKey;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Output;

/**
 * The version is part of the persisted class format, so changing the stored fields generally needs
 * this number raised together with matching class evolution handling.
 */
@Entity(version=2)
public class Action {

    /**
     * Composite key built from action name, requesting host and client; the request time is also
     * read through it, so equal keys overwrite each other on put.
     */
    @PrimaryKey
    ActionKey key;

    /**
     * Many actions share one status value, which lets setActionsInterrupted open the subindex for
     * "RUNNING" directly instead of scanning everything.
     */
    @SecondaryKey(relate=Relationship.MANY_TO_ONE)
    private String  actionStatus;

    private Date    actionCompleteTime;
    private Boolean actionComplete;
    private String  actionRequestArgs;

    /**
     * Untyped list; the queries below cast each element to Map and read its "collectionType" and
     * "collectionId" entries.
     */
    private List    metadata;

    /**
     * Needed by the persistence layer to rebuild stored records; every field stays null until the
     * store fills it in.
     */
    public Action() {} // For Bindings

    /**
     * Starts incomplete with status REQUESTED and a null completion time, which printAll shows as
     * a blank completion column until the action finishes or fails.
     */
    public Action(String actionName, String actionRequestHost, String actionRequestClient,
                  String actionRequestArgs) {
        this.key = new ActionKey(actionName, actionRequestHost, actionRequestClient);
        this.actionComplete = false;
        this.actionStatus = "REQUESTED";
        this.actionRequestArgs = actionRequestArgs;
    }
    public String getActionName() {
        return key.getActionName();
    }

    public String getActionRequestHost() {
        return key.getActionRequestHost();
    }

    public String getActionRequestClient() {
        return key.getActionRequestClient();
    }

    public Date getActionRequestTime() {
        return key.getActionRequestTime();
    }

    public void setActionCompleteTime(Date actionCompleteTime) {
        this.actionCompleteTime = actionCompleteTime;
    }

    public Date getActionCompleteTime() {
        return actionCompleteTime;
    }

    /**
     * Unlike the no-argument overload, this sets only the flag and leaves the status and
     * completion time untouched.
     */
    public void setActionComplete(Boolean actionComplete) {
        this.actionComplete = actionComplete;
    }
    
    /**
     * Status becomes "FAILED-" plus the reason, e.g. "FAILED-INTERRUPTED". Display code splits on
     * hyphens, so a reason "disk-full" is later shown as "disk".
     */
    public void setActionFailed(String reason) {
        this.actionComplete = true;
        this.actionCompleteTime = new Date();
        this.actionStatus = "FAILED"+"-"+reason;
    }

    public void setActionComplete() {
        this.actionComplete = true;
        this.actionCompleteTime = new Date();
        this.actionStatus = "COMPLETE";
    }

    public Boolean getActionComplete() {
        return actionComplete;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    /**
     * Writes this action with insert-or-replace by key in a new transaction. A lock conflict or
     * any other DatabaseException aborts the transaction and is only logged, not retried or
     * thrown, so callers cannot tell whether the write landed.
     */
    public synchronized void store()
    {
        /* Perform the write under a transaction. */
        com.sleepycat.je.Transaction txn = null;
        
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            ActionDA actionDA = new ActionDA();
            try {
                // Put a key/data pair.
                actionDA.pIdx.put(this);
                txn.commit();
                // Clearing the reference after commit keeps the catch blocks below from aborting
                // an already committed transaction.
                txn = null;
            } catch (LockConflictException lockConflict) {
                Output.print("################# " + lockConflict.getMessage() + " : caught Lock conflict");
                try {
                    if (txn != null) {
                        txn.abort();
                        txn = null;
                    }
                } catch (DatabaseException dbe) {
                    Output.print("txn abort failed: " + dbe.toString());
                }
            }
        } catch (DatabaseException fdbe) {
                String msg = "Initial Transaction Try failed: " + fdbe.toString();
                Output.print(msg);
                fdbe.printStackTrace();
                if (txn != null) {
                    try {
                        txn.abort();
                        txn = null;
                    } catch (DatabaseException dbe) {
                        Output.print("txn abort failed: " + dbe.toString());
                    }
                }
        }
    }

    /**
     * statusFilter has the form "status[,status...][:window]", e.g. "FAILED:2d" gives status
     * "FAILED" and a window of 2*24*60*60 = 172800 seconds. A null or empty status lists every
     * RUNNING and REQUESTED action plus any other requested within the window. A status without a
     * window applies no age limit. Rows are printed newest request first.
     */
    public static synchronized void printAll(PrintWriter out, String statusFilter) throws DatabaseException {

        String timeFilter = null;
        String status = null;
        if (statusFilter != null) {
            String[] split = statusFilter.split(":");
            status = split[0].trim();
            if( split.length > 1 ) {
                timeFilter  = split[1].trim();
            }
        }
        // Used as-is when the window suffix is neither h nor d, e.g. "30m" still means one hour.
        int diffInSecs = 3600; // Default window of one hour
        if( timeFilter != null ) {
            int timeInt = 0;
            // "12h" gives 12*60*60 = 43200 seconds. A non-numeric count makes new Integer throw
            // NumberFormatException, which is raised outside the try blocks and reaches the
            // caller.
            if( timeFilter.endsWith("h") ) {
                // Time filter is in hours
                String timeInHours = timeFilter.substring(0, timeFilter.indexOf("h"));
                if( timeInHours != null ) {
                    timeInt = new Integer(timeInHours);
                    diffInSecs = timeInt*60*60;
                    Output.printTrace("timeInHours " + timeInt + " diffInSecs " + diffInSecs, 3);
                }
            } else if( timeFilter.endsWith("d") ) {
                // Time filter is in days
                String timeInDays = timeFilter.substring(0, timeFilter.indexOf("d"));
                if( timeInDays != null ) {
                    timeInt = new Integer(timeInDays);
                    diffInSecs = timeInt*24*60*60;
                    Output.printTrace("timeInDays " + timeInt + " diffInSecs " + diffInSecs, 3);
                }
            }
        }

        List<Action> actionList = new ArrayList<Action>();
        com.sleepycat.je.Transaction txn = null;
        SimpleDateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss zzz");
        Output.printTrace("status: " + status + " difference in seconds: " + diffInSecs, 3);

        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            // Read-uncommitted lets the scan see other transactions' pending writes without
            // waiting on their locks, so in-flight status changes may appear.
            cc.setReadUncommitted(true);
            PrimaryIndex<ActionKey, Action> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(ActionKey.class, Action.class);
            EntityCursor<Action> cursor = pIdx.entities(txn, cc);
            try {
                for (Action actionEntry : cursor) {
                    // Compares the status with its reason stripped: "FAILED-TIMEOUT" matches
                    // filter "FAILED", but "FAILED-INTERRUPTED" is kept whole and only matches
                    // that exact filter.
                    String statusOfAction = Action.getActionStatus(actionEntry.getActionStatus());
                    if( status == null || status.equals("") ) {
                        long actionStartTime = actionEntry.getActionRequestTime().getTime();
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        // Age in whole seconds since the request time, compared against the
                        // window; ages equal to the window are kept.
                        long diff = ( nowTime - actionStartTime )/1000;
                        if( statusOfAction.equalsIgnoreCase("RUNNING") || statusOfAction.equalsIgnoreCase("REQUESTED") ) { // Add running and requested to the list always
                            actionList.add(actionEntry);
                        } else if( diff <= diffInSecs ) {  // Look for the Action within the time window only
                            actionList.add(actionEntry);
                        }
                    } else {
                        // Each trimmed entry is tested separately, so a filter naming the same
                        // status twice, e.g. "RUNNING,running", adds a matching action twice.
                        if( status.contains(",") ) {
                            String[] statArray = status.split(",");
                            for( String stat : statArray ) {
                                stat = stat.trim(); // Remove both leading and trailing white spaces
                                if( statusOfAction.equalsIgnoreCase(stat) ) {
                                    if( timeFilter == null ) {
                                        actionList.add(actionEntry);
                                    } else {
                                        long actionStartTime = actionEntry.getActionRequestTime().getTime();
                                        long nowTime = Calendar.getInstance().getTimeInMillis();
                                        long diff = ( nowTime - actionStartTime )/1000;
                                        if( diff <= diffInSecs ) {
                                            actionList.add(actionEntry);
                                        }
                                    }
                                }
                            }
                        } else {
                            status = status.trim();
                            if( statusOfAction.equalsIgnoreCase(status) ) {
                                if( timeFilter == null ) {
                                    actionList.add(actionEntry);
                                } else {
                                    long actionStartTime = actionEntry.getActionRequestTime().getTime();
                                    long nowTime = Calendar.getInstance().getTimeInMillis();
                                    long diff = ( nowTime - actionStartTime )/1000;
                                    if( diff <= diffInSecs ) {
                                        actionList.add(actionEntry);
                                    }
                                }
                            }
                        }
                    }
                }
                // The cursor is closed before commit because a transaction cannot end while one of
                // its cursors is still open.
                cursor.close();cursor=null;
                txn.commit();
                txn = null;
            }
            catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException fdbe) {
                String msg = fdbe.toString();
                Output.print(msg);
        }

        // Reverses the natural date order so the most recent request comes first.
        Collections.sort(actionList, new Comparator<Action>() {
            public int compare(final Action left, final Action right) {
                return right.getActionRequestTime().compareTo(left.getActionRequestTime());
            }
        });
        // Every row shows this machine's host name rather than the request host stored in each
        // key.
        String localHostName = new Host().getHostname();
        localHostName = localHostName.trim();
        String actionRequestArgs = null;
        for (Action actionEntry : actionList) {
            // Internal bookkeeping actions are hidden from the listing.
            if( actionEntry.getActionName().equalsIgnoreCase("donebuildingremotezip") ) {
                // leave this internal method
                continue;
            }
            if ( actionEntry.getActionName().equalsIgnoreCase("runinventory") && 
                 (actionEntry.getActionRequestClient().equals("AddDirectoryThread") || actionEntry.getActionRequestClient().equals("RediscoveryThread"))) {
                // leave this internal method
                continue;
            }
            String actionName = Action.getActionName(actionEntry.getActionName());
            String statuOfAction = Action.getActionStatus(actionEntry.getActionStatus());
            // The last column holds the request arguments, with "-c" shown as "Requested in all
            // nodes". For a FAILED action it holds the failure reason instead, e.g.
            // "FAILED-Duplicate run" shows "Duplicate run".
            actionRequestArgs = Action.getComments(actionEntry.getActionRequestArgs());
            if( statuOfAction.equalsIgnoreCase("FAILED") ) {
                actionRequestArgs = Action.getReasonForFailure(actionEntry.getActionStatus());
            }
            // Inventory runs that failed as duplicates are hidden. FAILED-INTERRUPTED keeps its
            // full status and so never reaches this reason substitution.
            if( actionRequestArgs.equals("Duplicate run") && actionName.equalsIgnoreCase("Run inventory") ) {
                continue;
            }
            // Row layout is name!host!client!requested!completed!status!args; the completed column
            // is a single space while no completion time is set.
            if( actionEntry.getActionCompleteTime() != null ) {
                out.println(actionName + "!" + localHostName + "!" + actionEntry.getActionRequestClient() + "!" + 
                            df.format(actionEntry.getActionRequestTime()) + "!" + df.format(actionEntry.getActionCompleteTime()) +
                            "!" + statuOfAction + "!" + actionRequestArgs);
            } else {
                out.println(actionName + "!" + localHostName + "!" + actionEntry.getActionRequestClient() + "!" + 
                            df.format(actionEntry.getActionRequestTime()) + "!" + " " +
                            "!" + statuOfAction + "!" + actionRequestArgs);
            }
        }
    }

    /**
     * Prints name!host!status!comments for each RUNNING action whose display label contains
     * "Collect traces", which covers both startdiagcollection and ziptracesfordates. Database
     * errors are logged, not thrown, and a scan failure leaves only the rows already printed.
     */
    public static synchronized void getOngoingCollections(PrintWriter out) throws DatabaseException {
        com.sleepycat.je.Transaction txn = null;
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            PrimaryIndex<ActionKey, Action> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(ActionKey.class, Action.class);
            EntityCursor<Action> cursor = pIdx.entities(txn, cc);
            String localHostName = new Host().getHostname().trim();
            try {
                for (Action actionEntry : cursor) {
                    String actionName = Action.getActionName(actionEntry.getActionName());
                    String statuOfAction = Action.getActionStatus(actionEntry.getActionStatus());
                    String comments = Action.getComments(actionEntry.getActionRequestArgs());
                    if( actionName.contains("Collect traces") && statuOfAction.equalsIgnoreCase("RUNNING") ) {
                        out.println(actionName + "!" + localHostName + "!" + statuOfAction + "!" + comments );
                    }
                }
                cursor.close();cursor=null;
                txn.commit();
                txn = null;
            }
            catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException fdbe) {
                String msg = fdbe.toString();
                Output.print(msg);
        }
    }
    
    /**
     * Returns one collection id per RUNNING trace collection, taken from the first metadata map
     * whose "collectionType" equals "auto"; the break stops at that map. The id may be null if
     * that map has no "collectionId". On a database or scan error, the ids gathered so far are
     * returned after the error is logged or swallowed.
     */
    public static synchronized List<String> getRunningAutoCollections() throws DatabaseException {
        com.sleepycat.je.Transaction txn = null;
        List<String> collectionIds = new ArrayList<String>(); 
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            PrimaryIndex<ActionKey, Action> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(ActionKey.class, Action.class);
            EntityCursor<Action> cursor = pIdx.entities(txn, cc);
            try {
                for (Action actionEntry : cursor) {
                    String actionName = Action.getActionName(actionEntry.getActionName());
                    String statuOfAction = Action.getActionStatus(actionEntry.getActionStatus());
                    if( actionName.contains("Collect traces") && statuOfAction.equalsIgnoreCase("RUNNING") ) {
                        List metaData = actionEntry.getMetadata();
                        Output.printTrace("Collect traces metadata : " + metaData, 3);
                        if( metaData != null ) {
                            Iterator metaDataIterator = metaData.iterator();
                            while (metaDataIterator.hasNext())
                            {
                                // A metadata element that is not a Map throws ClassCastException,
                                // which the catch below turns into an abort of the read.
                                Map metaDataMap = (Map) metaDataIterator.next();
                                if( metaDataMap != null && metaDataMap.containsKey("collectionType") && metaDataMap.get("collectionType").equals("auto") ) {
                                    collectionIds.add((String) metaDataMap.get("collectionId"));
                                    Output.printTrace("collectionId: " + (String) metaDataMap.get("collectionId"), 3);
                                    break;
                                }
                            }
                        }
                    }
                }
                cursor.close();cursor=null;
                txn.commit();
                txn = null;
            }
            catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException fdbe) {
                String msg = fdbe.toString();
                Output.print(msg);
        }
        return collectionIds;
    }

    public String getActionRequestArgs() {
        return actionRequestArgs;
    }

    public ActionKey getKey() {
        return key;
    }

    public void setMetadata(List metadata) {
        this.metadata = metadata;
    }

    public List getMetadata() {
        return metadata;
    }
    
    /**
     * Maps internal action names, ignoring case, to display labels and returns unknown names
     * unchanged. Other methods filter on these labels ("Run inventory", "Collect traces"), so
     * renaming a label changes their results.
     */
    private static String getActionName(String action) {
        String actionName = "";
        if( action.equalsIgnoreCase("runinventory") ) {
            actionName = "Run inventory";                      
        } else if( action.equalsIgnoreCase("ziptracesfordates") ) {
            actionName = "Collect traces & zip";                      
        } else if( action.equalsIgnoreCase("startrtscan") ) {
            actionName = "Run Real Time scan";    
        } else if( action.equalsIgnoreCase("runodscan") ) {
            actionName = "Run On Demand scan";                      
        } else if( action.equalsIgnoreCase("changerepositorydir") ) {
            actionName = "Change repository path";                  
        } else if( action.equalsIgnoreCase("changerepositorysize") ) {
            actionName = "Change repository size";      
        } 
        else if( action.equalsIgnoreCase("startdiagcollection") ) {
            actionName = "Collect traces";      
        } 
        else if( action.equalsIgnoreCase("processcollection") ) {
            actionName = "Process Collection";      
        } else {
            actionName = action;
        }
        return actionName;
    }
    
    /**
     * Strips a failure reason: "FAILED-TIMEOUT" gives "FAILED". "FAILED-INTERRUPTED" in any case
     * is returned whole, and a status without a hyphen comes back as is. A null status throws
     * NullPointerException.
     */
    private static String getActionStatus(String action) {
        String status = "";
        if( action.contains("-") ) {
            if (action.equalsIgnoreCase("FAILED-INTERRUPTED")) {
                status = action;
            }
            else {
            String[] split = action.split("-");
            status = split[0];
            }
        }
        else {
            status = action;
        }
        return status;
    }
    
    /**
     * Null becomes an empty string, so callers can compare the result without null checks.
     */
    private static String getComments(String comments) {
        if (comments==null)
            return "";
        
        comments = comments.trim();
        if (comments.equals("-c")) {
            comments = "Requested in all nodes";
        }
        return comments;
    }
    
    /**
     * Returns the text between the first and second hyphen: "FAILED-disk-full" gives "disk". With
     * no hyphen, or with nothing after it as in "FAILED-", split drops the empty part and the
     * result is "".
     */
    private static String getReasonForFailure(String action) {
        String reason = "";
        if( action.contains("-") ) {
            String[] split = action.split("-");
            if( split.length > 1 )
                reason = split[1];
        }
        return reason;
    }

    public void setActionRequestArgs(String actionRequestArgs) {
        this.actionRequestArgs = actionRequestArgs;
    }
    
    /**
     * Collects startdiagcollection and zipTracesForDates actions whose exact, case-sensitive
     * status is RUNNING or FAILED-INTERRUPTED and whose metadata holds a non-manual collection
     * map. There is no break, so an action with several qualifying maps is added once per map.
     * Errors yield the list gathered so far.
     */
    public static List<Action> getIncompleteActions(){
        List<Action> actionList = new ArrayList<Action>();
        com.sleepycat.je.Transaction txn = null;
        Output.printTrace("Getting IncompleteActions", 3);
        try {
            txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
            CursorConfig cc = new CursorConfig();
            cc.setReadUncommitted(true);
            PrimaryIndex<ActionKey, Action> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(ActionKey.class, Action.class);
            EntityCursor<Action> cursor = pIdx.entities(txn, cc);
            try {
                for (Action actionEntry : cursor) {
                	String statusOfAction = actionEntry.getActionStatus();
                	if (actionEntry.getActionName().equalsIgnoreCase("startdiagcollection") ||
                	    actionEntry.getActionName().equalsIgnoreCase("zipTracesForDates")) {
                		List metadata = actionEntry.getMetadata();
                		if (metadata!=null) {
                            Iterator metaDataIterator = metadata.iterator();
                            while (metaDataIterator.hasNext()){
                                Map opt = (Map) metaDataIterator.next();
                                // A map without a "collectionType" entry counts as non-manual. A
                                // present but null value throws here and ends the scan through the
                                // catch below.
                                if (opt != null && ( !opt.containsKey("collectionType") || 
                                                       opt.containsKey("collectionType") && !opt.get("collectionType").equals("manual")) ) {
                                		if (statusOfAction.equals("RUNNING")){
                                		    Output.print("Action RUNNING : "+actionEntry.getActionName());
                                		    Output.print("Action getActionRequestArgs : "+actionEntry.getActionRequestArgs());
                                			actionList.add(actionEntry);
                                		}
                                		if (statusOfAction.equals("FAILED-INTERRUPTED")) {
                                            Output.print("Action FAILED-INTERRUPTED : "+actionEntry.getActionName());
                                            Output.print("Action getActionRequestArgs : "+actionEntry.getActionRequestArgs());
                                            actionList.add(actionEntry);
                                        }
                                		
                                }
                            }
                        }
                    } // end if
                }
                cursor.close();cursor=null;
                txn.commit();
                txn = null;
            }
            catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (txn != null) {
                    txn.abort();
                    txn = null;
                }
            }
        } catch (DatabaseException fdbe) {
                String msg = fdbe.toString();
                Output.print(msg);
        }
        return actionList;
    }

    /**
     * With matchForName true, names are matched by case-sensitive prefix; with false, by whole
     * name ignoring case. The status is compared whole, ignoring case, so "FAILED" does not match
     * "FAILED-INTERRUPTED". Errors from opening the index, transaction or cursor sit outside the
     * try and reach the caller; scan errors return a partial list.
     */
    public static List<Action> getAction(String actionRequested, String requestedStatus, boolean matchForName) {
        List<Action> actionList = new ArrayList<Action>();
        CursorConfig cc = new CursorConfig();
        cc.setReadUncommitted(true);
        PrimaryIndex<ActionKey, Action> pIdx = DbManager.getInstance().getEntityStore().getPrimaryIndex(ActionKey.class, Action.class);
        com.sleepycat.je.Transaction txn;
        txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
        EntityCursor<Action> cursor = pIdx.entities(txn, cc);
        try {
        	Output.printTrace("Requested action "+actionRequested+" of status "+requestedStatus, 3);
            for (Action actionEntry : cursor) {
            	Output.printTrace("Action found in DB: "+actionEntry.getActionName()+":"+actionEntry.getActionStatus(), 4);
            	if(!matchForName && actionEntry.getActionName().equalsIgnoreCase(actionRequested) ) {
	            	if (actionEntry.getActionStatus().equalsIgnoreCase(requestedStatus)){
	            		actionList.add(actionEntry);
	            	}
            	}else if(matchForName && actionEntry.getActionName().startsWith(actionRequested) 
            			&&  actionEntry.getActionStatus().equalsIgnoreCase(requestedStatus)){
                		actionList.add(actionEntry);
            	}
            }
            cursor.close();cursor=null;
            txn.commit();
            txn = null;
        }
        catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (txn != null) {
                txn.abort();
                txn = null;
            }
        }
        Output.printTrace("No of requested actions found in DB = "+actionList.size(), 3);
        return actionList;
    }

	/**
	 * Marks every RUNNING action as FAILED-INTERRUPTED with the current time as completion time.
	 * Each change is written by store in its own transaction, separate from the one used here for
	 * reading. Read-uncommitted reads hold no read locks, so those writes do not wait on this
	 * cursor.
	 */
	public static void setActionsInterrupted() {

		com.sleepycat.je.Transaction txn = DbManager.getInstance().getEnvironment().beginTransaction(null, null);
        EntityCursor<Action> actions = null;
        
        try {
        	CursorConfig cc = new CursorConfig();
    	    cc.setReadUncommitted(true);
    		ActionDA actionDA = new ActionDA();
    		// sIdx is the status secondary index; subIndex("RUNNING") limits the cursor to actions
    		// whose stored status is exactly that value.
    		actions = actionDA.sIdx.subIndex("RUNNING").entities(txn, cc);
    		for (Action action : actions) {
    		    Output.print("Action: "+action.getActionName());
    		    action.setActionFailed("INTERRUPTED");
    		    action.store();
    		}
    		actions.close();actions=null;
    		txn.commit();
    		txn = null;
        } catch (Exception e) {
            // Actions already stored before the failure stay FAILED-INTERRUPTED, since each store
            // committed on its own; the remaining ones keep their old status.
            Output.print("Exception in setting action status before shutdown. " + e.getMessage());
            if (actions != null) {
                actions.close();
            }
            if (txn != null) {
                txn.abort();
                txn = null;
            }
        }
    }
}
