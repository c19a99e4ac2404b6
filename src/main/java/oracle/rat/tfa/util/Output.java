/*
 * Routes diagnostic text either to the console or to the TFA log. In offline mode print writes to
 * the log through LogFile.writeLog. Otherwise it writes to standard output with a millisecond
 * timestamp in Properties.timezone and the thread name and id. printTrace writes only to the log,
 * tagged ERROR, WARNING or MESSAGE by level, and filtered by either the global trace level or a
 * per-category level chosen by tag.
 */
package oracle.rat.tfa.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import oracle.rat.tfa.analysis.Globals.Global;

/**
 * @ClassName Output.java
*/

public class Output {
    private static Boolean tracingOn = true;
    private static final String errorTag = "[ERROR]";
    private static final String warningTag = "[WARNING]";
    private static final String msgTag = "[MESSAGE]";
    private static final String In = " [";

    public Output() {
    }

    // Basic print function
    public static void print(String s) {
        if (tracingOn) // Print only if Tracing is on
        {
            if (Global.offlineMode) {
                // Offline mode
                String t = "[" + Thread.currentThread().getName() + "] " + s;
                LogFile.writeLog("[OFFLINE] " + t);
            } else {
                // Online mode
                SimpleDateFormat dateformat =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                String timezone = null;
                timezone = Properties.timezone;
                // A null timezone leaves the formatter in the JVM default zone.
                if (timezone != null)
                    dateformat.setTimeZone(TimeZone.getTimeZone(timezone));
                Date date = new Date();
                System.out.println(dateformat.format(date) +
                                   "  [" + Thread.currentThread().getName() +
                                   "-" + Thread.currentThread().getId() +
                                   "] " + s);
            }
        }
    }
    
    public static void printTrace(String s, Integer traceLevel) {
        // A message passes when its level is at most Global.traceLevel. Levels 1 to 4 are then
        // written: level 1 as [ERROR] [thread] text, 2 as WARNING, and 3 and 4 as MESSAGE. Any
        // other level writes nothing.
        if(Global.tracingOn && Global.traceLevel >= traceLevel.intValue()) {
            String str = Thread.currentThread().getName() + "] " + s;
            if(traceLevel.intValue() == 1) // Error is to be written into file
                LogFile.writeLog(errorTag + In + str);
            if(traceLevel.intValue() == 2) // Warning is to be written into file
                LogFile.writeLog(warningTag + In + str);
            if(traceLevel.intValue() == 3) // Info is to be written into file
                LogFile.writeLog(msgTag + In + str);
            if(traceLevel.intValue() == 4) // highly verbose Debug is to be written into file
                LogFile.writeLog(msgTag + In + str);
        }
    }
    
    public static void printTrace(String s,String tag, Integer traceLevel) {
        if(Global.tracingOn) {
            // Level 1 is always written while tracing is on, whatever the tag. Other levels need a
            // tag of INVENTORY, COLLECT, SCAN or OTHER, in any case, whose own level is at least
            // traceLevel. Level 2 is written as a warning and every other level as a message.
            if(traceLevel.intValue() == 1) // Error is to be written into file
                LogFile.writeLog(errorTag + In + Thread.currentThread().getName() + "] " + s);
            else if( (tag.equalsIgnoreCase("INVENTORY") && (Global.getInventorytraceLevel() >= traceLevel.intValue() )) ||  
            			(tag.equalsIgnoreCase("COLLECT") && (Global.getCollectiontraceLevel() >= traceLevel.intValue() )) ||
            			(tag.equalsIgnoreCase("SCAN")       && (Global.getScantraceLevel() >= traceLevel.intValue() )) ||
            			(tag.equalsIgnoreCase("OTHER")      && (Global.getOthertraceLevel() >= traceLevel.intValue() ))) {
            	String str = Thread.currentThread().getName() + "] " + s;
                if(traceLevel.intValue() == 2) // Warning is to be written into file
                    LogFile.writeLog(warningTag + In + str);
                else
                    LogFile.writeLog(msgTag + In + str);
            }
        }
    }

}
