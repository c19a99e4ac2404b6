/*
 * Constants for RapidTransfer: progress step count, line separator, and names for the timestamped
 * temporary plan directory and its numbered include files.
 */
package oracle.cluster.deployment.ractrans;

public class RapidTransferConstants
{
   /**
    * Each step is nodes times total bytes over 10; for example, 2 nodes and 500 bytes give
    * 100-byte steps.
    */
   protected static final int NUM_OF_PROGRESS_STEPS = 10;

   protected static final String NEW_LINE = System.getProperty("line.separator");

   protected static final String DATE_FORMAT_NOW = "yyyy_MM_dd--HH-mm-ss-SSS";
   protected static final String TEMP_DIR_NAME_WITHOUT_DATE = "tempOraXfer_";
   protected static final String INCLUDE_FILE_NAME = "rapidtrans-include";
}
