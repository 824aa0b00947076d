/*
 * Empty Serializable type with no fields or methods.
 */
package com.zenrazo.smartcity.GsonBean;

import java.io.Serializable;

public class HelpAndFeedbackBean implements Serializable {
}
