package com.example.ikai.data.responses;

import com.example.ikai.data.models.Product;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of Product items. The JSON key "data" holds the list and "current_page" the page
 * number. Status fields go to BaseResponse.
 */
public class GetProductListResponse extends BaseResponse {

    @SerializedName("current_page")
    private int current_page;

    @SerializedName("data")
    private List<Product> products;

    public GetProductListResponse(boolean success, String message, boolean showMessage, int current_page, List<Product> products) {
        super(success, message, showMessage);
        this.products = products;
        this.current_page = current_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<Product> getProducts() {
        return products;
    }
}
