package oracle.rat.tfa.nls;

import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Writes the collector's messages, by message id, to a writer in the locale it is made for. The
 * text comes from the oracle.rat.tfa.nls.TFAMsg bundle; an id no bundle holds is written as the
 * id followed by its arguments.
 */
public class Omsg {
    private final Locale locale;

    public Omsg(String languageTag, String language, String encoding, String country) {
        this.locale = new Locale(language, country);
    }

    /** The text of id with args filled in. */
    public String format(String id, Object... args) {
        try {
            // The bundle is looked up on every call. A missing bundle or a missing id both throw
            // MissingResourceException and fall to the plain form.
            String text = ResourceBundle.getBundle("oracle.rat.tfa.nls.TFAMsg", locale).getString(id);
            // Single quotes in the text are MessageFormat escapes. For example, text "{0} files"
            // with argument 3 gives "<id>: 3 files".
            return id + ": " + new MessageFormat(text, locale).format(args);
        } catch (MissingResourceException e) {
            // For example, arguments 3 and "a" give "<id>: 3 a", and no arguments give "<id>:".
            StringBuilder sb = new StringBuilder(id).append(":");
            for (Object arg : args) {
                sb.append(" ").append(arg);
            }
            return sb.toString();
        }
    }

    public void write(PrintWriter out, String id, Object... args) {
        out.println(format(id, args));
    }
}
