package com.elranix.krest.manager.dbo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity class KrfUserSettings.
 */
@Entity
@Table(name = "krf_user_settings")
@XmlRootElement
@NamedQueries({@NamedQuery(name = "KrfUserSettings.findAll", query = "SELECT k FROM KrfUserSettings k"),
        @NamedQuery(name = "KrfUserSettings.findBySettingsId", query = "SELECT k FROM KrfUserSettings k WHERE k.krfUserSettingsPK.settingsId = :settingsId"),
        @NamedQuery(name = "KrfUserSettings.findByUserTimezone", query = "SELECT k FROM KrfUserSettings k WHERE k.userTimezone = :userTimezone"),
        @NamedQuery(name = "KrfUserSettings.findByUsrId", query = "SELECT k FROM KrfUserSettings k WHERE k.krfUserSettingsPK.usrId = :usrId")})
public class KrfUserSettings implements Serializable {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The krfUserSettingsPK.
     */
    @EmbeddedId
    protected KrfUserSettingsPK krfUserSettingsPK;

    /**
     * The user timezone.
     */
    @Column(name = "user_timezone")
    private String userTimezone;

    /**
     * The referenced krf user.
     */
    @JoinColumn(name = "usr_id", referencedColumnName = "usr_id", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private KrfUser krfUser;

    /**
     * Instantiates a new KrfUserSettings.
     */
    public KrfUserSettings() {
    }

    /**
     * Instantiates a new KrfUserSettings.
     * 
     * @param krfUserSettingsPK the krfUserSettingsPK
     */
    public KrfUserSettings(final KrfUserSettingsPK krfUserSettingsPK) {
        this.krfUserSettingsPK = krfUserSettingsPK;
    }

    /**
     * Instantiates a new KrfUserSettings.
     * 
     * @param settingsId the settingsId
     * @param usrId the usrId
     */
    public KrfUserSettings(final int settingsId, final String usrId) {
        // settingsId is a primitive int, so it is never null. A key built by the no-argument
        // constructor holds 0 instead.
        this.krfUserSettingsPK = new KrfUserSettingsPK(settingsId, usrId);
    }

    /**
     * Get the krfUserSettingsPK.
     * 
     * @return KrfUserSettingsPK
     */
    public KrfUserSettingsPK getKrfUserSettingsPK() {
        return krfUserSettingsPK;
    }

    /**
     * Set the krfUserSettingsPK.
     * 
     * @param krfUserSettingsPK the krfUserSettingsPK
     */
    public void setKrfUserSettingsPK(final KrfUserSettingsPK krfUserSettingsPK) {
        // Replacing the key changes hashCode and equals. An instance already stored in a
        // hash-based collection will not be found afterwards.
        this.krfUserSettingsPK = krfUserSettingsPK;
    }

    /**
     * Get the user timezone.
     * 
     * @return String
     */
    public String getUserTimezone() {
        return userTimezone;
    }

    /**
     * Set the user timezone.
     * 
     * @param userTimezone the userTimezone
     */
    public void setUserTimezone(final String userTimezone) {
        this.userTimezone = userTimezone;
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
        // usr_id is neither insertable nor updatable here. The stored user comes from the key's
        // usrId, not from this reference.
        this.krfUser = krfUser;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends on the key alone, matching equals. With a null key the hash is 0.
        hash += (krfUserSettingsPK != null ? krfUserSettingsPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof KrfUserSettings)) {
            return false;
        }
        final KrfUserSettings other = (KrfUserSettings) object;
        // Instances are equal exactly when their keys are equal. Timezone and user are not
        // compared.
        if ((this.krfUserSettingsPK == null && other.krfUserSettingsPK != null)
                || (this.krfUserSettingsPK != null && !this.krfUserSettingsPK.equals(other.krfUserSettingsPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, so the related user is not read when this is logged.
        return "com.elranix.krest.manager.dbo.KrfUserSettings[ krfUserSettingsPK=" + krfUserSettingsPK + " ]";
    }

}
