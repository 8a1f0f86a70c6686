/*
 * Declares an empty class named test, with no members at all.
 */
package com.weldara.user_lib.ui;

public class test {
}
