/*
 * Reports that the caller does not own the entity with the given id, typed NOT_OWNER and carrying
 * a service code.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotOwnerError")
public class NotOwnerError extends ServiceError {
    /**
     * These fields have no XmlElement names, so with field access they are written under their
     * Java names, m_ServiceCode and m_Id.
     */
    private String m_ServiceCode;
    private String m_Id;

    public NotOwnerError() {
        super();
        this.errorType = eServiceErrorType.NOT_OWNER;
    }
    
    /**
     * Fills the service code with the fixed string SFC_NOT_OWNER; the no-argument form leaves it
     * null.
     */
    public NotOwnerError(String id) {
        this();
        this.m_ServiceCode = "SFC_NOT_OWNER";
        this.m_Id = id;
    }

    /**
     * @return the m_Id
     */
    public String getId() {
        return m_Id;
    }

    /**
     * @param m_Id the m_Id to set
     */
    public void setId(String m_Id) {
        this.m_Id = m_Id;
    }

    /**
     * @return the service code
     */
    public String getServiceCode() {
        return m_ServiceCode;
    }

    /**
     * @param errorCode the service code to set
     */
    public void setServiceCode(String errorCode) {
        this.m_ServiceCode = errorCode;
    }

}
