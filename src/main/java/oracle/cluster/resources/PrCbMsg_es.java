/*
 * Spanish variant of the PrCb message bundle, keyed by the same constant names as PrCbMsg. The
 * message texts and the DUMMY row are translated, while the *Cause and *Action lines are kept in
 * English, and the {0} and {1} slots keep their places.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCbMsg_es extends ListResourceBundle
{
  /**
   * Returns the static table below unchanged, so every lookup in this bundle reads the same rows.
   */
  public Object[][] getContents( )
  {
    return(contents);
  }

  /**
   * Carries codes 1000 to 1004 and DUMMY; the two checkpoint-transfer and TCP-server messages,
   * 1005 and 1006, are missing, so getBundle resolves them from the English parent PrCbMsg. Quotes
   * around {0} and {1} are doubled, as in the base bundle.
   */
  static private final Object[][] contents =
  {
   { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_IO.ID, 
     new String[] {"Se ha producido un error al leer el archivo ''{0}''. Detalles: {1}.",
                   "*Cause: An I/O exception occurred while reading the file.",
                   "*Action: Ensure that the file exists and is readable by the user."}
   },
   { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_SAX.ID, 
     new String[] {"Se ha producido un error al leer el archivo ''{0}''. Detalles: {1}.",
                   "*Cause: An internal error occurred.",
                   "*Action: Contact Oracle Support Services."}
   },
   { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_PARSER.ID, 
     new String[] {"Se ha producido un error al leer el archivo ''{0}''. Detalles: {1}.",
                   "*Cause: An internal error occurred.",
                   "*Action: Contact Oracle Support Services."}
   },
   { PrCbMsgID.INVALID_CHECK_POINT_DOCUMENT.ID, 
     new String[] {"El archivo de índice de punto de control ''{0}'' no tiene un formato válido.",
                   "*Cause: An internal error occurred.",
                   "*Action: Contact Oracle Support Services."}
   },
   { PrCbMsgID.CANNOT_TRANSFER_CKPT_FILE_TO_REMOTE_NODES.ID, 
     new String[] {"no se ha podido transferir el archivo ''{0}'' a los nodos: ''{1}''",
                   "*Cause: There was an error while copying the checkpoint file to the remote nodes.",
                   "*Action: Check the accompanying messages to identify the problem."}
   },
    { PrCbMsgID.DUMMY.name(), new String[] { "Mensaje ficticio", "Causa", "Acción" } }
  };
}
