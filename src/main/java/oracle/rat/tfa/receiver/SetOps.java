package oracle.rat.tfa.receiver;

import java.util.HashSet;
import java.util.Set;

/**
 * Set operations that leave their arguments unchanged.
 */
public class SetOps {

    /** The elements of a that are not in b. */
    public static <T> Set<T> difference(Set<T> a, Set<T> b) {
        // The copy leaves a and b unchanged. The result is a HashSet, so element order is not
        // kept.
        Set<T> result = new HashSet<T>(a);
        result.removeAll(b);
        return result;
    }
}
