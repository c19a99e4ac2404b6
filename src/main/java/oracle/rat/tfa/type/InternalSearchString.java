/*
 * Tests a line against one regular expression and carries the file and script linked to that
 * expression; trace output goes to the "SCAN" facility.
 */
package oracle.rat.tfa.type;

import oracle.rat.tfa.util.Output;

public class InternalSearchString {
    private String searchString;
    private String searchFile;
    private String script;
    private String tracefac = "SCAN";

    /**
     * String.matches requires the whole line to match, not just part of it. A null search string
     * is traced at level 2 and then, like a null line, makes matches throw NullPointerException,
     * which is caught and gives false.
     */
    public synchronized boolean ismatch(String str) {
        Output op = new Output () ;
        if (this.searchString == null) op.printTrace("SearchString was Null in isMatch", tracefac, 2);
        op.printTrace("Entered ismatch for : "+ str, tracefac, 3);
        op.printTrace("Search String : "+ searchString, tracefac, 3);
        try {
            op.printTrace("String : " + str +" :: Search : " + searchString, tracefac, 3);
            if  (str.matches(searchString)) {
                op.printTrace("It Matched" , tracefac, 3);
                return true;            
            }
        } catch (NullPointerException npe) {
            op.printTrace("CAUGHT :: SearchString was Null in isMatch ", 2);
            return false;
        }
        return false;
    }

    public synchronized void setSearchString(String searchString) {
        this.searchString = searchString;
    }
    public synchronized void setSearchFile(String searchFile) {
        this.searchFile = searchFile;
    }

    public String getSearchString() {
        return this.searchString;
    }

    public String getSearchFile() {
        return this.searchFile;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getScript() {
        return script;
    }
    
    @Override
    public String toString()
    {
        // Fields that are not set print as "null".
        return this.searchString+" "+this.searchFile+" "+ this.script;
    }
}
