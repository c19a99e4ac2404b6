package oracle.cluster.util;

import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * The server management context of the process: its tracing and the native system of this
 * machine, set up once before the cluster API is used.
 */
public class SRVMContext
{
  private static SRVMContext s_instance;
  private NativeSystem m_nativeSystem;

  private SRVMContext()
  {
  }

  public static synchronized SRVMContext getInstance()
  {
    if (s_instance == null)
    {
      s_instance = new SRVMContext();
    }
    return s_instance;
  }

  /**
   * Sets the context up; later calls do nothing.
   */
  public synchronized void init() throws SRVMContextException
  {
    // A non-null native system marks the context as set up; if creating it throws, the next call
    // retries.
    if (m_nativeSystem == null)
    {
      // Tracing starts first, so the creation below can be traced.
      Trace.setTraceLogger();
      m_nativeSystem = new SystemFactory().CreateSystem();
      Trace.out("SRVM context set up for " + m_nativeSystem.getClass().getName());
    }
  }
}
