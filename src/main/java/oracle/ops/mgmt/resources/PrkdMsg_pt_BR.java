package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese bundle; the underscore in pt_BR is how ResourceBundle matches language and
 * country.
 */
public class PrkdMsg_pt_BR extends ListResourceBundle implements PrkdMsgID
{
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  private static final Object[][] contents = 
  {
    { "3000", new String[]{ 
        "Falha ao inicializar e registrar com clusterware", "*Cause:", "*Action:" } },
    { "3001", new String[]{ 
        "Pronto para receber solicita\u00E7\u00F5es de clientes", "*Cause:", "*Action:" } },
    { "99999", new String[]{ "Mensagem fict\u00EDcia", "Causa", "A\u00E7\u00E3o"}},
  };
}
