/*
 * Resolves pluggable-task messages across four resource classes, each of which names a facility
 * whose message bundle is loaded through reflection. The constructor fills the static class and
 * bundle arrays, skipping slots already filled, so the arrays are shared by all instances.
 * getPluggableMsg joins the message type's extension and the task ID into a field name, reads the
 * message key from each resource class that has that public field, and formats it with the
 * parameters from that facility's bundle.
 */
package oracle.cluster.verification.pluggable;

import java.lang.reflect.Field;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

public class DarwinPluggableTaskUtil extends PluggableTaskUtil 
{
    /**
     * Index i here and in the class array below belong to the same facility, in the order loaded
     * by initDarwinMsgBundles: Prvd, Prvr, Prvw, Prvn.
     */
    private static MessageBundle[] m_darwinMsgBundles = new MessageBundle[4];
    private static Class[] m_darwinMsgRsrcCls = new Class[4];
    
  /**
   * Package-private, so only code in this package creates instances; each one re-runs the bundle
   * loading for slots still null.
   */
  DarwinPluggableTaskUtil()
  {
      initDarwinMsgBundles();
  }
  /**
   * The method will return the appropriate message associated with the task
   * according to the facility
   * 
   * @param msgType
   *          Type of message
   * @param taskID
   *          taskID of the task.
   * @param msgParams
   *          Message parameters
   * @return message associated with the task id
   */
  @Override
  public String getPluggableMsg(PluggableMsgType msgType, String taskID,
      String[] msgParams)
  {
    String msgStr = "";
    try
    {
        // Every facility is tried, and a later match overwrites an earlier one, so a field present
        // in several classes yields the message of the last one in array order; if none matches,
        // the empty string is returned.
        for (int i=0; i<m_darwinMsgBundles.length; i++)
        {
            try 
            {
                String fieldName = msgType.getMsgIDExtn() + "_" + taskID;
                if (m_darwinMsgRsrcCls[i] != null)
                {
                    // getField finds only public fields; a missing field throws
                    // NoSuchFieldException, caught inside the loop so the next facility is still
                    // tried.
                    Field f = m_darwinMsgRsrcCls[i].getField(fieldName);
                    // The receiver is null because the field is read as a static field.
                    String msgKey = (String)f.get(null);
                    // A class whose bundle failed to load still has its field read, but its
                    // message is skipped.
                    if (m_darwinMsgBundles[i] != null)
                    {
                    msgStr = m_darwinMsgBundles[i].getMessage(msgKey, false, msgParams);                  
                    }
                }
                
            } catch (NoSuchFieldException e)
            {
                // message not defined in this facility, try the next one
            }
        }
    } catch (IllegalAccessException iaEx)
    {
        // This catch sits outside the loop, so an access failure stops the search and returns
        // whatever message was found before it.
        Trace.out("IllegalAccessException encountered:" + iaEx);
    }
    return msgStr;
  }
  
  private void initDarwinMsgBundles()
  {
      try
      { 
          // Each slot is loaded only while its bundle is still null, so later instances do not
          // reload bundles that already succeeded.
          if (m_darwinMsgBundles[0] == null)
          {
              m_darwinMsgRsrcCls[0] = Class
                  .forName("oracle.ops.verification.resources.PrvdMsgID");
              // The resource class's public static facility field names the bundle to load.
              String facilityName = (String)(m_darwinMsgRsrcCls[0].getField(
                  "facility")).get(null);
              m_darwinMsgBundles[0] = VerificationUtil
                  .getMessageBundle(facilityName);
              Trace.out("Prvd message bundle is initialized");
          }
          if (m_darwinMsgBundles[1] == null)
          {
              m_darwinMsgRsrcCls[1] = Class
                  .forName("oracle.ops.verification.resources.PrvrMsgID");
              String facilityName = (String)(m_darwinMsgRsrcCls[1].getField(
                  "facility")).get(null);
              m_darwinMsgBundles[1] = VerificationUtil
                  .getMessageBundle(facilityName);
              Trace.out("Prvr message bundle is initialized");
              
          }
          if (m_darwinMsgBundles[2] == null)
          {
              m_darwinMsgRsrcCls[2] = Class
                  .forName("oracle.ops.verification.resources.PrvwMsgID");
              String facilityName = (String)(m_darwinMsgRsrcCls[2].getField(
                  "facility")).get(null);
              m_darwinMsgBundles[2] = VerificationUtil
                  .getMessageBundle(facilityName);
              Trace.out("Prvw message bundle is initialized");
          }
          if (m_darwinMsgBundles[3] == null)
          {
              m_darwinMsgRsrcCls[3] = Class
                  .forName("oracle.ops.verification.resources.PrvnMsgID");
              String facilityName = (String)(m_darwinMsgRsrcCls[3].getField(
                  "facility")).get(null);
              m_darwinMsgBundles[3] = VerificationUtil
                  .getMessageBundle(facilityName);
              Trace.out("Prvn message bundle is initialized");
          }
      } catch (ClassNotFoundException e)
      {
          // One try covers all four slots, so a failure for one facility leaves the later slots
          // null until a later instance retries them; getPluggableMsg skips the null entries.
          Trace.out("ClassNotFoundException encountered:" + e);
      } catch (NoSuchFieldException e)
      {
          Trace.out("NoSuchFieldException encountered:" + e);          
      } catch (IllegalAccessException e)
      {
          Trace.out("IllegalAccessException encountered:" + e);          
      }
  }
}
