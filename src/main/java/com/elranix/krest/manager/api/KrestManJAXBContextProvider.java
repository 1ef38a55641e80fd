/*
 * Supplies the JAX-RS runtime with one shared JAXBContext for a fixed set of result, user,
 * application and error classes. getContext checks the requested type against CONTEXT_CLASSES by
 * identity. An unlisted type gets null, which tells the runtime this resolver has no context for
 * it. For a listed type the context is built from the whole array on first use and kept in the
 * context field for later calls.
 */
package com.elranix.krest.manager.api;

import com.elranix.krest.base.ApplicationList;
import com.elranix.krest.base.PaginationList;
import com.elranix.krest.base.Result;
import com.elranix.krest.base.ServiceResult;
import com.elranix.krest.base.SystemUser;
import com.elranix.krest.base.SystemUserList;
import com.elranix.krest.base.UserApplication;
import com.elranix.krest.manager.validator.PermissionError;
import com.elranix.krest.manager.validator.ServiceError;
import com.elranix.krest.manager.validator.ServiceErrorList;
import com.elranix.krest.manager.validator.ValidationError;
import com.elranix.krest.manager.validator.ValidationErrorList;
import com.elranix.krf.xml.adaptor.ServiceErrorEntries;
import com.elranix.krf.xml.adaptor.ServiceErrorEntry;
import com.elranix.krf.xml.adaptor.ValidationErrorEntryType;
import com.elranix.krf.xml.adaptor.ValidationErrorListEntry;

import java.util.ArrayList;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * Creates the JAXBContext for the known classes once and keeps it for reuse.
 */

@Provider
public class KrestManJAXBContextProvider implements ContextResolver<JAXBContext> {

    /** Logger for this class. */
    private static final Logger logger = LoggerFactory.getLogger(KrestManJAXBContextProvider.class);

    /**
     * A type must appear here by its exact class to be answered, so a subclass that is not listed
     * gets null even when its parent is listed.
     */
    private static final Class[] CONTEXT_CLASSES = {
        ArrayList.class,
        Result.class,
        ServiceResult.class,
        PaginationList.class,
        SystemUser.class,
        UserApplication.class,
        SystemUserList.class,
        ApplicationList.class,

        ServiceError.class,
        PermissionError.class,
        ValidationError.class,
        ServiceErrorList.class,
        ValidationErrorList.class,
        ValidationErrorListEntry.class,
        ValidationErrorEntryType.class,
        ServiceErrorEntries.class,
        ServiceErrorEntry.class
    };
    
    /**
     * Stays null until the first listed type is requested. It is null again after a failed build,
     * and the next call then retries.
     */
    private JAXBContext context = null;

    public KrestManJAXBContextProvider() throws JAXBException {
    }  
  
    /**
     * Matches by identity, not assignability, before building or reusing the context.
     */
    @Override
    public JAXBContext getContext(Class<?> type) {
                
        System.out.println(" ************************** *********************** ********************Type: " + type.getCanonicalName() + " Result: " + Result.class.getCanonicalName());    
        System.out.println(Result.class == type);
        boolean found = false;
        // Linear scan that stops at the first hit; for example, Result.class matches the second
        // entry.
        for (Class clazz : CONTEXT_CLASSES) {
            if (clazz == type) {
                found = true;
                break;
            }
        }
      
        if (!found) {
           System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&& DID NOT FIND; " + type.getCanonicalName());
           return null;
        }  
        
        // Built once from the whole array, so one context serves every listed type.
        if (context == null) {
            try {
                System.out.println("Creating new JAXBContext...");
                
                context = JAXBContext.newInstance(CONTEXT_CLASSES);
                
            } catch (JAXBException ex) {
                // On failure the exception is logged and context stays null, so this call returns
                // null.
                logger.error("{}", ex.toString());
                System.out.println("EEEEEEEEERRRRRRRRRRROOOOOOOOOOOOOORRRRRRRRRRr: " + ex);
            }
        }
                
        return context; 
    }
}
