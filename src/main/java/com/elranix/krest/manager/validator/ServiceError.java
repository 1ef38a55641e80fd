/*
 * Abstract base of the error types, holding the errorType tag that subclass constructors set.
 * XmlSeeAlso adds ValidationError and PermissionError to any JAXB context built with this class.
 * JsonTypeInfo makes Jackson write a @class property with the minimal class name, so the subtype
 * can be rebuilt on reading.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonTypeInfo;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceError")
@XmlSeeAlso({
    ValidationError.class, PermissionError.class

})
@JsonTypeInfo(use=JsonTypeInfo.Id.MINIMAL_CLASS, property="@class")

public abstract class ServiceError {

    // Subclass constructors pick the value; for example, UniquenessError sets UNIQUENESS over the
    // VALIDATION set by its parent.
    public enum eServiceErrorType {
        VALIDATION,
        UNIQUENESS,
        ENTITY_NOT_FOUND,
        INTERNAL_ERROR,
        NOT_OWNER,
        INVALID_OPERATION,
        ENTITY_NOT_FOUND_CK        
    }
    protected eServiceErrorType errorType;

    /**
     * @return the errorType
     */
    public eServiceErrorType getErrorType() {
        return errorType;
    }

    /**
     * @param errorType the errorType to set
     */
    public void setErrorType(eServiceErrorType errorType) {
        this.errorType = errorType;
    }

}
