package com.elranix.krest.dao;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each filter helper takes the current criterion, where null means no filter yet, and returns the
 * combined criterion. Calls can therefore be chained from null.
 */
public abstract class DaoBase {

    private static final Logger logger = LoggerFactory.getLogger(DaoBase.class);

    protected SessionFactory sessionFactory = null;

    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * If both are non-null they are joined with AND. If only the second is present, it is
     * returned. If the second is null, filter is returned unchanged, even if it is null.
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
     * Applies the same null rules as and(), joined with OR.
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
        STRING,
        INTEGER,
        SHORT
    }

    public Criterion in(Criterion filter, String filterIds, String property) {
        return in(filter, filterIds, property, InType.STRING);
    }

    public Criterion in(Criterion filter, String filterIds, String property, InType type) {
        // Null or empty ids leave filter unchanged. Values are not trimmed, and numeric ids that
        // fail to parse are skipped silently. For example, "1, 2,x" as INTEGER matches only 1.
        // split drops trailing empty parts, so "a," yields just "a".
        if (filterIds != null && !filterIds.isEmpty()) {

            String ids[] = null;
            if (filterIds.contains(",")) {
                ids = filterIds.split(",");
            } else {
                ids = new String[1];
                ids[0] = filterIds;
            }

            Disjunction disLockIds = Restrictions.disjunction();
            for (String id : ids) {
                switch (type) {
                    case INTEGER:
                        try {
                            int intId = Integer.parseInt(id);
                            disLockIds.add(Restrictions.eq(property, intId));
                        } catch (NumberFormatException e) {
                        }
                        break;
                    case SHORT:
                        try {
                            short intId = Short.parseShort(id);
                            disLockIds.add(Restrictions.eq(property, intId));
                        } catch (NumberFormatException e) {
                        }
                        break;
                    default:
                        disLockIds.add(Restrictions.eq(property, id));
                        break;
                }
            }
            filter = and(filter, disLockIds);
        }

        return filter;
    }

    public Criterion like(Criterion filter, String filterValue, String property) {
        if (filterValue != null && !filterValue.isEmpty()) {

            // An asterisk becomes the SQL wildcard, so "ab*" matches values starting with "ab". A
            // '%' or '_' in the input also acts as a wildcard.
            filterValue = filterValue.replace("*", "%");
            filter = and(filter, Restrictions.like(property, filterValue));
        }

        return filter;
    }

    public Criterion eq(Criterion filter, String filterValue, String property) {
        if (filterValue != null && !filterValue.isEmpty()) {

            filter = and(filter, Restrictions.eq(property, filterValue));
        }

        return filter;
    }



    /**
     * Only "true", in any letter case, selects deleted rows. Any other non-empty value, such as
     * "yes", selects rows that are not deleted.
     */
    public Criterion isDeleted(Criterion filter, String filterValue) {
        if (filterValue != null && !filterValue.isEmpty()) {
            if ("true".equals(filterValue.toLowerCase())) {
                filter = and(filter, Expression.eq("isDeleted", true));
            } else {
                filter = and(filter, Expression.eq("isDeleted", false));
            }
        }

        return filter;
    }


    /**
     * Gets count of items for a given critirion
     * @param clazz
     * @param crit
     * @return 0 on error
     */
    public int getCount(Class clazz, Criterion crit) {
        // Errors are logged and 0 is returned, the same result as no matching rows. intValue wraps
        // counts above Integer.MAX_VALUE. A null crit counts every row.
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
            logger.error("DAO getCount error: {}", ex.getMessage());
        } finally {
            if (s != null) {
                s.clear();
                s.close();
            }
        }

        return count;
    }

    

    /**
     * Counts in the caller's session and rethrows errors instead of returning 0.
     */
    public int getCount(Class clazz, Criterion crit, Session s) throws HibernateException {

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

        } catch (HibernateException ex) {
            logger.error("DAO getCount error: {}", ex.getMessage());
            throw ex;
        }

        return count;
    }
    
}
