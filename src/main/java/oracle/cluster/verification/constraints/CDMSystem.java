package oracle.cluster.verification.constraints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.RangeOfValue;

/**
 * Collects system-wide constraints: process and run-level checks, per-home patch lists, upgrade
 * ranges, and groups of the other constraint containers.
 */
public class CDMSystem {

    /**
     * Created lazily, so getProcessChecksLimits returns null until the first process check is
     * added.
     */
    private Vector<HashMap>      m_pcLimits;
    /**
     * Created lazily, so getRunLevelCheck returns null until a run-level check is added.
     */
    private HashMap              m_rlCheck;
    private Vector<CDMMemoryConstraints>      m_cdmMemoryConstraints = new Vector();
    private Vector<CDMSpaceConstraints>       m_cdmSpaceConstraints;
    private Vector<CDMUserGroups>             m_cdmUserGroups;
    private Vector<CDMShellLimitChecks>       m_cdmShellLimitChecks;
    private Vector<CDMProcessChecks>          m_cdmProcessChecks = new Vector();

    /**
     * List of Source home patches.
     */
    private List<HashMap<String,String>>      m_sourceHomePatches;

    private List<HashMap<String,String>>      m_destinationHomePatches;

    private List<HashMap<String,Object>>      m_RACHomePatches;
    
    private HashMap      					  m_upgradeSuitabilityHash;
    
    /**
     * Constructor.
     */
    public CDMSystem()
    {
        m_cdmSpaceConstraints = new Vector<>();
        m_cdmUserGroups = new Vector<>();
        m_cdmShellLimitChecks = new Vector<>();
        m_sourceHomePatches = new ArrayList<> ();
        m_destinationHomePatches = new ArrayList<> ();
        m_RACHomePatches = new ArrayList<> ();
        m_upgradeSuitabilityHash = new HashMap<> ();
    }


    /**
     * Add process checks information.
     *
     * @param processName the process name.
     * @param processExists the flag which determines whether the
     *                     process should exists or not.
     * @param conditionVar condition variable.
     * @param choiceVar choice variable.
     * @param selection selection variable.
     */
    @SuppressWarnings("unchecked")
    public void addProcessChecks (String processName, String processExists,
                                  String conditionVar, String choiceVar, String selection)
    {
        if (Trace.isTraceEnabled ()) {
            Trace.out ("conditionVar = " + conditionVar + ", processName = " +
                       processName + ", processExists = " + processExists);
        }

        // Each call appends a new entry; the same process name may appear more than once with
        // different conditions.
        if (m_pcLimits == null) {
            m_pcLimits = new Vector ();
        }

        HashMap p = new HashMap ();
        p.put (CDMConstraintTypes.NAME, processName);
        p.put (CDMConstraintTypes.EXISTS, processExists);
        p.put (CDMConstraintTypes.CONDITION, conditionVar);
        p.put (CDMConstraintTypes.CHOICE, choiceVar);
        p.put (CDMConstraintTypes.SELECTION, selection);
        m_pcLimits.add (p);
    }


    /**
     * Add run level checks information.
     *
     * @param runLevels list of the various run level possibilities.
     * @param severity the severity of the check.
     */
    @SuppressWarnings("unchecked")
    public void addRunLevelCheck (List<Integer> runLevels, String severity)
    {
        if (m_rlCheck == null) {
            m_rlCheck = new HashMap ();
        }

        // A later call replaces both the run-level list and the severity.
        m_rlCheck.put (CDMConstraintTypes.VALUE, runLevels);
        m_rlCheck.put (CDMConstraintTypes.SEVERITY, severity);
    }


    /**
     * Get process checks information.
     *
     * @return process checks information.
     */
    public Vector<HashMap> getProcessChecksLimits()
    {
        return m_pcLimits;
    }


    /**
     * Get run level check information.
     *
     * @return run level check information.
     */
    public HashMap getRunLevelCheck()
    {
        return m_rlCheck;
    }


    /**
     * Add CDMMemoryConstraints
     * 
     */
    public void addCDMMemoryConstraints (final CDMMemoryConstraints cdmMemoryConstraint)
    {
        m_cdmMemoryConstraints.add (cdmMemoryConstraint);
    }


    /**
     * Returns the CDM memory constraints
     *
     * @return CDMMemoryConstraints
     */
    public Vector<CDMMemoryConstraints> getCDMMemoryConstraints() {
        return m_cdmMemoryConstraints;
    }
    
    
    /**
     * Add CDMSpaceConstraints
     * 
     */
    public void addCDMSpaceConstraints (final CDMSpaceConstraints cdmSpaceConstraint)
    {
        m_cdmSpaceConstraints.add (cdmSpaceConstraint);
    }


    /**
     * Returns the CDM space constraints
     *
     * @return CDMSpaceConstraints
     */
    public Vector<CDMSpaceConstraints> getCDMSpaceConstraints () {
        return m_cdmSpaceConstraints;
    }
    
    
    /**
     * Add CDMUserGroups
     * 
     */
    public void addCDMUserGroups (final CDMUserGroups cdmUserGroup)
    {
        m_cdmUserGroups.add (cdmUserGroup);
    }


    /**
     * Returns the CDM user/group constraints
     *
     * @return CDMUserGroups
     */
    public Vector<CDMUserGroups> getCDMUserGroups () {
        return m_cdmUserGroups;
    }
    
    
    /**
     * Add CDMShellLimitChecks
     * 
     */
    public void addCDMShellLimitChecks (final CDMShellLimitChecks cdmShellLimitCheck)
    {
        m_cdmShellLimitChecks.add (cdmShellLimitCheck);
    }


    /**
     * Returns the CDM shell limit checks
     *
     * @return CDMShellLimitChecks
     */
    public Vector<CDMShellLimitChecks> getCDMShellLimitChecks () {
        return m_cdmShellLimitChecks;
    }
    
    
    /**
     * Add CDMProcessChecks
     * 
     */
    public void addCDMProcessChecks (final CDMProcessChecks cdmProcessCheck)
    {
        m_cdmProcessChecks.add (cdmProcessCheck);
    }


    /**
     * Returns the CDM process checks
     *
     * @return CDMProcessChecks
     */
    public Vector<CDMProcessChecks> getCDMProcessChecks () {
        return m_cdmProcessChecks;
    }
	/**
     * Returns the list of all the Source home patches
     * @return source home patches.
     */
    public List<HashMap<String,String>> getSourceHomePatches () {
        return m_sourceHomePatches;
    }


    
    @SuppressWarnings("unchecked")
	public void addSourceHomePatch (String home, String val, String severity) {
	    Trace.out ("value = " + val + ", severity = " + severity);
	
	    HashMap p = new HashMap ();
	    p.put (CDMConstraintTypes.HOME, home);
	    p.put (CDMConstraintTypes.VALUE, val);
	    p.put (CDMConstraintTypes.SEVERITY, severity);
	    m_sourceHomePatches.add (p);
	}

    /**
     * Records only the home, with no patch value or severity; the boolean parameter is never read
     * and only selects this overload.
     */
    @SuppressWarnings("unchecked")
	public void addSourceHomePatch (String home, boolean dummy) {
	    HashMap p = new HashMap ();
	    p.put (CDMConstraintTypes.HOME, home);
	    m_sourceHomePatches.add (p);
	}
	
	/**
     * Returns the list of all the destination home patches
     * @return destination home patches.
     */
    public List<HashMap<String,String>> getDestinationHomePatches () {
        return m_destinationHomePatches;
    }
    
    
    /**
     * Returns the list of all the RAC home patches
     * @return RAC home patches.
     */
    public List<HashMap<String,Object>> getRACHomePatches () {
        return m_RACHomePatches;
    }
    

    @SuppressWarnings("unchecked")
	public void addRACHomePatch (String home, Vector nodes, String val, String severity) {
	    Trace.out ("value = " + val + ", severity = " + severity);
	
	    HashMap p = new HashMap ();
	    p.put (CDMConstraintTypes.HOME, home);
	    // This is the only patch entry that holds a non-String value, which is why this list's
	    // maps are typed with Object values.
	    p.put (CDMConstraintTypes.NODELIST, nodes);
	    p.put (CDMConstraintTypes.VALUE, val);
	    p.put (CDMConstraintTypes.SEVERITY, severity);
	    m_RACHomePatches.add (p);
	}


    /**
     * Records only the home, with no patch value or severity; the boolean parameter is never read
     * and only selects this overload.
     */
    @SuppressWarnings("unchecked")
	public void addDestinationHomePatch (String home, boolean dummy) {
	    HashMap p = new HashMap ();
	    p.put (CDMConstraintTypes.HOME, home);
	    m_destinationHomePatches.add (p);
	}
    
    @SuppressWarnings("unchecked")
	public void addDestinationHomePatch (String home, String val, String severity) {
	    Trace.out ("value = " + val + ", severity = " + severity);
	
	    HashMap p = new HashMap ();
	    p.put (CDMConstraintTypes.HOME, home);
	    p.put (CDMConstraintTypes.VALUE, val);
	    p.put (CDMConstraintTypes.SEVERITY, severity);
	    m_destinationHomePatches.add (p);
	}
	
	
	@SuppressWarnings("unchecked")
	public void addUpgradeSuitabilityHash (RangeOfValue r, String severity) 
	{
	    // The map mixes value types: RANGE holds a list of RangeOfValue, while SEVERITY holds a
	    // String.
	    List<RangeOfValue> rangeList = (List<RangeOfValue>) m_upgradeSuitabilityHash.get(CDMConstraintTypes.RANGE);
	    
	    if (rangeList == null) {
	    	rangeList = new ArrayList<> ();
	        m_upgradeSuitabilityHash.put(CDMConstraintTypes.RANGE, rangeList);
	    }
	    
	    // Ranges accumulate across calls.
	    rangeList.add (r);
	    // Only one severity is kept for all ranges, and the last call's severity wins.
	    m_upgradeSuitabilityHash.put(CDMConstraintTypes.SEVERITY, severity);
	}
	
	public HashMap getUpgradeSuitabilityHash() {
	    return m_upgradeSuitabilityHash;
	}

}
