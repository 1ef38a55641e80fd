/*
 * Checks the application-role DAOs together. Each test gets a fresh in-memory database that holds
 * only the seeded GLAM application, and all four DAOs share its factory. One test follows an
 * application role from assignment through lookup by name, by key and by user, and then to
 * deletion. The other shows that two lookups act differently when two roles share a name.
 */
package com.elranix.krest.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elranix.krest.manager.dbo.KrfApplication;
import com.elranix.krest.manager.dbo.KrfApplicationRole;
import com.elranix.krest.manager.dbo.KrfUser;
import com.elranix.krest.manager.dbo.KrfUserApplication;
import com.elranix.krest.manager.dbo.KrfUserApplicationPK;

import org.hibernate.NonUniqueResultException;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApplicationRoleDaoTest {

    private SessionFactory sessionFactory;
    private final BaseUserDao userDao = new BaseUserDao();
    private final ApplicationRoleDao appRoleDao = new ApplicationRoleDao();
    private final UserApplicationDao userApplicationDao = new UserApplicationDao();
    private final UserAppDao userAppDao = new UserAppDao();

    /**
     * Runs before each test; TestDatabase puts a new counter value in the URL, so rows from one
     * test never reach the other.
     */
    @Before
    public void open() {
        sessionFactory = TestDatabase.open();
        userDao.setSessionFactory(sessionFactory);
        appRoleDao.setSessionFactory(sessionFactory);
        userApplicationDao.setSessionFactory(sessionFactory);
        userAppDao.setSessionFactory(sessionFactory);
    }

    @After
    public void close() {
        sessionFactory.close();
    }

    @Test
    public void assignAppRoleToUserCreatesTheRoleUnderGlamAndLinksIt() {
        // A KrfUser with no fields set is enough to get an id from add.
        String userId = userDao.add(new KrfUser());

        // No role named "approver" exists yet, and the checks below expect the assignment to have
        // created it under GLAM_APP_ID.
        assertTrue(userApplicationDao.assignAppRoleToUser("approver", userId, ApplicationRoleDao.GLAM_APP_ID));

        KrfApplicationRole role = appRoleDao.findByName("approver");
        assertEquals(ApplicationRoleDao.GLAM_APP_ID, role.getAppId().getAppId());
        // For a name that already exists, findOrCreateRoleId must return that role's id and not
        // make a second role.
        assertEquals(role.getAppRoleId(), appRoleDao.findOrCreateRoleId("approver"));
        // The key's arguments are application id, user id and role id, in that order, and the same
        // key is expected from findForUserId.
        KrfUserApplicationPK key = new KrfUserApplicationPK(ApplicationRoleDao.GLAM_APP_ID, userId, role.getAppRoleId());
        KrfUserApplication link = userApplicationDao.findByPk(key);
        assertNotNull(link);
        assertEquals(key, userApplicationDao.findForUserId(userId).get(0).getKrfUserApplicationPK());
        assertEquals("approver", userDao.getUserApplicationRoles(userId).get(0).getAppRoleId().getAppRoleName());

        // Deleting through UserAppDao removes the link that UserApplicationDao lists, so the user
        // is left with no application roles.
        assertTrue(userAppDao.delete(link));
        assertTrue(userApplicationDao.findForUserId(userId).isEmpty());
    }

    @Test
    public void findApplicatoinRoleToleratesARepeatedNameWhileFindByNameThrows() {
        // Adds two roles with the same name under the GLAM application.
        for (int i = 0; i < 2; i++) {
            KrfApplicationRole role = new KrfApplicationRole();
            role.setAppRoleName("viewer");
            role.setAppId(new KrfApplication(ApplicationRoleDao.GLAM_APP_ID));
            appRoleDao.add(role);
        }

        // findApplicatoinRole returns one of the two without failing; only the name is checked,
        // since either row is acceptable.
        assertEquals("viewer", userDao.findApplicatoinRole("viewer").getAppRoleName());
        try {
            // findByName expects a single row, so two matches make it throw
            // NonUniqueResultException.
            appRoleDao.findByName("viewer");
            fail("two roles share the name");
        } catch (NonUniqueResultException expected) {
            // findByName expects one row
        }
    }
}
