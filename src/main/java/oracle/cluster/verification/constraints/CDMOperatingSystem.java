package oracle.cluster.verification.constraints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.RangeOfValue;

/**
 * Contains the attributes and limits to be applied for a certain operating
 * system.
 */
public class CDMOperatingSystem {

    public static String DHCP = "DHCP";

    /**
     * Kernel properties.
     */
    private HashMap<String, Object>             m_kernelProperties;
    /**
     * Kernel attributes.
     */
    private HashMap 							m_kernelAttributes;
    /**
     * List of package ranges.
     */
    private List<HashMap<String,Object>>      	m_packageRanges;
    /**
     * System file limits.
     */
    private Vector<HashMap> 					m_systemFiles;
    /**
     * OS patches list.
     */
    private List<HashMap<String,String>>        m_osPatches;
    /**
     * Swap memory tuning steps; never populated here.
     */
    private List<HashMap<String,String>>      m_memorySteps = null;
    /**
     * Architecture value
     */
    private HashMap<String,Object>             m_archValues;
    /**
     * Environment variables.
     */
    private Vector<HashMap<String,String>>      m_envVariables;


    /**
     * Default constructor.
     */
    public CDMOperatingSystem ()
    {
        // Insertion order is kept, so callers iterating kernel properties see them in the order
        // they were added.
        m_kernelProperties = new LinkedHashMap<>();
        // Raw map; it holds the OS identity strings from both setAttributes overloads under fixed
        // constraint-type keys.
        m_kernelAttributes = new HashMap<>();
        m_packageRanges    = new ArrayList<> ();
        m_systemFiles      = new Vector<> ();
        m_osPatches        = new ArrayList<> ();
        m_archValues       = new HashMap<>();
        m_envVariables     = new Vector<> ();
    }



    /**
     * Set operating system attributes.
     *
     * @param osRelease the operating system release.
     * @param osVersion the operating system version.
     * @param osName    the operating system name.
     * @param osVendor  the operating system vendor.
     */
    @SuppressWarnings("unchecked")
    public void setAttributes (String osRelease, String osVersion,
                               String osName,    String osVendor)
    {

        // Only the release is traced; version, name and vendor are stored without being logged.
        Trace.out ("osRelease = " + osRelease);
        // The constructor always creates this map, so this branch only matters if the field is
        // later set to null.
        if (m_kernelAttributes == null) {
            m_kernelAttributes = new HashMap();
        }
        // Repeated calls overwrite each key rather than accumulating values, and null arguments
        // are stored as null entries.
        m_kernelAttributes.put (CDMConstraintTypes.RELEASE, osRelease);
        m_kernelAttributes.put (CDMConstraintTypes.VERSION, osVersion);
        m_kernelAttributes.put (CDMConstraintTypes.NAME,    osName);
        m_kernelAttributes.put (CDMConstraintTypes.VENDOR,  osVendor);
    }


    /**
     * Set operating system attributes.
     *
     * @param osKernelVer the operating system kernel version.
     */
    @SuppressWarnings("unchecked")
    public void setAttributes (String osKernelVer, String leaf)
    {
        // Unlike the four-argument overload, this one has no null guard on the map and relies on
        // the constructor having created it.
        m_kernelAttributes.put (CDMConstraintTypes.KERNEL_VER, osKernelVer);
        m_kernelAttributes.put (CDMConstraintTypes.KERNEL_VER_RIM, leaf);
    }


    /**
     * Add the architecture values.
     *
     * @param archs a list of valid architecture values.
     */
    @SuppressWarnings("unchecked")
    public void addArchitectureValues (List<String> archs, String severity)
    {
        // A second call replaces both the list and the severity; only one architecture rule is
        // kept per operating system.
        m_archValues.put (CDMConstraintTypes.VALUE, archs);
        m_archValues.put (CDMConstraintTypes.SEVERITY, severity);
    }


    /**
     * Add a kernel property.
     *
     * @param name     the kernel property name.
     * @param value    the kernel property value.
     * @param equalTo  the kernel property equalTo value.
     * @param atleast the kernel property minimum value.
     * @param atmost  the kernel property maximum value.
     */
    @SuppressWarnings("unchecked")
    public void addKernelProperty (String name, String name2, String value,
                                   String equalTo, String atleast, String atmost, String gthan, String lthan, String severity)
    {
        // The trace omits the greater-than, less-than and severity values, even though they are
        // stored below.
        Trace.out ("name = " + name + ", name2 =" + name2 +
                   ", value = " + value + ", equalTo = " + equalTo +
                   ", minValue = " + atleast +
                   ", maxValue = " + atmost);

        // Every bound is stored even when null, so readers must treat a null entry as "no such
        // bound".
        HashMap p = new HashMap ();
        p.put (CDMConstraintTypes.NAME,  name);
        p.put (CDMConstraintTypes.NAME2,  name2);
        p.put (CDMConstraintTypes.VALUE, value);
        p.put (CDMConstraintTypes.ATLEAST, atleast);
        p.put (CDMConstraintTypes.ATMOST,  atmost);
        p.put (CDMConstraintTypes.GREATER_THAN, gthan);
        p.put (CDMConstraintTypes.LESS_THAN,  lthan);
        p.put (CDMConstraintTypes.EQUAL, equalTo);
        p.put (CDMConstraintTypes.SEVERITY, severity);

        // Keyed by name, so adding the same name again replaces the earlier criteria map; name2 is
        // not part of the key.
        m_kernelProperties.put (name, p);
    }


    /**
     * Add a CDM kernel property size step element.
     *
     * @param paramName name of the kernel property.
     * @param name the name associated with the kernel property
     * @param value    the kernel property value.
     * @param gthan the value greater than the given value to check against.
     * @param atLeast the value equal to or more than the given value
     * @param lthan the value less than the given value to check against.
     * @param atMost the value equal to or less than the given value
     * @param units    the units associated with the values.
     * @param multiple the units in multiple of which thes corresponding values should be reported.
     * @param severity the severity of the check.
     */
    @SuppressWarnings("unchecked")
    public void addKernelPropertySizeStep (String paramName, String name, String value, String gthan, String atLeast, String lthan, String atMost,
                                           String units, String multiple, String severity,
                                           String minValue, String minUnit, String maxValue, String maxUnit) {

        if (Trace.isTraceEnabled ())
        {
            Trace.out ("paramName = " + paramName + "name = " + name +
                       ", value = " + value + ", gthan= " + gthan +
                       "atLeast = " + atLeast + ", atMost = " + atMost +
                       "units = " + units + ", multiple = " + multiple
                       );
        }

        // An entry under this name may be a single criteria map added by addKernelProperty, or a
        // list of step maps added here.
        Object paramCriteria = m_kernelProperties.get (paramName);
        List<HashMap<String,String>> paramStepCriteria = null;

        // Only an existing list is reused; a plain criteria map or a String stored under this name
        // is not.
        if (paramCriteria instanceof List<?>)
        {
            paramStepCriteria = (List<HashMap<String,String>>) paramCriteria;
        }

        // If the existing value is not a list, a new list replaces it, so a step added after
        // addKernelProperty discards that property's criteria map.
        if ((paramStepCriteria == null) || (paramCriteria instanceof String))
        {
            paramStepCriteria = new ArrayList<> ();
            m_kernelProperties.put (paramName, paramStepCriteria);
        }

        HashMap p = new HashMap ();
        p.put(CDMConstraintTypes.MIN_VALUE, minValue);
        p.put(CDMConstraintTypes.MIN_UNIT, minUnit);
        p.put(CDMConstraintTypes.MAX_VALUE, maxValue);
        p.put(CDMConstraintTypes.MAX_UNIT, maxUnit);
        p.put (CDMConstraintTypes.NAME, name);
        p.put (CDMConstraintTypes.VALUE, value);
        p.put (CDMConstraintTypes.GREATER_THAN, gthan);
        p.put(CDMConstraintTypes.ATLEAST, atLeast);
        p.put(CDMConstraintTypes.LESS_THAN, lthan);
        p.put(CDMConstraintTypes.ATMOST, atMost);
        p.put (CDMConstraintTypes.UNIT, units);
        p.put (CDMConstraintTypes.MULTIPLE, multiple);
        p.put (CDMConstraintTypes.SEVERITY, severity);

        // Steps are appended in call order and duplicates are kept, so readers see them in the
        // order they were declared.
        paramStepCriteria.add (p);
    }


    /**
     * Add a package value criteria.
     *
     * @param name     the package name.
     * @param value    the package value.
     */
    @SuppressWarnings("unchecked")
    public void addPackageValueCriteria (String name, String value, String severity, String arch)
    {
        // Value and range criteria share one list and the same keys; VALUE holds either a String
        // or a RangeOfValue, so readers must check its type.
        HashMap<String,Object> packageCriteria = new HashMap<> ();

        packageCriteria.put (CDMConstraintTypes.NAME,  name);
        packageCriteria.put (CDMConstraintTypes.VALUE, value);
        packageCriteria.put (CDMConstraintTypes.SEVERITY, severity);
        packageCriteria.put (CDMConstraintTypes.ARCHITECTURE, arch);

        // Entries are appended, so the same package name may appear more than once, for example
        // once per architecture.
        m_packageRanges.add (packageCriteria);
    }


    /**
     * Add a package range criteria.
     *
     * @param name  the package name.
     * @param value the package range.
     */
    @SuppressWarnings("unchecked")
    public void addPackageRangeCriteria (String name, RangeOfValue value, String severity, String arch)
    {
        HashMap<String,Object> packageCriteria = new HashMap<> ();

        packageCriteria.put (CDMConstraintTypes.NAME, name);
        packageCriteria.put (CDMConstraintTypes.VALUE, value);
        packageCriteria.put (CDMConstraintTypes.SEVERITY, severity);
        packageCriteria.put (CDMConstraintTypes.ARCHITECTURE, arch);

        m_packageRanges.add (packageCriteria);
    }


    /**
     * Set system file limits.
     *
     * @param type the file configuration type.
     * @param name the file name.
     */
    @SuppressWarnings("unchecked")
    public void addSystemFile (String type, String name)
    {
        Trace.out ("type = " + type + ", name = " + name);
        // The null check below can only trigger if the field has been set to null after
        // construction.
        HashMap p = new HashMap ();
        if (m_systemFiles == null) {
            m_systemFiles = new Vector ();
        }
        p.put (CDMConstraintTypes.TYPE, type);
        p.put (CDMConstraintTypes.NAME, name);
        m_systemFiles.add (p);
    }


    /**
     * Add a environment variable.
     *
     * @param name      the environment variable name.
     * @param maxLength the maximum length for the
     *                  environment variable value.
     */
    @SuppressWarnings("unchecked")
    public void addEnvVariable (String name, String maxLength, String set)
    {
        Trace.out ("name = " + name + ", maxLength =" + maxLength);
        // Each call appends a new entry; duplicate variable names are not merged.
        HashMap<String,String> env = new HashMap<> ();

        env.put (CDMConstraintTypes.ENV_VAR_NAME, name);
        env.put (CDMConstraintTypes.MAX_LENGTH, maxLength);
        env.put (CDMConstraintTypes.SET, set);

        m_envVariables.add (env);
    }


    /**
     * Returns the kernel attributes.
     *
     * @return kernel attributes.
     */
    @SuppressWarnings("unchecked")
    public HashMap getKernelAttributes ()
    {
        return m_kernelAttributes;
    }


    /**
     * Returns the kernel properties.
     *
     * @return kernel properties.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getKernelProperties ()
    {
        return m_kernelProperties;
    }


    /**
     * Returns the package ranges.
     *
     * @return package ranges.
     */
    public List<HashMap<String,Object>>  getPackages ()
    {
        return m_packageRanges;
    }


    /**
     * Returns the list of all the OS patches.
     * @return OS patches.
     */
    public List<HashMap<String,String>> getOSPatches () {
        return m_osPatches;
    }


    /**
     * Returns the swap memory tuning steps associated with the os.
     * @return swap memory steps.
     */
    public List<HashMap<String,String>> getSwapMemorySteps () {
        // Always returns null, because m_memorySteps is initialized to null and no method here
        // assigns it.
        return m_memorySteps;
    }


    /**
     * Returns the system files.
     *
     * @return system files.
     */
    public Vector<HashMap> getSystemFiles ()
    {
        return m_systemFiles;
    }


    /**
     * Returns the architecture values.
     *
     * @return architecture values.
     */
    public HashMap<String,Object> getArchitectureValues ()
    {
        return m_archValues;
    }


    /**
     * Returns the environment variables.
     *
     * @return environment variables.
     */
    public Vector<HashMap<String,String>> getEnvVariables ()
    {
        return m_envVariables;
    }


    /**
     * Add an OS patch to the list.
     *
     * @param  val   the patch ID.
     */
    @SuppressWarnings("unchecked")
    public void addOSPatch (String val, String severity)
    {
        Trace.out ("value = " + val + ", severity = " + severity);

        HashMap p = new HashMap ();
        // This guard reinitializes the system-file list, not the patch list; m_osPatches relies on
        // the constructor having created it.
        if (m_systemFiles == null) {
            m_systemFiles = new Vector();
        }
        p.put (CDMConstraintTypes.VALUE, val);
        p.put (CDMConstraintTypes.SEVERITY, severity);
        // Patches are appended in call order and duplicate IDs are kept.
        m_osPatches.add (p);

    }
}
