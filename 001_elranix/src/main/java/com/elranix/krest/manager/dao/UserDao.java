package com.elranix.krest.manager.dao;

import com.elranix.krest.dao.Dao;
import com.elranix.krest.manager.dbo.KrfUser;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains database functionality that has to do with user management.
 * This class manages data of the following table:
 * <ul>
 * <li>krf_user</li>
 * </ul>
 *
 */
public class UserDao extends Dao<KrfUser> {
    private static final Logger logger = LoggerFactory.getLogger(UserDao.class);

    /**
     * Counts krf_user rows, only those with usrIsActive true when activeOnly is set. It returns 0
     * when the query fails, because the error is logged and not thrown.
     */
    public int getUserCount(boolean activeOnly)
    {
        System.out.println("getUserCount");
        int count = 0;
        Session s = null;
        try {
            s = sessionFactory.openSession();

            Number num = null;

            if( activeOnly )
            {
                Criterion c = Restrictions.eq("usrIsActive", true);
                num = (Number)s.createCriteria(KrfUser.class).setProjection(Projections.rowCount()).add(c).uniqueResult();
            } else {
                num = (Number)s.createCriteria(KrfUser.class).setProjection(Projections.rowCount()).uniqueResult();
            }

            // The row count comes back as a Number. A null result leaves count at 0.
            if( num != null ) count = num.intValue();

            System.out.println("User count: " + count);
        } catch (HibernateException ex) {
            System.out.println(ex);
            logger.error("Could not retrieve user count. {}", ex.getMessage());
        } finally {
            if( s != null ) s.close();
        }

        return count;
    }
}
