package com.melvevia.moneyfy.buisness.Utils.adgebra.model;

/**
 * Named by EndPointInterface; no screen reads it.
 */
public class AdgebraViewModel {
}
