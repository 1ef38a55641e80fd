/*
 * Abstract JAXB base that gives subclasses a class-name string bound to the "clazz" XML attribute,
 * and is not itself mapped to XML.
 */
package com.elranix.krf.xml.adaptor;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@XmlTransient
public abstract class BaseEntry {
    @XmlAttribute(name = "clazz")
    protected String clazz;

    public String getClazz() {
        return clazz;
    }
    public void setClazz(String clsName) {
        clazz = clsName;
    }
}
