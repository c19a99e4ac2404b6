package oracle.cluster.deployment.ractrans;

import java.io.File;

/**
 * Constants of the directory listing.
 */
public class DirListingConstants
{
    /**
     * What a pathname of an exclude or include list names on this machine. A pathname that
     * names nothing is kept as NON_EXISTING, which a regular expression usually is.
     */
    enum PathType
    {
        DIR,
        FILE,
        LINK,
        NON_EXISTING;
    }

    /** The root of the file system; destination directories start with it. */
    static final String ROOT_DIRECTORY = File.separator;

    /** What readLine returns at the end of a list file. */
    static final String END_OF_FILE = null;
}
