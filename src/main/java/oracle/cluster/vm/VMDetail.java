package oracle.cluster.vm;

/**
 * One virtual machine of a VM resource: the name the user gave for it, and the name and
 * identifier the VM manager knows it by, each with whether it could be found.
 */
public interface VMDetail
{
  /**
   * Whether a name or identifier of the machine was found at the VM manager.
   */
  public enum VMState
  {
    /**
     * Found.
     */
    AVAILABLE,
    /**
     * Not found: the machine is not known by it.
     */
    INVALID,
    /**
     * Not looked up yet.
     */
    NOTPROCESSED
  }

  String getVMResourceName();

  /**
   * @return the name or identifier the user gave the machine by
   */
  String getUserProvidedName();

  String getVMName();

  String getVMID();

  /**
   * The name and the identifier are looked up apart, so one may be AVAILABLE while the other is
   * INVALID or NOTPROCESSED.
   */
  VMState getVMNameState();

  VMState getVMIDState();

  boolean isEnabled();
}
