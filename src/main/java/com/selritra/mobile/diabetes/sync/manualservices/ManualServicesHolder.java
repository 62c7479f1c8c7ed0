/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.selritra.mobile.diabetes.sync.manualservices;

public final class ManualServicesHolder {
}
