/*
 * Each test points the credentials store at a fresh folder through the CREDSTORE_DIR system
 * property, which is set before the test and cleared after it. The first test walks a domain tree:
 * it creates a child domain under a top-level one, stores a user and password in the child's set,
 * reads them back by path, removes them and then removes the domain. The second registers an email
 * account and sends mail through the account read back from the store, against a local SMTPS
 * server. The third imports a grid home client data file and deletes its credentials.
 */
package oracle.cluster.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import oracle.cluster.email.Email;
import oracle.cluster.email.EmailFactory;
import oracle.cluster.impl.crs.StackFixture;
import oracle.cluster.impl.email.EmailImpl;
import oracle.cluster.util.NotExistsException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The credentials store (through the native library's stand-in, in a folder named by
 * CREDSTORE_DIR) keeps domains, their credential sets and the accounts built on them.
 */
public class CredentialsFactoryTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception
  {
    System.setProperty("CREDSTORE_DIR", tmp.newFolder("store").getPath());
  }

  @After
  public void tearDown()
  {
    System.clearProperty("CREDSTORE_DIR");
    // Runs after every test, including those that never called StackFixture.setUp.
    StackFixture.tearDown();
  }

  @Test
  public void storesReadsAndRemovesAUserAndPasswordOfADomain() throws Exception
  {
    CredentialsFactory factory = CredentialsFactory.getInstance();
    CredDomain app = factory.createDomain("APP");
    factory.createDomain("db1", app).createCredentialSet(CredentialsType.USERPASS)
           .createUserPassCredentials("scott", "tiger");

    // Both domains are looked up again by path instead of reusing the objects from creation, so
    // the values read come back through the store.
    CredDomain db1 = factory.getDomainByPath("db1", factory.getDomainByPath("APP"));
    UserPassCredentials cred =
      db1.getCredentialsSet(CredentialsType.USERPASS).getUserPassCredentials(0);
    assertEquals("scott", cred.getUsername());
    assertEquals("tiger", cred.getPassword());

    // Index 0 is the only entry, so removing it leaves the set empty; once db1 is removed, looking
    // it up under app must throw NotExistsException.
    db1.getCredentialsSet(CredentialsType.USERPASS).removeCredentials(0);
    assertEquals(0, db1.getCredentialsSet(CredentialsType.USERPASS).getAllCredentials().size());
    db1.remove();
    try
    {
      factory.getDomainByPath("db1", app);
      fail("removed domain found");
    }
    catch (NotExistsException expected)
    {
    }
  }

  @Test
  public void registersAnEmailAccountAndSendsWithTheOneReadBack() throws Exception
  {
    // Builds the stack fixture under the temporary root before the email factory is used; tearDown
    // undoes it.
    StackFixture.setUp(tmp.getRoot());
    // the account is checked over SSL: trust the test server's own certificate
    SSLContext ssl = SSLContext.getInstance("TLS");
    // The trust manager accepts any chain and names no issuers; setDefault then applies it to the
    // SSL connections opened afterwards in this JVM, including the one the email code makes.
    ssl.init(null, new TrustManager[] { new X509TrustManager()
    {
      public void checkClientTrusted(X509Certificate[] chain, String authType)
      {
      }

      public void checkServerTrusted(X509Certificate[] chain, String authType)
      {
      }

      public X509Certificate[] getAcceptedIssuers()
      {
        return new X509Certificate[0];
      }
    } }, null);
    SSLContext.setDefault(ssl);
    // Port 0 leaves the choice of port to the server, and the port actually used is read after
    // start.
    GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
    smtp.setUser("ops@example.com", "ops@example.com", "s3cret");
    // Because authentication is required, sending succeeds only if the account read back still
    // holds the user name and password that were registered.
    smtp.getManagers().getSmtpManager().getUserManager().setAuthRequired(true);
    smtp.start();
    try
    {
      int port = smtp.getSmtps().getPort();
      EmailFactory factory = EmailFactory.getInstance();
      factory.registerEmail(new EmailImpl("ops@example.com", "s3cret", "127.0.0.1", port,
                                          "NOTIFY", "mail"));
      // The account is looked up by the same two names, host and port it was registered with; the
      // sender address checked below shows the stored account was the one used.
      Email stored = factory.getEmail("NOTIFY", "mail", "127.0.0.1", port);
      stored.sendEmail("hello", "body", "dba@example.com");
      assertEquals("ops@example.com",
                   smtp.getReceivedMessages()[0].getFrom()[0].toString());
    }
    finally
    {
      // Stopping in finally frees the server even when sending or the assertion fails.
      smtp.stop();
    }
  }

  @Test
  public void importsAndDeletesTheGridHomeClientData() throws Exception
  {
    File data = tmp.newFile("client.data");
    // The file has an attributes section naming the site and a credentials section holding the
    // password.
    Files.write(data.toPath(),
                "[GH_attributes]\nGHC_SITE_NAME=c1\n[GH_credentials]\npasswd=s3cret\n".getBytes());
    oracle.cluster.gridhome.credentials.CredentialsFactory factory =
      oracle.cluster.gridhome.credentials.CredentialsFactory.getInstance();
    // The data is imported under "C1", yet the secret is read and deleted under "c1", the site
    // name written in the file.
    factory.importClientData("C1", data.getPath());
    assertEquals("s3cret", oracle.cluster.impl.gridhome.credentials.CredentialsFactoryImpl
                 .getInstance().getClientSecret("c1"));
    factory.deleteClientCredentials("c1");
    try
    {
      // A second delete of the same client must raise CredentialsException.
      factory.deleteClientCredentials("c1");
      fail("deleted twice");
    }
    catch (oracle.cluster.gridhome.credentials.CredentialsException expected)
    {
    }
  }
}
