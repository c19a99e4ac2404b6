/*
 * Exception raised by the node manager factory, usually wrapping a NodeManagerException thrown
 * while a manager is built; its constructors pass their arguments unchanged to
 * NodeManagerException.
 */
package oracle.cluster.verification.nodemgr;

import oracle.ops.mgmt.nls.MessageBundle;

public class NodeManagerFactoryException extends NodeManagerException
{

  public NodeManagerFactoryException(Throwable cause) {
    super(cause);
  }

  public NodeManagerFactoryException(MessageBundle msgBundle, String key,
                                     Object... args) {
    // The Throwable cast resolves the ambiguity between the Throwable-cause and String-cause
    // constructors for a null cause.
    this((Throwable) null, msgBundle, key, args);
  }

  public NodeManagerFactoryException(Throwable cause, MessageBundle msgBundle, String key,
                                     Object... args) {
    super(cause, msgBundle, key, args);
  }

  public NodeManagerFactoryException(String cause, MessageBundle msgBundle, String key,
                                     Object... args) {
    super(cause, msgBundle, key, args);
  }

}
