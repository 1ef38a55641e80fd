/*
 * Reports a missing permission, carrying the role that was required. No constructor sets
 * errorType, so it stays null unless setErrorType is called.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement 
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionError") 
public class PermissionError extends ServiceError {
	private static final long serialVersionUID = 20121001;

	private String roleRequired;
	
	public String getRoleRequired() {
		return roleRequired;
	}
	public void setRoleRequired(String roleRequired) {
		this.roleRequired = roleRequired;
	}

}
