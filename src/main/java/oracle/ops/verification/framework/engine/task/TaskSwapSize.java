/*
 * Checks that each node's swap space meets a requirement, in one of two modes chosen by whether a
 * reference element name was given to the constructor. Without one, performTask compares gathered
 * swap against a fixed size, or a separate size for RIM nodes on a big cluster. With one, it also
 * gathers physical memory and derives each node's requirement from the step list built by addStep,
 * clamped by the optional minimum and maximum. Both modes gather values through GlobalExecution
 * with a zero requirement and do the comparison themselves, filling m_resultSet, a collection
 * element and a printed table row per node. performPeer and matchesReferenceNode serve peer
 * comparison, where a node matches when its swap is at least the reference node's.
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.verification.NodeRoleCapability;
import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.nodemgr.NoSuchNodesException;
import oracle.cluster.verification.nodemgr.NodeManager;
import oracle.cluster.verification.nodemgr.NodeManagerException;
import oracle.cluster.verification.nodemgr.NodeManagerFactory;
import oracle.cluster.verification.nodemgr.NodeManagerFactoryException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.InvalidRangeManipulationException;
import oracle.ops.verification.framework.util.InvalidStepException;
import oracle.ops.verification.framework.util.RangeOfValue;
import oracle.ops.verification.framework.util.VerificationUtil;

public class TaskSwapSize extends TaskPeerCompatibility
    implements PeerCompatibleTask
{

    /**
     * Fixed requirement in fixed-size mode; in step mode getRequiredSwapSize overwrites it with
     * each node's computed requirement, so the summary in performTask shows the last one computed.
     */
    private StorageSize       m_reqdSwapSize;

    /**
     * Used instead of m_reqdSwapSize only in fixed-size mode, only on a big cluster and only for
     * nodes listed as RIM; set through setRimValue.
     */
    private StorageSize       m_reqRimMemSize;

    /**
     * Lower bound applied after the step multiplier; it also supplies the requirement when no step
     * matches.
     */
    private StorageSize       m_reqdMinSwapSize;

    /**
     * Upper bound applied after the minimum, so if both are set and the minimum exceeds the
     * maximum, the maximum wins.
     */
    private StorageSize       m_reqdMaxSwapSize;

    /**
     * A non-null value selects step verification in performTask; only the String constructor sets
     * it, and it is not otherwise read here.
     */
    private String            m_refElemName;

    /**
     * Steps are tried in the order they were added and the first whose range contains the node's
     * memory is used, so overlapping ranges depend on addStep order.
     */
    private List<Step>        m_stepList                      = new ArrayList<Step>();

    /**
     * Constraint title shown in the start, pass and fail lines of performTask.
     */
    private static String     CONSTRAINT_NAME                 = s_msgBundle
                                                                  .getMessage(
                                                                              "1057",
                                                                              false);

    public TaskSwapSize (double m_reqdSwapSize,
            StorageUnit unit)
    {
        // The parameter shares the field's name, so the field must be reached through this.
        this.m_reqdSwapSize = new StorageSize(m_reqdSwapSize, unit);
    }

    public TaskSwapSize (StorageSize reqdSwapSize)
    {
        this.m_reqdSwapSize = reqdSwapSize;
    }

    public TaskSwapSize (String refElemName)
    {
        // Leaves m_reqdSwapSize null; in step mode it is filled in by getRequiredSwapSize.
        m_refElemName = refElemName;
    }

    public void addStep (RangeOfValue range, StorageUnit unit,
            float multiplier) throws InvalidStepException
    {
        if (Trace.isTraceEnabled())
            Trace.out("Inside addStep: range = " + range + ", unit = " + unit
                    + ", mulitplier = " + multiplier);
        // Appends, so calls must be made in the priority order wanted for matching.
        m_stepList.add(new Step(range, unit, multiplier));
    }

    public boolean performTask()
    {
        ReportUtil.blankln();
        ReportUtil.println(s_msgBundle.getMessage("1000",
                false,
                                                  new String[]
                                                  { CONSTRAINT_NAME }));

        // The mode depends only on which constructor was used, not on whether steps were added.
        if (m_refElemName == null)
        {
            performFixedSizeVerification();
        }
        else
        {
            performStepVerification();
        }

        // Success needs every node result recorded by either verification to be successful.
        if (m_resultSet.allSuccess())
        {
            ReportUtil.printResult(s_msgBundle.getMessage("1001", false,
                                                          new String[]
                                                          { CONSTRAINT_NAME }));
            // m_reqdSwapSize is the fixed requirement, or in step mode the last requirement
            // derived for a node.
            m_resultSet.setResultSummary(s_gMsgBundle.getMessage("0304", false,
                                                                 new String[]
                                                                 { ReportUtil
                                                                   .unitizeSize(m_reqdSwapSize) }));
            return true;
        }
        else
        {
            ReportUtil.printResult(s_msgBundle.getMessage("1003", false,
                                                          new String[]
                                                          { CONSTRAINT_NAME }));
            // Set the summary to list of failed nodes
            m_resultSet.setResultSummary(s_gMsgBundle.getMessage("0305", false,
                                                                 new String[]
                                                                 {
                                                                   ReportUtil
                                                                           .unitizeSize(m_reqdSwapSize),
                                                                   VerificationUtil
                                                                           .strCollection2String(m_resultSet
                                                                                   .getFailedNodes()) }));
        }

        // Reached only on failure; the success branch returns before printing error nodes.
        ReportUtil.printErrorNodes(m_resultSet);

        return false;
    }

    void performFixedSizeVerification()
    {
        GlobalExecution globalExec = new GlobalExecution();

        NodeManager nm = null;
        // Stays false if the node manager cannot be reached, but that case returns early anyway.
        boolean bigCluster = false;
        // Stays null unless the cluster is big; the check at the RIM test relies on bigCluster
        // being tested first.
        List<String> rimNodeList = null;
        try
        {
            // A failure to get the manager or its nodes aborts the check, except
            // NoSuchNodesException, which only means an empty RIM list so every node uses the
            // normal requirement.
            NodeManagerFactory nmf = NodeManagerFactory.getInstance();
            nm = nmf.getNodeManager();
            bigCluster = nm.isBigCluster();
            if (bigCluster)
            {
                rimNodeList = Arrays
                        .asList(nm.getNodes(NodeRoleCapability.RIM));               
            }
        } catch (NodeManagerFactoryException e)
        {
            // print and return
            Trace.out("NodeManagerFactoryException :" + e.getMessage());
            // set error 
            m_resultSet.addResult(m_nodeList,
                    2);
            // All nodes were just marked with status 2; the message is recorded once on the set
            // and printed, and no swap is gathered.
            m_resultSet.addErrorDescription(new ErrorDescription(e
                    .getMessage()));
            ReportUtil.printError(e.getMessage());
            return;

        } catch (NoSuchNodesException e)
        {
            // set list to be empty since no RIM nodes
            rimNodeList = new ArrayList<String>();
        } catch (NodeManagerException e)
        {
            // print and return
            Trace.out("NodeManagerFactoryException :" + e.getMessage());
            // set error 
            m_resultSet.addResult(m_nodeList,
                    2);
            // Handled the same way as the factory failure: all nodes get status 2 and the check
            // stops.
            m_resultSet.addErrorDescription(new ErrorDescription(e
                    .getMessage()));
            ReportUtil.printError(e.getMessage());
            return;
        }   


        if (Trace.isTraceEnabled()) Trace.out("m_reqswapSize=" + m_reqdSwapSize);
        ResultSet swpRsltSet = new ResultSet();
        // A zero requirement is passed so the gathering itself does not judge size; each node is
        // compared against its own requirement in the loop below.
        globalExec.checkSwapSpace(m_nodeList, new StorageSize(0.0,
                StorageUnit.BYTE), swpRsltSet);
        // add the result set to the taskresult set
        m_resultSet.addResultSetData(swpRsltSet);
        // Header for the per-node table written by writeRecord at the end of each pass.
        ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE,
                ReportUtil.REQUIRED, ReportUtil.STATUS);
        Hashtable resultTable = swpRsltSet.getResultTable();
        Enumeration e = resultTable.keys();
        String node, avl;
        StorageSize avlSS;
        node = avl = null;
        String comment = null;
        while (e.hasMoreElements())
        {
            // Iteration follows the Hashtable's key order, so table rows are not sorted by node
            // name.
            node = (String)e.nextElement();
            // check for rim nodes
            StorageSize requiredStorageSize = m_reqdSwapSize;
            // bigCluster is tested before rimNodeList.contains, which keeps the null list of a
            // non-big cluster from being touched.
            if (m_reqRimMemSize != null && bigCluster
                    && rimNodeList.contains(node))
            {
                requiredStorageSize = m_reqRimMemSize;
            }

            // add a collection element
            CollectionElement collectionElement = new CollectionElement(
                    getElementName(),
                    null,
                    requiredStorageSize,
                    null,
                    getDefaultDescription(),
                    5);
            // Created with status 5 and the required size; the branches below replace the status
            // with 1 or 3.
            m_resultSet.addCollectionElement(node, collectionElement);

            Result result = (Result)resultTable.get(node);
            // Status 1 means the swap value was gathered for this node; any other status is
            // treated as an unreachable node.
            if (result.getStatus() == 1)
            {
                // The first element of the result info holds the node's available swap size.
                avlSS = (StorageSize)result.getResultInfoSet().firstElement();
                // convert and set appropriately
                avl = Double.toString(avlSS.sizeIn(StorageUnit.KBYTE));
                // Marks the node result so its expected and actual strings are reported.
                m_resultSet.getResult(node).setHasResultValues(true);
                if (Trace.isTraceEnabled()) Trace.out("reqd=" + requiredStorageSize + ";avl=" + avl);
                // store the values for reporting
                m_resultSet.getResult(node).setExpectedValue(
                                                             ReportUtil
                                                                     .unitizeSize(requiredStorageSize));
                m_resultSet.getResult(node).setActualValue(
                                                           ReportUtil
                                                                   .unitizeSize(avlSS));

                // set it to collection element
                collectionElement.setValue(ReportUtil.unitizeSize(avlSS, 1));
                // Equal sizes pass; for example 16 GB available against a 16 GB requirement
                // passes, while 15.5 GB fails with message 7573.
                if (avlSS.compareTo(requiredStorageSize) >= 0)
                {
                    comment = ReportUtil.PASSED;
                    collectionElement.setStatus(1);
                }
                else
                {
                    // Set an error/result for this node and add the error to
                    // the node result
                    ErrorDescription errDesc = new ErrorDescription(
                            s_msgBundle.getMessage("7573", true, new String[]
                                { node,
                                 ReportUtil.unitizeSize(requiredStorageSize),
                                 ReportUtil.unitizeSize(avlSS) }), s_msgBundle,
                            "7573");
                    // The error goes on the node result and the node is marked with status 3,
                    // which makes allSuccess false.
                    m_resultSet.getResult(node).addErrorDescription(errDesc);
                    m_resultSet.addResult(node,
                                          3);
                    comment = ReportUtil.FAILED;
                    collectionElement.setStatus(3);
                    collectionElement.addErrorDescription(errDesc);
                }
            }
            else
            {
                // node could not be accessed add the error and
                // continue for other nodes
                avl = ReportUtil.UNKNOWN;
                // For a node whose swap could not be read, the error is attached and the row shows
                // unknown for the available value.
                ErrorDescription errDesc = new ErrorDescription(
                        s_msgBundle.getMessage("7574", true, new String[]
                            { node }), s_msgBundle, "7574");
                m_resultSet.getResult(node).addErrorDescription(errDesc);
                comment = ReportUtil.FAILED;
                collectionElement.setStatus(3);
                collectionElement.addErrorDescription(errDesc);
            }

            // avl is either the kilobyte string set above or UNKNOWN, so it is unitized as
            // kilobytes.
            ReportUtil.writeRecord(node, ReportUtil.unitizeSize(avl,
                                                                StorageUnit.KBYTE), ReportUtil.unitizeSize(requiredStorageSize),
                                                                comment);

        } // end while

    }

    /**
     * Needs both swap and physical memory per node, because the requirement is derived from memory
     * through the step list.
     */
    void performStepVerification()
    {
        // Verify swap size against physical memory
        GlobalExecution globalExec = new GlobalExecution();
        // check swap file
        ResultSet swpRsltSet = new ResultSet();
        // check physical memory
        ResultSet memRsltSet = new ResultSet();

        // Zero requirement again, so only values are gathered; the comparison is done per node
        // below.
        globalExec.checkSwapSpace(m_nodeList, 0L, swpRsltSet);
        m_resultSet.addResultSetData(swpRsltSet);
        // Now check at memory
        globalExec.checkMemory(m_nodeList, 0L, memRsltSet, true);
        // The memory results are kept in the task result set as well as the swap results.
        m_resultSet.addResultSetData(memRsltSet);

        ReportUtil.writeColHeaders(ReportUtil.NODENAME, ReportUtil.AVAILABLE,
                ReportUtil.REQUIRED, ReportUtil.STATUS);

        // Node names from the swap table drive the loop and are looked up in the memory table by
        // the same key.
        Hashtable htSwap = swpRsltSet.getResultTable();
        Hashtable htMem = memRsltSet.getResultTable();
        String node = null;
        // These strings live across iterations; the failure branch resets them so one node's
        // numbers never appear in another's row.
        String avlSwpStr = ReportUtil.UNKNOWN;
        String reqdSwpStr = ReportUtil.UNKNOWN;
        String comment = null;
        CollectionElement collectionElement = null;

        // Iterate through all the nodes in swap table
        for (Enumeration eSwap = htSwap.keys(); eSwap.hasMoreElements();)
        {
            node = (String)eSwap.nextElement();
            ErrorDescription errDesc = null;
            Result resultSwap = (Result)htSwap.get(node);
            Result resultMem = (Result)htMem.get(node);
            // add a collection element
            collectionElement = new CollectionElement(getElementName(), null,
                    null, null, getDefaultDescription(),
                    5);
            m_resultSet.addCollectionElement(node, collectionElement);

            // A requirement can only be derived and compared when both gathers succeeded for the
            // node.
            if (resultSwap.getStatus() == 1
                    && resultMem.getStatus() == 1)
            {

                StorageSize avlSwpBytes = (StorageSize)resultSwap.getResultInfoSet().firstElement();
                StorageSize avlMemBytes = (StorageSize)resultMem.getResultInfoSet().firstElement();

                avlSwpStr = Double.toString(avlSwpBytes
                        .sizeIn(StorageUnit.KBYTE));

                // May update m_reqdSwapSize and, if nothing can be derived, marks the whole set
                // with status 2 and returns null.
                StorageSize reqdSwapMemorySize = getRequiredSwapSize(avlMemBytes);
                // set it to collection element
                collectionElement.setValue(ReportUtil
                        .unitizeSize(avlSwpBytes, 1));

                // Returning here ends the whole loop, so no later node is compared or gets a table
                // row.
                if (reqdSwapMemorySize == null)
                {
                    return;
                }
                // Unlike fixed-size mode, the requirement is known only now, so it is set on the
                // collection element afterwards.
                collectionElement.setExpectedValue(ReportUtil.unitizeSize(
                                                                          reqdSwapMemorySize, 1));

                reqdSwpStr = Double.toString(reqdSwapMemorySize
                        .sizeIn(StorageUnit.KBYTE));
                m_resultSet.getResult(node).setHasResultValues(true);

                m_resultSet.getResult(node).setExpectedValue(
                                                             ReportUtil
                                                                     .unitizeSize(reqdSwapMemorySize));
                m_resultSet.getResult(node).setActualValue(
                                                           ReportUtil
                                                                   .unitizeSize(avlSwpBytes));

                if (Trace.isTraceEnabled())
                {
                    Trace.out("avlMemBytes=" + avlMemBytes);
                    Trace.out("avlSwpBytes=" + avlSwpBytes);
                    Trace.out("reqdSwapMemorySize=" + reqdSwapMemorySize);
                }

                // For example 8 GB of swap against a derived 8 GB passes, while 4 GB fails with
                // message 7573.
                if (avlSwpBytes.compareTo(reqdSwapMemorySize) >= 0)
                {
                    comment = ReportUtil.PASSED;
                    collectionElement.setStatus(1);
                }
                else
                {
                    // Set an error/result for this node and add the error to
                    // the node result
                    errDesc = new ErrorDescription(
                            s_msgBundle.getMessage("7573", true, new String[]
                                { node,
                                 ReportUtil.unitizeSize(reqdSwapMemorySize),
                                 ReportUtil.unitizeSize(avlSwpBytes) }),
                            s_msgBundle, "7573");
                    m_resultSet.getResult(node).addErrorDescription(errDesc);
                    m_resultSet.addResult(node, 3);
                    comment = ReportUtil.FAILED;
                    collectionElement.setStatus(3);
                    collectionElement.addErrorDescription(errDesc);
                }

            }
            else
            {
                // Both this and the memory error below can be attached when both gathers failed.
                if (resultSwap.getStatus() != 1)
                {
                    // node could not be accessed add the error and result and
                    // continue for other nodes
                    errDesc = new ErrorDescription(s_msgBundle.getMessage(
                                                                          "7574",
                                                                          true,
                                                                          new String[]
                                                                              { node }),
                                                   s_msgBundle, "7574");
                    m_resultSet.getResult(node).addErrorDescription(errDesc);
                    collectionElement.setStatus(3);
                    collectionElement.addErrorDescription(errDesc);

                }
                // The memory error uses message 7531 rather than 7574.
                if (resultMem.getStatus() != 1)
                {
                    // node could not be accessed add the error and result and
                    // continue for other nodes
                    errDesc = new ErrorDescription(s_msgBundle.getMessage(
                                                                          "7531",
                                                                          true,
                                                                          new String[]
                                                                              { node }),
                                                   s_msgBundle, "7531");
                    m_resultSet.getResult(node).addErrorDescription(errDesc);
                    collectionElement.setStatus(3);
                    collectionElement.addErrorDescription(errDesc);
                }

                // Reset so the row shows unknown instead of values carried over from an earlier
                // node.
                avlSwpStr = ReportUtil.UNKNOWN;
                reqdSwpStr = ReportUtil.UNKNOWN;
                comment = ReportUtil.FAILED;
                // One status-3 result per node, however many of the two gathers failed.
                m_resultSet.addResult(node, 3);
            }
            // Both strings are kilobyte values from sizeIn or UNKNOWN.
            ReportUtil.writeRecord(
                                   node,
                                   ReportUtil.unitizeSize(avlSwpStr,
                                                          StorageUnit.KBYTE),
                                   ReportUtil.unitizeSize(reqdSwpStr,
                                                          StorageUnit.KBYTE),
                                   comment);
        }
    }

    /**
     * Derives the swap requirement for one node's memory from the first matching step, then clamps
     * it to the configured minimum and maximum.
     */
    private StorageSize getRequiredSwapSize (StorageSize avlMemBytes)
    {
        // Find Step range
        StorageSize reqdSwapMemorySize = null;
        boolean stepFound = false;
        StorageUnit unit = StorageUnit.BYTE;
        // unit ends up as the unit of the last step tried, but only the matched step's unit goes
        // into the result.
        for (Step step : m_stepList)
        {
            unit = step.getUnit();
            try {
                // Range matching is done on the full memory size, not on a value converted to the
                // step's unit.
                if ( step.getRange().contains(avlMemBytes)) {
                    stepFound = true;
                    // For example 4 GB of memory, a step in GB with multiplier 1.5 gives 4 * 1.5 =
                    // 6 GB; a later 8 GB minimum would raise it to 8 GB.
                    reqdSwapMemorySize = new StorageSize(avlMemBytes
                            .sizeIn(unit)
                            * step.getMultiplier(), unit);
                    if (Trace.isTraceEnabled())
                        Trace.out("multiplier=" + step.getMultiplier());
                    break;
                }                
            } catch (InvalidRangeManipulationException irme) {
                // A range error ends the search as if no step matched, leaving only the bounds to
                // supply a requirement.
                if (Trace.isTraceEnabled()) Trace.out(irme);
                break;
            }
        }

        // Apply the configured minimum and maximum bounds
        if (m_reqdMinSwapSize != null
                && (reqdSwapMemorySize == null || m_reqdMinSwapSize
                        .compareTo(reqdSwapMemorySize) > 0))
        {
            if (Trace.isTraceEnabled())
                Trace.out("The calculated swap memory "
                        + reqdSwapMemorySize
                        + " is less than the minimum "
                        + m_reqdMinSwapSize
                        + " . Using specified minimum as the requirement");
            // The minimum replaces a smaller computed value or supplies one when no step matched.
            reqdSwapMemorySize = m_reqdMinSwapSize;
        }
        // Checked after the minimum, so the maximum has the last word when both apply.
        if (m_reqdMaxSwapSize != null
                && (reqdSwapMemorySize == null || m_reqdMaxSwapSize
                        .compareTo(reqdSwapMemorySize) < 0))
        {
            if (Trace.isTraceEnabled())
                Trace.out("The calculated swap memory "
                        + reqdSwapMemorySize
                        + " is greater than the maximum "
                        + m_reqdMaxSwapSize
                        + " . Using specified maximum as the requirement");
            // The maximum replaces a larger computed value or supplies one when nothing else did.
            reqdSwapMemorySize = m_reqdMaxSwapSize;
        }

        // Only when no step matched and neither bound is set; the error is recorded on the whole
        // set, not on a node.
        if (!stepFound && reqdSwapMemorySize == null)
        {
            m_resultSet.setStatus(2);
            ErrorDescription errDesc = new ErrorDescription(
                    s_msgBundle.getMessage("7575", true), s_msgBundle, "7575");
            m_resultSet.addErrorDescription(errDesc);
            return null;
        }
        // Kept for the summary text in performTask.
        m_reqdSwapSize = reqdSwapMemorySize;

        return reqdSwapMemorySize;
    }

    /**
     * Clamps step-derived requirements; it is not read in fixed-size mode.
     */
    public void setMinSwapSize (StorageSize reqdMinSwapSize)
    {
        this.m_reqdMinSwapSize = reqdMinSwapSize;
    }

    /**
     * Clamps step-derived requirements; it is not read in fixed-size mode.
     */
    public void setMaxSwapSize (StorageSize reqdMaxSwapSize)
    {
        this.m_reqdMaxSwapSize = reqdMaxSwapSize;
    }

    public String getTaskID()
    {
        return "CHECK_SWAP_SIZE";
    }

    public String getDefaultElementName()
    {
        return s_msgBundle.getMessage("4420", false);
    }

    public String getDefaultDescription()
    {
        return s_msgBundle.getMessage("4471", false);
    }

    /**
     * Only gathers each node's swap with a zero requirement; comparison against the reference node
     * is left to the peer framework through matchesReferenceNode.
     */
    public ResultSet performPeer () throws VerificationException
    {

        GlobalExecution globalExec = new GlobalExecution();
        ResultSet archRsltSet = new ResultSet();

        globalExec.checkSwapSpace(m_nodeList, new StorageSize(0.0, StorageUnit.BYTE), archRsltSet);

        return archRsltSet;
    }

    @Override
    public String getElementDisplayName ()
    {
        return s_msgBundle.getMessage("1057", false);
    }

    @Override
    protected boolean matchesReferenceNode (Object nodeValue,
            Object referenceNodeValue)
    {
        // Both values are the StorageSize objects gathered by performPeer.
        StorageSize nodeSize = (StorageSize)nodeValue;
        StorageSize refNodeSize = (StorageSize)referenceNodeValue;

        // The same object, or both null, counts as a match.
        if (nodeSize == refNodeSize) return true;
        if (nodeSize == null || refNodeSize == null) return false;

        // A node with at least as much swap as the reference matches, so more swap never fails the
        // peer check.
        return nodeSize.compareTo(refNodeSize) >= 0;
    }

    /**
     * Applies only to RIM nodes on a big cluster in fixed-size mode.
     */
    public void setRimValue (StorageSize rimReqdMemStorageSize)
    {
        this.m_reqRimMemSize = rimReqdMemStorageSize;
    }

}
