/*
 * Reads users and their application-role links. Each lookup either opens and closes its own
 * session or uses one the caller supplies. getUserApplicationRoles turns query failures into an
 * empty list, while the other lookups let Hibernate exceptions reach the caller.
 */
package com.elranix.krest.dao;

import com.elranix.krest.manager.dbo.KrfApplicationRole;
import com.elranix.krest.manager.dbo.KrfUser;
import com.elranix.krest.manager.dbo.KrfUserApplication;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseUserDao extends Dao<KrfUser> {
    private static final Logger logger = LoggerFactory.getLogger(BaseUserDao.class);


    /*
     * Get application roles of user
     *
     * @param usrId
     * @return - the user's application roles, empty on error
     */
    public List<KrfUserApplication> getUserApplicationRoles(String usrId) {
        // Starts as an empty list, so a failed query returns an empty list rather than null.
        List<KrfUserApplication> usrAppRoles = new ArrayList<KrfUserApplication>();
        Session s = null;

        try {
            // The session is opened only for this read and closed in finally. No transaction is
            // begun.
            s = sessionFactory.openSession();
            
            // Get user application roles
            Criteria critMain = s.createCriteria(KrfUserApplication.class).add(
                    Expression.eq("krfUserApplicationPK.usrId", usrId));

            // Matches on the usrId part of the composite key krfUserApplicationPK, so every role
            // link of the user is returned.
            usrAppRoles = critMain.list();

            if (logger.isDebugEnabled()) {
                logger.debug("Number of application roles {}", usrAppRoles.size());
            }

        } catch (HibernateException ex) {
            // The exception is logged and swallowed, so callers cannot tell a failed query from a
            // user with no roles.
            logger.error("Could not retrieve user roles.");
        } finally {
            if (s != null) {
                s.close();
            }
        }

        return usrAppRoles;
    }

    /*
     * Finds a user from a given username
     *
     * @param username
     * @return - user with given username
     */
    public KrfUser findByUsername(String username) {
        return findBy(KrfUser.class, Expression.eq("usrUsername", username));
    }

    /*
     * Finds a user from a given id
     *
     * @param usrId
     * @return - user with given id
     */
    public KrfUser findById(String usrId) {
        return findBy(KrfUser.class, Expression.eq("usrId", usrId));
    }
    
    /**
     * Uses the caller's session, which stays open and keeps the returned user attached.
     */
    public KrfUser findById(String usrId, Session s) {
        return findBy(KrfUser.class, Expression.eq("usrId", usrId), s);
    }

    /**
     * Unlike ApplicationRoleDao.findByName, this tolerates duplicate role names. It fetches at
     * most 10 matches and returns the first, or null if none match. No order is set, so which
     * duplicate comes back depends on the database.
     */
    public KrfApplicationRole findApplicatoinRole(String appRoleName) throws HibernateException {

        if (logger.isDebugEnabled()) logger.debug("Getting entity...");

        Session s = null;
        KrfApplicationRole entity = null;

        try {
            s = sessionFactory.openSession();

            List<KrfApplicationRole> listResult = (List<KrfApplicationRole>) s.createCriteria(KrfApplicationRole.class).add(Expression.eq("appRoleName", appRoleName)).setMaxResults(10).list();

            if (!listResult.isEmpty()) {
                entity = listResult.get(0);
            }
        } catch (HibernateException ex) {
            logger.error("Get keys caused error: {}", ex.getMessage());
            if (s != null) {
                // This read begins no transaction of its own, so rollback runs only if one is
                // active.
                if (s.getTransaction() != null && s.getTransaction().isActive()) {
                    s.getTransaction().rollback();
                }
            }
            throw ex;
        } finally {
            if (s != null) {
                // Clearing then closing detaches the returned role from this session.
                s.clear();
                s.close();
            }
        }

        return entity;
    }

}
