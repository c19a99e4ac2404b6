package oracle.ops.verification.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.stream.Stream;

/**
 * A verifier's home for a test, assembled as bin/cluvfy does it: the data of src/main/cvhome and
 * the stand-in helper; the helper is staged in the home's own folder, apart from other runs.
 */
public class CvHome
{
  public static Path assemble(Path home) throws Exception
  {
    Path src = Paths.get("src/main/cvhome");
    try (Stream<Path> walk = Files.walk(src))
    {
      for (Path p : (Iterable<Path>) walk::iterator)
      {
        // The walk lists a directory before its contents, so each copy finds its parent already
        // made.
        Path dest = home.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(dest);
        else
          Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    Path helper = home.resolve("cv/remenv/exectask");
    Files.createDirectories(helper.getParent());
    // No REPLACE_EXISTING here, so a second assemble of the same home fails at this line.
    Files.copy(Paths.get("stubs/cvu/exectask"), helper);
    helper.toFile().setExecutable(true);
    // Appends to the cvu_config copied above, which must exist. The stage folder is inside this
    // home, so other runs stay apart.
    Files.write(home.resolve("cv/admin/cvu_config"),
                ("CV_DESTLOC=" + home.resolve("stage") + "\n").getBytes(),
                StandardOpenOption.APPEND);
    return home;
  }
}
