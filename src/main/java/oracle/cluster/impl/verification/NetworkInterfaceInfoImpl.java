package oracle.cluster.impl.verification;

import java.net.InetAddress;

import oracle.cluster.verification.NetworkInterfaceInfo;

/**
 * Represents the information about one NetworkInterface.
 */
public class NetworkInterfaceInfoImpl implements NetworkInterfaceInfo
{
   /*
    * name of the network interface
    */
   private String m_interfaceName;

   /*
    * address of the network interface
    */
   private InetAddress m_inetAddress;


   /**
    * Despite its name this is an ordinary void method, not a constructor.
    */
   public void NetworkInterfaceInfo()
   {
      //no-arguments will not be used
   }

   /**
    * Holds one interface name and address together with the node it belongs to; none of the
    * arguments are checked.
    */
   public NetworkInterfaceInfoImpl(String interfaceName, InetAddress inetAddress, String nodeName)
   {
      this.m_inetAddress = inetAddress;
      this.m_interfaceName = interfaceName;
      this.m_nodeName = nodeName;
   }

   public void setInterfaceName(String interfaceName)
   {
       this.m_interfaceName =interfaceName;
   }

   public String getInterfaceName()
   {
       return m_interfaceName;
   }

   public void setInetAddress(InetAddress inetAddress)
   {
      this.m_inetAddress = inetAddress;
   }


   public InetAddress getInetAddress()
   {
      return m_inetAddress;
   }

   /** name of the node to which the interfaces belong */  
   private String m_nodeName;

   public void setnodeName(String nodeName)
   {
      this.m_nodeName = nodeName;
   }

   public String getnodeName()
   {
      return m_nodeName;
   }

}
