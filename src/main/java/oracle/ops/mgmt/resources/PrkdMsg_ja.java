/*
 * Serves Japanese text for the clusterware initialization and registration failure (3000),
 * readiness for client requests (3001) and 99999, each as a message, cause and action array.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

public class PrkdMsg_ja extends ListResourceBundle implements PrkdMsgID
{
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  private static final Object[][] contents = 
  {
    { "3000", new String[]{ 
        "クラスタウェアでの初期化および登録に失敗しました", "*Cause:", "*Action:" } },
    { "3001", new String[]{ 
        "クライアントのリクエストを受け取る準備ができました", "*Cause:", "*Action:" } },
    { "99999", new String[]{ "ダミー・メッセージ", "原因", "処置"}},
  };
}
