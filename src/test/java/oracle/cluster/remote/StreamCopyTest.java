/*
 * Feeds the output of a sender StreamCopy into a receiver StreamCopy, with the wire split into two
 * streams. This checks that the receiver writes only the data, however the marker arrives.
 */
package oracle.cluster.remote;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

/**
 * A sender StreamCopy ends its data with the end marker; the receiver writes the data before it.
 */
public class StreamCopyTest
{
  @Test
  public void receiverStopsAtAnEndMarkerSplitAcrossReads() throws Exception
  {
    ByteArrayOutputStream sent = new ByteArrayOutputStream();
    // true makes this copy a sender, which writes "data" followed by its end marker.
    new StreamCopy(new ByteArrayInputStream("data".getBytes()), sent, true).run();
    byte[] wire = sent.toByteArray();
    // The last five bytes go in a second stream. SequenceInputStream never reads across streams,
    // so the wire arrives in at least two reads.
    int cut = wire.length - 5;
    ByteArrayOutputStream received = new ByteArrayOutputStream();
    new StreamCopy(new SequenceInputStream(new ByteArrayInputStream(wire, 0, cut),
                                           new ByteArrayInputStream(wire, cut, wire.length - cut)),
                   received, false).run();
    // The receiver (false) writes "data" and nothing of the marker.
    assertEquals("data", received.toString());
  }
}
