/*
 * Holds the shared constants of the transfer: result and connection status enums, buffer and
 * tracing settings, and the text tokens of the client-server protocol. Commands and replies are
 * written as a length in angle brackets followed by the word, and each identifier is built from
 * its word when the class loads. The labels for the status printout are padded to a common width.
 */
package oracle.cluster.deployment.ractrans;

import java.io.File;

import oracle.ops.mgmt.trace.Trace;

/**
 * A class that holds all the messages, error codes and other constants related to the RAC tranfer program.
 */
public class RACTransferConstants
{

    /**
     * Three outcome levels, from full success down to failure, that the setup steps return.
     */
    enum Status
    {
        SUCCESSFUL,
        PARTIALLY_SUCCESSFUL,
        UNSUCCESSFUL;
    };

    /**
     * toString gives the display label rather than the constant name, e.g. CONNECTION_ALIVE prints
     * as "Connected".
     */
    enum Connection
    {
        NOT_CONNECTED ("Not Connected"),
        CONNECTION_ALIVE ("Connected"),
        CONNECTION_LOST ("Disconnected"),
        COMMAND_ERROR ("Command Error"),
        SENDING_DATA ("Sending Data"),
        SUCCESSFUL_TRANSFER ("Successful Transfer"),
        UNSUCCESSFUL_TRANSFER ("Unsuccessful Transfer");

        private String m_value;

        private Connection (String value)
        {
            m_value = value;
        }

        @Override
        public String toString ()
        {
            return m_value;
        }
    };

    /**
     * This is the name of the setting that holds the binary path, not the path itself.
     */
    static final String RACTRANS_BINPATH = "SRVM_RACTRANS_BINPATH";
    // Detailed tracing is on when the trace level is enabled or ORA_RACTRANS_DEBUG is set (env or property).
    static final boolean VERBOSE_TRACING = Trace.isLevelEnabled (1) ||
        System.getenv ("ORA_RACTRANS_DEBUG") != null || System.getProperty ("ORA_RACTRANS_DEBUG") != null;

    private static final int SIZE_IN_KB = 64;
    /**
     * 1024 * 64 = 65536 bytes.
     */
    static final int BUFFER_SIZE = 1024 * SIZE_IN_KB;
    static final String NEW_LINE = System.getProperty ("line.separator");
    /**
     * A null marker, so it must be compared with == rather than equals.
     */
    static final String END_OF_FILE = null;
    static final byte NULL_BYTE = 0;

    // Maximum number of symlinks that can be followed.
    static final int MAX_NUM_OF_SYMLINKS_TO_FOLLOW = 20;

    static final String QUALIFIED_CLASSNAME_IN_SRVM_JAR =
        "oracle.cluster.deployment.ractrans.RACTransfer";

    static final String RACTRANS_BIN_FILENAME = "ractrans";
    static final String BINARY_DIR_RELATIVE_TO_HOME = "srvm" + File.separator + "admin";

    /**
     * A date pattern giving year_month_day--hour-minute-second-milliseconds, with no spaces or
     * colons.
     */
    static final String DATE_FORMAT_NOW = "yyyy_MM_dd--HH-mm-ss-SSS";
    static final String TEMP_DIR_NAME_WITHOUT_DATE = "tempRACTrans_";

    /**
     * All length-delimited tokens use the "<" and ">" brackets; the separate pairs for names, link
     * destinations and replies are the same characters.
     */
    static final String COMMAND_IDENTIFIER_LEFT = "<";
    static final String COMMAND_IDENTIFIER_RIGHT = ">";

    static final String NAME_LENGTH_IDENTIFIER_LEFT = "<";
    static final String NAME_LENGTH_IDENTIFIER_RIGHT = ">";

    static final String LINKDEST_NAME_LENGTH_IDENTIFIER_LEFT = "<";
    static final String LINKDEST_NAME_LENGTH_IDENTIFIER_RIGHT = ">";

    /**
     * Permission and write-length fields use square brackets with a one-letter tag, m or l, which
     * sets them apart from the angle-bracketed lengths.
     */
    static final String PERMISSION_IDENTIFIER_LEFT = "[m";
    static final String PERMISSION_IDENTIFIER_RIGHT = "]";

    static final String WRFILE_LENGTH_IDENTIFIER_LEFT = "[l";
    static final String WRFILE_LENGTH_IDENTIFIER_RIGHT = "]";

    static final String MKDIR_COMMAND = "mkdir";
    /**
     * Evaluates to "<5>mkdir": the word length in brackets, then the word.
     */
    static final String MKDIR_IDENTIFIER = COMMAND_IDENTIFIER_LEFT + MKDIR_COMMAND.length () +
        COMMAND_IDENTIFIER_RIGHT + MKDIR_COMMAND;

    static final String MKLINK_COMMAND = "mklink";
    /**
     * Evaluates to "<6>mklink".
     */
    static final String MKLINK_IDENTIFIER = COMMAND_IDENTIFIER_LEFT + MKLINK_COMMAND.length () +
        COMMAND_IDENTIFIER_RIGHT + MKLINK_COMMAND;

    /**
     * A zero length marks the end of one command.
     */
    static final String END_OF_COMMAND_IDENTIFIER = "<0>";

    /**
     * The end-of-command marker followed by the length-prefixed word quit, in the same <n>word
     * shape as the other commands; 4 is the length of quit.
     */
    static final String END_OF_ALL_COMMANDS_IDENTIFIER = "<0><4>quit";

    static final String WRFILE_COMMAND = "wrfile";
    /**
     * Evaluates to "<6>wrfile".
     */
    static final String WRFILE_IDENTIFIER = COMMAND_IDENTIFIER_LEFT + WRFILE_COMMAND.length () +
        COMMAND_IDENTIFIER_RIGHT + WRFILE_COMMAND;

    static final String OK_MESSAGE = "OK";
    static final String REPLY_LENGTH_IDENTIFIER_LEFT = "<";
    static final String REPLY_LENGTH_IDENTIFIER_RIGHT = ">";
    /**
     * Evaluates to "<2>OK".
     */
    static final String OK_IDENTIFIER = REPLY_LENGTH_IDENTIFIER_LEFT + OK_MESSAGE.length () +
        REPLY_LENGTH_IDENTIFIER_RIGHT + OK_MESSAGE;

    /**
     * The {0} and {1} placeholders take the pathname that failed and the reason.
     */
    static final String ERROR_MSG_FORMAT = "\"{0}\" cannot be created. --> Reason: {1}";
    static final String DEFAULT_ERROR_MSG = "unknown";

    static final char IPADDR_PORT_SEPARATOR_CHAR = ':';

    /**
     * Each label is space-padded to 20 characters so the printed values line up in one column.
     */
    static final String SERVER_PORT_LABEL = "Server Port       : ";
    static final String SERVER_IPADDR_LABEL = "Server IP Address : ";
    static final String SERVER_HOSTNAME_LABEL = "Server Host Name  : ";
    static final String CLIENT_PORT_LABEL = "Client Port       : ";
    static final String CONNECTION_STATUS_LABEL = "Connection Status : ";
    static final String NODE_ID_LABEL = "Node ID           : ";
}
