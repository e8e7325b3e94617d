package com.example.ikai.data.responses;

import com.example.ikai.data.models.Product;
import com.google.gson.annotations.SerializedName;

/**
 * Single Product under the key "product". It is null when that key is absent.
 */
public class GetProductItemResponse extends BaseResponse {

    @SerializedName("product")
    private Product product;

    public GetProductItemResponse(boolean success, String message, boolean showMessage, Product product) {
        super(success, message, showMessage);
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
