package oracle.cluster.deployment.ractrans;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

import oracle.cluster.resources.PrCfMsgID;

/**
 * Reads and writes the text files of the transfer (plan and list files).
 */
public class FileHandler
{
    /**
     * @return the whole content of the file
     */
    protected static String readFile (String pathname) throws RACTransErrorException
    {
        try
        {
            // The default charset, the same one writeFile uses, lets a file written here read back
            // unchanged.
            return new String (Files.readAllBytes (Paths.get (pathname)), Charset.defaultCharset ());
        }
        catch (IOException ioe)
        {
            throw new RACTransErrorException (PrCfMsgID.FILE_READ_ERROR, pathname, ioe.getMessage ());
        }
    }

    /**
     * Writes the strings one after the other, as they are (each carries its own line end).
     *
     * @param append add to the end of the file instead of replacing it
     */
    protected static void writeFile (String pathname, List <String> contents, boolean append)
        throws RACTransErrorException
    {
        StringBuilder text = new StringBuilder ();
        for (String content : contents)
        {
            // No separator is added; a string without a line end runs into the next.
            text.append (content);
        }
        try
        {
            // CREATE makes the file when it is missing. TRUNCATE_EXISTING replaces the old
            // content, and APPEND adds to it. An empty list with append false leaves an empty
            // file.
            Files.write (Paths.get (pathname), text.toString ().getBytes (Charset.defaultCharset ()),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
        }
        catch (IOException ioe)
        {
            throw new RACTransErrorException (PrCfMsgID.FILE_WRITE_ERROR, pathname, ioe.getMessage ());
        }
    }
}
