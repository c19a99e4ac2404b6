package oracle.ops.verification.framework.util;

import java.util.Comparator;

/**
 * Compares two values of a collected element: values that are Comparable to each other by
 * their own order, versions (text with dots) part by part, anything else by its text.
 */
public class ComparableComparator implements Comparator<Object>
{
  @SuppressWarnings("unchecked")
  public int compare(Object o1, Object o2)
  {
    // Null sorts first and two nulls are equal: null against "1" gives 0 - 1 = -1.
    if (o1 == null || o2 == null)
      return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
    // Strings go to the version order, so "10.1" sorts after "9.2".
    if (o1 instanceof Comparable && o1.getClass().isInstance(o2) && !(o1 instanceof String))
      return ((Comparable<Object>) o1).compareTo(o2);
    return new VersionComparator(".").compare(o1.toString(), o2.toString());
  }
}
