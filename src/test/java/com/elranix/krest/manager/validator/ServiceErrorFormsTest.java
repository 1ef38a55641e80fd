/*
 * Checks how service errors serialize. ServiceErrorList and ValidationErrorList go through the
 * JAXB context from KrestManJAXBContextProvider, and a single ValidationError goes through a
 * Jackson ObjectMapper. Each test builds errors with the helpers, marshals them and asserts on the
 * text. Two tests also read the text back to confirm that the concrete class and field values
 * survive.
 */
package com.elranix.krest.manager.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.krest.manager.api.KrestManJAXBContextProvider;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

/**
 * The errors' XML form, through the provider's JAXB context, and their JSON form.
 */
public class ServiceErrorFormsTest {

    /**
     * Builds a ValidationError for fieldName with a maximum length of 64; the read-back assertions
     * show that setFieldRequiredName also leaves the error marked as required.
     */
    private static ValidationError validationError(String fieldName) {
        ValidationError err = new ValidationError();
        err.setFieldRequiredName(fieldName);
        err.setMaxLength(64);
        return err;
    }

    /**
     * Marshals value with a new marshaller from context and returns the XML as a string.
     */
    private static String marshal(JAXBContext context, Object value) throws Exception {
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(value, xml);
        return xml.toString();
    }

    @Test
    public void serviceErrorListNamesEachErrorsXmlType() throws Exception {
        ServiceErrorList errors = new ServiceErrorList();
        errors.add(validationError("firstName"));
        PermissionError denied = new PermissionError();
        denied.setRoleRequired("admin");
        errors.add(denied);

        String xml = marshal(new KrestManJAXBContextProvider().getContext(ServiceErrorList.class), errors);

        // The regex requires each error as a listItem whose xsi:type names its class, in insertion
        // order, with the validation error's fieldName and the permission error's roleRequired
        // inside.
        assertTrue(xml, xml.matches(".*<list><listItem xsi:type=\"ValidationError\"[^>]*>.*<fieldName>firstName</fieldName>"
                + ".*</listItem><listItem xsi:type=\"PermissionError\"[^>]*><roleRequired>admin</roleRequired>.*"));
    }

    @Test
    public void validationErrorListMarshalsThroughItsAdaptorAndReadsBack() throws Exception {
        ValidationErrorList errors = new ValidationErrorList();
        errors.add(validationError("firstName"));
        errors.add(validationError("lastName"));
        JAXBContext context = new KrestManJAXBContextProvider().getContext(ValidationErrorList.class);

        String xml = marshal(context, errors);
        // ValidationErrorList instead writes a clazz attribute and nests the error in a value
        // element; reading it back keeps both items, their order, and the second item's maximum
        // length and required flag.
        assertTrue(xml, xml.contains("<listItem clazz=\"ValidationError\"><value>"));

        ValidationErrorList read = (ValidationErrorList) context.createUnmarshaller().unmarshal(new StringReader(xml));
        assertEquals(2, read.size());
        assertEquals("lastName", read.get(1).getFieldName());
        assertEquals(64, read.get(1).getMaxLength());
        assertTrue(read.get(1).isIsRequired());
    }

    @Test
    public void jsonKeepsTheErrorsClass() throws Exception {
        ObjectMapper mapper = new ObjectMapper();

        String json = mapper.writeValueAsString(validationError("lastName"));
        // The JSON carries an @class property holding the class name after a leading dot, which
        // lets readValue against the ServiceError base type rebuild a ValidationError whose error
        // type is VALIDATION.
        assertTrue(json, json.contains("\"@class\":\".ValidationError\""));

        ServiceError read = mapper.readValue(json, ServiceError.class);
        assertEquals(ValidationError.class, read.getClass());
        assertEquals("lastName", ((ValidationError) read).getFieldName());
        assertEquals(ServiceError.eServiceErrorType.VALIDATION, read.getErrorType());
    }
}
