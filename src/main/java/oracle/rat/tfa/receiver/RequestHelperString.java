package oracle.rat.tfa.receiver;

/**
 * Answers a JSON search request of the receiver: from the data index when one is open, else from
 * the metadata index.
 */
public class RequestHelperString {
    private final SearchJsonReceiver sjr;
    private final MetadataIndexer mi;
    private final MetadataSearcher ms;

    public RequestHelperString(SearchJsonReceiver sjr, MetadataIndexer mi, MetadataSearcher ms) {
        this.sjr = sjr;
        this.mi = mi;
        this.ms = ms;
    }

    /**
     * sjr is used whenever it is non-null, whatever the query, so ms must be non-null when sjr is
     * null.
     */
    public String get_result(String query) {
        if (sjr != null) {
            return sjr.get_result(query);
        }
        return ms.get_result(query);
    }
}
