/*
 * Reads and writes links between users and roles, keyed by the composite krfUserRolePK of usrId
 * and roleId. assignRoleToUser ties the user DAO, KrfRoleDao and this DAO to one session and one
 * transaction: it loads the user, finds or creates the role by name, then inserts the link, and
 * commits all of it together.
 */
package com.elranix.krest.dao;

import com.elranix.krest.manager.dbo.KrfUser;
import com.elranix.krest.manager.dbo.KrfUserRole;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KrfUserRoleDao extends Dao<KrfUserRole> {

    private final static Logger logger = LoggerFactory.getLogger(KrfUserRoleDao.class);

    public KrfUserRoleDao() {
        super();
    }

    public KrfUserRole findRoleForUser(String usrId, String roleId) {
        // Both key parts must match, so this selects the link between one user and one role.
        Criterion crit
                = Expression.conjunction()
                .add(Expression.eq("krfUserRolePK.usrId", usrId))
                .add(Expression.eq("krfUserRolePK.roleId", roleId));
        return findBy(KrfUserRole.class, crit);
    }

    public KrfUserRole findRoleForUser(String usrId, String roleId, Session s) {
        Criterion crit
                = Expression.conjunction()
                .add(Expression.eq("krfUserRolePK.usrId", usrId))
                .add(Expression.eq("krfUserRolePK.roleId", roleId));
        // Same criterion, run in the caller's session so that the result stays attached to it.
        return findBy(KrfUserRole.class, crit, s);
    }

    //==========================================================================
    // Finders for user roles (Filter by userID)
    //==========================================================================
    @SuppressWarnings("unchecked")
    public List<KrfUserRole> findForUserId(String userId) throws HibernateException {
        Session s = null;
        List<KrfUserRole> roles = new ArrayList<KrfUserRole>();
        try {
            s = sessionFactory.openSession();
            Criterion filter = Expression.eq("krfUserRolePK.usrId", userId);
            // A read-only query, so no transaction is begun; a HibernateException makes the method
            // return the empty list instead of throwing.
            Criteria critMain = s.createCriteria(KrfUserRole.class).add(filter);  // So far no transaction.
            roles = critMain.list();
        } catch (HibernateException ex) {
            logger.error("Get apnd caused error: {}", ex.getMessage());
            if (null != s && null != s.getTransaction() && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            return roles;     // empty list for exception case or all keys             
        } finally {
            if (null != s) {
                s.close();
            }
        }
        return roles;
    }

    /**
     * Returns true when the link was added. When the user is not found, it returns false but still
     * commits, so a role created by findOrCreateRoleId in that call is kept.
     */
    public boolean assignRoleToUser(String role, String userId) throws HibernateException {
        Session s = null;
        boolean assigned = false;
        try {
            s = sessionFactory.openSession();
            s.beginTransaction();

            // Each helper DAO is given the same session s, so its reads and writes join the
            // transaction begun above.
            KrfUser krfUser = (new BaseUserDao()).findById(userId, s);
            // The role is created if it does not exist yet.
            String roleId = (new KrfRoleDao()).findOrCreateRoleId(role, s);
            if (roleId != null && krfUser != null) {
                // The constructor takes the role id first, then the user's usrId.
                KrfUserRole userRole = new KrfUserRole(roleId, krfUser.getUsrId());
                add(userRole, s);
                assigned = true;
            }
            s.getTransaction().commit();

        } catch (HibernateException ex) {
            logger.error("Get apnd caused error: {}", ex.getMessage());
            // Rolling back here also undoes a role that was created earlier in this call.
            if (null != s && null != s.getTransaction() && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            throw ex;
        } finally {
            if (null != s) {
                s.close();
            }
        }
        return assigned;
    }

}
