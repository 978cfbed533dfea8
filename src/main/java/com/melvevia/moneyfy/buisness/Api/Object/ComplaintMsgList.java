/*
 * Holds a message as three read-only strings; Date stays the server's text and is never parsed
 * into a date type here.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

/**
 * A message of the inbox or outbox. There are no annotations, so the JSON keys are the field names.
 */
public class ComplaintMsgList {
    String Subject;
    String Message;
    String Date;

    public String getSubject() {
        return Subject;
    }

    public String getMessage() {
        return Message;
    }

    public String getDate() {
        return Date;
    }
}
