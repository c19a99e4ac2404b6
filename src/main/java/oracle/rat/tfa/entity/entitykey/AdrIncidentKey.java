/*
 * Composite persistent key pairing a trace file name with an incident time, so one trace file can
 * hold several incidents told apart by time; both parts are stored as given.
 */
package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of an AdrIncident: the trace file and the incident time.
 */
@Persistent
public class AdrIncidentKey {
    private String traceFileName;
    private Date incidentTime;

    public AdrIncidentKey() {
    }

    public AdrIncidentKey(String traceFileName, Date incidentTime) {
        this.traceFileName = traceFileName;
        this.incidentTime = incidentTime;
    }

    public String getTraceFileName() {
        return traceFileName;
    }

    public Date getIncidentTime() {
        return incidentTime;
    }
}
