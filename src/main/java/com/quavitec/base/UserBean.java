/*
 * Declares UserBean, an empty public class with no fields or methods.
 */
package com.quavitec.base;

public class UserBean {
}
