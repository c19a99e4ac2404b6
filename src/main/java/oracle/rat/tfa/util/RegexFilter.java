package oracle.rat.tfa.util;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

import oracle.rat.tfa.singletons.IgnoreFilesList;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.AbstractFileFilter;

/**
 * File filter that accepts a file when any pattern matches the whole name, not just part of it.
 */
public class RegexFilter extends AbstractFileFilter implements Serializable
 {

     /**
      * The list of regular expression Patterns used to test the filenames, in conjunction with the IOCase used for matching.
      */
     private final Pattern[] patterns;

     /**
      * Construct a new case-sensitive regular expression filter for an array of wildcards.
      *
      * @param wildcards
      *            the array of regular expression strings to use as a matcher
      * @throws IllegalArgumentException
      *             if the pattern array is null
      */
     public RegexFilter(final String[] wildcards) {
        this(wildcards, null);
    }

    /**
     * Construct a new regular expression filter for an array
     * of wildcards, with the given case sensitivity.
     *
     * @param wildcards the array of regular expression strings to use as a matcher
     * @param ioCase how to handle case sensitivity, null means case-sensitive
     * @throws IllegalArgumentException if the pattern array is null
     */
    public RegexFilter(final String[] wildcards, final IOCase ioCase) {
        if (wildcards == null) {
            throw new IllegalArgumentException("The pattern array must not be null");
        }
        patterns = new Pattern[wildcards.length];
        int flags = 0;
        // Only an explicitly case-insensitive IOCase adds CASE_INSENSITIVE; a null IOCase keeps
        // matching case-sensitive.
        if (ioCase != null && !ioCase.isCaseSensitive()) {
            flags = Pattern.CASE_INSENSITIVE;
        }
        int i = 0;
        for(String w : wildcards){
        	// Each entry is compiled as a regular expression, not a wildcard, so characters such
        	// as "." and "*" keep their regex meaning. An invalid entry makes the constructor
        	// throw PatternSyntaxException.
        	patterns[i++] = Pattern.compile(w, flags);
        }
    }

    /**
     * Construct a new case-sensitive regular expression filter for a list of wildcards.
     *
     * @param wildcards
     *            the list of wildcards strings to use as a matcher
     * @throws IllegalArgumentException
     *             if the pattern list is null
     */
    public RegexFilter(final List<String> wildcards) {
        this(wildcards, null);
    }

    /**
     * Construct a new regular expression filter for a list
     * of wildcards, with the given case sensitivity.
     *
     * @param wildcards
     *            the list of regular expression strings to use as a matcher
     * @param ioCase
     *            how to handle case sensitivity, null means case-sensitive
     * @throws IllegalArgumentException
     *             if the pattern list is null
     */
    public RegexFilter(final List<String> wildcards, final IOCase ioCase) {
        if (wildcards == null) {
            throw new IllegalArgumentException("The patterns list must not be null");
        }
        int flags = 0;
        if (ioCase != null && !ioCase.isCaseSensitive()) {
            flags = Pattern.CASE_INSENSITIVE;
        }
        patterns = new Pattern[wildcards.size()];
        int i = 0;
        for(String w : wildcards){
        	patterns[i++] = Pattern.compile(w, flags);
        }
    }

    /**
     * Checks to see if the filename matches one of the regular expressions.
     *
     * @param dir
     *            the file directory (ignored)
     * @param name
     *            the filename
     * @return true if the filename matches one of the regular expressions
     */
    public boolean accept(final File dir, final String name) {
        // An empty pattern array accepts nothing.
        for (final Pattern p : patterns) {
            if (p.matcher(name).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks to see if the absolute path of the file matches one of the regular expressions.
     *
     * @param dir
     *            the file to check
     * @return true if the absolute path matches one of the regular expressions
     */
    @Override
    public boolean accept(final File dir) {
        // This overload matches against the absolute path, not the bare name. A pattern written
        // for file names alone must allow for the leading directories.
        String name = dir.getAbsolutePath();
        for (final Pattern p : patterns) {
            if (p.matcher(name).matches()) {
                return true;
            }
        }
        return false;
    }

	public static void main(String[] args){
		RegexFilter rf = new RegexFilter(IgnoreFilesList.getInstance().getPatterns());
	}
}
