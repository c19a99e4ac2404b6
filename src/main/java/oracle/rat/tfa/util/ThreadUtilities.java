package oracle.rat.tfa.util;

/**
 * Finds a running thread group by name, such as the group of a collection's threads.
 */
public class ThreadUtilities {

    /** The live group named name below the root group, or null. */
    public static ThreadGroup getThreadGroup(String name) {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        // Climbing to the root lets the search cover groups on every branch, not just below our
        // own group.
        while (root.getParent() != null) {
            root = root.getParent();
        }
        // One spare slot; groups created after the count may still be missed.
        ThreadGroup[] groups = new ThreadGroup[root.activeGroupCount() + 1];
        int n = root.enumerate(groups, true);
        for (int i = 0; i < n; i++) {
            if (groups[i].getName().equals(name)) {
                return groups[i];
            }
        }
        return null;
    }
}
