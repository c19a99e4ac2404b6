/*
 * Decides which NFS mounts meet the mount-option rules for the current Oracle file type, passes
 * the ones that do to the inherited sharedness check, and reports the rest per node. findShared
 * walks the NFSInfo entries and, for each, sets the shared fields m_mountOpts, m_msgXmlChecks and
 * m_unsupportedMountOpts. matchesXmlConstraints, validateConstraints and validateOptionValue then
 * read those fields, so they only work while findShared's loop has set them. The rule string is
 * split on commas into groups that must all pass. Each group is parsed recursively on "|" then "&"
 * down to single option tests. Failures are gathered into one MultiNodeException, which is thrown
 * only after the superclass has processed the passing entries.
 */
package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import oracle.cluster.verification.OracleFileType;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.config.VDMUtil;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.util.MultiNodeException;

/**
 * 
 * This is a strategy class which is responsible for checking NFS Shared
 * storage.
 * 
 *  NFS shared validation check is done by verifying all the mount option
 *  constraints specified for a given oracle file type. The constraints
 *  contain one or more NFS attributes which should be verified as part of
 *  NFS shared storage check.
 *
 */
public class NFSSharedStrategy extends SharedStrategy
{

    /**
     * Loaded from the "Prvf" bundle; validateOptionValue repeats the same lookup before each
     * option test.
     */
    private MessageBundle m_msgBundle;

    /**
     * Holds localized text describing the checks for the current entry. After
     * matchesXmlConstraints returns false, it holds only the text of the failing comma group, and
     * findShared attaches that text as the cause of its exceptions.
     */
    private StringBuffer  m_msgXmlChecks;

    /**
     * Comma-separated mount options of the entry being checked. It must be non-null while matching
     * runs, because validateOptionValue splits it; findShared sets it before matching and clears
     * it afterwards.
     */
    private String        m_mountOpts;

    /**
     * Keys of "!"-prefixed options that were found present. It is cleared for each entry and feeds
     * the extra "0361" report.
     */
    private List<String>  m_unsupportedMountOpts;

    public NFSSharedStrategy()
    {
        m_msgBundle = VerificationUtil.getMessageBundle("Prvf");
        m_unsupportedMountOpts = new ArrayList<String>();
    }

    /**
     * This is a strategy class for NFS storage checking.
     * 
     * @see oracle.ops.verification.framework.storage.SharedStrategy#findShared(java.util.Vector,
     *      java.util.Vector)
     */
    @SuppressWarnings("unchecked")
    public void findShared(Vector stList, Vector superSet) throws StorageException, MultiNodeException
    {
        // Collects entries that meet every constraint; only these reach super.findShared.
        Vector okPaths = new Vector();
        Trace.out("Checking for NFS Shared storage.. ");
        // Reused as the message arguments for each entry: server, path on server, mount point.
        String nfspath[] = new String[3];
        // Accumulates one or two failures per rejected entry, keyed by that entry's node.
        MultiNodeException mne = new MultiNodeException();
        boolean nfspath_failure = false;
        
        // Each element is cast to NFSInfo, so the list must contain only NFSInfo objects.
        for (Iterator iter = stList.iterator(); iter.hasNext();)
        {
            // The message buffer and the absence list are reset so that results from one entry do
            // not leak into the next.
            m_msgXmlChecks = new StringBuffer();
            m_unsupportedMountOpts.clear();

            NFSInfo nfsInfo = (NFSInfo) iter.next();
            nfspath[0] = nfsInfo.getServer();
            nfspath[1] = nfsInfo.getPathOnServer();
            nfspath[2] = nfsInfo.getMountPoint();
            Trace.out("Checking nfs options on: " + nfsInfo.getServer() + ":" + nfsInfo.getPathOnServer()
                    + "mounted on:" + nfsInfo.getMountPoint());
            m_msgXmlChecks.append(m_msgBundle.getMessage("7022", false, nfspath));

            m_mountOpts = nfsInfo.getMountOpts();
            if (matchesXmlConstraints(m_oracleFileType))
            {
                okPaths.add(nfsInfo);
            }
            else
            {
                Trace.out("This NFSInfo didn't qualify " + nfsInfo);

                // A failing entry is only reported when m_checkPath is set; otherwise it is just
                // left out of okPaths.
                if (m_checkPath)
                {
                    nfspath_failure = true;
                    // "7036" carries the expected options expression (the second argument is
                    // false) and the actual mount options.
                    mne.addThrowable(
                            nfsInfo.getNode(), 
                            new StorageException("7036", nfsInfo.getNode(), 
                                                 new String[]{VDMUtil.getNFSOptionsRegExp(m_oracleFileType, false), m_mountOpts},
                                                 new Throwable(m_msgXmlChecks.toString())));
                       
                    // An absence violation gets a second, "Prvg"-bundle error listing the
                    // forbidden options that were found, together with the server, path and mount
                    // point.
                    if (!m_unsupportedMountOpts.isEmpty())
                    {                    
                        mne.addThrowable(
                                nfsInfo.getNode(), 
                                new StorageException("0361", nfsInfo.getNode(), 
                                                     new String[]{VerificationUtil.strCollection2String(m_unsupportedMountOpts), 
                                                                  nfsInfo.getServer(), nfsInfo.getPathOnServer(), nfsInfo.getMountPoint()}, 
                                                     new Throwable(m_msgXmlChecks.toString()),
                                                     true, "Prvg"));
                    }
                }
            }
            // Cleared so that no later matching can read a stale entry's options.
            m_mountOpts = null;
        }
        // Runs before the throw, so superSet is filled from the passing entries even when some
        // entries failed.
        super.findShared(okPaths, superSet);
        if (nfspath_failure)
            throw mne;
    }

    /**
     * Validates NFS storage against option constraints.
     * @param fileType
     * @return true if all constraints are met. False otherwise.
     */
    private boolean matchesXmlConstraints(OracleFileType fileType)
    {
        // Comma-separated groups are ANDed. For example, "rw,hard" requires both rw and hard.
        // Matching stops at the first group that fails.
        String xmlOptions = VDMUtil.getNFSOptionsRegExp(fileType);
        String xmlOptionsArray[] = xmlOptions.split(",");

        for (int i = 0; i < xmlOptionsArray.length; i++)
        {
            // Each group starts with a fresh buffer, and the buffer is nulled after a group
            // passes. On full success, the trace below therefore prints null.
            m_msgXmlChecks = new StringBuffer();
            if (!validateConstraints(xmlOptionsArray[i]))
            {
                Trace.out("XML options check message: " + m_msgXmlChecks);
                return false;
            }
            m_msgXmlChecks = null;
        }
        Trace.out("XML options check message: " + m_msgXmlChecks);
        return true;
    }

     /**
      * Validates nfs mount options against xml options using recursion. 
      * AND and OR operations are supported between different verification options. A recursive
      * call is made before handling every new constraint string.
      * If options are combined with &, validation of options to the right of & is skipped if
      * any of the option on left of & fails in validation.
      * If options are combined with |, if the first option on the rule fails, the next option
      * in the rule(to the right of |), is verified
      * @param xmlOptionsStr
      * @return result of validation for the current constraint
      */

    private boolean validateConstraints(String xmlOptionsStr)

    {
        Trace.out("Validating constraint from xml:  " + xmlOptionsStr);
        String condsArray[] = new String[2];

        // "|" is tested before "&", so it binds loosest. For example, "tcp|udp&rw" splits at the
        // first "|" into "tcp" and "udp&rw". With limit 2, the right side may hold more operators
        // and is handled by recursion.
        if ((xmlOptionsStr.indexOf("|") != -1))
        {
            Trace.out("Found an OR constraint..");
            condsArray = xmlOptionsStr.split("\\|", 2);
            // Short-circuits: the right side is evaluated only when the left side fails.
            boolean lvalue = validateConstraints(condsArray[0]);
            if (lvalue)
            {
                return true;
            }
            else
            {
                // "7024" separates the messages of the two sides.
                m_msgXmlChecks.append(m_msgBundle.getMessage("7024", false));
                boolean rvalue = validateConstraints(condsArray[1]);
                if (rvalue)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        else if ((xmlOptionsStr.indexOf("&") != -1))
        {
            Trace.out("Found an AND constraint..");
            condsArray = xmlOptionsStr.split("\\&", 2);
            // Short-circuits: the right side is evaluated only when the left side passes.
            boolean lvalue = validateConstraints(condsArray[0]);
            if (!lvalue)
            {
                return false;
            }
            else
            {
                m_msgXmlChecks.append(m_msgBundle.getMessage("7024", false));

                boolean rvalue = validateConstraints(condsArray[1]);
                if (!rvalue)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        }
        else
        {
            // A single option test; a newline ends its message only on success.
            boolean retvalue = validateOptionValue(xmlOptionsStr);
            if (retvalue) m_msgXmlChecks.append("\n");
            return retvalue;
        }

    }

    private boolean validateOptionValue(String xmlOption)
    {
        Object xmlOptionValue = null;
        Object nfsOptionValue = null;
        int comparisonResult = 0;
        boolean validateAbsence = false;

        // A leading "!" asks for the option to be absent. The flag changes the result only when
        // the key is not found or in the bare-key branch; comparison branches return their
        // comparison result as is.
        if (VerificationUtil.isStringGood(xmlOption)  && xmlOption.trim().startsWith("!"))
        {
            validateAbsence = true;
            xmlOption = xmlOption.substring(xmlOption.indexOf("!") + 1);
            Trace.out("Validating the absence of option (" + xmlOption + ")");
        }

        m_msgBundle = VerificationUtil.getMessageBundle("Prvf");
        // The key is the text before the first operator. For example, "rsize>=32768" gives
        // "rsize".
        String optionKey = extractOptionKey(xmlOption);

        String nfsoption[] = new String[1];
        nfsoption[0] = optionKey;
        m_msgXmlChecks.append(m_msgBundle.getMessage("7023", false, nfsoption));
        // checking if xml option is present in out nfs options
        String mntOptionsArray[] = m_mountOpts.split(",");
        boolean found = false;
        for (String mntOptionStr : mntOptionsArray)
        {
            if (extractOptionKey(mntOptionStr).equals(optionKey))
            {
                found = true;
                nfsOptionValue = extractOptionValue(mntOptionStr, optionKey, "=");
                break;
            }
            
        }
        // A missing option fails a presence rule and passes an absence rule.
        if (!found)
        {
            m_msgXmlChecks.append(m_msgBundle.getMessage("7027", false, nfsoption));
            return validateAbsence? true: false;
        }
        else if (xmlOption.indexOf("<=") != -1)
        {
            optionKey = xmlOption.split("<=")[0].trim();
            xmlOptionValue = extractOptionValue(xmlOption, optionKey, "<=");
            nfsoption[0] = optionKey;
            if (nfsOptionValue != null && xmlOptionValue != null)
            {
                // Integers are compared numerically. If either side is not an integer, the values
                // are compared as strings, so "9" sorts after "10".
                if (nfsOptionValue instanceof Integer && xmlOptionValue instanceof Integer)
                    comparisonResult = ((Integer) nfsOptionValue).compareTo((Integer) xmlOptionValue);
                else
                    comparisonResult = nfsOptionValue.toString().compareTo(xmlOptionValue.toString());               
  
                // The rule passes when the mount value is at most the limit. For example, 32768
                // against "rsize<=65536" gives -1, which passes.
                if (comparisonResult <= 0)
                {
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7033", false, nfsoption));
                    return true;
                }
                else
                {
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7030", false, nfsoption));
                }
            }
            else
            {
                m_msgXmlChecks.append(m_msgBundle.getMessage("7027", false, nfsoption));
            }
        }
        else if (xmlOption.indexOf(">=") != -1)
        {
            optionKey = xmlOption.split(">=")[0].trim();
            xmlOptionValue = extractOptionValue(xmlOption, optionKey, ">=");
            nfsoption[0] = optionKey;
            
            if (nfsOptionValue != null && xmlOptionValue != null)
            {
                if (nfsOptionValue instanceof Integer && xmlOptionValue instanceof Integer)
                    comparisonResult = ((Integer) nfsOptionValue).compareTo((Integer) xmlOptionValue);
                else 
                    comparisonResult = nfsOptionValue.toString().compareTo(xmlOptionValue.toString());
                
                // With mount "rsize=65536" and rule "rsize>=32768", the Integer compare gives 1,
                // which is at least 0, so the rule passes.
                if (comparisonResult >= 0)
                {
                    nfsoption[0] = optionKey;
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7031", false, nfsoption));
                    return true;
                }
                else
                {
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7032", false, nfsoption));
                }
            }
            else
            {
                m_msgXmlChecks.append(m_msgBundle.getMessage("7027", false, nfsoption));
            }
        }
        else if (xmlOption.indexOf("<") != -1)
        {
            optionKey = xmlOption.split("<")[0].trim();
            xmlOptionValue = extractOptionValue(xmlOption, optionKey, "<");
            nfsoption[0] = optionKey;
                        
            if (nfsOptionValue != null && xmlOptionValue != null)
            {
                if (nfsOptionValue instanceof Integer && xmlOptionValue instanceof Integer)
                    comparisonResult = ((Integer) nfsOptionValue).compareTo((Integer) xmlOptionValue);
                else 
                    comparisonResult = nfsOptionValue.toString().compareTo(xmlOptionValue.toString());

                // Strictly less is required; an equal value falls through to false.
                if (comparisonResult < 0)
                {
                    nfsoption[0] = optionKey;
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7032", false, nfsoption));
                    return true;
                }
                else
                {
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7031", false, nfsoption));
                }
            }
            else
            {
                m_msgXmlChecks.append(m_msgBundle.getMessage("7027", false, nfsoption));
            }
        }
        else if (xmlOption.indexOf(">") != -1)
        {
            optionKey = xmlOption.split(">")[0].trim();
            xmlOptionValue = extractOptionValue(xmlOption, optionKey, ">");
            nfsoption[0] = optionKey;
            if (nfsOptionValue != null && xmlOptionValue != null)
            {
                if (nfsOptionValue instanceof Integer && xmlOptionValue instanceof Integer)
                    comparisonResult = ((Integer) nfsOptionValue).compareTo((Integer) xmlOptionValue);
                else 
                    comparisonResult = nfsOptionValue.toString().compareTo(xmlOptionValue.toString());
                // Strictly greater is required; an equal value falls through to false.
                if (comparisonResult > 0)
                {
                    nfsoption[0] = optionKey;
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7030", false, nfsoption));
                    return true;
                }
                else
                {
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7033", false, nfsoption));
                }
            }
            else
            {
                m_msgXmlChecks.append(m_msgBundle.getMessage("7027", false, nfsoption));
            }
        }
        else if (xmlOption.indexOf("=") == -1)
        {
            optionKey = xmlOption;
            Trace.out("Checking for XML option key: " + optionKey + ", nfs options = " + m_mountOpts);
            // The loop above already matched this key exactly, so this substring search finds it
            // as well, and the branch reports presence.
            if (-1 != m_mountOpts.indexOf(optionKey))
            {
                m_msgXmlChecks.append(m_msgBundle.getMessage("7026", false, nfsoption));
                // Adding unsupported mount option to the list.
                if (validateAbsence)
                {
                    // Recorded so that findShared can name the forbidden option in the "0361"
                    // error.
                    m_unsupportedMountOpts.add(optionKey);
                }
                return validateAbsence? false: true;
            }
            else
            {
                m_msgXmlChecks.append(m_msgBundle.getMessage("7027", false, nfsoption));
                return validateAbsence? true: false;
            }

        }
        else if (xmlOption.indexOf("=") != -1)
        {
            // Equality rule. For example, "vers=3" matches mount "vers=3" with a compare result of
            // 0.
            optionKey = xmlOption.split("=")[0].trim();
            xmlOptionValue = extractOptionValue(xmlOption, optionKey, "=");
            nfsoption[0] = optionKey;
            if (nfsOptionValue != null && xmlOptionValue != null)
            {
                if (nfsOptionValue instanceof Integer && xmlOptionValue instanceof Integer)
                    comparisonResult = ((Integer) nfsOptionValue).compareTo((Integer) xmlOptionValue);
                else 
                    comparisonResult = nfsOptionValue.toString().compareTo(xmlOptionValue.toString());
                if (comparisonResult == 0)
                {
                    nfsoption[0] = optionKey;
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7028", false, nfsoption));
                    return true;
                }
                else
                {
                    m_msgXmlChecks.append(m_msgBundle.getMessage("7029", false, nfsoption));
                }
            }
            else
            {
                m_msgXmlChecks.append(m_msgBundle.getMessage("7027", false, nfsoption));
            }
        }

        // Reached when a comparison fails or a value could not be read; both count as failure.
        return false;
    }

    private String extractOptionKey(String xmlOption)
    {
        // Splits once at the first operator, with two-character operators listed first. This keeps
        // "rsize<=1" from being split at "<" and leaving "=1" behind. A plain option such as
        // "hard" is returned whole.
        String optionKey = xmlOption.split("<=|>=|<|>|=", 2)[0].trim();
        Trace.out("Verify Option key: XML option = " + xmlOption + ", key = " + optionKey);
        return optionKey;
    }


    /**
     * Takes the text from the first occurrence of optionKey up to the next comma, splits it once
     * on condition, and parses the right part. For example, "rw,rsize=65536,hard" with key "rsize"
     * and "=" gives "rsize=65536", then 65536. A missing right part causes an
     * IndexOutOfBoundsException, which returns null; condition is used as a regex.
     */
    private Object extractOptionValue(String mntOpts, String optionKey, String condition)
    {
        try
        {
            if (-1 == mntOpts.indexOf(optionKey))
            {
                return null;
            }
            else
            {
                Object optValue = null;
                int startIndex = mntOpts.indexOf(optionKey);
                if (startIndex == -1) return null;
                // Without a following comma, the option runs to the end of the string.
                int endIndex = mntOpts.indexOf(',', startIndex);
                if (endIndex == -1) endIndex = mntOpts.length();

                // generating substring
                String optionsString = new String(mntOpts.substring(startIndex, endIndex));
                String optParts[] = optionsString.split(condition, 2);
                // (option =value) break into two parts
                // ideally should contain 2 parts
                try
                {
                    // An integer value becomes an Integer. Anything else, such as "4.1", is kept
                    // as a trimmed String, which makes comparisons lexical.
                    optValue = new Integer(optParts[1].trim());
                }
                catch (NumberFormatException e)
                {
                    optValue = optParts[1].trim();
                }
                
                Trace.out("Found nfs option, value: option =" + optionKey + ",nfs value = " + optValue);
                return optValue;
            }

        }
        catch (IndexOutOfBoundsException ioobe)
        {
            return null;
        }
        catch (PatternSyntaxException pse)
        {
            return null;
        }
    }

}
