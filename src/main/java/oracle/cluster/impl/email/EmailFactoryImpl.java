/*
 * Keeps one shared factory for the process that registers Email objects and rebuilds them from
 * stored credentials. Registration is handed to the Email itself. Lookup walks the credential
 * store from a base domain down to a named subdomain and reads the first user/password pair in its
 * USERPASS set. It then joins that pair with the caller's mail server address and port into an
 * EmailImpl, and wraps any credential store failure as an EmailException.
 */
package oracle.cluster.impl.email;

import oracle.cluster.credentials.CredDomain;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.credentials.UserPassCredentials;
import oracle.cluster.email.Email;
import oracle.cluster.email.EmailException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.trace.Trace;

/**
 * System level class ease the email related operations. This class is a
 * singleton class
 * 
 */
public class EmailFactoryImpl {
    /**
     * Created lazily on the first getInstance call and shared by every later caller.
     */
    private static EmailFactoryImpl s_instance = null;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized EmailFactoryImpl getInstance()
            throws EmailException {
        if (s_instance == null) {
            s_instance = new EmailFactoryImpl();
        }
        return s_instance;
    }

    /*
     * Register the email information passed
     * 
     * @param email
     * 
     * @throws EmailException
     */
    public void registerEmail(Email email) throws EmailException {
        // Delegates wholly to the Email; in EmailImpl this authenticates against the mail server
        // before anything is written to the wallet.
        email.register();
    }

    /*
     * Returns an Email object built from the stored credentials
     * 
     * @param domain
     * 
     * @param subDomain
     * 
     * @param mailServerAddress
     * 
     * @param mailServerPort
     * 
     * @returns Email
     * 
     * @throws NotExistsException
     * 
     * @throws EmailException
     */
    public Email getEmail(String domain, String subDomain,
            String mailServerAddress, Integer mailServerPort)
            throws NotExistsException, EmailException {
        Email email;

        try {
            Trace.out("Getting notification credentials ...");
            CredentialsFactory credfact = CredentialsFactory.getInstance();
            // The base domain is looked up with the true flag, as in EmailImpl, and the subdomain
            // is then resolved relative to it.
            CredDomain baseDomain = credfact.getDomainByPath(domain, true);
            CredDomain credSubDomain = credfact.getDomainByPath(subDomain,
                    baseDomain);
            CredentialsSet credSet = credSubDomain
                    .getCredentialsSet(CredentialsType.USERPASS);

            // All credentials are loaded into the set before index 0 is read, so only the first
            // stored pair is used.
            credSet.getAllCredentials();
            UserPassCredentials userPass = credSet.getUserPassCredentials(0);
            // The stored user name serves as both the sender address and the SMTP login of the
            // rebuilt object.
            email = new EmailImpl(userPass.getUsername(), userPass
                    .getPassword(), mailServerAddress, mailServerPort, domain,
                    subDomain);

        } catch (CredentialsException e) {
            Trace.out("CredentialException ..." + e.getMessage());
            throw new EmailException(e);
        }
        return email;
    }

}
