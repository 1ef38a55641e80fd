/*
 * Runs the library end to end on the database set in hibernate.cfg.xml. One SessionFactory is
 * shared by four DAOs, which add two users and give the first a role and an application role under
 * the GLAM application. The DAOs then print the user count, a sorted page of users and the first
 * user's application roles. All DAO calls must come before the factory is closed. After that, a
 * SystemUser with padded names is validated and the error list is marshalled as indented XML.
 */
package com.elranix.krest;

import com.elranix.hibernate.utils.SortingUtils;
import com.elranix.krest.base.SystemUser;
import com.elranix.krest.dao.ApplicationRoleDao;
import com.elranix.krest.dao.BaseUserDao;
import com.elranix.krest.dao.KrfUserRoleDao;
import com.elranix.krest.dao.UserApplicationDao;
import com.elranix.krest.manager.api.KrestManJAXBContextProvider;
import com.elranix.krest.manager.dao.UserDao;
import com.elranix.krest.manager.dbo.KrfUser;
import com.elranix.krest.manager.dbo.KrfUserApplication;
import com.elranix.krest.manager.validator.ValidateAddUser;
import com.elranix.krest.manager.validator.ValidationErrorList;

import java.util.Collections;

import javax.xml.bind.Marshaller;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * The library's short example: the DAOs on the shipped database settings, then the validation of
 * a new user and its errors as XML.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // configure() with no argument reads hibernate.cfg.xml from the classpath, so this uses
        // the shipped settings rather than a test database.
        SessionFactory sessionFactory = new Configuration().configure().buildSessionFactory();
        UserDao userDao = new UserDao();
        BaseUserDao baseUserDao = new BaseUserDao();
        KrfUserRoleDao userRoleDao = new KrfUserRoleDao();
        UserApplicationDao userApplicationDao = new UserApplicationDao();
        // Each DAO gets the same factory before it is used, so the rows one DAO adds are visible
        // to the others.
        userDao.setSessionFactory(sessionFactory);
        baseUserDao.setSessionFactory(sessionFactory);
        userRoleDao.setSessionFactory(sessionFactory);
        userApplicationDao.setSessionFactory(sessionFactory);

        String[][] people = {{"zlee", "Zoe", "Lee"}, {"akim", "Ari", "Kim"}};
        String firstId = null;
        for (String[] person : people) {
            KrfUser user = new KrfUser();
            user.setUsrUsername(person[0]);
            user.setUsrFirstname(person[1]);
            user.setUsrLastname(person[2]);
            String id = userDao.add(user);
            // Keeps the id from the first pass only, the one for "zlee"; once firstId is set, the
            // conditional leaves it unchanged.
            firstId = firstId == null ? id : firstId;
        }
        // Both assignments go to the first user, and each prints the boolean the DAO returns.
        System.out.println("role assigned: " + userRoleDao.assignRoleToUser("admin", firstId));
        System.out.println("application role assigned: "
                + userApplicationDao.assignAppRoleToUser("approver", firstId, ApplicationRoleDao.GLAM_APP_ID));

        System.out.println("users: " + userDao.getUserCount(false));
        // The map turns the requested key "firstName" into the property usrFirstname, so users are
        // sorted by first name in ascending order: Ari comes before Zoe. An unknown key would fall
        // back to usrUsername, as the filter test shows.
        for (KrfUser user : userDao.getAllUsers(10, 0, SortingUtils.buildOrder(
                Collections.singletonMap("firstName", "usrFirstname"), "firstName", "asc", "usrUsername"), false)) {
            System.out.println("  " + user.getUsrUsername() + " " + user.getFullName() + " " + user.getUsrId());
        }
        for (KrfUserApplication link : baseUserDao.getUserApplicationRoles(firstId)) {
            System.out.println("application role of " + firstId + ": " + link.getAppRoleId().getAppRoleName()
                    + " in " + link.getKrfApplication().getAppName());
        }
        sessionFactory.close();

        // The first name has spaces around it and the last name is only spaces; the print after
        // validate shows the first name as validation left it.
        SystemUser newUser = new SystemUser();
        newUser.setFirstName("  Eve ");
        newUser.setLastName("  ");
        ValidationErrorList errors = new ValidateAddUser().validate(newUser);
        System.out.println("first name after validation: '" + newUser.getFirstName() + "'");
        // The provider returns null for types it does not list, as its test shows, so this line
        // relies on ValidationErrorList being one of its types.
        Marshaller marshaller = new KrestManJAXBContextProvider().getContext(ValidationErrorList.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        // Each error is written as a "listItem" through ValidationErrorAdaptor, inside the list
        // element.
        marshaller.marshal(errors, System.out);
    }
}
