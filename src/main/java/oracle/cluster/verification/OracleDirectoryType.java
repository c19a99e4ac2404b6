package oracle.cluster.verification;

/**
 * This class defines directory types for things like CRS_HOME, GI_HOME etc
 * which can be then used to specify a component's home.
 */
public enum OracleDirectoryType
{
   /**
    * Each constant's text equals its name, so toString matches name().
    */
   CRS_HOME("CRS_HOME"),
   GI_HOME("GI_HOME"),
   ORACLE_HOME("ORACLE_HOME"),
   RAC_HOME("RAC_HOME"),
   ORACLE_BASE("ORACLE_BASE");

   private String m_desc;

   OracleDirectoryType(String desc)
   {
      m_desc = desc;
   }

   public String toString()
   {
       return m_desc;
   }
}
