/*
 * Reads and writes rows that link users, applications and application roles, keyed by the
 * three-part KrfUserApplicationPK. Lookups use Criteria filters on the fields of the embedded key.
 * They run either in a session this class opens and closes itself or in one the caller supplies.
 * assignAppRoleToUser runs the user lookup, the role-id lookup and the insert on a single session
 * inside one transaction, so they commit or roll back together.
 */
package com.elranix.krest.dao;

import com.elranix.krest.manager.dbo.KrfUser;
import com.elranix.krest.manager.dbo.KrfUserApplication;
import com.elranix.krest.manager.dbo.KrfUserApplicationPK;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains database functionality that has to do with user application management.<br>
 * This class manages data of several tables which are:
 * <ul>
 * <li>krf_user_application</li>
 * <li>krf_application_role</li>
 * </ul>
 */
public class UserApplicationDao extends Dao<KrfUserApplication> {
    /**
     * Shared by every instance; the methods here only use it to log errors.
     */
    private static final Logger logger = LoggerFactory.getLogger(UserApplicationDao.class);

    /**
     * Combines equality tests on all three key parts with AND. The property paths point into the
     * embedded krfUserApplicationPK component of the entity.
     */
    public KrfUserApplication findByPk(KrfUserApplicationPK PK) {
        Criterion crit = Expression.conjunction()
                .add(Expression.eq("krfUserApplicationPK.appId", PK.getAppId()))
                .add(Expression.eq("krfUserApplicationPK.usrId", PK.getUsrId()))
                .add(Expression.eq("krfUserApplicationPK.appRoleId", PK.getAppRoleId()));
        return findBy(KrfUserApplication.class, crit);
    }

    /**
     * Uses the same filter as the overload above but runs it in the caller's session, so the
     * lookup can take part in a transaction the caller already has open.
     */
    public KrfUserApplication findByPk(KrfUserApplicationPK PK, Session s) {
        Criterion crit = Expression.conjunction()
                .add(Expression.eq("krfUserApplicationPK.appId", PK.getAppId()))
                .add(Expression.eq("krfUserApplicationPK.usrId", PK.getUsrId()))
                .add(Expression.eq("krfUserApplicationPK.appRoleId", PK.getAppRoleId()));
        return findBy(KrfUserApplication.class, crit, s);
    }

    /**
     * Find all KrfUserApplication entries by userId
     *
     * @param userId the user id to filter on
     * @return the matching entries, empty on error
     * @throws HibernateException
     */
    public List<KrfUserApplication> findForUserId(String userId) throws HibernateException
    {
        Session s = null;
        // Starts as an empty list, so a failed query returns an empty, non-null list because the
        // catch block logs the error and does not rethrow.
        List<KrfUserApplication> roles = new ArrayList<>();

        try
        {
            s = sessionFactory.openSession();
            Criterion filter = Expression.eq("krfUserApplicationPK.usrId", userId);

            Criteria critMain = s.createCriteria(KrfUserApplication.class).add(filter);
            roles = critMain.list();
        } catch (HibernateException ex) {
            logger.error("Get apnd caused error: {}", ex.getMessage());
            if (s != null && s.getTransaction() != null && s.getTransaction().isActive())
                s.getTransaction().rollback();
        } finally
        {
            // Runs on both the success and failure paths, so no session opened here is left open.
            if( s != null ) s.close();
        }

        return roles;
    }

    public boolean assignAppRoleToUser(String appRole, String userId, String appId) throws HibernateException {
        Session s = null;
        boolean assigned = false;
        try {
            s = sessionFactory.openSession();
            s.beginTransaction();

            // Both lookups get session s, so anything they write belongs to the transaction begun
            // just above.
            KrfUser krfUser = new BaseUserDao().findById(userId, s);
            String appRoleId = new ApplicationRoleDao().findOrCreateRoleId(appRole, s);

            // If either the user or the role id is null, nothing is inserted, yet the transaction
            // still commits and the method returns false.
            if( appRoleId != null && krfUser != null ) {
                KrfUserApplication userApp = new KrfUserApplication(appId, krfUser.getUsrId(), appRoleId);
                add(userApp, s);
                assigned = true;
            }

            s.getTransaction().commit();
        } catch (HibernateException ex) {
            logger.error("Get apnd caused error: {}", ex.getMessage());
            if (s != null && s.getTransaction() != null && s.getTransaction().isActive())
                s.getTransaction().rollback();
            // Rethrows after the rollback, so callers can tell a failure apart from a plain false
            // result.
            throw ex;
        } finally {
            if( s != null ) s.close();
        }

        return assigned;
    }
}
