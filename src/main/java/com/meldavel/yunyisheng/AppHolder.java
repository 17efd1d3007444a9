/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.meldavel.yunyisheng;

public final class AppHolder {
}
