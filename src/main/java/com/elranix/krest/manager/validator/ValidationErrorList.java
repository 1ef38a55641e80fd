package com.elranix.krest.manager.validator;

import com.elranix.krf.xml.adaptor.ValidationErrorAdaptor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The object is itself the list of validation errors. Its elements are marshalled through
 * ValidationErrorAdaptor, each as a "listItem" that names the error's class.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ValidationErrorList extends ArrayList<ValidationError> {

    @XmlElement(name = "list")
    @XmlJavaTypeAdapter(ValidationErrorAdaptor.class)
    public List<ValidationError> getValidationErrorList() {
        return this;
    }

    /**
     * Replaces the contents of this list with the given errors.
     * @param errors
     */
    public void setValidationErrorList(List<ValidationError> errors) {
        this.clear();
        this.addAll(errors);
    }
}
