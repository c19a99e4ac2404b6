/*
 * Serves simplified Chinese text, chosen for the zh_CN locale, for keys 3000, 3001 and 99999. Each
 * value is a message, cause and action string array.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

public class PrkdMsg_zh_CN extends ListResourceBundle implements PrkdMsgID
{
  @Override
  public Object[][] getContents()
  {
    return(contents);
  }

  private static final Object[][] contents = 
  {
    { "3000", new String[]{ 
        "无法初始化并注册集群件", "*Cause:", "*Action:" } },
    { "3001", new String[]{ 
        "已准备好接收客户机请求", "*Cause:", "*Action:" } },
    { "99999", new String[]{ "伪消息", "原因", "操作"}},
  };
}
