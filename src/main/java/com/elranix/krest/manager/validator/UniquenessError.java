/*
 * A validation error marked as a uniqueness clash: it keeps all of ValidationError's fields and
 * only replaces the VALIDATION type, set by the parent constructor, with UNIQUENESS.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UniquenessError")

public class UniquenessError extends ValidationError {

    @XmlTransient
	private static final long serialVersionUID = 20121001;
	
	public UniquenessError() {
		super();
		this.errorType = eServiceErrorType.UNIQUENESS;
	}
	
}
