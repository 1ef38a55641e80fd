/*
 * Hibernate data access for entities whose generated identifier is a Long; it works the same way
 * as DaoNumericId, but add returns a long id. Methods without a Session open, use and close their
 * own session, and they wrap writes in a transaction that is rolled back on HibernateException
 * before the exception is rethrown. Methods that take a Session leave all transaction and session
 * handling to the caller. Finders return null for no match, and getList returns an empty list on
 * error.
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

public class DaoNumericLong<T> extends DaoBase {

    private final static Logger logger = LoggerFactory.getLogger(DaoNumericLong.class);

    /**
     * Tolerates several matches by taking element 0 of a result capped at 10 rows; when nothing
     * matches, the result stays null.
     */
    public T findByFirst(Class clazz, Criterion crit) throws HibernateException {
        if (logger.isDebugEnabled()) {
            logger.debug("Getting entity...");
        }
        if (crit == null) {
            throw new NullPointerException("Criterion CANNOT be NULL.");
        }
        Session s = null;
        T entity = null;
        try {
            s = sessionFactory.openSession();
            List<T> listResult = s.createCriteria(clazz).add(crit).setMaxResults(10).list();
            if (!listResult.isEmpty()) {
                entity = listResult.get(0);
            }
        } catch (HibernateException ex) {
            logger.error("Get keys caused error: {}", ex.getMessage());
            // The rollback runs only when a transaction is active; this method begins none itself.
            if (null != s && null != s.getTransaction() && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            System.out.println("Pre throw" + ex);
            throw ex;
        } finally {
            if (null != s) {
                // Clearing before close detaches the returned entity from the session.
                s.clear();
                s.close();
            }
        }
        return entity;
    }

    /**
     * Unique lookup: it gives null for no match, and uniqueResult throws NonUniqueResultException
     * for two or more matches, which is rethrown after cleanup.
     */
    public T findBy(Class clazz, Criterion crit) throws HibernateException, NonUniqueResultException {
        if (logger.isDebugEnabled()) {
            logger.debug("Getting entity...");
        }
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
            logger.error("Get keys caused error: {}", ex.getMessage());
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
     * A failed query yields an empty list instead of an exception; for example, limit 10 with
     * offset 0 returns at most the first 10 rows in the given order.
     */
    public List<T> getList(Class clazz, int limit, int offset, Order order, Criterion criteria) {
        if (logger.isDebugEnabled()) {
            logger.debug("Getting list...");
        }
        Session s = null;
        List<T> keys = new ArrayList<T>();

        try {
            s = sessionFactory.openSession();

            // With no criteria, the query is only paged and sorted, so every row of clazz can
            // appear.
            if (criteria == null) { 
                keys = s.createCriteria(clazz).setMaxResults(limit).setFirstResult(offset)
                        .addOrder(order).list();
            } else {
                keys = s.createCriteria(clazz).add(criteria).setMaxResults(limit)
                        .setFirstResult(offset).addOrder(order).list();
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Number of items: {}", keys.size());
            }
        } catch (HibernateException ex) {
            // Logging, printing and the rollback here are the only trace of the failure, since the
            // method then returns the empty list.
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
     * CRUD on Numeric ID with [long]
     */
    public long add(T log) throws HibernateException {
        // Stays 0 unless save and commit both succeed, because any failure throws before the
        // return.
        long newId = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("Adding clazz: {}", log.getClass().toString());
        }
        Session s = null;
        try {
            s = sessionFactory.openSession();
            s.beginTransaction();
            // The cast needs the identifier mapped as Long; an entity with an Integer id would
            // fail the cast.
            newId = (Long) s.save(log);
            s.getTransaction().commit();
        } catch (HibernateException ex) {
            logger.error("Error adding : {} {}", log.getClass().toString(), ex.getMessage());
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
     * Runs delete and commit in a fresh transaction; success is set only after commit, and
     * failures roll back and rethrow, so callers get either true or an exception.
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
     * update makes the detached log persistent in the new session, and commit writes its state; a
     * failure rolls back and propagates.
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
    public long add(T log, Session s) throws HibernateException {
        // Only calls save on the caller's session; the caller has to begin the transaction
        // beforehand and commit, roll back and close afterwards.
        long newId = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("Adding clazz: {}", log.getClass().toString());
        }
        try {
            newId = (Long) s.save(log);
        } catch (HibernateException ex) {
            logger.error("Error adding : {} {}", log.getClass().toString(), ex.getMessage());
            throw ex;
        }
        return newId;
    }

    /**
     * Attaches log to s without flushing; the change is written when the caller commits, and true
     * only means that update did not throw.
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
     * Lookup inside the caller's session: the result stays managed by s, and s is left open and
     * uncleared for the caller's further work.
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
            logger.error("DaoNumericId [findBy] - NonUniqueObjectException : {}", ex.getMessage());
            throw ex;
        } catch (HibernateException ex) {
            logger.error("DaoNumericId [findBy] - HibernateException : {}", ex.getMessage());
            throw ex;
        }
        return entity;
    }

    /**
     * Schedules removal of log in s; committing the caller's transaction makes it permanent, and
     * rolling back cancels it.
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
