/*
 * Names four kinds of entity as enum constants.
 */
package oracle.ops.verification.framework.engine;

public enum EntityType
{
    STORAGE_TYPE, 
    STORAGE_SIGNATURE, 
    ACCESS_CONTROL,
    FS_DETAILS;
}
