package oracle.rat.tfa.nls;

/**
 * Prints the collector's messages, by message id, on the standard output; see Omsg for the text.
 */
public class Oprint {
    private final Omsg omsg;

    /**
     * The four arguments go to Omsg unchanged.
     */
    public Oprint(String languageTag, String language, String encoding, String country) {
        this.omsg = new Omsg(languageTag, language, encoding, country);
    }

    /** Declares IOException as a printing writer does; printing to the console does not throw it. */
    public void print(String id, Object... args) throws java.io.IOException {
        // Same text as Omsg.format, so a missing message prints the id and its arguments.
        System.out.println(omsg.format(id, args));
    }
}
