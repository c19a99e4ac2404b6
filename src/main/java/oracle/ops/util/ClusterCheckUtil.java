package oracle.ops.util;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.InvalidNodeListException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.ops.mgmt.trace.Trace;

/**
 * The checks of cluutil: -chkshare tells whether a path is shared by the given nodes, -isipv6
 * whether an address is an IPv6 address. Each prints TRUE or FALSE and returns 0, or prints the
 * error and returns 1.
 */
public class ClusterCheckUtil
{
  static final String OPT_PATH     = "path";
  static final String OPT_NODELIST = "nodelist";

  private static final String TRUE  = "TRUE";
  private static final String FALSE = "FALSE";

  /**
   * cluutil -chkshare -path <path> -nodelist <node1,node2,...>
   */
  public int executeChkShare( String[] args )
  {
    // The verb itself is accepted as a flag, and -path and -nodelist are both required, so leaving
    // either out prints the usage and returns 1.
    CmdLineParser parser = new CmdLineParser( ClusterUtil.OPT,
                                              new String[] { ClusterUtil.ISSHR },
                                              new String[] { OPT_PATH, OPT_NODELIST },
                                              new String[] {} );
    try
    {
      parser.parse( args );
      String path = parser.getParam( OPT_PATH );
      String[] nodes = ClusterUtil.getNodeListArray( parser.getParam( OPT_NODELIST ) );
      Trace.out( "Checking whether " + path + " is shared by " + Utils.getString( nodes, ClusterUtil.COMMA ) );

      boolean shared = Cluster.isSharedPath( path, nodes, Utils.getLocalNodeName() );
      // The answer goes to standard output and 0 is returned either way; 1 only means the check
      // could not be made.
      System.out.println( shared ? TRUE : FALSE );
      return 0;
    }
    catch (MissingArgumentException | ParamMissingArgumentException | UnexpectedArgumentException e)
    {
      System.err.println( e.getMessage() );
      usageChkShare();
      return 1;
    }
    catch (ClusterException | InvalidNodeListException | SharedDeviceException | UnknownHostException e)
    {
      Trace.out( e );
      System.err.println( e.getMessage() );
      return 1;
    }
  }

  /**
   * cluutil -isipv6 <address>; only an address is judged, a host name is not looked up.
   */
  public int executeChkIPv6( String[] args )
  {
    // -isipv6 is both flag and required parameter, so it takes the next argument as the address;
    // given alone it ends in MissingArgumentException.
    CmdLineParser parser = new CmdLineParser( ClusterUtil.OPT,
                                              new String[] { ClusterUtil.IS_IPV6 },
                                              new String[] { ClusterUtil.IS_IPV6 },
                                              new String[] {} );
    try
    {
      parser.parse( args );
      String address = parser.getParam( ClusterUtil.IS_IPV6 );
      boolean isIPv6 = false;
      // an IPv6 address holds a colon; InetAddress parses such a string without a lookup
      if (address.indexOf( ':' ) >= 0)
      {
        isIPv6 = InetAddress.getByName( address ) instanceof Inet6Address;
      }
      System.out.println( isIPv6 ? TRUE : FALSE );
      return 0;
    }
    catch (MissingArgumentException | ParamMissingArgumentException | UnexpectedArgumentException e)
    {
      System.err.println( e.getMessage() );
      usageChkIPv6();
      return 1;
    }
    catch (UnknownHostException e)
    {
      // A string with a colon that neither parses nor resolves ends here with 1, not FALSE.
      Trace.out( e );
      System.err.println( e.getMessage() );
      return 1;
    }
  }

  public static void usageChkShare()
  {
    System.out.println( "\nchkshare args:\n\t" + ClusterUtil.OPT + OPT_PATH + " <path> "
                        + ClusterUtil.OPT + OPT_NODELIST + " <node1,node2,...>" );
  }

  public static void usageChkIPv6()
  {
    System.out.println( "\nisipv6 args:\n\t<ip_address>" );
  }
}
