package oracle.ops.mgmt.resources;

/**
 *  Contains message ID information for the Prkp facility. Its bundles key their rows by
 *  literal codes such as "1000", which callers pass in as they are.
 */

public interface PrkpMsgID
{
    /**
     * Facility string
     */
    String facility      = "Prkp";
}
