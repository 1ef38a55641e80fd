/*
 * Checks that the provider gives one cached JAXBContext for the types it lists and null for any
 * other type, and that this context marshals SystemUser by its XmlElement names.
 */
package com.elranix.krest.manager.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elranix.krest.base.SystemUser;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class KrestManJAXBContextProviderTest {

    @Test
    public void listedTypesShareOneContextAndOthersGetNull() throws Exception {
        KrestManJAXBContextProvider provider = new KrestManJAXBContextProvider();

        JAXBContext context = provider.getContext(SystemUser.class);
        assertNotNull(context);
        // assertSame requires the very same instance on the second call, not an equal one.
        assertSame(context, provider.getContext(SystemUser.class));

        SystemUser user = new SystemUser();
        user.setFirstName("Ann");
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(user, xml);
        // The element is firstName, taken from the XmlElement name and not the field name; the
        // null last name writes no element.
        assertTrue(xml.toString(), xml.toString().contains("<systemUser><firstName>Ann</firstName></systemUser>"));

        // String is not a listed type, so the provider returns null.
        assertNull(provider.getContext(String.class));
    }
}
