/*
 * Defines one file type by three pattern lists: regexes that must match the whole file name, text
 * searched for inside the file, and regexes found anywhere in the directory path. It also carries
 * inventory, category, component, date and header settings. Each add method appends a pattern and
 * bumps a matching counter, and each check method walks one list and stops at the first hit. The
 * class is a Berkeley DB Java Edition persist entity.
 */
package oracle.rat.tfa.type;

import com.sleepycat.persist.model.Entity;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.rat.tfa.util.Grepper;
import oracle.rat.tfa.util.Output;

/**
 * The version tells the Berkeley DB persist store which stored class format to expect;
 * incompatible field changes require raising it for existing stores.
 */
@Entity (version=2)
public class FileType {
    
    private String name;
    // Only the add methods keep the counters in step with these vectors; anything added through
    // getNamePatterns does not change numberNamePatterns.
    private Vector<String> namePatterns = new Vector<String>();
    private Vector<String> contentPatterns = new Vector<String>();
    private Vector<String> dirPathPatterns = new Vector<String>();
    private int numberNamePatterns = 0;
    private int numberContentPatterns = 0;
    private int numberDirPathPatterns = 0;
    private String inventoryAction;
    private String category; 
    private String component;
    private String alsoCollectFor;
    private String datePattern;
    // Kept separately from the single datePattern string; it starts empty and setDatePatterns
    // replaces it entirely.
    private Set<String> datePatterns = new HashSet<String>();
    private boolean useDfOnly = false;
    private long keepHeaderLines = 0;
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void addNamePattern (String pattern) {
        this.namePatterns.add(pattern);
        this.numberNamePatterns++;
    }
    
    // Content patterns are stored as given and passed to Grepper.grepFile without trimming, unlike
    // the name and path patterns.
    public void addContentPattern (String pattern) {
        this.contentPatterns.add(pattern);
        this.numberContentPatterns++;
    }       
    
    public void addDirPathPattern (String pattern) {
        this.dirPathPatterns.add(pattern);
        this.numberDirPathPatterns++;
    }
    
    public void listPatterns() {
        Iterator<String> it = this.namePatterns.iterator();
        Iterator<String> cit = this.contentPatterns.iterator();
        while (it.hasNext()) {
            it.next();
        }
        while (cit.hasNext()) {
            cit.next();
        }
        
    }
    
    public int getNumberNamePatterns() {
        return this.numberNamePatterns;
    }
    
    public int getNumberContentPatterns() {
        return this.numberContentPatterns;
    }
    
    public int getNumberDirPathPatterns() {
        return this.numberDirPathPatterns;
    }
    
    public Vector<String> getNamePatterns() {
        return this.namePatterns;
    }
    
    // Both sides are trimmed and matching ignores case; the whole path must match.
    // Stops at the first match and gives false when there are no patterns.
    public boolean checkNamePatterns(String path) {
        boolean foundMatch = false;
        Iterator<String> it = this.namePatterns.iterator();
        while (it.hasNext() && !foundMatch) {
            String nextPattern = it.next().trim();
            // A malformed pattern throws PatternSyntaxException out of the method.
            foundMatch =  Pattern.compile(nextPattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(path.trim()).matches();
            if (foundMatch)
            {
                Output.printTrace("For dir : " +path+ " name match with pattern "+nextPattern, 3);
            }
        }
        return foundMatch;
    }
    
    // Greps the file once per content pattern through Grepper.grepFile and returns true at the
    // first pattern that hits. With an empty list it still prints the start message and returns
    // false.
    public boolean checkContentPatterns(String path) {
        boolean foundMatch = false;
        File f = new File (path);
        Iterator<String> it = this.contentPatterns.iterator();
        Output.print("Start grepping file "+path);
        while (it.hasNext() && !foundMatch) {
            String nextPattern = it.next();
            foundMatch = Grepper.grepFile(f, nextPattern);
            if (foundMatch)
            {
                Output.print ("*** Content Pattern Match: "+nextPattern);
                return true;
            }
        }
        return foundMatch;
    }
    
    // Unlike checkNamePatterns, this uses find, so a pattern may match any part of the trimmed
    // path. For example, "diag/rdbms" matches "/u01/app/diag/rdbms/db1/trace". Each pattern is
    // recompiled on every call, and an invalid one throws PatternSyntaxException.
    public boolean checkDirPathPatterns(String path) {
        Output.printTrace("Inside checkDirPatterns for type : " + this.getName() + " for file: "+path, 3);
        boolean foundMatch = false;
        Iterator<String> it = this.dirPathPatterns.iterator();
        
        while (it.hasNext() && !foundMatch) {
            String nextPattern = it.next().trim();
            
            Pattern dirPathPattern = Pattern.compile(nextPattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher dirPathMatcher = dirPathPattern.matcher(path.trim());
            foundMatch = dirPathMatcher.find();
            if (foundMatch)
            {
                Output.printTrace("Dir Pattern Match: "+nextPattern, 3);
                return foundMatch;
            }
        }
        return foundMatch;
    }

    public void setInventoryAction(String inventoryAction) {
        this.inventoryAction = inventoryAction;
    }

    public String getInventoryAction() {
        return inventoryAction;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getComponent() {
        return component;
    }

    public void setAlsoCollectFor(String alsoCollectFor) {
        this.alsoCollectFor = alsoCollectFor;
    }

    public String getAlsoCollectFor() {
        return alsoCollectFor;
    }

    public void setDatePattern(String datePattern) {
        this.datePattern = datePattern;
    }

    public String getDatePattern() {
        return datePattern;
    }

    public void setDatePatterns(Set<String> datePatterns) {
        this.datePatterns = datePatterns;
    }

    public Set<String> getDatePatterns() {
        return datePatterns;
    }

    public void setUseDfOnly(boolean useDfOnly) {
        this.useDfOnly = useDfOnly;
    }

    public boolean isUseDfOnly() {
        return useDfOnly;
    }

    public void setKeepHeaderLines(long keepHeaderLines) {
        this.keepHeaderLines = keepHeaderLines;
    }

    public long getKeepHeaderLines() {
        return keepHeaderLines;
    }
}
