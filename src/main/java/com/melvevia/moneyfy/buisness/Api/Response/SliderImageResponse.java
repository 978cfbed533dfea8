package com.melvevia.moneyfy.buisness.Api.Response;

/**
 * Named by EndPointInterface; no screen reads it.
 */
public class SliderImageResponse {
}
