/*
 * Shared Hibernate DAO base: it holds the session factory, builds query filters, counts rows and
 * generates ids. Each filter builder from in() to isDeleted() takes the filter built so far plus a
 * raw request value. It returns the filter unchanged when the value is absent, or else ANDs a
 * restriction onto it through and(), so calls can be chained into one Criterion for getCount or a
 * subclass query.
 */
package com.elranix.krest.dao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.UUID;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DaoBase {

  private static final Logger logger = LoggerFactory.getLogger(DaoBase.class);
  /**
   * Null until setSessionFactory is called; getCount without a session argument opens its session
   * from it, so it must be set first.
   */
  protected SessionFactory sessionFactory = null;
  /**
   * Only stored and returned here; nothing in this class reads it.
   */
  private String lastChangedById;

  /**
   * Describes an operation that needs to be enclosed inside a transaction.
   */
  public interface IDatabaseTransaction {

    public void execute(Transaction transaction) throws Exception;
  }

  public SessionFactory getSessionFactory() {
    return sessionFactory;
  }

  public void setSessionFactory(SessionFactory sessionFactory) {
    this.sessionFactory = sessionFactory;
  }

  public void setLastChangedById(String lastChangedById) {
    this.lastChangedById = lastChangedById;
  }

  public String getLastChangedById() {
    return this.lastChangedById;
  }

  /**
   * Null means "no filter": two present criteria become a conjunction, one present criterion is
   * returned as is, and two nulls give null; e.g. and(null, c) returns c.
   */
  public Criterion and(Criterion filter, Criterion and) {
    if (filter != null && and != null) {
      filter = Expression.conjunction().add(filter).add(and);
    } else if (and != null) {
      filter = and;
    }
    return filter;
  }

  /**
   * Same null handling as and(), but two present criteria are joined in a disjunction.
   */
  public Criterion or(Criterion filter, Criterion or) {
    if (filter != null && or != null) {
      filter = Expression.disjunction().add(filter).add(or);
    } else if (or != null) {
      filter = or;
    }
    return filter;
  }

  public enum InType {

    STRING, INTEGER, SHORT
  }

  public Criterion in(Criterion filter, String filterIds, String property) {
    return this.in(filter, filterIds, property, InType.STRING);
  }

  /**
   * ORs one equality per comma-separated id and ANDs the result onto filter. Parts are not
   * trimmed, so with INTEGER or SHORT an id like " 5" fails to parse and is dropped. Example:
   * "3,x,5" with INTEGER gives 1=0 OR property=3 OR property=5.
   */
  public Criterion in(Criterion filter, String filterIds, String property, InType type) {
    if (filterIds != null && !filterIds.isEmpty()) {
      String[] ids = null;
      if (filterIds.contains(",")) {
        // split drops trailing empty parts, so "3,5," yields two ids; a middle empty part, as in
        // "3,,5", is kept and under STRING matches the empty string.
        ids = filterIds.split(",");
      } else {
        ids = new String[1];
        ids[0] = filterIds;
      }
      Disjunction idDisjunction = Restrictions.disjunction();
      // An empty disjunction matches every row, so it starts false: ids that all fail to parse
      // match none.
      idDisjunction.add(Restrictions.sqlRestriction("1=0"));
      int intId;
      for (String id : ids) {
        switch (type) {
          case INTEGER:
            try {
              intId = Integer.parseInt(id);
              idDisjunction.add(Restrictions.eq(property, intId));
            } catch (NumberFormatException e) {
              // non-numeric ids are skipped
            }
            break;
          case SHORT:
            try {
              // Values outside the short range, such as 40000, also throw NumberFormatException
              // and are skipped.
              short shortId = Short.parseShort(id);
              idDisjunction.add(Restrictions.eq(property, shortId));
            } catch (NumberFormatException e) {
              // non-numeric ids are skipped
            }
            break;
          default:
            idDisjunction.add(Restrictions.eq(property, id));
        }

      }

      filter = this.and(filter, idDisjunction);
    }
    return filter;
  }

  public Criterion like(Criterion filter, String filterValue, String property) {
    if (filterValue != null && !filterValue.isEmpty()) {
      // Lets callers use * as a wildcard: "Jo*" becomes the pattern "Jo%". Any % or _ already in
      // the value also acts as a wildcard.
      filterValue = filterValue.replace("*", "%");
      filter = this.and(filter, Restrictions.like(property, filterValue));
    }
    return filter;
  }

  public Criterion isTrue(Criterion filter, String property, String filterValue) {
    if (filterValue != null && !filterValue.isEmpty()) {
      // parseBoolean is true only for "true" in any case, so other text such as "yes" or "1"
      // filters for false.
      boolean value = Boolean.parseBoolean(filterValue);
      filter = this.and(filter, Restrictions.eq(property, value));
    }

    return filter;
  }

  /**
   * Empty strings count as absent here, while the Object overload below skips only null; the
   * argument's compile-time type picks the overload.
   */
  public Criterion eq(Criterion filter, String filterValue, String property) {
    if (filterValue != null && !filterValue.isEmpty()) {
      filter = this.and(filter, Restrictions.eq(property, filterValue));
    }
    return filter;
  }

  public Criterion eq(Criterion filter, Object filterValue, String property) {

    if (filterValue != null) {
      filter = this.and(filter, Restrictions.eq(property, filterValue));
    }
    return filter;
  }

  public Criterion isDeleted(Criterion filter, String filterValue) {
    if (filterValue != null && !filterValue.isEmpty()) {
      // Like isTrue but on the fixed isDeleted property: "TRUE" selects deleted rows, and any
      // other non-empty value selects rows that are not deleted.
      if ("true".equals(filterValue.toLowerCase())) {
        filter = this.and(filter, Expression.eq("isDeleted", true));
      } else {
        filter = this.and(filter, Expression.eq("isDeleted", false));
      }
    }

    return filter;
  }

  /**
   * Counts rows of clazz matching crit, or all rows when crit is null, in its own session. A
   * HibernateException is only logged and 0 is returned, so a failure looks like an empty table.
   * The session is cleared and closed in every case.
   */
  public int getCount(Class clazz, Criterion crit) {
    if (logger.isDebugEnabled()) {
      logger.debug("getUserCount");
    }
    int count = 0;
    Session s = null;
    try {

      s = sessionFactory.openSession();
      Number num = null;
      if (crit != null) {
        num = (Number) s.createCriteria(clazz).setProjection(Projections.rowCount()).add(crit).uniqueResult();
      } else {
        num = (Number) s.createCriteria(clazz).setProjection(Projections.rowCount()).uniqueResult();
      }

      if (num != null) {
        count = num.intValue();
      }
    } catch (HibernateException ex) {
      logger.error("DAO getCount error: " + ex);
    } finally {
      if (s != null) {
        s.clear();
        s.close();
      }
    }
    return count;

  }

  /**
   * The caller owns this session, so it is left open, and a HibernateException is rethrown after
   * logging instead of becoming 0.
   */
  public int getCount(Class clazz, Criterion crit, Session s) throws HibernateException {
    if (logger.isDebugEnabled()) {
      logger.debug("getUserCount");
    }
    int count = 0;
    try {
      Number num = null;
      if (crit != null) {
        num = (Number) s.createCriteria(clazz).setProjection(Projections.rowCount()).add(crit).uniqueResult();
      } else {
        num = (Number) s.createCriteria(clazz).setProjection(Projections.rowCount()).uniqueResult();
      }

      if (num != null) {
        count = num.intValue();
      }
      return count;
    } catch (HibernateException ex) {
      logger.error("DAO getCount error: " + ex);
      throw ex;
    }
  }

  void transact(Session session) {

  }

  /**
   * Builds a UUID string whose first six bytes come from the current time in milliseconds, so ids
   * from different milliseconds tend to order by creation time when compared as text.
   */
  public String generateGUID() {

    String guid = null;
    try {
      long time = Calendar.getInstance().getTimeInMillis();
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      DataOutputStream dout = new DataOutputStream(bout);
      dout.writeLong(System.nanoTime());
      // Seeded from the eight bytes of System.nanoTime written above; the reset lets the stream be
      // reused for the timestamp.
      SecureRandom sr = new SecureRandom(bout.toByteArray());
      bout.reset();
      dout.writeLong(time);
      byte[] random = new byte[10];
      sr.nextBytes(random);
      byte[] uuid = new byte[16];
      // low six bytes of the timestamp, followed by ten random bytes
      System.arraycopy(bout.toByteArray(), 2, uuid, 0, 6);
      System.arraycopy(random, 0, uuid, 6, random.length);
      ByteArrayInputStream bain = new ByteArrayInputStream(uuid);
      DataInputStream din = new DataInputStream(bain);
      guid = (new UUID(din.readLong(), din.readLong())).toString();
    } catch (IOException ex) {
      logger.error("Could not generated sequenced UUID. Using original method. " + ex);
      // The fallback UUID is fully random and has no time prefix.
      guid = UUID.randomUUID().toString();
    }
    return guid;
  }

}
