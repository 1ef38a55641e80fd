/*
 * JPA entity for the krf_role table, with JAXB XML binding, describing a role that users are
 * linked to. It keeps two views of those links: a join-table many-to-many to KrfUser that this
 * class owns, and a one-to-many to KrfUserRole entities that are owned from their side. The key
 * role_id is assigned by callers, because no generator is declared. Equality and hashing use only
 * that key.
 */
package com.elranix.krest.manager.dbo;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "krf_role")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "KrfRole.findAll", query = "SELECT k FROM KrfRole k"),
    @NamedQuery(name = "KrfRole.findByRoleId", query = "SELECT k FROM KrfRole k WHERE k.roleId = :roleId"),
    @NamedQuery(name = "KrfRole.findByRoleName", query = "SELECT k FROM KrfRole k WHERE k.roleName = :roleName")})
public class KrfRole implements IPrimaryKey, Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "role_id")
    private String roleId;
    @Column(name = "role_name")
    private String roleName;
    // This is the owning side of the user link: each row in krf_user_role pairs role_id with
    // usr_id. KrfUser.krfRoleCollection maps the same data as the inverse side, so only changes
    // made to this collection are written to the join table.
    @JoinTable(name = "krf_user_role", joinColumns = {
        @JoinColumn(name = "role_id", referencedColumnName = "role_id")}, inverseJoinColumns = {
        @JoinColumn(name = "usr_id", referencedColumnName = "usr_id")})
    @ManyToMany
    private Collection<KrfUser> krfUserCollection;
    // KrfUserRole.role owns this relationship. With CascadeType.ALL, persisting, merging or
    // removing this role also does so for every KrfUserRole in the collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "role")
    private Collection<KrfUserRole> userRoles;

    

	// This writes the same field as setRoleId and serves callers that assign keys generically
	// through IPrimaryKey.
	@Override
	public void setId(String id) {
		this.roleId = id;
	}

	public KrfRole() {
    }

    public KrfRole(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    // Both collections are left out of the XML form, so a marshalled role carries only its id and
    // name.
    @XmlTransient
    public Collection<KrfUserRole> getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(Collection<KrfUserRole> userRoles) {
		this.userRoles = userRoles;
	}

	@XmlTransient
    public Collection<KrfUser> getKrfUserCollection() {
        return krfUserCollection;
    }

    public void setKrfUserCollection(Collection<KrfUser> krfUserCollection) {
        this.krfUserCollection = krfUserCollection;
    }

    // The hash follows roleId alone, giving 0 when it is null, and agrees with equals below. Keep
    // the id fixed while the role is in a hashed collection.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (roleId != null ? roleId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof KrfRole)) {
            return false;
        }
        KrfRole other = (KrfRole) object;
        // A null id matches only another null id, and a non-null id must be String.equals to the
        // other one.
        if ((this.roleId == null && other.roleId != null) || (this.roleId != null && !this.roleId.equals(other.roleId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.elranix.krest.manager.dbo.KrfRole[ roleId=" + roleId + " ]";
    }
    
}
