package oracle.ops.verification.framework.engine.factory.data;

/**
 * An Enum representing the allowed installation types.<br>
 * This enum is used for the initial sanity checks that
 * is performed by CVU 
 */
public enum InitialValidation
{
   /**
    * Represents a CRS installation
    */
   CRS_INSTALL,
   
   /**
    * Represents a RDBMS installation
    */
   DB_INSTALL;
}
