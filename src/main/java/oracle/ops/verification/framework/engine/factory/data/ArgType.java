package oracle.ops.verification.framework.engine.factory.data;

/**
 * This enum defines the type of the argument used. Values can be:
 * DEFINED, DERIVED
 */
 
public enum ArgType
{
   /**
    * Denotes that this argument is directly defined somewhere and hence 
    * can be used without any modifications to it.
    */
   DEFINED,
   
   /**
    * Denotes that this argument is derived from some other defined argument.
    * Hence the argument needs to be computed before use. 
    */
   DERIVED

}
