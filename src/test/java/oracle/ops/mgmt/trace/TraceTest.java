/*
 * Checks the static Trace facility, which keeps its settings for the whole JVM. Each test turns
 * tracing off, closes Trace and puts System.err back in finally, so the next test starts from a
 * clean state. Writing a file needs three steps: tracing enabled, a level set and enableLogging.
 */
package oracle.ops.mgmt.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TraceTest
{
  @Rule
  public TemporaryFolder m_tmp = new TemporaryFolder();

  @Test
  public void tracingOnWritesLinesAtOrAboveTheLevelToTheTraceFile() throws Exception
  {
    File file = new File(m_tmp.getRoot(), "trace.log");
    PrintStream err = System.err;
    try
    {
      Trace.traceEnabled(true);
      // At INFORMATION_LEVEL, the WARNING_LEVEL line is written, but the call without a level is
      // not.
      Trace.setTraceLevel(Trace.INFORMATION_LEVEL);
      assertTrue(Trace.enableLogging(file.getPath()));
      // The message is formatted with its arguments, giving "disk /u01 is full".
      Trace.out(Trace.WARNING_LEVEL, "disk %s is full", "/u01");
      Trace.out("debug detail");
    }
    finally
    {
      Trace.traceEnabled(false);
      Trace.close();
      System.setErr(err);
    }
    String text = new String(Files.readAllBytes(file.toPath()));
    // Each line is tagged with the calling class and method in brackets.
    assertTrue(text, text.contains("[TraceTest.tracingOnWritesLinesAtOrAboveTheLevelToTheTraceFile:"));
    assertTrue(text, text.contains("disk /u01 is full"));
    assertFalse(text, text.contains("debug detail"));
  }

  @Test
  public void enableLoggingFailsForAFileItCannotCreate() throws Exception
  {
    // A plain file used as a parent directory, so the trace file cannot be created; enableLogging
    // returns false and no trace file is recorded.
    File notADir = m_tmp.newFile("plain");
    PrintStream err = System.err;
    try
    {
      assertFalse(Trace.enableLogging(new File(notADir, "trace.log").getPath()));
      assertEquals(null, Trace.getTraceFile());
    }
    finally
    {
      Trace.close();
      System.setErr(err);
    }
  }
}
