package oracle.cluster.verification.pluggable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.resources.PrveMsgID;

/**
 * Helpers of the pluggable tasks: their messages, and the classes of their Java tasks and
 * analyzers.
 */
public class PluggableTaskUtil implements PluggableConstants
{
  private static MessageBundle s_prveMsgBundle =
    VerificationUtil.getMessageBundle(PrveMsgID.facility);

  public PluggableTaskUtil()
  {
  }

  /**
   * Returns the utility for the kind of task: the Darwin checks take their messages from their
   * own facilities.
   */
  public static PluggableTaskUtil createPluggableTaskUtil(boolean isDarwin)
  {
    return isDarwin ? new DarwinPluggableTaskUtil() : new PluggableTaskUtil();
  }

  /**
   * Returns the message of the given kind for a task, without the message ID prefix.
   *
   * @return the message, or an empty string if the task has no message of this kind
   */
  public String getPluggableMsg(PluggableMsgType msgType, String taskID,
                                String[] msgParams)
  {
    return getPluggableMsg(msgType, taskID, msgParams, false);
  }

  /**
   * Returns the message of the given kind for a task. Its key is the value of the field named
   * getMsgIDExtn() + "_" + taskID of PrveMsgID.
   *
   * @param hasPrefix whether the message starts with its ID
   * @return the message, or an empty string if the task has no message of this kind
   */
  public String getPluggableMsg(PluggableMsgType msgType, String taskID,
                                String[] msgParams, boolean hasPrefix)
  {
    String fieldName = msgType.getMsgIDExtn() + "_" + taskID;
    try
    {
      Field f = PrveMsgID.class.getField(fieldName);
      String msgKey = (String)f.get(null);
      return s_prveMsgBundle.getMessage(msgKey, hasPrefix, msgParams);
    }
    catch (NoSuchFieldException e)
    {
      Trace.out("No message " + fieldName + " in " + PrveMsgID.facility);
    }
    catch (IllegalAccessException e)
    {
      Trace.out("IllegalAccessException encountered:" + e);
    }
    return "";
  }

  /**
   * Returns the public constructor of a class of the given package.
   *
   * @param className the simple name of the class
   * @param packageName the package of the class
   * @param paramTypes the parameter types of the constructor, null for none
   */
  public static Constructor getClassConstructFromPackage(String className,
                                                         String packageName,
                                                         Class[] paramTypes)
    throws ClassNotFoundException, NoSuchMethodException
  {
    Class cls = Class.forName(packageName + "." + className);
    return cls.getConstructor(paramTypes);
  }
}
