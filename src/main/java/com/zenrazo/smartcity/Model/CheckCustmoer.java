package com.zenrazo.smartcity.Model;

/**
 * The lookup keys of SmartcityAPI.CheckCustomer: RegistModel already holds them all, so this adds
 * only the name that the API uses.
 */
public class CheckCustmoer extends RegistModel {
}
