/*
 * Typed uniqueness error. After the ValidationErrorTyped constructor runs, it replaces the type
 * with UNIQUENESS, so that value holds for every instance made this way.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UniquenessErrorTyped")

public class UniquenessErrorTyped<T> extends ValidationErrorTyped<T> {

    @XmlTransient
	private static final long serialVersionUID = 20141001;
	
	public UniquenessErrorTyped() {
		super();
		this.errorType = eServiceErrorType.UNIQUENESS;
	}
	
}
