/*
 * Checks installed software against a release determined just before the check runs. verify first
 * checks setup, requires a node list, and confirms the CRS configuration. It then works out a
 * dotted release string. When ORACLE_HOME is set, the release comes from the RELEASE variable.
 * Otherwise it comes from the active version of the HA or CRS home, after that home, and the
 * config XML in HA mode, is validated. The release is written back to RELEASE before the shared
 * verifyComponent runs. Each setup failure records an error description and status 2 for
 * m_nodeList, then returns false.
 */
package oracle.ops.verification.framework.engine.component;

import java.io.File;

import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.util.VerificationType;
import oracle.cluster.verification.util.XmlFilePathException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nls.MessageBundleList;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.util.Assert;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The class is to implement SoftwareComponent
 */

public class SoftwareComponent extends Component
{
	SoftwareComponent(VerificationType verificationType)
			throws ComponentInitException
	{
		super(verificationType);
		init();
	}

	public void init() throws ComponentInitException
	{
		super.init();
	}

	/**
	 * The result of checkSetup is not used here; only the node list and CRS checks can stop
	 * verification early.
	 */
	public boolean verify()
	{
		checkSetup();

		String[] validNodeArr;
		if (null == (validNodeArr = getValidNodeList()))
			return false;

		if (!checkCRSConfiguration(validNodeArr))
			return false;

		String release = null;
		/* see if the ORACLE_HOME is set for us already */

		String oracleHome = CVUVariables.getValue(CVUVariableConstants.ORACLE_HOME);
		Trace.out("==== ParamManager reports Oracle Home as: " + oracleHome);
		if (oracleHome != null)
		{
			/* pick up the release directly */
			// validate that the oracleHome is a valid path
			try
			{
				// A path that fails the directory check stops verification before RELEASE is read
				// or written.
				Assert.assertDir(oracleHome);
			}catch(InvalidPathException ipe)
			{
				Trace.out(ipe);
				String errMsg = s_msgBundle.getMessage("0006", true, new String[]{oracleHome}) + LSEP + ipe.getMessage();
				ErrorDescription erD = new ErrorDescription(errMsg);
				m_resultSet.addErrorDescription(erD);
				m_resultSet.addResult(m_nodeList, 2);
				return false;
			}
			
			// The RELEASE variable may be null here; then release stays null and RELEASE is not
			// rewritten below.
			release = CVUVariables.getValue(CVUVariableConstants.RELEASE);

			// Old-style names are mapped to dotted form, so "11gR2" becomes "11.2"; any other
			// value passes through unchanged.
			if ("10gR1".equalsIgnoreCase(release))
				release = "10.1";
			else if ("10gR2".equalsIgnoreCase(release))
				release = "10.2";
			else if ("11gR1".equalsIgnoreCase(release))
				release = "11.1";
			else if ("11gR2".equalsIgnoreCase(release))
				release = "11.2";
		} else
		{
			// --------------------------------------------
			// Check config xml file exist or not
			// --------------------------------------------
			String home = null;		
			// In HA mode the HA home and config XML are used, and in cluster mode the CRS home is
			// used; the same flag picks the version source below.
			boolean haConfigured = VerificationUtil.isHAConfigured();
			if (haConfigured)
			{
				home = VerificationUtil.getHAHome();
				if (home == null)
				{
					Trace.out("Cannot get HA Home");
					String errMsg = s_msgBundle.getMessage("5307", true);	
					ErrorDescription erD = new ErrorDescription(errMsg);
					m_resultSet.addErrorDescription(erD);
					m_resultSet.addResult(m_nodeList, 2);
					return false;
				}
			}
			else
			{
				home = VerificationUtil.getCRSHome();
				if (home == null)
				{
					Trace.out("Cannot get CRS Home");
					String errMsg = s_msgBundle.getMessage("5301", true);	
					ErrorDescription erD = new ErrorDescription(errMsg);
					m_resultSet.addErrorDescription(erD);
					m_resultSet.addResult(m_nodeList, 2);
					return false;
				}				
			}
			
			// validate that the home is a valid path
			try
			{
				Assert.assertDir(home);
			}catch(InvalidPathException ipe)
			{
				Trace.out(ipe);
				// Reuses the message ID from the failed home lookup above, chosen by the same HA
				// flag, and appends the path error text.
				String errMsg = s_msgBundle.getMessage((haConfigured ? "5307" : "5301"), true) + LSEP + ipe.getMessage();
				ErrorDescription erD = new ErrorDescription(errMsg);
				m_resultSet.addErrorDescription(erD);
				m_resultSet.addResult(m_nodeList, 2);
				return false;
			}

			Trace.out("init: Validation for comp software");
			if (haConfigured)
			{
				MessageBundle.getMessageBundle(MessageBundleList.FacilityList.Prvg);
				// Look for the software cfg xml file
				String cfgFilePath = null;    
				try
				{
					cfgFilePath = VerificationUtil.getCompSoftwareConfigXmlPath();
				}catch(XmlFilePathException x)
				{
					Trace.out("Cannot get software confil xml path");
					ErrorDescription erD = new ErrorDescription(x.getMessage());
					m_resultSet.addErrorDescription(erD);
					m_resultSet.addResult(m_nodeList, 2);
					return false;						
				}	
				// A null config path skips the existence check and verification continues.
				if (cfgFilePath != null)
				{
					File cfgFile = new File(cfgFilePath);
					if (!cfgFile.exists())
					{
						String errMsg = s_msgBundle.getMessage("5740", true);
						ErrorDescription erD = new ErrorDescription(errMsg);
						m_resultSet.addErrorDescription(erD);
						m_resultSet.addResult(m_nodeList, 2);
						return false;						
					}
				}
			}

			// get new active version
			String activeVersion = null;
			if (haConfigured)
			{
				activeVersion = VerificationUtil.getSIHAReleaseVersion();
			}
			else
			{
				activeVersion = VerificationUtil.getCRSActiveVersion();
			}
			
			if (activeVersion == null)
			{
				// If we cannot determine the active version for some reason,
				// assume it to be 12.2
				release = "12.2";
			} else if (activeVersion.startsWith("12.1") || activeVersion.startsWith("12.0") )
			{
				release = "12.1";
			} else if (activeVersion.startsWith("11.2"))
			{
				release = "11.2";
			} else if (activeVersion.startsWith("11.1") || activeVersion.startsWith("11.0"))
			{
				release = "11.1";
			} else if (activeVersion.startsWith("10.2"))
			{
				release = "10.2";
			} else if (activeVersion.startsWith("10.1") || activeVersion.startsWith("10.0"))
			{
				release = "10.1";
			}

		}

		// Only a non-blank release is stored, so the RELEASE value that later checks read is never
		// cleared here.
		if (VerificationUtil.isStringGood(release))
			CVUVariables.setValue(CVUVariableConstants.RELEASE, release);

		// Only COMPONENT_SOFTWARE reaches the shared verification; any other type is traced and
		// yields false.
		switch (m_verificationType)
		{
		case COMPONENT_SOFTWARE:
			return super.verifyComponent();

		default:
			Trace.out("ERROR: Invalid Verification Type!");
			break;
		}
		return false;
	}

	public String getComponentName()
	{
		return "SOFTWARE";
	}

	public String getComponentDisplayName()
	{
		return s_msgBundle.getMessage("9966", false);
	}
}
