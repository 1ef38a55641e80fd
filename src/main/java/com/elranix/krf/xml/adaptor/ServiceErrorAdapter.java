/*
 * Converts a list of ServiceError objects to and from a ServiceErrorEntries wrapper for JAXB. When
 * writing, each error is tagged with its simple class name. When reading, the values are returned
 * in their original order, and validation or permission entries first have one field printed to
 * standard output.
 */
package com.elranix.krf.xml.adaptor;

import com.elranix.krest.manager.validator.PermissionError;
import com.elranix.krest.manager.validator.ServiceError;
import com.elranix.krest.manager.validator.ValidationError;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ServiceErrorAdapter extends XmlAdapter<ServiceErrorEntries, List<ServiceError>> {
    @Override
    public ServiceErrorEntries marshal(List<ServiceError> errorList) throws Exception {
        System.out.println("marshal - Start");
        ServiceErrorEntries entries = new ServiceErrorEntries();
        // A null list throws NullPointerException here, and an empty list yields an empty wrapper.
        for (ServiceError err : errorList) {
            ServiceErrorEntry entry = new ServiceErrorEntry();
            // Only the simple name is stored, so two subclasses that share a simple name in
            // different packages get the same tag.
            entry.clazz = err.getClass().getSimpleName();
            entry.serviceError = err;
            entries.add(entry);
        }
        System.out.println("Entries count: " + entries.size());
        System.out.println("marshal - End");
        return entries;
    }

    @Override
    public List<ServiceError> unmarshal(ServiceErrorEntries errorEntries) throws Exception {
        System.out.println("unmarshal - Start");
        List<ServiceError> errList = new ArrayList<>();
        for (ServiceErrorEntry entry : errorEntries.getServiceErrorEntries()) {
            if (ValidationError.class.getSimpleName().equals(entry.clazz)) {
                // This cast relies on the tag alone, so a value of some other type under this tag
                // throws ClassCastException.
                ValidationError ve = (ValidationError) entry.serviceError;
                System.out.println(ve.getFieldName());
            } else if (PermissionError.class.getSimpleName().equals(entry.clazz)
                    && entry.serviceError instanceof PermissionError) {
                PermissionError pe = (PermissionError) entry.serviceError;
                System.out.println(pe.getRoleRequired());
            }
            // Every entry's value is added whatever its tag, so entries with unrecognised tags
            // still pass through unchanged.
            errList.add(entry.serviceError);
        }
        System.out.println("unmarshal - End");
        return errList;
    }
}
