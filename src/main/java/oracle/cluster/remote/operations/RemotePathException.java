/*
 * RemoteOperationException for path checks that can also carry groups of nodes sharing a path.
 * Only the constructor taking a group list calls setSuccessGroupList.
 */
package oracle.cluster.remote.operations;

import java.util.List;

import oracle.ops.mgmt.nativesystem.NativeResult;

public class RemotePathException extends RemoteOperationException {
    private List<List<String>> m_successGroupList;

    RemotePathException(String faceName, NativeResult[] nativeResults) {
        super(faceName, nativeResults);
    }

    RemotePathException(String faceName, Object[] msgArgs, NativeResult[] nativeResults) {
        super(faceName, msgArgs, nativeResults);
    }

    RemotePathException(String facility, String messageId, NativeResult[] nativeResults) {
        super(facility, messageId, nativeResults);
    }

    RemotePathException(String facility, String messageId, Object[] msgArgs, NativeResult[] nativeResults) {
        super("Prkc", messageId, msgArgs, nativeResults);
    }

    RemotePathException(String facility, NativeResult[] nativeResults, List<List<String>> groupList) {
        super(facility, nativeResults);
        setSuccessGroupList(groupList);
    }


    /**
     * A null or empty list leaves both the group list and the success nodes unchanged. Otherwise
     * the list is kept as passed, without a copy, and the success nodes become its first group:
     * groups [[a,b,c],[d]] give success nodes [a,b,c].
     */
    private void setSuccessGroupList(List<List<String>> groupList) {
        if (groupList != null && !groupList.isEmpty()) {
            m_successGroupList = groupList;
            m_successNodes.clear();
            m_successNodes.addAll(groupList.get(0));
        }
    }

    public List<List<String>> getSuccessGroupList() {
        return m_successGroupList;
    }
}
