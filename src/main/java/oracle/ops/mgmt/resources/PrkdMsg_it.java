/*
 * Serves Italian text for message keys 3000, 3001 and 99999. Each value is a message, cause and
 * action array; ResourceBundle.getBundle picks this class for an Italian locale by its _it suffix.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

public class PrkdMsg_it extends ListResourceBundle implements PrkdMsgID
{
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  private static final Object[][] contents = 
  {
    { "3000", new String[]{
        "Inizializzazione e registrazione presso il clusterware non riuscite", "*Cause:", "*Action:" } },
    { "3001", new String[]{
        "Pronto a ricevere le richieste client", "*Cause:", "*Action:" } },
    { "99999", new String[]{ "Messaggio fittizio", "Causa", "Azione" }},
  };
}
