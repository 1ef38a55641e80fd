/*
 * Binds the generic Dao to KrfUserApplication without adding methods.
 */
package com.elranix.krest.dao;

import com.elranix.krest.manager.dbo.KrfUserApplication;

public class UserAppDao extends Dao<KrfUserApplication> {

    public UserAppDao() {
        super();
    }
}
