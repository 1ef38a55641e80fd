package com.elranix.krest.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A user as the service exchanges it. The validators name its fields by their XmlElement names.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SystemUser {

    /**
     * How a user account is kept. KrfUser stores it by constant name.
     */
    public enum eAccountType {
        INTERNAL
    }

    @XmlElement(name = "firstName")
    private String userFirstName;

    @XmlElement(name = "lastName")
    private String userLastName;

    public String getFirstName() {
        return userFirstName;
    }

    public void setFirstName(String firstName) {
        this.userFirstName = firstName;
    }

    public String getLastName() {
        return userLastName;
    }

    public void setLastName(String lastName) {
        this.userLastName = lastName;
    }
}
