/*
 * Holds one event search rule used while scanning lines: the regex a line must fully match, the
 * files it applies to, a handler class name, a global class and event id, trim buffers, action
 * strings and flags. ismatchString tests a line, and isLineAfterEvent asks the GlobalWrapper
 * whether the event id is currently flagged TRUE. getObject builds the handler by reflection.
 */
package oracle.rat.tfa.type;

import java.util.ArrayList;
import java.util.List;

import oracle.rat.tfa.analysis.Globals.GlobalWrapper;
import oracle.rat.tfa.util.Output;

public class SearchString {
    private String searchString;
    private List<String> searchFiles = new ArrayList<String>();
    private String useClass;
    private String useGlobalClass;
    private String eventId;
    private String linesToProcess;
    private String searchEndString;
    private long eventStartTrimBuffer;
    private long eventEndTrimBuffer;
    /**
     * Starts with one null slot, and addActionString appends after it, so real entries begin at
     * index 1.
     */
    private String[] actionString = new String[1];
    /**
     * Counts setClass calls, not distinct classes.
     */
    private int numberUseClass = 0;
    private int numberClassParams = 0;
    private GlobalWrapper globalWrapper = null;
    private boolean generate_trim;
    private List<String> extraFilesToCollect = null;
    /**
     * Facility tag passed to the trace calls.
     */
    private String tracefac = "SCAN";
    private boolean disableInADE  = false; 
    private boolean clusterwide = false;
    private boolean notify = false;
    private int score = 0;

    /**
     * Copies every current entry into a new array of the given size; a size below the current
     * length would make System.arraycopy throw.
     */
    private void expand(int size) {
    	String [] eventsTemp = new String[size] ;
    	System.arraycopy(actionString,0,eventsTemp,0,actionString.length);
    	actionString = eventsTemp;
    }
    
    /**
     * The whole line must match the regex. A null search string is traced at level 2 and then,
     * like a null line, causes a NullPointerException that is caught and gives false. A malformed
     * regex is not caught.
     */
    public synchronized boolean ismatchString(String str) {
        Output op = new Output () ;
        if (this.searchString == null) op.printTrace("SearchString was Null in ismatchString", tracefac, 2);
        op.printTrace("Entered ismatchString for : "+ str, tracefac, 4);
        op.printTrace("Search String : "+ searchString, tracefac, 4);
        try {
            if  (str.matches(searchString)) {             
                // Only adds an extra trace line for this exact phrase; the result is unchanged.
                if (this.searchString.equalsIgnoreCase("Incident details in"))
                {
                    op.printTrace("Found ADR incident", tracefac, 3);
                }
                op.printTrace("Found event : " + searchString + " in line: "+str, tracefac, 3);
                return true;            
            }
        } catch (NullPointerException npe) {
            op.printTrace("CAUGHT :: SearchString was Null in isMatchString ", 2);
            return false;
        }
        return false;
    }

    /**
     * Returns true only when useGlobalClass is not NONE (in any case) and the wrapper's value for
     * eventId contains TRUE. useGlobalClass must be set first, because a null value throws before
     * the try. A null wrapper, or any other exception during the lookup, is printed and gives
     * false.
     */
    public synchronized boolean isLineAfterEvent() {
        Output op = new Output () ;
        if (!this.useGlobalClass.equalsIgnoreCase("NONE"))
        {
            try
            {
                op.printTrace("Global Class : " + this.useGlobalClass , tracefac, 4);
                Boolean isEventFound =  this.globalWrapper.getParamValue(this.eventId).contains("TRUE");
                if (isEventFound) {
                    op.printTrace("Storing line after event : "+ this.searchString , tracefac, 4);
                    return true;            
                }
            } 
           catch (Exception e) { 
               op.print ("SearchString : Exception in getting parameter value");
           }           
        } 
        return false;
    }    

    public synchronized void setSearchString(String searchString) {
        this.searchString = searchString;
    }
    
    public synchronized void setSearchFiles(List<String> searchFiles) {
        this.searchFiles = searchFiles;
    }    

    public String getSearchString() {
        return this.searchString;
    }

    public List<String> getSearchFiles() {
        return this.searchFiles;
    }
    
    /**
     * Each call overwrites the class name and increments numberUseClass, so two calls give a count
     * of 2.
     */
    public synchronized void setClass(String useClass)
    {
        this.useClass=useClass;
        this.numberUseClass++;
    }

    public void setGlobalClass(String useGlobalClass)
    {
        this.useGlobalClass=useGlobalClass;
    }
    
    public void setEventId(String eventId)
    {
        this.eventId=eventId;
    }
    
    public void setLinesToProcess(String linesToProcess)
    {
        this.linesToProcess = linesToProcess;
    }
    
    public void listClasses()
    {
        Output.printTrace( "Class            : " + this.useClass, tracefac, 3);
        Output.printTrace( "Global Class     : " + this.useGlobalClass, tracefac, 3);
        Output.printTrace( "Event Id         : " + this.eventId, tracefac, 3);
        Output.printTrace( "Lines TO process : " + this.linesToProcess, tracefac, 3);
        Output.printTrace( "Search End       : " + this.searchEndString, tracefac, 3);
        for (int i=0;i<getActionStrings().length;i++) {
        	Output.printTrace( "Action String: " + getActionStrings()[i], tracefac, 3);        	
        }        
    }
    
    public int getNumberUseClass() {
        return this.numberUseClass;
    }

    public int getNumberClassParams() {
        return this.numberClassParams;
    }
    
    public String getUseGlobalClass() {
        return this.useGlobalClass;
    }
    public String getEventId() {
        return this.eventId;
    }
    public String getLinesToProcess() {
        return this.linesToProcess;
    }    
    
    public String getUseClass() {
        return this.useClass;
    }
    
    /**
     * Loads the class named by useClass and calls its no-argument constructor. Any exception,
     * including one from a null name, is printed and a plain Object is returned, so the result is
     * never null and callers must check its type.
     */
    public Object getObject() {
        Object o = new Object();
        try {
            o = Class.forName(getUseClass()).newInstance();
        } 
        catch (Exception e) { 
            Output.print ("SearchString : Exception in getObject");
        }
        return (o);        
    }

    public void setSearchEndString(String searchEndString) {
        this.searchEndString = searchEndString;
    }

    public String getSearchEndString() {
        return searchEndString;
    }

    /**
     * Grows the array by exactly one slot per call and stores the value last, copying the whole
     * array each time. For example, after adding "a" and "b" the array is {null, "a", "b"}.
     */
    public void addActionString(String astr) {
    	int sz = actionString.length + 1 ;
    	expand(sz);
    	actionString[sz-1]=astr;
    }
    
    /**
     * Returns the internal array itself, including the leading null slot, so changes the caller
     * makes to it are shared with this instance.
     */
    public String[] getActionStrings() {
    	
    	return actionString ;
    	
    }

    public void setGlobalWrapper(GlobalWrapper globalWrapper) {
        this.globalWrapper = globalWrapper;
    }

    public GlobalWrapper getGlobalWrapper() {
        return globalWrapper;
    }

    public void setEventStartTrimBuffer(long eventStartTrimBuffer) {
        this.eventStartTrimBuffer = eventStartTrimBuffer;
    }

    public long getEventStartTrimBuffer() {
        return eventStartTrimBuffer;
    }

    public void setGenerateTrim(boolean generate_trim) {
        this.generate_trim = generate_trim;
    }

    public boolean getGenerateTrim() {
        return generate_trim;
    }

    public void setEventEndTrimBuffer(long eventEndTrimBuffer) {
        this.eventEndTrimBuffer = eventEndTrimBuffer;
    }

    public long getEventEndTrimBuffer() {
        return eventEndTrimBuffer;
    }

    /**
     * Null until set, unlike searchFiles, which starts as an empty list.
     */
    public void setExtraFilesToCollect(List<String> extraFilesToCollect) {
        this.extraFilesToCollect = extraFilesToCollect;
    }

    public List<String> getExtraFilesToCollect() {
        return extraFilesToCollect;
    }

    public void setDisableInADE(boolean disableInADE) {
        this.disableInADE = disableInADE;
    }

    public boolean isDisableInADE() {
        return disableInADE;
    }

    public void setClusterwide(boolean clusterwide) {
        this.clusterwide = clusterwide;
    }

    public boolean isClusterwide() {
        return clusterwide;
    }
    
    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }
}
