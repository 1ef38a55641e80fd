/*
 * Checks DaoBase's criterion builders against real queries. Before each test four users are added
 * with versions 1 to 4 and mixed active and deleted flags. Filters made with in, or, like,
 * isDeleted, eq and isTrue are then run through getList and getCount, and the usernames and counts
 * are compared.
 */
package com.elranix.krest.dao;

import static org.junit.Assert.assertEquals;

import com.elranix.hibernate.utils.SortingUtils;
import com.elranix.krest.manager.dao.UserDao;
import com.elranix.krest.manager.dbo.KrfUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DaoBaseFilterTest {

    private SessionFactory sessionFactory;
    private final UserDao userDao = new UserDao();

    @Before
    public void open() {
        sessionFactory = TestDatabase.open();
        userDao.setSessionFactory(sessionFactory);
        // Seed rows: ann v1 active, bob v2 inactive, abe v3 active and deleted, cy v4 active;
        // every expected result below follows from these flags.
        add("ann", "Ann", 1, true, false);
        add("bob", "Bob", 2, false, false);
        add("abe", "Abe", 3, true, true);
        add("cy", "Cy", 4, true, false);
    }

    @After
    public void close() {
        sessionFactory.close();
    }

    private void add(String username, String firstName, int version, boolean active, boolean deleted) {
        KrfUser user = new KrfUser();
        user.setUsrUsername(username);
        user.setUsrFirstname(firstName);
        user.setVersion(version);
        user.setUsrIsActive(active);
        user.setIsDeleted(deleted);
        userDao.add(user);
    }

    private List<String> usernames(Criterion filter, Order order) {
        List<String> names = new ArrayList<String>();
        for (KrfUser user : userDao.getList(KrfUser.class, 10, 0, order, filter)) {
            names.add(user.getUsrUsername());
        }
        return names;
    }

    @Test
    public void composedFiltersSelectTheRightRowsForListAndCount() {
        // "x" is no number and is skipped
        Criterion filter = userDao.in(null, "1,x,2", "version", DaoBase.InType.INTEGER);
        // in matches versions 1 or 2 (ann, bob), the or with "a*" adds ann and abe, and isDeleted
        // "false" is ANDed on and drops abe, which leaves ann and bob.
        filter = userDao.or(filter, userDao.like(null, "a*", "usrUsername"));
        filter = userDao.isDeleted(filter, "false");
        // "unknown" is not a key in the map, so the order falls back to usrUsername, descending,
        // which puts bob before ann.
        Order byUsernameDescending = SortingUtils.buildOrder(Collections.singletonMap("first", "usrFirstname"),
                "unknown", "desc", "usrUsername");

        assertEquals(Arrays.asList("bob", "ann"), usernames(filter, byUsernameDescending));
        assertEquals(2, userDao.getCount(KrfUser.class, filter));

        // STRING in matches ann and cy, and eq on first name "Cy" keeps only cy.
        Criterion cy = userDao.eq(userDao.in(null, "ann,cy", "usrUsername"), "Cy", "usrFirstname");
        assertEquals(Arrays.asList("cy"), usernames(cy, byUsernameDescending));
        // "false" selects the inactive rows, and only bob is inactive.
        assertEquals(1, userDao.getCount(KrfUser.class, userDao.isTrue(null, "usrIsActive", "false")));
        // A null criterion counts every row, including the deleted abe.
        assertEquals(4, userDao.getCount(KrfUser.class, null));
    }
}
