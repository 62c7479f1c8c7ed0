/*
 * Declares an empty final class with no members in the controllers package.
 */
package com.selritra.mobile.diabetes.controllers;

public final class ControllersPlaceholder
{
}
