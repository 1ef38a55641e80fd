/*
 * Describes a lookup that found no entity, carrying the field that was searched and the value
 * used, written to XML as field and value elements. Each constructor runs through the no-argument
 * one, which sets the error type ENTITY_NOT_FOUND.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityNotFoundError")
public class EntityNotFoundError extends ServiceError {
    @XmlElement(name = "field")
    private String m_FieldName;
    @XmlElement(name = "value")
    private String m_FieldValue;
    

    public EntityNotFoundError() {
        super();
        this.errorType = eServiceErrorType.ENTITY_NOT_FOUND;

    }
    
    /**
     * Leaves the value null, so only the field name is reported.
     */
    public EntityNotFoundError(String field) {
        this(field, null);

    }
    /**
     * Chains to this() first so the error type is set before the two fields are filled.
     */
    public EntityNotFoundError(String field, String value) {
        this();
        this.m_FieldName = field;
        this.m_FieldValue = value;
    }

    /**
     * @return the m_FieldName
     */
    public String getFieldName() {
        return m_FieldName;
    }

    /**
     * @param m_FieldName the m_FieldName to set
     */
    public void setFieldName(String m_FieldName) {
        this.m_FieldName = m_FieldName;
    }

    /**
     * @return the m_FieldValue
     */
    public String getFieldValue() {
        return m_FieldValue;
    }

    /**
     * @param m_FieldValue the m_FieldValue to set
     */
    public void setFieldValue(String m_FieldValue) {
        this.m_FieldValue = m_FieldValue;
    }
    
}
