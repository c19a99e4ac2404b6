package oracle.ops.verification.framework.util;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Hashtable;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.report.ReportUtil;

/**
 * 
 * Utility class that imports the configuration file cv/admin/cvu_config and
 * provides a mechanism to the clients to access/get the values.
 */
@SuppressWarnings("javadoc")
public class ConfigUtil
{
   private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");
   
   /**
    * Read from cv/admin/cvu_config under the CVU file location.
    */
   private static final String CONFIG_FILE     = "cvu_config";   
   private Hashtable           m_hash;
   public static String        s_fSep          = System.getProperty("file.separator");

   private static ConfigUtil   _configUtil    = null;

   /**
    * Default constructor
    */
   protected ConfigUtil()
   {
      init();
   }

   /**
    * Get an instance of ConfigUtil
    * 
    * @return a shared object of ConfigUtil
    */
   public static ConfigUtil getInstance()
   {
      // Lazy singleton with no synchronization; concurrent first calls may build and load more
      // than one instance.
      if (_configUtil == null)
      {
         _configUtil = new ConfigUtil();
      }
      return _configUtil;
   }

   /**
    * Initialize the ConfigUtil
    */
   private void init()
   {
      m_hash = new Hashtable();
      importConfig();
   }

   /**
    * Method to load the configuration file cv/admin/cvu_config and setup the whole thing
    */
   private void importConfig()
   {
      String lntxt = null;

      // The file is read once per instance, so edits after the first getInstance call are not
      // seen.
      String cfgFile = CVUAutoUpdateManager.getCVUFileLocation("cv" + s_fSep + "admin" + s_fSep + CONFIG_FILE);
      Trace.out("==== CVU config file: " + cfgFile);

      // The reader is never closed here.
      LineNumberReader inReader = null;
      try
      {
         inReader = new LineNumberReader(new FileReader(cfgFile));

         int idxEq;
         String var, value;
         while ((lntxt = inReader.readLine()) != null)
         {
            lntxt = lntxt.trim();
            // Blank lines and lines starting with '#' are skipped; lines without '=' are ignored
            // too.
            if (lntxt.startsWith("#") || lntxt.trim().length() <= 0)
            {
               continue;
            }

            idxEq = lntxt.indexOf("=");
            if (idxEq == -1)
            {
               continue;
            }
            // Names are lower-cased so lookups are case-insensitive; values keep case and are not
            // trimmed around '=', so "a = b" stores key "a " and value " b". A repeated name keeps
            // the last value.
            var = lntxt.substring(0, lntxt.indexOf("="));
            var = var.toLowerCase();
            value = lntxt.substring(idxEq + 1);
            
            Trace.out("==== Picked up config variable: " + var + " : " + value);
            m_hash.put(var, value);
         }
      }
      catch (FileNotFoundException fnfe)
      {
         // A missing file is reported but not thrown; the table stays empty and every variable is
         // undefined.
         ReportUtil.printError(s_msgBundle.getMessage("9406", false, new Object[] {cfgFile}));
         Trace.out("==== Config file does not exist");
         Trace.out(fnfe);
      }
      catch (IOException ioe)
      {
         ReportUtil.printError(ioe.getMessage());
         Trace.out(ioe);
      }
   }

   /**
    * To return the configured value associated with the configuration variable
    * 
    * @param cfgVar configuration variable
    * @return corresponding value if the configuration variable is defined, null otherwise
    */
   public String getConfiguredValue(String cfgVar)
   {
      return getConfiguredValue(cfgVar, false);
   }

   /**
    * To get the configured/runtime registered value of a variable
    * 
    * @param cfgVar configuration variable
    * @param bFBToEnv is Fallback to env required
    * @return the configured/registered value
    */
   public String getConfiguredValue(String cfgVar, boolean bFBToEnv)
   {
      if (cfgVar == null)
         return null;

      String value = null;
      // A variable defined in the file with an empty value returns "", and the environment is
      // consulted only when the name is not in the file at all.
      if (isDefined(cfgVar))
      {
         String key = cfgVar.toLowerCase();

         try
         {
            value = (String) m_hash.get(key);
         }
         catch (NullPointerException npe)
         {
            value = null;
         }
         
         Trace.out("==== " + cfgVar + " is defined as : " + value);
      }
      else if (bFBToEnv)
      {
         value = VerificationUtil.getEnv(cfgVar);
         Trace.out("==== Fallback to env var '" + cfgVar + "'=" + value);
      }

      return (value);
   }

   /**
    * To know if the configuration var is actually defined or not (could be defined but no value is assigned)
    * 
    * @param cfgVar configuration variable
    * @return whether the configuration is defined or not
    */
   public boolean isDefined(String cfgVar)
   {
      if (cfgVar == null)
         return false;
      
      boolean isDefined = m_hash.containsKey(cfgVar.toLowerCase());
      Trace.out("==== Is " + cfgVar + " defined? : " + isDefined);

      return isDefined;
   }
}
