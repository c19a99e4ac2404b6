package oracle.cluster.cmdtools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.cluster.resources.PrCiMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * This class encapsulates an OCR dump utilities.
 * 
 */
public class OCRDUMPUtil
{
       // utility object that performs the work
       private CmdToolUtil m_cmdtool;
       /**
        * Read by no code in this class.
        */
       private static MessageBundle s_msgBundle = MessageBundle
                        .getMessageBundle(PrCiMsgID.facility);

       // provide the means to construct the utility
       NativeSystem nativeSystem = (new SystemFactory()).CreateSystem();

       // work tool name
       private final String OCRDUMP_CMD = nativeSystem.getExeName("ocrdump");
                
       // location of the ocrdump cmd
       private static final String OCRDUMP_EXE_LOC = "bin";

       // list of executables validated before running ocrdump cmd
       private final String[] OCRDUMP_DEP = { OCRDUMP_CMD };

       // Arguments of ocrdump command

       // Argument -noheader
       private static final String OCRDUMP_ARG_NOHDR = "-noheader";

       // Argument -stdout
       private static final String OCRDUMP_ARG_STDOUT = "-stdout";

       // Argument -keyname
       private static final String OCRDUMP_ARG_KEYNAME = "-keyname";

       //Value of -keyname Key. SYSTEM.version.hostnames is the key to check the saved nodes.
       private static final String OCRDUMP_VAL_KEYNAME = "SYSTEM.version.hostnames";

       // OCR Key Prefix
       private static final String OCRDUMP_KEY_PREFIX = "[SYSTEM.version.hostnames.";
       
       // OCR Key Surfix
       private static final String OCRDUMP_KEY_SURFIX = "]";
       
       // patch level key, this should be excluded in the return results
       private static final String OCRDUMP_KEY_PATCHLEVEL = ".patchlevel]";
       
       // site number key, this should be exclude in the return results
       private static final String OCRDUMP_KEY_SITE = ".site]";
       
       // the last active timestamp, this should be exclude in the return results
       private static final String OCRDUMP_KEY_TIMESTAMP = ".last_active_timestamp";

       // member key, this should be exclude in the return results
       private static final String OCRDUMP_KEY_MEMBER = ".member]";

       /**
        * Constructs a CmdToolUtil object using ocrdump handler.
        * 
        * @param crsHome the location of the CRS home directory.
        */
       public OCRDUMPUtil(String crsHome) throws CmdToolUtilException {
              
              // the directory where the ocrdump cmd is located 
              String location = crsHome + File.separator + OCRDUMP_EXE_LOC;

              // verify the directory
              CmdToolUtil.assertDir(location, true);

              // store all the information related to locate the ocrdump cmd
              m_cmdtool = new CmdToolUtil(OCRDUMP_CMD, location, OCRDUMP_DEP);
       }

       
       /**
        * Returns the known cluster nodes.
        * 
        * The ocrdump output looks like:
        * 
        * [SYSTEM.version.hostnames.patchlevel]
        * [SYSTEM.version.hostnames.%]
        * [SYSTEM.version.hostnames.rac02.site]
        * [SYSTEM.version.hostnames.rac02.last_active_timestamp]
        * [SYSTEM.version.hostnames.rac02.patchlevel]
        * [SYSTEM.version.hostnames.rac02.member]
        * [SYSTEM.version.hostnames.rac02]
        * [SYSTEM.version.hostnames.rac01.site]
        * [SYSTEM.version.hostnames.rac01.last_active_timestamp]
        * [SYSTEM.version.hostnames.rac01.patchlevel]
        * [SYSTEM.version.hostnames.rac01.member]
        * [SYSTEM.version.hostnames.rac01]
        * 
        * So get the hostname between "[SYSTEM.version.hostnames." and the
        * "]". Exclude the ones with ".site]", ".patchlevel]", ".member]" and
        * ".last_active_timestamp".
        * 
        * @return All nodes that are known to this cluster, this includes expired nodes.
        * @exception CmdToolUtilException if the ocrdump command fails
        */
       public List<String> getHistoricalClusterNodes() throws CmdToolUtilException {
              // Dumps only the hostnames subtree to stdout without a header, so every line is a
              // key or value from that subtree.
              String[] args = {OCRDUMP_ARG_NOHDR, OCRDUMP_ARG_STDOUT,
                               OCRDUMP_ARG_KEYNAME, OCRDUMP_VAL_KEYNAME};
              CommandResult result = null;
              ArrayList<String> hostnames = new ArrayList<String>();
              try 
              {
                 // execute the ocrdump command
                 result =  m_cmdtool.executeLocally(args, null);

                 if (!result.getBooleanResult()) 
                 {
                        String errorString[] = result.getResultString();
                        if ( (errorString != null) && (errorString.length > 0) )
                        {
                               // The joined error text is built but never used; the thrown message
                               // only names the source location.
                               Trace.out ("m_cmdtool.execute failed ");
                               //Process errorString
                               StringBuilder sb = new StringBuilder("");
                               for (int i = 0; i < errorString.length; i++) {
                                   sb.append(errorString[i]);
                               }
                        }
                        throw new CmdToolUtilException(PrCiMsgID.GET_ALL_NODES_FAILED,
                                                       new Object[] { m_cmdtool.getSourceLocation() });
                 }
              }
              catch ( CmdToolUtilException e )
              {
                     // Every failure, including the one thrown just above, is rewrapped with the
                     // same message so callers see one error code.
                     throw new CmdToolUtilException(PrCiMsgID.GET_ALL_NODES_FAILED,
                                                    e,
                                                    new Object[] { m_cmdtool.getSourceLocation() });
              }

              //Fetch outputs from ocrdump command.
              String[] outputs = result.getResultString();
              // Length of "[SYSTEM.version.hostnames.", where the host name begins.
              int prefixlen = OCRDUMP_KEY_PREFIX.length();
                      
              // looking for the known cluster nodes
              for ( String output : outputs )
              {
                 Trace.out("Parse output: "+output);
                 int prefixindx = output.indexOf(OCRDUMP_KEY_PREFIX);
                 if ( prefixindx >= 0 )
                 {
                     // exclude the custumized keys, patchlevel, site, member and timestamp of every node.
                     if ( output.indexOf( OCRDUMP_KEY_PATCHLEVEL ) < 0 &&
                          output.indexOf( OCRDUMP_KEY_SITE ) < 0 &&
                          output.indexOf( OCRDUMP_KEY_MEMBER ) < 0 &&
                          output.indexOf( OCRDUMP_KEY_TIMESTAMP ) < 0 )
                     {
                         // The index comes from the trimmed line but is applied to the untrimmed
                         // one, so they only agree when the line has no leading whitespace.
                         int surfixindx = output.trim().indexOf(OCRDUMP_KEY_SURFIX);
                         String hostname = output.substring(prefixindx + prefixlen, surfixindx);
                         hostnames.add( hostname );
                     }
                 }
              }
              
              // The list keeps ocrdump order and may hold duplicates and expired nodes.
              return hostnames;
       }
}
