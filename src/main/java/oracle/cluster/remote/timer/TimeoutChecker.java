package oracle.cluster.remote.timer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ops.mgmt.trace.Trace;

/**
 * This class is for internal use only. This provides basic timing facilities.
 */
public class TimeoutChecker
{
   /**
    * Used only by the no-argument constructor, so getInstance() polls for expired timers every
    * millisecond.
    */
   private static final int DEFAULT_TIMEOUT_CHECK_INTERVAL = 1;    /* The check interval is in milli seconds */
   
   private final Map<String, TimeoutInfo> m_expirationTimeMap;     /* This map contains the timeInfo's for
                                                                    * the timers, created. All the timers
                                                                    * are identified with a unique key*/
   private final MonitorThread            m_monitorThread;         /* The thread which keeps checking for
                                                                    * timeouts */
   private int                            m_timerCount;            /* Used to create a unique key for each
                                                                    * timer created */

   /**
    * Constructor.   
    */
   private TimeoutChecker()
   {
      this(DEFAULT_TIMEOUT_CHECK_INTERVAL);
   }
   
   /**
    * Constructor.   
    */
   private TimeoutChecker(int timeoutCheckInterval)
   {
      m_expirationTimeMap = new HashMap<String, TimeoutInfo>();
      m_monitorThread = new MonitorThread(timeoutCheckInterval);
      m_timerCount = 0;
   }   
   
   /**
    * This method returns an instance of TimeoutChecker 
    * @return TimeoutChecker
    */
   public static TimeoutChecker getInstance()
   {
      return new TimeoutChecker();
   }   

   /**
    * This method returns an instance of TimeoutChecker 
    * @param timeoutCheckInterval - The interval after which the monitor 
    *                               thread is kicked into check for timeouts.
    *                               This is in milli seconds.  
    * @return TimeoutChecker
    */
   public static TimeoutChecker getInstance(int timeoutCheckInterval)
   {
      return new TimeoutChecker(timeoutCheckInterval);
   }   
   
   /**
    * This method is used to create and start a new timer. 
    *  
    * @param tlListener - The TimerListener to be notified.
    *                     Upon expiry, the listener's timerExpired() 
    *                     method will get triggered.   
    * @param secondsTillExpire - After how many seconds should the timer expire.
    *                            
    * @return String - This is the key by which the newly created timer is identified.
    *                  This is needed in order to cancel the timer.   
    */
   public synchronized String createTimer(TimerListener tlListener, int secondsTillExpire)
   {
      // The counter only grows and keys are never reused, so a cancelled key cannot later match a
      // newer timer.
      ++m_timerCount;
      
      // Expiry is absolute wall-clock time. A 5-second timer created at 1000 ms expires once the
      // clock is past 6000 ms. secondsTillExpire*1000 is int arithmetic, so values above about
      // 2147483 seconds overflow before being widened to long.
      TimeoutInfo newTimeoutInfo = new TimeoutInfo
                   (
                     (System.currentTimeMillis() + secondsTillExpire*1000),
                     tlListener
                   );
      
      // Timers can be created before start(); they just sit in the map until the monitor thread
      // runs.
      m_expirationTimeMap.put(String.valueOf(m_timerCount), newTimeoutInfo);                        
      
      return (String.valueOf(m_timerCount));
   }

   /**
    * This method is used to cancel an already running timer. 
    *  
    * @param timerID - This is the key to identify the timer, which needs to be canceled. 
    *                                    
    * @return boolean - true on success and false on failure.
    *    
    */
   public synchronized boolean cancelTimer(String timerID)
   {
      // A null key never matches a timer, so it is rejected without touching the map.
      if(timerID == null) return false;

      // Returns false when the timer has already fired and been removed, so a late cancel reports
      // failure.
      return ((m_expirationTimeMap.remove(timerID))!= null);
   }
   
   /**
    * This method is used to start the Timer services. This starts the Thread, which 
    * starts checking for timeouts.   
    */
   public void start()
   {
      // Thread.start() may be called only once, so a stopped checker cannot be restarted; create a
      // new instance instead.
      m_monitorThread.start();
   }

   /**
    * This method is used to stop the Timer services. This interrupts the Monitor Thread 
    * to stop checking for timeouts.   
    */
   public void stop()
   {
      // Interrupting ends the loop whether the thread is sleeping or between checks. Timers still
      // in the map never fire.
      m_monitorThread.interrupt();
   }
   
   
   /**
    * This method is used to check if the background Thread is alive or not.   
    */
   public boolean isAlive()
   {
      return m_monitorThread.isAlive();
   }
   
   /**
    * This thread runs in background and keeps checking for timeouts.   
    * Once a timeout is over, it notifies its listeners and cleans up the internal data structures.  
    */
   private final class MonitorThread extends Thread
   {
      private final int m_timeoutCheckInterval;    /* The interval, after which the MonitorThread kicks into
                                                    * action again */
      
      private MonitorThread(int timeoutCheckInterval) 
      { 
         m_timeoutCheckInterval = timeoutCheckInterval;
      }
      
      @Override
      public void run()
      {
         Trace.out("The timeout checker started running...");
         // The flag is checked for interrupts that arrive while checkForTimeouts() is running
         // rather than during sleep.
         while(!isInterrupted())
         {
            try
            {
                Thread.sleep(m_timeoutCheckInterval);
            }
            catch(InterruptedException ie)
            {
                // Sleep clears the interrupt flag when it throws, so the loop must be left
                // explicitly here.
                break;
            }
            checkForTimeouts();
         }
         Trace.out("The timeout checker stopped running...");
      }

      /**
       * This method returns number of timers currently active. This saves the caller from fishing 
       * into the internal data structures of the Timeout checker.
       */
      public synchronized int getActiveTimers()
      {
         // Locks the MonitorThread instance, not the outer checker, so it does not exclude
         // createTimer or cancelTimer.
         return m_expirationTimeMap.size();
      }
      
      /**
       * This method checks for which timer has expired and removes the expired ones.
       */
      private void checkForTimeouts()
      {
         long       currTime;
         
         // The time is read once so every timer in a pass is compared against the same instant.
         currTime = System.currentTimeMillis();
         
         // Locks the same monitor as createTimer and cancelTimer so the map is not changed
         // mid-iteration.
         synchronized(TimeoutChecker.this)
         {
            // Find which timers have expired
            List<String> removeList = new LinkedList<String>();
            Set<String>  keys = m_expirationTimeMap.keySet();
            for(final String key : keys)
            {
              final TimeoutInfo timeoutInfo = m_expirationTimeMap.get(key);           
              // Strict comparison, so a timer fires on the first check after its expiry
              // millisecond, not on it.
              if(currTime > timeoutInfo.getExpirationTime()) 
              {
                 // Keys are collected and removed after the loop, because removing from the map
                 // while iterating its key set would break the iteration.
                 removeList.add(key);
                 
                 // Notify the timer Listener in a new thread (to prevent one blocked 
                 // listener from blocking the other
                 new Thread()
                 {
                   public void run() { timeoutInfo.getTimerListener().timerExpired(); }
                 }.start();
              }   
            }
            
            // Each expired timer is removed in the same locked pass, so it fires at most once and
            // cancelTimer then returns false.
            for(String key : removeList)
            {
               m_expirationTimeMap.remove(key);
            }
         }
         
      }
   }   

}
