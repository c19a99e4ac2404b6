package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Persistent;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

import oracle.rat.tfa.util.Output;

/**
 * This class represents the Host for various resources and other events detected 
 * by TFA agent.
 */
@Persistent
public class Host implements Serializable  {
    private static final long serialVersionUID = 58L;
    private String hostname;
	private String publicIp;
	private String privateIp;
	private String vIp;
	
	public Host()
	{
		// We will get the hostname and public IP of the local host
		try {
			// On lookup failure the error is logged and hostname and publicIp stay null.
			InetAddress addr = InetAddress.getLocalHost();
			// Get IP address and short host name
   			publicIp = addr.getHostAddress();
   		    // Keeps only the part of the name before the first dot; for example
   		    // "node1.example.com" becomes "node1".
   		    hostname = addr.getHostName().split("\\.")[0];
   		}
		catch (UnknownHostException e )
		{
			Output.print("Error in retrieving hostname: " + e.getMessage());
		}
		
	}
	
	/*
	 * Return the host name in lower case
	 */
	public String getHostname()
	{
        // A lookup that failed leaves hostname null, and callers that trim the result then throw.
        if (this.hostname != null)
		    return this.hostname.toLowerCase();        
        else
            return null;
	}
	
	public String getPublicIp()
	{	
		return this.publicIp;
	}
	
	public String getPrivateIp()
	{	
		return this.privateIp;
	}
	
	public String getVIp()
	{	
		return this.vIp;
	}
}
