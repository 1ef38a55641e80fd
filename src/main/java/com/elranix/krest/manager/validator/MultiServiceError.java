/*
 * Pairs one object of type T with the list of service errors raised for it. It is written as an
 * object element and an objErrors wrapper of objError entries. It does not extend ServiceError.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiServiceError")
public class MultiServiceError<T>{
    
    @XmlElement(name = "object")
    private T m_Object;
    
    @XmlElementWrapper(name = "objErrors")
    @XmlElement(name = "objError")
    private ServiceErrorList m_Errors;   

    
    /**
     * Leaves both fields null; JAXB uses this form when reading.
     */
    public MultiServiceError() {
    }
    
    /**
     * Starts with a fresh, empty error list, so callers can add to getErrors() right away.
     */
    public MultiServiceError(T object) {
        this(object, new ServiceErrorList());
    }
    
    /**
     * Stores the list as given; passing null leaves getErrors() returning null.
     */
    public MultiServiceError(T object, ServiceErrorList errors) {
        this.m_Object = object;
        this.m_Errors = errors;
    }
    /**
     * @return the m_Errors
     */
    public ServiceErrorList getErrors() {
        return m_Errors;
    }

    /**
     * @param errors the m_Errors to set
     */
    public void setErrors(ServiceErrorList errors) {
        this.m_Errors = errors;
    }

    /**
     * @return the object
     */
    public T getObject() {
        return m_Object;
    }

    /**
     * @param object the object to set
     */
    public void setObject(T object) {
        this.m_Object = object;
    }
    
}
