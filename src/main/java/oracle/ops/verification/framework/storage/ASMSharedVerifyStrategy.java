/*
 * Adds to SharedVerifyStrategy only the field m_type, set to 13.
 */
package oracle.ops.verification.framework.storage;

public class ASMSharedVerifyStrategy extends SharedVerifyStrategy implements StorageConstants {

	int m_type = 13;

}
