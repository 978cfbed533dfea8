package com.melvevia.moneyfy.buisness.Api.Object;

/**
 * Named by a response class; no screen reads it.
 */
public class EPinReport {
}
