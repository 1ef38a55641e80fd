/*
 * Checks ValidateAddUser on first and last names: valid names come back trimmed with no errors,
 * and bad names produce ValidationErrors keyed by the fields' XML names.
 */
package com.elranix.krest.manager.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.krest.base.SystemUser;

import org.junit.Test;

public class ValidateAddUserTest {

    private static SystemUser user(String firstName, String lastName) {
        SystemUser user = new SystemUser();
        user.setFirstName(firstName);
        user.setLastName(lastName);
        return user;
    }

    @Test
    public void validNamesAreTrimmedAndPass() {
        // validate trims the names on the user it receives, so the caller sees the cleaned values
        // afterwards.
        SystemUser user = user("  Ann ", "\tLee  ");

        assertTrue(new ValidateAddUser().validate(user).isEmpty());
        assertEquals("Ann", user.getFirstName());
        assertEquals("Lee", user.getLastName());
    }

    @Test
    public void blankLastNameAndTooLongFirstNameAreReportedByXmlName() {
        StringBuilder longName = new StringBuilder();
        for (int i = 0; i < 65; i++) {
            longName.append('a');
        }

        // A 65-character first name exceeds its limit of 64, and a whitespace-only last name fails
        // once trimmed, giving two errors in field order.
        ValidationErrorList errors = new ValidateAddUser().validate(user(longName.toString(), "   "));

        assertEquals(2, errors.size());
        assertError(errors.get(0), "firstName", 64);
        assertError(errors.get(1), "lastName", 128);
    }

    /**
     * Every name error reports the field as required with a minimum length of 1; only the maximum
     * differs, 64 for firstName and 128 for lastName.
     */
    private static void assertError(ValidationError err, String fieldName, int maxLength) {
        assertEquals(fieldName, err.getFieldName());
        assertTrue(err.isIsRequired());
        assertEquals(1, err.getMinLength());
        assertEquals(maxLength, err.getMaxLength());
        assertEquals(ServiceError.eServiceErrorType.VALIDATION, err.getErrorType());
    }
}
