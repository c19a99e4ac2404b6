/*
 * Parses ACL strings of kind:name:perm entries into ResourcePermissionsImpl and writes them back;
 * an entry without a permission field is rejected with CRSException. The written order is owner,
 * pgrp, other, then users, as the expected string shows, and it differs from the input order.
 * createActionsAttrValue writes each action followed by who may run it, with actions separated by
 * spaces in map iteration order.
 */
package oracle.cluster.impl.crs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cluster.crs.CRSException;

import org.junit.Test;

/**
 * ACL attribute values (kind:name:rwx entries) are read and written back in a fixed order;
 * ACTIONS values list who may run each action.
 */
public class ResourcePermissionsImplTest
{
  @Test
  public void readsAndWritesTheAclAttribute() throws Exception
  {
    // The input order is user, owner, other, pgrp, and the owner entry is the one naming grid.
    ResourcePermissionsImpl perm = new ResourcePermissionsImpl(
      "ora.x", "user:oracle:r-x,owner:grid:rwx,other::r--,pgrp:oinstall:r-x");
    assertEquals("grid", perm.getOwner());
    assertEquals(Arrays.asList("oracle"), perm.getUsers());
    perm.setPerm(ResourceType.ACL.USER, "scott", ResourceType.ACL_PERM.READ);
    // Calling setPerm with no permissions leaves the user listed with --- instead of removing it,
    // and the added user gets r--.
    perm.setPerm(ResourceType.ACL.USER, "oracle");
    assertEquals("owner:grid:rwx,pgrp:oinstall:r-x,other::r--,user:oracle:---,user:scott:r--",
                 perm.getAclString());
  }

  @Test(expected = CRSException.class)
  public void rejectsAnEntryWithoutPermissions() throws Exception
  {
    // This entry has only two fields, so the permission part is missing.
    new ResourcePermissionsImpl("ora.x", "owner:grid");
  }

  @Test
  public void writesWhoMayRunEachAction() throws Exception
  {
    ResourcePermissionsImpl drain = new ResourcePermissionsImpl();
    drain.setPerm(ResourceType.ACL.USER, "oracle", ResourceType.ACL_PERM.EXECUTE);
    drain.setPerm(ResourceType.ACL.GROUP, "dba", ResourceType.ACL_PERM.EXECUTE);
    ResourcePermissionsImpl monitor = new ResourcePermissionsImpl();
    monitor.setPerm(ResourceType.ACL.USER, "grid", ResourceType.ACL_PERM.EXECUTE);
    // A LinkedHashMap keeps insertion order, and the expected value depends on that order.
    Map<String, ResourcePermissionsImpl> actions = new LinkedHashMap<String, ResourcePermissionsImpl>();
    actions.put("drain", drain);
    actions.put("monitor", monitor);
    assertEquals("drain,user:oracle,group:dba monitor,user:grid",
                 ResourcePermissionsImpl.createActionsAttrValue(actions));
  }
}
