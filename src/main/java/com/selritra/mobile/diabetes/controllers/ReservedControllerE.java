/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package com.selritra.mobile.diabetes.controllers;

public final class ReservedControllerE {
}
