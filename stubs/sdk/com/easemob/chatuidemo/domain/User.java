/*
 * Stand-in for the chat demo's User: one entry of the chat contact list.
 */
package com.easemob.chatuidemo.domain;

public class User {

    private String username;
    private String nick;
    private String header;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
