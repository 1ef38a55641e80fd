/*
 * Reports a not-found lookup over several fields at once, as parallel arrays of field names and
 * values, with error type ENTITY_NOT_FOUND_CK.
 */
package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlElement;

public class EntityNotFoundErrorCK extends ServiceError {
    /**
     * Names and values pair up by index; nothing here checks that the two arrays have the same
     * length.
     */
    @XmlElement(name = "fields")
    private String[] m_FieldNames;
    @XmlElement(name = "values")
    private String[] m_FieldValues;
    
    public EntityNotFoundErrorCK() {
        super();
        this.errorType = eServiceErrorType.ENTITY_NOT_FOUND_CK;
    }
    
    /**
     * Values stay null, so only the field names are reported.
     */
    public EntityNotFoundErrorCK(String[] fields) {
        this(fields, null);

    }
    /**
     * Both arrays are stored as given, not copied, so later changes by the caller show through.
     */
    public EntityNotFoundErrorCK(String[] fields, String[] values) {
        this();
        this.m_FieldNames = fields;
        this.m_FieldValues = values;
    }

    /**
     * @return the m_FieldNames
     */
    public String[] getFieldNames() {
        return m_FieldNames;
    }

    /**
     * @param m_FieldNames the m_FieldNames to set
     */
    public void setFieldNames(String[] m_FieldNames) {
        this.m_FieldNames = m_FieldNames;
    }

    /**
     * @return the m_FieldValues
     */
    public String[] getFieldValues() {
        return m_FieldValues;
    }

    /**
     * @param m_FieldValues the m_FieldValues to set
     */
    public void setFieldValues(String[] m_FieldValues) {
        this.m_FieldValues = m_FieldValues;
    }
}
