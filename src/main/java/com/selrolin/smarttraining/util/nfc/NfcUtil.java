package com.selrolin.smarttraining.util.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

/**
 * Reads the NDEF messages a tag intent carries.
 */
public class NfcUtil {

    /** The intent's NfcAdapter.EXTRA_NDEF_MESSAGES, or null if it has none. */
    public static NdefMessage[] getNdefMessages(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcelable[] raw = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (raw == null) {
            return null;
        }
        // Copied one by one, because the extra comes back as a Parcelable[], which can't be cast
        // to NdefMessage[] as a whole.
        NdefMessage[] messages = new NdefMessage[raw.length];
        for (int i = 0; i < raw.length; i++) {
            messages[i] = (NdefMessage) raw[i];
        }
        return messages;
    }
}
