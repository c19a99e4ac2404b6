/*
 * Serves French text for message keys 3000, 3001 and 99999. Each value is a three-string array of
 * message, cause and action, which ResourceBundle lookup returns when a French locale is
 * requested.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

public class PrkdMsg_fr extends ListResourceBundle implements PrkdMsgID
{
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  private static final Object[][] contents = 
  {
    { "3000", new String[]{
        "Echec d'initialisation et d'inscription aupr\u00E8s du clusterware", "*Cause:", "*Action:" } },
    { "3001", new String[]{
        "Pr\u00EAt \u00E0 recevoir les demandes client", "*Cause:", "*Action:" } },
    { "99999", new String[]{ "Message dummy", "Cause", "Action" }},
  };
}
