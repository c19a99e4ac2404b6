/*
 * Declares remote file operations over a secure transfer channel: connection checks and teardown,
 * remote and local directory navigation, upload and download, listing, renaming, removal,
 * ownership and permission changes, and attribute lookup returning the JSch SftpATTRS type.
 */
package oracle.cluster.remote;

import com.jcraft.jsch.SftpATTRS;

import java.util.Vector;

public interface SecureFileTransfer {

	public boolean isConnected();

	public void disconnect();

	public void quit();

	public void exit();

	public void cd(String path) throws SecureFileTransferException;

	public void lcd(String path) throws SecureFileTransferException;

	public void put(String src, String dest) throws SecureFileTransferException;

	public void get(String src, String dest) throws SecureFileTransferException;

	/**
	 * The raw Vector return type is why rawtypes warnings are suppressed on this declaration.
	 */
	@SuppressWarnings("rawtypes")
	public Vector ls(String path) throws SecureFileTransferException;

	public void rename(String oldpath, String newpath)
			throws SecureFileTransferException;

	public void rm(String path) throws SecureFileTransferException;

	public void chgrp(int grp, String path) throws SecureFileTransferException;

	public void chown(int uid, String path) throws SecureFileTransferException;

	public void chmod(int permissions, String path)
			throws SecureFileTransferException;

	public void rmdir(String path) throws SecureFileTransferException;

	public void mkdir(String path) throws SecureFileTransferException;

	public String pwd() throws SecureFileTransferException;

	public String lpwd();

	public String getHome() throws SecureFileTransferException;

	public SftpATTRS stat(String fullpath) throws SecureFileTransferException;

	/**
	 * Unlike the remote path operations above, isExist declares no SecureFileTransferException, so
	 * a failed lookup cannot surface to callers as that checked exception.
	 */
	public boolean isExist(String path);
}
