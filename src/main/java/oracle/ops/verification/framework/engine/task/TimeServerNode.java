package oracle.ops.verification.framework.engine.task;

import oracle.ops.mgmt.trace.Trace;

public class TimeServerNode {
    /**
     * name of the node
     */
    String m_node;
    /**
     * name/ip address of the remote server
     */
    String m_remoteServer;
    /**
     * id of the remote server
     */
    String m_remoteServerID;
    /**
     * strata
     */
    int m_stratum;
    /**
     * type
     */
    String m_type;
    /**
     * when
     */
    int m_when;
    /**
     * poll
     */
    int m_poll;
    /**
     * reach
     */
    int m_reach;
    /**
     * delay
     */
    float m_delay;
    /**
     * offset .
     */
    float m_offset;
    /**
     * jitter
     */
    float m_jitter;

    //---------------------------------------------------------------------

    public TimeServerNode(String node) {
        m_node = node;
    }

    //---------------------------------------------------------------------

    public boolean addDataToNode (String tsLine, boolean isChrony) {
        if (!isChrony){
            return addDataToNode(tsLine);
        }
        String [] vals = tsLine.split ("\\s+");
        if (Trace.isLevelEnabled(1)) {
            Trace.out("TimeServerNode:addDataToNode():Parsing line:"+tsLine);
        }
        // ==========================================================
        //210 Number of sources = 1
        /*
         MS Name/IP address         Stratum Poll Reach LastRx Last sample
         ===============================================================================
          ^* timehost.example              5  10   137  1124   +872ms[ +965ms] +/-   22ms
        */
        if (vals.length < 8){
            Trace.out("skipping "+tsLine+" for not enough values");
            return (false);
        }
        m_remoteServerID = vals[1];
        // The offset is taken from the first bracketed field, e.g. "[ +965ms]" gives 965 for 1 ms
        // units. The "+872ms" before it is not used.
        int offsetBeginIndex = tsLine.indexOf('[');
        int offsetEndIndex = tsLine.indexOf (']');
        if ((offsetBeginIndex == -1) || (offsetEndIndex == -1)) {
            Trace.out("skipping line "+tsLine);
            return (false);
        }
        // A "]" before the first "[" means the bracket field cannot be trusted, so the line is
        // rejected.
        if (offsetEndIndex < offsetBeginIndex){
            Trace.out("skipping line "+tsLine);
            return (false);
        } else if ((offsetBeginIndex+1 == offsetEndIndex)){
            Trace.out("line is "+tsLine);
            m_offset = 0;
            return (true);
        }

        //chronyc may report 'offset' in two number formats
        //  offset      freq      check  remote 
        // +69.62us -2200.super-o> 109103
        //[-5895.9 +/- 945.1] -24.42ppm  447580.1us

        // need to normalize to milliseconds.
        String fullOffsetStr = tsLine.substring(offsetBeginIndex+1, offsetEndIndex);


        String strOffset = fullOffsetStr.trim();
        // A "value +/- error" field keeps only the value before the "+/-".
        int plusMinusIndex = strOffset.indexOf("+/-");
        if (plusMinusIndex != -1) {
            strOffset = strOffset.substring(0, plusMinusIndex).trim();
        }
        int length = strOffset.length();

        //based on this units, need multiplying
        //factor to change to milliseconds.
        //by default it is seconds..
        int multiplyingFactor = 1000;

        // The last two characters are taken as the unit. For a seconds value such as "1.5s", these
        // are "5s", which is why the else branch strips only one character.
        String units = strOffset.substring (length-2);
        String offSet = strOffset.substring (0, length-2);

        if ("ns".equalsIgnoreCase(units)){
            // Multiplying by 0 gives an offset of exactly 0 for nanosecond and microsecond values.
            multiplyingFactor = 0;
        } else if ("us".equalsIgnoreCase(units)){
            multiplyingFactor = 0;
        } else if ("ms".equalsIgnoreCase(units)){
            multiplyingFactor = 1;
        } else {
            // it is seconds
            offSet = strOffset.endsWith("s") ? strOffset.substring (0, length-1) : strOffset;
        }
        // A value that fails to parse yields 0, so a malformed number is reported as a zero offset
        // rather than an error.
        m_offset  = (parseFloat (offSet) * multiplyingFactor);

        return (true);

    }
    // ================================================================
    // Type the following command to list all known time servers and
    // their status:
    // 
    //   /usr/sbin/ntpq -np
    // 
    //         remote           refid      st t when poll reach   delay  offset  jitter
    // ==============================================================================
    //  *ntp1.example      203.0.113.2      2 u  822 1024  377   4.637 -1937.5  418.33
    //                   LOCAL(0)        10 l  754   64  377   0.000   0.000   0.004
    // 
    //remote            the name of this server   
    //refid             the refid, or reference clock type of this server (or its upstream server, recursively)   
    //st                the stratum of the server   
    //t                 l means a local refclock; u means a unicast address to a remote
    //                  server; - means symmetric passive, server, client and multicast;
    //                  a means a anycast server; p means a pool server; b means a
    //                  broadcast server; B means a broadcast client   
    //when              how many seconds since last tried for packet   
    //poll              the poll rate value in second (shows 1024 sec in example)   
    //reach             the octal value of the 8 bit shift register. For
    //                  example, 3 shows 11 0001; 7 shows 111 0001; etc.   
    //delay             the total delay time in millisecond to synchronize
    //offset            the time difference in millisecond according to clock of
    //                  measuring host   
    //Jitter            A dispersion value in millisecond which is Root Mean
    //                  Squared Error (RMSE)   
    // ================================================================
    public boolean addDataToNode (String tsLine) {
        // take out the first chracter (which indicates
        // if this is a time server) and split the
        // the rest into tokens
        if (tsLine.length() < 2){
           return (false);
        }  
        // The first character is the tally code such as '*' or a space, so it is dropped before
        // splitting. The remote name then becomes vals[0].
        String [] vals = tsLine.substring(1).split ("\\s+");
        if (Trace.isLevelEnabled(5)) {
            Trace.out("TimeServerNode:addDataToNode():Parsing line:"+tsLine);
        }
        // Ten columns are expected, remote through jitter; shorter lines such as headers are
        // rejected.
        if (vals.length < 10){
            if (Trace.isLevelEnabled(5)) {
                Trace.out("TimeServerNode:addDataToNode(): Not enough values");
            }
            return (false);
        }
        m_remoteServer = vals[0];
        m_remoteServerID = vals[1];
        m_stratum = parseInt (vals[2]);
        m_type = vals[3];
        m_when = parseInt (vals[4]);
        m_poll = parseInt (vals[5]);
        m_reach = parseInt (vals[6]);
        m_delay = parseFloat (vals[7]);
        // ntpq reports the offset in milliseconds, so it is stored as is, e.g. -1937.5.
        m_offset = parseFloat (vals[8]);
        m_jitter = parseFloat (vals[9]);
        return (true);
    }

    // -------------------------------------------------------------------
    private int parseInt(String strval) {
        int ret=0;
        try {
            // An unparseable value returns 0 instead of throwing, so one bad column does not
            // reject the whole line.
            ret = Integer.parseInt(strval);
        } catch (NumberFormatException e) {
            if (Trace.isLevelEnabled(5)) {
                Trace.out("Exception during number conversion of string >"+strval+"<");
            }
        }
        return ret;
    }

    // -------------------------------------------------------------------
    private float parseFloat(String strval) {
        float ret=0;
        try {
            ret = Float.parseFloat(strval);
        } catch (NumberFormatException e) {
            if (Trace.isLevelEnabled(5)) {
                Trace.out("Exception during number conversion of string >"+strval+"<");
            }
        }
        return ret;
    }

    // -------------------------------------------------------------------
    public float getOffset() {
        return m_offset;
    }

    // -------------------------------------------------------------------
    public String getRemoteServer() {
        // This returns the remote server ID column, which for ntpq lines is the refid and for
        // chrony lines is the second token.
        return m_remoteServerID;
    }
}
