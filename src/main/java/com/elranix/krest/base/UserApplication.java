package com.elranix.krest.base;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A root type of the service's JAXB context.
 */
@XmlRootElement
public class UserApplication {
}
