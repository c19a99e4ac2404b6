package oracle.cluster.impl.gridhome;

import java.util.Iterator;
import java.util.Map;

import oracle.cluster.adminhelper.AdminHelper;
import oracle.cluster.adminhelper.AdminHelperException;
import oracle.cluster.adminhelper.AdminHelperFactory;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.email.Email;
import oracle.cluster.email.EmailException;
import oracle.cluster.email.EmailFactory;
import oracle.cluster.gridhome.GridHomeArgs;
import oracle.cluster.gridhome.GridHomeException;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.email.EmailImpl;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

public class GridHomeCommonImpl extends SoftwareModuleImpl {
    protected ResourceAttribute m_nameAttr;

    // mail domain and sub domain ; will be used in email registration for mail
    // notifications
    protected static final String GRIDHOME_DOMAIN = "GRIDHOME";

    protected static final String NOTIFICATION_SUB_DOMAIN = "@NOTIFICATION";

    /**
     * Messages are looked up in the PrCg facility under the oracle.cluster.resources package. The
     * static block sets that package before any message is built.
     */
    private static MessageBundle m_msgBndl = MessageBundle.getMessageBundle(PrCgMsgID.facility);
    static {
        m_msgBndl.setPackage("oracle.cluster.resources");
    }

    /**
     * Setting email address on the resource <code>m_crsResource</code>
     * 
     * @param emailAddress
     * @throws GridHomeException
     */
    protected void setEmailAddress(String emailAddress) throws GridHomeException {
        Trace.out("Email address is..." + emailAddress);
        try {
            this.sureNotNull(emailAddress, "emailAddress");
            // validate email address format
            if (emailAddress.trim().length() != 0) {
                GridHomeArgs ghArgs = new GridHomeArgs();
                ghArgs.checkEmailAddressFormat(emailAddress);
            }
            m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceLiterals.EMAIL_ADDRESS.toString(),
                    emailAddress));
        } catch (CRSException e) {
            throw new GridHomeException(PrCgMsgID.RHP_SET_EMAIL_ADDRESS_FAILED, e, emailAddress);
        } catch (GridHomeException e) {
            Trace.out("GridHomeException ..." + e.getMessage());
            throw new GridHomeException(e);
        }
    }

    /**
     * Get the email address set by <code>setEmailAddress</code>
     * 
     * @return email address set by <code>setEmailAddress</code>
     * @throws GridHomeException
     */
    public String getEmailAddress() throws GridHomeException {
        try {
            return m_crsResource.getAttribute(ResourceLiterals.EMAIL_ADDRESS.toString()).getValue();
        } catch (CRSException e) {
            throw new GridHomeException(PrCgMsgID.RHP_GET_EMAIL_ADDRESS_FAILED, e);
        }
    }

    /**
     * Setting mail server address on the resource <code>m_crsResource</code>
     * 
     * @param mailServer
     * @throws GridHomeException
     */
    public void setMailServerAddress(String mailServer) throws GridHomeException {
        Trace.out("Mail server address is...." + mailServer);
        try {
            this.sureNotNull(mailServer, "mailServerAddress");
            m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceLiterals.MAIL_SERVER_ADDRESS.toString(),
                    mailServer));
        } catch (CRSException e) {
            throw new GridHomeException(PrCgMsgID.RHP_SET_MAIL_SERVER_ADDRESS_FAILED, e, mailServer);
        } catch (GridHomeException e) {
            Trace.out("GridHomeException ..." + e.getMessage());
            throw new GridHomeException(e);
        }

    }

    /**
     * Get the mail server address set by <code>setMailServerAddress</code>
     * 
     * @return mail server address set by <code>setMailServerAddress</code>
     * @throws GridHomeException
     */
    public String getMailServerAddress() throws GridHomeException {
        try {
            return m_crsResource.getAttribute(ResourceLiterals.MAIL_SERVER_ADDRESS.toString())
                    .getValue();
        } catch (CRSException e) {
            throw new GridHomeException(PrCgMsgID.RHP_GET_MAIL_SERVER_ADDRESS_FAILED, e);
        }

    }

    /**
     * Setting mail server port address on the resource <code>m_crsResource</code>
     * 
     * @param mailServerPort
     * @throws GridHomeException
     */
    public void setMailServerPort(String mailServerPort) throws GridHomeException {
        Trace.out("Mail server prot is...." + mailServerPort);
        try {
            this.sureNotNull(mailServerPort, "mailServerPort");
            m_crsResource.update(CRSFactoryImpl.getInstance().create(ResourceLiterals.MAIL_SERVER_PORT.toString(),
                    String.valueOf(mailServerPort)));
        } catch (CRSException e) {
            throw new GridHomeException(PrCgMsgID.RHP_SET_MAIL_SERVER_PORT_FAILED, e, mailServerPort);
        }
    }

    /**
     * Get the mail server port set by <code>setMailServerPort</code>
     * 
     * @return mail server port set by <code>setMailServerPort</code>
     * @throws GridHomeException
     */
    public String getMailServerPort() throws GridHomeException {
        try {
            String mailServerPort = m_crsResource.getAttribute(ResourceLiterals.MAIL_SERVER_PORT.toString())
                    .getValue();
            Trace.out("Mail server port is..." + mailServerPort);
            return mailServerPort;
        } catch (CRSException e) {
            throw new GridHomeException(PrCgMsgID.RHP_GET_MAIL_SERVER_PORT_FAILED, e);
        }
    }

    /**
     * Setting email registration and notification credentials
     * 
     * @param ghArgs
     * @throws GridHomeException
     */
    protected void createNotificationCredentials(GridHomeArgs ghArgs) throws GridHomeException {

        try {
            EmailFactory mailFact = EmailFactory.getInstance();
            Email email = new EmailImpl(ghArgs.getEmailAddress(), ghArgs.getPassword(), ghArgs.getMailServerAddress(),
                    Integer.parseInt(ghArgs.getMailServerPort()), GRIDHOME_DOMAIN, NOTIFICATION_SUB_DOMAIN);
            mailFact.registerEmail(email);
            // send an email to know if the registratin was successful or not
            email.sendEmail(m_msgBndl.getMessage(PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_SUBJECT, false), m_msgBndl
                    .getMessage(PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_MESSAGE, false), ghArgs.getEmailAddress());
        } catch (EmailException e) {
            Trace.out("EmailException ..." + e.getMessage());
            throw new GridHomeException(e);
        }
    }

    /**
     * Modifying the mail notification options
     * 
     * @param ghArgs
     * @throws GridHomeException
     */
    protected void modifyNotificationCredentials(GridHomeArgs ghArgs) throws GridHomeException {
        // store old values in case of failure
        String emailAddress = "";
        String mailServerAddress = "";
        String mailServerPort = "";
        try {
            StringBuilder sb = null;
            String emailAddressOpt = ghArgs.getEmailAddress();
            String mailServerAddressOpt = ghArgs.getMailServerAddress();
            String mailServerPortOpt = ghArgs.getMailServerPort();
            // get the notification credentials
            emailAddress = this.getEmailAddress();
            mailServerAddress = this.getMailServerAddress();
            mailServerPort = this.getMailServerPort();
            // validate rule mentioned in param for updating the notification
            // properties
            Trace.out("Email address option is..." + emailAddressOpt + " resource attr value is..." + emailAddress);
            Trace.out("mail server address option is..." + mailServerAddressOpt + " resource attr value is..."
                    + mailServerAddress);
            Trace.out("mail server port option is..." + mailServerPortOpt + " resource attr value is..." + mailServerPort);

            // A null option means "keep the current attribute value", while a blank option means
            // "unset it". So a field counts as set when it is already stored and not overridden,
            // or when the option gives a non-blank value.
            boolean isEmailSet = (emailAddress.trim().length() != 0 && emailAddressOpt == null)
                    || (emailAddressOpt != null && emailAddressOpt.trim().length() != 0);
            Trace.out("Is email set...." + isEmailSet);
            boolean isMailServerSet = (mailServerAddress.trim().length() != 0 && mailServerAddressOpt == null)
                    || (mailServerAddressOpt != null && mailServerAddressOpt.trim().length() != 0);
            Trace.out("is mailserver address set...." + isMailServerSet);
            boolean isMailPortSet = (mailServerPort.trim().length() != 0 && mailServerPortOpt == null)
                    || (mailServerPortOpt != null && mailServerPortOpt.trim().length() != 0);
            Trace.out("is mailserver port set...." + isMailPortSet);
            // All three notification settings must end up either set together or unset together.
            // For example, if the stored values are address "a", server "s" and port "25", then
            // passing only a blank email option gives false, true, true, and the modify is
            // rejected.
            boolean isModifyAllowed = (isEmailSet && isMailServerSet && isMailPortSet)
                    || ((!isEmailSet) && (!isMailServerSet) && (!isMailPortSet));
            Trace.out("Is modify operation allowed? : " + isModifyAllowed);
            if (!isModifyAllowed) {
                Trace.out("Modification of RHP instance failed either all options need to set or unset");
                throw new GridHomeException(PrCgMsgID.MODIFY_RHP_FAILED, true);
            }
            // remove the existing credentials while the stored values still identify them
            if (emailAddressOpt != null && emailAddressOpt.trim().length() == 0) {
                this.removeNotificationCredentials();
            }
            // set new values
            if (emailAddressOpt != null) {
                Trace.out("Setting email attr with " + emailAddressOpt);
                this.setEmailAddress(emailAddressOpt);
                Trace.out("DONE:Setting email attr with " + emailAddressOpt);
            }
            if (mailServerAddressOpt != null) {
                Trace.out("Setting server addr attr with " + mailServerAddressOpt);
                this.setMailServerAddress(mailServerAddressOpt);
                Trace.out("DONE: Setting server addr attr with " + mailServerAddressOpt);
            }
            if (mailServerPortOpt != null) {
                Trace.out("Setting port attr with " + mailServerPortOpt);
                this.setMailServerPort(mailServerPortOpt);
                Trace.out("DONE: Setting port attr with " + mailServerPortOpt);
            }
            EmailFactory mailFact = EmailFactory.getInstance();
            Email email = null;
            // modify email entity
            // if the notification credentials is set to this rhp instance this
            // will create or modify or delete the credentials according to the
            // user's rule in modify param
            if (emailAddressOpt != null) {
                // if set is already set create a new email and set modify the
                // entity else delete it
                if (emailAddressOpt.trim().length() != 0) {
                    try {
                        Trace.out("Fetching and and modifying the credentials...");
                        // The existing registration is looked up with the server address and port
                        // read before this modify, not the new values. The update itself then uses
                        // the new values read back from the resource. An empty port is passed as
                        // 0.
                        email = mailFact.getEmail(GRIDHOME_DOMAIN, NOTIFICATION_SUB_DOMAIN, mailServerAddress,
                                (mailServerPort.length() > 0) ? Integer.parseInt(mailServerPort) : 0);
                        email.modify(this.getEmailAddress(), ghArgs.getPassword(), this.getMailServerAddress(), this
                                .getMailServerPort().length() > 0 ? Integer.parseInt(this.getMailServerPort()) : 0);
                    } catch (NotExistsException e) {
                        Trace.out("Credentials not exists....creating it...");
                        email = new EmailImpl(this.getEmailAddress(), ghArgs.getPassword(), this.getMailServerAddress(),
                                (this.getMailServerPort().length() > 0) ? Integer.parseInt(this.getMailServerPort())
                                        : 0, GRIDHOME_DOMAIN, NOTIFICATION_SUB_DOMAIN);
                        mailFact.registerEmail(email);
                    }
                    // send mail
                    email.sendEmail(m_msgBndl.getMessage(PrCgMsgID.MODIFY_EMAIL_ADDRESS_RHP_SUBJECT, false), m_msgBndl
                            .getMessage(PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_MESSAGE, false), this.getEmailAddress());
                }

            } else {
                // if notification is set trying to modify server address or
                // port ; then
                // get the old credentials and and re register the mail
                // credentials
                if (emailAddress.trim().length() != 0) {
                    try {
                        // sending email to make sure the email credentials are
                        // working with server and server port
                        // fetch the notification credentials
                        Trace.out("Fetching and sending mail....");
                        email = mailFact.getEmail(GRIDHOME_DOMAIN, NOTIFICATION_SUB_DOMAIN, this
                                .getMailServerAddress(), (this.getMailServerPort().length() > 0) ? Integer
                                .parseInt(this.getMailServerPort()) : 0);
                        // send mail
                        email.sendEmail(m_msgBndl.getMessage(PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_SUBJECT, false),
                                m_msgBndl.getMessage(PrCgMsgID.REGISTER_EMAIL_ADDRESS_RHP_MESSAGE, false), this
                                        .getEmailAddress());
                    } catch (NotExistsException e) {
                        // this should not happen. Logging a message
                        Trace.out("RHP instance was not configured with email notification");
                    }
                }
            }

        } catch (EmailException e) {
            // restore old values
            this.setEmailAddress(emailAddress);
            this.setMailServerAddress(mailServerAddress);
            this.setMailServerPort(mailServerPort);
            Trace.out("EmailException..." + e.getMessage());
            throw new GridHomeException(e);
        }
    }

    /**
     * This method will remove the mail credentials in case of rhp instance modification.
     * 
     * @throws GridHomeException
     */
    protected void removeNotificationCredentials() throws GridHomeException {
        try {
            // check if the notification credentials is set; if set then remove
            // the credentials.
            if (this.isConfigured()) {
                EmailFactory mailFact = EmailFactory.getInstance();
                // The registration is found by domain, sub domain, server address and port. An
                // empty stored port is passed as 0, the same as when it was registered.
                Email email = mailFact.getEmail(GRIDHOME_DOMAIN, NOTIFICATION_SUB_DOMAIN, this.getMailServerAddress(),
                        (this.getMailServerPort().length() > 0) ? Integer.parseInt(this.getMailServerPort()) : 0);
                email.remove();
            }
        } catch (EmailException e) {
            Trace.out("EmailException..." + e.getMessage());
            throw new GridHomeException(PrCgMsgID.RHP_REMOVE_EMAIL_CREDENTIALS_FAILED, e);
        } catch (NotExistsException e) {
            Trace.out("NotExistsException..." + e.getMessage());
            // we can ignore this exception
        } catch (SoftwareModuleException e) {
            Trace.out("SoftwareModuleException..." + e.getMessage());
            throw new GridHomeException(PrCgMsgID.RHP_REMOVE_EMAIL_CREDENTIALS_FAILED, e);
        }

    }

    /**
     * Tells whether mail notification is set up on the resource: it has an e-mail address and a
     * mail server address.
     */
    protected boolean isConfigured() throws GridHomeException {
        String address = getEmailAddress();
        String server = getMailServerAddress();
        return address != null && address.trim().length() > 0 && server != null
                && server.trim().length() > 0;
    }

    /**
     * Rejects a null argument with PARAM_CANNOT_BE_NULL, naming the parameter.
     */
    protected void sureNotNull(Object o, String name) throws GridHomeException {
        if (o == null)
            throw new GridHomeException(PrCcMsgID.PARAM_CANNOT_BE_NULL, name);
    }

    /**
     * Removes all the non-default administrator helper resources from the CRS.
     * 
     * @throws GridHomeException
     */
    public void removeAllAdminHelpers() throws GridHomeException {
        try {
            Trace.out("Entering removeAllAdminHelpers");
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            // Only resources of the ADMINHELPER type are returned, each with its NAME attribute.
            Filter typeFilter = crsFactory.getFilter(Filter.Comparator.EQ, ResourceLiterals.TYPE.name(),
                    ResourceType.ADMINHELPER.NAME.toString());
            String attrName = ResourceType.ADMINHELPER.NAME.name();
            Map<String, Map<String, String>> rData = crsFactory.searchEntities(CRSEntity.Type.Resource, false,
                    typeFilter, attrName);
            AdminHelperFactory admhf = AdminHelperFactory.getInstance();
            AdminHelper helper = null;
            String riId;
            String helperName;
            // rData keys hold the resource names, the values hold the requested resource attributes
            for (Iterator<String> iter = rData.keySet().iterator(); iter.hasNext();) {
                riId = iter.next();
                Trace.out("riId: " + riId);
                Map<String, String> tmp = rData.get(riId);
                helperName = tmp.get(attrName);
                Trace.out("helper name : " + helperName);
                // The method will only remove the non default helpers from the CRS.
                // If the helper name does not end with the admin helper suffix,
                // then it's considered as default helper and will be skipped.
                if (!helperName.endsWith(ResourceLiterals.ADMINHELPERSUFFIX.toString())) {
                    Trace.out("Skipping default helper: " + helperName);
                    continue;
                }
                try {
                    // get the helper and remove it
                    helper = admhf.getAdminHelper(helperName);
                    Trace.out("Removing helper " + helperName);
                    // stop the helper if it is running
                    if (helper.isRunning()) {
                        try {
                            helper.stop(true);
                        } catch (AlreadyStoppedException e) {
                            Trace.out("AlreadyStoppedException: " + e.getMessage());
                            // ignore the exception
                        }
                    }
                    helper.remove(true);
                    Trace.out("Admin helper removed succesfully.");
                } catch (AdminHelperException e) {
                    // ignore the exception
                    Trace.out("AdminHelperException: " + e.getMessage());
                } catch (SoftwareModuleException e) {
                    // ignore the exception
                    Trace.out("SoftwareModuleException: " + e.getMessage());
                } catch (NotExistsException e) {
                    // ignore the exception
                    Trace.out("NotExistsException: " + e.getMessage());
                } catch (AlreadyRunningException e) {
                    // ignore the exception
                    Trace.out("AlreadyRunningException: " + e.getMessage());
                }
            }
            Trace.out("Exiting removeAllAdminHelpers");
        } catch (CRSException e) {
            Trace.out("CRSException: " + e.getMessage());
            throw new GridHomeException(e);
        } catch (SoftwareModuleException e) {
            Trace.out("SoftwareModuleException: " + e.getMessage());
            throw new GridHomeException(e);
        }
    }
}
