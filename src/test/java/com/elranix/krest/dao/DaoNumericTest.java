/*
 * Checks the numeric-id DAOs: DaoNumericId with GlamSystemLdap, which has an int id, and
 * DaoNumericLong with Counter, a local entity whose Long id the database generates. Each test
 * builds its own in-memory database from TestDatabase's configuration, with Counter added so it
 * has a table. The tests cover add, find, update, addOrUpdate and delete. They also check that
 * enum settings are stored by constant name and that a failing list query returns an empty list.
 */
package com.elranix.krest.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elranix.krest.base.LdapSettings;
import com.elranix.krest.manager.dbo.GlamSystemLdap;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DaoNumericTest {

    /**
     * A caller's entity with a generated Long id, as DaoNumericLong serves.
     */
    @Entity
    public static class Counter {
        /**
         * IDENTITY lets the database assign the id on insert, and the test expects add to return
         * that id and set it on the object.
         */
        @Id
        @GeneratedValue(strategy = GenerationType.IDENTITY)
        Long id;
        String name;
    }

    private SessionFactory sessionFactory;

    @Before
    public void open() {
        // Counter has to be added before buildSessionFactory, or it would have no mapping or
        // table.
        sessionFactory = TestDatabase.configuration().addAnnotatedClass(Counter.class).buildSessionFactory();
    }

    @After
    public void close() {
        sessionFactory.close();
    }

    private GlamSystemLdap findLdap(DaoNumericId<GlamSystemLdap> dao, int id) {
        // Finds a row by its id and is also used to show that a deleted row comes back as null.
        return dao.findBy(GlamSystemLdap.class, Restrictions.eq("id", id));
    }

    @Test
    public void ldapSettingsGetTheirIdentityAndKeepTheirEnumSettings() {
        DaoNumericId<GlamSystemLdap> dao = new DaoNumericId<GlamSystemLdap>();
        dao.setSessionFactory(sessionFactory);
        GlamSystemLdap ldap = new GlamSystemLdap();
        ldap.setLdapServer("ldap.test");
        ldap.setLdapAuthenticationType(LdapSettings.eLdapAuthentication.DIGEST_MD5);
        ldap.setLdapEncryption(LdapSettings.eLdapEncryption.TLS);

        // add returns the new id, and the entity is expected to hold the same value afterwards.
        int id = dao.add(ldap);
        assertEquals(id, ldap.getId().intValue());

        GlamSystemLdap found = findLdap(dao, id);
        assertEquals(LdapSettings.eLdapEncryption.TLS, found.getLdapEncryption());
        found.setLdapEncryption(LdapSettings.eLdapEncryption.SSL);
        assertTrue(dao.update(found));
        // Only one row has DIGEST_MD5 authentication, so findByFirst returns the updated row, and
        // SSL shows that the update was saved.
        assertEquals(LdapSettings.eLdapEncryption.SSL, dao.findByFirst(GlamSystemLdap.class,
                Restrictions.eq("ldapAuthenticationType", LdapSettings.eLdapAuthentication.DIGEST_MD5)).getLdapEncryption());
        Session s = sessionFactory.openSession();
        // Native SQL reads the raw column, which shows the enum is stored as its constant name
        // "SSL" and not as an ordinal.
        assertEquals("SSL", s.createSQLQuery("select ldap_encryption from glam_system_ldap where id = :id")
                .setParameter("id", id).uniqueResult());
        s.close();

        GlamSystemLdap other = new GlamSystemLdap();
        // The first call inserts the new object, which has no id yet; the second updates it, and
        // reading by id then gives the new server name.
        dao.addOrUpdate(other);
        other.setLdapServer("other.test");
        dao.addOrUpdate(other);
        assertEquals("other.test", findLdap(dao, other.getId()).getLdapServer());

        // delete returns true, and a lookup by the old id then finds nothing.
        assertTrue(dao.delete(found));
        assertNull(findLdap(dao, id));
    }

    @Test
    public void aLongIdEntityIsAddedAndFound() {
        DaoNumericLong<Counter> dao = new DaoNumericLong<Counter>();
        dao.setSessionFactory(sessionFactory);
        Counter counter = new Counter();
        counter.name = "visits";

        long id = dao.add(counter);

        assertEquals(id, counter.id.longValue());
        assertEquals("visits", dao.findBy(Counter.class, Restrictions.eq("id", id)).name);
    }

    @Test
    public void aFailedListQueryGivesAnEmptyList() {
        DaoNumericLong<Counter> longDao = new DaoNumericLong<Counter>();
        longDao.setSessionFactory(sessionFactory);
        DaoNumericId<GlamSystemLdap> intDao = new DaoNumericId<GlamSystemLdap>();
        intDao.setSessionFactory(sessionFactory);

        // Ordering by a property that does not exist makes the query fail, and both DAOs are
        // expected to return an empty list rather than throw.
        assertTrue(longDao.getList(Counter.class, 10, 0, Order.asc("noSuchProperty"), null).isEmpty());
        assertTrue(intDao.getList(GlamSystemLdap.class, 10, 0, Order.asc("noSuchProperty"), null).isEmpty());
    }
}
