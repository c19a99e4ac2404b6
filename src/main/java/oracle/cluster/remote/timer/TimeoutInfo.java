package oracle.cluster.remote.timer;

/**
 * This class is for internal use only. This holds a timeInfo for each of the timers created.
 */
public class TimeoutInfo
{

   /**
    * Absolute time in milliseconds since the epoch, as produced by System.currentTimeMillis().
    */
   private final long          m_expirationTime;    /* The time at which this timer 
                                                    * is supposed to expire */
   private final TimerListener m_tlListener;        /* This listener will receive 
                                                     * the timeout notification */
    
   /**
    * Constructor.
    * @param expirationTime
    * @param timerListener
    */
   protected TimeoutInfo(long expirationTime, TimerListener timerListener)
   {
      // Both fields are final, so a timer's expiry and listener are fixed once it is created.
      m_expirationTime = expirationTime;
      m_tlListener = timerListener;
   }

   /**
    * This method returns the expiration time.
    * @return long 
    */
   protected long getExpirationTime()
   {
      return m_expirationTime;
   }

   /**
    * This method returns the TimerListener associated with this timer.
    * @return TimerListener - This method returns the TimerListener, which 
    *                         needs to be notified once the timer has expired.
    */
   protected TimerListener getTimerListener()
   {
      // May be null if the creator passed null; the notifying thread then fails without affecting
      // other timers.
      return m_tlListener;
   }
  
}
