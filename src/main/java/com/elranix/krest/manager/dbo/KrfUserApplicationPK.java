package com.elranix.krest.manager.dbo;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embeddable class KrfUserApplicationPK.
 */
@Embeddable
public class KrfUserApplicationPK implements Serializable {

    /**
     * The appId.
     */
    @Basic(optional = false)
    @Column(name = "app_id")
    private String appId;

    /**
     * The usrId.
     */
    @Basic(optional = false)
    @Column(name = "usr_id")
    private String usrId;

    /**
     * The appRoleId.
     */
    @Basic(optional = false)
    @Column(name = "app_role_id")
    private String appRoleId;

    /**
     * Instantiates a new KrfUserApplicationPK.
     */
    public KrfUserApplicationPK() {
    }

    /**
     * Instantiates a new KrfUserApplicationPK.
     * 
     * @param appId the appId
     * @param usrId the usrId
     * @param appRoleId the appRoleId
     */
    public KrfUserApplicationPK(final String appId, final String usrId, final String appRoleId) {
        // Values are stored as given. The columns are non-optional, but nothing here rejects null.
        this.appId = appId;
        this.usrId = usrId;
        this.appRoleId = appRoleId;
    }

    /**
     * Get the app id.
     * 
     * @return String
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Set the app id.
     * 
     * @param appId the appId
     */
    public void setAppId(final String appId) {
        this.appId = appId;
    }

    /**
     * Get the usr id.
     * 
     * @return String
     */
    public String getUsrId() {
        return usrId;
    }

    /**
     * Set the usr id.
     * 
     * @param usrId the usrId
     */
    public void setUsrId(final String usrId) {
        this.usrId = usrId;
    }

    /**
     * Get the app role id.
     * 
     * @return String
     */
    public String getAppRoleId() {
        return appRoleId;
    }

    /**
     * Set the app role id.
     * 
     * @param appRoleId the appRoleId
     */
    public void setAppRoleId(final String appRoleId) {
        this.appRoleId = appRoleId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the plain sum of the three field hashes, with int overflow wrapping
        // silently. For appId "a", usrId "b" and appRoleId "c" it is 97+98+99=294. Swapping values
        // between fields gives the same sum, so equals must still compare each field.
        hash += (appId != null ? appId.hashCode() : 0);
        hash += (usrId != null ? usrId.hashCode() : 0);
        hash += (appRoleId != null ? appRoleId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof KrfUserApplicationPK)) {
            return false;
        }
        final KrfUserApplicationPK other = (KrfUserApplicationPK) object;
        // A null field matches only a null field in the other key. A non-null field uses
        // String.equals.
        if ((this.appId == null && other.appId != null) || (this.appId != null && !this.appId.equals(other.appId))) {
            return false;
        }
        if ((this.usrId == null && other.usrId != null) || (this.usrId != null && !this.usrId.equals(other.usrId))) {
            return false;
        }
        if ((this.appRoleId == null && other.appRoleId != null)
                || (this.appRoleId != null && !this.appRoleId.equals(other.appRoleId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.elranix.krest.manager.dbo.KrfUserApplicationPK[ appId=" + appId + ", usrId=" + usrId + ", appRoleId="
                + appRoleId + " ]";
    }

}
