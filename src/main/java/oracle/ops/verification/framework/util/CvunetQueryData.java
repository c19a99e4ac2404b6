/*
 * Holds a location string, an environment array and a cvunet-query flag. All three are set in the
 * constructor and returned by the getters; the env array is stored by reference, not copied.
 */
package oracle.ops.verification.framework.util;

@SuppressWarnings("javadoc")
public class CvunetQueryData
{
    String m_location;
    String[] m_env;
    boolean m_isCvunetquery;
   
   public CvunetQueryData(String location, String []env, boolean cvunet)
   {
      m_location = location;
      m_env = env;
      m_isCvunetquery = cvunet;
   }
   
   public String getLocation()
   {
      return m_location;
   }
   
   public String[] getEnv()
   {
      return m_env;
   }

   public boolean isCvunetquery()
   {
      return m_isCvunetquery;
   }

}
