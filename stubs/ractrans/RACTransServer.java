/*
 * Stand-in for the companion binary of the cluster file transfer (ractrans), which is not
 * available here: the server a transfer starts on each destination node. It listens on a free
 * port, which it writes to the port file, takes one connection from the transfer's client and
 * carries out its commands in the destination tree until it is told to quit:
 *   <5>mkdir<n>directory[mMODE] ... <0>     make directories
 *   <6>mklink<n>destination<n>link ... <0>  make symbolic links
 *   <6>wrfile<n>file[mMODE][lLENGTH]bytes    write a file
 *   <0><4>quit                               end
 * Each entry is answered with its pathname and <2>OK, or with the reason it failed.
 * Started by the ractrans script beside it: java ractrans.RACTransServer <destination> <port file>
 */
package ractrans;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

public class RACTransServer
{
  private static final int ACCEPT_TIMEOUT = 300000;
  private static final Charset CHARSET = Charset.defaultCharset();

  private final InputStream m_in;
  private final OutputStream m_out;

  private RACTransServer(InputStream in, OutputStream out)
  {
    m_in = in;
    m_out = out;
  }

  public static void main(String[] args) throws IOException
  {
    new File(args[0]).mkdirs();
    try (ServerSocket serverSocket = new ServerSocket(0))
    {
      Path portFile = Paths.get(args[1]);
      Path tmp = Paths.get(args[1] + ".tmp");
      Files.write(tmp, (serverSocket.getLocalPort() + "\n").getBytes(CHARSET));
      Files.move(tmp, portFile, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
      serverSocket.setSoTimeout(ACCEPT_TIMEOUT);
      try (Socket socket = serverSocket.accept())
      {
        new RACTransServer(new BufferedInputStream(socket.getInputStream()),
                           socket.getOutputStream()).serve();
      }
    }
  }

  private void serve() throws IOException
  {
    while (true)
    {
      int length;
      try
      {
        length = readLength();
      }
      catch (EOFException eof)
      {
        return;
      }
      if (length == 0)
      {
        continue;
      }
      String command = readString(length);
      if (command.equals("quit"))
      {
        return;
      }
      if (command.equals("mkdir"))
      {
        for (int n = readLength(); n != 0; n = readLength())
        {
          String dir = readString(n);
          String mode = readAttribute('m');
          try
          {
            Files.createDirectories(Paths.get(dir));
            chmod(Paths.get(dir), mode);
            reply(dir, null);
          }
          catch (IOException | RuntimeException e)
          {
            reply(dir, e.toString());
          }
        }
      }
      else if (command.equals("mklink"))
      {
        for (int n = readLength(); n != 0; n = readLength())
        {
          String target = readString(n);
          String link = readString(readLength());
          try
          {
            Files.deleteIfExists(Paths.get(link));
            Files.createSymbolicLink(Paths.get(link), Paths.get(target));
            reply(link, null);
          }
          catch (IOException | RuntimeException e)
          {
            reply(link, e.toString());
          }
        }
      }
      else if (command.equals("wrfile"))
      {
        String file = readString(readLength());
        String mode = readAttribute('m');
        long size = Long.parseLong(readAttribute('l'));
        String error = null;
        OutputStream out = null;
        try
        {
          out = new FileOutputStream(file);
        }
        catch (IOException e)
        {
          error = e.toString();
        }
        byte[] buffer = new byte[65536];
        for (long left = size; left > 0; )
        {
          int read = m_in.read(buffer, 0, (int) Math.min(buffer.length, left));
          if (read < 0)
          {
            throw new EOFException();
          }
          if (out != null)
          {
            out.write(buffer, 0, read);
          }
          left -= read;
        }
        if (out != null)
        {
          out.close();
          try
          {
            chmod(Paths.get(file), mode);
          }
          catch (IOException e)
          {
            error = e.toString();
          }
        }
        reply(file, error);
      }
      else
      {
        throw new IOException("unknown command " + command);
      }
    }
  }

  private void reply(String path, String error) throws IOException
  {
    m_out.write((field(path) + field((error == null) ? "OK" : error)).getBytes(CHARSET));
    m_out.flush();
  }

  private static String field(String text)
  {
    return "<" + text.getBytes(CHARSET).length + ">" + text;
  }

  /**
   * Reads "<n>" and returns n.
   */
  private int readLength() throws IOException
  {
    if (read() != '<')
    {
      throw new IOException("length expected");
    }
    int length = 0;
    for (int c = read(); c != '>'; c = read())
    {
      length = length * 10 + (c - '0');
    }
    return length;
  }

  /**
   * Reads "[xVALUE]" and returns VALUE.
   */
  private String readAttribute(char name) throws IOException
  {
    if (read() != '[' || read() != name)
    {
      throw new IOException("attribute " + name + " expected");
    }
    StringBuilder value = new StringBuilder();
    for (int c = read(); c != ']'; c = read())
    {
      value.append((char) c);
    }
    return value.toString();
  }

  private String readString(int length) throws IOException
  {
    byte[] bytes = new byte[length];
    for (int done = 0; done < length; )
    {
      int read = m_in.read(bytes, done, length - done);
      if (read < 0)
      {
        throw new EOFException();
      }
      done += read;
    }
    return new String(bytes, CHARSET);
  }

  private int read() throws IOException
  {
    int c = m_in.read();
    if (c < 0)
    {
      throw new EOFException();
    }
    return c;
  }

  private static void chmod(Path path, String octal) throws IOException
  {
    int mode = Integer.parseInt(octal, 8);
    Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
    for (PosixFilePermission perm : PosixFilePermission.values())
    {
      if ((mode & (1 << (8 - perm.ordinal()))) != 0)
      {
        perms.add(perm);
      }
    }
    Files.setPosixFilePermissions(path, perms);
  }
}
