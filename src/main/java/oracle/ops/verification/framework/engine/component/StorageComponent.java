/*
 * Prepares and runs storage checks for space availability and shared storage access. For shared
 * storage access, init may fill in a default ASM discovery string. It then expands that string
 * into per-node device paths for the hub and auto nodes and stores them in ASM_DISKGROUP_DISKS for
 * later checks. verify needs a node list and hands the listed types to the shared verifyComponent.
 */
package oracle.ops.verification.framework.engine.component;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The class is to implement StorageComponent
 */

public class StorageComponent extends Component
{

	StorageComponent(VerificationType verificationType)
			throws ComponentInitException
	{
		super(verificationType);

		init();
	}

	public void init() throws ComponentInitException
	{
		super.init();

		switch (m_verificationType)
		{
		case COMPONENT_SPACE_AVAILABILITY:
		    break;
		case COMPONENT_SHARED_STORAGE_ACCESS:
			// When no release is set, the default discovery devices for "12.2" are used.
			String reqRelease = CVUVariables.getValue(CVUVariableConstants.RELEASE);
			if (reqRelease == null)
			{
				reqRelease = "12.2";
			}
			String deviceString = CVUVariables
					.getValue(CVUVariableConstants.ASM_DISK_DISCOVERY_STRING);
			// A default is built only if no discovery string was given and ASM or flex is
			// configured; the result is also saved to the shared variable.
			if (deviceString == null
					&& (m_paramMgr.checkASM() || m_paramMgr.checkFlex()))
			{
				deviceString = VerificationUtil.strArr2List(VerificationUtil
						.getDefaultDiscoveryDevice(reqRelease));

				CVUVariables.setValue(
						CVUVariableConstants.ASM_DISK_DISCOVERY_STRING,
						deviceString);
			}

			// Without a discovery string, ASM_DISKGROUP_DISKS is left untouched.
			if (null != deviceString) {
				// Expand the discovery string into the disk paths
				// on the hub and auto nodes.
				String autoNodeListStr = CVUVariables.getValue(CVUVariableConstants.AUTO_LIST);
				String hubNodeListStr = CVUVariables.getValue(CVUVariableConstants.HUB_LIST);
				String[] autoNodeList = null;
				String[] hubNodeList = null;
				// Lists are split on commas with no trimming. For example, AUTO_LIST "n3" and
				// HUB_LIST "n1,n2" give [n3, n1, n2], with auto nodes first.
				if (VerificationUtil.isStringGood(autoNodeListStr)) {
					autoNodeList = autoNodeListStr.split(",");
				}
				if (VerificationUtil.isStringGood(hubNodeListStr)) {
					hubNodeList = hubNodeListStr.split(",");
				}
				// If both lists are blank, no expansion happens even when a discovery string
				// exists.
				if (null != autoNodeList || null != hubNodeList) {
					List<String> hubAutoNodeList = new ArrayList<String>();
					if (null != autoNodeList) {
						hubAutoNodeList.addAll(Arrays.asList(autoNodeList));
					}
					if (null != hubNodeList) {
						hubAutoNodeList.addAll(Arrays.asList(hubNodeList));
					}
					
					// Each comma-separated discovery pattern is expanded against every hub and
					// auto node into one set of device paths, which is stored as a single string.
					Set<String> asmDeviceList =
						oracle.ops.verification.framework.storage.StorageUtil.expandDevicePaths
						(hubAutoNodeList.toArray(new String[0]), deviceString.split(","));
					CVUVariables.setValue
						(CVUVariableConstants.ASM_DISKGROUP_DISKS,
						 VerificationUtil.strCollection2String(asmDeviceList));
				}
			}
		// The shared storage case falls through to here, which only breaks.
		default:
			break;
		}
	}

	/**
	 * The result of checkSetup is ignored; a missing node list returns false, and any other type
	 * is traced and returns false.
	 */
	public boolean verify()
	{
		checkSetup();

		String[] validNodeArr;
		if (null == (validNodeArr = getValidNodeList()))
			return false;

		switch (m_verificationType)
		{

		case COMPONENT_SPACE_AVAILABILITY:
		case COMPONENT_SHARED_STORAGE_ACCESS:
			return super.verifyComponent();

		default:
			Trace.out("ERROR: Invalid Verification Type!");
			break;
		}
		return false;
	}

	public String getComponentName()
	{
		return "STORAGE";
	}

	public String getComponentDisplayName()
	{
		return s_msgBundle.getMessage("9967", false);
	}
}
