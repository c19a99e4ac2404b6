package oracle.ops.verification.framework.storage;

/**
 * Interface for getting signature of a storage.
 */
public interface StorageWithSignature {
}
