package com.elranix.krest.manager.validator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A validation error for a value of type T. It keeps the VALIDATION type set by ValidationError.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidationErrorTyped")
public class ValidationErrorTyped<T> extends ValidationError {
}
