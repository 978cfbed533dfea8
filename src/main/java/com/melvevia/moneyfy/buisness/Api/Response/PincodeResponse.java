package com.melvevia.moneyfy.buisness.Api.Response;

/**
 * The areas of a pin code (filled by the profile issue).
 */
public class PincodeResponse {
}
