/*
 * Holds one mail account's address, password, SMTP server and port, plus the credential domain and
 * subdomain where that account is kept. register and modify first prove the account by connecting
 * to the server. They then create the domain and subdomain if needed and write the user/password
 * pair into the subdomain's USERPASS set, and register also hands the subdomain to the CRS user
 * and the dba group. remove deletes the stored pair and can also delete the subdomain. Sending
 * builds a fresh SMTP session from the current fields and logs in with the same address and
 * password.
 */
package oracle.cluster.impl.email;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import oracle.cluster.credentials.CredDomain;
import oracle.cluster.credentials.CredentialsACLPerm;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.email.Email;
import oracle.cluster.email.EmailException;
import oracle.cluster.impl.credentials.CredentialsAttribute;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * This implementation class stores and access email credentials present in a
 * wallet paramters: emailAddress, password, mailServerAddress, mailServerPort,
 * domain, subDomain are required to perform any operation on this object
 * 
 */
public class EmailImpl implements Email {

    /**
     * Used as the SMTP login, the sender address and the stored credential user name.
     */
    private String m_emailAddress = null;
    private String m_password = null;
    private String m_mailServerAddress = null;
    /**
     * A null port is rejected before any connect or send, because the mail properties call
     * toString on it.
     */
    private Integer m_mailServerPort = null;
    private String m_domain = null;
    private String m_subDomain = null;
    /**
     * Group given read and write access to the subdomain alongside the CRS user.
     */
    private static final String DBA_GROUP = "dba";

    /**
     * Constructor to pass all the parameters required for an Email object.
     * 
     * @param emailAddress
     * @param password
     * @param mailServerAddress
     * @param mailServerPort
     * @param domain
     * @param subDomain
     * @throws EmailException
     */
    public EmailImpl(String emailAddress, String password,
            String mailServerAddress, Integer mailServerPort, String domain,
            String subDomain) throws EmailException {
        // Values are stored as given; nothing is checked or contacted until register, modify or a
        // send.
        super();
        m_emailAddress = emailAddress;
        m_password = password;
        m_mailServerAddress = mailServerAddress;
        m_mailServerPort = mailServerPort;
        m_domain = domain;
        m_subDomain = subDomain;
    }

    /**
     * Method to authenticate and register the email credentials details
     * retrieved from the EmailImpl casss object, to the (native)wallet
     * 
     * @throws EmailException
     */
    public void register() throws EmailException {
        // Authentication runs first, so an account the server rejects is never written to the
        // wallet.
        authenticate();
        try {
            Trace.out("Storing email credentials in credential wallet...");
            // Returns the existing subdomain or creates it, together with its base domain when
            // that is missing too.
            CredDomain subDomain = internalCreateDomain();

            CredentialsSet credSet = null;
            try {
                // The USERPASS set is reused when present and created only when the lookup reports
                // it missing.
                credSet = subDomain.getCredentialsSet(CredentialsType.USERPASS);
            } catch (NotExistsException e) {
                try {
                    credSet = subDomain
                            .createCredentialSet(CredentialsType.USERPASS);
                } catch (AlreadyExistsException ae) {
                    Trace.out("AlreadyExistsException..." + e.getMessage());
                }
            }

            // Adds the pair to the set; index 0 is the slot the factory reads back and remove
            // deletes.
            credSet.createUserPassCredentials(m_emailAddress, m_password);
            // Ownership is set only after the credential has been written.
            changeSubDomainPermissions(subDomain);

        } catch (CredentialsException e) {
            Trace.out("EmailException ..." + e.getMessage());
            // The error reports the address, domain and subdomain that could not be registered.
            throw new EmailException(
                    PrCgMsgID.FAILED_TO_REGISTER_EMAIL_CREDENTIALS, e,
                    new Object[]  {this.m_emailAddress, this.m_domain, this.m_subDomain} );
        }
    }

    /**
     * Method to authenticate and modify the email credentials details
     * retrieved from the EmailImpl casss object, to the (native)wallet
     * 
     * @throws EmailException
     */
    public void modify(String emailAddress, String password,
            String mailServerAddress, Integer mailServerPort)
            throws EmailException {
        try {
            // update member variables before authenticating
            this.m_emailAddress = emailAddress;
            this.m_password = password;
            this.m_mailServerAddress = mailServerAddress;
            this.m_mailServerPort = mailServerPort;

            // Authentication uses the new values; if it fails, the fields already hold them while
            // the wallet still holds the old pair.
            authenticate();
            // Clears the stored pair at index 0 but keeps the subdomain; a missing domain,
            // subdomain or set is only traced there.
            remove(false);
            Trace.out("Modifying email credentials in credential wallet...");
            CredDomain subDomain = internalCreateDomain();
            CredentialsSet credSet = null;
            try {
                credSet = subDomain.getCredentialsSet(CredentialsType.USERPASS);
                // A second read and removal at index 0 follows remove(false); any
                // NotExistsException here is traced and the code goes on to recreate the set.
                credSet.getUserPassCredentials(0);
                credSet.removeCredentials(0);
            } catch (NotExistsException e) {
                Trace.out("NotExistsException..." + e.getMessage());
            }

            try {
                // Creating the set when it already exists raises AlreadyExistsException, and the
                // set found by the earlier lookup is used instead.
                credSet = subDomain.createCredentialSet(CredentialsType.USERPASS);
            } catch (AlreadyExistsException ae1) {
                Trace.out("User pass credentials already exists..."
                        + ae1.getMessage());
            }
            // Writes the new pair; unlike register, modify does not reset the subdomain owner or
            // permissions.
            credSet.createUserPassCredentials(m_emailAddress, m_password);
        } catch (CredentialsException e) {
            Trace.out("EmailException ..." + e.getMessage());
            // Unlike register, the wrapped exception carries no account details.
            throw new EmailException(e);
        }
    }

    /**
     * Resolves the base domain by path and creates it when missing, then does the same for the
     * subdomain beneath it. An AlreadyExistsException from either create is only traced, and other
     * credential failures become EmailException.
     */
    private CredDomain internalCreateDomain() throws EmailException {
        CredDomain baseDomain = null;
        CredDomain subDomain = null;
        CredentialsSet credSet = null;
        try {
            CredentialsFactory credfact = CredentialsFactory.getInstance();

            try {
                // Passes the true flag, matching the lookups in the factory and in remove, so all
                // three resolve the same base domain.
                baseDomain = credfact.getDomainByPath(m_domain, true);
                Trace.out("Domain .." + m_domain + "exists...");
            } catch (NotExistsException ne) {
                Trace.out("Domain " + m_domain + " not exists...");
                try {
                    baseDomain = credfact.createDomain(m_domain, true);
                } catch (AlreadyExistsException ae) {
                    Trace.out("AlreadyExistsException..." + ae.getMessage());
                }
            }

            try {
                // The subdomain is looked up relative to the base domain found or created above.
                subDomain = credfact.getDomainByPath(m_subDomain, baseDomain);
                Trace.out("Sudb domain..." + m_subDomain + "  exists...");
            } catch (NotExistsException ne) {
                Trace.out("Subdomain " + m_subDomain + " not exists with domain "
                        + m_domain);
                try {
                    subDomain = credfact.createDomain(m_subDomain, baseDomain);
                } catch (AlreadyExistsException ae) {
                    Trace.out("AlreadyExistsException..." + ae.getMessage());
                }
            }
        } catch (CredentialsException e) {
            Trace.out("EmailException ..." + e.getMessage());
            throw new EmailException(e);
        }

        return subDomain;
    }

    /**
     * Makes the CRS user the owner and dba the group, each with read and write ACLs, and applies
     * all four attributes in one setAttributes call.
     */
    private void changeSubDomainPermissions(CredDomain subDomain)
            throws EmailException {
        try {
            Map<String, String> attrs = new HashMap<String, String>();
            Util util = new Util();
            // The owner is whichever user the cluster software reports as its CRS user at call
            // time.
            String user = util.getCRSUser();
            Trace.out("Changing subdomain permissions to user ..." + user);
            attrs.put(CredentialsAttribute.OWNER.getValue(), user);
            attrs.put(CredentialsAttribute.GROUP.getValue(), DBA_GROUP);
            attrs.put(CredentialsAttribute.OWNER_PERMS.getValue(),
                    CredentialsFactory.formatOwnerACLString(user,
                            CredentialsACLPerm.READ, CredentialsACLPerm.WRITE));
            attrs.put(CredentialsAttribute.GROUP_PERMS.getValue(),
                    CredentialsFactory.formatGroupACLString(DBA_GROUP,
                            CredentialsACLPerm.READ, CredentialsACLPerm.WRITE));
            subDomain.setAttributes(attrs);
        } catch (UtilException | CredentialsException e) {
          // A failure to find the CRS user and a credential failure are traced alike, each by its
          // exception class name.
          Trace.out("%s....%s", e.getClass().getSimpleName(), e.getMessage());

            throw new EmailException(e);
        }
        
    }

    /**
     * Remove email credentials. Utility method internally calls remove(removeSubDomain)
     * 
     * @throws EmailException
     */
    public void remove() throws EmailException {
        // Default removal drops the whole subdomain after deleting its credential.
        remove(true);
    }

    /**
     * Remove email credentials. 
     * @param removeSubDomain false if only the credentials need to removed TRUE if entire subdomain has to be removed
     * @throws EmailException
     */
    public void remove(boolean removeSubDomain) throws EmailException {

        try {
            Trace.out("Removing notification credentials ...");
            CredentialsFactory credfact = CredentialsFactory.getInstance();
            // Same domain and subdomain resolution as the factory, but nothing is created when a
            // level is missing.
            CredDomain baseDomain = credfact.getDomainByPath(m_domain, true);
            CredDomain subDomain = credfact.getDomainByPath(m_subDomain,
                    baseDomain);
            CredentialsSet credSet = subDomain
                    .getCredentialsSet(CredentialsType.USERPASS);
            // Only the pair at index 0 is removed, the same index the factory reads.
            credSet.removeCredentials(0);
            if (removeSubDomain) {
                Trace.out("Removing subdomain...");
                // The subdomain is deleted only after its credential has been removed.
                subDomain.remove();
            }
        } catch (NotExistsException ne) {
            // A missing domain, subdomain or set counts as already removed and is not reported to
            // the caller.
            Trace.out("Credentials does not exists...");
        } catch (CredentialsException e) {
            Trace.out("CredentialException ..." + e.getMessage());
            throw new EmailException(e);
        }
    }

    /**
     * Method to send email messages to the recipient
     * @param subject
     * @param msg body message
     * @param toAddress email ID where the mail should be sent to
     * @throws EmailException
     */
    public void sendEmail(String subject, String msg, String toAddress)
            throws EmailException {
        // Wraps the single address in a one-element array so both overloads share one send path.
        internalSendEmail(subject, msg, new String[] { toAddress });
    }

    
    /**
     * Method to se mails to multiple recipients
     * @param subject
     * @param msg
     * @param toAddress array of email address to which the notification is to be sent.
     * @throws EmailException
     */
    public void sendEmail(String subject, String msg, String[] toAddress)
            throws EmailException {
        internalSendEmail(subject, msg, toAddress);
    }

    private void internalSendEmail(final String subject, final String msg,
            String[] toAddress) throws EmailException {
        // Server and port are checked here as well, because a send can run on an object never
        // authenticated, such as one built by the factory.
        sureNotNull(m_mailServerAddress, "mailServerAddress");
        if (m_mailServerPort == null) {
            throw new EmailException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"mailServerPort"});
        }
        // A null or zero-length recipient array is rejected; blank entries inside the array are
        // not checked here.
        if ((toAddress == null) || ((toAddress != null) && (toAddress.length == 0))) {
            throw new EmailException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"toAddress"});
        }
        try {
            // Get mail properties
            Properties prop = getMailProperties();
            // Authenticator supplying the account credentials
            Authenticator auth = null;
            // The anonymous authenticator reads the fields when the session asks, so it returns
            // the address and password current at that moment.
            auth = new Authenticator() {
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(m_emailAddress, m_password);
                }
            };

            Trace.out("Getting session...");
            // A fresh session is created for each send so the current server settings and
            // credentials are used.
            Session session = Session.getInstance(prop, auth);
            Trace.out("DONE: Getting session...");
            MimeMessage mesg = createMessage(session, m_emailAddress,
                    toAddress, subject, msg);
            Trace.out("Sending mail....");
            // Send the message
            Transport.send(mesg);
            Trace.out("DONE:Sending mail....");
        } catch (MessagingException e) {
            Trace.out("MessagingException: %s", e.getMessage());
            // Any messaging failure, including a bad recipient address, is wrapped as
            // EmailException.
            throw new EmailException(e);
        }
    }

    /**
     * Builds SMTP properties from the current server fields, and mail.smtp.auth is always true so
     * the session logs in. Outside development environments the same port is used with an SSL
     * socket factory, so the connection is SSL from the start. For example, port 465 sets both
     * mail.smtp.port and mail.smtp.socketFactory.port to 465.
     */
    private Properties getMailProperties() {
       
        // Calls toString on the port, so every caller checks it for null first.
        Trace.out("Mail port is...." + m_mailServerPort.toString());
        Properties mailProps = new Properties();
        mailProps.put("mail.transport.protocol", "smtp");
        mailProps.setProperty("mail.smtp.host", m_mailServerAddress);
        mailProps.setProperty("mail.smtp.port", m_mailServerPort.toString());
        // With sendpartial, delivery goes ahead to valid recipients when the server rejects some
        // of the addresses.
        mailProps.setProperty("mail.smtp.sendpartial", "true");
        if ( !Utils.isDevelopmentEnv()) {
          mailProps.setProperty("mail.smtp.sendpartial", "true");
          mailProps.put("mail.smtp.socketFactory.port",
              m_mailServerPort.toString());
          mailProps.put("mail.smtp.socketFactory.class",
              "javax.net.ssl.SSLSocketFactory");
        }
        mailProps.put("mail.smtp.auth", "true");
        return mailProps;
    }

    private MimeMessage createMessage(Session session, String from,
            String[] toAddress, String subject, String body)
            throws MessagingException {
        // Each recipient string becomes an InternetAddress, so a malformed entry raises a
        // MessagingException before anything is sent.
        MimeMessage msg = new MimeMessage(session);
        Address[] address = new InternetAddress[toAddress.length];
        for (int i = 0; i < toAddress.length; i++) 
        {
            address[i] = new InternetAddress(toAddress[i]);
        }
        msg.setFrom(new InternetAddress(from));
        msg.setSubject(subject);
        msg.setSentDate(new Date());
        msg.setText(body);
        // All recipients go in the TO field, and the body is set as plain text.
        msg.setRecipients(Message.RecipientType.TO, address);
        return msg;
    }

    private void sureNotNull(Object o, String name) throws EmailException {
        // Rejects null and any value whose toString is empty or only whitespace, so "  " fails;
        // the given name goes into the error.
        if (o == null || o.toString().trim().length() == 0) {
            throw new EmailException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{name});
        }
    }

    /*
     * Checks the account details by connecting to the mail server
     */
    private void authenticate() throws EmailException {
        // Checks address, server and port, then opens and closes an SMTP connection with the
        // stored address and password.
        sureNotNull(m_emailAddress, "emailAddress");
        sureNotNull(m_mailServerAddress, "mailServerAddress");
        if (m_mailServerPort == null) {
            throw new EmailException(PrCcMsgID.INVALID_PARAM_VALUE, new Object[]{"mailServerPort"});
        }

        Properties prop = getMailProperties();
        Trace.out("Authenticating email account details");
        // No authenticator is attached here, because the credentials are passed straight to
        // connect below.
        Session session = Session.getInstance(prop);

        try {
            // The transport is taken from the same properties as sending, so outside development
            // environments this check also connects over SSL.
            Transport transport = session.getTransport("smtp");
            transport.connect(m_mailServerAddress, m_emailAddress, m_password);
            transport.close();
            Trace.out("Email authentication complete");
        } catch (AuthenticationFailedException ae) {
            // A rejected login and any other connection failure map to different messages; the
            // cause is traced but not attached to the thrown exception.
            Trace.out("Email authentication failed. Exception: %s",
                    ae.getMessage());
            throw new EmailException(PrCcMsgID.GH_EMAIL_AUTHENTICATION_FAILED);
        } catch (MessagingException me) {
            Trace.out("Connection to email server failed. Exception: %s",
                    me.getMessage());
            throw new EmailException(PrCcMsgID.GH_FAILED_EMAIL_SERVER_CONNECTION);
        }
    }

}
