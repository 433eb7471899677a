/*
 * Declares a class with no fields or methods.
 */
package com.gardatro.donggong.util;

public class UtilSort {
}
