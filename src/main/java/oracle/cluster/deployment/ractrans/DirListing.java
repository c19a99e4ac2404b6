package oracle.cluster.deployment.ractrans;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.cluster.resources.PrCfMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * The tree under a top-level directory that a transfer sends: its directories, files and
 * symbolic links (a link is sent as a link, never followed), less what the exclude list names.
 * With an include list only what it names is sent (a directory with all it holds), with the
 * directories above it. The contents that cannot be read are set apart.
 *
 * The list files hold a pathname a line; an absolute one, or one relative to the top-level
 * directory. When the pathnames can be regular expressions, a content is also matched when its
 * absolute or relative pathname matches one.
 */
public class DirListing
{
    private final FileDescriptor m_topDir;
    private final String m_topDirPath;
    private final Map <DirListingConstants.PathType, List <String>> m_excludeMap;
    private final boolean m_excludeRegex;
    private final Map <DirListingConstants.PathType, List <String>> m_includeMap;
    private final boolean m_includeRegex;
    private final boolean m_linkDestAreRelativePaths;

    private final Set <FileDescriptor> m_dirs = new LinkedHashSet <FileDescriptor> ();
    private final List <FileDescriptor> m_files = new ArrayList <FileDescriptor> ();
    private final List <FileDescriptor> m_links = new ArrayList <FileDescriptor> ();
    private final List <FileDescriptor> m_nonReadableDirs = new ArrayList <FileDescriptor> ();
    private final List <FileDescriptor> m_nonReadableFiles = new ArrayList <FileDescriptor> ();
    private final DirectoryMap m_dirMapping = new DirectoryMap ();
    private long m_totalFilesize;

    /**
     * @param excludeMap pathnames to leave out, by what they name
     * @param includeMap pathnames to send alone, by what they name; empty or null to send all
     * @param linkDestAreRelativePaths send a link pointing into the tree with a destination
     *                                 relative to the link, so that the copy points into the copy
     */
    protected DirListing (FileDescriptor topDir,
                          Map <DirListingConstants.PathType, List <String>> excludeMap,
                          boolean excludePathnamesCanBeRegex,
                          Map <DirListingConstants.PathType, List <String>> includeMap,
                          boolean includePathnamesCanBeRegex,
                          boolean linkDestAreRelativePaths)
        throws RACTransErrorException
    {
        if (topDir == null || !topDir.isDirectory ())
        {
            throw new RACTransErrorException (PrCfMsgID.TOP_DIR_NOT_A_DIR,
                (topDir == null) ? null : topDir.getPath ());
        }
        m_topDir = topDir;
        // This normalized form is what addParents, matches and getLinkTarget compare against. For
        // example, "/u01/app/./x/" becomes "/u01/app/x".
        m_topDirPath = topDir.toPath ().normalize ().toString ();
        // Null lists become empty maps, so matches, isEmpty and leadsToIncluded iterate without
        // null checks.
        m_excludeMap = (excludeMap == null)
            ? new HashMap <DirListingConstants.PathType, List <String>> () : excludeMap;
        m_excludeRegex = excludePathnamesCanBeRegex;
        m_includeMap = (includeMap == null)
            ? new HashMap <DirListingConstants.PathType, List <String>> () : includeMap;
        m_includeRegex = includePathnamesCanBeRegex;
        m_linkDestAreRelativePaths = linkDestAreRelativePaths;

        // Without include pathnames, everything from the top down counts as included. The whole
        // tree is walked here, so the listing is complete once constructed.
        walk (topDir, isEmpty (m_includeMap));
        Trace.out ("Directory listing of " + m_topDirPath + ": " + m_dirs.size () + " directories, " +
            m_files.size () + " files, " + m_links.size () + " links");
    }

    /**
     * Reads the exclude and include lists from files; a list that cannot be read counts as
     * empty.
     */
    protected DirListing (FileDescriptor topDir, File excludeListFile,
                          boolean excludePathnamesCanBeRegex, File includeListFile,
                          boolean includePathnamesCanBeRegex, boolean linkDestAreRelativePaths)
        throws RACTransErrorException
    {
        this (topDir, readMap (excludeListFile, topDir), excludePathnamesCanBeRegex,
            readMap (includeListFile, topDir), includePathnamesCanBeRegex,
            linkDestAreRelativePaths);
    }

    /**
     * Reads a list file: each pathname, made absolute when relative to the top-level directory,
     * is filed under what it names on this machine.
     *
     * @throws RACTransWarningException if the file cannot be read
     */
    protected static Map <DirListingConstants.PathType, List <String>> extractPathnameMapFromFile (
        File file, String topDirPathname) throws RACTransWarningException
    {
        Map <DirListingConstants.PathType, List <String>> map =
            new HashMap <DirListingConstants.PathType, List <String>> ();
        for (DirListingConstants.PathType type : DirListingConstants.PathType.values ())
        {
            map.put (type, new ArrayList <String> ());
        }
        try (BufferedReader reader = new BufferedReader (new FileReader (file)))
        {
            String line;
            // END_OF_FILE is null, so this reference comparison stops exactly when readLine
            // reaches the end.
            while ((line = reader.readLine ()) != DirListingConstants.END_OF_FILE)
            {
                line = line.trim ();
                if (line.length () == 0)
                {
                    continue;
                }
                Path path = Paths.get (line);
                if (!path.isAbsolute ())
                {
                    path = Paths.get (topDirPathname, line);
                }
                path = path.normalize ();
                DirListingConstants.PathType type;
                // The link test comes first, so a link to a directory is filed as LINK.
                if (Files.isSymbolicLink (path))
                {
                    type = DirListingConstants.PathType.LINK;
                }
                else if (Files.isDirectory (path, LinkOption.NOFOLLOW_LINKS))
                {
                    type = DirListingConstants.PathType.DIR;
                }
                else if (Files.exists (path, LinkOption.NOFOLLOW_LINKS))
                {
                    type = DirListingConstants.PathType.FILE;
                }
                else
                {
                    type = DirListingConstants.PathType.NON_EXISTING;
                }
                // A pathname that names nothing keeps the line as written, not joined to the top
                // directory. A regular expression such as ".*\.log" thus still matches relative
                // paths.
                map.get (type).add (type == DirListingConstants.PathType.NON_EXISTING ? line
                                                                                      : path.toString ());
            }
        }
        catch (IOException ioe)
        {
            // Any read failure, a missing file included, becomes a warning rather than an error.
            throw new RACTransWarningException (PrCfMsgID.CANNOT_READ_FILE, file.getPath ());
        }
        return map;
    }

    private static Map <DirListingConstants.PathType, List <String>> readMap (File file,
                                                                             FileDescriptor topDir)
    {
        // A missing or unreadable list gives null, which the main constructor turns into an empty
        // map.
        if (file == null || !file.exists ())
        {
            return null;
        }
        try
        {
            return extractPathnameMapFromFile (file, topDir.getPath ());
        }
        catch (RACTransWarningException we)
        {
            Trace.out (we.getMessage ());
            return null;
        }
    }

    /**
     * Lists the contents of the directory.
     *
     * @param included whether the directory is included as a whole
     */
    private void walk (FileDescriptor dir, boolean included)
    {
        String[] names = dir.list ();
        // File.list returns null when the directory cannot be read. It is set apart and not
        // descended into.
        if (names == null)
        {
            m_nonReadableDirs.add (dir);
            return;
        }
        // File.list has no set order; sorting makes the listing the same on every run.
        java.util.Arrays.sort (names);
        for (String name : names)
        {
            FileDescriptor content;
            try
            {
                content = new FileDescriptor (dir.getPath () + File.separator + name);
            }
            catch (FileNotFoundException fnfe)
            {
                // Something removed between listing and lookup is skipped.
                continue;
            }
            String path = content.toPath ().normalize ().toString ();
            // Exclusion beats inclusion, and an excluded directory is never descended into, so
            // nothing below it is sent.
            if (matches (m_excludeMap, m_excludeRegex, path, content))
            {
                continue;
            }
            // Inclusion passes down: everything below an included directory is included.
            boolean contentIncluded = included || matches (m_includeMap, m_includeRegex, path, content);
            // Links are tested first because File.isDirectory follows links; otherwise a link to a
            // directory would be walked.
            if (content.isLink ())
            {
                if (contentIncluded)
                {
                    m_links.add (content);
                    addParents (content);
                }
            }
            else if (content.isDirectory ())
            {
                if (contentIncluded)
                {
                    m_dirs.add (content);
                    addParents (content);
                }
                // A directory that is not itself included is still walked when an include pathname
                // lies below it. It gets its entry only through addParents, if something under it
                // is included.
                if (contentIncluded || leadsToIncluded (path))
                {
                    // Listing a directory needs both read and search (execute) permission.
                    if (!content.canRead () || !content.canExecute ())
                    {
                        m_nonReadableDirs.add (content);
                    }
                    else
                    {
                        walk (content, contentIncluded);
                    }
                }
            }
            else if (content.isFile () && contentIncluded)
            {
                // Unreadable files are set apart and add nothing to the total size or the size
                // map.
                if (!content.canRead ())
                {
                    m_nonReadableFiles.add (content);
                    continue;
                }
                m_files.add (content);
                m_dirMapping.addFile (content);
                m_totalFilesize += content.length ();
                addParents (content);
            }
        }
    }

    /**
     * Adds the directories between the top-level directory and the content.
     */
    private void addParents (FileDescriptor content)
    {
        List <FileDescriptor> parents = new ArrayList <FileDescriptor> ();
        FileDescriptor parent = content.getParentDir ();
        // The walk up stops at the top directory, which is never added itself. Inserting at the
        // front gives outermost first: for top/a/b/f, a is added, then a/b. The set drops
        // duplicates.
        while (parent != null && !parent.toPath ().normalize ().toString ().equals (m_topDirPath))
        {
            parents.add (0, parent);
            parent = parent.getParentDir ();
        }
        m_dirs.addAll (parents);
    }

    /**
     * Tells whether an included pathname lies below the directory.
     */
    private boolean leadsToIncluded (String dirPath)
    {
        for (List <String> pathnames : m_includeMap.values ())
        {
            for (String pathname : pathnames)
            {
                // With regular expressions, it is not known where a pattern could match, so any
                // include pathname sends the walk into every directory.
                if (pathname.startsWith (dirPath + File.separator) || m_includeRegex)
                {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matches (Map <DirListingConstants.PathType, List <String>> map, boolean regex,
                             String path, FileDescriptor content)
    {
        // A pathname matches by plain equality against the absolute or the relative path, even
        // when regular expressions are off.
        String relativePath = content.getRelativePath (m_topDirPath);
        for (Map.Entry <DirListingConstants.PathType, List <String>> entry : map.entrySet ())
        {
            for (String pathname : entry.getValue ())
            {
                if (pathname.equals (path) || pathname.equals (relativePath))
                {
                    return true;
                }
                // String.matches needs the pattern to match the whole path, not just part of it.
                if (regex && (path.matches (pathname) || relativePath.matches (pathname)))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isEmpty (Map <DirListingConstants.PathType, List <String>> map)
    {
        // True also when the map has no keys at all.
        for (List <String> pathnames : map.values ())
        {
            if (!pathnames.isEmpty ())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Orders the contents for sending: each directory after the one holding it.
     */
    protected void concatenateAllContents ()
    {
        List <FileDescriptor> dirs = new ArrayList <FileDescriptor> (m_dirs);
        Collections.sort (dirs, new Comparator <FileDescriptor> ()
        {
            public int compare (FileDescriptor d1, FileDescriptor d2)
            {
                // A directory has fewer name elements than anything below it, so it sorts first;
                // File.compareTo breaks ties at equal depth. For example, /t/a sorts before
                // /t/a/b.
                int depth = d1.toPath ().getNameCount () - d2.toPath ().getNameCount ();
                return (depth != 0) ? depth : d1.compareTo (d2);
            }
        });
        // The set is refilled in place; LinkedHashSet keeps the sorted order for getAllDirs and
        // getListing.
        m_dirs.clear ();
        m_dirs.addAll (dirs);
    }

    /**
     * The destination a link is sent with: as written in the link, or made relative to the link
     * when it points into the tree and relative destinations are asked for.
     */
    protected String getLinkTarget (FileDescriptor link)
    {
        String raw = link.getRawLinkDestination ();
        // Only absolute destinations inside the tree are rewritten. Path.startsWith compares whole
        // names, so "/u01/app2" is not under "/u01/app". For example, /t/bin/x -> /t/lib/y becomes
        // "../lib/y".
        if (m_linkDestAreRelativePaths && raw != null && Paths.get (raw).isAbsolute ()
            && Paths.get (raw).normalize ().startsWith (m_topDirPath))
        {
            return link.toPath ().getParent ().relativize (Paths.get (raw).normalize ()).toString ();
        }
        return raw;
    }

    protected String getTopDirPath ()
    {
        return m_topDir.getPath ();
    }

    protected List <FileDescriptor> getAllDirs ()
    {
        // The getters return copies, except the two for unreadable contents, which return the
        // lists themselves.
        return new ArrayList <FileDescriptor> (m_dirs);
    }

    protected List <FileDescriptor> getAllFiles ()
    {
        return new ArrayList <FileDescriptor> (m_files);
    }

    protected List <FileDescriptor> getAllLinks ()
    {
        return new ArrayList <FileDescriptor> (m_links);
    }

    protected List <FileDescriptor> getNonReadableDirs ()
    {
        return m_nonReadableDirs;
    }

    protected List <FileDescriptor> getNonReadableFiles ()
    {
        return m_nonReadableFiles;
    }

    protected long getTotalFilesize ()
    {
        return m_totalFilesize;
    }

    protected DirectoryMap getDirMapping ()
    {
        return m_dirMapping;
    }

    /**
     * The listing as text, a content a line: "d path", "f path size" or "l path -> destination",
     * the paths relative to the top-level directory.
     */
    protected String getListing ()
    {
        StringBuilder listing = new StringBuilder ();
        // Directories come first, then files, then links, so a directory line comes before what it
        // holds.
        for (FileDescriptor dir : m_dirs)
        {
            listing.append ("d ").append (dir.getRelativePath (m_topDirPath))
                .append (RACTransferConstants.NEW_LINE);
        }
        for (FileDescriptor file : m_files)
        {
            listing.append ("f ").append (file.getRelativePath (m_topDirPath)).append (' ')
                .append (file.length ()).append (RACTransferConstants.NEW_LINE);
        }
        for (FileDescriptor link : m_links)
        {
            listing.append ("l ").append (link.getRelativePath (m_topDirPath)).append (" -> ")
                .append (getLinkTarget (link)).append (RACTransferConstants.NEW_LINE);
        }
        return listing.toString ();
    }
}
