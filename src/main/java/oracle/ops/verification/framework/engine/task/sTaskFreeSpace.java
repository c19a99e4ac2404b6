package oracle.ops.verification.framework.engine.task;

/**
 * The platform side of the free space checks: the command that reports the space of the file
 * system a location is on, and the reading of its output. On Unix that is "df -Pm" (sizes in
 * megabytes): field 2 is the size, 3 the space used, 4 the space available and 6 the mount
 * point.
 */
public class sTaskFreeSpace
{
  public sTaskFreeSpace()
  {
  }

  /**
   * For the task that checks the space of its locations; the command and its reading do not
   * depend on the task.
   */
  public sTaskFreeSpace(Task task)
  {
  }

  /**
   * The shell command that reports the space of the file system holding the location.
   */
  public String getCommand(String location)
  {
    // Each ' in the location is written as '\'' so the shell sees one quoted word. -P keeps each
    // file system on one line, and tail -1 drops the header line.
    return "/bin/df -Pm '" + location.replace("'", "'\\''") + "' | /usr/bin/tail -1";
  }

  /**
   * The field (counted from 1) of the last line of the command's output, or null when the line
   * has fewer fields.
   */
  public String getData(String output, int field)
  {
    if (output == null)
      return null;
    String last = null;
    // The last non-blank line is used, so a trailing newline or stray blank lines do not empty the
    // result.
    for (String line : output.split("\\r?\\n"))
    {
      if (line.trim().length() > 0)
        last = line.trim();
    }
    if (last == null)
      return null;
    String[] fields = last.split("\\s+");
    if (field < 1 || field > fields.length)
      return null;
    // a mount point with blanks in its name takes the rest of the line
    if (field == 6 && fields.length > 6)
      return last.substring(nthFieldStart(last, 5));
    return fields[field - 1];
  }

  /** Where the n-th field (counted from 0) of the line starts. */
  private static int nthFieldStart(String line, int n)
  {
    // The line passed in is trimmed, so index 0 is already the start of field 0.
    int i = 0;
    for (int k = 0; k < n; k++)
    {
      while (i < line.length() && !Character.isWhitespace(line.charAt(i)))
        i++;
      while (i < line.length() && Character.isWhitespace(line.charAt(i)))
        i++;
    }
    return i;
  }
}
