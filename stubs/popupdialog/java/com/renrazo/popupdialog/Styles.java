/*
 * Stand-in for the PopupDialog library's Styles (com.renrazo.popupdialog), which no registry
 * serves: only the style that this app uses.
 */
package com.renrazo.popupdialog;

public enum Styles {
    FAILED
}
