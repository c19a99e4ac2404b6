package oracle.cluster.asm;

/**
 * An ASM instance on a node.
 */
public interface ASMInstance
{
}
