package oracle.ops.mgmt.nls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import oracle.cluster.resources.PrCbMsgID;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.verification.common.CVUException;
import oracle.cluster.verification.util.DBUtilsException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MessageBundleTest
{
  private Locale m_locale;

  @Before
  public void english()
  {
    // The expected texts are English. The default locale is saved here and restored after each
    // test, so other tests keep their own.
    m_locale = Locale.getDefault();
    Locale.setDefault(Locale.ENGLISH);
  }

  @After
  public void restore()
  {
    Locale.setDefault(m_locale);
  }

  @Test
  public void bundleMessageComesBackWithPrefixAndArguments()
  {
    // enum-style key: the row is found by the key's name, the prefix shows its code
    assertEquals("PRCB-1000: An error occurred while reading file '/tmp/index.xml'. Details : denied.",
        new DBUtilsException(PrCbMsgID.CANNOT_BUILD_KNOWLEDGE_SOURCE_IO, "/tmp/index.xml", "denied").getMessage());
    // interface-style facility: the caller passes the literal code
    MessageBundle prku = MessageBundle.getMessageBundle("Prku");
    // The constructor adds the "PRKU-1001: " prefix. Passing false to getMessage leaves it out.
    assertEquals("PRKU-1001: Unexpected argument -x.", new CVUException(prku, "1001", "-x").getMessage());
    assertEquals("Unexpected argument -x.", prku.getMessage("1001", false, new Object[] {"-x"}));
  }

  @Test
  public void keyNoBundleHoldsGivesPrefixedIdWithArguments()
  {
    // Prka has only translated bundles: none serves English, the German one serves German
    MessageBundle prka = MessageBundle.getMessageBundle("Prka");
    // No Prka bundle serves English, so the result is the prefixed id with the arguments after ":
    // ".
    assertEquals("PRKA-2019: ls", prka.getMessage("2019", true, new Object[] {"ls"}));
    // A key no bundle holds gives a null cause, not the id.
    assertNull(prka.getCause("2019", false));
    // The same instance turns German after the locale changes, so the bundle is chosen at each
    // call.
    Locale.setDefault(Locale.GERMAN);
    assertEquals("PRKA-2019: Fehler bei der Ausf\u00fchrung von Befehl \"ls\". Datei fehlt.",
        prka.getMessage("2019", true, new Object[] {"ls"}));
    // PrCz has no bundle at all
    assertEquals("PRCZ-1001: oinstall, node1",
        MessageBundle.getMessage(PrCzMsgID.ADD_MEMBER_TO_GROUP_FAILED_NODE, true, "oinstall", "node1"));
  }
}
