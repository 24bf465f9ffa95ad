package com.selrolin.smarttraining.util.nfc;

/**
 * One NDEF text record, decoded.
 */
public class ParsedNdefRecord {

    private final String text;

    public ParsedNdefRecord(String text) {
        // Kept as given. NdefMessageParser always passes a string, possibly empty.
        this.text = text;
    }

    /** The record's text, without its language code. */
    public String getText() {
        return text;
    }
}
