/*
 * Checks a new user's first and last names. Each name is trimmed, and when the trimmed value is
 * non-null and between 1 and its maximum length it is written back to the user. Otherwise a
 * ValidationError stating the required limits is added. Passing names are left trimmed on the
 * caller's object.
 */
package com.elranix.krest.manager.validator;

import com.elranix.krest.base.SystemUser;

public class ValidateAddUser extends ValidateBase implements IValidator<SystemUser>{
   
    private static final int MAX_FIRSTNAME_LENGTH = 64;
    private static final int MAX_LASTNAME_LENGTH = 128;
    
    @Override
    public ValidationErrorList validate(SystemUser obj) {
        ValidationErrorList valid = new ValidationErrorList();
         
        //Trim User First Name
        String userFirstName =  obj.getFirstName() == null ? null : obj.getFirstName().trim();
        // For example, a first name of "  Ann  " trims to length 3, within 1 to 64, so Ann is
        // stored. A name of only spaces trims to length 0 and fails.
        if(this.reqFieldInLimit(userFirstName, MIN_REQ_DEFAULT_LENGTH, MAX_FIRSTNAME_LENGTH)) {
            obj.setFirstName(userFirstName);
            
        } else {
                          
        ValidationError err = new ValidationError();
        

        // Looks up userFirstName on SystemUser and uses its XmlElement name; when the field or
        // annotation is absent, getFieldName returns the given string.
        err.setFieldName(getFieldName( SystemUser.class, "userFirstName"));
        err.setIsRequired(true);
        err.setMinLength(MIN_REQ_DEFAULT_LENGTH);
        err.setMaxLength(MAX_FIRSTNAME_LENGTH);
        
        valid.getValidationErrorList().add(err); 
        }
        
        //Trim User Last Name
        String userLastName =  obj.getLastName() == null ? null : obj.getLastName().trim();
        if(this.reqFieldInLimit(userLastName, MIN_REQ_DEFAULT_LENGTH, MAX_LASTNAME_LENGTH)) {
            obj.setLastName(userLastName);
            
        } else {
                          
            ValidationError err = new ValidationError();
        

            // setFieldRequiredName already sets isRequired, so the next line repeats that value.
            err.setFieldRequiredName(getFieldName( SystemUser.class, "userLastName"));
            err.setIsRequired(true);
            err.setMinLength(MIN_REQ_DEFAULT_LENGTH);
            err.setMaxLength(MAX_LASTNAME_LENGTH);
        
            valid.getValidationErrorList().add(err); 
        }
        
        // Returned even when empty; an empty list means both names passed.
        return valid;

    }
    
}
