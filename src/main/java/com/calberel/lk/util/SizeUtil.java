/*
 * Declares an empty utility class with no members.
 */
package com.calberel.lk.util;

public class SizeUtil {

}
