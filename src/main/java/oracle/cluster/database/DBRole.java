package oracle.cluster.database;

import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCdMsgID;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.util.Utils;

/**
 * Defines the database roles.
 * 
 */
public enum DBRole {
    /**
     * The text value of each role equals its constant name. getEnumMember and toString rely on
     * that text, not on name().
     */
    PRIMARY("PRIMARY"),
    PHYSICAL_STANDBY("PHYSICAL_STANDBY"),
    LOGICAL_STANDBY("LOGICAL_STANDBY"),
    SNAPSHOT_STANDBY("SNAPSHOT_STANDBY"),
    FAR_SYNC("FAR_SYNC");

    private String m_dbRole;

    /**
     * Returns a member of the enum corresponding to string.
     *
     * @param dbRole role as returned using toString(), compared ignoring case.
     * @return the matching enum member
     * @throws DatabaseException if no role matches
     */
    public static DBRole getEnumMember(String dbRole) throws DatabaseException
    {
        // The match ignores case, so "primary" yields PRIMARY. A null input matches nothing and
        // ends in the exception below.
        for (DBRole role : values()) {
            if (role.m_dbRole.equalsIgnoreCase(dbRole)) {
                return role;
            }
        }
        throw new DatabaseException(PrCdMsgID.INVALID_DATABASE_ROLE, dbRole);
    }

    /**
     * Constructs enum member from string.
     *
     * @param dbRole
     */
    private DBRole(String dbRole)
    {
        m_dbRole = dbRole;
    }

    /**
     * Returns string representation of the role.
     *
     * @return String value of the role.
     */
    public String toString()
    {
        return m_dbRole;
    }

    /**
     * Returns blank delimited list of roles.
     *
     * @param roles
     * @return blank delimited roles
     */
    public static String toString(DBRole[] roles)
    {
        // Example: {PRIMARY, FAR_SYNC} gives "PRIMARY FAR_SYNC".
        return toString(roles, " ");
    }

    /**
     * Returns string representation of the array of enum members, delimited by given
     * separator.
     *
     * @param roles array of enum members to represent in string.
     * @param separator separator to delimit the individual enum members with.
     * @return String holding the string representation and given separator.
     */
    public static String toString(DBRole[] roles, String separator)
    {
        // A null array is a caller error and raises an unchecked exception, whereas an empty array
        // returns "".
        if (roles == null) {
            throw
                new IllegalArgumentException(MessageBundle.getMessage(PrCcMsgID.PARAM_CANNOT_BE_NULL,
                                                                      true, "roles"));
        }

        // sb stays null until the first role, so the separator goes only between items and never
        // leads.
        StringBuilder sb = null;
        for (DBRole r : roles) {
            if (sb != null) {
                sb.append(separator).append(r.toString());
            }

            else
                sb = new StringBuilder(r.toString());
        }
        // An empty array never creates sb, so "" is returned.
        return sb == null ? "" : sb.toString();
    }

    /**
     * convenience method to extract enum members from String.
     *
     * @param dbRoles String to decode.
     * @return The enum member extracted.
     * @throws DatabaseException
     */
    public static DBRole[] decode(String dbRoles) throws DatabaseException
    {
        // A null string gives an empty array, unlike the String[] overload, which throws on null.
        if (dbRoles == null) {
            return new DBRole[0];
        }

        // Splits on blanks, the inverse of toString(DBRole[]); for example "PRIMARY FAR_SYNC"
        // gives two roles.
        return decode(Utils.getStringArray(dbRoles, " "));
    }

    /**
     * convenience method to extract enum members from a String array.
     *
     * @param dbRoles String array to decode.
     * @return The enum members extracted.
     * @throws DatabaseException
     */
    public static DBRole[] decode(String[] dbRoles) throws DatabaseException
    {
        if (dbRoles == null) {
            throw
                new IllegalArgumentException(MessageBundle.getMessage(PrCcMsgID.PARAM_CANNOT_BE_NULL,
                                                                      true, "dbRoles"));
        }

        // Result order follows input order, and duplicates are kept. One unknown role fails the
        // whole decode.
        DBRole[] result = new DBRole[dbRoles.length];
        int i = 0;
        for (String r : dbRoles) {
            result[i++] = getEnumMember(r);
        }
        return result;
    }
}
