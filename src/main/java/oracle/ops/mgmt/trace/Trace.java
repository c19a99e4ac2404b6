package oracle.ops.mgmt.trace;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.cluster.logger.FileOutput;
import oracle.cluster.logger.SRVLevel;
import oracle.cluster.logger.TraceLogger;
import oracle.cluster.logger.TraceLoggerFactory;
import oracle.ops.mgmt.nativesystem.DeterminePlatform;

/**
 * This class has Cluster specific routines for doing trace
 *
 */
public class Trace 
{

  public static final String TRACE_ENABLED_PROPERTY = "TRACING.ENABLED";
  public static final String TRACE_NATIVE_ENABLED_PROPERTY = "NATIVETRACING.ENABLED";
  public static final String TRACE_JNI_ENABLED_PROPERTY = "JNITRACING.ENABLED";
  public static final String TRACE_LEVEL_PROPERTY = "TRACING.LEVEL";
  public static final String TRACE_STDOUT_PROPERTY = "TRACING.STDOUT";
  public static final String TRACE_PACKAGE_PROPERTY = "TRACING.PACKAGE";
  public static final String SRVM_TRACE_ENV_VAR = "SRVM_TRACE";
  public static final int MINIMUM_LOGGING_FILE_CNT = 2;

  /*
   * Input to out() function to do Tracing
   * Code Trace        = 1;  Typical Trace MESG
   * ENTRY/EXIT        = 2; 
   * Developer         = 3;
   * Admin             = 4;
   * Debug (Common)    = 5; 
   * Information trace =  8;
   * Warning trace     =12;
   * Error trace       =15;
   * Critical trace    =16;
   */
  public static final int CODE_TRACE                 = 1;
  public static final int ENTRY_EXIT                 = 2;
  public static final int DEVELOPER_LEVEL            = 3;
  public static final int ADMIN_LEVEL                = 4;
  public static final int DEBUG_LEVEL                = 5;
  public static final int INFORMATION_LEVEL          = 8;
  public static final int WARNING_LEVEL              = 12;
  public static final int ERROR_LEVEL                = 15;
  public static final int CRITICAL_LEVEL             = 16;
  
  // Trace state
  private static boolean s_bTraceEnabled       = false;
  private static boolean s_bTraceThreads       = true;
  private static boolean s_bFullTrace          = false;
  private static int     s_CurrentTraceLevel   = 0;

  
  // Per-package trace selection
  private static boolean s_packageTraceEnabled = true;
  private static Hashtable s_packageTraceTable = new Hashtable();
  
  // Prefix trace lines with the process ID.
  private static boolean s_bTraceProcess = false;
  private static String s_currentProcessID = ManagementFactory.getRuntimeMXBean().getName(); 

  // Initial packages  which can be traced (SRVM orientated)
  private static String[] s_packageNames = new String[] {
      "oracle.ops.mgmt.asm",
      "oracle.ops.mgmt.cluster",
      "oracle.ops.mgmt.daemon",
      "oracle.ops.mgmt.command",
      "oracle.ops.mgmt.command.db",
      "oracle.ops.mgmt.command.file",
      "oracle.ops.mgmt.command.listener",
      "oracle.ops.mgmt.command.service",
      "oracle.ops.mgmt.command.registry",
      "oracle.ops.mgmt.command.daemon",
      "oracle.ops.mgmt.command.util",
      "oracle.ops.mgmt.synchronize",
      "oracle.ops.mgmt.database",
      "oracle.ops.mgmt.nativesystem",
      "oracle.ops.mgmt.nodeapps",
      "oracle.ops.mgmt.rawdevice",
      "oracle.ops.mgmt.operation",
      "oracle.ops.mgmt.operation.ha",
  };

  // If the following fields are changed, then they will have
  // to be modified in internalOut(...)
  private static boolean s_bTraceToStdOut      = false;
  private static String s_strTraceFileName     = null;
  private static boolean s_bTraceToFile        = false;
  private static PrintStream s_psOut           = null;
  private static DataOutputStream s_dsOut      = null;
  private static boolean s_bPrintDate          = true;
  private static boolean s_bPrintLineInfo      = true;
  private static String s_strJavaNewLine       = System.getProperty("line.separator");
  private static String s_strFinalizer         = "[* Finalizer *] ";

  protected static PrintStream         s_stdout             = null;
  protected static PrintStream         s_stderr             = null;
  protected static String		 s_traceFilePerm	= null;
  private static int                   s_maxLogOutputSize   = 0;
  private static int                   s_maxLogOutputFiles  = 0;
  private static boolean               s_bSavePreviousLog   = false;

  private static TraceLoggerFactory tf;
  private static TraceLogger s_tlogger = null;
  private static boolean s_winsecNativeTrace = false;

/*
 * Initialize the logging class
 */

  static 
  {
    // The logger must be obtained first, because the trace-enabled and level steps below call
    // methods on s_tlogger. Either the DEBUG or the TRACING.ENABLED system property turns tracing
    // on.
    setTraceLogger();
    s_bTraceEnabled = Boolean.getBoolean("DEBUG") || Boolean.getBoolean(TRACE_ENABLED_PROPERTY);
    s_bFullTrace = Boolean.getBoolean("FULLTRACE");
    
    // TRACING.LEVEL takes precedence over the older TRACE_LEVEL property. Integer.getInteger falls
    // back to 16 (critical) when the property is absent or not a number, so with no settings only
    // critical lines pass isLevelEnabled.
    if ( System.getProperty( TRACE_LEVEL_PROPERTY ) != null )
       s_CurrentTraceLevel = Integer.getInteger(TRACE_LEVEL_PROPERTY, 16).intValue();
    else
       s_CurrentTraceLevel = Integer.getInteger("TRACE_LEVEL", 16).intValue();
    
    /*
     * Turn on Windows Security Trace/JNI Trace at a lower trace level than native trace.
     * Use Developer level and below as threshhold.
     */
    if (s_CurrentTraceLevel <= DEVELOPER_LEVEL) s_winsecNativeTrace = true;
    
    // The logger is told about the level only when tracing starts enabled; otherwise traceEnabled
    // or setTraceLevel pushes it later.
    if (s_bTraceEnabled)
    {
        s_tlogger.traceLoggerEnabled(s_bTraceEnabled);
        s_tlogger.setLevel(convertLogLevel(s_CurrentTraceLevel));
    }
    // Every known package starts at 0 (listed but not selected); only keys present here can ever
    // be switched to 1 by the parsing below or by setPackageTracing.
    for (int i=0; i<s_packageNames.length; i++)
    {
        s_packageTraceTable.put(s_packageNames[i], new Integer(0));
    }

    // TRACING.PACKAGE is a comma-separated list. Each known name is marked 1; the first unknown
    // name stops parsing and turns package filtering off, leaving names already marked at 1. For
    // example "oracle.ops.mgmt.asm,foo" marks asm and then disables filtering.
    String packageNames = System.getProperty( TRACE_PACKAGE_PROPERTY );
    if ((packageNames == null) || (packageNames.length() == 0))
    {
        s_packageTraceEnabled = false;
    }
    else
    {
       StringTokenizer st = new StringTokenizer(packageNames, ",");
       while (st.hasMoreTokens())
       {
            String singlePackageName = st.nextToken();
            if ((singlePackageName == null) || (singlePackageName.length() == 0))
            {
                s_packageTraceEnabled = false;
                break;
            }
            
            Integer integer = (Integer)s_packageTraceTable.get( singlePackageName );
            if (integer == null)
            {
                s_packageTraceEnabled = false;
                break;
            }
            s_packageTraceTable.put(singlePackageName, new Integer(1));
        }
    }
  }
  
  // Native trace is enabled or not.
  public static boolean isNativeDebug()
  {
     // Native, JNI and CRS native debug state lives in the logger, not in this class.
     return s_tlogger.isNativeTraceEnabled();
  }

  public static boolean isJNIDebug()
  {
      return s_tlogger.isJNITraceEnabled();
  }
  
  public static boolean isCRSNativeDebug()
  {
      return s_tlogger.isCRSNativeTraceEnabled();
  }
  
  /**
   * Unlike internalTraceEnabled, this also forwards the flag and the current level to the logger,
   * so both sides agree.
   */
  public static void traceEnabled(boolean bState)
  {
    s_bTraceEnabled = bState;
    s_tlogger.traceLoggerEnabled(s_bTraceEnabled);
    s_tlogger.traceLoggerSetLevel(convertLogLevel(s_CurrentTraceLevel));
  }

  public static void nativeTraceEnabled(boolean bState)
  {
      s_tlogger.nativeTraceEnabled(bState);
  }

  public static void JNITraceEnabled(boolean bState)
  {
      s_tlogger.JNITraceEnabled(bState);
  }
  
  public static void nativeCSSTraceEnabled(boolean bState)
  {
      s_tlogger.CSSTraceEnabled(bState);
  }
  
  public static void nativeCRSTraceEnabled(boolean bState)
  {
      s_tlogger.CRSTraceEnabled(bState);
  }

  /**
   * Changes only the local flag, which gates isLevelEnabled, internalOut, finalizerOut and
   * assertFunc; the logger keeps its own enabled state.
   */
  public static void internalTraceEnabled(boolean bState) {
    s_bTraceEnabled = bState;
  }

  /**
   * Updates both the local threshold and the logger's level; internalSetTraceLevel below updates
   * only the local one.
   */
  public static void setTraceLevel(int nTraceLevel)
  {
    s_CurrentTraceLevel = nTraceLevel;
    s_tlogger.traceLoggerSetLevel(convertLogLevel(s_CurrentTraceLevel));
  }

  public static void setUID(int uid)
  {
      s_tlogger.setUID(uid);
  }
  
  public static void setHelperUID(int uid)
  {
      s_tlogger.setHelperUID(uid);
  }

 public static int getUID()
  {
      return s_tlogger.getUID();
  }

 
  public static void internalSetTraceLevel(int nTraceLevel)
  {
    s_CurrentTraceLevel = nTraceLevel;
  }
  
  public static void setTraceFilePerm(String traceFilePerm)
  {
    s_traceFilePerm = traceFilePerm;
  }
  
  /**
   * Creates the logger lazily and only once; a logger installed through
   * setTraceLogger(TraceLogger) is kept. The out methods repeat this null check so they still work
   * after setTraceLogger(null).
   */
  public static void setTraceLogger()
  {
	  if (s_tlogger == null) {
          tf = TraceLoggerFactory.getInstance();
          s_tlogger = tf.getTraceLogger();
	  } 
  }
  
  public static void setTraceLogger(TraceLogger stLogger)
  {
      s_tlogger = stLogger;
  }
  
  /**
   * Uses the same parsing rules as the static initializer: null or empty input turns filtering
   * off, an unknown name turns it off and returns early, and names marked 1 stay marked across
   * calls because nothing resets them to 0.
   */
  public static void setPackageTracing(String packageNames, boolean packageTracing)
  {
      s_packageTraceEnabled = packageTracing;
      if ((packageNames == null) || (packageNames.length() == 0))
      {
          s_packageTraceEnabled = false;
      }
      else
      {
          s_packageTraceEnabled = true;
           StringTokenizer st = new StringTokenizer(packageNames, ","); // packageNames is comma delimited
           while (st.hasMoreTokens())
           {
                String singlePackageName = st.nextToken();
                if ((singlePackageName == null) || (singlePackageName.length() == 0))
                {
                    s_packageTraceEnabled = false;
                    return;
                }
                
                Integer integer = (Integer)s_packageTraceTable.get( singlePackageName );
                if (integer == null)
                {
                    s_packageTraceEnabled = false;
                    return;
                }
                s_packageTraceTable.put(singlePackageName, new Integer(1));
            }
      }
  }
 
  /**
   * This function configures trace.  It does not modify
   * the trace level.
   */
  public static boolean configure(boolean traceToWindow, boolean traceToStdOut, boolean printDate, 
				  boolean traceToFile, String traceFileName, boolean printLineInfo)
  {
    //by default, appending is false
    return configure(traceToWindow, traceToStdOut, printDate,
                    traceToFile, traceFileName, printLineInfo, false);
  }

  /**
   * Does nothing and reports success unless FULLTRACE or tracing is already on. When it proceeds
   * it forces tracing on, stores the output options, and returns false only if opening the trace
   * file fails.
   */
  public static boolean configure(boolean traceToWindow, boolean traceToStdOut, boolean printDate,
          boolean traceToFile, String traceFileName, boolean printLineInfo, boolean append)
  {
    boolean retVal = true;
    if (!s_bFullTrace && !s_bTraceEnabled)
      return retVal;

    s_bTraceEnabled       = true;
    s_tlogger.traceLoggerEnabled(s_bTraceEnabled);
    s_bTraceToStdOut      = traceToStdOut;
    s_bPrintDate          = printDate;
    s_bPrintLineInfo      = printLineInfo;
    if (traceToFile)
      retVal = enableLogging(traceFileName, append);
    return retVal;
  }

  /**
   * Size is in megabytes; zero or less means a single unbounded file in openTraceFile.
   */
  public static void setMaxLogOutputSize(int sizeInMeg) {
    s_maxLogOutputSize = sizeInMeg;
  }

  public static void setMaxLogOutputFiles(int nFiles) {
    s_maxLogOutputFiles = nFiles;
  }

  public static void setSavePreviousLog(boolean bSave) {
    s_bSavePreviousLog = bSave;
  }

  public static void setTraceThreadsOption(boolean tt)
  {
    s_bTraceThreads = tt;
  }

  public static void setTraceProcessOption(boolean bState)
  {
    s_bTraceProcess = bState;
  }

  public static void enableDebugTracing()
  {
    s_CurrentTraceLevel = DEBUG_LEVEL;
    s_bFullTrace = true;
    s_tlogger.traceLoggerSetLevel(convertLogLevel(s_CurrentTraceLevel));
  }
  
  public static void enableTracing()
  {
    s_bFullTrace = true;
  }

  /**
   * Out Methods
   */
  public static void addClassToSkip(String className)
  {
     s_tlogger.addClassToSkip(className);
  }

  /**
   * Displays the information on the trace device.
   */
  public static void out( Object obj )
  {
    if ( obj != null )
      out( obj.toString() );
    else
      out("null");
  }

  
  /**
   * Maps the numeric constants of this class to SRVLevel values one to one. Any other number, for
   * example 7, falls back to SRVLevel.DEBUG_LEVEL.
   */
  private static SRVLevel convertLogLevel(int level)
  {
      // Convert the private levels to General levels
      switch(level)
      {
      case 1:  // CODE_TRACE 
        return SRVLevel.CODE_TRACE;
      case 2:  // ENTRY_EXIT 
        return SRVLevel.ENTRY_EXIT;
      case 3: // DEVELOPER_LEVEL 
        return SRVLevel.DEVELOPER_LEVEL;
      case 4:  // ADMIN_LEVEL 
        return SRVLevel.ADMIN_LEVEL;
      case 5:  // DEBUG_LEVEL 
        return SRVLevel.DEBUG_LEVEL;
      case 8:  // INFO 
        return SRVLevel.INFORMATION_LEVEL;
      case 12:  // WARNING 
        return SRVLevel.WARNING_LEVEL;
      case 15:  // ERROR 
        return SRVLevel.ERROR_LEVEL;
      case 16:  // CRITICAL 
        return SRVLevel.CRITICAL_LEVEL;
      default:
        return SRVLevel.DEBUG_LEVEL;
      }
      
  }
  
  /**
   * Severity is chosen by the logger from the isMajor flag instead of a numeric level.
   */
  public static void out(boolean isMajor, String strText) {
    if (s_tlogger == null) {
      tf = TraceLoggerFactory.getInstance();
      s_tlogger = tf.getTraceLogger();
    } 
    s_tlogger.write((boolean)isMajor, strText);
  }
    
  // formatted version
  public static void out(boolean isMajor, String format, Object... args) { 
      // String.format throws IllegalFormatException when the format and the arguments do not
      // match.
      String line = String.format(format, args);
      out(isMajor, line);
  }
  
  // level parameter
  public static void out( int level, String strText )
  {
    if (s_tlogger == null) {
      tf = TraceLoggerFactory.getInstance();
      s_tlogger = tf.getTraceLogger();
    } 
    // Levels pass through convertLogLevel, so an unknown level is written as debug.
    s_tlogger.write( convertLogLevel(level), strText);
  }
  
  public static boolean isTraceEnabled() {
    return s_bTraceEnabled;
  }

  /**
   * @param level the level to check; levels at or above the
   *              current trace level are enabled.
   */
  public static boolean isLevelEnabled(int level)
  {
    // Critical trace is always enabled!
    return ((s_bTraceEnabled && (level >= s_CurrentTraceLevel)) || 
                (level == CRITICAL_LEVEL));
  }

  public static int getCurrentTraceLevel()
  {
      return s_CurrentTraceLevel;
  }

  /**
   * Plain text is always written at debug level.
   */
  public static void out( String strText )
  {
      if (s_tlogger == null)
      {
          tf = TraceLoggerFactory.getInstance();
          s_tlogger = tf.getTraceLogger();
      } 
      s_tlogger.write( SRVLevel.DEBUG_LEVEL, strText );
  }
  
  // Native/JNI trace output, written at critical level.
  static void nativeOut( String strText )
  {
      // Windows security tracing needs both a Windows OS group and a startup level of 3 or lower;
      // JNI or native debug on the logger is enough by itself on any platform.
      String osGroup = DeterminePlatform.getOSGroup();
      if ( (s_winsecNativeTrace && ("WINDOWS".equalsIgnoreCase( osGroup ))) || (isJNIDebug()) || (isNativeDebug()) )
      {
          // Critical level is used so that these lines are not filtered by the configured
          // threshold.
          out(CRITICAL_LEVEL, strText);
      }
  }
  
  public static void out(Object obj, String strText)
  {
    // A String first argument is taken as a format, and strText is its only argument. Any other
    // object is traced only when its package name is a table key marked 1. A null obj is not a
    // String and throws NullPointerException on getClass().
    if (obj instanceof String )
    {
      // A String first argument is used as the format
      out(DEBUG_LEVEL, (String) obj, strText);
    }
    else
    {
      String className = obj.getClass().getName();
      // lastIndexOf returns -1 for a class with no package, so Math.max keeps the substring end at
      // 0. For a class a.b.C the key is "a.b".
      Integer integer = (Integer)s_packageTraceTable.get( className.substring(0, Math.max(0, className.lastIndexOf('.'))) );
      if (integer != null)
      {
          if (integer.intValue() == 1)
          {
              // Output goes through out(String), so the line is written at debug level with the
              // full class name in front.
              StringBuffer buf = new StringBuffer();
              buf.append(className);
              buf.append( ": " );
              buf.append( strText );
              out(buf.toString());
          }
      }
    }
    
  }
  
  /**
   * Formats first, then converts the level through out(int, String).
   */
  public static void out(int level, String format, Object... args) {  
    String line = String.format(format, args);
    out(level, line);
  }
  
  public static void out( String format, Object... args )
  {
	// Formatted text with no explicit level is written at debug level.
	out(DEBUG_LEVEL, format, args);
  }

  /**
   * Splits stack frame text on dots and keeps all but the last three tokens. For
   * "a.b.C.run(C.java:12)" the tokens are a, b, C, run(C and java:12), so the loop appends "a."
   * and the final nextToken adds "b", giving "a.b".
   */
  private static String extractPackageName(String name)
  {
      StringTokenizer st = new StringTokenizer(name, ".");
      int count = st.countTokens();
      StringBuffer buf = new StringBuffer();
      String packagename = null;
      // drop the class, method/file and line tokens of the stack frame text
      for (int i=0; i<(count-4); i++)
      {
            String newtoken = st.nextToken();
            buf.append(newtoken + ".");
      }
      buf.append(st.nextToken());
      packagename = buf.toString();
      return packagename;
  }
  
  /**
   * This function returns stack trace represented by the specified throwable
   */
  public static String getStackTrace( Throwable throwable )
  {
    // Frames are joined with the platform line separator, with no separator before the first frame
    // or after the last one.
    StringBuffer sb = new StringBuffer();
    StackTraceElement [] elements = throwable.getStackTrace();

    for (int i=0; i < elements.length; i++)
    {
      if (i > 0)
        sb.append(s_strJavaNewLine+elements[i].toString());
      else
        sb.append(elements[i].toString());
    }
    return sb.toString();
  }

  /**
   *  Writes a prefixed trace line to stdout and/or the trace file.
   */
  private static void internalOut( String strText, int level )
  {
    // The prefix is built in a fixed order: process name, thread name with a timestamp, then
    // caller class, method and line. Each part is included only when its option is on.
    String tracePrefix = "";
    if (!s_bTraceEnabled ) {
      return;
    }
    // Formatters are created per call; the full pattern is used when dates are printed, otherwise
    // only the time of day and zone.
    DateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss.SSS z ");
    DateFormat sdf1 = new SimpleDateFormat(" HH:mm:ss.SSS z ");

    if (s_bTraceProcess)
    {
        tracePrefix = "[" + s_currentProcessID + "] ";
    }

    if (s_bTraceThreads)
    {
      if (s_bPrintDate)
        tracePrefix = tracePrefix + "[" + Thread.currentThread().getName() 
                      + "] [" + sdf.format(new java.util.Date()) + "] " ;
      else
        tracePrefix = tracePrefix + "[" + Thread.currentThread().getName() 
                      + "] [" + sdf1.format(new java.util.Date()) + "] " ;
    }

    if (s_bPrintLineInfo)
    {
      // A fresh Throwable records the current call stack so the caller's frame can be found.
      Throwable thTrace = new Throwable();
      StackTraceElement [] elements = thTrace.getStackTrace();

      // The stack trace may be empty
      if (elements.length == 0)
           return;
   
     int index = 0;  
      // Frames whose class name ends in "Trace" are skipped so that the reported location is the
      // first caller outside the trace classes.
      while ( (index < elements.length) 
             && 
              (elements[index].getClassName().endsWith("Trace"))
            )
      {
        ++index;
      }
      
       
      StackTraceElement stElem = elements[index];
      String trace_info_line = stElem.toString();
      String packageName = extractPackageName(trace_info_line);
       // With package filtering on, lines from packages that are not in the table, or that are
       // listed but not marked 1, are dropped entirely.
       if (s_packageTraceEnabled)
       {
          
           Integer integer = (Integer)s_packageTraceTable.get( packageName );
           if (integer == null)
           {
              // package name not within list
              return;
           }
           if (integer.intValue() != 1)
           {
               // package name within list, but not enabled.
               return;
           }
       }
        String className = stElem.getClassName();
        // The class name is shown relative to its package, for example "C" instead of "a.b.C".
        // Native frames show "Native" in place of the method and line.
        tracePrefix = tracePrefix + "[" + ((className.length()>packageName.length())?className.substring(packageName.length()+1): className) + "." + ((stElem.isNativeMethod())?"Native":(stElem.getMethodName() + ":" + stElem.getLineNumber())) + "]  ";
    }
    
    strText = tracePrefix + strText;
 
    // Stdout is used when requested, for critical lines, and whenever file tracing is off, so
    // output is never silently discarded.
    if (s_bTraceToStdOut || (level == CRITICAL_LEVEL) || !s_bTraceToFile) // critical always goes to stdout
    {
      traceToStdOut(strText);
      traceToStdOut(s_strJavaNewLine);
    }

    if (s_bTraceToFile && (s_psOut != null))
    {
       s_psOut.println(strText);
    }
  }

  /**
   * Exceptions are handed to the logger as they are; formatting is left to it.
   */
  public static void out(Exception e) {
    if (s_tlogger == null) {
      tf = TraceLoggerFactory.getInstance();
      s_tlogger = tf.getTraceLogger();
    } 
    s_tlogger.write(e);    
  }
  
  public static void finalizerOut(String strText, int level)
  {
    // When tracing is on, or the level is critical or higher, the text goes straight to System.out
    // with an optional finalizer prefix, and the method returns.
    if (s_bTraceEnabled || level >= CRITICAL_LEVEL)
    {
      if (s_bTraceThreads)
        System.out.print(s_strFinalizer);
      System.out.println(strText);
      return;
    }

    if (s_bTraceEnabled)
    {
      if (s_bTraceToStdOut)
      {
        if (s_bTraceThreads)
          traceToStdOut(s_strFinalizer);
        traceToStdOut(strText);
        traceToStdOut(s_strJavaNewLine);
      }

      if (s_bTraceToFile)
      {
        try
        {
          if (s_bTraceThreads && (s_psOut != null))
              s_psOut.print(s_strFinalizer);

          if ( s_psOut != null )
            s_psOut.println(s_strFinalizer);
        }
        catch (Exception e)
        {
          System.out.print("Trace: error writing to file ");
          System.out.print(s_strTraceFileName);
          System.out.print(".  All further file output is terminated");
          System.out.println(e);
          s_bTraceToFile = false;
        }
      }
    }
  }

  /**
   * Does nothing until a trace file name is known. The new total size in bytes is split evenly
   * across the configured file count; for example, with 4 files each file gets a quarter.
   */
  public static void adjustTraceSize(int newSize) {
    if (s_strTraceFileName == null) return;
    s_maxLogOutputSize = newSize;
    close();
    long eachFileSize = LoggerStream.convertMegToBytes(s_maxLogOutputSize);
    if (s_maxLogOutputFiles > 0) {
      eachFileSize = eachFileSize/s_maxLogOutputFiles;
    }
    FileOutput fout = new FileOutput(s_strTraceFileName, 
				     new Long(eachFileSize).intValue(), 
				     s_maxLogOutputFiles, true, false, s_traceFilePerm);
    s_psOut = fout;
    s_tlogger.addOutput(fout);
  }

  /**
   * Always fetches the logger from the factory, replacing any logger set through
   * setTraceLogger(TraceLogger), and registers the new file output with it.
   */
  private static void openTraceFile(boolean append) throws IOException {
    if (s_maxLogOutputSize <= 0) {
      tf = TraceLoggerFactory.getInstance();
      s_tlogger = tf.getTraceLogger();
      FileOutput fout = new FileOutput(s_strTraceFileName, append, s_bSavePreviousLog, s_traceFilePerm);
      s_psOut = fout;
      s_tlogger.addOutput(fout);
    } else {
      // Rotation needs at least two files. With a 10 MB limit and a file count of 0, the count
      // becomes 2 and each file gets half of the byte total.
      s_maxLogOutputFiles = Math.max(s_maxLogOutputFiles, MINIMUM_LOGGING_FILE_CNT);
      long eachFileSize = LoggerStream.convertMegToBytes(s_maxLogOutputSize)/s_maxLogOutputFiles;
      tf = TraceLoggerFactory.getInstance();
      s_tlogger = tf.getTraceLogger();
      FileOutput fout = new FileOutput(s_strTraceFileName, new Long(eachFileSize).intValue(), 
				       s_maxLogOutputFiles, append, s_bSavePreviousLog, s_traceFilePerm);
      s_psOut = fout;
      s_tlogger.addOutput(fout);
    }
  }

  public static void stackTrace(Throwable th)
  {
    // Stack traces are written only in full-trace mode, which is set by FULLTRACE, enableTracing
    // or enableDebugTracing.
    if (!s_bFullTrace ) {
      return;
    }
    Throwable thTrace;
    // With no throwable the current stack is captured, including the stackTrace frames themselves.
    if (th == null)
    {
      thTrace = new Throwable();
    }
    else {
      thTrace = th;
    }
    String temp = getStackTrace(thTrace);
    if (s_bTraceToStdOut)
      traceToStdOut(temp + s_strJavaNewLine);
    if (s_bTraceToFile)
    {
      try
      {
        if ( s_psOut != null )
          s_psOut.println(temp);
      }
      catch (Exception e)
      {
        // A write failure disables file output for all later calls; stdout output continues.
        System.out.println("Trace: error writing to file " + s_strTraceFileName + 
                           " All further file output is terminated");
        System.out.println(e);
        s_bTraceToFile = false;
      }
    }
  }
  public static void stackTrace()
  {
    stackTrace(null);
  }

  /**
   * Closes the logger and every output it holds, including the trace file.
   */
  public static void close() {
    s_tlogger.close(); 
  }

  public static boolean enableLogging(String traceFileName) { 
    return enableLogging(traceFileName, false); 
  }

  public static boolean enableLogging(String traceFileName, boolean append)
  {
    s_bTraceToFile    = true;
    String oldTraceFileName = s_strTraceFileName;
    s_strTraceFileName = traceFileName;

    // The original System.out and System.err are captured only once, before System.err is
    // redirected, so traceToStdOut still reaches the real console afterwards.
    if (s_stdout == null) {
      s_stdout = System.out;
    }
    if (s_stderr == null) {
      s_stderr = System.err;
    }
    try
    {
      if (s_psOut != null && !traceFileName.equals(oldTraceFileName)) {
        s_psOut.close();
      }
      // Reopen output file only in case when new file name specified.
      if ( (oldTraceFileName == null) || 
           (((new File(traceFileName)).compareTo(new File(oldTraceFileName))) != 0) )
      {
         openTraceFile(append);
         // Everything written to System.err after this point goes to the trace file stream.
         System.setErr(s_psOut);
      }

    }
    catch (IOException e)
    {
      // On failure, file tracing is turned off and false is returned, so configure can report the
      // error.
      s_bTraceToFile = false;
      out("Trace: error creating file " + s_strTraceFileName + ". All further file output is terminated");
      return false;
    }
    return true;
  }
  

  public static void traceToStdOut(String str)
  {
    // The console stream saved by enableLogging is preferred; before logging is enabled, the
    // current System.out is used.
    if (s_stdout != null)
      s_stdout.print(str);
    else
      System.out.print(str);
  }
    
  public static void assertFunc(boolean condition, String  mesg)
  {
    // Assertions are checked only while tracing is enabled. A failed check prints to System.err,
    // which may by then be the trace file, and exits the JVM with status 2.
    if (!s_bTraceEnabled) {
      return;
    }
    if (!condition)
    {
      System.err.println("Assertion failed: " + mesg);
      System.exit(2);
    }
  }
  
  public static String getTraceFile() {
    // Returns null whenever file tracing is off, including after a failed open or write, even if a
    // name was set earlier.
    return (s_bTraceToFile ? s_strTraceFileName : null);
  }
  
  public static void pStack(Exception e) {
	  // Each frame is written as its own debug-level line prefixed with "STACK:".
	  StackTraceElement[] stElem = e.getStackTrace();
	  for (StackTraceElement ste: stElem)
		  out("STACK:" + ste.toString());
	  
  }
}
