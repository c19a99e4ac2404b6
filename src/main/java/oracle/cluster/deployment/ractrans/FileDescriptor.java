package oracle.cluster.deployment.ractrans;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import oracle.cluster.resources.PrCfMsgID;

/**
 * A file, directory or symbolic link of the tree to transfer, with what the transfer sends of
 * it: its path relative to the top-level directory, its mode, owner and group. A link is looked
 * at itself, not at what it points to.
 */
public class FileDescriptor extends File
{
    private static final long serialVersionUID = 1L;

    /**
     * @throws FileNotFoundException if nothing, not even a link, is at the pathname
     */
    public FileDescriptor (String pathname) throws FileNotFoundException
    {
        super (pathname);
        // NOFOLLOW_LINKS lets a link whose destination is missing still count as existing.
        if (!Files.exists (toPath (), LinkOption.NOFOLLOW_LINKS))
        {
            throw new FileNotFoundException (pathname);
        }
    }

    /**
     * @param mustBeDir      the pathname must name a directory
     * @param mustBeReadable the pathname must be readable
     * @throws RACTransErrorException NON_EXISTING_PATHNAME if nothing is at the pathname,
     *                                NOT_A_DIR if a directory is required and it is none
     * @throws FileNotFoundException  if it must be readable and is not
     */
    public FileDescriptor (String pathname, boolean mustBeDir, boolean mustBeReadable)
        throws FileNotFoundException, RACTransErrorException
    {
        super (pathname);
        if (!Files.exists (toPath (), LinkOption.NOFOLLOW_LINKS))
        {
            throw new RACTransErrorException (PrCfMsgID.NON_EXISTING_PATHNAME, pathname);
        }
        // isDirectory follows links, so a link to a directory passes this check.
        if (mustBeDir && !isDirectory ())
        {
            throw new RACTransErrorException (PrCfMsgID.NOT_A_DIR, pathname);
        }
        if (mustBeReadable && !canRead ())
        {
            throw new FileNotFoundException (pathname);
        }
    }

    public boolean isLink ()
    {
        // Files.isSymbolicLink looks at the entry itself, never at what it points to.
        return Files.isSymbolicLink (toPath ());
    }

    /**
     * @return what the link points to as written in the link, or null when this is no link
     */
    protected String getRawLinkDestination ()
    {
        try
        {
            // A pathname that is no link makes readSymbolicLink throw, and null is returned.
            return Files.readSymbolicLink (toPath ()).toString ();
        }
        catch (IOException | UnsupportedOperationException e)
        {
            return null;
        }
    }

    /**
     * @return the pathname the link points to, a relative one taken from the link's directory,
     *         or null when this is no link
     */
    public String getLinkDestination ()
    {
        String raw = getRawLinkDestination ();
        if (raw == null)
        {
            return null;
        }
        // A bare name has no parent, so the destination is resolved beside it. For example,
        // /t/bin/x -> ../lib/y gives /t/lib/y.
        Path target = toPath ().getParent () == null ? toPath ().resolveSibling (raw)
                                                     : toPath ().getParent ().resolve (raw);
        return target.normalize ().toString ();
    }

    /**
     * @return the directory holding this one, or null at the root
     */
    public FileDescriptor getParentDir ()
    {
        // getParent is null at the root and for a bare name.
        String parent = getParent ();
        if (parent == null)
        {
            return null;
        }
        try
        {
            return new FileDescriptor (parent);
        }
        catch (FileNotFoundException fnfe)
        {
            // A parent that is gone gives null, which ends the walk up in DirListing.addParents.
            return null;
        }
    }

    /**
     * @return the path below the top-level directory, such as "bin/tool"; "" for the top itself
     */
    public String getRelativePath (String topDirPath)
    {
        Path top = new File (topDirPath).toPath ().normalize ();
        Path self = toPath ().normalize ();
        return self.startsWith (top) ? top.relativize (self).toString () : getPath ();
    }

    /**
     * @return the mode as octal digits, such as "755"
     */
    public String getPermissions ()
    {
        int mode = 0;
        try
        {
            Set <PosixFilePermission> perms = Files.getPosixFilePermissions (toPath (),
                LinkOption.NOFOLLOW_LINKS);
            for (PosixFilePermission perm : perms)
            {
                // PosixFilePermission runs from OWNER_READ (0) to OTHERS_EXECUTE (8), so ordinal 0
                // maps to bit 0400. For example, rwx, r-x, r-x gives 0755, or "755".
                mode |= 1 << (8 - perm.ordinal ());
            }
        }
        catch (IOException | UnsupportedOperationException e)
        {
            // Without POSIX attributes, directories get 755 and everything else 644.
            mode = isDirectory () ? 0755 : 0644;
        }
        return Integer.toOctalString (mode);
    }

    public int getOwnerID ()
    {
        return unixAttribute ("unix:uid");
    }

    public int getGroupID ()
    {
        return unixAttribute ("unix:gid");
    }

    private int unixAttribute (String name)
    {
        try
        {
            // The "unix" attribute view exists only where the platform provides it; elsewhere -1
            // is returned.
            return (Integer) Files.getAttribute (toPath (), name, LinkOption.NOFOLLOW_LINKS);
        }
        catch (IOException | UnsupportedOperationException | IllegalArgumentException e)
        {
            return -1;
        }
    }
}
