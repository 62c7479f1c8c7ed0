package com.selritra.mobile.diabetes.views;

/**
 * Group of medication administration items.
 */
public interface IMedAdministrationGroupView {
}
