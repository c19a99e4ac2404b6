package oracle.ops.verification.framework.config;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class implements the ComponentCollector interface to retrieve
 * the component list for a oracle release at a given view path.
 * This class uses an existing script (depMiner) to collect the list
 * of components that belong to an oracle product. 
 *
 */
public class DPMComponentCollector implements ComponentCollector,VerificationConstants
{
   /**
    * The oracle directory within the view root 
    */
   private static final String ORACLE_DIR = "oracle";
   /**
    * The install directory within the oracle directory in the view root 
    */
   private static final String INSTALL_DIR = "install";
   /**
    * The components directory within the install directory in the view root 
    */
   private static final String COMPONENTS_DIR = "components";
   /**
    * The perl command used 
    */
   private static final String PERL_CMD = "perl";
   /**
    * The components list command that is used to retrieve the component list
    */
   private static final String  DEPMINER_CMD = FSEP+"install"+FSEP+"build"+FSEP+"scripts"+FSEP+"depMiner ";

   /**
    * The top level component for the GI products 
    */
   private final String GI_TOP_LEVEL_COMPONENT = "oracle.crs";
   /**
    * The option for the command 
    */
   private final String GI_TOP_LEVEL_COMPONENT_OPT = "Complete";
   /**
    * The top level component for the database 
    */
   private final String DB_TOP_LEVEL_COMPONENT = "oracle.server";
   /**
    * The top level component option for the database 
    */
   private final String DB_TOP_LEVEL_COMPONENT_OPT = "EE";
   /**
    * The shell command for unix 
    */
   private final String SH = "/bin/sh";
   /**
    * The option of the shell command for unix 
    */
   private final String SH_OPT = "-c";
   /**
    * The command for windows 
    */
   private final String WIN_CMD = "cmd";
   /**
    * The option for the windows command 
    */
   private final String WIN_CMD_OPT = "/c";
   /**
    * The shell member variable 
    */
   private String  m_shell = null;
   /**
    * The member variable for the shell option 
    */
   private String  m_shellOpt = null;
   /**
    * The member variable for the union of the depMiner and the top level
    * component.
    */
   private String  m_componentCommand = null;

   /**
    * Constructor
    */
   public DPMComponentCollector()
   {
   }
   /**
    * Retrieves the component list for the given top level component
    * @param topComponentName top level component name (crs, ha or database)
    * @return  a list of components for the top level component
    */
   @Override
   public List<ComponentSoftwareDistribution> getComponentList(String topComponentName)
   {
      Trace.out("Getting list of components");
      List<ComponentSoftwareDistribution> crsComponents = null;

      String[] cmd = null;

      // If ADE_VIEW_ROOT is unset, this is null, and "null" then appears in the script path and
      // the map file names.
      String viewRoot = System.getenv("ADE_VIEW_ROOT");
      Trace.out("view root ["+viewRoot+"]");      
      // The shell fields are reset on every call, so the command always uses the current
      // platform's shell.
      if (VerificationUtil.isPlatformWindows())
      {
         m_shell = WIN_CMD;
         m_shellOpt = WIN_CMD_OPT;
      }
      else
      {
         m_shell = SH;
         m_shellOpt = SH_OPT;
      }


       Trace.out(" topComponentName ["+topComponentName+"]");
          
             // "crs" and "ha" share the GI top-level component. Any other name leaves
             // m_componentCommand as set by an earlier call on this instance, or null, which
             // concatenation renders as "null".
             if(topComponentName.equals("crs")||(topComponentName.equals("ha")))
             {
                m_componentCommand = DEPMINER_CMD+" "+GI_TOP_LEVEL_COMPONENT+" "+GI_TOP_LEVEL_COMPONENT_OPT;
             }
             if((topComponentName.equals("database")))
             {
                m_componentCommand = DEPMINER_CMD+" "+DB_TOP_LEVEL_COMPONENT+" "+DB_TOP_LEVEL_COMPONENT_OPT;
             }
             // The whole perl line is a single argument to the shell. For "database" it is "perl "
             // + viewRoot + DEPMINER_CMD + " oracle.server EE". DEPMINER_CMD already ends in a
             // space, so two spaces precede the component, which the shell collapses.
             cmd = new String[] { m_shell, m_shellOpt,PERL_CMD+" "+viewRoot+m_componentCommand };
             

             Trace.out("cmd ["+cmd[2]+"]");

      crsComponents = getComponents(cmd, viewRoot);
      return crsComponents;
   }

   /**
    * Retrieves all of the components for the top level component
    * @param command the command to be used to retrieve the list of components
    * @param viewRoot the view root path
    * @return the component list
    */
   private List<ComponentSoftwareDistribution> getComponents(String[] command, String viewRoot)
   {
      String[] out = null;
      String[] error = null;
      int exitValue;
      ComponentSoftwareDistribution component = null;
      ArrayList<ComponentSoftwareDistribution>components = new  ArrayList<ComponentSoftwareDistribution>();
      RuntimeExec rt = null;

      rt = new RuntimeExec(null , command, null, null);
      rt.runCommand();
      exitValue = rt.getExitValue();
      // A non-zero exit traces both output streams and returns null, not an empty list, so callers
      // must check for null.
      if(exitValue != 0)
      {
         out = rt.getOutput();
         error = rt.getError();

         if(out != null && out.length !=0)
         {
            for(int j = 0; j < out.length; j++)
            {
               Trace.out(out[j]);
            }
         }
         else
         {
            Trace.out("output is NULL/EMPTY");
         }
         if(error != null && error.length !=0 )
         {
            for(int j = 0; j < error.length; j++)
            {
               Trace.out(error[j]);
            }
         }
         return null;
      }

      Trace.out("exitVal["+rt.getExitValue()+"]");
      out = rt.getOutput();

      // On success each output line becomes one component.
      for(String output: out)
      {
         component = new ComponentSoftwareDistribution(output);
         // The map file directory is joined to the name with no separator added, giving viewRoot,
         // oracle, install and components joined by FSEP, then directory + name + ".map.xml".
         component.setMapFileName(viewRoot+FSEP+ORACLE_DIR+FSEP+INSTALL_DIR+FSEP+COMPONENTS_DIR+FSEP+component.getMapFileDirectory()+component.getName()+".map.xml");
         components.add(component);
      }
      return components;
   }
}
