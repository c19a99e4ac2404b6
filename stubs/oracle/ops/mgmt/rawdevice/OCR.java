package oracle.ops.mgmt.rawdevice;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.Comparator;
import java.util.stream.Stream;

import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.trace.Trace;

/**
 * STAND-IN for the cluster registry (OCR) and its native client library, which are not here.
 * The registry is a tree of keys named by dotted paths (SYSTEM.GRIDHOME.USERAUTH), each owned by
 * the user who made it. This stand-in keeps each key as a directory under the clusterware home
 * (cdata/ocr/SYSTEM/GRIDHOME/USERAUTH), so a key's owner is the directory's owner and every
 * process on the machine sees the same keys. The top-level keys (SYSTEM, DATABASE, CRS) always
 * exist.
 */
public class OCR
{
  private static final String[] TOP_KEYS = { "SYSTEM", "DATABASE", "CRS" };

  private final Path m_root;

  private OCR(Path root)
  {
    m_root = root;
  }

  /**
   * Opens the registry of the clusterware home.
   *
   * @param contextType the kind of context the native library opens (3 for the cluster
   *          registry); the stand-in has the one registry
   * @throws OCRException if the clusterware is not configured
   */
  public static OCR init(int contextType) throws OCRException
  {
    try
    {
      Path root = Paths.get(new Util().getCRSHome(), "cdata", "ocr");
      for (String top : TOP_KEYS)
      {
        Files.createDirectories(root.resolve(top));
      }
      return new OCR(root);
    }
    catch (UtilException | IOException e)
    {
      throw new OCRException(e);
    }
  }

  /**
   * Makes the key under its parent; a key that exists is kept as it is.
   *
   * @param perm the access of the key's owner, as an octal digit (6: read and write); others may
   *          read the key
   * @param parentKey the key it is made under, which must exist
   * @param ownerOf a path whose owner is to own the key, or null for the user of this process
   * @throws OCRException if the parent is missing, the key is not under it, or it cannot be made
   */
  public void createKey(String key, int perm, String parentKey, String ownerOf)
    throws OCRException
  {
    if (key == null || parentKey == null || !key.startsWith(parentKey + "."))
    {
      throw new OCRException("key " + key + " is not under " + parentKey);
    }
    Path parent = path(parentKey);
    if (!Files.isDirectory(parent))
    {
      throw new OCRException("key " + parentKey + " does not exist");
    }
    Path dir = path(key);
    try
    {
      if (Files.isDirectory(dir))
      {
        return;
      }
      Files.createDirectory(dir);
      StringBuilder mode = new StringBuilder();
      mode.append((perm & 4) != 0 ? 'r' : '-').append((perm & 2) != 0 ? 'w' : '-').append('x');
      mode.append("r-xr-x");
      Files.setPosixFilePermissions(dir, java.nio.file.attribute.PosixFilePermissions
                                    .fromString(mode.toString()));
      if (ownerOf != null)
      {
        Files.setOwner(dir, Files.getOwner(Paths.get(ownerOf)));
      }
      Trace.out("OCR key " + key + " created");
    }
    catch (IOException | UnsupportedOperationException e)
    {
      throw new OCRException(e);
    }
  }

  /**
   * @param recursive whether to delete the keys under it too; else it must have none
   * @throws OCRException if it does not exist or cannot be deleted
   */
  public void deleteKey(String key, boolean recursive) throws OCRException
  {
    Path dir = requireKey(key);
    try
    {
      if (!recursive)
      {
        Files.delete(dir);
        return;
      }
      try (Stream<Path> paths = Files.walk(dir))
      {
        for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator)
        {
          Files.delete(p);
        }
      }
    }
    catch (IOException e)
    {
      throw new OCRException(e);
    }
  }

  /**
   * @return the user who owns the key
   * @throws OCRException if it does not exist
   */
  public String getUserName(String key) throws OCRException
  {
    return attributes(key).owner().getName();
  }

  /**
   * @return the group of the key
   * @throws OCRException if it does not exist
   */
  public String getGroupName(String key) throws OCRException
  {
    return attributes(key).group().getName();
  }

  private PosixFileAttributes attributes(String key) throws OCRException
  {
    try
    {
      return Files.getFileAttributeView(requireKey(key), PosixFileAttributeView.class)
        .readAttributes();
    }
    catch (IOException | NullPointerException e)
    {
      throw new OCRException(e);
    }
  }

  private Path requireKey(String key) throws OCRException
  {
    Path dir = path(key);
    if (key == null || !Files.isDirectory(dir))
    {
      throw new OCRException("key " + key + " does not exist");
    }
    return dir;
  }

  private Path path(String key)
  {
    Path p = m_root;
    for (String part : String.valueOf(key).split("\\."))
    {
      p = p.resolve(part);
    }
    return p.normalize();
  }
}
