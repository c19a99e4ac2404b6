/*
 * Runs ACFSCloneSnapshotDestination against a real local socket and records the protocol lines it
 * sends back. converse serves a single connection with handleClientRequest on a one-thread
 * executor. It reads the greeting, sends the request lines, collects answers until the server
 * closes, and then adds how handleClientRequest ended. Requests are pipe-separated: the key from
 * ACFSCloneSnapshot.KEYS, the operation, then its arguments. A wrong key, too few arguments, a
 * tool failure and an unknown operation each end with ACFSCloneSnapshotException. main is checked
 * to serve two clients in turn on the port given as its argument.
 */
package oracle.cluster.impl.deployment.acfsclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;


import org.junit.Assume;
import org.junit.Test;

/**
 * The clone destination talks to its client over a socket: "ack1" when ready, then for each
 * request, carrying the key, "ack3" on success or "err1" and the reason. acfsutil is not on
 * this machine, so a snapshot request ends with err1 and acfsutil's failure.
 */
public class ACFSCloneSnapshotDestinationTest
{
  /**
   * Sends the lines to a destination serving one connection and returns what it answered and
   * how handleClientRequest ended.
   */
  private static List<String> converse(String... lines) throws Exception
  {
    // One worker is enough, because the server side handles exactly one connection per call.
    ExecutorService pool = Executors.newSingleThreadExecutor();
    // Port 0 lets the system pick a free port, and try-with-resources closes the listener after
    // the exchange.
    try (ServerSocket server = new ServerSocket(0))
    {
      // The task returns the exception instead of throwing, so the test can record its class as an
      // answer; null means a normal end.
      Future<Exception> served = pool.submit(() -> {
        try
        {
          new ACFSCloneSnapshotDestination().handleClientRequest(server.accept());
          return null;
        }
        catch (Exception e)
        {
          return e;
        }
      });
      List<String> answers = new ArrayList<String>();
      try (Socket client = new Socket("localhost", server.getLocalPort()))
      {
        // A 60-second read timeout keeps a stuck server from blocking readLine for good.
        client.setSoTimeout(60000);
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
        PrintWriter out = new PrintWriter(client.getOutputStream(), true);
        // The greeting is read before anything is sent, because the destination speaks first with
        // ack1.
        answers.add(in.readLine());
        for (String line : lines)
        {
          out.println(line);
        }
        String answer;
        // Reading until null means reading until the destination closes its end, and every line
        // after the greeting is kept.
        while ((answer = in.readLine()) != null)
        {
          answers.add(answer);
        }
      }
      // Waits up to 60 seconds for handleClientRequest to finish; a TimeoutException fails the
      // test.
      Exception ended = served.get(60, TimeUnit.SECONDS);
      // The last entry is "ok" or the simple class name of the exception, which the tests compare
      // with ACFSCloneSnapshotException.
      answers.add((ended == null) ? "ok" : ended.getClass().getSimpleName());
      return answers;
    }
    finally
    {
      pool.shutdownNow();
    }
  }

  @Test
  public void snapshotRequestReportsTheToolFailure() throws Exception
  {
    // The test is skipped where acfsutil exists at /sbin, since the request could then succeed.
    Assume.assumeTrue(!new File("/sbin/acfsutil").exists());
    // KEYS[0] makes the key valid, so the failure can only come from running the tool.
    List<String> answers = converse(ACFSCloneSnapshot.KEYS[0] + "|CONVERT_SNAP2RO|/acfsmounts/db|snap1");
    assertEquals("ack1", answers.get(0));
    assertEquals("err1", answers.get(1));
    // The third line is the reason and must mention acfsutil; if it does not, the assertion
    // message shows that line.
    assertTrue(answers.get(2), answers.get(2).contains("acfsutil"));
    assertEquals("ACFSCloneSnapshotException", answers.get(answers.size() - 1));
  }

  @Test
  public void requestWithTooFewArgumentsGetsErr1AndTheReason() throws Exception
  {
    // CREATE_RWCHILD_SNAP gets only a mount point and one name, and the reason must name the
    // operation.
    List<String> answers = converse(ACFSCloneSnapshot.KEYS[0] + "|CREATE_RWCHILD_SNAP|/acfsmounts/db|snap1");
    assertEquals("ack1", answers.get(0));
    assertEquals("err1", answers.get(1));
    assertTrue(answers.get(2), answers.get(2).contains("CREATE_RWCHILD_SNAP"));
    assertEquals("ACFSCloneSnapshotException", answers.get(answers.size() - 1));
  }

  @Test
  public void mainServesEachClientOnItsPort() throws Exception
  {
    int port;
    try (ServerSocket free = new ServerSocket(0))
    {
      // The port is found by opening and closing a socket on port 0, and its number is then handed
      // to main.
      port = free.getLocalPort();
    }
    final String[] args = { String.valueOf(port) };
    Thread main = new Thread(() -> {
      try
      {
        ACFSCloneSnapshotDestination.main(args);
      }
      catch (Exception e)
      {
        // the test's connections fail
      }
    });
    // A daemon thread does not keep the JVM alive if main is still serving when the tests end.
    main.setDaemon(true);
    main.start();
    for (int client = 0; client < 2; client++)
    {
      Socket socket = null;
      // Retries every 100 ms until main is listening, and fails after 100 refused attempts, about
      // ten seconds.
      for (int tries = 0; socket == null; tries++)
      {
        try
        {
          socket = new Socket("localhost", port);
        }
        catch (java.net.ConnectException e)
        {
          assertTrue("destination not listening", tries < 100);
          Thread.sleep(100);
        }
      }
      try (Socket s = socket)
      {
        s.setSoTimeout(60000);
        // Each of the two clients must get its own ack1, so main keeps accepting after the first
        // connection closes.
        assertEquals("ack1", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
      }
    }
  }

  @Test
  public void requestWithAWrongKeyIsRefused() throws Exception
  {
    List<String> answers = converse("not-the-key|CREATE_RW_SNAP|/acfsmounts/db|snap1");
    assertEquals("ack1", answers.get(0));
    // A wrong key is answered with "invalid key" instead of err1.
    assertEquals("invalid key", answers.get(1));
    assertEquals("ACFSCloneSnapshotException", answers.get(answers.size() - 1));
  }

  @Test
  public void unknownRequestEndsTheSession() throws Exception
  {
    List<String> answers = converse(ACFSCloneSnapshot.KEYS[0] + "|FORMAT_DISK|/dev/sda");
    assertEquals("ack1", answers.get(0));
    // An unknown operation gets no answer at all, only the greeting followed by the end result.
    assertEquals(2, answers.size());
    assertEquals("ACFSCloneSnapshotException", answers.get(1));
    try
    {
      // A line with no separators cannot be split into fields and is expected to raise
      // InvalidArgsException.
      new ClientRequestMessage().getArgsFromClientMsg("no separators");
      fail("a line without fields was read as a request");
    }
    catch (oracle.cluster.common.InvalidArgsException e)
    {
      // expected
    }
  }
}
