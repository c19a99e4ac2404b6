/*
 * Searches one file for a regular expression and reports the first line that matches. grepFile
 * compiles the pattern into a static field. grep then maps at most the first 1,000,000 bytes
 * read-only, decodes them as ISO-8859-15 with a shared static decoder, and walks the text line by
 * line. The first line that contains a match is printed to standard output as
 * file:lineNumber:line, and true is returned. The pattern and decoder are shared by all callers,
 * so compile must run before each search.
 */
package oracle.rat.tfa.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Grepper - Regular expression matcher
 */
public class Grepper {

    private static Charset charset = Charset.forName("ISO-8859-15");
    private static CharsetDecoder decoder = charset.newDecoder();
    /**
     * A final line with no trailing newline is matched by the second alternative.
     */
    private static Pattern linePattern = Pattern.compile(".*\r?\n|.+$");
    private static Pattern pattern;

    private static void compile(String pat) {
        try {
            pattern = Pattern.compile(pat);
        } catch (PatternSyntaxException x) {
            System.err.println(x.getMessage());
            // An invalid pattern passed to grepFile makes the call fail.
            throw x;
        }
    }

    /**
     * Line numbers start at 1. The pattern matcher is created once and reset for each line, and
     * find accepts a match anywhere in the line. The printed line keeps its own newline because
     * print adds none.
     */
    private static boolean grep(File f, CharBuffer cb) {
        Matcher lm = linePattern.matcher(cb);    // Line matcher
        Matcher pm = null;      // Pattern matcher
        int lines = 0;
        while (lm.find()) {
            lines++;
            CharSequence cs = lm.group();    // The current line
            if (pm == null)
                pm = pattern.matcher(cs);
            else
                pm.reset(cs);
            if (pm.find()) {
                System.out.print(f + ":" + lines + ":" + cs);
                return true;
            }
        }
        return false;
    }

    private static boolean grep(File f) throws IOException {
        FileInputStream fis = new FileInputStream(f);
        FileChannel fc = fis.getChannel();
        // Only the first 1,000,000 bytes are mapped and searched.
        long sz = fc.size();
        // An empty file maps zero bytes, yields no lines and returns false.
        int MAXDATA = (int) ((sz < 1000000) ? sz : 1000000);
        MappedByteBuffer bb =
                fc.map(FileChannel.MapMode.READ_ONLY, 0L, MAXDATA);
        CharBuffer cb = decoder.decode(bb);
        boolean found = grep(f, cb);


        fc.close();
        return found;
    }

    public static boolean grepFile(File f, String pat) {
        boolean f1 = false;
        compile(pat);

        try {
            f1 = grep(f);
        } catch (IOException x) {
            x.printStackTrace();
        }
        return f1;
    }

    public static void main(String[] args) {
        String pat = "foo.*.txt";
        compile(pat);

        File f = new File("C:\\temp\\real1.txt");
        try {
            grep(f);
        } catch (IOException x) {
            System.err.println(f + ": " + x);
        }
    }
}
