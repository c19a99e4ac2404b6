/*
 * Runs the GPNP integrity verification after the base setup check, a non-empty valid node list and
 * a CRS configuration check on those nodes, each of which ends verify with false when it fails.
 * Only the COMPONENT_GPNP_INTEGRITY type reaches the base class verifyComponent.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.mgmt.trace.Trace;

public class GPNPComponent extends Component {
   /**
    * @throws ComponentInitException
    *         ...
    */
   GPNPComponent(VerificationType verificationType) throws ComponentInitException {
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
      // check if superclasses checks are passing
      this.checkSetup();

      String[] validNodeArr = null;

      // check if nodelist is empty
      if (null == (validNodeArr = getValidNodeList())) {
         return false;
      }

       if (checkCRSConfiguration(validNodeArr) == false) {
           return false;
       }

      // Any other verification type is traced as an error and returns false without recording a
      // result.
      switch (m_verificationType) {
         case COMPONENT_GPNP_INTEGRITY:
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
      return "GPNP";
   }
   @Override
   public String getComponentDisplayName() {
      return s_msgBundle.getMessage("9957", false);
   }
}
