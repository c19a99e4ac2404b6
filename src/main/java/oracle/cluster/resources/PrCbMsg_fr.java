/*
 * French variant of the PrCb message bundle, keyed by the same constant names as PrCbMsg. Message
 * texts and the DUMMY row are translated, while the *Cause and *Action strings remain in English.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCbMsg_fr extends ListResourceBundle
{
  /**
   * Returns the static table below unchanged, so every lookup in this bundle reads the same rows.
   */
  public Object[][] getContents( )
  {
    return(contents);
  }

  /**
   * Lists codes 1000 to 1004 and DUMMY, leaving 1005 and 1006 to the English parent bundle through
   * getBundle's fallback. French apostrophes, as in d''index and n''est, are doubled just like the
   * quotes around {0}, so a MessageFormat pass turns each pair back into a single apostrophe
   * instead of treating it as the start of quoted text.
   */
  static private final Object[][] contents =
  {
   { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_IO.ID, 
     new String[] {"Une erreur est survenue lors de la lecture du fichier ''{0}''. Détails : {1}.",
                   "*Cause: An I/O exception occurred while reading the file.",
                   "*Action: Ensure that the file exists and is readable by the user."}
   },
      { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_SAX.ID, 
               new String[] {"Une erreur est survenue lors de la lecture du fichier ''{0}''. Détails : {1}.",
                             "*Cause: An internal error occurred.",
                             "*Action: Contact Oracle Support Services."}
      },
   { PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_PARSER.ID, 
     new String[] {"Une erreur est survenue lors de la lecture du fichier ''{0}''. Détails : {1}.",
                   "*Cause: An internal error occurred.",
                   "*Action: Contact Oracle Support Services."}
   },
   { PrCbMsgID.INVALID_CHECK_POINT_DOCUMENT.ID, 
     new String[] {"Le format du fichier d''index de point de reprise ''{0}'' n''est pas valide.",
                   "*Cause: An internal error occurred.",
                   "*Action: Contact Oracle Support Services."}
   },
   { PrCbMsgID.CANNOT_TRANSFER_CKPT_FILE_TO_REMOTE_NODES.ID, 
     new String[] {"impossible de transférer le fichier ''{0}'' vers les noeuds : ''{1}''",
                   "*Cause: There was an error while copying the checkpoint file to the remote nodes.",
                   "*Action: Check the accompanying messages to identify the problem."}
   },
    { PrCbMsgID.DUMMY.name(), new String[] { "Message dummy", "Cause", "Action" } }
};
}
