package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Messages used by the commands
 */

public class PrkrMsg extends ListResourceBundle
                      implements PrkrMsgID
{
  @Override
  public Object[][] getContents()
  {
    return contents;
  }


  // Each entry maps a message ID to {message, cause, action}
  static final private Object[][] contents =
  {
    {"1001", new String[]
      {
        "cluster database {0} does not exist",
        "*Cause: The cluster database was never registered in the repository.",
        "*Action: Check if the database has been configured by printing a list of all cluster databases using ''srvctl config''."
      }
    },
    {"1002", new String[]
      {
        "cluster database {0} already exists",
        "*Cause: An attempt was made to register a cluster database which already existed in the repository.",
        "*Action: Check if the database has already been configured by printing a list of all cluster databases using ''srvctl config''."
      }
    },
    {"1003", new String[]
      {
        "instance {0} does not exist",
        "*Cause: The named instance was never registered in the repository.",
        "*Action: Use ''srvctl config instance'' to check if the instance is registered in the repository."
      }
    },
    {"1004", new String[]
      {
        "instance {0} already exists",
        "*Cause:",
        "*Action:"
      }
    },
    {"1005", new String[]
      {
        "adding of cluster database {0} configuration failed, {1}",
        "*Cause: Internal error.",
        "*Action: Contact your customer support representative."
      }
    },
    {"1006", new String[]
      {
        "deleting of cluster database {0} configuration failed, {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1007", new String[]
      {
        "getting of cluster database {0} configuration failed, {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1008", new String[]
      {
        "adding of instance {0} on node {1} to cluster database {2} failed.",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1009", new String[]
      {
        "deleting of instance {0} from cluster database {1} failed, {2}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1010", new String[]
      {
        "moving of instance {0} to node {1} of cluster database {2} failed.",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1011", new String[]
      {
        "renaming of instance {0} to instance {1} of cluster database {2} failed, {3}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1012", new String[]
      {
        "error {0} while serializing configuration of cluster database {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1013", new String[]
      {
        "error {0} while deserializing configuration of cluster database {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1014", new String[]
      {
        "error {0} while serializing directory",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1015", new String[]
      {
        "error {0} while deserializing directory",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1016", new String[]
      {
        "reading of cluster database {0} configuration failed, {1}, {2}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1017", new String[]
      {
        "writing of cluster database {0} configuration failed, {1}, {2}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1018", new String[]
      {
        "reading of directory failed, {0}, {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1019", new String[]
      {
        "writing of directory failed, {0}, {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    // version information
    {"1020", new String[]
      {
        "reading of version information failed, {0}, {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1021", new String[]
      {
        "writing of version information failed, {0}, {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1022", new String[]
      {
        "Cluster registry {0} contains incompatible version, {1} != {2}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1023", new String[]
      {
        "file {0} does not exist",
        "*Cause: The named file did not exist.",
        "*Action: Specify a file that exists."
      }
    },
    {"1024", new String[]
      {
        "file {0} does not have {1} permissions",
        "*Cause: The named file did not have the specified permission.",
        "*Action: Try changing the permission on the file to the specified permission."
      }
    },
    {"1025", new String[]
      {
        "file {0} does not contain property {1}",
        "*Cause: The file did not contain the specified property.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1026", new String[]
      {
        "property {0} not set in file {1}",
        "*Cause: The file did not contain the specified property.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1027", new String[]
      {
        "failed to retrieve list of cluster databases",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1028", new String[]
      {
        "Cluster registry {0} is invalid\n[HINT: initialize cluster registry by using \"srvconfig\" tool]",
        "*Cause: The management repository was never initialized.",
        "*Action: Use ''srvconfig -init'' to initialize the repository."
      }
    },
    // srvconfig usage
    {"1029", new String[]
      {
        "Usage: srvconfig [options]\n\nwhere options include:",
        "*Cause:",
        "*Action:"
      }
    },
    {"1030", new String[]
      {
        "\t-help        display command-line help message",
        "*Cause:",
        "*Action:"
      }
    },
    {"1031", new String[]
      {
        "\t-?           same as -help option",
        "*Cause:",
        "*Action:"
      }
    },
    {"1032", new String[]
      {
        "\t-init        initialize cluster registry (if not already initialized)",
        "*Cause:",
        "*Action:"
      }
    },
    {"1033", new String[]
      {
        "\t-init -f     force intialization of configuration even if initialized",
        "*Cause:",
        "*Action:"
      }
    },
    {"1034", new String[]
      {
        "\t-exp < file>  export cluster registry contents to given text file",
        "*Cause:",
        "*Action:"
      }
    },
    {"1035", new String[]
      {
        "\t-imp < file>  import given text file contents to the cluster registry",
        "*Cause:",
        "*Action:"
      }
    },
    {"1036", new String[]
      {
        "\t-conv < file> convert given config file contents into 9.0 style configuration",
        "*Cause:",
        "*Action:"
      }
    },
    {"1037", new String[]
      {
        "\t-version     display cluster database configuration version information",
        "*Cause:",
        "*Action:"
      }
    },
    {"1038", new String[]
      {
        "invalid argument {0} specified to -init option",
        "*Cause:",
        "*Action:"
      }
    },
    {"1039", new String[]
      {
        "invalid option {0} specified",
        "*Cause: The specified option was invalid.",
        "*Action: Check the command documentation or the inline help display for usage details."
      }
    },
    {"1040", new String[]
      {
        "missing < file> argument for {0} option",
        "*Cause: The specified option was invalid for srvconfig.",
        "*Action: Check the command documentation or the inline help display for usage details."
      }
    },
    {"1041", new String[]
      {
        "srvconfig successfully initialized cluster registry",
        "*Cause:",
        "*Action:"
      }
    },
    {"1042", new String[]
      {
        "srvconfig successfully imported configurations from file \"{0}\" for cluster databases {1}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1043", new String[]
      {
        "srvconfig successfully exported cluster database configurations to file \"{0}\"",
        "*Cause:",
        "*Action:"
      }
    },
    {"1044", new String[]
      {
        "srvconfig successfully converted configuration of cluster database \"{0}\"",
        "*Cause:",
        "*Action:"
      }
    },
    {"1048", new String[]
      {
        "# PLEASE DO NOT EDIT THIS FILE - it is \"srvconfig\" generated",
        "*Cause:",
        "*Action:"
      }
    },
    {"1049", new String[]
      {
        "\n########## Configuration of cluster database \"{0}\" follows ##########\n",
        "*Cause:",
        "*Action:"
      }
    },
    // 2.2->9.0 conv
    {"1050", new String[]
      {
        "file {0} creation in {1} directory failed",
        "*Cause: Either the directory did not exist or it did not have the required permissions.",
        "*Action: Create the directory if it did not exist or change the permission of the directory."
      }
    },
    {"1051", new String[]
      {
        "file {0} does not contain an entry for dbname {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1052", new String[]
      {
        "file name {0} is not of <cluster database name>.conf form",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1053", new String[]
      {
        "invalid range {0} specified in node_list = {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1054", new String[]
      {
        "invalid parameter {0} specified in inst_oracle_sid = {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1055", new String[]
      {
        "invalid extra arguments {0} specified to {1} option",
        "*Cause: Provided invalid arguments to srvconfig.",
        "*Action: Check the command documentation or the inline help display for usage details."
      }
    },
    {"1056", new String[]
      {
        "invalid registry entry {0} found; should be of form {1}",
        "*Cause: Internal error.",
        "*Action: Contact Oracle Support Services."
      }
    },
    {"1057", new String[]
      {
        "environment variable does not exist",
        "*Cause: Attempted to retrieve non existing environment variable.",
        "*Action: Set the environment variable."
      }
    },
    {"1058", new String[]
      {
        "Service {0} does not exist in cluster database {1}.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1059", new String[]
      {
        "Node {0} does not exist.",
        "*Cause:",
        "*Action:"
      }
    },
    {"1060", new String[]
      {
        "Failed to add configuration for node {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1061", new String[]
      {
        "Failed to run remote command to get node configuration for node {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1062", new String[]
      {
        "Failed to find configuration for node {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1063", new String[]
      {
        "VIP {0} is already existing",
        "*Cause:",
        "*Action:"
      }
    },
    {"1064", new String[]
      {
        "SRVM configuration operation failed due to Oracle Cluster Registry error :",
        "*Cause:",
        "*Action:"
      }
    },
    {"1066", new String[]
      {
        "cluster database domain does not match",
        "*Cause:",
        "*Action:"
      }
    },
    {"1067", new String[]
      {
        "Failed to get environment for cluster database {0}, {1}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1068", new String[]
      {
        "Failed to get environment for instance {1} of cluster database {0}, {2}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1069", new String[]
      {
        "Failed to set environment for cluster database {0}, {1}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1070", new String[]
      {
        "Failed to set environment for instance {1} of cluster database {0}, {2}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1071", new String[]
      {
        "Failed to unset environment for cluster database {0}, {1}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1072", new String[]
      {
        "Failed to unset environment for instance {1} of cluster database {0}, {2}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1073", new String[]
      {
        "\n########## Configuration of nodeapps follows ##########\n",
        "*Cause:",
        "*Action:"
      }
    },
    {"1074", new String[]
      {
        "\n########## Configuration of vip_range follows ##########\n",
        "*Cause:",
        "*Action:"
      }
    },
    {"1075", new String[]
      {
        "Insufficient privileges for doing this operation",
        "*Cause:",
        "*Action:"
      }
    },
    {"1076", new String[]
      {
        "This command cannot run when the RAC daemons (crsd, evmd, ocssd) are running. Make sure the daemons are not running before invoking this command",
        "*Cause:",
        "*Action:"
      }
    },
    {"1077", new String[]
      {
        "Argument {0} passed to the method {1} is not valid",
        "*Cause:",
        "*Action:"
      }
    },
    {"1078", new String[]
      {
        "Database {0} of version {1} cannot be administered using current version of srvctl. Instead run srvctl from {2}",
        "*Cause: An attempt was made to access configuration of database using srvctl that was of different version than that of the database.",
        "*Action: Perform the operation using srvctl from the ORACLE_HOME mentioned in the error message."
      }
    },
    {"1079", new String[]
      {
        "Failed to initialize the Oracle Cluster Registry",
        "*Cause:",
        "*Action:"
      }
    },
    {"1080", new String[]
      {
        "Failed to set environment values as duplicate entries were found for the following names {0} ",
        "*Cause:",
        "*Action:"
      }
    },
    {"1081", new String[]
      {
        "Failed to detect cluster: {0}",
        "*Cause:",
        "*Action:"
      }
    },
    {"1082",
      new String[]
        {
          "Failed to get OCR locations",
          "*Cause: An error occurred while attempting to retrieve the OCR locations, possibly" +
            " due to missing or incorrrect OCR locations file, or incomplete OCR configuration," +
            " or due to missing or incorrect SRVM shared libraries.",
          "*Action: Verify that the Clusterware has been correctly installed and configured. Verify that the" +
            " ocr.loc file is present and readable in the appropriate location for your platform."
        }
    }

    // Dummy key means - Dummy message
    ,{"99999", new String[]
      {
        "Dummy message",
        "Cause",
        "Action"
      }
    }

  };
}
