/*
 * Points to one stored object by the path of the file its container is written to and the object's
 * index inside that container.
 */
package oracle.ops.verification.framework.report;

import java.io.File;

import oracle.ops.mgmt.trace.Trace;

public class ReportObjRef {
    private String m_filePath;
    private int    m_index;

    public ReportObjRef(String filePath, int index) {
        m_filePath = filePath;
        m_index = index;
    }

    public String getFilePath() {
        return m_filePath;
    }

    public int getIndex() {
        return m_index;
    }

    /**
     * Removes the whole file, not just the indexed object; ReportHandler calls it only when that
     * container reports a single object.
     */
    public void delete() {
        File file = new File(m_filePath);
        if (file.exists()) {
            file.delete();
        } else {
            Trace.out("File (" + m_filePath + ") does not exist, Ignoring");
        }
    }
}
