/*
 * Generic Hibernate data access for entities whose generated identifier is an Integer, using the
 * sessionFactory inherited from DaoBase. The overloads without a Session each open their own
 * session, run one query or one write, roll back on HibernateException, and close the session in
 * finally, so each call stands alone. The overloads that take a Session only run the operation and
 * leave begin, commit, rollback and close to the caller, so several writes can share one
 * transaction. Finders return null when nothing matches, and getList returns an empty list instead
 * of throwing.
 */
package com.elranix.krest.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DaoNumericId<T> extends DaoBase {

    private final static Logger logger = LoggerFactory.getLogger(DaoNumericId.class);

    public DaoNumericId() {
    }

    /**
     * Returns the first entity matching crit, or null when none match; unlike findBy, it does not
     * fail when several rows match. No order is added, so the database decides which match comes
     * first.
     */
    public T findByFirst(Class clazz, Criterion crit) throws HibernateException {
        if (crit == null) {
            throw new NullPointerException("Criterion CANNOT be NULL.");
        }
        Session s = null;
        T entity = null;
        try {
            s = sessionFactory.openSession();
            // Up to 10 rows are loaded although only the first is kept; for example, 25 matching
            // rows load 10 entities and element 0 is returned.
            List<T> listResult = s.createCriteria(clazz).add(crit).setMaxResults(10).list();
            if (!listResult.isEmpty()) {
                entity = listResult.get(0);
            }
        } catch (HibernateException ex) {
            logger.error("Get keys caused error: {}", ex.getMessage());
            // Each condition is checked before rollback so that the handler cannot throw and
            // replace ex, which is rethrown unchanged.
            if (null != s && null != s.getTransaction() && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            System.out.println("Pre throw" + ex);
            throw ex;
        } finally {
            if (null != s) {
                // clear() and then close() leave the returned entity detached, so later changes to
                // it are not tracked by any session.
                s.clear();
                s.close();
            }
        }
        return entity;
    }

    /**
     * Returns the one entity matching crit, or null when none does; Hibernate's uniqueResult
     * throws NonUniqueResultException when two or more rows match, and that exception reaches the
     * caller after the session is closed.
     */
    public T findBy(Class clazz, Criterion crit) throws HibernateException, NonUniqueResultException {
        if (crit == null) {
            throw new NullPointerException("Criterion CANNOT be NULL.");
        }
        Session s = null;
        T entity = null;
        try {
            s = sessionFactory.openSession();
            entity = (T) s.createCriteria(clazz).add(crit).uniqueResult();
        } catch (NonUniqueResultException ex) {
            if (null != s && null != s.getTransaction() && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            System.out.println("NonUniqueObjectException - Pre throw" + ex);
            throw ex;
        } catch (HibernateException ex) {
            logger.error("findBy caused error: {}", ex.getMessage());
            if (null != s && null != s.getTransaction() && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            System.out.println("HibernateException - Pre throw" + ex);
            throw ex;
        } finally {
            if (null != s) {
                s.clear();
                s.close();
            }
        }
        return entity;
    }

    /**
     * Returns one page of clazz rows sorted by order: setFirstResult skips offset rows and
     * setMaxResults caps the page at limit, so limit 20 with offset 40 gives rows 41 to 60. A null
     * criteria pages over all rows.
     */
    public List<T> getList(Class clazz, int limit, int offset, Order order, Criterion criteria) {
        Session s = null;
        List<T> keys = new ArrayList<T>();
        try {
            s = sessionFactory.openSession();

            if (criteria == null) {
                keys = s.createCriteria(clazz).setMaxResults(limit).setFirstResult(offset).addOrder(order).
                        list();
            } else {
                keys = s.createCriteria(clazz).add(criteria).setMaxResults(limit).setFirstResult(offset)
                        .addOrder(order).list();
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Number of items: {}", keys.size());
            }
        } catch (HibernateException ex) {
            // The exception is not rethrown; it is logged, and the method returns keys, which is
            // still the empty list created above, so the caller sees no rows rather than an error.
            logger.error("Get list caused error: {}", ex.getMessage());

            System.out.println("================================Get list caused error: " + ex);
            System.out.flush();

            if (null != s && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            return keys;     // empty list for exception case or all keys             
        } finally {
            if (null != s) {
                s.close();
            }
        }

        return keys;
    }

    /**
     * CRUD on Numeric ID with [int]
     */
    public int add(T log) throws HibernateException {
        // Holds 0 until save succeeds; any failure is rethrown, so a returned value only comes
        // from a save whose commit succeeded.
        int newId = 0;
        Session s = null;
        try {
            s = sessionFactory.openSession();
            s.beginTransaction();
            // save returns a Serializable id, which is cast to Integer and unboxed, so the
            // entity's identifier must be mapped as Integer; an entity with a Long id belongs with
            // DaoNumericLong.
            newId = (Integer) s.save(log);
            // If commit throws, the catch below rolls the transaction back and rethrows, so the
            // caller gets no id.
            s.getTransaction().commit();
        } catch (HibernateException ex) {
            logger.error("Error adding : {} {}", log.getClass().toString(), ex.toString());
            if (null != s && null != s.getTransaction()) {
                s.getTransaction().rollback();
            }
            throw ex;
        } finally {
            if (null != s) {
                s.close();
            }
        }
        return newId;
    }

    /**
     * saveOrUpdate inserts log when Hibernate sees it as transient, for example with an unset id,
     * and updates it otherwise; no id is returned, but Hibernate sets it on the entity after an
     * insert.
     */
    public void addOrUpdate(T log) throws HibernateException {
        Session s = null;
        try {
            s = sessionFactory.openSession();
            s.beginTransaction();
            s.saveOrUpdate(log);
            s.getTransaction().commit();
        } catch (HibernateException ex) {
            logger.error("Error adding : {} {}", log.getClass().toString(), ex.toString());
            if (null != s && null != s.getTransaction()) {
                s.getTransaction().rollback();
            }
            throw ex;
        } finally {
            if (null != s) {
                s.close();
            }
        }
    }

    /**
     * Deletes log in its own transaction; the result is true once commit succeeds, and every
     * failure throws, so false is not returned.
     */
    public boolean delete(T log) throws HibernateException {
        boolean success = false;
        if (logger.isDebugEnabled()) {
            logger.debug("Deleting clazz: {}", log.getClass().toString());
        }
        Session s = null;
        try {
            s = sessionFactory.openSession();
            s.beginTransaction();
            s.delete(log);
            s.getTransaction().commit();
            success = true;
        } catch (HibernateException ex) {
            logger.error("Error deleting: clazz: {} {}", log.getClass().toString(), ex.getMessage());
            if (null != s && null != s.getTransaction()) {
                s.getTransaction().rollback();
            }
            throw ex;
        } finally {
            if (null != s) {
                s.close();
            }
        }
        return success;
    }

    /**
     * Attaches the detached log to a new session and writes its state on commit; as with delete,
     * the method either returns true or throws.
     */
    public boolean update(T log) throws HibernateException {
        boolean success = false;
        if (logger.isDebugEnabled()) {
            logger.debug("Updating clazz: {}", log.getClass().toString());
        }
        Session s = null;
        try {
            s = sessionFactory.openSession();
            s.beginTransaction();
            s.update(log);
            s.getTransaction().commit();
            success = true;
        } catch (HibernateException ex) {
            logger.error("Error updating clazz: {} {}", log.getClass().toString(), ex.getMessage());
            if (null != s && null != s.getTransaction()) {
                s.getTransaction().rollback();
            }
            throw ex;
        } finally {
            if (null != s) {
                s.close();
            }
        }
        return success;
    }

    /**
     * Add or Update with parameter - Session
     *
     * CAUTION: The calling function must open the session and obtain /
     * close()... etc.
     */
    public int add(T log, Session s) throws HibernateException {
        // No transaction is begun or committed here; the caller must have begun one on s, and the
        // new row persists only if the caller commits it.
        int newId = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("Adding clazz: {}", log.getClass().toString());
        }
        try {
            newId = (Integer) s.save(log);
        } catch (HibernateException ex) {
            logger.error("Error adding : {} {}", log.getClass().toString(), ex.getMessage());
            throw ex;
        }
        return newId;
    }

    /**
     * Re-attaches log to the caller's session; the change is written when that session flushes, so
     * true only means that update did not throw.
     */
    public boolean update(T log, Session s) throws HibernateException {
        boolean success = false;
        if (logger.isDebugEnabled()) {
            logger.debug("Updating clazz: {}", log.getClass().toString());
        }
        try {
            s.update(log);
            success = true;
        } catch (HibernateException ex) {
            logger.error("Error updating clazz: {} {}", log.getClass().toString(), ex.getMessage());
            throw ex;
        }
        return success;
    }

    /**
     * Same unique lookup as findBy without a session, but the entity stays attached to s, which is
     * neither cleared nor closed, so the caller can change it inside its own transaction.
     */
    public T findBy(Class clazz, Criterion crit, Session s) throws HibernateException, NonUniqueResultException {
        if (logger.isDebugEnabled()) {
            logger.debug("Getting entity...");
        }
        if (crit == null) {
            throw new NullPointerException("Criterion CANNOT be NULL.");
        }
        T entity = null;
        try {
            entity = (T) s.createCriteria(clazz).add(crit).uniqueResult();
        } catch (NonUniqueResultException ex) {
            logger.error("DaoNumericId [findBy] - NonUniqueObjectException : " + ex);
            throw ex;
        } catch (HibernateException ex) {
            logger.error("DaoNumericId [findBy] - HibernateException : " + ex);
            throw ex;
        }
        return entity;
    }

    /**
     * Marks log for deletion in s; the delete becomes permanent when the caller commits, and
     * rolling back the caller's transaction undoes it.
     */
    public boolean delete(T log, Session s) throws HibernateException {
        boolean success = false;
        if (logger.isDebugEnabled()) {
            logger.debug("Deleting clazz: {}", log.getClass().toString());
        }
        try {
            s.delete(log);
            success = true;
        } catch (HibernateException ex) {
            logger.error("Error deleting: clazz: {} {}", log.getClass().toString(), ex.getMessage());
            throw ex;
        }
        return success;
    }

}
