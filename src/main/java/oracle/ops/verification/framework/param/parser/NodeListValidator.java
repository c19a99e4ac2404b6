package oracle.ops.verification.framework.param.parser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.VerificationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.util.Assert;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

public class NodeListValidator extends CLSyntaxValidator
{
    /* Checks to see if the NODE list passed in on command line is in valid format or not.
      * The node list is either a delimited list of node names or ALL.
      */

    /**
     * This method takes in the command list as well as the command object to work on and
     * validates it against the given rules. Sets the results back in to the command object value
     * field
     */
    @Override
    public void isValid (List<String> clTokens, CLCommand command) throws InvalidCLException
    {
      String nodeListStr = command.getValue();
      // check and warn for domain names
      nodeListStr = checkAndRemoveDomainPartInNodeList (nodeListStr);
      // check and warn for duplicates in nodelist
      List<String> duplicateNodes = new ArrayList<String>();
      // Runs on the list left by the domain step, so entries are compared only after their domain
      // parts are removed.
      nodeListStr = this.checkAndCorrectDuplicatesInNodeList (nodeListStr, duplicateNodes);
      
      this.checkAndPrintDuplicateNodeListWarning (duplicateNodes, nodeListStr);      
      
       try
       {
         if(!CLSyntax.STR_ALL.equals(nodeListStr))
           Assert.assertNodes(nodeListStr.split(CLSyntax.DELIMETER));
       }
       catch(VerificationException ve)
       {
         // A failed node assertion is only printed as a warning. Validation goes on and the list
         // is still stored.
         System.out.println(VerificationConstants.LSEP + s_fMsgBundle.getMessage("8503",false) + VerificationConstants.LSEP
                            + ve.getMessage());
       }

      // Store the list free of duplicates and domains back into the command object
      command.setValue(nodeListStr);
      
      // The symbolic name is optional. When it is set, the cleaned list is also published under
      // that name.
      if ( VerificationUtil.isStringGood(command.getSymoblicName())) {
        CVUVariables.setValue(command.getSymoblicName(), nodeListStr);
      }
      
      // -crsinst together with -rim is rejected unless -dns is also given
      if (   clTokens.contains(CLSyntax.STR_CRSINST) 
          && clTokens.contains(CLSyntax.STR_RIM)
          && !clTokens.contains(CLSyntax.STR_DNS_FLAG))
      {
        // This runs after the value has been stored, so the cleaned list is already set when this
        // throws.
        throw new InvalidCLException (s_gMsgBundle.getMessage("1062", true));
      }
      
      
    }

    /**
     * This method removes the domain names from the node list, printing a warning
     * where any were found.
     * @param nodeListStr
     * @return the node list without domain names
     */
    private String checkAndRemoveDomainPartInNodeList(String nodeListStr)
    {
      if (!VerificationUtil.isStringGood(nodeListStr))
        return nodeListStr;       
       return VerificationUtil.printWarningAndRemoveDomainNames((nodeListStr.split(CLSyntax.DELIMETER))); 
    }

    /**
     * This method lower-cases the node list and removes any duplicate entries.
     * @param nodeListStr - the node list to check
     * @param dupNodeList  - On output this list will have duplicate parts of the list
     * @return the list without any duplicates
     */
    private String checkAndCorrectDuplicatesInNodeList(String nodeListStr, List<String> dupNodeList)
    {
      Set<String> uniqueNodes = new HashSet<String>();
       // Input rejected by isStringGood is returned as given, not lower-cased, and no duplicates
       // are recorded.
       if (!VerificationUtil.isStringGood(nodeListStr))
        return nodeListStr;
      StringBuilder sb = new StringBuilder();
      // Lower-casing first makes "Node1,node1" count as a duplicate, and the list returned is
      // lower-case even when nothing repeats. The first occurrence is kept and order is preserved:
      // "a,B,b,a" gives "a,b", with duplicates [b, a].
      String []tokens = nodeListStr.toLowerCase().split(CLSyntax.DELIMETER);
      for (String node : tokens)
      {
        if (uniqueNodes.add(node))
        {
          if (sb.length() != 0)
           sb.append(CLSyntax.DELIMETER);
          sb.append(node);
        }
        else
        {
          dupNodeList.add(node);
        }
      }
      Trace.out("returning uniquenodes " + sb.toString()) ;
      return sb.toString();      
    }


    /**
     * Method to print a warning on the console with respect to duplicate nodes in the node 
     * list
     * @param dupNodeList - List with duplicate nodes
     * @param nodeList - node list with the duplicates removed
     */
    private void checkAndPrintDuplicateNodeListWarning(List<String> dupNodeList,String nodeList)
    {
     // Nothing is printed when no node was repeated.
     if (dupNodeList.size() == 0)
      return;
     String dupNodes = VerificationUtil.strList2List(dupNodeList);
     Trace.out("Nodes " + dupNodes + " were entered multiple times ignoring the duplicate nodes");
    
     // The warning shows both the repeated names and the list that will be used.
     System.out.println(VerificationConstants.LSEP + s_fMsgBundle.getMessage("8503",false) + VerificationConstants.LSEP
                        + s_msgBundle.getMessage("1060",false,new String[] {dupNodes, nodeList}));
    }
}
