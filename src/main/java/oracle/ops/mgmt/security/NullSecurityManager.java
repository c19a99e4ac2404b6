/*
 * Puts no limits in place: both checkPermission overloads return without throwing, so every
 * permission check passes.
 */
package oracle.ops.mgmt.security;

import java.security.Permission;

/**
 * A security manager that permits everything.
 */
@SuppressWarnings("removal")
public class NullSecurityManager extends SecurityManager
{
  public void checkPermission(Permission perm)
  {
  }

  public void checkPermission(Permission perm, Object context)
  {
  }
}
