/*
 * Describes one recognisable date layout: a regular expression that finds the date in text, and a
 * SimpleDateFormat mask that parses the found text into a Date, plus a key and an example date
 * used in messages. The four-argument constructor sets all of these. The no-argument constructor
 * leaves the parser unset, so getDate then returns null.
 */
package oracle.rat.tfa.type;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import oracle.rat.tfa.util.Output;

public class DateFormatType {
    
    private String key;
    private String datePatternExpression;
    private DateFormat dateFormat;
    private String formatMask;
    private String exampleDate;
    private Pattern datePattern;
    Output op = new Output () ;
    
    public DateFormatType()
    {
    }
    
    public DateFormatType(String key, String datePatternExpression, String formatMask, String exampleDate)
    {
        this.key = key;
        this.setDatePatternExpression(datePatternExpression);
        // Wrapped in a capturing group so that group 1 holds the whole date match.
        this.setDatePattern(Pattern.compile("("+datePatternExpression+")"));
        this.setDateFormat(formatMask) ;
        this.formatMask = formatMask;
        this.exampleDate = exampleDate;
    }
    
    public void setDatePatternExpression(String datePatternExpression) {
        this.datePatternExpression = datePatternExpression;
    }
    
    public void setDateFormat(String dateFormat) {
        this.dateFormat =  new SimpleDateFormat(dateFormat);
    }
    
    public String getDatePatternExpression() {
        return datePatternExpression;
    }
    
    /**
     * Synchronized because SimpleDateFormat keeps mutable state and is not thread-safe. The input
     * is trimmed first. Any failure, including a null string, is logged at trace level 1 and null
     * is returned instead of throwing.
     */
    public synchronized Date getDate(String dateString) throws ParseException {
        Date date = null;
        try {
            date = dateFormat.parse(dateString.trim());
        } catch ( Exception e) {
            op.printTrace("Exception in parsing dateString "+dateString + " using date format : " + formatMask
                    +" with example date : " + exampleDate, 1);
        }
        return date;
    }
    
    public String getFormatMask() {
        return formatMask;
    }
    
    public String getExampleDate() {
        return exampleDate;
    }

    public String getKey() {
        return key;
    }

    public void setDatePattern(Pattern datePattern) {
        this.datePattern = datePattern;
    }

    public Pattern getDatePattern() {
        return datePattern;
    }
}
