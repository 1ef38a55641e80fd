/*
 * Holds service errors in the ArrayList itself and exposes them to JAXB as a property.
 * getServiceErrorList returns this list, wrapped in a list element with listItem entries.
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
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ServiceErrorList")
public class ServiceErrorList extends ArrayList<ServiceError> {


    @XmlElementWrapper(name = "list")
    @XmlElement(name = "listItem")
    public List<ServiceError> getServiceErrorList() {
        return this;
    }
    /**
     * Replaces the contents of this list with the given errors.
     * @param errors 
     */
    public void setServiceErrorList(List<ServiceError> errors) {
        // Clears first so that setting replaces rather than appends. Given this same list, the
        // clear leaves it empty, and a null argument makes addAll throw NullPointerException.
        this.clear();
        this.addAll(errors);
        
    }
    
}
