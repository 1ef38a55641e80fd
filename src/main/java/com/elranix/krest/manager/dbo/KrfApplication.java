/*
 * Maps one row of the krf_application table to a JPA entity identified by appId, with plain
 * columns for name, description, version and location. Both collections are the inverse side of
 * their relationships, mapped by fields on KrfApplicationRole and KrfUserApplication. Every
 * operation on an application cascades to its roles and user links. Each named query filters on
 * one column through a parameter of the same name. Equality and hashing rest only on appId, so two
 * instances compare equal whenever their ids match.
 */
package com.elranix.krest.manager.dbo;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * This class represents the krf_application table.
 *
 */
@Entity
@Table(name = "krf_application")
@XmlRootElement
@NamedQueries({
    // Each query binds one named parameter; for example, findByAppName needs a value for
    // "appName". findAll takes no parameters.
    @NamedQuery(name = "KrfApplication.findAll", query = "SELECT k FROM KrfApplication k"),
    @NamedQuery(name = "KrfApplication.findByAppId", query = "SELECT k FROM KrfApplication k WHERE k.appId = :appId"),
    @NamedQuery(name = "KrfApplication.findByAppName", query = "SELECT k FROM KrfApplication k WHERE k.appName = :appName"),
    @NamedQuery(name = "KrfApplication.findByAppDescription", query = "SELECT k FROM KrfApplication k WHERE k.appDescription = :appDescription"),
    @NamedQuery(name = "KrfApplication.findByAppVersion", query = "SELECT k FROM KrfApplication k WHERE k.appVersion = :appVersion"),
    @NamedQuery(name = "KrfApplication.findByAppLocation", query = "SELECT k FROM KrfApplication k WHERE k.appLocation = :appLocation")})
public class KrfApplication implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator annotation is present, so appId has to be set by the caller before the entity
    // is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "app_id")
    private String appId;
    @Column(name = "app_name")
    private String appName;
    @Column(name = "app_description")
    private String appDescription;
    @Column(name = "app_version")
    private String appVersion;
    @Column(name = "app_location")
    private String appLocation;
    // mappedBy names the owning field on KrfApplicationRole, so changing only this collection
    // writes no key updates. CascadeType.ALL still passes persist, merge and remove on to its
    // elements.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "appId")
    private Collection<KrfApplicationRole> krfApplicationRoleCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "krfApplication")
    private Collection<KrfUserApplication> krfUserApplicationCollection;

    public KrfApplication() {
    }

    // Sets only the key and leaves the other columns and both collections null.
    public KrfApplication(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppLocation() {
        return appLocation;
    }

    public void setAppLocation(String appLocation) {
        this.appLocation = appLocation;
    }

    // Marked transient for JAXB, so an application's roles are left out of its XML form.
    @XmlTransient
    public Collection<KrfApplicationRole> getKrfApplicationRoleCollection() {
        return krfApplicationRoleCollection;
    }

    public void setKrfApplicationRoleCollection(Collection<KrfApplicationRole> krfApplicationRoleCollection) {
        this.krfApplicationRoleCollection = krfApplicationRoleCollection;
    }

    @XmlTransient
    public Collection<KrfUserApplication> getKrfUserApplicationCollection() {
        return krfUserApplicationCollection;
    }

    public void setKrfUserApplicationCollection(Collection<KrfUserApplication> krfUserApplicationCollection) {
        this.krfUserApplicationCollection = krfUserApplicationCollection;
    }

    @Override
    public int hashCode() {
        // Uses appId alone, in step with equals; a null appId gives a hash of 0.
        int hash = 0;
        hash += (appId != null ? appId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof KrfApplication)) {
            return false;
        }
        KrfApplication other = (KrfApplication) object;
        // Returns false only when the ids differ. For example, two instances whose appId values
        // are both null reach the final return and count as equal.
        if ((this.appId == null && other.appId != null) || (this.appId != null && !this.appId.equals(other.appId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.elranix.krest.manager.dbo.KrfApplication[ appId=" + appId + " ]";
    }
}
