/*
 * Collects per-object error pairs into one document, written as an errors wrapper holding errItem
 * entries.
 */
package com.elranix.krest.manager.validator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiServiceErrorList")
public class MultiServiceErrorList<T> {
    
    /**
     * Starts empty, so getMultiErrors() can be appended to directly. setMultiErrors replaces the
     * reference without copying, and keeps a null if given one.
     */
    @XmlElementWrapper(name = "errors")
    @XmlElement(name = "errItem")
    private List<MultiServiceError<T>> m_MultiErrors = new ArrayList<MultiServiceError<T>>();

    /**
     * @return the m_MultiErrors
     */
    public List<MultiServiceError<T>> getMultiErrors() {
        return m_MultiErrors;
    }

    /**
     * @param multiErrors the multiErrors to set
     */
    public void setMultiErrors(List<MultiServiceError<T>> multiErrors) {
        this.m_MultiErrors = multiErrors;
    }

}
