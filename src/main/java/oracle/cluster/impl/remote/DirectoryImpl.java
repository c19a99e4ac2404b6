/*
 * Creates or removes a directory on a set of nodes by building a Unix mkdir, rm or rmdir command
 * line. The command runs through the ExecCommandNoUserEq that RemoteFactory returns for the given
 * user info and user, and the Map from runCmd is passed straight back.
 */
package oracle.cluster.impl.remote;

import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.remote.ExecCommandNoUserEq;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.RemoteFactory;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;

public class DirectoryImpl {

	/**
	 * Evaluated once when the class loads; assertUnixSystem throws when it is false.
	 */
	private final static boolean IS_UNIX_SYSTEM = (new SystemFactory()).CreateSystem().isUnixSystem();

	public Map<String, CommandResult> createDirOnNodes(final String[] nodeNames, final String dirPathname, final String asUser, final RemoteUserInfo remoteUserInfo, final Integer mode)
			throws ExecException, InvalidArgsException, CompositeOperationException {
		
		// first check the parameters
		if(null != mode && (mode<0 || mode>777)) {
			throw new InvalidArgsException(PrCcMsgID.INVALID_PARAM_VALUE,"mode");
		}
		String mkdirCmd;
		String[] mkdirArgs;
		// A null mode leaves out -m, so mkdir applies its default permissions; -p means an
		// existing directory or missing parents are not an error.
		if(null == mode) {
			mkdirCmd = "/usr/bin/mkdir -p";
			mkdirArgs = new String[] {dirPathname};
		} else {
			mkdirCmd = "/usr/bin/mkdir -p -m ";
			mkdirArgs = new String[] {String.valueOf(mode), dirPathname};
		}
		ExecCommandNoUserEq execCommandNoUserEqmand = RemoteFactory.getInstance().getExecCommandNoUserEq(remoteUserInfo, asUser);
		return execCommandNoUserEqmand.runCmd(mkdirCmd, mkdirArgs, nodeNames, 120);
	}
	
	public Map<String, CommandResult> removeDirOnNodes(final String[] nodeNames, final String dirPathname, final RemoteUserInfo remoteUserInfo, final String asUser, boolean isRecursive)
			throws ExecException, InvalidArgsException, CompositeOperationException {
		
		// rm -rf deletes the directory together with everything in it, while rmdir only succeeds
		// on an empty directory.
		String removeCmd = (isRecursive)? "/usr/bin/rm -rf" : "/usr/bin/rmdir ";

		ExecCommandNoUserEq execCommandNoUserEqmand = RemoteFactory.getInstance().getExecCommandNoUserEq(remoteUserInfo, asUser);
		return execCommandNoUserEqmand.runCmd(removeCmd, new String[] {dirPathname}, nodeNames, 120);
	
	}
	
	
	private void assertUnixSystem() throws InvalidArgsException {
		if(!IS_UNIX_SYSTEM) {
			throw new InvalidArgsException(PrCfMsgID.UNIX_SUPPORT_ONLY);
		}
	}
	

}
