package oracle.cluster.impl.remote;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Properties;
import java.util.Set;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.impl.priv.JSChChannel;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.UserInfo;
import oracle.cluster.remote.ExecException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

public class JSCHCopyCommand extends Command {
    private static final String ROOT = Utils.getRootUserName();
    private static final String PRESERVEOPTION = " -p ";
    private static final String PASSPHRASE = "passphrase";
    private static final int MILLISECONDCONVERTER = 1000;
    private static final String SUDO_S = " -S ";
    private final String SHELL_CMD_BEGIN = "/usr/bin/sh -c '(";
    private final String SHELL_CMD_END = " )'";
    private String m_sourceFile = null;
    private String[] m_nodeList = null;
    private String m_destFile = null;
    private boolean m_noPreserve = true;
    private UserInfo m_uinfo = null;
    private int m_timeout = 0;
    
    public JSCHCopyCommand(String sourceFile, String node, String destFile, boolean noPreserve, UserInfo uinfo, int timeout) throws InvalidArgsException {
        m_sourceFile = sourceFile;
        m_node = node;
        m_destFile = destFile;
        m_noPreserve = noPreserve;
        m_uinfo = uinfo;
        m_timeout = timeout;
        commandResult = new CommandResult();
        Utils.assertInput(sourceFile, "sourceFile");
        Utils.assertInput(destFile, "destFile");
        Utils.assertInput(node, "node");
        Utils.assertInputNotNull(uinfo, "uinfo");
    }
    
    public boolean execute() {
        Trace.out("Executing the copy of " + m_sourceFile + " to " + m_destFile + " on node " + m_node + " using JSCH");
        JSch jsch = null;
        Session session = null;
        com.jcraft.jsch.UserInfo ui = null;
        ChannelExec channel = null;
        try {
            jsch = new JSch();
            String knownHostsPath = Utils.getKnownHostsPath();
            Trace.out("Setting known hosts path to " + knownHostsPath);
            jsch.setKnownHosts(knownHostsPath);
            JSch.setLogger(new JSChChannel.JschLogger());
            String pubkeyPath = Utils.getRSADSAPath();
            Trace.out("pubkeypath is " + pubkeyPath);
            if (m_uinfo.getUsername() == null || m_uinfo.getUsername().trim().equals(ROOT)) {
                session = jsch.getSession(ROOT, m_node);
                ui = new JSChChannel.PrivUserInfo(m_uinfo.getPassword(), PASSPHRASE);
            } else {
                if (pubkeyPath != null) jsch.addIdentity(pubkeyPath, PASSPHRASE);
                session = jsch.getSession(m_uinfo.getUsername(), m_node);
                ui = new JSChChannel.PrivUserInfo(m_uinfo.getPassword(), PASSPHRASE);
            }
            Properties configProps = new Properties();
            configProps.put("PreferredAuthentications", "password,keyboard-interactive,publickey");
            session.setConfig(configProps);
            session.setPassword(m_uinfo.getPassword());
            session.setUserInfo(ui);
            session.connect(m_timeout * MILLISECONDCONVERTER);
            Trace.out("Setting command...");
            channel = (ChannelExec) session.openChannel("exec");
        } catch (JSchException ex) {
            Trace.out("JSChException: " + ex.getMessage());
            commandResult.setException(ex);
            commandResult.setStatus(false);
            return false;
        }
        OutputStream out;
        InputStream in;
        try {
            Trace.out("Forming command...");
            String command = "/usr/bin/scp" + ((m_noPreserve) ? " " : PRESERVEOPTION) + "-t " + quoteShellArg(m_destFile);
            Trace.out("Command: " + command);
            channel.setCommand(command);
            out = channel.getOutputStream();
            in = channel.getInputStream();
            channel.connect();
            StringBuffer buffer = new StringBuffer();
            do {
                char character = (char) in.read();
                if (character == '\u0000') {
                    break;
                }
                if (buffer.length() >= 65536) {
                    Trace.out("more than 64k " + buffer.toString());
                    break;
                }
                buffer.append(character);
            } while (true);
            Trace.out("printing buffer on connect:" + buffer.toString());
        } catch (JSchException ex) {
            Trace.out("JSchException: " + ex.getMessage());
            commandResult.setException(ex);
            commandResult.setStatus(false);
            return false;
        } catch (IOException ex) {
            Trace.out("IOException: " + ex.getMessage());
            commandResult.setException(ex);
            commandResult.setStatus(false);
            return false;
        }
        boolean copied = false;
        try {
            try {
                Trace.out("Performing scp");
                File source = new File(m_sourceFile);
                String command = null;
                String preserveCode = "C0755";
                if (!m_noPreserve) {
                    command = "T" + source.lastModified() / MILLISECONDCONVERTER + " 0";
                    command += " " + source.lastModified() / MILLISECONDCONVERTER + " 0\n";
                    Trace.out("Sending command " + command);
                    out.write(command.getBytes());
                    out.flush();
                    if (checkAck(in) != 0) {
                        Trace.out("Ack shows an error in noPreserve section");
                        return false;
                    }
                    Set<PosixFilePermission> filePerm = null;
                    try {
                        filePerm = Files.getPosixFilePermissions(Paths.get(m_sourceFile));
                    } catch (IOException ex2) {
                        Trace.out("IOException: " + ex2.getMessage());
                        commandResult.setException(ex2);
                        commandResult.setStatus(false);
                        return false;
                    }
                    preserveCode = "C0" + getPermissions(PosixFilePermissions.toString(filePerm));
                }
                long filesize = source.length();
                command = preserveCode + " " + filesize + " ";
                if (m_sourceFile.lastIndexOf('/') > 0) {
                    command += m_sourceFile.substring(m_sourceFile.lastIndexOf('/') + 1);
                } else
                    command += m_sourceFile;
                command += "\n";
                Trace.out("Sending command " + command);
                out.write(command.getBytes());
                out.flush();
                if (checkAck(in) != 0) {
                    Trace.out("Ack shows an error");
                    return false;
                }
                Trace.out("Sending file stream...");
                FileInputStream fis = new FileInputStream(source);
                byte[] buf = new byte[1024];
                int total = 0;
                do {
                    int len = fis.read(buf, 0, buf.length);
                    if (len < 0)
                        break;
                    if (len == 0) {
                        Trace.out("zero bytes read");
                    } else {
                        total += len;
                        out.write(buf, 0, len);
                        out.flush();
                    }
                } while (true);
                Trace.out("Total bytes read :" + total);
                fis.close();
                buf[0] = 0;
                out.write(buf, 0, 1);
                out.flush();
                if (checkAck(in) != 0) {
                    Trace.out("Ack shows an error");
                    return false;
                }
                Trace.out("Done copying file");
                copied = true;
            } catch (IOException ex) {
                Trace.out("IOException: " + ex.getMessage());
                commandResult.setException(ex);
                commandResult.setStatus(false);
                return false;
            }
        } finally {
            Trace.out("End of command execution");
            if (commandResult.getException() != null) {
                Trace.out("Copy failed with error " + commandResult.getException().getMessage());
                channel.disconnect();
                session.disconnect();
                Trace.out("disconnected channel in case of error");
                return false;
            }
            if (!copied) {
                Trace.out("Copy failed");
                channel.disconnect();
                session.disconnect();
                commandResult.setStatus(false);
                return false;
            }
            int exitStatus = -1;
            if (channel.isClosed()) {
                exitStatus = channel.getExitStatus();
                Trace.out("Exist status from channel is " + exitStatus);
                commandResult.setOSErrCode(exitStatus);
            }
            channel.disconnect();
            session.disconnect();
            Trace.out("after disconnecting from channel");
            commandResult.setStatus(true);
            return true;
        }
    }
    private int checkAck(InputStream in) throws IOException {
        int b = in.read();
        ExecException ex;
        Trace.out("Ack received: " + b);
        if (b == 0) return b;
        if (b == -1) return b;
        if ((b == 1) || (b == 2)) {
            StringBuffer sb = new StringBuffer();
            while (true) {
                int c = in.read();
                sb.append((char) c);
                if (c == '\n') break;
            }
            if (b == 1) {
                Trace.out("Error: " + sb.toString());
                ex = new ExecException(sb.toString());
                commandResult.setException(ex);
                commandResult.setStatus(false);
            }
            if (b == 2) {
                Trace.out("Fatal Error: " + sb.toString());
                ex = new ExecException(sb.toString());
                commandResult.setException(ex);
                commandResult.setStatus(false);
            }
        }
        return b;
    }
    private String waitTerminalLaunch(ByteArrayOutputStream os, ByteArrayOutputStream es) {
        String output = null;
        do {
            Trace.out("reading output streams");
            output = es.toString();
            if ((output != null) && (output.length() > 0)) {
                Trace.out("breaking because error stream was written to: " + output);
                break;
            }
            output = os.toString();
            if ((output != null) && (output.length() > 0)) {
                Trace.out("breaking because output stream was written to:" + output);
                break;
            }
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {}
        } while (true);
        return output;
    }
    
    private static String quoteShellArg(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    private int getPermissions(String permissions) {
        int result = 0;
        int perm = 0;
        for (int i = 0; i < 3; i++) {
            result *= 10;
            perm = 0;
            if (permissions.charAt(i * 3 + 0) == 'r') perm += 4;
            if (permissions.charAt(i * 3 + 1) == 'w') perm += 2;
            if (permissions.charAt(i * 3 + 2) == 'x') perm++;
            result += perm;
        }
        return result;
    }
}
