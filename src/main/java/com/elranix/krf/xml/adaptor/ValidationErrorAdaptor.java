/*
 * Wraps a list of ValidationError objects into a ValidationErrorListEntry, tagging each item with
 * its simple class name. It also unwraps the entry back into a plain list in the same order.
 */
package com.elranix.krf.xml.adaptor;

import com.elranix.krest.manager.validator.ValidationError;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ValidationErrorAdaptor extends XmlAdapter<ValidationErrorListEntry, List<ValidationError>> {

    @Override
    public ValidationErrorListEntry marshal(List<ValidationError> valErrors) throws Exception {
        ValidationErrorListEntry list = new ValidationErrorListEntry();
        // A null list throws NullPointerException, and an empty list gives an empty wrapper.
        for (ValidationError err : valErrors) {
            ValidationErrorEntryType t = new ValidationErrorEntryType();
            t.clazz = err.getClass().getSimpleName();
            t.validationError = err;
            list.add(t);
        }
        return list;
    }

    @Override
    public List<ValidationError> unmarshal(ValidationErrorListEntry valErrors) throws Exception {
        List<ValidationError> errs = new ArrayList<>();
        for (ValidationErrorEntryType entryType : valErrors.getValidationErrorEntryType()) {
            // The clazz tag is not read back, so each value is returned exactly as JAXB bound it.
            errs.add(entryType.validationError);
        }
        return errs;
    }
}
