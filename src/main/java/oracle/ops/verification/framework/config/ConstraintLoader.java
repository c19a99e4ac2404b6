package oracle.ops.verification.framework.config;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.param.ParamManager;
import oracle.ops.verification.framework.param.UninitializedParamManagerException;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This module utilizes a validating DOM parser to parse the Constraint data xml 
 * file. The processed data is subsequently loaded into an instance of ConstraintDataSegment. 
 * This may be subsequently used as the context for Constraint checking
 *  
 */
class ConstraintLoader
{

/**
 * The possible tags in the xml document Constraint data file.
 * 
 * @key 		RootConstraint
 * @key			BranchConstraint
 * @key			Constraint
 * @key			Type
 * @key			Qualifier
 * @key			FallbackAction
 * @key			KeyData
 * @key			RefData
 * @key			Condition
 * 
 */

   final static String TAG_ROOTCONSTRAINT = "RootConstraint";   
   final static String TAG_BRANCHCONSTRAINT = "BranchConstraint";
   final static String TAG_CONSTRAINT = "Constraint";
   final static String TAG_TYPE = "Type";
   final static String TAG_QUALIFIER = "Qualifier";
   final static String TAG_FBACTION = "FallbackAction";
   final static String TAG_KEYDATA = "KeyData";
   final static String TAG_REFDATA = "RefData";
   final static String TAG_CONDITION = "Condition";
   
   static final String CHAR_INDIRECTION = "$";
   static final String USER_ORACLE = "CV_USER_ORACLE";
   static final String GROUP_ORAINV = "CV_GROUP_ORAINV";
   static final String GROUP_OSDBA = "CV_GROUP_OSDBA";
   static final String TMP_LOC = "CV_TMP";   
   static final String VAR_TMP = "TMP";
   static final String VAR_TEMP = "TEMP";

/**
 * This is the source constraint data file.
 */

   private static String m_conDataFile = VDMUtil.getConstraintDataFilename();
   
/**
 * This instance of ParamManager will be required for lookup of redirectors to
 * find corresponding values for installer variables.
 *  
 */
   
   private static ParamManager m_paramMgr = null;

/**
 * The default constructor.
 */

   ConstraintLoader() { }

/**
 * This is the secondary constructor which allows specification of the source
 * file to load constraints from.
 *  
 * @param	filename	
 * 			Path or URI of the constraint data XML file to be used. A relative
 * 			path is resolved against the current directory.
 */
   
   ConstraintLoader(String filename)
   {
        // This assigns the static field, so every later createSegment call in this JVM reads this
        // file, including calls made through a loader built with the default constructor.
        m_conDataFile = filename;
   }
   
/**
 * This method parses the Constraint data xml file, evaluating, instantiating and
 * assembling the Constraints (of the requisite type) into the right sections/branches.
 * Only once a section is completely parsed and processed is it added to the
 * segment.
 *  
 * @return	ConstraintDataSegment	
 * 			Handle to the instance of loaded Constraint data.
 * @throws InvalidConstraintDataException 
 * 			if there are any issues with parsing the Constraint data file
 */
   
   final static ConstraintDataSegment createSegment()
                            throws InvalidConstraintDataException
   {
      ConstraintDataSegment cds = new ConstraintDataSegment("constraint_data");
      try
      {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setValidating(true);
         DocumentBuilder parser = factory.newDocumentBuilder();
         ErrorHandler handler = new DefaultHandler();
         parser.setErrorHandler(handler);
         String confDataURI = m_conDataFile;
         // DocumentBuilder.parse(String) takes a URI, so a plain path is turned into a file URI
         // resolved against the current directory.
         if(!VerificationUtil.isAbsoluteURI(confDataURI))
        	 confDataURI = new File(confDataURI).toURI().toString();
         Document doc = parser.parse(confDataURI);
         Trace.out("Parser validation set to: "+parser.isValidating());
         Trace.out(m_conDataFile + " is well-formed");
         
         Element relm = doc.getDocumentElement();
         String rootElm = relm.getTagName();
         // The root tag is compared ignoring case, so "rootconstraint" is accepted.
         if(!(rootElm.equalsIgnoreCase(TAG_ROOTCONSTRAINT)))
         {
            Trace.out("ERROR: Invalid root element");
            throw new InvalidConstraintDataException("Invalid root element '"+
                                                     rootElm+"'");
         }
         
         // from now on, the code will make the assumption that root element
         // will be unique and there will be only one root constraint element
         
         // further, the validating parser will ensure that BranchConstraint
         // nodes will be children of RootConstraint, hence no need to check
         // for that
         
         NodeList branches = relm.getElementsByTagName(TAG_BRANCHCONSTRAINT);
         for(int k = 0; k < branches.getLength(); k++)
         {
            Element branch = (Element)branches.item(k);
            String brnName = branch.getAttribute("Name");
            Trace.out("Branch Name: "+brnName+"[index="+k+"]");         
            NodeList constraints= branch.getElementsByTagName(TAG_CONSTRAINT);
            Trace.out("This branch has " + constraints.getLength() + 
                      " Constraints");
            Vector conVec = new Vector();
            for(int i = 0; i < constraints.getLength(); i++)
            {
               // A null map means the constraint was filtered out by its condition or by empty key
               // data. It is skipped without error.
               Hashtable ht = readConstraint((Element)constraints.item(i));
               if(ht != null)
               {
                    Constraint aCon = createConstraint(ht);
                    conVec.add(aCon);
                    Trace.out("==== Constraint added: "+ aCon);
               }    
            }
            // A branch is added even when every constraint in it was skipped, giving an empty
            // vector.
            cds.addBranch(brnName, conVec);
         }
         return cds;
      }
      catch(SAXException e)
      {
         String errtxt = "'" + m_conDataFile + " is not well-formed. ";
         throw new InvalidConstraintDataException(errtxt+e.getMessage());
      }
      catch(IOException e)
      {
         throw new InvalidConstraintDataException(e.getMessage());
      }
      catch(FactoryConfigurationError e)
      {
         throw new InvalidConstraintDataException(e.getMessage());
      }
      catch(ParserConfigurationException e)
      {
         throw new InvalidConstraintDataException(e.getMessage());
      }
   }
   
   private static Constraint createConstraint(Hashtable ht)
                          throws InvalidConstraintDataException
   {
      Constraint con = null;
      // getAttribute returns an empty string for a missing Type, which matches no case below and
      // throws. Type names are matched case-sensitively.
      String con_type = (String)ht.get(TAG_TYPE);
      Trace.out("==== Type of Constraint: "+con_type);
      if(con_type.equals("SPACE"))
          con = new SpaceConstraint(ht);
      else if(con_type.equals("TOTALMEM"))
          con = new TotalMemConstraint(ht);
      else if(con_type.equals("SWAP"))
          con = new SwapConstraint(ht);
      else if(con_type.equals("ARCHITECTURE"))
          con = new ArchitectureConstraint(ht);
      else if(con_type.equals("OSVER"))
          con =  new OsVerConstraint(ht);
      else if(con_type.equals("OSPATCH"))
          con =  new OsPatchConstraint(ht);   
      else if(con_type.equals("PACKAGE"))
          con =  new PackageConstraint(ht);    
      else if(con_type.equals("KRNPARAM"))
          con =  new KernelParamConstraint(ht);    
      else if(con_type.equals("ALIVE"))
          con =  new DaemonAliveConstraint(ht);    
      else if(con_type.equals("USER"))
          con =  new UserConstraint(ht);    
      else if(con_type.equals("GROUP"))
          con =  new GroupConstraint(ht);    
      else if(con_type.equals("REGENTRY"))
          con =  new RegKeyConstraint(ht);     
      else if(con_type.equals("KRNVER"))
          con =  new KernelVersionConstraint(ht);     
      else
         throw new InvalidConstraintDataException("Unknown Constraint type.");
     return con;
   }
     

   private static Hashtable readConstraint(Element con)
   {
      Hashtable ht = new Hashtable();
      String type = con.getAttribute(TAG_TYPE);
      ht.put(TAG_TYPE, type);
      String fbaction = con.getAttribute(TAG_FBACTION);
      ht.put(TAG_FBACTION, fbaction);
      
      String qualifier = con.getAttribute(TAG_QUALIFIER);
      ht.put(TAG_QUALIFIER, qualifier);
      
      // Inspect the value of 'cond' attribute in the constraint

      String condition = con.getAttribute(TAG_CONDITION);
      
      if(VerificationUtil.isStringGood(condition))
      {
    	  Trace.out("Value of 'cond' for constraint type '" + type + "' = '"+
                            condition + "'"); 
      }    
                
      // The Condition attribute names a CVU variable, not a literal. The constraint is kept only
      // when that variable's value reads as "true" in any case. An unset variable gives null,
      // which Boolean.valueOf treats as false, so the constraint is skipped.
      if(VerificationUtil.isStringGood(condition) && 
                     !(Boolean.valueOf(CVUVariables.getValue(condition)).booleanValue()))
    	  return null;

     // iterate over the keydata nodes 
      
      NodeList kdlist = con.getElementsByTagName(TAG_KEYDATA);
      int kdnum = kdlist.getLength();
      // Only the first KeyData element is read, and any later ones are ignored.
      if (kdnum > 0) { // ideally this should be limit to 1
         Node kdnode = kdlist.item(0);
         NodeList kdnlist = kdnode.getChildNodes();
         // Only the first text child decides. A non-blank value is stored and ends the loop, while
         // a blank or null one drops the whole constraint. A KeyData with no text child leaves
         // KeyData unset and keeps the constraint.
         for (int j = 0; j < kdnlist.getLength(); j++) {
         // have to traverse since keydata is a wrapper for a text-node
            if (Node.TEXT_NODE == kdnlist.item(j).getNodeType()) {
            // check to see if user wants dynamic data (which is indicated in 
            // the xml file using a special character) 
               String keydata = kdnlist.item(j).getNodeValue();
               // A leading "$" means the rest is a variable name, so "$CV_USER_ORACLE" is looked
               // up as CV_USER_ORACLE.
               if(keydata.startsWith(CHAR_INDIRECTION))
               {
                   keydata = getDynamicData(keydata.substring(CHAR_INDIRECTION.length()));
               }
               // getDynamicData returns null for an unset environment variable or a missing
               // default inventory group, and that drops the constraint here.
               if((keydata != null) && (keydata.trim().length() > 0))
               {
                   ht.put(TAG_KEYDATA, keydata);
                   break;
               }
               else 
                  {
                    Trace.out("==== Constraint skipped due to null keydata");
                    return null;
                  }             
            }
         }            
      }
     // iterate over the refdata nodes
      NodeList rdlist = con.getElementsByTagName(TAG_REFDATA);
      int rdnum = rdlist.getLength();
      Vector rdVec = new Vector(rdnum);
      for(int k=0; k<rdnum; k++)
      {
         Node rdnode = rdlist.item(k);
         NodeList rdnlist = rdnode.getChildNodes();
         // Every text child of every RefData is added, untrimmed and without "$" expansion, so one
         // RefData split into several text nodes yields several entries.
         for(int j=0; j<rdnlist.getLength(); j++) { // can ideally limit to 1
         // have to traverse since refdata is a wrapper for a text-node
            if(Node.TEXT_NODE == rdnlist.item(j).getNodeType()){
               String refdata = rdnlist.item(j).getNodeValue();
               rdVec.add(refdata);
            }
         }            
      }
      // The RefData key is present only when there is at least one entry, so readers must allow
      // for its absence.
      if(!rdVec.isEmpty())
         ht.put(TAG_REFDATA, rdVec);
      return ht;
   }

   private static String getDynamicData(String varName)
   {
       Trace.out("==== Seeking redirection for "+varName);
       // A failed lookup is only printed. The field stays null and is tried again on the next
       // call.
       if(m_paramMgr == null)
          try {
             m_paramMgr = ParamManager.getInstance();
          } catch(UninitializedParamManagerException e) {
          	   e.printStackTrace();
               }
       // The CV_ names below are handled before the plain environment lookup, so an environment
       // variable with one of these names is never read directly.
       if(varName.equals(USER_ORACLE))
       {
           String orauser = CVUVariables.getValue(USER_ORACLE);
           Trace.out("==== ParamManager reports '"+orauser+"' as orauser"); 
           // A null or blank value falls back to the platform default user.
           if(orauser == null || orauser.trim().length() <= 0)
           {
               orauser = VerificationUtil.getDefaultOracleUser();
               Trace.out("==== Using default oracle user '"+orauser+"'");
           }
           return orauser;
       }
       else if(varName.equals(GROUP_OSDBA))
       {
           String dbagroup = CVUVariables.getValue(CVUVariableConstants.DBA_GROUP);
           Trace.out("==== ParamManager reports '"+dbagroup+"' as osdba"); 
           if(dbagroup == null || dbagroup.trim().length() <= 0)
           {
               dbagroup = VerificationUtil.getDefaultDbaGroup();
               Trace.out("==== Using default DBA group '"+dbagroup+"'");
           }
           return dbagroup;
       }
       else if(varName.equals(GROUP_ORAINV))
       {
           String invgroup = CVUVariables.getValue(CVUVariableConstants.INSTALL_GROUP);
           Trace.out("==== ParamManager reports '"+invgroup+"' as orainv"); 
           if(invgroup == null || invgroup.trim().length() <= 0)
           {
               Result result = new Result(VerificationUtil.getLocalNode());
               invgroup = VerificationUtil.getDefaultOraInvGroup(result);
               // The default group may itself be null. The result details are then traced and null
               // is returned, which drops the constraint.
               if (invgroup == null) {
                  Trace.out(5, "%s", new Object[] { result.traceResultInfo() });
               }
           
               Trace.out("==== Using default ORAINV group '"+invgroup+"'");
           }
           return invgroup;
       }
       else if(varName.equals(TMP_LOC))
       {
    	  NativeSystem nativeSystem = new SystemFactory().CreateSystem();
          String tmploc = null;
          // 1st try the TMP variable
          tmploc = VerificationUtil.getEnv(VAR_TMP);
          // TMP wins over TEMP whenever it is set.
          if(tmploc != null)
          {
              Trace.out("==== Found variable: TMP="+tmploc);   
              if (!nativeSystem.isUnixSystem()) 
              { // on Windows keep only the drive part up to the first backslash
                 int devIndex = tmploc.indexOf("\\"); 
                 if(devIndex != -1)
                 {
                     // A value whose first backslash is its last character is kept as is.
                     // "C:\Temp\x" becomes "C:\", while "C:\" and "Temp" stay unchanged.
                     if((devIndex+1) != tmploc.length()) 
                     {
                         String newtmploc = tmploc.substring(0, devIndex+1);
                         tmploc = newtmploc;
                         Trace.out("==== Edited: TMP="+tmploc);   
                     }    
                 }
              }
              return tmploc;
          }
          // 2nd - try TEMP
          tmploc = VerificationUtil.getEnv(VAR_TEMP);
          if(tmploc != null)
          {
             Trace.out("==== Found variable: TEMP="+tmploc);   
             if (!nativeSystem.isUnixSystem())
             {
                 // This applies the same drive-only trimming as for TMP.
                 int devIndex = tmploc.indexOf("\\"); 
                 if(devIndex != -1)
                 {
                    if ((devIndex+1) != tmploc.length()) 
                    {
                       String newtmploc = tmploc.substring(0, devIndex+1);
                       tmploc = newtmploc;
                       Trace.out("==== Edited: TEMP="+tmploc); 
                    }    
                 }
             }
             return tmploc;
          }
          // where none of them exists, resort to VDMUtil
          tmploc = VDMUtil.getDefaultTmpDir();
          Trace.out("==== Default temp variable="+tmploc);  
          return tmploc;
       }
       else // pick up environment variable
       {
           // Any other name is read straight from the environment, and an unset one gives null.
           String varval = VerificationUtil.getEnv(varName);
           Trace.out("==== Environment variable is "+varName+"="+varval);
           return varval; 
       }
   }

}
