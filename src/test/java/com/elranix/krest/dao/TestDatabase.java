package com.elranix.krest.dao;

import java.util.concurrent.atomic.AtomicInteger;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Builds a SessionFactory from the shipped hibernate.cfg.xml, each on its own empty in-memory
 * database, so that a test sees only the rows it adds and the seeded GLAM application.
 */
public final class TestDatabase {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private TestDatabase() {
    }

    public static Configuration configuration() {
        return new Configuration().configure().setProperty("hibernate.connection.url",
                "jdbc:h2:mem:test" + COUNT.incrementAndGet() + ";DB_CLOSE_DELAY=-1");
    }

    public static SessionFactory open() {
        return configuration().buildSessionFactory();
    }
}
