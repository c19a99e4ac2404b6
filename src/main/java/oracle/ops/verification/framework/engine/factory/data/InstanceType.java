package oracle.ops.verification.framework.engine.factory.data;

/**
 * This enum defines the instamce type Valid values can be DB,ASM
 */
public enum InstanceType
{
    /**
     * Set through setInstanceType; clone copies it, but the constructors never set it.
     */
    DB,   //Legacy Database
    ASM  //Automatic Storage Management
}
