/*
 * Supplies the default-language message table for the Prkn facility as a Java resource bundle. It
 * maps each numeric string code from PrknMsgID to a three-element array holding the message text,
 * the cause and the action. ResourceBundle.getBundle loads the class by its base name, calls
 * getContents on the first lookup, and answers later lookups from the map it builds. This base
 * bundle is also the parent of locale variants such as PrknMsg_de, so a code absent from a variant
 * resolves here. Because the values are arrays, an entry must be read with getObject or
 * getStringArray; getString would throw ClassCastException.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means getContents is the only member needed, since key lookup,
 * caching and parent fallback come from the superclass. Implementing PrknMsgID brings its
 * constants, including facility, into scope, although every row below names them through the
 * interface anyway. Each of the 44 codes declared in PrknMsgID (1001 to 1043, plus 99999) has
 * exactly one row here.
 */
public class PrknMsg extends ListResourceBundle implements PrknMsgID
{
	/**
	 * Returns the static table itself, not a copy, so every instance shares one array.
	 * ListResourceBundle reads it once, on the first lookup, and copies the pairs into its own
	 * map; later changes to the array are not seen by that instance. A null key or value in any
	 * row makes that first load throw NullPointerException. If a code appeared twice, the later
	 * row would replace the earlier one.
	 */
	public Object[][] getContents() { return contents; }
    /**
     * Each row is a pair: a PrknMsgID code as the key, and a String array whose index 0 is the
     * message, index 1 the cause and index 2 the action. Many rows carry only bare "*Cause:" and
     * "*Action:" labels. Placeholders are numbered by argument position, not by where they appear
     * in the text. So REMEXEC_ERR takes the node as argument 0 and the command as argument 1, and
     * ("n1", "ls") gives: Failed to execute remote command "ls" on node "n1". Under MessageFormat,
     * ''nslookup'' prints with single quotes.
     */
    private static final Object[][] contents =
    {
        {PrknMsgID.BIG_GRPNAME,             new String[]{"Groupname cannot exceed 12 characters",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.REG_CW_FAIL,             new String[]{"Could not register with the clusterware",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.INIT_CW_FAIL,            new String[]{"Unable to initialize with the clusterware",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.OUT_OF_MEM,              new String[]{"Cannot allocate memory",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.BIG_DATA,                new String[]{"Too big private or public member data",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.CW_ERR,                  new String[]{"Error from the Clusterware layer",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.OS_ERR,                  new String[]{"Error from the Operating System layer",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.FAILURE_LOADING_SHARED_LIB, new String[]{"Unable to load the shared library \"{0}\"\n  or a dependent library, from\n  {1}=\"{2}\"\n  [{3}]",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.NATIVE_INTERNAL_ERROR,   new String[]{"Native System Internal Error",
      						 			                 "*Cause:", "*Action:"}},
        {PrknMsgID.NOT_A_CLUSTER,           new String[]{"This system is not properly configured as a cluster.",
        					                             "*Cause:", "*Action:"}},
        {PrknMsgID.GET_REGKEY_DATA_FAILED,  new String[]{"Failed to retrieve value for \"{0}\" under registry key \"{1}\" on node \"{2}\", {3}",
        					     "*Cause:", "*Action:"}},
        {PrknMsgID.API_NOT_SUPPORTED,       new String[]{"\"{0}\" API is not supported on \"{1}\" platform",
       					     "*Cause:", "*Action:"}},
        {PrknMsgID.ERROR_ENV,        new String[]{"Failed to locate \"{0}\", set \"{1}\" environment " +
                "variable to installed path of {2}",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.REMEXEC_ERR,             new String[]{"Failed to execute remote command \"{1}\" " +
                                                         "on node \"{0}\".",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.CPY_ERR ,                new String[]{"Failed to copy file \"{0}\" " +
                					      "to destination \"{1}\" on node \"{2}\", Error: \"{3}\". ",
        					                 "*Cause:", "*Action:"}},
        {PrknMsgID.SERVICE_CREATE_ERR,      new String[]{"Failed to create service \"{0}\" on node \"{1}\", " +
                                                         "Error: \"{2}\".",
        					                 "*Cause:", "*Action:"}},
        {PrknMsgID.SERVICE_START_ERR,       new String[]{"Failed to start service \"{0}\" on node \"{1}\", " +
                                                         "Error: \"{2}\" .",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.API_NOT_SUPPORTED_ON_LOCALNODE,
            					                         new String[]{"\"{0}\" API is not supported on the local node",
                                             "*Cause:", "*Action:"}},
        {PrknMsgID.DIR_CREATE_ERR,          new String[]{"Failed to create directory \"{0}\" on node \"{1}\", " +
                                                         "Error: \"{2}\" .",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.LIB_VERSION_MISMATCH,    new String[]{"The library \"{0}\" version \"{1}\" does not match the " +
                	                     		         "expected version \"{2}\"",
																	   "*Cause:", "*Action:"}},
        {PrknMsgID.SERVICE_MARK_DELETE_ERR, new String[]{"Failed to mark service \"{0}\" for deletion on node \"{1}\", " +
                                                         "Error: \"{2}\" .",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.QUERY_SERVICE_DEPENDENY_FAILED, new String[]{"Failed to retrieve the dependencies for " +
                                                         "service \"{0}\" on node \"{1}\". " +
                                                         "Error: \"{2}\". ",
                                                         "*Cause:", "*Action:"}},
        {PrknMsgID.UNKNOWN_DEPENDENCIES,    new String[]{"Some of dependencies specified in the dependency list \"{0}\" " +
             	    				                      "are not dependent on the service \"{1}\" on node \"{2}\".",
               				                      "*Cause:", "*Action:"}},
        {PrknMsgID.FILE_NOT_FOUND_IN_DIRS,  new String[]{"Could not find file(s) \"{0}\" " +
                                                         "in following location(s) \"{1}\".",
                                                         "*Cause:", "*Action:"}},
       	{PrknMsgID.FILE_NOT_EXISTS,         new String[]{"File \"{0}\" does not exist on node \"{1}\"",
                											  "*Cause:", "*Action:"}},
        {PrknMsgID.UNKNOWN_HOST_NAME,       new String[]{"Failed to retrieve IP address of unknown host \"{0}\", {1}",
               					     					  "*Cause:", "*Action:"}},
        {PrknMsgID.UNKNOWN_LIBRARY,         new String[]{"Cannot load unrecognized library \"{0}\"",
                                          "*Cause:", "*Action:"}},
        {PrknMsgID.GET_RELVER_FAIL,         new String[]{"Failed to retrieve database release version",
               					     					  "*Cause:", "*Action:"}},
		{PrknMsgID.UTIL_UPGRADE,            new String[]{"\t-upgrade -dbname <database> -orahome <oracle_home_path> " +
                                                         "upgrade the database configuration to Oracle Database 10.2",
               					     					  "*Cause:", "*Action:"}},
		{PrknMsgID.UTIL_DOWNGRADE,          new String[]{"\t-downgrade -dbname <database> -orahome <oracle_home_path> " +
                                                         "-version <versionstring> " +
                                                         "downgrade the database configuration to Oracle Database 10.0 or 9.2 based on value of versionstring",
               					     					  "*Cause:", "*Action:"}},

        {PrknMsgID.UNKNOWN_LOCAL_HOST_NAME, new String[]{"Failed to retrieve local host name",
                                                          "*Cause: An attempt to retrieve the local host name using Java network " +
                                                          "functions failed.", "*Action: Ensure that the 'localhost' entry exists " +
                                                          "in the hosts configuration file."}},

        {PrknMsgID.ERROR_READ_FROM_CONSOLE, new String[]{"error occurred while reading input from user's terminal session.",
                                                          "*Cause: An attempt to read input from the standard input failed.",
                                                          "*Action: Use an operating system command line to run the proper command."}},

        {PrknMsgID.PARTIAL_SHAREDNESS_WITH_LOCALNODE, new String[]{"The following nodes do not share the filesystem path \"{0}\" with " +
                                                                   "node {1}: {2}", "*Cause: A subset of the nodes provided shared the given " +
                                                                   "filesystem path with the local node.",
                                                                   "*Action: Mount the NFS filesystem on the node(s) that do not share the " +
                                                                   "filesystem path."}},
       {PrknMsgID.HOST_NAME_UNKNOWN,         new String[]{"Failed to retrieve IP address of host \"{0}\"",
                                                         "*Cause: An attempt to retrieve IP address for the host specified failed.",
                                                         "*Action: Run ''nslookup'' on the host name and make sure the name is " +
                                                         "resolved or add the host name to OS hosts file."}},
       {PrknMsgID.HOST_NAME_UNREACHABLE,      new String[]{"Host \"{0}\" is unreachable",
                                                         "*Cause: An attempt to reach the specified host via IP failed.",
                                                         "*Action: Make sure that the host is up and there are no firewalls blocking " +
                                                          "connectivity between local node and remote host."}},

         {PrknMsgID.REG_KEY_NOT_FOUND,        new String[]{"Windows registry key \"{0}\" not found on node \"{1}\"",
                                                         "*Cause: Could not find the specified Windows registry key on the identified node." , "*Action: Contact Oracle Support Services."}},

        {PrknMsgID.NONE_EMPTY_OUTPUT, new String[]{"Unexpected command output on node {0}: \"{1}\"",
                                                         "*Cause: A remotely-executed command produced output when none was expected." ,
                                                         "*Action: Ensure that ssh or rsh is configured properly on the target node. If " +
                                                         "it is, contact Oracle Support Services for assistance."}},
        {PrknMsgID.UNEXPECTED_CMD_OUTPUT, new String[]{"The command \"{0}\" run on node \"{1}\" gave an unexpected output: \"{2}\"",
                                                         "*Cause: A remote-shell command produced an output when none was expected." ,
                                                         "*Action: Ensure that ssh or rsh is configured properly on the specified " +
                                                         "nodes. If it is, contact Oracle Support Services for assistance."}},

	     {PrknMsgID.DIR_CREATE_FAILED,              new String[]{"Failed to create directory \"{0}\" on node \"{1}\"",
                                                         "*Cause: The specified directory could not be created on the specified node." ,
                                                         "*Action: Ensure that the user is an administrator on the specified node,\n        " +
 														                             " that the specified drive has default share configured on it, and\n        " +
                                                         " that there is enough space in the specified location. Look at\n        " +
                                                         " accompanying error messages and respond accordingly."}},

        {PrknMsgID.DIR_REMOVE_FAILED,              new String[]{"Failed to remove directory \"{0}\" on node \"{1}\"",
                                                         "*Cause: The specified directory could not be removed on the specified node." ,
                                                         "*Action: Ensure that the user is an administrator on the specified node,\n        " +
 														                             " that the specified drive has default share configured on it. Look\n        " +
                                                         " at accompanying error messages and respond accordingly."}},
        {PrknMsgID.ERROR_GET_CURRENT_USER, new String[]{"Failed to retrieve the current Windows user name: {0}",
                                                         "*Cause: An attempt to retrieve the current Windows user name failed with " +
                                                         "the error cited in the message.",
                                                         "*Action: Ensure that the Windows Domain Server is reachable; " +
                                                         "log in to the OS as a domain user."}},
        {PrknMsgID.SHAREDNESS_CHECK_FAILED, new String[]{"Failed to execute sharedness check on remote nodes",
                                                   "*Cause: An attempt to perform sharedness check on given path failed to execute on remote nodes.",
                                                   "*Action:"}},
        {PrknMsgID.UNKNOWN_HOST_EXCEPTION,  new String[]{"unknown host exception for host \"{0}\"",
                                                         "*Cause: An invalid IP address or unresolvable host name was specified.",
                                                         "*Action: If an IP address is specified, then ensure that it is of"+
                                                         "\n         legal length and format, and retry the operation."+
                                                         "\n         If a host name is specified, then ensure that the host name"+
                                                         "\n         resolves to an IP address, and retry the operation."}},
        {PrknMsgID.DUMMY,                   new String[]{"Dummy message", "Cause", "Action"}}
    };
}
