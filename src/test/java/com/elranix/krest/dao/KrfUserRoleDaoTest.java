/*
 * Checks KrfUserRoleDao.assignRoleToUser on a fresh in-memory database. Assigning the same role
 * name to two users creates the role once and links each user to it, while an unknown user id is
 * refused with false.
 */
package com.elranix.krest.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elranix.krest.manager.dbo.KrfUser;
import com.elranix.krest.manager.dbo.KrfUserRole;

import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KrfUserRoleDaoTest {

    private SessionFactory sessionFactory;
    private final BaseUserDao userDao = new BaseUserDao();
    private final KrfRoleDao roleDao = new KrfRoleDao();
    private final KrfUserRoleDao userRoleDao = new KrfUserRoleDao();

    @Before
    public void open() {
        sessionFactory = TestDatabase.open();
        userDao.setSessionFactory(sessionFactory);
        roleDao.setSessionFactory(sessionFactory);
        userRoleDao.setSessionFactory(sessionFactory);
    }

    @After
    public void close() {
        sessionFactory.close();
    }

    @Test
    public void assignRoleToUserCreatesTheRoleOnceAndLinksIt() {
        // Two bare users are enough; only their ids matter.
        String annId = userDao.add(new KrfUser());
        String bobId = userDao.add(new KrfUser());

        assertTrue(userRoleDao.assignRoleToUser("admin", annId));
        assertTrue(userRoleDao.assignRoleToUser("admin", bobId));

        // findByName throws if two roles share the name, so the role was made once
        String roleId = roleDao.findByName("admin").getRoleId();
        // For the existing name, findOrCreateRoleId must return that same id and make no new role.
        assertEquals(roleId, roleDao.findOrCreateRoleId("admin"));
        // The user id and role id together find ann's link.
        assertNotNull(userRoleDao.findRoleForUser(annId, roleId));
        List<KrfUserRole> links = userRoleDao.findForUserId(bobId);
        assertEquals(1, links.size());
        // Bob has exactly one link, and it points at the shared "admin" role.
        assertEquals("admin", links.get(0).getRole().getRoleName());

        // No user has this id, so the assignment returns false instead of throwing.
        assertFalse(userRoleDao.assignRoleToUser("admin", "no-such-user"));
    }
}
