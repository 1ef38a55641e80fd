/*
 * A root-element list of validation-error items that hands itself to JAXB as a property, so each
 * item is written as a listItem element.
 */
package com.elranix.krf.xml.adaptor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ValidationErrorListEntry extends ArrayList<ValidationErrorEntryType> {

    @XmlElement(name = "listItem")
    public List<ValidationErrorEntryType> getValidationErrorEntryType() {
        return this;
    }

    /**
     * This clears the list before copying, so unmarshalling replaces the items. Passing this same
     * list in would leave it empty.
     */
    public void setValidationErrorEntryType(List<ValidationErrorEntryType> list) {
        this.clear();
        this.addAll(list);
    }
}
