package oracle.rat.tfa.util;

import java.util.Date;

import oracle.rat.tfa.type.DateFormatType;

/**
 * A date found in a line, with the date format that matched it.
 */
public class DateSearchResult {
    /**
     * Both fields are set once. The Date is handed out as it is, so a caller that changes it
     * changes this result.
     */
    private final DateFormatType dft;
    private final Date dateFound;

    public DateSearchResult(DateFormatType dft, Date dateFound) {
        this.dft = dft;
        this.dateFound = dateFound;
    }

    public DateFormatType getDft() {
        return dft;
    }

    public Date getDateFound() {
        return dateFound;
    }
}
