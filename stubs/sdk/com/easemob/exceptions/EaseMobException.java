/*
 * Stand-in for the Easemob chat SDK's EaseMobException: a chat call that failed, such as a
 * missing message attribute or a send while no user is logged in.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
