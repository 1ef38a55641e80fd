package com.elranix.krest.manager.validator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlElement;

/**
 * Length checks and XML element name lookup shared by the validators.
 */
public abstract class ValidateBase {

    protected static final int NON_REQ_LENGTH = 0;   //Field that is not required
    protected static final int MIN_REQ_DEFAULT_LENGTH = 1;  //Minimum Length for a required field

   
    //Returns the XmlElement name of the declared field, or the given field name if there is none
    public String getFieldName(Class clazz, String fieldName) {
       
        //default name
        String name = fieldName;
        
        // Only fields declared on clazz itself are searched, not inherited ones. A missing field
        // is logged and the given name is returned.
        try {
            
            Field fld = clazz.getDeclaredField(fieldName);            
                        
            Annotation[] annons = fld.getAnnotations();
            if (annons != null) {
                for (Annotation annon : annons) {
                    // The first XmlElement wins. An XmlElement with no name gives its default
                    // "##default", not the field name.
                    if (annon.annotationType() == XmlElement.class) {
                        XmlElement xmlAnnon = (XmlElement)annon;
                        System.out.println(annon + " XML name: " + xmlAnnon.name());
                        name = xmlAnnon.name();
                        return name;
                    }
                }
            }

        } catch (NoSuchFieldException ex) {
                
            Logger.getLogger(ValidateAddUser.class.getName()).log(Level.SEVERE, null, ex);
            
        } catch (SecurityException ex) {
            
            Logger.getLogger(ValidateAddUser.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return name;
    }
    
    /**
     * Checks if a required input string reference field is within min and max limit
     * 
     * @param value
     * @param min
     * @param max
     * @return 
     */
    
     public boolean reqFieldInLimit(String value, int min, int max) {
        // Here null fails, while fieldInLimit accepts null.
        if (value == null) {
            return false;
        }
        return fieldInLimit(value, min, max);
        
    }    
    
    /**
     * Checks if an input string reference field is within min and max limit
     * 
     * @param value
     * @param min
     * @param max
     * @return 
     */
 
    public boolean fieldInLimit(String value, int min, int max) {
        
        // A null value always passes, so this suits optional fields.
        if (value ==null ) {
            return true;
        }
        //No limits given: any value is accepted
        if (min == -1 && max == -1) {
            return true;
        }
        boolean inLimit = true;
        // Both bounds are inclusive: with min 1 and max 64, lengths 1 to 64 pass.
        if (value.length() < min || value.length() > max) {
            inLimit = false;
        }
        return inLimit;

    }    
}
