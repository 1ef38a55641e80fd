/*
 * JPA entity for the krf_application_role table, with JAXB XML binding, holding one role that
 * belongs to an application and the user-application links that point at it. The string key
 * app_role_id has no generator, so the caller sets it through the constructor, setAppRoleId or the
 * IPrimaryKey setId method. equals, hashCode and toString all use only that key, so two instances
 * with the same id act as one in sets and maps. The named queries find roles by id, by name or by
 * exact change timestamp.
 */
package com.elranix.krest.manager.dbo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "krf_application_role")
@XmlRootElement
@NamedQueries({
    // findByLastChangedOn compares timestamps for equality, so the parameter must match the stored
    // value to the full precision the column keeps.
    @NamedQuery(name = "KrfApplicationRole.findAll", query = "SELECT k FROM KrfApplicationRole k"),
    @NamedQuery(name = "KrfApplicationRole.findByAppRoleId", query = "SELECT k FROM KrfApplicationRole k WHERE k.appRoleId = :appRoleId"),
    @NamedQuery(name = "KrfApplicationRole.findByLastChangedOn", query = "SELECT k FROM KrfApplicationRole k WHERE k.lastChangedOn = :lastChangedOn"),
    @NamedQuery(name = "KrfApplicationRole.findByAppRoleName", query = "SELECT k FROM KrfApplicationRole k WHERE k.appRoleName = :appRoleName")})
public class KrfApplicationRole implements IPrimaryKey, Serializable {
    private static final long serialVersionUID = 1L;
    // The caller supplies this key, since no @GeneratedValue is declared, and it must be set
    // before the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "app_role_id")
    private String appRoleId;
    @Column(name = "last_changed_on")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastChangedOn;
    @Column(name = "app_role_name")
    private String appRoleName;
    @Column(name = "app_role_human_name")
    private String appRoleHumanName;
    // The owning application is joined on app_id and mapped as non-optional, so the provider
    // treats a role without an application as invalid.
    @JoinColumn(name = "app_id", referencedColumnName = "app_id")
    @ManyToOne(optional = false)
    private KrfApplication appId;
    // This is the inverse side, because KrfUserApplication.appRoleId owns the foreign key; links
    // changed only here are not stored. CascadeType.ALL passes persist, merge, remove and refresh
    // of this role on to each link.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "appRoleId")
    private Collection<KrfUserApplication> krfUserApplicationCollection;

	// This writes the same field as setAppRoleId, so code that works through IPrimaryKey can
	// assign the key without knowing this type.
	@Override
	public void setId(String id) {
		this.appRoleId = id;
	}
	
    public KrfApplicationRole() {
    }

    public KrfApplicationRole(String appRoleId) {
        this.appRoleId = appRoleId;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public void setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
    }

    public Date getLastChangedOn() {
        return lastChangedOn;
    }

    public void setLastChangedOn(Date lastChangedOn) {
        this.lastChangedOn = lastChangedOn;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public void setAppRoleName(String appRoleName) {
        this.appRoleName = appRoleName;
    }

    public KrfApplication getAppId() {
        return appId;
    }

    public void setAppId(KrfApplication appId) {
        this.appId = appId;
    }

    public String getAppRoleHumanName() {
        return appRoleHumanName;
    }

    public void setAppRoleHumanName(String appRoleHumanName) {
        this.appRoleHumanName = appRoleHumanName;
    }
    
    // The collection is left out of the XML form, so marshalling a role does not pull in its
    // user-application links.
    @XmlTransient
    public Collection<KrfUserApplication> getKrfUserApplicationCollection() {
        return krfUserApplicationCollection;
    }

    public void setKrfUserApplicationCollection(Collection<KrfUserApplication> krfUserApplicationCollection) {
        this.krfUserApplicationCollection = krfUserApplicationCollection;
    }

    // The hash depends only on appRoleId: a null id gives 0, and an id of "a" gives
    // "a".hashCode(), which is 97. Changing the id while the role sits in a hashed collection
    // leaves it in the wrong bucket.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (appRoleId != null ? appRoleId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof KrfApplicationRole)) {
            return false;
        }
        KrfApplicationRole other = (KrfApplicationRole) object;
        // A null id matches only another null id, and a non-null id must be String.equals to the
        // other one.
        if ((this.appRoleId == null && other.appRoleId != null) || (this.appRoleId != null && !this.appRoleId.equals(other.appRoleId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.elranix.krest.manager.dbo.KrfApplicationRole[ appRoleId=" + appRoleId + " ]";
    }
    
}
