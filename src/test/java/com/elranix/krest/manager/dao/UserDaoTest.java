/*
 * Exercises UserDao writes against a test database and reads the results back through BaseUserDao
 * to confirm what was stored. Before each test, a fresh session factory from TestDatabase is given
 * to both DAOs. After each test it is closed, so rows do not carry between tests. The tests cover
 * adding, updating, counting, paging and deleting users, the failure when two users share a
 * username, and how a password reset and an invalidation persist through update.
 */
package com.elranix.krest.manager.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elranix.hibernate.utils.SortingUtils;
import com.elranix.krest.base.SystemUser;
import com.elranix.krest.dao.BaseUserDao;
import com.elranix.krest.dao.TestDatabase;
import com.elranix.krest.manager.dbo.KrfUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.NonUniqueResultException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UserDaoTest {

    private SessionFactory sessionFactory;
    /**
     * Both DAOs exist as soon as the test instance is built, but they get their session factory
     * only in open, so they must not be used before it runs.
     */
    private final UserDao userDao = new UserDao();
    private final BaseUserDao baseUserDao = new BaseUserDao();

    @Before
    public void open() {
        sessionFactory = TestDatabase.open();
        userDao.setSessionFactory(sessionFactory);
        baseUserDao.setSessionFactory(sessionFactory);
    }

    @After
    public void close() {
        sessionFactory.close();
    }

    /**
     * Builds an unsaved user with only a username and first name; every other field keeps its
     * KrfUser default.
     */
    static KrfUser user(String username, String firstName) {
        KrfUser user = new KrfUser();
        user.setUsrUsername(username);
        user.setUsrFirstname(firstName);
        return user;
    }

    /**
     * Maps users to first names in list order, so assertions on the result also check sorting and
     * paging.
     */
    static List<String> firstNames(List<KrfUser> users) {
        List<String> names = new ArrayList<String>();
        for (KrfUser user : users) {
            names.add(user.getUsrFirstname());
        }
        return names;
    }

    @Test
    public void usersAreAddedFoundUpdatedListedCountedAndDeleted() {
        String zedId = userDao.add(user("zed", "Zed"));
        KrfUser amy = user("amy", "Amy");
        // Amy is invalidated before the add, so she counts in the false-flag totals and listings
        // but not in the true-flag ones.
        amy.invalidate();
        String amyId = userDao.add(amy);
        userDao.add(user("max", "Max"));

        // Ids are 36 characters, and since Zed is added before Amy, Amy's 13-character prefix must
        // compare equal or greater; equal is allowed because both adds can fall in the same
        // millisecond.
        assertEquals(36, zedId.length());
        // the first 12 hex digits hold the milliseconds of the add
        assertTrue(amyId.substring(0, 13).compareTo(zedId.substring(0, 13)) >= 0);

        KrfUser zed = baseUserDao.findByUsername("zed");
        assertEquals(zedId, zed.getUsrId());
        zed.setUsrLastname("Quinn");
        assertTrue(userDao.update(zed));
        assertEquals("Quinn", baseUserDao.findById(zedId).getUsrLastname());

        // Three users exist and Amy is invalidated, so the count is 3 with false and 2 with true.
        assertEquals(3, userDao.getUserCount(false));
        assertEquals(2, userDao.getUserCount(true));
        // Builds an ascending order on usrFirstname, reached through the firstName key of the
        // one-entry map; usrUsername is passed to buildOrder as well.
        Order byFirstName = SortingUtils.buildOrder(Collections.singletonMap("firstName", "usrFirstname"),
                "firstName", "asc", "usrUsername");
        assertEquals(Arrays.asList("Amy", "Max", "Zed"), firstNames(userDao.getAllUsers(10, 0, byFirstName, false)));
        // A one-row page at position one of Amy, Max, Zed returns Max; with true, Amy drops out of
        // the full listing.
        assertEquals(Arrays.asList("Max"), firstNames(userDao.getAllUsers(1, 1, byFirstName, false)));
        assertEquals(Arrays.asList("Max", "Zed"), firstNames(userDao.getAllUsers(10, 0, byFirstName, true)));

        // After the delete, findById returns null and the total falls from 3 to 2.
        assertTrue(userDao.delete(zed));
        assertNull(baseUserDao.findById(zedId));
        assertEquals(2, userDao.getUserCount(false));
    }

    @Test(expected = NonUniqueResultException.class)
    public void twoUsersWithOneUsernameMakeFindByUsernameThrow() {
        userDao.add(user("twin", "Ann"));
        userDao.add(user("twin", "Bea"));

        baseUserDao.findByUsername("twin");
    }

    @Test
    public void resetPasswordAndInvalidateAreStoredThroughUpdate() {
        KrfUser user = user("ann", "Ann");
        user.setUsrPasswordIncorrectCount(3);
        user.setPasswordChangeRequired(true);
        user.setPasswordChangeToken("token");
        user.setAccountType(null);
        String id = userDao.add(user);

        KrfUser loaded = baseUserDao.findById(id);
        assertEquals(SystemUser.eAccountType.INTERNAL, loaded.getAccountType());
        assertNull(loaded.getPasswordSecured());
        loaded.resetPassword("seed", "hash");
        userDao.update(loaded);

        KrfUser reset = baseUserDao.findById(id);
        assertEquals("seed", reset.getUsrPasswordSeed());
        assertEquals("hash", reset.getUsrPassword());
        assertEquals(Integer.valueOf(0), reset.getUsrPasswordIncorrectCount());
        assertNull(reset.getPasswordChangeToken());
        assertFalse(reset.getPasswordChangeRequired());
        assertEquals(Boolean.TRUE, reset.getPasswordSecured());
        assertNotNull(reset.getUserLastPwdChange());
        assertEquals(1, userDao.getUserCount(true));

        reset.invalidate();
        userDao.update(reset);
        assertEquals(0, userDao.getUserCount(true));
        assertEquals(1, userDao.getUserCount(false));
    }
}
