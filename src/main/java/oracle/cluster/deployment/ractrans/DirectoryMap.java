/*
 * Groups a listing's files by length and keeps a running count and total size. The TreeMap uses
 * reverseOrder, so iterating it gives the largest size first.
 */
package oracle.cluster.deployment.ractrans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The files of a directory listing by size, largest first, with their count and total size.
 */
public class DirectoryMap
{
    /**
     * Files of the same length share one list, kept in the order they were added.
     */
    private final SortedMap <Long, List <FileDescriptor>> m_filesizeMap =
        new TreeMap <Long, List <FileDescriptor>> (Collections.reverseOrder ());
    private long m_totalFilesize;
    private int m_totalNumberOfFiles;

    protected void addFile (FileDescriptor file)
    {
        // The length is read once, so the map key and the running total use the same value.
        long size = file.length ();
        List <FileDescriptor> files = m_filesizeMap.get (size);
        if (files == null)
        {
            files = new ArrayList <FileDescriptor> ();
            m_filesizeMap.put (size, files);
        }
        files.add (file);
        m_totalFilesize += size;
        m_totalNumberOfFiles++;
    }

    protected SortedMap <Long, List <FileDescriptor>> getFilesizeMap ()
    {
        // Returns the live map itself, so changes made through it alter this object.
        return m_filesizeMap;
    }

    protected long getTotalFilesize ()
    {
        return m_totalFilesize;
    }

    protected int getTotalNumberOfFiles ()
    {
        return m_totalNumberOfFiles;
    }
}
