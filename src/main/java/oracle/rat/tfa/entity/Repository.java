package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

/***********************************************************************
 * Entity class Repository stores a repository directory and its
 * maximum size
 *
 * Parameters :
 * directory (string): the repository directory.
 * maxSizeMegabytes (long): maximum size of the repository in megabytes.
 *
 ************************************************************************/

@Entity(version = 1)
public class Repository {

    /**
     * The directory string is the key, so storing the same directory again replaces its size.
     */
    @PrimaryKey
    private String directory;
    /**
     * The size is in megabytes, e.g. 1024 means 1 GB.
     */
    private long maxSizeMegabytes;

    public Repository() {
       super();
    }

    public Repository(String directory, long size) {
        this.directory = directory;
        this.maxSizeMegabytes = size;
    }

    public void setDirectory(String dir) {
        directory = dir;
    }

    public String getDirectory() {
        return directory;
    }

    public void setMaxSizeMegabytes(long size) {
       maxSizeMegabytes = size;
    }

    public long getMaxSizeMegabytes() {
       return maxSizeMegabytes;
    }

}
