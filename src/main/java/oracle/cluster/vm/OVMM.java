package oracle.cluster.vm;

import oracle.cluster.util.NotExistsException;

/**
 * The registration of the VM manager (OVMM) that the VM resources use, kept in the credentials
 * store.
 */
public interface OVMM
{
  /**
   * Changes the registration; the values left null stay.
   *
   * @throws NotExistsException if there is none
   */
  void modify(OVMMArgs ovmmArgs) throws NotExistsException, OVMMException;
}
