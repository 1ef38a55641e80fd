package com.elranix.krest.manager.dbo;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Entity class KrfUserRole.
 */
@Entity
@Table(name = "krf_user_role")
public class KrfUserRole implements IPrimaryKey, Serializable {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new KrfUserRole instance.
     */
    public KrfUserRole() {
    }

    /**
     * Identity comes only from the composite key. This setter leaves it untouched, so use the
     * constructor to give the key its values.
     */
    @Override
    public void setId(String id) {
        // The key is composite; a single id is not applied.
    }

    /**
     * The krfUserRolePK.
     */
    @EmbeddedId
    protected KrfUserRolePK krfUserRolePK;

    /**
     * The role.
     */
    @JoinColumn(name = "role_id", referencedColumnName = "role_id", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private KrfRole role;

    /**
     * Get the role.
     * 
     * @return KrfRole
     */
    public KrfRole getRole() {
        return role;
    }

    /**
     * Set the role.
     * 
     * @param role the role
     */
    public void setRole(final KrfRole role) {
        // role_id is neither insertable nor updatable here. The stored role comes from the key,
        // not from this reference.
        this.role = role;
    }

    /**
     * Instantiates a new KrfUserRole.
     * 
     * @param roleId the roleId
     * @param userId the userId
     */
    public KrfUserRole(final String roleId, final String userId) {
        // Arguments go to the key in the same order, role first and user second.
        this.krfUserRolePK = new KrfUserRolePK(roleId, userId);
    }

}
