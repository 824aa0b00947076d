/*
 * Declares an empty class with no fields or methods.
 */
package com.zenrazo.smartcity.Tools;

public class PermissionManger {
}
