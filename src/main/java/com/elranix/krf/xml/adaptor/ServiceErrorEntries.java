/*
 * The list of entries hands itself to JAXB as a property, so each ServiceErrorEntry is written as
 * a listItem element.
 */
package com.elranix.krf.xml.adaptor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.PROPERTY)
public class ServiceErrorEntries extends ArrayList<ServiceErrorEntry> {

    @XmlElement(name = "listItem")
    public ArrayList<ServiceErrorEntry> getServiceErrorEntries() {
        return this;
    }

    /**
     * This clears the list and then copies, so repeated unmarshalling replaces the entries rather
     * than adding to them.
     */
    public void setServiceErrorEntries(List<ServiceErrorEntry> entries) {
        this.clear();
        this.addAll(entries);
    }
}
