/*
 * Holds one validation-error item: the clazz attribute carries the error's simple class name and
 * the value element carries the error. Access type NONE binds only these fields.
 */
package com.elranix.krf.xml.adaptor;

import com.elranix.krest.manager.validator.ValidationError;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class ValidationErrorEntryType {
    @XmlAttribute(name = "clazz")
    public String clazz;

    @XmlElement(name = "value")
    public ValidationError validationError;
}
