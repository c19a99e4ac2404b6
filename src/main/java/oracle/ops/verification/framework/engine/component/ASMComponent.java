/*
 * Runs ASM integrity verification. It first runs setup checks, then requires a non-null valid node
 * list and a configured cluster stack on those nodes, and then delegates to the superclass's
 * verifyComponent. The constructor calls init at once, so base initialization errors surface as
 * ComponentInitException from construction.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;

public class ASMComponent extends Component
{
    ASMComponent(VerificationType type) throws ComponentInitException
    {
        super(type);
        init();
    }
    /**
     * @throws ComponentInitException 
     * @see oracle.ops.verification.framework.engine.component.Component#init()
     */
    public void init() throws ComponentInitException
    {
        super.init();
    }

    /**
     * @see oracle.ops.verification.framework.engine.component.Component#verify()
     */
    @Override
    public boolean verify()
    {
        Trace.out("Commencing ASM Integrity verify()...");

        // The boolean from checkSetup is not used; the null check on getValidNodeList below
        // decides whether verification continues.
        checkSetup();

        String[] validNodeArr;

        if((validNodeArr = getValidNodeList()) == null )
        {
            Trace.out("No valid nodes found. Returning");
            return false;
        }

        // First check nodes for CRS configurations
        if (!checkCRSConfiguration(validNodeArr))
        {
            return false;
        } 
        
        // Only COMPONENT_ASM_INTEGRITY is accepted; any other type traces an error and returns
        // false without recording a result.
        switch (m_verificationType)
        {
        case COMPONENT_ASM_INTEGRITY:
            return super.verifyComponent();
        default:
            Trace.out("ERROR: Invalid Verification Type!");
            return false;
        }
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentName()
     */
    public String getComponentName()
    {
        return "ASM";
    }

    /**
     * 
     * @see oracle.ops.verification.framework.engine.component.Component#getComponentDisplayName()
     */
    public String getComponentDisplayName()
    {
        // The display name is looked up in the shared message bundle, unlike getComponentName,
        // which returns a fixed tag.
        return s_msgBundle.getMessage("9950", false);
    }
}
