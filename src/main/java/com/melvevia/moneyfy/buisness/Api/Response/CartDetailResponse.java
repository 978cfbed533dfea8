/*
 * Holds the full cart checkout view. It has the cart lines, the delivery addresses, the product
 * and shipping totals, and how the amount due is split between wallet balances and a payment
 * gateway. Gson fills it from the JSON keys. Unlike most sibling responses, every field except the
 * DMR wallet share is also paired with a setter, and that share has one too, so the object can be
 * changed after parsing. Numeric fields are primitives, so absent keys read as 0. The two lists
 * stay null instead.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.CartAddress;
import com.melvevia.moneyfy.buisness.Api.Object.CartDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every object it holds, including each CartDetail and CartAddress,
 * must also be serializable for Java serialization of an instance to succeed.
 */
public class CartDetailResponse implements Serializable {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("TotalCartProduct")
    @Expose
    public int  totalCartProduct;
    @SerializedName("CartDetails")
    @Expose
    public List<CartDetail> cartDetails = null;
    /**
     * Product price, shipping and total amount arrive as three separate values, and the class does
     * no arithmetic linking them.
     */
    @SerializedName("TotalProductPrice")
    @Expose
    public double totalProductPrice;
    @SerializedName("ShippingCharges")
    @Expose
    public double  shippingCharges;
    @SerializedName("TotalAmount")
    @Expose
    public double totalAmount;
    /**
     * The amount due is split into the wallet, DMR wallet and payment gateway parts reported by
     * the server. Nothing here checks that the parts add up to totalAmount.
     */
    @SerializedName("PaybleAmountFromWallet")
    @Expose
    public double  paybleAmountFromWallet;
    @SerializedName("PaymentgatewayAmount")
    @Expose
    public double paymentgatewayAmount;
    @SerializedName("Address")
    @Expose
    public List<CartAddress> address = null;
    @SerializedName("PaybleAmountFromDMRWallet")
    @Expose
    public double paybleAmountFromDMRWallet;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCartProduct() {
        return totalCartProduct;
    }

    public List<CartDetail> getCartDetails() {
        return cartDetails;
    }
    public List<CartAddress> getAddress() {
        return address;
    }

    public double getTotalProductPrice() {
        return totalProductPrice;
    }

    public double getShippingCharges() {
        return shippingCharges;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPaybleAmountFromWallet() {
        return paybleAmountFromWallet;
    }

    public double getPaymentgatewayAmount() {
        return paymentgatewayAmount;
    }

    /**
     * Like the other setters, this only assigns the field and does no validation.
     */
    public void setRESPONSESTATUS(String RESPONSESTATUS) {
        this.RESPONSESTATUS = RESPONSESTATUS;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalCartProduct(int totalCartProduct) {
        this.totalCartProduct = totalCartProduct;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getCartDetails.
     */
    public void setCartDetails(List<CartDetail> cartDetails) {
        this.cartDetails = cartDetails;
    }

    public void setAddress(List<CartAddress> address) {
        this.address = address;
    }
    public void setTotalProductPrice(double totalProductPrice) {
        this.totalProductPrice = totalProductPrice;
    }

    public void setShippingCharges(double shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPaybleAmountFromWallet(double paybleAmountFromWallet) {
        this.paybleAmountFromWallet = paybleAmountFromWallet;
    }

    public void setPaymentgatewayAmount(double paymentgatewayAmount) {
        this.paymentgatewayAmount = paymentgatewayAmount;
    }

    public double getPaybleAmountFromDMRWallet() {
        return paybleAmountFromDMRWallet;
    }

    /**
     * The DMR wallet share has its getter and setter grouped here, apart from the other amount
     * accessors.
     */
    public void setPaybleAmountFromDMRWallet(double paybleAmountFromDMRWallet) {
        this.paybleAmountFromDMRWallet = paybleAmountFromDMRWallet;
    }
}
