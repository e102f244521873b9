/*
 * Kinds of account identifier a user can register with.
 */
package com.alteria.amusewords.module.user.enumerate;

public enum RegisterType {
    UserName, Phone, Email
}
