package oracle.rat.tfa.singletons;

import java.util.Vector;

import oracle.rat.tfa.type.DateFormatType;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.xml.DatePatternXMLReader;

/**
 * The date formats that dates in log lines are searched with, read once from the date patterns
 * XML file.
 */
public class DatePatterns {
    private static DatePatterns instance;
    private final Vector<DateFormatType> datePatterns = new Vector<DateFormatType>();

    private DatePatterns() {
        // The file path comes from Properties.datePatternsXml, so Properties must be set up for
        // the right home before the first call.
        DatePatternXMLReader.processXML(datePatterns, Properties.datePatternsXml);
    }

    public static synchronized DatePatterns getInstance() {
        if (instance == null) {
            instance = new DatePatterns();
        }
        return instance;
    }

    public Vector<DateFormatType> getDatePatterns() {
        return datePatterns;
    }
}
