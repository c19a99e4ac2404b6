/*
 * The states an Entity can take. Only VALID makes Entity.toString print the value.
 */
package oracle.ops.verification.framework.engine;

public enum EntityStatus
{
    VALID, 
    INVALID, 
    NOT_APPLICABLE;
}
