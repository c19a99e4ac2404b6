package oracle.cluster.checkpoints;

import java.util.List;

/**
 * Interface RemoteCheckPointSession 
 */
public interface RemoteCheckPointSession
{
   /**
    * 
    * @return String
    */
   public String getRemoteNode();
   /**
    * 
    * @return list
    */
   public List getAllFailedCheckPoints();
   
   /**
    * 
    * @return CheckPoint
    */
   public CheckPoint getLastFailedCheckPoint();
}
