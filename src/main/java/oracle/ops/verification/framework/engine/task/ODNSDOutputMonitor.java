package oracle.ops.verification.framework.engine.task;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentSkipListSet;

import oracle.cluster.remote.NodeProgressListener;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.report.ReportUtil;

class ODNSDOutputMonitor extends Thread implements NodeProgressListener {
    // Variable type having string message
    private String message = null;
    // Set storing all the lookup names received
    private ConcurrentSkipListSet<String> listQueryReceive;
    // Process variable to monitor the process
    private Process m_proc;
    // Message bundle to get nls message
    private MessageBundle s_gMsgBundle;
    // Specify expected reading STDOUT lines of odnsd
    private int lineCount;
    // Total number of queries received
    private int cntReceivedQuery;

    /**
     * Constructor taking only MessageBundle object
     */
    public ODNSDOutputMonitor(MessageBundle gMsgBundle) {
        s_gMsgBundle = gMsgBundle;
        listQueryReceive = new ConcurrentSkipListSet<String>();
        // Status of expected output line of odnsd STDOUT
        lineCount = 0;
        cntReceivedQuery = 0;
        Trace.out("TraceFile: "+Trace.getTraceFile());
    }

    /**
     * Constructor taking both Process and MessageBundle object
     */
    public ODNSDOutputMonitor(Process proc, MessageBundle gMsgBundle) {
        m_proc = proc;
        s_gMsgBundle = gMsgBundle;
        listQueryReceive = new ConcurrentSkipListSet<String>();
        // Status of expected output line of odnsd STDOUT
        lineCount = 0;
        cntReceivedQuery = 0;
        Trace.out("TraceFile: "+Trace.getTraceFile());
    }

    /**
     * Returns total number of queries received
     */
    public int getTotalReceivedQuery() {
        return this.cntReceivedQuery;
    }

    /**
     * Returns the set of lookup names that are received
     */
    public ConcurrentSkipListSet<String> getListReceivedQuery() {
        return this.listQueryReceive;
    }

    public void updateStatus(String msg, String node) { }

    /**
     * Return the log message
     */
    public String getMessage()
    { return this.message; }

    /**
     * Output arriving from a remote node is parsed the same way as local output, ignoring which
     * node sent it.
     */
    public void write(String node, String line) { write(line); }

    /**
     * Reads the STDOUT of the odnsd process and parses each line
     */
    @Override
    public void run() {
        try {
            // Requires a Process; a monitor built with the MessageBundle-only constructor has none
            // and fails here when started.
            InputStreamReader opReader =
                new InputStreamReader(m_proc.getInputStream());
            BufferedReader br = new BufferedReader(opReader);
            String line = null;
            Trace.out("read output lines");
            Trace.out("TraceFile: "+Trace.getTraceFile());
            // Reads until the process closes its output; readLine blocks, so this thread lives as
            // long as odnsd writes to the stream.
            while ((line = br.readLine()) != null) {
                Trace.out(line);
                write(line);
            }
        } catch (IOException e) {
            Trace.out("IOE while reading odnsd output : " + e.getMessage());
        }
    }

    /**
     * Parse the content of STDOUT line output of odnsd to get
     * the lookup names that are queried
     */
    public void write(String line) {
        Trace.out(line);
        // Three-state parser: 0 waits for a line containing HEADER, 1 expects QUERY: 1 on the next
        // line, 2 reads the question line. Any failure or completed question resets to 0, so a
        // later HEADER always restarts the sequence.
        switch(lineCount) {
            case 0:
                if (line.indexOf("HEADER") != -1) {
                    lineCount = 1;
                } else {
                    Trace.out("ignored - couldn't parse " + line);
                }
                break;

            case 1:
                // Only a line reporting exactly one question advances; any other line drops back
                // to waiting for a header.
                if (line.indexOf("QUERY: 1") != -1) {
                    lineCount = 2;
                } else {
                    lineCount = 0;
                    Trace.out("Ignored - couldn't parse" + line);
                }
                break;

            case 2:
                // get the DNS lookup name info from current line
                int commaIndex = line.indexOf(",");
                // The name starts at index 2, so a comma before that position, or no comma (-1),
                // means the line cannot hold a name; the failure is reported as message 5714 and
                // parsing restarts.
                if (commaIndex < 2) {
                    Trace.out("couldn't parse" + line);
                    lineCount = 0;
                    ReportUtil.sureprintln(s_gMsgBundle.
                            getMessage("5714", true,
                            new String[]
                            {"odnsd", line}));
                } else {
                    // For example, a line of the form ";;host.example.,..." gives "host.example."
                    // taken between index 2 and the first comma.
                    String lookupName = line.substring(2, commaIndex).trim();
                    if (lookupName == null || lookupName.length()==0) {
                        Trace.out("lookup name is empty");
                    } else {
                        ReportUtil.sureprintln(s_gMsgBundle.getMessage("5801",
                            false, new String[] {lookupName}));
                        // The counter counts every query, while the set keeps each name once, so
                        // repeated lookups raise the count but not the set size.
                        cntReceivedQuery++;
                        listQueryReceive.add(lookupName);
                    }
                    lineCount = 0;
                }
                break;
        }
    }
}
