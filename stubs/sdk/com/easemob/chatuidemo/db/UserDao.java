/*
 * Stand-in for the chat demo's contact table: the saved contact list is kept in memory, and each
 * save replaces the one before.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

    private static final List<User> contacts = new ArrayList<User>();

    public UserDao(Context context) {
    }

    public void saveContactList(List<User> users) {
        synchronized (contacts) {
            contacts.clear();
            contacts.addAll(users);
        }
    }
}
