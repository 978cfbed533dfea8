package com.melvevia.moneyfy.buisness.Api.Object;

/**
 * A message of the inbox or outbox (filled by the help centre issue).
 */
public class ComplaintMsgList {
}
