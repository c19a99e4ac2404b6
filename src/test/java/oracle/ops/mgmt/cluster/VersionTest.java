/*
 * Checks Version parsing and ordering. A release string of up to five dot-separated numbers is
 * padded with zeros and compared number by number. The pre-release helpers are strict: the named
 * release itself is not "pre". Any other string, including empty and null, is refused with
 * PRKC-1177.
 */
package oracle.ops.mgmt.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.ops.mgmt.database.ConfigurationException;
import org.junit.Test;

public class VersionTest
{
  @Test
  public void missingNumbersCountAsZeroAndNumbersCompareAsNumbers() throws Exception
  {
    // "11.2" is padded to 11.2.0.0.0, so the two values are equal.
    assertEquals(Version.getVersion("11.2.0.0.0"), Version.getVersion("11.2"));
    assertEquals("11.2.0.3.0", Version.getVersion("11.2.0.3").toString());
    // toString4 prints only the first four numbers of the five.
    assertEquals("12.1.0.2", Version.get12102Version().toString4());
    // Numeric order: 10 > 9 in the second place, where text order would put "12.10" first.
    assertTrue(Version.getVersion("12.10").compareTo(Version.getVersion("12.9.9.9.9")) > 0);
    assertTrue(Version.getVersion("11.2.0.4").compareTo(Version.getVersion("12.1")) < 0);
  }

  @Test
  public void preReleaseChecksAreStrictlyBelowTheRelease() throws Exception
  {
    assertTrue(Version.isPre112(Version.getVersion("11.1.0.7")));
    assertFalse(Version.isPre112(Version.getVersion("11.2")));
    assertTrue(Version.isPre12102(Version.getVersion("12.1.0.1")));
    assertFalse(Version.isPre12102(Version.getVersion("12.1.0.2.0")));
    // The no-argument Version is not below 12.2, and its major number is "12".
    assertFalse(Version.isPre122(new Version()));
    assertEquals("12", new Version().getMajorVersion());
  }

  @Test
  public void releaseStringThatIsNotFiveNumbersIsRefused()
  {
    // These are a non-numeric part, six parts, an empty string and null.
    for (String bad : new String[] { "12.c", "1.2.3.4.5.6", "", null })
    {
      try
      {
        Version.getVersion(bad);
        fail(bad);
      }
      catch (ConfigurationException e)
      {
        assertTrue(e.getMessage().startsWith("PRKC-1177"));
      }
    }
  }
}
