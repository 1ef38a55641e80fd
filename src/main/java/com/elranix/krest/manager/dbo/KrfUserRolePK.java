/*
 * Composite key of a user-role link, made of a role id and a user id, both mapped as non-optional
 * columns. Equality and hashing both use the two ids, and a null id counts as a value of its own,
 * so two keys are equal exactly when both ids match. toString prints both ids for logs.
 */
package com.elranix.krest.manager.dbo;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embeddable class KrfUserRolePK.
 */
@Embeddable
public class KrfUserRolePK implements Serializable {

    /**
     * The roleId.
     */
    @Basic(optional = false)
    @Column(name = "role_id")
    private String roleId;

    /**
     * The usrId.
     */
    @Basic(optional = false)
    @Column(name = "usr_id")
    private String usrId;

    /**
     * Instantiates a new KrfUserRolePK.
     */
    public KrfUserRolePK() {
    }

    /**
     * Instantiates a new KrfUserRolePK.
     * 
     * @param roleId the roleId
     * @param userId the userId
     */
    public KrfUserRolePK(final String roleId, final String userId) {
        this.roleId = roleId;
        this.usrId = userId;
    }

    /**
     * Adds the two string hashes, with null counting as 0, so ("a","b") and ("b","a") get the same
     * hash while equals still tells them apart; equal keys always have equal sums.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (roleId != null ? roleId.hashCode() : 0);
        hash += (usrId != null ? usrId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(object instanceof KrfUserRolePK)) {
            return false;
        }
        final KrfUserRolePK other = (KrfUserRolePK) object;
        // A null id equals only another null id, and a non-null id is compared with String.equals.
        if ((this.roleId == null && other.roleId != null) || (this.roleId != null && !this.roleId.equals(other.roleId))) {
            return false;
        }
        if ((this.usrId == null && other.usrId != null) || (this.usrId != null && !this.usrId.equals(other.usrId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.elranix.krest.manager.dbo.KrfUserRolePK[ roleId=" + roleId + ", usrId=" + usrId + " ]";
    }

}
