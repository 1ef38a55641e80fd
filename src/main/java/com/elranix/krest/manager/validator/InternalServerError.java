/*
 * Reports an unexpected server-side failure with a free-text message and an error code, written as
 * message and code elements, with error type INTERNAL_ERROR.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalServerError")
public class InternalServerError extends ServiceError {
    @XmlElement(name = "message")
    private String m_Message;
    @XmlElement(name = "code")
    private String m_ErrorCode;

    /**
     * Sets the INTERNAL_ERROR type; the two-argument constructor chains here, so both forms carry
     * it.
     */
    public InternalServerError() {
        super();
        this.errorType = eServiceErrorType.INTERNAL_ERROR;
    }
    /**
     * Takes the message first and the code second. Swapping them still compiles, since both are
     * strings.
     */
    public InternalServerError(String message, String code) {
        this();
        this.m_Message = message;
        this.m_ErrorCode = code;
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return m_ErrorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(String errorCode) {
        this.m_ErrorCode = errorCode;
    }

    /**
     * @return the m_Message
     */
    public String getMessage() {
        return m_Message;
    }

    /**
     * @param m_Message the m_Message to set
     */
    public void setMessage(String m_Message) {
        this.m_Message = m_Message;
    }
    

}
