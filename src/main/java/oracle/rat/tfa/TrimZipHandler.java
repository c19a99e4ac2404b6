/*
 * Gathers critical log events into timed batches and turns each batch into stored
 * diagnostic-collection requests. run waits a configured time, then keeps pulling events from the
 * Global.criticalEvents queue while they arrive close together. processEvents groups the gathered
 * list into solitary events and composite lists by their timestamp gaps. fireTrimZips builds a
 * time window, component set and argument string for each group, may send mail, and stores an
 * Action per group. The wait-time fields set in run also drive the grouping thresholds, and the
 * isNotify and isClusterwide flags carry over from one group to the next.
 */
package oracle.rat.tfa;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.db.DataAccessor.FileEntityDA;
import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Collection;
import oracle.rat.tfa.entity.EventMapEntity;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Notification;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.StringUtil;

/**
 * Runs as its own thread, one batch per instance; a run that finishes normally ends by calling
 * Global.setTrimzipHandlerThread(null).
 */
public class TrimZipHandler extends Thread
{
  /**
   * Initial wait before the batch is read, and also the largest gap in seconds that keeps
   * consecutive events in one composite group; run replaces the default with
   * Global.getMinTimeForAutoDiagCollection().
   */
  private long zip_min_wait_time = 5*60; // seconds
  /**
   * Pause in seconds between checks for more queued events, and in processEvents the allowed gap
   * after the shifted reference time; run raises it from 30 to 300 when the first event is at
   * least 30 minutes old, and that value then also applies to the grouping.
   */
  private long zip_event_check_time = 30; // seconds
  /**
   * Upper bound in seconds on how far past the first event run keeps absorbing queued events in
   * the recent-event path, and on how far a later event may lie after lastTimestamp in
   * processEvents.
   */
  private long zip_max_wait_time = 10*60; // seconds
  /**
   * Raised by fireTrimZips once any handled event asks for notification; nothing here clears it,
   * so later groups of the same batch also send mail.
   */
  private boolean isNotify = false;
  /**
   * Raised once any handled event is cluster-wide; collections then target all nodes and running
   * auto collections are checked for overlap. Like isNotify it is not cleared between groups.
   */
  private boolean isClusterwide = false;
  /**
   * Static, so every handler instance shares it; each new collection id takes a second later than
   * the one before.
   */
  private static long lastCollectionSecond = 0; // of the last collection id given

  @Override
  public void run()
  {
     try
     {
      this.zip_min_wait_time = Global.getMinTimeForAutoDiagCollection();

      Output out= new Output();
      // The log shows whole minutes by integer division, so a wait of 450 seconds is reported as
      // 7.
      LogFile.writeLog("Sleeping for " + zip_min_wait_time/60 + " minutes to collect events");
      Thread.sleep(zip_min_wait_time *1000); // zip_min_wait_time seconds

      // The batch starts from this list and absorbed events are appended to it; get(0) below needs
      // it to hold at least one event.
      List<EventMapEntity> criticalEvents = Global.getCriticalEvents();

      Output.printTrace("Getting all critical events now : " + criticalEvents.size(), 3 );
       
      boolean isFirstEventOld = false;

      EventMapEntity firstEvent = criticalEvents.get(0);
      Output.printTrace("First event at : " + firstEvent.getTimestamp(), 3);
      Calendar now = Calendar.getInstance();

      // A first event at least 30 minutes old marks the batch as old: the check interval widens to
      // 5 minutes and the old-event loop below is used.
      if ( now.getTimeInMillis() - firstEvent.getTimestamp().getTime() >= 30*60*1000L )
      {
           /* Event is older than 30 minutes */
           zip_event_check_time = 5*60;
           isFirstEventOld = true;
      }
 
      Output.printTrace("Sleeping for " + zip_event_check_time + " seconds to check for more events", 3);
      Thread.sleep(zip_event_check_time *1000); // zip_event_check_time seconds

      boolean canRelax = true;

      // Further events are absorbed only when the Global.criticalEvents queue still holds entries
      // after the check wait.
      if ( Global.criticalEvents.size() > 0)
      {
        if ( isFirstEventOld == true )
        {
          // Old-event path: poll one queued event per pass while the newest gathered event is
          // still 30 minutes or more in the past; a recent newest event or an empty queue ends the
          // loop, and each absorbed event is followed by a full check-interval sleep.
          while ( canRelax == true )
          {
            Date lastEventGotTime = criticalEvents.get(criticalEvents.size() - 1).getTimestamp();
          
            if ( (Calendar.getInstance().getTimeInMillis() - lastEventGotTime.getTime()) < 30*60*1000L )
            {
              canRelax = false;
              break;
            }
            else
            {
              if ( Global.criticalEvents.size() > 0)
              {
                /* There are more critical events in the queue */
                /* Collect them as well for this ZIP collection */

                EventMapEntity tempEvent = Global.criticalEvents.poll();

                Output.printTrace("Adding this critical event : " + tempEvent.getTimestamp(), 3);
 
                criticalEvents.add(tempEvent);

                Output.printTrace("Sleeping for " + zip_event_check_time + " seconds to check for more events", 3);
             
                Thread.sleep(zip_event_check_time *1000);
              }
              else
              {
                canRelax = false;
              }
            }
          }
        }
        else
        {
          /* Event is not old */
          /* Canrelax is true */
          /* But should not wait beyond zip_max_wait_time */

          long initialDiff = Global.criticalEvents.peek().getTimestamp().getTime() - firstEvent.getTimestamp().getTime();

          // initialDiff is the span in milliseconds from the first event to the queue head; a head
          // 4 minutes later gives 240000, within the default 600-second limit, so the loop below
          // runs.
          Output.printTrace("initial diff in minutes : " + initialDiff/60000, 3);    
 
          // Recent-event path: absorb the queue head while it lies no more than
          // zip_event_check_time seconds after the newest gathered event, and stop once the head
          // is more than zip_max_wait_time past the first event or the queue is empty.
          while ( canRelax == true && initialDiff <= zip_max_wait_time*1000 )
          {

            Output.printTrace("diff in minutes: " + initialDiff/60000, 3);
            Date lastEventGotTime = criticalEvents.get(criticalEvents.size() - 1).getTimestamp();

            /* There are more critical events in the queue */
            /* Collect them as well for this ZIP collection */
            if ( Global.criticalEvents.size()  > 0 )
            {
              // Gap in seconds between the waiting head and the newest gathered event; events 20
              // seconds apart give 20, within the default 30, so the head is absorbed.
              long diff = (Global.criticalEvents.peek().getTimestamp().getTime() - lastEventGotTime.getTime())/1000;

              if(diff<=zip_event_check_time)
              {
                EventMapEntity tempEvent = Global.criticalEvents.poll();

                Output.printTrace("Adding this critical event : " + tempEvent.getTimestamp(), 3);

                criticalEvents.add(tempEvent);
    
                Output.printTrace("Sleeping for " + zip_event_check_time + " seconds to check for more events" , 3);
                Thread.sleep(zip_event_check_time *1000);
              }
             else
              {
                /* If the peek time is more than threshold, we stop as well */
                canRelax = false;
              }
            }
           else
           {
            canRelax = false;
           }
          /* since more events are being added to the queue, the inital diff in min will keep increasing */
          EventMapEntity nextEvent = Global.criticalEvents.peek();
          // The span is recomputed from the new queue head so the loop condition follows how far
          // the batch has spread; with an empty queue the old value stays and the next size check
          // ends the loop.
          if ( nextEvent != null )
          {
            initialDiff = nextEvent.getTimestamp().getTime() - firstEvent.getTimestamp().getTime();
          }
        }
      }  

     }  

      Output.printTrace("Out of while loop, now we can process events", 3 );
     
      // Grouping and firing start only after all waiting is over, on the gathered list in the
      // order it was built.
      processEvents(criticalEvents);
 
      Output.printTrace("Done processing events", 3);

      // Reached only when no sleep was interrupted; an InterruptedException skips this call and
      // just prints the stack trace.
      Global.setTrimzipHandlerThread( null );
    }
  catch (InterruptedException e )
  {
    e.printStackTrace();
  }
}

/**
 * Walks the events in list order and builds processedEvents, whose entries are either one
 * EventMapEntity or a List of them for a composite group. append is a two-state switch: in state 1
 * an event within zip_min_wait_time seconds of lastTimestamp joins the last entry; otherwise state
 * 2 shifts the reference by the minimum wait and joins only events less than zip_event_check_time
 * past it and within zip_max_wait_time of lastTimestamp, else it starts a new solitary entry and
 * returns to state 1.
 */
private void processEvents(List<EventMapEntity> criticalEvents)
{
  LinkedList<Object> processedEvents = null;
  Date currEnd = null;
  Date lastTimestamp = null;
  int  append = 1;
  for(int i=0;i<criticalEvents.size();i++)
  {

      Output.printTrace("Processing event " + criticalEvents.get(i).getStr() + " at .... " + criticalEvents.get(i).getTimestamp() , 3);   
      EventMapEntity event1 = criticalEvents.get(i);

      if(event1==null)
       {
         continue;
       }

      Date time1 = event1.getTimestamp();

      // The first event always opens a solitary entry and sets the reference time for the events
      // after it.
      if ( processedEvents == null )
      {
        /* Very First event, start right here */

        Output.printTrace("Adding the first event to processedEvents : " + event1.getTimestamp() , 3);
        processedEvents = new LinkedList<Object>();
      
        processedEvents.add(event1);
  
        lastTimestamp = event1.getTimestamp();
      }
      else
      {
        // temp_time starts at lastTimestamp on every pass; only the pass that switches to state 2
        // moves it forward by the minimum wait.
        Date temp_time = lastTimestamp;
        long time_diff = 0;

        if ( append == 1 ) // same composite event
        {
          time_diff   = (time1.getTime()-temp_time.getTime())/1000;

          // Example with the defaults 300, 30 and 600 seconds: events at 0 s and 100 s merge here
          // into one composite list, and lastTimestamp moves to 100 s.
          if ( time_diff <= zip_min_wait_time /*in seconds*/ )
          {
            Output.printTrace("Creating a composite event at " + time1 , 3);
           
            List<EventMapEntity> compositeEvents = new ArrayList<EventMapEntity>();

            // The previous entry is unwrapped, whether a single event or a list, so a group stays
            // one flat list of events instead of nested lists.
            Object pEvent = processedEvents.removeLast();
        
            if ( pEvent != null )
            {
              if (pEvent instanceof List)
              {
                compositeEvents.addAll((List<EventMapEntity>) pEvent);
              }
              else
              {
                compositeEvents.add((EventMapEntity) pEvent);
              }
            }

            compositeEvents.add(event1);

            lastTimestamp = event1.getTimestamp();

            processedEvents.add(compositeEvents);
          }
         else
         {
          // Switching to state 2 falls straight into the state-2 check below in this same pass,
          // with the reference moved to lastTimestamp plus the minimum wait.
          append = 2;

          Calendar tempTime = Calendar.getInstance();
          tempTime.setTime(temp_time);
      
          // Adds whole minutes, so a minimum wait that is not a multiple of 60 seconds is cut
          // down, e.g. 450 seconds adds 7 minutes.
          tempTime.add(Calendar.MINUTE, (int)(zip_min_wait_time/60)); // zip_min_wait_time is in seconds
          
          temp_time = tempTime.getTime();

          Output.printTrace("Added " + (int)(zip_min_wait_time/60) + " min to timestamp of last event in processedEvents : " + temp_time, 3);      
         }
        }

        if ( append == 2 ) // new composite event
        {
          // Continuing the example: the reference becomes 100 s plus 5 minutes, i.e. 400 s, so an
          // event at 410 s gives 10 s, under 30, and lies 310 s after lastTimestamp, within 600,
          // so it joins the group; an event at 500 s gives 100 s and starts a new solitary entry.
          time_diff   = (time1.getTime()-temp_time.getTime())/1000;
          
          // On a later pass still in state 2 no shift is applied, since state-2 merges leave
          // lastTimestamp alone; an event at 420 s against a lastTimestamp of 100 s gives 320 s
          // and starts a new entry.
          if ( ( time_diff < zip_event_check_time  ) && ((time1.getTime() - lastTimestamp.getTime())/1000 <= zip_max_wait_time ) )
          {
            Output.printTrace("Creating a composite event at : " + time1 , 3);
   
            List<EventMapEntity> compositeEvents = new ArrayList<EventMapEntity>();

            Object pEvent = processedEvents.removeLast();
    
            if ( pEvent != null )
            {
                if (pEvent instanceof List)
                {
                   compositeEvents.addAll((List<EventMapEntity>)pEvent);
                }
                else
                {
                  compositeEvents.add((EventMapEntity) pEvent);
                }
            }

            compositeEvents.add(event1);

            processedEvents.add(compositeEvents);
            currEnd   = time1;
          }
         else
         {
          // Returning to state 1 with a fresh lastTimestamp lets the following events group around
          // this one.
          append = 1;
      
          processedEvents.add(event1);

          lastTimestamp = event1.getTimestamp();
         }
        }

      }
  }
   
   /* We have all compsite events in place now */

   if (Global.allowZips == true)
   {
     // Only here are the groups handed on; with allowZips false they are built but no event is
     // stored and no collection is requested.
     fireTrimZips(processedEvents);
   }

}

/**
 * Handles each processedEvents entry in turn: collects per-event metadata, marks and stores each
 * event, derives the collection window from trim buffers, then builds the collection arguments,
 * may mail notices, and stores a startdiagcollection Action. The node name and date format are
 * shared by all entries, while the trim maxima and metadata list are reset at the top of each
 * entry.
 */
private void fireTrimZips(LinkedList<Object> processedEvents)
{

  Date eventMinTimestamp = null;

  Date startDate = null;
  Date endDate   = null;
  // Used for the zip and tag names; dashes are later replaced with underscores, so the text has
  // the shape year_month_dayThour_minute_second.
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH_mm_ss");
  String nodeName = (new Host()).getHostname().trim();
  
  long maxStartTrim = 0;
  long maxEndTrim   = 0;

  for (Object event : processedEvents)
  {  
    List<Map> metadata = new ArrayList<Map>();

    maxStartTrim = 0;
    maxEndTrim   = 0;

    eventMinTimestamp = null;
    List<EventMapEntity> compositeEvents = null;

    Map eMap = null;
    EventMapEntity pEvent = null;
    FileEntity fe = null;
    String criEvent = "";
    if ( event instanceof List)
    {
     
      compositeEvents =  (List<EventMapEntity>) event; 
      // sort the composite events by their natural order
       
      for (EventMapEntity cEvent1: compositeEvents )
      {
        Output.printTrace("compositeEvents: " + cEvent1.getTimestamp(), 3);
      }
 
      // The TreeSet iterates in EventMapEntity's natural order, and events that compare as equal
      // are kept once, so such a duplicate adds no metadata and is not marked or stored here.
      Set<EventMapEntity> sortedEvents = new TreeSet(compositeEvents);

      Iterator<EventMapEntity> it =  sortedEvents.iterator();
      int eventsCounter = 0;

      while ( it.hasNext() )
      {
        EventMapEntity cEvent = it.next();
  
        if (cEvent == null || cEvent.getTimestamp()==null)
          continue;
      
        // The file entity comes from the pIdx index keyed by the event's file name; host,
        // database, instance, component and alsoCollectFor are taken from it, not from the event.
        fe = (new FileEntityDA()).pIdx.get(cEvent.getFileName());
        // The group window uses the largest start and end buffers of its members; buffers of 10
        // and 20 minutes give a 20-minute lead for the whole group.
        maxStartTrim = getMax(maxStartTrim, cEvent.getEventStartTrimBuffer() );
        maxEndTrim   = getMax(maxEndTrim, cEvent.getEventEndTrimBuffer() );

        eMap = new HashMap();
        eMap.put("str", cEvent.getStr() );
        eMap.put("timestamp", cEvent.getTimestamp() );
        eMap.put("searchString", cEvent.getSearchString() );
        eMap.put("fileName", cEvent.getFileName() );
        eMap.put("host",fe.getHostname());
        eMap.put("database",fe.getDatabase());
        eMap.put("instance",fe.getInstance());
        eMap.put("component",fe.getComponent());
        eMap.put("alsoCollectFor",fe.getAlsoCollectFor());
        
        if (cEvent.getExtraComponents()!=null && cEvent.getExtraComponents().size()>0)
         eMap.put("extraFilesToCollect", cEvent.getExtraComponents());
        eMap.put("requestClient", "TFAScanning");
        eMap.put("collectionType", "auto");
        metadata.add(eMap);
        
        
        // The flags are only ever raised here, so one notifying or cluster-wide member is enough
        // for this group and for every later group.
        if ( isNotify == false || isClusterwide == false )
        {
           if ( cEvent.isNotify() == true )
           {
             isNotify = true;
           }
           if (cEvent.isClusterwide() == true )
           {
              isClusterwide = true;
           }
        }
          
        Output.printTrace("compositeEvent " + cEvent.getSearchString() + " " + cEvent.getFileName() + " " + cEvent.getTimestamp() , 3);
        Output.printTrace("compositeEvent " + eventsCounter++ + " timestamp : " + cEvent.getStr(), 3);

        // Each event is stamped with the current time, its process status is set to false, and it
        // is persisted before the collection request is built.
        cEvent.setProcessTime(new Date());
        cEvent.setProcessStatus(false);
        cEvent.store();
      }

      // The window is anchored at the first event of the list as gathered, not the first of the
      // sorted set; buffers are subtracted from and added to milliseconds, so an anchor at 12:00
      // with a start buffer of 600000 starts at 11:50.
      eventMinTimestamp = compositeEvents.get(0).getTimestamp();

      long startDateTime = eventMinTimestamp.getTime() - maxStartTrim;
      Calendar tempCal = Calendar.getInstance();
      tempCal.setTimeInMillis(startDateTime);
      startDate = tempCal.getTime();
      tempCal.setTimeInMillis(eventMinTimestamp.getTime() + maxEndTrim);
      endDate   = tempCal.getTime(); 

      // With real-time firing, a group whose anchor lies within the last 30 minutes gets its end
      // moved to now, in place of anchor plus end buffer.
      if ( Global.fireZipsInRT == true )
      {
        if ( eventMinTimestamp.getTime() > ((Calendar.getInstance()).getTimeInMillis()-30*60*1000) )
          endDate = (Calendar.getInstance()).getTime();
      }

      eventMinTimestamp = compositeEvents.get(0).getTimestamp();

    }
    else
    {
      // Solitary path: the same window, metadata, flag and store steps as a composite group, using
      // only this event's own buffers.
      LogFile.writeLog("Solitary Event : " + ((EventMapEntity)event).getTimestamp() );

      long temp1 = ((EventMapEntity)event).getEventStartTrimBuffer();
      long temp2 = ((EventMapEntity)event).getEventEndTrimBuffer();

      eventMinTimestamp = ((EventMapEntity)event).getTimestamp();

      long startDateTime = eventMinTimestamp.getTime() - temp1;

      Calendar tempCal = Calendar.getInstance();
      tempCal.setTimeInMillis(startDateTime);
      startDate = tempCal.getTime();
      tempCal.setTimeInMillis(eventMinTimestamp.getTime() + temp2);
      endDate   = tempCal.getTime();

      if ( Global.fireZipsInRT == true )
      {
        if ( eventMinTimestamp.getTime() > ((Calendar.getInstance()).getTimeInMillis()-30*60*1000) )
          endDate = (Calendar.getInstance()).getTime();
      }

      fe = (new FileEntityDA()).pIdx.get(((EventMapEntity)(event)).getFileName());
      
      eMap = new HashMap();
      eMap.put("str", ((EventMapEntity)event).getStr() );
      eMap.put("timestamp", ((EventMapEntity)event).getTimestamp() );
      eMap.put("searchString", ((EventMapEntity)event).getSearchString() );
      eMap.put("fileName", ((EventMapEntity)event).getFileName() );
      eMap.put("host",fe.getHostname());
      eMap.put("database",fe.getDatabase());
      eMap.put("instance", fe.getInstance());
      eMap.put("component",fe.getComponent());
      eMap.put("alsoCollectFor",fe.getAlsoCollectFor());
      
      if (((EventMapEntity)(event)).getExtraComponents()!=null && ((EventMapEntity)(event)).getExtraComponents().size()>0)
         eMap.put("extraFilesToCollect", ((EventMapEntity)event).getExtraComponents());
      eMap.put("requestClient", "TFAScanning");
      eMap.put("collectionType", "auto");
      metadata.add(eMap);
 
      if ( isNotify == false || isClusterwide == false )
      {
        if ( ((EventMapEntity)event).isNotify() == true )
        {
           isNotify = true;
        }
        if (((EventMapEntity)event).isClusterwide() == true )
        {
              isClusterwide = true;
        }
      }

      ((EventMapEntity)(event)).setProcessTime(new Date());
      ((EventMapEntity)(event)).setProcessStatus(false);
      ((EventMapEntity)(event)).store();
    }

    Output.printTrace("Firing trim zip with start : " + startDate + " and end : " + endDate, 3);

    // The zip name comes from the anchor event's time, while the tag below comes from the window
    // start.
    String collectionsDirName = sdf.format(eventMinTimestamp).replaceAll("-", "_");

    // Both window ends go into the arguments as MMM/dd/yyyy HH:mm:ss; endDate is set on both paths
    // above, so endDateString is filled in.
    String startDateString = new SimpleDateFormat("MMM/dd/yyyy HH:mm:ss").format(startDate);
    String endDateString = null;

    if ( endDate != null )
    {
       endDateString = new SimpleDateFormat("MMM/dd/yyyy HH:mm:ss").format(endDate);
    }

    String tagName="collection_"+sdf.format(startDate).replaceAll("-", "_") +"_node_"+  nodeName;

    // Each collection gets its own id: this second, or the next one after the last id given.
    lastCollectionSecond = Math.max(System.currentTimeMillis() / 1000, lastCollectionSecond + 1);
    // The reserved second is formatted as a 14-digit yyyyMMddHHmmss id, used for -logid and at the
    // start of eventString.
    String collectionId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(lastCollectionSecond * 1000));

    String trimZipArgs = "";

    Set<String> compsToCollect = new HashSet<String>();

    Set<String> dbs = new HashSet<String>();
    // Components are lowercased so repeats across events collapse in the set; RDBMS entries also
    // record their trimmed database name, and each event's extra components are added too.
    for ( Map eM: metadata )
    {
      String compName = (String) eM.get("component");
      if ( compName.equalsIgnoreCase("RDBMS") )
      {
        dbs.add(((String)eM.get("database")).trim());
      }
      compsToCollect.add(compName.toLowerCase());
      List<String> el = (List<String>) eM.get("extraFilesToCollect");
      if (el != null )
      {
        for ( String s : el )
        {
          compsToCollect.add(s.toLowerCase());
        }
      }
    }

    Output.printTrace("Components to collect : " + compsToCollect, 3);

    String nodeString=" -node local"; 

    boolean startCollection = true;

    if( isClusterwide )
    {
      // Cluster-wide collections target all nodes, and a running auto collection that covers the
      // same components can make this one unnecessary.
      nodeString=" -node all -copy";

      /* Check if autocollect is not running for all the components to collect */
      List<String> runningAutoColls = Action.getRunningAutoCollections();

      LogFile.writeLog("RunningAutoCollections: " + runningAutoColls);

      for ( String zipName: runningAutoColls )
      {
        Collection tempZipColl = CollectionManager.getCollection(zipName);
        
        Output.printTrace("Current Components to collect : " + compsToCollect, 1);
        Output.printTrace("Running autocollection components : " + tempZipColl.getComponentList(), 1);
       
        // Only a running collection whose component list holds every component needed here can
        // stand in for this collection.
        boolean contains = tempZipColl.getComponentList().containsAll(compsToCollect);

        if ( contains == true )
        {
          Output.printTrace("current end time: " + endDate.getTime(), 3);
          Output.printTrace("current start time: " + startDate.getTime(), 3);
          // The cutoff lies 80% of the way through the new window; a window from 0 to 100 minutes
          // gives 80 minutes, and a running collection ending at 85 minutes covers it, so this
          // entry is skipped.
          double diff = (endDate.getTime() - startDate.getTime())*.80;
          Output.printTrace("cutoff range: " + diff, 3);
          long timeCutoff = startDate.getTime() + (long)diff;
          Output.printTrace("cutoff: " + timeCutoff, 1);
          Output.printTrace("Previous end time: " + tempZipColl.getEndTime().getTime(), 1);

          if ( tempZipColl.getEndTime().getTime() >= timeCutoff )
          {
           startCollection = false;
           LogFile.writeLog("Ignoring AutoCollect");
           break;
          }
        }
      }
    }

    // This skips only this entry, so entries after this one in processedEvents are still
    // fired.
    if ( startCollection == false )
    {
      continue;
    }

    // Argument order: window, zip name, node selection, tag, log id, then one flag per component.
    trimZipArgs = " -from " + startDateString + " -to " + endDateString + " -z " + collectionsDirName+".zip" + nodeString + " -tag " + tagName + " -logid " + collectionId;

    for (String comp : compsToCollect )
    {
      // RDBMS adds a -database list before its own flag: each gathered database followed by a
      // comma, or all when no database name was gathered.
      if ( comp.equalsIgnoreCase("rdbms") )
      {
        if(dbs.size() > 0 )
        {
          trimZipArgs += " -database " ;
          for ( String db : dbs )
          {
            trimZipArgs +=  db + "," ;
          }
        }
        else
        {
          trimZipArgs += " -database all";
        }
      }

      // HashSet iteration order sets the order of the component flags, so it can differ between
      // runs.
      trimZipArgs += " -" + comp;
    }

    String eventString = collectionId+StringUtil.getReplacementFor(nodeName);

    // The argument string and the event id are joined by a colon into the command stored with the
    // Action.
    String finalCommand = trimZipArgs + ":"+eventString;

    LogFile.writeLog("Args for trim zip : " + finalCommand);

    if(isNotify)
    {
       String notifyTo = Global.notificationAddress;
       String subject="TFA Event Notification from " + nodeName;
       String body="";
       // The body grows with each metadata entry, so a mail to a file owner carries the events up
       // to and including that owner's file, while the mail to notificationAddress carries all of
       // them.
       for ( Map eM: metadata )
       {
         body+="Event: " +eM.get("searchString")+"\n";
         body+="Event time: " + eM.get("timestamp")+"\n\n";
         body+="File containing event: " +eM.get("fileName")+"\n\n";
         body+="String containing event: " +eM.get("str")+"\n\n";
         String collDir = RepositoryManager.getInstance().getDirectory();
         body+="Logs will be collected at: "+ collDir + File.separator + tagName;

         try {
            Path path = Paths.get((String)eM.get("fileName"));
            // The owner of the event's log file is mapped to an address through
            // Global.userAddresses; owners with no entry get no mail, and any exception here is
            // swallowed so the next entry and the Action still go ahead.
            String owner = Files.getOwner(path).getName();
            String userAddr = Global.userAddresses.get(owner);

            LogFile.writeLog("File Owner: " + owner + " User Address: " + userAddr);

            if ( userAddr != null )
            {
               Notification mail = new Notification("tfa@localhost.com", userAddr, null, null, subject, body);
               mail.sendMail();
            }

         } catch (Exception e) {
              // fail silently
         }
       }

       // The configured address gets one mail per group, after the per-owner mails.
       if (notifyTo != null )
       {
         Notification mail = new Notification("tfa@localhost.com", notifyTo, null, null, subject, body);
         mail.sendMail();
       }
    }
    // Each group that was not skipped ends here as one stored startdiagcollection Action carrying
    // its metadata list.
    Action actionObj = new Action("startdiagcollection", nodeName, "TFAScanning", finalCommand);
    actionObj.setMetadata(metadata);
    Output.printTrace("Metadata : " + metadata, 3);
    actionObj.store();
  }
}

/**
 * Returns the larger of two longs, boxed as Long; a tie returns the first, and getMax(5, 9) gives
 * 9.
 */
private Long getMax(long tempMax1, long tempMax2)
{
  Long t1 = new Long(tempMax1);
  Long t2 = new Long(tempMax2);

  if ( t1.compareTo(t2) >= 0 )
    return tempMax1;
   
  return tempMax2;
}

}
