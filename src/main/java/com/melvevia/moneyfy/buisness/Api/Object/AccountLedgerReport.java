package com.melvevia.moneyfy.buisness.Api.Object;

/**
 * A ledger row (filled by the reports issue).
 */
public class AccountLedgerReport {
}
