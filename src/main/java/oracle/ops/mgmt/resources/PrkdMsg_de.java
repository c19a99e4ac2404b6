/*
 * Supplies German texts for Prkd messages 3000 and 3001 as a ListResourceBundle for the de locale.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

public class PrkdMsg_de extends ListResourceBundle implements PrkdMsgID
{
  /**
   * return message as object
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Only the 99999 row puts German words in its cause and action slots instead of the bare
   * prefixes.
   */
  private static final Object[][] contents = {
    { "3000", new String[]{"Initialisierung und Registrierung mit Clusterware nicht erfolgreich",
                            "*Cause:", "*Action:"} },
    { "3001", new String[]{"F\u00fcr Empfang von Client-Anforderungen bereit",
                            "*Cause:", "*Action:"} },
 
    // Dummy message
    { "99999", new String[]{"Dummymeldung", "Ursache", "Ma\u00dfnahme"} }
  };

} // end PrkdMsg_de
