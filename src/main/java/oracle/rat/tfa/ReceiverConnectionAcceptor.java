package oracle.rat.tfa;

import java.io.IOException;
import java.net.ServerSocket;

import oracle.rat.tfa.receiver.MetadataIndexer;
import oracle.rat.tfa.receiver.MetadataSearcher;
import oracle.rat.tfa.receiver.SearchJsonReceiver;
import oracle.rat.tfa.util.Output;

public class ReceiverConnectionAcceptor implements Runnable {
	
	private boolean keeprunning = true ; 
	private String node ; 
	private int port; 
	private SearchJsonReceiver sjr = null ; 
	private MetadataIndexer mi = null ; 
	private MetadataSearcher ms = null ; 
	private ServerSocket servsock = null ; 
	
	public void run () {
		Output.printTrace("ReceiverConnectionAcceptor:start server",3);
	}
	
	public void terminate() {
		
		Output.printTrace("ReceiverConnectionAcceptor:stopping server",3);
		
		// try closing the socket .. 
		if (servsock != null && !servsock.isClosed()) {
			try {
				Output.printTrace("ReceiverConnectionAcceptor:close",1);
				this.servsock.close();
			} catch (IOException e) {
				Output.printTrace("ReceiverConnectionAcceptor: Exception",1);
			}
		}
		
		Output.printTrace("ReceiverConnectionAcceptor:socket closed",1);
		
		this.keeprunning = false;
		
	}

}
