/*
 * Joins settings and score access with dialog control in one type.
 */
package com.calberel.lk.interfaces;

public interface IInitListener extends IValueListener, IDialogListener {

}
