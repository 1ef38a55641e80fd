package com.elranix.krest.manager.dbo;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embeddable class KrfUserSettingsPK.
 */
@Embeddable
public class KrfUserSettingsPK implements Serializable {

    /**
     * The settingsId.
     */
    @Basic(optional = false)
    @Column(name = "settings_id")
    private int settingsId;

    /**
     * The usrId.
     */
    @Basic(optional = false)
    @Column(name = "usr_id")
    private String usrId;

    /**
     * Instantiates a new KrfUserSettingsPK.
     */
    public KrfUserSettingsPK() {
    }

    /**
     * Instantiates a new KrfUserSettingsPK.
     * 
     * @param settingsId the settingsId
     * @param usrId the usrId
     */
    public KrfUserSettingsPK(final int settingsId, final String usrId) {
        this.settingsId = settingsId;
        this.usrId = usrId;
    }

    /**
     * Get the settings id.
     * 
     * @return int
     */
    public int getSettingsId() {
        return settingsId;
    }

    /**
     * Set the settings id.
     * 
     * @param settingsId the settingsId
     */
    public void setSettingsId(final int settingsId) {
        this.settingsId = settingsId;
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

    @Override
    public int hashCode() {
        int hash = 0;
        // settingsId is added as is, and int overflow wraps silently. For settingsId 5 and usrId
        // "a" the hash is 5+97=102.
        hash += settingsId;
        hash += (usrId != null ? usrId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof KrfUserSettingsPK)) {
            return false;
        }
        final KrfUserSettingsPK other = (KrfUserSettingsPK) object;
        // The primitive ids are compared with !=. A key left at the default 0 matches any other
        // key whose settingsId is 0.
        if (this.settingsId != other.settingsId) {
            return false;
        }
        // A null usrId matches only another null usrId.
        if ((this.usrId == null && other.usrId != null) || (this.usrId != null && !this.usrId.equals(other.usrId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.elranix.krest.manager.dbo.KrfUserSettingsPK[ settingsId=" + settingsId + ", usrId=" + usrId + " ]";
    }

}
