/*
 * Exercises the CLSW singleton with its wallet directory pointed at a per-test temporary folder,
 * calling initializeCLSW before each test and terminateCLSW after it. openWallet creates a named
 * wallet, and setSecret and getSecret store and read secrets by alias under the password.
 * deleteWallet removes one alias or, with an empty alias, the whole wallet. Failures surface as
 * CLSWException subclasses whose messages must have every placeholder filled.
 */
package oracle.cluster.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The cluster wallet keeps secrets by alias under the wallet's password.
 */
public class CLSWTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private CLSW clsw;

  @Before
  public void setUp() throws Exception
  {
    // Set before getInstance and initializeCLSW so this test's wallet files land in its own
    // folder; keepsSecretsEncryptedInTheWalletFile reads MGMTDB.clsw from there.
    System.setProperty("CLSW_DIR", tmp.getRoot().getPath());
    clsw = CLSW.getInstance();
    clsw.initializeCLSW();
  }

  @After
  public void tearDown() throws Exception
  {
    clsw.terminateCLSW();
  }

  @Test
  public void storesAndReadsSecretsByAlias() throws Exception
  {
    clsw.openWallet("MGMTDB", "pw");
    clsw.setSecret("MGMTDB", "pw", "CHA", "s3cret");
    clsw.setSecret("MGMTDB", "pw", "ADMIN", "other");
    assertEquals("s3cret", clsw.getSecret("MGMTDB", "pw", "CHA"));
    // The aliases come back as ADMIN, CHA even though CHA was stored first.
    assertEquals(Arrays.asList("ADMIN", "CHA"), clsw.getWalletUsersList("MGMTDB", "pw"));
    // Given an alias, deleteWallet removes only that secret, so reading CHA afterwards must throw
    // CLSWAliasNotExistException.
    clsw.deleteWallet("MGMTDB", "pw", "CHA");
    try
    {
      clsw.getSecret("MGMTDB", "pw", "CHA");
      fail("no exception");
    }
    catch (CLSWAliasNotExistException expected)
    {
    }
  }

  @Test
  public void keepsSecretsEncryptedInTheWalletFile() throws Exception
  {
    clsw.openWallet("MGMTDB", "pw");
    clsw.setSecret("MGMTDB", "pw", "CHA", "s3cret");
    // ISO-8859-1 maps each byte to one char, so the search below sees the raw bytes of the file.
    String file = new String(Files.readAllBytes(new File(tmp.getRoot(), "MGMTDB.clsw").toPath()),
                             StandardCharsets.ISO_8859_1);
    String encoded = Base64.getEncoder().encodeToString("s3cret".getBytes(StandardCharsets.UTF_8));
    // Neither the plain secret nor its Base64 form may appear in the file.
    assertFalse(file, file.contains("s3cret") || file.contains(encoded));
  }

  @Test
  public void refusesAWrongPasswordAndAMissingOrExistingWallet() throws Exception
  {
    clsw.openWallet("OSUSER", "");
    try
    {
      // A wrong password on an existing wallet must throw CLSWAccessDeniedException.
      clsw.getSecret("OSUSER", "wrong", "x");
      fail("no exception");
    }
    catch (CLSWAccessDeniedException expected)
    {
      assertFilled(expected);
    }
    try
    {
      // Opening a wallet that already exists must throw CLSWAlreadyExistException.
      clsw.openWallet("OSUSER", "");
      fail("no exception");
    }
    catch (CLSWAlreadyExistException expected)
    {
      assertFilled(expected);
    }
    // An empty alias deletes the wallet itself, so listing it afterwards must throw
    // CLSWNotExistException.
    clsw.deleteWallet("OSUSER", "", "");
    try
    {
      clsw.getWalletUsersList("OSUSER", "");
      fail("no exception");
    }
    catch (CLSWNotExistException expected)
    {
      assertFilled(expected);
    }
    try
    {
      clsw.openWallet("no such/name", "");
      fail("no exception");
    }
    catch (CLSWException expected)
    {
      assertFilled(expected);
      // This name must fail with some CLSWException, but not one whose message starts with
      // PRCW-1016.
      assertFalse(expected.getMessage(), expected.getMessage().startsWith("PRCW-1016"));
    }
  }

  /** A message with every placeholder filled in. */
  private static void assertFilled(CLSWException e)
  {
    // Matches any message still holding a one-digit placeholder such as {0}.
    assertFalse(e.getMessage(), e.getMessage().matches(".*\\{\\d\\}.*"));
  }
}
