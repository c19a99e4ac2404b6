package oracle.ops.mgmt.resources;

/**
 *  Contains message ID information for the Prka facility. Its bundles key their rows by
 *  literal codes such as "2001", which callers pass in as they are.
 */

public interface PrkaMsgID
{
    /**
     * Facility string
     */
    String facility      = "Prka";
}
