/*
 * German variant of the PrCb message bundle, keyed by the same constant names as PrCbMsg. Only the
 * message texts and the DUMMY row are translated; the *Cause and *Action strings stay in English.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCbMsg_de extends ListResourceBundle
{
  /**
   * Returns the static table below unchanged, so every lookup in this bundle reads the same rows.
   */
  public Object[][] getContents( )
  {
    return(contents);
  }

  /**
   * Holds rows for codes 1000 to 1004 and DUMMY only, so with ResourceBundle.getBundle the parent
   * PrCbMsg supplies CANNOT_TRANSFER_CKPT_FILE_NOT_EXISTS and
   * CANNOT_LISTEN_TCP_UNDEFINED_PRIVATE_IP in English. Quotes around {0} are written as escaped
   * double quotes here rather than the doubled single quotes used by the other bundles.
   */
  static private final Object[][] contents =
  {
    { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_IO.ID, 
      new String[] {"Fehler beim Lesen der Datei \"{0}\". Details: {1}.",
                    "*Cause: An I/O exception occurred while reading the file.",
                    "*Action: Ensure that the file exists and is readable by the user."}
    },
    { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_SAX.ID, 
      new String[] {"Fehler beim Lesen der Datei \"{0}\". Details: {1}.",
                    "*Cause: An internal error occurred.",
                    "*Action: Contact Oracle Support Services."}
    },
    { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_PARSER.ID, 
      new String[] {"Fehler beim Lesen der Datei \"{0}\". Details: {1}.",
                    "*Cause: An internal error occurred.",
                    "*Action: Contact Oracle Support Services."}
    },
    { PrCbMsgID.INVALID_CHECK_POINT_DOCUMENT.ID, 
      new String[] {"Die Checkpointindexdatei \"{0}\" hat kein gültiges Format.",
                    "*Cause: An internal error occurred.",
                    "*Action: Contact Oracle Support Services."}
    },
    { PrCbMsgID.CANNOT_TRANSFER_CKPT_FILE_TO_REMOTE_NODES.ID, 
      new String[] {"Datei \"{0}\" konnte nicht an Knoten: \"{1}\" übertragen werden",
                    "*Cause: There was an error while copying the checkpoint file to the remote nodes.",
                    "*Action: Check the accompanying messages to identify the problem."}
    },
    { PrCbMsgID.DUMMY.name(), new String[] { "Dummymeldung", "Ursache", "Maßnahme" } }
  };
}
