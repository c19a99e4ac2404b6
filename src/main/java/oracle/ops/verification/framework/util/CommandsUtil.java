package oracle.ops.verification.framework.util;

import java.io.File;

import oracle.ops.mgmt.trace.Trace;

/**
 * Utility class providing the platform specific locations of commands
 * and configuration files
 * 
 */
public class CommandsUtil
{
   //Command and file locations
   protected String m_awk = null;
   protected String m_grep = null;
   protected String m_nslookup = null;
   protected String m_cat = null;
   protected String m_df = null;
   protected String m_ping = null;
   protected String m_cp = null;
   protected String m_ls = null;
   protected String m_nsswitch = null;
   protected String m_groups = null;
   protected String m_sudo = null;
   protected String m_sudoLocal = null;
   protected String m_chkconfig = null;
   protected String m_ip = null;
   protected String m_lsof = null;

   /**
    * constructor
    */
   public CommandsUtil()
   {
      //Defined Commands
      m_awk = "/bin/awk";
      m_grep = "/bin/grep";
      m_nslookup = "/usr/bin/nslookup";
      m_nsswitch = "/etc/nsswitch.conf";
      m_cat = "/bin/cat";
      m_df = "/bin/df";
      m_ping = "/bin/ping";
      m_cp = "/bin/cp";
      m_ls = "/bin/ls";
      m_groups = "/bin/groups";
      m_sudo = "/usr/bin/sudo";      
      m_sudoLocal = "/usr/local/bin/sudo";

      // Defaults below are shared by all platforms; the platform branches only override or add
      // entries, so any path not set for a platform stays null.
      Trace.out("Commands defined");

      // chkconfig and ip are set only on Linux, so getChkConfig and getIp return null on every
      // other platform.
      if (VerificationUtil.isPlatformLinux())
      {
         m_chkconfig = "/sbin/chkconfig";
         m_ip = "/sbin/ip";
         
         // The distribution ID is compared exactly, so only the "SUSE12" value selects
         // /usr/bin/lsof; other Linux distributions use /usr/sbin/lsof.
         if("SUSE12".equals(VerificationUtil.getUniqueDistributionID()))
         {
            m_lsof = "/usr/bin/lsof";
         }
         else
         {
            m_lsof = "/usr/sbin/lsof";
         }
      }
      else if (VerificationUtil.isPlatformSolaris())
      {
         // Solaris keeps nslookup under /usr/sbin rather than the default /usr/bin.
         m_nslookup = "/usr/sbin/nslookup";
         m_lsof = "/usr/local/bin/lsof";
      }
      else if (VerificationUtil.isPlatformAix())
      {
         // On AIX the name service switch file is /etc/netsvc.conf, so getNsswitch returns that
         // path there.
         m_nsswitch = "/etc/netsvc.conf";
         m_lsof = "/usr/bin/lsof";
      }
      else if (VerificationUtil.isPlatformHp())
      {
         m_lsof = "/usr/local/bin/lsof";
      }
      else if (VerificationUtil.isPlatformWindows())
      {

      }
   }

   /**
    * Get AWKs location
    * 
    * @return awk's location
    */
   public String getAwk()
   {
      Trace.out("Returning '" + m_awk + "'");
      return m_awk;
   }

   /**
    * Get grep's location
    * 
    * @return grep's location
    */
   public String getGrep()
   {
      Trace.out("Returning '" + m_grep + "'");
      return m_grep;
   }

   /**
    * Get nslookup's location
    * 
    * @return nslookup's location
    */
   public String getNslookup()
   {
      return m_nslookup;
   }

   /**
    * Get nsswitch file's location
    * 
    * @return nsswitch file's location
    */
   public String getNsswitch()
   {
      return m_nsswitch;
   }

   /**
    * Get cat location
    * 
    * @return cat location
    */
   public String getCat()
   {
      return m_cat;
   }
   
   /**
    * Get df location
    * 
    * @return df location
    */
   public String getDf()
   {
      return m_df;
   }
   
   /**
    * Get ping location
    * 
    * @return ping location
    */
   public String getPing()
   {
      return m_ping;
   }
   
   /**
    * Get cp location
    * 
    * @return cp location
    */
   public String getCp()
   {
      return m_cp;
   }
   
   /**
    * Get ls location
    * 
    * @return ls location
    */
   public String getLs()
   {
      return m_ls;
   }   

   /**
    * Get groups location
    * 
    * @return groups location
    */
   public String getGroups()
   {
      return m_groups;
   }

   /**
    * Get sudo location
    * 
    * @return sudo location
    */
   public String getSudo()
   {
      // Checked on every call rather than cached; if /usr/bin/sudo is absent the /usr/local/bin
      // path is returned without testing whether it exists.
      File sudoLocation = new File(m_sudo);
      
      if(sudoLocation.exists())
      {
         return m_sudo;
      }
      else
      {
         return m_sudoLocal;
      }
   }

   /**
    * Get chk_config location
    * 
    * @return chkconfig location
    */
   public String getChkConfig()
   {
      return m_chkconfig;
   }

   /**
    * Get ip location
    * 
    * @return ip location
    */
   public String getIp()
   {
      return m_ip;
   }
   
   /**
    * Get lsof location
    * 
    * @return lsof location
    */
   public String getLsof()
   {
      return m_lsof;
   }
}
