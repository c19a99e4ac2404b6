/*
 * Runs the HA integrity verification through the base class. checkSetup is overridden so that the
 * setup check also fails when there is no valid node list. No CRS configuration check is made
 * before the work is handed off.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;

public class HAComponent extends Component {
   /**
    * @throws ComponentInitException
    *         ...
    */
   HAComponent(VerificationType verificationType) throws ComponentInitException {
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
    * @see oracle.ops.verification.framework.engine.component.Component#checkSetup()
    */
   @Override
   protected boolean checkSetup() {
      ErrorDescription errDesc = null;

      if (Trace.isLevelEnabled(2))
         Trace.out("ENTRY");

      // The base checks run first, then the valid node list is checked. Either failure returns
      // false, with a trace at level 2 naming the step that failed.
      if (!super.checkSetup()) {
         if (Trace.isLevelEnabled(2))
            Trace.out("ERROR-EXIT: super.checkSetup() failed.");

         return false;
      }

      if (getValidNodeList() == null) {
         if (Trace.isLevelEnabled(2))
            Trace.out("ERROR-EXIT: getValidNodeList() failed.");

         return false;
      }
      return true;
   }

   /**
    * @see oracle.ops.verification.framework.interfaces.IVerifiable#verify()
    */
   @Override
   public boolean verify() {
      // verify stops on a failed checkSetup, and the valid node list is queried again before the
      // type switch. Only COMPONENT_HA_INTEGRITY reaches verifyComponent; any other type is traced
      // and returns false.
      if (!checkSetup()) {
         return false;
      }

      // check if nodelist is empty
      if (null == getValidNodeList()) {
         return false;
      }

      switch (m_verificationType) {
         case COMPONENT_HA_INTEGRITY:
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
      return "HA";
   }
   @Override
   public String getComponentDisplayName() {
      return s_msgBundle.getMessage("9958", false);
   }
}
