/*
 * English base message bundle for the PrCb facility, read through the standard ResourceBundle
 * lookup. Each row pairs a key, the enum constant's name taken from PrCbMsgID, with a three-string
 * array: the message text, whose {0} and {1} slots take a file name plus details or a node list,
 * then a *Cause line and an *Action line. The _de, _es and _fr bundles in this package use the
 * same keys, and when loaded with ResourceBundle.getBundle they fall back to this bundle for keys
 * they lack.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle, lookups are served from the table getContents returns, and a key absent
 * here and in any parent makes getObject throw MissingResourceException.
 */
public class PrCbMsg extends ListResourceBundle
{
  /**
   * Hands back the shared static table itself; ListResourceBundle reads it once to build its key
   * lookup.
   */
  public Object[][] getContents( )
  {
    return(contents);
  }

  /**
   * Keys are PrCbMsgID.X.ID, which the enum sets to the constant's name, so the I/O read error is
   * found under CANNOT_BUILD_KNOWLEDGE_SOURCE_IO and not under its code 1000. The DUMMY row calls
   * name() directly, giving the same kind of key. Quotes around {0} are doubled, the MessageFormat
   * escape for one literal quote. Only this table holds the 1005 and 1006 rows.
   */
  static private final Object[][] contents =
  {
      { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_IO.ID, 
               new String[] {"An error occurred while reading file ''{0}''. Details : {1}.",
                             "*Cause: An I/O exception occurred while reading the file.",
                             "*Action: Ensure that the file exists and is readable by the user."}
      },
      { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_SAX.ID, 
               new String[] {"An error occurred while reading file ''{0}''. Details : {1}.",
                             "*Cause: An internal error occurred.",
                             "*Action: Contact Oracle Support Services."}
      },
      { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_PARSER.ID, 
               new String[] {"An error occurred while reading file ''{0}''. Details : {1}.",
                             "*Cause: An internal error occurred.",
                             "*Action: Contact Oracle Support Services."}
      },
      { PrCbMsgID.INVALID_CHECK_POINT_DOCUMENT.ID, 
               new String[] {"The checkpoint index file ''{0}'' is not in a valid format.",
                             "*Cause: An internal error occurred.",
                             "*Action: Contact Oracle Support Services."}
      },
      { PrCbMsgID.CANNOT_TRANSFER_CKPT_FILE_TO_REMOTE_NODES.ID, 
               new String[] {"could not transfer file ''{0}'' to nodes: ''{1}''",
                             "*Cause: There was an error while copying the checkpoint file to the remote nodes.",
                             "*Action: Check the accompanying messages to identify the problem."}
      },
      { PrCbMsgID.CANNOT_TRANSFER_CKPT_FILE_NOT_EXISTS.ID, 
               new String[] {"failure while transferring the requested file ''{0}''",
                             "*Cause: An upgrade could not complete because a required " +
                             "checkpoint file had not previously been copied to the first node " +
                             "and a new copy could not be initiated because the file could " +
                             "not be found on the last node.",
                             "*Action: Restart the cluster upgrade to regenerate the checkpoint files."}
      },
      { PrCbMsgID.CANNOT_LISTEN_TCP_UNDEFINED_PRIVATE_IP.ID, 
               new String[] {"failure in starting the TCP server used to transfer checkpoints",
                             "*Cause: An attempt to start the TCP server for transferring " +
                             "checkpoint files used during an upgrade failed because an " + 
                             "IP address on the specified private network could not be " +
                             "identified on the local node.",
                             "*Action: Ensure that the private network specified is " +
                             "correctly configured before restarting the upgrade."}
      },
      { PrCbMsgID.DUMMY.name(), new String[] { "Dummy message", "Cause", "Action" } }
  };
  
}
