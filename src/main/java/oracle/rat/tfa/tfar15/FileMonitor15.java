/*
 * Watches files and directories and streams their new content over an authenticated socket as
 * serialized objects. A constructor opens the socket, sends a hostname:transferdata line, and
 * wraps the stream in an ObjectOutputStream. That stream is held in static fields shared with
 * every watcher and listener. run loops while the static keeprunning flag is set, asking
 * get_additional_directories for configured paths that are not yet watched. It gives each plain
 * file a FileWatcher15 timer and each directory an observer with a FileAlterationListenerImpl15 on
 * the single static monitor, then restarts that monitor. On a restart, the first pass can take its
 * paths and saved per-directory state from producer_files.prop instead.
 */
package oracle.rat.tfa.tfar15;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.Vector;

import oracle.rat.tfa.TFADirectoryManager;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.receiver.RGlobal;
import oracle.rat.tfa.receiver.SetOps;
import oracle.rat.tfa.type.DirectoryMappingType;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

public class FileMonitor15 implements Runnable
{

    boolean dir_monitor = false;
    boolean file_monitor = false;

    private String topic;
    private String hosts;
    private String hostkey;
    private int port;
    private List<String> files;
    /**
     * Plain files that already have a timer; get_additional_directories removes these so a file is
     * never scheduled twice.
     */
    private final Set<String> watchedFiles = new HashSet<String>();
    /**
     * Static, so clearing it ends the run loop of every instance after its current pass. Each
     * constructor sets it back to true.
     */
    public static boolean keeprunning;
    public boolean is_restart;

    /**
     * One monitor for the whole process. Its observers are how get_additional_directories tells
     * which directories are already watched.
     */
    public static final FileAlterationMonitor monitor = new FileAlterationMonitor();
    private volatile boolean interrupted = false;
    /**
     * socket, os and oos are replaced by each constructor that connects. Watchers created
     * afterwards therefore write to the latest connection. A failed connect sets socket to null
     * but leaves os and oos as they were.
     */
    public static Socket socket = null;
    public static OutputStream os;
    public static ObjectOutputStream oos;

    public FileMonitor15() {

    }

    /**
     * The copied list is only used for the first trace count, because run replaces files on every
     * pass.
     */
    public FileMonitor15( String topic, List<String> files, int socketPort, String hostkey, boolean is_restart)
    {
	this.topic = topic;
	this.files = new ArrayList<String>( files );
        this.is_restart = is_restart;
	keeprunning = true;
	this.port = socketPort;
	this.hostkey = hostkey;
	try {
		Properties.getInstance();
		final String localKeyStore = Properties.trustStore;
		Properties.getInstance();
		final String localKeyStorePwd = Properties.trustStorePassword;
		socket = SocketManager.getAuthenticatedSocketConnectionR( this.topic, this.port, this.hostkey );
		if ( null == socket ) {
			System.out.println("Unable to connect to node"+this.topic);
			Output.printTrace("Unable to connect to node"+this.topic, 1);
		} else {
			String hostname = new Host().getHostname().trim();
			
			hostname = hostname.trim();
        		os = socket.getOutputStream();
			PrintWriter pw = new PrintWriter(os,true);
			// The text line goes out before the ObjectOutputStream is built, because that
			// constructor writes the stream header. The receiver must read the line first and then
			// the object stream.
			pw.println(hostname+":"+"transferdata");
			os.flush();
        		oos = new ObjectOutputStream(os);
        		oos.reset();
		}
	} catch (Exception e) {
		System.out.println("Error in connection..");
	}
    }
    
  /**
   * Ad hoc variant that sets up the same connection with an empty list. It then walks every
   * observer already on the shared monitor, adds its directory to files, and points each
   * listener's oos at the new stream. Existing directory watches therefore write to this
   * connection.
   */
  public FileMonitor15( String topic, int socketPort, String hostkey, boolean is_restart) // for adhoc transfer: only a connection and node details
    {
	this.topic = topic;
	this.files = new ArrayList<String>( );
        this.is_restart = is_restart;
	keeprunning = true;
	this.port = socketPort;
	this.hostkey = hostkey;
	try {
		Properties.getInstance();
		final String localKeyStore = Properties.trustStore;
		Properties.getInstance();
		final String localKeyStorePwd = Properties.trustStorePassword;
		socket = SocketManager.getAuthenticatedSocketConnectionR( this.topic, this.port, this.hostkey );
		if ( null == socket ) {
			System.out.println("Unable to connect to node"+this.topic);
			Output.printTrace("Unable to connect to node"+this.topic, 1);
		} else {
			String hostname = new Host().getHostname().trim();
			
			hostname = hostname.trim();
        		os = socket.getOutputStream();
			PrintWriter pw = new PrintWriter(os,true);
			pw.println(hostname+":"+"transferdata");
			os.flush();
        		oos = new ObjectOutputStream(os);
        		oos.reset();
		}
	} catch (Exception e) {
		System.out.println("Error in connection..");
	}
	
	// re-attach the new output stream to the listeners of already monitored directories
         for (FileAlterationObserver dirobs : monitor.getObservers()){

	 String tmp_dir = dirobs.getDirectory().getPath(); 
 	 files.add(tmp_dir);	
	 Output.printTrace("resetAndStartMonitor:adding dir "+ tmp_dir , 1);
        
	 // The raw Iterable cast assumes that every listener here is a FileAlterationListenerImpl15;
	 // any other type throws ClassCastException.
	 for (final FileAlterationListenerImpl15 listener : (Iterable<FileAlterationListenerImpl15>) (Iterable) dirobs.getListeners()) {
            Output.printTrace("listener resetAndStartMonitor:for "+ tmp_dir , 3);
            listener.oos=oos;
        }
         }
    }

    /**
     * A pass with no new paths sleeps 30 seconds. A pass with new paths stops the monitor (except
     * on the first pass), registers them and starts it again. It sleeps 30 seconds only if some
     * registration failed. The shutdown hook is added only after the loop ends.
     */
    @SuppressWarnings("deprecation")
    public void run()
    {
	Thread.currentThread().setName( "FileMonitor15" );
	int numberOfFiles = 0;
	Output.printTrace("No of Dirs/files to monitor=" + files.size(), 3);
	RGlobal.activeFAMThreads.put(this.topic+"_monitor", monitor);
	dir_monitor = true;
        // Stays 1 until monitor.start succeeds once. It controls both the stop before re-adding
        // and the use of saved restart state.
        int firstTime = 1;
        Map details_dir = null;
	while ( keeprunning ) {
     		files = get_additional_directories(); // gets only new directories
                // On the first pass of a restart, the list and each directory's saved state come
                // from producer_files.prop instead, when it holds any.
                if (is_restart && firstTime==1){
                // get_dir_details returns an empty map when the file is missing or unreadable, so
                // the list from get_additional_directories is kept.
                String filePath = Properties.tfaHome + File.separator +"internal"+File.separator+"producer_files.prop";
                details_dir=get_dir_details( new File(filePath));
		if (!details_dir.isEmpty()) {
		files = new ArrayList<String>();
		// The saved keys replace the new list rather than extend it, so only directories named in
		// the file are handled on this pass.
		files.addAll(details_dir.keySet());
		}
                }
                if ( files.size() > 0 ) {
                try { 
                if(firstTime==0){
			// start throws when the monitor is already running, so it is stopped here to let start
			// run again after the observers are added.
			monitor.stop();
			}
                }catch (Exception ex)  {
			System.out.println("File Monitor thread exception in start");
			ex.printStackTrace(System.out);
                        }
                boolean failed = false;
                for ( int index = 0 ; index < files.size() ; index ++ ) {
                    try {
                        Output.printTrace("Watching "+files.get(index), 3);
                        if(new File(files.get(index)).isFile()){
                            FileWatcher15 twa = new FileWatcher15(new File(files.get(index)), topic, oos);
                            Timer timer = new Timer();
                            RGlobal.activeThreads.put(this.topic+"_"+index, timer);
                            // The first check runs at once and then every 1000 ms; FileWatcher15
                            // sends only when the file's modification time changes.
                            timer.schedule(twa, new Date(), 1000);
                            file_monitor=true;
                            watchedFiles.add(files.get(index));
                            numberOfFiles++;
                      }
                        else {
                              int count = 0 ;
                              String dirPat = null;
                              File directory = new File( files.get(index) );
			      File[] fList = directory.listFiles();
			      // listFiles returns null for a path that is missing or unreadable, so this
			      // throws NullPointerException and the entry is marked failed. Because such a
			      // path is never registered, later passes retry it.
			      numberOfFiles = numberOfFiles + directory.listFiles().length;

                              FileAlterationObserver observer = new FileAlterationObserver( directory );
                              FileAlterationListenerImpl15 listener=null;
                        // Saved state is passed only on the first pass of a restart; a path with
                        // no entry in details_dir gets null.
                        if ( !is_restart || firstTime!=1 ) {
            			listener = new FileAlterationListenerImpl15(this.topic, FileMonitor15.oos, directory, index, null, socket, this.port, this.hostkey);
        		} else {
            			listener = new FileAlterationListenerImpl15(this.topic, FileMonitor15.oos, directory, index, (Map)details_dir.get(files.get(index)), socket, this.port, this.hostkey);
        		}
		   Output.printTrace("FileAlterationListenerImpl15: created on dir"+directory, 3);
                   listener.onStop(observer);
                   observer.addListener(listener);
                   monitor.addObserver(observer);
                   dir_monitor = true;
                   }
                    } catch (Exception e)    {
                    failed = true;
                    System.out.println("Failed to monitor "+files.get(index));
                    e.printStackTrace(System.out);
                    }
                }
                try {
                        // firstTime drops to 0 only when start succeeds, so a failed start repeats
                        // the restart handling on the next pass.
                        monitor.start();
			firstTime = 0;
               } catch (Exception ex)  {
                    System.out.println("File Monitor thread exception in start");
                    ex.printStackTrace(System.out);
               }
                if (failed) {
                try {
                        Thread.sleep( 30000 );
                } catch (InterruptedException ex) {
                        System.out.println("File Monitor thread iterrupted");
                        ex.printStackTrace(System.out);
                }
                }
                }
		else {
		try {
			Thread.sleep( 30000 );
		} catch (InterruptedException ex) {
			System.out.println("File Monitor thread iterrupted");
			ex.printStackTrace(System.out);
		}
		}
	}
        System.out.println("Starting monitor. CTRL+C to stop.");
	Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                System.out.println("Stopping monitor.");
                monitor.stop();
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }));
    }

    
    /**
     * Returns configured directory paths that have no observer or timer yet; duplicates in the mappings
     * collapse through the set.
     */
    public List<String> get_additional_directories() {
 	Iterator iter = monitor.getObservers().iterator();
	Set<String> prev_files = new HashSet<String>();
	while ( iter.hasNext() ) {
		prev_files.add( ( (FileAlterationObserver)iter.next() ).getDirectory().getPath() );
	}
        Output.printTrace("Previous startproducer:"+prev_files, 3);
        
        Vector<DirectoryMappingType> directories = new Vector<DirectoryMappingType>();
	directories = TFADirectoryManager.getDirectoryMappings();
  	List<String> directory_list = new ArrayList<String>();
  	Iterator directories_iterator = directories.iterator();
 	Set<String> new_files = new HashSet<String>();
        while ( directories_iterator.hasNext() ) {
                String file_="";
                file_="";
                file_=((DirectoryMappingType)directories_iterator.next()).directoryPath;
                Output.printTrace("Adding dir startproducer:"+file_, 3);
		directory_list.add(file_);
		new_files.add(file_);
        }
	// Plain files have timers rather than observers, so they are removed through watchedFiles. For
	// example, mappings /d1 and /f1, with /d1 observed and /f1 timed, give an empty result.
	new_files.removeAll(watchedFiles);
	Set<String> diff = SetOps.difference(new_files,prev_files);
     	Output.printTrace("directories to add:"+diff, 3);
 	return new ArrayList<String>(diff);

    }
	  
   /**
    * Parses producer_files.prop into a map from directory to (file to whole line). A line starting
    * with directory opens a section named by the text after its first '='. In each later line, the
    * part before '~' must be key=value. For example, directory=/logs/db followed by
    * f1=/logs/db/a.trc~5 gives /logs/db mapped to {a.trc's File: that whole line}.
    */
   private Map<String, Map<File,String>> get_dir_details( File filename_specified){
	  Output.printTrace(" get_dir_details called", 3);
		  
	  File file = filename_specified;
	  BufferedReader reader = null;
	  int global = 1;
	  String check = "directory";
	  String dir = null;
	  Map<File,String> map = null;
	  Map<String, Map<File, String>> hmap= new HashMap<String, Map<File, String>>();
	  try {
            String text = null;
    	    reader = new BufferedReader(new FileReader(file));

            while ((text = reader.readLine()) != null) {
		Output.printTrace("Processing line: "+text, 3);

                if ( text.startsWith(check)){

			Output.printTrace("in check:", 3);
			// global stays 1 until the first header, so a previous section is stored only if one
			// exists. A repeated header replaces the earlier section of that name.
			if ( global == 0 ) {
				hmap.put(dir,map);
			}
                	dir=text.split("=")[1].trim();
			map = new HashMap<File, String>();	
			global = 0;
		continue;	
		}
		// An entry line before any directory header, or one without a value after "=", is skipped.
		String dir_part = text.split("~")[0];
		if (map == null || dir_part.split("=").length < 2) {
			continue;
		}
		String val = dir_part.split("=")[1].trim();
		Output.printTrace("putting:"+val+" "+text, 3);
		map.put(new File(val),text);
	  }
	  // The last section has no following header, so it is stored here.
	  if (dir != null) {
	  hmap.put(dir,map);
	  }
            } catch (IOException e) {
	    		e.printStackTrace();
            } finally {
            	try {
                if (reader != null) {
                	reader.close();
                }
            } catch (IOException e) {
		e.printStackTrace();
            }
            }
              
        // After a read error, the sections completed before it are returned without the one in
        // progress.
        return hmap;
  }
}
