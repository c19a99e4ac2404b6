/*
 * Runs GNS integrity checks either before cluster software installation or against an installed
 * cluster, as chosen by the pre-CRS-install argument. init publishes two CVU variables from the
 * GNS arguments. After installation, verify widens the node list to all static cluster nodes and,
 * on Unix, requires the current user to be the CRS user. Before installation it validates the
 * networks argument instead. Both paths end in the base class verifyComponent.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.network.NetworkUtility;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.CVUHelperUtil;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.NodelistNotFoundException;
import oracle.ops.verification.framework.util.VerificationUtil;

public class GNSComponent extends Component {
   /**
    * @throws ComponentInitException
    *         ...
    */
   GNSComponent(VerificationType verificationType) throws ComponentInitException {
      super(verificationType);
      init();
   }

   /**
    * @see Component#init()
    * @throws ComponentInitException
    *         ...
    */
   @Override
   public void init() throws ComponentInitException {
      // After the base setup, each of the two CVU variables is set to "TRUE" or "FALSE" on every
      // init. USE_SHARED_GNS depends on whether GNS client data was given, and
      // AUTO_CONFIGURE_CLUSTER_NODE_VIP on whether a GNS domain was given.
      super.init();

      // Store Use Shared GNS variable
      if (m_paramMgr.isGNSClientDataSpecified())
         CVUVariables.setValue(CVUVariableConstants.USE_SHARED_GNS, "TRUE");
      else
         CVUVariables.setValue(CVUVariableConstants.USE_SHARED_GNS, "FALSE");

      // Store AUTO_CONFIGURE_CLUSTER_NODE_VIP variable
      if (m_paramMgr.isGNSDomainSpecified())
         CVUVariables.setValue(CVUVariableConstants.AUTO_CONFIGURE_CLUSTER_NODE_VIP, "TRUE");
      else
         CVUVariables.setValue(CVUVariableConstants.AUTO_CONFIGURE_CLUSTER_NODE_VIP, "FALSE");
   }

   /**
    * @see oracle.ops.verification.framework.interfaces.IVerifiable#verify()
    */
   @Override
   public boolean verify() {
      boolean preCRSInst = false;

      preCRSInst = m_paramMgr.checkArgGnsPreCrsinst();

      if (!preCRSInst) {
         // operate on all static cluster nodes
         String[] validNodeArr;
         try {
            // After installation, the node list given by the user is replaced by the static
            // cluster node list. If that lookup fails, status 2 is recorded on the original
            // m_nodeList and the exception message is printed.
            validNodeArr = VerificationUtil.getStaticNodelist();
         } catch (NodelistNotFoundException e) {
            m_resultSet.addResult(m_nodeList, 2);
            ReportUtil.printError(e.getMessage());
            return false;
         }

         Trace.out("adding all cluster nodes to operation");
         setNodeList(validNodeArr);
         // With more than one cluster node, local node operation is switched off; a single-node
         // cluster leaves that setting as it was.
         if (validNodeArr.length > 1) {
            VerificationUtil.setLocalNodeOperation(false);
         }
      }

      // check if superclasses checks are passing
      this.checkSetup();

      String[] validNodeArr = null;

      // check if nodelist is empty
      if (null == (validNodeArr = getValidNodeList())) {
         return false;
      }

      if (!preCRSInst) {
         // check if executing user is the CRS user
         String currentUser = System.getProperty("user.name");
         NativeSystem nativeSystem = new SystemFactory().CreateSystem();

         String crsUser = CVUHelperUtil.getCRSUser();
         // The user check is skipped off Unix and when the CRS user cannot be found, so a null
         // crsUser lets any user continue.
         if (true == nativeSystem.isUnixSystem() && crsUser != null && !crsUser.equals(currentUser)) {

            String errMsg = s_msgBundle.getMessage("0056", true, new String[]{currentUser});
            m_resultSet.addResult(validNodeArr, 2);

            ErrorDescription errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(validNodeArr, errDesc);

            ReportUtil.sureprintln(errMsg);
            return false;
         }
      } else {
         // validate the networks argument
         if (!NetworkUtility.validateNetworksArg(validNodeArr[0], m_paramMgr, m_resultSet)) {
            m_resultSet.addResult(validNodeArr, 2);
            return false;
         }

      }
      return super.verifyComponent();
   }

   /**
    * @see oracle.ops.verification.framework.interfaces.IVerifiable#getComponentName()
    */
   @Override
   public String getComponentName() {
      return "GNS";
   }
   @Override
   public String getComponentDisplayName() {
      return s_msgBundle.getMessage("9956", false);
   }
}
