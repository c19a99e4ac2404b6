/*
 * Runs the voting disk integrity check by needing a valid node list and handing
 * COMPONENT_VDISK_INTEGRITY to the shared verifyComponent.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;

/**
 * The class is to implement VDiskComponent
 */

public class VDiskComponent extends Component
{
	VDiskComponent(VerificationType verificationType)
			throws ComponentInitException
	{
		super(verificationType);
		init();
	}

	public void init() throws ComponentInitException
	{
		super.init();
	}

	public boolean verify()
	{
		// The result of checkSetup is ignored; only a missing node list or a different
		// verification type makes verify return false before the shared checks.
		checkSetup();

		String[] validNodeArr;
		if (null == (validNodeArr = getValidNodeList()))
			return false;

		switch (m_verificationType)
		{
		case COMPONENT_VDISK_INTEGRITY:
			return super.verifyComponent();

		default:
			Trace.out("ERROR: Invalid Verification Type!");
			break;
		}
		return false;
	}

	public String getComponentName()
	{
		return "VOTING_DISK";
	}

	public String getComponentDisplayName()
	{
		return s_msgBundle.getMessage("9970", false);
	}
}// class
