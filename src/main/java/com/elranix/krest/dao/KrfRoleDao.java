/*
 * Finds roles by roleName and creates a missing role on demand, returning its roleId.
 * findOrCreateRoleId comes in two forms: one opens, commits and closes its own session, and the
 * other works inside a session and transaction owned by the caller, so the new role is committed
 * or rolled back with the caller's other work.
 */
package com.elranix.krest.dao;

import com.elranix.krest.manager.dbo.KrfRole;

import org.hibernate.HibernateException;
import org.hibernate.NonUniqueResultException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KrfRoleDao extends Dao<KrfRole> {

    private final static Logger logger = LoggerFactory.getLogger(KrfRoleDao.class);

    public KrfRoleDao() {
        super();
    }

    public KrfRole findByName(String name) {
        // Builds an exact-match criterion on the roleName property and hands it to the inherited
        // findBy.
        return findBy(KrfRole.class, Expression.eq("roleName", name));
    }

    public KrfRole findByName(String name, Session s) {
        return findBy(KrfRole.class, Expression.eq("roleName", name), s);
    }

    /**
     * The lookup runs outside any transaction, and a transaction is begun only when the role must
     * be inserted, so an existing role costs one query and no commit.
     */
    public String findOrCreateRoleId(String role) {
        Session s = null;
        String roleId = null;
        try {
            s = sessionFactory.openSession();
            KrfRole krfRole = findByName(role, s);
            if (krfRole != null) {
                roleId = krfRole.getRoleId();
            } else {
                // Add if it does not exist.
                s.beginTransaction();
                // Logged at error level even though creating the role is the expected path for an
                // unknown name.
                logger.error("App role {} unknown...adding it.", role);
                krfRole = new KrfRole();
                krfRole.setRoleName(role);
                // The inherited add yields the new role's id as a String, which is returned once
                // the commit succeeds.
                roleId = add(krfRole, s);
                s.getTransaction().commit();
            }
        } catch (NonUniqueResultException ex) {
            if (null != s.getTransaction() && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            roleId = null;
            throw ex;
        } catch (HibernateException ex) {
            logger.error("Get keys caused error: {}", ex.getMessage());
            if (null != s && null != s.getTransaction() && s.getTransaction().isActive()) {
                s.getTransaction().rollback();
            }
            roleId = null;
            throw ex;
        } finally {
            if (null != s) {
                s.clear();
                s.close();
            }
        }
        return roleId;
    }

    /**
     * Never begins or commits, so a role created here persists only if the caller's transaction
     * commits and is lost if it rolls back.
     */
    public String findOrCreateRoleId(String role, Session s) {
        String roleId = null;
        try {
            KrfRole krfRole = findByName(role, s);
            if (krfRole != null) {
                roleId = krfRole.getRoleId();
            } else {
                // Add if it does not exist.
                logger.error("App role unknown...adding it. {}", role);
                krfRole = new KrfRole();
                krfRole.setRoleName(role);
                roleId = add(krfRole, s);
            }
        } catch (NonUniqueResultException ex) {
            roleId = null;
            throw ex;
        } catch (HibernateException ex) {
            logger.error("Get keys caused error: {}", ex.getMessage());
            roleId = null;
            throw ex;
        }
        return roleId;
    }

}
