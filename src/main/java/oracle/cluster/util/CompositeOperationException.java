package oracle.cluster.util;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import oracle.cluster.common.CommonBaseException;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageKey;

/**
 * An operation made of parts, such as one per node, failed in some parts. It keeps each part's
 * native result or exception under the part's identifier (a node name, for instance).
 */
public class CompositeOperationException extends CommonBaseException
{
  /**
   * The outcome of one part: its native result succeeded, failed, or it raised an exception.
   */
  public enum Status
  {
    SUCCESS,
    FAILURE,
    EXCEPTION
  }

  /**
   * A part sits in both maps once setException replaces the exception of a part that has a native
   * result.
   */
  private final Map<Object, NativeResult> m_results = new HashMap<Object, NativeResult>();
  private final Map<Object, Exception> m_exceptions = new HashMap<Object, Exception>();

  public CompositeOperationException(MessageKey key, Map<?, ? extends NativeResult> results,
                                     Object... args)
  {
    super(key, args);
    // putAll copies the entries, so later changes to the caller's map are not seen here.
    m_results.putAll(results);
  }

  /**
   * The map goes first here and second in the other constructor, since two (key, Map, args)
   * constructors would clash after erasure.
   */
  public CompositeOperationException(Map<?, ? extends Exception> exceptions, MessageKey key,
                                     Object... args)
  {
    super(key, args);
    m_exceptions.putAll(exceptions);
  }

  /**
   * @return the identifiers of all parts
   */
  public Set<Object> getOperationIdentifier()
  {
    // Parts with a native result come first, in HashMap order; a part in both maps appears once.
    Set<Object> ids = new LinkedHashSet<Object>(m_results.keySet());
    ids.addAll(m_exceptions.keySet());
    return ids;
  }

  public NativeResult getNativeResult(Object id) throws NoSuchIdentifierException
  {
    // A part whose only entry is an exception counts as missing here.
    if (!m_results.containsKey(id))
    {
      throw new NoSuchIdentifierException(id);
    }
    return m_results.get(id);
  }

  /**
   * @return the exception of the part, or of its native result
   */
  public Exception getException(Object id) throws NoSuchIdentifierException
  {
    if (m_exceptions.containsKey(id))
    {
      return m_exceptions.get(id);
    }
    // An id in neither map ends in NoSuchIdentifierException through getNativeResult.
    return getNativeResult(id).getException();
  }

  /**
   * Replaces the exception of the part, such as with one that names it better.
   *
   * @throws NoSuchIdentifierException if there is no such part
   */
  public void setException(Object id, Exception exception) throws NoSuchIdentifierException
  {
    if (!m_exceptions.containsKey(id) && !m_results.containsKey(id))
    {
      throw new NoSuchIdentifierException(id);
    }
    m_exceptions.put(id, exception);
  }

  public Status getStatus(Object id) throws NoSuchIdentifierException
  {
    // A part with a native result takes its status from that result, even after setException.
    if (m_exceptions.containsKey(id) && !m_results.containsKey(id))
    {
      return Status.EXCEPTION;
    }
    return getNativeResult(id).getStatus() ? Status.SUCCESS : Status.FAILURE;
  }
}
