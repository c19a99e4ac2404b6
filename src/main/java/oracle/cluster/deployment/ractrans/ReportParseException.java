package oracle.cluster.deployment.ractrans;

/**
 * A report sent by a transfer node could not be parsed.
 */
public class ReportParseException extends Exception
{
    /**
     * Carries a message only and no cause; ReportReader passes the parser's message text.
     */
    protected ReportParseException (String message)
    {
        super (message);
    }
}
