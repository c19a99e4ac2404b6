package oracle.ops.mgmt.resources;

/**
 *  Contains message ID information for the Prkr facility. Its bundles key their rows by
 *  literal codes such as "1001", which callers pass in as they are.
 */

public interface PrkrMsgID
{
    /**
     * Facility string
     */
    String facility      = "Prkr";
}
