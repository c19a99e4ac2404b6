/*
 * Removes files in one directory whose trimmed names start with a given prefix and, if an
 * extension is given, end with it. The constructor takes a snapshot of the matching files. A purge
 * sorts that snapshot by last-modified time, deletes every file except the last N in the chosen
 * order, then lists the directory again so that later calls see only what is left.
 */
package oracle.ops.verification.framework.report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import oracle.ops.verification.framework.util.VerificationUtil;

public class ReportPurgeTool {
    private String m_dirPath = null;
    private String m_fileNameBegin = null;
    private String m_fileExtn = null;
    private String[] m_listOfFileNames = null;
    private File[] m_listOfFilePaths = null;

    public ReportPurgeTool(String dirPath, 
                             String fileNameBeginStr, String fileExtn) 
    {
        m_dirPath = dirPath;
        m_fileNameBegin = fileNameBeginStr;
        m_fileExtn = fileExtn;
        initialize();
    }

    /**
     * If the directory is missing or is not a directory, both lists keep their previous values
     * (null on the first call), and purge and deleteAllFiles then do nothing.
     */
    private void initialize()
    {
        File dir = new File(m_dirPath);
        if (dir.exists() && dir.isDirectory())
        {
            FilenameFilter filter = new MatchPattern(m_fileNameBegin, m_fileExtn);
            m_listOfFileNames = dir.list(filter);
            m_listOfFilePaths = dir.listFiles(filter);
        }
    }

    /**
     * The ascending sort puts the oldest files first, so the oldest are deleted and the count
     * newest survive.
     */
    public void purgeOlderFiles(int count) 
    {
        purge(count, true);
    }

    /**
     * The descending sort puts the newest files first, so the newest are deleted and the count
     * oldest survive.
     */
    public void purgeNewerFiles(int count) 
    {
        purge(count, false);
    }

    private void purge(int numOfFilesToKeep, boolean older) 
    {
        // A keep count of zero or less still purges, and with zero every file in the snapshot is
        // removed.
        if (m_listOfFilePaths == null ||
            m_listOfFilePaths.length == 0 ||
            m_listOfFilePaths.length <= numOfFilesToKeep)
        {
            // nothing to purge.
            return;
        }
        if (older)
        {
            Arrays.sort(m_listOfFilePaths, compareTimeStampAscending);
        } else {
            Arrays.sort(m_listOfFilePaths, compareTimeStampDecending);
        }
        // Deletes while more files remain than are to be kept; for example, with 5 files and a
        // keep count of 2, count runs 5, 4, 3 for the three files that are deleted, then 2, 1 for
        // the two that are kept.
        int count = m_listOfFilePaths.length;
        for (File file : m_listOfFilePaths)
        {
            if (count > numOfFilesToKeep) {
                // The result of delete isn't checked, so a file that fails to delete shows up
                // again in the next listing.
                file.delete();
            }
            count--;
        }
        // Refreshes both lists so that a repeated purge works on the files that are actually still
        // there.
        initialize();
    }

    public void deleteAllFiles()
    {
        // The name list comes from the same filter as the path list, so an empty name list means
        // there is nothing to purge.
        if (m_listOfFileNames == null || m_listOfFileNames.length <= 0)
        {
            // no files to delete.
            return;
        }

        purgeOlderFiles(0);
    }

    /**
     * Orders files by lastModified, oldest first; Arrays.sort is stable for objects, so files with
     * equal times keep their listing order.
     */
    private Comparator<File> compareTimeStampAscending = 
        new Comparator<File>()
        {
            public int compare(File file1, File file2)
            {
                return (new Long(file1.lastModified())).compareTo(
                           new Long(file2.lastModified()));
            }
        };

    /**
     * The arguments are swapped relative to the ascending comparator, which puts the newest files
     * first.
     */
    private Comparator<File> compareTimeStampDecending = 
        new Comparator<File>()
        {
            public int compare(File file1, File file2)
            {
                return (new Long(file2.lastModified())).compareTo(
                           new Long(file1.lastModified()));
            }
        };

    private class MatchPattern implements FilenameFilter
    {
        String m_fileNameBeginStr = null;
        String m_fileEndStr = null;

        MatchPattern(String fileBeginStr, String fileExtn) 
        {
            m_fileNameBeginStr = fileBeginStr;
            m_fileEndStr = fileExtn;
        }

        /**
         * When isStringGood rejects the prefix, no file matches at all; when it rejects the
         * extension, only the prefix is checked.
         */
        public boolean accept(File dir, String fileName) 
        {
            boolean result = false;

            if (VerificationUtil.isStringGood(m_fileNameBeginStr) &&
                VerificationUtil.isStringGood(fileName)) {
                fileName = fileName.trim();
                result =  fileName.startsWith(m_fileNameBeginStr) &&
                          (!VerificationUtil.isStringGood(m_fileEndStr) ||
                           fileName.endsWith(m_fileEndStr));
            }

            return result;
        }
    }

    // Debugging helper, currently unused.
    private void copyFile(String file1, String file2) throws IOException 
    {
        File f1 = new File(file1);
        File f2 = new File(file2);
        FileInputStream f1In = new FileInputStream(f1);
        FileOutputStream f2Out = new FileOutputStream(f2);
        byte[] buf = new byte[1024];
        int length = 0;

        while ((length = f1In.read(buf)) > 0) {
            f2Out.write(buf, 0, length);
        }

        f1In.close();
        f2Out.close();
    }
}
