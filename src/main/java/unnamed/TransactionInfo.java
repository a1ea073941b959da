/*
 * Mutable holder for a purchase's details, filled through setters and read through getters. Some
 * values have several readers: transactionId() returns the same value as getTransactionId, and
 * signatureData(), getSignedData and getSignatureData all return the same signed data.
 */
package unnamed;

/**
 * One store purchase as it is sent to the receipt check.
 */
public final class TransactionInfo {
    private String transactionId;
    private String productId;
    private String signatureData;
    private String signature;
    /**
     * The trade id is held as an int, while every other id here is a string.
     */
    private int tradeId;
    private String account;
    private boolean subscription;
    private String purchaseTime;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String transactionId() { return getTransactionId(); }

    public String getTransactionId() {
        return transactionId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }

    public String signatureData() { return getSignatureData(); }

    public String getSignedData() { return getSignatureData(); }

    public String getSignatureData() {
        return signatureData;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    /**
     * One-way switch: it sets the flag to true, and no method here turns it off.
     */
    public void markSubscription() {
        subscription = true;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }
}
