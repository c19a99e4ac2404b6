package oracle.cluster.verification.constraints;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.ShellLimitType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.task.TaskShellLimits;

/**
 * Container for the shell limit constraints.
 */
public class CDMShellLimitChecks
{

    // for file descriptor limit
    // hash key is the ShellLimitType; value is List of shell limit data
    private Hashtable<ShellLimitType, List<TaskShellLimits.ShellLimitData>> m_fdLimits;

    // for max processes
    private Hashtable<ShellLimitType, List<TaskShellLimits.ShellLimitData>> m_mpLimits;

    // for stack limit
    private Hashtable<ShellLimitType, List<TaskShellLimits.ShellLimitData>> m_stackLimits;

    // for expected (hard and soft) file descriptor
    private Hashtable<ShellLimitType, TaskShellLimits.ShellLimitValue> m_expectedFileDescLimitTable;

    // for expected (hard and soft) max processes
    private Hashtable<ShellLimitType, TaskShellLimits.ShellLimitValue> m_expectedMaxProcLimitTable;

    // for expected (hard and soft) stack limit
    private Hashtable<ShellLimitType, TaskShellLimits.ShellLimitValue> m_expectedStackLimitTable;

    /**
     * Default constructor.
     */
    public CDMShellLimitChecks ()
    {
        // One table per limit kind; each maps the hard or soft type to a list with one entry per
        // shell selection.
        m_fdLimits         =  new Hashtable<> ();
        m_mpLimits         =  new Hashtable<> ();
        m_stackLimits         =  new Hashtable<> ();
        // These tables hold a single expected value per limit type, separate from the per-shell
        // lists above.
        m_expectedFileDescLimitTable = new Hashtable<> ();
        m_expectedMaxProcLimitTable  = new Hashtable<> ();
        m_expectedStackLimitTable = new Hashtable<> ();
    }


    /**
     * Set the file descriptor limit specification.
     *
     * @param shellSel the shell for which the file descriptor limit is
     *                  specified.
     * @param limitType the type of ShellLimit i.e. soft or hard
     * @param value the file descriptor limit.
     */
    public void addFileDescriptorLimit (String shellSel,
                                        ShellLimitType limitType, TaskShellLimits.ShellLimitValue value)
    {
        addLimit(m_fdLimits, shellSel, limitType, value);
    }


    /**
     * Set the limit specification for stack.
     *
     * @param shellSel the shell for which the limit is
     *                 specified.
     * @param limitType the type of ShellLimit i.e. soft or hard
     * @param value the limit for the stack.
     */
    public void addStackLimit (String shellSel,
                               ShellLimitType limitType, TaskShellLimits.ShellLimitValue value)
    {
        addLimit(m_stackLimits, shellSel, limitType, value);
    }

    public void addMaxProcessExpectedValue (ShellLimitType limitType,
                                            TaskShellLimits.ShellLimitValue value)
    {
        // A later call for the same limit type replaces the earlier expected value.
        m_expectedMaxProcLimitTable.put(limitType, value);
    }

    public void addStackExpectedValue (ShellLimitType limitType,
                                       TaskShellLimits.ShellLimitValue value)
    {
        m_expectedStackLimitTable.put(limitType, value);
    }


    public void addFileDescriptorExpectedValue (ShellLimitType limitType,
                                                TaskShellLimits.ShellLimitValue value)
    {
        m_expectedFileDescLimitTable.put(limitType, value);
    }

    /**
     * Adds a limit to the given table; a null value registers an empty
     * list for the limit type.
     */
    private void addLimit(Hashtable<ShellLimitType, List<TaskShellLimits.ShellLimitData>> limitTable,
                            String shellSel, ShellLimitType limitType, TaskShellLimits.ShellLimitValue value)
    {
        // A null value still registers the type with an empty list, so the getters return an empty
        // list rather than null for that type.
        if (value != null) {
            Trace.out ("shellSel = " + shellSel + ", limitType = " +
                      limitType + ", value = " + value.toString() );

            // Each entry is built with its third constructor argument fixed to true.
            TaskShellLimits.ShellLimitData limit = new TaskShellLimits.ShellLimitData(shellSel, value, true);

            // The first value for a type creates its list; later values are appended, so several
            // shells can each carry their own limit.
            if(!limitTable.containsKey(limitType)) {
                List<TaskShellLimits.ShellLimitData> data = new ArrayList<>();
                data.add(limit);
                limitTable.put(limitType, data);
            } else {
                limitTable.get(limitType).add(limit);
            }

        } else {
            // This replaces any list already stored for the type, so a null value erases limits
            // previously added for it.
            List<TaskShellLimits.ShellLimitData> data = new ArrayList<>();
            limitTable.put(limitType, data);
        }
    }


    /**
     * Set the max processes limit.
     *
     * @param shellSel the shell for which the max processes limit is
     *                 specified.
     * @param limitType the type of ShellLimit i.e. soft or hard
     * @param value the max. processes limit.
     */
    public void addMaxProcessLimits (String shellSel,ShellLimitType limitType, TaskShellLimits.ShellLimitValue value)
    {
        addLimit(m_mpLimits, shellSel, limitType, value);
    }


    /**
     * Get the list of soft file descriptor limits.
     *
     * @return soft file descriptor limits.
     */
    public List<TaskShellLimits.ShellLimitData> getSoftFileDescriptorLimits ()
    {
        // Returns null if no limit of this type was ever added, and an empty list if it was only
        // added with a null value.
        return m_fdLimits.get(ShellLimitType.SOFT);
    }


    /**
     * Get the list of hard file descriptor limits.
     *
     * @return hard file descriptor limits.
     */
    public List<TaskShellLimits.ShellLimitData> getHardFileDescriptorLimits ()
    {
        return m_fdLimits.get(ShellLimitType.HARD);
    }


    /**
     * Get the list of soft stack limits.
     *
     * @return soft stack limits.
     */
    public List<TaskShellLimits.ShellLimitData> getSoftStackLimits ()
    {
        return m_stackLimits.get(ShellLimitType.SOFT);
    }


    /**
     * Get the list of hard stack limits.
     *
     * @return hard stack limits.
     */
    public List<TaskShellLimits.ShellLimitData> getHardStackLimits ()
    {
        return m_stackLimits.get(ShellLimitType.HARD);
    }


    /**
     * Get the list of soft max processes limits.
     *
     * @return soft max processes limits.
     */
    public List<TaskShellLimits.ShellLimitData> getSoftMaxProcessLimits ()
    {
        return m_mpLimits.get(ShellLimitType.SOFT);
    }


    /**
     * Get the list of hard max processes limits.
     *
     * @return hard max processes limits.
     */
    public List<TaskShellLimits.ShellLimitData> getHardMaxProcessLimits ()
    {
        return m_mpLimits.get(ShellLimitType.HARD);
    }

    /**
     * Returns null when no expected value was registered for the given type.
     */
    public TaskShellLimits.ShellLimitValue getDefaultExpectedMaxProcLimits (ShellLimitType type)
    {
        return m_expectedMaxProcLimitTable.get(type);
    }


    public TaskShellLimits.ShellLimitValue getDefaultExpectedStackLimits (ShellLimitType type)
    {
        return m_expectedStackLimitTable.get(type);
    }

    public TaskShellLimits.ShellLimitValue getDefaultExpectedFileDescLimits (ShellLimitType type)
    {
        return m_expectedFileDescLimitTable.get(type);
    }
}
