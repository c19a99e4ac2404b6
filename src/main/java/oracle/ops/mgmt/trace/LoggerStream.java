package oracle.ops.mgmt.trace;

/**
 * Size arithmetic for the trace output streams.
 */
public class LoggerStream
{
  public static long convertMegToBytes(int sizeInMeg)
  {
    // The long factors make the product 64-bit: 4096 gives 4294967296, past the int range.
    return sizeInMeg * 1024L * 1024L;
  }
}
