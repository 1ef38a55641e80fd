/*
 * JPA entity for the krf_user table, with JAXB XML binding, holding a user's login data, contact
 * details, status flags and audit fields, plus links to roles, user-application records and
 * settings. JOINED inheritance lets subclasses add their own tables keyed by usr_id, and usrId is
 * protected so those subclasses can reach it. The constructors start each user as active and not
 * deleted, and some setters turn null into a default. resetPassword updates all the
 * password-related fields in one call, while invalidate only clears the active flag. Equality and
 * hashing use usrId alone.
 */
package com.elranix.krest.manager.dbo;

import com.elranix.krest.base.SystemUser;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "krf_user")
@XmlRootElement
@NamedQueries({
		@NamedQuery(name = "KrfUser.findAll", query = "SELECT k FROM KrfUser k"),
		@NamedQuery(name = "KrfUser.findByUsrId", query = "SELECT k FROM KrfUser k WHERE k.usrId = :usrId"),
		@NamedQuery(name = "KrfUser.findByUsrUsername", query = "SELECT k FROM KrfUser k WHERE k.usrUsername = :usrUsername"),
		@NamedQuery(name = "KrfUser.findByUsrPassword", query = "SELECT k FROM KrfUser k WHERE k.usrPassword = :usrPassword"),
		@NamedQuery(name = "KrfUser.findByUsrFirstname", query = "SELECT k FROM KrfUser k WHERE k.usrFirstname = :usrFirstname"),
		@NamedQuery(name = "KrfUser.findByUsrLastname", query = "SELECT k FROM KrfUser k WHERE k.usrLastname = :usrLastname"),
		@NamedQuery(name = "KrfUser.findByUsrContactCellNo", query = "SELECT k FROM KrfUser k WHERE k.usrContactCellNo = :usrContactCellNo"),
		@NamedQuery(name = "KrfUser.findByUsrContactWorkNo", query = "SELECT k FROM KrfUser k WHERE k.usrContactWorkNo = :usrContactWorkNo"),
		@NamedQuery(name = "KrfUser.findByUsrContactEmail", query = "SELECT k FROM KrfUser k WHERE k.usrContactEmail = :usrContactEmail"),
		@NamedQuery(name = "KrfUser.findByUsrEmployeeNo", query = "SELECT k FROM KrfUser k WHERE k.usrEmployeeNo = :usrEmployeeNo"),
		@NamedQuery(name = "KrfUser.findByUsrIsActive", query = "SELECT k FROM KrfUser k WHERE k.usrIsActive = :usrIsActive"),
		@NamedQuery(name = "KrfUser.findByUsrSystemRole", query = "SELECT k FROM KrfUser k WHERE k.usrSystemRole = :usrSystemRole"),
		@NamedQuery(name = "KrfUser.findByUsrLastLogin", query = "SELECT k FROM KrfUser k WHERE k.usrLastLogin = :usrLastLogin"),
		@NamedQuery(name = "KrfUser.findByUsrApiKey", query = "SELECT k FROM KrfUser k WHERE k.usrApiKey = :usrApiKey"),
		@NamedQuery(name = "KrfUser.findByUsrTimezoneId", query = "SELECT k FROM KrfUser k WHERE k.usrTimezoneId = :usrTimezoneId"),
		@NamedQuery(name = "KrfUser.findByIsDeleted", query = "SELECT k FROM KrfUser k WHERE k.isDeleted = :isDeleted"),
		@NamedQuery(name = "KrfUser.findByLastChangedBy", query = "SELECT k FROM KrfUser k WHERE k.lastChangedBy = :lastChangedBy"),
		@NamedQuery(name = "KrfUser.findByLastChangedOn", query = "SELECT k FROM KrfUser k WHERE k.lastChangedOn = :lastChangedOn"),
		@NamedQuery(name = "KrfUser.findByVersion", query = "SELECT k FROM KrfUser k WHERE k.version = :version") })
public class KrfUser implements IPrimaryKey, Serializable {
	private static final long serialVersionUID = 1L;
	// Callers assign this key, since there is no generator. Because @Id sits on a field, the
	// provider reads and writes every mapped field directly and skips the setters, so the null
	// defaults in the setters do not apply to rows loaded from the database.
	@Id
	@Basic(optional = false)
	@Column(name = "usr_id")
	protected String usrId;
	// findByUsrUsername matches this column exactly.
	@Column(name = "usr_username")
	private String usrUsername;
	// This holds whatever value resetPassword or setUsrPassword is given; resetPassword always
	// stores it together with the seed in usrPasswordSeed.
	@Column(name = "usr_password")
	private String usrPassword;
	@Column(name = "usr_firstname")
	private String usrFirstname;
	@Column(name = "usr_lastname")
	private String usrLastname;
	@Column(name = "usr_contact_cell_no")
	private String usrContactCellNo;
	@Column(name = "usr_contact_work_no")
	private String usrContactWorkNo;
	@Column(name = "usr_contact_email")
	private String usrContactEmail;
	@Column(name = "usr_employee_no")
	private String usrEmployeeNo;
	@Column(name = "usr_is_active")
	private Boolean usrIsActive;
	@Column(name = "usr_system_role")
	private String usrSystemRole;
	@Column(name = "usr_last_login")
	@Temporal(TemporalType.TIMESTAMP)
	private Date usrLastLogin;
	@Column(name = "usr_api_key")
	private String usrApiKey;
	@Column(name = "usr_timezone_id")
	private String usrTimezoneId;
	// This flag column is set to false by both constructors, and the findByIsDeleted query filters
	// on it.
	@Column(name = "is_deleted")
	private Boolean isDeleted;
	@Column(name = "last_changed_by")
	private String lastChangedBy;
	@Column(name = "last_changed_on")
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastChangedOn;
	// This is a plain column, not annotated with @Version, so the provider neither increments nor
	// checks it on update.
	@Column(name = "version")
	private Integer version;

	@Column(name = "user_created_by")
	private String userCreatedBy;

	// The creation time is stored as an Integer, unlike the Date timestamps above.
	@Column(name = "user_created_on")
	private Integer userCreatedOn;
	
	/**
	 * Contains the time, in seconds, at which the user last changed their password.
	 */
	@Column(name = "user_last_pwd_change")
	private Integer userLastPwdChange;

	// resetPassword replaces this seed and usrPassword together in one call.
	@Column(name = "usr_password_seed")
	private String usrPasswordSeed;

	// New objects start as INTERNAL. A row whose column is null still loads as null, because field
	// access skips setAccountType.
	@Column(name = "usr_account_type")
	@Enumerated(value = EnumType.STRING)
	private SystemUser.eAccountType accountType = SystemUser.eAccountType.INTERNAL;

	// resetPassword resets this count to 0, and nothing in this class increments it.
	@Column(name = "usr_password_incorrect_count")
	private Integer usrPasswordIncorrectCount;

	// New objects start at 1000, and the value stored in the row replaces it on load.
	@Column(name = "usr_interation")
	private Integer usrIteration = 1000;

	@Column(name = "usr_pwd_change_required")
	private Boolean passwordChangeRequired;

	// resetPassword clears this token to null.
	@Column(name = "usr_pwd_change_token")
	private String passwordChangeToken;
	
	// This stays null on rows where it was never set, and resetPassword sets it to true.
	@Column(name = "usr_pwd_secured")
	private Boolean passwordSecured;
	
	// This is the inverse of KrfRole.krfUserCollection, so adding a role only here is not written
	// to krf_user_role.
	@ManyToMany(mappedBy = "krfUserCollection")
	private Collection<KrfRole> krfRoleCollection;
	// Both collections are owned by the krfUser field of their element types and cascade every
	// operation, so removing a user also removes its application and settings records.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "krfUser")
	private Collection<KrfUserApplication> krfUserApplicationCollection;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "krfUser")
	private Collection<KrfUserSettings> krfUserSettingsCollection;

	// New users start active and not deleted, and the id constructor calls this() so it keeps
	// these defaults.
	public KrfUser() {
		this.isDeleted = false;
		this.setUsrIsActive(true);
	}

	public KrfUser(String usrId) {
		this();
		this.usrId = usrId;
	}

	@Override
	public void setId(String id) {
		this.usrId = id;
	}

	public String getUsrId() {
		return usrId;
	}

	public void setUsrId(String usrId) {
		this.usrId = usrId;
	}

	public String getUsrUsername() {
		return usrUsername;
	}

	public void setUsrUsername(String usrUsername) {
		this.usrUsername = usrUsername;
	}

	public String getUsrPassword() {
		return usrPassword;
	}

	public void setUsrPassword(String usrPassword) {
		this.usrPassword = usrPassword;
	}

	public String getUsrFirstname() {
		return usrFirstname;
	}

	public void setUsrFirstname(String usrFirstname) {
		this.usrFirstname = usrFirstname;
	}

	public String getUsrLastname() {
		return usrLastname;
	}

	// This joins first and last name with a comma, so "A" and "B" give "A, B"; a null part appears
	// as the text "null". It is derived and not stored in any column.
	@Transient
	public String getFullName() {
		return this.usrFirstname + ", " + this.usrLastname;
	}

	public void setUsrLastname(String usrLastname) {
		this.usrLastname = usrLastname;
	}

	public String getUsrContactCellNo() {
		return usrContactCellNo;
	}

	public void setUsrContactCellNo(String usrContactCellNo) {
		this.usrContactCellNo = usrContactCellNo;
	}

	public String getUsrContactWorkNo() {
		return usrContactWorkNo;
	}

	public void setUsrContactWorkNo(String usrContactWorkNo) {
		this.usrContactWorkNo = usrContactWorkNo;
	}

	public String getUsrContactEmail() {
		return usrContactEmail;
	}

	public void setUsrContactEmail(String usrContactEmail) {
		this.usrContactEmail = usrContactEmail;
	}

	public String getUsrEmployeeNo() {
		return usrEmployeeNo;
	}

	public void setUsrEmployeeNo(String usrEmployeeNo) {
		this.usrEmployeeNo = usrEmployeeNo;
	}

	public Boolean getUsrIsActive() {
		return usrIsActive;
	}

	public void setUsrIsActive(Boolean usrIsActive) {
		this.usrIsActive = usrIsActive;
	}

	public String getUsrSystemRole() {
		return usrSystemRole;
	}

	public void setUsrSystemRole(String usrSystemRole) {
		this.usrSystemRole = usrSystemRole;
	}

	public Date getUsrLastLogin() {
		return usrLastLogin;
	}

	public void setUsrLastLogin(Date usrLastLogin) {
		this.usrLastLogin = usrLastLogin;
	}

	public String getUsrApiKey() {
		return usrApiKey;
	}

	public void setUsrApiKey(String usrApiKey) {
		this.usrApiKey = usrApiKey;
	}

	public String getUsrTimezoneId() {
		return usrTimezoneId;
	}

	public void setUsrTimezoneId(String usrTimezoneId) {
		this.usrTimezoneId = usrTimezoneId;
	}

	public Boolean getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getLastChangedBy() {
		return lastChangedBy;
	}

	public void setLastChangedBy(String lastChangedBy) {
		this.lastChangedBy = lastChangedBy;
	}

	public Date getLastChangedOn() {
		return lastChangedOn;
	}

	public void setLastChangedOn(Date lastChangedOn) {
		this.lastChangedOn = lastChangedOn;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getUsrPasswordSeed() {
		return this.usrPasswordSeed;
	}

	public void setUsrPasswordSeed(String usrPasswordSeed) {
		this.usrPasswordSeed = usrPasswordSeed;
	}

	// This sets the new seed and hash together, clears the failed-attempt count, the
	// change-required flag and any pending token, and stamps userLastPwdChange with the current
	// time.
	public void resetPassword(String seed, String hashedPassword) {
		// Milliseconds are cut to whole seconds to match userLastPwdChange, so 5,500 ms becomes 5.
		final int now = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
		this.setUsrPasswordSeed(seed);
		this.setUsrPassword(hashedPassword);
		this.setUsrPasswordIncorrectCount(0);
		this.setUserLastPwdChange(now);
		this.setPasswordChangeRequired(false);
		this.setPasswordChangeToken(null);		
		// This sets passwordSecured to true when it is null or false, so after the call it is
		// always true.
		if(this.getPasswordSecured() == null || this.getPasswordSecured() == false) {
			this.setPasswordSecured(true);
		}
	}

	public SystemUser.eAccountType getAccountType() {
		return accountType;
	}

	// Null maps to INTERNAL, so values passed through this setter never leave the field null.
	public void setAccountType(SystemUser.eAccountType accountType) {
		if (accountType == null) {
			this.accountType = SystemUser.eAccountType.INTERNAL;
		} else {
			this.accountType = accountType;
		}
	}

	public Integer getUsrPasswordIncorrectCount() {
		return usrPasswordIncorrectCount;
	}

	public void setUsrPasswordIncorrectCount(Integer usrPasswordIncorrectCount) {
		this.usrPasswordIncorrectCount = usrPasswordIncorrectCount;
	}

	public Integer getUsrIteration() {
		return usrIteration;
	}

	public void setUsrIteration(Integer usrIteration) {
		this.usrIteration = usrIteration;
	}

	// This returns a primitive boolean and treats a null column as false, so callers can test it
	// without a null check.
	public boolean getPasswordChangeRequired() {
		if (this.passwordChangeRequired == null) {
			return false;
		}
		return passwordChangeRequired;
	}

	public void setPasswordChangeRequired(Boolean passwordChangeRequired) {
		// Null becomes false here, so the field can only be null when it was loaded from a null
		// column.
		this.passwordChangeRequired = passwordChangeRequired == null ? false : passwordChangeRequired;
	}

	public String getPasswordChangeToken() {
		return this.passwordChangeToken;
	}

	public void setPasswordChangeToken(String passwordChangeToken) {
		this.passwordChangeToken = passwordChangeToken;
	}

	@XmlTransient
	public Collection<KrfRole> getKrfRoleCollection() {
		return krfRoleCollection;
	}

	public void setKrfRoleCollection(Collection<KrfRole> krfRoleCollection) {
		this.krfRoleCollection = krfRoleCollection;
	}

	@XmlTransient
	public Collection<KrfUserApplication> getKrfUserApplicationCollection() {
		return krfUserApplicationCollection;
	}

	public void setKrfUserApplicationCollection(Collection<KrfUserApplication> krfUserApplicationCollection) {
		this.krfUserApplicationCollection = krfUserApplicationCollection;
	}

	@XmlTransient
	public Collection<KrfUserSettings> getKrfUserSettingsCollection() {
		return krfUserSettingsCollection;
	}

	public void setKrfUserSettingsCollection(Collection<KrfUserSettings> krfUserSettingsCollection) {
		this.krfUserSettingsCollection = krfUserSettingsCollection;
	}

	// The hash comes from usrId alone, 0 when it is null, and agrees with equals. Set the id
	// before adding a user to a hashed collection.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (usrId != null ? usrId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof KrfUser)) {
			return false;
		}
		KrfUser other = (KrfUser) object;
		// A match needs both ids null, or the two ids String.equals to each other.
		if ((this.usrId == null && other.usrId != null)
				|| (this.usrId != null && !this.usrId.equals(other.usrId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.elranix.krest.manager.dbo.KrfUser[ usrId=" + usrId + " ]";
	}

	public String getUserCreatedBy() {
		return userCreatedBy;
	}

	public void setUserCreatedBy(String userCreatedBy) {
		this.userCreatedBy = userCreatedBy;
	}

	public Integer getUserCreatedOn() {
		return userCreatedOn;
	}

	public void setUserCreatedOn(Integer userCreatedOn) {
		this.userCreatedOn = userCreatedOn;
	}

	public Boolean getPasswordSecured() {
		return passwordSecured;
	}

	public void setPasswordSecured(Boolean value) {
		this.passwordSecured = value;		
	}
	
	public Integer getUserLastPwdChange() {
		return userLastPwdChange;
	}

	public void setUserLastPwdChange(Integer userLastPwdChange) {
		this.userLastPwdChange = userLastPwdChange;
	}

	// This only marks the user inactive; isDeleted, the password fields and the role links stay as
	// they are.
	@XmlTransient
	@Transient
	public void invalidate() {
		this.usrIsActive = false;
	}

}
