/*
 * Describes a failed check on one field: its name, whether it was required, its length bounds, a
 * pattern and the offending value. All of these are written as elements under their field names,
 * with error type VALIDATION.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidationError")

public class ValidationError extends ServiceError {

	private static final long serialVersionUID = 20121001;
	
	
	private String fieldName;
        
	private boolean isRequired = false;
	
	/**
	 * -1 marks an unset bound. fieldInLimit treats that same value as no limit when both bounds
	 * are -1.
	 */
	private int minLength = -1;
	
	private int maxLength = -1;
	
	private String patternMatch;
	
	/**
	 * Typed Object so a value of any kind can be reported; ValidateAddUser does not set it.
	 */
	private Object fieldValue;
	
	public ValidationError() {
		super();
		this.errorType = eServiceErrorType.VALIDATION;
	}

		
	public String getFieldName() {
		return fieldName;
	}
	
	/**
	 * The isIs name follows bean rules for a boolean property named isRequired.
	 */
	public boolean isIsRequired() {
		return isRequired;
	}
	
	public void setIsRequired(boolean isRequired) {
		this.isRequired = isRequired;
	}

	/**
	 * Set the field name and mark the field as required
	 * 
	 * @param fieldName
	 */
	public void setFieldRequiredName(String fieldName) {
		this.fieldName = fieldName;
		// Lets callers name a required field in one call; setFieldName leaves isRequired
		// unchanged.
		this.isRequired = true;		
	}

	/**
	 * Set the field name
	 * 
	 * @param fieldName
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;	
	}
	
	public int getMaxLength() {
		return maxLength;
	}


	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}


	public int getMinLength() {
		return minLength;
	}


	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}


	public String getPatternMatch() {
		return patternMatch;
	}


	public void setPatternMatch(String pattern) {
		this.patternMatch = pattern;
	}


        public Object getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue( Object fieldValue) {
        this.fieldValue = fieldValue;
    }
}
