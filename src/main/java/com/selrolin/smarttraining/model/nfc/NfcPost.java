package com.selrolin.smarttraining.model.nfc;

/**
 * Body of the NFC calls: smart/access/control/nfc/opendoor sends the tag code (nfcCode),
 * checks/checksAssets sends the use type and the tag number (useType, nfcNo).
 */
public class NfcPost {
    private String nfcCode;
    private int useType;
    private String nfcNo;

    /**
     * Each constructor sets only its own call's fields; the rest stay null or 0.
     */
    public NfcPost(String nfcCode) {
        this.nfcCode = nfcCode;
    }

    public NfcPost(int useType, String nfcNo) {
        this.useType = useType;
        this.nfcNo = nfcNo;
    }
}
