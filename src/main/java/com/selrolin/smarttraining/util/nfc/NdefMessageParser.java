package com.selrolin.smarttraining.util.nfc;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes the text records (well-known type "T") of an NDEF message; other records are skipped.
 */
public class NdefMessageParser {

    /** The message's text records, in order. */
    public static List<ParsedNdefRecord> parse(NdefMessage message) {
        List<ParsedNdefRecord> records = new ArrayList<>();
        for (NdefRecord record : message.getRecords()) {
            // Both the TNF and the type must match; a "T" type under another TNF is a different
            // record.
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                    && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                records.add(new ParsedNdefRecord(decodeText(record.getPayload())));
            }
        }
        return records;
    }

    /**
     * A text payload: a status byte (bit 7 set for UTF-16, else UTF-8; bits 0-5 the length of the
     * language code), the language code, then the text.
     */
    private static String decodeText(byte[] payload) {
        // An empty payload has no status byte to read.
        if (payload.length == 0) {
            return "";
        }
        // The byte is sign-extended, but masking with 0x80 and 0x3f reads only the low bits.
        int status = payload[0];
        Charset charset = Charset.forName((status & 0x80) == 0 ? "UTF-8" : "UTF-16");
        int languageLength = status & 0x3f;
        // Clamped so a language length past the end gives empty text, not an out-of-range read.
        // For example, status 0x02 with 5 bytes gives start 3 and 2 bytes of text.
        int start = Math.min(1 + languageLength, payload.length);
        return new String(payload, start, payload.length - start, charset);
    }
}
