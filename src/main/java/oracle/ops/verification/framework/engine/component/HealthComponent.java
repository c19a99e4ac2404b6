package oracle.ops.verification.framework.engine.component;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.install.InstallException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Runs the sub-checks that match the clusterware found on this node and merges each one's results
 * into this component's result set.
 */
public class HealthComponent extends Component
{

    // nodes which passed the global check with all valid params
    // and can pass on to the next round of component Manager

    private String [] m_validNodeArr = null;

    /**
     * You should be using the ComponentFactory , to make an instance
     * of HealthComponent
     *
     * @param verificationType
     */
    HealthComponent(VerificationType verificationType) throws ComponentInitException
    {
        super(verificationType);
        init();
    }

    /**
     * Initializes the health component and switches on the health check mode.
     */
    public void init() throws ComponentInitException
    {
        // The health check mode is set before super.init() so that anything the base init reads
        // already sees the mode switched on.
        CVUVariables.setValue(CVUVariableConstants.MODE_HEALTH_CHECK,"TRUE");
        super.init();
    }

    /**
     *  Runs the common setup checks and, when running as the CVU resource,
     *  deletes the old log files.
     * @return boolean value of true for sucess false for failure
     */
    protected boolean checkSetup()
    {
        if(Trace.isLevelEnabled(2))
          Trace.out((new StringBuilder()).append("ENTRY").toString());
        super.checkSetup();
        if(VerificationUtil.isCVUResource())
        {
            // old component output files can be deleted
            VerificationUtil.deleteLogFiles();
        }
        // stop when no valid nodes remain
        if (null == getValidNodeList())return false;
        return true;
    }

    /**
     * Verifies the health of the cluster depending on the type of cluster
     * discovered on the node.
     * @return true on success else false
     *
     */
    public boolean verify()
    {
        boolean retval = true;
        // fetch the static node list
        try{
            // A failed lookup is recorded as status 2 against the current node list, because no
            // static list exists yet to attach it to.
            m_validNodeArr = VerificationUtil.getStaticNodelist();
        }
        catch (NodelistNotFoundException e){
            m_resultSet.addResult(m_nodeList, 2);
            ReportUtil.printError(e.getMessage());

            ErrorDescription errDesc = new ErrorDescription(e.getMessage());

            m_resultSet.addErrorDescription(m_nodeList,errDesc);
            return false;

        }


        // The return value of checkSetup() is ignored here, and the valid node list is read
        // directly below.
        checkSetup();
        m_validNodeArr = getValidNodeList();
        if (null == m_validNodeArr) return false;
        Trace.out("adding all valid cluster nodes to operation");
        setNodeList(m_validNodeArr);
        // with more than one valid node this is not a local node operation
        if(m_validNodeArr.length > 1) {
        	VerificationUtil.setLocalNodeOperation(false);
        }

        switch (m_verificationType) {

            case COMPONENT_HEALTH:
                // Results are combined with &=, so a single failing sub-check makes the overall
                // result false.
                retval &= verifyComponents();
                break;
            default:
                Trace.out("ERROR: Invalid Verification Type!");
                return false;
        }

        return retval;
    }

    private boolean verifyComponents()
    {
        boolean retval = true;
        boolean crsConfigured = false;
        boolean haConfigured =false;
        try{
            // If either lookup throws, no sub-check runs and the failure is printed in the
            // HEALTH_FAILURES block.
            crsConfigured = new ClusterwareInfo().isCRSConfigured();
            haConfigured = new ClusterwareInfo().isHAConfigured();
        }catch(InstallException e){
            reportFailure(e.getMessage());
            Trace.out(e);
            return false;
        }
        try{
        // The system check runs when either CRS or HA is configured. Clock sync, SCAN, node apps
        // and free space run only under CRS, and the "ha" check runs only under HA. When neither
        // is configured, nothing runs and the method returns true.
        if(crsConfigured || haConfigured) retval &= verifySystemComponent(crsConfigured, haConfigured);
        if(crsConfigured) retval &= verifyComponent(ComponentFactory.createComponent("clocksync"));
        if(crsConfigured || haConfigured) retval &= verifyComponent(ComponentFactory.createComponent("ohasd"));
        if(crsConfigured) retval &= verifyComponent(ComponentFactory.createComponent("crs"));
        if(haConfigured) retval &= verifyComponent(ComponentFactory.createComponent("ha"));
        if(crsConfigured) retval &= verifyComponent(ComponentFactory.createComponent("scan"));
        if(crsConfigured) retval &= verifyComponent(ComponentFactory.createComponent("nodeapp"));
         if (crsConfigured) retval &= verifyComponent(ComponentFactory.createComponent("freespace"));
        }catch(InvalidComponentException e){
            Trace.out(e);
            reportFailure(e.getMessage());
            retval = false;

        }catch(ComponentInitException e){
            Trace.out(e);
            reportFailure(e.getMessage());
            retval = false;
        }
        return retval;
    }

    /**
     * verifyComponent - this function executes a sub verification and prints the results
     *
     * @param comp - The component to verify
     * @return the result of the sub verification
     */
    private boolean verifyComponent(Component comp)
            throws ComponentInitException
    {
        boolean retval = true;
        // init() is called again on a component the factory has just created, before its node list
        // is replaced with this component's valid nodes.
        comp.init();
        comp.setNodeList(m_validNodeArr);
        retval &= comp.verify();
        ResultSet compRS = comp.getResultSet();
        m_resultSet.uploadResultSet(compRS);

        report(comp.getComponentName(), comp.getComponentDisplayName(), compRS);
        return retval;
    }

    /**
     * Sets up and verifies the system component.
     *
     * @param crsConfigured
     * @param haConfigured
     * @return true on success else false
     * @throws InvalidComponentException
     * @throws ComponentInitException
     */
    private boolean verifySystemComponent(boolean crsConfigured, boolean haConfigured)
            throws InvalidComponentException, ComponentInitException
    {
        boolean retval = true;

        Component comp = null;
        // The cast below assumes the factory returns a SystemComponent for "sys". Any other type
        // would throw ClassCastException, which neither catch block above handles.
        comp = ComponentFactory.createComponent("sys");
        ((SystemComponent)comp).setProduct("database");
        comp.init();
        comp.setNodeList(m_validNodeArr);
        retval &= comp.verify();
        ResultSet compRS = comp.getResultSet();
        m_resultSet.uploadResultSet(compRS);

        report(comp.getComponentName(), comp.getComponentDisplayName(), compRS);
        return retval;
    }


    private void report(String componentName, String componentDisplayName, ResultSet rset){
        // Nothing is printed unless the report format is enabled, though the results are still
        // uploaded.
        if(!ReportUtil.isFormat()){
               return;
        }

        Hashtable t = rset.getResultTable();
        Enumeration e = t.keys();

        // The output is a line-based format: an OVERALL_STATUS line, then one NODE_STATUS line per
        // node. Any errors follow their status line between MSG_START and MSG_END lines.
        ReportUtil.quietprintln(componentName+"::"+
                "OVERALL_STATUS"+"::"+ReportUtil.statusOfResultSet(rset)+"::"+componentDisplayName);

        // print the errors out at global
        List<VerificationError> globalErrors = rset.getErrors();
        if(globalErrors.size()> 0){
            ReportUtil.quietprintln("MSG_START");
            for(VerificationError error: globalErrors){
                String errorMessage = error.getErrorMessage();
                ReportUtil.quietprintln(errorMessage);
            }
            ReportUtil.quietprintln("MSG_END");
        }
        // Nodes come out in Hashtable key order, which is not the order of the node list.
        while(e.hasMoreElements()){
            String node = (String)e.nextElement();
            Result result = (Result)t.get(node);

            ReportUtil.quietprintln(componentName+"::"+
                    "NODE_STATUS:"+node+"::"+ReportUtil.statusOfResult(result));
            List<VerificationError> nodeErrors = result.getErrors();
            if(nodeErrors.size()> 0){
                ReportUtil.quietprintln("MSG_START");
                for(VerificationError error: nodeErrors){
                    String errorMessage = error.getErrorMessage();
                    ReportUtil.quietprintln(errorMessage);
                }
                ReportUtil.quietprintln("MSG_END");
            }

        }
    }

    private void reportFailure(String message){
        ReportUtil.quietprintln("HEALTH_FAILURES::");
        ReportUtil.quietprintln("MSG_START");
        ReportUtil.quietprintln(message);
        ReportUtil.quietprintln("MSG_END");
    }


    /**
     * Returns the name of the component
     *
     * @return returns the name of the compoent.
     */
    public String getComponentName()
    {
        return "HEALTH";
    }

    /**
     * Announces the name of the component.
     *
     * @return returns the name of the compoent.
     */
    public String getComponentDisplayName()
    {
        return s_msgBundle.getMessage("9959", false);
    }

}
