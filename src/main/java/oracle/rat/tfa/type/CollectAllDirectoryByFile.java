/*
 * Builds a lowercased collection directory path, and a list of excluded subpaths under it, for one
 * component. The setters depend on one another: setBase must run before setDirectory, which
 * prefixes the base, and setDirectory must run before setExceptions, which prefixes the resulting
 * directory.
 */
package oracle.rat.tfa.type;

import java.io.File;
import java.util.Vector;

import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Properties;

public class CollectAllDirectoryByFile {

    // Common variables
	private String           component;
    private String           base;
    private String           directory;
    private Vector<String>   exceptions = new Vector<String>();
    
    // SETTERS
    public void setComponent(String component) {
        this.component = component;
    }

    /**
     * "ORACLE_BASE" and "GIHOME" are read from Properties, and base is left unchanged when that
     * value is null. Any other base is used as given but lowercased.
     */
    public void setBase(String base) {
        if (base.equals("ORACLE_BASE")) {
            if (Properties.getOracleBase() != null)
                this.base = Properties.getOracleBase();
        } else if (base.equals("GIHOME")) {             
            if (Properties.crsHome != null)
                this.base = Properties.crsHome;
        } else {                                                         
            this.base = base.toLowerCase();
        }
    }

    public void setDirectory(String directory) {
        // Dots become path separators before the hostname substitution, so dots inside the host
        // name are kept. For example, base /u01 with "Diag.HOSTNAME" gives /u01/diag/<host> when
        // "/" is the separator.
        String adjustedDir = directory.toLowerCase();
        if (adjustedDir.contains("."))
            adjustedDir = adjustedDir.replace(".", File.separator);
        if (adjustedDir.contains("hostname"))
            adjustedDir = adjustedDir.replace("hostname", new Host().getHostname());
        this.directory=getBase()+File.separator+adjustedDir;
    }

    public void setExceptions(Vector<String> exceptions) {
        // Replaces the list instead of appending to it; each entry becomes directory + separator +
        // lowercased name.
        Vector<String> adjustedExceptions = new Vector<String>();
        String local = getDirectory();
        for (String e : exceptions) {
            adjustedExceptions.add(local+File.separator+e.toLowerCase());
        }
        this.exceptions = adjustedExceptions;
    }

    // GETTERS
    public String getComponent() {
        return component;
    }
    
    public String getBase() {
        return base;
    }

    public String getDirectory() {
        return directory;
    }

    public Vector<String> getExceptions() {
        return exceptions;
    }
}
