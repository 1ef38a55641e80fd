/*
 * Reads KrfUser records with Hibernate Criteria queries through the inherited session factory.
 * Each method opens its own session, optionally keeps only rows with usrIsActive true, and closes
 * the session in finally. On a HibernateException both log and return an empty list or 0 rather
 * than throw, so callers cannot tell a failure from no data. getAllUsers returns one page and
 * getUserCount the total for the same flag, which together support paging.
 */
package com.elranix.krest.manager.dao;

import com.elranix.krest.dao.Dao;
import com.elranix.krest.manager.dbo.KrfUser;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserDao extends Dao<KrfUser>{  

    private static final Logger logger = LoggerFactory.getLogger(UserDao.class);
        

    /**
     * Returns at most limit users, starting at zero-based row offset, sorted by order; e.g. limit
     * 20 and offset 40 gives the third page of 20. The printing loop runs before the session
     * closes.
     */
    public List<KrfUser> getAllUsers(int limit,
                               int offset,
                               Order order, boolean activeOnly) {


        List<KrfUser> users = new ArrayList<KrfUser>();
        Session s = null;
        try {
            System.out.println("Getting all users...ordered");
            s = sessionFactory.openSession();
            if (activeOnly){
                Criterion c = Restrictions.eq("usrIsActive", true);
                users = s.createCriteria(KrfUser.class).setMaxResults(limit).setFirstResult(offset).add(c).addOrder(order).list(); 
            }else{
                users = s.createCriteria(KrfUser.class).setMaxResults(limit).setFirstResult(offset).addOrder(order).list(); 
            }
            
            System.out.println("Count: "+users.size());
            for (KrfUser user : users) {
               System.out.println("Name: "+user.getUsrFirstname()); 
            }
        } catch (HibernateException ex) {
            logger.error("Could not return system users. " + ex);
        } finally {
            if (s != null) {
                s.close();
            }
        }
        return users;
    }

    /**
     * Counts the same rows getAllUsers pages over for the same activeOnly flag, so the two give
     * the number of pages.
     */
    public int getUserCount(boolean activeOnly) {
        System.out.println("getUserCount");
        int count = 0;
        Session s = null;
        try {

            s = sessionFactory.openSession();
           
            Number num = null;
            if (activeOnly){
                Criterion c = Restrictions.eq("usrIsActive", true);
                  num = (Number) s.createCriteria(KrfUser.class).setProjection(Projections.rowCount()).add(c).uniqueResult();
            }
            else{
                 num = (Number) s.createCriteria(KrfUser.class).setProjection(Projections.rowCount()).uniqueResult();
            }
            
            if (num != null) {
                count = num.intValue();
            }
            System.out.println("User count: "+count);
        } catch (HibernateException ex) {
            System.out.println(ex);
            logger.error("Could not retrieve user count. " + ex);
        } finally {
            if (s != null) {
                s.close();
            }
        }
        return count;

    }

}
