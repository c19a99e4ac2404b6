package oracle.ops.mgmt.resources;

/**
 *  Contains message ID information for the Prkd facility. Its bundles key their rows by
 *  literal codes such as "3000", which callers pass in as they are.
 */

public interface PrkdMsgID
{
    /**
     * Facility string
     */
    String facility      = "Prkd";
}
