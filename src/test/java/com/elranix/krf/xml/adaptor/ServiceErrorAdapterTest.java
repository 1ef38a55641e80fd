/*
 * Checks that ServiceErrorAdapter turns a list of service errors into entries tagged with each
 * error's simple class name, and back again.
 */
package com.elranix.krf.xml.adaptor;

import static org.junit.Assert.assertEquals;

import com.elranix.krest.manager.validator.PermissionError;
import com.elranix.krest.manager.validator.ServiceError;
import com.elranix.krest.manager.validator.UniquenessError;
import com.elranix.krest.manager.validator.ValidationError;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ServiceErrorAdapterTest {

    @Test
    public void wrapsEachErrorWithItsClassNameAndUnwrapsInOrder() throws Exception {
        List<ServiceError> errors = Arrays.<ServiceError>asList(new ValidationError(), new PermissionError(),
                new UniquenessError());
        ServiceErrorAdapter adapter = new ServiceErrorAdapter();

        // marshal keeps list order with one entry per error, and unmarshal of those entries
        // returns a list equal to the input.
        ServiceErrorEntries entries = adapter.marshal(errors);

        assertEquals("ValidationError", entries.get(0).clazz);
        assertEquals("PermissionError", entries.get(1).clazz);
        assertEquals("UniquenessError", entries.get(2).clazz);
        assertEquals(errors, adapter.unmarshal(entries));
    }
}
