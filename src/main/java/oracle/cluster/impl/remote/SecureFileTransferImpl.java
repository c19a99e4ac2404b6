/*
 * Opens one SFTP session to a single node and exposes remote file operations through it. The
 * constructor builds the JSch session and the SFTP channel, and every other method reuses that one
 * channel, so the object is usable only after construction succeeds and until disconnect, quit or
 * exit is called. Each remote operation turns a library SftpException into a
 * SecureFileTransferException that carries a message ID for that operation plus the path and node,
 * keeping the original as the cause.
 */
package oracle.cluster.impl.remote;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import java.util.Vector;

import oracle.cluster.impl.priv.JSChChannel;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.UserInfo;
import oracle.cluster.remote.SecureFileTransfer;
import oracle.cluster.remote.SecureFileTransferException;
import oracle.cluster.resources.PrCzMsgID;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.trace.Trace;

public class SecureFileTransferImpl implements SecureFileTransfer, Constants {
  /**
   * No shown code changes this, so every session goes to port 22 on the node.
   */
  private int m_port = 22;
  private Session m_session = null;
  /**
   * Assigned only at the end of a successful constructor; all operations share this channel, so
   * they act on one remote working directory and one session.
   */
  private ChannelSftp m_sFTPChannel = null;
  private String m_node;

  public SecureFileTransferImpl(String node, UserInfo userInfo) throws SecureFileTransferException {
    try {
      m_node = node;
      JSch jsch = new JSch();
      JSch.setLogger(new JSChChannel.JschLogger());
      com.jcraft.jsch.UserInfo ui = new JSChChannel.PrivUserInfo(userInfo.getPassword(), "");
      // A null user name falls back to the root account name supplied by Utils.
      if (userInfo.getUsername() == null) m_session = jsch.getSession(Utils.getRootUserName(), m_node, m_port);
      else {
        m_session = jsch.getSession(userInfo.getUsername(), m_node, m_port);
      }
      m_session.setUserInfo(ui);
      m_session.connect();
      // The channel is connected before the field is assigned, so a failure here leaves the field
      // unset and the constructor throws instead of returning a partly built object.
      Channel channel = m_session.openChannel("sftp");
      channel.connect();
      m_sFTPChannel = (ChannelSftp) channel;
    } catch (JSchException e) {
      Trace.out("jsch exception while opening SFTP channel to node " + m_node + " message " + e.getMessage());
      // Any JSchException from session or channel setup is reported under one message ID with just
      // the node as argument.
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_FAILED, e, new Object[] { m_node });
    }
  }

  /**
   * Reports the SFTP channel state only; the session is not checked.
   */
  public boolean isConnected() {
    return m_sFTPChannel.isConnected();
  }

  /**
   * The channel is closed first, then the session only if it is still connected, so a second call
   * does not disconnect the session again.
   */
  public void disconnect() {
    m_sFTPChannel.disconnect();
    if ((m_session != null) && (m_session.isConnected())) m_session.disconnect();
  }

  /**
   * Same session handling as disconnect; only the ChannelSftp method that ends the channel
   * differs.
   */
  public void quit() {
    m_sFTPChannel.quit();
    if ((m_session != null) && (m_session.isConnected())) m_session.disconnect();
  }

  public void exit() {
    m_sFTPChannel.exit();
    if ((m_session != null) && (m_session.isConnected())) m_session.disconnect();
  }

  /**
   * Remote paths resolve against the current remote directory, which this call changes for every
   * later operation on this object.
   */
  public void cd(String path) throws SecureFileTransferException {
    try {
      m_sFTPChannel.cd(path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_CD_FAILED, se, new Object[] { path, m_node });
    }
  }

  public void lcd(String path) throws SecureFileTransferException {
    try {
      m_sFTPChannel.lcd(path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_LCD_FAILED, se, new Object[] { path });
    }
  }

  public void put(String source, String destination) throws SecureFileTransferException {
    try {
      m_sFTPChannel.put(source, destination);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_PUT_FAILED, se, new Object[] { source, destination, m_node });
    }
  }

  /**
   * The message arguments here are source, node, destination, an order unlike put's source,
   * destination, node.
   */
  public void get(String source, String destination) throws SecureFileTransferException {
    try {
      m_sFTPChannel.get(source, destination);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_GET_FAILED, se, new Object[] { source, m_node, destination });
    }
  }

  public Vector ls(String path) throws SecureFileTransferException {
    try {
      return m_sFTPChannel.ls(path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_LIST_FAILED, se, new Object[] { path, m_node });
    }
  }

  public void rename(String oldpath, String newpath) throws SecureFileTransferException {
    try {
      m_sFTPChannel.rename(oldpath, newpath);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_RENAME_FAILED, se, new Object[] { oldpath, newpath, m_node });
    }
  }

  public void rm(String path) throws SecureFileTransferException {
    try {
      m_sFTPChannel.rm(path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_RM_FAILED, se, new Object[] { path, m_node });
    }
  }

  /**
   * The numeric group id is turned into a string and placed after the path in the message
   * arguments; chown and chmod follow the same pattern.
   */
  public void chgrp(int gid, String path) throws SecureFileTransferException {
    try {
      m_sFTPChannel.chgrp(gid, path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_CHGRP_FAILED, se, new Object[] { path, Integer.toString(gid), m_node });
    }
  }

  public void chown(int uid, String path) throws SecureFileTransferException {
    try {
      m_sFTPChannel.chown(uid, path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_CHOWN_FAILED, se, new Object[] { path, Integer.toString(uid), m_node });
    }
  }

  /**
   * The mode is passed as a plain int, so rwxr-xr-x must be given as the octal literal 0755, which
   * equals 493 in decimal.
   */
  public void chmod(int permissions, String path) throws SecureFileTransferException {
    try {
      m_sFTPChannel.chmod(permissions, path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_CHMOD_FAILED, se, new Object[] { path, Integer.toString(permissions), m_node });
    }
  }

  public void rmdir(String path) throws SecureFileTransferException {
    try {
      m_sFTPChannel.rmdir(path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_RMDIR_FAILED, se, new Object[] { path, m_node });
    }
  }

  public void mkdir(String path) throws SecureFileTransferException {
    try {
      m_sFTPChannel.mkdir(path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_MKDIR_FAILED, se, new Object[] { path, m_node });
    }
  }

  public String pwd() throws SecureFileTransferException {
    try {
      return m_sFTPChannel.pwd();
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_PWD_FAILED, se, new Object[] { m_node });
    }
  }

  /**
   * Reads only the local working directory and declares no checked exception, so it needs no
   * wrapper.
   */
  public String lpwd() {
    return m_sFTPChannel.lpwd();
  }

  public String getHome() throws SecureFileTransferException {
    try {
      return m_sFTPChannel.getHome();
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_GET_HOMEDIR_FAILED, se, new Object[] { m_node });
    }
  }

  public SftpATTRS stat(String path) throws SecureFileTransferException {
    try {
      return m_sFTPChannel.stat(path);
    } catch (SftpException se) {
      throw new SecureFileTransferException(PrCzMsgID.CHANNEL_SFTP_GET_ATTR_FAILED, se, new Object[] { path, m_node });
    }
  }

  /**
   * Every stat failure that arrives as SecureFileTransferException yields false, not only a
   * missing path; a permission error or a failed channel read also gives false, and the cause is
   * only traced.
   */
  public boolean isExist(String path) {
    try {
      SftpATTRS attr = stat(path);
      if (attr != null) return true;
    } catch (SecureFileTransferException se) {
      Trace.out("Seems like the file (" + path + ") does not exist." + "Caught SftpException " + se.getMessage());
    }
    return false;
  }
}
