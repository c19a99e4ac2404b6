/*
 * Runs the DNS integrity verification for a node list after a chain of gate checks, each of which
 * ends verify with false when it fails. On Unix the caller must be cleared for root execution,
 * either through the CV_ROOTUSERCHECK system property or through configured root automation. Then
 * the valid node list is taken, root privileges are validated on those nodes when root automation
 * is configured, and the CRS configuration is checked unless running under runcluvfy. Only the
 * COMPONENT_DNS_INTEGRITY type then hands off to the base class verifyComponent.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.report.ReportUtil;
import oracle.ops.verification.framework.util.RootAutomationNotConfiguredException;
import oracle.ops.verification.framework.util.RootAutomationUtility;

public class DNSComponent extends Component {
   /**
    * @throws ComponentInitException
    *         ...
    */
   DNSComponent(VerificationType verificationType) throws ComponentInitException {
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
      super.init();
   }

   /**
    * @see oracle.ops.verification.framework.interfaces.IVerifiable#verify()
    */
   @Override
   public boolean verify() {
      NativeSystem nativeSystem = new SystemFactory().CreateSystem();

      if (true == nativeSystem.isUnixSystem()) {
         // Boolean.getBoolean is true only when the system property CV_ROOTUSERCHECK equals
         // "true", ignoring case, so an unset property keeps this check active.
         if (!Boolean.getBoolean("CV_ROOTUSERCHECK") && !RootAutomationUtility.isRootExecutionConfigured()) {

            String errMsg = s_msgBundle.getMessage("0055", true, new String[]{System.getProperty("user.name")});
            // The failure is recorded against m_nodeList, the full list, because the valid node
            // list has not been computed yet at this point.
            m_resultSet.addResult(m_nodeList, 2);

            ErrorDescription errDesc = new ErrorDescription(errMsg);
            m_resultSet.addErrorDescription(m_nodeList, errDesc);

            ReportUtil.sureprintln(errMsg);
            return false;
         }
      }

      // check if superclasses checks are passing
      this.checkSetup();

      String[] validNodeArr = null;

      // check if nodelist is empty
      if (null == (validNodeArr = getValidNodeList())) {
         return false;
      }

      if(RootAutomationUtility.isRootExecutionConfigured()){
         try {
            // A false result marks every valid node with status 3. The exception below is thrown
            // when automation turns out not to be configured right after the check above said it
            // was, and it marks the nodes with status 2 instead.
            if(!RootAutomationUtility.validateRootPrivileges(validNodeArr)){
               m_resultSet.addResult(validNodeArr, 3);
               return false;
            }
         }
         catch (RootAutomationNotConfiguredException rance) {
            Trace.out("Contradictory status of root automation configuration");
            m_resultSet.addResult(validNodeArr, 2);
            return false;
         }
      }

      if (!ParamManager.isRuncluvfy()) {
         if (checkCRSConfiguration(validNodeArr) == false) {
            return false;
         }
      }

      // Any other verification type is traced as an error and returns false without recording a
      // result.
      switch (m_verificationType) {
         case COMPONENT_DNS_INTEGRITY:
            return super.verifyComponent();

         default:
            Trace.out("ERROR: Invalid Verification Type!");
            return false;
      }
   }

   /**
    * @see oracle.ops.verification.framework.interfaces.IVerifiable#getComponentName()
    */
   @Override
   public String getComponentName() {
      return "DNS";
   }

   @Override
   public String getComponentDisplayName() {
      return s_msgBundle.getMessage("9984", false);
   }
}
