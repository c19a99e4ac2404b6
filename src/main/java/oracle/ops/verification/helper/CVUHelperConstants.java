package oracle.ops.verification.helper;

/**
 * The constants of the verifier's helper shared with the checks that work through it (the ASM
 * and database home checks). The checks of this release use none of them by name; they take
 * the interface for the helper's conventions.
 */
public interface CVUHelperConstants
{
}
