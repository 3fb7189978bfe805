/*
 * An empty class with no fields, methods or declared supertype.
 */
package driver.cab.com.ui.fragments;

public class PDFFragment {}
