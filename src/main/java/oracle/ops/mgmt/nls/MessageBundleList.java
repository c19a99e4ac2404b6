package oracle.ops.mgmt.nls;

/**
 * Names of the message facilities, for MessageBundle.getMessageBundle(FacilityList).
 */
public class MessageBundleList
{
  public enum FacilityList
  {
    /**
     * The constant's name is used as the facility string, so it must match the bundle class name,
     * here PrvgMsg.
     */
    Prvg
  }
}
