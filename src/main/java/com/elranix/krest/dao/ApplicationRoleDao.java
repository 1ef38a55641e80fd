/*
 * Looks up application roles by name and, when a name is not found, creates the role under the
 * application whose id is GLAM_APP_ID. findByName and findOrCreateRoleId each come in two forms.
 * One form opens and closes its own session. The other runs inside a Session the caller passes in
 * and never begins, commits or closes it. Creation uses the inherited add(entity, session), which
 * assigns a generated id and saves within the same session.
 */
package com.elranix.krest.dao;

import com.elranix.krest.manager.dbo.KrfApplication;
import com.elranix.krest.manager.dbo.KrfApplicationRole;

import org.hibernate.HibernateException;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationRoleDao extends Dao<KrfApplicationRole> {

    /**
     * Application id that every newly created role is attached to in both findOrCreateRoleId
     * forms.
     */
    public static final String GLAM_APP_ID = "dfcc552b-62ef-11e2-a2e9-e8039a3b0793";
    private static final Logger logger = LoggerFactory.getLogger(ApplicationRoleDao.class);

    /**
     * Find application role by name
     *
     * @param role
     * @return - application's role
     */
    public KrfApplicationRole findByName(String role) {
        return findBy(KrfApplicationRole.class, Expression.eq("appRoleName", role));
    }
    
    /**
     * Runs in the caller's session, so the returned role stays attached to it. Like findBy, it
     * throws NonUniqueResultException when several roles share the name.
     */
    public KrfApplicationRole findByName(String role, Session s) {
        return findBy(KrfApplicationRole.class, Expression.eq("appRoleName", role), s);
    }    


    /**
     * Finds the id of an application role by name. If the role was not found
     * on the database a new one will be created for the GLAM application.
     *
     * @param role
     * @return id of the role, or null if it could not be created
     */
    public String findOrCreateRoleId(String role) {
        if (logger.isDebugEnabled()) {
            logger.debug("Getting entity...");
        }

        Session s = null;
        String appRoleId = null;
        try {

            // The session is owned by this method and is cleared and closed in finally, whatever
            // happens.
            s = sessionFactory.openSession();
            KrfApplicationRole appRole = findByName(role, s);

            if (appRole != null) {
                appRoleId = appRole.getAppRoleId();
            } else { // Else have to add it.

                // A transaction is begun only on the create path, so a lookup hit writes nothing.
                // This is why the catch blocks check isActive before rolling back.
                s.beginTransaction();
                logger.error("App role {} unknown...adding it.", role);

                appRole = new KrfApplicationRole();
                appRole.setAppRoleName(role);

                // uniqueResult returns null when the application row is absent and throws
                // NonUniqueResultException if the id matches more than one row.
                KrfApplication app = (KrfApplication) s.createCriteria(KrfApplication.class).add(Expression.eq("appId", GLAM_APP_ID)).uniqueResult();

                // When the application is not found, the role is not saved and null is returned,
                // although the empty transaction is still committed.
                if (app != null) {
                    appRole.setAppId(app);
                    // The role is saved in this session, so the commit below writes it together
                    // with this transaction.
                    appRoleId = add(appRole, s);
                }

                s.getTransaction().commit();
            }

        } catch (NonUniqueResultException ex) {
            // Rolls back only a transaction that was actually started on the create path, then
            // rethrows unchanged to the caller.
            if (s != null && s.getTransaction() != null && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            throw ex;

        } catch (HibernateException ex) {
            logger.error("Get keys caused error: {}", ex.getMessage());
            if (s != null && s.getTransaction() != null && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            throw ex;

        } finally {
            if (s != null) {
                // Clearing detaches everything loaded here, so the caller only ever gets back the
                // id string.
                s.clear();
                s.close();
            }
        }

        return appRoleId;
    }

    /**
     * Same find-or-create logic, but within the caller's session and transaction. The new role
     * reaches the database only when the caller flushes or commits, and any rollback is left to
     * the caller.
     */
    public String findOrCreateRoleId(String role, Session s) {
        String appRoleId = null;

        try {
            KrfApplicationRole appRole = findByName(role, s);

            if (appRole != null) {
                appRoleId = appRole.getAppRoleId();
            } else { // Else have to add it.
                logger.error("App role {} unknown...adding it.", role);

                appRole = new KrfApplicationRole();
                appRole.setAppRoleName(role);

                KrfApplication app = (KrfApplication) s.createCriteria(KrfApplication.class).add(Expression.eq("appId", GLAM_APP_ID)).uniqueResult();

                if (app != null) {
                    appRole.setAppId(app);
                    appRoleId = add(appRole, s);
                }
            }

        } catch (NonUniqueResultException ex) {
            throw ex;
        } catch (HibernateException ex) {
            throw ex;
        }

        return appRoleId;
    }
}
