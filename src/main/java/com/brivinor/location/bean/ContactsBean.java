/*
 * Immutable pair of a contact's display name and phone number, filled by ContactsUtils and shown
 * in ContactActivity's list.
 */
package com.brivinor.location.bean;

public class ContactsBean {
    private final String name;
    private final String phone;

    public ContactsBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
