/*
 * Holds one list item: the error's class-name tag as the clazz attribute and the error itself as a
 * value element. Access type NONE binds only these two fields.
 */
package com.elranix.krf.xml.adaptor;

import com.elranix.krest.manager.validator.ServiceError;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class ServiceErrorEntry {
    @XmlAttribute(name = "clazz")
    public String clazz;

    @XmlElement(name = "value")
    public ServiceError serviceError;
}
