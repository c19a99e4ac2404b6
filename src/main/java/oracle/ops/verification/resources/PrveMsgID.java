package oracle.ops.verification.resources;

/**
 *  Contains message ID information for the Prve facility. Its bundles key their rows by
 *  literal codes such as "0001", which callers pass in as they are.
 */

public interface PrveMsgID
{
    /**
     * Facility string
     */
    String facility      = "Prve";
}
