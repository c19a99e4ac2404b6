package oracle.cluster.remote.timer;

/**
 * This interface is used to "listen" to timer expiry events.  
 */
public interface TimerListener
{

   /**
    * 
    * This method is used to notify the listener that the timer has expired.    
    * 
    */
   void timerExpired();
}
