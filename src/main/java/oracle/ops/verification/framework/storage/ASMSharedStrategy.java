/*
 * Declares no members, so all behavior comes from SharedStrategy.
 */
package oracle.ops.verification.framework.storage;

public class ASMSharedStrategy extends SharedStrategy 
{

}
