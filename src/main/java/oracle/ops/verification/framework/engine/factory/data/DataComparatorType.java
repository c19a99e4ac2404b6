package oracle.ops.verification.framework.engine.factory.data;

/**
 * This enum defines the data type for the result inpector being used
 * Valid values can be one of:
 * EQ - equal
 * EQ_NO_CASE - equal without case
 * GT - greater than
 * GE - greater than or equal to
 * LT - less than
 * LE - less than or equal to 
 * RANGE 
 * EXECUTABLE 
 */

public enum DataComparatorType
{
   /**
    * Only the names are declared here; the comparison each one performs is carried out by code
    * that reads this enum.
    */
   EQ,
   EQ_NO_CASE,
   GT,
   GE,
   LT,
   LE,
   RANGE,
   EXECUTABLE,   
   NE, 
   RE,
   IN,
   NOT_IN
}
