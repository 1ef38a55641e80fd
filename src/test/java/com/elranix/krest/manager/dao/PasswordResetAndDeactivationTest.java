package com.elranix.krest.manager.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elranix.krest.base.SystemUser;
import com.elranix.krest.dao.BaseUserDao;
import com.elranix.krest.dao.TestDatabase;
import com.elranix.krest.manager.dbo.KrfUser;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PasswordResetAndDeactivationTest {

    private SessionFactory sessionFactory;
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

    @Test
    public void resetPasswordAndInvalidateAreStoredThroughUpdate() {
        KrfUser user = UserDaoTest.user("ann", "Ann");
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
