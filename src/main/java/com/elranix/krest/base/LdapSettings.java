package com.elranix.krest.base;

/**
 * The choices an LDAP connection is set up with. GlamSystemLdap stores each by constant name.
 */
public class LdapSettings {

    /**
     * How the server authenticates the connecting user.
     */
    public enum eLdapAuthentication {
        SIMPLE,
        DIGEST_MD5,
        GSSAPI
    }

    /**
     * How the connection is encrypted.
     */
    public enum eLdapEncryption {
        NONE,
        SSL,
        TLS
    }

    /**
     * The SASL protection strength.
     */
    public enum eLdapSaslProtection {
        LOW,
        MEDIUM,
        HIGH
    }

    /**
     * The SASL quality of protection.
     */
    public enum eLdapSaslQuality {
        AUTH,
        AUTH_INT,
        AUTH_CONF
    }

    /**
     * Where the Kerberos configuration comes from: the default, custom text or a file.
     */
    public enum eLdapKerberosConfig {
        DEFAULT,
        CUSTOM,
        FILE
    }
}
