package oracle.cluster.verification.constraints;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Contains attributes and constraints to be applied for available space
 * of Oracle home and file locations.
 */
public class CDMSpaceConstraints {

    /**
     *  Hash table of location/constraint pairs.
     */
    private Hashtable<String,HashMap> m_installLocations = null;


    /**
     * Constructor.
     */
    public CDMSpaceConstraints () {
        m_installLocations = new Hashtable();
    }


    /**
     * Add an install location.
     *
     * @param var  the variable name.
     * @param value the location.
     * @param temp    the temporary storage flag.
     * @param size    the space size.
     */
    @SuppressWarnings("unchecked")
    public void addInstallLocation (String var, String value,
                                    String temp, String size, String leaf,
                                    String units, String severity) {
        if (m_installLocations == null) {
            m_installLocations = new Hashtable();
        }
        // The map key is the variable name, falling back to the literal location value when var is
        // null. For example, var null and value "/tmp" gives the key "/tmp".
        String location = var;
        if (location == null) {
            location = value;
        }
        HashMap p = new HashMap();
        p.put ( CDMConstraintTypes.VAR, var);
        p.put ( CDMConstraintTypes.VALUE, value);
        p.put ( CDMConstraintTypes.TEMP, temp);
        p.put ( CDMConstraintTypes.SIZE, size);
        p.put ( CDMConstraintTypes.RIM, leaf);
        p.put ( CDMConstraintTypes.UNIT, units);
        p.put ( CDMConstraintTypes.SEVERITY, severity);
        // A second location under the same key replaces the first. A null var and a null value
        // would give a null key, which Hashtable rejects with a NullPointerException.
        m_installLocations.put (location, p);
    }


    /**
     * Get the Hash table of install locations.
     *
     * @return Hash table of install locations.
     */
    public Hashtable<String,HashMap> getInstallLocations () {
        return m_installLocations;
    }


    /**
     * Get an Hash table entry for install location
     *
     * @param var the var name.
     *
     * @return Hash table entry for install location
     */
    @SuppressWarnings("unchecked")
    public HashMap getInstallLocation(String var) {
        // Unlike hasInstallLocation, a null var is not guarded here; Hashtable.get throws
        // NullPointerException for a null key.
        return m_installLocations.get(var);
    }


    /**
     * Determine whether this object contains an install area
     * cdm specification for the given var.
     *
     * @param var  the var name.
     *
     * @return true if the install area cdm specification was set;
     *         false, otherwise.
     */
    public boolean hasInstallLocation (String var) {
        // Null or empty names return false without touching the table, because Hashtable rejects
        // null keys.
        if (var != null && var.length() > 0) {
            return m_installLocations.containsKey (var);
        }
        return false;
    }


    /**
     * Remove a install location cdm specification for the given var.
     *
     * @param var the var name.
     */
    public void removeInstallLocation(String var) {
        // Null or empty names are ignored; removing a missing key does nothing.
        if (var != null && var.length() > 0) {
            m_installLocations.remove (var);
        }
    }

}
