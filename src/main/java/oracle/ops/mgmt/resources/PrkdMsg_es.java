/*
 * Supplies Spanish texts for Prkd messages 3000 and 3001 as a ListResourceBundle for the es
 * locale.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

public class PrkdMsg_es extends ListResourceBundle implements PrkdMsgID
{
  /**
   * return message as object
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each value holds text, cause and action, and only the 99999 row localizes all three.
   */
  private static final Object[][] contents = {
    { "3000", new String[]{"Fallo al inicializar y registrar con el clusterware",
                            "*Cause:", "*Action:"} },
    { "3001", new String[]{"Preparado para recibir las solicitudes del cliente",
                            "*Cause:", "*Action:"} },
 
    // Dummy message
    { "99999",  new String[]{"Mensaje ficticio", "Causa", "Acci\u00f3n"} }
  };

} // end PrkdMsg_es
