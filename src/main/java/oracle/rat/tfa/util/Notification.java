/*
 * Builds a MIME mail from its fields and sends it through the JavaMail Transport, reading the SMTP
 * host and port from config.properties at every send. Fields are set through the full constructor
 * or the setters; cc and bcc can be given only through the constructor. Success is written to
 * LogFile and any failure goes to Output, so callers never see an exception.
 */
package oracle.rat.tfa.util;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A notification mail. It goes through the SMTP server that config.properties names with
 * smtpHost and smtpPort (localhost and 25 when unset).
 */
public class Notification {
    private String from;
    private String to;
    private String cc;
    private String bcc;
    private String subject;
    private String message;

    public Notification() {
    }

    public Notification(String from, String to, String cc, String bcc, String subject, String message) {
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.subject = subject;
        this.message = message;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Sends the mail; a failure is logged, not thrown. */
    public void sendMail() {
        // Read at each send, so a changed smtpHost or smtpPort applies to the next mail without a
        // restart.
        String host = Utilities.getpropertyValue("smtpHost", Properties.configPropertiesFile);
        String port = Utilities.getpropertyValue("smtpPort", Properties.configPropertiesFile);
        java.util.Properties props = new java.util.Properties();
        props.setProperty("mail.smtp.host", host != null ? host : "localhost");
        props.setProperty("mail.smtp.port", port != null ? port : "25");
        try {
            MimeMessage mail = new MimeMessage(Session.getInstance(props));
            mail.setFrom(new InternetAddress(from));
            // InternetAddress.parse accepts a comma-separated list, so to may name several
            // recipients.
            mail.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            // A null cc or bcc adds no header for it.
            if (cc != null) {
                mail.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
            }
            if (bcc != null) {
                mail.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc));
            }
            mail.setSubject(subject);
            mail.setText(message);
            Transport.send(mail);
            LogFile.writeLog("Notification sent to " + to + " : " + subject);
        } catch (Exception e) {
            Output.print("Notification : unable to send mail to " + to + " : " + e.getMessage());
        }
    }
}
