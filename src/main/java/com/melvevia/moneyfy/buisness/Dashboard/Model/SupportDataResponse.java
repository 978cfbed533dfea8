package com.melvevia.moneyfy.buisness.Dashboard.Model;

/**
 * Customer care details (filled by the help centre issue).
 */
public class SupportDataResponse {
}
