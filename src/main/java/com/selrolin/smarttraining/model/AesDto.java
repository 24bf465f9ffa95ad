package com.selrolin.smarttraining.model;

/**
 * The typed account and password, kept (encrypted) in the preferences to refill the login form.
 */
public class AesDto {
    private String number;
    private String password;

    public String getNumber() {
        // Both getters return "" rather than null, so a missing stored value refills the form with
        // empty text.
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
