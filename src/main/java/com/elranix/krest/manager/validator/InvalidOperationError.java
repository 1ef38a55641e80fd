/*
 * Reports an operation that is not allowed, with an error code, a reason code, a reason message
 * and an optional attached object, typed INVALID_OPERATION. The two constructors that take
 * arguments both reach the no-argument one, which sets the type.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvalidOperationError")
public class InvalidOperationError extends ServiceError {
    /**
     * Has only a getter, so apart from JAXB field access it is set only by the constructors.
     */
    @XmlElement(name = "code")
    private String m_ErrorCode;
    
    @XmlElement(name = "reasonCode")
    private String m_ReasonCode;
    
    @XmlElement(name = "reasonMessage")
    private String m_ReasonMsg;
    
    /**
     * Holds any payload. No constructor fills it; only setObject does.
     */
    @XmlElement(name = "object")
    private Object object ;
    
    public InvalidOperationError() {
        super();
        this.errorType = eServiceErrorType.INVALID_OPERATION;
    }
    /**
     * Fills the error code with the fixed string SFC_NOT_OWNER, so only the reason code and
     * message vary.
     */
    public InvalidOperationError(String reasonCode, String msg) {
        this("SFC_NOT_OWNER", reasonCode, msg);
    }
    public InvalidOperationError(String errorCode, String reasonCode, String msg) {
        this();
        this.m_ErrorCode = errorCode;
        this.m_ReasonCode = reasonCode;
        this.m_ReasonMsg = msg;
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return m_ErrorCode;
    }

 
    public String getM_ReasonCode() {
        return m_ReasonCode;
    }

 
    public void setM_ReasonCode(String reasonCode) {
        this.m_ReasonCode = reasonCode;
    }

 
    public String getM_ReasonMsg() {
        return m_ReasonMsg;
    }

 
    public void setM_ReasonMsg(String reasonMsg) {
        this.m_ReasonMsg = reasonMsg;
    }

 
    public Object getObject() {
        return object;
    }

 
    public void setObject(Object object) {
        this.object = object;
    }

}
