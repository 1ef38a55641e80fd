/*
 * Generic Hibernate data access for entities implementing IPrimaryKey: lookups by criterion, paged
 * lists, inserts with generated or given ids, updates and deletes. Apart from findByFirst and
 * addOrUpdate, each data operation has two forms. One opens a session from the inherited
 * sessionFactory, wraps writes in its own transaction and closes the session in finally. The other
 * takes a caller's Session and neither begins, commits nor closes anything, so several calls can
 * share one transaction. Generated ids come from generateGUID, which puts the current millisecond
 * time ahead of random bytes.
 */
package com.elranix.krest.dao;

import com.elranix.krest.manager.dbo.IPrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.hibernate.HibernateException;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T must implement IPrimaryKey because the insert methods call setId on the entity before saving
 * it.
 */
public abstract class Dao<T extends IPrimaryKey> extends DaoBase {

    private static final Logger logger = LoggerFactory.getLogger(Dao.class);

    /**
     * Returns the first entity matching the criterion, or null if none.
     */
    public T findByFirst(Class clazz, Criterion crit) throws HibernateException {
        if (logger.isDebugEnabled()) logger.debug("Getting entity...");

        // A null criterion is rejected before any session is opened, so nothing needs cleaning up.
        if (crit == null) {
            throw new NullPointerException("Criterion CANNOT be NULL.");
        }

        Session s = null;
        T entity = null;

        try {
            s = sessionFactory.openSession();

            // At most 10 rows are fetched and only the first is kept. No order is applied, so when
            // several rows match, which one is returned is up to the database.
            List<T> listResult = (List<T>) s.createCriteria(clazz).add(crit).setMaxResults(10).list();

            if (!listResult.isEmpty()) {
                entity = listResult.get(0);
            }
        } catch (HibernateException ex) {
            logger.error("Get keys caused error: {}", ex.getMessage());
            if (s != null) {
                // No transaction is begun for this read, so rollback runs only if one is active.
                if (s.getTransaction() != null && s.getTransaction().isActive()) {
                    s.getTransaction().rollback();
                }
            }
            System.out.println("Pre throw"+ex);
            throw ex;
        } finally {
            if (s != null) {
                // clear detaches the loaded entity before close, so it reaches the caller
                // detached.
                s.clear();
                s.close();
            }
        }

        return entity;
    }

    /**
     * Find by method : **WARNING** Critiria MUST be unique, if more
     * than one result is returned then this will throw a NonUniqueResultException
     * @param clazz
     * @param crit
     * @return
     */
    public T findBy(Class clazz, Criterion crit) throws HibernateException, NonUniqueResultException {

        // As in findByFirst, the null check happens before a session is opened.
        if (crit == null) {
            throw new NullPointerException("Criterion CANNOT be NULL.");
        }

        Session s = null;
        T entity = null;

        try {
            s = sessionFactory.openSession();
            // uniqueResult yields null for no match and throws NonUniqueResultException for two or
            // more.
            entity = (T) s.createCriteria(clazz).add(crit).uniqueResult();
        } catch (NonUniqueResultException ex) {
            if (s != null && s.getTransaction() != null && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            System.out.println("NonUniqueObjectException - Pre throw" + ex);
            throw ex;
        } catch (HibernateException ex) {
            logger.error("Get keys caused error: {}", ex.getMessage());
            if (s != null && s.getTransaction() != null && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            System.out.println("HibernateException - Pre throw" + ex);
            throw ex;
        } finally {
            if (s != null) {
                s.clear();
                s.close();
            }
        }

        return entity;
    }

    /* Returns a list of items from class (clazz) up to a maximum count of (limit).
     * The list is offset by (offset) and results are sorted using (order).
     * Use null for (criteria) to not using any critera.
     *
     * @param clazz
     * @param limit
     * @param offset
     * @param order
     * @param criteria
     * @return
     */
    public List<T> getList(Class clazz, int limit, int offset, org.hibernate.criterion.Order order, Criterion criteria) {

        Session s = null;
        List<T> keys = new ArrayList<T>();

        try {
            s = sessionFactory.openSession();

            // A null criteria adds no restriction, so the page is drawn from every row of clazz.
            if (criteria == null) {
                // setFirstResult skips offset rows and setMaxResults caps the page, e.g. limit 20
                // and offset 40 return rows 41 to 60 in the given order.
                keys = s.createCriteria(clazz).setMaxResults(limit).setFirstResult(offset).addOrder(order).list();
            } else {
                keys = s.createCriteria(clazz).add(criteria).setMaxResults(limit).setFirstResult(offset).addOrder(order).list();
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Number of items: {}", keys.size());
            }

        } catch (HibernateException ex) {
            // Failures are logged and swallowed, and keys still holds the empty list it started
            // with, so callers get an empty page instead of an exception.
            logger.error("Get list caused error: {}", ex.getMessage());
            System.out.println("================================Get list caused error: "+ex);
            System.out.flush();
            if (s != null) {
                if (s.getTransaction() != null && s.getTransaction().isActive()) {
                    s.getTransaction().rollback();
                }
            }
        } finally {
            if (s != null) {
                s.close();
            }
        }

        return keys;
    }

    /**
     * Adds an entity to the database with a generated id.
     *
     * @param log
     * @return
     */
    public String add(T log) throws HibernateException {
        String id = null;
        if (logger.isDebugEnabled()) {
            logger.debug("Adding clazz: {}", log.getClass().toString());
        }

        Session s = null;
        try {
            s = sessionFactory.openSession();
            // The id is generated and set on the entity before save, so the entity is stored under
            // that id.
            id = generateGUID();
            log.setId(id);
            s.beginTransaction();
            s.save(log);
            s.getTransaction().commit();
        } catch (HibernateException ex) {
            logger.error("Error adding : {} {}", log.getClass().toString(), ex.getMessage());
            if (s != null) {
                if (s.getTransaction() != null) {
                    s.getTransaction().rollback();
                }
            }

            // The id is cleared before rethrowing, so no id escapes from a failed insert.
            id = null;
            throw ex;

        } finally {
            if (s != null) {
                s.close();
            }
        }

        return id;
    }
    

    /**
     * Adds an entity to the database with the given id.
     *
     * @param log
     * @return
     */
    public String add(T log, String id) throws HibernateException {

        if (logger.isDebugEnabled()) {
            logger.debug("Adding clazz: {}", log.getClass().toString());
        }

        Session s = null;

        try {
            s = sessionFactory.openSession();

            // The caller's id is used as given, with no uniqueness check here. A clash shows up as
            // a HibernateException from save or commit.
            log.setId(id);

            s.beginTransaction();
            s.save(log);
            s.getTransaction().commit();


        } catch (HibernateException ex) {
            logger.error("Error adding : {} {}", log.getClass().toString(), ex.getMessage());
            if (s != null) {
                if (s.getTransaction() != null) {
                    s.getTransaction().rollback();
                }
            }

            id = null;
            throw ex;

        } finally {
            if (s != null) {
                s.close();
            }
        }

        return id;
    }

    /**
     * Delete a clazz
     *
     * @param log
     * @return true in success or false in failure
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
            // delete and commit run in a fresh session, so a detached entity may be passed in.
            s.delete(log);
            s.getTransaction().commit();
            success = true;
        } catch (HibernateException ex) {
            logger.error("Error deleting: clazz: {} {}", log.getClass().toString(), ex.getMessage());
            if (s != null) {
                if (s.getTransaction() != null) {
                    s.getTransaction().rollback();
                }
            }
            throw ex;
        } finally {
            if (s != null) {
                s.close();
            }
        }

        return success;
    }

    /**
     * Updates a single record.
     * Attaches a detached object and updates changes.
     * @param log
     * @return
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
            // update reattaches a detached entity in the new session, and commit writes all of its
            // fields.
            s.update(log);
            s.getTransaction().commit();
            success = true;
        } catch (HibernateException ex) {
            logger.error("Error updating clazz: {} {}", log.getClass().toString(), ex.getMessage());
            if (s != null) {
                if (s.getTransaction() != null) {
                    s.getTransaction().rollback();
                }
            }
            throw ex;
        } finally {
            if (s != null) {
                s.close();
            }
        }

        return success;
    }
    
    /**
     * Assigns a fresh id and saves in the caller's session. The row is written only when the
     * caller flushes or commits, and rollback is the caller's job.
     */
    public String add(T entity, Session s) throws HibernateException {
     String id = null;
     
      if (logger.isDebugEnabled()) {
            logger.debug("Adding clazz: {}", entity.getClass().toString());
        }
     
      try {
            id = generateGUID();
            entity.setId(id);

            s.save(entity);
        } catch (HibernateException ex) {
            id = null;
            throw ex;

        }
        
        return id;
        
    }
    
    /**
     * A fresh generated id is assigned to the entity before saveOrUpdate, replacing any id it
     * already held.
     */
    public String addOrUpdate(T entity, Session s) throws HibernateException {
     String id = null;
     
      if (logger.isDebugEnabled()) {
            logger.debug("Adding clazz: {}", entity.getClass().toString());
        }
     
      try {
            id = generateGUID();
            entity.setId(id);

            s.saveOrUpdate(entity);
        } catch (HibernateException ex) {
            id = null;
            throw ex;

        }
        
        return id;
        
    }    
    
    /**
     * Uses the caller's id as given and saves it in the caller's session without committing.
     */
    public String add(T entity, String id, Session s) throws HibernateException {
       
        if (logger.isDebugEnabled()) {
            logger.debug("Adding clazz: {}", entity.getClass().toString());
        }
     
        try {
            entity.setId(id);

            s.save(entity);
        } catch (HibernateException ex) {
            id = null;
            throw ex;
        }
        
        return id;
        
    }    
    
    /**
     * Schedules the delete in the caller's session. It takes effect when the caller flushes or
     * commits.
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

    /**
     * Same contract as findBy, but the session is neither cleared nor closed, so the result stays
     * attached to s.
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
            throw ex;
        } catch (HibernateException ex) {
            throw ex;
        }

        return entity;
    }

    public String generateGUID() {

        String guid = null;

        // Builds 16 bytes: the 6 low-order bytes of the current millisecond time, then 10 random
        // bytes.
        try {
            // generate the time in ms
            long time = Calendar.getInstance().getTimeInMillis();

            // seed a random number generator with the current nano time
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // DataOutputStream writes longs big-endian as 8 bytes, which the byte offsets below
            // depend on.
            DataOutputStream dout = new DataOutputStream(bout);

            // The 8 bytes of System.nanoTime become the SecureRandom seed.
            dout.writeLong(System.nanoTime());

            // The seed array is copied out first, which is why the stream can be reset right
            // after.
            SecureRandom sr = new SecureRandom(bout.toByteArray());
            // Reset so the time written next starts at offset 0 of the buffer.
            bout.reset(); // clear prior random number

            // place the time in ms in the stream
            dout.writeLong(time);

            // generate 10 random bytes
            byte[] random = new byte[10];
            // Fills the 10 random bytes that make up the last part of the id.
            sr.nextBytes(random);

            // put the 6 low bytes of the time at the start of the uuid
            byte[] uuid = new byte[16];

            // Bytes 2 to 7 of the 8-byte big-endian time are its 6 low-order bytes (48 bits of
            // milliseconds). They become the first 12 hex digits of the string, so ids made in
            // later milliseconds sort after earlier ones.
            System.arraycopy(bout.toByteArray(), 2, uuid, 0, 6);

            // copy the 10 random bytes to the array
            System.arraycopy(random, 0, uuid, 6, random.length);

            // turn the whole thing into a UUID
            ByteArrayInputStream bain = new ByteArrayInputStream(uuid);
            DataInputStream din = new DataInputStream(bain);

            // The first long is read from bytes 0 to 7 and the second from bytes 8 to 15, which
            // together form the UUID string.
            guid = new UUID(din.readLong(), din.readLong()).toString();

        } catch (IOException ex) {
            // Only the in-memory streams can throw IOException here. In that case a plain random
            // UUID is used, which loses the time ordering.
            logger.error("Could not generated sequenced UUID. Using original method. {}", ex.getMessage());
            guid = UUID.randomUUID().toString();
        }

        return guid;
    }
    
    /**
     * Reattaches and updates within the caller's session. Changes are written only when the caller
     * flushes or commits.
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
     * Same paging as the self-managed getList, but errors are rethrown instead of turned into an
     * empty list.
     */
    public List<T> getList(Class clazz, int limit, int offset, org.hibernate.criterion.Order order, Criterion criteria, Session s) throws HibernateException {

        if (logger.isDebugEnabled()) {
            logger.debug("Getting list...");
        }
        List<T> keys = new ArrayList<T>();

        try {

            if (criteria == null) {
                keys = s.createCriteria(clazz).setMaxResults(limit).setFirstResult(offset).addOrder(order).list();
            } else {
                keys = s.createCriteria(clazz).add(criteria).setMaxResults(limit).setFirstResult(offset).addOrder(order).list();
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Number of items: {}", keys.size());
            }

        } catch (HibernateException ex) {
            logger.error("Get list caused error: {}", ex.getMessage());
            throw ex;
        }

        return keys;
    }    

}
