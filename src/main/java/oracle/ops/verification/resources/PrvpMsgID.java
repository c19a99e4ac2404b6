package oracle.ops.verification.resources;

/**
 *  Contains message ID information for the Prvp facility. Its bundles key their rows by
 *  literal codes such as "1000", which callers pass in as they are.
 */

public interface PrvpMsgID
{
    /**
     * Facility string
     */
    String facility      = "Prvp";
}
