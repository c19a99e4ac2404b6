/*
 * Routes trace messages either to the inherited logger, when tracing is on, or into an in-memory
 * diagnostic buffer, when tracing is off and diagnostics are on. The buffer is written to a
 * per-session file only when the current call stack shows a serious exception that reaches code
 * outside the buffered packages. Static flags set from system properties at class load and changed
 * by the toggle methods hold the tracing, diagnostic and native/JNI trace state that every
 * instance shares. writeInternal decides per message, bufferedWrite stores it and caps minor
 * messages, and logDiagnosticMessages goes through isLoggingNeeded to writeDiagnosticLog, which
 * drains the buffer into the file that getDiagnosticsFile resolves once and caches.
 */
package oracle.cluster.impl.logger;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.impl.common.cnative.ClusterNative;
import oracle.cluster.logger.FileOutput;
import oracle.cluster.logger.SRVLevel;
import oracle.cluster.logger.TraceLogger;
import oracle.cluster.resources.PrCgMsgID;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.InvalidPathException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * <p>
 *  Wrapper to provide an easy interface for setting trace levels  on-the-fly and
 *  assist in formatting trace information
 */
public class TraceLoggerImpl extends SRVLoggerImpl implements TraceLogger
{
   
    /**
     * Used to join the cached diagnostic directory and the srvm-<timestamp>.trc file name.
     */
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");
    /**
     * bufferedWrite looks for this tag anywhere in a message to keep it out of the minor-message
     * cap.
     */
    private static final String MAJOR_EVENT_TAG = "[MAJOR EVENT] ";
    private static String s_currentProcessID = ManagementFactory.getRuntimeMXBean().getName();
    /**
     * Per-instance list of exact class names; writeInternal skips leading stack frames of these
     * classes so that the header names the real caller.
     */
    private List    m_skipClassList = new ArrayList();
    //List of messages and its level
    private static Queue<TraceMessageData> s_MinorMsgQueue = new ConcurrentLinkedQueue<TraceMessageData>();
    /**
     * Holds every buffered message, major and minor, in arrival order until writeDiagnosticLog
     * drains it; s_MinorMsgQueue holds only the minor ones so the oldest can be found and evicted
     * from both queues.
     */
    private static Queue<TraceMessageData> s_DiagDataQueue = new ConcurrentLinkedQueue<TraceMessageData>();
    
    private static boolean          s_bTraceEnabled   =     false; // Is Printing on file
    private static boolean          s_bDiagEnabled    =     false; // Is diagnostic buffering on
    private static boolean          s_bDiagFileReady    =     false;
    /**
     * Number of minor messages currently buffered; bufferedWrite changes it under m_syncObject and
     * writeDiagnosticLog resets it to zero after a dump.
     */
    private static int              s_minorCnt  = 0;
    /**
     * The cap is checked after each add, so at 299 buffered minor messages the next add reaches
     * 300 and evicts the oldest, and at most 299 are kept between adds.
     */
    private static final int        MAX_MINOR_ALLOWED  = 300;
    /**
     * Static and shared by all instances; each constructor call appends its entries again, so
     * duplicates can build up, which does not change matching.
     */
    private static List <String>    m_pkgToBufferList = new ArrayList<String>();
    /**
     * Matched the same way as the buffer list, by case-insensitive substring of a class name.
     */
    private static List <String>    m_pkgToSkipList = new ArrayList<String>();
    
    
   //Native Diag controls
    private enum NTFlags{
        /**
         * Records which native trace kinds were explicitly requested; disableNativeDiagBuffering
         * keeps a boolean flag on only when its kind is in apiTraceSet.
         */
        Native,
        JNI,
        NativeCSS,
        NativeOCR,
        NativeCRS;
    }
    /**
     * Set from the TRACING.ENABLED system property; the constructor consumes it, turning on
     * s_bTraceEnabled and clearing it, so only the first instance created sees it.
     */
    private static boolean     s_bTraceSetupNeeded =    false;
    /**
     * Kinds of native tracing requested; the boolean flags below can be turned on without a
     * matching entry, and stopping diagnostics drops those.
     */
    private static EnumSet <NTFlags> apiTraceSet =      EnumSet.noneOf(NTFlags.class);
    private static boolean          s_bNativeTraceEnabled     =    false;
    private static boolean          s_bJNITraceEnabled     =    false;
    private static boolean          s_bNativeCSSTraceEnabled     =    false;
    private static boolean          s_bNativeOCRTraceEnabled   =    false;
    private static boolean          s_bNativeCRSTraceEnabled   =    false;
   
    /**
     * Boolean.getBoolean is true only when the property exists and equals "true", ignoring case;
     * an unset property leaves the flag false.
     */
    static 
    {
        s_bTraceSetupNeeded     =     Boolean.getBoolean("TRACING.ENABLED");
        //Identify if user requested dynamic tracing
        s_bNativeTraceEnabled   =     Boolean.getBoolean("NATIVETRACING.ENABLED");
        if (s_bNativeTraceEnabled)
            apiTraceSet.add(NTFlags.Native);
        s_bJNITraceEnabled   =     Boolean.getBoolean("JNITRACING.ENABLED");
        if (s_bJNITraceEnabled)
            apiTraceSet.add(NTFlags.JNI);
    }
    
    /**
     * Guards the counter and queue updates in bufferedWrite; it is an instance field, so it
     * serializes only calls made through the same instance.
     */
    private final Object       m_syncObject = new Object();
    
    //The dump directory and the session time stamp identify the diagnostic
    //file used throughout the session
    private static String          s_sessionDiagFilePath   =   null;
    /**
     * Computed once at class load, so every dump in this JVM goes to the same srvm-<timestamp>.trc
     * name; the kk pattern gives hours 1 to 24.
     */
    private static final String     s_timeStamp =  new SimpleDateFormat("yyyyMMdd_kkmmss").format(new Date());
    /**
     * Created lazily by setUID; a thread that never called setUID gets null here and falls back to
     * s_uid_helper.
     */
    private static ThreadLocal<Integer>     s_uid      = null;
    private static int              s_uid_helper      = 0;
    
    

    /**
     * Initializes construction of the TraceLoggerImpl object
     */
    public TraceLoggerImpl()
    {
        // The logger registers itself with Trace before any tracing or diagnostics setup runs.
        Trace.setTraceLogger(this);
        // Native Tracing and Diagnostics are mutually exclusive.
        // Either tracing is enabled or diagnostics is started 
        if (s_bTraceSetupNeeded && s_bNativeTraceEnabled) {
            //We currently enable all tracing for Native Code.
            enableNativeTrace();
        } else if (!s_bTraceSetupNeeded) {
             // When tracing was requested without native tracing, neither branch runs and
             // diagnostics are not started.
             startDiagnostics();
        }       
        // Internal
        addClassToSkip("oracle.ops.mgmt.trace.Trace");
        // These are the logging layers themselves; skipping them lets the header show the frame
        // that asked to log.
        addClassToSkip("oracle.cluster.impl.logger.TraceLoggerImpl");
        addClassToSkip("oracle.cluster.impl.logger.SRVLoggerImpl");
        
        // Messages whose call stack reaches these packages are buffered for diagnostics when
        // tracing is off.
        addPkgToBufferMessages("oracle.ops.mgmt");
        addPkgToBufferMessages("oracle.cluster");
        // A stack frame from this package stops buffering in writeInternal and stops the dump in
        // isLoggingNeeded.
        addPackageToSkip("oracle.ops.opsctl");
        // Done last, so the earlier branches still saw tracing as off; later instances find the
        // setup flag cleared.
        if (s_bTraceSetupNeeded) {
            s_bTraceEnabled = true;
            s_bTraceSetupNeeded = false;
        }
    }

    /**
     * Returns true if Tracing is enabled
     */
    public boolean isTraceEnabled()
    {
        return s_bTraceEnabled;
    }

    /**
    * Returns true if Native Tracing is enabled
    */
    public boolean isNativeTraceEnabled()
    {
      return s_bNativeTraceEnabled;
    }
        
    /**
     * Returns true if JNI Tracing is enabled
     */
    public boolean isJNITraceEnabled()
    {
        return s_bJNITraceEnabled;
    }
        
    /**
     * Returns true if CRS Native Tracing is enabled
     */
    public boolean isCRSNativeTraceEnabled()
    {
        return s_bNativeCRSTraceEnabled;
    }  
        
    /**
     * To dynamically enable/disable tracing on specified CMD line tools 
     */
    public void traceEnabled(boolean bState)
    {
        // The flag is set first because startDiagnostics returns at once while tracing is on;
        // setting it to false first lets diagnostics restart.
        s_bTraceEnabled = bState;       
        Trace.internalTraceEnabled(bState);
        // Level 5 is what convertToTraceLevel returns for DEBUG_LEVEL.
        Trace.internalSetTraceLevel(5);
        if (bState) {
            // Disable Diagnostics now
            stopDiagnostics();
            Trace.setTraceLogger();
        } else {
            // Start Diagnostics buffering in java
            startDiagnostics();
        }
       
    }
       
    /**
     * To dynamically enable\disable native tracing
     */
    public void nativeTraceEnabled(boolean bState)
    {     
        
        // Repeated calls with the current state do nothing.
        if ( s_bNativeTraceEnabled == bState )    return ;
        
        s_bNativeTraceEnabled   =   bState;
        if ( bState ){
            // enableNativeTrace returns without adding flags or loading the native library while
            // diagnostics buffering is on, though the boolean is already true.
            enableNativeTrace();
        } else {
            // Explicitly Disable Native Tracing
            s_bNativeTraceEnabled       = s_bNativeCSSTraceEnabled = 
            s_bNativeCRSTraceEnabled    = s_bNativeOCRTraceEnabled = s_bJNITraceEnabled =  false;
            apiTraceSet.remove(NTFlags.Native);
            apiTraceSet.remove(NTFlags.JNI);
            apiTraceSet.remove(NTFlags.NativeCRS);
            apiTraceSet.remove(NTFlags.NativeOCR);
            apiTraceSet.remove(NTFlags.NativeCSS);
        }
    }
    
    
    /**
     * Changes only the flag and its set entry; no native library call is made, and keeping the
     * entry lets the flag survive disableNativeDiagBuffering.
     */
    public void JNITraceEnabled(boolean bState)
    {     
        if ( s_bJNITraceEnabled == bState )    return ;
        
        if ( bState ){
            //Enable JNI Tracing
            apiTraceSet.add(NTFlags.JNI);
        } else {
            apiTraceSet.remove(NTFlags.JNI);
        }
        s_bJNITraceEnabled   =   bState;
    }
    
    
    /**
     * Enabling CSS tracing also turns on Native and JNI tracing, then loads the native library
     * before calling the CSS trace setup.
     */
    @SuppressWarnings("static-access")
    public void CSSTraceEnabled(boolean bState)
    {     
        if ( s_bNativeCSSTraceEnabled == bState )    return ;
        
        if ( bState ){
            s_bNativeTraceEnabled   = true;
            apiTraceSet.add(NTFlags.Native); 
            s_bJNITraceEnabled      = true;
            apiTraceSet.add(NTFlags.JNI); 
            s_bNativeCSSTraceEnabled= true;
            apiTraceSet.add(NTFlags.NativeCSS);
            
            NativeSystem ns = new SystemFactory().CreateSystem();
            try {
            ns.loadSRVMHASNativeLibrary();
        }
        catch(NativeException ne)
        {
            // If the library fails to load, the flags stay on and the CSS setup is not called.
            return ;
        }
            ClusterNative.setupCSSNativeTrace();
        } else {
            // Disabling tears down only CSS tracing; Native and JNI stay on.
            ClusterNative.unsetupCSSNativeTrace();
            s_bNativeCSSTraceEnabled   = false;
            apiTraceSet.remove(NTFlags.NativeCSS);
        }
    }   
    
   
    /**
     * Only flags and set entries change here; unlike CSSTraceEnabled, no native call is made.
     */
    public void CRSTraceEnabled(boolean bState)
    {    
        if ( s_bNativeCRSTraceEnabled == bState )    return ;
        
        if ( bState ){
            s_bNativeTraceEnabled   = true;
            s_bNativeCRSTraceEnabled = true;
            s_bJNITraceEnabled = true;
            
            apiTraceSet.add(NTFlags.Native);  
            apiTraceSet.add(NTFlags.JNI);   
            apiTraceSet.add(NTFlags.NativeCRS);
        } else {        
            apiTraceSet.remove(NTFlags.NativeCRS);
            s_bNativeCRSTraceEnabled   = false;  
        }
    }   
    
    /**
     * Always throws, whatever the argument.
     */
    public void OCRTraceEnabled(boolean bState) throws Exception
    {   
    throw new Exception("Not Implemented");
    }
    
    private static void enableNativeTrace(){
        //Whatever the Tracing type, since we do not have any kind of 
        //filtering in native code, we need to flush everything
        if (s_bDiagEnabled)     
            return ;
        
        // All five kinds go into the set so that disableNativeDiagBuffering keeps every native
        // flag on.
        apiTraceSet.add(NTFlags.Native);    
        apiTraceSet.add(NTFlags.JNI);  
        apiTraceSet.add(NTFlags.NativeCRS);
        apiTraceSet.add(NTFlags.NativeOCR);
        apiTraceSet.add(NTFlags.NativeCSS);
        setupNativeTracing(); 
    }
    
    /**
     * Turns every native boolean on, then loads the native library and sets up CSS tracing; a
     * NativeException is dropped and leaves the booleans true.
     */
    @SuppressWarnings("static-access")
    private static void setupNativeTracing() {
        //Whatever the Tracing type, since we do not have any kind of 
        //filtering in native code, we need to flush everything
         s_bNativeCSSTraceEnabled = true;
        s_bNativeTraceEnabled   = s_bNativeCSSTraceEnabled =
            s_bNativeCRSTraceEnabled = s_bNativeOCRTraceEnabled = s_bJNITraceEnabled = true;
            
        NativeSystem ns = new SystemFactory().CreateSystem();
        try{
            ns.loadSRVMHASNativeLibrary();
        
            ClusterNative.setupCSSNativeTrace();
        }
        catch(NativeException ne)
        {
        }
    }   

    
    /**
     * Same switch as traceEnabled but leaves Trace's own enable flag and level untouched.
     */
    public void traceLoggerEnabled(boolean bState)
    {
        s_bTraceEnabled = bState;
        if (bState) {
            stopDiagnostics();
        } else {
            startDiagnostics();
        }
       
    }

    /**
     * Every write overload ends in writeInternal; those without a level use DEBUG_LEVEL.
     */
    public void write(String msg, boolean noHeader){
     writeInternal(SRVLevel.DEBUG_LEVEL, msg, noHeader);
    }
    /**
     * <p>
     * Writes the message at debug level
     * 
     * @param   msg
     */
    public void write(String msg)
    {      
     writeInternal(SRVLevel.DEBUG_LEVEL, msg, false);
    }

    /**
     * <p>
     * Delegates the call including full trace when exception occurs
     *  
     */
    public void write(Exception exp)
    {      
        // With tracing on, the exception goes to the superclass as it is.
        if (s_bTraceEnabled) {
            super.write(exp);
            return;
        }
        // Otherwise the printed stack trace becomes a debug message so it can be buffered; a null
        // exception is ignored.
        if (exp !=null) {
            StringWriter sw = new StringWriter();
            exp.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            
            writeInternal(SRVLevel.DEBUG_LEVEL, exceptionAsString, false);
        }
    }

    public void write(boolean isMajor, String msg)
    {
     write(isMajor, msg, false);
    }
    /**
     * <p>
     * Writes the message, tagged as a major event if isMajor is true
     * and the message is not empty
     * 
     * @param   isMajor
     * @param   msg
     */
    public void write(boolean isMajor, String msg, boolean noHeader)
    {
        StringBuilder sb = new StringBuilder();

        // Non-major messages are passed on even when null or empty; a major one with null or empty
        // text is dropped. For example, write(true, "disk full") sends "[MAJOR EVENT] disk full".
        if (!isMajor)
          writeInternal(SRVLevel.DEBUG_LEVEL, msg, noHeader); 
        else if ((msg != null) && (!"".equals(msg))){
            sb.append(MAJOR_EVENT_TAG);
            sb.append(msg);
            writeInternal(SRVLevel.DEBUG_LEVEL, sb.toString(), noHeader);
        }
    }

    public void write(Level level, String msg)
    {
     writeInternal(level, msg, false);
    }

    /**
     * <p>
     * Writes the message at the given level
     * 
     * @param   level
     * @param   msg
     * @param   noHeader
     */
    public void write(Level level, String msg, boolean noHeader)
    {
      writeInternal(level, msg, noHeader);
    }

    /**
     * <p>
     * Prefixes the message with the trace header, buffers it for diagnostics
     * and writes it to the logger if tracing is enabled
     * 
     * @param   level
     * @param   msg
     * @param   noHeader
     */
    private void writeInternal(Level level, String msg, boolean noHeader) {
        boolean isBuffered = false;
      // The Throwable captures the current call stack, with this method at index 0, for both the
      // package checks and the header.
      Throwable thTrace = new Throwable();
        StackTraceElement[] elements = thTrace.getStackTrace();
        // A VM may return no frames; then nothing is logged or buffered.
        if (elements.length == 0) {
         return;
        }

      // With tracing and diagnostics both off, the message is dropped.
      if (!s_bTraceEnabled) {
         if (!s_bDiagEnabled)    return;
         
         // Walks from the outermost frame inward, stopping before index 0; the first frame
         // matching either list decides, so an outer frame in a skipped package drops the message
         // even if inner frames are in buffered packages.
         for (int i = elements.length-1; i> 0; --i) {
            if (isSRVMSkippedPkg(elements[i].getClassName())) {
                   return;
            }
            if (isSRVMBufferedPkg(elements[i].getClassName())) {
                isBuffered = true;
                break;
            }
         }
      }
      // Buffered messages always get the header, ignoring noHeader; traced messages get it unless
      // noHeader is true.
      if ((s_bTraceEnabled && !noHeader) || (isBuffered)) {
                StringBuilder tracePrefix = new StringBuilder();
                DateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss.SSS z ");

                // A UID of 0 means none was set, and the tag is left out.
                int currentUID = getUID();
                if (currentUID != 0) {
                    tracePrefix.append("[UID:" + currentUID + "] ");   
                }
                tracePrefix.append("[" + Thread.currentThread().getName() +  "] "
                + "[" + sdf.format(new Date()) + "] " );
                
                int numFramesToSkip = 0;

                // Skips leading frames whose class is exactly in m_skipClassList.
                while (numFramesToSkip < elements.length && m_skipClassList.contains(elements[numFramesToSkip].getClassName())) {
                    numFramesToSkip++;
                }
                // If every frame was skipped, the last frame is used so the index stays in range.
                if(numFramesToSkip == elements.length){
                    numFramesToSkip = numFramesToSkip-1 ;
                }
                StackTraceElement stElem = elements[numFramesToSkip];
                String trace_info_line = stElem.toString();
                // For "oracle.cluster.impl.Foo.bar(Foo.java:12)" this gives "oracle.cluster.impl",
                // the class name shortens to "Foo", and the header ends "[Foo.bar:12]  " before
                // the message.
                String packageName = extractPackageName(trace_info_line);
                String className = stElem.getClassName();
                tracePrefix
                    .append("["
                    + (className.length() > packageName.length() ? className
                            .substring(packageName.length() + 1) : className)
                    + "."
                    + ((stElem.isNativeMethod()) ? "Native" : (stElem
                            .getMethodName() + ":" + stElem
                            .getLineNumber())) + "]  ")
                    .append(msg);

            msg =  tracePrefix.toString();
        }
        // isBuffered is only set while tracing is off, so a message is either buffered or traced,
        // never both.
        if (isBuffered){
            bufferedWrite(level, msg);
        }
      if (s_bTraceEnabled) {
         super.write(level, msg);
      }
    }

    /**
     * Sets only the flag; unlike start/stopDiagnostics it changes no levels or native flags.
     */
    public static void diagnosticsEnabled(boolean state){
        s_bDiagEnabled = state;  
    }
    
    public boolean logDiagnosticMessages()
    {
        // Returns false only when diagnostics are active and the stack shows no dump is needed;
        // true does not mean anything was written.
        if (s_bTraceEnabled || !s_bDiagEnabled)   return true;
        if (!isLoggingNeeded())     return false;
        writeDiagnosticLog();
        return true;
    }
    
        /**
         * Synchronized on the class, so only one dump runs at a time.
         */
        private static synchronized void writeDiagnosticLog()
        {
            final boolean isAppend = true;
            final boolean isSavePreviousLog= false;
            // Size limit, file count and append mode are passed straight to FileOutput.
            final int maxLogOutputSize    = 1024*1024*10; // 10MB
            final int maxLogOutputFiles   = 10 ;
            final String DIAG_MARKER = "-----------------------------";
            
            String sessionDiagFile = getDiagnosticsFile();
            
            // Nothing is written and the queues are kept when the buffer is empty, diagnostics are
            // off or no file path could be resolved.
            if (s_DiagDataQueue.isEmpty() || !s_bDiagEnabled || sessionDiagFile == null) {
                return;
            }

            DateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss.SSS z ");
            String diagDumpTimeStamp = sdf.format(new Date());
            
            FileOutput fout = null;
            
            try {
                fout = new FileOutput(sessionDiagFile, maxLogOutputSize, maxLogOutputFiles, isAppend, isSavePreviousLog);
                LogRecord lr;
                TraceMessageData data = null;
                lr =  new 
                    LogRecord(SRVLevel.INFORMATION_LEVEL, DIAG_MARKER+" Diagnostic Message START "+
                            diagDumpTimeStamp + DIAG_MARKER);
                fout.print(lr);
                    
                // Polls until the queue is empty, so messages added during the loop are written
                // too; a null poll means another thread drained it first.
                do  {
                   data = s_DiagDataQueue.poll();
                   if (data != null){
                       lr = new LogRecord(data.getLevel(), data.getMessage());
                       fout.print(lr);
                   }
                }while (!s_DiagDataQueue.isEmpty());
                
                 lr =  new LogRecord(SRVLevel.INFORMATION_LEVEL, "Relevant Stack Frame :");
                 fout.print(lr);
               StringWriter st = new StringWriter();
               // Records the call stack at the point of the dump after the buffered messages.
               new Throwable().printStackTrace(new PrintWriter(st));
                 lr =  new LogRecord(SRVLevel.INFORMATION_LEVEL, st.toString());
                 fout.print(lr);
                 
                 lr =  new 
                     LogRecord(SRVLevel.INFORMATION_LEVEL, DIAG_MARKER+" Diagnostic Message  END"+
                             diagDumpTimeStamp + DIAG_MARKER);
                 fout.print(lr);
                        
                 // The minor queue and counter are reset to match the drained diagnostic queue.
                 s_MinorMsgQueue.clear();
                 s_minorCnt = 0;
                 // Is necessary as otherwise last few lines are not flushed
                 fout.flush();
                 
            }
            catch (Exception e){
                // Do not propagate any error while logging. 
            } finally {
               // Any error while writing is swallowed, and the file is still closed.
               if (fout != null)
                    fout.close();
                
            }
        }
        /*
         * This functions returns the newest or last exception frame
         */
        private static int getLastExceptionFrame(StackTraceElement[] elements){
            
            // Scans from the innermost frame outward and returns the outermost frame whose class
            // DiagnosticsUtil.isExceptionSerious accepts, or -1 when none is found, a frame of
            // this class follows a match, or an unaccepted class ending in "Exception" appears.
            String fullClassName;
            int interestedFrame = -1;
            for (int i = 0; i < elements.length; i++ )
            {
                fullClassName = elements[i].getClassName();
                if (fullClassName.contains("TraceLoggerImpl")) { 
                    if (interestedFrame != -1) return -1;
                }else if (DiagnosticsUtil.isExceptionSerious(fullClassName)){
                    interestedFrame = i;
                } else if (fullClassName.endsWith("Exception"))
                    return -1;
            }
            return interestedFrame;
        }
        
        /**
         * Creates the ThreadLocal on first use; the UID applies only to the calling thread.
         */
        public void setUID(int uid){
                if (s_uid == null)   s_uid = new ThreadLocal<Integer>();
                s_uid.set(uid);
        }
             
        /**
         * Shared by all threads; used for any thread with no UID of its own.
         */
        public void setHelperUID(int uid){
                s_uid_helper = uid;
        } 
        
        /**
         * Thread-local UID first, else the shared helper value.
         */
        public int getUID(){
            if (s_uid != null)     {
                if (s_uid.get() != null) {
                    return s_uid.get();
                }
            }
            return s_uid_helper;
        }

        public static boolean isLoggingNeeded() {
            String curExceptionName = null;
            Throwable steTrace  = new Throwable();
            StackTraceElement[] elements = steTrace.getStackTrace();            
            String fullClassName;
            int srvmExpFrame;
            
         // A stack shorter than four frames cannot hold the logger frames, an exception frame and
         // a caller, so no dump is needed.
         if (elements.length < 4)
            return false;   
            
         srvmExpFrame = getLastExceptionFrame(elements);
            if ( srvmExpFrame == -1 ) return false;
            //Just verify whether the invoker function throws this exception 
         fullClassName = elements[srvmExpFrame].getClassName();
         // Simple name of the exception class, compared with the simple names of declared
         // exceptions.
         curExceptionName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
         
         // A frame in a skipped package anywhere outside the exception frame cancels the dump.
         for (int k = (elements.length-1) ; k >  srvmExpFrame ; --k) {
             if (isSRVMSkippedPkg(elements[k].getClassName())){
                return false;   
             }
         }
         
         // Walking outward from the exception's caller: the first frame outside the buffered
         // packages means the exception reached other code, so dump; a serious exception class
         // replaces the tracked name; a buffered method that does not declare the tracked
         // exception ends the check with no dump. If every frame is buffered, no dump.
         for ( int i = srvmExpFrame+1 ; i <  elements.length ; ++i ){
             fullClassName = elements[i].getClassName();
            if (!isSRVMBufferedPkg(fullClassName)) {
                return true;
            } else if (DiagnosticsUtil.isExceptionSerious (fullClassName)) {
                curExceptionName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
            } else if (!isCallerExceptionTypeSame(elements[i],curExceptionName))
                return false;
         }
         return false;
        }

        /**
         * Case-insensitive substring match, not a prefix check, so a listed package matches
         * anywhere in the name; an empty list gives false.
         */
        private static boolean isSRVMSkippedPkg(String fullClassName){
            boolean isSkipped = false;
            Iterator it= m_pkgToSkipList.iterator();
            while( it.hasNext()){
                String pkg = (String)it.next();
                isSkipped = fullClassName.toLowerCase().contains(pkg.toLowerCase());
                if ( isSkipped ) return isSkipped;
            }
            return isSkipped;
        }
        
        /**
         * Same matching as isSRVMSkippedPkg against the buffer list.
         */
        private static boolean isSRVMBufferedPkg(String fullClassName){;
            boolean isMonitored = false;
            Iterator itr = m_pkgToBufferList.iterator();
            while( itr.hasNext()) {
                String bufferedpkg = (String)itr.next();
                isMonitored = fullClassName.toLowerCase().contains(bufferedpkg.toLowerCase());
                if ( isMonitored ) return isMonitored;
            }
            return isMonitored;
        }
        
        /**
         * Buffered messages stay queued.
         */
        private void stopDiagnostics(){
            s_bDiagEnabled = false;
            disableNativeDiagBuffering();
        }
        
        /**
         * Does nothing while tracing is on; otherwise sets DEBUG on the superclass and level 5 on
         * Trace and enables JNI tracing through JNITraceEnabled, so JNI is in apiTraceSet and
         * survives a later stopDiagnostics.
         */
        private void startDiagnostics (){
            if(s_bTraceEnabled)     return;
            super.setLevel(SRVLevel.DEBUG_LEVEL);
            Trace.internalSetTraceLevel(convertToTraceLevel(SRVLevel.DEBUG_LEVEL));
            // Enable Dynamic JNI Tracing by default
            JNITraceEnabled(true);
            s_bDiagEnabled = true;
        }
        /**
         * Keeps each native flag only if its kind was explicitly added to apiTraceSet.
         */
        private static void disableNativeDiagBuffering() {
            // Disable Native tracing, if not set earlier
            if ( !apiTraceSet.contains(NTFlags.Native))
              s_bNativeTraceEnabled = false;
            if ( !apiTraceSet.contains(NTFlags.NativeCRS))
              s_bNativeCRSTraceEnabled = false;
            if ( !apiTraceSet.contains(NTFlags.NativeOCR))
              s_bNativeOCRTraceEnabled = false;
            if ( !apiTraceSet.contains(NTFlags.NativeCSS))
              s_bNativeCSSTraceEnabled = false;
            if ( !apiTraceSet.contains(NTFlags.JNI))
              s_bJNITraceEnabled = false;
        }

    
    /**
     * Returns the cached directory joined with srvm-<timestamp>.trc when present; otherwise
     * resolves, checks and caches the directory, returning null on any failure.
     */
    private static String getDiagnosticsFile (){
        String baseDir = null;
          String logDir = null;
          String localNode=null;

         if (s_sessionDiagFilePath != null) {
             return (s_sessionDiagFilePath+FILE_SEPARATOR+"srvm-"+s_timeStamp+".trc");
         }
                ClusterwareInfo cwi = new ClusterwareInfo();
                try {
                    // If the base directory lookup fails, the installer scratch path property is
                    // used instead.
                    baseDir = cwi.getCRSHomeOracleBase(new Version());
                } catch (Exception e) {
                }
                if (baseDir == null){
                    logDir = System.getProperty("oracle.installer.scratchPath");
                } else {
                    try {
                        localNode = Utils.getLocalNodeName();
                    } catch (UnknownHostException e) {
                        return null;
                    }
                    // The path is <base>/crsdata/<local node>/trace/srvm.
                    logDir = baseDir + File.separator + "crsdata" +  File.separator +
                         localNode + File.separator + "trace" + FILE_SEPARATOR + "srvm";           
                }
          
          if (logDir == null)   return null;
          
          ClusterCmd cmd = new ClusterCmd();
          File fLogDir = new File(logDir);
          try {
                // An existing directory must be writable; a missing one is created on the local
                // node with mode 775.
                if (fLogDir.exists() == true) {
                      if (!cmd.isDirWritable(logDir))
                              return null;
                } else {
                          // In the scratch-path branch the node name is not yet known.
                          if (localNode == null) 
                          localNode = Utils.getLocalNodeName();
                                  
                          String[] nodeList = {localNode};
                          if (!cmd.createDirWithPermissionsOnNodes(nodeList,logDir, "775"))
                              return null;
                }
          } catch (Exception  e) {
              return null;
          } 
          // Cached only after success, so failed lookups are retried on the next call.
          s_sessionDiagFilePath = logDir;
        return (s_sessionDiagFilePath+FILE_SEPARATOR+"srvm-"+s_timeStamp+".trc");
    }

    /**
     * <p>
     * Set the location of the Diagnostic Log
     *          This location will be used by logDiagnosticsData API
     * @param   pathName  Path name to write the log
     * @exception    InvalidPathException
     */
    public void setDiagnosticsLogPath(String pathName)
                                    throws InvalidPathException
    {
        // Null or empty paths are rejected before any file system check.
        if (pathName == null || "".equals(pathName)) {
            throw new InvalidPathException(MessageBundle.getMessageBundle("Prkc").getMessage("1179", 
                                           true, new String [] {"pathName"}));   
        } else {
            File dirPath = new File(pathName);
            ClusterCmd cmd = new ClusterCmd();
            try {
                // The path must be an existing, writable directory.
                if (!dirPath.isDirectory())
                    throw new InvalidPathException(MessageBundle.getMessageBundle("Prkc")
                                .getMessage("1152", true, new String [] {pathName})); 
                if (!cmd.isDirWritable(pathName)) {
                    MessageBundle.getMessageBundle(PrCgMsgID.facility);
                    throw new InvalidPathException(MessageBundle.getMessage(
                            PrCgMsgID.NON_WRITABLE_PATH, true, pathName));
                }
            } catch (SecurityException se) {
                throw new InvalidPathException(se.getMessage());
            } catch (ClusterException ce) {
                throw new InvalidPathException(ce.getMessage());
            }
            
            // The canonical path is preferred; the absolute path is used if resolving it fails.
            String actualPath;
            try {
                actualPath = dirPath.getCanonicalPath();
            } catch (IOException e) {
                actualPath = dirPath.getAbsolutePath();
            }
            // Replaces the cached directory; getDiagnosticsFile uses it without further checks,
            // with the same session file name.
            s_sessionDiagFilePath = actualPath;
        }
    }
    
    //given an exception and calling method, find out the exceptions
    //declared by these methods 
    private static boolean isCallerExceptionTypeSame (StackTraceElement element,
                                                String curExceptionName)
    {

        // Loads the frame's class by name and checks the first declared method with the frame's
        // method name; the order of getDeclaredMethods is not specified, so with overloads any one
        // may be checked.
        String callingMethod = element.getMethodName();
        try {
            Class callerClass = Class.forName(element.getClassName());
            Method[] allMethods = callerClass.getDeclaredMethods();
            for ( Method m : allMethods ) {
                if ( !m.getName().equals(callingMethod))  continue;
                Class[] exceptionTypes =  m.getExceptionTypes();
                for (int j = 0; j < exceptionTypes.length; j++){
                    String exceptionName = exceptionTypes[j].getName();
                    exceptionName = exceptionName.substring(exceptionName.lastIndexOf('.') + 1);
                    // Compared by simple name, so exceptions with the same simple name in
                    // different packages match.
                    if (curExceptionName.equals(exceptionName)) {
                        return true;
                    }
                }
                return false;
            }
            // Methods inherited and not declared in the class give false, as does any error
            // loading the class.
            return false;
        } catch (Throwable anyErrorOrException) {
        }
       return false;   
    }
    
    /*
     * Call this function from any place where message buffering is needed.
     * Only the most recent minor messages are kept.
     */
    private void bufferedWrite(Level level, String msg){
        // The stored text is trimmed.
        TraceMessageData msgData = new TraceMessageData(level, msg.trim());

        // Major events are not counted and are never evicted.
        if (msg.contains(MAJOR_EVENT_TAG)){
             s_DiagDataQueue.add(msgData);
        }else {
            synchronized(m_syncObject){
              s_minorCnt++;
              s_DiagDataQueue.add(msgData);
              s_MinorMsgQueue.add(msgData);
              // Once the count reaches the cap, the oldest minor message is removed from both
              // queues and the count drops back by one.
              if (s_minorCnt >= MAX_MINOR_ALLOWED) {
                msgData = s_MinorMsgQueue.poll();
                if (msgData != null)
                  s_DiagDataQueue.remove(msgData);
                --s_minorCnt;
              }
            }//synchronized
        } //else
    } // bufferedWrite

    /*
     * Use this function to add a package which needs to be skipped.
     * Frames from this package stop diagnostic buffering and logging.
     */
    public void addPackageToSkip(String pkgName){
        m_pkgToSkipList.add(pkgName);
    }

    /*
     * Add the entire java package to let all the messages from that java pkg 
     * also be logged to disk file. Usually pkgName can be ops.mgmt.
     * Once added, cannot be removed
     */
    public void addPkgToBufferMessages( String pkgName) {
        m_pkgToBufferList.add(pkgName);
    }
    /**
     * Exact class names, checked only when choosing the header frame.
     */
    public void addClassToSkip(String className) {
        m_skipClassList.add(className);
    }
    /*
     * Get the package name corresponding to stack frame only
     */ 
    private static String extractPackageName( String name)
    {
        
        // Treats the last four dot-separated tokens as class, method plus file name, file
        // extension plus line number, and keeps the rest. For "a.b.C.m(C.java:5)" there are 5
        // tokens, the loop adds "a." and the result is "a.b".
        String packageName = null;
        StringTokenizer st = new StringTokenizer(name,".");
        int count= st.countTokens();
        StringBuffer buf = new StringBuffer();
        String newtoken = null;
        for(int i=0;i<count-4; i ++)
        {
            newtoken = st.nextToken();
            buf.append(newtoken+".");
        }
        newtoken = st.nextToken();
        buf.append(newtoken);
        packageName = buf.toString();
        return packageName;
    }
    
    
    /*
     * Internal Function to map the supported SRVLevel to Native-Trace levels
     */

    public  int convertToTraceLevel (SRVLevel loggerLevel){
        // Unmatched levels map to 5, the DEBUG value; comparison is by intValue, so any Level with
        // an equal int value matches.
        int level = 5;
        int intValue = loggerLevel.intValue();
        
        if (intValue == SRVLevel.CODE_TRACE.intValue()){
            level =  1;
        } else if (intValue == SRVLevel.ENTRY_EXIT.intValue()){
            level = 2;
        } else if (intValue == SRVLevel.DEVELOPER_LEVEL.intValue()){
            level = 3;
        } else if (intValue == SRVLevel.ADMIN_LEVEL.intValue()){
            level = 4;
        } else if (intValue == SRVLevel.DEBUG_LEVEL.intValue()){
            level = 5;
        } else if (intValue == SRVLevel.INFORMATION_LEVEL.intValue()){
            level = 8;
        } else if (intValue == SRVLevel.WARNING_LEVEL.intValue()) {
            level = 12;
        } else if (intValue == SRVLevel.ERROR_LEVEL.intValue()){
            level = 15;
        } else if (intValue == SRVLevel.CRITICAL_LEVEL.intValue()){
            level = 16;
        }
        return level;
    }
    /*
     * Internal Function to map Native-Trace levels to the supported SRVLevel
     */
    private SRVLevel convertToSRVLevel (int level){
        // Inverse of convertToTraceLevel; unknown numbers map to DEBUG_LEVEL, so 7 becomes
        // DEBUG_LEVEL and converts back to 5.
        if (level == 1){
            return SRVLevel.CODE_TRACE ;
        } else if (level == 2){
            return  SRVLevel.ENTRY_EXIT ;
        } else if (level == 3) {
            return SRVLevel.DEVELOPER_LEVEL ;
        } else if (level == 4) {
            return SRVLevel.ADMIN_LEVEL ;
        } else if (level == 5) {
            return SRVLevel.DEBUG_LEVEL ;
        } else if (level == 8){
            return SRVLevel.INFORMATION_LEVEL ;
        } else if (level == 12){
            return SRVLevel.WARNING_LEVEL ;
        } else if (level == 15){
            return SRVLevel.ERROR_LEVEL ;
        } else if (level == 16){
            return SRVLevel.CRITICAL_LEVEL ;
        }
        // default
        return SRVLevel.DEBUG_LEVEL ;
    }
    /**
     * Sets the level from a Native-Trace level.
     */
    public void setLevel(int level)
    {
        // Native trace numbers such as 8 become INFORMATION_LEVEL.
        setLevel(convertToSRVLevel(level));
    }

    public void setLevel(SRVLevel level)
    {
        // Keeps the superclass level and the Trace level in step.
        super.setLevel(level);
        Trace.internalSetTraceLevel(convertToTraceLevel(level));
    }
    
   public void traceLoggerSetLevel(SRVLevel level)
   {
      // Changes only the superclass level; Trace keeps its level.
      super.setLevel(level);
   }

}
