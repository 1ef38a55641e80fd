package com.elranix.krest.manager.dbo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity class KrfUserApplication.
 */
@Entity
@Table(name = "krf_user_application")
@XmlRootElement
@NamedQueries({@NamedQuery(name = "KrfUserApplication.findAll", query = "SELECT k FROM KrfUserApplication k"),
        @NamedQuery(name = "KrfUserApplication.findByAppId", query = "SELECT k FROM KrfUserApplication k WHERE k.krfUserApplicationPK.appId = :appId"),
        @NamedQuery(name = "KrfUserApplication.findByUsrId", query = "SELECT k FROM KrfUserApplication k WHERE k.krfUserApplicationPK.usrId = :usrId"),
        @NamedQuery(name = "KrfUserApplication.findByLastChangedBy", query = "SELECT k FROM KrfUserApplication k WHERE k.lastChangedBy = :lastChangedBy"),
        @NamedQuery(name = "KrfUserApplication.findByLastChangedOn", query = "SELECT k FROM KrfUserApplication k WHERE k.lastChangedOn = :lastChangedOn"),
        @NamedQuery(name = "KrfUserApplication.findByVersion", query = "SELECT k FROM KrfUserApplication k WHERE k.version = :version"),
        @NamedQuery(name = "KrfUserApplication.findByIsDeleted", query = "SELECT k FROM KrfUserApplication k WHERE k.isDeleted = :isDeleted")})
public class KrfUserApplication implements IPrimaryKey, Serializable {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new KrfUserApplication instance.
     */
    public KrfUserApplication() {
    }

    // Identity comes only from the composite key. A caller that uses this generic setter to assign
    // identity leaves the key unchanged, so set it through the constructor or
    // setKrfUserApplicationPK instead.
    @Override
    public void setId(String id) {
        // The key is composite; a single id is not applied.
    }

    /**
     * The krfUserApplicationPK.
     */
    @EmbeddedId
    protected KrfUserApplicationPK krfUserApplicationPK;

    /**
     * The last changed by.
     */
    @Column(name = "last_changed_by")
    private String lastChangedBy;

    /**
     * The last changed on.
     */
    @Column(name = "last_changed_on")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastChangedOn;

    /**
     * The version.
     */
    @Column(name = "version")
    private Integer version;

    /**
     * The isDeleted.
     */
    @Column(name = "is_deleted")
    private Boolean isDeleted;

    /**
     * The referenced krf user.
     */
    @JoinColumn(name = "usr_id", referencedColumnName = "usr_id", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private KrfUser krfUser;

    /**
     * The referenced application role.
     */
    @JoinColumn(name = "app_role_id", referencedColumnName = "app_role_id", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private KrfApplicationRole appRoleId;

    /**
     * The referenced application.
     */
    @JoinColumn(name = "app_id", referencedColumnName = "app_id", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private KrfApplication krfApplication;

    /**
     * Instantiates a new KrfUserApplication.
     * 
     * @param krfUserApplicationPK the krfUserApplicationPK
     */
    public KrfUserApplication(final KrfUserApplicationPK krfUserApplicationPK) {
        this.krfUserApplicationPK = krfUserApplicationPK;
    }

    /**
     * Instantiates a new KrfUserApplication.
     * 
     * @param appId the appId
     * @param usrId the usrId
     * @param appRoleId the appRoleId
     */
    public KrfUserApplication(final String appId, final String usrId, final String appRoleId) {
        // Only the key is built here. The user, role and application references stay null until
        // the persistence provider loads them or a setter assigns them.
        this.krfUserApplicationPK = new KrfUserApplicationPK(appId, usrId, appRoleId);
    }

    /**
     * Get the krfUserApplicationPK.
     * 
     * @return KrfUserApplicationPK
     */
    public KrfUserApplicationPK getKrfUserApplicationPK() {
        return krfUserApplicationPK;
    }

    /**
     * Set the krfUserApplicationPK.
     * 
     * @param krfUserApplicationPK the krfUserApplicationPK
     */
    public void setKrfUserApplicationPK(final KrfUserApplicationPK krfUserApplicationPK) {
        // Replacing the key changes hashCode and equals. An instance already held in a hash-based
        // set or map will not be found under its old bucket afterwards.
        this.krfUserApplicationPK = krfUserApplicationPK;
    }

    /**
     * Get the last changed by.
     * 
     * @return String
     */
    public String getLastChangedBy() {
        return lastChangedBy;
    }

    /**
     * Set the last changed by.
     * 
     * @param lastChangedBy the lastChangedBy
     */
    public void setLastChangedBy(final String lastChangedBy) {
        this.lastChangedBy = lastChangedBy;
    }

    /**
     * Get the last changed on.
     * 
     * @return Date
     */
    public Date getLastChangedOn() {
        return lastChangedOn;
    }

    /**
     * Set the last changed on.
     * 
     * @param lastChangedOn the lastChangedOn
     */
    public void setLastChangedOn(final Date lastChangedOn) {
        this.lastChangedOn = lastChangedOn;
    }

    /**
     * Get the version.
     * 
     * @return Integer
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * Set the version.
     * 
     * @param version the version
     */
    public void setVersion(final Integer version) {
        this.version = version;
    }

    /**
     * Get the is deleted.
     * 
     * @return Boolean
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    /**
     * Set the is deleted.
     * 
     * @param isDeleted the isDeleted
     */
    public void setIsDeleted(final Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Get the krf user.
     * 
     * @return KrfUser
     */
    public KrfUser getKrfUser() {
        return krfUser;
    }

    /**
     * Set the krf user.
     * 
     * @param krfUser the krfUser
     */
    public void setKrfUser(final KrfUser krfUser) {
        // The usr_id join column is neither insertable nor updatable, so the stored usr_id comes
        // from the key alone. Pointing this at a different user does not move the row.
        this.krfUser = krfUser;
    }

    /**
     * Get the app role id.
     * 
     * @return KrfApplicationRole
     */
    public KrfApplicationRole getAppRoleId() {
        return appRoleId;
    }

    /**
     * Set the app role id.
     * 
     * @param appRoleId the appRoleId
     */
    public void setAppRoleId(final KrfApplicationRole appRoleId) {
        // app_role_id is written only through the key. Changing this reference leaves the stored
        // role id as it was.
        this.appRoleId = appRoleId;
    }

    /**
     * Get the krf application.
     * 
     * @return KrfApplication
     */
    public KrfApplication getKrfApplication() {
        return krfApplication;
    }

    /**
     * Set the krf application.
     * 
     * @param krfApplication the krfApplication
     */
    public void setKrfApplication(final KrfApplication krfApplication) {
        // app_id is written only through the key. Changing this reference leaves the stored
        // application id as it was.
        this.krfApplication = krfApplication;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends on the key alone, matching equals. With a null key the hash is 0.
        hash += (krfUserApplicationPK != null ? krfUserApplicationPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof KrfUserApplication)) {
            return false;
        }
        final KrfUserApplication other = (KrfUserApplication) object;
        // Instances are equal exactly when their keys are equal. The other fields and the related
        // entities are not compared.
        if ((this.krfUserApplicationPK == null && other.krfUserApplicationPK != null) || (this.krfUserApplicationPK != null
                && !this.krfUserApplicationPK.equals(other.krfUserApplicationPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, so no related entity is read when this is logged.
        return "com.elranix.krest.manager.dbo.KrfUserApplication[ krfUserApplicationPK=" + krfUserApplicationPK + " ]";
    }

}
