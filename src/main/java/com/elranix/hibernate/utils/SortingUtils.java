/*
 * Turns a requested sort column and direction into a Hibernate Order, translating the requested
 * column through an allow-list map and falling back to a default property name when the request is
 * empty or not in the map.
 */
package com.elranix.hibernate.utils;

import java.util.Map;

import org.hibernate.criterion.Order;

public class SortingUtils {

    public static Order getOrderDirection(String sortingDirection, String orderOnColumn) {
        Order order = null;
        // The comparison ignores case, and any value other than "asc" sorts descending, e.g. "ASC"
        // gives Order.asc while "up" or "" gives Order.desc.
        if (sortingDirection.toLowerCase().equals("asc")) {
            order = Order.asc(orderOnColumn);
        } else {
            order = Order.desc(orderOnColumn);
        }
        return order;
    }
    
    public static Order buildOrder(Map<String,String> allowedOrderOn, String orderOn, String sortingDirection, String defaultOrder) {
        Order order = null;

        // Example: allowedOrderOn {"name" -> "usrUsername"}, orderOn "name", direction "DESC"
        // gives Order.desc("usrUsername"), while orderOn "email" or "" orders on defaultOrder
        // instead.
        if (!orderOn.isEmpty()) {
            if (allowedOrderOn.containsKey(orderOn)) {
                order = SortingUtils.getOrderDirection(sortingDirection, allowedOrderOn.get(orderOn));
            } else {
                order = SortingUtils.getOrderDirection(sortingDirection, defaultOrder);
            }
        } else {
            order = SortingUtils.getOrderDirection(sortingDirection, defaultOrder);
        }
        
        return order;
    }
}
