package oracle.ops.verification.framework.storage;

/**
 * Picks the strategy that groups storage of a kind into shared sets: NFS mounts are also
 * checked against the mount options the usage needs, ASM disk groups go by their own strategy,
 * every other kind is grouped by signature.
 */
public class sStrategyProvider implements StorageConstants
{
  public static SharedStrategy getSharedStrategy(int type)
  {
    switch (type)
    {
      case TYPE_NFS:
        return new NFSSharedStrategy();
      case TYPE_ASMDISKGROUP:
      // Both ASM codes share the disk group strategy. Every call returns a new strategy object.
      case TYPE_ASM:
        return new ASMSharedStrategy();
      default:
        return new SharedStrategy();
    }
  }
}
