/*
 * Declares an empty interface with no methods for the navigation view.
 */
package com.alteria.amusewords.module.navigation.ui;

public interface INavigationView {

}
