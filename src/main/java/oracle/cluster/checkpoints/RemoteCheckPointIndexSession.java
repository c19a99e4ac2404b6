package oracle.cluster.checkpoints;

import java.util.HashMap;

/**
 * Interface RemoteCheckPointIndexSession
 */
public interface RemoteCheckPointIndexSession
{
   /**
    * 
    * @return String
    */
   public String getRemoteNode();
   
   /**
    * 
    * @param component
    * @return remoteSession
    */
   public RemoteCheckPointSession getRemoteCheckPointSession(String component);   
   /**
    * 
    * @return HashMap
    */
   public HashMap getFailedCheckPointFiles();
   
   /**
    * 
    * @return HashMap
    */
   public HashMap getAllCheckPointFiles();
}
