package oracle.cluster.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;
import java.util.logging.LogRecord;

/**
 * A trace file. With a size limit it rotates over a set of files: when the file would grow past
 * the limit it becomes file.1 (file.1 becomes file.2, and so on up to the file count) and a new
 * file is started. Without a limit it is a single file that grows.
 */
public class FileOutput extends PrintStream
{
    /**
     * A single file with no size limit.
     *
     * @param fileName     the trace file
     * @param append       add to the file rather than start it anew
     * @param savePrevious keep the file found at start as fileName.bak before starting it anew
     * @param perm         octal permissions of the file, such as "640", or null
     * @throws IOException if the file cannot be created
     */
    public FileOutput(String fileName, boolean append, boolean savePrevious, String perm)
        throws IOException
    {
        // A size of 0 turns rotation off and one file is all the count allows. A failed open
        // throws here rather than leaving the stream closed.
        this(new RotatingStream(fileName, 0, 1, append, savePrevious, perm));
    }

    /**
     * Only the unlimited form comes through here, so only it reports a failed open. The sized
     * constructors leave the stream closed, and their writes fail instead.
     */
    private FileOutput(RotatingStream out) throws IOException
    {
        // Auto-flush is on, so each println reaches the file at once. The open already ran in
        // RotatingStream's constructor, so its error can be checked only after super.
        super(out, true);
        if (out.m_openError != null)
        {
            throw out.m_openError;
        }
    }

    public FileOutput(String fileName, int maxFileSize, int maxFiles, boolean append,
                      boolean savePrevious)
    {
        this(fileName, maxFileSize, maxFiles, append, savePrevious, null);
    }

    /**
     * @param maxFileSize bytes each file may hold; 0 or less means no limit
     * @param maxFiles    how many files the rotation keeps, the current one included
     */
    public FileOutput(String fileName, int maxFileSize, int maxFiles, boolean append,
                      boolean savePrevious, String perm)
    {
        super(new RotatingStream(fileName, maxFileSize, maxFiles, append, savePrevious, perm),
              true);
    }

    /**
     * Writes the record's message as one line.
     */
    public void print(LogRecord record)
    {
        // Only the message text is written: no level, time or parameter substitution. A null
        // message prints as null.
        println(record.getMessage());
    }

    private static class RotatingStream extends OutputStream
    {
        private final File m_file;
        private final long m_maxSize;
        private final int m_maxFiles;
        private final String m_perm;
        private OutputStream m_out;
        private long m_size;
        private IOException m_openError;

        RotatingStream(String fileName, int maxSize, int maxFiles, boolean append,
                       boolean savePrevious, String perm)
        {
            m_file = new File(fileName);
            m_maxSize = maxSize;
            // A count of 0 or less is treated as 1, so rotation always keeps the current file.
            m_maxFiles = Math.max(maxFiles, 1);
            m_perm = perm;
            // Only a fresh start saves the old file; appending keeps writing to it. Any earlier
            // .bak is deleted first, since renameTo may fail when the target exists.
            if (savePrevious && !append && m_file.exists())
            {
                File bak = new File(fileName + ".bak");
                bak.delete();
                m_file.renameTo(bak);
            }
            open(append);
        }

        private void open(boolean append)
        {
            try
            {
                // The name is made absolute first, so a bare name such as trace.log still yields a
                // directory to create.
                File dir = m_file.getAbsoluteFile().getParentFile();
                if (dir != null)
                {
                    dir.mkdirs();
                }
                m_out = new FileOutputStream(m_file, append);
                // When appending, what the file already holds counts toward the limit.
                m_size = append ? m_file.length() : 0;
                // This runs after the stream has created the file, so the path exists.
                setPermissions();
            }
            catch (IOException e)
            {
                // Left closed: writes then fail, which the PrintStream records (checkError).
                m_out = null;
                m_openError = e;
            }
        }

        private void setPermissions() throws IOException
        {
            // A missing or malformed value leaves the file with the permissions it was created
            // with.
            if (m_perm == null || !m_perm.matches("[0-7]{3,4}"))
            {
                return;
            }
            // Example: "640" is 416, whose bits 8, 7 and 5 give owner read, owner write and group
            // read. Only the low nine bits are read, so a fourth leading digit has no effect.
            int mode = Integer.parseInt(m_perm, 8);
            PosixFilePermission[] bits = {
                PosixFilePermission.OTHERS_EXECUTE, PosixFilePermission.OTHERS_WRITE,
                PosixFilePermission.OTHERS_READ, PosixFilePermission.GROUP_EXECUTE,
                PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ,
                PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.OWNER_WRITE,
                PosixFilePermission.OWNER_READ };
            Set<PosixFilePermission> perms = EnumSet.noneOf(PosixFilePermission.class);
            for (int i = 0; i < bits.length; i++)
            {
                if ((mode & (1 << i)) != 0)
                {
                    perms.add(bits[i]);
                }
            }
            try
            {
                Files.setPosixFilePermissions(m_file.toPath(), perms);
            }
            catch (UnsupportedOperationException e)
            {
                // not a POSIX file system
            }
        }

        private void rotate() throws IOException
        {
            m_out.close();
            // The loop shifts from the oldest down, so no file is overwritten before it moves.
            // With 3 files, file.1 becomes file.2, then file becomes file.1, and the old file.2 is
            // dropped.
            for (int i = m_maxFiles - 1; i >= 1; i--)
            {
                File from = (i == 1) ? m_file : new File(m_file.getPath() + "." + (i - 1));
                File to = new File(m_file.getPath() + "." + i);
                to.delete();
                from.renameTo(to);
            }
            // With one file the loop does nothing, so the current file is discarded and started
            // anew.
            if (m_maxFiles == 1)
            {
                m_file.delete();
            }
            open(false);
        }

        public synchronized void write(int b) throws IOException
        {
            // Single bytes go through the array form so that they count toward the limit too.
            write(new byte[] { (byte) b }, 0, 1);
        }

        public synchronized void write(byte[] b, int off, int len) throws IOException
        {
            if (m_out == null)
            {
                throw new IOException("trace file " + m_file + " is not open");
            }
            // The m_size check keeps an empty file from rotating, so one write larger than the
            // limit goes whole into a fresh file. Example: with limit 100 and size 90, a write of
            // 20 rotates, and the new file holds 20.
            if (m_maxSize > 0 && m_size > 0 && m_size + len > m_maxSize)
            {
                rotate();
            }
            m_out.write(b, off, len);
            m_size += len;
        }

        public synchronized void flush() throws IOException
        {
            if (m_out != null)
            {
                m_out.flush();
            }
        }

        public synchronized void close() throws IOException
        {
            // A second close does nothing; later writes throw the not-open error.
            if (m_out != null)
            {
                m_out.close();
                m_out = null;
            }
        }
    }
}
